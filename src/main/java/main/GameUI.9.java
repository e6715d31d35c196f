package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Control;
import tool.GameInertia;
import tool.Util;

public class GameUI implements GameData {

	//=======================末日重生相关属性=====================================
	
	//龙书页面列表的横向偏移
	private int rwShowPaintX;
	protected byte currentTitleState;
	protected int uiTitleMessageX; //窗口打开的横坐标
	//自营菜单界面图片
	private Image zyNameBackImage; //名字控件背景图片
	private Image zyLeavelBackImage; //等级控件背景图片
	private int saveFontSize;

	private Image zyChangePlayerImage;
	
	//英雄属性累积列表
	private int zy_pnx; //X坐标
	private int tempZY_Index; //属性下标
	private int zy_pny; //y坐标;
	private int zy_psx; //分隔坐标
	private int zy_pjgy; //行间距
	
	private int tempMissionID;
	
	private int tempReturnCurrentPaintX;
	private int tempReturnCurrentPaintY;

	private int tempMoveStep;
	
	private int[] touchCheckArea; //检测区
	private int[] backBottonFightTochArea; //进入战斗键的触摸区域
	
	private int[] playerHead1TouchArea; //角色头像失去焦点的触摸区域
	private int[] playerHead2TouchArea; //角色头像获得焦点的触摸区域
	private int[] playerHeadChangeBottonArea; //角色头像切换键的触摸区域
	private byte[] currentAllChoiceMissionPage; //当前所有可选择关卡的下标列表
	private byte currentCanChoiceMissionPageIndex; //当前显示下标
	protected byte currentChoiceMissionPageIndex; //选中关卡所在页的下标
	private byte currentNextMissionLoop; //移动循环
	private byte currentChoiceMissionPageYIndex; //选中关卡的行下标
	private byte currentChoiceMissionPageXIndex; //选中关卡的列下标
	
	private byte[] tempArray; //临时字节数组
	private int[] tempArray2; //临时整型数组
	
	private GameLogic gLogic;
	private GameInertia interfaceInertia;

	/** 英雄属性页的显示
	 * @param g   
	 */
	private void uiTitleZY_Paint(Graphics g) {
		g.drawImage(zyNameBackImage, uiTitleMessageX + 22, 70, 20);
		// The caller's font size is saved here and put back before the portraits are drawn, so the
		// size changes in this method do not leak out.
		saveFontSize = g.getFontSize();
		g.setFontSize(40);
		// Id 67 is used when the second character is in control, and 1 otherwise.
		gLogic.gCanvas.drawString(g, gLogic.roleData.getRoleStrName(gLogic.currentUseingPlayer2?(short)67:(short)1), uiTitleMessageX + 80, zyNameBackImage.getHeight() / 2 + 70, 6, 0, 0x00FFFFFF, 100, true);
		g.drawImage(zyLeavelBackImage, uiTitleMessageX + 280, zyNameBackImage.getHeight() / 2 + 70, 3);
		//显示等级数字
		g.setFontSize(20);
		gLogic.gCanvas.drawString(g, "" + gLogic.playerInfo[0], uiTitleMessageX + 280, zyNameBackImage.getHeight() / 2 + 70, 3, 0, 0x00FFFFFF, 100, true);
		g.setFontSize(24);
		tempZY_Index = 0; //初始化属性下标
		zy_pnx = uiTitleMessageX + 70; //初始化角色属性X坐标
		zy_psx = uiTitleMessageX + 180; //初始化角色属性X分隔坐标
		// Seven attribute rows share the height left on a 480 screen after the header and a 64
		// pixel bottom margin, split into 8 equal gaps. With a header image of 60 and a font
		// height of 30: (480 - 130 - 64 - 210) / 8 = 9.
		zy_pjgy = (480 - (zyNameBackImage.getHeight() + 70) - 64 - g.getFontHeight() * 7) / 8; //计算行间距
		// Row k is drawn at zy_pny + k * (gap + font height). The row expression depends on
		// tempZY_Index being incremented after each pair.
		zy_pny = zyNameBackImage.getHeight() + 70 + zy_pjgy; //初始化角色属性Y坐标
		//绘制经验
		gLogic.gCanvas.drawString(g, "经验", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.playerInfo[1] + "/" +  gLogic.getPlayerExperience(gLogic.currentUseingPlayer2, gLogic.playerInfo[0], (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1), zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制生命
		gLogic.gCanvas.drawString(g, "生命", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		// Both sides of the life fraction come from the same call, so this row always shows a full
		// value.
		gLogic.gCanvas.drawString(g,gLogic.getPlayerLife(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1) + "/" +  gLogic.getPlayerLife(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1), zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制攻击
		gLogic.gCanvas.drawString(g, "攻击", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.getPlayerAttack(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1,gLogic.geniusData.getGeniusLeavel((byte) 7),gLogic.geniusData.getGeniusLeavel((byte) 8)) + "",  zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制防御
		gLogic.gCanvas.drawString(g, "防御", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.getPlayerDefend(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1) + "", zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制爆击
		gLogic.gCanvas.drawString(g, "爆击", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g, gLogic.getPlayerDoubleAttack(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1) + "%", zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制爆伤
		gLogic.gCanvas.drawString(g, "爆伤", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.getPlayerDoubleDamage(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1) + "%" , zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制破防
		gLogic.gCanvas.drawString(g, "破防", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.getPlayerNoDefendAttack(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1) + "%", zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		g.setFontSize(saveFontSize);
		//绘制头像
		uiTitlePlayerHeadPaint(g);
	}

	/** 英雄头像的显示
	 * @param g   
	 */
	private void uiTitlePlayerHeadPaint(Graphics g) {
		// The controlled character's portrait is drawn in the focused area and the other one in
		// the unfocused area. The two ids swap between the branches.
		if (gLogic.currentUseingPlayer2) { //`当前为角色2主控
			gLogic.gCanvas.drawArgb(g, 0, 70,  uiTitleMessageX + playerHead2TouchArea[0],playerHead2TouchArea[1], playerHead2TouchArea[2], playerHead2TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short) 0)], uiTitleMessageX + playerHead2TouchArea[0],playerHead2TouchArea[1], 20);
			
			gLogic.gCanvas.drawArgb(g, 0, 70,  uiTitleMessageX + playerHead1TouchArea[0],playerHead1TouchArea[1], playerHead1TouchArea[2], playerHead1TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short) 67)], uiTitleMessageX + playerHead1TouchArea[0],playerHead1TouchArea[1], 20);
			
		}else { //`当前为角色1主控

			gLogic.gCanvas.drawArgb(g, 0, 70, uiTitleMessageX + playerHead2TouchArea[0],playerHead2TouchArea[1], playerHead2TouchArea[2], playerHead2TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short) 67)], uiTitleMessageX + playerHead2TouchArea[0],playerHead2TouchArea[1], 20);
			
			gLogic.gCanvas.drawArgb(g, 0, 70,  uiTitleMessageX + playerHead1TouchArea[0],playerHead1TouchArea[1], playerHead1TouchArea[2], playerHead1TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short) 0)], uiTitleMessageX + playerHead1TouchArea[0],playerHead1TouchArea[1], 20);
		}
		//绘制切换图片
		g.drawImage(zyChangePlayerImage, uiTitleMessageX + playerHeadChangeBottonArea[0] + playerHeadChangeBottonArea[2] / 2, playerHeadChangeBottonArea[1] + playerHeadChangeBottonArea[3] / 2, 3, 1.0F, (gLogic.counter % 24 + 1) * -15);
		
	}




//=============================龙书处理==========================================
	
	private void uiTitleRW_KeyAction() {
		switch (currentTitleState) {
		case 0:{
			if (currentAllChoiceMissionPage != null && currentAllChoiceMissionPage.length > 0) {
				if (Control.isDraggeding() && currentAllChoiceMissionPage.length > 1) {
					// Dragging scrolls the pages only when there is more than one; with a single
					// page a drag falls through and is ignored.
					interfaceInertia.open((byte) 0);
				}else {
					if (Control.IsTouchDown()) {
						currentNextMissionLoop = 0;
						// currentCanChoiceMissionPageIndex is -1 while the pages are moving or not
						// centred, so taps on the fight key or on level icons only act once a page
						// has settled in the middle.
						if (currentCanChoiceMissionPageIndex >= 0) {
							if (AllControl.IsTouchDown(backBottonFightTochArea)) { //`点击进入战斗键
								//进入所选关卡
								gLogic.playSound((byte) 37);
								goToRwFight();
							}else {
								if (currentAllChoiceMissionPage.length > 1 ) { //`表名存在其他主题
									if (currentCanChoiceMissionPageIndex > 0
											&& AllControl.IsTouchDown(new int[]{0, 208, 56, 63})) { //`点击了左翻键
										gLogic.playSound((byte) 37);
										currentNextMissionLoop = -5; //`往左移动
									}else if (currentCanChoiceMissionPageIndex < currentAllChoiceMissionPage.length - 1 
											&& AllControl.IsTouchDown(new int[]{744, 208, 56, 63})){ //`点击了右翻键
										gLogic.playSound((byte) 37);
										currentNextMissionLoop = 5; //`往右移动
									}else { //`非翻页键
										choiceRwKey();
									}
								}else {
									//根据选择进入不同关卡
									choiceRwKey();
								}
							}
						}
						// A touch stops any running inertia, so tapping during a fling freezes the
						// strip where it is.
						if (currentAllChoiceMissionPage.length > 1) {
							interfaceInertia.clear((byte) 0);
						}
					}
				}
			}
			break;
		}
		
		}
	}

	/** 进入战斗键的触点区域
	 * @return
	 */
	protected int[] getGoFightBottonPosition() {
		return backBottonFightTochArea;
	}

	/** 选择龙书关卡`
	 */
	private void choiceRwKey() {
		//选择龙书主题页
		int tempSection = currentAllChoiceMissionPage[currentCanChoiceMissionPageIndex];
		//遍历当前页的所有关卡
		for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo[tempSection].length; i++) {
			for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[tempSection][i].length; j++) {
				tempMissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i][j];
				if (tempMissionID >= 0) {
					//当前关卡下标存在
					//计算可点击区域
					touchCheckArea[0] = tempReturnCurrentPaintX + j * 167;
					touchCheckArea[1] = tempReturnCurrentPaintY + zyNameBackImage.getHeight() + 5 + i * 156;
					touchCheckArea[2] = 138;
					touchCheckArea[3] = 136;
					if (AllControl.IsTouchDown(touchCheckArea)) { //`点击了图标 
						gLogic.playSound((byte) 37);
						currentChoiceMissionPageIndex = currentCanChoiceMissionPageIndex;
						currentChoiceMissionPageYIndex = i;
						currentChoiceMissionPageXIndex = j;
						goToRwFight();
						// Only the first icon hit is taken.
						return;
					}
				}
			}
		}
	}
	private void goToRwFight() {
		//进入关卡
		if (currentChoiceMissionPageIndex >= 0 
				&& currentChoiceMissionPageIndex < currentAllChoiceMissionPage.length
				&& currentChoiceMissionPageXIndex >= 0 && currentChoiceMissionPageYIndex >= 0) {
			// The indices are checked first because the row and column stay at their last value.
			// The level is entered only if its slot holds an id of 0 or more and its state is
			// non-zero.
			int Section = currentAllChoiceMissionPage[currentChoiceMissionPageIndex];
			int tempMissionID= gLogic.missionData.allMissionsPageInfo[Section][currentChoiceMissionPageYIndex][currentChoiceMissionPageXIndex];
			if (tempMissionID >= 0) {
				//关卡存在
				if (gLogic.missionData.allMissionsState[tempMissionID]  != 0 ) {
					changeTitle((byte) 6);
				}
			}
			
		}
	}
	/** 龙书界面的数据更新
	 * 
	 */
	private void uiTitleRW_Update() {
		if (currentAllChoiceMissionPage != null && currentAllChoiceMissionPage.length > 1) {
			// Reset every frame; it gets a real index again only when the most visible page is
			// exactly centred.
			currentCanChoiceMissionPageIndex = -1;
			if (interfaceInertia.isRun((byte) 0)) {
				currentNextMissionLoop = 0;
				//惯性移动更新
				rwShowPaintX += interfaceInertia.getX((byte) 0);
				// While inertia runs, the strip may go up to 20 pixels past either end and then
				// stops at once. The later branches ease it back inside.
				if (rwShowPaintX > 20) { //`向左过界
					rwShowPaintX = 20;
					//立即停止移动
					interfaceInertia.clear((byte) 0);
				}else if (rwShowPaintX + 80 + (currentAllChoiceMissionPage.length - 1) * 720 + 640 < 720 - 20) { //`向右过界
					rwShowPaintX = 720 - 20 - 80 - (currentAllChoiceMissionPage.length - 1) * 720 - 640;
					//立即停止移动
					interfaceInertia.clear((byte) 0);
				}
			}else {
				//惯性停止后的固定操作
				if (currentNextMissionLoop != 0) {
					//正处于向某一个方向的移动中
					if (currentNextMissionLoop > 0) {
						// A page turn set to ±5 moves 144 pixels per frame for 5 frames, which is
						// exactly one 720 stride.
						rwShowPaintX -= 720 / 5;
						currentNextMissionLoop --;
					}else if (currentNextMissionLoop < 0) {
						rwShowPaintX += 720 / 5;
						currentNextMissionLoop ++;
					}
				}
				if (rwShowPaintX > 0) { //`向左超过边界
					currentNextMissionLoop = 0;
					// The overshoot is eased back at a fixed 20 / 3 = 6 pixels per frame and
					// clamped so it never passes the boundary.
					tempMoveStep = Math.abs(20) / 3;
					if (tempMoveStep <= 0) {
						tempMoveStep = 1; //`保底为1
					}
					rwShowPaintX -= tempMoveStep;
					if (rwShowPaintX < 0) {
						rwShowPaintX = 0;
					}
				}else if (rwShowPaintX + 80 + (currentAllChoiceMissionPage.length - 1) * 720 + 640 < 720) { //`向右超过边界
					currentNextMissionLoop = 0;
					tempMoveStep = Math.abs(20) / 3;
					if (tempMoveStep <= 0) {
						tempMoveStep = 1; //`保底为1
					}
					rwShowPaintX += tempMoveStep;
					if (rwShowPaintX + 80 + (currentAllChoiceMissionPage.length - 1) * 720 + 640 > 720) { //`向左过界
						rwShowPaintX = 720 - 80 - (currentAllChoiceMissionPage.length - 1) * 720 - 640;
					}
				}else {
					// The snap logic runs only once any page turn has finished. It picks the page
					// with the widest visible part of the 80..720 band and slides it toward the
					// centre.
					if (currentNextMissionLoop == 0) {
						//可操作范围  在边界内
						tempArray = new byte[0]; //`初始化可选页面
						tempArray2 = new int[0]; //`初始化可选页面范围
						int tempStartX;
						int tempEndX;
						int tempW;
						for (byte i = 0; i < currentAllChoiceMissionPage.length; i++) {
							int tempX = this.getCurrentRwPageDrawX(i);
							if (tempX <= 720 && tempX + 640 >= 80) {
								//显示区域内
								tempArray = Util.addByteToArray(i, tempArray);
								if (tempX > 80) {
									tempStartX = tempX;
								}else {
									tempStartX = 80;
								}
								if (tempX + 640 > 720) {
									tempEndX = 720;
								}else {
									tempEndX = tempX + 640;
								}
								// Visible width is |start - end|. For example, a page at x = 500
								// gives 720 - 500 = 220.
								tempW = tempStartX - tempEndX;
								if (tempW < 0) {
									tempW = -tempW;
								}
								tempArray2 = Util.addIntToArray(tempW,tempArray2);
							}
						}
						if (tempArray.length > 0 && tempArray2.length > 0) {
							byte tempMoveIndex = 0; //`记录可移动下标
							int tempAreaW = tempArray2[tempMoveIndex];
							// Ties keep the earlier, leftmost page, because only a strictly wider
							// width replaces it.
							for (byte i = 1; i < tempArray2.length; i++) {
								if (tempAreaW < tempArray2[i]) {
									tempMoveIndex = i;
									tempAreaW = tempArray2[tempMoveIndex];
								}
							}
							byte tempCurrentCanChoicePage = tempArray[tempMoveIndex];
							// The centre of the page band is 640 / 2 + 80 = 400. A page counts as
							// settled only when its midpoint equals this exactly.
							int interfacePageMidX = Math.abs(640) / 2 + 80;
							//判断当前选择的页面到中间的距离
							if (getCurrenRwPageDrawMinX(tempCurrentCanChoicePage) == interfacePageMidX) { //`停留在中间
								//可选择页面的下标
								currentCanChoiceMissionPageIndex = tempCurrentCanChoicePage;
								currentNextMissionLoop = 0;
							}else {
								// The page slides 64 pixels per frame toward the centre. If a step
								// would carry it past the centre, the offset is set directly to
								// that page's resting offset instead.
								int tempMoveXX = 64;
								if (getCurrenRwPageDrawMinX(tempCurrentCanChoicePage) > interfacePageMidX) { //`在屏幕中间的右边
									rwShowPaintX -= tempMoveXX;
									if (getCurrenRwPageDrawMinX(tempCurrentCanChoicePage) < interfacePageMidX) { //`过界
										setCurrentRwPageToOrder(tempCurrentCanChoicePage);
									}
								}else { //`处于屏幕中间左边
									rwShowPaintX += tempMoveXX;
									if (getCurrenRwPageDrawMinX(tempCurrentCanChoicePage) > interfacePageMidX) { //`过界
										setCurrentRwPageToOrder(tempCurrentCanChoicePage);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	//得到相应翻页在整个屏幕的横坐标
	private int getCurrentRwPageDrawX(byte CurrentRwShowPageIndex) {
		// This is the absolute x of a page's left edge. It includes the window offset
		// uiTitleMessageX, the scroll offset, the 80 margin and the 720 stride per page.
		return uiTitleMessageX + rwShowPaintX + 80 + CurrentRwShowPageIndex * 720;
	}
	//得到相应翻页中点的横坐标
	private int getCurrenRwPageDrawMinX(byte CurrentRwShowPageIndex) {
		// The midpoint is the left edge plus half of the 640 page body.
		return getCurrentRwPageDrawX(CurrentRwShowPageIndex) + 320;
	}
	/** 设置关卡选择到某一页`
	 * @param CurrentRwShowPageIndex
	 */
	private void setCurrentRwPageToOrder(byte CurrentRwShowPageIndex) {
		// A page's resting offset is one 720 stride per index to the left. Setting it also cancels
		// any pending page turn.
		rwShowPaintX = -720 * (CurrentRwShowPageIndex);
		currentNextMissionLoop = 0;
	}
}
