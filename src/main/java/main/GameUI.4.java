package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.GameInertia;
import tool.Util;

public class GameUI implements GameData {
	private byte tempChoiceWeaponKeyName;

	private int tempMoveStep;

	protected int uiTitleMessageX;

	private boolean tempIsGet;
	private boolean tempIsOpen;
	private int weaponKeyBackW;
	private int weaponKeyBackH;
	private int weaponKeyBackPX;
	private int weaponKeyBackPY;

	private int wqTitleW;
	private int wqTitleH;
	private int wqShowTitleX1;
	private int wqShowTitleX2;

	private int wqShowTitlePaintY;

	private int[] tempArray2;
	private byte tempWeaponName;
	private byte tempAddInfoNameType;
	private String tempAddInfoStr;

	private byte[] currentChoiceWeapons;
	private int wqDirMaxNum_X;
	private int wqDirMaxNum_Y;
	private GameLogic gLogic;
	private GameInertia interfaceInertia;


	/**
	 * Sets the action for one weapon card and handles a touch on it. The key kind is -1 (no key),
	 * 1 (equip), 2 (build, opens title 7) or 3 (already equipped). State 2 in the weapon state
	 * arrays means owned and 1 means unlocked early.
	 */
	private void choiceWeaponGoTo(byte index) {
		tempChoiceWeaponKeyName = -1;
		tempWeaponName = currentChoiceWeapons[index];
		tempIsGet = false;
		tempIsOpen = false;
		if (isInDaoChoice) {
			if (gLogic.weaponData.allDWeaponsState[tempWeaponName] == 2) {
				tempIsGet = true;
			}
		} else {
			if (gLogic.weaponData.allFWeaponsState[tempWeaponName] == 2) {
				tempIsGet = true;
			}
		}
		if (tempIsGet) {
			if (isInDaoChoice) {
				if (gLogic.weaponData.currentDWeapon == tempWeaponName) {
					tempChoiceWeaponKeyName = 3;
				} else {
					tempChoiceWeaponKeyName = 1;
				}
			} else {
				if (gLogic.weaponData.currentFWeapon == tempWeaponName) {
					tempChoiceWeaponKeyName = 3;
				} else {
					tempChoiceWeaponKeyName = 1;
				}
			}
		} else {
			// A weapon that is not owned counts as open once the player level in playerInfo[0]
			// reaches its opening level, or when it was unlocked early with diamonds (state 1).
			if (gLogic.playerInfo[0] >= gLogic.weaponData.getWeaponOpenPlayerLeavel(tempWeaponName, isInDaoChoice)) {
				tempIsOpen = true;
			} else if (isInDaoChoice) {
				if (gLogic.weaponData.allDWeaponsState[tempWeaponName] == 1) {
					tempIsOpen = true;
				}
			} else {
				if (gLogic.weaponData.allFWeaponsState[tempWeaponName] == 1) {
					tempIsOpen = true;
				}
			}

			if (tempIsOpen) {
				tempChoiceWeaponKeyName = 2;
			}
		}

		// When a key is shown, only the key rectangle takes the touch. The whole card takes it
		// only when the weapon is neither owned nor open.
		if (tempChoiceWeaponKeyName >= 0) {
			if (AllControl.IsTouchDown(new int[] {
					getCurrentChoiceWeaponDrawX(index) + weaponKeyBackPX - weaponKeyBackW / 2,
							wqChoicePaintY + weaponKeyBackPY - weaponKeyBackH / 2, weaponKeyBackW, weaponKeyBackH })) {
				switch (tempChoiceWeaponKeyName) {
				case 1:
					if (isInDaoChoice) {
						gLogic.weaponData.currentDWeapon = tempWeaponName;
					} else {
						gLogic.weaponData.currentFWeapon = tempWeaponName;
					}
					currentTitleState = 2;
					currentTitleStateLoop = 0;

					// fightPlayerWeaponInfo holds [0] the F weapon, [1] the D weapon, [2] the
					// weapon in hand and [3] a flag that is 1 when the D weapon is in hand. It is
					// rebuilt from weaponData after an equip, so both slots stay in step.
					gLogic.fightPlayerWeaponInfo[0] = gLogic.weaponData.currentFWeapon;
					gLogic.fightPlayerWeaponInfo[1] = gLogic.weaponData.currentDWeapon;
					if(isInDaoChoice)
					{
						gLogic.fightPlayerWeaponInfo[3] = 1;
						gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
					}
					else
					{
						gLogic.fightPlayerWeaponInfo[3] = 0;
						gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];						
					}
					// When player 2 is in use, the D weapon is always the one in hand, whichever
					// list was just edited.
					if(gLogic.currentUseingPlayer2)
					{
						gLogic.fightPlayerWeaponInfo[3] = 1;
						gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
					}
					break;
				case 2:
					changeTitle((byte) 7);
					break;
				
				case 3:
					currentTitleState = 1;
					currentTitleStateLoop = 0;
					break;
				}
			}

		} else if (!tempIsOpen) {
			// Touching a locked weapon card buys an early unlock with diamonds
			if (AllControl.IsTouchDown(new int[] { getCurrentChoiceWeaponDrawX(index), wqChoicePaintY, 288, 173 })) {
				// The diamond price depends on the current player level as well as on the weapon.
				int needDiamond = gLogic.weaponData.getWeaponBuildOnceDiamond(gLogic.playerInfo[0], tempWeaponName,
						isInDaoChoice);
				if (gLogic.item.currentDiamond >= needDiamond) {
					gLogic.item.currentDiamond -= needDiamond;
					// This clamp is only a guard. The balance was checked against the price above,
					// so it cannot go below zero here.
					if (gLogic.item.currentDiamond < 0) {
						gLogic.item.currentDiamond = 0;
					}
					currentTitleState = 4;
					currentTitleStateLoop = 0;	
					if (isInDaoChoice) {
						// Setting state 1 lets the next frame show the build key (kind 2) for this
						// card, since the open check accepts state 1.
						gLogic.weaponData.allDWeaponsState[tempWeaponName] = 1;
					} else {
						gLogic.weaponData.allFWeaponsState[tempWeaponName] = 1;
					}
				} else {
					currentTitleState = 3;
					currentTitleStateLoop = 0;
				}
			}
		}
	}

    protected int[] getWeaponTitle2Position() {
		int[] tempTeachTouchArea = new int[] { wqShowTitleX2 - wqTitleW / 2 ,
				wqShowTitlePaintY - wqTitleH / 2 , wqTitleW, wqTitleH };
    	return tempTeachTouchArea;
    }

	protected int[] getWeaponChoiceDZPosition() {
		int[] tempTeachTouchArea = new int[] { getCurrentChoiceWeaponDrawX(currentChoiceWeaponIndex) + weaponKeyBackPX
				- weaponKeyBackW / 2, wqChoicePaintY + weaponKeyBackPY - weaponKeyBackH / 2, weaponKeyBackW,
				weaponKeyBackH };
		return tempTeachTouchArea;
	}

	private byte currentNextWQLoop;


	/**
	 * Scrolls the weapon row. Cards are 288 wide with a 308 pitch, and the visible slot runs from
	 * x 256 to 256+288. While the inertia from a drag is running, the row is clamped to 20 px of
	 * overshoot at either end. After release, it springs back and snaps to one card.
	 * currentChoiceWeaponIndex stays -1 while the row is moving, which hides the name and the
	 * stats.
	 */
	private void uiTitleWQ_Update() {
		if (currentChoiceWeapons != null && currentChoiceWeapons.length > 1) {
			// This block runs only with two or more cards, so with a single card the index is
			// never set here.
			currentChoiceWeaponIndex = -1;
			if (interfaceInertia.isRun((byte) 0)) {
				currentNextWQLoop = 0;
				wqChoicePaintX += interfaceInertia.getX((byte) 0);
				if (wqChoicePaintX > 20) {
					wqChoicePaintX = 20;
					interfaceInertia.clear((byte) 0);
				} else if (wqChoicePaintX + 256 + (currentChoiceWeapons.length - 1) * 308 + 288 < 256 + 288 - 20) {
					// This is the left limit solved for x: with n cards, x = 20 - (n-1)*308. For
					// n=3 the limit is -596.
					wqChoicePaintX = 256 + 288 - 20 - 256 - (currentChoiceWeapons.length - 1) * 308 - 288;
					interfaceInertia.clear((byte) 0);
				}
			} else {
				if (currentNextWQLoop != 0) {
					if (currentNextWQLoop > 0) {
						wqChoicePaintX -= 102;
						currentNextWQLoop--;
					} else if (currentNextWQLoop < 0) {
						wqChoicePaintX += 102;
						currentNextWQLoop++;
					}

				}
				// Spring back when the row has been dragged past either end
				if (wqChoicePaintX > 0) {
					currentNextWQLoop = 0;
					// The spring step is 20/3 = 6 px per frame.
					tempMoveStep = Math.abs(20) / 3;
					if (tempMoveStep <= 0) {
						tempMoveStep = 1;
					}
					wqChoicePaintX -= tempMoveStep;
					if (wqChoicePaintX < 0) {
						wqChoicePaintX = 0;
					}
				} else if (wqChoicePaintX + 256 + (currentChoiceWeapons.length - 1) * 308 + 288 < 256 + 288) {
					currentNextWQLoop = 0;
					tempMoveStep = Math.abs(20) / 3;
					if (tempMoveStep <= 0) {
						tempMoveStep = 1;
					}
					wqChoicePaintX += tempMoveStep;
					if (wqChoicePaintX + 256 + (currentChoiceWeapons.length - 1) * 308 + 288 > 256 + 288) {
						// This sets x = -(n-1)*308, which is the resting place of the last card.
						// For n=3 that is -616.
						wqChoicePaintX = 288 - (currentChoiceWeapons.length - 1) * 308 - 288;
					}
				} else {
					if (currentNextWQLoop == 0) {
						// Snap to the card that covers the largest part of the visible area
						tempArray = new byte[0];
						tempArray2 = new int[0];
						int tempX;
						int tempW;
						int tempStartX;
						int tempEndX;
						byte tempMoveIndex;
						int tempAreaW;
						byte tempCurrentCanChoicePage;
						int tempMoveXX;
						int interfacePageMidX;
						for (byte i = 0; i < currentChoiceWeapons.length; i++) {
							tempX = getCurrentChoiceWeaponDrawX(i);
							if (tempX <= 256 + 288 && tempX + 288 >= 256) {
								tempArray = Util.addByteToArray(i, tempArray);
								if (tempX > 256) {
									tempStartX = tempX;
								} else {
									tempStartX = 256;
								}
								if (tempX + 288 > 256 + 288) {
									tempEndX = 256 + 288;
								} else {
									tempEndX = tempX + 288;
								}
								tempW = Math.abs(tempStartX - tempEndX);
								tempArray2 = Util.addIntToArray(tempW, tempArray2);
							}
						}
						if (tempArray.length > 0 && tempArray2.length > 0) {
							tempMoveIndex = 0;
							tempAreaW = tempArray2[tempMoveIndex];
							for (byte i = 1; i < tempArray2.length; i++) {
								if (tempAreaW < tempArray2[i]) {
									tempMoveIndex = i;
									tempAreaW = tempArray2[tempMoveIndex];
								}
							}
							tempCurrentCanChoicePage = tempArray[tempMoveIndex];
							// Cards are centered on x 400, the middle of the slot.
							interfacePageMidX = 256 + Math.abs(288) / 2;

							if (getCurrentChoiceWeaponDrawMinX(tempCurrentCanChoicePage) == interfacePageMidX) {
								currentChoiceWeaponIndex = tempCurrentCanChoicePage;
								currentNextWQLoop = 0;
							} else {
								// The row moves 28 px per frame toward the center. When a step
								// passes the center, the row snaps to the exact card position
								// instead of overshooting.
								tempMoveXX = 980 / 35;
								if (getCurrentChoiceWeaponDrawMinX(tempCurrentCanChoicePage) > interfacePageMidX) {
									wqChoicePaintX -= tempMoveXX;
									if (getCurrentChoiceWeaponDrawMinX(tempCurrentCanChoicePage) < interfacePageMidX) {
										setCurrentChoiceWeaponToOrder(tempCurrentCanChoicePage);
									}
								} else {
									wqChoicePaintX += tempMoveXX;
									if (getCurrentChoiceWeaponDrawMinX(tempCurrentCanChoicePage) > interfacePageMidX) {
										setCurrentChoiceWeaponToOrder(tempCurrentCanChoicePage);
									}
								}
							}
						}
					}
				}
			}
		}
		switch (currentTitleState) {
		case 1:
		case 2:
		case 4:
			// Notices 1, 2 and 4 stay on screen for 26 frames and then clear. Notice 3 (not enough
			// diamonds) is not cleared here, so it stays until something else resets it.
			if (currentTitleStateLoop < 25) {
				currentTitleStateLoop++;
			} else {
				currentTitleState = 0;
				currentTitleStateLoop = 0;
			}
			break;
		}
	}


	private void uiTitleWQ_Paint(Graphics g) {
		// The title of the active list is drawn at scale 1.2 and the other title at scale 1.
		g.drawImage(weaponTitleImage[0], wqShowTitleX1 + uiTitleMessageX, wqShowTitlePaintY, 3, isInDaoChoice ? 1
				: 1.2f, 0);
		g.drawImage(weaponTitleImage[1], wqShowTitleX2 + uiTitleMessageX, wqShowTitlePaintY, 3, isInDaoChoice ? 1.2f
				: 1, 0);

		g.drawImage(weaponNameBackImage, uiTitleMessageX + 400, wqShowTitlePaintY, 3);

		if (currentChoiceWeaponIndex >= 0) {
			gLogic.gCanvas.drawString(g,
					gLogic.weaponData.getWeaponName(currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice),
					uiTitleMessageX + 400, wqShowTitlePaintY, 3, 0, gLogic.weaponData.getWeaponColor(
							currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice), 100, false);
		}

		// The stats panel fills from 5 px below the cards down to y 413.
		gLogic.gCanvas.drawArgb(g, 0, 50, uiTitleMessageX, wqChoicePaintY + 173 + 5, 800,
				413 - (wqChoicePaintY + 173 + 5));

		if (currentChoiceWeaponIndex >= 0) {
			gLogic.gCanvas.drawString(g,
					gLogic.weaponData.getWeaponName(currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice),
					uiTitleMessageX + 400, wqShowTitlePaintY, 3, 0, gLogic.weaponData.getWeaponColor(
							currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice), 100, false);

			drawCurrentWeaponDir(g,
					isInDaoChoice ? gLogic.weaponData.allDAddInfoType : gLogic.weaponData.allFAddInfoType,
					currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice, uiTitleMessageX,
					wqChoicePaintY + 173 + 5, 800, 413 - (wqChoicePaintY + 173 + 5));
		}

		drawAllChoiceWQ(g);

		if (currentTitleState != 0) {
			switch (currentTitleState) {
			case 1:
				gLogic.gCanvas.drawCueString(g, "已经装备！", (byte) -1, (byte) -1, false);
				break;
			case 2:
				// The notice texts index currentChoiceWeapons with currentChoiceWeaponIndex, which
				// is -1 while the row is moving.
				gLogic.gCanvas.drawCueString(g, "装备&"
						+ gLogic.weaponData.getWeaponName(currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice)
						+ "#成功！", (byte) -1, (byte) -1, false);
				break;
			case 3:
				gLogic.gCanvas.drawCueString(g, "钻石不足！立即获得！",(byte) -1, (byte) -1, false);
				break;
			case 4:
				gLogic.gCanvas.drawCueString(g, "&"
						+ gLogic.weaponData.getWeaponName(currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice)
						+ "#解锁成功！", (byte) -1, (byte) -1, false);
				break;
			}
		}
	}
	/**
	 * Prints the early-unlock hint for weapons that are neither owned nor open, and below it lays
	 * the bonus stats out in a grid of wqDirMaxNum_X by wqDirMaxNum_Y cells. Any stats beyond that
	 * grid are dropped.
	 */
	private void drawCurrentWeaponDir(Graphics g, byte[] allInfoType, byte wName, boolean isDao, int x, int y, int w,
			int h) {
		g.setFontSize(20);
		if (isDao) {
			if (gLogic.weaponData.allDWeaponsState[wName] <= 0
					&& gLogic.playerInfo[0] < gLogic.weaponData.getWeaponOpenPlayerLeavel(wName, isDao)) {
				gLogic.gCanvas.drawString(g, "点击武器可提前解锁", x + w / 2, y, 17, 0, 65280, 100, false);
			}
		} else {
			if (gLogic.weaponData.allFWeaponsState[wName] <= 0
					&& gLogic.playerInfo[0] < gLogic.weaponData.getWeaponOpenPlayerLeavel(wName, isDao)) {
				gLogic.gCanvas.drawString(g, "点击武器可提前解锁", x + w / 2, y, 17, 0, 65280, 100, false);
			}

		}

		byte i2;
		y += g.getFontHeight();
		h -= g.getFontHeight();
		g.setFontSize(20);
		// The cell width fits a four-character name plus "  +99999", so values of up to five
		// digits fit in a cell.
		int drawWeaponWordW = g.charWidth('我') * 4 + g.stringWidth("  +99999");
		int drawWeaponWordH = g.getFontHeight();
		int drawWeaponInfodrawWeaponInfoJGX = 60;
		int drawWeaponInfodrawWeaponInfoJGY = 20;
		int drawWeaponPaintX = x + (w - (wqDirMaxNum_X * drawWeaponWordW + (wqDirMaxNum_X - 1)
				* drawWeaponInfodrawWeaponInfoJGX)) / 2, drawWeaponPaintY = y
				+ (h - (wqDirMaxNum_Y * drawWeaponWordH + (wqDirMaxNum_Y - 1) * drawWeaponInfodrawWeaponInfoJGY)) / 2;
		int tempIndexX = 0, tempIndexY = 0;
		for (i2 = 0; i2 < allInfoType.length && i2 < wqDirMaxNum_X * wqDirMaxNum_Y; i2++) {
			tempAddInfoNameType = allInfoType[i2];
			// The unit table marks each bonus type: 0 means a flat value, and any other value adds
			// a percent sign.
			if (加成单位[tempAddInfoNameType] == 0) {
				tempAddInfoStr = "  +" + gLogic.weaponData.getWeaponAddInfo(wName, isDao, tempAddInfoNameType);
			} else {
				tempAddInfoStr = "  +"
						+ gLogic.weaponData.getWeaponAddInfo(wName, isDao, tempAddInfoNameType) + "%";
			}
			gLogic.gCanvas.drawString(g, (加成名称[tempAddInfoNameType] + tempAddInfoStr), drawWeaponPaintX
					+ (drawWeaponWordW + drawWeaponInfodrawWeaponInfoJGX) * tempIndexX, drawWeaponPaintY
					+ (drawWeaponWordH + drawWeaponInfodrawWeaponInfoJGY) * tempIndexY, 20, 0, 0xffffff, 100, false);

			tempIndexX++;
			if (tempIndexX >= wqDirMaxNum_X) {
				tempIndexX = 0;
				tempIndexY++;
			}
		}
		g.setFontSize(20);
	}


	private void drawAllChoiceWQ(Graphics g) {
		byte i;
		int tempX;
		int tempY;
		int tempW;
		tempY = wqChoicePaintY;
		tempW = 288;
		for (i = 0; i < currentChoiceWeapons.length; i++) {
			tempX = getCurrentChoiceWeaponDrawX(i);
			// Cards that lie wholly outside 0..800 are skipped when drawing.
			if (tempX <= 256 + 288 + 256 && tempX + tempW >= 0) {
				drawOneChoiceWeapon(g, tempX, tempY, currentChoiceWeapons[i], isInDaoChoice, currentChoiceWeaponIndex == i);
			}
		}
	}

	private int getCurrentChoiceWeaponDrawX(byte index) {
		return uiTitleMessageX + wqChoicePaintX + 256 + index * 308;
	}

	private int  getCurrentChoiceWeaponDrawMinX(byte index) {
		return getCurrentChoiceWeaponDrawX(index) + 288 / 2;
	}

	private void setCurrentChoiceWeaponToOrder(byte index) {
		currentNextWQLoop = 0;
		// Card index i rests at x = -308*i, which puts its center at 256+144 = 400.
		wqChoicePaintX = -(308 * index);
	}

	protected boolean isInDaoChoice;
	protected byte currentTitleState;
	protected byte currentChoiceWeaponIndex;
	private int wqChoicePaintX;
	private int wqChoicePaintY;
	private byte[] tempArray;
	private Image weaponTitleImage[];
	private Image weaponNameBackImage;
	private int currentTitleStateLoop;
}
