/*
 * Runs the fight scene's roles. It loads shared sprite data and images into caches keyed by
 * module, action and image id, builds the player, and fills a fixed 50-slot container with
 * enemies, breakable boxes, gears and helper roles; each frame it resolves hits, damage, deaths,
 * skills, camera movement and drawing. Role names registered with addRoleName are expanded and
 * loaded by createAllSpriteImage, and each new sprite then borrows the cached arrays through
 * setSpriteActionData, so the caches must be filled before createPlayer or any createOne method
 * runs. The createOne methods also return -1 unless initFightAgoData has allocated the container.
 * A hit flows from roleAttackCheck or an area attack into setToAttackInfo for the reaction, then
 * into setHitDamageNum for the number and into setRoleDie for death handling. upDate can skip
 * whole frames during slow motion, paint draws role depth bands after all shadows, and
 * cleanEnemyImage and cleanPlayerImage release everything at the end of a fight.
 */
package main;

import quadaRa.GActivity;
import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Camera;
import tool.Sprite;
import tool.Util;

public class GameRoleManage implements GameData {

	/**
	 * Shared game hub: every lookup made here (role data, canvas, map, items, weapon and mission
	 * data, tutorial state) goes through it, so it must be set before any other method runs.
	 */
	protected GameLogic gLogic;

	GameRoleManage(GameLogic g) {
		gLogic = g;
	}

	protected short[] allRoleName; // 储存已选的主要角色
	protected short[] allWaveName; // 储存已选的主要波
	/**
	 * Cache of loaded images indexed by image id, sized to 210 slots by createAllSpriteImage.
	 * Sprites receive references to these same objects, and only cleanEnemyImage recycles them.
	 */
	protected Image[] allImages;
	/**
	 * The controlled role, rebuilt from scratch by createPlayer. Per-frame paths test it for null
	 * because it is absent between cleanPlayerImage and the next createPlayer.
	 */
	protected GameRole player;
	/**
	 * Fixed pool of role slots in which a null entry is a free slot. Every createOne method takes
	 * the first null slot and stores that slot number in containerIndex; the beatRole hit lists,
	 * the canvas boss list and the gear links all refer to roles by this number.
	 */
	protected GameRole[] enemyContainer;

	/**
	 * Starts a new name list for a fight. The empty array, rather than null, lets addRoleName's
	 * duplicate check run straight away.
	 */
	protected void initAllRoleName() {
		allRoleName = null;
		allRoleName = new short[0];
	}

	/**
	 * Adds a role name once, so registering name 5 twice leaves a single 5. The helper's returned
	 * array replaces the field, which is what lets the loops in createAllSpriteImage see names
	 * added while they run.
	 */
	protected void addRoleName(short n) {
		if (allRoleName == null) {
			allRoleName = new short[0];
		}
		if (Util.haveNumInShortArray(n, allRoleName) < 0) {
			allRoleName = Util.addShortToArray(n, allRoleName);
		}
	}

	/**
	 * Empties the wave list; createAllSpriteImage calls it before collecting waves so that waves
	 * from an earlier fight are not carried over.
	 */
	private void initAllWaveName() {
		allWaveName = null;
		allWaveName = new short[0];
	}

	/**
	 * Adds a wave name once, with the same duplicate rule as addRoleName.
	 */
	protected void addWaveName(short n) {
		if (allWaveName == null) {
			allWaveName = new short[0];
		}
		if (Util.haveNumInShortArray(n, allWaveName) < 0) {
			allWaveName = Util.addShortToArray(n, allWaveName);
		}
	}

	/**
	 * Resets per-fight state before roles are spawned: a fresh 50-slot container, the canvas hit,
	 * effect, damage and hint lists, the item slots and boss list, and the slow-motion and skill
	 * flags. The createOne methods return -1 until this has run, because they search only a
	 * non-null container.
	 */
	protected void initFightAgoData() {
		enemyContainer = null;
		enemyContainer = new GameRole[50];
		gLogic.gCanvas.initHiting();
		gLogic.gCanvas.initEffectInfo();
		gLogic.gCanvas.initDamageInfo();
		gLogic.gCanvas.initFightTiShiInfo();
		gLogic.item.initItemContainer();
		gLogic.gCanvas.initCurrentFightAllBossEnemy();
		isFightSlow = false;
		fightSlowJust = false;
		fightSlowLoop = 0;
		isBoZaoSan = false;
		isBoZaoSan2 = false;
		currentInCopterSkill = false;
		currentInShowGirlSkill = false;
	}

	/**
	 * Loads everything the registered roles need. A null or empty name list makes the call return
	 * at once and leaves the caches as they were.
	 */
	protected void createAllSpriteImage() {
		short[] tempOtherName;
		if (allRoleName == null || allRoleName.length <= 0) {
			return;
		}
		// The loop condition re-reads allRoleName.length, and addRoleName replaces the array, so
		// names appended here are visited too. A role whose other-role list names a third role
		// therefore pulls that third role in as well.
		for (short i = 0; i < allRoleName.length; i++) {
			tempOtherName = gLogic.roleData
					.getRoleOtherRoleNameArray(allRoleName[i]);
			if (tempOtherName != null) {
				for (short j = 0; j < tempOtherName.length; j++) {
					addRoleName(tempOtherName[j]);
				}
			}
		}
		// Waves are gathered only after the role list is complete, so the extra roles found above
		// also contribute their waves.
		initAllWaveName();
		for (short i = 0; i < allRoleName.length; i++) {
			tempOtherName = gLogic.roleData.getRoleWaveNameArray(allRoleName[i]);
			if (tempOtherName != null) {
				for (short j = 0; j < tempOtherName.length; j++) {
					addWaveName(tempOtherName[j]);
				}
			}
		}

		// The caches are fresh on each call: module, frame and rectangle data hold 40 module ids,
		// actions hold 55 action ids and images hold 210 image ids, so ids at or beyond these
		// sizes cannot be stored.
		allModules = new short[40][][];
		allFrames = new short[40][][][];
		allAtkRect = new short[40][][];
		allCtkRect = new short[40][][];
		allActions = new short[55][][][][];
		allImages = new Image[210];
		short name, tempModuleId, tempActionId;
		short[] tempImageArray;
		// Each role, and then each wave, loads its module data, action data and images. Shared ids
		// are read only once, because createAllData and createAllImage skip slots that are already
		// filled.
		for (short i = 0; i < allRoleName.length; i++) {
			name = allRoleName[i];
			tempModuleId = gLogic.roleData.getRoleModulesId(name);
			tempActionId = gLogic.roleData.getRoleActionId(name);
			tempImageArray = gLogic.roleData.getRoleImagesArray(name);
			createAllData(tempModuleId, tempActionId);
			createAllImage(tempImageArray);
		}
		if (allWaveName != null && allWaveName.length > 0) {
			for (short i = 0; i < allWaveName.length; i++) {
				name = allWaveName[i];
				tempModuleId = gLogic.roleData.getWaveModulesId(name);
				tempActionId = gLogic.roleData.getWaveActionId(name);
				tempImageArray = gLogic.roleData.getWaveImagesArray(name);
				createAllData(tempModuleId, tempActionId);
				createAllImage(tempImageArray);
			}
		}
	}

	/**
	 * Loads one module's data files and one action set into the caches, each slot only while it is
	 * still null. When two roles share module 7, the first call reads 7.mou, the frame data, 7.atk
	 * and 7.ctk; the second call finds every slot filled and does nothing.
	 */
	private void createAllData(short moduleId, short actionId) {
		String path;
		if (allModules[moduleId] == null) {
			path = "/actors/data/" + moduleId + ".mou";
			allModules[moduleId] = Util.readerModules(
					gLogic.roleData.getModulesL(moduleId), path);
		}
		if (allFrames[moduleId] == null) {
			// The frame reader receives two candidate paths together with the module's frame type.
			path = "/actors/data/" + moduleId + ".frml";
			String path1 = "/actors/data/" + moduleId + ".frm";
			allFrames[moduleId] = Util.readerFrames(
					gLogic.roleData.getFramesL(moduleId), path, path1,
					gLogic.roleData.getFramesType(moduleId));
		}
		if (allAtkRect[moduleId] == null) {
			path = "/actors/data/" + moduleId + ".atk";
			allAtkRect[moduleId] = Util.readerAtkRects(
					gLogic.roleData.getAtkRectL(moduleId), path);
		}
		if (allCtkRect[moduleId] == null) {
			path = "/actors/data/" + moduleId + ".ctk";
			allCtkRect[moduleId] = Util.readerCtkRects(
					gLogic.roleData.getCtkRectL(moduleId), path);
		}
		// Action data is keyed by action id, which is a separate index from the module id.
		if (allActions[actionId] == null) {
			allActions[actionId] = gLogic.roleData.readerAction(actionId);
		}
	}

	/**
	 * Loads the images that one role or wave lists, skipping negative ids and ids already cached.
	 */
	private void createAllImage(short[] imgArray) {
		// The boss hint image is requested before the empty check, so every call reaches it, even
		// for a role without images.
		gLogic.gCanvas.createRoleBossTiShi();
		if (imgArray == null || imgArray.length <= 0) {
			return;
		}
		for (short i = 0; i < imgArray.length; i++) {
			if (imgArray[i] >= 0 && allImages[imgArray[i]] == null) {
				// Image id 2 holds the sprite of the weapon in fightPlayerWeaponInfo[1], looked up
				// with true. A negative weapon number falls back to weapon 0's image.
				if (imgArray[i] == 2) {
					if (gLogic.fightPlayerWeaponInfo[1] >= 0) {
						// When the equipped weapon is the one the canvas already holds a box image
						// for, that image is reused instead of loading the file again.
						if (gLogic.fightPlayerWeaponInfo[1] == gLogic.gCanvas.weaponDBoxName) {
							allImages[imgArray[i]] = gLogic.gCanvas.weaponDBoxImage;
						} else {
							allImages[imgArray[i]] = Util
									.createImage("/actors/weapons/"
											+ gLogic.weaponData
													.getWeaponImageID(
															gLogic.fightPlayerWeaponInfo[1],
															true)
											+ ".png");
						}
					} else {
						// No weapon in this slot, so weapon 0's image is used.
						allImages[imgArray[i]] = Util
								.createImage("/actors/weapons/"
										+ gLogic.weaponData.getWeaponImageID(
												0, true) + ".png");
					}
				} else if (imgArray[i] == 18) {
					// Image id 18 follows the same choice as id 2, but uses weapon slot 0, the
					// canvas's other box image and false for the lookup.
					if (gLogic.fightPlayerWeaponInfo[0] >= 0) {
						if (gLogic.fightPlayerWeaponInfo[0] == gLogic.gCanvas.weaponFBoxName) {
							allImages[imgArray[i]] = gLogic.gCanvas.weaponFBoxImage;
						} else {
							allImages[imgArray[i]] = Util
									.createImage("/actors/weapons/"
											+ gLogic.weaponData
													.getWeaponImageID(
															gLogic.fightPlayerWeaponInfo[0],
															false)
											+ ".png");
						}
					} else {
						allImages[imgArray[i]] = Util
								.createImage("/actors/weapons/"
										+ gLogic.weaponData.getWeaponImageID(0,
												false) + ".png");
					}
				} else {
				// Every other id maps directly to a file name, so id 57 loads /actors/imgs/57.png.
				allImages[imgArray[i]] = Util.createImage("/actors/imgs/"
						+ imgArray[i] + ".png");
				}
			}
		}
	}

	/**
	 * Detaches the player and its waves from all data. Images are only dereferenced here, not
	 * recycled: the entries are the same objects held in allImages, which cleanEnemyImage
	 * recycles.
	 */
	protected void cleanPlayerImage() {
		if (player != null) {
			player.action = null;
			player.modules = null;
			player.frames = null;
			player.atkRect = null;
			player.ctkRect = null;
			if (player.image != null) {
				for (byte j = 0; j < player.image.length; j++) {
					if (player.image[j] != null) {
						player.image[j] = null;
					}
				}
			}
			player.image = null;
			player.ai = null;
			if (player.wave != null) {
				for (short j = 0; j < player.wave.length; j++) {
					if (player.wave[j] != null) {
						((GameWave) player.wave[j]).action = null;
						player.wave[j].modules = null;
						player.wave[j].frames = null;
						player.wave[j].atkRect = null;
						player.wave[j].ctkRect = null;
						if (player.wave[j].image != null) {
							for (byte k = 0; k < player.wave[j].image.length; k++) {
								if (player.wave[j].image[k] != null) {
									player.wave[j].image[k] = null;
								}
							}
							player.wave[j].image = null;
						}
					}
				}
				player.wave = null;
			}
			player = null;
		}
	}

	/**
	 * Ends a fight's role data. It clears both name lists, detaches and drops every enemy slot
	 * with its waves, recycles each cached image once through allImages, and drops every data
	 * cache. Before roles can be created again, names must be re-registered, createAllSpriteImage
	 * rerun and a new container allocated by initFightAgoData.
	 */
	protected void cleanEnemyImage() {
		short i, j, k;
		allRoleName = null;
		allWaveName = null;
		if (enemyContainer != null) {
			for (i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] != null) {
					enemyContainer[i].action = null;
					enemyContainer[i].modules = null;
					enemyContainer[i].frames = null;
					enemyContainer[i].atkRect = null;
					enemyContainer[i].ctkRect = null;
					if (enemyContainer[i].image != null) {
						for (j = 0; j < enemyContainer[i].image.length; j++) {
							if (enemyContainer[i].image[j] != null) {
								enemyContainer[i].image[j] = null;
							}
						}
					}
					enemyContainer[i].image = null;
					enemyContainer[i].ai = null;
					if (enemyContainer[i].wave != null) {
						for (j = 0; j < enemyContainer[i].wave.length; j++) {
							if (enemyContainer[i].wave[j] != null) {
								((GameWave) enemyContainer[i].wave[j]).action = null;
								enemyContainer[i].wave[j].modules = null;
								enemyContainer[i].wave[j].frames = null;
								enemyContainer[i].wave[j].atkRect = null;
								enemyContainer[i].wave[j].ctkRect = null;
								if (enemyContainer[i].wave[j].image != null) {
									for (k = 0; k < enemyContainer[i].wave[j].image.length; k++) {
										if (enemyContainer[i].wave[j].image[k] != null) {
											enemyContainer[i].wave[j].image[k] = null;
										}
									}
									enemyContainer[i].wave[j].image = null;
								}
							}
						}
						enemyContainer[i].wave = null;
					}
					enemyContainer[i] = null;
				}
			}
			enemyContainer = null;
		}
		// Recycling happens here, once per cached image; role image arrays only borrow these
		// objects.
		if (allImages != null) {
			for (i = 0; i < allImages.length; i++) {
				if (allImages[i] != null) {
					allImages[i].recycle();
					allImages[i] = null;
				}
			}
			allImages = null;
		}
		if (allActions != null) {
			for (i = 0; i < allActions.length; i++) {
				allActions[i] = null;
			}
			allActions = null;
		}
		if (allModules != null) {
			for (i = 0; i < allModules.length; i++) {
				allModules[i] = null;
			}
			allModules = null;
		}
		if (allFrames != null) {
			for (i = 0; i < allFrames.length; i++) {
				allFrames[i] = null;
			}
			allFrames = null;
		}
		if (allAtkRect != null) {
			for (i = 0; i < allAtkRect.length; i++) {
				allAtkRect[i] = null;
			}
			allAtkRect = null;
		}
		if (allCtkRect != null) {
			for (i = 0; i < allCtkRect.length; i++) {
				allCtkRect[i] = null;
			}
			allCtkRect = null;
		}
		// Canvas resources tied to the fight (boss hint image, boss list, weapon box images) are
		// released last, after the roles that used them.
		gLogic.gCanvas.cleanRoleBossTiShi();
		gLogic.gCanvas.initCurrentFightAllBossEnemy();
		gLogic.gCanvas.cleanWeaponBoxImage();
	}

	/**
	 * The first four caches are indexed by module id and allActions by action id. All five are
	 * filled by createAllData and shared by every sprite that uses the same id.
	 */
	protected short[][][] allModules; // 模块
	protected short[][][][] allFrames; // 动作帧
	protected short[][][] allAtkRect; // 攻击区域数据
	protected short[][][] allCtkRect; // 角色区域数据
	protected short[][][][][] allActions; // 动作数据

	/**
	 * Points a sprite at the cached data for its name: the wave tables when isWave is set, the
	 * role tables otherwise. The module, frame, rectangle and action arrays are the cached objects
	 * themselves, so createAllSpriteImage must already have loaded this name's ids. The image
	 * array is new for each sprite, but its entries are the cached images.
	 */
	protected void setSpriteActionData(Sprite 角色, boolean isWave) {
		角色.isWave = isWave;
		if (角色.isWave) {
			tempModuleId = gLogic.roleData.getWaveModulesId(角色.name);
			tempActionId = gLogic.roleData.getWaveActionId(角色.name);
			tempImageArray = gLogic.roleData.getWaveImagesArray(角色.name);
		} else {
			tempModuleId = gLogic.roleData.getRoleModulesId(角色.name);
			tempActionId = gLogic.roleData.getRoleActionId(角色.name);
			tempImageArray = gLogic.roleData.getRoleImagesArray(角色.name);
		}
		角色.actionName = tempActionId;
		角色.moduleName = tempModuleId;
		// The frame type comes from the module id, the same value that was used when the frames
		// were read.
		角色.dataType = gLogic.roleData.getFramesType(tempModuleId);
		角色.modules = allModules[tempModuleId];
		角色.frames = allFrames[tempModuleId];
		角色.atkRect = allAtkRect[tempModuleId];
		角色.ctkRect = allCtkRect[tempModuleId];
		角色.action = allActions[tempActionId];
		// Entries for negative image ids stay null. A name with no image list leaves the sprite's
		// image array as it was.
		if (tempImageArray != null) {
			角色.image = new Image[tempImageArray.length];
			for (byte i = 0; i < 角色.image.length; i++) {
				if (tempImageArray[i] >= 0) {
					角色.image[i] = allImages[tempImageArray[i]];
				}
			}
		}
		// The id and image fields are shared scratch, reused by every call.
		tempImageArray = null;
	}

	protected boolean needSetPlayerPosition;
	protected int setPlayerX, setPlayerY;
	protected boolean setPlayerFace;

	protected void setPlayerPosition(boolean isSet, int x, int y, boolean face) {
		needSetPlayerPosition = isSet;
		setPlayerX = x;
		setPlayerY = y;
		setPlayerFace = face;
	}

	/**
	 * Builds a new player role. Stats are recomputed from level and gear; unless this is a new
	 * plot, current life, dander and the skill loop counters are then carried over from
	 * fightPlayerInfo and fightPlayerSkillLoop.
	 */
	protected void createPlayer(boolean is_New_Plot, boolean isSetPosition,
			int x, int y, boolean face) {
		player = null;
		player = new GameRole(gLogic);
		player.isUsed = true;
		player.propertyType = 0;
		// 操作玩家
		player.isPlayer = true;
		player.isUseingPlayer2 = gLogic.currentUseingPlayer2;
		// fightPlayerWeaponInfo holds the two weapons, the current weapon, and a flag whose value
		// 1 selects isUseingDao. The first three values are narrowed to byte.
		player.weapon1 = (byte) gLogic.fightPlayerWeaponInfo[0];
		player.weapon2 = (byte) gLogic.fightPlayerWeaponInfo[1];
		player.currentWeapon = (byte) gLogic.fightPlayerWeaponInfo[2];
		player.isUseingDao = (gLogic.fightPlayerWeaponInfo[3] == 1 ? true
				: false);
		// The name picks the data set: 67 when player 2 is active, which also forces isUseingDao
		// on; otherwise 0 with isUseingDao and 1 without.
		if (player.isUseingPlayer2) {
			player.name = 67; // 2P
			player.isUseingDao = true;
		} else {
			if (player.isUseingDao) {
				player.name = 0;
			} else {
				player.name = 1;
			}
		}
		// In the first room of tutorial section 0, mission 1, name 64 replaces the choice above.
		if (gLogic.teach.teachPhase == 1 && gLogic.currentSectionInfoIndex == 0
				&& gLogic.currentMissionInfoIndex == 1 && gLogic.currentRoomInfoIndex == 0) {
			player.name = 64;
		}
		// This must follow the name choice, because every table lookup is keyed by name, and
		// setInitWave below reads the actionName set here.
		setSpriteActionData(player, false);
		// 碰撞大小
		player.initX1 = 20;
		player.initY1 = player.initX1 / 2 + 1;
		// 攻击范围
		player.initX2 = player.initX1 * 2;
		player.initY2 = player.initY1 * 2;

		// Level is set before upDataPlayerInfo so the maximums it computes match this level; the
		// current values then start at those maximums.
		player.leavel = gLogic.playerInfo[0];
		upDataPlayerInfo();
		player.nonceExperience = gLogic.playerInfo[1];
		player.nonceLife = player.life;
		player.nonceDander = player.dander;
		if (!is_New_Plot) {
			player.nonceLife = gLogic.fightPlayerInfo[0];
			player.nonceDander = gLogic.fightPlayerInfo[1];
			// Carried-over values are capped at the new maximums, so 1200 saved life with a
			// maximum of 1000 becomes 1000.
			if (player.nonceLife > player.life) {
				player.nonceLife = player.life;
			}
			if (player.nonceDander > player.dander) {
				player.nonceDander = player.dander;
			}
			for (byte j = 0; j < player.currentSkillLoop.length; j++) {
				player.currentSkillLoop[j] = gLogic.fightPlayerSkillLoop[j];
			}
		}
		if (isSetPosition) {
			player.x = x;
			player.y = y;
			player.face = face;
		} else {
			// Default spawn point: 100 units inside the left edge of the move area, halfway down
			// the map's walkable band, facing right.
			player.x = getMoveAreaXL() + 100;
			player.y = gLogic.map.moveY + (gLogic.map.moveH / 2);
			player.face = true;
		}
		// Both branches are clamped to the move area, so a requested position outside it is pulled
		// to the nearest edge.
		player.x = getMoveAreaX(player.x);
		player.y = getMoveAreaY(player.y);
		player.isDrawSprite = true;
		setInitWave(player);
		player.setOrder((byte) 0);
		// In this tutorial state the player is created hidden, and canMoveKey and canSkillKey
		// refuse input until isDrawSprite is set again.
		if (gLogic.teach.isTeaching == false
				&& gLogic.teach.teachPhase == 1
				&& gLogic.currentMission == 0 && gLogic.currentRoomInfoIndex == 0) {
			player.isDrawSprite = false;
		}
	}

	/**
	 * Recomputes the player's maximum life, dander, defence, attack, critical chance, experience
	 * and armour-break chance. The inputs are the player 2 choice, level, both weapons and the
	 * blade flag; attack also takes genius levels 7 and 8. Current values are left alone, so
	 * callers clamp them as needed.
	 */
	protected void upDataPlayerInfo() {
		if (player == null) {
			return;
		}
		player.life = gLogic.getPlayerLife(player.isUseingPlayer2,
				player.leavel, player.weapon2, player.weapon1,
				player.isUseingDao);
		player.dander = gLogic.getPlayerDander(player.isUseingPlayer2,
				player.leavel, player.weapon2, player.weapon1,
				player.isUseingDao);
		player.defend = gLogic.getPlayerDefend(player.isUseingPlayer2,
				player.leavel, player.weapon2, player.weapon1,
				player.isUseingDao);
		player.attack = gLogic.getPlayerAttack(player.isUseingPlayer2,
				player.leavel, player.weapon2, player.weapon1,
				player.isUseingDao, gLogic.geniusData
						.getGeniusLeavel((byte) 7), gLogic.geniusData
						.getGeniusLeavel((byte) 8));
		player.doubleAttack = gLogic.getPlayerDoubleAttack(
				player.isUseingPlayer2, player.leavel, player.weapon2,
				player.weapon1, player.isUseingDao);
		player.experience = gLogic.getPlayerExperience(player.isUseingPlayer2,
				player.leavel, player.weapon2, player.weapon1,
				player.isUseingDao);
		player.noDefendAttack = gLogic.getPlayerNoDefendAttack(
				player.isUseingPlayer2, player.leavel, player.weapon2,
				player.weapon1, player.isUseingDao);
		// Roles using action set 41 or 9 get ten times the computed attack, so 500 becomes 5000.
		if (player.actionName == 41 || player.actionName == 9) {
			// 攻击提高10倍
			player.attack *= 10;
		}
	}

	/**
	 * Spawns a combat enemy in the first free slot and returns its slot number, or -1 when the
	 * container is missing or full. Data is attached before setEnemyInfo because the stat type
	 * depends on actionName, and the AI is created after the body and wave setup.
	 */
	protected short createOneEnemy(short name, boolean isB, boolean isFB,
			int 为第几个副本BOSS, boolean 能补兵, int x, int y, boolean 面向) {
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] == null) {
					enemyContainer[i] = new GameRole(gLogic);
					enemyContainer[i].containerIndex = i;
					enemyContainer[i].isUsed = true;
					enemyContainer[i].name = name;
					enemyContainer[i].propertyType = 0;
					enemyContainer[i].isBoss = isB;
					enemyContainer[i].isFarBoss = isFB;
					// A boss number below 0, as used for enemies released from boxes, skips the
					// room boss-death record in setHitDamageNum.
					enemyContainer[i].fushBossIndex = 为第几个副本BOSS;
					enemyContainer[i].canFlash = 能补兵;
					enemyContainer[i].face = 面向;
					enemyContainer[i].faceAuto = true;
					setSpriteActionData(enemyContainer[i], false);
					setEnemyInfo(enemyContainer[i]);
					enemyContainer[i].isDrawSprite = true;
					enemyContainer[i].x = x;
					enemyContainer[i].y = y;
					// Action set 13 spawns 40 units up, and z starts at initZ.
					if (enemyContainer[i].actionName == 13) {
						enemyContainer[i].initZ = 40;
					}
					enemyContainer[i].z = enemyContainer[i].initZ;
					// Action sets 2, 14, 6, 9 and 15 get breakable-body tables. Only set 2 is
					// marked cuttable, which setRoleDie turns into death type 4.
					if (enemyContainer[i].actionName == 2) {
						// 可被砍身体
						enemyContainer[i].bodyState = new byte[] { 1, 1, -1 };
						enemyContainer[i].bodyImageID = new byte[][] { new byte[]{4}, new byte[]{5}};
						enemyContainer[i].canCutBody = true;
					} else if (enemyContainer[i].actionName == 14) {
						enemyContainer[i].bodyState = new byte[] { 1, -1, -1 };
						enemyContainer[i].bodyImageID = new byte[][] { new byte[1]};
					} else if (enemyContainer[i].actionName == 6) {
						enemyContainer[i].bodyState = new byte[] { 1, -1, -1 };
						enemyContainer[i].bodyImageID = new byte[][] {new byte[]{0, 8}};
					} else if (enemyContainer[i].actionName == 9) {
						enemyContainer[i].bodyState = new byte[] { 1, -1, -1 };
						enemyContainer[i].bodyImageID = new byte[][] {new byte[]{0, 5}};
					} else if (enemyContainer[i].actionName == 15) {
						enemyContainer[i].bodyState = new byte[] { 1, -1, -1 };
						enemyContainer[i].bodyImageID = new byte[][] { new byte[1]};
					}
					setInitWave(enemyContainer[i]);
					enemyContainer[i].setOrder((byte) 0);
					// The AI receives whatever player object exists at this moment, so the player
					// should be created before its enemies.
					enemyContainer[i].ai = new GameAI(enemyContainer[i],
							player, gLogic);
					gLogic.roleData.setAiInfo(enemyContainer[i]);
					// Bosses are listed on the canvas by slot number; allEnemyRoleActorUpdate
					// removes the entry when the slot is freed.
					if (enemyContainer[i].isBoss) {
						gLogic.gCanvas.addCurrentFightBoss(enemyContainer[i].containerIndex);
					}
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Spawns a breakable box (propertyType 1) at a clamped position. Life is fixed at 1000 with no
	 * defence, because box damage is a fraction of life rather than an attack calculation: action
	 * sets 16, 38 and 39 lose 200 per hit, set 18 loses 125, and the rest break at once.
	 */
	protected short createOneBoxTypeRole(short name, int x, int y, boolean 面向) {
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] == null) {
					enemyContainer[i] = new GameRole(gLogic);
					enemyContainer[i].containerIndex = i;
					enemyContainer[i].isUsed = true;
					enemyContainer[i].name = name;
					enemyContainer[i].propertyType = 1;
					enemyContainer[i].face = 面向;
					setSpriteActionData(enemyContainer[i], false);
					enemyContainer[i].isDrawSprite = true;
					enemyContainer[i].x = getMoveAreaX(x);
					enemyContainer[i].y = getMoveAreaY(y);
					enemyContainer[i].life = 1000;
					enemyContainer[i].nonceLife = enemyContainer[i].life;
					enemyContainer[i].defend = 0;
					setInitWave(enemyContainer[i]);
					enemyContainer[i].setOrder((byte) 0);
					return i;
				}
			}
		}
		return -1;
	}

	
	/**
	 * Spawns the copter role (name 72, propertyType 3) without a position; setCopterSkill places
	 * it right afterwards.
	 */
	protected short createOneCopter(boolean 面向) {
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] == null) {
					enemyContainer[i] = new GameRole(gLogic);
					enemyContainer[i].containerIndex = i;
					enemyContainer[i].isUsed = true;
					enemyContainer[i].name = 72;
					enemyContainer[i].propertyType = 3;
					enemyContainer[i].face = 面向;
					setSpriteActionData(enemyContainer[i], false);
					enemyContainer[i].isDrawSprite = true;
					setInitWave(enemyContainer[i]);
					enemyContainer[i].setOrder((byte) 0);
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Spawns a helper role of propertyType 3, which melee and area attacks skip as a target. Only
	 * y is clamped to the move area; x and the height are used as given.
	 */
	protected short createOneThirdRole(short name, int x, int y, int 高度, boolean 面向) {
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] == null) {
					enemyContainer[i] = new GameRole(gLogic);
					enemyContainer[i].containerIndex = i;
					enemyContainer[i].isUsed = true;
					enemyContainer[i].name = name;
					enemyContainer[i].propertyType = 3;
					enemyContainer[i].face = 面向;
					setSpriteActionData(enemyContainer[i], false);
					enemyContainer[i].isDrawSprite = true;
					enemyContainer[i].x = x;
					enemyContainer[i].y = getMoveAreaY(y);
					enemyContainer[i].z = 高度;
					setInitWave(enemyContainer[i]);
					enemyContainer[i].setOrder((byte) 0);
					return i;
				}
			}
		}
		return -1;

	}

	/**
	 * Spawns one gear part (propertyType 2). For gears, initX1 and initY1 keep the clamped start
	 * position, whereas on other roles those fields hold collision sizes.
	 */
	private short createOneGearRole(short name, int x, int y, boolean 面向) {
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] == null) {
					enemyContainer[i] = new GameRole(gLogic);
					enemyContainer[i].containerIndex = i;
					enemyContainer[i].isUsed = true;
					enemyContainer[i].name = name;
					enemyContainer[i].propertyType = 2;
					enemyContainer[i].gearInitFace = 面向;
					enemyContainer[i].face = enemyContainer[i].gearInitFace;
					setSpriteActionData(enemyContainer[i], false);
					enemyContainer[i].isDrawSprite = true;
					enemyContainer[i].initX1 = getMoveAreaX(x);
					enemyContainer[i].initY1 = getMoveAreaY(y);
					enemyContainer[i].x = enemyContainer[i].initX1;
					enemyContainer[i].y = enemyContainer[i].initY1;
					setInitWave(enemyContainer[i]);
					enemyContainer[i].setOrder((byte) 0);
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Builds a gear from one or two parts. Type 0 is a single part that runs itself when touched;
	 * type 1 is a touch part that drives a separate running part through gearRunContainerIndex;
	 * type 2 is a single part that runs automatically. Every part gets the same movement, timing
	 * and hit settings, and any other type creates nothing.
	 */
	protected void createOneGear(byte gearType, short name1, short name2,
			boolean face1, boolean face2, int initX1, int initY1, int initX2,
			int initY2, int gearMoveSpace, int gearMoveSpeed, int gearRunTime,
			int gearStartLoop, int gearCDTime, int gearHit1, int gearHit2) {
		short index1;
		short index2;
		switch (gearType) {
		case 0:
			// 只有一个触发轴
			index1 = createOneGearRole(name1, initX1, initY1, face1);
			if (index1 >= 0) {
				enemyContainer[index1].gearIsTouchUse = true;
				enemyContainer[index1].gearIsRunAuto = false;
				enemyContainer[index1].gearRunContainerIndex = index1;
				enemyContainer[index1].gearMoveSpace = gearMoveSpace;
				enemyContainer[index1].gearMoveSpeed = gearMoveSpeed;
				enemyContainer[index1].gearRunTime = gearRunTime;
				enemyContainer[index1].gearStartLoop = gearStartLoop;
				enemyContainer[index1].gearCDTime = gearCDTime;
				enemyContainer[index1].gearHit1 = gearHit1;
				enemyContainer[index1].gearHit2 = gearHit2;
			}
			break;
		case 1:
			// 有触发轴和运行轴
			index1 = createOneGearRole(name1, initX1, initY1, face1);
			index2 = createOneGearRole(name2, initX2, initY2, face2);
			// The settings are written only when both slots were obtained.
			if (index1 >= 0 && index2 >= 0) {
				enemyContainer[index1].gearIsTouchUse = true;
				enemyContainer[index1].gearIsRunAuto = false;
				enemyContainer[index1].gearRunContainerIndex = index2;
				enemyContainer[index1].gearMoveSpace = gearMoveSpace;
				enemyContainer[index1].gearMoveSpeed = gearMoveSpeed;
				enemyContainer[index1].gearRunTime = gearRunTime;
				enemyContainer[index1].gearStartLoop = gearStartLoop;
				enemyContainer[index1].gearCDTime = gearCDTime;
				enemyContainer[index1].gearHit1 = gearHit1;
				enemyContainer[index1].gearHit2 = gearHit2;
				enemyContainer[index2].gearIsTouchUse = false;
				enemyContainer[index2].gearIsRunAuto = false;
				enemyContainer[index2].gearRunContainerIndex = index2;
				enemyContainer[index2].gearMoveSpace = gearMoveSpace;
				enemyContainer[index2].gearMoveSpeed = gearMoveSpeed;
				enemyContainer[index2].gearRunTime = gearRunTime;
				enemyContainer[index2].gearStartLoop = gearStartLoop;
				enemyContainer[index2].gearCDTime = gearCDTime;
				enemyContainer[index2].gearHit1 = gearHit1;
				enemyContainer[index2].gearHit2 = gearHit2;
			}
			break;
		case 2:
			// 只有一个自动机关
			index1 = createOneGearRole(name1, initX1, initY1, face1);
			if (index1 >= 0) {
				enemyContainer[index1].gearIsTouchUse = false;
				enemyContainer[index1].gearIsRunAuto = true;
				enemyContainer[index1].gearRunContainerIndex = index1;
				enemyContainer[index1].gearMoveSpace = gearMoveSpace;
				enemyContainer[index1].gearMoveSpeed = gearMoveSpeed;
				enemyContainer[index1].gearRunTime = gearRunTime;
				enemyContainer[index1].gearStartLoop = gearStartLoop;
				enemyContainer[index1].gearCDTime = gearCDTime;
				enemyContainer[index1].gearHit1 = gearHit1;
				enemyContainer[index1].gearHit2 = gearHit2;
			}
			break;
		}
	}

	/**
	 * Scratch reused by setInitWave.
	 */
	private short[] tempWaveNameArray;

	/**
	 * Gives a role room for its waves: null when its name lists no wave, 20 slots for action sets
	 * 0, 1 and 43, and 10 for the rest. All slots start empty.
	 */
	protected void setInitWave(GameRole 角色) {
		tempWaveNameArray = gLogic.roleData.getRoleWaveNameArray(角色.name);
		if (tempWaveNameArray == null || tempWaveNameArray.length <= 0) {
			角色.wave = null;
		} else {
			if (角色.actionName == 0 || 角色.actionName == 1
					|| 角色.actionName == 43) {
				角色.wave = new GameWave[20];
			} else {
				角色.wave = new GameWave[10];
			}
		}
	}

	// 每行首位为类型, 其后为该类型的动作ID
	private short[][] allEnemyInfoType = { { 0, 2 }, { 1, 3, 4, 5, 42 },
			{ 2, 6 }, { 4, 8 },
			{ 5, 9, 10, 11, 12, 13, 14, 15, 0, 1, 41, 43 } };
	// 按类型索引: 碰撞大小、生命、攻击、防御的系数
	private short[][] enemyTypeInfo = { { 20, 40, 50, 70, 70, 60 },
			{ 20, 15, 30, 5, 5, 50 }, { 10, 15, 20, 20, 20, 50 },
			{ 10, 10, 10, 30, 30, 50 } };

	/**
	 * Looks up the stat type of an action set. Each row starts with the type, followed by the
	 * action ids of that type. Action set 3 gives type 1; action set 0 gives type 5, because the
	 * search starts after each row's first entry; an unlisted set gives -1.
	 */
	private byte getRoleInfoType(short actionName) {
		for (short i = 0; i < allEnemyInfoType.length; i++) {
			if (allEnemyInfoType[i] != null && allEnemyInfoType[i].length >= 2) {
				for (short j = 1; j < allEnemyInfoType[i].length; j++) {
					if (allEnemyInfoType[i][j] == actionName) {
						return (byte) allEnemyInfoType[i][0];
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Scratch holding the stat type chosen in setEnemyInfo.
	 */
	private short tempEnemyTypeInfo;

	/**
	 * Derives an enemy's level from the section, mission and room coefficients, and its stats from
	 * that level. Life, attack, defence and collision size are then scaled by the per-type factors
	 * in tenths.
	 */
	private void setEnemyInfo(GameRole 角色) {
		// Names 36 to 44 use type 3 whatever their action set.
		if (角色.name >= 36 && 角色.name <= 44) {
			tempEnemyTypeInfo = 3;
			角色.bodyInfoType = tempEnemyTypeInfo;
		} else {
			tempEnemyTypeInfo = getRoleInfoType(角色.actionName);
			角色.bodyInfoType = tempEnemyTypeInfo;
		}
		int 章节系数 = gLogic.missionData.getSectionXS(gLogic.currentSection);
		int 关卡系数 = gLogic.missionData.getMissionXS(gLogic.currentMission);
		int 房间系数 = gLogic.getCurrentRoomXS();

		// Example: section 2, mission 3 and room 1 give 2*20 + 1*2*5 + 3*2 + 1 = 57.
		角色.leavel = 章节系数 * 20 + (章节系数 - 1) * 章节系数 * 5 + 关卡系数 * 2
				+ 房间系数;
		// A zero or negative result becomes level 1.
		if (角色.leavel <= 0) {
			角色.leavel = 1;
		}
		// At level 57: 57*1000 + 5*5000 + 0 = 82000, and type 0's factor 20 gives 82000*20/10 =
		// 164000.
		角色.life = 角色.leavel * 1000 + (角色.leavel / 10) * 5000
				+ (角色.leavel / 100) * 100 * 5000;
		角色.life = 角色.life * enemyTypeInfo[1][tempEnemyTypeInfo] / 10;
		角色.nonceLife = 角色.life;
		// At level 57: 2850 + 100 + 500 = 3450, and type 0's factor 50 gives 17250.
		角色.attack = 角色.leavel * 50 + 100 + (角色.leavel / 10) * 100
				+ (角色.leavel / 100) * 100 * 500;
		角色.attack = 角色.attack * enemyTypeInfo[2][tempEnemyTypeInfo] / 10;

		// At level 57: 570 + 400 = 970, and type 0's factor 70 gives 6790.
		角色.defend = 角色.leavel * 10 + 400;
		角色.defend = 角色.defend * enemyTypeInfo[3][tempEnemyTypeInfo] / 10;

		// This is the experience handed to the killer: level 57 gives 56*40 + 100 = 2340. The
		// dander below gives 57/4 + 10 = 24.
		角色.experience = (角色.leavel - 1) * 40 + 100;
		角色.nonceExperience = 角色.experience;

		角色.dander = 角色.leavel / 4 + 10;// 每4级加1怒气
		角色.nonceDander = 角色.dander;

		// Collision sizes come from factor row 0: type 0 gives 20/10 = 2, then 2, 4 and 4. Action
		// set 42 overrides these with 10, 6, 20 and 12.
		角色.initX1 = enemyTypeInfo[0][tempEnemyTypeInfo] / 10;
		角色.initY1 = 角色.initX1 / 2 + 1;
		角色.initX2 = 角色.initX1 * 2;
		角色.initY2 = 角色.initY1 * 2;
		if (角色.actionName == 42) {
			角色.initX1 = 10;
			角色.initY1 = 角色.initX1 / 2 + 1;
			角色.initX2 = 角色.initX1 * 2;
			角色.initY2 = 角色.initY1 * 2;
		}
	}

	/**
	 * Movement and normal attacks are accepted only from a live, visible, unpaused player whose
	 * order is 0 or 1.
	 */
	protected boolean canMoveKey() {
		if (player == null) {
			return false;
		}
		if (!player.isDead && player.isDrawSprite && !player.framePause
				&& (player.order == 0 || player.order == 1)) {
			return true;
		}
		return false;
	}

	/**
	 * Skill and menu keys also allow order 3, and order 2 unless the current attack has type 1,
	 * the type that setHitDamageNum treats as a skill.
	 */
	protected boolean canSkillKey() {
		if (player == null) {
			return false;
		}
		return !player.isDead
				&& player.isDrawSprite
				&& !player.framePause
				&& (player.order == 0
						|| player.order == 1
						|| player.order == 3
						|| (player.order == 2 && player.attackType != 1));
	}

	/**
	 * Turns held touch directions into move commands: 1 or 2 on the vertical axis and 3 or 4 on
	 * the horizontal. The lower number wins when both of a pair are held, and 0 means neither is
	 * held.
	 */
	protected void playerMoveKeyAction() {
		if (canMoveKey()) {
			// 移动键
			if (gLogic.gCanvas.isTouchFightMoveDirect((byte) 1)) {
				player.playerMoveYCommand = 1;
			} else if (gLogic.gCanvas.isTouchFightMoveDirect((byte) 2)) {
				player.playerMoveYCommand = 2;
			} else {
				player.playerMoveYCommand = 0;
			}
			if (gLogic.gCanvas.isTouchFightMoveDirect((byte) 3)) {
				player.playerMoveXCommand = 3;
			} else if (gLogic.gCanvas.isTouchFightMoveDirect((byte) 4)) {
				player.playerMoveXCommand = 4;
			} else {
				player.playerMoveXCommand = 0;
			}
			// Order 1 is set only when some direction is held; this method never resets the order
			// when the directions are released.
			if (!(player.playerMoveXCommand == 0 && player.playerMoveYCommand == 0)) {
				player.setOrder((byte) 1);
			}
		}
	}

	/**
	 * Reads one frame of fight input: movement first, then the attack button, then the pause,
	 * shop, box and skill buttons. Movement may already have switched the order to 1, which still
	 * passes canMoveKey, so an attack while moving is accepted.
	 */
	protected void playerKeyAction() {
		playerMoveKeyAction();
		if (canMoveKey()) {
			// 角色动作
			if (AllControl
					.IsTouchHold(gLogic.gCanvas.fightAttackTouchArea)) {
				player.setPlayerAttackOrder();
			}
		}
		// Only the first held button among pause, shop and box is handled, and the skill keys are
		// checked only when none of those is held.
		if (canSkillKey()) {
			// 技能
			if (AllControl
					.IsTouchHold(gLogic.gCanvas.fightPauseTouchArea)) {
				gLogic.playSound((byte) 37);
				gLogic.goToFightPause();
			} else if (AllControl
					.IsTouchHold(gLogic.gCanvas.fightAddMoneyTouchArea)) {
				gLogic.playSound((byte) 37);
				// While smsOpenState[0] is 0, the shop is not opened; a short vibration and a
				// message are shown instead.
				if (gLogic.smsOpenState[0] == 0) {
					gLogic.gameVibrator.player(100L);
					GActivity.showMessage("正版验证后商城开启!");
				} else {
					gLogic.goToFightShop(gLogic.gameState, gLogic.gameState);
				}
			} else if (AllControl
					.IsTouchHold(gLogic.gCanvas.fightBoxKeyTouchArea)
					&& gLogic.smsOpenState[19] == 0) {
				// The box button works only while smsOpenState[19] is 0, and it too needs
				// smsOpenState[0] to be set before it opens anything.
				gLogic.playSound((byte) 37);
				if (gLogic.smsOpenState[0] == 0) {
					gLogic.gameVibrator.player(100L);
					GActivity.showMessage("正版验证后宝箱开启!");
				} else {
					gLogic.goToSms((byte) 19, gLogic.gameState,
							gLogic.gameState);
				}
			} else {
				gLogic.gCanvas.fightSkillTouchKeyAction();
			}
		}
	}

	protected boolean currentInCopterSkill;

	/**
	 * Starts a copter skill unless one is already active; the flag is set only when a slot was
	 * found, and initFightAgoData resets it. The role appears at the camera edge it faces from,
	 * halfway down the move area, and its phase list is played from index 0.
	 */
	protected void setCopterSkill(byte cs, boolean copterFace) {
		if (!currentInCopterSkill) {
			short index = createOneCopter(copterFace);
			if (index >= 0) {
				enemyContainer[index].copterSkillName = cs;
				currentInCopterSkill = true;
				switch (enemyContainer[index].copterSkillName) {
				case 0:
					// Skill 0 enters 80 units inside the edge and sits with z 100 lower than the
					// others; skills 1 to 3 enter exactly at the edge, with z equal to y minus
					// CameraY.
					if (enemyContainer[index].face) {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX + 80;
					} else {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW - 80;
					}
					enemyContainer[index].y = getMoveAreaYT()
							+ (getMoveAreaYB() - getMoveAreaYT()) / 2;
					enemyContainer[index].initZ = enemyContainer[index].y
							- gLogic.gCanvas.c.CameraY - 100;
					enemyContainer[index].z = enemyContainer[index].initZ;

					enemyContainer[index].copterAllPhase = new int[] { 0, 20, 1, 20, 2, 20 };
					break;
				case 1:
					if (enemyContainer[index].face) {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX;
					} else {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW;
					}
					enemyContainer[index].y = getMoveAreaYT()
							+ (getMoveAreaYB() - getMoveAreaYT()) / 2;
					enemyContainer[index].initZ = enemyContainer[index].y - gLogic.gCanvas.c.CameraY;
					enemyContainer[index].z = enemyContainer[index].initZ;
					enemyContainer[index].copterAllPhase = new int[] { 3, 20 };
					break;
				case 2:
					if (enemyContainer[index].face) {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX;
					} else {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW;
					}
					enemyContainer[index].y = getMoveAreaYT()
							+ (getMoveAreaYB() - getMoveAreaYT()) / 2;
					enemyContainer[index].initZ = enemyContainer[index].y
							- gLogic.gCanvas.c.CameraY;
					enemyContainer[index].z = enemyContainer[index].initZ;
					enemyContainer[index].copterAllPhase = new int[] {
							4, 20, 5, 2, 2, 20 };
					// Skill 2 ties the player to this copter by slot number and resets the
					// player's order before the linked state starts.
					player.isLineCopter = true;
					player.lineCopterIndex = index;
					player.setOrder((byte) 0);
					player.lineCoptering();
					break;
				case 3:
					if (enemyContainer[index].face) {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX;
					} else {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW;
					}
					enemyContainer[index].y = getMoveAreaYT()
							+ (getMoveAreaYB() - getMoveAreaYT()) / 2;
					enemyContainer[index].initZ = enemyContainer[index].y
							- gLogic.gCanvas.c.CameraY;
					enemyContainer[index].z = enemyContainer[index].initZ;

					enemyContainer[index].copterAllPhase = new int[] { 3, 20 };
					break;
				}
				enemyContainer[index].setCopterPhase((byte) 0);
			}
		}
	}

	/**
	 * State of the show-girl skill: the current phase, the updates spent in it, how many of its
	 * roles have been spawned, and their slot numbers.
	 */
	protected boolean currentInShowGirlSkill;
	private byte showGirlSkillPhase;
	private int showGirlSkillPhaseLoop;
	private short isShowGirlEnemyNum;
	private short[] showGirlEnemyIndex = new short[4]; // 出现的四个角色的容器位置
	private final byte showGirlEnemyMoveTime = 10;

	/**
	 * Starts the show-girl skill from phase 0 unless it is already running.
	 */
	protected void setGirlShowSkill() {
		if (!currentInShowGirlSkill) {
			currentInShowGirlSkill = true;
			showGirlSkillPhase = 0;
			showGirlSkillPhaseLoop = 0;
			isShowGirlEnemyNum = 0;
		}
	}

	/**
	 * Roles 0 and 1 start 100 units left of the camera centre, roles 2 and 3 start 100 units left
	 * of its right edge. Roles 0 and 2 start 40 units inside the top of the move area, 1 and 3
	 * start 40 inside the bottom, and only 0 and 1 face right.
	 */
	private int getShowGirlEnemyInitX(short i) {
		if (i == 0 || i == 1) {
			return gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW / 2 - 100;
		} else {
			return gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 100;
		}
	}

	private int getShowGirlEnemyInitY(short i) {
		if (i == 0 || i == 2) {
			return getMoveAreaYT() + 40;
		} else {
			return getMoveAreaYB() - 40;
		}
	}

	private boolean getShowGirlEnemyInitFace(short i) {
		if (i == 0 || i == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Horizontal step per update: a camera 800 wide at x 0 puts role 0 at 300 and role 3 at 700,
	 * giving 400/20 + 1 = 21.
	 */
	private int getShowGirlEnemyVx() {
		return Math.abs(getShowGirlEnemyInitX((short) 3) - getShowGirlEnemyInitX((short) 0))
				/ 20 + 1;
	}

	private int tempMoveY;

	/**
	 * Vertical step from the gap between the top and bottom rows. It is positive for roles 0 and
	 * 2, which start on the top row, and negative for 1 and 3. With a move band from 210 to 390
	 * the rows are 250 and 350, giving 100/20 + 1 = 6.
	 */
	private int getShowGirlEnemyVy(short i) {
		tempMoveY = Math.abs(getShowGirlEnemyInitY((short) 3) - getShowGirlEnemyInitY((short) 0))
				/ 20 + 1;
		if (i == 0 || i == 2) {
			return tempMoveY;
		} else {
			return -tempMoveY;
		}
	}

	/**
	 * Spawns show-girl role number i as a name-77 helper at its start point, then sets its first
	 * attack and adds an effect and a camera shake.
	 */
	private void createOneShowGirlEnemy(short i) {
		int tempX = getShowGirlEnemyInitX(i);
		int tempY = getShowGirlEnemyInitY(i);
		boolean tempFace = getShowGirlEnemyInitFace(i);
		showGirlEnemyIndex[i] = createOneThirdRole((short) 77, tempX, tempY, 0,
				tempFace);
		// createOneThirdRole returns -1 when the container is full; the skill then ends and the
		// roles it already spawned are cleared.
		if (showGirlEnemyIndex[i] < 0) {
			for (short j = 0; j < i; j++) {
				if (showGirlEnemyIndex[j] >= 0 && enemyContainer[showGirlEnemyIndex[j]] != null) {
					enemyContainer[showGirlEnemyIndex[j]].clear();
				}
			}
			currentInShowGirlSkill = false;
			return;
		}
		// Reached only after a successful spawn.
		enemyContainer[showGirlEnemyIndex[i]].setAttackOrder((byte) 0, (byte) 0);
		gLogic.gCanvas.makeEffectAction((byte) 10, (byte) 3, (byte) 0,
				tempX, tempY, tempY + 20 + 1);
		gLogic.role.isBoZaoSan2 = true;
		gLogic.gCanvas.c.setCameraJarring((byte) 20);
	}

	/**
	 * Advances the show-girl skill once per update. Phases 0 and 1 alternate to spawn the four
	 * roles with a pause between them. Phase 2 waits and then switches all four to name 52's data.
	 * Phase 3 moves them, then replaces them with one boss-flagged name-52 enemy and an area
	 * strike, and phase 4 waits before the skill ends.
	 */
	private void girlShowSkillUpdate() {
		if (currentInShowGirlSkill) {
			switch (showGirlSkillPhase) {
			case 0: // 生成
				// Phase 0 spawns the next role or, once all four exist, moves to phase 2 with a
				// sound.
				if (isShowGirlEnemyNum >= showGirlEnemyIndex.length) {
					showGirlSkillPhase = 2;
					showGirlSkillPhaseLoop = 0;
					gLogic.playSound((byte) 41);
				} else {
					createOneShowGirlEnemy(isShowGirlEnemyNum);
					isShowGirlEnemyNum++;
					showGirlSkillPhase = 1;
					showGirlSkillPhaseLoop = 0;
				}
				break;
			case 1: // 等待一段帧数后再生成下一个
				// The counter runs from 0 to 10 before moving on, so each pause lasts 11 updates.
				if (showGirlSkillPhaseLoop >= showGirlEnemyMoveTime) {
					showGirlSkillPhase = 0;
					showGirlSkillPhaseLoop = 0;
				} else {
					showGirlSkillPhaseLoop++;
				}
				break;
			case 2: // 所有生成结束
				// Once the counter reaches 20, the four roles take name 52's data, sprite and wave
				// slots and return to order 0.
				if (showGirlSkillPhaseLoop >= (10 * 2)) {
					showGirlSkillPhase = 3;
					showGirlSkillPhaseLoop = 0;
					for (byte i = 0; i < showGirlEnemyIndex.length; i++) {
						enemyContainer[showGirlEnemyIndex[i]].name = 52;
						setSpriteActionData(
								enemyContainer[showGirlEnemyIndex[i]], false);
						setInitWave(enemyContainer[showGirlEnemyIndex[i]]);
						enemyContainer[showGirlEnemyIndex[i]]
								.setOrder((byte) 0);
					}
				} else {
					showGirlSkillPhaseLoop++;
				}
				break;
			case 3: // 四个角色开始移动
				byte i;
				// Every update re-applies move order 1 and both velocities until the counter
				// reaches 10.
				for (i = 0; i < showGirlEnemyIndex.length; i++) {
					if (enemyContainer[showGirlEnemyIndex[i]].order != 1) {
						enemyContainer[showGirlEnemyIndex[i]]
								.setOrder((byte) 1);
					}
					enemyContainer[showGirlEnemyIndex[i]].v_x = getShowGirlEnemyVx();
					enemyContainer[showGirlEnemyIndex[i]].v_y = getShowGirlEnemyVy(i);
				}
				if (showGirlSkillPhaseLoop >= showGirlEnemyMoveTime) {
					showGirlSkillPhase = 4;
					showGirlSkillPhaseLoop = 0;
					for (i = 0; i < showGirlEnemyIndex.length; i++) {
						enemyContainer[showGirlEnemyIndex[i]].clear();
					}
					// The first show-girl role's spot becomes the merged role's position and the
					// centre of the explosion effect.
					int tempX = enemyContainer[showGirlEnemyIndex[0]].x;
					int tempY = enemyContainer[showGirlEnemyIndex[0]].y;
					// The merged role and its area strike are only set up when a slot was free.
					short tempEnemyIndex = gLogic.createOneEnemy((short) 52,
							true, false, 0, false, true);
					if (tempEnemyIndex >= 0) {
						enemyContainer[tempEnemyIndex].face = false;
						enemyContainer[tempEnemyIndex].x = tempX;
						enemyContainer[tempEnemyIndex].y = tempY;
						enemyContainer[tempEnemyIndex].attackType = 1;
						enemyContainer[tempEnemyIndex].attackName = 10;
					}
					gLogic.gCanvas.makeEffectAction(
							(byte) 3, (byte) 0, (byte) 0, tempX, tempY,
							tempY + 20 + 1);
					// All enemy AI is paused through gLogic before the strike, and nothing in this
					// method resumes it.
					gLogic.setAllEnemyAiPause(true);
					if (tempEnemyIndex >= 0) {
						boolean isPlayer = enemyContainer[tempEnemyIndex].isPlayer;
						short containerIndex = enemyContainer[tempEnemyIndex].containerIndex;
						int x = enemyContainer[tempEnemyIndex].x;
						int y = enemyContainer[tempEnemyIndex].y;
						int areaLeft = gLogic.gCanvas.c.CameraX;
						int areaTop = gLogic.gCanvas.c.CameraY;
						int areaRight = gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW;
						int areaBottom = gLogic.gCanvas.c.CameraY
								+ gLogic.gCanvas.c.CameraH;
						// The strike covers the camera view with depth 480, has no direction limit
						// (face -1) and uses toAttackBody 2, which takes in enemy slots and the
						// player; the merged role's own slot is skipped.
						setRightAreaAttack(isPlayer, containerIndex, (short) -1,
								(byte) 2, (byte) -1, x, y, 0, areaLeft, areaTop,
								areaRight, areaBottom, 120 * 4);
					}
					gLogic.role.isBoZaoSan2 = true;
					gLogic.gCanvas.c.setCameraJarring((byte) 20);
				} else {
					showGirlSkillPhaseLoop++;
				}
				break;
			case 4: // 大招效果结束
				// After the counter reaches 15, the skill ends and can be started again.
				if (showGirlSkillPhaseLoop >= 15) {
					showGirlSkillPhase = 0;
					showGirlSkillPhaseLoop = 0;
					currentInShowGirlSkill = false;
				} else {
					showGirlSkillPhaseLoop++;
				}
				break;
			}
		}
	}

	/**
	 * Slow-motion state, set when a boss dies. isBoZaoSan and isBoZaoSan2 are raised by heavy hits
	 * and skills here and reset in initFightAgoData.
	 */
	protected boolean isFightSlow;
	protected boolean fightSlowJust;
	protected byte fightSlowLoop;
	protected boolean isBoZaoSan;
	protected boolean isBoZaoSan2;
	/**
	 * Set true at the start of every processed update, so clearing it elsewhere holds only for the
	 * rest of that update.
	 */
	protected boolean enemyCanUpdate = true;
	/**
	 * Copied from the striking wave in setToAttackInfo, and read there by the branch for action
	 * sets 0, 43 and 1 with attack name 4.
	 */
	private boolean isWaveLastAttack;
	/**
	 * Raised when the player deals damage, and reset at the start of each processed update.
	 */
	private boolean isNewHitting;

	/**
	 * Runs one fight frame in a fixed order: show-girl skill, hit checks, enemy updates with slot
	 * reclaiming, the player, potions, the 70 item and effect slots, canvas overlays, and finally
	 * the camera and its shake. Hits are checked before the roles move, so they use the collision
	 * areas refreshed at the end of the previous frame.
	 */
	protected void upDate() {
		// 减慢
		if (isFightSlow) {
			// Slow motion skips whole updates. With fightSlowJust set, the counter runs from 1 to
			// 11 and only the eleventh call proceeds, a freeze of ten updates. After that, only
			// calls where the counter mod 3 is 2 proceed, one in three. The counter wraps from 121
			// back to 0.
			if (fightSlowLoop >= (12 * 10) + 1) {
				fightSlowLoop = 0;
			} else {
				fightSlowLoop++;
			}
			if (fightSlowJust) {
				// 第一次执行
				if (fightSlowLoop % 12 < 11) {
					return;
				}
				fightSlowLoop = 0;
				fightSlowJust = false;
			}
			else {
				if (fightSlowLoop % 3 < 2) {
					return;
				}
			}
		}
		else {
			fightSlowLoop = 0;
			fightSlowJust = false;
		}

		enemyCanUpdate = true;
		girlShowSkillUpdate();
		allRoleCheckUpdate();

		allEnemyRoleActorUpdate();
		// Slow motion ends once enemyFallDown reaches 0, which happens when a dead boss has z 0.
		if (enemyFallDown <= 0 && isFightSlow) {
			isFightSlow = false;
		}
		// addHiting runs at most once per frame, however many hits the player dealt.
		if (isNewHitting) {
			gLogic.gCanvas.addHiting();
		}
		// The player moves after the enemies, and its finished waves are then dropped.
		if (player != null) {
			player.actorUpDate();
			clearPlayerWave();
		}
		autoAddLife();
		// 70 is the slot count used for items, effects, damage numbers and hints in both upDate
		// and paint.
		for (byte i = 0; i < 70; i++) {
			gLogic.item.update(i);
			gLogic.gCanvas.effectActionUpdate(i);
			gLogic.gCanvas.damageUpdate(i);
			gLogic.gCanvas.fightTiShiInfoUpdate(i);
		}
		gLogic.gCanvas.leaveUpEffectUpdate();
		gLogic.gCanvas.hittingUpdate();
		gLogic.gCanvas.fightFlyItemUpdate();
		// The camera follows last, after every role has moved; vergeUpDate inside it also clamps
		// roles and refreshes their collision areas.
		cameraUpDate();
		gLogic.gCanvas.c.JarringUpdate();
	}

	private int drawPRI;
	private int paintGrideNum;
	private int paintGrideMaxNum;

	/**
	 * Draws the fight: every shadow first so they sit under all bodies, then roles, items,
	 * effects, damage numbers and hints band by band, and the hitting overlay last.
	 */
	protected void paint(Graphics g, Camera c) {
		if (player != null) {
			drawShadow(g, c, player, false);
		}
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] != null) {
					drawShadow(g, c, enemyContainer[i], false);
				}
			}
		}
		if (gLogic.item != null) {
			gLogic.item.drawItemShadow(g, c);
		}
				// The depth bands start at the top of the map's move band and step 20 units to the
				// world bottom, so moveY 200 and WorldH 480 give (480-200)/20 + 1 = 15 bands.
				// Within a band, enemies are drawn before the player, and each role is drawn in
				// whichever band the helper accepts for its y.
				drawPRI = gLogic.map.moveY;
				paintGrideNum = 0;
				paintGrideMaxNum = (gLogic.gCanvas.c.WorldH - drawPRI) / 20 + 1;
				while (paintGrideNum < paintGrideMaxNum) {
					drawPRI = gLogic.map.moveY + paintGrideNum * 20;
					gLogic.map.drawDoor(g, c, drawPRI);
					if (enemyContainer != null) {
						for (short i = 0; i < enemyContainer.length; i++) {
							// Each enemy's life bar is drawn right after its body and before its
							// waves.
							if (enemyContainer[i] != null && Util.isCanDrawFight(enemyContainer[i].y, drawPRI)) {
								enemyContainer[i].drawActor(g, c);
								drawEnemyBlood(g, c, enemyContainer[i]);
								enemyContainer[i].drawWaveActor(g, c);
							}
						}
					}
					if (player != null && Util.isCanDrawFight(player.y, drawPRI)) {
						player.drawActor(g, c);
						player.drawWaveActor(g, c);
					}
					for (byte i = 0; i < 70; i++) {
						gLogic.item.drawItem(g, c, i, drawPRI);
						gLogic.gCanvas.drawEffectAction(g, c, i, drawPRI);
						gLogic.gCanvas.drawDamage(g, i, drawPRI);
						gLogic.gCanvas.drawFightTiShiInfo(g, i, drawPRI);
					}
					++paintGrideNum;
				}
		gLogic.gCanvas.drawHitting(g);
	}

	/**
	 * Draws a life bar and name above a living, visible combat enemy (propertyType 0). The bar is
	 * as wide as the absolute fourth value of the first collision rectangle, or 50 when there is
	 * none; it is centred over the collision area 10 units above its top and skipped when wholly
	 * off screen.
	 */
	private void drawEnemyBlood(Graphics g, Camera c, GameRole e) {
		if (!e.isUsed || !e.isDrawSprite || e.isDead) {
			return;
		}
		if (e.propertyType != 0) {
			return;
		}
		int width1 = 50;
		if (e.ctkRect != null && e.ctkRect.length > 0 && e.ctkRect[0] != null) {
			width1 = Math.abs(e.ctkRect[0][3]);
		}
		int x1 = c.getX(e.cl + Math.abs(e.cr - e.cl) / 2 - (width1 / 2));
		int y1 = c.getY(e.ct - 10);
		int h1 = 8;
		if (x1 + width1 < 0 || x1 > c.CameraW) {
			return;
		}
		g.setColor(0x356B50);
		g.fillRect(x1, y1, width1, h1 - 1);
		g.setColor(0x171E14);
		g.fillRect(x1, y1 + (h1 - 1), width1, 1);
		g.setColor(0x134947);
		g.fillRect(x1 + (width1 - 1), y1 + 1, 1, h1 - 2);
		g.setColor(0x134947);
		g.fillRect(x1 + 1, y1 + (h1 - 2), width1 - 1, 1);
		g.setColor(0x360A07);
		g.fillRect(x1 + 1, y1 + 1, width1 - 2, h1 - 3);
		// The fill is three strips 1, 3 and 1 pixel high, covering the 5-pixel interior of the
		// 8-pixel bar. A 50-wide bar at 250 of 1000 life fills 48*250/1000 = 12 pixels.
		if (e.nonceLife > 0 && e.life > 0) {
			int[] colorLife = new int[] { 0xF8FF72, 1, 0x2DF000, 3, 0x029B55, 1 };
			int tempLifeY = y1 + 1;
			for (byte i = 0; i < colorLife.length; i += 2) {
				g.setColor(colorLife[i]);
				g.fillRect(x1 + 1, tempLifeY, (width1 - 2) * e.nonceLife / e.life,
						colorLife[i + 1]);
				tempLifeY += colorLife[i + 1];
			}
		}
		g.setFontSize(18);
		gLogic.gCanvas.drawString(g, gLogic.roleData.getRoleStrName(e.name),
				gLogic.gCanvas.c.getX(e.cl + Math.abs(e.cr - e.cl) / 2), y1 - 5, 65,
				0, 0x00FFFFFF, 100, true);
		// Bosses get the boss hint image above the name, one font height higher.
		if (e.isBoss) {
			g.drawImage(gLogic.gCanvas.roleBossTiShiImage, gLogic.gCanvas.c
					.getX(e.cl + Math.abs(e.cr - e.cl) / 2),
					(y1 - 5 - g.getFontHeight()), 33);
		}
		// The font size goes back to 20 after the 18 used for the name.
		g.setFontSize(20);
	}

	/**
	 * Runs hit checks for every enemy slot. isNewHitting is cleared first so that only this
	 * frame's player hits set it.
	 */
	private void allRoleCheckUpdate() {
		isNewHitting = false;
		if (enemyContainer != null && enemyCanUpdate) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] != null) {
					enemyUpdate(enemyContainer[i]);
				}
			}
		}

	}

	/**
	 * For one slot: turn toward the player, check hits both ways with the player, let the player
	 * trigger it as a gear, then let it hit and trigger every other slot. roleAttackCheck stops
	 * combat enemies from hitting each other, so the slot-to-slot pass matters for boxes, gears
	 * and helper roles.
	 */
	private void enemyUpdate(GameRole enemy) {
		enemyToPlayerChangeFaceUpdate(enemy); // 转身攻击
		roleAttackCheck(player, enemy);
		roleAttackCheck(enemy, player);
		roleTAttackCheck(player, enemy);
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] != null) {
					if (enemy != null) {
						if (i != enemy.containerIndex) {
							roleAttackCheck(enemy, enemyContainer[i]);
							roleTAttackCheck(enemy, enemyContainer[i]);
						}
					}
				}
			}
		}
	}

	/**
	 * Roles in order 0 with faceAuto turn toward the player's x; among the creators here, only
	 * createOneEnemy sets faceAuto.
	 */
	private void enemyToPlayerChangeFaceUpdate(GameRole enemy) {
		// 转身攻击
		if (enemy != null && player != null) {
			if (enemy.isUsed && enemy.order == 0 && enemy.faceAuto) {
				if (enemy.x > player.x) {
					enemy.face = false;
				} else {
					enemy.face = true;
				}
			}
		}
	}

	/**
	 * Product of 1 and 0 factors rebuilt each update: any dead boss with z 0 makes it 0, which
	 * ends slow motion in upDate.
	 */
	private byte enemyFallDown = 1;

	/**
	 * Updates every enemy slot, then frees finished ones. A wave slot is dropped once its wave is
	 * unused, and the role's slot is freed only when the role and all of its waves are unused, so
	 * a finished role keeps its slot while any of its waves is still in use.
	 */
	private void allEnemyRoleActorUpdate() {
		enemyFallDown = 1;
		if (enemyContainer != null && enemyCanUpdate) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] != null) {
					enemyContainer[i].actorUpDate();
					if (enemyContainer[i] != null) {
						if (enemyContainer[i].isBoss && enemyContainer[i].isDead) {
							if (enemyContainer[i].z != 0) {
								enemyFallDown *= 1;
							}
							else {
								enemyFallDown *= 0;
							}
						}
					}
					if (enemyContainer[i] != null) {
						boolean isCanClear = true;
						if (enemyContainer[i].isUsed) {
							isCanClear = false;
						}
						if (enemyContainer[i].wave != null) {
							for (short j = 0; j < enemyContainer[i].wave.length; j++) {
								if (enemyContainer[i].wave[j] != null) {
									if (enemyContainer[i].wave[j].isUsed) {
										isCanClear = false;
									} else {
										((GameWave) enemyContainer[i].wave[j]).action = null;
										enemyContainer[i].wave[j].modules = null;
										enemyContainer[i].wave[j].frames = null;
										enemyContainer[i].wave[j].atkRect = null;
										enemyContainer[i].wave[j].ctkRect = null;
										if (enemyContainer[i].wave[j].image != null) {
											for (byte k = 0; k < enemyContainer[i].wave[j].image.length; k++) {
												if (enemyContainer[i].wave[j].image[k] != null) {
													enemyContainer[i].wave[j].image[k] = null;
												}
											}
											enemyContainer[i].wave[j].image = null;
										}
										enemyContainer[i].wave[j] = null;
									}
								}
							}
						}
						// A freed boss slot is also removed from the canvas boss list; the null
						// slot is then free for the next createOne call.
						if (isCanClear) {
							if (enemyContainer[i].propertyType == 0
									&& enemyContainer[i].isBoss) {
								gLogic.gCanvas.removeCurrentFightBoss(i);
							}
							enemyContainer[i].action = null;
							enemyContainer[i].modules = null;
							enemyContainer[i].frames = null;
							enemyContainer[i].atkRect = null;
							enemyContainer[i].ctkRect = null;
							if (enemyContainer[i].image != null) {
								for (byte j = 0; j < enemyContainer[i].image.length; j++) {
									if (enemyContainer[i].image[j] != null) {
										enemyContainer[i].image[j] = null;
									}
								}
							}
							enemyContainer[i].image = null;
							enemyContainer[i].wave = null;
							enemyContainer[i].ai = null;
							enemyContainer[i] = null;
						}
					}
				}
			}
		}

	}

	/**
	 * Drops the player's unused waves and leaves their slots null; waves still in use stay.
	 */
	private void clearPlayerWave() {
		if (player == null || player.wave == null) {
			return;
		}
		for (short i = 0; i < player.wave.length; i++) {
			if (player.wave[i] != null && !player.wave[i].isUsed) {
				((GameWave) player.wave[i]).action = null;
				player.wave[i].modules = null;
				player.wave[i].frames = null;
				player.wave[i].atkRect = null;
				player.wave[i].ctkRect = null;
				if (player.wave[i].image != null) {
					for (byte k = 0; k < player.wave[i].image.length; k++) {
						if (player.wave[i].image[k] != null) {
							player.wave[i].image[k] = null;
						}
					}
					player.wave[i].image = null;
				}
				player.wave[i] = null;
			}
		}
	}

	/**
	 * Handles automatic potions and tutorial regeneration, once per update. Below half life, with
	 * the life cooldown at 0 and a bottle in item slot 8, one bottle restores 30 percent of the
	 * maximum, so 400 of 1000 becomes 700. A dander bottle from slot 9 fills dander whenever it is
	 * below maximum and its own cooldown is 0.
	 */
	private void autoAddLife() {
		if (player != null && player.isUsed) {
			if (!player.isDead) {
				if (player.nonceLife < (player.life / 2)) {
					if (gLogic.item.currentFightLifeBottleCD <= 0) {
						if (gLogic.item.currentItemContainer[8] > 0) {
							gLogic.item.currentItemContainer[8]--;
							gLogic.item.currentFightLifeBottleCD = gLogic.item.fightLifeBottleCD;
							player.nonceLife += player.life
									* 30 / 100;
							if (player.nonceLife > player.life) {
								player.nonceLife = player.life;
							}
							gLogic.gCanvas
									.makeFightTiShiInfo("自动使用1\u7501"
											+ gLogic.item.getItemName((byte) 8)
											+ "生命提升30%", 0, player.x
											+ Util.getARandomInt(-15, 15),
											player.ct - 10, player.y);
							gLogic.gCanvas.createOneFightFlyItem((byte) 8);
						}
					}
				}
				if (player.nonceDander < player.dander) {
					if (gLogic.item.currentFightDanderBottleCD <= 0) {
						if (gLogic.item.currentItemContainer[9] > 0) {
							gLogic.item.currentItemContainer[9]--;
							gLogic.item.currentFightDanderBottleCD = gLogic.item.fightDanderBottleCD;
							player.nonceDander = player.dander;
							gLogic.gCanvas
									.makeFightTiShiInfo("自动使用1\u7501"
											+ gLogic.item.getItemName((byte) 9)
											+ "怒气提升100%", 0, player.x
											+ Util.getARandomInt(-15, 15),
											player.ct - 10, player.y);
							gLogic.gCanvas.createOneFightFlyItem((byte) 9);
						}
					}
				}
			}
		}
		// Both cooldowns count down by one per update and are held at 0 once they reach it.
		if (gLogic.item.currentFightLifeBottleCD > 0) {
			gLogic.item.currentFightLifeBottleCD--;
		} else {
			gLogic.item.currentFightLifeBottleCD = 0;
		}
		if (gLogic.item.currentFightDanderBottleCD > 0) {
			gLogic.item.currentFightDanderBottleCD--;
		} else {
			gLogic.item.currentFightDanderBottleCD = 0;
		}
		// In any tutorial phase other than 0, the player regains life/20 per update (at least 2),
		// so 1000 life gives 50, and dander is kept full.
		if (gLogic.teach.teachPhase != 0
				&& player != null && player.isUsed) {
			addLife = player.life / 20;
			if (addLife <= 1) {
				addLife = 2;
			}
			player.nonceLife += addLife;
			if (player.nonceLife > player.life) {
				player.nonceLife = player.life;
			}
			if (player.nonceDander != player.dander) {
				player.nonceDander = player.dander;
			}
		}

	}

	private int addLife;
	private final byte addLifeFrame = 20;

	/**
	 * Starts a gear when an eligible role's collision area touches the gear's area in both the
	 * screen rectangle and the depth band. Nothing happens once the mission is over.
	 */
	private void roleTAttackCheck(GameRole attackRole, GameRole gearRole) {
		if (attackRole == null || gearRole == null) {
			return;
		}
		if (!roleCanTAttack(attackRole, gearRole)) {
			return;
		}
		if (gLogic.isMissionOver) {
			return;
		}
		if (attackRole.cAble && gearRole.cAble) {
			if (Util.crashAble(attackRole.cl, attackRole.ct,
					attackRole.cr, attackRole.cb, gearRole.cl,
					gearRole.ct, gearRole.cr, gearRole.cb)) {
				if (Util.crashAble((attackRole.y - attackRole.cz), (attackRole.y + attackRole.cz),
						(gearRole.y - gearRole.cz), (gearRole.y + gearRole.cz))) {
					gearRole.setGearRunCommand();
				}
			}
		}
	}

	/**
	 * A gear can be triggered only when both roles are live and visible and the toucher is a
	 * combat role (propertyType 0). The gear must also be a started touch gear that is not
	 * running, has no cooldown left, and either has gearRunTime below 0 or a current run counter
	 * below gearRunTime.
	 */
	private boolean roleCanTAttack(GameRole attackRole, GameRole gearRole) {
		if (attackRole == null || gearRole == null || !attackRole.isUsed
				|| !gearRole.isUsed) {
			return false;
		}
		if (!attackRole.isDrawSprite || !gearRole.isDrawSprite) {
			return false;
		}
		if (attackRole.isDead || gearRole.isDead) {
			return false;
		}
		if (gearRole.propertyType != 2 || attackRole.propertyType != 0) {
			return false;
		}
		if (gearRole.gearIsTouchUse) {
			if (gearRole.gearStarting) {
				if (!gearRole.gearIsDoRunning()) {
					if (gearRole.currentGearCDTime <= 0) {
						if (gearRole.gearRunTime < 0
								|| (gearRole.gearRunTime >= 0 && gearRole.currentGearRunTime < gearRole.gearRunTime)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks one attacker against one target, first for a body hit and then for hits by each of
	 * the attacker's waves. Gears and helper roles cannot be targets, and a combat enemy can hit
	 * only the player; when either rule blocks the pair, neither check runs.
	 */
	private void roleAttackCheck(GameRole attackRole, GameRole attackedRole) {
		boolean tempCanAttack = true;
		if (attackedRole.propertyType == 2 || attackedRole.propertyType == 3) {
			tempCanAttack = false;
		} else {
			if (!attackRole.isPlayer && attackRole.propertyType == 0) {
				// 敌人不能打敌人
				if (!attackedRole.isPlayer) {
					tempCanAttack = false;
				}
			}
		}
		if (tempCanAttack) {
		if (attackRole != null && attackedRole != null
				&& attackRole.isUsed && attackedRole.isUsed
				&& attackRole.isDrawSprite && attackedRole.isDrawSprite
				&& !attackedRole.isDead) {
			// A body hit needs an active attack, the attacker's attack area and the target's body
			// area both enabled, overlapping screen rectangles, and overlapping depth bands (y
			// plus or minus az against y plus or minus cz).
			if (attackRole.isAttacking && attackRole.aAble && attackedRole.cAble) {
				// 判断攻击区和角色区
				if (Util.crashAble(attackRole.al, attackRole.at, attackRole.ar,
						attackRole.ab, attackedRole.cl, attackedRole.ct,
						attackedRole.cr, attackedRole.cb)) {
					if (Util.crashAble((attackRole.y - attackRole.az), (attackRole.y + attackRole.az),
							(attackedRole.y - attackedRole.cz), (attackedRole.y + attackedRole.cz))) {
					// 攻击成功
					boolean canAttack = false;
					// Without seriesAttack, a target is hit only while it is absent from the
					// attacker's records: the player through beatPlayer, other roles by slot
					// number in beatRole. Later frames of the same attack therefore skip targets
					// already struck.
					if (attackRole.seriesAttack) {
						// 连续攻击，不检查beatRole
						canAttack = true;
					} else {
							if (attackedRole.isPlayer) {
								if (!attackRole.beatPlayer) {
									canAttack = true;
								}
							} else {
								if (Util.haveNumInShortArray(
												attackedRole.containerIndex, attackRole.beatRole) < 0) {
									canAttack = true;
								}
							}
					}
					if (canAttack) {
						// A struck non-player has its AI and attack queue cleared and is marked to
						// attack back.
						if (attackedRole.isPlayer) {
							attackRole.beatPlayer = true;
						} else {
							if (attackedRole.ai != null) {
								attackedRole.ai.clearAI();
								attackedRole.ai.isToAttack = true;
							}
							attackedRole.currentAttackIndex = 0;
							attackedRole.currentAttackArray = null;
							if (attackRole.beatRole == null) {
								attackRole.beatRole = new short[0];
							}
							attackRole.beatRole = Util
									.addShortToArray(
											attackedRole.containerIndex,
											attackRole.beatRole);
						}
						// 被攻击的敌人转向攻击者
						if (attackedRole.propertyType == 0
								&& attackRole.propertyType != 2) {
							attackedRole.face = !attackRole.face;
						}
						// isAttacked marks the attacker as having connected, and only the player's
						// hits call addDoubleHit.
						attackRole.isAttacked = true;
						if (attackRole.isPlayer) {
								attackRole.addDoubleHit();
						}
							setToAttackOrder(attackRole, attackedRole);
						}
					}
				}
			}
		}
		// Wave hits use the same tests with each wave's own areas and hit records. A hidden or
		// dead target ends the method here.
		if (attackRole != null && attackedRole != null && attackRole.wave != null
				&& attackedRole.isUsed) {
			if (!attackedRole.isDrawSprite) {
				return;
			}
			if (attackedRole.isDead) {
				return;
			}
			if (attackedRole.cAble) {
				for (byte j = 0; j < attackRole.wave.length; j++) {
					if (attackRole.wave[j] != null) {
						if (attackRole.wave[j].isUsed) {
							if (attackRole.wave[j].isDrawSprite) {
								if (!attackedRole.isDead) {
									if (attackedRole.isDrawSprite) {
										if (attackRole.wave[j].aAble
												&& attackedRole.cAble) {
											if (attackRole.wave[j].isAttacking) {
												// 判断攻击区和角色区
												if (Util
														.crashAble(
																attackRole.wave[j].al,
																attackRole.wave[j].at,
																attackRole.wave[j].ar,
																attackRole.wave[j].ab,
																attackedRole.cl,
																attackedRole.ct,
																attackedRole.cr,
																attackedRole.cb)) {
													if (Util.crashAble(
															(attackRole.wave[j].y - attackRole.wave[j].az),
															(attackRole.wave[j].y + attackRole.wave[j].az),
															(attackedRole.y - attackedRole.cz),
															(attackedRole.y + attackedRole.cz))) {
													// 攻击成功
													boolean canAttack = false;
													if (attackRole.wave[j].seriesAttack) {
														canAttack = true;
													} else {
															if (attackedRole.isPlayer) {
																if (!attackRole.wave[j].beatPlayer) {
																	canAttack = true;
																}
															} else {
																if (Util
																		.haveNumInShortArray(
																				attackedRole.containerIndex,
																				attackRole.wave[j].beatRole) < 0) {
																	canAttack = true;
																}
															}
													}
													if (canAttack) {
														if (attackedRole.isPlayer) {
															attackRole.wave[j].beatPlayer = true;
														} else {
															if (attackedRole.ai != null) {
																attackedRole.ai
																		.clearAI();
																attackedRole.ai.isToAttack = true;
															}
															attackedRole.currentAttackIndex = 0;
															attackedRole.currentAttackArray = null;
															if (attackRole.wave[j].beatRole == null) {
																attackRole.wave[j].beatRole = new short[0];
															}
															attackRole.wave[j].beatRole = Util
																	.addShortToArray(
																			attackedRole.containerIndex,
																			attackRole.wave[j].beatRole);
														}
														// 被攻击的敌人转向攻击波
														if (attackedRole.propertyType == 0) {
															// Combat targets turn to face against the wave's
															// direction.
															attackedRole.face = !attackRole.wave[j].face;
														}
														attackRole.wave[j].isAttacked = true;
														setWaveToAttackOrder(
																attackRole,
																attackedRole, j);
													}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		}
	}

	/**
	 * Places a hit effect where the attack and body areas overlap, then applies the reaction and
	 * damage for a body hit, using wave index -1.
	 */
	protected void setToAttackOrder(GameRole attackRole, GameRole attackedRole) {
		int[] position = getEffectPosition(attackRole.al, attackRole.at,
				attackRole.ar, attackRole.ab, attackedRole.cl, attackedRole.ct,
				attackedRole.cr, attackedRole.cb);
		if (position != null) {
			setToAttackEffect(attackedRole, position[0], position[1]);
		}
		setToAttackInfo(attackRole, attackedRole, (short) -1);
	}

	/**
	 * Hit handling for wave number index. Effect placement subtracts z from the vertical edges of
	 * both the wave and the target, so the effect uses heights raised by z.
	 */
	private void setWaveToAttackOrder(GameRole attackRole,
			GameRole attackedRole, byte index) {
		byte tempToAttackType = attackRole.attackType;
		byte tempToAttackName = attackRole.attackName;
		if (index >= 0) {
			tempToAttackType = attackRole.wave[index].attackType;
			tempToAttackName = attackRole.wave[index].attackName;
		}
		int[] position = getEffectPosition(attackRole.wave[index].al,
				attackRole.wave[index].at - attackRole.wave[index].z,
				attackRole.wave[index].ar,
				attackRole.wave[index].ab - attackRole.wave[index].z,
				attackedRole.cl, attackedRole.ct - attackedRole.z,
				attackedRole.cr, attackedRole.cb - attackedRole.z);
		if (position != null) {
			setToAttackEffect(attackedRole, position[0], position[1]);
		}
		// A type-1 attack named 5 from wave name 4 explodes instead of hitting once. It adds an
		// effect, then an area strike 160 wide and 200 tall ending at the wave's y with depth 80,
		// aimed at enemies when the player fired it and at the player otherwise, in any direction.
		// The camera shakes and the wave is removed.
		if (index >= 0 && tempToAttackType == 1
				&& tempToAttackName == 5
				&& attackRole.wave[index].name == 4) {
			// 命中后范围爆炸
			gLogic.gCanvas.makeEffectAction((byte) 0, (byte) 0, (byte) 0,
					attackRole.wave[index].x, (attackRole.wave[index].y - attackRole.wave[index].z),
					attackRole.wave[index].y);
			gLogic.role.setRightAreaAttack(attackRole.isPlayer, attackRole.containerIndex, index,
					attackRole.isPlayer ? (byte) 0 : (byte) 1, (byte) -1, attackRole.wave[index].x,
					attackRole.wave[index].y, attackRole.wave[index].z, 
					(attackRole.wave[index].x - 80), (attackRole.wave[index].y - 200),
					(attackRole.wave[index].x + 80), attackRole.wave[index].y, 80);
			gLogic.role.isBoZaoSan = true;
			gLogic.gCanvas.c.setCameraJarring((byte) 20);
			attackRole.wave[index].clearWave();
		} else {
			// Other waves apply reaction and damage directly, and names 8, 11, 18 and 19 vanish
			// after one hit.
			setToAttackInfo(attackRole, attackedRole, index);
			if (index >= 0) {
				// 命中后消失的波
				if (attackRole.wave[index].name == 8
						|| attackRole.wave[index].name == 11
						|| attackRole.wave[index].name == 18
						|| attackRole.wave[index].name == 19) {
					attackRole.wave[index].clearWave();
				}
			}
		}
	}
	
	private byte temp2ToAttackType;
	private byte temp2ToAttackName;
	private short tempActionId, tempModuleId;
	private short[] tempImageArray;
	private byte tempToAttackType;
	private byte tempToAttackName;

	/**
	 * Picks the target's reaction to a hit, then applies damage. Boxes switch to order 3, gears
	 * take no damage, and combat targets get a knock-up or order 3 depending on the attacker's
	 * action set, the attack type (0 for a normal attack) and the attack name. When index is 0 or
	 * more, the wave's type and name are used instead of the attacker's.
	 */
	protected void setToAttackInfo(GameRole attackRole, GameRole attackedRole, short index) {
		tempToAttackType = attackRole.attackType;
		tempToAttackName = attackRole.attackName;
		if (index >= 0) {
			tempToAttackType = attackRole.wave[index].attackType;
			tempToAttackName = attackRole.wave[index].attackName;
			isWaveLastAttack = attackRole.wave[index].isLastAttack;
		}
		// 受击音效
		setToHitSound(attackRole, attackedRole, index);
		boolean canAddDamage = true;
		if (attackedRole.propertyType == 1) { // 箱子类
			attackedRole.setOrder((byte) 3);
		} else if (attackedRole.propertyType == 2) { // 齿轮类
			canAddDamage = false;
		} else if (attackedRole.propertyType == 0) { // 敌人
			boolean canGo = true;
			if (canGo) {

				// Normal attacks: action sets 0, 43 and 1 launch on attack names 2 to 5, with name
				// 5 also shaking the camera, and several enemy action sets always launch.
				// Otherwise an airborne target is knocked up, or set to order 3 for action set 13,
				// and a grounded one is set to order 3 unless a boss hit it.
				if (tempToAttackType == 0) {
					if ((attackRole.actionName == 0 || attackRole.actionName == 43)
							&& tempToAttackName == 3) {
						attackedRole.setJiFeiOrder(20, 40, 20,
								attackedRole.z, false);
					} else if ((attackRole.actionName == 0 || attackRole.actionName == 43)
							&& tempToAttackName == 4) {
						attackedRole.setJiFeiOrder(20, 40, 20,
								attackedRole.z, false);
					} else if ((attackRole.actionName == 0 || attackRole.actionName == 43)
							&& tempToAttackName == 5) {
						gLogic.gCanvas.c.setCameraJarring((byte) 20);
						attackedRole.setJiFeiOrder(100, 30, 5,
								attackedRole.z, false);
					} else if (attackRole.actionName == 1
							&& tempToAttackName == 2) {
						attackedRole.setJiFeiOrder(20, 40, 20,
								attackedRole.z, false);
					} else if (attackRole.actionName == 1
							&& tempToAttackName == 3) {
						attackedRole.setJiFeiOrder(40, 40, 20,
								attackedRole.z, false);
					} else if (attackRole.actionName == 1
							&& tempToAttackName == 4) {
						attackedRole.setJiFeiOrder(100, 40, 20,
								attackedRole.z, false);
					} else if (attackRole.actionName == 1
							&& tempToAttackName == 5) {
						gLogic.gCanvas.c.setCameraJarring((byte) 20);
						attackedRole.setJiFeiOrder(100, 30, 5,
								attackedRole.z, false);
					} else if (attackRole.actionName == 14
							|| attackRole.actionName == 6
							|| attackRole.actionName == 15) {
						attackedRole.setJiFeiOrder(100, 30, 5,
								attackedRole.z, false);
					} else if (attackRole.actionName == 17) {
						attackedRole.setJiFeiOrder(100, 30, 5,
								attackedRole.z, false);
					} else if (attackRole.actionName == 19
							|| attackRole.actionName == 45
							|| attackRole.actionName == 46) {
						attackedRole.setJiFeiOrder(100,
								30, 5, attackedRole.z, false);
					} else if (attackRole.actionName == 47) {
						attackedRole.changeSkillState = 1;
						attackedRole.setJiFeiOrder(100, 30, 5,attackedRole.z, false);
					} else {
						// 被打到，判断是否有Z
						if (attackedRole.z > 0) {
							// 空中有Z
							if (attackedRole.actionName == 13) {
								attackedRole.setOrder((byte) 3);
							} else {
								attackedRole.setJiFeiOrder(100, 30, 5,
										attackedRole.z, false);
							}
						} else {
							// 地面无Z
							if (attackRole.isBoss) {
								attackedRole.setJiFeiOrder(100, 30, 5,
										attackedRole.z, false);
							} else {
								attackedRole.setOrder((byte) 3);
							}
						}
					}
				} else if (attackRole.actionName == 13
						&& tempToAttackName == 1) {
					// Action set 13's attack name 1 hides and pauses the target, moves the
					// attacker to order state 3, restarts its attack, and deals no damage.
					attackedRole.framePause = true;
					attackedRole.isDrawSprite = false;
					attackRole.setOrderState((byte) 3);
					attackRole.setAttack(attackRole.attackType,
							attackRole.attackName);
					canAddDamage = false;
				} else if (attackRole.actionName == 13
						&& tempToAttackName == 0) {
					gLogic.gCanvas.c.setCameraJarring((byte) 20);
					attackedRole.setJiFeiOrder(100, 100, 15,
							attackedRole.z, false);
					gLogic.gCanvas.c.setCameraJarring((byte) 20);
					isBoZaoSan = true;
				} else if ((attackRole.actionName == 0
						|| attackRole.actionName == 43 || attackRole.actionName == 1)
						&& tempToAttackName == 0) {
					// From here on, the branches cover type-1 attacks of action sets 0, 43 and 1,
					// chosen by attack name; many set the target's changeSkillState to 1 or 2 and
					// shake the camera.
					attackedRole.changeSkillState = 1;
					attackedRole.setJiFeiOrder(150, 150, 12,
							attackedRole.z, false);
				} else if ((attackRole.actionName == 0
						|| attackRole.actionName == 43 || attackRole.actionName == 1)
						&& tempToAttackName == 6) {
					// Attack name 6 launches hard only in order state 2, with an even random
					// choice between skill states 1 and 2; other states give a light knock-up.
					if (attackRole.orderState == 2) {
						if (Util.getARandomInt(100) < 50) {
							attackedRole.changeSkillState = 1;
						} else {
							attackedRole.changeSkillState = 2;
						}
						gLogic.gCanvas.c.setCameraJarring((byte) 20);
						attackedRole.setJiFeiOrder(100, 100, 15,
								attackedRole.z, false);
					} else {
						attackedRole.setJiFeiOrder(10, 20, 10,
								attackedRole.z, false);
					}
				} else if ((attackRole.actionName == 0
						|| attackRole.actionName == 43 || attackRole.actionName == 1)
						&& tempToAttackName == 1) {
					if (attackRole.orderState >= 2) {
						attackedRole.changeSkillState = 1;
					}
					gLogic.gCanvas.c.setCameraJarring((byte) 20);
					attackedRole.setJiFeiOrder(100, 100, 15,
							attackedRole.z, false);
				} else if ((attackRole.actionName == 0
						|| attackRole.actionName == 43 || attackRole.actionName == 1)
						&& tempToAttackName == 4) {
					// A wave's last hit launches with skill state 2; earlier hits fall back to the
					// airborne or grounded rule.
					if (isWaveLastAttack) {
						attackedRole.changeSkillState = 2;
						gLogic.gCanvas.c.setCameraJarring((byte) 20);
						attackedRole.setJiFeiOrder(100, 100, 15,
								attackedRole.z, false);
					} else {
						// 判断是否有Z
						if (attackedRole.z > 0) {
							// 空中有Z
							if (attackedRole.actionName == 13) {
								attackedRole.setOrder((byte) 3);
							} else {
								attackedRole.setJiFeiOrder(10, 20,
										10, attackedRole.z, false);
							}
						} else {
							attackedRole.setOrder((byte) 3);
						}
					}
				} else if ((attackRole.actionName == 0
						|| attackRole.actionName == 43 || attackRole.actionName == 1)
						&& (tempToAttackName == 2 || tempToAttackName == 9)) {
					// Attack names 2 and 9 read the attacker's current skill step: step 2 or 3
					// sets skill state 1, and an airborne attacker uses the larger first value,
					// 200 instead of 100.
					if (attackRole.currentSkillAttackArray[attackRole.currentSkillAttackIndex] == 2
							|| attackRole.currentSkillAttackArray[attackRole.currentSkillAttackIndex] == 3) {
						attackedRole.changeSkillState = 1;
					}
					gLogic.gCanvas.c.setCameraJarring((byte) 20);
					if (attackRole.z != 0) {
						attackedRole.setJiFeiOrder(200, 60, 10,
								attackedRole.z, false);
					} else {
						attackedRole.setJiFeiOrder(100, 100, 15,
								attackedRole.z, false);
					}
				} else if ((attackRole.actionName == 0
						|| attackRole.actionName == 43 || attackRole.actionName == 1)
						&& tempToAttackName == 5) {
					gLogic.gCanvas.c.setCameraJarring((byte) 20);
					if (attackRole.orderState == 1) {
						if (attackedRole.z > 0) {
							attackedRole.setJiFeiOrder(10, 20, 10,
									attackedRole.z, false);
						} else {
							attackedRole.setOrder((byte) 3);
						}
					} else if (attackRole.orderState == 2) {
						attackedRole.setJiFeiOrder(40, 60, 20,
								attackedRole.z, true);
					} else if (attackRole.orderState == 3) {
						attackedRole.changeSkillState = 1;
						attackedRole.setJiFeiOrder(40, 60, 20,
								attackedRole.z, true);
					} else if (attackRole.orderState == 4) {
						attackedRole.changeSkillState = 1;
						attackedRole.setJiFeiOrder(100, 30, 5,
								attackedRole.z, false);
					} else if (attackedRole.z > 0) {
						if (attackedRole.actionName == 13) {
							attackedRole.setOrder((byte) 3);
						} else {
							attackedRole.setJiFeiOrder(100, 30, 5,
									attackedRole.z, false);
						}
					} else if (attackRole.isBoss) {
						attackedRole.setJiFeiOrder(100, 30, 5,
								attackedRole.z, false);
					} else {
						attackedRole.setOrder((byte) 3);
					}
				} else if ((attackRole.actionName == 0
						|| attackRole.actionName == 43 || attackRole.actionName == 1)
						&& tempToAttackName == 3) {
					attackedRole.changeSkillState = 1;
					gLogic.gCanvas.c.setCameraJarring((byte) 20);
					attackedRole.setJiFeiOrder(100, 100, 15,
							attackedRole.z, false);
				} else if (attackRole.actionName == 14
						|| attackRole.actionName == 6
						|| attackRole.actionName == 15) {
					attackedRole.setJiFeiOrder(100, 30, 5,
							attackedRole.z, false);
					gLogic.gCanvas.c.setCameraJarring((byte) 20);
					isBoZaoSan = true;
				} else if (attackRole.actionName == 10) {
					attackedRole.setJiFeiOrder(100, 30, 5,
							attackedRole.z, false);
					gLogic.gCanvas.c.setCameraJarring((byte) 20);
					isBoZaoSan = true;
				} else if (attackRole.actionName == 9
						&& tempToAttackName == 2) {
					attackedRole.changeSkillState = 1;
					gLogic.gCanvas.c.setCameraJarring((byte) 20);
					attackedRole.setJiFeiOrder(100, 100, 15,
							attackedRole.z, false);
				} else if (attackRole.actionName == 48) {
					attackedRole.setJiFeiOrder(100, 30, 5,
							attackedRole.z, false);
				} else {
					// 判断是否有Z
					if (attackedRole.z > 0) {
						// 空中有Z
						if (attackedRole.actionName == 13) {
							attackedRole.setOrder((byte) 3);
						} else {
							attackedRole.setJiFeiOrder(100, 30, 5,
									attackedRole.z, false);
						}
					} else {
						// 地面无Z
						if (attackRole.isBoss) {
							attackedRole.setJiFeiOrder(100, 30, 5,
									attackedRole.z, false);
						} else {
							attackedRole.setOrder((byte) 3);
						}
					}
				}
			}
		}
		// Gears and the hold by action set 13 skip damage entirely.
		if (canAddDamage) {
			setHitDamage(attackRole, attackedRole, index);
		}
	}

	// 伤害
	private void setHitDamage(GameRole attackRole, GameRole attackedRole, short index) {
		// Damage comes first, so setRoleDie sees the reduced life.
		setHitDamageNum(attackRole, attackedRole, index);
		setRoleDie(attackRole, attackedRole, index);
	}

	/**
	 * Works out one hit's damage and applies it. Hits on boxes and hits by boxes or gears are
	 * fractions of the target's life; helper roles use the player's attack; fighters use their own
	 * attack, or a skill formula for player skills. Attack-based damage is attack squared over
	 * attack plus defence, and it can become an armour break or a critical hit.
	 */
	protected void setHitDamageNum(GameRole attackRole, GameRole attackedRole, short index) {
		tempToAttackType = attackRole.attackType;
		tempToAttackName = attackRole.attackName;
		if (index >= 0) {
			tempToAttackType = attackRole.wave[index].attackType;
			tempToAttackName = attackRole.wave[index].attackName;
		}
		int attackNum = 0;
		int defendNum = 0;
		int damageNum = 0;
		byte damageType1;
		boolean canRunDamageJS = false;
		// Box target with 1000 life: action sets 16, 38 and 39 lose 200 per hit (five hits), set
		// 18 loses 125 (eight hits), and others break on one hit.
		if (attackedRole.propertyType == 1) {
			damageType1 = 0;
			if (attackedRole.actionName == 16 || attackedRole.actionName == 38
					|| attackedRole.actionName == 39) {
				damageNum = attackedRole.life / 5;
			} else if (attackedRole.actionName == 18) {
				damageNum = attackedRole.life / 8;
			} else {
				damageNum = attackedRole.life;
			}
		} else if (attackRole.propertyType == 1) {
			// Box attacker: a third of the player's maximum life, or a tenth of another target's.
			damageType1 = 0;
			if (attackedRole.isPlayer) {
				damageNum = attackedRole.life / 3;
			} else {
				damageNum = attackedRole.life / 10;
			}
		} else if (attackRole.propertyType == 2) {
			// 齿轮
			damageType1 = 0;
			if (attackedRole.isPlayer) {
				damageNum = attackRole.gearHit1
						* attackedRole.life / 100;
			} else {
				damageNum = attackRole.gearHit2
						* attackedRole.life / 100;
			}
		} else if (attackRole.propertyType == 3) {
			// 第三方角色，按玩家攻击力计算
			canRunDamageJS = true;
			// Helper roles strike with the player's attack stat and the player's weapon bonus.
			attackNum = player.attack;
			damageType1 = 0;
			// 武器等级高于目标等级时，每高1级攻击提高1%
			if (player.currentWeapon >= 0) {
				int tempWeaponLevel = gLogic.weaponData.getWeaponLeavel(
						player.currentWeapon, player.isUseingDao);
				// Weapon level 60 against a level 50 target adds 10 percent, so 1000 becomes 1000
				// + 10*1000/100 = 1100.
				if (tempWeaponLevel > attackedRole.leavel) {
					attackNum += (tempWeaponLevel - attackedRole.leavel)
							* attackNum / 100;
				}
			}
			if (attackedRole.isPlayer) {
				defendNum = attackedRole.defend;
			} else {
				defendNum = attackedRole.defend;
			}
			
		} else {
			// 其它
			canRunDamageJS = true;
			if (attackRole.isPlayer) {
				attackNum = attackRole.attack;
				damageType1 = 0;
				// Skill hits (type 1) replace the base attack with the matching skill formula,
				// each fed its own genius level plus levels 7 and 8; attack name 9 uses a fixed 1.
				if (tempToAttackType == 1) {
					switch (tempToAttackName) {
					case 0:
						attackNum = gLogic.技能光斧斩_攻击力(
								attackRole.isUseingPlayer2,
								attackRole.leavel, attackRole.weapon2,
								attackRole.weapon1, attackRole.isUseingDao,
								gLogic.geniusData.getGeniusLeavel((byte) 0),
								gLogic.geniusData
										.getGeniusLeavel((byte) 7),
								gLogic.geniusData.getGeniusLeavel(
										(byte) 8));
						break;
					case 1:
						attackNum = gLogic.技能大旋风_攻击力(
								attackRole.isUseingPlayer2,
								attackRole.leavel, attackRole.weapon2,
								attackRole.weapon1, attackRole.isUseingDao,
								gLogic.geniusData.getGeniusLeavel((byte) 1),
								gLogic.geniusData
										.getGeniusLeavel((byte) 7),
								gLogic.geniusData.getGeniusLeavel(
										(byte) 8));
						break;
					case 2:
						attackNum = gLogic.技能升龙烈破_攻击力(
								attackRole.isUseingPlayer2,
								attackRole.leavel, attackRole.weapon2,
								attackRole.weapon1, attackRole.isUseingDao,
								gLogic.geniusData.getGeniusLeavel((byte) 2),
								gLogic.geniusData
										.getGeniusLeavel((byte) 7),
								gLogic.geniusData.getGeniusLeavel(
										(byte) 8));
						break;
					case 3:
						attackNum = gLogic.技能神威如狱_攻击力(
								attackRole.isUseingPlayer2,
								attackRole.leavel, attackRole.weapon2,
								attackRole.weapon1, attackRole.isUseingDao,
								gLogic.geniusData.getGeniusLeavel((byte) 3),
								gLogic.geniusData
										.getGeniusLeavel((byte) 7),
								gLogic.geniusData.getGeniusLeavel(
										(byte) 8));
						break;
					case 4:
						attackNum = gLogic.技能千里炮_攻击力(
								attackRole.isUseingPlayer2,
								attackRole.leavel, attackRole.weapon2,
								attackRole.weapon1, attackRole.isUseingDao,
								gLogic.geniusData.getGeniusLeavel((byte) 4),
								gLogic.geniusData
										.getGeniusLeavel((byte) 7),
								gLogic.geniusData.getGeniusLeavel(
										(byte) 8));
						break;
					case 5:
						attackNum = gLogic.技能百里炮_攻击力(
								attackRole.isUseingPlayer2,
								attackRole.leavel, attackRole.weapon2,
								attackRole.weapon1, attackRole.isUseingDao,
								gLogic.geniusData.getGeniusLeavel((byte) 5),
								gLogic.geniusData
										.getGeniusLeavel((byte) 7),
								gLogic.geniusData.getGeniusLeavel(
										(byte) 8));
						break;
					case 6:
						attackNum = gLogic.技能死光切割_攻击力(
								attackRole.isUseingPlayer2,
								attackRole.leavel, attackRole.weapon2,
								attackRole.weapon1, attackRole.isUseingDao,
								gLogic.geniusData.getGeniusLeavel((byte) 6),
								gLogic.geniusData
										.getGeniusLeavel((byte) 7),
								gLogic.geniusData.getGeniusLeavel(
										(byte) 8));
						break;
					case 9:
						attackNum = 1;
						break;
					}
				}
				// 武器等级高于目标等级时，每高1级攻击提高1%
				if (attackRole.currentWeapon >= 0) {
					int tempWeaponLevel = gLogic.weaponData
							.getWeaponLeavel(attackRole.currentWeapon,
									attackRole.isUseingDao);
					if (tempWeaponLevel > attackedRole.leavel) {
						attackNum += (tempWeaponLevel - attackedRole.leavel)
								* attackNum / 100;
					}
				}
			} else {
				// 敌人打敌人或者敌人打玩家
				damageType1 = 0;
				attackNum = attackRole.attack;
				// Against the player, every full 100 levels by which the enemy exceeds the
				// player's level plus the average of the player's two weapon levels multiplies
				// attack: 300 - 50 - (40+60)/2 = 200 gives 200/100 + 1 = 3 times.
				if (attackedRole.isPlayer) {
					// 敌人打玩家时，每高出100级，伤害增加1倍
					int tempNums = (attackRole.leavel - attackedRole.leavel - (gLogic.weaponData
							.getWeaponLeavel(attackedRole.weapon1, false) + gLogic.weaponData
							.getWeaponLeavel(attackedRole.weapon2, true)) / 2) / 100;
					if (tempNums < 0) {
						tempNums = 0;
					}
					attackNum *= (tempNums + 1);
				}
			}
			if (attackedRole.isPlayer) {
				defendNum = attackedRole.defend;
			} else {
				defendNum = attackedRole.defend;
			}
			
		}
		if (canRunDamageJS) {
			// Only the player can break armour: noDefendAttack is a percent chance, and a break
			// deals the raw attack as damage.
			if (attackRole.isPlayer
					&& Util.getARandomInt(100) < attackRole.noDefendAttack) {
				// 破甲
				damageType1 = 2;
				damageNum = attackNum;
			} else {
				// Attack 1000 against defence 500 gives 1000*1000/1500 = 666. The square is taken
				// in long because attacks above 46340 would overflow int, and a non-positive
				// divisor is replaced by 1.
				long damage1 = (long)attackNum * attackNum;
				int damage2 = attackNum + defendNum;
				if (damage2 <= 0) {
					damage2 = 1;
				}
				damageNum = (int)(damage1 / damage2);
			}
			if (attackRole.isPlayer) {
				// The player's tenth, twentieth and later tenth hits of a combo are critical
				// (hitNum 9, 19 and so on); otherwise doubleAttack is the percent chance.
				if (gLogic.gCanvas.hitNum > 0
						&& ((gLogic.gCanvas.hitNum + 1) % 10) == 0) {
					damageType1 = 1;
				} else if (Util.getARandomInt(100) < attackRole.doubleAttack) {
					damageType1 = 1;
				}
				if (damageType1 == 1) { // 是否暴击
					// A critical adds 100 percent plus the player's extra critical percent, so 666
					// with an extra 50 becomes 666 + 666*150/100 = 1665.
					int tempNumB = 100;
					tempNumB += gLogic.getPlayerDoubleDamage(
							attackRole.isUseingPlayer2, attackRole.leavel,
							attackRole.weapon2, attackRole.weapon1,
							attackRole.isUseingDao);
					damageNum += damageNum * tempNumB / 100;
				}
			}
		}
		// These attacks deal no base damage; the random bonus below still applies.
		if (attackRole.propertyType == 3
				&& attackRole.actionName == 48) {
			damageNum = 0;
		} else if (attackRole.actionName == 14 && tempToAttackType == 1
				&& tempToAttackName == 1) {
			damageNum = 0;
		} else if (attackRole.actionName == 10 && tempToAttackType == 1
				&& tempToAttackName == 10) {
			damageNum = 0;
		}
		// Every hit gets Util.getARandomInt(10) + 1 added.
		damageNum += Util.getARandomInt(10) + 1;
		if (attackRole.isPlayer) {
			isNewHitting = true;
			// 怒气
			if (tempToAttackType != 1) {
				// Player hits that are not skills add dander equal to the target's current dander,
				// raised by the weapon's dander percent; the total is capped at the player's
				// maximum.
				int tempNum = attackedRole.nonceDander;
				if (attackRole.currentWeapon >= 0) {
					tempNum += gLogic.weaponData
							.getWeaponDander(attackRole.currentWeapon,
									attackRole.isUseingDao)
							* tempNum / 100;
				}
				attackRole.nonceDander += tempNum;
			}
			if (attackRole.nonceDander > attackRole.dander) {
				attackRole.nonceDander = attackRole.dander;
			}
		}
		// damageType1 (0 normal, 1 critical, 2 armour break) is passed to the damage number, and a
		// player critical or armour break also shakes the camera.
		if (damageType1 >= 0 && damageNum > 0) {
			gLogic.gCanvas.makeDamage(
					damageType1,
					damageNum,
					attackedRole.x + Util.getARandomInt(-15, 15),
					attackedRole.ct - 10, attackedRole.y);
			if (attackRole.isPlayer && damageType1 >= 1) {
				gLogic.role.isBoZaoSan = true;
				gLogic.gCanvas.c.setCameraJarring((byte) 20);
			}
		}
		if (damageNum > 0) {
			attackedRole.nonceLife -= damageNum;
		}
		if (attackedRole.nonceLife <= 0) {
			// In a tutorial phase the player survives on 5 life, or on its maximum if that is
			// lower.
			if (gLogic.teach.teachPhase != 0
					&& player != null && attackedRole.equals(player)) {
				attackedRole.nonceLife = 5;
				if (attackedRole.nonceLife > attackedRole.life) {
					attackedRole.nonceLife = attackedRole.life;
				}
			} else {
				attackedRole.nonceLife = 0;
				attackedRole.isDead = true;
				if (attackRole.equals(player)) {
					// The player gains the target's experience value raised by the weapon's
					// experience percent, tripled while smsOpenState[19] is set; killing a combat
					// enemy also counts toward skillEnemyNum.
					int tempE = attackedRole.nonceExperience; // 杀死敌人的经验
					if (attackRole.currentWeapon >= 0) {
						tempE += gLogic.weaponData.getWeaponExperience(
								attackRole.currentWeapon,
								attackRole.isUseingDao)
								* tempE / 100;
					}
					if (gLogic.smsOpenState[19] != 0) {
						tempE *= 3;
					}
					attackRole.nonceExperience += tempE;
					if (attackedRole.propertyType == 0) {
						gLogic.skillEnemyNum++;
					}
				}
				if (!attackedRole.equals(player)) {
					// A boss kill starts the freeze and slow motion, and records the boss against
					// the room when it has a boss number. Once the killed-boss count reaches the
					// room's boss total, isMissionAgoOver is set and all enemies retreat.
					if (attackedRole.isBoss) {
						isFightSlow = true;
						fightSlowJust = true;
						fightSlowLoop = 0;
						if (attackedRole.fushBossIndex >= 0) {
							gLogic.addRoomBossDeadInfo(
									gLogic.currentRoomInfoIndex,
									attackedRole.fushBossIndex);
						}
						gLogic.skillBossNum++;
						if (gLogic.skillBossNum >= gLogic.getCurrentBossNum()) {
							gLogic.isMissionAgoOver = true;
							gLogic.setAllEnemyRetreat();
						}
					}
				}
			}
		} else {
			// A surviving combat target hit by a critical gets body states 3 and 2 applied.
			if (attackedRole.propertyType == 0 && damageType1 == 1) {
				attackedRole.setFallBody((byte) 3);
				attackedRole.setFallBody((byte) 2);
			}
		}
	}

	/**
	 * Hit spark effect ids; one is picked at random for each hit.
	 */
	private byte[] hitEffectActionID = { 1, 2, 3, 4 };

	/**
	 * Adds hit effects only while fewer than 10 are shown: a flash on combat targets, oriented by
	 * their facing, then a random spark.
	 */
	protected void setToAttackEffect(GameRole attackedRole, int x, int y) {
		if (gLogic.gCanvas.getAttackEffectNum() < 10) {
			if (attackedRole.propertyType == 0) {
				// 闪光
				gLogic.gCanvas.makeEffectAction((byte) 7, (byte) 0,
						attackedRole.face ? (byte) 1 : (byte) 0, x, y,
						attackedRole.y);
			}
			// 攻击效果
			gLogic.gCanvas
					.makeEffectAction(hitEffectActionID[Util.getARandomInt(hitEffectActionID.length)],
							(byte) 0,
							attackedRole.face ? (byte) 0 : (byte) 1, x,
							y, attackedRole.y);
		}
	}

	/**
	 * Plays hit sounds. Combat targets get one strike sound (0 for action set 3's normal attack
	 * names 0 and 1, otherwise 1 or 2 at random) plus a body sound (4 for action sets 8 and 10,
	 * else 3). Boxes play 30, and box sets 38 and 39 add the strike and body sounds.
	 */
	private void setToHitSound(GameRole attackRole, GameRole attackedRole, short index) {
		temp2ToAttackType = attackRole.attackType;
		temp2ToAttackName = attackRole.attackName;
		if (index >= 0) {
			temp2ToAttackType = attackRole.wave[index].attackType;
			temp2ToAttackName = attackRole.wave[index].attackName;
		}
		if (attackedRole.propertyType == 0) {
			// 敌人
			if (attackRole.actionName == 3 && temp2ToAttackType == 0
					&& (temp2ToAttackName == 0 || temp2ToAttackName == 1)) {
				gLogic.playSound((byte) 0);
			} else if (Util.getARandomInt(100) < 50) {
				gLogic.playSound((byte) 2);
			} else {
				gLogic.playSound((byte) 1);
			}
			if (attackedRole.actionName == 8 || attackedRole.actionName == 10) {
				gLogic.playSound((byte) 4);
			} else {
				gLogic.playSound((byte) 3);
			}
		} else if (attackedRole.propertyType == 1) {
			gLogic.playSound((byte) 30);
			if (attackedRole.actionName == 39
					|| attackedRole.actionName == 38) {
				if (Util.getARandomInt(100) < 50) {
					gLogic.playSound((byte) 2);
				} else {
					gLogic.playSound((byte) 1);
				}
				if (attackedRole.actionName == 38) {
					gLogic.playSound((byte) 4);
				} else {
					gLogic.playSound((byte) 3);
				}
			}
		}
	}

	/**
	 * Death sound by action set. Unlisted sets play 6 when the body type is 2, and otherwise 6, 7
	 * or 8 with chances of 30, 30 and 40 percent.
	 */
	private void setRoleDeadSound(GameRole attackedRole) {
		if (attackedRole.propertyType == 0) {
			// 敌人
			if (attackedRole.actionName == 8
					|| attackedRole.actionName == 10) {
				gLogic.playSound((byte) 9);
			} else if (attackedRole.actionName == 0 || attackedRole.actionName == 43
					|| attackedRole.actionName == 1) {
				gLogic.playSound((byte) 5);
			} else if (attackedRole.actionName == 12
					|| attackedRole.actionName == 13
					|| attackedRole.actionName == 11) {
				gLogic.playSound((byte) 7);
			} else if (attackedRole.actionName == 14
					|| attackedRole.actionName == 9
					|| attackedRole.actionName == 15) {
				gLogic.playSound((byte) 8);
			} else {
				if (attackedRole.bodyInfoType == 2) {
					gLogic.playSound((byte) 6);
				} else {
					int tempNum = Util.getARandomInt(100);
					if (tempNum < 30) {
						gLogic.playSound((byte) 6);
					} else if (tempNum < 60) {
						gLogic.playSound((byte) 7);
					} else {
						gLogic.playSound((byte) 8);
					}
				}
			}
		}
	}

	/**
	 * Pickup sound by item id range; ids below 0 or above 17 play nothing.
	 */
	protected void setGetItemSound(short itemId) {
		if (itemId >= 0 && itemId <= 6) {
			gLogic.playSound((byte) 35);
		} else if (itemId >= 7 && itemId <= 9) {
			gLogic.playSound((byte) 34);
		} else if (itemId >= 10 && itemId <= 11) {
			gLogic.playSound((byte) 36);
		} else if (itemId >= 12 && itemId <= 12) {
			gLogic.playSound((byte) 32);
		} else if (itemId >= 13 && itemId <= 16) {
			gLogic.playSound((byte) 33);
		} else if (itemId >= 17 && itemId <= 17) {
			gLogic.playSound((byte) 31);
		}
	}

	// 死亡
	protected void setRoleDie(GameRole attackRole, GameRole attackedRole, short index) {
		// Handles a target whose life has reached 0: sound, death setup, then a death type. Type 2
		// is action set 10, type 4 a cuttable set 2, type 1 a set 2 that cannot be cut, type 3 box
		// set 17, and 0 everything else. A type-0 box takes the opposite facing to the attacker's,
		// or to the wave's when a valid wave index is given.
		if (attackedRole.nonceLife <= 0) {
			setRoleDeadSound(attackedRole);
			attackedRole.initDieInfo();
			attackedRole.nonceLife = 0;
			attackedRole.isDead = true;
			attackedRole.framePause = false;
			boolean toAttackFace;
			if (attackedRole.actionName == 10) {
				attackedRole.currentDeadType = 2;
			} else if (attackedRole.actionName == 2) {
				if (attackedRole.canCutBody) {
					attackedRole.currentDeadType = 4;
				} else {
					attackedRole.currentDeadType = 1;
				}
			} else if (attackedRole.propertyType == 1) {
				if (attackedRole.actionName == 17) {
					attackedRole.currentDeadType = 3;
				} else {
					// 判断面向
					if (index >= 0 && attackRole != null
							&& attackRole.wave != null
							&& index < attackRole.wave.length
							&& attackRole.wave[index] != null) {
						if (attackRole.wave[index].face) {
							toAttackFace = false;
						} else {
							toAttackFace = true;
						}
					} else {
						if (attackRole.face) {
							toAttackFace = false;
						} else {
							toAttackFace = true;
						}
					}
					attackedRole.face = toAttackFace;
					attackedRole.currentDeadType = 0;
				}
			} else {
				attackedRole.currentDeadType = 0;
			}
			// Type 3 sets deadLeaveTime to 59 and order 6; type 4 hides the role and drops its
			// body parts. Types 0 to 2 reach the default branch, where boxes break apart and other
			// roles drop body parts and are knocked up.
			switch (attackedRole.currentDeadType) {
			case 3:
				attackedRole.isDead = true;
				attackedRole.isInDeadState = true;
				attackedRole.deadLeaveTime = 60 - 1;
				attackedRole.setOrder((byte) 6);
				break;
			case 4:
				attackedRole.setFallBody((byte) 0);
				attackedRole.isDrawSprite = false;
				attackedRole.framePause = true;
				attackedRole.isInDeadState = true;
				attackedRole.isDeadAllOver = true;
				break;
			default:
				if (attackedRole.propertyType == 1) {
					// Box set 18 vanishes and throws four pieces of part 13; set 16 is thrown and
					// throws four of part 12; sets 38 and 39 vanish, throw part 20 and release an
					// enemy; other boxes are thrown whole.
					if (attackedRole.actionName == 18) {
						attackedRole.isDead = true;
						attackedRole.isInDeadState = true;
						attackedRole.isDeadAllOver = true;
						attackedRole.isDrawSprite = false;
						attackedRole.framePause = true;
						attackedRole.setFallBoxUp((short) 13, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 250, 180,
								-20, 9, (byte) 0);
						attackedRole.setFallBoxUp((short) 13, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 270, 200,
								0, 9, (byte) 1);
						attackedRole.setFallBoxUp((short) 13, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 300, 200,
								20, 9, (byte) 2);
						attackedRole.setFallBoxUp((short) 13, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 330, 230,
								50, 9, (byte) 3);
					} else if (attackedRole.actionName == 16) {
						attackedRole
								.setJiFeiOrder(200, 130, 9, attackedRole.z, false);
						attackedRole.runPaoWuAction = true;
						attackedRole.setFallBoxUp((short) 12, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 250, 180,
								-20, 9, (byte) 0);
						attackedRole.setFallBoxUp((short) 12, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 270, 200,
								0, 9, (byte) 1);
						attackedRole.setFallBoxUp((short) 12, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 300, 200,
								20, 9, (byte) 2);
						attackedRole.setFallBoxUp((short) 12, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 330, 230,
								50, 9, (byte) 3);
					} else if (attackedRole.actionName == 38
							|| attackedRole.actionName == 39) {
						attackedRole.isDead = true;
						attackedRole.isInDeadState = true;
						attackedRole.isDeadAllOver = true;
						attackedRole.isDeadFallItem = true;
						attackedRole.isDrawSprite = false;
						attackedRole.framePause = true;
						attackedRole.setFallBoxUp((short) 20, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 150, 90,
								-20, 7, (byte) 0);
						attackedRole.setFallBoxUp((short) 20, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 180, 90,
								0, 7, (byte) 1);
						attackedRole.setFallBoxUp((short) 20, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 100, 50,
								20, 7, (byte) 2);
						attackedRole.setFallBoxUp((short) 20, attackedRole.x,
								attackedRole.y, attackedRole.z + 40, 120, 70,
								50, 7, (byte) 2);
						// The box's first other-role name is spawned as an enemy at the box. If
						// that enemy already has no life, it dies at once through this same
						// method; otherwise it is launched out of the box.
						short[] tempFallEnemyNames = gLogic.roleData.getRoleOtherRoleNameArray(attackedRole.name);
						// 破坏后弹出敌人
						if (tempFallEnemyNames != null && tempFallEnemyNames.length > 0) {
							short tempIndex = createOneEnemy(
									tempFallEnemyNames[0], false, false, -1, false, attackedRole.x,
									attackedRole.y, attackedRole.face);
							if (tempIndex >= 0) {
								enemyContainer[tempIndex].isDisgraceRole = true;
								if (enemyContainer[tempIndex].nonceLife <= 0) {
									setRoleDie(attackRole, enemyContainer[tempIndex],
											index);
								} else {
									enemyContainer[tempIndex].DisgraceRoleBuilding = true;
									enemyContainer[tempIndex]
											.setJiFeiOrder(100, 50, 7, enemyContainer[tempIndex].z,
													false);
								}
							}
							tempFallEnemyNames = null;
						}
					} else {
						attackedRole.setJiFeiOrder(200, 130, 9, attackedRole.z, false);
						attackedRole.runPaoWuAction = true;
					}
				} else {
					attackedRole.setFallBody((byte) 1);
					attackedRole.setJiFeiOrder(100, 50, 7, attackedRole.z, false);
				}
				break;
			}
		}
	}

	// 范围攻击
	protected void setDirAreaAttack(boolean isPlayer, short enemyConIndex, byte waveIndex, 
			byte toAttackBody, boolean attackFace, int x, int y, int z,
			int attackW, int attackH, int attackZ) {
		// Directional area attack: finds the nearest target in front of x, which is the closest
		// enemy, or the player when an enemy attacks and the player is nearer. It then strikes a
		// box attackW wide starting at that target's near edge through setRightAreaAttack.
		// toAttackBody 0 targets enemies, 1 the player, and 2 or more both.
		byte canAttackBody = toAttackBody;
		tempToAttackEnemy = null;
		tempToAttackEnemy = new short[0];
		if ((canAttackBody == 0 || canAttackBody >= 2)
				&& enemyContainer != null && enemyContainer.length > 0) {
			short i;
			for (i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] != null) {
					if (!enemyContainer[i].isDead) {
						if (enemyContainer[i].isUsed && enemyContainer[i].cAble) {
							if (enemyContainer[i].isDrawSprite) {
								if (isPlayer || i != enemyConIndex) {
									if (enemyContainer[i].propertyType != 2
											&& enemyContainer[i].propertyType != 3) {
										boolean isWeiZhi = false;
										if (attackFace) {
											if (enemyContainer[i].cl >= x) {
												isWeiZhi = true;
											}
										} else {
											if (enemyContainer[i].cr <= x) {
												isWeiZhi = true;
											}
										}
										if (isWeiZhi) {
										if (Util.crashAble(y - z - attackH, y - z + attackH,
												enemyContainer[i].ct, enemyContainer[i].cb)) {
											if (Util.crashAble(y - attackZ, y + attackZ,
													enemyContainer[i].y - enemyContainer[i].z,
													enemyContainer[i].y + enemyContainer[i].z)) {
												tempToAttackEnemy = Util
														.addShortToArray(i,
																tempToAttackEnemy);
											}
										}
										}
									}
								}
							}
						}
					}
				}
			}
			short index;
			if (tempToAttackEnemy != null && tempToAttackEnemy.length > 0) {
				// One bubble pass moves the nearest candidate to the end. Facing right with cl
				// values 300, 150 and 220, the list becomes 300, 220, 150, so 150 is taken.
				if (attackFace) {
					for (i = 0; i < tempToAttackEnemy.length - 1; i++) {
						if (enemyContainer[tempToAttackEnemy[i]].cl < enemyContainer[tempToAttackEnemy[i + 1]].cl) {
							index = tempToAttackEnemy[i];
							tempToAttackEnemy[i] = tempToAttackEnemy[i + 1];
							tempToAttackEnemy[i + 1] = index;
						}
					}
				} else {
					for (i = 0; i < tempToAttackEnemy.length - 1; i++) {
						if (enemyContainer[tempToAttackEnemy[i]].cr > enemyContainer[tempToAttackEnemy[i + 1]].cr) {
							index = tempToAttackEnemy[i];
							tempToAttackEnemy[i] = tempToAttackEnemy[i + 1];
							tempToAttackEnemy[i + 1] = index;
						}
					}
				}
			}
		}
		// Tracks which target wins: -1 none, 0 the nearest enemy, 1 the player.
		byte isTempRoleType = -1; // 0怪，1玩家
		short enemyIndex = 0;
		if (tempToAttackEnemy != null && tempToAttackEnemy.length > 0) {
			enemyIndex = tempToAttackEnemy[tempToAttackEnemy.length - 1];
			isTempRoleType = 0;
		}
		if ((canAttackBody == 1 || canAttackBody >= 2) && !isPlayer 
				&& player != null && player.isUsed) {
			if (!player.isDead) {
				if (player.isDrawSprite) {
					if (player.cAble) {
						boolean isWeiZhi = false;
						if (attackFace) {
							if (player.cl >= x) {
								isWeiZhi = true;
							}
						} else {
							if (player.cr <= x) {
								isWeiZhi = true;
							}
						}
						if (isWeiZhi) {
						if (Util.crashAble(y - z - attackH, y - z + attackH,
								player.ct, player.cb)) {
							if (Util.crashAble(y - attackZ, y + attackZ,
									player.y - player.z, player.y + player.z)) {
								if (isTempRoleType == 0) {
									if (attackFace) {
										if (player.cl < enemyContainer[enemyIndex].cl) {
											isTempRoleType = 1;
										}
									} else {
										if (player.cr > enemyContainer[enemyIndex].cr) {
											isTempRoleType = 1;
										}
									}
								} else {
									isTempRoleType = 1;
								}
							}
						}
						}
					}
				}
			}
		}
		if (isTempRoleType >= 0) {
			GameRole tempRole = null;
			if (isTempRoleType == 0) {
				tempRole = enemyContainer[enemyIndex];
			} else if (isTempRoleType == 1) {
				tempRole = player;
			}
			if (tempRole != null) {
				// Facing right, a nearest edge at 150 with attackW 100 strikes from 150 to 250
				// horizontally and from y - attackH to y vertically.
				if (attackFace) {
					setRightAreaAttack(isPlayer, enemyConIndex, waveIndex, toAttackBody,
							attackFace ? (byte) 0 : (byte) 1, x, y, z, tempRole.cl,
							y - attackH, tempRole.cl + attackW, y, attackZ);
				} else {
					setRightAreaAttack(isPlayer, enemyConIndex, waveIndex, toAttackBody,
							attackFace ? (byte) 0 : (byte) 1, x, y, z, tempRole.cr
							- attackW, y - attackH, tempRole.cr, y, attackZ);
				}
			}
		}
	}

	private short[] tempToAttackEnemy;

	// 指定区域内的攻击
	protected void setRightAreaAttack(boolean isPlayer, short enemyConIndex, short waveIndex,
			byte toAttackBody, byte attackFace, int x, int y, int z, int al,
			int at, int ar, int ab, int az) {
		// Hits every eligible role whose body meets the given rectangle and depth band.
		// toAttackBody 0, or 2 and above, includes enemy slots, excluding the attacking slot
		// unless the player attacks; 1, or 2 and above, includes the player, but only when the
		// attacker is not the player. Gears and helper roles are skipped.
		byte canAttackBody = toAttackBody;
		if ((canAttackBody == 0 || canAttackBody >= 2)
				&& enemyContainer != null && enemyContainer.length > 0) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] != null) {
					if (!enemyContainer[i].isDead) {
						if (enemyContainer[i].isUsed && enemyContainer[i].cAble) {
							if (enemyContainer[i].isDrawSprite) {
								if (isPlayer || i != enemyConIndex) {
									if (enemyContainer[i].propertyType != 2
											&& enemyContainer[i].propertyType != 3) {
										setAreaAttackSprite(isPlayer, enemyConIndex, waveIndex,
												enemyContainer[i], attackFace, x, y, z,
												al, at, ar, ab, az);
									}
								}
							}
						}
					}
				}
			}
		}
		if ((canAttackBody == 1 || canAttackBody >= 2) && !isPlayer
				&& player != null && player.isUsed) {
			if (!player.isDead) {
				if (player.isDrawSprite) {
					if (player.cAble) {
						setAreaAttackSprite(isPlayer, enemyConIndex, waveIndex, player,
								attackFace, x, y, z, al, at, ar, ab, az);
					}
				}
			}
		}
	}

	/**
	 * Applies an area hit to one role when rectangle and depth overlap and, for attackFace 0, the
	 * role lies right of x, for 1 left of x, and for any other value anywhere. Combat targets turn
	 * toward the attacker, or toward the rectangle's centre when no direction is given, and
	 * non-player targets drop their AI plan. The effect is placed on the target's own body, and
	 * the attacker is taken from isPlayer or the slot number.
	 */
	private void setAreaAttackSprite(boolean isPlayer, short enemyConIndex, short waveIndex,
			 GameRole toAttackRole, byte attackFace, int x, int y, int z, int al,
			int at, int ar, int ab, int az) {
		if (toAttackRole != null) {
			if (toAttackRole.isUsed && !toAttackRole.isDead
					&& toAttackRole.isDrawSprite && toAttackRole.cAble) {
				if (Util.crashAble(al, at, ar, ab, toAttackRole.cl,
						toAttackRole.ct, toAttackRole.cr,
						toAttackRole.cb)) {
					if (Util.crashAble(y - az, y + az,
							toAttackRole.y - toAttackRole.cz,
							toAttackRole.y + toAttackRole.cz)) {
						boolean canAttack = false;
						if (attackFace == 0) {
							if (toAttackRole.cl >= x) {
								canAttack = true;
							}
						} else if (attackFace == 1) {
							if (toAttackRole.cr <= x) {
								canAttack = true;
							}
						} else {
							canAttack = true;
						}
						if (canAttack) {
							if (toAttackRole.propertyType == 0) {
								if (attackFace == 0 || attackFace == 1) {
									if (attackFace == 0) {
										toAttackRole.face = false;
									} else {
										toAttackRole.face = true;
									}
								} else {
									if (toAttackRole.x >= Math.abs(ar - al) / 2 + al) {
										toAttackRole.face = false;
									} else {
										toAttackRole.face = true;
									}
								}
							}
							if (player == null || !player.equals(toAttackRole)) {
								if (toAttackRole.ai != null) {
									toAttackRole.ai.clearAI();
									toAttackRole.ai.isToAttack = true;
								}
								toAttackRole.currentAttackIndex = 0;
								toAttackRole.currentAttackArray = null;
							}
							GameRole role;
							if (isPlayer) {
								role = player;
							}
							else {
								role = enemyContainer[enemyConIndex];
							}
							int[] position = getEffectPosition(toAttackRole.cl, toAttackRole.ct,
									toAttackRole.cr, toAttackRole.cb,
									toAttackRole.cl, toAttackRole.ct, toAttackRole.cr,
									toAttackRole.cb);
							if (position != null) {
								setToAttackEffect(toAttackRole, position[0], position[1]);
							}
							setToAttackInfo(role, toAttackRole, waveIndex);
						}
					}
				}
			}
		}
	}
	
	

	/**
	 * Moves the camera after the player unless the round state, a tutorial step, or the player's
	 * skill 3 (order 2, type 1, name 3) lifts the limit. While limited, the camera shifts 40 units
	 * per update toward centring the player and snaps once it would overshoot; it then keeps the
	 * player's collision area in view and applies the camera's own bounds. Every role is clamped
	 * afterwards in either case.
	 */
	protected void cameraUpDate() {
		playerCameraLimit = true;
		if (gLogic.roundState == 1
				|| (gLogic.teach.isTeaching && gLogic.teach.currentTeach == 4
						&& gLogic.teach.currentTeachPiece >= 3)
				|| (player != null && (player.actionName == 0
						|| player.actionName == 43 || player.actionName == 1)
						&& player.order == 2 && player.attackType == 1
						&& player.attackName == 3)) {
			// 不限制屏幕移动
			playerCameraLimit = false;
		}
		if (playerCameraLimit) {
			if (player != null) {
				if (player.face) {
					// 面向右
					if (player.x > (gLogic.gCanvas.c.CameraX
							+ gLogic.gCanvas.c.CameraW / 2)) {
						// Example with a view 800 wide and the player at 500 facing right: CameraX
						// goes 0, 40, 80; the next step to 120 would put the middle at 520, past
						// the player, so CameraX snaps to 500 - 400 = 100.
						gLogic.gCanvas.c.CameraX += 40;
						if (player.x <= (gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW / 2)) {
							gLogic.gCanvas.c.CameraX = player.x
									- gLogic.gCanvas.c.CameraW / 2;
						}
					} else {
						gLogic.gCanvas.c.CameraX -= 40;
						if (player.x >= (gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW / 2)) {
							gLogic.gCanvas.c.CameraX = player.x
									- gLogic.gCanvas.c.CameraW / 2;
						}
					}
				} else {
					// 面向左
					if (player.x >
						(gLogic.gCanvas.c.CameraX 
								+ (gLogic.gCanvas.c.CameraW - gLogic.gCanvas.c.CameraW / 2))) {
						// Facing left, the centre uses CameraW minus half of it, which differs
						// from CameraW/2 only for odd widths.
						gLogic.gCanvas.c.CameraX += 40;
						if (player.x <= (gLogic.gCanvas.c.CameraX
								+ (gLogic.gCanvas.c.CameraW - gLogic.gCanvas.c.CameraW / 2))) {
							gLogic.gCanvas.c.CameraX = player.x
									- (gLogic.gCanvas.c.CameraW - gLogic.gCanvas.c.CameraW / 2);
						}
					} else {
						gLogic.gCanvas.c.CameraX -= 40;
						if (player.x >= (gLogic.gCanvas.c.CameraX
								+ (gLogic.gCanvas.c.CameraW - gLogic.gCanvas.c.CameraW / 2))) {
							gLogic.gCanvas.c.CameraX = player.x
									- (gLogic.gCanvas.c.CameraW - gLogic.gCanvas.c.CameraW / 2);
						}
					}
				}
				// The body edges take priority over centring, so the collision area is pulled back
				// into the view.
				if (player.cl < gLogic.gCanvas.c.CameraX) {
					gLogic.gCanvas.c.CameraX = player.cl;
				} else if (player.cr > gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW) {
					gLogic.gCanvas.c.CameraX = player.cr - gLogic.gCanvas.c.CameraW;
				}
				vergeUpDate(player, true);
			}
			gLogic.gCanvas.c.limitMoveCamera(0,0);
		}
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] != null) {
					vergeUpDate(enemyContainer[i], false);
				}
			}
		}
	}

	private boolean playerCameraLimit;

	/**
	 * Clamps a role to the move area and refreshes its collision data: x is clamped only for the
	 * player, y for every role, and for waves only the y of those in use.
	 */
	private void vergeUpDate(GameRole role, boolean isPlayer) {
		if (isPlayer) {
			role.x = getMoveAreaX(role.x);
		}
		role.y = getMoveAreaY(role.y);
		role.setCollidedArea();
		if (role.wave != null) {
			for (byte i = 0; i < role.wave.length; i++) {
				if (role.wave[i] != null) {
					if (role.wave[i].isUsed) {
						role.wave[i].y = getMoveAreaY(role.wave[i].y);
						role.wave[i].setCollidedArea();
					}
				}
			}
		}
	}

	/**
	 * The move area is the camera's MoveX/MoveW span and the map's moveY/moveH band, each inset by
	 * 10, so MoveX 0 and MoveW 1000 allow x from 10 to 990.
	 */
	protected int getMoveAreaXL() {
		return gLogic.gCanvas.c.MoveX + 10;
	}

	protected int getMoveAreaXR() {
		return gLogic.gCanvas.c.MoveX + gLogic.gCanvas.c.MoveW - 10;
	}

	protected int getMoveAreaYT() {
		return gLogic.map.moveY + 10;
	}

	protected int getMoveAreaYB() {
		return gLogic.map.moveY + gLogic.map.moveH - 10;
	}

	/**
	 * Clamps x into that span; values inside it pass through unchanged.
	 */
	protected int getMoveAreaX(int x) {
		if (x < getMoveAreaXL()) {
			x = getMoveAreaXL();
		} else if (x > getMoveAreaXR()) {
			x = getMoveAreaXR();
		}
		return x;
	}

	protected int getMoveAreaY(int y) {
		if (y < getMoveAreaYT()) {
			y = getMoveAreaYT();
		} else if (y > getMoveAreaYB()) {
			y = getMoveAreaYB();
		}
		return y;
	}

	// 画影子
	protected void drawShadow(Graphics g, Camera c, Sprite role, boolean noZ) {
		// Draws a role's shadow when the role is used and visible, except for action sets 18, 19,
		// 45, 46, 38 and 39, which get none.
		if (role.isUsed) {
			if (role.isDrawSprite) {
				if (role.actionName != 18 && role.actionName != 19 && role.actionName != 45 && role.actionName != 46
						&& role.actionName != 38 && role.actionName != 39) {
					drawShowInfo(g, c, role, noZ);
				}
			}
		}
	}

	private void drawShowInfo(Graphics g, Camera c, Sprite role, boolean notZ) {
		// The shadow is an ellipse centred under the collision area that shrinks with height: a
		// width of 40 at z 60 gives r = 20 - 10 + 5 = 15 and a half-height of 3. notZ ignores
		// height.
		int x = role.cl + Math.abs(role.cr - role.cl) / 2;
		int r = Math.abs(role.cr - role.cl) / 2 - role.z / 6 + 5;
		if (notZ) {
			r = Math.abs(role.cr - role.cl) / 2 + 5;
		}
		int hr = r / 4;
		if (hr <= 0) { hr = 1; }
		int StartTime = 0;

		// The fixed 800 is the screen width used to cull shadows.
		if (c.getX(x - r) + r * 2 < 0 || c.getX(x - r) > 800) {
			return;
		}
		g.setColor(0x7F000000);
		g.fillArc(c.getX(x - r), c.getY(role.y - hr), r * 2, hr * 2, StartTime, 360);
		g.setColor(0);
	}

	private int[] getEffectPosition(int al1, int at1, int ar1, int ab1, int al, int at,
			int ar, int ab) {
		int[] positionX = new int[] { al1, ar1, al, ar };
		positionX = getSmallArray(positionX);
		int[] positionY = new int[] { at1, ab1, at, ab };
		positionY = getSmallArray(positionY);
		// The effect lands in the overlap of the two areas: x between the second and third of the
		// four sorted edges, y between the second sorted edge and halfway to the third. Areas
		// spanning 10 to 50 and 30 to 80 give x between 30 and 50.
		int tempX = Util.getARandomInt(positionX[1], positionX[2]);
		int tempY = Util.getARandomInt(positionY[1], positionY[1]
				+ (Math.abs(positionY[2] - positionY[1]) >> 1));
		return new int[] { tempX, tempY };
	}

	private int[] getSmallArray(int[] num) {
		int temp;
		// In-place ascending bubble sort; the same array is returned.
		for (byte i = 0; i < num.length; i++) {
			for (byte j = 0; j < num.length - i; j++) {
				if (j + 1 < num.length) {
					if (num[j + 1] < num[j]) {
						temp = num[j + 1];
						num[j + 1] = num[j];
						num[j] = temp;
					}
				}
			}
		}
		return num;
	}

}
