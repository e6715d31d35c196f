package main;

import quadaRa.GActivity;
import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Camera;
import tool.Control;
import tool.Control2;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable, GameData {

	// 摄像机
	protected Camera c = new Camera(this);

	public GameLogic gLogic;

	/** 战斗界面的点击触控 */
	protected int[] fightAttackTouchArea;// 攻击按键
	protected int[] fightAddMoneyTouchArea;// 钱袋子
	protected int[] fightPauseTouchArea;// 暂停
	protected int[] fightBoxKeyTouchArea;// 宝箱

	protected byte[] directBottonTouchDownAction;// 方向按键触碰效果的动作
	private Image[][] fightKeyTouchImage;// 游戏内按键触控素材图片
	protected Image[] gameDirectBottonImage;// 方向按键素材
	private boolean isPlayerTouchDownAction;// 玩家是否有点击按键的效果
	private int touchDownActionX, touchDownActionY;// 玩家触碰效果位置坐标
	private byte currentTouchDownActionLoop;// 当前触碰动画的序列

	/**
	 * Recycles every loaded key image and nulls the arrays; safe to call again, since null slots
	 * are skipped.
	 */
	private void cleanFightKeyImage() {
		if (fightKeyTouchImage != null) {
			for (byte i = 0; i < fightKeyTouchImage.length; i++) {
				if (fightKeyTouchImage[i] != null) {
					for (byte j = 0; j < fightKeyTouchImage[i].length; j++) {
						if (fightKeyTouchImage[i][j] != null) {
							fightKeyTouchImage[i][j].recycle();
							fightKeyTouchImage[i][j] = null;
						}
					}
					fightKeyTouchImage[i] = null;
				}
			}
			fightKeyTouchImage = null;
		}
	}

	private int skillNeedDander;
	private byte currentWeaponSkillTouchIndex, tempTouchSkillName;
	/** 默认为不可以使用技能 */
	private boolean canSkillOrder;// 用于检测当前技能是否可以执行
	private boolean canDrawKey;
	private int tempTouchMoveX, tempTouchMoveY;// 暂存触屏滑动的坐标
	private double tempRad;
	private boolean isControlTouchMove;// 当前方向键的触点来自Control还是Control2
	/** 技能点击区域，按武器分组，每项为 x、y、宽、高、技能编号 */
	protected int[][][] fightSkillTouchInfos;

	private int tempMaxCD, tempDrawCD_Y, tempDrawCD_H;// 技能冷却遮罩的数值

	/** 设置点击效果的位置并重新开始播放 */
	private void setPlayerTouchDownAction(int x, int y) {
		isPlayerTouchDownAction = true;
		currentTouchDownActionLoop = 0;
		touchDownActionX = x;
		touchDownActionY = y;
	}

	/**
	 * Loads the six stick images once; later calls keep the existing array.
	 */
	protected void createGameDirectBottonImage() {
		if (gameDirectBottonImage == null) {
			gameDirectBottonImage = Util.createImages("/startInfo/directBotton",
					6);
		}
	}

	/** 画触控按键的点击效果 */
	private void drawGameDirectBottonDown(Graphics g) {
		if (isPlayerTouchDownAction) {
			// Plays one frame per draw call and then stops; a new touch restarts the animation
			// from frame 0.
			if (currentTouchDownActionLoop < directBottonTouchDownAction.length) {
				g.drawImage(gameDirectBottonImage[directBottonTouchDownAction[currentTouchDownActionLoop]],
						touchDownActionX, touchDownActionY, 3);
				currentTouchDownActionLoop++;
			} else {
				isPlayerTouchDownAction = false;
				currentTouchDownActionLoop = 0;
			}
		}
	}

	/**
	 * The stick counts as pressed only when both the touch start and the current point lie within
	 * 170 of the stick centre (95, 385); a drag that started outside never moves the player even
	 * if it enters the circle.
	 */
	protected boolean isFightMoveDown() {
		// 获得瞬时的Control按键信息，判断方向键区域是否按下
		if ((Control.IsTouching() && Util.sqrt(Util.pow(Control
				.getTouchDownStartX() - 95, 2)
				+ Util.pow(Control.getTouchDownStartY() - 385, 2)) <= 170.0)
				&& (Util.sqrt(Util.pow(Control.getTouchDownX() - 95,
						2)
						+ Util.pow(Control.getTouchDownY() - 385, 2)) <= 170.0)) {
			// Records which touch source owns the stick so that direction checks and drawing read
			// the same finger; Control is tested first and wins when both touches qualify.
			isControlTouchMove = true;
			return true;
		} else if ((Control2.IsTouching() && Util.sqrt(Util.pow(Control2
				.getTouchDownStartX() - 95, 2)
				+ Util.pow(Control2.getTouchDownStartY() - 385, 2)) <= 170.0)
				&& (Util.sqrt(Util.pow(Control2.getTouchDownX() - 95,
						2)
						+ Util.pow(Control2.getTouchDownY() - 385, 2)) <= 170.0)) {
			isControlTouchMove = false;
			return true;
		}
		return false;
	}

	/**
	 * Checks the given direction (1 up, 2 down, 3 left, 4 right, other values false) against the
	 * touch that owns the stick.
	 */
	protected boolean isTouchFightMoveDirect(byte dir) {
		if (isFightMoveDown()) {
			if (isControlTouchMove) {
				tempTouchMoveX = Control.getTouchDownX();
				tempTouchMoveY = Control.getTouchDownY();
			} else {
				tempTouchMoveX = Control2.getTouchDownX();
				tempTouchMoveY = Control2.getTouchDownY();
			}
			// Directions 1 and 2 need the touch above or below the centre and more than 25 degrees
			// off the horizontal; 3 and 4 need it left or right and less than 65 degrees off, so
			// the diagonal bands from 25 to 65 degrees report both a vertical and a horizontal
			// direction.
			switch (dir) {
			case 1:
				if (tempTouchMoveY < 385) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY) * 180 / Math.PI;
					if (Math.abs(tempRad) > 25) {
						return true;
					}
				}
				break;
			case 2:
				if (tempTouchMoveY > 385) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY) * 180 / Math.PI;
					if (Math.abs(tempRad) > 25) {
						return true;
					}
				}
				break;
			case 3:
				if (tempTouchMoveX < 95) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY) * 180 / Math.PI;
					if (Math.abs(tempRad) < 65) {
						return true;
					}
				}
				break;
			case 4:
				if (tempTouchMoveX > 95) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY) * 180 / Math.PI;
					if (Math.abs(tempRad) < 65) {
						return true;
					}
				}
				break;

			default:
				break;
			}
		}
		return false;
	}

	/** 检测玩家是否点击了技能触控按键,是则直接会给予相应指令 */
	protected boolean fightSkillTouchKeyAction() {
		// Returns true as soon as one skill key is hit, so at most one skill order is issued per
		// touch; the key group is the one chosen by the last drawFightTouchKey call.
		if (AllControl.IsTouchDown()
				&& fightSkillTouchInfos[currentWeaponSkillTouchIndex] != null
				&& fightSkillTouchInfos[currentWeaponSkillTouchIndex].length > 0) {
			for (byte i = 0; i < fightSkillTouchInfos[currentWeaponSkillTouchIndex].length; i++) {
				if (AllControl
						.IsTouchDown(fightSkillTouchInfos[currentWeaponSkillTouchIndex][i])) {
					tempTouchSkillName = (byte) fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][4];
					canSkillOrder = false;// 检测当前是否可以执行所点击的技能
					// 当玩家点击的是切换武器按键
					if (tempTouchSkillName == 7) {
						// 判断当前的武器，分类是否可以执行切换武器操作
						if (gLogic.role.player.isUseingDao
								&& gLogic.role.player.weapon1 >= 0) {
							canSkillOrder = true;
						} else if (!gLogic.role.player.isUseingDao
								&& gLogic.role.player.weapon2 >= 0) {
							canSkillOrder = true;
						}
						if (canSkillOrder) {
							gLogic.role.player
									.setPlayerSkillOrder(tempTouchSkillName);
						}

					} else if (tempTouchSkillName == 8) {
						if (!gLogic.role.currentInCopterSkill) {
							if (gLogic.fightPlayerSkillNum[tempTouchSkillName] > 0) {
								gLogic.role
										.setCopterSkill((byte) Util
												.getARandomInt(2),
												gLogic.role.player.face);
								// 冷却时间
								gLogic.role.player.currentSkillLoop[tempTouchSkillName] = gLogic.geniusData
										.getSkillCDTime(tempTouchSkillName);
								// 减一次使用次数
								gLogic.fightPlayerSkillNum[tempTouchSkillName]--;
								// Clamps the use count at zero so the count-based checks never see
								// a negative value.
								if (gLogic.fightPlayerSkillNum[tempTouchSkillName] < 0) {
									gLogic.fightPlayerSkillNum[tempTouchSkillName] = 0;
								}
							} else {// 次数用完则跳转短信购买
								if (gLogic.smsOpenState[0] == 0) {// 短信未开启时只提示
									gLogic.gameVibrator.player(100L);
									GActivity.showMessage("正版验证后可直接购买!");
								} else {
									gLogic.goToSms((byte) 15, gLogic.gameState,
											gLogic.gameState);
								}
							}
						}
					} else {
						// Other skills need a level of at least 1, a remaining use and enough
						// rage; rage is spent only when all three hold, and the use count drops
						// only after the order is set.
						if (gLogic.geniusData
								.getGeniusLeavel(tempTouchSkillName) >= 1
								&& gLogic.fightPlayerSkillNum[tempTouchSkillName] > 0) {

							skillNeedDander = gLogic.geniusData
									.getSkillDander(tempTouchSkillName);

							if (gLogic.role.player.nonceDander >= skillNeedDander) {
								gLogic.role.player.nonceDander -= skillNeedDander;
								if (gLogic.role.player.nonceDander < 0) {
									gLogic.role.player.nonceDander = 0;
								}
								canSkillOrder = true;
							}
						}

						if (canSkillOrder) {
							gLogic.role.player.setPlayerSkillOrder(tempTouchSkillName);
							gLogic.fightPlayerSkillNum[tempTouchSkillName]--;
							if (gLogic.fightPlayerSkillNum[tempTouchSkillName] < 0) {
								gLogic.fightPlayerSkillNum[tempTouchSkillName] = 0;
							}
						} else if (tempTouchSkillName != 5
								&& tempTouchSkillName != 4
								&& tempTouchSkillName != 3
								|| gLogic.geniusData
										.getGeniusLeavel(tempTouchSkillName) > 0
								|| gLogic.smsOpenState[19] != 0) {
							if (gLogic.geniusData
									.getGeniusLeavel(tempTouchSkillName) >= 1) {
								if (gLogic.smsOpenState[0] == 0) {// 短信未开启时只提示
									gLogic.gameVibrator.player(100L);
									GActivity.showMessage("正版验证后可直接购买!");
								} else {
									// 按技能跳转到对应的短信购买
									switch (tempTouchSkillName) {
									case 0:
										gLogic.goToSms((byte) 8,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 1:
										gLogic.goToSms((byte) 9,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 2:
										gLogic.goToSms((byte) 10,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 3:
										gLogic.goToSms((byte) 14,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 4:
										gLogic.goToSms((byte) 13,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 5:
										gLogic.goToSms((byte) 12,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 6:
										gLogic.goToSms((byte) 11,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 8:
										gLogic.goToSms((byte) 15,
												gLogic.gameState,
												gLogic.gameState);
										break;
									default:
										break;
									}
								}
							}
						} else if (gLogic.smsOpenState[0] == 0) {// 短信未开启时只提示
							gLogic.gameVibrator.player(100L);
							GActivity.showMessage("正版验证后可购买开启!");
						} else {
							gLogic.goToSms((byte) 19, gLogic.gameState,
									gLogic.gameState);
						}
					}
					return true;
				}
			}
		}
		return false;
	}

	private void drawFightTouchKey(Graphics g) {
		g.drawImage(fightKeyTouchImage[9][0], fightAddMoneyTouchArea[0],
				fightAddMoneyTouchArea[1], 20);
		g.drawImage(fightKeyTouchImage[10][0], fightPauseTouchArea[0],
				fightPauseTouchArea[1], 20);
		
		// The box key is drawn only while flag 19 is 0, the same flag that sends locked skills 3
		// to 5 to purchase 19.
		if(gLogic.smsOpenState[19]==0){
			drawFightInterfaceBoxKey(g, c, fightBoxKeyTouchArea[0]+fightBoxKeyTouchArea[2]/2, fightBoxKeyTouchArea[1]+fightBoxKeyTouchArea[3]/2);
		}
		if (AllControl
				.IsTouchHold(fightAttackTouchArea)) {
			g.drawImage(fightKeyTouchImage[8][1],
					fightAttackTouchArea[0] + fightAttackTouchArea[2] / 2,
					fightAttackTouchArea[1] + fightAttackTouchArea[3] / 2, 3,
					gLogic.counter % 2 == 0 ? 1.4f : 1.2f, 0.0f);
		} else {
			g.drawImage(fightKeyTouchImage[8][0], fightAttackTouchArea[0],
					fightAttackTouchArea[1], 20);

		}

		// 按主角当前动作选择技能按键分组
		currentWeaponSkillTouchIndex = 0;
		if (gLogic.role.player.actionName == 1) {
			currentWeaponSkillTouchIndex = 0;
		} else if (gLogic.role.player.actionName == 0) {
			currentWeaponSkillTouchIndex = 1;
		} else if (gLogic.role.player.actionName == 43) {
			currentWeaponSkillTouchIndex = 2;
		} else {
			currentWeaponSkillTouchIndex = 3;
		}
		drawFightTouchSkill(g);
		drawGameFightDirect(g);

	}
	
	private void drawFightTouchSkill(Graphics g) {
		if (fightSkillTouchInfos[currentWeaponSkillTouchIndex] != null
				&& fightSkillTouchInfos[currentWeaponSkillTouchIndex].length > 0) {
			for (byte i = 0; i < fightSkillTouchInfos[currentWeaponSkillTouchIndex].length; i++) {
				tempTouchSkillName = (byte) fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][4];
				// 绘制技能点击
				canDrawKey = false;
				// 绘制切换武器按键
				if (tempTouchSkillName == 7) {
					// 根据当前是使用哪件武器就显示哪件武器
					if (gLogic.role.player.isUseingDao
							&& gLogic.role.player.weapon1 >= 0) {
						canDrawKey = true;
					} else if (!gLogic.role.player.isUseingDao
							&& gLogic.role.player.weapon2 >= 0) {
						canDrawKey = true;
					}
					if (canDrawKey) {
						g.drawImage(
								fightKeyTouchImage[tempTouchSkillName][0],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0]
										+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2]
										/ 2,
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
										+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3]
										/ 2, 3, 1.0f,
								((gLogic.counter % 24) + 1) * -15);// 旋转动画效果
					}
				} else if (tempTouchSkillName == 8) {
					if (gLogic.fightPlayerSkillNum[tempTouchSkillName] > 0) {
						// Shows the highlight on two frames out of every three to make it flash.
						if (gLogic.counter % 3 < 2) {
							g.drawImage(
									fightKeyTouchImage[13][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2] / 2,
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3] / 2, 3);

						}
						g.drawImage(
								fightKeyTouchImage[12][1],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
								20);
					} else {
						if (gLogic.role.player.currentSkillLoop[tempTouchSkillName] > 0) {
							g.drawImage(
									fightKeyTouchImage[12][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
									20);
							tempMaxCD = gLogic.geniusData
									.getSkillCDTime(tempTouchSkillName);
							if (tempMaxCD <= 0) {
								tempMaxCD = gLogic.role.player.currentSkillLoop[tempTouchSkillName];
							}
							// Cooldown mask height scales with the remaining loop count, e.g.
							// remaining 30 of a 60 CD on a 100-high key gives 50; when the CD is 0
							// or less, the remaining count itself is the divisor, giving a
							// full-height mask instead of a division by zero.
							tempDrawCD_H = gLogic.role.player.currentSkillLoop[tempTouchSkillName]
									* fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3]
									/ tempMaxCD;
							tempDrawCD_Y = fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
									+ (fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3] - tempDrawCD_H);
							// With a zero height the clip is left at full screen, so the mask
							// image is drawn whole; this happens when the remaining count times
							// the key height is smaller than the CD.
							if (tempDrawCD_H > 0) {
								g.setClip(
										fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
										tempDrawCD_Y,
										fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2],
										tempDrawCD_H);
							}
							g.drawImage(
									fightKeyTouchImage[11][1],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
									20);
							// Restores the full-screen clip after the masked draw, so later
							// drawing this frame is not cut to the key rectangle.
							g.setClip(0, 0, 800, 480);
						} else {
							g.drawImage(
									fightKeyTouchImage[12][1],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
									20);
						}
					}

				} else if (gLogic.geniusData
						.getGeniusLeavel(tempTouchSkillName) <= 0) {// 未解锁的技能显示锁定图标
					g.drawImage(
							fightKeyTouchImage[11][0],
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
							20);

				} else if (gLogic.fightPlayerSkillNum[tempTouchSkillName] > 0) {
					// 有剩余次数时闪动提示
					if (gLogic.counter % 3 < 2) {
						if (tempTouchSkillName == 5
								|| tempTouchSkillName == 4
								|| tempTouchSkillName == 3
								|| tempTouchSkillName == 8) {
							g.drawImage(
									fightKeyTouchImage[13][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2] / 2,
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3] / 2, 3);
						} else {
							g.drawImage(
									fightKeyTouchImage[13][1],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2] / 2,
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3] / 2, 3);
						}
					}

					g.drawImage(
							fightKeyTouchImage[tempTouchSkillName][1],
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
							20);

				} else {
					if (gLogic.role.player.currentSkillLoop[tempTouchSkillName] > 0) {
						g.drawImage(fightKeyTouchImage[tempTouchSkillName][0],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
								20);

						tempMaxCD = gLogic.geniusData
								.getSkillCDTime(tempTouchSkillName);
						if (tempMaxCD <= 0) {
							tempMaxCD = gLogic.role.player.currentSkillLoop[tempTouchSkillName];
						}
						// Same mask rule as the skill-8 key: remaining/max times key height, e.g.
						// 15 of 60 on an 80-high key gives 20, and a CD of 0 or less falls back to
						// a full mask.
						tempDrawCD_H = gLogic.role.player.currentSkillLoop[tempTouchSkillName]
								* fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3]
								/ tempMaxCD;

						tempDrawCD_Y = fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
								+ (fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3] - tempDrawCD_H);

						if (tempDrawCD_H > 0) {
							g.setClip(
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									tempDrawCD_Y,
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2],
									tempDrawCD_H);
						}
						g.drawImage(
								fightKeyTouchImage[11][1],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
								20);

						g.setClip(0, 0, 800, 480);
					} else {
						// 判断是否有足够的怒气
						if (gLogic.role.player.nonceDander < gLogic.geniusData
								.getSkillDander(tempTouchSkillName)) {
							g.drawImage(
									fightKeyTouchImage[tempTouchSkillName][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
									20);

						} else {
							g.drawImage(
									fightKeyTouchImage[tempTouchSkillName][1],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
									20);
						}
					}
				}
				// 显示技能剩余次数
				if (tempTouchSkillName != 7) {
					// Skills 3, 4, 5 and 8 use number style 1 and the others style 2, matching the
					// two highlight images chosen above.
					if (tempTouchSkillName == 5
							|| tempTouchSkillName == 4
							|| tempTouchSkillName == 3
							|| tempTouchSkillName == 8) {
						drawInterfaceNums(
								g,
								(byte) 1,
								gLogic.fightPlayerSkillNum[tempTouchSkillName] >= 99 ? 99
										: gLogic.fightPlayerSkillNum[tempTouchSkillName],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0] + 55,
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1] + 55, 3);
					} else {
						drawInterfaceNums(
								g,
								(byte) 2,
								gLogic.fightPlayerSkillNum[tempTouchSkillName] >= 99 ? 99
										: gLogic.fightPlayerSkillNum[tempTouchSkillName],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0] + 55,
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1] + 55, 3);
					}
				}
			}
		}
	}


	/**
	 * Draws the stick base at its centre and moves the knob to the owning touch point while
	 * pressed, otherwise back to the centre.
	 */
	private void drawGameFightDirect(Graphics g) {
		g.drawImage(gameDirectBottonImage[5], 95, 385, 3);
		if (isFightMoveDown()) {
			// 按下时方向键中心跟随触点
			if (isControlTouchMove) {
				drawGameFightDirectCenter(g, 95,
						385, Control.getTouchDownX(),
						Control.getTouchDownY());
			} else {
				drawGameFightDirectCenter(g, 95,
						385, Control2.getTouchDownX(),
						Control2.getTouchDownY());
			}
		} else {
			drawGameFightDirectCenter(g, 95,
					385, 95, 385);
		}
	}


}
