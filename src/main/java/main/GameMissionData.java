/*
 * Holds the mission tables and the player's progress per mission. The page table places mission
 * numbers on a grid per page. Every other per-mission table and state array is indexed by that
 * number, and per-page data is reached by first finding the page that holds a mission. The
 * constructor must run before any state getter, because it allocates the three state arrays.
 * Clearing a mission goes through setMissionOverAndOpenNext, which also unlocks what follows it.
 * getAllMissonRoomsAllInfo rebuilds a page's room layouts on each call, because box positions
 * depend on the room bounds passed in.
 */
package main;

/**
 * 任务静态数据：章节页面、每关的状态和信息、掉落，以及每个区域里每关每个房间的地图和敌人。
 * 区域号就是章节页号，区域内的任务下标是该关在页面中按行排列的顺序。
 */
public class GameMissionData implements GameData {
	protected byte[] allMissionsState;// 每关状态：0 未开启, 1 开启, 2 通关
	protected byte[] allMissionsSkillBossState;// 每关是否杀光副本BOSS
	protected byte[] allMissionsOnFullState;// 每关是否满血通关

	// 章节页面 [页][行][列] = 关卡号，-1为空
	protected int[][][] allMissionsPageInfo = new int[][][] {
			{ { 0, 1, 2, 3 } },
			{ { 4, 5, 6, 7 }, { -1, -1, -1, 8 } },
			{ { 9, 10, 11, 12 }, { -1, -1, -1, 13 } },
			{ { 14, 15, 16, 17 }, { -1, -1, -1, 18 } } };
	// 关卡之间的连线：3 上, 5 下, 7 左, 11 右（相乘组合），-1 无
	protected int[][][] allMissionsPageLineInfo = new int[][][] {
			{ { 11, 11, 11, -1 } },
			{ { 11, 11, 11, 5 }, { -1, -1, -1, -1 } },
			{ { 11, 11, 11, 5 }, { -1, -1, -1, -1 } },
			{ { 11, 11, 11, 5 }, { -1, -1, -1, -1 } } };

	/**
	 * Indexed by page number, the same index as the first level of allMissionsPageInfo, so there
	 * is one name per page.
	 */
	private String[] allMissionsPageName = new String[] { "第一幕", "第二幕", "第三幕", "第四幕" };

	// 每关：{ 图标, 关卡系数, 是否竞技场, 推荐斧, 推荐刀 }
	private int[][] allMissionsInfo = new int[][] {
			{ 3, 0, 0, 0, 0 },// 0 楔子
			{ 5, 1, 0, 0, 0 },// 1 基地之乱
			{ 4, 2, 0, 0, 0 },// 2 不朽者的进犯
			{ 0, 3, 0, 0, 0 },// 3 忍者前哨
			{ 1, 0, 0, 0, 0 },// 4 投降吧！飞行者
			{ 0, 1, 0, 0, 0 },// 5 忍者的地盘
			{ 0, 2, 0, 0, 0 },// 6 雾隐基地
			{ 0, 3, 0, 0, 0 },// 7 忍者头领
			{ 0, 4, 1, 0, 0 },// 8 忍者竞技场
			{ 4, 0, 0, 0, 0 },// 9 不朽者去死
			{ 5, 1, 0, 0, 0 },// 10 弗兰肯斯坦
			{ 3, 2, 0, 0, 0 },// 11 追杀叛忍
			{ 2, 3, 0, 0, 0 },// 12 不朽上尉
			{ 4, 4, 1, 0, 0 },// 13 不朽者竞技场
			{ 1, 0, 0, 0, 0 },// 14 飞行先锋
			{ 6, 1, 0, 0, 0 },// 15 红莲业火
			{ 6, 2, 0, 0, 0 },// 16 末日军团的末日
			{ 6, 3, 0, 0, 0 },// 17 末日伯爵
			{ 6, 4, 1, 0, 0 } };// 18 末日竞技场

	/**
	 * The length of this list sizes all three state arrays, and allMissionsInfo and allMissionsDir
	 * are indexed by the same mission number, so their rows stay parallel with this list.
	 */
	private String[] allMissionsName = new String[] { "楔子", "基地之乱", "不朽者的进犯", "忍者前哨",
			"投降吧！飞行者", "忍者的地盘", "雾隐基地", "忍者头领", "忍者竞技场", "不朽者去死", "弗兰肯斯坦", "追杀叛忍",
			"不朽上尉", "不朽者竞技场", "飞行先锋", "红莲业火", "末日军团的末日", "末日伯爵", "末日竞技场" };

	/**
	 * One line per mission, in the same order as allMissionsName.
	 */
	private String[] allMissionsDir = new String[] { "抓一只大个儿僵尸回去改造。", "基地里的僵尸失控了，平息这场混乱。",
			"不朽者来袭，守住工厂。", "扫清忍者的前哨。", "追上飞行者，让他投降。", "闯进忍者的地盘。", "攻入雾隐基地。",
			"找到忍者头领。", "在竞技场击败所有忍者。", "讨伐不朽者。", "击败弗兰肯斯坦。", "追杀叛逃的女忍者。",
			"与不朽上尉决战。", "在竞技场击败不朽者。", "击败飞行先锋。", "再战红莲。", "终结末日军团。", "击败末日伯爵。",
			"末日竞技场的最终挑战。" };

	// 每章掉落材料（界面显示）
	private byte[][] allPageFallMaterial = new byte[][] { { 0, 1 }, { 1, 2, 4 }, { 2, 3, 5 }, { 3, 6, 7 } };
	// 每章掉落：[0 普通怪, 1 近BOSS, 2 远BOSS, 3 箱子] = { 掉落次数, 千分比, 物品, 千分比, 物品... }
	private int[][][] allPageFallItemInfo = new int[][][] {
			{ { 1, 300, 12, 100, 0 }, { 3, 500, 12, 300, 0, 200, 1 }, { 3, 500, 12, 300, 0, 200, 1 },
					{ 2, 400, 12, 200, 8, 200, 9 } },
			{ { 1, 300, 12, 100, 1 }, { 3, 500, 12, 200, 2, 200, 4 }, { 3, 500, 12, 200, 2, 200, 4 },
					{ 2, 400, 12, 200, 8, 200, 9 } },
			{ { 1, 300, 12, 100, 2 }, { 3, 500, 12, 200, 3, 200, 5 }, { 3, 500, 12, 200, 3, 200, 5 },
					{ 2, 400, 12, 200, 8, 200, 9 } },
			{ { 1, 300, 12, 100, 3 }, { 3, 500, 12, 200, 6, 200, 7 }, { 3, 500, 12, 200, 6, 200, 7 },
					{ 2, 400, 12, 200, 8, 200, 9 } } };

	/**
	 * Within this class it is read only while building area 0's rooms, for
	 * gLogic.teach.teachPhase.
	 */
	protected GameLogic gLogic;

	/**
	 * initMissionInfo runs here, so the state arrays exist before any getter reads them.
	 */
	protected GameMissionData(GameLogic gameLogic) {
		gLogic = gameLogic;
		initMissionInfo();
	}

	/**
	 * The new arrays start all zero, so every mission starts locked and has no boss or full-health
	 * flag; calling this again wipes all progress. Only mission 0 is then opened.
	 */
	protected void initMissionInfo() {
		allMissionsState = new byte[allMissionsName.length];
		allMissionsSkillBossState = new byte[allMissionsName.length];
		allMissionsOnFullState = new byte[allMissionsName.length];
		allMissionsState[0] = 1;
	}

	/**
	 * Returns -1 for an empty cell. The row and column must fit that page's shape: page 0 has a
	 * single row, so row 1 there is out of range.
	 */
	protected int getSectionMissionID(int page, int row, int col) {
		return allMissionsPageInfo[page][row][col];
	}

	/**
	 * 本关通关，并开启下一关；下一关是竞技场时再多开启一关。
	 */
	protected void setMissionOverAndOpenNext(int page, int row, int col) {
		int mission = allMissionsPageInfo[page][row][col];
		// An empty cell is ignored, so no state changes.
		if (mission < 0)
			return;
		allMissionsState[mission] = 2;
		// Opens missions after this one in number order, and keeps going only past arenas.
		// Example: clearing 7 sets it to 2 and opens 8; 8 is an arena, so 9 opens as well and the
		// loop stops. Clearing 18, the last mission, opens nothing.
		for (int i = mission + 1; i < allMissionsState.length; i++) {
			// Only raises 0 to 1, so a mission already cleared (2) keeps its state.
			if (allMissionsState[i] == 0)
				allMissionsState[i] = 1;
			if (!getMissionIsLists(i))
				break;
		}
	}

	protected String getMissionPageName(byte page) {
		return allMissionsPageName[page];
	}

	protected String getMissionName(int mission) {
		return allMissionsName[mission];
	}

	protected String getMissionDir(int mission) {
		return allMissionsDir[mission];
	}

	protected int getMissionMapIcon(int mission) {
		return allMissionsInfo[mission][0];
	}

	/**
	 * Column 1 of allMissionsInfo; it runs 0..4 within each page.
	 */
	protected int getMissionXS(int mission) {
		return allMissionsInfo[mission][1];
	}

	/**
	 * Passes the section number through unchanged.
	 */
	protected int getSectionXS(int section) {
		return section;
	}

	/**
	 * A nonzero column 2 marks an arena, and setMissionOverAndOpenNext uses it to open one more
	 * mission.
	 */
	protected boolean getMissionIsLists(int mission) {
		return allMissionsInfo[mission][2] != 0;
	}

	protected int getMissionTuiJianFu(int mission) {
		return allMissionsInfo[mission][3];
	}

	protected int getMissionTuiJianDao(int mission) {
		return allMissionsInfo[mission][4];
	}

	/**
	 * Gives 0..3 stars, one each for cleared, boss flag and full-health flag. Example: cleared at
	 * full health with the boss alive gives 2.
	 */
	protected int getMissionStarNum(int mission) {
		int num = 0;
		if (allMissionsState[mission] >= 2)
			num++;
		if (allMissionsSkillBossState[mission] != 0)
			num++;
		if (allMissionsOnFullState[mission] != 0)
			num++;
		return num;
	}

	// 关卡所在的区域（章节页）
	protected int getMissionSectionInfoIndex(int mission) {
		// Scans pages in order and returns the first page whose grid holds the number; the result
		// is -1 when no page has it.
		for (int i = 0; i < allMissionsPageInfo.length; i++) {
			for (int j = 0; j < allMissionsPageInfo[i].length; j++) {
				for (int k = 0; k < allMissionsPageInfo[i][j].length; k++) {
					if (allMissionsPageInfo[i][j][k] == mission)
						return i;
				}
			}
		}
		return -1;
	}

	// 关卡在区域中的下标（页面中按行数过去的第几个关卡）
	protected int getMissionInfoIndex(int mission) {
		// The mission must lie on some page. Only non-empty cells before it, in row order, are
		// counted. Example: mission 8 is on page 1, row 1, column 3. Row 0 holds missions 4..7,
		// which gives 4, and the three -1 cells are skipped, so the index is 4.
		int page = getMissionSectionInfoIndex(mission);
		int index = 0;
		for (int j = 0; j < allMissionsPageInfo[page].length; j++) {
			for (int k = 0; k < allMissionsPageInfo[page][j].length; k++) {
				if (allMissionsPageInfo[page][j][k] == mission)
					return index;
				if (allMissionsPageInfo[page][j][k] >= 0)
					index++;
			}
		}
		return -1;
	}

	protected byte[] getMissionFallMaterial(int mission) {
		// All missions on a page share one list. Example: mission 10 is on page 2, which gives {2,
		// 3, 5}.
		return allPageFallMaterial[getMissionSectionInfoIndex(mission)];
	}

	protected int[][] getMissionFallItemInfo(int mission) {
		// Returns the page's four rows, one each for normal enemies, near boss, far boss and box.
		// Example: {1, 300, 12, 100, 0} is one roll, with 300‰ for item 12 and 100‰ for item 0.
		return allPageFallItemInfo[getMissionSectionInfoIndex(mission)];
	}

	/**
	 * 教学房间里开场敌人的固定位置 { x, y, 方向(0向右) }，按出生顺序取。
	 */
	protected int[][] getRoomEnemyPosition(int index, int x, int y, int w, int h) {
		// Built from the room bounds on each call. With x=0, y=0, w=800, h=480 the three enemies
		// stand at (600,120), (660,240) and (600,360), all with direction 1. Only index 0 exists.
		int[][][] allPosition = new int[][][] {
				{ { x + w * 3 / 4, y + h / 4, 1 }, { x + w * 3 / 4 + 60, y + h / 2, 1 },
						{ x + w * 3 / 4, y + h * 3 / 4, 1 } } };
		return allPosition[index];
	}

	/**
	 * 一个区域所有任务的房间 [任务][房间][部分]：
	 * [0] { { 地图, 漫游X, 漫游Y, 漫游宽, 漫游高, 是否最后房间, 下一房间 } }，同地图的房间依次向右排；
	 * [1] { { 总怪数, 开场怪数, 房间系数 }, { 几率, 名字... }, { 第几个怪时出现, 几率, BOSS名字... } }；
	 * [2] 箱子 { 名字, x, y, 是否只出一次 }，坐标由房间的可移动区域 x, y, w, h 算出。
	 */
	protected int[][][][][] getAllMissonRoomsAllInfo(int area, int x, int y, int w, int h) {
		// area is a page number, and the first index of the result is the mission's
		// getMissionInfoIndex. Rooms that share a map sit side by side at 0, 800 and 1600, each
		// 800x480. The last room has its flag set to 1 and next room -1.
		switch (area) {
		case 0:
			// Example, mission 0 room 1: map 12 at roaming x 800; 6 enemies in total, 3 at the
			// start, room factor 1; enemy 2 at 100%; boss 56 at enemy 0, at 100%. In mission 1,
			// room 0's next room is -1 while teachPhase is 1, and 1 otherwise.
			return new int[][][][][] {
					{// 楔子（教学）
							{ { { 12, 0, 0, 800, 480, 0, 1 } }, { { 3, 3, 0 }, { 100, 38 } } },
							{ { { 12, 800, 0, 800, 480, 0, 2 } }, { { 6, 3, 1 }, { 100, 2 }, { 0, 100, 56 } } },
							{ { { 12, 1600, 0, 800, 480, 1, -1 } },
									{ { 4, 2, 2 }, { 100, 2, 0, 77 }, { 1, 100, 57 } } } },
					{// 基地之乱（教学），教学中第一个房间没有出口，由教学切到第二个房间
							{ { { 20, 0, 0, 800, 480, 0, gLogic.teach.teachPhase == 1 ? -1 : 1 } }, { { 5, 5, 0 }, { 100, 66 } } },
							{ { { 20, 0, 0, 800, 480, 0, 2 } }, { { 6, 3, 1 }, { 100, 2 } } },
							{ { { 20, 800, 0, 800, 480, 0, 3 } }, { { 6, 3, 2 }, { 60, 2, 40, 3 } } },
							{ { { 20, 1600, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 3 }, { 60, 2, 40, 4 }, { 3, 100, 56 } } } },
					{// 不朽者的进犯
							{ { { 16, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 50, 2, 50, 3 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 16, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 50, 3, 50, 4 }, { 3, 100, 57 } } } },
					{// 忍者前哨
							{ { { 0, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 50, 38, 50, 41 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 0, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 50, 38, 50, 41 }, { 3, 100, 36 } } } } };
		case 1:
			// Here, and on later pages, each non-arena first room has box 58 at the middle of the
			// movable area, flag 1. Example: x=0, w=800 puts it at x 400. Arena missions have no
			// box, and their last room lists two bosses, such as 47 at enemy 3 and 54 at enemy 6.
			return new int[][][][][] {
					{// 投降吧！飞行者
							{ { { 4, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 40, 11, 30, 15, 30, 18 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 4, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 40, 11, 30, 15, 30, 18 }, { 3, 100, 55 } } } },
					{// 忍者的地盘
							{ { { 0, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 40, 37, 30, 40, 30, 45 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 0, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 40, 37, 30, 40, 30, 45 }, { 3, 100, 39 } } } },
					{// 雾隐基地
							{ { { 0, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 40, 36, 30, 37, 30, 47 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 0, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 40, 36, 30, 37, 30, 47 }, { 3, 100, 54 } } } },
					{// 忍者头领
							{ { { 0, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 30, 36, 30, 39, 40, 45 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 0, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 30, 36, 30, 39, 40, 45 }, { 3, 100, 52 } } } },
					{// 忍者竞技场
							{ { { 0, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 50, 36, 50, 39 } } },
							{ { { 0, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 50, 36, 50, 39 }, { 3, 100, 47, 6, 100, 54 } } } } };
		case 2:
			// Page 2 holds missions 9..13, in the same row order as allMissionsPageInfo.
			return new int[][][][][] {
					{// 不朽者去死
							{ { { 16, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 40, 2, 30, 5, 30, 28 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 16, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 40, 2, 30, 5, 30, 28 }, { 3, 100, 51 } } } },
					{// 弗兰肯斯坦
							{ { { 20, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 50, 3, 50, 6 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 20, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 50, 3, 50, 6 }, { 3, 100, 57 } } } },
					{// 追杀叛忍
							{ { { 12, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 50, 45, 50, 47 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 12, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 50, 45, 50, 47 }, { 3, 100, 46 } } } },
					{// 不朽上尉
							{ { { 8, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 40, 4, 30, 7, 30, 29 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 8, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 40, 4, 30, 7, 30, 29 }, { 3, 100, 51 } } } },
					{// 不朽者竞技场
							{ { { 16, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 50, 8, 50, 9 } } },
							{ { { 16, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 50, 8, 50, 9 }, { 3, 100, 56, 6, 100, 57 } } } } };
		case 3:
			// Page 3 holds missions 14..18. The arena's first room mixes three enemy kinds at
			// 30/30/40.
			return new int[][][][][] {
					{// 飞行先锋
							{ { { 4, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 40, 12, 30, 16, 30, 20 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 4, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 40, 12, 30, 16, 30, 20 }, { 3, 100, 55 } } } },
					{// 红莲业火
							{ { { 24, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 40, 42, 30, 43, 30, 49 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 24, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 40, 42, 30, 43, 30, 49 }, { 3, 100, 52 } } } },
					{// 末日军团的末日
							{ { { 24, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 40, 13, 30, 22, 30, 31 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 24, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 40, 13, 30, 22, 30, 31 }, { 3, 100, 53 } } } },
					{// 末日伯爵
							{ { { 24, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 40, 14, 30, 25, 30, 33 } },
									{ { 58, x + w / 2, y + h / 2, 1 } } },
							{ { { 24, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 40, 14, 30, 25, 30, 33 }, { 3, 100, 35, 6, 100, 53 } } } },
					{// 末日竞技场
							{ { { 24, 0, 0, 800, 480, 0, 1 } }, { { 6, 3, 0 }, { 30, 10, 30, 26, 40, 50 } } },
							{ { { 24, 800, 0, 800, 480, 1, -1 } },
									{ { 6, 3, 1 }, { 30, 10, 30, 26, 40, 50 }, { 3, 100, 52, 6, 100, 53 } } } } };
		}
		// Any area outside 0..3 gives null.
		return null;
	}
}
