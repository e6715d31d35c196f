package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable, GameData {

	public GameLogic gLogic;
	protected Camera c = new Camera(this);

	private short[][][] jiQiFrames;
	private Image[] jiQiImages;
	private Image[] jiQiImages2;
	private short[][] jiQiModules;

	protected short[][][] praiseEffectFrames;
	protected Image[] praiseEffectImages;
	protected short[][] praiseEffectModules;
	protected byte[] praiseEffectAction;

	private int tempDrawY;
	private int tempPaintW;

	private void drawFightInterface(Graphics g) {
		// Draws layer 1 of the status panel before the life and rage bars, and layer 0 (the frame)
		// after them, so the bars show through the frame's openings. Moving the frame draw earlier
		// would hide the bars.
		g.drawImage(fightInterfaceBackImage[1], fightInterfaceBackX + fightInterfaceBackImage[0].getWidth() - 8, fightInterfaceBackY + 10, 24);
		{// 画玩家血条
			if (gLogic.role.player != null && gLogic.role.player.nonceLife > 0 && gLogic.role.player.life > 0) {
				// Bar width is current over maximum scaled to the bar width, in integer math. For
				// example, nonceLife 37, life 120 and a 150-pixel bar give 37*150/120 = 46 pixels.
				// The guard above keeps the divisor positive, and the clamp handles current values
				// above the maximum.
				tempPaintW = gLogic.role.player.nonceLife * fightInterfaceLifeW / gLogic.role.player.life;
				if (tempPaintW > fightInterfaceLifeW) {
					tempPaintW = fightInterfaceLifeW;
				} else if (tempPaintW < 0) {
					tempPaintW = 0;
				}
				if (tempPaintW > 0) {
					// The clip cuts the tiled strip to the filled width. The loop then tiles one
					// image more than the bar width needs, so the strip covers the whole bar
					// before clipping.
					g.setClip(fightInterfaceBackX + fightInterfaceLifePX, fightInterfaceBackY + fightInterfaceLifePY, tempPaintW, fightInterfaceLifeH);
					for (byte i = 0; i < fightInterfaceLifeW / fightInterfaceBackImage[2].getWidth() + 1; i++) {
						g.drawImage(fightInterfaceBackImage[2], fightInterfaceBackX + fightInterfaceLifePX + fightInterfaceBackImage[2].getWidth() * i, fightInterfaceBackY + fightInterfaceLifePY, 20);
					}
					// Resets the clip to the full 800x480 screen. Every clip set in this method is
					// undone this way before the next draw.
					g.setClip(0, 0, 800, 480);
				}
			}
		}
		{// 画玩家怒气
			// Same scheme as the life bar, using rage (dander) and image 3.
			if (gLogic.role.player != null && gLogic.role.player.nonceDander > 0 && gLogic.role.player.dander > 0) {
				tempPaintW = gLogic.role.player.nonceDander * fightInterfaceDanderW / gLogic.role.player.dander;
				if (tempPaintW > fightInterfaceDanderW) {
					tempPaintW = fightInterfaceDanderW;
				} else if (tempPaintW < 0) {
					tempPaintW = 0;
				}
				if (tempPaintW > 0) {
					g.setClip(fightInterfaceBackX + fightInterfaceDanderPX, fightInterfaceBackY + fightInterfaceDanderPY, tempPaintW, fightInterfaceDanderH);
					for (byte i = 0; i < fightInterfaceDanderW / fightInterfaceBackImage[3].getWidth() + 1; i++) {
						g.drawImage(fightInterfaceBackImage[3], fightInterfaceBackX + fightInterfaceDanderPX + fightInterfaceBackImage[3].getWidth() * i, fightInterfaceBackY + fightInterfaceDanderPY, 20);
					}
					g.setClip(0, 0, 800, 480);
				}
			}
		}
		g.drawImage(fightInterfaceBackImage[0], fightInterfaceBackX, fightInterfaceBackY, 20);
		if (gLogic.role.player != null) {// 画玩家等级
			// The level is capped at 99 so it fits two digits. Money and diamond values below are
			// capped at 999999 the same way.
			drawInterfaceNums(g, (byte) 0, gLogic.role.player.leavel > 99 ? 99 : gLogic.role.player.leavel, fightInterfaceBackX + 92, fightInterfaceBackY + 77, 3);
		}
		{// 画道具1
			int drawTempX = fightInterfaceBackX + fightInterfaceBackImage[0].getWidth() + 10;
			g.drawImage(fightInterfaceBackImage[5], drawTempX, fightInterfaceMoneyBackY, 20);
			// Stores the slot centre so that createOneFightFlyItem can start its flying icon from
			// this point. If this draw has not run yet, the start stays at the field default.
			drawFightInterfaceItem1X = fightInterfaceBackImage[5].getWidth() / 2 + drawTempX - 5;
			drawFightInterfaceItem1Y = fightInterfaceMoneyBackY + fightInterfaceBackImage[5].getHeight() / 2;
			if (gLogic.item.currentFightLifeBottleCD > 0) {
				g.drawImage(gLogic.item.allImages[18], drawFightInterfaceItem1X, drawFightInterfaceItem1Y, 3);
				int tempImageH = gLogic.item.allImages[8].getHeight();
				int tempDrawY = drawFightInterfaceItem1Y + 5 - tempImageH / 2;
				// While the cooldown runs, the icon is revealed from the bottom up, in proportion
				// to the time that has passed. For example, cooldown 100 with 25 left and a
				// 40-pixel icon gives 75*40/100 = 30 pixels shown. The greyed image drawn first
				// stays visible above the revealed part. A cooldown total of zero would divide by
				// zero here.
				int tempShowH = (gLogic.item.fightLifeBottleCD - gLogic.item.currentFightLifeBottleCD) * tempImageH / gLogic.item.fightLifeBottleCD;
				if (tempShowH > tempImageH) {
					tempShowH = tempImageH;
				}
				// The clip's top edge is the image bottom minus the shown height, so the coloured
				// icon fills upward.
				g.setClip(0, tempImageH - tempShowH + tempDrawY, 800, tempShowH);
			}
			g.drawImage(gLogic.item.allImages[8], drawFightInterfaceItem1X, drawFightInterfaceItem1Y, 3);
			// Runs whether or not a cooldown clip was set, so the count digits are never clipped.
			g.setClip(0, 0, 800, 480);
			drawInterfaceNums(g, (byte) 0, gLogic.item.currentItemContainer[8] > 99 ? 99 : gLogic.item.currentItemContainer[8], drawFightInterfaceItem1X + 5, drawFightInterfaceItem1Y + 5, 20);
		}
		{// 画道具2
			int drawTempX = fightInterfaceBackX + fightInterfaceBackImage[0].getWidth() + 10;
			// The second slot sits one slot width plus a 10-pixel gap to the right of the first.
			drawTempX += fightInterfaceBackImage[5].getWidth() + 10;
			g.drawImage(fightInterfaceBackImage[5], drawTempX, fightInterfaceMoneyBackY, 20);
			drawFightInterfaceItem2X = fightInterfaceBackImage[5].getWidth() / 2 + drawTempX - 5;
			drawFightInterfaceItem2Y = fightInterfaceMoneyBackY + fightInterfaceBackImage[5].getHeight() / 2;
			if (gLogic.item.currentFightDanderBottleCD > 0) {
				g.drawImage(gLogic.item.allImages[19], drawFightInterfaceItem2X, drawFightInterfaceItem2Y, 3);
				int tempImageH = gLogic.item.allImages[9].getHeight();
				int tempDrawY = drawFightInterfaceItem2Y + 5 - tempImageH / 2;
				int tempShowH = (gLogic.item.fightDanderBottleCD - gLogic.item.currentFightDanderBottleCD) * tempImageH / gLogic.item.fightDanderBottleCD;
				if (tempShowH > tempImageH) {
					tempShowH = tempImageH;
				}
				g.setClip(0, tempImageH - tempShowH + tempDrawY, 800, tempShowH);
			}
			g.drawImage(gLogic.item.allImages[9], drawFightInterfaceItem2X, drawFightInterfaceItem2Y, 3);
			g.setClip(0, 0, 800, 480);
			drawInterfaceNums(g, (byte) 0, gLogic.item.currentItemContainer[9] > 99 ? 99 : gLogic.item.currentItemContainer[9], drawFightInterfaceItem2X + 5, drawFightInterfaceItem2Y + 5, 20);
		}
		{// 画金币和钻石
			g.drawImage(fightInterfaceBackImage[4], fightInterfaceMoneyBackX, fightInterfaceMoneyBackY, 20);
			drawInterfaceNums(g, (byte) 0, gLogic.item.currentMoney > 999999 ? 999999 : gLogic.item.currentMoney, fightInterfaceMoneyBackX + 50, fightInterfaceMoneyBackY + 11, 20);
			drawInterfaceNums(g, (byte) 0, gLogic.item.currentDiamond > 999999 ? 999999 : gLogic.item.currentDiamond, fightInterfaceMoneyBackX + 50, fightInterfaceMoneyBackY + 35, 20);
		}
		drawBossLife(g);
		drawFightTouchKey(g);
		drawFightFlyItem(g);
	}

	private Image[] fightInterfaceBackImage;
	private int fightInterfaceBackX;
	private int fightInterfaceBackY;
	private int fightInterfaceLifePX;
	private int fightInterfaceLifePY;
	private int fightInterfaceLifeW;
	private int fightInterfaceLifeH;
	private int fightInterfaceDanderPX;
	private int fightInterfaceDanderPY;
	private int fightInterfaceDanderW;
	private int fightInterfaceDanderH;
	private Image[][] fightKeyTouchImage;
	private float[][] flyItemInfo;
	private int fightInterfaceMoneyBackY;
	private int fightInterfaceMoneyBackX;

	private short[] currentFightAllBossEnemy;
	private short currentShowBossLifeIndex;

	/**
	 * An empty array, not null, so the Util add and search helpers always get an array.
	 */
	protected void initCurrentFightAllBossEnemy() {
		currentFightAllBossEnemy = new short[0];
	}

	/**
	 * Adds each enemy index at most once. The last one added is the one whose life bar is shown.
	 */
	protected void addCurrentFightBoss(short cIndex) {
		if (currentFightAllBossEnemy == null) {
			initCurrentFightAllBossEnemy();
		}
		if (Util.haveNumInShortArray(cIndex, currentFightAllBossEnemy) < 0) {
			currentFightAllBossEnemy = Util.addShortToArray(cIndex, currentFightAllBossEnemy);
		}
	}

	/**
	 * Removes the index only if it is present. An empty or null list is left as it is.
	 */
	protected void removeCurrentFightBoss(short cIndex) {
		if (currentFightAllBossEnemy != null && currentFightAllBossEnemy.length > 0) {
			if (Util.haveNumInShortArray(cIndex, currentFightAllBossEnemy) >= 0) {
				currentFightAllBossEnemy = Util.removeShortFromArray(cIndex, currentFightAllBossEnemy);
			}
		}
	}

	private int bossLifeBackX;
	private int bossLifeBackY;
	private Image bossLifeBackImage;
	private int bossLifePX;
	private int bossLifePY;

	private int bossLifeW;
	private int bossLifeH;

	private Image[] bossLifeHeadImage;
	private int currentEnemyBossLifeHeadIndex;

	/**
	 * Shows only the most recently added boss. If that index is out of range, null or no longer
	 * used, no bar is drawn, even when older bosses in the list are still alive.
	 */
	private void drawBossLife(Graphics g) {
		currentShowBossLifeIndex = -1;
		if (currentFightAllBossEnemy != null && currentFightAllBossEnemy.length > 0) {
			currentShowBossLifeIndex = currentFightAllBossEnemy[currentFightAllBossEnemy.length - 1];
			if (gLogic.role == null || gLogic.role.enemyContainer == null || currentShowBossLifeIndex < 0 || currentShowBossLifeIndex >= gLogic.role.enemyContainer.length
					|| gLogic.role.enemyContainer[currentShowBossLifeIndex] == null || !gLogic.role.enemyContainer[currentShowBossLifeIndex].isUsed) {
				currentShowBossLifeIndex = -1;
			}
		}
		if (currentShowBossLifeIndex >= 0) {
			g.drawImage(bossLifeBackImage, bossLifeBackX, bossLifeBackY, 20);
			currentEnemyBossLifeHeadIndex = getBossLifeHeadId(gLogic.role.enemyContainer[currentShowBossLifeIndex].name);
			if (currentEnemyBossLifeHeadIndex >= 0) {
				g.drawImage(bossLifeHeadImage[currentEnemyBossLifeHeadIndex], bossLifeBackX, bossLifeBackY, 20);
			}
			g.setColor(0xff0000);
			// Unlike the player bars, this one is a solid red fill, and life is not checked for
			// zero before the divide.
			int tempPaintW = gLogic.role.enemyContainer[currentShowBossLifeIndex].nonceLife * bossLifeW / gLogic.role.enemyContainer[currentShowBossLifeIndex].life;
			if (tempPaintW < 0) {
				tempPaintW = 0;
			} else if (tempPaintW > bossLifeW) {
				tempPaintW = bossLifeW;
			}
			if (tempPaintW > 0) {
				g.fillRect(bossLifeBackX + bossLifePX, bossLifeBackY + bossLifePY, tempPaintW, bossLifeH);
			}
		}
	}

	protected void initFightFlyItemInfo() {
		// A pool of 4 flying item icons. Each row holds one icon's state in float form so that
		// scale and position can share an array. Column 12 is the scale and column 13 the alpha
		// percent.
		flyItemInfo = new float[4][14]; // 0是否存在1道具类型2飞行状态3飞行状态计数器4开始坐标x5开始坐标y6目标坐标x7目标坐标y8每次减速x9每次减速y10
											// 当前位置x11当前位置y12
											// 当前放大
											// 13当前透明
		flyItemStarEffectInfo = new int[flyItemInfo.length][4]; // 0是否存在1当前坐标x2当前坐标y3效果帧号
	}

	private int[][] flyItemStarEffectInfo;

	/**
	 * Takes the first free slot. If all slots are busy, the request is dropped silently.
	 */
	private void createOneFlyItemStarEffect(final int x, final int y) {
		if (flyItemStarEffectInfo != null) {
			for (byte i = 0; i < flyItemStarEffectInfo.length; i++) {
				if (flyItemStarEffectInfo[i][0] == 0) {
					flyItemStarEffectInfo[i][0] = 1;
					flyItemStarEffectInfo[i][1] = x;
					flyItemStarEffectInfo[i][2] = y;
					flyItemStarEffectInfo[i][3] = 0;
					return;
				}
			}
		}
	}

	private final float[] flyItemState1Action;// 放大动作
	private final float[] flyItemState2Action;// 延迟动作2
	private final int[] flyItemState3AlphaAction;// alpha动作

	/**
	 * Takes the first free slot; if none is free, nothing is created. Item 8 starts from the first
	 * item slot, and any other item starts from the second. The target is fixed at an offset
	 * inside the status panel.
	 */
	protected void createOneFightFlyItem(final byte itemName) {
		if (flyItemInfo != null) {
			for (byte i = 0; i < flyItemInfo.length; i++) {
				if (flyItemInfo[i][0] == 0) {
					flyItemInfo[i][0] = 1;
					flyItemInfo[i][1] = itemName;
					flyItemInfo[i][2] = 0;
					flyItemInfo[i][3] = 0;
					if (flyItemInfo[i][1] == 8) {
						flyItemInfo[i][4] = drawFightInterfaceItem1X;
						flyItemInfo[i][5] = drawFightInterfaceItem1Y;
					} else {
						flyItemInfo[i][4] = drawFightInterfaceItem2X;
						flyItemInfo[i][5] = drawFightInterfaceItem2Y;
					}
					flyItemInfo[i][6] = fightInterfaceBackX + 35;
					flyItemInfo[i][7] = fightInterfaceBackY + 50;
					// The step per tick is the distance divided by the number of delay-flight
					// steps, plus 1, so it is never zero and the icon always arrives. For example,
					// a distance of 120 with 10 steps gives 13 per tick. The update clamps any
					// overshoot to the target.
					flyItemInfo[i][8] = Math.abs(flyItemInfo[i][6] - flyItemInfo[i][4]) / flyItemState2Action.length + 1; // 每次减速x
					flyItemInfo[i][9] = Math.abs(flyItemInfo[i][7] - flyItemInfo[i][5]) / flyItemState2Action.length + 1; // 每次减速y
					flyItemInfo[i][10] = flyItemInfo[i][4];
					flyItemInfo[i][11] = flyItemInfo[i][5];
					flyItemInfo[i][12] = 1;
					flyItemInfo[i][13] = 100;
					return;
				}
			}
		}
	}

	/**
	 * Advances once per tick. The states run in order: 0 is setup, then 1 scales up, 2 flies
	 * toward the target, and 3 fades out. Each state ends at its action table length minus 1, so
	 * the last table entry is never applied.
	 */
	protected void fightFlyItemUpdate() {
		if (flyItemStarEffectInfo != null) {
			for (byte i = 0; i < flyItemStarEffectInfo.length; i++) {
				if (flyItemStarEffectInfo[i][0] != 0) {
					if (flyItemStarEffectInfo[i][3] >= praiseEffectAction.length - 1) {
						flyItemStarEffectInfo[i][0] = 0;
					} else {
						flyItemStarEffectInfo[i][3]++;
					}
				}
			}
		}
		if (flyItemInfo != null) {
			for (byte i = 0; i < flyItemInfo.length; i++) {
				if (flyItemInfo[i][0] != 0) {
					if (flyItemInfo[i][2] == 0) {
						flyItemInfo[i][2] = 1;
						flyItemInfo[i][3] = 0;
					} else if (flyItemInfo[i][2] == 1) {// 放大动作
						if (flyItemInfo[i][3] >= flyItemState1Action.length - 1) {
							flyItemInfo[i][2] = 2;
							flyItemInfo[i][3] = 0;
						} else {
							flyItemInfo[i][12] = flyItemState1Action[(int) flyItemInfo[i][3]];
							flyItemInfo[i][3]++;
						}
					} else if (flyItemInfo[i][2] == 2) {// 延迟飞行动作
						// At the end of the flight, the icon snaps to the exact target and spawns
						// a star effect there. The fade then happens in place.
						if (flyItemInfo[i][3] >= flyItemState2Action.length - 1) {
							flyItemInfo[i][2] = 3;
							flyItemInfo[i][3] = 0;
							flyItemInfo[i][10] = flyItemInfo[i][6];
							flyItemInfo[i][11] = flyItemInfo[i][7];
							createOneFlyItemStarEffect((int) flyItemInfo[i][10], (int) flyItemInfo[i][11]);
						} else {
							flyItemInfo[i][12] = flyItemState2Action[(int) flyItemInfo[i][3]];
							// Each axis moves toward its target on its own and is clamped so it
							// never passes it.
							if (flyItemInfo[i][10] != flyItemInfo[i][6]) {
								if (flyItemInfo[i][10] > flyItemInfo[i][6]) {
									flyItemInfo[i][10] -= flyItemInfo[i][8];
									if (flyItemInfo[i][10] < flyItemInfo[i][6]) {
										flyItemInfo[i][10] = flyItemInfo[i][6];
									}
								} else if (flyItemInfo[i][10] < flyItemInfo[i][6]) {
									flyItemInfo[i][10] += flyItemInfo[i][8];
									if (flyItemInfo[i][10] > flyItemInfo[i][6]) {
										flyItemInfo[i][10] = flyItemInfo[i][6];
									}
								}
							}
							if (flyItemInfo[i][11] != flyItemInfo[i][7]) {
								if (flyItemInfo[i][11] > flyItemInfo[i][7]) {
									flyItemInfo[i][11] -= flyItemInfo[i][9];
									if (flyItemInfo[i][11] < flyItemInfo[i][7]) {
										flyItemInfo[i][11] = flyItemInfo[i][7];
									}
								} else if (flyItemInfo[i][11] < flyItemInfo[i][7]) {
									flyItemInfo[i][11] += flyItemInfo[i][9];
									if (flyItemInfo[i][11] > flyItemInfo[i][7]) {
										flyItemInfo[i][11] = flyItemInfo[i][7];
									}
								}
							}
							flyItemInfo[i][3]++;
						}
					} else if (flyItemInfo[i][2] == 3) {// 透明消失动作
						if (flyItemInfo[i][3] >= flyItemState3AlphaAction.length - 1) {
							flyItemInfo[i][0] = 0;
						} else {
							flyItemInfo[i][13] = flyItemState3AlphaAction[(int) flyItemInfo[i][3]];
							flyItemInfo[i][3]++;
						}
					}
				}
			}
		}
	}

	private void drawFightFlyItem(Graphics g) {
		if (flyItemStarEffectInfo != null) {
			for (byte i = 0; i < flyItemStarEffectInfo.length; i++) {
				if (flyItemStarEffectInfo[i][0] != 0) {
					if (flyItemStarEffectInfo[i][3] >= 0 && flyItemStarEffectInfo[i][3] < praiseEffectAction.length) {
						drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames, flyItemStarEffectInfo[i][1], flyItemStarEffectInfo[i][2], praiseEffectAction[flyItemStarEffectInfo[i][3]], true, false,
								true);
					}
				}
			}
		}
		if (flyItemInfo != null) {
			for (byte i = 0; i < flyItemInfo.length; i++) {
				if (flyItemInfo[i][0] != 0) {
					// Alpha is stored as a percent (100 means opaque) and converted to 0 to 255.
					// It is reset to 255 right away so later draws stay opaque.
					g.setAlpha((int) flyItemInfo[i][13] * 255 / 100);
					g.drawImage(gLogic.item.allImages[(int) flyItemInfo[i][1]], (int) flyItemInfo[i][10], (int) flyItemInfo[i][11], 3, flyItemInfo[i][12], 0.0F);
					g.setAlpha(255);
				}
			}
		}
	}

	private Image[] fightBoxKeyImage;
	private short[][] fightBoxKeyModules;
	private short[][][] fightBoxKeyFrames;
	private byte[] fightBoxKeyAction;

	private void createFightBoxKeyImage() {
		// Loads only once. cleanFightBoxKeyImage resets the image field to null so the load can
		// run again.
		if (fightBoxKeyImage == null) {
			fightBoxKeyModules = Util.readerModules(6, "/fight/fightInterface/keyBox/0.mou");
			fightBoxKeyFrames = Util.readerFrames(6, "/fight/fightInterface/keyBox/0.frml", "/fight/fightInterface/keyBox/0.frm", (byte) 1);
			fightBoxKeyImage = Util.createImages("/fight/fightInterface/keyBox", 6);
		}
	}

	/**
	 * Recycles the bitmaps and drops the module and frame data. fightBoxKeyAction is kept.
	 */
	private void cleanFightBoxKeyImage() {
		if (fightBoxKeyImage != null) {
			for (byte i = 0; i < fightBoxKeyImage.length; i++) {
				if (fightBoxKeyImage[i] != null) {
					fightBoxKeyImage[i].recycle();
					fightBoxKeyImage[i] = null;
				}
			}
			fightBoxKeyImage = null;
		}
		fightBoxKeyModules = null;
		fightBoxKeyFrames = null;
	}

	private void drawFightInterfaceBoxKey(Graphics g, Camera camera, int x, int y) {
		// The animation frame cycles with the global counter.
		drawArraryFrame(g, camera, fightBoxKeyImage, fightBoxKeyModules, fightBoxKeyFrames, x, y, fightBoxKeyAction[gLogic.counter % fightBoxKeyAction.length], true, false, true);
	}

	private byte[] allFightKeyImageInfo; // 每个种类的键的图片数组长度

	private void createFightKeyImage() {
		if (fightKeyTouchImage == null) {
			// Builds one image row per key type. The number of images in each row comes from
			// allFightKeyImageInfo, which must already be set.
			fightKeyTouchImage = new Image[allFightKeyImageInfo.length][];
			for (byte i = 0; i < fightKeyTouchImage.length; i++) {
				fightKeyTouchImage[i] = Util.createImages("/fight/fightInterface/key/" + i, allFightKeyImageInfo[i]);
			}
		}
	}

	/**
	 * Both image sets share the same modules and frames. isJian only chooses which images are
	 * used.
	 */
	protected void drawJiQiAction(Graphics g, Camera camera, int x, int y, int frameIndex, boolean isJian) {
		if (isJian) {
			drawArraryFrame(g, camera, jiQiImages, jiQiModules, jiQiFrames, x, y, frameIndex, true, false, false);
		} else {
			drawArraryFrame(g, camera, jiQiImages2, jiQiModules, jiQiFrames, x, y, frameIndex, true, false, false);
		}
	}

	private Image skillHeadImage;
	private Image[] skillNameImage;

	private void createPlayerSkillImage() {
		if (skillHeadImage == null) {
			skillHeadImage = Util.createImage("/fight/skillName/head.png");
		}
		if (skillNameImage == null) {
			skillNameImage = Util.createImages("/fight/skillName", 7);
		}
	}

	private void cleanPlayerSkillImage() {
		if (skillHeadImage != null) {
			skillHeadImage.recycle();
			skillHeadImage = null;
		}
		if (skillNameImage != null) {
			for (byte i = 0; i < skillNameImage.length; i++) {
				if (skillNameImage[i] != null) {
					skillNameImage[i].recycle();
					skillNameImage[i] = null;
				}
			}
			skillNameImage = null;
		}
	}

	private void createFightInterfaceImage() {
		if (fightInterfaceBackImage == null) {
			fightInterfaceBackImage = Util.createImages("/fight/fightInterface/back", 6);
		}
	}

	private void cleanFightInterfaceImage() {
		if (fightInterfaceBackImage != null) {
			for (byte i = 0; i < fightInterfaceBackImage.length; i++) {
				if (fightInterfaceBackImage[i] != null) {
					fightInterfaceBackImage[i].recycle();
					fightInterfaceBackImage[i] = null;
				}
			}
			fightInterfaceBackImage = null;
		}
	}

	private int drawFightInterfaceItem1X;
	private int drawFightInterfaceItem1Y;
	private int drawFightInterfaceItem2X;
	private int drawFightInterfaceItem2Y;

}
