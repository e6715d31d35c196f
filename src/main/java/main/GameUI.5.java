package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Util;

public class GameUI implements GameData {

	private GameLogic gLogic;

	protected byte currentTitleState;
	private int currentTitleStateLoop;

	// 锻造消耗
	private int dzNeedMoney;
	private int dzInitSuccessRandom;
	private int dzOnceTimeDiamond;
	private int dzItem1Name;
	private int dzItem1Num;
	private int dzItem2Name;
	private int dzItem2Num;

	// 当前的锻造消费情况
	private int dzAddDiamondTime; //已经追加幸运成功率的次数
	private boolean dzIsInDao;
	private byte dzWeaponName; 

	// 触屏包围区
	private int[] wqDZ_builtTouchArea;
	private int[] wqDZ_addDiamondTouchArea;

	//weapon UI data
	private Image[] weaponContainerImages;// 武器仓库图片列表
	private Image[] weaponKeyImage;// 键位
	private Image[] weaponSetupImage;// 装备、未装备
	private Image back_newImage;
	private Image weaponBackImage;
	private Image weaponKeyBackImage;
	private Image weaponLockImage;

	private boolean tempIsGet, tempIsOpen;
	private int weaponKeyBackW, weaponKeyBackH;
	private int weaponKeyBackPX, weaponKeyBackPY;
	private int tempPaintStarX;
	private int tempPaintStarY;
	private int dzOnceTimeRandom;

	/**
	 * Draws one weapon card. An owned weapon (state 2) shows stars and an equip or upgrade key.
	 * Otherwise the weapon can be forged if the player level is high enough or its state is 1, and
	 * if not it is dimmed and locked.
	 */
	private void drawOneChoiceWeapon(Graphics g, int x, int y, int drawWeaponName, boolean isDao, boolean keysNeedFlush) {

		// 背景
		drawWeaponKuang(g, x, y, false);

		// 武器图片
		drawWeaponImageInKuang(g, x, y, drawWeaponName, isDao);
		// A negative weapon index leaves the card empty, and the state arrays below are never read
		// with it.
		if (drawWeaponName < 0) {
			return;
		}

		// 显示武器状态
		tempIsGet = false;
		if (isDao) {
			if (gLogic.weaponData.allDWeaponsState[drawWeaponName] == 2) {
				tempIsGet = true;
			}
		} else {
			if (gLogic.weaponData.allFWeaponsState[drawWeaponName] == 2) {
				tempIsGet = true;
			}
		}
		if (tempIsGet) {// 如果拥有
			// 画星星
			drawWeaponKuangStar(g, x, y, 0, drawWeaponName, isDao);

			// 画特殊文字或者装备图标
			if (isDao) {
				if (gLogic.weaponData.currentDWeapon == drawWeaponName) {
					drawWeaponKuangEquipIcon(g, x, y, true);

					// 画确定锁住的按键
					drawWeaponKeyInKuang(g, (byte) 3, x, y, false);
				} else {
					//画按钮，强化，装备
					drawWeaponKeyInKuang(g, (byte) 1, x, y, keysNeedFlush);
				}
			} else {
				if (gLogic.weaponData.currentFWeapon == drawWeaponName) {
					drawWeaponKuangEquipIcon(g, x, y, true);

					// 画确定锁住的按键
					drawWeaponKeyInKuang(g, (byte) 3, x, y, false);
				} else {
					//强化，装备
					drawWeaponKeyInKuang(g, (byte) 1, x, y, keysNeedFlush);
				}
			}
		} else {// 是否能够锻造
			tempIsOpen = false;
			if (gLogic.playerInfo[0] >= gLogic.weaponData.getWeaponOpenPlayerLeavel(drawWeaponName,
					isDao)) {
				tempIsOpen = true;
			} else {
				if (isDao) {
					if (gLogic.weaponData.allDWeaponsState[drawWeaponName] == 1) {
						tempIsOpen = true;
					}
				} else {
					if (gLogic.weaponData.allFWeaponsState[drawWeaponName] == 1) {
						tempIsOpen = true;
					}
				}
			}
			if (tempIsOpen) {// 能锻造

				// 星
				drawWeaponKuangStar(g, x, y, 0, drawWeaponName, isDao);

				// 文字
				drawWeaponKeyInKuang(g, (byte) 2, x, y, keysNeedFlush);

				// 动画
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
				g.drawImage(back_newImage, x + 144, y, 3);
				// Alpha is put back to full so that later draws are not faded.
				g.setAlpha(255);
			} else {// 不能锻造

				// 遮掩
				gLogic.gCanvas.drawArgb(g, 0, 70, x + 3, y + 3, 282, 167);

				// 锁头
				g.drawImage(weaponLockImage, x + 144, y + 10, 17);

				// 文字
				g.setFontSize(22);
				final int tempWordJGY = 10;
				// Places two text lines plus a 10 px gap so they end 24 px above the bottom of the
				// 173 px card.
				final int tempWordY = y + 173 - 24 - (g.getFontHeight() * 2 + tempWordJGY);
				gLogic.gCanvas.drawString(g, "等级" + gLogic.weaponData.getWeaponOpenPlayerLeavel(drawWeaponName, isDao)
						+ "解锁", x + 144, tempWordY, 17, 0, 0xffffff, 100, false);
				gLogic.gCanvas.drawString(g, "或花费"
						+ gLogic.weaponData.getWeaponBuildOnceDiamond(gLogic.playerInfo[0], drawWeaponName, isDao)
						+ "钻石解锁", x + 144, tempWordY + tempWordJGY + g.getFontHeight(), 17, 0, 0xffffff, 100,
						false);
				g.setFontSize(20);
			}
		}
	}

	private void drawWeaponKuang(Graphics g, int x, int y, boolean needFlush) {
		if (needFlush) {
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
		}
		g.drawImage(weaponBackImage, x, y, 20);
		g.setAlpha(255);
	}

	private void drawWeaponImageInKuang(Graphics g, int x, int y, int drawWeaponName, boolean isDao) {
		if (drawWeaponName < 0) {
			return;
		}

		if (isDao) {

			g.drawImage(weaponContainerImages[gLogic.weaponData.getWeaponImageID(
					drawWeaponName, isDao)], 0, 179, 141, 49, 0, x + 44 + 98, y + 15 + 42, 3);
		} else {

			g.drawImage(weaponContainerImages[gLogic.weaponData.getWeaponImageID(
					drawWeaponName, isDao)], 0, 0, 121, 82, 2, x + 44 + 98, y + 15 + 42, 3);
		}
	}

	private void drawWeaponKuangStar(Graphics g, int x, int y, int ztnl, int drawWeaponName, boolean isDao) {
		if (drawWeaponName < 0) {
			return;
		}

		if (ztnl == 1) {
			tempPaintStarX = x + 72;
			tempPaintStarY = y + 110;
		} else {
			tempPaintStarX = x + 10;
			tempPaintStarY = y + 110;
		}

		// Stars are laid out in up to 2 rows of 5. Only getWeaponMaxNum slots are drawn, and the
		// first getWeaponStarNum of them are lit.
		for (byte _x = 0; _x < 2; _x++) {
			for (byte _y = 0; _y < 5; _y++) {
				if ((_x * 5 + _y) < gLogic.weaponData.getWeaponMaxNum()) {
					g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[(_x * 5 + _y) < gLogic.weaponData.getWeaponStarNum(
							drawWeaponName, isDao) ? 1 : 0], tempPaintStarX + _y * 29, tempPaintStarY + _x * 28,
							20);
				}
			}
		}
	}

	private void drawWeaponKuangEquipIcon(Graphics g, int x, int y, boolean canEquip) {
		// 装备图标
		g.drawImage(weaponSetupImage[0], x + 15, y + 15, 3);

		// 是否能够装备
		if (!canEquip) {
			g.drawImage(weaponSetupImage[1], x + 15, y + 15, 3);
		}
	}

	private void drawWeaponKeyInKuang(Graphics g, byte keyName, int x, int y, boolean needFlush) {
		if (needFlush) {
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
		}

		g.drawImage(weaponKeyBackImage, weaponKeyBackPX + x, weaponKeyBackPY + y, 3);

		g.setAlpha(255);

		// Key 3 is the locked "equipped" key and uses the canvas button image instead of
		// weaponKeyImage.
		if (keyName == 3) {
			g.drawImage(gLogic.gCanvas.cueBottonImage[0], weaponKeyBackPX + x, weaponKeyBackPY + y, 3);
		} else {
			g.drawImage(weaponKeyImage[keyName], weaponKeyBackPX + x, weaponKeyBackPY + y, 3);
		}
	}

	private void drawCommonKey(Graphics g, byte keyName, int x, int y, boolean needFlush) {
		if (needFlush) {
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
		}
		g.drawImage(weaponKeyBackImage, x, y, 20);

		g.setAlpha(255);

		// Unlike drawWeaponKeyInKuang, x and y here are the top-left of the key background, and
		// the label is centred inside it.
		if (keyName == 3) {
			g.drawImage(gLogic.gCanvas.cueBottonImage[0], x + weaponKeyBackW / 2, y + weaponKeyBackH / 2, 3);
		} else {
			g.drawImage(weaponKeyImage[keyName], x + weaponKeyBackW / 2, y + weaponKeyBackH / 2, 3);
		}
	}

	/**
	 * Loads the cost and chance for one weapon and resets the top-up count. Call it each time a
	 * weapon is chosen for forging, or top-ups from the last weapon carry over.
	 */
	private void setDzWeaponInfo(boolean isInDao, byte weaponName) {
		dzIsInDao = isInDao;
		dzWeaponName = weaponName;

		dzNeedMoney = gLogic.weaponData.getWeaponBuildNeedMoney(dzWeaponName, dzIsInDao);

		if (dzNeedMoney < 0) {
			dzNeedMoney = 0;
		}

		dzInitSuccessRandom = gLogic.weaponData.getWeaponBuildRandomNum(dzWeaponName, dzIsInDao);
		// The base chance is kept within 0..100 so the roll comparison and the "already full"
		// check act as percentages.
		if (dzInitSuccessRandom > 100) {
			dzInitSuccessRandom = 100;
		} else if (dzInitSuccessRandom < 0) {
			dzInitSuccessRandom = 0;
		}

		// 检查初始随机数，是否需要买钻石
		if (dzInitSuccessRandom >= 100) {
			dzOnceTimeDiamond = 0;
		} else {

			dzOnceTimeDiamond = gLogic.weaponData.getWeaponBuildOnceDiamond(dzWeaponName, dzIsInDao);
		}

		// 锻造需要材料
		dzItem1Name = gLogic.weaponData.getWeaponBuildItem1Name(dzWeaponName, dzIsInDao);
		// If the item id is negative, its count is forced to 0 so the forge check and the
		// deduction both ignore that slot.
		if (dzItem1Name < 0) {
			dzItem1Num = 0;
		} else {
			dzItem1Num = gLogic.weaponData.getWeaponBuildItem1Num(dzWeaponName, dzIsInDao);
		}
		dzItem2Name = gLogic.weaponData.getWeaponBuildItem2Name(dzWeaponName, dzIsInDao);
		if (dzItem2Name < 0) {
			dzItem2Num = 0;
		} else {
			dzItem2Num = gLogic.weaponData.getWeaponBuildItem2Num(dzWeaponName, dzIsInDao);
		}

		// 重置当前已经追加随机数的次数
		dzAddDiamondTime = 0;

	}

	/**
	 * Touch handler for the forge screen, driven by currentTitleState: 0 is the normal view; 1, 2
	 * and 5 are prompts for too few diamonds, too little money and missing materials; 3 and 4 show
	 * the forge result.
	 */
	private void uiTitleDZ_KeyAction() {
		switch (currentTitleState) {
			case 0:// 正常显示的时候
				if (AllControl.IsTouchDown(wqDZ_addDiamondTouchArea)) {
					gLogic.playSound((byte) 37);
					// This uses the same sum as the roll, so no more diamonds are taken once the
					// chance reaches 100 or more.
					if (dzInitSuccessRandom + dzOnceTimeRandom * dzAddDiamondTime >= 100) {
						// 成功率已满，不再追加
					} else if (gLogic.item.currentDiamond < dzOnceTimeDiamond) {
						// 钻石不足
						currentTitleState = 1;
						currentTitleStateLoop = 0;
					} else {// 钻石足够

						// 增加幸运值

						this.dzAddDiamondTime++;

						// 扣钻石
						gLogic.item.currentDiamond -= dzOnceTimeDiamond;
						if (gLogic.item.currentDiamond < 0) {
							gLogic.item.currentDiamond = 0;
						}
					}
				} else if (AllControl.IsTouchDown(wqDZ_builtTouchArea)) {
					gLogic.playSound((byte) 37);
					// 检查是否有余额去锻造
					if (gLogic.item.currentMoney < dzNeedMoney) {
						// 没有钱去锻造
						currentTitleState = 2;
						currentTitleStateLoop = 0;
					} else if (dzItem1Name >= 0 && gLogic.item.currentItemContainer[dzItem1Name] < dzItem1Num) {
						// 没有材料
						currentTitleState = 5;
						currentTitleStateLoop = 0;
					} else if (dzItem2Name >= 0 && gLogic.item.currentItemContainer[dzItem2Name] < dzItem2Num) {
						// 没有材料

						currentTitleState = 5;
						currentTitleStateLoop = 0;

					} else {
						// 有钱去锻造
						gLogic.item.currentMoney -= dzNeedMoney;
						if (gLogic.item.currentMoney < 0) {
							gLogic.item.currentMoney = 0;
						}

						// 扣除材料
						if (dzItem1Name >= 0) {

							gLogic.item.currentItemContainer[dzItem1Name] -= dzItem1Num;
							if (gLogic.item.currentItemContainer[dzItem1Name] < 0) {
								gLogic.item.currentItemContainer[dzItem1Name] = 0;
							}
						}
						if (dzItem2Name >= 0) {
							gLogic.item.currentItemContainer[dzItem2Name] -= dzItem2Num;
							if (gLogic.item.currentItemContainer[dzItem2Name] < 0) {
								gLogic.item.currentItemContainer[dzItem2Name] = 0;
							}
						}
						// 尝试锻造
						// 随机一个数
						if (Util.getARandomInt(100) < dzInitSuccessRandom + dzOnceTimeRandom * dzAddDiamondTime) {

							// 成功
							if (dzIsInDao) {
								gLogic.weaponData.allDWeaponsState[dzWeaponName] = 2;
							} else {
								gLogic.weaponData.allFWeaponsState[dzWeaponName] = 2;
							}

							currentTitleState = 3;
							currentTitleStateLoop = 0;
						} else {
							// 失败

							currentTitleState = 4;
							currentTitleStateLoop = 0;
						}
					}
				}
				break;
			case 1:
			case 2:
			case 5:
				if (AllControl.IsTouchDown()) {
					// All three prompts go back to state 0 before leaving for the shop, so the
					// forge screen reopens in its normal view.
					if (this.currentTitleState == 2) {
						// 去商城
						gLogic.playSound((byte) 37);
						this.currentTitleState = 0;
						this.currentTitleStateLoop = 0;
						gLogic.goToSms((byte) 18, gLogic.gameState, gLogic.gameState);
					} else if (this.currentTitleState == 1) {
						// 钻石
						gLogic.playSound((byte) 37);
						this.currentTitleState = 0;
						this.currentTitleStateLoop = 0;
						gLogic.goToSms((byte) 5, gLogic.gameState, gLogic.gameState);
					} else if (this.currentTitleState == 5) {
						// 合成
						gLogic.playSound((byte) 37);
						this.currentTitleState = 0;
						this.currentTitleStateLoop = 0;
						gLogic.goToSms((byte) 7, gLogic.gameState, gLogic.gameState);
					} else {
						gLogic.playSound((byte) 38);
					}
				}
				break;
			case 3:
			case 4:
				// Taps are ignored for the first 5 frames of the result display, so a tap held
				// over from the forge button cannot close it at once.
				if (this.currentTitleStateLoop >= 5) {
					if (AllControl.IsTouchDown()) {
						if (this.currentTitleState == 3) {
							// 成功
							gLogic.playSound((byte) 37);

							// 切换标题
							changeTitle((byte) 1);

							// 设置信息
							setToChoiceWeaponInfo(dzIsInDao, dzWeaponName);
						} else {// 失败
							gLogic.playSound((byte) 38);
						}
						this.currentTitleState = 0;
						this.currentTitleStateLoop = 0;
					}
				}
				break;
		}
	}

	protected int[] getWeaponBuildBottonPosition() {
		return wqDZ_builtTouchArea;
	}

	private void uiTitleDZ_Update() {
		switch (this.currentTitleState) {
			case 3:
			case 4:
				// If nobody taps, the result closes by itself after 25 frames. A success then
				// switches to title 1 in the same way a tap does.
				if (this.currentTitleStateLoop < 25) {
					this.currentTitleStateLoop++;
				} else {

					if (this.currentTitleState == 3) {
						// 切换标题
						changeTitle((byte) 1);
						// 设置信息
						setToChoiceWeaponInfo(dzIsInDao, dzWeaponName);
					}

					this.currentTitleState = 0;
					this.currentTitleStateLoop = 0;
				}
				break;
		}
	}
}
