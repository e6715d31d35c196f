/*
 * Loads and draws one battle map built from tile layers, with two exits (a door sprite and a
 * right-edge arrow) and a pool of drifting effects. createImage loads the door art once, rebuilds
 * the layer only when the map type changes, and sets the camera world. setCurrentMapIndex then
 * picks a sub-map and resets the effect pool. The three drawScreen methods draw layers 0, 1 and 2:
 * the door glow follows layer 1, and effects and the arrow follow layer 2. drawScreen3 also
 * advances the effects, so effects move only while they are drawn. mathExit checks the player
 * against whichever exit is open and hands control to GameLogic.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

public class GameMap implements GameData {
	protected int worldW, worldH, moveY, moveH;
	private short[] doorActions = { 0, 1, 2, 3, 4, 5 };// 门一直打开的时候，序列帧
	/**
	 * Indexed by map type, each row lists the sub-map ids passed to GameLayer.createMapData. Here
	 * each of the 28 rows holds one id equal to its own index (row 0, new byte[1], is {0}).
	 */
	private byte[][] allMapTypeInfo = new byte[][] { new byte[1], new byte[] { 1 }, new byte[] { 2 }, new byte[] { 3 }, new byte[] { 4 }, new byte[] { 5 }, new byte[] { 6 }, new byte[] { 7 }, new byte[] { 8 }, new byte[] { 9 },
			new byte[] { 10 }, new byte[] { 11 }, new byte[] { 12 }, new byte[] { 13 },
			new byte[] { 14 }, new byte[] { 15 }, new byte[] { 16 }, new byte[] { 17 }, new byte[] { 18 }, new byte[] { 19 }, new byte[] { 20 }, new byte[] { 21 },
			new byte[] { 22 }, new byte[] { 23 }, new byte[] { 24 }, new byte[] { 25 }, new byte[] { 26 }, new byte[] { 27 } } /** [mapType][mapIndex] */;
	/**
	 * Map ids whose sub-maps show drifting effects; isEffectMap checks them both when loading art
	 * and when switching sub-map.
	 */
	private final byte[] effectMapIndex = new byte[] { 12, 13, 14, 15 };
	protected int doorX, doorY;
	protected boolean doorOpen;
	protected boolean doorToChangePlayer;
	protected boolean doorToPlayerFace;
	protected int doorToPlayerX, doorToPlayerY, doorToRoom;
	protected byte doorUseType;
	protected boolean rightDoorOpen;
	protected int rightDoorToRoom;
	protected byte rightDoorUseType;
	/**
	 * Pool of 100 effect slots; a slot is free when column 0 is 0. setOneMapEffect fills the first
	 * free slot, so while all 100 are live, new spawns are dropped silently.
	 */
	protected short[][] mapEffect = new short[100][9]; // {是否存在， 类型， 当前坐标X, 当前坐标Y, 当前序列, x移动, y移动,
														// AI定时器，AI运行时间}
	private final short mapEffectFushTimer = 25;
	private short currentMapEffectFushTimer = 12;
	/**
	 * Effect types a spawn picks from at random; each value indexes a row of mapEffectActions.
	 */
	private byte[] currentMapEffectType = { 0, 1, 2, 3, 4, 5 };// 当前地图的效果类型，随机类型
	/**
	 * Frame sequences per effect type: types 0-2 cycle through eight frames, types 3-5 hold a
	 * single frame.
	 */
	protected byte[][] mapEffectActions = new byte[][] { { 0, 1, 2, 3, 4, 5, 6, 7 }, { 8, 9, 10, 11, 12, 13, 14, 15 }, { 16, 17, 18, 19, 20, 21, 22, 23 }, { 6 }, { 12 }, { 18 } };
	private GameLogic gLogic;

	GameMap(GameLogic p_Logic) {
		gLogic = p_Logic;
	}

	/**
	 * Linear scan; true when mapID appears in effectMapIndex.
	 */
	private boolean isEffectMap(byte mapID) {
		for (byte i = 0; i < effectMapIndex.length; i++) {
			if (effectMapIndex[i] == mapID)
				return true;
		}
		return false;
	}

	/**
	 * Each door resource is loaded only if not yet held, so repeated calls reuse it.
	 */
	protected void createImage(byte mapType) {
		if (goImage == null) {
			goImage = Util.createImage("/mapScreen/door/go.png");
		}
		if (doorImage == null) {
			doorImage = Util.createImages("/mapScreen/door", 2);
		}
		if (doorBackImage == null) {
			doorBackImage = Util.createImage("/mapScreen/door/back.png");
		}
		if (doorModule == null) {
			doorModule = Util.readerModules(2, "/mapScreen/door/0.mou");
		}
		if (doorFrames == null) {
			doorFrames = Util.readerFrames(6, "/mapScreen/door/0.frml", "/mapScreen/door/0.frm", (byte) 1);
		}
		// Effect art is loaded once if any sub-map of this type is an effect map.
		for (byte i = 0; i < allMapTypeInfo[mapType].length; i++) {
			if (isEffectMap(allMapTypeInfo[mapType][i])) {
				createMapEffectImage();
				break;
			}
		}
		// Reloading the same map type keeps the current layer and its sub-map index; only a new
		// type rebuilds it.
		if (mapLayer == null || mapLayer != null && mapType != mapLayer.currentMapType) {
			mapLayer = null;
			mapLayer = new GameLayer();
			mapLayer.createMapData(allMapTypeInfo[mapType]);
			// 按地图高度与屏幕高度之差修正碰撞区域的Y坐标
			for (short i = 0; i < mapLayer.fcollidedata.length; i++) {
				for (short j = 0; j < mapLayer.fcollidedata[i].length; j++) {
					// Shifts each collision box up by the gap between its sub-map's height and
					// 480. For example, a 600-high map moves boxes up 120, and Math.abs makes a
					// 400-high map shift up 80 as well.
					mapLayer.fcollidedata[i][j][1] -= Math.abs(mapLayer.mapinfo[i][1] - 480);
				}
			}
			// Resets to sub-map 0, which also sets the world size and reinitialises effects.
			setCurrentMapIndex((byte) 0);
		}
		// The world is as wide as the current sub-map and fixed at 480 high, with an 800x480
		// camera view. moveY and moveH copy entries 1 and 3 of the sub-map's first collision box,
		// after the shift above.
		worldW = mapLayer.mapinfo[mapLayer.currentMapIndex][0];
		worldH = 480;
		moveY = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][1];
		moveH = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][3];
		gLogic.gCanvas.c.setWorld(0, 0, worldW, worldH);
		gLogic.gCanvas.c.setCameraSize(800, 480);
		rightDoorOpen = false;
		doorOpen = false;
	}

	/**
	 * Frees door art, the layer and effect art. createImage must run again before door or effect
	 * images are drawn; the draw methods guard only against a null layer.
	 */
	protected void cleanImage() {
		if (goImage != null) {
			goImage.recycle();
			goImage = null;
		}
		if (doorImage != null) {
			for (byte i = 0; i < doorImage.length; i++) {
				if (doorImage[i] != null) {
					doorImage[i].recycle();
					doorImage[i] = null;
				}
			}
			doorImage = null;
		}
		if (doorBackImage != null) {
			doorBackImage.recycle();
			doorBackImage = null;
		}
		doorModule = null;
		doorFrames = null;
		if (mapLayer != null) {
			mapLayer.cleanMapData();
		}
		mapLayer = null;
		cleanMapEffectImage();
		rightDoorOpen = false;
		doorOpen = false;
	}

	protected void drawScreen1(Graphics g) {
		if (mapLayer != null) {
			mapLayer.drawLayer(g, gLogic.gCanvas.c, (byte) 0, true);
		}
	}

	protected void drawScreen2(Graphics g) {
		if (mapLayer != null) {
			mapLayer.drawLayer(g, gLogic.gCanvas.c, (byte) 1, false);
		}
		drawDoorBack(g, gLogic.gCanvas.c);
	}

	protected void drawScreen3(Graphics g) {
		if (mapLayer != null) {
			mapLayer.drawLayer(g, gLogic.gCanvas.c, (byte) 2, false);
		}
		drawMapEffect(g, gLogic.gCanvas.c);
		drawRightDoor(g);
	}

	/**
	 * Requires a loaded layer. Switches sub-map and refreshes world bounds. The effect pool is
	 * cleared either way and enabled only when the new sub-map id is an effect map.
	 */
	protected void setCurrentMapIndex(byte index) {
		mapLayer.setCurrentMapIndex(index);
		worldW = mapLayer.mapinfo[mapLayer.currentMapIndex][0];
		worldH = 480;
		moveY = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][1];
		moveH = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][3];
		gLogic.gCanvas.c.setWorld(0, 0, worldW, worldH);
		if (isEffectMap(mapLayer.allMap[mapLayer.currentMapIndex])) {
			initMapEffectInfo(true);
		} else {
			initMapEffectInfo(false);
		}
	}

	private void drawRightDoor(Graphics g) {
		if (rightDoorOpen) {
			// The arrow jitters left by 0-2 pixels with the frame counter, at a fixed spot near
			// the right edge of an 800-wide view.
			g.drawImage(goImage, 800 - (gLogic.counter % 3), 160, 40);
		}
	}

	private void drawDoorBack(Graphics g, Camera c) {
		if (doorOpen) {
			// The last argument steps through 15, 30, ... 360 as the counter runs through 24
			// frames.
			g.drawImage(doorBackImage, c.getX(doorX), c.getY(doorY), 3, 1.0f, 0.5f, (gLogic.counter % 24 + 1) * 15);
		}
	}

	protected void drawDoor(Graphics g, Camera c, int drawPRI) {
		// Util.isCanDrawFight gates the door by doorY and drawPRI, so only the matching pass draws
		// it; the animation loops frames 0-5 with the counter.
		if (doorOpen && Util.isCanDrawFight(doorY, drawPRI)) {
			gLogic.gCanvas.drawArraryFrame(g, c, doorImage, doorModule, doorFrames, doorX, doorY, doorActions[gLogic.counter % doorActions.length], true, false, false);
		}
	}

	/**
	 * The right exit is tested first, and when it fires isDoorCheck skips the door test that
	 * frame. Either exit closes itself and resets the player order to 0 before acting, so it fires
	 * once.
	 */
	protected void mathExit() {
		isDoorCheck = false;
		if (!isDoorCheck) {
			if (rightDoorOpen && gLogic.role.player != null) {
				// Fires when the player is in order 1, faces and moves in the positive x
				// direction, and is within 10 pixels of the camera move area's right edge.
				if (gLogic.role.player.order == 1 && gLogic.role.player.face && gLogic.role.player.v_x > 0 && gLogic.role.player.x >= gLogic.gCanvas.c.MoveX + gLogic.gCanvas.c.MoveW - 10) {// 右边门退出
					isDoorCheck = true;
					rightDoorOpen = false;
					gLogic.role.player.setOrder((byte) 0);
					switch (rightDoorUseType) {
					// Type 0 loads the target room; type 1 switches rooms in place by resetting
					// round state. Any other value just leaves the exit closed.
					case 0:
						gLogic.currentRoomInfoIndex = rightDoorToRoom;
						gLogic.goToGameLoading(LOAD_TO_GAME_MENU_LAST_SAVE);
						gLogic.role.setPlayerPosition(false, 0, 0, true);
						break;
					case 1:
						gLogic.currentRoomInfoIndex = rightDoorToRoom;
						gLogic.roundState = 1;
						gLogic.roundLoop = 0;
						gLogic.setChangeRoomInfo();
						break;
					}
				}
			}
		}
		if (!isDoorCheck) {
			if (doorOpen && gLogic.role.player != null) {
				// Fires when the player's collision box overlaps an 80x80 box standing on the door
				// point, and the depth range y±cz overlaps doorY±40.
				if (gLogic.role.player.order == 1 && Util.crashAble(gLogic.role.player.cl, gLogic.role.player.ct, gLogic.role.player.cr, gLogic.role.player.cb, doorX - 40, doorY - 80, doorX + 40, doorY)
						&& Util.crashAble(gLogic.role.player.y - gLogic.role.player.cz, gLogic.role.player.y + gLogic.role.player.cz, doorY - 40, doorY + 40)) {
					isDoorCheck = true;
					doorOpen = false;
					gLogic.role.player.setOrder((byte) 0);
					// Type 0 loads the room and places the player at the stored spot; type 2 ends
					// the fight as a win. Any other type only closes the door.
					switch (doorUseType) {
					case 0:
						gLogic.currentRoomInfoIndex = doorToRoom;
						gLogic.goToGameLoading(LOAD_TO_GAME_MENU_LAST_SAVE);
						gLogic.role.setPlayerPosition(doorToChangePlayer, doorToPlayerX, doorToPlayerY, doorToPlayerFace);
						break;
					case 2:// 到角色胜利界面
						gLogic.setAllEnemyRetreat();
						gLogic.setToGameFightWin();
						break;
					}
				}
			}
		}
	}

	// 创建地图效果信息，0不显示，1显示
	private void initMapEffectInfo(boolean isEffect) {
		// Replacing the array clears every slot, and the spawn counter restarts at 12.
		mapEffect = new short[100][9]; // {是否存在， 类型， 当前坐标X, 当前坐标Y, 当前序列, 方向x, 方向y, AI定时器，AI运行时间}
		currentMapEffectFushTimer = 12;
		isHaveMapEffect = isEffect;
	}

	/** 创建地图效果图片 */
	private void createMapEffectImage() {
		// Only the image array is checked; modules and frames are loaded together with it.
		if (mapEffectImage == null) {
			mapEffectModules = Util.readerModules(6, "/mapScreen/effect/0.mou");
			mapEffectFrames = Util.readerFrames(24, "/mapScreen/effect/0.frml", "/mapScreen/effect/0.frm", (byte) 0);
			mapEffectImage = Util.createImages("/mapScreen/effect", 1);
		}
	}

	/** 清理地图效果图片 */
	private void cleanMapEffectImage() {
		mapEffectModules = null;
		mapEffectFrames = null;
		if (mapEffectImage != null) {
			for (byte i = 0; i < mapEffectImage.length; i++) {
				if (mapEffectImage[i] != null) {
					mapEffectImage[i].recycle();
					mapEffectImage[i] = null;
				}
			}
			mapEffectImage = null;
		}
	}

	// 地图效果刷新
	private void mapEffectUpdate() {
		// Moves and ages live effects first, then every 25 frames spawns a burst whose size comes
		// from Util.getARandomInt(3, 7).
		mapEffectActionUpdate();
		if (mapEffect != null) {
			currentMapEffectFushTimer++;
			if (currentMapEffectFushTimer >= mapEffectFushTimer) {
				currentMapEffectFushTimer = 0;
				setOnceMapEffect(Util.getARandomInt(3, 7));
			}
		}
	}

	// 画地图效果
	private void drawMapEffect(Graphics g, Camera c) {
		if (isHaveMapEffect) {
			if (mapEffect != null) {
				for (short i = 0; i < mapEffect.length; i++) {
					if (mapEffect[i][0] != 0) {
						// Frame ids beyond the loaded frame table are skipped rather than drawn.
						int frameIndex = mapEffectActions[mapEffect[i][1]][mapEffect[i][4]];
						if (frameIndex < mapEffectFrames.length) {
							gLogic.gCanvas.drawArraryFrame(g, c, mapEffectImage, mapEffectModules, mapEffectFrames, mapEffect[i][2], mapEffect[i][3], frameIndex, true, true, false);
						}
					}
				}
			}
			mapEffectUpdate();
		}
	}

	// 在屏幕右侧或顶部的随机位置产生一定数量的效果
	private void setOnceMapEffect(int p_Num) {
		if (mapEffect != null) {
			for (short i = 0; i < p_Num; i++) {
				// About half the spawns enter at the move area's right edge at a random world
				// height; the rest enter along the world's top at a random x in the move area.
				if (Util.getARandomInt(100) < 50) {
					setOneMapEffect(gLogic.gCanvas.c.MoveX + gLogic.gCanvas.c.MoveW, Util.getARandomInt(gLogic.gCanvas.c.WorldY, gLogic.gCanvas.c.WorldY + gLogic.gCanvas.c.WorldH));
				} else {
					setOneMapEffect(Util.getARandomInt(gLogic.gCanvas.c.MoveX, gLogic.gCanvas.c.MoveX + gLogic.gCanvas.c.MoveW), gLogic.gCanvas.c.WorldY);
				}
			}
		}
	}

	/** 设置一个地图效果 */
	private void setOneMapEffect(int p_X, int p_Y) {
		if (mapEffect != null) {
			for (short i = 0; i < mapEffect.length; i++) {
				if (mapEffect[i][0] == 0) {
					mapEffect[i][0] = 1;
					mapEffect[i][1] = currentMapEffectType[Util.getARandomInt(currentMapEffectType.length)];
					mapEffect[i][2] = (short) p_X;
					mapEffect[i][3] = (short) p_Y;
					mapEffect[i][4] = 0;
					mapEffectRandomAI(i);
					break;
				}
			}
		}
	}

	// 地图效果动作更新
	private void mapEffectActionUpdate() {
		if (mapEffect != null) {
			for (short i = 0; i < mapEffect.length; i++) {
				if (mapEffect[i][0] != 0) {
					// An effect is freed once it passes the move area's left edge or the world's
					// bottom, the two directions it drifts.
					if (mapEffect[i][2] < gLogic.gCanvas.c.MoveX || mapEffect[i][3] > gLogic.gCanvas.c.WorldY + gLogic.gCanvas.c.WorldH) {
						mapEffect[i][0] = 0;
					} else {
						// The frame step wraps to 0 at the end of its type's sequence.
						mapEffect[i][4]++;
						if (mapEffect[i][4] >= mapEffectActions[mapEffect[i][1]].length) {
							mapEffect[i][4] = 0;
						}
						mapEffectAI(i);
					}
				}
			}
		}
	}

	// 随机效果位置移动
	private void mapEffectAI(short p_EffectIndex) {
		// Speeds are re-rolled whenever column 7 reaches column 8.
		if (mapEffect[p_EffectIndex][7] >= mapEffect[p_EffectIndex][8]) {
			mapEffectRandomAI(p_EffectIndex);
		}
		runMapEffectAI(p_EffectIndex);
	}

	// 按照每个效果特定的方向运动
	private void runMapEffectAI(short p_EffectIndex) {
		// Column 5 is subtracted from x and column 6 added to y, so positive speeds drift effects
		// left and down.
		mapEffect[p_EffectIndex][7]++;
		mapEffect[p_EffectIndex][2] -= mapEffect[p_EffectIndex][5];
		mapEffect[p_EffectIndex][3] += mapEffect[p_EffectIndex][6];
	}

	// 随机地图效果移动
	private void mapEffectRandomAI(short p_EffectIndex) {
		// Types 0 and 3 take speeds from getARandomInt(5, 7) on both axes, other types from (8,
		// 10). Column 7 becomes 5 plus getARandomInt(5) and column 8 becomes 0.
		if (mapEffect[p_EffectIndex][1] == 0 || mapEffect[p_EffectIndex][1] == 3) {
			mapEffect[p_EffectIndex][5] = (short) (Util.getARandomInt(5, 7));
			mapEffect[p_EffectIndex][6] = (short) (Util.getARandomInt(5, 7));
		} else {
			mapEffect[p_EffectIndex][5] = (short) (Util.getARandomInt(8, 10));
			mapEffect[p_EffectIndex][6] = (short) (Util.getARandomInt(8, 10));
		}
		mapEffect[p_EffectIndex][7] = (short) (5 + Util.getARandomInt(5));
		mapEffect[p_EffectIndex][8] = 0;
	}

	private Image doorBackImage;
	private Image goImage;
	private Image[] doorImage;
	private short[][][] doorFrames;
	private short[][] doorModule;
	/**
	 * Set when an exit fires in mathExit, so the second exit test is skipped.
	 */
	private boolean isDoorCheck;
	/**
	 * Its currentMapType decides whether createImage rebuilds the layer.
	 */
	private GameLayer mapLayer;
	private short[][] mapEffectModules;
	private short[][][] mapEffectFrames;
	private Image[] mapEffectImage;
	/**
	 * While false, drawMapEffect neither draws nor updates effects.
	 */
	private boolean isHaveMapEffect;
}
