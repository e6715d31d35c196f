/*
 * Tracks which achievements the player has earned and reports newly earned ones one at a time.
 * Each achievement has a name/description row and an info row at the same index, holding its
 * level, a condition code with parameters, and a coin/diamond reward, plus one completion byte.
 * setPraiseUpdate is polled and, only in a few quiet screen states, calls praiseUpdate.
 * praiseUpdate scans uncompleted achievements in index order and tests each through getPraisesRun
 * against the game logic's mission, kill, combo, skill, weapon, money and gift data. It marks and
 * shows the first one met.
 */
package main;

// 成就系统
public class GamePraise implements GameData {


	// 成就数据
	protected byte[] allPraisesState; // 0未完成 1完成

	/**
	 * Scratch value for getPraisesRun: the first condition parameter (stage, chapter or
	 * threshold), overwritten on every check.
	 */
	private int tempIndex1;

	/**
	 * Scratch value for getPraisesRun: a running count, a skill-level sum or a stage index looked
	 * up from a chapter page.
	 */
	private int tempIndex2;

	/**
	 * Scratch value for getPraisesRun: the second condition parameter, the required star count or
	 * weapon quality.
	 */
	private int tempIndex3;

	/**
	 * Set true before an all-items loop in getPraisesRun and cleared on the first item that fails.
	 */
	private boolean tempPraiseSuccess;

	// 每个成就的固定信息
	// 名字、成就描述
	private String[][] allPraiseDirStr = {
			{ "楔子", "打通第1关。" },
			{ "基地之乱", "打通第2关。" },
			{ "不朽者的进犯", "打通第3关。" },
			{ "忍者前哨", "打通第4关。" },
			{ "初露锋芒", "打通第一幕所有关卡。" },
			{ "初露峥嵘", "第一幕所有关卡三星通关。" },
			{ "投降吧！飞行者", "打通第5关。" },
			{ "忍者的地盘", "打通第6关。" },
			{ "雾隐基地", "打通第7关。" },
			{ "忍者头领", "打通第8关。" },
			{ "忍者克星", "打通第二幕幕所有关卡。" },
			{ "超级忍者克星", "第二幕所有关卡三星通关。" },
			{ "不朽者去死", "打通第9关。" },
			{ "弗兰肯斯坦", "打通第10关。" },
			{ "追杀叛忍", "打通第11关。" },
			{ "不朽上尉", "打通第12关。" },
			{ "不朽者的失败", "打通第三幕幕所有关卡。" }
			,
			{ "不朽者的终结", "第三幕所有关卡三星通关。" },
			{ "飞行先锋", "打通第13关。" },
			{ "红莲业火", "打通第14关。" },
			{ "末日军团的末日", "打通第15关。" },
			{ "末日伯爵", "打通第16关。" },
			{ "末日英雄", "打通第四幕幕所有关卡。" }
			,
			{ "末日超级英雄", "第四幕所有关卡三星通关。" },
			{ "忍者必须死", "打通忍者竞技场。" },
			{ "无人不朽", "打通不朽者竞技场。" },
			{ "末日的末日", "打通末日竞技场。" }, 
			{ "十人斩", "成功击杀10个敌人。" }, 
			{ "百人斩", "成功击杀100个敌人。" }, 
			{ "千人斩", "成功击杀1000个敌人。" }, 
			{ "万人斩", "成功击杀10000个敌人。" },
			{ "斩人如麻", "杀太多人了，统计数爆表。" },
			{ "十连击", "连击数第一次达到10。" }, 
			{ "五十连击", "连击数第一次达到50。" }, 
			{ "一百连击", "连击数第一次达到100。" },
			{ "999连击", "连击数第一次达到999。" }, 
			{ "初窥门径", "初次升级武功。" }, 
			{ "技能进阶", "升级技能5次。" }, 
			{ "内外兼修", "升级技能10次。" }, 
			{ "最高境界", "将一种技能升级满。" }, 
			{ "武道大师", "各种技能全部达到最高级。" },
			{ "第1把刀", "初次锻造成功1把刀。" },
			{ "第1把斧", "初次锻造成功1把斧。" },
			{ "第3把刀", "初次锻造成功3把刀。" },
			{ "第3把斧", "初次锻造成功3把斧。" },
			{ "武士传承", "初次锻造成功1把紫色传奇刀。" },
			{ "蛮王之力", "初次锻造成功1把紫色传奇斧。" },
			{ "传奇武士", "获得所有刀。" },
			{ "暴力战神", "获得所有斧。" },
			{ "一千金币", "获得金币总数达到1000。" },
			{ "一万金币", "获得金币总数达到1万。" },
			{ "十万金币", "获得金币总数达到10万。" },
			{ "一百万金币", "获得金币总数达到100万。" },
			{ "机械手臂", "领取新手礼包，获得机械臂的改造。" }
			};

	// 打通某关卡
	private final byte 打通某关卡 = 0;

	// 打通第几“章”
	private final byte 打通某章 = 1;

	// 打通第几“章”的通关星数
	private final byte 打通某章某星通关 = 2;

	// 击杀数
	private final byte 击杀多少敌人 = 3;

	// 当前连击数
	private final byte 当前连击数 = 4;

	// 升级技能次数
	private final byte 升级技能次数 = 5;

	// 升满某项技能
	private final byte 任意技能升满 = 6;

	// 所有技能全满
	private final byte 所有技能全满 = 7;

	// 成功锻造几把刀
	private final byte 成功锻造几把刀 = 8;

	// 成功锻造几把斧
	private final byte 成功锻造几把斧 = 9;

	// 成功锻造几把某品质刀
	private final byte 成功锻造几把某品质刀 = 10;

	// 成功锻造几把某品质斧
	private final byte 成功锻造几把某品质斧 = 11;

	// 获得所有刀
	private final byte 获得所有刀 = 12;

	// 获得所有斧
	private final byte 获得所有斧 = 13;

	// 当前拥有多少金币
	private final byte 当前拥有金币 = 14;

	// 当前拥有多少钻石
	private final byte 当前拥有钻石 = 15;

	// 是否拥有机械手臂
	private final byte 拥有机械手臂 = 16;

	// 成就信息
	private int[][][] allPraiseInfo;

	/**
	 * Source of every value the checks read, and receiver of the notice when an achievement
	 * completes.
	 */
	private GameLogic gLogic;

	/**
	 * Rows of the info table must keep the same order and count as allPraiseDirStr, because both
	 * are read by the same index. The condition codes in the second row are the byte constants
	 * above, which getPraisesRun matches by their literal numbers.
	 */
	protected GamePraise(GameLogic reference) {

		allPraiseInfo = new int[][][] { //
				// 每项：{成就等级}、{完成条件类型, 条件参数...}、{奖励金币, 奖励钻石}
				// 打通某关卡
				{ { 0 }, { 打通某关卡, 0 }, { 10, 0 } },
				{ { 0 }, { 打通某关卡, 1 }, { 20, 0 } },
				{ { 0 }, { 打通某关卡, 2 }, { 40, 0 } },
				{ { 0 }, { 打通某关卡, 3 }, { 80, 0 } },
				// 第一幕
				{ { 1 }, { 打通某章, 0 }, { 100, 1 } },
				{ { 2 }, { 打通某章某星通关, 0, 3 }, { 200, 10 } },
				{ { 0 }, { 打通某关卡, 4 }, { 100, 0 } },
				{ { 0 }, { 打通某关卡, 5 }, { 100, 0 } },
				{ { 0 }, { 打通某关卡, 6 }, { 100, 0 } },
				{ { 0 }, { 打通某关卡, 7 }, { 100, 0 } },
				// 第二幕
				{ { 2 }, { 打通某章, 1 }, { 200, 2 } },
				{ { 3 }, { 打通某章某星通关, 1, 3 }, { 100, 20 } },
				{ { 0 }, { 打通某关卡, 9 }, { 200, 0 } },
				{ { 0 }, { 打通某关卡, 10 }, { 200, 0 } },
				{ { 0 }, { 打通某关卡, 11 }, { 200, 0 } },
				{ { 0 }, { 打通某关卡, 12 }, { 200, 0 } },
				// 第三幕
				{ { 2 }, { 打通某章, 2 }, { 500, 3 } },
				{ { 3 }, { 打通某章某星通关, 2, 3 }, { 1000, 30 } },
				{ { 0 }, { 打通某关卡, 14 }, { 300, 1 } },
				{ { 0 }, { 打通某关卡, 15 }, { 300, 1 } },
				{ { 0 }, { 打通某关卡, 16 }, { 300, 1 } },
				{ { 0 }, { 打通某关卡, 17 }, { 300, 1 } },
				// 第四幕
				{ { 2 }, { 打通某章, 3 }, { 500, 4 } },
				{ { 3 }, { 打通某章某星通关, 3, 3 }, { 1000, 40 } },
				// 竞技场
				{ { 1 }, { 打通某关卡, 8 }, { 50, 5 } },
				{ { 2 }, { 打通某关卡, 13 }, { 100, 10 } },
				{ { 3 }, { 打通某关卡, 18 }, { 500, 20 } },
				// 击杀数
				{ { 0 }, { 击杀多少敌人, 10 }, { 10, 0 } },
				{ { 0 }, { 击杀多少敌人, 100 }, { 100, 1 } },
				{ { 1 }, { 击杀多少敌人, 1000 }, { 1000, 5 } },
				{ { 2 }, { 击杀多少敌人, 10000 }, { 10000, 50 } },
				{ { 3 }, { 击杀多少敌人, 50000 }, { 50000, 500 } },
				// 连击数
				{ { 0 }, { 当前连击数, 10 }, { 10, 0 } },
				{ { 1 }, { 当前连击数, 50 }, { 100, 1 } },
				{ { 2 }, { 当前连击数, 100 }, { 1000, 10 } },
				{ { 3 }, { 当前连击数, 999 }, { 5000, 100 } },
				// 技能
				{ { 0 }, { 升级技能次数, 1 }, { 10, 0 } },
				{ { 1 }, { 升级技能次数, 5 }, { 50, 0 } },
				{ { 2 }, { 升级技能次数, 10 }, { 100, 0 } },
				{ { 2 }, { 任意技能升满 }, { 1000, 1 } },
				{ { 3 }, { 所有技能全满 }, { 10000, 10 } },
				// 锻造
				{ { 0 }, { 成功锻造几把刀, 1 }, { 10, 0 } },
				{ { 0 }, { 成功锻造几把斧, 1 }, { 10, 0 } },
				{ { 1 }, { 成功锻造几把刀, 3 }, { 50, 0 } },
				{ { 1 }, { 成功锻造几把斧, 3 }, { 50, 0 } },
				{ { 2 }, { 成功锻造几把某品质刀, 1, 3 }, { 500, 0 } },
				{ { 2 }, { 成功锻造几把某品质斧, 1, 3 }, { 500, 0 } },
				{ { 3 }, { 获得所有刀 }, { 1000, 0 } },
				{ { 3 }, { 获得所有斧 }, { 1000, 0 } },
				// 金币
				{ { 0 }, { 当前拥有金币, 1000 }, { 0, 1 } },
				{ { 1 }, { 当前拥有金币, 10000 }, { 0, 5 } },
				{ { 2 }, { 当前拥有金币, 100000 }, { 0, 10 } },
				{ { 3 }, { 当前拥有金币, 1000000 }, { 0, 10 } },
				// 机械手臂
				{ { 3 }, { 拥有机械手臂 }, { 10000, 500 } },

		};
		gLogic = reference;
		// Runs after the table is built, so every achievement starts uncompleted.
		initGamePraise();

	}

	// 成就初始化
	protected void initGamePraise() {
		// Sized from the name table, one byte per achievement; Java zero-fills it, so all start at
		// 0 (not done). Calling this again wipes all progress.
		allPraisesState = new byte[allPraiseDirStr.length];
	}

	// 获得成就名称
	protected String getPraiseNameStr(byte indexPraise) {
		String temStr = null;
		// An out-of-range index returns null instead of throwing, so callers must handle null.
		if (indexPraise >= 0 && indexPraise < allPraiseDirStr.length) {
			temStr = allPraiseDirStr[indexPraise][0];
		}
		return temStr;
	}

	// 获得成就描述
	protected String getPraiseDir(byte indexPraise) {
		String temStr = null;
		if (indexPraise >= 0 && indexPraise < allPraiseDirStr.length) {
			temStr = allPraiseDirStr[indexPraise][1];
		}
		return temStr;
	}

	// 获得成就等级
	protected byte getPraiseLeavel(byte indexPraise) {
		// Reads row[0][0], a level from 0 to 3; an out-of-range index also yields 0, so it cannot
		// be told apart from a level-0 entry.
		return indexPraise >= 0 && indexPraise < allPraiseInfo.length ? (byte) allPraiseInfo[indexPraise][0][0]
				: 0;
	}

	// 获得某个成就的奖励金币
	protected int getPraiseJLMoney(byte indexPraise) {
		// Reward coins are row[2][0]; for example index 4 (first act cleared) gives 100 coins, and
		// getPraiseJLDiamond gives its 1 diamond from row[2][1].
		return indexPraise >= 0 && indexPraise < allPraiseInfo.length ? allPraiseInfo[indexPraise][2][0]
				: 0;
	}

	// 获得某个成就的奖励钻石
	protected int getPraiseJLDiamond(byte indexPraise) {
		return indexPraise >= 0 && indexPraise < allPraiseInfo.length ? allPraiseInfo[indexPraise][2][1]
				: 0;
	}

	// 成就检测
	protected void setPraiseUpdate() {
		// Nothing is checked while the teach object is missing, the tutorial phase is nonzero, or
		// a dialog is open. This keeps the success popup from landing on top of those.
		if (gLogic.teach != null) {
			if (gLogic.teach.teachPhase == 0
					&& gLogic.gCanvas.isDialog == false) {
				if (gLogic.gameState == GAME_UI) {
					// On the UI screen, checks run only when input is accepted and the title state
					// is 0.
					if (gLogic.ui != null && gLogic.ui.isCanControl()
							&& gLogic.ui.currentTitleState == 0) {
						// 标题页面
						praiseUpdate();
					}
				} else if (gLogic.gameState == GAME_FIGHT) {
					// 战斗页面
					if (gLogic.roundState == 0) {
						// In a fight, checks run only while roundState is 0.
						praiseUpdate();
					}
				} else if (gLogic.gameState == GAME_FIGHT_WIN) {
					// 计算图标页面
					if (gLogic.fightWinLoseKeyShow) {
						// On the win screen, checks wait until the result keys are shown.
						praiseUpdate();
					}
				} else if (gLogic.gameState == GAME_FIGHT_SHOP) {
					if (gLogic.smsShop != null) {
						// In the shop, checks run only when the back button can be used.
						if (gLogic.smsShop.cankeyBackBotton()) {
							praiseUpdate();
						}
					}
				}
			}
		}
	}

	// 找到第一个新完成的成就并显示
	private void praiseUpdate() {
		if (allPraisesState != null) {
			// The byte counter works only while the table has at most 127 entries; past that it
			// would wrap negative.
			for (byte i = 0; i < allPraisesState.length; i++) {
				if (allPraisesState[i] == 0) {
					if (getPraisesRun(i)) {
						// The achievement is marked done before the notice, so it is never
						// reported twice. The return means at most one achievement is awarded per
						// call. If entries 0 and 27 are both met, 0 shows now and 27 on a later
						// poll.
						allPraisesState[i] = 1;
						gLogic.setShowSuccessPraise(i, gLogic.gameState);
						return;
					}
				}
			}
		}
	}

	// 判断完成情况
	private boolean getPraisesRun(byte praiseIndex) {
		// Dispatches on the condition code in row[1][0]; each case reads its parameters from
		// row[1][1] onward.
		switch (allPraiseInfo[praiseIndex][1][0]) {
		case 0:
			// 打通某关
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			// A mission state of 2 or more counts as cleared.
			if (gLogic.missionData.allMissionsState[tempIndex1] >= 2) {
				return true;
			}
			break;
		case 1:
			// 打通某章
			// 所有的关通关
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			tempPraiseSuccess = true;
			// allMissionsPageInfo[chapter][page][slot] lists the chapter's stage indexes. Negative
			// slots are skipped, and any uncleared stage fails the whole chapter at once.
			for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo[tempIndex1].length; i++) {
				for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[tempIndex1][i].length; j++) {
					tempIndex2 = gLogic.missionData.allMissionsPageInfo[tempIndex1][i][j];
					if (tempIndex2 >= 0) {
						if (gLogic.missionData.allMissionsState[tempIndex2] < 2) {
							tempPraiseSuccess = false;
							return false;
						}
					}
				}
			}
			if (tempPraiseSuccess) {
				return true;
			}
			break;
		case 2:
			// 打通第几“章”的通关星数
			// 所有的关通关
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			tempIndex3 = allPraiseInfo[praiseIndex][1][2];
			tempPraiseSuccess = true;
			for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo[tempIndex1].length; i++) {
				for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[tempIndex1][i].length; j++) {
					tempIndex2 = gLogic.missionData.allMissionsPageInfo[tempIndex1][i][j];
					if (tempIndex2 >= 0) {
						// Each stage must be cleared and have at least tempIndex3 stars. With the
						// table's value of 3, a single 2-star stage fails the chapter.
						if (gLogic.missionData.allMissionsState[tempIndex2] < 2
								|| gLogic.missionData
										.getMissionStarNum(tempIndex2) < tempIndex3) {
							tempPraiseSuccess = false;
							return false;
						}
					}
				}
			}
			if (tempPraiseSuccess) {
				return true;
			}
			break;
		case 3:
			// 击杀数
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			// Compares the kill total kept by the game logic against the threshold, e.g. 10, 100
			// and so on up to 50000.
			if (gLogic.skillEnemyNum >= tempIndex1) {
				return true;
			}
			break;
		case 4:
			// 连击数
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			// The combo counter is read only in a fight with roundState 0, so a combo reached on
			// other screens is not counted.
			if (gLogic.gameState == GAME_FIGHT
					&& gLogic.roundState == 0) {
				if (gLogic.gCanvas.hitNum >= tempIndex1) {
					return true;
				}
			}
			break;
		case 5:
			// 升级技能次数
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			tempIndex2 = 0;
			// Sums the level of every skill. For example, levels {2,2,1} give 5, which meets the
			// 5-upgrade entry.
			for (byte i = 0; i < gLogic.geniusData.allGeniusState.length; i++) {
				tempIndex2 += gLogic.geniusData.allGeniusState[i];
			}
			if (tempIndex2 >= tempIndex1) {
				// Even when met, this is reported only on the UI screen with currentTitle 2.
				if (gLogic.gameState == GAME_UI
						&& gLogic.ui != null && gLogic.ui.currentTitle == 2) {
					return true;
				}
			}
			break;
		case 6:
			// 任意技能升满
			for (byte i = 0; i < gLogic.geniusData.allGeniusState.length; i++) {
				// One fully upgraded skill is enough here, while the next case requires every
				// skill to be full.
				if (gLogic.geniusData.isGeniusOver(i)) {
					return true;
				}
			}
			break;
		case 7:
			// 所有技能全满
			tempPraiseSuccess = true;
			for (byte i = 0; i < gLogic.geniusData.allGeniusState.length; i++) {
				if (gLogic.geniusData.isGeniusOver(i)) {

				} else {
					tempPraiseSuccess = false;
					return false;
				}
			}
			if (tempPraiseSuccess) {
				return true;
			}
			break;
		case 8:
			// 成功锻造几把刀
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			tempIndex2 = 0;
			for (byte i = 0; i < gLogic.weaponData.allDWeaponsState.length; i++) {
				// Index 0 is left out of the count, and a state of 2 or more counts as forged. For
				// example, states {2,2,0,2,2} count indexes 1, 3 and 4, giving 3, which meets the
				// 3-blade entry.
				if (i != 0
						&& gLogic.weaponData.allDWeaponsState[i] >= 2) {
					tempIndex2++;
				}
			}
			if (tempIndex2 >= tempIndex1) {
				return true;
			}
			break;
		case 9:
			// 成功锻造几把斧
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			tempIndex2 = 0;
			for (byte i = 0; i < gLogic.weaponData.allFWeaponsState.length; i++) {
				if (i != 0
						&& gLogic.weaponData.allFWeaponsState[i] >= 2) {
					tempIndex2++;
				}
			}
			if (tempIndex2 >= tempIndex1) {
				return true;
			}
			break;
		case 10:
			// 成功锻造几把某品质刀
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			tempIndex3 = allPraiseInfo[praiseIndex][1][2];
			tempIndex2 = 0;
			for (byte i = 0; i < gLogic.weaponData.allDWeaponsState.length; i++) {
				if (i != 0
						&& gLogic.weaponData.allDWeaponsState[i] >= 2) {
					// Quality must equal tempIndex3 exactly, not just reach it; the true flag
					// selects blades, and the axe case passes false.
					if (gLogic.weaponData.getWeaponPinZhi(i, true) == tempIndex3) {
						tempIndex2++;
					}
				}
			}
			if (tempIndex2 >= tempIndex1) {
				return true;
			}
			break;
		case 11:
			// 成功锻造几把某品质斧
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			tempIndex3 = allPraiseInfo[praiseIndex][1][2];
			tempIndex2 = 0;
			for (byte i = 0; i < gLogic.weaponData.allFWeaponsState.length; i++) {
				if (i != 0
						&& gLogic.weaponData.allFWeaponsState[i] >= 2) {
					if (gLogic.weaponData.getWeaponPinZhi(i, false) == tempIndex3) {
						tempIndex2++;
					}
				}
			}
			if (tempIndex2 >= tempIndex1) {
				return true;
			}
			break;
		case 12:
			// 获得所有刀

			tempPraiseSuccess = true;
			// Unlike the forging counts, this includes index 0, so every entry of the blade array
			// must be at state 2 or more.
			for (byte i = 0; i < gLogic.weaponData.allDWeaponsState.length; i++) {
				if (gLogic.weaponData.allDWeaponsState[i] >= 2) {

				} else {
					tempPraiseSuccess = false;
					return false;
				}
			}
			if (tempPraiseSuccess) {
				return true;
			}
			break;
		case 13:
			// 获得所有斧
			tempPraiseSuccess = true;
			for (byte i = 0; i < gLogic.weaponData.allFWeaponsState.length; i++) {
				if (gLogic.weaponData.allFWeaponsState[i] >= 2) {

				} else {
					tempPraiseSuccess = false;
					return false;
				}
			}
			if (tempPraiseSuccess) {
				return true;
			}
			break;
		case 14:
			// 当前拥有金币
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			// Compares the current coin balance, so spending coins before a check can push this
			// back.
			if (gLogic.item.currentMoney >= tempIndex1) {
				return true;
			}
			break;
		case 15:
			// 当前拥有钻石
			tempIndex1 = allPraiseInfo[praiseIndex][1][1];
			// Same test against the current diamond count.
			if (gLogic.item.currentDiamond >= tempIndex1) {
				return true;
			}
			break;
		case 16:
			// 领取新手礼包，拥有机械手臂
			if (gLogic.smsOpenState[19] != 0) {
				return true;
			}
			break;

		default:
			break;
		}
		// Unmet conditions and any unknown code end up here and return false.
		return false;
	}


}
