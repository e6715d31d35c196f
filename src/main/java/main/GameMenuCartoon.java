/*
 * Plays a scripted opening animation before the main menu, driven by update and paint once per
 * frame. update advances the canvas's JianBian transition and the effect slots, then branches on
 * currentOrder. Order 1 shows centred background text, order 2 runs the numbered steps in
 * headOrderUpdate that fade portraits, titles and captions in and out with shakes, sounds and
 * vibration, and order 3 waits for the transition to end, frees the title images and switches to
 * GAME_MENU. paint reads the same flags, alphas and offsets, so whatever update sets is drawn in
 * that frame's paint. keyAction lets a touch jump from order 2 straight to order 3.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Util;

public class GameMenuCartoon implements GameData {

	/** 游戏逻辑 */
	private GameLogic gLogic;

	// 特效
	private int[][] effect;

	private void initEffectInfo() {
		// Five slots of five ints each: [0] active flag, [1] index into the canvas's effectAction,
		// [2] and [3] draw position, [4] current frame index. At most five effects can play at
		// once.
		effect = new int[5][5];
	}

	/**
	 * Claims the first slot whose active flag is 0 and starts it at frame 0. If all five slots are
	 * busy, or initInfo has not yet allocated them, the request is dropped silently.
	 */
	private void makeEffectAction(int effectNum, int px, int py) {
		if (effect != null && effect.length > 0)
			for (int i = 0; i < effect.length; i++) {
				if (effect[i][0] == 0) {
					effect[i][0] = 1;
					effect[i][1] = effectNum;
					effect[i][2] = px;
					effect[i][3] = py;
					effect[i][4] = 0;
					break;
				}
			}
	}

	/**
	 * Moves each active slot on by one frame and frees it once it has reached the last index of
	 * its action. For a 4-frame action, frames 0, 1, 2 and 3 are each painted once, and the update
	 * after frame 3 clears the slot.
	 */
	private void effectActionUpdate() {
		if (effect != null)
			for (int eff = 0; eff < effect.length; eff++) {
				if (effect[eff][0] != 0) {
					if (effect[eff][4] >= gLogic.gCanvas.effectAction[effect[eff][1]].length - 1) {
						effect[eff][0] = 0;
					} else {
						effect[eff][4]++;
					}
				}
			}
	}

	private void drawEffectAction(Graphics g) {
		if (effect != null)
			for (int eff = 0; eff < effect.length; eff++) {
				if (effect[eff][0] != 0) {
					gLogic.gCanvas.drawArraryFrame(g, null, gLogic.gCanvas.effectImages, gLogic.gCanvas.effectModules,
							gLogic.gCanvas.effectFrames, effect[eff][2], effect[eff][3],
							gLogic.gCanvas.effectAction[effect[eff][1]][effect[eff][4]], true, false, true);
				}
			}
	}

	// 特效结束

	/**
	 * 菜单开场动画对象
	 * 
	 * @param gl
	 *            游戏逻辑
	 */
	protected GameMenuCartoon(GameLogic gl) {
		// Title images are loaded here and released only in menuOrderUpdate, after which this
		// object has no titles to draw.
		gLogic = gl;
		createMenuCartoonImage();
	}

	// 场景资源
	private Image[] titleImage;

	/**
	 * The null check skips loading when the images are already present. Indices 0, 1 and 2 are
	 * drawn as the left, middle and right titles.
	 */
	private void createMenuCartoonImage() {
		if (titleImage == null)
			titleImage = Util.createImages("/menu/menuCartoonTitle", 3);
	}

	/**
	 * Recycles every image and nulls the array, so a later createMenuCartoonImage call loads the
	 * images again.
	 */
	private void cleanMenuCartoonImage() {
		if (titleImage != null) {
			for (byte i = 0; i < titleImage.length; i++) {
				if (titleImage[i] != null) {
					titleImage[i].recycle();
					titleImage[i] = null;
				}
			}
			titleImage = null;
		}
	}

	// 逻辑变量
	private byte currentOrder;
	/**
	 * currentOrder selects the phase (0 to 3) that update and paint act on. setOrder resets
	 * currentOrderLoop to 0.
	 */
	private int currentOrderLoop;

	private byte currentOrderState;
	/**
	 * currentOrderStateLoop counts updates spent in the current step. Every setOrderState resets
	 * it to 0, and the hold and pause timings depend on that reset.
	 */
	private int currentOrderStateLoop;

	/**
	 * Alphas are percentages from 0 to 100 and become 0 to 255 through *255/100 when drawn. A
	 * fade-in of +20 goes 0, 20, 40, 60, 80, 100 over five updates, and the sixth update sees >=
	 * 100 and moves to the next step.
	 */
	private int currentMidTitleAlpha;
	private int currentMidTitleDirAlpha;
	/**
	 * These Y offsets are set to 20 on a hit step and back to 0 on the next step, so the portraits
	 * jolt down for one frame.
	 */
	private int currentMidRole1Alpha, currentMidRole1CameraY;
	private int currentMidRole2Alpha, currentMidRole2CameraY;
	private int currentMidLineAlpha;
	private int currentLeftTitleAlpha;
	private int currentLeftTitleDirAlpha;
	private int currentLeftRole1Alpha, currentLeftRole1CameraY;
	private int currentLeftRole2Alpha, currentLeftRole2CameraY;
	private int currentRightTitleAlpha;
	private int currentRightTitleDirAlpha;
	private int currentRightRole1Alpha, currentRightRole1CameraY;
	private int currentRightRole2Alpha, currentRightRole2CameraY;
	private int currentRightPlayerHeadAlpha;

	/**
	 * Scale handed to drawImage for the player head; step 19 steps it 3, 2, 1.
	 */
	private float currentRightPlayerHeadZoom;

	private int currentRightPlayerX, currentRightPlayerY;

	private int currentDrawPlayerDirAlpha;
	private boolean isDrawPlayerDir;

	private int currentDrawGameNameAlpha;
	private boolean isDrawGameName;

	/**
	 * Added to most elements in drawHeadOrder, so changing it shakes the whole scene. The player
	 * caption and game name ignore it.
	 */
	private int cameraY;

	private String menuCartoonDirStr = "   无名病毒席卷全球，此次生化危机让世界上百分之九十的人类死亡，地球成为僵尸的世界。而幸存者们在为生存而战……";
	private int dirStrOrderPaintX = 150;
	/**
	 * 800 - 150*2 = 500, so the text block is centred horizontally on the 800-wide screen.
	 */
	private int dirStrOrderPaintW = 800 - dirStrOrderPaintX * 2;
	private int dirStrOrderPaintH;
	private int dirStrOrderPaintY;
	private int[] dirStrOrderPaintInfo;

	private String menuCartoonPlayerDirStr = "   父母死于僵尸，被末日组织养大的天才少年雷文！！即将开始他的传奇！";
	private int paintPlayerDirX = 80;
	private int paintPlayerDirW = 424;
	private int paintPlayerDirH;
	private int paintPlayerDirPaintY;
	private int[] paintPlayerDirInfo;

	private String[] menuCartoonTitleDirStr = new String[] { "首先对抗僵尸的，是一群来自东方的修道者，他们追求的道成为“忍道”。",
			"僵尸们无脑地游荡，吸引他们的就是人类的血液散发的芬芳味道。", "西方各国财团随后成立了末世组织，他们改造僵尸，同时也对抗忍者联盟。" };

	/**
	 * State 0 waits for the transition started in order 0 to finish. State 1 holds the text for 31
	 * updates (the counter runs 0 to 30), then starts JianBian 3. State 2 waits for that
	 * transition to end and enters order 2.
	 */
	private void dirStrOrderUpdate() {
		if (currentOrderState == 0) {// 等待渐变结束
			if (!isJianBian()) {
				setOrderState((byte) 1);
			}
		} else if (currentOrderState == 1) {// 等待
			if (currentOrderStateLoop >= 30) {
				setOrderState((byte) 2);
				gLogic.gCanvas.setJianBian((byte) 3);
			} else {
				currentOrderStateLoop++;
			}
		} else {// 跳转到下一步
			if (!isJianBian()) {
				setOrder((byte) 2);
				setOrderState((byte) 0);
			}
		}
	}

	/**
	 * Runs steps 0 to 37 in sequence. The middle panel fades in, then the dividing lines, then the
	 * left panel, then a hit, then the right panel, then two more hits. After that the player head
	 * zooms in and the screen shakes, hits clear the middle and left panels, the player caption
	 * shows and fades, the game name appears and the right side fades out.
	 */
	private void headOrderUpdate() {
		switch (currentOrderState) {
		case 0:// 中间角色2淡入
			isDrawMidRole2 = true;
			if (currentMidRole2Alpha >= 100) {
				currentMidRole2Alpha = 100;
				setOrderState((byte) 1);
			} else {
				currentMidRole2Alpha += 20;
			}
			break;
		case 1:// 中间角色1淡入
			isDrawMidRole1 = true;
			if (currentMidRole1Alpha >= 100) {
				currentMidRole1Alpha = 100;
				setOrderState((byte) 2);
			} else {
				currentMidRole1Alpha += 20;
			}
			break;
		case 2:// 中间标题淡入
			isDrawMidTitle = true;
			if (currentMidTitleAlpha >= 100) {
				currentMidTitleAlpha = 100;
				setOrderState((byte) 3);
			} else {
				currentMidTitleAlpha += 20;
			}
			break;
		case 3:// 中间标题描述淡入
			isDrawMidTitleDir = true;
			if (currentMidTitleDirAlpha >= 100) {
				currentMidTitleDirAlpha = 100;
				// Once the caption reaches full alpha, 20 more updates are counted before the step
				// moves on. The counter starts at 0 because setOrderState reset it.
				currentOrderStateLoop++;
				if (currentOrderStateLoop >= 20) {
					setOrderState((byte) 4);
				}
			} else {
				currentMidTitleDirAlpha += 20;
			}
			break;
		case 4:// 中线展开
			isDrawMidLine = true;
			if (currentMidLineAlpha >= 100) {
				currentMidLineAlpha = 100;
				setOrderState((byte) 5);
			} else {
				currentMidLineAlpha += 20;
			}
			break;
		case 5:// 左侧角色2淡入
			isDrawLeftRole2 = true;
			if (currentLeftRole2Alpha >= 100) {
				currentLeftRole2Alpha = 100;
				setOrderState((byte) 6);
			} else {
				currentLeftRole2Alpha += 20;
			}
			break;
		case 6:// 左侧角色1淡入
			isDrawLeftRole1 = true;
			if (currentLeftRole1Alpha >= 100) {
				currentLeftRole1Alpha = 100;
				setOrderState((byte) 7);
			} else {
				currentLeftRole1Alpha += 20;
			}
			break;
		case 7:// 左侧标题淡入
			isDrawLeftTitle = true;
			if (currentLeftTitleAlpha >= 100) {
				currentLeftTitleAlpha = 100;
				setOrderState((byte) 8);
			} else {
				currentLeftTitleAlpha += 20;
			}
			break;
		case 8:// 左侧标题描述淡入
			isDrawLeftTitleDir = true;
			if (currentLeftTitleDirAlpha >= 100) {
				currentLeftTitleDirAlpha = 100;
				currentOrderStateLoop++;
				if (currentOrderStateLoop >= 20) {
					setOrderState((byte) 9);
				}
			} else {
				currentLeftTitleDirAlpha += 20;
			}
			break;
		case 9:// 特效、音效与震动
			// A hit spawns an effect at the centre, drops the middle portraits 20 px, plays sound
			// ids 2, 1 and 3, and vibrates for 100.
			makeEffectAction(1, 400, 335);
			currentMidRole1CameraY = 20;
			currentMidRole2CameraY = 20;
			gLogic.playSound((byte) 2);
			gLogic.playSound((byte) 1);
			gLogic.playSound((byte) 3);
			gLogic.gameVibrator.player(100);
			setOrderState((byte) 10);
			break;
		case 10:// 晃动恢复
			// Undoes the jolt at once, then pauses until the counter reaches 5, so the step lasts
			// 5 updates.
			currentMidRole1CameraY = 0;
			currentMidRole2CameraY = 0;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5)
				setOrderState((byte) 11);
			break;
		case 11:// 右侧角色2淡入
			isDrawRightRole2 = true;
			if (currentRightRole2Alpha >= 100) {
				currentRightRole2Alpha = 100;
				setOrderState((byte) 12);
			} else {
				currentRightRole2Alpha += 20;
			}
			break;
		case 12:// 右侧角色1淡入
			isDrawRightRole1 = true;
			if (currentRightRole1Alpha >= 100) {
				currentRightRole1Alpha = 100;
				setOrderState((byte) 13);
			} else {
				currentRightRole1Alpha += 20;
			}
			break;
		case 13:// 右侧标题淡入
			isDrawRightTitle = true;
			if (currentRightTitleAlpha >= 100) {
				currentRightTitleAlpha = 100;
				setOrderState((byte) 14);
			} else {
				currentRightTitleAlpha += 20;
			}
			break;
		case 14:// 右侧标题描述淡入
			isDrawRightTitleDir = true;
			if (currentRightTitleDirAlpha >= 100) {
				currentRightTitleDirAlpha = 100;
				currentOrderStateLoop++;
				if (currentOrderStateLoop >= 20) {
					setOrderState((byte) 15);
				}
			} else {
				currentRightTitleDirAlpha += 20;
			}
			break;
		case 15:
			makeEffectAction(1, 400, 335);
			currentMidRole1CameraY = 20;
			currentMidRole2CameraY = 20;
			gLogic.playSound((byte) 2);
			gLogic.playSound((byte) 1);
			gLogic.playSound((byte) 3);
			gLogic.gameVibrator.player(100);
			setOrderState((byte) 16);
			break;
		case 16:// 晃动恢复
			currentMidRole1CameraY = 0;
			currentMidRole2CameraY = 0;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5)
				setOrderState((byte) 17);
			break;
		case 17:
			makeEffectAction(1, 160, 105);
			currentLeftRole1CameraY = 20;
			currentLeftRole2CameraY = 20;
			gLogic.playSound((byte) 2);
			gLogic.playSound((byte) 1);
			gLogic.playSound((byte) 3);
			gLogic.playSound((byte) 4);
			gLogic.gameVibrator.player(100);
			setOrderState((byte) 18);
			break;
		case 18:// 晃动恢复
			currentLeftRole1CameraY = 0;
			currentLeftRole2CameraY = 0;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5)
				setOrderState((byte) 19);
			break;
		case 19:
			isDrawRightPlayerHead = true;
			currentRightPlayerHeadAlpha = 100;
			// Each of three updates moves the head to a smaller zoom and a new position, ending at
			// zoom 1 at (667, 330) before the shake begins.
			if (currentOrderStateLoop == 0) {
				currentRightPlayerHeadZoom = 3f;
				currentRightPlayerX = 200;
				currentRightPlayerY = 100;
				currentOrderStateLoop++;
			} else if (currentOrderStateLoop == 1) {
				currentRightPlayerHeadZoom = 2f;
				currentRightPlayerX = 400;
				currentRightPlayerY = 160;
				currentOrderStateLoop++;
			} else if (currentOrderStateLoop == 2) {
				currentRightPlayerHeadZoom = 1f;
				currentRightPlayerX = 667;
				currentRightPlayerY = 330;
				setOrderState((byte) 20);
			}
			break;
		case 20:
			// Steps 20 to 25 set cameraY to 20, -20, 0, 10, -10 and 0, one update each, with
			// vibration on the 20 and 10 frames.
			cameraY = 20;
			gLogic.gameVibrator.player(100);
			setOrderState((byte) 21);
			break;
		case 21:
			cameraY = -20;
			setOrderState((byte) 22);
			break;
		case 22:
			cameraY = 0;
			setOrderState((byte) 23);
			break;
		case 23:
			cameraY = 10;
			gLogic.gameVibrator.player(100);
			setOrderState((byte) 24);
			break;
		case 24:
			cameraY = -10;
			setOrderState((byte) 25);
			break;
		case 25:
			cameraY = 0;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5)
				setOrderState((byte) 26);
			break;
		case 26:// 特效、音效与震动
			makeEffectAction(1, 400, 335);
			currentMidRole1CameraY = 20;
			currentMidRole2CameraY = 20;
			gLogic.playSound((byte) 2);
			gLogic.playSound((byte) 1);
			gLogic.playSound((byte) 3);
			gLogic.playSound((byte) 8);
			gLogic.gameVibrator.player(100);
			setOrderState((byte) 27);
			break;
		case 27:// 晃动恢复
			currentMidRole1CameraY = 0;
			currentMidRole2CameraY = 0;
			setOrderState((byte) 28);
			break;
		case 28:// 中间内容消失
			// Clearing the flags hides these elements at once without a fade; their alphas stay at
			// 100.
			isDrawMidTitle = false;
			isDrawMidTitleDir = false;
			isDrawMidRole1 = false;
			isDrawMidRole2 = false;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5)
				setOrderState((byte) 29);
			break;
		case 29:
			makeEffectAction(1, 160, 105);
			currentLeftRole1CameraY = 20;
			currentLeftRole2CameraY = 20;
			gLogic.playSound((byte) 2);
			gLogic.playSound((byte) 1);
			gLogic.playSound((byte) 3);
			gLogic.playSound((byte) 4);
			gLogic.playSound((byte) 7);
			gLogic.playSound((byte) 9);
			gLogic.gameVibrator.player(100);
			setOrderState((byte) 30);
			break;
		case 30:// 晃动恢复
			currentLeftRole1CameraY = 0;
			currentLeftRole2CameraY = 0;
			setOrderState((byte) 31);
			break;
		case 31:// 左侧内容与中线消失
			isDrawMidLine = false;
			isDrawLeftTitle = false;
			isDrawLeftTitleDir = false;
			isDrawLeftRole1 = false;
			isDrawLeftRole2 = false;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5)
				setOrderState((byte) 32);
			break;
		case 32:// 显示人物描述
			// The right portraits vanish at once in the same update the caption starts fading in.
			isDrawRightRole1 = false;
			isDrawRightRole2 = false;
			isDrawPlayerDir = true;
			if (currentDrawPlayerDirAlpha >= 100) {
				currentDrawPlayerDirAlpha = 100;
				setOrderState((byte) 33);
			} else {
				currentDrawPlayerDirAlpha += 20;
			}
			break;
		case 33:
			// Holds the caption for 31 updates.
			if (currentOrderStateLoop >= 30) {
				setOrderState((byte) 34);
			} else {
				currentOrderStateLoop++;
			}
			break;
		case 34:// 描述消失
			// Fades the caption out with 100, 80, … 0 and hides it on the update that finds 0,
			// which takes six updates.
			if (currentDrawPlayerDirAlpha <= 0) {
				currentDrawPlayerDirAlpha = 0;
				isDrawPlayerDir = false;
				setOrderState((byte) 35);
			} else {
				currentDrawPlayerDirAlpha -= 20;
			}
			break;
		case 35:
			isDrawGameName = true;
			if (currentDrawGameNameAlpha >= 100) {
				currentDrawGameNameAlpha = 100;
				setOrderState((byte) 36);
			} else
				currentDrawGameNameAlpha += 20;
			break;
		case 36:
			// The title, its caption and the head all enter this step at alpha 100, so they drop
			// together. Only the title alpha is tested to end the step.
			if (currentRightTitleAlpha <= 0) {
				currentRightTitleAlpha = 0;
				currentRightTitleDirAlpha = 0;
				currentRightPlayerHeadAlpha = 0;
				isDrawRightTitle = false;
				isDrawRightTitleDir = false;
				isDrawRightPlayerHead = false;
				setOrderState((byte) 37);
			} else {
				currentRightTitleAlpha -= 20;
				currentRightTitleDirAlpha -= 20;
				currentRightPlayerHeadAlpha -= 20;
			}
			break;
		case 37:// 跳转到下一步
			// Same exit as a touch skip in keyAction: order 3 plus JianBian 2.
			setOrder((byte) 3);
			setOrderState((byte) 0);
			gLogic.gCanvas.setJianBian((byte) 2);
			break;
		}
	}

	private void menuOrderUpdate() {

		// Waits until isJianBian is false before freeing the titles and leaving. The current
		// gameState is passed as both arguments.
		if (!isJianBian()) {
			cleanMenuCartoonImage();
			gLogic.changeGameState(GAME_MENU);
			gLogic.goToOnceDayJiangLiOrder(gLogic.gameState, gLogic.gameState);
		}
	}

	/**
	 * Elements are drawn in a fixed order, so later ones cover earlier ones. Each image sets its
	 * own alpha first, while drawMess receives the percentage directly.
	 */
	private void drawHeadOrder(Graphics g) {
		// 人物显示
		if (isDrawMidTitle) {
			g.setAlpha(currentMidTitleAlpha * 255 / 100);
			g.drawImage(titleImage[1], 389, 25 + cameraY, 17);
		}
		if (isDrawMidTitleDir) {
			g.setFontSize(20);
			gLogic.gCanvas.drawMess(g, menuCartoonTitleDirStr[1], 270, 105 + cameraY, 242, 0xffffff, 0xffffff,
					currentMidTitleDirAlpha);
			g.setFontSize(20);
		}
		if (isDrawMidRole1) {
			g.setAlpha(currentMidRole1Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[7], 320, 450 + cameraY + currentMidRole1CameraY,
					36);
		}
		if (isDrawMidRole2) {
			g.setAlpha(currentMidRole2Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[8], 260, 480 + cameraY + currentMidRole2CameraY,
					36);
		}
		if (isDrawMidLine) {
			drawMidLine(g, currentMidLineAlpha);
		}

		if (isDrawLeftRole1) {
			g.setAlpha(currentLeftRole1Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[5], 50, 240 + cameraY + currentLeftRole1CameraY,
					36);
		}
		if (isDrawLeftRole2) {
			g.setAlpha(currentLeftRole2Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[3], -50, 255 + cameraY + currentLeftRole2CameraY,
					36);
		}
		if (isDrawLeftTitle) {
			g.setAlpha(currentLeftTitleAlpha * 255 / 100);
			g.drawImage(titleImage[0], 125, 460 + cameraY, 33);
		}
		if (isDrawLeftTitleDir) {
			g.setFontSize(20);
			gLogic.gCanvas.drawMess(g, menuCartoonTitleDirStr[0], 10, 290 + cameraY, 226, 0xffffff, 0xffffff,
					currentLeftTitleDirAlpha);
			g.setFontSize(20);
		}

		if (isDrawRightTitle) {
			g.setAlpha(currentRightTitleAlpha * 255 / 100);
			g.drawImage(titleImage[2], 680, 25 + cameraY, 17);
		}
		if (isDrawRightTitleDir) {
			g.setFontSize(20);
			gLogic.gCanvas.drawMess(g, menuCartoonTitleDirStr[2], 580, 100 + cameraY, 200, 0xffffff, 0xffffff,
					currentRightTitleDirAlpha);
			g.setFontSize(20);
		}
		if (isDrawRightRole1) {
			g.setAlpha(currentRightRole1Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[10], 2, 530, 480 + cameraY + currentRightRole1CameraY,
					36);
		}
		if (isDrawRightRole2) {
			g.setAlpha(currentRightRole2Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[4], 2, 610, 480 + cameraY + currentRightRole2CameraY,
					36);
		}
		if (isDrawRightPlayerHead) {
			g.setAlpha(currentRightPlayerHeadAlpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[0], currentRightPlayerX, currentRightPlayerY + cameraY,
					3, currentRightPlayerHeadZoom, 0f);
		}
		if (isDrawPlayerDir) {
			g.setFontSize(28);

			paintPlayerDirInfo = gLogic.gCanvas.getDrawMessH(g, menuCartoonPlayerDirStr, paintPlayerDirW);
			// Block height is lines × font height plus a 2-px gap between lines. Example: 3 lines
			// at height 30 give 90 + 4 = 94 and Y = (480 - 94) / 2 = 193, which centres the block
			// vertically.
			paintPlayerDirH = paintPlayerDirInfo[0] * g.getFontHeight() + (paintPlayerDirInfo[0] - 1) * 2;
			paintPlayerDirPaintY = (480 - paintPlayerDirH) / 2;
			gLogic.gCanvas.drawMess(g, menuCartoonPlayerDirStr, paintPlayerDirX, paintPlayerDirPaintY, paintPlayerDirW,
					0xffffff, 0xffffff, currentDrawPlayerDirAlpha);

			g.setFontSize(20);
		}
		if (isDrawGameName) {
			g.setAlpha(currentDrawGameNameAlpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.loadImage[2], 250, 220, 3);
		}
	}

	private int tempAlpha;

	private void drawMidLine(Graphics g, int alpha) {
		if (alpha < 0)
			alpha = 0;
		else if (alpha > 100)
			alpha = 100;
		// The caller's alpha is saved and restored so the lines leave no alpha behind for later
		// draws.
		tempAlpha = g.getAlpha();
		g.setColor(0xffffff);
		g.setAlpha(alpha * 255 / 100);
		// Two slanted 10-wide lines split the screen into the left, middle and right panels.
		g.drawLine(217, 0, 269, 480, 10);
		g.drawLine(560, 0, 506, 480, 10);
		g.setAlpha(tempAlpha);
	}

	private boolean isDrawLeftTitle;
	private boolean isDrawLeftTitleDir;
	private boolean isDrawLeftRole1;
	private boolean isDrawLeftRole2;

	private boolean isDrawMidTitle;
	private boolean isDrawMidTitleDir;
	private boolean isDrawMidRole1;
	private boolean isDrawMidRole2;
	private boolean isDrawMidLine;

	private boolean isDrawRightTitle;
	private boolean isDrawRightTitleDir;
	private boolean isDrawRightRole1;
	private boolean isDrawRightRole2;
	private boolean isDrawRightPlayerHead;

	// 流程控制
	protected void initInfo() {
		// Allocates fresh effect slots, which discards any effects still playing. Alphas and draw
		// flags are not reset here.
		currentOrder = 0;
		currentOrderLoop = 0;
		currentOrderState = 0;
		currentOrderStateLoop = 0;
		initEffectInfo();
	}

	private void setOrder(byte order) {
		currentOrder = order;
		currentOrderLoop = 0;
	}

	private void setOrderState(byte orderState) {
		currentOrderState = orderState;
		currentOrderStateLoop = 0;
	}

	/**
	 * Skipping is allowed only during the head sequence.
	 */
	private boolean canPassKey() {
		return (currentOrder == 2);
	}

	protected void keyAction() {
		if (AllControl.IsTouchDown() && canPassKey()) {
			setOrder((byte) 3);
			setOrderState((byte) 0);
			gLogic.gCanvas.setJianBian((byte) 2);
		}
	}

	protected void update() {
		// The transition advances before the step logic, so isJianBian sees this frame's progress.
		JianBianUpDate();
		effectActionUpdate();
		switch (currentOrder) {
		case 0:// 淡入
			// Runs for a single update: it starts JianBian 2, and order 1's state 0 then waits for
			// it.
			setOrder((byte) 1);
			setOrderState((byte) 0);
			gLogic.gCanvas.setJianBian((byte) 2);
			break;
		case 1:// 背景描述显示
			dirStrOrderUpdate();
			break;
		case 2:// 人物与说明显示
			headOrderUpdate();
			break;
		case 3:// 跳转到主菜单
			menuOrderUpdate();
			break;
		}
	}

	private void JianBianUpDate() {
		if (gLogic.gCanvas.isJianBian) {
			gLogic.gCanvas.jianBianScreenUpdate();
		}
	}

	private boolean isJianBian() {
		// True only while the flag is set and the frame index is still within the current action's
		// frame array.
		return gLogic.gCanvas.isJianBian
				&& gLogic.gCanvas.jianBianFrame < gLogic.gCanvas.jianBianBaiAction[gLogic.gCanvas.jianBianActionId].length;
	}

	protected void paint(Graphics g) {
		g.setColor(0x000000);
		// Clears the full 800×480 screen to black each frame before drawing.
		g.fillRect(0, 0, 800, 480);
		switch (currentOrder) {
		case 1:// 背景描述显示
			drawDirStrOrder(g);
			break;
		case 2:// 人物与说明显示
			drawHeadOrder(g);
			break;
		case 3:// 跳转到主菜单
			drawMenuOrder(g);
			break;
		}
		// Effects are drawn over the scene and the transition is drawn last, so the transition
		// covers everything, the skip prompt included.
		drawEffectAction(g);
		if (canPassKey()) {
			// The prompt pulses by cycling through AlphaAction, indexed by the counter modulo its
			// length.
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			g.drawImage(gLogic.gCanvas.menuWordImage[2], 800 / 2, 480 - 40 - gLogic.gCanvas.menuWordImage[2].getHeight()
					/ 2, 3);
		}
		gLogic.gCanvas.drawJianBian(g);
	}

	private void drawDirStrOrder(Graphics g) {
		g.setFontSize(28);
		// Same vertical centring as the player caption, using a 500-wide block at x 150.
		dirStrOrderPaintInfo = gLogic.gCanvas.getDrawMessH(g, menuCartoonDirStr, dirStrOrderPaintW);
		dirStrOrderPaintH = dirStrOrderPaintInfo[0] * g.getFontHeight() + (dirStrOrderPaintInfo[0] - 1) * 2;
		dirStrOrderPaintY = (480 - dirStrOrderPaintH) / 2;
		gLogic.gCanvas.drawMess(g, menuCartoonDirStr, dirStrOrderPaintX, dirStrOrderPaintY, dirStrOrderPaintW, 0xffffff,
				0xffffff, 100);
		g.setFontSize(20);
	}

	private void drawMenuOrder(Graphics g) {
		// The menu background is drawn centred at (400, 240) under the transition while order 3
		// waits.
		g.drawImage(gLogic.gCanvas.menuBackImage, 800 / 2, 480 / 2, 3);
	}

}
