package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;

public class GameUI implements GameData {

		protected byte currentTitleState;

		private byte[] rwListsAction;

		private int[] backBottonFightTochArea;

		private int weaponKeyBackW, weaponKeyBackH;
		private int weaponKeyBackPX, weaponKeyBackPY;

		private Image weaponNameBackImage, zyNameBackImage;

		private Image[] rwIconImage, rwLockImage, rwChoiceImage, rwListsImages;
		private short[][] rwListsModules;
		private short[][][] rwListsFrames;

		private Image rwNextImage, rwLineRimImage;

		private byte[] currentAllChoiceMissionPage;

		private byte currentCanChoiceMissionPageIndex;
		protected byte currentChoiceMissionPageIndex;
		private byte currentChoiceMissionPageXIndex, currentChoiceMissionPageYIndex;

		private int[] zcTouchWQ1Area, zcTouchWQ2Area;

		private int rwShowPaintY;

		private byte tempSection;
		private int zcSection, zcMission, zcSectionIndexX, zcSectionIndexY, zcPaintY1, zcPaintY2;
		private byte tempTuiJianWeapon, tempCzWeaponName;
		private String tempCzKuangWraponNameStr, currentTitleDir;

		private GameLogic gLogic;

		private byte[] zcFallMaterial;

		private int tempMissionID, tempMissionLine, temp2MissionID, tempRwDrawX, tempRwDrawY, tempReturnCurrentPaintX, tempReturnCurrentPaintY;

		private int currentTitleDirLoop;

		protected int uiTitleMessageX;


		private void uiTitleRW_Paint(Graphics g) {

		/* 如果关卡列表是空的，返回 */
			if (currentAllChoiceMissionPage == null || currentAllChoiceMissionPage.length <= 0) {

				return;
			}
			int tempY = rwShowPaintY;
			// The page height shrinks by the top offset on both sides, so it stays centred in the
			// 480-pixel screen.
			int tempW = 640, tempH = 480 - rwShowPaintY * 2;
			int tempX;

			for (byte i = 0; i < currentAllChoiceMissionPage.length; i++) {

				tempX = getCurrentRwPageDrawX(i);
				/* 需要绘制的页判断 */
				if (tempX > 800 || tempX + tempW < 0) {
					continue;
				}
				drawRwPage(g, i, tempX, tempY, tempW, tempH);
			}
			/* 如果只有一大章关卡，不用绘制左右选择 */
			if (currentAllChoiceMissionPage.length > 1 && currentCanChoiceMissionPageIndex >= 0) {
				// AlphaAction holds percentages; scaling by 255/100 turns them into an alpha value
				// that cycles with the frame counter. Alpha is reset to 255 afterwards so later
				// drawing is opaque.
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			/* 左边还有关卡，绘制 */
				if (currentCanChoiceMissionPageIndex > 0) {
					g.drawImage(rwNextImage, 5, 240, 6);
				}
				/* 右边还有关卡，绘制 */
				if (currentCanChoiceMissionPageIndex < currentAllChoiceMissionPage.length - 1) {
					g.drawImage(rwNextImage, 2, 800 - 5, 240, 10);
				}
				g.setAlpha(255);
			}

		}

		private void drawRwPage(Graphics g, byte page, int x, int y, int w, int h) {

				/* 绘制章节名 */
			tempSection = currentAllChoiceMissionPage[page];
			g.drawImage(zyNameBackImage, x + w / 2, y, 17);
			gLogic.gCanvas.drawString(g, "第" + (tempSection + 1) + "章  " + gLogic.missionData.getMissionPageName(tempSection),
					x + w / 2, y + zyNameBackImage.getHeight() / 2, 3, 0, 0x00ffffff, 100, false);

		/* 如果是当前可以选择的关卡 */
			if (page == currentCanChoiceMissionPageIndex) {
				// Remembers where the selectable page was drawn this frame, for use after
				// painting.
				tempReturnCurrentPaintX = x;
				tempReturnCurrentPaintY = y;
			}

		/* 遍历显示本章关卡图标等情况 */
			for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo[tempSection].length; i++) {
				for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[tempSection][i].length; j++) {

					tempMissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i][j];

					// Each cell is 167 pixels wide and each row 156 pixels tall, starting 5 pixels
					// below the chapter name plate.
					tempRwDrawX = x + j * 167;

					tempRwDrawY = y + zyNameBackImage.getHeight() + 5 + i * 156;

					// Negative ids are empty grid cells; the draw position is still computed first
					// so each cell keeps its fixed column and row slot.
					if (tempMissionID < 0) {
						continue;
					}							
					tempMissionLine = gLogic.missionData.allMissionsPageLineInfo[tempSection][i][j];
					if (tempMissionLine != -1) {
					/* 上线是否存在？ */
						if (tempMissionLine % 3 == 0) {

							if (i > 0) {
								temp2MissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i - 1][j];
								if (temp2MissionID >= 0) {
									// A link to a neighbour whose state is 1 pulses with the
									// shared alpha and is drawn 1.2 times larger; any other state
									// draws it plainly at normal scale.
									if (gLogic.missionData.allMissionsState[temp2MissionID] == 1) {
										g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
										g.drawImage(rwLineRimImage, tempRwDrawX + 69, tempRwDrawY - 10, 3, 1.2f, -90);
										g.setAlpha(255);
									} else {
										g.drawImage(rwLineRimImage, tempRwDrawX + 69, tempRwDrawY - 10, 3, 1.0f, -90);
									}
								}
							}
						}
					/* 下线是否存在？ */
						if (tempMissionLine % 5 == 0) {
							if (i < gLogic.missionData.allMissionsPageInfo[tempSection].length - 1) {
								temp2MissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i + 1][j];
								if (temp2MissionID >= 0) {
									if (gLogic.missionData.allMissionsState[temp2MissionID] == 1) {
										g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
										g.drawImage(rwLineRimImage, tempRwDrawX + 69, tempRwDrawY + 136 + 10, 3, 1.2f, 90);
										g.setAlpha(255);
									} else {
										g.drawImage(rwLineRimImage, tempRwDrawX + 69, tempRwDrawY + 136 + 10, 3, 1.0f, 90);
									}
								}
							}
						}
					/* 左线是否存在？ */
						if (tempMissionLine % 7 == 0) {
							if (j > 0) {
								temp2MissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i][j - 1];
								if (temp2MissionID >= 0) {
									if (gLogic.missionData.allMissionsState[temp2MissionID] == 1) {
										g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
										g.drawImage(rwLineRimImage, tempRwDrawX - 14, tempRwDrawY + 68, 3, 1.2f, 180);
										g.setAlpha(255);
									} else {
										g.drawImage(rwLineRimImage, tempRwDrawX - 14, tempRwDrawY + 68, 3, 1.0f, 180);
									}
								}
							}
						}
					/* 右线是否存在？ */
						if (tempMissionLine % 11 == 0) {
							if (j < gLogic.missionData.allMissionsPageInfo[tempSection][i].length - 1) {
								temp2MissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i][j + 1];
								if (temp2MissionID >= 0) {
									if (gLogic.missionData.allMissionsState[temp2MissionID] == 1) {
										g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
										g.drawImage(rwLineRimImage, tempRwDrawX + 138 + 14, tempRwDrawY + 68, 3, 1.2f, 0);
										g.setAlpha(255);
									} else {
										g.drawImage(rwLineRimImage, tempRwDrawX + 138 + 14, tempRwDrawY + 68, 3, 1.0f, 0);
									}
								}
							}
						}

					}

				/* 绘制此处的关卡基本情况 */
					/* 如果是此处选中的关卡，绘制背板 */
					if (page == currentChoiceMissionPageIndex &&
						currentChoiceMissionPageXIndex == j && currentChoiceMissionPageYIndex == i) {
						drawMissionIcoInfo(g, tempMissionID, tempRwDrawX, tempRwDrawY, true);

					} else {
						drawMissionIcoInfo(g, tempMissionID, tempRwDrawX, tempRwDrawY, false);
					}
				}
			}

		}

		private void drawMissionIcoInfo(Graphics g, int missionId, int x, int y, boolean isChoice) {
		/* 绘制背板 */
			if (isChoice) {
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
				g.drawImage(rwChoiceImage[1], x, y, 20);
				g.setAlpha(255);
			} else {
				g.drawImage(rwChoiceImage[0], x, y, 20);
			}
			// The icon and stars sit 18 pixels in from the backing plate's top-left corner.
			x += 18;
			y += 18;
		/* 绘制图标 */
			g.drawImage(rwIconImage[gLogic.missionData.getMissionMapIcon(missionId)], x, y, 20);

		/* 绘制图标此处的3颗星 */
			if (gLogic.missionData.allMissionsState[missionId] >= 2) {
				g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[1], x + 51 - 30, y + 99 - 17, 3);
			} else {
				g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[0], x + 51 - 30, y + 99 - 17, 3);
			}
			if (gLogic.missionData.allMissionsSkillBossState[missionId] != 0) {
				g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[1], x + 51, y + 99 - 17, 3);
			} else {
				g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[0], x + 51, y + 99 - 17, 3);
			}
			if (gLogic.missionData.allMissionsOnFullState[missionId] != 0) {
				g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[1], x + 51 + 30, y + 99 - 17, 3);
			} else {
				g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[0], x + 51 + 30, y + 99 - 17, 3);
			}

			if (gLogic.missionData.getMissionIsLists(missionId)) {
				drawRwPkIcoAction(g, x + 51, y + 49 - 10);
			}

		/* 绘制未解锁之前的遮罩效果 */
			if (gLogic.missionData.allMissionsState[missionId] == 0) {
				gLogic.gCanvas.drawArgb(g, 0, 70, x - 6, y - 6, 114, 112);
				/* 绘制关卡锁 */
				if (gLogic.missionData.getMissionIsLists(missionId)) {
					g.drawImage(rwLockImage[1], x + 51, y + 50, 3);
				} else {
					g.drawImage(rwLockImage[0], x + 51, y + 50, 3);
				}
			}

		}


		private void drawRwPkIcoAction(Graphics g, int x, int y) {

				gLogic.gCanvas.drawArraryFrame(g, gLogic.gCanvas.c, rwListsImages, rwListsModules, rwListsFrames,
						x, y, rwListsAction[gLogic.counter % rwListsAction.length], true, false, true);

		}

		private void setZCMissionInfo() {

		/* 记录选择的数据到zc相关变量 */
			zcSection = currentAllChoiceMissionPage[currentChoiceMissionPageIndex];
			zcSectionIndexX = currentChoiceMissionPageXIndex;
			zcSectionIndexY = currentChoiceMissionPageYIndex;
			zcMission = gLogic.missionData.getSectionMissionID(zcSection, zcSectionIndexY, zcSectionIndexX);

		/* 获得此关卡的可掉落配置 */
			zcFallMaterial = gLogic.missionData.getMissionFallMaterial(zcMission);

		/* 获得此关卡的关卡描述 */
			currentTitleDir = gLogic.missionData.getMissionDir(zcMission);


		}


		private void setToFightInfo() {

			gLogic.currentSection = zcSection;

			gLogic.currentSectionIndexX = zcSectionIndexX;
			gLogic.currentSectionIndexY = zcSectionIndexY;

			gLogic.currentMission = zcMission;
			gLogic.currentSectionInfoIndex = gLogic.missionData.getMissionSectionInfoIndex(gLogic.currentMission);
			gLogic.currentMissionInfoIndex = gLogic.missionData.getMissionInfoIndex(gLogic.currentMission);
			// Every fight starts from the first room of the mission.
			gLogic.currentRoomInfoIndex = 0;
		}


		private void uiTitleZC_KeyAction() {

			switch (currentTitleState) {
			case 0:


			/* 开始战斗 */
				if ((AllControl.IsTouchDown(backBottonFightTochArea))) {
					gLogic.playSound((byte) 37);
					// The fight starts at once only when both current weapons meet their
					// recommended levels; otherwise state 1 asks the player to confirm going in
					// under-equipped.
					if (gLogic.weaponData.currentFWeapon >= gLogic.missionData.getMissionTuiJianFu(zcMission) &&
						gLogic.weaponData.currentDWeapon >= gLogic.missionData.getMissionTuiJianDao(zcMission)) {
						setToFightInfo();
						exit(true);
					} else {
						currentTitleState = 1;
					}
					break;
				}

			/* 副武器注册区 */
				if (AllControl.IsTouchDown(zcTouchWQ1Area)) {
					gLogic.playSound((byte) 37);
					tempTuiJianWeapon = (byte) gLogic.missionData.getMissionTuiJianFu(zcMission);
				/* 如果当前武器等级低于推荐等级，打开注册 */
					if (gLogic.weaponData.currentFWeapon < tempTuiJianWeapon) {
						changeTitle((byte) 1);
						setToChoiceWeaponInfo(false, tempTuiJianWeapon);
					}
					break;
				}
			/* 刀武器注册区 */
				if (AllControl.IsTouchDown(zcTouchWQ2Area)) {
					gLogic.playSound((byte) 37);
					tempTuiJianWeapon = (byte) gLogic.missionData.getMissionTuiJianDao(zcMission);
				/* 如果当前武器等级低于推荐等级，打开注册 */
					if (gLogic.weaponData.currentDWeapon < tempTuiJianWeapon) {
						changeTitle((byte) 1);
						setToChoiceWeaponInfo(true, tempTuiJianWeapon);
					}
					break;
				}

				break;

				// State 1 is the under-equipped confirmation: confirming starts the fight anyway,
				// cancelling returns to state 0.
				case 1:
			/* 确认 */
				if (AllControl.IsTouchDown(gLogic.gCanvas.cueStringLeftTouchArea)) {
					gLogic.playSound((byte) 37);
					currentTitleState = 0;
					setToFightInfo();
					exit(true);
					break;
				}
			/* 取消 */
				if (AllControl.IsTouchDown(gLogic.gCanvas.cueStringRightTouchArea)) {
					gLogic.playSound((byte) 38);
					currentTitleState = 0;
					break;
				}
				break;
			}

		}

		private void uiTitleZC_Update() {
		}

		private void uiTitleZC_Paint(Graphics g) {

		/* 绘制背板 */
			gLogic.gCanvas.drawArgb(g, 0, 50, uiTitleMessageX + 30, 0, 355, 480);
			gLogic.gCanvas.drawArgb(g, 0, 50, uiTitleMessageX + 415, 0, 355, 480);

		/* 绘制名字 */
			g.drawImage(weaponNameBackImage, uiTitleMessageX + 30 + 355 / 2, 65, 17);
			gLogic.gCanvas.drawString(g, gLogic.missionData.getMissionName(zcMission), 
				uiTitleMessageX + 30 + 355 / 2, 65 + weaponNameBackImage.getHeight() / 2, 3, 0, 0x00ffffff, 100, false);

		/* 绘制Y轴 */
			zcPaintY1 = 65 + weaponNameBackImage.getHeight() + 5;


		/* 绘制描述图标 */
			drawMissionIcoInfo(g, zcMission, uiTitleMessageX + 30 + 10, zcPaintY1, false);

		/* 绘制描述文字 */
			if (currentTitleDir != null) {
				int x1 = uiTitleMessageX + 30 + 10 + 138 + 5;
				int w1 = uiTitleMessageX + 30 + 355 - 5 - x1;
				int y1 = zcPaintY1 + 15;
				int h1 = 106;
				g.setClip(x1, y1, w1, h1);
				g.setFontSize(18);
				int tempH = gLogic.gCanvas.getDrawMessH(g, currentTitleDir, w1)[0];
				// A description whose wrapped height fits inside the 106-pixel box is pinned at
				// offset h1, so short text never scrolls; the 2 is the line gap used in the height
				// sum.
				if (g.getFontHeight() * tempH + (tempH - 1) * 2 < h1) {
					currentTitleDirLoop = h1;
				}
				// The description scrolls upward: currentTitleDirLoop grows 4 per frame, and once
				// it passes the full text height plus the box height the text has left the clip
				// and restarts from two thirds down the box.
				int strh = gLogic.gCanvas.drawMess(g, currentTitleDir, x1, y1 + h1 - currentTitleDirLoop, w1, 0x00bbbbd3, 0x00f2f2f7, 100);
				if (currentTitleDirLoop > g.getFontHeight() * strh + (strh - 1) * 2 + h1) {
					currentTitleDirLoop = h1 * 2 / 3;
				} else {
					currentTitleDirLoop += 4;
				}
				g.setFontSize(20);
				g.setClip(0, 0, 800, 480);
			}
			
			zcPaintY1 += 141;

		/* 绘制掉落物栏 */
			int tempBackH = g.getFontHeight() + 4;
			gLogic.gCanvas.drawArgb(g, 0, 50, uiTitleMessageX + 30, zcPaintY1, 355, tempBackH);
			gLogic.gCanvas.drawString(g, "关卡掉落", uiTitleMessageX + 30 + 355 / 2, zcPaintY1 + tempBackH / 2, 3, 0, 0x00ffffff, 100, false);

		/* 绘制物品格 */
			int paintFallItemWordBackW = g.charWidth('我') * 5;
			int paintFallItemWordBackH = g.getFontHeight() + 8;
			int paintFallItemWordBackJGY = 11;
			int paintFallItemW = 50;
			int paintFallItemH = paintFallItemWordBackH + paintFallItemWordBackJGY - 4;
			// Two item columns share the 355-pixel panel, so the spare width is split into three
			// equal gaps: left, middle and right.
			int paintFallItemJGX = (355 - (paintFallItemWordBackW + paintFallItemW) * 2) / 3;

			int paintFallItemX1 = uiTitleMessageX + 30 + (paintFallItemJGX + paintFallItemW);
			zcPaintY1 += tempBackH + paintFallItemWordBackJGY;

			int tempX, tempY;
			float tempZoomX, tempZoomY, tempZoom;
			int paintFallItemIndexX = 0, paintFallItemIndexY = 0;
			if (zcFallMaterial != null && zcFallMaterial.length > 0) {
				// At most six drops are shown, two per row over three rows; extra materials are
				// ignored.
				for (byte i = 0; i < zcFallMaterial.length && i <= 5; i++) {
					tempX = paintFallItemX1 + (paintFallItemJGX + paintFallItemW + paintFallItemWordBackW) * paintFallItemIndexX;
					tempY = zcPaintY1 + (paintFallItemWordBackH + paintFallItemWordBackJGY) * paintFallItemIndexY;
					gLogic.gCanvas.drawArgb(g, 0, 50, tempX, tempY, paintFallItemWordBackW, paintFallItemWordBackH);
					gLogic.gCanvas.drawString(g, gLogic.item.getItemName(zcFallMaterial[i]), tempX + paintFallItemWordBackW / 2, 
						tempY + paintFallItemWordBackH / 2, 3, 0, 0x00ffffff, 100, false);
					// The item image is scaled to fit the 50-pixel slot by its tighter axis and
					// never enlarged; for example a 100x40 image in a 50x40 slot gets the smaller
					// of 0.5 and 1.0, which is 0.5.
					tempZoomX = (float)paintFallItemW / gLogic.item.allImages[zcFallMaterial[i]].getWidth();
					tempZoomY = (float)paintFallItemH / gLogic.item.allImages[zcFallMaterial[i]].getHeight();
					tempZoom = tempZoomX;
					if (tempZoomY < tempZoomX) {
						tempZoom = tempZoomY;
					}
					if (tempZoom > 1.0f) {
						tempZoom = 1.0f;
					}
					g.drawImage(gLogic.item.allImages[zcFallMaterial[i]], 
						tempX - paintFallItemW / 2, tempY + paintFallItemWordBackH / 2, 3, tempZoom, 0);
					paintFallItemIndexX++;
					if (paintFallItemIndexX >= 2) {
						paintFallItemIndexY++;
						paintFallItemIndexX = 0;
					}
				}
			}

		/* 绘制武器栏，如果不足删除线 */
			int tempPaintX2 = uiTitleMessageX + 415 + 33, tempPaintJGY = 5;
			// Centres the two 173-pixel weapon frames and the 5-pixel gap between them in the
			// 480-pixel screen height.
			zcPaintY2 = (480 - tempPaintJGY - 346) / 2;
			drawTitleCzWeapon(g, gLogic.weaponData.currentFWeapon, (byte) gLogic.missionData.getMissionTuiJianFu(zcMission), tempPaintX2, zcPaintY2, false);
			// The touch areas are rebuilt from the same coordinates used for drawing, so tapping
			// works only after the panel has been painted once.
			zcTouchWQ1Area[0] = tempPaintX2 + weaponKeyBackPX - weaponKeyBackW / 2;
			zcTouchWQ1Area[1] = zcPaintY2 + weaponKeyBackPY - weaponKeyBackH / 2;
			zcTouchWQ1Area[2] = weaponKeyBackW;
			zcTouchWQ1Area[3] = weaponKeyBackH;

			drawTitleCzWeapon(g, gLogic.weaponData.currentDWeapon, (byte) gLogic.missionData.getMissionTuiJianDao(zcMission), tempPaintX2, 
								zcPaintY2 + 173 + tempPaintJGY, true);
			zcTouchWQ2Area[0] = tempPaintX2 + weaponKeyBackPX - weaponKeyBackW / 2;
			zcTouchWQ2Area[1] = zcPaintY2 + 173 + tempPaintJGY + weaponKeyBackPY - weaponKeyBackH / 2;
			zcTouchWQ2Area[2] = weaponKeyBackW;
			zcTouchWQ2Area[3] = weaponKeyBackH;

			switch (currentTitleState) {
			case 0:

				break;

			case 1:
				gLogic.gCanvas.drawCueString(g, "当前武器攻击不足，需要&" + gLogic.weaponData.getWeaponName(gLogic.missionData.getMissionTuiJianFu(zcMission), false) + "#，需要&" +
													gLogic.weaponData.getWeaponName(gLogic.missionData.getMissionTuiJianDao(zcMission), true) + "#，是否强制挑战此关卡？", (byte) 0, (byte) 1, false);
				break;
			}

		}




		private void drawTitleCzWeapon(Graphics g, byte cWeapon, byte tWeapon, int x, int y, boolean isDao) {

			drawWeaponKuang(g, x, y, false);
			// Shows the higher of the current and recommended weapons, so a weak current weapon is
			// replaced by the one needed.
			drawWeaponImageInKuang(g, x, y, cWeapon >= tWeapon ? cWeapon : tWeapon, isDao);

			if (cWeapon >= tWeapon) {

				// A negative level means no weapon, so no name is drawn; tempCzWeaponName keeps
				// its last value in that case but is only read when a name exists.
				if (cWeapon >= 0) {
					tempCzWeaponName = cWeapon;
					tempCzKuangWraponNameStr = gLogic.weaponData.getWeaponName(cWeapon, isDao);
				} else {
					tempCzKuangWraponNameStr = null;
				}
			} else {

				if (tWeapon >= 0) {
					tempCzWeaponName = tWeapon;
					tempCzKuangWraponNameStr = gLogic.weaponData.getWeaponName(tWeapon, isDao);
				} else {
					tempCzKuangWraponNameStr = null;
				}
			}

			if (tempCzKuangWraponNameStr != null) {
				gLogic.gCanvas.drawString(g, tempCzKuangWraponNameStr, 
					x + 3 + (weaponKeyBackPX + x - weaponKeyBackW / 2 - (x + 3)) / 2, 
					y + weaponKeyBackPY, 3, 0, gLogic.weaponData.getWeaponColor(tempCzWeaponName, isDao), 100, false);
			}
			// Key style 3 marks a weapon at or above the recommended level and 2 one below it; the
			// last argument is true only when it is below.
			drawWeaponKeyInKuang(g, cWeapon >= tWeapon ? (byte) 3 : (byte) 2, x, y, cWeapon < tWeapon ? true : false);

		}




		private void uiTitleSC_KeyAction() {
			gLogic.smsShop.keyAction();
		}

		private void uiTitleSC_Update() {
			gLogic.smsShop.upDate();
		}

		private void uiTitleSC_Paint(Graphics g) {
			gLogic.smsShop.paint(g);
		}

}
