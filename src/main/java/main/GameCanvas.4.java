package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;
import tool.Util;

//管理游戏流程的主类
public class GameCanvas extends GCanvas implements Runnable, GameData {
	private Image g1Image=Image.createImage(800,480);
	private Image g2Image=Image.createImage(800,480);
	private Graphics g2 = new Graphics();
	
	protected Image[] cueBottonImage;//暂用 战斗 胜利 中间
	
	public GameLogic gLogic;
	
	private String tempStr;
	private int tempStrWidth;
	private float tempZoom;
	private float tempZoomX;
	private float tempZoomY;
	private int imgID;
	
	/******************************************* 胜利失败界面*****************************************************/
	protected int fightWinLoseBackW;
	protected int fightWinLoseBackH;
	protected int fightWinLoseBackX;
	protected int fightWinLoseBackY;
	protected int backBK;
	protected int[] fightWinLeavelKeyTouchArea;//胜利 ！界面 点确定的位置
	protected int[] fightLose2LeavelKeyTouchArea;//失败 ！界面 提示按钮的位置
	
	protected int[] fightLoseReLifeKeyTouch;//失败复活位置
	protected int[] fightLoseBackCityKeyTouch;//失败回城位置
	protected int fightLoseGNumX;
	protected int fightLoseGNumY;
	private int fightLosePaintBackW;
	private int fightLosePaintJGX;
	private int fightLosePaintX;
	private int fightLosePaintBackH;
	private int fightLosePaintJGY;
	private int fightLosePaintY;
	private int fightLoseCurrentXNum;
	private int fightLoseCurrentYNum;
	
	private Image[] resultUI_backImage;
	private Image[] resultUI_keyImage;
	private Image[] resultUI_titltImage;
	private Image[] resultUI_wordBackImage;
	/******************************************* END 胜利失败界面*****************************************************/
	
	/**************************玩家获得物品********************/
	protected Image[] resultUI_uiGoldImage;//金钱图片
	protected Image[] resultUI_uiStarImage;//星星图片
	/**************************END 玩家获得物品********************/
	
	/**************************速度线********************/
	private short[][] suduxianModules;
	private short[][][] suduxianFrames;
	private Image[] suduxianImage;
	private byte[] suduxianActionLU;
	private byte[] suduxianActionRU;
	private byte[] suduxianActionLD;
	private byte[] suduxianActionRD;
	private int suduXianBW;
	private int suduXianBH;
	/**************************END 速度线********************/
	
	/**************************角色 jiQi********************/
	private short[][] jiQiModules;
	private short[][][] jiQiFrames;
	private Image[] jiQiImages;
	private Image[] jiQiImages2;
	/**************************END 角色 jiQi********************/

	private void drawGameFightLose(Graphics g) {
		// The frozen scene in g1Image is drawn unscaled, then the lose panel is redrawn into
		// g2Image each frame and drawn scaled by currentWinLoseZoom so it can grow in.
		g.drawImage(g1Image,400,240, 3);
		drawFightLose(g2);
		g.drawImage(g2Image, 400, 240, 3, gLogic.currentWinLoseZoom, 0.0f);
		
		if(gLogic.gameFightLoseCueType!=0) {
			switch (gLogic.gameFightLoseCueType) {
			case 1:
				drawCueString(g, "真逃回基地？将扣除所有拾取物品材料！", (byte)0, (byte)1, false);
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Draws one reward row; jlState picks the row and for states 0 to 2 also its vertical slot,
	 * each row being background height plus 17 pixels below the previous one; states 3 and 4 share
	 * the fourth slot, diamonds on the left and gold on the right.
	 */
	private void drawFightWinJLShow(Graphics g,byte jlState,int winTime) {
		int fightWinJLShowX1=260;
		int fightWinJLShowY1=135;
		int fightWinJLShowX=214;
		int fightWinJLShowX2=430;
		int fightWinJLShowY2=17;
		int fightWinJLShowH=resultUI_wordBackImage[0].getHeight();
		int fightWinJLShowW=resultUI_wordBackImage[0].getWidth();
		int fightWinJLShowImageW;
		switch (jlState) {
		case 0://完成任务
			g.drawImage(resultUI_wordBackImage[0], fightWinJLShowX1, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*jlState, 20);
			fightWinJLShowImageW=resultUI_uiStarImage[1].getWidth();
			g.drawImage(resultUI_uiStarImage[1], fightWinJLShowX1+5+fightWinJLShowImageW/2, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*jlState+fightWinJLShowH/2, 3);
			tempStr = "通关"+gLogic.missionData.getMissionName(gLogic.currentMission);
			tempStrWidth = g.stringWidth(tempStr);
			drawString(g, tempStr, fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10, fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 6, 0, 0xffffff, 100, false);
			// The cue image is scaled by winTime*0.1, so it only appears once winTime is positive
			// and grows by 0.1 per unit.
			if (winTime > 0) {
				g.drawImage(cueBottonImage[0], fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10 + tempStrWidth + 10 + cueBottonImage[0].getWidth() / 2,
						fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 3, (winTime * 0.1f), 0.0f);
			}
			break;
		case 1://杀boss达成！
			g.drawImage(resultUI_wordBackImage[0], fightWinJLShowX1, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*jlState, 20);

			// Both boss arrays hold two entries per boss, hence the halving.
			int bossLen = gLogic.roomsBossInfo.length / 2;// 关卡总boss数量
			int bossDeadLen = gLogic.roomsBossDeadInfo.length / 2;// 关卡挂boss数量
			byte fightGetReward = 0;
			// The lit star (index 1) is shown only when every boss in the level is dead; otherwise
			// index 0.
			if (bossDeadLen >= bossLen) {
				fightGetReward = 1;// 得到奖励
			}

			fightWinJLShowImageW = resultUI_uiStarImage[fightGetReward].getWidth();
			g.drawImage(resultUI_uiStarImage[fightGetReward], fightWinJLShowX1 + 5 + fightWinJLShowImageW / 2,
					fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 3);
			tempStr = new StringBuilder("干掉BOSS ").append(bossDeadLen).append("/").append(bossLen).toString();
			tempStrWidth = g.stringWidth(tempStr);
			drawString(g, tempStr, fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10,
					fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 0x06, 0x000000, 0xffffff, 100,
					false);
			if (bossDeadLen >= bossLen) {
				if (winTime > 0) {
					g.drawImage(cueBottonImage[0], fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10 + tempStrWidth + 10 + cueBottonImage[0].getWidth() / 2,
							fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 3, (winTime * 0.1f),
							0.0f);
				}
			}
			// The leave key's touch area is placed right of the boss row, 40 pixels past the row
			// background.
			fightWinLeavelKeyTouchArea[0] = fightWinJLShowX1 + fightWinJLShowW + 40;
			fightWinLeavelKeyTouchArea[1] = fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState;
			fightWinLeavelKeyTouchArea[2] = resultUI_keyImage[4].getWidth();
			fightWinLeavelKeyTouchArea[3] = resultUI_keyImage[4].getHeight();
			break;
		case 2://无伤通关
			g.drawImage(resultUI_wordBackImage[0], fightWinJLShowX1, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*jlState, 20);
			
			byte full=0;
			if(gLogic.isFullLifeWin) {
				full=1;
			}
			fightWinJLShowImageW=resultUI_uiStarImage[full].getWidth();
			g.drawImage(resultUI_uiStarImage[full], fightWinJLShowX1+5+fightWinJLShowImageW/2, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*jlState+fightWinJLShowH/2, 3);
			tempStr = "无伤通关";
			tempStrWidth = g.stringWidth(tempStr);
			drawString(g, tempStr, fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10, fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 6, 0, 0xffffff, 100, false);
			if (gLogic.isFullLifeWin && winTime > 0) {
				g.drawImage(cueBottonImage[0], fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10 + tempStrWidth + 10 + cueBottonImage[0].getWidth() / 2,
						fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 3, (winTime * 0.1f), 0.0f);
			}
			break;
		case 3://钻石
			g.drawImage(resultUI_wordBackImage[1], fightWinJLShowX, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3, 20);
			g.drawImage(resultUI_uiGoldImage[1], fightWinJLShowX+resultUI_uiGoldImage[1].getWidth()/2, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3+fightWinJLShowH/2, 3);
			tempStr = "钻石+"+gLogic.item.fightGetDiamond;
			drawString(g, tempStr, fightWinJLShowX+resultUI_uiGoldImage[1].getWidth()+5, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3+fightWinJLShowH/2, 6, 0, 0xffffff, 100, false);
			break;
		case 4://金币
			g.drawImage(resultUI_wordBackImage[1], fightWinJLShowX2, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3, 20);
			g.drawImage(resultUI_uiGoldImage[0], fightWinJLShowX2+resultUI_uiGoldImage[0].getWidth()/2, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3+fightWinJLShowH/2, 3);
			tempStr = "金币+"+gLogic.item.fightGetMoney;
			drawString(g, tempStr, fightWinJLShowX2+resultUI_uiGoldImage[0].getWidth()+5, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3+fightWinJLShowH/2, 6, 0, 0xffffff, 100, false);
			break;
		}
	}

	private void drawFightLose(Graphics g) {
		// g2 is reused every frame, so it is cleared first or the previous frame's panel would
		// show through.
		g.clearCanvas();
		g.setColor(0);
		g.setFont(fontDefaultTypeface, 20, false);
		drawGameFightWinLoseKuang(g,true);
		
		g.drawImage(resultUI_titltImage[1], fightWinLoseBackX+fightWinLoseBackW/2, fightWinLoseBackY+backBK, 17);
		byte i;
		byte j;
		fightLoseCurrentXNum = 0;
		fightLoseCurrentYNum = 0;

		for (i = 0; i < fightLoseGNumY; i++) {
			for (j = 0; j < fightLoseGNumX; j++) {
				// Draws only the empty cell frames, one for each container slot up to
				// fightLoseGNumX*fightLoseGNumY; items are placed separately below, so frame count
				// and item count can differ.
				if (i * fightLoseGNumX + j < gLogic.item.fightGetItemContainer.length) {
					g.drawImage(resultUI_wordBackImage[2],
							fightLosePaintX + (fightLosePaintBackW + fightLosePaintJGX) * j,
							fightLosePaintY + (fightLosePaintBackH + fightLosePaintJGY) * i, 20);
				}
			}
		}
		if (gLogic.item.fightGetItemContainer != null && gLogic.item.fightGetItemContainer.length > 0) {
			// Only slots with a count above zero take a cell, filled left to right then top to
			// bottom; e.g. with fightLoseGNumX=3 the fourth shown item lands at column 0, row 1.
			for (i = 0; i < gLogic.item.fightGetItemContainer.length; i++) {
				if (gLogic.item.fightGetItemContainer[i] > 0) {
					// The container index i is also the item id passed on, so allImages,
					// getItemName and the container must share the same indexing.
					drawOneFightGetItem(g, i,
							fightLosePaintX + fightLoseCurrentXNum * (fightLosePaintBackW + fightLosePaintJGX),
							fightLosePaintY + fightLoseCurrentYNum * (fightLosePaintBackH + fightLosePaintJGY));

					fightLoseCurrentXNum++;
					if (fightLoseCurrentXNum >= fightLoseGNumX) {
						fightLoseCurrentYNum++;
						fightLoseCurrentXNum = 0;
					}

					// Stops once every grid row is filled, so any further items are not drawn at
					// all.
					if (fightLoseCurrentYNum >= fightLoseGNumY) {
						break;
					}

				}
			}
		}
		// 还要显示货币
		int backH = resultUI_wordBackImage[1].getHeight();
		int backLeft1X = fightLosePaintX;
		int backRight1X = fightLosePaintX + (fightLosePaintBackW + fightLosePaintJGX) * 1;
		// The currency row sits directly below the last grid row, whether or not the grid is full.
		int backY1 = fightLosePaintY + fightLoseGNumY * (fightLosePaintBackH + fightLosePaintJGY);

		g.drawImage(resultUI_wordBackImage[1],backLeft1X, backY1,20);
		g.drawImage(resultUI_uiGoldImage[1], backLeft1X+resultUI_uiGoldImage[1].getWidth()/2, backY1+backH/2, 3);
		tempStr = "钻石+"+gLogic.item.fightGetDiamond;
		drawString(g, tempStr, backLeft1X+resultUI_uiGoldImage[1].getWidth()+5, backY1+backH/2, 6, 0, 0xffffff, 100, false);
	
		g.drawImage(resultUI_wordBackImage[1],backRight1X, backY1,20);
		g.drawImage(resultUI_uiGoldImage[0], backRight1X+resultUI_uiGoldImage[0].getWidth()/2, backY1+backH/2, 3);
		tempStr = "金币+"+gLogic.item.fightGetMoney;
		drawString(g, tempStr, backRight1X+resultUI_uiGoldImage[0].getWidth()+5, backY1+backH/2, 6, 0, 0xffffff, 100, false);
	
		// The touch areas are only updated while the keys are shown, so before that they still
		// hold earlier values.
		if(gLogic.fightWinLoseKeyShow) {
			g.drawImage(resultUI_keyImage[1], fightWinLoseBackX+backBK+20+resultUI_keyImage[1].getWidth()/2, fightWinLoseBackY+fightWinLoseBackH-backBK-resultUI_backImage[2].getHeight()/2, 3);
			fightLoseReLifeKeyTouch[0]=fightWinLoseBackX+backBK+20;
			fightLoseReLifeKeyTouch[1]=fightWinLoseBackY+fightWinLoseBackH-backBK-resultUI_backImage[2].getHeight()/2-resultUI_keyImage[1].getHeight()/2;
			fightLoseReLifeKeyTouch[2]=resultUI_keyImage[1].getWidth();
			fightLoseReLifeKeyTouch[3]=resultUI_keyImage[1].getHeight();
			
			g.drawImage(resultUI_keyImage[2], fightWinLoseBackX+fightWinLoseBackW-backBK-20-resultUI_keyImage[2].getWidth()/2, fightWinLoseBackY+fightWinLoseBackH-backBK-resultUI_backImage[2].getHeight()/2, 3);
			fightLoseBackCityKeyTouch[0]=fightWinLoseBackX+fightWinLoseBackW-backBK-20-resultUI_keyImage[2].getWidth();
			fightLoseBackCityKeyTouch[1]=fightWinLoseBackY+fightWinLoseBackH-backBK-resultUI_backImage[2].getHeight()/2-resultUI_keyImage[2].getHeight()/2;
			fightLoseBackCityKeyTouch[2]=resultUI_keyImage[2].getWidth();
			fightLoseBackCityKeyTouch[3]=resultUI_keyImage[2].getHeight();
			
			fightLose2LeavelKeyTouchArea[0]=560;
			fightLose2LeavelKeyTouchArea[1]=260;
			fightLose2LeavelKeyTouchArea[2]=resultUI_keyImage[4].getWidth();
			fightLose2LeavelKeyTouchArea[3]=resultUI_keyImage[4].getHeight();
			
			// Makes the hint key blink by cycling through AlphaAction with the frame counter; its
			// values are percentages turned into the 0 to 255 alpha range.
			g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
			g.drawImage(resultUI_keyImage[4], fightLose2LeavelKeyTouchArea[0], fightLose2LeavelKeyTouchArea[1], 20);
			
			// Alpha and font size are restored afterwards, otherwise later drawing on g2 would
			// stay faded and small.
			g.setAlpha(255);
			g.setFontSize(16);
			
			drawMess(g, "饰品、防具可大量&提升生命、防御和攻击#。", fightLose2LeavelKeyTouchArea[0]-30,fightLose2LeavelKeyTouchArea[1]+fightLose2LeavelKeyTouchArea[3]+5 , fightLose2LeavelKeyTouchArea[2]+60, 0, 0xffffff, 100);
			
			g.setFontSize(20);
		}
		
		
	}

	/**
	 * Fits the icon into a 40x40 box while keeping its aspect ratio; e.g. an 80x40 image gets zoom
	 * min(0.5, 1.0)=0.5, and icons smaller than 40 are never enlarged.
	 */
	private void drawOneFightGetItem(Graphics g, byte name, int x, int y) {
		tempZoomX = 40f / gLogic.item.allImages[name].getWidth();
		tempZoomY = 40f / gLogic.item.allImages[name].getHeight();
		tempZoom = tempZoomX;

		if (tempZoomY < tempZoomX) {
			tempZoom = tempZoomY;
		}

		if (tempZoom > 1.0f) {
			tempZoom = 1.0f;
		}

		g.drawImage(gLogic.item.allImages[name], x + 29, y + 25, 3, tempZoom, 0.0f);
		tempStr = gLogic.item.getItemName(name) + "+" + gLogic.item.fightGetItemContainer[name];
		drawString(g, tempStr, x + 65, y + fightLosePaintBackH / 2, 6, 0, 0xffffff, 100, false);

	}

	/**
	 * Images are loaded in steps by index so loading can be spread over several calls;
	 * cleanFightImages frees every group at once.
	 */
	protected void createFightImages(byte index){
		switch (index) {
		case 0:
			createFightInterfaceImage();
			break;
		case 1:
			createFightKeyImage();
			createFightBoxKeyImage();
			break;
		case 2:
			createDamageImage();
			createHitImage();
			break;
		case 3:
			createPlayerJiQi();
			break;
		case 4:
			createPlayerSkillImage();
			createSuduxianImage();
			break;
		case 5:
			createBossLifeImage();
			break;
		}
	} 
	 
	protected void cleanFightImages(){
		cleanFightInterfaceImage();
		cleanFightKeyImage();
		cleanFightBoxKeyImage();
		cleanDamageImage();
		cleanHitImage();
		cleanPlayerJiQi();
		cleanPlayerSkillImage();
		cleanSuduxianImage();
		cleanBossLifeImage();
	}
	
	private Image interfaceDrawBackImage;
	private int drawBackImageWidth;
	private int drawBackImageHeight;
	/**
	 * Loads only once; later calls keep the existing image until cleanScriptBlackBackImage sets it
	 * back to null.
	 */
	protected void createScriptBlackBackImage(){
		if(interfaceDrawBackImage==null){
			interfaceDrawBackImage=Util.createImage("/scriptRole/drawBack.png");
			drawBackImageWidth=interfaceDrawBackImage.getWidth();
			drawBackImageHeight=interfaceDrawBackImage.getHeight();
		}
	} 
	
	protected void cleanScriptBlackBackImage(){
		if(interfaceDrawBackImage!=null){
			interfaceDrawBackImage.recycle();
			interfaceDrawBackImage=null;
		}
	}
	
	/**
	 * Needs createScriptBlackBackImage first, since the tile width is used as a divisor and the
	 * image is drawn directly.
	 */
	protected void drawFightScriptBlackBack(Graphics g){
		int dbh0=40;//上边黑条高度
		int dbh1=30;//下边黑条高度
		short i;
		g.setColor(0);
		// When the bars are taller than the tile, the leftover height is filled with solid black
		// so the tiles only cover the inner edge.
		if(dbh0>drawBackImageHeight){
			g.fillRect(0, 0, 800, dbh0-drawBackImageHeight);
		}
		// One extra tile covers the remainder when 800 is not a multiple of the tile width.
		for(i=0;i<800/drawBackImageWidth+1;i++){
			g.drawImage(interfaceDrawBackImage, i*drawBackImageWidth, dbh0-drawBackImageHeight, 20);
		}
		if(dbh1>drawBackImageHeight){
			g.fillRect(0, 480-dbh1+drawBackImageHeight, 800, dbh1-drawBackImageHeight);
		}
		for(i=0;i<800/drawBackImageWidth+1;i++){
			// 下边黑条 翻转绘制
			g.drawImage(interfaceDrawBackImage, 1, i*drawBackImageWidth, 480-dbh1+drawBackImageHeight, 36);

		}
	}
	
	
	protected void createSuduxianImage(){
		if(suduxianModules==null){
			suduxianModules=Util.readerModules(3, "/fight/suduxian/0.mou");
		}
		if(suduxianFrames==null){
			suduxianFrames=Util.readerFrames(8, "/fight/suduxian/0.frml", "/fight/suduxian/0.frm", (byte)0);
		}
		if(suduxianImage==null){
			suduxianImage=Util.createImages("/fight/suduxian", 1);
		}
	}
	protected void cleanSuduxianImage()
	{
		suduxianModules=null;
		suduxianFrames=null;
		// Each image is recycled before the reference is dropped so its memory is freed right
		// away; the null checks allow calling this more than once.
		if(suduxianImage!=null){
			for(byte i=0;i<suduxianImage.length;i++)
			{
				if(suduxianImage[i]!=null){
					suduxianImage[i].recycle();
					suduxianImage[i]=null;
				}
			}
			suduxianImage=null;
		}
	}
	
	protected void drawSuduxianAction(Graphics g,Camera c){
		// The same index is used in all four corner arrays, so they must be at least as long as
		// suduxianActionLU.
		byte suIndex=(byte) (gLogic.counter%(suduxianActionLU.length));
		// The counter can go negative, which would give a negative remainder; in that case nothing
		// is drawn this frame.
		if(suIndex<0||suIndex>=suduxianActionLU.length){
			return;
		}
		// 四个角的速度线
		drawArraryFrame(g, c, suduxianImage, suduxianModules, suduxianFrames, suduXianBW, suduXianBH,
				suduxianActionLU[suIndex], true, true, true);
		drawArraryFrame(g, c, suduxianImage, suduxianModules, suduxianFrames, 800 - suduXianBW, suduXianBH,
				suduxianActionRU[suIndex], true, true, true);
		drawArraryFrame(g, c, suduxianImage, suduxianModules, suduxianFrames, suduXianBW, 480 - suduXianBH,
				suduxianActionLD[suIndex], true, true, true);
		drawArraryFrame(g, c, suduxianImage, suduxianModules, suduxianFrames, 800 - suduXianBW, 480 - suduXianBH,
				suduxianActionRD[suIndex], true, true, true);
	}

	private void createPlayerJiQi(){
		// Modules, frames and the first image set are loaded together, tied to whether jiQiImages
		// is null; jiQiImages2 is checked on its own.
		if(jiQiImages==null){
			jiQiModules=Util.readerModules(7, "/fight/jiQi/0.mou");
			jiQiFrames=Util.readerFrames(7, "/fight/jiQi/0.frml", "/fight/jiQi/0.frm", (byte)1);
			jiQiImages=Util.createImages("/fight/jiQi/0", 7);
		}
		if(jiQiImages2==null){
			jiQiImages2=Util.createImages("/fight/jiQi/1", 7);
		}
	}
	
	private void cleanPlayerJiQi()
	{
		jiQiModules=null;
		jiQiFrames=null;
		byte i;
		if(jiQiImages!=null){
			for(i=0;i<jiQiImages.length;i++)
			{
				if(jiQiImages[i]!=null){
					jiQiImages[i].recycle();
					jiQiImages[i]=null;
				}
			}
			jiQiImages=null;
		}
		if(jiQiImages2!=null){
			for(i=0;i<jiQiImages2.length;i++)
			{
				if(jiQiImages2[i]!=null){
					jiQiImages2[i].recycle();
					jiQiImages2[i]=null;
				}
			}
			jiQiImages2=null;
		}
	}
	
}
