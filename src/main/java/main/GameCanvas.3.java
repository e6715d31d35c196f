package main;
import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable, GameData {
 
	
	private Image g1Image = Image.createImage(800, 480);
	private Image g2Image = Image.createImage(800, 480);
	private Graphics g2 = new Graphics();
	
	protected Camera c = new Camera(this);
	
	
	private int gameFightPauseWordsPaintY;//游戏战斗暂停界面文字绘制的起始y
	private String[] gameFightPauseWords;
	protected int[][] gameFightPauseWordsTouchArea;
	private int gameFightPauseWordsJGY;
	/**游戏帮助、设置图片--*/
	private Image[] gameHelpSetImage;
	/**帮助、设置界面的取消按钮的触屏区域*/
	protected int[] helpSetCancelTouchArea;
	private String helpStr; 
	/**音乐开关->> [屏幕固定不在移动o] x y w h*/
	protected int[] phoneMusicBottonTouch;
	/**震动开关->>[屏幕固定不在移动o] x y w h*/
	protected int[] phoneJarringBottonTouch;
	
	public GameLogic gLogic;
	private void drawGameFightPause(Graphics g){
		// The pause overlay, the shop, help, settings and win screens all first blit g1Image as a
		// frozen backdrop, then dim or cover it.
		g.drawImage(g1Image, 400, 240, 3);
		drawArgb(g, 0, 70, 0, 0, 800, 480);
		g.setFontSize(40);
		// The block of pause words is centred vertically. n lines of font height h with gap J take
		// n*h+(n-1)*J, so 3 lines of 40 with a gap of 20 take 160 and start at y=(480-160)/2=160.
		gameFightPauseWordsPaintY = (480-(gameFightPauseWords.length*g.getFontHeight()+(gameFightPauseWords.length-1)*gameFightPauseWordsJGY))/2;
		for (byte i = 0; i < gameFightPauseWords.length; i++) {
			// Each touch rectangle is written in the same pass that draws its word, so the hit
			// areas only follow font or text changes after a frame has been painted at font size
			// 40.
			drawString(g, gameFightPauseWords[i], 400, gameFightPauseWordsPaintY+(g.getFontHeight()+gameFightPauseWordsJGY)*i, 17, 0, 0xFFFFFF, 100, true);
			// Anchor 17 centres the text horizontally on x=400, so the left edge of the hit box is
			// 400 minus half the string width.
			gameFightPauseWordsTouchArea[i][0] = 400-g.stringWidth(gameFightPauseWords[i])/2;
			gameFightPauseWordsTouchArea[i][1] = gameFightPauseWordsPaintY+(g.getFontHeight()+gameFightPauseWordsJGY)*i;
			gameFightPauseWordsTouchArea[i][2] = g.stringWidth(gameFightPauseWords[i]);
			gameFightPauseWordsTouchArea[i][3] = g.getFontHeight();
		}
		g.setFontSize(20);
		drawPhoneMusicBotton(g, 50, 440);
		drawPhonejarringBotton(g, 140, 440);
		if (gLogic.gameFightPauseCueState!=0) {
			switch (gLogic.gameFightPauseCueState) {
			case 1:
				drawCueString(g, "真逃回基地？将扣除所有拾取物品材料！", (byte)0, (byte)1, false);
				break;
			}
		}
		
	}
	
	
	private void drawGameFightShop(Graphics g){
		g.drawImage(g1Image, 400, 240, 3);
		drawArgb(g, 0, 70, 0, 0, 800, 480);
		gLogic.smsShop.paint(g);
	}

	protected void createResultImage(){
		if (resultUI_backImage==null) {
			resultUI_backImage = Util.createImages("/resultUI/back", 3);
		}
		if (resultUI_titltImage==null) {
			resultUI_titltImage = Util.createImages("/resultUI/titlt", 2);
		}
		if (resultUI_wordBackImage==null) {
			resultUI_wordBackImage = Util.createImages("/resultUI/wordBack", 3);
		}
		if (resultUI_titleStarImage==null) {
			resultUI_titleStarImage = Util.createImages("/resultUI/titleStar", 2);
		}
		if (resultUI_uiStarImage==null) {
			resultUI_uiStarImage = Util.createImages("/resultUI/star", 2);
		}
		if (resultUI_uiGoldImage==null) {
			resultUI_uiGoldImage = Util.createImages("/resultUI/titleGold", 2);
		}
		if (resultUI_keyImage==null) {
			resultUI_keyImage = Util.createImages("/resultUI/key", 5);
		}
	}
	
	protected void createGameHelpSetImage(){
		if (gameHelpSetImage==null) {
			gameHelpSetImage = Util.createImages("/helpSet", 6);
		}
	}
	
	
	private void drawGameHelp(Graphics g){
		g.drawImage(g1Image, 400, 240, 3);
		// Help is drawn into the g2 buffer and then blitted scaled by currentHelpSetZoom. This
		// lets the whole panel zoom in and out as one image.
		drawHelp(g2);
		g.drawImage(g2Image, 400, 240, 3, gLogic.currentHelpSetZoom, 0f);
	}
	
	private void drawGameSet(Graphics g){
		g.drawImage(g1Image, 400, 240, 3);
		drawSet(g2);
		g.drawImage(g2Image, 400, 240, 3, gLogic.currentHelpSetZoom, 0f);
	}
	/**帮助、设置背景*/
	private void drawHelpSetBack(Graphics g){
		g.clearCanvas();
		g.setColor(0);
		// drawHelpSetBack clears the canvas and resets colour and font. Anything drawn to g2
		// before this call is lost.
		g.setFont(fontDefaultTypeface, 20, false);
		drawGameFightWinLoseKuang(g, false);
		drawCueBotton(g, (byte)1, fightWinLoseBackX+fightWinLoseBackW, fightWinLoseBackY, 3);
		// The cancel hit box is 74x74 and centred on the panel's top-right corner, which is where
		// drawCueBotton places the button with anchor 3.
		helpSetCancelTouchArea[0] = fightWinLoseBackX+fightWinLoseBackW-37;
		helpSetCancelTouchArea[1] = fightWinLoseBackY-37;
		helpSetCancelTouchArea[2] = 74;
		helpSetCancelTouchArea[3] = 74;
	}
	private void drawHelp(Graphics g){
		drawHelpSetBack(g);
		g.setFontSize(22);
		drawMess(g
				,helpStr
				,fightWinLoseBackX+20
				,fightWinLoseBackY+10
				,fightWinLoseBackW-40
				,0
				,0xFFFFFF
				,100);
		g.setFontSize(20);
	}
	
	private void drawSet(Graphics g){
		drawHelpSetBack(g);
		drawPhoneMusicBotton(g, fightWinLoseBackX+fightWinLoseBackW/2-120, fightWinLoseBackY+fightWinLoseBackH/2);
		drawPhonejarringBotton(g, fightWinLoseBackX+fightWinLoseBackW/2+120, fightWinLoseBackY+fightWinLoseBackH/2);
	}
	
	
	
	/**
	 * gameHelpSetImage must already be loaded by createGameHelpSetImage before this runs. Index 4
	 * is drawn over the button when music is off.
	 */
	protected void drawPhoneMusicBotton(Graphics g, int x, int y){
		g.drawImage(gameHelpSetImage[2], x, y, 3);
		if (!gLogic.music.isOpen) {
			g.drawImage(gameHelpSetImage[4], x, y, 3);
		}
		g.setFontSize(22);
		drawString(g, "音乐", x, y-70, 0xFFFFFF, 0xFFFFFF, 33, 100, true);
		g.setFontSize(20);
		// Width and height are set before x and y because x and y are computed from them to centre
		// the 73x76 box on (x,y).
		phoneMusicBottonTouch[2] = 73;
		phoneMusicBottonTouch[3] = 76;
		phoneMusicBottonTouch[0] = x-phoneMusicBottonTouch[2]/2;
		phoneMusicBottonTouch[1] = y-phoneMusicBottonTouch[3]/2;
	}
	protected void drawPhonejarringBotton(Graphics g, int x, int y){
		g.drawImage(gameHelpSetImage[3], x, y, 3);
		if (!gLogic.gameVibrator.isOpen) {
			g.drawImage(gameHelpSetImage[4], x, y, 3);
		}
		g.setFontSize(22);
		drawString(g, "震动", x, y-70, 0xFFFFFF, 0xFFFFFF, 33, 100, true);
		g.setFontSize(20);
		phoneJarringBottonTouch[2] = 73;
		phoneJarringBottonTouch[3] = 76;
		phoneJarringBottonTouch[0] = x-phoneJarringBottonTouch[2]/2;
		phoneJarringBottonTouch[1] = y-phoneJarringBottonTouch[3]/2;
	}
	
	
	
	
	protected Image roleBossTiShiImage;
	protected Image[] skillChangeImage;
	private Image postImage;
	protected void createRoleBossTiShi(){
		if (roleBossTiShiImage==null) {
			roleBossTiShiImage = Util.createImage("/actors/boss.png");
		}
		if (skillChangeImage==null) {
			skillChangeImage  = Util.createImages("/actors/toSkill", 2);
		}
		if (postImage==null) {
			postImage = Util.createImage("/actors/post.png");
		}
	}
	
	protected void cleanRoleBossTiShi(){
		if (roleBossTiShiImage!=null) {
			roleBossTiShiImage.recycle();
			roleBossTiShiImage = null;
		}
		if (skillChangeImage!=null) {
			for (byte i = 0; i < skillChangeImage.length; i++) {
				if (skillChangeImage[i]!=null) {
				skillChangeImage[i].recycle();
				skillChangeImage[i]=null;
				}
			}
			skillChangeImage = null;
		}
		if (postImage!=null) {
			postImage.recycle();
			postImage = null;
		}
	}
	
	
	//================================================================称号
	/**称号背景*/
	protected Image[] praiseBackImage;
	protected Image[] praiseBottonImage;
	/**称号icon*/
	protected Image[] praiseLeavelIcoImage;
	protected Image[] praiseEffectImages;
    protected short[][] praiseEffectModules;
    protected short[][][] praiseEffectFrames;
    protected byte[] praiseEffectAction;
	
	/**战斗胜利失败界面 背景 判定 width */
	 protected int fightWinLoseBackW;
	/**战斗胜利失败界面 背景 判定 height*/
	 protected int fightWinLoseBackH;
	/**战斗胜利失败界面 背景 绘制 x*/
	 protected int fightWinLoseBackX;
	 /**战斗胜利失败界面 背景 绘制 y*/
	 protected int fightWinLoseBackY;
	 
	 
	 /**背景图UI*/
	 private Image[] resultUI_backImage;
	 /**标题图*/
	 private Image[] resultUI_titltImage;
	 /**文字背景orsBack*/
	 private Image[] resultUI_wordBackImage;
	 /**u做的左右标题代表星H*/
	 private Image[] resultUI_titleStarImage;
	 /**UI展示用s花*/
	 protected Image[] resultUI_uiStarImage;
	 /**UI展示用金子*/
	 protected Image[] resultUI_uiGoldImage;
	 /**key图*/
	 private Image[] resultUI_keyImage;
	 protected int backBK;
	 protected int[] fightWinTitleStartX;
	 protected int[] fightWinTitleStartY;
	 
	 protected int[] fightWinLeavelKeyTouchArea;
	 /**UI展示用s花*/
	 protected int[][] resultUI_Effect;
	
	 
	protected void createPraisesImage(){
		if (praiseBackImage==null) {
			praiseBackImage = Util.createImages("/praises/back", 2);
		}
		if (praiseLeavelIcoImage==null) {
			praiseLeavelIcoImage = Util.createImages("/praises/leavelIco", 4);
		}
		if (praiseBottonImage==null) {
			praiseBottonImage = Util.createImages("/praises/botton", 2);
		}
		if (praiseEffectImages==null) {
			// praiseEffectImages is the guard for all three effect resources. Modules and frames
			// are only reloaded together with the images.
			praiseEffectModules = Util.readerModules(4, "/praises/starEffect/0.mou");
			praiseEffectFrames =  Util.readerFrames(7, "/praises/starEffect/0.frml","/praises/starEffect/0.frm" , (byte)1);
			praiseEffectImages = Util.createImages("/praises/starEffect", 4);
		}
	}
	
	private void drawGamePraise(Graphics g){
		drawGameState(g, gLogic.returnPraiseGameState);
		drawArgb(g, 0, 70, 0, 0, 800, 480);
		if (gLogic.isShowPraiseBack) {
			// The alpha percent 0..100 is scaled to 0..255; 50 gives 127 after integer division.
			g.setAlpha(gLogic.showPraiseBackAlpha*255/100);
			g.setFontSize(24);
			g.drawImage(praiseBackImage[1], 217, 199, 20);
			g.drawImage(praiseLeavelIcoImage[gLogic.praise.getPraiseLeavel(gLogic.currentSuccessPraise)], 217, 199, 20);
			drawString(g, gLogic.praise.getPraiseNameStr(gLogic.currentSuccessPraise), 446, 239, 3, 0, 0xFFFFFF, gLogic.showPraiseBackAlpha, false);
			g.setFontSize(20);
			g.setAlpha(255);
		}
		if (gLogic.praiseStarEffectInfo!=null) {
			for (byte i = 0; i < gLogic.praiseStarEffectInfo.length; i++) {
				// Star effects with an action index outside praiseEffectAction are skipped rather
				// than drawn.
				if ((gLogic.praiseStarEffectInfo[i][0]==1) && (gLogic.praiseStarEffectInfo[i][3]>=0 && gLogic.praiseStarEffectInfo[i][3]<praiseEffectAction.length)) {
					drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames, gLogic.praiseStarEffectInfo[i][1], gLogic.praiseStarEffectInfo[i][2], praiseEffectAction[gLogic.praiseStarEffectInfo[i][3]], true, false, true);
				}
			}
		}
		
	}
	
	
	
	protected void initResultUI_EffectInfo(){
		// There are three effect slots, each holding active flag, x, y and action index.
		resultUI_Effect = new int[3][4];
	}
	
	
	/**
	 * The first free slot is taken. When all three are busy the request is silently dropped.
	 */
	protected void makeResultUI_EffectAction(int x, int y){
		if (resultUI_Effect!=null && resultUI_Effect.length>0) {
			for (int i = 0; i < resultUI_Effect.length; i++) {
				if (resultUI_Effect[i][0]==0) {
					resultUI_Effect[i][0] = 1;
					resultUI_Effect[i][1] = x;
					resultUI_Effect[i][2] = y;
					// The index starts at -1, so nothing is drawn until the first update moves it
					// to 0.
					resultUI_Effect[i][3] = -1;
					return;
				}
			}
		}
	}
	/**UI展示用s花效果更新*/
	protected void resultUI_EffectActionUpdate(){
		for (int i = 0; i < resultUI_Effect.length; i++) {
			if (resultUI_Effect[i][0]!=0) {
				if (resultUI_Effect[i][3]>=praiseEffectAction.length-1) {
					resultUI_Effect[i][0]=0;
				}else {
					resultUI_Effect[i][3]++;
				}
			}
		}
	}
	
	private void drawResultUI_EffectAction(Graphics g){
		if (resultUI_Effect!=null) {
			for (int i = 0; i < resultUI_Effect.length; i++) {
				if (resultUI_Effect[i][0]!=0) {
					if (resultUI_Effect[i][3]>=0) {
						drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames, resultUI_Effect[i][1], resultUI_Effect[i][2], praiseEffectAction[resultUI_Effect[i][3]], true, false, true);
					}
				}
			}
		}
	}
	
	private void drawGameFightWinLoseKuang(Graphics g, boolean needDrawDown){
		g.setClip(fightWinLoseBackX+resultUI_backImage[0].getWidth(), 0, fightWinLoseBackW-resultUI_backImage[0].getWidth()*2, 480);
		// The loop count adds one extra tile so the tiled middle always reaches the clip edge. For
		// example, a 200 span with 64-wide tiles gives 200/64+1 = 4 tiles (256 px), and the clip
		// set above trims the overflow.
		for (int i = 0; i < (fightWinLoseBackW-resultUI_backImage[0].getWidth()*2)/resultUI_backImage[1].getWidth()+1; i++) {
			g.drawImage(resultUI_backImage[1], fightWinLoseBackX+resultUI_backImage[0].getWidth()+i*resultUI_backImage[1].getWidth(), fightWinLoseBackY, 20); 
		}
		// The clip must be reset to the full 800x480 screen before the corners are drawn, or they
		// would fall outside the middle-strip clip and not show.
		g.setClip(0, 0, 800, 480);
		g.drawImage(resultUI_backImage[0], fightWinLoseBackX, fightWinLoseBackY, 20);
		// right corner: same image drawn with transform 2
		g.drawImage(resultUI_backImage[0], 2, fightWinLoseBackX+fightWinLoseBackW, fightWinLoseBackY, 24);
		if (needDrawDown) {
			g.drawImage(resultUI_backImage[2], fightWinLoseBackX+fightWinLoseBackW/2, fightWinLoseBackY+fightWinLoseBackH-backBK, 33);
		}
		
	}
	
	private void drawGameFightWin(Graphics g){
		g.drawImage(g1Image, 400, 240, 3);
		drawFightWin(g2);
		g.drawImage(g2Image, 400, 240, 3, gLogic.currentWinLoseZoom, 0f);
	}
	
		private void drawFightWin(Graphics g){
			g.clearCanvas();
			g.setColor(0);
			g.setFont(fontDefaultTypeface, 20, false);
			// The true argument also draws the bottom piece, whose height is used below to
			// position the continue key.
			drawGameFightWinLoseKuang(g, true);
			g.drawImage(resultUI_titltImage[0], fightWinLoseBackX+fightWinLoseBackW/2, fightWinLoseBackY+backBK, 17);
			//三个主要的星H
			byte i;
			for (i = 0; i < fightWinTitleStartX.length; i++) {
				g.drawImage(resultUI_titleStarImage[gLogic.allFightWinJLTitleStarImageID[i]], fightWinTitleStartX[i], fightWinTitleStartY[i], 3);
			}
			//奖励展示
			for (i = 0; i < gLogic.allFightWinJLShowInfo.length; i++) {
				if (gLogic.allFightWinJLShowInfo[i][0]!=0) {
					drawFightWinJLShow(g, i, gLogic.allFightWinJLShowInfo[i][2]);
				}
			}
			
			//退出或继续按钮
			if (gLogic.fightWinLoseKeyShow) {
				// Button alpha pulses by cycling AlphaAction with the frame counter, using percent
				// values converted to 0..255.
				g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
				g.drawImage(resultUI_keyImage[0], fightWinLoseBackX+fightWinLoseBackW/2, fightWinLoseBackY+fightWinLoseBackH-backBK-resultUI_backImage[2].getHeight()/2, 3);
				g.setAlpha(255);
				g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
				g.drawImage(resultUI_keyImage[4], fightWinLeavelKeyTouchArea[0], fightWinLeavelKeyTouchArea[1], 20);
				g.setAlpha(255);
				g.setFontSize(16);
				drawMess(g
						 ,"饰品、防具可大量&提升生命、防御和攻击#。"
						 ,fightWinLeavelKeyTouchArea[0]-30
						 ,fightWinLeavelKeyTouchArea[1]+fightWinLeavelKeyTouchArea[3]+5
						 ,fightWinLeavelKeyTouchArea[2]+60
						 ,0
						 ,0xffffff	
						 ,100);
				g.setFontSize(20);
			}
			for (i = 0; i < gLogic.allFightWinJLTitleStarInfo.length; i++) {
				if ((gLogic.allFightWinJLTitleStarInfo[i][0]==1)) {
					// Element 5 is a scale in tenths; 10 draws the star at full size.
					g.drawImage(resultUI_titleStarImage[1], gLogic.allFightWinJLTitleStarInfo[i][1], gLogic.allFightWinJLTitleStarInfo[i][2], 3, gLogic.allFightWinJLTitleStarInfo[i][5]*0.1f, 0F);
				}
			}
			drawResultUI_EffectAction(g);
		}
 }
