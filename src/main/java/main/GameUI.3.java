package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Control;
import tool.GameInertia;

public class GameUI implements GameData {

	//--------------------------通用界面部分------------------------------
	protected byte currentTitle;//当前标题的种类
	protected byte currentTitleState;//当前标题的状态，通用的分类状态，各界面不一定按照该标准来
	private int currentTitleStateLoop;//当前标题的帧数记录
	private Image[] back_TitleWordImage;//标题字对应的图片数组
	private Image back_newImage;//新增功能标志
	protected int uiTitleMessageX;//所有title标题进行x缓动移动的目标左端点x
	protected boolean isInDaoChoice;//是剑还是刀选择，true为刀，false剑
	private GameLogic gLogic;
	private GameInertia interfaceInertia;//列表拖动的惯性控制
	private byte[] currentChoiceTitles;//当前可选择的标题列表
	private int drawAllTitlePX1;//标题栏第一个标题的x坐标
	private int drawAllTitlePY;//标题栏的y坐标
	private int drawAllTitleJGX;//标题之间的x间隔
	private int choiceTitleWordW,choiceTitleWordH;//标题字区域的宽高
	private int uiTitleDownY;//new标志的y坐标
	private int[] touchCheckArea;//触屏检测用的临时矩形
	protected int[] backBottonBackTouchArea;//返回按钮区域
	private int[] backBottonAddTouchArea;//添加按钮区域
	private int[] backBottonShopTouchArea;//商城按钮区域
	private int[] backBottonFightTochArea;//战斗按钮区域
	private boolean dzIsInDao;//进入标题7前的刀剑选择
	private byte dzWeaponName;//进入标题7前选择的武器
	private int tempMoveStep;//列表自动回位的移动步长
	private void drawAllChoiceTitle(Graphics g){//绘制标题选项，在所有标题中
		drawAllTitlePY=getAllChoiceTitlePY();
		drawAllTitleJGX=getAllChoiceTitleJGX();
		for (byte i = 0; i < currentChoiceTitles.length; i++) {
			Image back_tempImage=back_TitleWordImage[currentChoiceTitles[i]];
			int tempPX = drawAllTitlePX1 + (choiceTitleWordW + drawAllTitleJGX) * i + choiceTitleWordW / 2;
			int tempPY = drawAllTitlePY + choiceTitleWordH / 2;
			g.drawImage(back_tempImage, tempPX, tempPY, 3, currentChoiceTitles[i]==currentTitle?1.2F:1.0F, 0.0F);
			drawChoiceTitleNew(g, currentChoiceTitles[i], drawAllTitlePX1+ (choiceTitleWordW + drawAllTitleJGX) * i+ choiceTitleWordW / 2, uiTitleDownY);
		}
	}
	private boolean tempDrawNewWord;
	private void drawChoiceTitleNew(Graphics g,byte currentTitleType,int centerX,int centerY){//绘制标题右上角的new标志
		tempDrawNewWord=false;
		// The badge is never shown on the title that is currently selected.
		if (currentTitle!=currentTitleType) {
			switch (currentTitleType) {
			case 0://功勋
				for (short i = 0; i < gLogic.praise.allPraisesState.length; i++) {
					if (gLogic.praise.allPraisesState[i]==1) {
						tempDrawNewWord=true;
						break;
					}
				}
				break;
			case 1://武器
				tempDrawNewWord=getHaveWeaponNewBuild();
				break;
			case 2://技能
				for (byte i = 0; i < gLogic.geniusData.allGeniusState.length; i++) {
					if (gLogic.geniusData.getCurrentGeniusCanLeavel(i)) {
						tempDrawNewWord=true;
						break;
					}
				}
				break;
		    }
		}
		if (tempDrawNewWord) {
			// Pulse the "new" badge by cycling AlphaAction, whose values are percentages scaled to
			// 0..255. Alpha is reset to 255 afterwards so later drawing stays opaque.
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			g.drawImage(back_newImage, centerX, centerY, 3);
			g.setAlpha(255);
		}
	}
	/**
	 * Returns true if any weapon is in state 1, or in state 0 with the player's level
	 * (playerInfo[0]) at or above its open level. Both the Dao and F weapon lists are checked.
	 */
	private boolean getHaveWeaponNewBuild(){//获取是否有武器可以新建造
		for (byte i = 0; i < gLogic.weaponData.allDWeaponsState.length; i++) {
			if (gLogic.weaponData.allDWeaponsState[i]==1) {
				return true;
			}else if (gLogic.weaponData.allDWeaponsState[i]==0) {
				if (gLogic.playerInfo[0]>=gLogic.weaponData.getWeaponOpenPlayerLeavel(i, true)) {
					return true;
				}
			}
		}
		for (byte i = 0; i < gLogic.weaponData.allFWeaponsState.length; i++) {
			if (gLogic.weaponData.allFWeaponsState[i]==1) {
				return true;
			}else if (gLogic.weaponData.allFWeaponsState[i]==0) {
				if (gLogic.playerInfo[0]>=gLogic.weaponData.getWeaponOpenPlayerLeavel(i, false)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Handles only state 0, so no navigation happens while a cue or popup is showing. It returns
	 * true when the title was changed, so the caller can skip the title's own input.
	 */
	protected  boolean allTitleKeyAction(){//所有标题界面共有的键盘操作
		if (currentTitleState==0) {
			if (AllControl.IsTouchDown(backBottonBackTouchArea)) {
				gLogic.playSound((byte)38);
				if (currentTitle==4) {
					exit(false);
					return true;
				}else if (currentTitle==6) {
					changeTitle((byte)5);
					return true;
				}else if (currentTitle==7) {//返回武器选择
					changeTitle((byte)1);
					setToChoiceWeaponInfo(dzIsInDao,dzWeaponName);
					return true;
				}else if (currentTitle==8) {
					// Backing out of the shop is allowed only when smsShop allows it. Otherwise
					// the tap is consumed without any change.
					if (gLogic.smsShop.cankeyBackBotton()) {
						changeTitle((byte)4);
						return true;
					}
				}else {
					changeTitle((byte)4);
					return true;
				}
			}else if (AllControl.IsTouchDown(backBottonAddTouchArea)) {
				if (currentTitle!=8) {
					gLogic.playSound((byte)37);
					changeTitle((byte)8);
					return true;
				}
			}else if (AllControl.IsTouchDown(backBottonShopTouchArea)) {
				if (currentTitle!=8) {
					gLogic.playSound((byte)37);
					changeTitle((byte)8);
					return true;
				}
			}else if (AllControl.IsTouchDown(backBottonFightTochArea)) {
				if (currentTitle!=5&&currentTitle!=6) {
					gLogic.playSound((byte)37);
					changeTitle((byte)5);
					return true;
				}
			}else if (AllControl.IsTouchDown()) {
				drawAllTitlePY=getAllChoiceTitlePY();
				drawAllTitleJGX=getAllChoiceTitleJGX();
				for (byte i = 0; i < currentChoiceTitles.length; i++) {
					touchCheckArea[0]=drawAllTitlePX1 + (choiceTitleWordW + drawAllTitleJGX) * i;
					touchCheckArea[1]=drawAllTitlePY;
					touchCheckArea[2]=choiceTitleWordW;
					touchCheckArea[3]=choiceTitleWordH;
					if (AllControl.IsTouchDown(touchCheckArea)) {
						if (currentTitle!=currentChoiceTitles[i]) {
							gLogic.playSound((byte)37);
							changeTitle(currentChoiceTitles[i]);
							return true;
						}
					}
				}
			}
			
		}
		return false;
	}
	/**
	 * If teachTitle is not in the current list, this returns an all-zero rectangle.
	 */
	protected int[] getChoiceTitlePosition(byte teachTitle){//获取当前选择所在标题的矩形位置，返回值为矩形
		int[] tempTeachTouchArea=new int[4];
		for (byte i = 0; i < currentChoiceTitles.length; i++) {
			if (currentChoiceTitles[i]==teachTitle) {
				tempTeachTouchArea[0]=drawAllTitlePX1 + (choiceTitleWordW + getAllChoiceTitleJGX()) * i;
				tempTeachTouchArea[1]=getAllChoiceTitlePY();
				tempTeachTouchArea[2]=choiceTitleWordW;
				tempTeachTouchArea[3]=choiceTitleWordH;
				break;
			}
		}
		return tempTeachTouchArea;
	}
	private void drawTitleMessage(Graphics g){//按当前标题绘制对应界面
		switch (currentTitle) {
		case 0:
			uiTitleCJ_Paint(g);
			break;
		case 1:
			uiTitleWQ_Paint(g);
			break;
		case 2:
			uiTitleJN_Paint(g);
			break;
		case 3:
			uiTitleZB_Paint(g);
			break;
		case 4:
			uiTitleZY_Paint(g);
			break;
		case 5:
			uiTitleRW_Paint(g);
			break;
		case 6:
			uiTitleZC_Paint(g);
			break;
		case 7:
			uiTitleDZ_Paint(g);
			break;
		case 8:
			uiTitleSC_Paint(g);
			break;

		default:
			break;
		}
	}
	//-------------------------------------------------------------------------
	
	//---------------------------title_CJ部分----------------------------------
	private int cjShowPaintY;//各个成就信息的y轴绘制位置
	private int cjMessageYS;//成就列表可以显示的y坐标开始位置
	private int cjMessageYE;//成就列表可以显示的y坐标结束位置
	private int cjPaintX;//成就列表x轴坐标
	private Image jnLockImage;//未解锁该技能的锁的图片
	private void setChoiceCjInfo() {
		cjShowPaintY=0;
		for (short i = 0; i < gLogic.praise.allPraisesState.length; i++) {
			if (gLogic.praise.allPraisesState[i]==1) {
				// Scroll so the first claimable achievement (state 1) sits at the middle of the
				// list area, then clamp it to the top and bottom limits below. If none is
				// claimable, the list stays at the top.
				cjShowPaintY=getUICJ_PaintInY(i, getUICJ_MidAreaPaintY());
				if (cjShowPaintY>0) {
					cjShowPaintY=0;
				}else if (cjShowPaintY+cjMessageYS+(gLogic.praise.allPraisesState.length-1)*88+81<cjMessageYE) {
					cjShowPaintY=cjMessageYE-cjMessageYS-(gLogic.praise.allPraisesState.length-1)*88-81;
				}
				break;
			}
		}
	}
	private void uiTitleCJ_KeyAction() {
		switch (currentTitleState) {
		case 0:
			if (Control.isDraggeding()) {
				interfaceInertia.open((byte)0);
			}else if (Control.IsTouchDown()) {
				gLogic.playSound((byte)37);
				// A tap only counts as a press when no inertia scroll is running, so a touch that
				// stops a fling does not also claim a reward. The inertia is cleared after either
				// case.
				if (!interfaceInertia.isRun((byte)0)) {
					byte tempIndex=getChoiceCJIndex();
					if (tempIndex>=0) {
						// Achievement states: 0 is locked, 1 is claimable, and anything else is
						// already claimed. Claiming adds the money and diamond reward once and
						// moves the state to 2, so it cannot be paid again.
						if (gLogic.praise.allPraisesState[tempIndex]==0) {
							currentTitleState=1;
							currentTitleStateLoop=0;
						}else if (gLogic.praise.allPraisesState[tempIndex]==1) {
							gLogic.item.currentMoney+=gLogic.praise.getPraiseJLMoney(tempIndex);
							gLogic.item.currentDiamond+=gLogic.praise.getPraiseJLDiamond(tempIndex);
							gLogic.praise.allPraisesState[tempIndex]=2;
							currentTitleState=3;
							currentTitleStateLoop=0;
						}else {
							currentTitleState=2;
							currentTitleStateLoop=0;
						}
					}
				}
				interfaceInertia.clear((byte)0);
			}
			break;
		case 1://未开启
		case 2://已经领取过
		case 3://领取成功
			// A cue must stay up at least 5 frames before a tap dismisses it. This keeps the tap
			// that opened the cue from closing it at once. The update also closes it by itself
			// after 25 frames.
			if (currentTitleStateLoop>=5) {
				if (AllControl.IsTouchDown()) {
					gLogic.playSound((byte)38);
					currentTitleState=0;
					currentTitleStateLoop=0;
				}
			}
			break;

		default:
			break;
		}
	}
	private byte getChoiceCJIndex(){
		if (Control.IsTouchDown()) {
			// Taps outside the visible list band are ignored, so rows scrolled under the header or
			// footer cannot be hit.
			if (Control.getTouchDownY()>=cjMessageYS&&Control.getTouchDownY()<=cjMessageYE) {
				for (byte i = 0; i < gLogic.praise.allPraisesState.length; i++) {
					// The claim button is drawn centred at (x+610, y+42). Its hit box is 96x64
					// around that centre, so x+610-48 and y+42-32 give the top left corner.
					touchCheckArea[0]=uiTitleMessageX+cjPaintX+610-48;
					touchCheckArea[1]=getUICJ_PaintY(i)+42-32;
					touchCheckArea[2]=96;
					touchCheckArea[3]=64;
					if (Control.IsTouchDown(touchCheckArea)) {
						return i;
					}
				}
			}
		}
		return -1;
	}
	private void uiTitleCJ_Update() {
		if (interfaceInertia.isRun((byte)0)) {
			cjShowPaintY+=interfaceInertia.getY((byte)0);
			if (cjShowPaintY>20) {//最顶端
				cjShowPaintY=20;
				interfaceInertia.clear((byte)0);
			}else if (cjShowPaintY+cjMessageYS+(gLogic.praise.allPraisesState.length-1)*88+81<cjMessageYE-20) {//最低端
				cjShowPaintY=cjMessageYE-20-cjMessageYS-(gLogic.praise.allPraisesState.length-1)*88-81;
				interfaceInertia.clear((byte)0);
			}
		}else {
			if (cjShowPaintY>0) {//自回到顶
				// With no inertia, an overshoot springs back at a fixed step of 20/3 = 6 pixels
				// per frame. The step is clamped to at least 1 so it can never stall at zero.
				tempMoveStep=Math.abs(20)/3;
				if (tempMoveStep<=0) {
					tempMoveStep=1;
				}
				cjShowPaintY-=tempMoveStep;
				if (cjShowPaintY<0) {
					cjShowPaintY=0;
				}
			}else if (cjShowPaintY+cjMessageYS+(gLogic.praise.allPraisesState.length-1)*88+81<cjMessageYE) {//自回到底
				tempMoveStep=Math.abs(20)/3;
				if (tempMoveStep<=0) {
					tempMoveStep=1;
				}
				cjShowPaintY+=tempMoveStep;
				// This stops the spring-back at the exact bottom limit so it does not pass it.
				if (cjShowPaintY+cjMessageYS+(gLogic.praise.allPraisesState.length-1)*88+81>cjMessageYE) {
					cjShowPaintY=cjMessageYE-cjMessageYS-(gLogic.praise.allPraisesState.length-1)*88-81;
				}
			}
		}
		switch (currentTitleState) {
		case 1://未开启！
		case 2://已经领取过！
		case 3://成就奖励领取成功！
			if (currentTitleStateLoop<25) {
				currentTitleStateLoop++;
			}else {
				currentTitleState=0;
				currentTitleStateLoop=0;
			}
			break;

		default:
			break;
		}
	}
	private int getUICJ_PaintY(short index){
		return cjShowPaintY+cjMessageYS+index*88;
	}
	private int getUICJ_MidAreaPaintY(){
		return cjMessageYS+(cjMessageYE-cjMessageYS)/2-40;
	}
	protected int getUICJ_PaintInY(short index,int paintY){//获取处于该等级能慢慢显示在指定y的一个绘制起始坐标
		return paintY-(cjMessageYS+index*88);
	}
	private void uiTitleCJ_Paint(Graphics g){
		g.setClip(uiTitleMessageX, 64, 800, 352);
		for (short i = 0; i < gLogic.praise.allPraisesState.length; i++) {
			int tempPaintY=getUICJ_PaintY(i);
			// Only rows that overlap the 64..416 band are drawn. The clip matches that band, which
			// is 352 high from y 64.
			if (tempPaintY<=416&&tempPaintY+81>=64) {//只绘制在范围内的
				drawOnCj(g,(byte)i,uiTitleMessageX+cjPaintX,tempPaintY);
			}
			
		}
		// Reset the clip to the full 800x480 screen so later drawing is not cut.
		g.setClip(0, 0, 800, 480);
	}
	private void drawOnCj(Graphics g,byte index,int canvasX,int canvasY){
		g.drawImage(gLogic.gCanvas.praiseBackImage[0],canvasX,canvasY,20);
		if (gLogic.praise.allPraisesState[index]!=0) {
			g.drawImage(gLogic.gCanvas.praiseLeavelIcoImage[gLogic.praise.getPraiseLeavel(index)],canvasX,canvasY,20);
		}else {
			g.drawImage(jnLockImage,canvasX,canvasY,20);
		}
		g.setFontSize(22);
		gLogic.gCanvas.drawString(g, gLogic.praise.getPraiseNameStr(index), canvasX+120, canvasY+15, 20, 6579043, 16777215, 100, true);
		int tempFontHeight=g.getFontHeight();
		g.setFontSize(16);
		gLogic.gCanvas.drawString(g, gLogic.praise.getPraiseDir(index), canvasX+120, canvasY+15+tempFontHeight+5, 20, 6579043, 16777215, 100, true);
		g.setFontSize(20);
		g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0],canvasX+435, canvasY+25, 3);
		gLogic.gCanvas.drawInterfaceNums(g, (byte)0,  gLogic.praise.getPraiseJLMoney(index), canvasX+455, canvasY+25, 6);
		g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1],canvasX+435, canvasY+58, 3);
		gLogic.gCanvas.drawInterfaceNums(g, (byte)0,  gLogic.praise.getPraiseJLDiamond(index), canvasX+455, canvasY+58, 6);
		if (gLogic.praise.allPraisesState[index]==0) {
			g.drawImage(gLogic.gCanvas.praiseBottonImage[0],canvasX+610, canvasY+42, 3);
		}else if (gLogic.praise.allPraisesState[index]==1) {
			g.drawImage(gLogic.gCanvas.praiseBottonImage[1],canvasX+610, canvasY+42, 3);
			g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
			g.drawImage(back_newImage,canvasX+610, canvasY+42-32, 3);
			g.setAlpha(255);
		}else {
			g.drawImage(gLogic.gCanvas.cueBottonImage[0],canvasX+610, canvasY+42, 3);
		}
		if (currentTitleState!=0) {
			switch (currentTitleState) {
			case 1:
				gLogic.gCanvas.drawCueString(g, "未开启！",(byte)-1, (byte)-1, false);
				break;
			case 2:
				gLogic.gCanvas.drawCueString(g, "已经领取过！",(byte)-1, (byte)-1, false);
				break;
			case 3:
				gLogic.gCanvas.drawCueString(g, "成就奖励领取成功！",(byte)-1, (byte)-1, false);
				break;

			default:
				break;
			}
		}
	}
	//-------------------------------------------------------------------------
	
	//---------------------------title_WQ部分----------------------------------
	private int wqShowTitleX1,wqShowTitleX2,wqShowTitlePaintY,wqChoicePaintY;//刀剑的名字坐标
	private int wqTitleW,wqTitleH;//名字图片的宽高
	protected byte currentChoiceWeaponIndex;//当前选择的光标选择武器的指针
	private byte[] currentChoiceWeapons;//当前显示的武器列表
	private byte currentNextWQLoop;//切换到相邻武器的帧数，负为左移，正为右移
	/**
	 * The shown list is a copy of the Dao or F choice list. The cursor starts on the weapon that
	 * is currently equipped, or on index 0 if that weapon is not in the list.
	 */
	private void setToChoiceWeaponInfo(boolean isInDao){
		if (isInDao) {
			currentChoiceWeapons=null;
			currentChoiceWeapons=new byte[gLogic.weaponData.allChoiceDWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceDWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceDWeapons.length);
		}else {
			currentChoiceWeapons=null;
			currentChoiceWeapons=new byte[gLogic.weaponData.allChoiceFWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceFWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceFWeapons.length);
		}
		isInDaoChoice=isInDao;
		currentChoiceWeaponIndex=0;
		if (isInDaoChoice) {
			tempWN=gLogic.weaponData.currentDWeapon;
		}else {
			tempWN=gLogic.weaponData.currentFWeapon;
		}
		for (byte i = 0; i < currentChoiceWeapons.length; i++) {
			if (currentChoiceWeapons[i]==tempWN) {
				currentChoiceWeaponIndex=i;
				break;
			}
		}
		setCurrentChoiceWeaponToOrder(currentChoiceWeaponIndex);
	}
	private byte tempWN;
	/**
	 * Same as above, but the cursor is placed on the given weapon instead of the equipped one.
	 */
	private void setToChoiceWeaponInfo(boolean isInDao,byte currentChoice){
		if (isInDao) {
			currentChoiceWeapons=null;
			currentChoiceWeapons=new byte[gLogic.weaponData.allChoiceDWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceDWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceDWeapons.length);
		}else {
			currentChoiceWeapons=null;
			currentChoiceWeapons=new byte[gLogic.weaponData.allChoiceFWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceFWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceFWeapons.length);
		}
		isInDaoChoice=isInDao;
		currentChoiceWeaponIndex=0;
		for (byte i = 0; i < currentChoiceWeapons.length; i++) {
			if (currentChoiceWeapons[i]==currentChoice) {
				currentChoiceWeaponIndex=i;
				break;
			}
		}
		setCurrentChoiceWeaponToOrder(currentChoiceWeaponIndex);
	}
	private void uiTitleWQ_KeyAction() {
		switch (currentTitleState) {
		case 0:
			if (currentChoiceWeapons!=null&&currentChoiceWeapons.length>0) {//触屏操作
				// Dragging is only enabled when there are at least two weapons to scroll between.
				if (Control.isDraggeding()&&currentChoiceWeapons.length>1) {
					interfaceInertia.open((byte)0);
				}else if (Control.IsTouchDown()) {
					currentNextWQLoop=0;
					// Each name tab switches to the other weapon kind, and only while the other
					// kind is active. Tapping the active kind's tab falls through to the checks
					// below.
					if (Control.IsTouchDown(new int[]{ wqShowTitleX1-wqTitleW/2, wqShowTitlePaintY-wqTitleH/2, wqTitleW, wqTitleH})&&isInDaoChoice) {
						gLogic.playSound((byte)37);
						setToChoiceWeaponInfo((boolean)!isInDaoChoice);
					}else if (Control.IsTouchDown(new int[]{ wqShowTitleX2-wqTitleW/2, wqShowTitlePaintY-wqTitleH/2, wqTitleW, wqTitleH})&&!isInDaoChoice) {
						gLogic.playSound((byte)37);
						setToChoiceWeaponInfo((boolean)!isInDaoChoice);
					}else if (currentChoiceWeaponIndex>=0&&currentChoiceWeaponIndex-1>=0&&AllControl.IsTouchDown(new int[]{getCurrentChoiceWeaponDrawX((byte)(currentChoiceWeaponIndex-1)), wqChoicePaintY, 288, 173})) {
						gLogic.playSound((byte)37);
						//左移一格，循环总数为3
						currentNextWQLoop=-3;
					}else if (currentChoiceWeaponIndex>=0&&currentChoiceWeaponIndex+1<currentChoiceWeapons.length&&AllControl.IsTouchDown(new int[]{getCurrentChoiceWeaponDrawX((byte)(currentChoiceWeaponIndex+1)), wqChoicePaintY, 288, 173})) {
						gLogic.playSound((byte)37);
						//右移一格，循环总数为3
						currentNextWQLoop=3;
					}else if (currentChoiceWeaponIndex>=0) {
						gLogic.playSound((byte)37);
						choiceWeaponGoTo(currentChoiceWeaponIndex);
					}
					if (currentChoiceWeapons.length>1) {
						interfaceInertia.clear((byte)0);
					}
				}
			}
			break;
		case 1:
		case 2:
		case 4:
			if (currentTitleStateLoop>=5) {
				if (AllControl.IsTouchDown()) {
					gLogic.playSound((byte)38);
					currentTitleState=0;
					currentTitleStateLoop=0;
				}
			}
			break;

		case 3:
			if (AllControl.IsTouchDown()) {
				gLogic.playSound((byte)37);
				currentTitleState=0;
				currentTitleStateLoop=0;
				// Any tap on this popup closes it and opens SMS purchase 5. The current gameState
				// is passed as both states, so the game returns to the same place.
				gLogic.goToSms((byte)5,gLogic.gameState,gLogic.gameState);
			}
			break;
		default:
			break;
		}
	}
	//-------------------------------------------------------------------------
	
}
