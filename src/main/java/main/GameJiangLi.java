/*
 * Shows a row of reward cards, marks the one the player is granted with a claim button, and
 * applies that reward when the button is touched. setToInfo must be called first to pick the card
 * group and centre it, and createImage loads the artwork. paint then sets the touch area that
 * keyAction checks. A claim adds the reward through gLogic, saves, and switches to the state given
 * to setToInfo; cleanImage recycles the images afterwards.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Util;

public class GameJiangLi implements GameData {

	protected String getJiangLiDate = "2000-01-01";
	protected byte getJiangeLiNum = -1;
	/** 左 上 宽 高。 */
	private int touchCheckArea[] = new int[4];
	/**
	 * cardName{ 技能 0：神圣之光，1：金币 500, 2：坚强之心, 3：钻石 100, 4：神之威力, 5：神药 6：灵神护体 }
	 * */
	private byte allTypeCardsInfo[][] = { { 0, 1, 2, 3, 4 },
			{ 2, 3, 4, 5, 6 } };
	private byte currentChoiceCard;
	private byte[] currentAllCards;
	private Image titleImage;
	private Image keyImage;
	private Image otherIcoImage[];
	private byte returnGameState;

	private String[] allCardsStr = new String[] { "第一天", "第二天", "第三天", "第四天",
			"第五天", "第六天", "第七天" };
	private final int backKuangH = 97 * 3;
	private final int backKuangW = 77 * 2;
	private final int keyW = 131;
	private final int keyH = 46;
	private final int cardsPaintY = 124;
	private final int cardsPaintJGX = 5;

	private byte currentTitleState;
	private int currentTitleStateLoop;
	private int cardsPaintX;
	private GameLogic gLogic;

	protected GameJiangLi(GameLogic logic) {
		gLogic = logic;
	}

	/**
	 * Groups are scanned in order and the scan stops at the first match, so card 2, 3 or 4 always
	 * shows the first group and only 5 or 6 selects the second. If no group holds the card,
	 * currentAllCards keeps its previous value.
	 */
	protected void setToInfo(byte choiceCard, byte returnState) {
		returnGameState = returnState;
		currentChoiceCard = choiceCard;
		boolean isOver = false;
		for (byte i = 0; i < allTypeCardsInfo.length; i++) {
			for (byte j = 0; j < allTypeCardsInfo[i].length; j++) {
				if (allTypeCardsInfo[i][j] == currentChoiceCard) {
					isOver = true;
					currentAllCards = allTypeCardsInfo[i];
					break;
				}
			}
			if (isOver)
				break;
		}
		setFirstCardPaintX();
	}

	protected void createImage() {
		if (titleImage == null)
			titleImage = Util.createImage("/menuJiangLi/titleWord.png");
		if (keyImage == null)
			keyImage = Util.createImage("/menuJiangLi/key.png");
		if (otherIcoImage == null)
			otherIcoImage = Util.createImages("/menuJiangLi/ico", 7);
	}

	protected void cleanImage() {
		if (titleImage != null) {
			titleImage.recycle();
			titleImage = null;
		}
		if (keyImage != null) {
			keyImage.recycle();
			keyImage = null;
		}
		if (otherIcoImage != null) {
			for (byte i = 0; i < otherIcoImage.length; i++) {
				if (otherIcoImage[i] != null) {
					otherIcoImage[i].recycle();
					otherIcoImage[i] = null;
				}
			}
			otherIcoImage = null;
		}
	}

	/**
	 * Only title state 0 accepts input; this class never assigns currentTitleState, so it stays at
	 * its default 0.
	 */
	protected void keyAction() {
		switch (currentTitleState) {
		case 0:
			cardsKeyAction();
			break;
		}
	}

	private void cardsKeyAction() {
		// The order is sound, reward, save, then state change, so the save stores the totals that
		// already include the reward.
		if (AllControl.IsTouchDown(touchCheckArea)) {
			gLogic.playSound((byte) 37);

			addJiangLiInfo(currentChoiceCard);
			gLogic.saveGame();
			gLogic.changeGameState(returnGameState);
		}
	}

	/**
	 * Skill rewards add 2 uses to one fightPlayerSkillNum slot; card 5 adds 10, 10, 5 and 1 to
	 * stored items 4 to 7.
	 */
	private void addJiangLiInfo(byte cardName) {
		switch (cardName) {
		case 0:// 神圣之光
			gLogic.fightPlayerSkillNum[0] += 2;
			break;
		case 1:// 金币
			gLogic.item.currentMoney += 500;
			break;
		case 2:// 坚强之心
			gLogic.fightPlayerSkillNum[4] += 2;
			break;
		case 3:// 钻石
			gLogic.item.currentDiamond += 100;
			break;
		case 4:// 神之威力
			gLogic.fightPlayerSkillNum[3] += 2;
			break;
		case 5:// 神药
			gLogic.item.currentItemContainer[4] += 10;
			gLogic.item.currentItemContainer[5] += 10;
			gLogic.item.currentItemContainer[6] += 5;
			gLogic.item.currentItemContainer[7] += 1;
			break;
		case 6:// 灵神护体
			gLogic.fightPlayerSkillNum[8] += 2;
			break;
		}
	}

	/**
	 * Centres the row on an 800-wide screen: five cards take 5 × 154 + 4 × 5 = 790, so the first
	 * card starts at x 5.
	 */
	private void setFirstCardPaintX() {
		cardsPaintX = (800 - (currentAllCards.length * backKuangW + (currentAllCards.length - 1)
				* cardsPaintJGX)) / 2;
	}

	protected void paint(Graphics g) {

		g.drawImage(titleImage, 400, 57 + 57, Graphics.BOTTOM | Graphics.HCENTER);
		// The y of 124 equals cardsPaintY.
		drawAllCard(g, cardsPaintX, 124);

	}

	private void drawAllCard(Graphics g, int x, int y) {
		for (byte i = 0; i < currentAllCards.length; i++) {
			drawOneCard(g, currentAllCards[i], i * (backKuangW + cardsPaintJGX)
					+ x, y);
		}
	}

	private void drawOneCard(Graphics g, byte cardName, int x, int y) {
		g.drawImage(gLogic.smsShop.backImage, x, y, Graphics.TOP | Graphics.LEFT);
		g.setFontSize(24);
		// The day label is chosen by the card name itself, so card 6 uses the seventh label
		// whatever its position in the row.
		gLogic.gCanvas.drawString(g, allCardsStr[cardName], x + 77, y + 20,
				Graphics.TOP | Graphics.HCENTER, 0, 0xffffff, 100, true);
		g.setFontSize(20);
		g.drawImage(otherIcoImage[cardName], x + 77, y + 145, Graphics.VCENTER
				| Graphics.HCENTER);
		if (cardName == currentChoiceCard) {
			// The button sits 11 in from the card's left edge and 8 above its bottom: y + 291 - 8
			// - 46 = y + 237.
			touchCheckArea[0] = x + 11;
			touchCheckArea[1] = y + backKuangH - 8 - keyH;
			touchCheckArea[2] = keyW;
			touchCheckArea[3] = keyH;
			g.drawImage(keyImage, touchCheckArea[0], touchCheckArea[1],
					Graphics.TOP | Graphics.LEFT);
		}

	}

}
