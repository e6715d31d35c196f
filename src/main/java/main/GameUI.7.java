package main;

import quadaRa.Graphics;
import quadaRa.Image;
import tool.GameInertia;
import tool.Util;

public class GameUI implements GameData {

	// 0无 1未开启 2等级不足 3金币不足 4钻石不足 5升级成功 6已最高级
	protected byte currentTitleState = 0;
	private int currentTitleStateLoop = 0;
	/********************************** JN 功能 ********************************/

	private int jnShowPaintX = 0;// 绘制的起始偏移坐标，精灵数据一页为700.在屏幕中绘制实际坐标为50
	private int jnShowPaintY = 0;// 绘制的起始纵向偏移坐标

	private byte currentCanChoiceJnPageIndex;// 当前可选的JN整页索引

	private byte currentNextJnLoop = 0;
	private final int jnNextY;// 转页图标的坐标

	private byte currentChoiceJnPageIndex = 0;// 当前选择的JN整页索引
	private byte currentChoiceJnPageXIndex = 0;// 当前选择的JN整页中的X索引
	private byte currentChoiceJnPageYIndex = 0;// 当前选择的JN整页中的Y索引

	private Image[] jnIcoImage = null;// 精灵头像
	private Image jnBackImage = null;// 精灵头像底框
	private Image rwNextImage = null;
	private Image back_newImage = null;
	private Image jnLeavelUpImage = null;// 可升级提示图标

	private byte[] tempArray;
	private int[] tempArray2;

	private int tempNeedNum = 0;
	private int tempNeedMoneyOrDiamond = 0;
	private byte tempJn = 0;
	private int tempJnDrawX = 0;
	private int tempJnDrawY = 0;
	private byte tempJnLeavel = 0;
	private byte tempNextJnLeavel = 0;

	private int tempReturnCurrentPaintX = 0;// 返回当前JN的坐标
	private int tempReturnCurrentPaintY = 0;// 返回当前JN的坐标

	private int tempMoveStep = 0;
	private byte tempChoiceGeniusID = 0;
	private String tempStr_geniusName1;
	private String tempStr_geniusName2;

	protected int uiTitleMessageX;
	private GameLogic gLogic;
	private GameInertia interfaceInertia;

	/**
	 * Upgrade flow, checked in this order: max level, then the SMS unlock for IDs 3, 4 and 5, then
	 * whether the upgrade is affordable. An unopened purchase (smsOpenState[19] == 0) leaves for
	 * the SMS screen without charging anything.
	 */
	private void goToJnOrder(byte GeniusID) {
		byte tempLeavel = gLogic.geniusData.getGeniusLeavel(GeniusID);
		if (gLogic.geniusData.isGeniusOver(GeniusID)) {
			currentTitleState = 6;
			currentTitleStateLoop = 0;
			return;
		}
		if (GeniusID == 4 || GeniusID == 5 || GeniusID == 3) {
			// 未开通时进入短信购买
			if (gLogic.smsOpenState[19] == 0) {
				gLogic.goToSms((byte) 19, gLogic.gameState,
						gLogic.gameState);
				return;
			}
		}
		if (gLogic.geniusData.getCurrentGeniusCanLeavel(GeniusID)) {
			tempNeedMoneyOrDiamond = gLogic.geniusData
					.getGeniusNeedMoneyOrDiamond(GeniusID, tempLeavel);
			// A cost type of 0 means gold; any other value means diamonds. The balance is floored
			// at 0 after the deduction.
			if (tempNeedMoneyOrDiamond == 0) {
				tempNeedNum = gLogic.geniusData.getGeniusNeedMoney(GeniusID,
						tempLeavel);
				gLogic.item.currentMoney -= tempNeedNum;
				if (gLogic.item.currentMoney < 0) {
					gLogic.item.currentMoney = 0;
				}
			} else {
				tempNeedNum = gLogic.geniusData.getGeniusNeedDiamond(GeniusID,
						tempLeavel);
				gLogic.item.currentDiamond -= tempNeedNum;
				if (gLogic.item.currentDiamond < 0) {
					gLogic.item.currentDiamond = 0;
				}
			}
			// The level is raised only after payment, and the success message is shown.
			gLogic.geniusData.allGeniusState[GeniusID] += 1;

			currentTitleState = 5;
			currentTitleStateLoop = 0;
		} else {
			// Only the first failing condition sets a message. If none match, currentTitleState
			// keeps its previous value.
			if (!gLogic.geniusData
					.getCurrentGeniusCanOpen(GeniusID, tempLeavel)) {
				currentTitleState = 2;
				currentTitleStateLoop = 0;
			} else if (gLogic.geniusData.getGeniusNeedMoneyOrDiamond(GeniusID,
					tempLeavel) == 0
					&& gLogic.item.currentMoney < gLogic.geniusData
							.getGeniusNeedMoney(GeniusID, tempLeavel)) {

				currentTitleState = 3;
				currentTitleStateLoop = 0;
			} else if (gLogic.geniusData.getGeniusNeedMoneyOrDiamond(GeniusID,
					tempLeavel) != 0
					&& gLogic.item.currentDiamond < gLogic.geniusData
							.getGeniusNeedDiamond(GeniusID, tempLeavel)) {

				currentTitleState = 4;
				currentTitleStateLoop = 0;
			}
		}
	}

	private void uiTitleJN_Update() {

		if (gLogic.geniusData.allGeniusPageInfo != null
				&& gLogic.geniusData.allGeniusPageInfo.length > 1) {
			// This resets every frame and only becomes a page index once a page is settled exactly
			// at the centre. Until then, paint hides the page-turn arrows.
			currentCanChoiceJnPageIndex = -1;
			if (interfaceInertia.isRun((byte) 0)) {
				currentNextJnLoop = 0;

				jnShowPaintX += interfaceInertia.getX((byte) 0);

				// 拖动越界最多偏移20
				if (jnShowPaintX > 20) {
					jnShowPaintX = 20;
					interfaceInertia.clear((byte) 0);
				} else if (jnShowPaintX + (50 + (gLogic.geniusData.allGeniusPageInfo.length - 1)
						* 750 + 700) < (750 - 20)) {
					jnShowPaintX = (750 - 20) - 50
							- (gLogic.geniusData.allGeniusPageInfo.length - 1)
							* 750 - 700;
					interfaceInertia.clear((byte) 0);
				}

			} else {
				// A page-turn request moves 150 per frame for |currentNextJnLoop| frames. A
				// positive count scrolls toward higher pages, a negative one toward lower pages.
				if (currentNextJnLoop != 0) {
					if (currentNextJnLoop > 0) {
						jnShowPaintX -= 150;
						currentNextJnLoop--;
					} else if (currentNextJnLoop < 0) {
						jnShowPaintX += 150;
						currentNextJnLoop++;
					}
				}

				// The content is past the left limit, so it springs back by Math.abs(20)/3 = 6 per
				// frame and stops at exactly 0.
				if (jnShowPaintX > 0) {
					currentNextJnLoop = 0;
					tempMoveStep = Math.abs(20) / 3;
					if (tempMoveStep <= 0) {
						tempMoveStep = 1;
					}
					jnShowPaintX -= tempMoveStep;
					if (jnShowPaintX < 0) {
						jnShowPaintX = 0;
					}
				} else if (jnShowPaintX
						+ (50 + (gLogic.geniusData.allGeniusPageInfo.length - 1)
								* 750 + 700) < (750)) {
					currentNextJnLoop = 0;
					tempMoveStep = Math.abs(20) / 3;
					if (tempMoveStep <= 0) {
						tempMoveStep = 1;
					}
					jnShowPaintX += tempMoveStep;
					if (jnShowPaintX
							+ (50 + (gLogic.geniusData.allGeniusPageInfo.length - 1)
									* 750 + 700) > 750) {
						jnShowPaintX = 700
								- (gLogic.geniusData.allGeniusPageInfo.length - 1)
								* 750 - 700;
					}
				} else if (currentNextJnLoop == 0) {
					tempArray = new byte[0];
					tempArray2 = new int[0];
					byte i;
					int tempX;
					int tempStartX;
					int tempEndX;
					int tempW;
					for (i = 0; i < gLogic.geniusData.allGeniusPageInfo.length; i++) {
						tempX = getCurrentJnPageDrawX(i);
						// The visible span is the page's [x, x+700] clipped to [50, 750]. A page
						// at x = 400 shows 750 - 400 = 350 wide.
						if (tempX <= 750 && tempX + 700 >= 50) {
							tempArray = Util.addByteToArray(i, tempArray);
							if (tempX > 50) {
								tempStartX = tempX;
							} else {
								tempStartX = 50;
							}
							if (tempX + 700 > 750) {
								tempEndX = 750;
							} else {
								tempEndX = tempX + 700;
							}
							tempW = Math.abs(tempStartX - tempEndX);
							tempArray2 = Util.addIntToArray(tempW, tempArray2);
						}
					}
					if (tempArray.length > 0 && tempArray2.length > 0) {
						byte tempMoveIndex = 0;
						int tempAreaW = 0;
						tempMoveIndex = 0;
						tempAreaW = tempArray2[tempMoveIndex];
						for (i = 1; i < tempArray2.length; i++) {
							if (tempAreaW < tempArray2[i]) {
								tempMoveIndex = i;
								tempAreaW = tempArray2[tempMoveIndex];
							}
						}
						byte tempCurrentCanChoicePage = tempArray[tempMoveIndex];
						// The viewport centre is 50 + 700/2 = 400. A page is settled when its own
						// centre, x + 350, equals 400.
						int interfacePageMidX = 50 + Math.abs(700) / 2;
						if (getCurrenJnPageDrawMinX(tempCurrentCanChoicePage) == interfacePageMidX) {
							currentCanChoiceJnPageIndex = tempCurrentCanChoicePage;
							currentNextJnLoop = 0;
						} else {

							// The page moves 70 per frame toward the centre. If that step crosses
							// the centre, it is placed exactly at it, so the next frame settles
							// it.
							int tempMoveXX = 70;
							if (getCurrenJnPageDrawMinX(tempCurrentCanChoicePage) > interfacePageMidX) {
								jnShowPaintX -= tempMoveXX;

								if (getCurrenJnPageDrawMinX(tempCurrentCanChoicePage) < interfacePageMidX) {
									setCurrentJnPageToOrder(tempCurrentCanChoicePage);
								}
							} else {
								jnShowPaintX += tempMoveXX;

								if (getCurrenJnPageDrawMinX(tempCurrentCanChoicePage) > interfacePageMidX) {
									setCurrentJnPageToOrder(tempCurrentCanChoicePage);
								}
							}
						}
					}
				}
			}
		}

		// States 1, 2, 5 and 6 clear themselves after 25 frames. States 3 and 4 have no timeout
		// here and stay until something else resets currentTitleState.
		switch (currentTitleState) {
		case 1:
		case 2:
		case 5:
		case 6:
			if (currentTitleStateLoop < 25) {
				currentTitleStateLoop++;
			} else {
				currentTitleState = 0;
				currentTitleStateLoop = 0;
			}
			return;
		default:
			break;
		}
	}

	/**
	 * Page n starts 750 after page n-1 and is 700 wide, leaving a 50 gap. The 50 offset puts page
	 * 0 at screen x 50 when both offsets are 0.
	 */
	private int getCurrentJnPageDrawX(byte page) {
		return uiTitleMessageX + jnShowPaintX + 50 + page * 750;
	}

	/**
	 * Despite the name, this returns the horizontal centre of the page (left edge + 350).
	 */
	private int getCurrenJnPageDrawMinX(byte page) {
		return getCurrentJnPageDrawX(page) + 350;
	}

	/**
	 * This places the page's left edge at uiTitleMessageX + 50, so with uiTitleMessageX at 0 its
	 * centre lands on 400. It also cancels any pending page turn.
	 */
	private void setCurrentJnPageToOrder(byte page) {
		jnShowPaintX = page * (-750);
		currentNextJnLoop = 0;
	}

	private void uiTitleJN_Paint(Graphics g) {
		int x1 = uiTitleMessageX;
		int y1 = jnShowPaintY + 162 + 15 + 20;
		int w1 = 800;
		int h1 = 413 - y1;
		gLogic.gCanvas.drawArgb(g, 0, 50, x1, y1, w1, h1);
		gLogic.gCanvas.drawArgb(g, 0, 20, x1 + w1 / 2 - 4, y1, w1 / 2 + 4, h1);
		drawJnDir(g, x1, y1, w1, h1);
		if (gLogic.geniusData.allGeniusPageInfo != null
				&& gLogic.geniusData.allGeniusPageInfo.length > 0) {
			int tempX;
			int tempY = jnShowPaintY;
			int tempW = 700;
			for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo.length; i++) {
				tempX = getCurrentJnPageDrawX(i);
				// Pages are culled against the full 800-wide screen, not the 50..750 snap
				// viewport.
				if (tempX <= 800 && tempX + tempW >= 0) {
					drawJnPage(g, i, tempX, tempY);
				}
			}
			// The arrows only appear once a page is settled. The left arrow shows when an earlier
			// page exists, the right arrow when a later one exists.
			if (gLogic.geniusData.allGeniusPageInfo.length > 1
					&& currentCanChoiceJnPageIndex >= 0) {
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255
						/ 100);
				if (currentCanChoiceJnPageIndex > 0) {
					g.drawImage(rwNextImage, 5, jnNextY, 6);
				}
				if (currentCanChoiceJnPageIndex < gLogic.geniusData.allGeniusPageInfo.length - 1) {
					g.drawImage(rwNextImage, 2, 800 - 5, jnNextY, 10);
				}
				g.setAlpha(255);
			}
		}
		// finish jn paint info ,then paint extra notice info
		switch (currentTitleState) {
		case 1:
			gLogic.gCanvas.drawCueString(g, "未开启！", (byte) -1, (byte) -1, false);
			break;
		case 2:
			gLogic.gCanvas.drawCueString(g, "等级不足！", (byte) -1, (byte) -1, false);
			break;
		case 3:
			gLogic.gCanvas.drawCueString(g, "金币不足！立即获得！", (byte) -1, (byte) -1, false);
			break;
		case 4:
			gLogic.gCanvas.drawCueString(g, "钻石不足！立即获得！", (byte) -1, (byte) -1, false);
			break;
		case 5:
			gLogic.gCanvas.drawCueString(g, "升级成功！", (byte) -1, (byte) -1, false);
			break;
		case 6:
			gLogic.gCanvas.drawCueString(g, "已经达到最高级！", (byte) -1, (byte) -1, false);
			break;
		default:
			break;
		}
	}

	private void drawJnPage(Graphics g, byte page, int x, int y) {
		if (page == currentCanChoiceJnPageIndex) {
			tempReturnCurrentPaintX = x;
			tempReturnCurrentPaintY = y;
		}
		// allGeniusPageInfo[page][row][col] holds a genius ID, or a negative value for an empty
		// slot. Cells are laid out 234 apart horizontally and 96 apart vertically.
		for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo[page].length; i++) {
			for (byte j = 0; j < gLogic.geniusData.allGeniusPageInfo[page][i].length; j++) {
				tempJn = (byte) gLogic.geniusData.allGeniusPageInfo[page][i][j];
				if (tempJn >= 0) {
					// jn存在时绘制
					tempJnDrawX = x + j * 234;
					tempJnDrawY = y + i * 96;
					drawOneJn(
							g,
							tempJn,
							tempJnDrawX,
							tempJnDrawY,
							currentChoiceJnPageIndex == page
									&& currentChoiceJnPageXIndex == j
									&& currentChoiceJnPageYIndex == i);
				}
			}
		}
	}

	private void drawOneJn(Graphics g, byte geniusID, int x, int y,
			boolean isChoice) {
		g.drawImage(jnBackImage, x, y, 20);
		// The selected cell's icon and level number blink. The alpha is reset before the name is
		// drawn, so the name never blinks.
		if (isChoice) {
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255
					/ 100);
		}
		tempJnLeavel = gLogic.geniusData.getGeniusLeavel(geniusID);
		// The next level is capped at the maximum, so at max level tempNextJnLeavel - 1 still
		// indexes the current level's data.
		tempNextJnLeavel = (byte) (tempJnLeavel + 1);
		if (tempNextJnLeavel > gLogic.geniusData.getGeniusMaxLeavel(geniusID)) {
			tempNextJnLeavel = (byte) gLogic.geniusData
					.getGeniusMaxLeavel(geniusID);
		}
		g.drawImage(jnIcoImage[geniusID], x, y, 20);
		gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, tempJnLeavel, x + 60,
				y + 65, 3);
		g.setAlpha(255);
		gLogic.gCanvas.drawString(g, gLogic.geniusData.getGeniusName(geniusID,
				(byte) (tempNextJnLeavel - 1)), x + 160, y + 28,
				3, 0, 0xffffff, 100, true);
		if (gLogic.geniusData.isGeniusOver(geniusID)) {
			g.setFontSize(16);
			gLogic.gCanvas.drawString(g, "已最高级!", x + 144, y + 63,
					3, 0, 0xff00, 100, true);
			g.setFontSize(20);
		} else {
			tempNeedMoneyOrDiamond = gLogic.geniusData
					.getGeniusNeedMoneyOrDiamond(geniusID,
							(byte) (tempNextJnLeavel - 1));
			if (tempNeedMoneyOrDiamond == 0) {
				tempNeedNum = gLogic.geniusData.getGeniusNeedMoney(geniusID,
						(byte) (tempNextJnLeavel - 1));// 绘制金币所需面板
				g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0],
						x + 100, y + 63, 3);
				gLogic.gCanvas.drawInterfaceNums(g,
						(byte) 0, tempNeedNum,
						x + 120, y + 63, 6);
			} else {
				tempNeedNum = gLogic.geniusData.getGeniusNeedDiamond(geniusID,
						(byte) (tempNextJnLeavel - 1));// 绘制钻石所需面板
				g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1],
						x + 100, y + 63, 3);
				gLogic.gCanvas.drawInterfaceNums(g,
						(byte) 0, tempNeedNum,
						x + 120, y + 63, 6);
			}
			if (gLogic.geniusData.getCurrentGeniusCanLeavel(geniusID)) {
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length]
						* 255 / 100);
				g.drawImage(jnLeavelUpImage, x + 200, y + 51,
						20);
				g.drawImage(back_newImage, x + 47, y + 2, 3, 0.8f, 0);
				g.setAlpha(255);
			}
		}
	}

	/**
	 * If the selection index is negative, out of range or on an empty slot, nothing is drawn. Only
	 * the page index is checked against its array length.
	 */
	private void drawJnDir(Graphics g, int x, int y, int w, int h) {
		if (currentChoiceJnPageIndex < 0
				|| currentChoiceJnPageIndex >= gLogic.geniusData.allGeniusPageInfo.length
				|| currentChoiceJnPageXIndex < 0
				|| currentChoiceJnPageYIndex < 0
				|| gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex] < 0) {
			return;
		}
		tempChoiceGeniusID = (byte) gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex];
		tempJnLeavel = gLogic.geniusData.getGeniusLeavel(tempChoiceGeniusID);
		tempNextJnLeavel = (byte) (tempJnLeavel + 1);
		if (tempNextJnLeavel > gLogic.geniusData.getGeniusMaxLeavel(tempChoiceGeniusID)) {

			tempNextJnLeavel = (byte) gLogic.geniusData
					.getGeniusMaxLeavel(tempChoiceGeniusID);
		}
		int w1 = w / 2;
		int w2 = w / 2;
		// At level 0 the left column shows "无" and no stats (index -1). Otherwise it compares
		// level-1 data with next-level data.
		if (tempJnLeavel <= 0) {
			drawOneJnDirInfoLeft(tempChoiceGeniusID, (byte) -1, (byte) (tempNextJnLeavel - 1), g, x, y, w1, h);
		} else {
			drawOneJnDirInfoLeft(tempChoiceGeniusID, (byte) (tempJnLeavel - 1),
					(byte) (tempNextJnLeavel - 1), g, x, y, w1, h);
		}
		drawOneJnDirInfoRight(tempChoiceGeniusID, (byte) (tempNextJnLeavel - 1),
				g, x + w - w2, y, w2, h);
	}

	private void drawOneJnDirInfoLeft(byte geniusID, byte leavel1,
			byte leavel2, Graphics g, int x, int y, int w, int h) {
		int nextImgW = 25;
		int nextImgH = 31;
		int titleJGY = 6;
		g.drawImage(rwNextImage, x + w / 2, (y + titleJGY) + nextImgH / 2,
				3, 0.5f, 180);
		if (leavel1 < 0) {
			tempStr_geniusName1 = "无";
		} else {
			tempStr_geniusName1 = gLogic.geniusData.getGeniusName(geniusID,
					leavel1);
		}
		tempStr_geniusName2 = gLogic.geniusData.getGeniusName(geniusID, leavel2);
		g.setFontSize(24);
		int word1W = g.stringWidth(tempStr_geniusName1);
		int wordH = g.getFontHeight();
		gLogic.gCanvas.drawString(g, tempStr_geniusName1, (x + w / 2)
				- nextImgW / 2 - 20, (y + titleJGY) + nextImgH / 2,
				10, 0, 0xffffff, 100, true);
		gLogic.gCanvas.drawString(g, tempStr_geniusName2, (x + w / 2) + nextImgW
				/ 2 + 20, (y + titleJGY) + nextImgH / 2, 6, 0, 0xffffff, 100, true);
		// The left stats block is right-aligned by subtracting the width of the first name at font
		// size 24.
		drawOneJnDirInfo(geniusID, leavel1, g, x + w / 2 - nextImgW / 2 - 20
				- word1W, y + wordH + titleJGY + 10);
		drawOneJnDirInfo(geniusID, leavel2, g, x + w / 2 + nextImgW / 2 + 20, y
				+ wordH + titleJGY + 10);
	}

	private void drawOneJnDirInfo(byte geniusID, byte leavel, Graphics g, int x,
			int y) {
		if (leavel < 0) {
			return;
		}
		int tempJGY = 5;
		g.setFontSize(20);
		gLogic.gCanvas.drawString(g,
				"攻击力:" + getUiGeniusAttack(geniusID, (byte) (leavel + 1)), x, y,
				20, 0, 0xffffff, 100, true);
		gLogic.gCanvas.drawString(g, "怒气消耗:"
				+ gLogic.geniusData.getSkillDander(geniusID, leavel), x, g.getFontHeight()
				+ y + tempJGY, 20, 0, 0xffffff, 100,
				true);
		gLogic.gCanvas.drawString(g, "CD时间:"
				+ (gLogic.geniusData.getSkillCDTime(geniusID, leavel) / 10)
				+ "秒", x, y + (g.getFontHeight() + tempJGY) * 2,
				20, 0, 0xffffff, 100, true);
		g.setFontSize(20);
	}

}
