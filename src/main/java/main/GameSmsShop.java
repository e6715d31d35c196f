/*
 * Runs an in-game shop screen as a title bar of three pages, each showing five purchase cards,
 * with a small prompt state machine in currentTitleState: 0 is idle and the other values show a
 * cue message. Cards are either adornment upgrades paid for in diamonds or SMS billing points
 * handed to gLogic.goToSms. setToSmsShop and createImage prepare the screen, then each frame calls
 * upDate, keyAction and paint. paint records the on-screen positions of titles and cards, and
 * keyAction rebuilds its touch rectangles from them, so at least one paint must run before touches
 * are hit-tested.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.GameInertia;
import tool.Util;

/**计费商店
 *
 */
public class GameSmsShop implements GameData{

	/**当前可以操作的状态*/
	private byte currentTitleState;
	/**当前可操作的状态循环*/
	private int currentTitleStateLoop;
	/**当前标题页*/
	private byte currentTitle;
	/**当前标题页的全部卡牌*/
	private byte[] currentTitleAllCards;
	/**记录返回状态*/
	private byte returnGameState;
	/**是否在游戏内display界面*/
	private boolean isInGameUI;
	/**当前显示的所有标题页*/
	private byte[] currentAllTitles = {0,1,2};
	/**触摸检测区域*/
	private int[] touchCheckArea = new int[4];
	/**单个标题页上的全部卡牌*/
	private byte[][] allTitleCardsInfo ={
			{0,1,2,3,4},
			{5,6,7,8,9},
			{10,11,12,13,14}};
	/**卡牌类型，计费点*/
	private byte CARD_TYPE_计费点 = 0;
	/**卡牌类型，饰品*/
	private byte CARD_TYPE_饰品 = 1;
	/**全部卡牌信息
	 * [0]为计费点，[1]为短信计费点id,[2]为金币数量,[3]为显示ico的下标;
	 * [0]为饰品，,[1]为饰品类型,[2]暂时不用.[3]暂时不用*/
	private int[][] allCardsInfo ={
			{CARD_TYPE_计费点,2,0,0},
			{CARD_TYPE_计费点,3,0,1},
			{CARD_TYPE_计费点,4,0,2},
			{CARD_TYPE_计费点,5,0,3},
			{CARD_TYPE_计费点,18,0,4},
			{CARD_TYPE_饰品,0,0,0},
			{CARD_TYPE_饰品,1,0,0},
			{CARD_TYPE_饰品,2,0,0},
			{CARD_TYPE_饰品,3,0,0},
			{CARD_TYPE_饰品,4,0,0},
			{CARD_TYPE_计费点,6,0,5},
			{CARD_TYPE_计费点,7,0,6},
			{CARD_TYPE_计费点,17,0,7},
			{CARD_TYPE_计费点,19,0,8},
			{CARD_TYPE_计费点,20,0,9},
			
	};
	/**说明性字符串，前面的是快捷购买字符串，后面的是说明性字符串*/
	private String[][] allCardsStr ={
			{"钻石","买800钻石就送【千里炮×1】"},
			{"钻石","买3000钻石就送【千里炮×2】"},
			{"钻石","买9000钻石就送【神威如狱×5】"},
			{"钻石","买3万钻石就送【神威如狱×10】"},
			{"金币","买50万金币就送【神威如狱×5】"},
			{"",""},{"",""},
			{"",""},{"",""},{"",""},
			{"大量矿石","购买获得铁锭1000个,钢锭1000个,和钢锭500个,神铁锭100个,玛瑙100个,碧晶石100个,黄玉50个,圣水10个。"},
			{"大量稀有矿石","购买获得铁锭5000个,钢锭5000个,和钢锭5000个,神铁锭5000个,玛瑙1500个,碧晶石1500个,黄玉1500个,圣水1500个。"},
			{"隐藏主角","激活隐藏主角就送【神威如狱×5】"},
			{"逆天礼包","买逆天礼包就送【10万金币+1000钻石】"},
			{"超值","8种技能使用次数*3"},
	};
	/**导航图片上按钮的位置和大小*/
	private int[][] smsDirImageBottonPosition ={
			{247,281,140,70},
			{377,267,200,90},
	};
	/**导航图片*/
	protected Image[] smsDirImage;
	/**卡牌背景图片*/
	protected Image backImage;
	/**快捷购买图片*/
	private Image quickSaleImage;
	/**标题图片*/
	private Image[] titleImage;
	/**标签按钮图片*/
	private Image[] keyImage;
	/**装备图片*/
	private Image[][] spIcoImage;
	/**其他图片*/
	private Image[] otherIcoImage;
	/**标题高*/
	private final int titleH =43;
	/**标题宽*/
	private final int titleW =136;
	/**显示框高*/
	private final int backKuangH =291;
	/**显示框宽*/
	private final int backKuangW =154;
	/**标签按钮宽*/
	private final int keyW =131;
	/**标签按钮高*/
	private final int keyH =46;
	/**导航按钮触摸区域*/
	protected int[][] smsDirBottonTouchArea;
	/**当前标题页绘制的x坐标*/
	private int smsShopPaintTitleX;
	/**当前需要标题页的卡牌绘制的x坐标*/
	private int smsShopPaintX;
	/**当前需要绘制的标题页y坐标*/
	private final int smsShopPaintTitleY =65;
	/**当前需要绘制的标题页间隔*/
	private final int smsShopPaintTitleJGX =35;
	/**当前需要绘制的卡牌y坐标*/
	private final int smsShopPaintY =118;
	/**当前需要绘制的卡牌间隔*/
	private final int smsShopPaintJGX =5;
	/**当前标题坐标*/
	private int returnTitleX,returnTitleY;
	/**当前卡牌坐标*/
	private int returnAllCardX,returnAllCardY;

	/**主类控制*/
	private GameLogic gLogic;
	/**是否可以拖动*/
	private boolean currentCanMove;
	/**惯性*/
	private GameInertia interfaceInertia;
	/**卡牌描述的循环进度*/
	private int[] allCardDirLoop;
	/**返回按钮绘制区域*/
	private int[] backBottonBackDrawArea=
		{23,6,44,45};
	/**返回按钮触摸区域*/
	protected int[] backBottonBackTouchArea=
		new int[]{
		backBottonBackDrawArea[0]-10,
		backBottonBackDrawArea[1]-10,
		backBottonBackDrawArea[2]+20,
		backBottonBackDrawArea[3]+20};
	
	/**
	 * Scratch fields shared by the name, message, icon, bonus and purchase methods; each method
	 * writes them before reading, so no value is carried from one call to the next.
	 */
	private String tempStr;
	private byte tempAdornmentType;
	private byte tempNextName;
	private byte tempAddInfoNameType;
	private  String tempAddInfoStr;
	
	/**构造*/
	protected GameSmsShop(GameLogic gameLogic){
		gLogic = gameLogic;
		interfaceInertia = new GameInertia();
		// One scroll offset per card in allCardsInfo (15 entries), indexed by card id rather than
		// by position on the page.
		allCardDirLoop = new int[allCardsInfo.length];
	}

	/**根据卡牌获取卡牌名称*/
	private String getCardTitleStr(byte titleID){
		tempStr = "";
		// For adornment cards the title is the name of the next level, clamped to the top level.
		// For example, with a maximum count of 5 and current level 4, next becomes 5 and is
		// clamped to 4, so a maxed adornment keeps showing its own name.
		if(allCardsInfo[titleID][0] ==CARD_TYPE_饰品){	
			tempAdornmentType = (byte) allCardsInfo[titleID][1];
			tempNextName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			tempNextName++;
			if(tempNextName>=gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)){
				tempNextName = (byte)(gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)-1);
			}
			tempStr = gLogic.adornment.getAdornmentNameStr(tempAdornmentType, tempNextName);
		}else{
			tempStr = allCardsStr[titleID][0];
		}
		return tempStr;
	}
	
	/**根据卡牌获取卡牌说明*/
	private String getCardMessageStr(byte titleID){
		tempStr = "";
		if(allCardsInfo[titleID][0] ==CARD_TYPE_饰品){	
			tempAdornmentType = (byte) allCardsInfo[titleID][1];
			tempNextName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			tempNextName++;
			if(tempNextName>=gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)){
				tempNextName = (byte)(gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)-1);
			}
			// Uses the same next-level clamp as getCardTitleStr, so the price shown belongs to the
			// level the title names.
			tempStr = "花费"+gLogic.adornment.getAdornmentNeedDiamond(tempAdornmentType, tempNextName)+"钻石";
		}else{
			tempStr = allCardsStr[titleID][1];
		}
		return tempStr;
	}
	
	
	
	/**设置对应到相应界面*/
	protected void setToSmsShop(boolean isInGameUI , byte returnState){
		this.isInGameUI = isInGameUI;
		returnGameState = returnState;
		// The title row x must be computed before goToTitle, because paint reads it and the card x
		// is set there. The shop always opens on the first title page.
		setSmsShopTitlePaintX();
		goToTitle(currentAllTitles[0]);
	}
	
	/**前往对用标题*/
	protected void goToTitle(byte titleID){
		currentTitle = titleID;
		currentTitleAllCards = (allTitleCardsInfo[currentTitle]);
		setSmsShopPaintX();
		
		// Switching pages drops any pending cue message and resets inertia, so a prompt from the
		// old page never shows over the new one.
		currentTitleState = 0;
		currentTitleStateLoop =0;
		
		interfaceInertia.clear((byte)0);
		
		// Resets every card's scroll offset, not only those on the new page, so descriptions
		// restart from one font height.
		if(allCardDirLoop!=null&&allCardDirLoop.length>0){
			for(byte i=0;i<allCardDirLoop.length;i++){
				allCardDirLoop[i] = gLogic.gCanvas.bg.getFontHeight();
			}
		}
	}
	
	/**创建全部图片*/
	protected void createImage(){
		if(smsDirImage==null){
			// Loads images only once. Each navigation button's touch rectangle is its offset
			// inside an image centred on an 800x480 screen.
			smsDirImage = Util.createImages("/smsShop/smsDir", smsDirImageBottonPosition.length);
			smsDirBottonTouchArea = new int[smsDirImage.length][4];
			for(byte i=0;i<smsDirBottonTouchArea.length;i++){
				smsDirBottonTouchArea[i][2] = smsDirImageBottonPosition[i][2];
				smsDirBottonTouchArea[i][3] = smsDirImageBottonPosition[i][3];
				// For example, a 600-wide image gives (800-600)/2+247 = 347 for the first button.
				smsDirBottonTouchArea[i][0] = (800-smsDirImage[i].getWidth())/2+smsDirImageBottonPosition[i][0];
				smsDirBottonTouchArea[i][1] = (480-smsDirImage[i].getHeight())/2+smsDirImageBottonPosition[i][1];
			}
		}
		if(backImage==null){
			backImage =Util.createImage("/smsShop/back.png");
		}
		if(quickSaleImage==null){
			quickSaleImage =Util.createImage("/smsShop/quickSale.png");
		}
		if(titleImage==null){
			titleImage = Util.createImages("/smsShop/title", 3);
		}
		if(keyImage==null){
			keyImage = Util.createImages("/smsShop/key", 3);
		}
		if(spIcoImage==null){
			// One icon strip per adornment type, holding one image for each level up to
			// getAdornmentMaxNum, so spIcoImage[type][level] matches the levels used by
			// drawCardIco.
			spIcoImage = new Image[gLogic.adornment.allAdornmentContainer.length][];
			for(byte i=0;i<spIcoImage.length;i++){
				if(spIcoImage[i]==null){
					spIcoImage[i] = Util.createImages("/smsShop/ico/spIco/"+i, gLogic.adornment.getAdornmentMaxNum(i));
				}
			}
		}
		if(otherIcoImage==null){
			// Ten icons cover the values 0 to 9 in column [3] of the billing cards.
			otherIcoImage = Util.createImages("/smsShop/ico/otherIco", 10);
		}
	
	}
	
	/**返回返回按钮是否可用*/
	protected boolean cankeyBackBotton(){
		// Back is accepted only while idle, so a cue message must be dismissed first.
		return (currentTitleState==0);
	}
	
	/**处理事件*/
	protected void keyAction(){
		// State 0 handles normal touches. States 1, 2, 5 and 6 are timed cues that a touch can
		// close only after 5 frames. States 3 and 4 wait for a touch and then open a billing
		// point.
		switch(currentTitleState){
		case 0:
			// The back button exists only outside the in-game UI. Title hits take priority, and
			// cards are checked only when no title was touched.
			if(!isInGameUI&&AllControl.IsTouchDown(backBottonBackTouchArea)){
				gLogic.playSound((byte)38);
				gLogic.changeGameState(returnGameState);
			}else if(!titleTouchKeyAction()){
				cardTouchKeyAction();
			}
			break;
		case 1:
		case 2:
		case 5:
		case 6:
			// The 5-frame guard keeps the same touch that opened the cue from closing it at once;
			// upDate clears it by itself at 25 frames.
			if(currentTitleStateLoop>=5){
				if(AllControl.IsTouchDown()){
					gLogic.playSound((byte)38);
					currentTitleState = 0;
					currentTitleStateLoop =0;
				}
			}
			break;
		case 3:
		case 4:
			// The state is cleared before goToSms, so the shop is idle when control comes back
			// from the billing screen.
			if(AllControl.IsTouchDown()){
				gLogic.playSound((byte)37);
				if(currentTitleState ==3){
					currentTitleState = 0;
					currentTitleStateLoop =0;
					gLogic.goToSms((byte)18, gLogic.gameState, gLogic.gameState);
				}else if(currentTitleState ==4){
					currentTitleState = 0;
					currentTitleStateLoop =0;
					gLogic.goToSms((byte)5, gLogic.gameState, gLogic.gameState);
				}
			}
			break;
		}
	}
	
	/**
	 * Hit-tests the unscaled title rectangles at the spacing drawAllTitle uses; touching the page
	 * already selected only plays the sound.
	 */
	private boolean titleTouchKeyAction(){
	
		if(AllControl.IsTouchDown()){
			for(byte i=0;i<currentAllTitles.length;i++){
				// With x = 161 from setSmsShopTitlePaintX, the titles start at 161, 332 and 503,
				// each 136x43.
				touchCheckArea[0] = returnTitleX+i*(titleW+smsShopPaintTitleJGX);
				touchCheckArea[1] = returnTitleY;
				touchCheckArea[2] = titleW;		
				touchCheckArea[3] = titleH;
				if(AllControl.IsTouchDown(touchCheckArea)){
					gLogic.playSound((byte)37);
					if(currentTitle != currentAllTitles[i]){
						goToTitle(currentAllTitles[i]);
					}
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Only the buy button at the foot of each card is a touch target, not the whole card.
	 */
	private boolean cardTouchKeyAction() {
		if (AllControl.IsTouchDown()) {
			for (byte i = 0; i < currentTitleAllCards.length; i++) {
				// Matches where drawOneCard draws keyImage[0]: 11 px in, with a top edge of
				// y+291-8-46 = y+237, size 131x46.
				touchCheckArea[0] = returnAllCardX + i * (backKuangW + smsShopPaintJGX)+11;
				touchCheckArea[1] = returnAllCardY + backKuangH-8-keyH;
				touchCheckArea[2] = keyW;
				touchCheckArea[3] = keyH;
				if (AllControl.IsTouchDown(touchCheckArea)) {
					gLogic.playSound((byte) 37);
				    goToCardOrder(currentTitleAllCards[i]);
					return true;
				}
			}
		}
		return false;
	}
	
	/**前往购买**/
	private void goToCardOrder(byte cardID){

		// Adornment cards spend diamonds directly; billing cards go to SMS unless they are
		// one-time points already opened.
		if(allCardsInfo[cardID][0] ==CARD_TYPE_饰品){
			
			tempAdornmentType = (byte) allCardsInfo[cardID][1];
			
			if(gLogic.adornment.getAdornmentIsMax(tempAdornmentType)){
				//已经到最高级
				 currentTitleState = 1;
			     currentTitleStateLoop =0;
			} else{
				// The next level is current+1 with no clamp here, because the max-level case was
				// already taken above.
				tempNextName = (byte) (gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType)+1);
				int needDiamond = gLogic.adornment.getAdornmentNeedDiamond(tempAdornmentType, tempNextName);
				if(gLogic.item.currentDiamond>=needDiamond){
					//钻石足够，购买装备
					gLogic.item.currentDiamond -=needDiamond;
					// After the >= check the balance cannot go below zero; the clamp only holds
					// that range.
					if(gLogic.item.currentDiamond<0){
						gLogic.item.currentDiamond = 0;
					}
					// Writing the next level into the container is the purchase itself, and the
					// player's stats are refreshed only when a player exists.
					gLogic.adornment.allAdornmentContainer[tempAdornmentType] = tempNextName;
					if(gLogic.role.player !=null){
						gLogic.role.upDataPlayerInfo();
					}
					currentTitleState = 2;
				    currentTitleStateLoop =0;
				}else{
					//钻石不足，购买钻石
					 currentTitleState = 4;
				     currentTitleStateLoop =0;
				}
			}
		}else
		if(allCardsInfo[cardID][0] ==CARD_TYPE_计费点){
			// A one-time billing point with a nonzero open state shows "already bought" (state 6);
			// in every other case its id goes to goToSms.
			if(gLogic.isOnceTimeOpenSms((byte)allCardsInfo[cardID][1])&&
					gLogic.smsOpenState[allCardsInfo[cardID][1]]!=0){
		         //已经打开了，不需要再次打开
			      currentTitleState = 6;
			      currentTitleStateLoop =0;
		    }else{
		    	//还没开启，则开启
			    gLogic.goToSms((byte)allCardsInfo[cardID][1], gLogic.gameState, gLogic.gameState);
		    }  
		}
		
	}
	
	/**状态循环*/
	protected void upDate(){
		if(interfaceInertia!=null){
			interfaceInertia.upDate();
		}
		switch(currentTitleState){
		case 1:
		case 2:
		case 5:
		case 6:
			 // Timed cues last 25 frames and then fall back to idle.
			 if(currentTitleStateLoop<25){
				 currentTitleStateLoop++;
			 }else{
				 currentTitleState =0;
				 currentTitleStateLoop =0;
			 }
		  break;
		}
	}
	
	/**设置SMS标题x坐标*/
	private void setSmsShopTitlePaintX(){
		// With 3 titles of width 136 and a gap of 35: (800-(408+70))/2 = 161.
		smsShopPaintTitleX = (800-(currentAllTitles.length*
				titleW+(currentAllTitles.length-1)*smsShopPaintTitleJGX))/2;
	}
	
	/**设置SMS当前显示x坐标*/
	private void setSmsShopPaintX(){
		// With 5 cards of width 154 and a gap of 5: (800-(770+20))/2 = 5. The x is clamped to 0,
		// and dragging is enabled only when the row is wider than 800.
		smsShopPaintX = (800-(currentTitleAllCards.length*
				backKuangW+(currentTitleAllCards.length-1)*smsShopPaintJGX))/2;
		if(smsShopPaintX<0){
			smsShopPaintX =0;
			currentCanMove = true;
		}else{
			currentCanMove =false;
		}
	}
	
	/**
	 * Inside the in-game UI, everything shifts by the UI's message x offset; the back button does
	 * not, since it draws at fixed coordinates.
	 */
	private int getX(int x){
		return isInGameUI?gLogic.ui.uiTitleMessageX+x:x;
	}
	
	/**绘制*/
	protected void paint(Graphics g){
		drawAllTitle(g,getX(smsShopPaintTitleX),smsShopPaintTitleY);
		drawAllCard(g,getX(smsShopPaintX),smsShopPaintY);
		drawBackBotton(g);
		// Cues draw last so they sit over the titles and cards.
		if(currentTitleState !=0){
			switch(currentTitleState){
			case 1:
				gLogic.gCanvas.drawCueString(g, "已经到最高级！", (byte)-1, (byte)-1,false);
				break;
			case 2:
				gLogic.gCanvas.drawCueString(g, "获得并装备成功！", (byte)-1, (byte)-1,false);
				break;
			case 3:
				gLogic.gCanvas.drawCueString(g, "金币不足！立即获得！", (byte)-1, (byte)-1,false);
				break;
			case 4:
				gLogic.gCanvas.drawCueString(g, "钻石不足！立即获得！", (byte)-1, (byte)-1,false);
				break;
			case 5:
				gLogic.gCanvas.drawCueString(g, "超值金币兑换成功！", (byte)-1, (byte)-1,false);
				break;
			case 6:
				gLogic.gCanvas.drawCueString(g, "已经购买！", (byte)-1, (byte)-1,false);
				break;
			}
		}
	}
	
	/**绘制返回按钮*/
	private void drawBackBotton(Graphics g){
		if(!isInGameUI){
			g.drawImage(keyImage[2], backBottonBackDrawArea[0],
					backBottonBackDrawArea[1], 20);
		}
	}
	
	/**
	 * The selected title is drawn at 1.2x scale around its centre, x+i*171+68. Storing x and y
	 * lets the touch code reuse this layout.
	 */
	private void drawAllTitle(Graphics g,int x,int y){
		for(byte i=0;i<currentAllTitles.length;i++){
			// 选中的标题放大绘制
			g.drawImage(titleImage[currentAllTitles[i]], x+i*(titleW+smsShopPaintTitleJGX)+titleW/2, y+titleH/2, 3,
					currentTitle == currentAllTitles[i]?1.2f:1f,0f);
		}
		returnTitleX = x;
		returnTitleY = y;
	}
	
	/**
	 * Stores the row origin for cardTouchKeyAction. Card i starts at x+i*159.
	 */
	private void drawAllCard(Graphics g,int x,int y){
		for(byte i=0;i<currentTitleAllCards.length;i++){
			drawOneCard(g, currentTitleAllCards[i],
					x+i*(backKuangW+smsShopPaintJGX), y);
		}
		returnAllCardX = x;
		returnAllCardY =y;
	}
	
	private void drawOneCard(Graphics g,final byte cardID,int x,int y){
		g.drawImage(backImage, x, y, 20);
		drawCardIco(g, cardID, x, y);
		// 77 is half of the 154-px card width, so names and icons are centred on the card.
		gLogic.gCanvas.drawString(g, getCardTitleStr(cardID), x+77, y+10, 17,0xffec86,0x512b22,100,true);
		g.setFontSize(16);
		
		if(allCardsInfo[cardID][0] ==CARD_TYPE_计费点){		
		    // The description box is 15 px in from each side, giving w1 = 154-30 = 124. It runs
		    // from y+160 down to the top of the buy button at y+237, so h1 = 77.
		    int x1 = x+15;
		    int w1=backKuangW-(x1-x)*2;
		    int y1 = y+145+15;
		    int h1 = y+backKuangH-8-keyH-y1;
		    g.setClip(x1,y1, w1, h1);
		    int[] tempH = gLogic.gCanvas.getDrawMessH(g, getCardMessageStr(cardID), w1);
		    // 描述能完整显示时不滚动
		    if(g.getFontHeight()*tempH[0]+(tempH[0]-1)*2<h1){
		    	allCardDirLoop[cardID] = h1;
		    }
		    // Text is drawn at y1+h1-offset, so as the offset grows by 4 each frame the text rises
		    // from the bottom of the clipped box.
		    int strh = gLogic.gCanvas.drawMess(g, getCardMessageStr(cardID), x1, y1+h1-allCardDirLoop[cardID], w1, 0x043b8e, 0xe9f79d, 100);
		    // Once the whole block has scrolled past the top, the offset restarts at h1/3, about
		    // 25 px, so the text starts a third of the way up the box.
		    if(allCardDirLoop[cardID]>g.getFontHeight()*strh+(strh-1)*2+h1){
		    	allCardDirLoop[cardID] = h1*1/3;
		    }else{
		    	allCardDirLoop[cardID] +=4;
		    }
		    x1 =480;
		    // x1 is reused to restore the full 800x480 clip before the remaining drawing.
		    g.setClip(0, 0, 800, x1);
		}else{
			// Adornment cards show their price line centred 80 px above the card bottom, with no
			// scrolling.
			gLogic.gCanvas.drawString(g, getCardMessageStr(cardID), x+77, y+backKuangH-80, 33,0x043b8e,0xe9f79d,100,true);
		}
		g.setFontSize(20);
	
		drawCardAdornmentInfo(g, cardID, x, y);
		g.drawImage(keyImage[0], x+11, y+backKuangH-8-keyH, 20);
	}
	
	/**
	 * Lists each bonus of the next adornment level, one line every fontHeight+3 px from y+65,
	 * adding a percent sign when the 加成单位 entry for that bonus type is nonzero.
	 */
	private void drawCardAdornmentInfo(Graphics g,final byte cardID,int x,int y){
		if(allCardsInfo[cardID][0] ==CARD_TYPE_饰品){	
			tempAdornmentType = (byte) allCardsInfo[cardID][1];
			tempNextName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			tempNextName++;
			if(tempNextName>=gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)){
				tempNextName = (byte)(gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)
						-1);
			}
			g.setFontSize(16);
			for(byte i=0;i<gLogic.adornment.allAddInfoType[tempAdornmentType].length;i++){ 
				tempAddInfoNameType = gLogic.adornment.allAddInfoType[tempAdornmentType][i];
				if(加成单位[tempAddInfoNameType] == 0){
					tempAddInfoStr = "+"+gLogic.adornment.getAdornmentAddInfo(tempAdornmentType, tempNextName, tempAddInfoNameType);
				}else{
					tempAddInfoStr ="+"+gLogic.adornment.getAdornmentAddInfo(tempAdornmentType, tempNextName, tempAddInfoNameType)+"%";
				}
				gLogic.gCanvas.drawString(g,加成名称[tempAddInfoNameType]+tempAddInfoStr,
						x+77, (g.getFontHeight()+3)*i+(y+65), 17,0xffec86,0x00ff00,100,false);
			}
			g.setFontSize(20);
		}
	}
	
	/**
	 * Adornment icons use the clamped next level at y+145; other cards use the icon index in
	 * column [3] at y+97. The same cue image is overlaid on maxed adornments and on opened
	 * one-time billing points.
	 */
	private void drawCardIco(Graphics g,final byte cardID,int x,int y){
		if(allCardsInfo[cardID][0] ==CARD_TYPE_饰品){	
			tempAdornmentType = (byte) allCardsInfo[cardID][1];
			tempNextName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			tempNextName++;
			if(tempNextName>=gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)){
				tempNextName = (byte)(gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)-1);
			}
			g.drawImage(spIcoImage[tempAdornmentType][tempNextName], x+77, y+145, 3);
			if(gLogic.adornment.getAdornmentIsMax(tempAdornmentType)){
				g.drawImage(gLogic.gCanvas.cueBottonImage[0], x+77, y+145, 3);
			}
		}else{
			g.drawImage(otherIcoImage[allCardsInfo[cardID][3]], x+77, y+97, 3);
			if(allCardsInfo[cardID][0] ==CARD_TYPE_计费点&&
					gLogic.isOnceTimeOpenSms((byte)allCardsInfo[cardID][1])&&
					gLogic.smsOpenState[allCardsInfo[cardID][1]]!=0){
				g.drawImage(gLogic.gCanvas.cueBottonImage[0], x+77, y+97, 3);
			}
		}
	}

}
