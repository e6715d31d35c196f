/*
 * Runs the full-screen menu hub shown between fights. It draws a frame of top and bottom bars that
 * slide in and out, a row of tabs, and one content page per title id: achievement rewards, the
 * weapon list and forging, skill upgrades, equipment, hero stats, chapter and mission selection,
 * and a shop handled by gLogic.smsShop. go() opens the hub, and each frame keyAction(), upDate()
 * and paint() dispatch on currentTitle; page input and page updates wait until both slide
 * animations reach state 0. One GameInertia channel 0 carries drag scrolling and is cleared on
 * every title change. Several touch rectangles are filled in by the paint methods and read by the
 * next keyAction, so a page must be painted once before its taps work, and exit() slides
 * everything out before uiMoveUpdate hands control to a fight, a tutorial script or game state 5.
 */
package main;

import quadaRa.Image;
import tool.GameInertia;
import tool.Util;
import quadaRa.Graphics;
import tool.AllControl;
import tool.Control;

public class GameUI implements GameData {
	// 当前要去的state
	protected byte currentTitle;
	
	/**
	 * Sub-state of the active page. 0 means normal input; any other value shows a cue message
	 * whose meaning each page defines. changeToTitleInfo resets it to 0 on every title change.
	 */
	protected byte currentTitleState;
	/**
	 * Frames spent in the current non-zero sub-state. Most pages accept a dismiss tap only once
	 * this reaches 5, and they fall back to state 0 on their own after 25.
	 */
	private int currentTitleStateLoop;

	/**
	 * Text that scrolls in the mission detail description box. setZCMissionInfo sets it, and
	 * changeToTitleInfo resets it to a single space.
	 */
	private String currentTitleDir;
	/**
	 * Upward scroll of that description in pixels. It starts at one font height, and
	 * uiTitleZC_Paint raises it by 4 per frame and wraps it.
	 */
	private int currentTitleDirLoop;

	/**
	 * Set by exit(). True sends the player into a fight once the slide-out ends; false returns to
	 * returnGameState.
	 */
	private boolean isReturnToFight;

	// 整个ui界面的状态
	private byte uiTitleRunState;
	/**
	 * Slide state of the content page: 1 sliding in from x = -800, 0 resting at x = 0, 2 sliding
	 * out, 3 fully out. uiTitleRunState uses the same codes for the two bars.
	 */
	private byte uiTitleMessageRunState;

	// 上下title的y坐标
	private int uiTitleUpY;
	/**
	 * Y of the bottom bar's top edge. It is 480 when hidden and 416 when resting, because the bar
	 * is 64 pixels tall.
	 */
	private int uiTitleDownY;

	// 消息title的x坐标
	protected int uiTitleMessageX;

	protected boolean isInDaoChoice;

	/**
	 * Copy of the weapon id list being browsed, for one hand type at a time.
	 * currentChoiceWeaponIndex indexes it, and it is rebuilt on every hand switch.
	 */
	private byte[] currentChoiceWeapons;
	
	/**
	 * On the equipment page, 0 means one of the five adornment icons is selected and 1 means one
	 * of the two weapon frames is selected.
	 */
	private byte currentChoiceSp_Type;
	/**
	 * Index of the selected icon (0 to 4), or of the weapon frame (0 for currentFWeapon, 1 for
	 * currentDWeapon), depending on currentChoiceSp_Type.
	 */
	private byte currentChoiceSpIndex;

	/**
	 * Chapter page that is centred and settled on the mission page. uiTitleRW_Update sets it to -1
	 * whenever the row is moving, which blocks taps until the snap finishes.
	 */
	private byte currentCanChoiceMissionPageIndex = -1;
	/**
	 * Position in currentAllChoiceMissionPage of the selected mission, paired with the column and
	 * row indexes below. It survives scrolling, so the highlight stays on its page.
	 */
	protected byte currentChoiceMissionPageIndex = -1;
	private byte currentChoiceMissionPageXIndex = -1;
	private byte currentChoiceMissionPageYIndex = -1;
	/**
	 * Remaining arrow-driven page moves: +5 moves one page to the right and -5 one page to the
	 * left, at 720 / 5 = 144 pixels per frame.
	 */
	private byte currentNextMissionLoop;
	/**
	 * Number of frames an arrow tap spends moving one chapter page. uiTitleRW_KeyAction uses the
	 * same value as the literal 5.
	 */
	private final byte nextMoveMaxLoop = 5;
	
	// 逻辑
	private GameLogic gLogic;

	/**
	 * Scratch rectangle {x, y, w, h} shared by the hit tests. Each check overwrites it, so it
	 * holds nothing between calls.
	 */
	private int[] touchCheckArea = new int[4];

	// 工程文件的信息
	private Image[] rwListsImages;
	/**
	 * Frame and module tables for the animated marker on missions where getMissionIsLists is true.
	 * They are loaded and released together with rwListsImages.
	 */
	private short[][][] rwListsFrames;
	private short[][] rwListsModules;
	/**
	 * Frame sequence that drawRwPkIcoAction steps through with gLogic.counter. It has 18 entries,
	 * one frame per tick.
	 */
	private byte[] rwListsAction = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
			13, 14, 15, 16, 17 };
	/**
	 * Cloud strip image. createImage caches its size in cloudWidth and cloudHeight, and the scroll
	 * and tiling maths use those.
	 */
	private Image backCloudImage;
	private int cloudWidth;
	private int cloudHeight;

	/**
	 * Horizontal offsets of the two cloud strips. backCloupUpDate keeps each one within
	 * 0..cloudWidth.
	 */
	private int[] cloudX = new int[2];
	/**
	 * Pixels per frame for each cloud strip. Index 0 is the top strip and index 1 the flipped
	 * bottom strip.
	 */
	private final byte[] cloundStep = { 5, 3 };

	// 上下title的滑动速率
	private final int uiTitleUpDownH = 64;
	private final int uiTitleUpDownNoUseH = 6;
	/**
	 * The bars move 64 pixels at 16 per frame, so opening or closing takes 4 frames. uiMoveUpdate
	 * uses these numbers as literals.
	 */
	private final int uiTitleMoveTime = 4;
	private final int uiTitleUpDownMoveStep = 16;
	/**
	 * The content page moves 200 pixels per frame, so it covers 800 in 4 frames.
	 */
	private final int uiTitleMessageMoveStep = 200;

	// 返回状态图片及触摸区域
	private Image[] backBottonImage;
	private Image backUp_DownImage;
	private Image backHomeNameImage;
	private Image back_newImage;

	/**
	 * Draw rectangle of the back button; drawBackBotton adds uiTitleUpY so it rides with the top
	 * bar.
	 */
	private int[] backBottonBackDrawArea = { 23, 6, 45 - 1, 46 - 1 };
	/**
	 * Touch rectangle of the back button: the draw rectangle grown by 10 pixels on each side,
	 * giving {13, -4, 64, 65}. It reads backBottonBackDrawArea, so that field must stay declared
	 * above it.
	 */
	protected int[] backBottonBackTouchArea = { backBottonBackDrawArea[0] - 10,
			backBottonBackDrawArea[1] - 10, backBottonBackDrawArea[2] + 20,
			backBottonBackDrawArea[3] + 20 };

	/**
	 * Top-right area {713, 0, 87, 58} drawn with bar image 3. A tap there opens the shop page,
	 * title 8.
	 */
	private int[] backBottonAddTouchArea = { 720 - 7, 0, 87, 58 };
	
	/**
	 * Bottom-left button area, which also opens title 8.
	 */
	private int[] backBottonShopTouchArea = { 0, 422, 145, 58 };
	/**
	 * Bottom-right button area. On most titles it switches to title 5; on titles 5 and 6
	 * allTitleKeyAction passes it through so those pages can use it to enter a mission.
	 */
	private int[] backBottonFightTochArea = { 623, 422, 177, 58 };

	private Image[] back_TitleWordImage;

	// 锁
	private Image weaponLockImage;

	// 选择武器标题的尺寸
	private int choiceTitleWordW = 83;
	/**
	 * Size of one tab word image. Tab spacing and the tab touch rectangles are both derived from
	 * it.
	 */
	private int choiceTitleWordH = 47;

	private int drawAllTitlePY;
	/**
	 * Left edge of the tab row, 15 pixels right of the shop button: 0 + 145 + 15 = 160.
	 */
	private int drawAllTitlePX1 = backBottonShopTouchArea[0]
			+ backBottonShopTouchArea[2] + 15;
	/**
	 * Right limit of the tab row, 15 pixels left of the fight button: 623 - 15 = 608.
	 */
	private int drawAllTitlePX2 = backBottonFightTochArea[0] - 15;
	private Image[] weaponTitleImage;
	/**
	 * Gap between tabs, recomputed by getAllChoiceTitleJGX before each paint and hit test.
	 */
	private int drawAllTitleJGX;

	// 消息背景信息
	private Image weaponSuccessBackImage;// 消息主背景
	private Image weaponSuccessKeyImage;// 消息钥匙
	/**
	 * Top of the scrolling achievement list: the 64-pixel top bar plus 5, so 69.
	 */
	private int cjMessageYS = uiTitleUpDownH + 5;
	/**
	 * Bottom of the visible achievement area. Scroll clamping keeps the last row's bottom at or
	 * below this line.
	 */
	private int cjMessageYE = 411;

	private final int cjPaintBackW = 666;
	private final int cjPaintBackH = 81;
	/**
	 * Achievement rows are 81 pixels tall with a 7-pixel gap, which gives the 88-pixel stride used
	 * as a literal throughout the achievement code.
	 */
	private final int cjPaintBackJGY = 7;
	/**
	 * Scroll offset of the achievement list. 0 puts row 0 at cjMessageYS, and negative values
	 * scroll further down the list.
	 */
	private int cjShowPaintY;
	/**
	 * Row left edge that centres a 666-pixel row on the 800-pixel screen: (800 - 666) / 2 = 67.
	 */
	private int cjPaintX = (800 - 666) / 2;
	private final int cjBottonW = 96;
	private final int cjBottonH = 64;
	private final int cjBottonP_X = 610;
	private final int cjBottonP_Y = 42;

	private byte tempWN, tempJn;
	/**
	 * Vertical gap between the two weapon frames on the equipment page. getSpWeaponkuangY uses it
	 * to stack them.
	 */
	int tempWeaponPaintJGY = 5;

	private Image[] weaponSetupImage;

	// 武器背景信息
	private Image weaponBackImage;
	private Image weaponClBackImage;
	private Image[] weaponContainerImages;

	/**
	 * Index of the centred weapon card. It is -1 while the row moves, and the tap handlers check
	 * for that so card taps wait until the row settles.
	 */
	protected byte currentChoiceWeaponIndex = -1;
	/**
	 * Remaining tap-driven card moves: +3 or -3, at 102 pixels per frame. Three steps give 306
	 * pixels, and the snap closes the last 2 of the 308-pixel stride.
	 */
	private byte currentNextWQLoop;
	private final byte nextWQMoveMaxLoop = 3;

	private int wqTitleW = 136;
	private int wqTitleH = 43;
	private int wqTitleLR = 60;
	/**
	 * X centres of the two hand tabs: 60 + 136 / 2 = 128 for the F hand, and 800 - 128 = 672 for
	 * the D hand.
	 */
	private int wqShowTitleX1 = wqTitleLR + wqTitleW / 2;
	private int wqShowTitleX2 = 800 - wqTitleLR - wqTitleW / 2;
	private int wqShowTitlePaintY = 90;
	/**
	 * The stat grid under the weapon row holds at most 3 columns by 2 rows, so six entries.
	 */
	private int wqDirMaxNum_X = 3;
	private int wqDirMaxNum_Y = 2;
	/**
	 * Scroll of the weapon row. -(308 * i) places card i in the 256..544 slot, with its centre at
	 * x = 400.
	 */
	private int wqChoicePaintX;
	/**
	 * Top of the weapon cards: 90 + 43 / 2 + 10 = 121, below the hand tabs.
	 */
	private int wqChoicePaintY = wqShowTitlePaintY + wqTitleH / 2 + 10;
	private final int weaponBackW = 288;
	private final int weaponBackH = 173;
	private final int wqChoiceShowXS = 256;
	private final int wqChoiceShowXE = 544;
	/**
	 * Cards are 288 wide with a 20-pixel gap, so they are spaced 308 apart. The visible slot
	 * 256..544 is exactly one card wide and centred on the screen.
	 */
	private final int wqJGX = 20;

	private byte tempWeaponName;
	private String tempAddInfoStr;
	private byte tempAddInfoNameType;
	private boolean tempIsGet = false;

	// 画星星的信息
	private Image[] rwIconImage;
	private final byte starImageW = 28;
	private final byte starImageH = 27;
	/**
	 * Star cells are 28 by 27 pixels with 1-pixel gaps, which matches the 29 and 28 steps in
	 * drawWeaponKuangStar.
	 */
	private final byte paintStarJGY = 1;
	private final byte paintStarJGX = 1;

	private Image rwLineRimImage;

	private final int drawStarNum_W = 5;
	private final int drawStarNum_H = 2;

	private Image[] weaponKeyImage;
	private int weaponKeyBackW = 97;
	private int weaponKeyBackH = 48;
	/**
	 * X of the key button's centre inside a card: 273 - 97 / 2 = 225. Touch rectangles subtract
	 * half the button width from it.
	 */
	private int weaponKeyBackPX = 273 - weaponKeyBackW / 2;
	/**
	 * Y of the key button's centre inside a card, 138. Touch rectangles subtract half the button
	 * height from it.
	 */
	private int weaponKeyBackPY = 138;
	private Image weaponKeyBackImage;

	private boolean isJnKeyOrder;
	private boolean isZB_KeyOrder;

	private String tempStr_geniusName1;
	private String tempStr_geniusName2;

	private Image weaponNameBackImage;

	private boolean tempIsOpen = false;
	private int tempNeedMoneyOrDiamond;
	private int tempNeedNum;

	private String tempCzKuangWraponNameStr;
	/**
	 * Percentage points added to the forging chance by each diamond boost.
	 */
	private int dzOnceTimeRandom = 10;
	/**
	 * Coin cost of one forging attempt, floored at 0 by setDzWeaponInfo.
	 */
	private int dzNeedMoney;

	/**
	 * Diamond price of one boost. It is 0 when the base chance is already 100.
	 */
	private int dzOnceTimeDiamond;
	/**
	 * Boosts bought since setDzWeaponInfo last ran. Failed attempts keep the count; only
	 * setDzWeaponInfo resets it.
	 */
	private int dzAddDiamondTime;

	/**
	 * Base forging chance, clamped to 0..100.
	 */
	private int dzInitSuccessRandom;

	/**
	 * Material ids required for forging, -1 when a slot needs nothing. The matching counts are 0
	 * in that case.
	 */
	private int dzItem1Name;
	private int dzItem1Num;
	private int dzItem2Name;
	private int dzItem2Num;

	private byte tempCzWeaponName;
	private int dzCL_W = 106;
	private int dzCL_H = 106;
	private int dzCGKuang_W = 180;
	private int dzCGKuang_H = 87;
	private int dzPaintJGX = 30;
	/**
	 * Left edge of the forge layout, which centres card, two material boxes, success box and three
	 * gaps: (800 - (212 + 288 + 180 + 90)) / 2 = 15.
	 */
	private int dzPaintX = (800 - (dzCL_W * 2 + 288 + dzCGKuang_W + dzPaintJGX * 3)) / 2;

	/**
	 * Forge button and diamond boost button touch rectangles. uiTitleDZ_Paint fills them each
	 * frame, and uiTitleDZ_KeyAction reads them.
	 */
	private int[] wqDZ_builtTouchArea = new int[4];
	private int[] wqDZ_addDiamondTouchArea = new int[4];
		
	/**
	 * Hand type and weapon id being forged. allTitleKeyAction and the success path use them to
	 * return to the same card.
	 */
	private boolean dzIsInDao;
	private byte dzWeaponName;

	private final int dzDirPaintNum_W = 4;
	private final int dzDirPaintNum_H = 2;

	// 发现新选择中的文本显示
	private Image[] rwChoiceImage;
	private boolean tempDrawNewWord;

	// 技能选择列表的信息
	private byte currentCanChoiceJnPageIndex = -1;
	private byte currentChoiceJnPageIndex = -1;
	private byte currentChoiceJnPageXIndex = -1;
	private byte currentChoiceJnPageYIndex = -1;

	private byte currentNextJnLoop;
	private final byte nextJnMoveMaxLoop = 5;

	private Image jnBackImage;
	private Image[] jnIcoImage;

	/**
	 * Skill pages are 700 wide and spaced 750 apart. The visible window runs from 50 to 750, so
	 * its centre is at 400.
	 */
	private final int jnShowXS = 50;
	private final int jnShowBackW = 700;
	private final int jnShowXE = 750;
	private final int jnShowPaintJGX = 50;
	private int jnShowPaintX;
	private int jnShowPaintY = 70;

	private final int jnBackW = 232;
	private final int jnBackH = 81;
	private final int jnIcoW = 93;
	private final int jnIcoH = 81;
	private final int jnJGX = 2;
	private final int jnJGY = 15;
	
	/**
	 * Y of the skill page arrows: 70 + 88 = 158. Their touch rectangles start 31 pixels above
	 * that.
	 */
	private final int jnNextY = jnShowPaintY + 88;

	/**
	 * Upgrade button rectangle in the skill detail panel. drawOneJnDirInfoRight sets it each
	 * paint, and choiceJnKey reads it.
	 */
	private int[] jnDorInfoRightUpTouchArea = new int[4];

	private Image jnLockImage;
	private Image jnLeavelUpImage;
	private byte tempJnLeavel;
	private byte tempNextJnLeavel;
	private int tempJnDrawX, tempJnDrawY;

	// 技能升级详细页面的信息
	private Image zyChangePlayerImage;
	private Image zyLeavelBackImage;
	private Image zyNameBackImage;

	private byte tempTuiJianWeapon;
	private byte tempZBWeaponName;
	private byte tempChoiceWeaponKeyName;
	private byte tempAdornmentName;
	private byte tempAdornmentType;
	private int tempZY_Index;
	private int tempMoveStep;
	private int saveFontSize;

	// 技能详细界面坐标
	private final int spIcoW = 93;
	private final int spIcoH = 81;
	private int spPaintBackUpY = 75;
	private int spIcoJiGeY = 5;
	private int spPaintX = 10;
	/**
	 * Height of the backdrop behind the adornment icons: 5 + 81 + 50 = 136, tall enough for the
	 * lowered icons.
	 */
	private int spIcoBackUpH = spIcoJiGeY + spIcoH + 40 + 10;
	/**
	 * Five adornment icons 93 pixels apart in a zigzag. Even indexes sit at y = 130 and odd ones
	 * at y = 80.
	 */
	private int[][] spIcoPosition = {
			{ spPaintX, spPaintBackUpY + spIcoJiGeY + 40 + 10 },
			{ spPaintX + spIcoW, spPaintBackUpY + spIcoJiGeY },
			{ spPaintX + spIcoW * 2, spPaintBackUpY + spIcoJiGeY + 40 + 10 },
			{ spPaintX + spIcoW * 3, spPaintBackUpY + spIcoJiGeY },
			{ spPaintX + spIcoW * 4, spPaintBackUpY + spIcoJiGeY + 40 + 10 } };

	private Image[][] spIcoImage;

	// 天赋开锁的变量
	private byte tempChoiceGeniusID;
	
	// 技能设置的武器展示框
	private final int SpWeaponKuangSpaceRight = 15;

	/**
	 * Equipment page upgrade button rectangle {390, 358, 97, 48}, ending at (487, 406).
	 */
	private int[] uiZB_KeyTouchArea = { 487 - weaponKeyBackW,
			406 - weaponKeyBackH, weaponKeyBackW, weaponKeyBackH };

	private final byte ZY_Num = 7;

	// 玩家头像的尺寸及触摸区域
	private int playerHeadW = 244;
	private int playerHeadH = 298;
	/**
	 * Player portraits. The second is shifted half a width right and 5 down: {532, 90, 244, 298}.
	 */
	private int[] playerHead1TouchArea = { 410, 85, playerHeadW, playerHeadH };
	private int[] playerHead2TouchArea = {
			playerHead1TouchArea[0] + playerHeadW / 2,
			playerHead1TouchArea[1] + 5, playerHeadW, playerHeadH };
	/**
	 * Swap button in the second portrait's bottom-right corner, inset by 10: {694, 306, 72, 72}.
	 */
	private int[] playerHeadChangeBottonArea = {
			playerHead2TouchArea[0] + playerHead2TouchArea[2] - 10 - 72,
			playerHead2TouchArea[1] + playerHead2TouchArea[3] - 10 - 72, 72, 72 };
	
	/**
	 * Title ids shown as tabs, in left-to-right order. Titles outside this list are reached only
	 * through buttons.
	 */
	private byte[] currentChoiceTitles = { 0, 1, 2, 3 };
	
	/**
	 * Game state given to changeGameState when the hub closes without a fight. exit() sets it to
	 * 5.
	 */
	private byte returnGameState;
	
	private int tempPaintStarX, tempPaintStarY;
	private int zy_psx;
	private int zy_pnx;
	private int zy_pny;
	private int zy_pjgy;
	/**
	 * Top-left of the settled skill or chapter page, captured while painting. choiceJnKey and
	 * choiceRwKey hit-test against it, so taps follow the last painted frame.
	 */
	private int tempReturnCurrentPaintX, tempReturnCurrentPaintY;

	/**
	 * Scratch lists that the snap logic rebuilds: candidate page indexes and their visible widths.
	 */
	private byte[] tempArray = new byte[0];
	private int[] tempArray2 = new int[0];

	// 任务列表的显示信息
	private Image[] rwLockImage;
	private Image rwNextImage;
	private final int rwShowXS = 80;
	private final int rwShowBackW = 640;
	private final int rwShowXE = 720;
	private final int rwShowPaintJGX = 80;
	private int rwShowPaintX;
	/**
	 * Chapter pages are 640 wide and spaced 720 apart, in a window from 80 to 720 whose centre is
	 * at 400. Pages start at y = 65.
	 */
	private int rwShowPaintY = 65;
	private int tempRwDrawX, tempRwDrawY;

	private final int missionIconW = 138;
	private final int missionIconH = 136;
	private final int missionIconInW = 102;
	private final int missionIconInH = 99;
	private final int missionJGX = 29;
	/**
	 * Mission icons are 138 by 136, spaced 167 pixels apart horizontally (138 + 29) and 156
	 * vertically (136 + 20).
	 */
	private final int missionJGY = 20;

	/**
	 * Scratch mission ids and the link code for the cell being drawn or hit-tested.
	 */
	private int tempMissionID;
	private int temp2MissionID;
	private int tempMissionLine;
	private byte tempSection;

	// 章节任务的显示信息
	private final int zcJGX = 30;
	private final int zcPaintX1 = 30;
	private final int zcPaintW1 = 355;
	private final int zcPaintW2 = 355;
	private final int zcPaintX2 = 415;
	private final int zcPaintY = 65;
	private int zcPaintY1;
	private int zcPaintY2;
	private int[] zcTouchWQ1Area = new int[4];
	private int[] zcTouchWQ2Area = new int[4];
	private int zcMission;
	private int zcSection;
	private int zcSectionIndexX;
	private int zcSectionIndexY;
	/**
	 * Item ids that can drop in the selected mission; uiTitleZC_Paint shows up to six of them.
	 */
	private byte[] zcFallMaterial;

	/**
	 * Single inertia tracker for drag scrolling. Every page uses channel 0, and title changes
	 * clear it.
	 */
	private GameInertia interfaceInertia;
	
	/**
	 * Keeps the shared game logic, which owns all data this class reads and changes, and creates
	 * the inertia tracker.
	 */
	protected GameUI(GameLogic logic) {
		gLogic = logic;

		interfaceInertia = new GameInertia();
	}

	/**
	 * Entry point. Switches the game into GAME_UI, hides both bars and the page off screen so they
	 * slide in, then picks the title. initAllTitleInfo must run before changeToTitleInfo because
	 * title 5 reads the chapter selection it sets.
	 */
	protected void go(byte title) {
		gLogic.changeGameState(GAME_UI);

		currentTitle = title;

		uiTitleRunState = 1;
		uiTitleMessageRunState = 1;
		uiTitleUpY = -uiTitleUpDownH;
		uiTitleDownY = 480;
		uiTitleMessageX = -800;

		initAllTitleInfo();

		changeToTitleInfo(currentTitle);
	}

	/**
	 * Starts the slide-out. uiMoveUpdate finishes the exit once both slide states reach 3, and
	 * isToFight decides where control goes.
	 */
	private void exit(boolean isToFight) {
		uiTitleRunState = 2;
		uiTitleMessageRunState = 2;
		returnGameState = 5;

		isReturnToFight = isToFight;

		interfaceInertia.clear((byte) 0);
	}

	/**
	 * 初始化所有标题信息
	 */
	private void initAllTitleInfo() {
		// Builds the chapter list before choosing a position in it, because the chooser indexes
		// that list.
		setAllChoiceMissionPage();
		setCurrentChoiceMissionPageIndex();
	}

	// 设置所有的可选章节页面
	private byte[] currentAllChoiceMissionPage;

	/**
	 * Lists the pages that contain at least one mission whose state is not 0. For example, if
	 * every mission on page 2 has state 0, page 2 is left out. With no unlocked page at all the
	 * list becomes a single page 0, so later indexing still has an entry.
	 */
	private void setAllChoiceMissionPage() {
		currentAllChoiceMissionPage = new byte[0];

		for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo.length; i++) {
			boolean tempCanAdd = false;
			for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[i].length; j++) {
				for (byte z = 0; z < gLogic.missionData.allMissionsPageInfo[i][j].length; z++) {
					int tempMissionID = gLogic.missionData.allMissionsPageInfo[i][j][z];

					// Negative ids mark empty cells in the page grid.
					if (tempMissionID >= 0) {
						if (gLogic.missionData.allMissionsState[tempMissionID] != 0) {
							tempCanAdd = true;
						}
					}
				}
			}

			if (tempCanAdd) {
				currentAllChoiceMissionPage = Util.addByteToArray(i,
						currentAllChoiceMissionPage);
			}
		}

		if (currentAllChoiceMissionPage.length <= 0) {
			currentAllChoiceMissionPage = new byte[1];
		}
	}

	/**
	 * Resets the selection to the first listed page at cell (0, 0), then prefers the first state 1
	 * mission that is not a lists mission and falls back to the first state 1 lists mission. If
	 * neither exists, the reset values stay.
	 */
	private void setCurrentChoiceMissionPageIndex() {
		currentChoiceMissionPageIndex = 0;
		currentCanChoiceMissionPageIndex = currentChoiceMissionPageIndex;
		currentChoiceMissionPageXIndex = 0;
		currentChoiceMissionPageYIndex = 0;

		tempGetCurrentCanChoiceMissionPageInfo = getCurrentCanChoiceMissionPage(false);
		if (tempGetCurrentCanChoiceMissionPageInfo != null) {
			currentChoiceMissionPageIndex = tempGetCurrentCanChoiceMissionPageInfo[0];
			currentCanChoiceMissionPageIndex = currentChoiceMissionPageIndex;
			currentChoiceMissionPageXIndex = tempGetCurrentCanChoiceMissionPageInfo[1];
			currentChoiceMissionPageYIndex = tempGetCurrentCanChoiceMissionPageInfo[2];
		} else {
			tempGetCurrentCanChoiceMissionPageInfo = getCurrentCanChoiceMissionPage(true);
			if (tempGetCurrentCanChoiceMissionPageInfo != null) {
				currentChoiceMissionPageIndex = tempGetCurrentCanChoiceMissionPageInfo[0];
				currentCanChoiceMissionPageIndex = currentChoiceMissionPageIndex;
				currentChoiceMissionPageXIndex = tempGetCurrentCanChoiceMissionPageInfo[1];
				currentChoiceMissionPageYIndex = tempGetCurrentCanChoiceMissionPageInfo[2];
			}
		}
	}

	private byte[] tempGetCurrentCanChoiceMissionPageInfo;

	/**
	 * Scans the listed pages in order, then rows, then columns, for the first mission with state 1
	 * whose getMissionIsLists flag equals typeLists. It returns {position in
	 * currentAllChoiceMissionPage, column, row}, or null. The first entry is a list position, not
	 * a raw page number.
	 */
	private byte[] getCurrentCanChoiceMissionPage(boolean typeLists) {
		// Local array that hides the field of the same name. Each call returns a fresh array.
		byte[] tempArray = new byte[3];

		for (byte allPageIndex = 0; allPageIndex < currentAllChoiceMissionPage.length; allPageIndex++) {
			int i = currentAllChoiceMissionPage[allPageIndex];

			for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[i].length; j++) {
				for (byte z = 0; z < gLogic.missionData.allMissionsPageInfo[i][j].length; z++) {
					int tempMissionID = gLogic.missionData.allMissionsPageInfo[i][j][z];

					if (tempMissionID >= 0) {
						if (gLogic.missionData.allMissionsState[tempMissionID] == 1) {
							if (typeLists) {
								if (gLogic.missionData
										.getMissionIsLists(tempMissionID)) {
									tempArray[0] = allPageIndex;
									tempArray[1] = z;
									tempArray[2] = j;
									return tempArray;
								}
							} else {
								if (!gLogic.missionData
										.getMissionIsLists(tempMissionID)) {
									tempArray[0] = allPageIndex;
									tempArray[1] = z;
									tempArray[2] = j;
									return tempArray;
								}
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * 切换title
	 */
	private void changeTitle(byte title) {
		// Changes the page without touching the bars: only the content slides in again from x =
		// -800.
		currentTitle = title;
		uiTitleMessageRunState = 1;
		uiTitleMessageX = -800;

		changeToTitleInfo(currentTitle);
	}

	/**
	 * 设置title的信息
	 * 
	 * @param title
	 */
	private void changeToTitleInfo(byte title) {
		// Resets the description scroll so mission text starts one line below the top of its box.
		currentTitleDir = " ";
		currentTitleDirLoop = gLogic.gCanvas.bg.getFontHeight();

		currentTitleState = 0;
		currentTitleStateLoop = 0;

		// Stops any fling from the old page so its momentum does not scroll the new one.
		interfaceInertia.clear((byte) 0);

		switch (title) {
		case 0:
			setChoiceCjInfo();
			break;
		case 1:
			setToChoiceWeaponInfo(false);
			break;
		case 2:
			setToChoiceJnInfo();
			break;
		case 3:
			setChoiceSpInfo();
			break;
		case 5:
			setCurrentRwPageToOrder(currentChoiceMissionPageIndex);
			break;
		case 6:
			setZCMissionInfo();
			break;
		case 7:
			// Needs currentChoiceWeapons and a valid currentChoiceWeaponIndex, which the weapon
			// page sets up before it switches here.
			setDzWeaponInfo(this.isInDaoChoice, currentChoiceWeapons[currentChoiceWeaponIndex]);
			break;
		case 8:
			// The shop page keeps its own state; this only tells it to open, passing the current
			// game state.
			gLogic.smsShop.setToSmsShop(true, gLogic.gameState);
			break;
		default:
			break;
		}
	}

	/**
	 * Input is allowed only when the bars and the page have both finished sliding.
	 */
	protected boolean isCanControl() {
		return uiTitleRunState == 0
				&& uiTitleMessageRunState == 0;
	}
  /**
   * Loads one group of images per state, each only if it is still null, so repeated calls cost
   * nothing. State 0 also reads the cloud size, which the cloud drawing and scrolling depend on.
   */
  protected void createImage(byte state) {
    switch (state)
    {
    case 0:
      if (backCloudImage == null) {
        backCloudImage = Util.createImage("/ui/back/cloud.png");
      }
      cloudWidth = backCloudImage.getWidth();
      cloudHeight = backCloudImage.getHeight();
      if (backUp_DownImage == null) {
        backUp_DownImage = Util.createImage("/ui/back/up_down.png");
      }
      if (backHomeNameImage == null) {
        backHomeNameImage = Util.createImage("/ui/back/homeN.png");
      }
      break;
    case 1:
      if (backBottonImage == null)
        backBottonImage = Util.createImages("/ui/back/titleBotton", 6);
      if (back_TitleWordImage == null)
        back_TitleWordImage = Util.createImages("/ui/back/titleWord", 4);
      if (back_newImage == null) {
        back_newImage = Util.createImage("/ui/back/new.png");
      }
      break;
    case 2:
      if (zyNameBackImage == null) {
        zyNameBackImage = Util.createImage("/ui/zy/nameBack.png");
      }
      if (zyLeavelBackImage == null) {
        zyLeavelBackImage = Util.createImage("/ui/zy/leavelBack.png");
      }
      if (zyChangePlayerImage == null) {
        zyChangePlayerImage = Util.createImage("/ui/zy/change.png");
      }
      if (rwIconImage == null) {
        rwIconImage = Util.createImages("/ui/rw/icon", 14);
      }
      break;
    case 3:
      if (rwChoiceImage == null) {
        rwChoiceImage = Util.createImages("/ui/rw/choice", 2);
      }
      if (rwLockImage == null) {
        rwLockImage = Util.createImages("/ui/rw/lock", 2);
      }
      // Modules, frames and images of the animated marker load together; only the image field is
      // null-checked.
      if (rwListsImages == null) {
        rwListsModules = Util.readerModules(12, "/ui/rw/lists/0.mou");
        rwListsFrames = Util.readerFrames(18, "/ui/rw/lists/0.frml", 
          "/ui/rw/lists/0.frm", (byte)1);
        rwListsImages = Util.createImages("/ui/rw/lists", 1);
      }
      if (rwNextImage == null) {
        rwNextImage = Util.createImage("/ui/rw/next.png");
      }
      if (rwLineRimImage == null)
        rwLineRimImage = Util.createImage("/ui/rw/rim.png");
      break;
    case 4:
      if (weaponBackImage == null) {
        weaponBackImage = Util.createImage("/ui/weapon/weaponBack.png");
      }
      if (weaponNameBackImage == null) {
        weaponNameBackImage = Util.createImage("/ui/weapon/nameBack.png");
      }
      if (weaponSuccessBackImage == null) {
        weaponSuccessBackImage = Util.createImage("/ui/weapon/successBack.png");
      }
      if (weaponClBackImage == null) {
        weaponClBackImage = Util.createImage("/ui/weapon/clBack.png");
      }
      if (weaponSuccessKeyImage == null) {
        weaponSuccessKeyImage = Util.createImage("/ui/weapon/successKey.png");
      }
      if (weaponLockImage == null) {
        weaponLockImage = Util.createImage("/ui/weapon/lock.png");
      }
      if (weaponKeyBackImage == null) {
        weaponKeyBackImage = Util.createImage("/ui/weapon/key/keyBack.png");
      }
      if (weaponTitleImage == null) {
        weaponTitleImage = Util.createImages("/ui/weapon/title", 2);
      }
      if (weaponKeyImage == null) {
        weaponKeyImage = Util.createImages("/ui/weapon/key", 3);
      }
      if (weaponSetupImage == null) {
        weaponSetupImage = Util.createImages("/ui/weapon/setup", 2);
      }
      break;
    case 5:
      // The 39 weapon image slots load in thirds: state 5 loads 0..12, state 6 loads 13..25 and
      // state 7 loads 26..38. State 5 allocates the array, so it has to run before 6 or 7.
      if (weaponContainerImages == null) {
        weaponContainerImages = new Image[39];
      }
      for (int i = 0; i < weaponContainerImages.length / 3; i++)
        if (weaponContainerImages[i] == null) {
          weaponContainerImages[i] = Util.createImage("/actors/weapons/" + i + ".png");
        }
      break;
    case 6:
      for (int i = weaponContainerImages.length / 3; i < weaponContainerImages.length * 2 / 3; i++)
        if (weaponContainerImages[i] == null) {
          weaponContainerImages[i] = Util.createImage("/actors/weapons/" + i + ".png");
        }
      break;
    case 7:
      for (int i = weaponContainerImages.length * 2 / 3; i < weaponContainerImages.length; i++)
        if (weaponContainerImages[i] == null) {
          weaponContainerImages[i] = Util.createImage("/actors/weapons/" + i + ".png");
        }
      break;
    case 8:
      if (jnBackImage == null) {
        jnBackImage = Util.createImage("/ui/jn/back.png");
      }
      if (jnLockImage == null) {
        jnLockImage = Util.createImage("/ui/jn/lock.png");
      }
      if (jnIcoImage == null) {
        jnIcoImage = Util.createImages("/ui/jn/ico", 9);
      }
      if (jnLeavelUpImage == null) {
        jnLeavelUpImage = Util.createImage("/ui/jn/leavelUp.png");
      }
      // One image list per adornment type, sized by getAdornmentMaxNum, indexed as
      // [type][adornment].
      if (spIcoImage == null) {
        spIcoImage = new Image[gLogic.adornment.allAdornmentContainer.length][];
        for (byte i = 0; i < spIcoImage.length; i = (byte)(i + 1))
          if (spIcoImage[i] == null)
            spIcoImage[i] = Util.createImages("/ui/zb/spIco/" + i, gLogic.adornment.getAdornmentMaxNum(i));
      }
      break;
    default:
      break;
    }
  }
  /**
   * Recycles and nulls each image in a group so that a later createImage reloads it. The groups
   * are: 0 frame and tabs, 1 hero and mission images, 2 weapon images, 3 skill and adornment
   * icons.
   */
  protected void cleanImage(byte state)
  {
    switch (state)
    {
    case 0: {
      if (backCloudImage != null) {
        backCloudImage.recycle();
        backCloudImage = null;
      }
      if (backUp_DownImage != null) {
        backUp_DownImage.recycle();
        backUp_DownImage = null;
      }
      if (backHomeNameImage != null) {
        backHomeNameImage.recycle();
        backHomeNameImage = null;
      }
      byte i;
      if (backBottonImage != null) {
        for (i = 0; i < backBottonImage.length; i = (byte)(i + 1))
          if (backBottonImage[i] != null) {
            backBottonImage[i].recycle();
            backBottonImage[i] = null;
          }
        backBottonImage = null;
      }
      if (back_TitleWordImage != null) {
        for (i = 0; i < back_TitleWordImage.length; i = (byte)(i + 1))
          if (back_TitleWordImage[i] != null) {
            back_TitleWordImage[i].recycle();
            back_TitleWordImage[i] = null;
          }
        back_TitleWordImage = null;
      }
      if (back_newImage != null) {
        back_newImage.recycle();
        back_newImage = null;
      }
      break;
    }
    case 1: {
      byte i;
      if (zyChangePlayerImage != null) {
        zyChangePlayerImage.recycle();
        zyChangePlayerImage = null;
      }
      if (zyNameBackImage != null) {
        zyNameBackImage.recycle();
        zyNameBackImage = null;
      }
      if (zyLeavelBackImage != null) {
        zyLeavelBackImage.recycle();
        zyLeavelBackImage = null;
      }
      if (rwIconImage != null) {
        for (i = 0; i < rwIconImage.length; i = (byte)(i + 1))
          if (rwIconImage[i] != null) {
            rwIconImage[i].recycle();
            rwIconImage[i] = null;
          }
        rwIconImage = null;
      }
      if (rwChoiceImage != null) {
        for (i = 0; i < rwChoiceImage.length; i = (byte)(i + 1))
          if (rwChoiceImage[i] != null) {
            rwChoiceImage[i].recycle();
            rwChoiceImage[i] = null;
          }
        rwChoiceImage = null;
      }
      if (rwLockImage != null) {
        for (i = 0; i < rwLockImage.length; i = (byte)(i + 1))
          if (rwLockImage[i] != null) {
            rwLockImage[i].recycle();
            rwLockImage[i] = null;
          }
        rwLockImage = null;
      }
      // These tables are plain arrays and are only dropped; the images need an explicit recycle.
      rwListsModules = null;
      rwListsFrames = null;
      if (rwListsImages != null) {
        for (i = 0; i < rwListsImages.length; i = (byte)(i + 1))
          if (rwListsImages[i] != null) {
            rwListsImages[i].recycle();
            rwListsImages[i] = null;
          }
        rwListsImages = null;
      }
      if (rwNextImage != null) {
        rwNextImage.recycle();
        rwNextImage = null;
      }
      if (rwLineRimImage != null) {
        rwLineRimImage.recycle();
        rwLineRimImage = null;
      }
      break;
    }
    case 2: {
      if (weaponBackImage != null) {
        weaponBackImage.recycle();
        weaponBackImage = null;
      }
      if (weaponNameBackImage != null) {
        weaponNameBackImage.recycle();
        weaponNameBackImage = null;
      }
      if (weaponSuccessBackImage != null) {
        weaponSuccessBackImage.recycle();
        weaponSuccessBackImage = null;
      }
      if (weaponClBackImage != null) {
        weaponClBackImage.recycle();
        weaponClBackImage = null;
      }
      if (weaponSuccessKeyImage != null) {
        weaponSuccessKeyImage.recycle();
        weaponSuccessKeyImage = null;
      }
      if (weaponLockImage != null) {
        weaponLockImage.recycle();
        weaponLockImage = null;
      }
      if (weaponKeyBackImage != null) {
        weaponKeyBackImage.recycle();
        weaponKeyBackImage = null;
      }
      byte i;
      if (weaponTitleImage != null) {
        for (i = 0; i < weaponTitleImage.length; i = (byte)(i + 1))
          if (weaponTitleImage[i] != null) {
            weaponTitleImage[i].recycle();
            weaponTitleImage[i] = null;
          }
        weaponTitleImage = null;
      }
      if (weaponKeyImage != null) {
        for (i = 0; i < weaponKeyImage.length; i = (byte)(i + 1))
          if (weaponKeyImage[i] != null) {
            weaponKeyImage[i].recycle();
            weaponKeyImage[i] = null;
          }
        weaponKeyImage = null;
      }
      if (weaponSetupImage != null) {
        for (i = 0; i < weaponSetupImage.length; i = (byte)(i + 1))
          if (weaponSetupImage[i] != null) {
            weaponSetupImage[i].recycle();
            weaponSetupImage[i] = null;
          }
        weaponSetupImage = null;
      }
      if (weaponContainerImages != null) {
        for (i = 0; i < weaponContainerImages.length; i = (byte)(i + 1))
          if (weaponContainerImages[i] != null) {
            weaponContainerImages[i].recycle();
            weaponContainerImages[i] = null;
          }
        weaponContainerImages = null;
      }
      break;
    }
    case 3: {
      byte i;
      byte j;
      if (jnBackImage != null) {
        jnBackImage.recycle();
        jnBackImage = null;
      }
      if (jnLockImage != null) {
        jnLockImage.recycle();
        jnLockImage = null;
      }
      if (jnIcoImage != null) {
        for (i = 0; i < jnIcoImage.length; i = (byte)(i + 1))
          if (jnIcoImage[i] != null) {
            jnIcoImage[i].recycle();
            jnIcoImage[i] = null;
          }
        jnIcoImage = null;
      }
      if (jnLeavelUpImage != null) {
        jnLeavelUpImage.recycle();
        jnLeavelUpImage = null;
      }
      if (spIcoImage != null) {
        for (i = 0; i < spIcoImage.length; i = (byte)(i + 1))
          if (spIcoImage[i] != null) {
            for (j = 0; j < spIcoImage[i].length; j = (byte)(j + 1))
              if (spIcoImage[i][j] != null) {
                spIcoImage[i][j].recycle();
                spIcoImage[i][j] = null;
              }
            spIcoImage[i] = null;
          }
        spIcoImage = null;
      }
      break;
    }
    }
  }

  /**
   * Shared bar and tab taps are checked first. If they switch the page, the old page's handler
   * does not also see the tap.
   */
  protected void keyAction()
  {
    if ((!isCanControl()) || (allTitleKeyAction())) {
      return;
    }
    switch (currentTitle) {
    case 0:
      uiTitleCJ_KeyAction();
      break;
    case 1:
      uiTitleWQ_KeyAction();
      break;
    case 7:
      uiTitleDZ_KeyAction();
      break;
    case 2:
      uiTitleJN_KeyAction();
      break;
    case 3:
      uiTitleZB_KeyAction();
      break;
    case 4:
      uiTitleZY_KeyAction();
      break;
    case 5:
      uiTitleRW_KeyAction();
      break;
    case 6:
      uiTitleZC_KeyAction();
      break;
    case 8:
      uiTitleSC_KeyAction();
      break;
    }
  }

  /**
   * Clouds move every frame. The inertia tracker is not advanced on the shop page, which scrolls
   * itself. Page logic runs only when input is allowed, and the slide step runs last so that an
   * exit is processed after this frame's page work.
   */
  protected void upDate()
  {
    backCloupUpDate();
    if ((interfaceInertia != null) && (currentTitle != 8)) {
      interfaceInertia.upDate();
    }
    if (isCanControl()) {
      switch (currentTitle) {
      case 0:
        uiTitleCJ_Update();
        break;
      case 1:
        uiTitleWQ_Update();
        break;
      case 7:
        uiTitleDZ_Update();
        break;
      case 2:
        uiTitleJN_Update();
        break;
      case 3:
        uiTitleZB_Update();
        break;
      case 4:
        uiTitleZY_Update();
        break;
      case 5:
        uiTitleRW_Update();
        break;
      case 6:
        uiTitleZC_Update();
        break;
      case 8:
        uiTitleSC_Update();
        break;
      }
    }
    uiMoveUpdate();
  }
  /**
   * Order sets the layering: background, then the page, then the two bars over it, so pages may
   * draw under the bar areas.
   */
  protected void paint(Graphics g) {
    drawBackScreen(g);
    drawTitleMessage(g);
    drawTitleUp(g);
    drawTitleDown(g);
  }

  private void drawBackScreen(Graphics g)
  {
    g.setColor(2960685);
    g.fillRect(0, 0, 800, 480);

    drawBackCloud(g);

    // Dims the whole screen with a translucent layer at alpha 50 after the clouds are drawn.
    gLogic.gCanvas.drawArgb(g, 2631720, 50, 0, 0, 800, 480);
  }

  private void drawBackCloud(Graphics g) {
    drawIndexBackCloud(g, (byte)0, 0, false);
    drawIndexBackCloud(g, (byte)1, 480 - cloudHeight, true);
  }

  /**
   * Draws one tile left of the offset, then 800 / cloudWidth + 1 tiles to the right, which always
   * spans the screen. With a 300-pixel cloud that is three tiles at offsets 0, 300 and 600, plus
   * one at -300.
   */
  private void drawIndexBackCloud(Graphics g, byte index, int y, boolean trans) {
    g.drawImage(backCloudImage, trans ? 1 : 0, 
      cloudX[index] - cloudWidth, y, 20);
    for (byte i = 0; i < 800 / cloudWidth + 1; i = (byte)(i + 1))
      g.drawImage(backCloudImage, trans ? 1 : 0, 
        cloudX[index] + cloudWidth * i, y, 20);
  }

  /**
   * Once an offset passes one tile width it drops back to 0. The tiles repeat, so the jump is
   * invisible.
   */
  private void backCloupUpDate()
  {
    for (byte i = 0; i < cloudX.length; i = (byte)(i + 1)) {
      cloudX[i] += cloundStep[i];
      if (cloudX[i] - cloudWidth > 0)
        cloudX[i] = 0;
    }
  }

  /**
   * Advances both slide animations one step and acts when both are fully out. Opening takes four
   * 16-pixel steps (-64, -48, -32, -16, 0) and then one frame that pins the bars and sets state 0.
   */
  private void uiMoveUpdate()
  {
    if (uiTitleRunState == 0) {
      uiTitleUpY = 0;
      uiTitleDownY = 416;
    } else if (uiTitleRunState == 1) {
      // Keeps moving until the top bar is at 0 and the bottom bar's top edge is at 416, so that
      // its bottom sits exactly at 480.
      if ((uiTitleUpY < 0) || (uiTitleDownY + 64 > 480)) {
        uiTitleUpY += 16;
        uiTitleDownY -= 16;
      } else {
        uiTitleUpY = 0;
        uiTitleDownY = 416;
        uiTitleRunState = 0;
      }
    } else if (uiTitleRunState == 2)
      if ((uiTitleUpY + 64 > 0) || (uiTitleDownY < 480)) {
        uiTitleUpY -= 16;
        uiTitleDownY += 16;
      } else {
        uiTitleUpY = -64;
        uiTitleDownY = 480;
        uiTitleRunState = 3;
      }
    if (uiTitleMessageRunState == 0) {
      uiTitleMessageX = 0;
    } else if (uiTitleMessageRunState == 1) {
      // The page moves -800, -600, -400, -200, 0; the frame that reaches 0 or beyond pins it and
      // allows input.
      if (uiTitleMessageX >= 0) {
        uiTitleMessageX = 0;
        uiTitleMessageRunState = 0;
      } else {
        uiTitleMessageX += 200;
      }
    } else if (uiTitleMessageRunState == 2) {
      if (uiTitleMessageX + 800 <= 0) {
        uiTitleMessageX = -800;
        uiTitleMessageRunState = 3;
      } else {
        uiTitleMessageX -= 200;
      }
    }
    // Only exit() sets both states to 2, so this block runs only after a requested exit has
    // finished sliding.
    if ((uiTitleRunState == 3) && (uiTitleMessageRunState == 3))
      if (isReturnToFight) {
        // During tutorial phase 1, sets geniuses 0 to 6 to state 1, loads the equipped weapons
        // with the F hand leading, and starts script 1 instead of loading a fight.
        if (gLogic.teach.teachPhase == 1) {
          for (byte i = 0; i < 7; i = (byte)(i + 1)) {
            gLogic.geniusData.allGeniusState[i] = 1;
          }
          gLogic.currentUseingPlayer2 = false;
          gLogic.fightPlayerWeaponInfo[0] = gLogic.weaponData.currentFWeapon;
          gLogic.fightPlayerWeaponInfo[1] = gLogic.weaponData.currentDWeapon;
          gLogic.fightPlayerWeaponInfo[3] = 0;
          gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];
          gLogic.goToGameScript((byte)1);
          return;
        }if ((gLogic.teach.teachState[6] == 0) && 
          (gLogic.currentMission == 8) && 
          (gLogic.missionData.allMissionsState[gLogic.currentMission] != 2) && 
          (gLogic.player2State == 0)) {
          gLogic.currentUseingPlayer2 = true;
          gLogic.fightPlayerWeaponInfo[0] = 14;
          gLogic.fightPlayerWeaponInfo[1] = 23;
          gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
          gLogic.fightPlayerWeaponInfo[3] = 1;
        }

        gLogic.goToGameLoading(LOAD_TO_GAME);
      }
      else
        gLogic.changeGameState(returnGameState);
  }

  /**
   * The currency readouts sit 125 pixels left of the top-right shop button and move with the top
   * bar.
   */
  private void drawTitleUp(Graphics g)
  {
    g.drawImage(backUp_DownImage, 0, uiTitleUpY, 20);
    g.drawImage(backHomeNameImage, 400, uiTitleUpY + 29, 3);
    drawBackBotton(g);
    g.drawImage(backBottonImage[3], backBottonAddTouchArea[0], backBottonAddTouchArea[1] + uiTitleUpY, 20);

    g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], backBottonAddTouchArea[0] - 125, 
      uiTitleUpY + 15, 3);
    // Display is capped at 99999999 so the number fits its space; the stored value is not changed.
    gLogic.gCanvas.drawInterfaceNums(g, (byte)0, gLogic.item.currentMoney > 99999999 ? 99999999 : gLogic.item.currentMoney, 
      backBottonAddTouchArea[0] - 125 + 17, uiTitleUpY + 15, 6);

    g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1], backBottonAddTouchArea[0] - 125, 
      uiTitleUpY + 42, 3);
    gLogic.gCanvas.drawInterfaceNums(g, (byte)0, gLogic.item.currentDiamond > 99999999 ? 99999999 : gLogic.item.currentDiamond, 
      backBottonAddTouchArea[0] - 125 + 17, uiTitleUpY + 42, 6); 
  }

  private void drawBackBotton(Graphics g) {
    g.drawImage(backBottonImage[4], backBottonBackDrawArea[0], backBottonBackDrawArea[1] + uiTitleUpY, 20);
  }

  private void drawTitleDown(Graphics g)
  {
    g.drawImage(backUp_DownImage, 1, 0, uiTitleDownY, 20);
    g.drawImage(backBottonImage[2], 0, uiTitleDownY + 64, 36);
    g.drawImage(backBottonImage[5], 800, uiTitleDownY + 64, 40);
    // Bar image 1 replaces image 0 at the right end while a mission page (title 5 or 6) is open.
    g.drawImage(backBottonImage[(currentTitle == 6) || (currentTitle == 5) ? 1 : 0], 775, uiTitleDownY + 64, 40);

    drawAllChoiceTitle(g);
  }
  /**
   * Tab top: the bar's top edge, plus 6, plus (58 - 47) / 2 = 5, so 427 when the bar is resting.
   */
  private int getAllChoiceTitlePY()
  {
    return uiTitleDownY + 6 + (58 - choiceTitleWordH) / 2;
  }

  /**
   * Spreads the tabs evenly between 160 and 608. With four 83-pixel tabs the gap is (448 - 332) /
   * 3 = 38, so tabs start at x = 160, 281, 402 and 523.
   */
  private int getAllChoiceTitleJGX() {
    return (drawAllTitlePX2 - drawAllTitlePX1 - currentChoiceTitles.length * choiceTitleWordW) / (currentChoiceTitles.length - 1);
  }
	/**
	 * The active tab is drawn at 1.2 scale; the hit test in allTitleKeyAction still uses the 1.0
	 * size.
	 */
	private void drawAllChoiceTitle(Graphics g){//绘制标题选项，在所有标题中
		drawAllTitlePY=getAllChoiceTitlePY();
		drawAllTitleJGX=getAllChoiceTitleJGX();
		for (byte i = 0; i < currentChoiceTitles.length; i++) {
			Image back_tempImage=back_TitleWordImage[currentChoiceTitles[i]];
			int tempPX = drawAllTitlePX1 + (choiceTitleWordW + drawAllTitleJGX) * i + choiceTitleWordW / 2;
			int tempPY = drawAllTitlePY + choiceTitleWordH / 2;
			g.drawImage(back_tempImage, tempPX, tempPY, 3, currentChoiceTitles[i]==currentTitle?1.2F:1.0F, 0.0F);
			drawChoiceTitleNew(g, currentChoiceTitles[i], drawAllTitlePX1+ (choiceTitleWordW + drawAllTitleJGX) * i+ choiceTitleWordW / 2, uiTitleDownY);
		}
	}
	/**
	 * Shows a blinking badge on an inactive tab when it has something to act on: a claimable
	 * achievement (title 0), a weapon that can be forged or unlocked (title 1), or a skill that
	 * can level (title 2). Other titles never get the badge.
	 */
	private void drawChoiceTitleNew(Graphics g,byte currentTitleType,int centerX,int centerY){//绘制标题右上角的new标志
		tempDrawNewWord=false;
		if (currentTitle!=currentTitleType) {
			switch (currentTitleType) {
			case 0://功勋
				for (short i = 0; i < gLogic.praise.allPraisesState.length; i++) {
					if (gLogic.praise.allPraisesState[i]==1) {
						tempDrawNewWord=true;
						break;
					}
				}
				break;
			case 1://武器
				tempDrawNewWord=getHaveWeaponNewBuild();
				break;
			case 2://技能
				for (byte i = 0; i < gLogic.geniusData.allGeniusState.length; i++) {
					if (gLogic.geniusData.getCurrentGeniusCanLeavel(i)) {
						tempDrawNewWord=true;
						break;
					}
				}
				break;
		    }
		}
		if (tempDrawNewWord) {
			// AlphaAction holds percentages indexed by the frame counter, scaled here to 0..255.
			// Alpha is reset to 255 afterwards so that later drawing is opaque.
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			g.drawImage(back_newImage, centerX, centerY, 3);
			g.setAlpha(255);
		}
	}
	/**
	 * True when any weapon of either hand has state 1, or has state 0 and the player level has
	 * reached its unlock level.
	 */
	private boolean getHaveWeaponNewBuild(){//获取是否有武器可以新建造
		for (byte i = 0; i < gLogic.weaponData.allDWeaponsState.length; i++) {
			if (gLogic.weaponData.allDWeaponsState[i]==1) {
				return true;
			}else if (gLogic.weaponData.allDWeaponsState[i]==0) {
				if (gLogic.playerInfo[0]>=gLogic.weaponData.getWeaponOpenPlayerLeavel(i, true)) {
					return true;
				}
			}
		}
		for (byte i = 0; i < gLogic.weaponData.allFWeaponsState.length; i++) {
			if (gLogic.weaponData.allFWeaponsState[i]==1) {
				return true;
			}else if (gLogic.weaponData.allFWeaponsState[i]==0) {
				if (gLogic.playerInfo[0]>=gLogic.weaponData.getWeaponOpenPlayerLeavel(i, false)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Handles the taps that every page shares, but only in sub-state 0, so cue messages are not
	 * interrupted. Order: back, top-right shop, bottom-left shop, fight, then the tab row. It
	 * returns true when it switched the page, so the page handler is skipped.
	 */
	protected  boolean allTitleKeyAction(){//所有标题界面共有的键盘操作
		if (currentTitleState==0) {
			if (AllControl.IsTouchDown(backBottonBackTouchArea)) {
				gLogic.playSound((byte)38);
				// Back goes to a parent page: title 4 leaves the hub, the mission detail returns
				// to the chapter list, forging returns to the weapon list, the shop returns only
				// if it allows this, and all other titles go to title 4.
				if (currentTitle==4) {
					exit(false);
					return true;
				}else if (currentTitle==6) {
					changeTitle((byte)5);
					return true;
				}else if (currentTitle==7) {//返回武器选择
					changeTitle((byte)1);
					// changeTitle(1) builds the F-hand list; this call replaces it with the forged
					// weapon's hand and centres that weapon.
					setToChoiceWeaponInfo(dzIsInDao,dzWeaponName);
					return true;
				}else if (currentTitle==8) {
					// If the shop declines, the tap falls through and returns false, so the shop's
					// own handler receives it.
					if (gLogic.smsShop.cankeyBackBotton()) {
						changeTitle((byte)4);
						return true;
					}
				}else {
					changeTitle((byte)4);
					return true;
				}
			}else if (AllControl.IsTouchDown(backBottonAddTouchArea)) {
				if (currentTitle!=8) {
					gLogic.playSound((byte)37);
					changeTitle((byte)8);
					return true;
				}
			}else if (AllControl.IsTouchDown(backBottonShopTouchArea)) {
				if (currentTitle!=8) {
					gLogic.playSound((byte)37);
					changeTitle((byte)8);
					return true;
				}
			}else if (AllControl.IsTouchDown(backBottonFightTochArea)) {
				// On titles 5 and 6 the fight area is not consumed here; those pages use it to
				// enter a mission.
				if (currentTitle!=5&&currentTitle!=6) {
					gLogic.playSound((byte)37);
					changeTitle((byte)5);
					return true;
				}
			}else if (AllControl.IsTouchDown()) {
				drawAllTitlePY=getAllChoiceTitlePY();
				drawAllTitleJGX=getAllChoiceTitleJGX();
				for (byte i = 0; i < currentChoiceTitles.length; i++) {
					// Same tab layout as drawAllChoiceTitle, recomputed so a tap matches what was
					// painted.
					touchCheckArea[0]=drawAllTitlePX1 + (choiceTitleWordW + drawAllTitleJGX) * i;
					touchCheckArea[1]=drawAllTitlePY;
					touchCheckArea[2]=choiceTitleWordW;
					touchCheckArea[3]=choiceTitleWordH;
					if (AllControl.IsTouchDown(touchCheckArea)) {
						if (currentTitle!=currentChoiceTitles[i]) {
							gLogic.playSound((byte)37);
							changeTitle(currentChoiceTitles[i]);
							return true;
						}
					}
				}
			}
			
		}
		return false;
	}
	/**
	 * Gives the unscaled rectangle of a tab for tutorial highlighting. If the title is not in the
	 * tab row, the rectangle stays all zeros.
	 */
	protected int[] getChoiceTitlePosition(byte teachTitle){//获取当前选择所在标题的矩形位置，返回值为矩形
		int[] tempTeachTouchArea=new int[4];
		for (byte i = 0; i < currentChoiceTitles.length; i++) {
			if (currentChoiceTitles[i]==teachTitle) {
				tempTeachTouchArea[0]=drawAllTitlePX1 + (choiceTitleWordW + getAllChoiceTitleJGX()) * i;
				tempTeachTouchArea[1]=getAllChoiceTitlePY();
				tempTeachTouchArea[2]=choiceTitleWordW;
				tempTeachTouchArea[3]=choiceTitleWordH;
				break;
			}
		}
		return tempTeachTouchArea;
	}
	private void drawTitleMessage(Graphics g){//按当前标题绘制对应界面
		switch (currentTitle) {
		case 0:
			uiTitleCJ_Paint(g);
			break;
		case 1:
			uiTitleWQ_Paint(g);
			break;
		case 2:
			uiTitleJN_Paint(g);
			break;
		case 3:
			uiTitleZB_Paint(g);
			break;
		case 4:
			uiTitleZY_Paint(g);
			break;
		case 5:
			uiTitleRW_Paint(g);
			break;
		case 6:
			uiTitleZC_Paint(g);
			break;
		case 7:
			uiTitleDZ_Paint(g);
			break;
		case 8:
			uiTitleSC_Paint(g);
			break;

		default:
			break;
		}
	}
	/**
	 * Scrolls so the first claimable achievement sits near the middle of the list, clamped to the
	 * list's ends. For example, with 10 rows and row 8 first, the target offset is 200 - (69 +
	 * 704) = -573; the list's bottom would then end at 369, above 411, so the offset is clamped to
	 * 411 - 69 - 792 - 81 = -531.
	 */
	private void setChoiceCjInfo() {
		cjShowPaintY=0;
		for (short i = 0; i < gLogic.praise.allPraisesState.length; i++) {
			if (gLogic.praise.allPraisesState[i]==1) {
				cjShowPaintY=getUICJ_PaintInY(i, getUICJ_MidAreaPaintY());
				if (cjShowPaintY>0) {
					cjShowPaintY=0;
				}else if (cjShowPaintY+cjMessageYS+(gLogic.praise.allPraisesState.length-1)*88+81<cjMessageYE) {
					cjShowPaintY=cjMessageYE-cjMessageYS-(gLogic.praise.allPraisesState.length-1)*88-81;
				}
				break;
			}
		}
	}
	/**
	 * A drag starts the fling. A tap plays a sound and, if no fling was running, acts on the
	 * button under it; either way it clears the inertia, so a tap during a fling only stops it.
	 * Row states: 0 locked, 1 claimable, anything else already claimed.
	 */
	private void uiTitleCJ_KeyAction() {
		switch (currentTitleState) {
		case 0:
			if (Control.isDraggeding()) {
				interfaceInertia.open((byte)0);
			}else if (Control.IsTouchDown()) {
				gLogic.playSound((byte)37);
				if (!interfaceInertia.isRun((byte)0)) {
					byte tempIndex=getChoiceCJIndex();
					if (tempIndex>=0) {
						if (gLogic.praise.allPraisesState[tempIndex]==0) {
							currentTitleState=1;
							currentTitleStateLoop=0;
						}else if (gLogic.praise.allPraisesState[tempIndex]==1) {
							// Claiming adds both rewards and marks the row as 2, so it cannot be
							// claimed twice.
							gLogic.item.currentMoney+=gLogic.praise.getPraiseJLMoney(tempIndex);
							gLogic.item.currentDiamond+=gLogic.praise.getPraiseJLDiamond(tempIndex);
							gLogic.praise.allPraisesState[tempIndex]=2;
							currentTitleState=3;
							currentTitleStateLoop=0;
						}else {
							currentTitleState=2;
							currentTitleStateLoop=0;
						}
					}
				}
				interfaceInertia.clear((byte)0);
			}
			break;
		case 1://未开启
		case 2://已经领取过
		case 3://领取成功
			// The cue ignores taps for 5 frames so that the tap which opened it does not close it
			// at once.
			if (currentTitleStateLoop>=5) {
				if (AllControl.IsTouchDown()) {
					gLogic.playSound((byte)38);
					currentTitleState=0;
					currentTitleStateLoop=0;
				}
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Hit-tests the button of each row: a 96 by 64 rectangle centred 610 pixels right of the row's
	 * left edge and 42 down. Only taps inside the visible band between cjMessageYS and cjMessageYE
	 * count, so rows scrolled under the bars cannot be hit.
	 */
	private byte getChoiceCJIndex(){
		if (Control.IsTouchDown()) {
			if (Control.getTouchDownY()>=cjMessageYS&&Control.getTouchDownY()<=cjMessageYE) {
				for (byte i = 0; i < gLogic.praise.allPraisesState.length; i++) {
					touchCheckArea[0]=uiTitleMessageX+cjPaintX+610-48;
					touchCheckArea[1]=getUICJ_PaintY(i)+42-32;
					touchCheckArea[2]=96;
					touchCheckArea[3]=64;
					if (Control.IsTouchDown(touchCheckArea)) {
						return i;
					}
				}
			}
		}
		return -1;
	}
	/**
	 * While flinging, the list may overshoot either end by 20 pixels, and the fling stops when it
	 * hits that limit. Once it stops, the list springs back by 20 / 3 = 6 pixels per frame until
	 * its ends line up with the visible area again.
	 */
	private void uiTitleCJ_Update() {
		if (interfaceInertia.isRun((byte)0)) {
			cjShowPaintY+=interfaceInertia.getY((byte)0);
			if (cjShowPaintY>20) {//最顶端
				cjShowPaintY=20;
				interfaceInertia.clear((byte)0);
			}else if (cjShowPaintY+cjMessageYS+(gLogic.praise.allPraisesState.length-1)*88+81<cjMessageYE-20) {//最低端
				cjShowPaintY=cjMessageYE-20-cjMessageYS-(gLogic.praise.allPraisesState.length-1)*88-81;
				interfaceInertia.clear((byte)0);
			}
		}else {
			if (cjShowPaintY>0) {//自回到顶
				tempMoveStep=Math.abs(20)/3;
				if (tempMoveStep<=0) {
					tempMoveStep=1;
				}
				cjShowPaintY-=tempMoveStep;
				if (cjShowPaintY<0) {
					cjShowPaintY=0;
				}
			}else if (cjShowPaintY+cjMessageYS+(gLogic.praise.allPraisesState.length-1)*88+81<cjMessageYE) {//自回到底
				tempMoveStep=Math.abs(20)/3;
				if (tempMoveStep<=0) {
					tempMoveStep=1;
				}
				cjShowPaintY+=tempMoveStep;
				if (cjShowPaintY+cjMessageYS+(gLogic.praise.allPraisesState.length-1)*88+81>cjMessageYE) {
					cjShowPaintY=cjMessageYE-cjMessageYS-(gLogic.praise.allPraisesState.length-1)*88-81;
				}
			}
		}
		// Cue states end after 25 frames unless a tap ends them sooner.
		switch (currentTitleState) {
		case 1://未开启！
		case 2://已经领取过！
		case 3://成就奖励领取成功！
			if (currentTitleStateLoop<25) {
				currentTitleStateLoop++;
			}else {
				currentTitleState=0;
				currentTitleStateLoop=0;
			}
			break;

		default:
			break;
		}
	}
	private int getUICJ_PaintY(short index){
		return cjShowPaintY+cjMessageYS+index*88;
	}
	/**
	 * Middle of the list area: 69 + (411 - 69) / 2 - 40 = 200, the target top for a highlighted
	 * row.
	 */
	private int getUICJ_MidAreaPaintY(){
		return cjMessageYS+(cjMessageYE-cjMessageYS)/2-40;
	}
	/**
	 * Offset that puts row index's top at paintY. For example, row 3 at y = 200 gives 200 - (69 +
	 * 264) = -133.
	 */
	protected int getUICJ_PaintInY(short index,int paintY){//获取处于该等级能慢慢显示在指定y的一个绘制起始坐标
		return paintY-(cjMessageYS+index*88);
	}
	/**
	 * Clips to the area between the bars and skips rows that are fully outside it. The clip moves
	 * with the sliding page.
	 */
	private void uiTitleCJ_Paint(Graphics g){
		g.setClip(uiTitleMessageX, 64, 800, 352);
		for (short i = 0; i < gLogic.praise.allPraisesState.length; i++) {
			int tempPaintY=getUICJ_PaintY(i);
			if (tempPaintY<=416&&tempPaintY+81>=64) {//只绘制在范围内的
				drawOnCj(g,(byte)i,uiTitleMessageX+cjPaintX,tempPaintY);
			}
			
		}
		g.setClip(0, 0, 800, 480);
	}
	/**
	 * Draws one row: background, level icon or lock, name and description, coin and diamond
	 * rewards, and a button that depends on state, blinking with the badge when claimable. The
	 * active cue message is also drawn from here.
	 */
	private void drawOnCj(Graphics g,byte index,int canvasX,int canvasY){
		g.drawImage(gLogic.gCanvas.praiseBackImage[0],canvasX,canvasY,20);
		if (gLogic.praise.allPraisesState[index]!=0) {
			g.drawImage(gLogic.gCanvas.praiseLeavelIcoImage[gLogic.praise.getPraiseLeavel(index)],canvasX,canvasY,20);
		}else {
			g.drawImage(jnLockImage,canvasX,canvasY,20);
		}
		g.setFontSize(22);
		gLogic.gCanvas.drawString(g, gLogic.praise.getPraiseNameStr(index), canvasX+120, canvasY+15, 20, 6579043, 16777215, 100, true);
		int tempFontHeight=g.getFontHeight();
		g.setFontSize(16);
		gLogic.gCanvas.drawString(g, gLogic.praise.getPraiseDir(index), canvasX+120, canvasY+15+tempFontHeight+5, 20, 6579043, 16777215, 100, true);
		g.setFontSize(20);
		g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0],canvasX+435, canvasY+25, 3);
		gLogic.gCanvas.drawInterfaceNums(g, (byte)0,  gLogic.praise.getPraiseJLMoney(index), canvasX+455, canvasY+25, 6);
		g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1],canvasX+435, canvasY+58, 3);
		gLogic.gCanvas.drawInterfaceNums(g, (byte)0,  gLogic.praise.getPraiseJLDiamond(index), canvasX+455, canvasY+58, 6);
		if (gLogic.praise.allPraisesState[index]==0) {
			g.drawImage(gLogic.gCanvas.praiseBottonImage[0],canvasX+610, canvasY+42, 3);
		}else if (gLogic.praise.allPraisesState[index]==1) {
			g.drawImage(gLogic.gCanvas.praiseBottonImage[1],canvasX+610, canvasY+42, 3);
			g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
			g.drawImage(back_newImage,canvasX+610, canvasY+42-32, 3);
			g.setAlpha(255);
		}else {
			g.drawImage(gLogic.gCanvas.cueBottonImage[0],canvasX+610, canvasY+42, 3);
		}
		if (currentTitleState!=0) {
			switch (currentTitleState) {
			case 1:
				gLogic.gCanvas.drawCueString(g, "未开启！",(byte)-1, (byte)-1, false);
				break;
			case 2:
				gLogic.gCanvas.drawCueString(g, "已经领取过！",(byte)-1, (byte)-1, false);
				break;
			case 3:
				gLogic.gCanvas.drawCueString(g, "成就奖励领取成功！",(byte)-1, (byte)-1, false);
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Builds the list for the chosen hand and centres the weapon equipped in that hand. If the
	 * equipped id is not in the list, it falls back to index 0.
	 */
	private void setToChoiceWeaponInfo(boolean isInDao){
		if (isInDao) {
			currentChoiceWeapons=null;
			currentChoiceWeapons=new byte[gLogic.weaponData.allChoiceDWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceDWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceDWeapons.length);
		}else {
			currentChoiceWeapons=null;
			currentChoiceWeapons=new byte[gLogic.weaponData.allChoiceFWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceFWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceFWeapons.length);
		}
		isInDaoChoice=isInDao;
		currentChoiceWeaponIndex=0;
		if (isInDaoChoice) {
			tempWN=gLogic.weaponData.currentDWeapon;
		}else {
			tempWN=gLogic.weaponData.currentFWeapon;
		}
		for (byte i = 0; i < currentChoiceWeapons.length; i++) {
			if (currentChoiceWeapons[i]==tempWN) {
				currentChoiceWeaponIndex=i;
				break;
			}
		}
		setCurrentChoiceWeaponToOrder(currentChoiceWeaponIndex);
	}
	/**
	 * Same as above, but centres the given weapon id instead of the equipped one, falling back to
	 * index 0 when the id is not in the list.
	 */
	private void setToChoiceWeaponInfo(boolean isInDao,byte currentChoice){
		if (isInDao) {
			currentChoiceWeapons=null;
			currentChoiceWeapons=new byte[gLogic.weaponData.allChoiceDWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceDWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceDWeapons.length);
		}else {
			currentChoiceWeapons=null;
			currentChoiceWeapons=new byte[gLogic.weaponData.allChoiceFWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceFWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceFWeapons.length);
		}
		isInDaoChoice=isInDao;
		currentChoiceWeaponIndex=0;
		for (byte i = 0; i < currentChoiceWeapons.length; i++) {
			if (currentChoiceWeapons[i]==currentChoice) {
				currentChoiceWeaponIndex=i;
				break;
			}
		}
		setCurrentChoiceWeaponToOrder(currentChoiceWeaponIndex);
	}
	/**
	 * In state 0 a drag flings the row when it has more than one card. A tap tries in order: the
	 * other hand's tab, the card on the left, the card on the right, then the centred card's own
	 * action. The neighbour moves and the card action need a settled row, because the index is -1
	 * while it moves.
	 */
	private void uiTitleWQ_KeyAction() {
		switch (currentTitleState) {
		case 0:
			if (currentChoiceWeapons!=null&&currentChoiceWeapons.length>0) {//触屏操作
				if (Control.isDraggeding()&&currentChoiceWeapons.length>1) {
					interfaceInertia.open((byte)0);
				}else if (Control.IsTouchDown()) {
					currentNextWQLoop=0;
					// Each tab switches only from the other hand, so tapping the tab already shown
					// does nothing.
					if (Control.IsTouchDown(new int[]{ wqShowTitleX1-wqTitleW/2, wqShowTitlePaintY-wqTitleH/2, wqTitleW, wqTitleH})&&isInDaoChoice) {
						gLogic.playSound((byte)37);
						setToChoiceWeaponInfo((boolean)!isInDaoChoice);
					}else if (Control.IsTouchDown(new int[]{ wqShowTitleX2-wqTitleW/2, wqShowTitlePaintY-wqTitleH/2, wqTitleW, wqTitleH})&&!isInDaoChoice) {
						gLogic.playSound((byte)37);
						setToChoiceWeaponInfo((boolean)!isInDaoChoice);
					}else if (currentChoiceWeaponIndex>=0&&currentChoiceWeaponIndex-1>=0&&AllControl.IsTouchDown(new int[]{getCurrentChoiceWeaponDrawX((byte)(currentChoiceWeaponIndex-1)), wqChoicePaintY, 288, 173})) {
						gLogic.playSound((byte)37);
						//左移一格，循环总数为3
						currentNextWQLoop=-3;
					}else if (currentChoiceWeaponIndex>=0&&currentChoiceWeaponIndex+1<currentChoiceWeapons.length&&AllControl.IsTouchDown(new int[]{getCurrentChoiceWeaponDrawX((byte)(currentChoiceWeaponIndex+1)), wqChoicePaintY, 288, 173})) {
						gLogic.playSound((byte)37);
						//右移一格，循环总数为3
						currentNextWQLoop=3;
					}else if (currentChoiceWeaponIndex>=0) {
						gLogic.playSound((byte)37);
						choiceWeaponGoTo(currentChoiceWeaponIndex);
					}
					if (currentChoiceWeapons.length>1) {
						interfaceInertia.clear((byte)0);
					}
				}
			}
			break;
		case 1:
		case 2:
		case 4:
			if (currentTitleStateLoop>=5) {
				if (AllControl.IsTouchDown()) {
					gLogic.playSound((byte)38);
					currentTitleState=0;
					currentTitleStateLoop=0;
				}
			}
			break;

		case 3:
			// State 3 (not enough diamonds) has no timer and no 5-frame guard; the next tap closes
			// it and opens paid offer 5.
			if (AllControl.IsTouchDown()) {
				gLogic.playSound((byte)37);
				currentTitleState=0;
				currentTitleStateLoop=0;
				gLogic.goToSms((byte)5,gLogic.gameState,gLogic.gameState);
			}
			break;
		default:
			break;
		}
	}
	//-------------------------------------------------------------------------
	



	private void choiceWeaponGoTo(byte index) {
		// Works out which key the centred card shows: 3 already equipped, 1 owned and not
		// equipped, 2 can be forged, -1 still locked. A tap on that key equips, opens forging or
		// shows the already-equipped cue. A tap anywhere on a locked card tries to buy the unlock
		// with diamonds.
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
			// A weapon becomes forgeable once the player level reaches its unlock level, or when
			// its state is already 1 from an earlier diamond unlock.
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

					// fightPlayerWeaponInfo holds [0] the F weapon, [1] the D weapon, [3] 1 when
					// the D hand leads and 0 when the F hand leads, and [2] a copy of the leading
					// weapon.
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
					// With the second player active the D hand always leads, whichever hand was
					// just equipped.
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
				// The price depends on the player level as well as the weapon. A successful
				// purchase sets the weapon to state 1, which makes it forgeable but not owned.
				int needDiamond = gLogic.weaponData.getWeaponBuildOnceDiamond(gLogic.playerInfo[0], tempWeaponName,
						isInDaoChoice);
				if (gLogic.item.currentDiamond >= needDiamond) {
					gLogic.item.currentDiamond -= needDiamond;
					if (gLogic.item.currentDiamond < 0) {
						gLogic.item.currentDiamond = 0;
					}
					currentTitleState = 4;
					currentTitleStateLoop = 0;	
					if (isInDaoChoice) {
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

    /**
     * Rectangle of the D-hand tab, offered to the tutorial for highlighting.
     */
    protected int[] getWeaponTitle2Position() {
		int[] tempTeachTouchArea = new int[] { wqShowTitleX2 - wqTitleW / 2 ,
				wqShowTitlePaintY - wqTitleH / 2 , wqTitleW, wqTitleH };
    	return tempTeachTouchArea;
    }

	/**
	 * Rectangle of the centred card's key button. It assumes currentChoiceWeaponIndex is not -1.
	 */
	protected int[] getWeaponChoiceDZPosition() {
		int[] tempTeachTouchArea = new int[] { getCurrentChoiceWeaponDrawX(currentChoiceWeaponIndex) + weaponKeyBackPX
				- weaponKeyBackW / 2, wqChoicePaintY + weaponKeyBackPY - weaponKeyBackH / 2, weaponKeyBackW,
				weaponKeyBackH };
		return tempTeachTouchArea;
	}


	/**
	 * With more than one card, the index is cleared every frame and set again only when a card
	 * rests exactly at the centre. The order is: fling, or a tap-driven step, then spring-back
	 * past either end, then snapping to the card that covers the most of the visible slot.
	 */
	private void uiTitleWQ_Update() {
		if (currentChoiceWeapons != null && currentChoiceWeapons.length > 1) {
			currentChoiceWeaponIndex = -1;
			if (interfaceInertia.isRun((byte) 0)) {
				currentNextWQLoop = 0;
				wqChoicePaintX += interfaceInertia.getX((byte) 0);
				if (wqChoicePaintX > 20) {
					wqChoicePaintX = 20;
					interfaceInertia.clear((byte) 0);
				} else if (wqChoicePaintX + 256 + (currentChoiceWeapons.length - 1) * 308 + 288 < 256 + 288 - 20) {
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
						wqChoicePaintX = 288 - (currentChoiceWeapons.length - 1) * 308 - 288;
					}
				} else {
					// Snapping happens only when no tap-driven move is pending, so a three-step
					// move finishes before it starts.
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
						// Collects each card that overlaps the 256..544 slot, with the width of
						// the overlap.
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
						// Picks the widest overlap. The first card wins a tie.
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
							interfacePageMidX = 256 + Math.abs(288) / 2;

							if (getCurrentChoiceWeaponDrawMinX(tempCurrentCanChoicePage) == interfacePageMidX) {
								currentChoiceWeaponIndex = tempCurrentCanChoicePage;
								currentNextWQLoop = 0;
							} else {
								// Moves 980 / 35 = 28 pixels toward the centre and jumps exactly
								// onto it when it would pass it. After a tap-driven move a card is
								// 2 pixels off (centre at 402); the 28-pixel step overshoots to
								// 374, so the row jumps to the exact position.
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
		// Cues 1, 2 and 4 close after 25 frames; cue 3 waits for a tap.
		switch (currentTitleState) {
		case 1:
		case 2:
		case 4:
			if (currentTitleStateLoop < 25) {
				currentTitleStateLoop++;
			} else {
				currentTitleState = 0;
				currentTitleStateLoop = 0;
			}
			break;
		}
	}


	/**
	 * Tab 0 (the F hand) is enlarged while the F list is shown, and tab 1 (the D hand) while the D
	 * list is shown. Name and stats appear only when a card is settled, because they need a valid
	 * index.
	 */
	private void uiTitleWQ_Paint(Graphics g) {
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

		// Translucent panel from just under the cards down to y = 413, above the bottom bar.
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
	 * Adds a hint line when the weapon is neither owned nor level-unlocked, then lays out up to
	 * six bonuses in a centred 3-by-2 grid. Each cell is as wide as four wide characters plus the
	 * text "  +99999", so names and values of that size fit.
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
			// 加成单位 decides whether a bonus value gets a percent sign; 加成名称 provides its label.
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
			// Draws each card that overlaps the screen from 0 to 800, not only the centre slot, so
			// the neighbouring cards are visible.
			if (tempX <= 256 + 288 + 256 && tempX + tempW >= 0) {
				drawOneChoiceWeapon(g, tempX, tempY, currentChoiceWeapons[i], isInDaoChoice, currentChoiceWeaponIndex == i);
			}
		}
	}

	private int getCurrentChoiceWeaponDrawX(byte index) {
		return uiTitleMessageX + wqChoicePaintX + 256 + index * 308;
	}

	/**
	 * Despite the name, returns the card's centre X, 144 pixels in from its left edge. The snap
	 * compares it with the screen centre at 400.
	 */
	private int  getCurrentChoiceWeaponDrawMinX(byte index) {
		return getCurrentChoiceWeaponDrawX(index) + 288 / 2;
	}

	/**
	 * Clears any pending step and places card index exactly at the centre slot.
	 */
	private void setCurrentChoiceWeaponToOrder(byte index) {
		currentNextWQLoop = 0;
		wqChoicePaintX = -(308 * index);
	}

	/**
	 * Draws a card: frame and weapon art, then stars and a key for owned weapons, stars, a forge
	 * key and a blinking badge for forgeable ones, or a dark mask, a lock and the two unlock costs
	 * for locked ones. keysNeedFlush makes the key blink on the centred card only.
	 */
	private void drawOneChoiceWeapon(Graphics g, int x, int y, int drawWeaponName, boolean isDao, boolean keysNeedFlush) {

		// 背景
		drawWeaponKuang(g, x, y, false);

		// 武器图片
		drawWeaponImageInKuang(g, x, y, drawWeaponName, isDao);
		// A negative id has nothing to show beyond the empty frame.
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
			// This uses the same forgeable rule as choiceWeaponGoTo, so what is drawn matches what
			// a tap will do.
			if (tempIsOpen) {// 能锻造

				// 星
				drawWeaponKuangStar(g, x, y, 0, drawWeaponName, isDao);

				// 文字
				drawWeaponKeyInKuang(g, (byte) 2, x, y, keysNeedFlush);

				// 动画
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
				g.drawImage(back_newImage, x + 144, y, 3);
				g.setAlpha(255);
			} else {// 不能锻造

				// 遮掩
				gLogic.gCanvas.drawArgb(g, 0, 70, x + 3, y + 3, 282, 167);

				// 锁头
				g.drawImage(weaponLockImage, x + 144, y + 10, 17);

				// 文字
				g.setFontSize(22);
				final int tempWordJGY = 10;
				// Places the two lines of unlock text so the second line ends 24 pixels above the
				// card bottom.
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

	/**
	 * Alpha is always reset to 255 after the frame, whether or not it blinked.
	 */
	private void drawWeaponKuang(Graphics g, int x, int y, boolean needFlush) {
		if (needFlush) {
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
		}
		g.drawImage(weaponBackImage, x, y, 20);
		g.setAlpha(255);
	}

	/**
	 * The two hand types use different source regions of the shared weapon sheet. Both are centred
	 * at (x + 142, y + 57), inside the frame's art area.
	 */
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

	/**
	 * Draws up to 10 stars in two rows of five, filled for indexes below the weapon's star count.
	 * Slots at or above getWeaponMaxNum are skipped. ztnl 1 shifts the stars right, as on the
	 * equipment page.
	 */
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

	/**
	 * Anchors the key on the card-relative centre point. Key 3 uses the canvas cue button image
	 * instead of a weapon key image.
	 */
	private void drawWeaponKeyInKuang(Graphics g, byte keyName, int x, int y, boolean needFlush) {
		if (needFlush) {
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
		}

		g.drawImage(weaponKeyBackImage, weaponKeyBackPX + x, weaponKeyBackPY + y, 3);

		g.setAlpha(255);

		if (keyName == 3) {
			g.drawImage(gLogic.gCanvas.cueBottonImage[0], weaponKeyBackPX + x, weaponKeyBackPY + y, 3);
		} else {
			g.drawImage(weaponKeyImage[keyName], weaponKeyBackPX + x, weaponKeyBackPY + y, 3);
		}
	}

	/**
	 * Same as drawWeaponKeyInKuang, but x and y are the button's top-left corner, and the icon is
	 * centred inside the button.
	 */
	private void drawCommonKey(Graphics g, byte keyName, int x, int y, boolean needFlush) {
		if (needFlush) {
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
		}
		g.drawImage(weaponKeyBackImage, x, y, 20);

		g.setAlpha(255);

		if (keyName == 3) {
			g.drawImage(gLogic.gCanvas.cueBottonImage[0], x + weaponKeyBackW / 2, y + weaponKeyBackH / 2, 3);
		} else {
			g.drawImage(weaponKeyImage[keyName], x + weaponKeyBackW / 2, y + weaponKeyBackH / 2, 3);
		}
	}

	/**
	 * Captures what forging this weapon needs: coin cost floored at 0, base chance clamped to
	 * 0..100, the per-boost diamond price (0 when no boost can help), and up to two materials with
	 * their counts. It also resets the boost count.
	 */
	private void setDzWeaponInfo(boolean isInDao, byte weaponName) {
		dzIsInDao = isInDao;
		dzWeaponName = weaponName;

		dzNeedMoney = gLogic.weaponData.getWeaponBuildNeedMoney(dzWeaponName, dzIsInDao);

		if (dzNeedMoney < 0) {
			dzNeedMoney = 0;
		}

		dzInitSuccessRandom = gLogic.weaponData.getWeaponBuildRandomNum(dzWeaponName, dzIsInDao);
		if (dzInitSuccessRandom > 100) {
			dzInitSuccessRandom = 100;
		} else if (dzInitSuccessRandom < 0) {
			dzInitSuccessRandom = 0;
		}

		// 检查初始随机数，是否需要买钻石
		if (dzInitSuccessRandom >= 100) {
			dzOnceTimeDiamond = 0;
		} else {

			// This overload takes the weapon first, while choiceWeaponGoTo calls one that starts
			// with the player level.
			dzOnceTimeDiamond = gLogic.weaponData.getWeaponBuildOnceDiamond(dzWeaponName, dzIsInDao);
		}

		// 锻造需要材料
		dzItem1Name = gLogic.weaponData.getWeaponBuildItem1Name(dzWeaponName, dzIsInDao);
		// A negative material id means the slot needs nothing, so its count is forced to 0 and the
		// checks skip it.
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
	 * In state 0 a tap on the boost button buys one +10% boost, or shows cue 1 when diamonds are
	 * short, and does nothing once the chance reaches 100. A tap on the forge button checks coins,
	 * then each material, pays everything, and rolls for success.
	 */
	private void uiTitleDZ_KeyAction() {
		switch (currentTitleState) {
			case 0:// 正常显示的时候
				if (AllControl.IsTouchDown(wqDZ_addDiamondTouchArea)) {
					gLogic.playSound((byte) 37);
					// Example: base 60 and two boosts give 60 + 10 * 2 = 80%, so four more boosts
					// would be allowed before the button stops working.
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
					// Coins are checked before materials, so cue 2 takes priority over cue 5 when
					// both are short.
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
						// Payment happens before the roll, so a failed attempt still costs the
						// coins and materials. The boosts stay in effect.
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
								// Success sets the weapon to state 2 (owned). Failure changes no
								// weapon state.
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
				// These shortage cues have no 5-frame guard. The next tap closes them and opens
				// the matching paid offer: 18 for coins, 5 for diamonds, 7 for materials.
				if (AllControl.IsTouchDown()) {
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
				// After success the hub returns to the weapon list for the forged weapon's hand,
				// centred on it. After failure the hub stays on the forge page.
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

	/**
	 * Returns the live rectangle, which the next paint overwrites. Callers see its last painted
	 * position.
	 */
	protected int[] getWeaponBuildBottonPosition() {
		return wqDZ_builtTouchArea;
	}

	/**
	 * Success and failure cues also end on their own after 25 frames, and success then returns to
	 * the weapon list just as a tap would.
	 */
	private void uiTitleDZ_Update() {
		switch (this.currentTitleState) {
			case 3:
			case 4:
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


	//-------------------------------ui----------------------End--------------------------------
	
	
	private void uiTitleDZ_Paint(Graphics g)
	{
		//显示标题
		g.drawImage(weaponNameBackImage, uiTitleMessageX + dzPaintX + 192 - 48, wqShowTitlePaintY, 3);
		//显示名字
		gLogic.	gCanvas.drawString(g, gLogic.weaponData.getWeaponName(dzWeaponName, dzIsInDao), uiTitleMessageX + dzPaintX + 192 - 48, wqShowTitlePaintY, 3, 0, gLogic.weaponData.getWeaponColor(dzWeaponName, dzIsInDao),100,false);

		//------开始显示段灶武器
		//<1>框
		drawWeaponKuang(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, false);
		//<2>武器
		drawWeaponImageInKuang(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, dzWeaponName, dzIsInDao);
		//<3>武器星星
		drawWeaponKuangStar(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, 0, dzWeaponName, dzIsInDao);
		//<5> 是否加锁
		{
			// The forge key always blinks here. Its touch rectangle is saved from the same
			// coordinates, so the key action hits what was drawn.
			drawWeaponKeyInKuang(g, (byte) 2, uiTitleMessageX + dzPaintX, wqChoicePaintY, true);
			wqDZ_builtTouchArea[0] = uiTitleMessageX + dzPaintX + weaponKeyBackPX - weaponKeyBackW / 2;
			wqDZ_builtTouchArea[1] = wqChoicePaintY + weaponKeyBackPY - weaponKeyBackH / 2;
			wqDZ_builtTouchArea[2] = weaponKeyBackW;
			wqDZ_builtTouchArea[3] = weaponKeyBackH;
		}
		//-------显示需要的材料
		gLogic.gCanvas.drawString(g, "需求材料", uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + dzCL_W + dzPaintJGX / 2, wqShowTitlePaintY, 3, 0, 0x00ff00, 100,false);
		//显示底框
		g.drawImage(weaponClBackImage, uiTitleMessageX + dzPaintX + 288 + dzPaintJGX, wqChoicePaintY, 20);
		// Material 1 box: name at the top, icon centred, count in the bottom-right corner.
		if (dzItem1Name >= 0)
		{
			//显示材料的名字
			g.setFontSize(18);
			gLogic.gCanvas.drawString(g, gLogic.item.getItemName((byte) dzItem1Name), uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + dzCL_W / 2, wqChoicePaintY + 15, 3, 0, 0xffffff, 100,false);
			g.setFontSize(20);
			//显示对应图片
			{
				// Scales the icon to fit 98 by 48 without enlarging it. For example, a 196 by 48
				// icon gives zoom 0.5 horizontally and 1.0 vertically, so 0.5 is used.
				float tempZoomX = 98f / gLogic.item.allImages[dzItem1Name].getWidth();
				float tempZoomY = 48f / gLogic.item.allImages[dzItem1Name].getHeight();
				float tempZoom;
				tempZoom = tempZoomX;
				if (tempZoomY < tempZoomX)
					tempZoom = tempZoomY;
				if (tempZoom > 1.0f)
					tempZoom = 1.0f;
				g.drawImage(gLogic.item.allImages[dzItem1Name], uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + dzCL_W / 2, wqChoicePaintY + dzCL_H / 2, 3, tempZoom, 0);
			}

			//显示数量
			gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzItem1Num, uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + 98, wqChoicePaintY + 92, 10);
		}
		g.drawImage(weaponClBackImage, uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX * 2, wqChoicePaintY, 20);
		if (dzItem2Name >= 0)
		{
			g.setFontSize(18);
			//显示材料的名字
			gLogic.gCanvas.drawString(g, gLogic.item.getItemName((byte) dzItem2Name), uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX * 2 + dzCL_W / 2, wqChoicePaintY + 15, 3, 0, 0xffffff, 100,false);
			g.setFontSize(20);
			//显示对应图片
			{
				float tempZoomX = 98f / gLogic.item.allImages[dzItem2Name].getWidth();
				float tempZoomY = 48f / gLogic.item.allImages[dzItem2Name].getHeight();
				float tempZoom;
				tempZoom = tempZoomX;
				if (tempZoomY < tempZoomX)
					tempZoom = tempZoomY;
				if (tempZoom > 1.0f)
					tempZoom = 1.0f;
				g.drawImage(gLogic.item.allImages[dzItem2Name], uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX * 2 + dzCL_W / 2, wqChoicePaintY + dzCL_H / 2, 3, tempZoom, 0);
			}
			//显示数量
			gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzItem2Num, uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX * 2 + 98, wqChoicePaintY + 92, 10);
		}

		//画出需要的金币
		{
			// Coin panel centred under the two material boxes, shifted right by 8 pixels.
			final int tempBackW = weaponNameBackImage.getWidth();
			final int tempBackH = weaponNameBackImage.getHeight();
			final int tempBackX = uiTitleMessageX + dzPaintX + 288 + (dzCL_W * 2 + dzPaintJGX * 3 - tempBackW) / 2 + 8;
			final int tempBackY = wqChoicePaintY + dzCL_H + 20;

			g.drawImage(weaponNameBackImage, tempBackX, tempBackY, 20);
			//显示金币图标
			g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], tempBackX + 10 + 13, tempBackY + tempBackH / 2, 3);

			gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzNeedMoney, tempBackX + 10 + 26 + 10, tempBackY + tempBackH / 2, 6);
		}

		//段灶成功率
		{
			g.drawImage(weaponSuccessBackImage, uiTitleMessageX + dzPaintX + 288 + dzCL_W * 2 + dzPaintJGX * 3, wqChoicePaintY, 20);
			// The shown chance is clamped to 0..100%, while the key action compares the raw sum.
			int tempRandom = dzInitSuccessRandom + dzOnceTimeRandom * dzAddDiamondTime;
			if (tempRandom < 0)
				tempRandom = 0;
			else if (tempRandom > 100)
				tempRandom = 100;
			gLogic.gCanvas.drawString(g, tempRandom + "%", uiTitleMessageX + dzPaintX + 288 + dzCL_W * 2 + dzPaintJGX * 3 + 90, wqChoicePaintY + 60, 3, 0, 
					0xffffff, 100, true);
			//显示添加钻石按钮
			if (dzInitSuccessRandom + dzOnceTimeRandom * dzAddDiamondTime < 100)
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);

			{
				g.drawImage(weaponSuccessKeyImage, uiTitleMessageX + dzPaintX + 288 + dzCL_W * 2 + dzPaintJGX * 3 + dzCGKuang_W / 2, wqChoicePaintY + dzCGKuang_H + 15, 17);
				g.setAlpha(255);
			}

			// The boost button's touch rectangle comes from the image size, centred in the
			// 180-pixel success box. Its price is drawn at a fixed offset inside it.
			wqDZ_addDiamondTouchArea[0] = uiTitleMessageX + dzPaintX + 288 + dzCL_W * 2 + dzPaintJGX * 3 + dzCGKuang_W / 2 - weaponSuccessKeyImage.getWidth() / 2;
			wqDZ_addDiamondTouchArea[1] = wqChoicePaintY + dzCGKuang_H + 15;
			wqDZ_addDiamondTouchArea[2] = weaponSuccessKeyImage.getWidth();
			wqDZ_addDiamondTouchArea[3] = weaponSuccessKeyImage.getHeight();
			gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzOnceTimeDiamond, wqDZ_addDiamondTouchArea[0] + 99, wqDZ_addDiamondTouchArea[1] + 18, 10);
		}

		//--------------物品界面
		{
			// Lower panel from under the card to y = 413 that lists the materials the player owns.
			final int tempItemKuangX = uiTitleMessageX;
			final int tempItemKuangY = 173 + wqChoicePaintY + 5;
			final int tempItemKuangW = 800;
			final int tempItemKuangH = 413 - tempItemKuangY;
			//画出物品的位置
			gLogic.gCanvas.drawArgb(g, 0, 50, tempItemKuangX, tempItemKuangY, tempItemKuangW, tempItemKuangH);
			//背包物品介绍 + 说明
			drawDZ_Dir(g, tempItemKuangX, tempItemKuangY, tempItemKuangW, tempItemKuangH);
		}

		//提示
		if (currentTitleState != 0)
		{
			switch (currentTitleState)
			{
			case 1:
				gLogic.gCanvas.drawCueString(g, "钻石不足！立即获得！", (byte) (-1), (byte) (-1), false);
				break;
			case 2:
				gLogic.gCanvas.drawCueString(g, "金币不足！立即获得！", (byte) (-1), (byte) (-1), false);
				break;
			case 3:
				gLogic.gCanvas.drawCueString(g, "锻造" + "&" + gLogic.weaponData.getWeaponName(dzWeaponName, dzIsInDao) + "#" + "成功！", (byte) (-1), (byte) (-1), false);
				break;
			case 4:
				gLogic.gCanvas.drawCueString(g, "锻造武器失败！添加钻石可以提高成功率！", (byte) (-1), (byte) (-1), false);
				break;
			case 5:
				gLogic.gCanvas.drawCueString(g, "材料不足！立即获得！", (byte) (-1), (byte) (-1), false);
				break;
			default:
				break;
			}
		}

	}
	
	//-------------------------------------------段灶ui-----------------------Start--------------------------
	//背包物品
	private void drawDZ_Dir(Graphics g, int PX, int PY, int lenW, int lenH)
	{
		// Lists item ids 0 to 7 in a 4-by-2 grid, each as a dark label box with the name and owned
		// count and a scaled icon 25 pixels left of it. The four columns and their five gaps share
		// the panel width.
		g.setFontSize(20);
		//说明
		gLogic.gCanvas.drawString(g, "拥有的材料", PX + lenW / 2, PY + 5, 17, 0, 0x00ff00, 100,false);

		g.setFontSize(16);

		int paintFallItemWordBackW = g.charWidth('我') * 4 + g.stringWidth(" x99999") + 5;
		int paintFallItemWordBackH = g.getFontHeight() + 6;
		int paintFallItemWordBackJGY = 16;
		int paintFallItemW = 50;
		int paintFallItemH = (paintFallItemWordBackH + paintFallItemWordBackJGY - 4);
		//求出X间距
		{
			int tempdir = (paintFallItemWordBackW + paintFallItemW);
			// Column gap: (lenW - 4 * (label width + 50)) / 5, so the gaps at both ends equal the
			// gaps between columns.
			final int tempDirX = (lenW - tempdir * 4) / (4 + 1);
			int paintFallItemX1 = PX + tempDirX + paintFallItemW;
			int paintFallItemY1 = (lenH - (paintFallItemWordBackH * 2 + 16)) / 2 + PY + 15;
			int paintFallItemIndexX = 0, paintFallItemIndexY = 0;
			int i = 0;
			for (i = 0; i < 8; i++)
			{
				{
					tempdir = (tempDirX + paintFallItemW + paintFallItemWordBackW) * paintFallItemIndexX;
					tempdir = paintFallItemX1 + tempdir;
					final int tempY = paintFallItemY1 + ((paintFallItemWordBackH + paintFallItemWordBackJGY) * paintFallItemIndexY);
					//绘制框
					gLogic.gCanvas.drawArgb(g, 0, 50, tempdir, tempY, paintFallItemWordBackW, paintFallItemWordBackH);
					//写物品名称
					gLogic.gCanvas.drawString(g, gLogic.item.getItemName((byte) i) + " x" + gLogic.item.currentItemContainer[i], tempdir + 4, tempY + paintFallItemWordBackH / 2, 6, 0, 0xffffff, 100,false);

					//绘制物品图片
					{
						float tempZoomX = ((float) paintFallItemW / gLogic.item.allImages[i].getWidth());
						float tempZoomY = ((float) paintFallItemH / gLogic.item.allImages[i].getHeight());
						float tempZoom;
						tempZoom = tempZoomX;
						if (tempZoomY < tempZoomX)
							tempZoom = tempZoomY;
						if (tempZoom > 1.0f)
							tempZoom = 1.0f;
						{
							g.drawImage(gLogic.item.allImages[i], tempdir - paintFallItemW / 2, tempY + paintFallItemWordBackH / 2, 3, tempZoom, 0);
						}
					}
				}

				paintFallItemIndexX++;
				if (paintFallItemIndexX >= 4)
				{
					paintFallItemIndexY++;
					paintFallItemIndexX = 0;
				}
			}
		}
		g.setFontSize(20);
	}
	
	
	/**
	 * Selects the first genius in page, row, column order that can level, falling back to page 0
	 * cell (0, 0), and centres its page.
	 */
	private void setToChoiceJnInfo()
	{
		//更新 切换显示界面
		currentChoiceJnPageIndex = 0;
		currentChoiceJnPageXIndex = 0;
		currentChoiceJnPageYIndex = 0;
		boolean isGet = false;
		// isGet ends the outer loops once a match is found; the inner break leaves the column
		// loop.
		for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo.length && (!isGet); i++)
		{
			for (byte j = 0; j < gLogic.geniusData.allGeniusPageInfo[i].length && (!isGet); j++)
			{
				for (byte z = 0; z < gLogic.geniusData.allGeniusPageInfo[i][j].length; z++)
				{
					if (gLogic.geniusData.allGeniusPageInfo[i][j][z] < 0)
						continue;
					if (gLogic.geniusData.getCurrentGeniusCanLeavel((byte) gLogic.geniusData.allGeniusPageInfo[i][j][z]))
					{
						currentChoiceJnPageIndex = i;
						currentChoiceJnPageXIndex = z;
						currentChoiceJnPageYIndex = j;
						isGet = true;
						break;
					}
				}
			}
		}

		currentCanChoiceJnPageIndex = currentChoiceJnPageIndex;
		setCurrentJnPageToOrder(currentCanChoiceJnPageIndex);
	}
	
	/**
	 * In state 0 a drag flings the pages when there are several. A tap tries the left arrow, the
	 * right arrow, then the skill slots and the upgrade button, all only while a page is settled.
	 * Cues 1, 2, 5 and 6 dismiss after 5 frames; cues 3 and 4 open paid offers 18 or 5 on the next
	 * tap.
	 */
	private void uiTitleJN_KeyAction()
	{
		switch (currentTitleState)
		{
		case 0:
			if(gLogic.geniusData.allGeniusPageInfo != null && gLogic.geniusData.allGeniusPageInfo.length > 0)
			{
			if (Control.isDraggeding() && gLogic.geniusData.allGeniusPageInfo.length > 1)
			{
				interfaceInertia.open((byte) 0);
			}
			else if (Control.IsTouchDown())
			{
				//如果请求切页
				currentNextJnLoop = 0;
				
				{
					//点击非惯性状态
					if (currentCanChoiceJnPageIndex >= 0)
					{
						//点中的地方  切换：左箭头 -> 右箭头 -> 页面中的神将
						if (gLogic.geniusData.allGeniusPageInfo.length > 1 && currentCanChoiceJnPageIndex > 0
								&& AllControl.IsTouchDown(new int []{0, jnNextY - 31, 56, 63}))
						{
							gLogic.playSound((byte) 37);
							currentNextJnLoop = -5;
						}
						else if (gLogic.geniusData.allGeniusPageInfo.length > 1 && currentCanChoiceJnPageIndex < gLogic.geniusData.allGeniusPageInfo.length - 1
								&& AllControl.IsTouchDown(new int []{744, jnNextY - 31, 56, 63}))
						{
							gLogic.playSound((byte) 37);
							currentNextJnLoop = 5;
						}
						else
							choiceJnKey();
							
						
					}
				}

				// Any tap clears the fling, so tapping during a fling only stops it.
				if (gLogic.geniusData.allGeniusPageInfo.length > 1)
					interfaceInertia.clear((byte) 0);
			}
			}

			break;
		case 1:
		case 2:
		case 5:
		case 6:
			if (currentTitleStateLoop >= 5)
			{
				if (AllControl.IsTouchDown())
				{
					gLogic.playSound((byte) 38);
					currentTitleState = 0;
					currentTitleStateLoop = 0;
				}
			}
			break;
		case 3:
		case 4:
			if (AllControl.IsTouchDown())
			{
				if (currentTitleState ==  3)
				{
					gLogic.playSound((byte) 37);
					currentTitleState = 0;
					currentTitleStateLoop = 0;
					gLogic.goToSms ((byte) 18, gLogic.gameState, gLogic.gameState);
				}
				else//失败
				{
					gLogic.playSound((byte) 37);
					currentTitleState = 0;
					currentTitleStateLoop = 0;
					gLogic.goToSms ((byte) 5, gLogic.gameState, gLogic.gameState);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The first tap on a slot selects it; a second tap on the same slot upgrades it. When no slot
	 * was hit, a tap on the upgrade button in the detail panel upgrades the selected genius, but
	 * only if it can level now.
	 */
	private void choiceJnKey()
	{
		isJnKeyOrder = false;
		for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex].length; i++)
		{
			for (byte j = 0; j < gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex][i].length; j++)
			{
				tempJn = (byte) gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex][i][j];
				if (tempJn < 0)
					continue;

				// Slots are 232 by 81 and spaced 234 by 96 from the settled page's painted origin.
				touchCheckArea[0] = tempReturnCurrentPaintX + (j * 234);
				touchCheckArea[1] = tempReturnCurrentPaintY + (i * 96);
				touchCheckArea[2] = 232;
				touchCheckArea[3] = 81;

				if (AllControl.IsTouchDown(touchCheckArea))
				{
					gLogic.playSound((byte) 37);
					//如果点击的是同一个 && 同行 && 同列
					if (currentChoiceJnPageIndex == currentCanChoiceJnPageIndex && currentChoiceJnPageYIndex == i && currentChoiceJnPageXIndex == j)
					{
						//直接跳加点
						goToJnOrder(tempJn);
					}
					else//否则选中
					{
						currentChoiceJnPageIndex = currentCanChoiceJnPageIndex;
						currentChoiceJnPageYIndex = i;
						currentChoiceJnPageXIndex = j;
					}
					isJnKeyOrder = true;
					break;
				}
			}

			// Stops the row loop once a slot has taken the tap.
			if (isJnKeyOrder)
				break;
		}
		///2 . 检测是否点到了 下面的 ？
		//判断 当前选中的主key是哪个
		if (!isJnKeyOrder && currentChoiceJnPageIndex >= 0 && currentChoiceJnPageIndex < gLogic.geniusData.allGeniusPageInfo.length && currentChoiceJnPageXIndex >= 0 && currentChoiceJnPageYIndex >= 0
				&& gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex] >= 0)
		{
			//点击问号处
			if ( AllControl.IsTouchDown(jnDorInfoRightUpTouchArea))
			{
				tempChoiceGeniusID = (byte) gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex];
				if (gLogic.geniusData.getCurrentGeniusCanLeavel(tempChoiceGeniusID))
				{
					goToJnOrder(tempChoiceGeniusID);
					isJnKeyOrder = true;
				}
			}
		}
	}
	//---------------------------------------------神将ui-----------------------End--------------------------



	private void goToJnOrder(byte GeniusID) {
		// Upgrade flow. A maxed genius shows cue 6. Geniuses 3, 4 and 5 first need
		// smsOpenState[19] to be non-zero, otherwise paid offer 19 opens. A genius that can level
		// pays in coins or diamonds and gains one level. Otherwise the reason is shown: cue 2 for
		// a locked genius, cue 3 for short coins, cue 4 for short diamonds.
		byte tempLeavel = gLogic.geniusData.getGeniusLeavel(GeniusID);
		if (gLogic.geniusData.isGeniusOver(GeniusID)) {
			currentTitleState = 6;
			currentTitleStateLoop = 0;
			return;
		}
		if (GeniusID == 4 || GeniusID == 5 || GeniusID == 3) {
			// 未开通时进入短信购买
			if (gLogic.smsOpenState[19] == 0) {
				gLogic.goToSms((byte) 19, gLogic.gameState,
						gLogic.gameState);
				return;
			}
		}
		if (gLogic.geniusData.getCurrentGeniusCanLeavel(GeniusID)) {
			tempNeedMoneyOrDiamond = gLogic.geniusData
					.getGeniusNeedMoneyOrDiamond(GeniusID, tempLeavel);
			// A zero from getGeniusNeedMoneyOrDiamond means the cost is in coins; anything else
			// means diamonds. The cost for current level n is read at index n, which is the same
			// index the slot paints for the next level.
			if (tempNeedMoneyOrDiamond == 0) {
				tempNeedNum = gLogic.geniusData.getGeniusNeedMoney(GeniusID,
						tempLeavel);
				gLogic.item.currentMoney -= tempNeedNum;
				if (gLogic.item.currentMoney < 0) {
					gLogic.item.currentMoney = 0;
				}
			} else {
				tempNeedNum = gLogic.geniusData.getGeniusNeedDiamond(GeniusID,
						tempLeavel);
				gLogic.item.currentDiamond -= tempNeedNum;
				if (gLogic.item.currentDiamond < 0) {
					gLogic.item.currentDiamond = 0;
				}
			}
			// allGeniusState doubles as the level counter here: adding 1 raises the level by one.
			gLogic.geniusData.allGeniusState[GeniusID] += 1;

			currentTitleState = 5;
			currentTitleStateLoop = 0;
		} else {
			// If none of the three checks match, the state stays 0 and the tap has no visible
			// result.
			if (!gLogic.geniusData
					.getCurrentGeniusCanOpen(GeniusID, tempLeavel)) {
				currentTitleState = 2;
				currentTitleStateLoop = 0;
			} else if (gLogic.geniusData.getGeniusNeedMoneyOrDiamond(GeniusID,
					tempLeavel) == 0
					&& gLogic.item.currentMoney < gLogic.geniusData
							.getGeniusNeedMoney(GeniusID, tempLeavel)) {

				currentTitleState = 3;
				currentTitleStateLoop = 0;
			} else if (gLogic.geniusData.getGeniusNeedMoneyOrDiamond(GeniusID,
					tempLeavel) != 0
					&& gLogic.item.currentDiamond < gLogic.geniusData
							.getGeniusNeedDiamond(GeniusID, tempLeavel)) {

				currentTitleState = 4;
				currentTitleStateLoop = 0;
			}
		}
	}

	/**
	 * Same scroll model as the weapon row, at page scale: the fling may overshoot by 20 pixels,
	 * arrows move 150 pixels for 5 frames (750 pixels), springing back moves 6 per frame, and
	 * snapping moves 70 per frame. The settled page index is -1 except while a page rests at the
	 * centre.
	 */
	private void uiTitleJN_Update() {

		if (gLogic.geniusData.allGeniusPageInfo != null
				&& gLogic.geniusData.allGeniusPageInfo.length > 1) {
			currentCanChoiceJnPageIndex = -1;
			if (interfaceInertia.isRun((byte) 0)) {
				currentNextJnLoop = 0;

				jnShowPaintX += interfaceInertia.getX((byte) 0);

				// 拖动越界最多偏移20
				if (jnShowPaintX > 20) {
					jnShowPaintX = 20;
					interfaceInertia.clear((byte) 0);
				} else if (jnShowPaintX + (50 + (gLogic.geniusData.allGeniusPageInfo.length - 1)
						* 750 + 700) < (750 - 20)) {
					// Fling limit past the last page: -20 - (n - 1) * 750. For 3 pages that is
					// -1520.
					jnShowPaintX = (750 - 20) - 50
							- (gLogic.geniusData.allGeniusPageInfo.length - 1)
							* 750 - 700;
					interfaceInertia.clear((byte) 0);
				}

			} else {
				if (currentNextJnLoop != 0) {
					if (currentNextJnLoop > 0) {
						jnShowPaintX -= 150;
						currentNextJnLoop--;
					} else if (currentNextJnLoop < 0) {
						jnShowPaintX += 150;
						currentNextJnLoop++;
					}
				}

				if (jnShowPaintX > 0) {
					currentNextJnLoop = 0;
					tempMoveStep = Math.abs(20) / 3;
					if (tempMoveStep <= 0) {
						tempMoveStep = 1;
					}
					jnShowPaintX -= tempMoveStep;
					if (jnShowPaintX < 0) {
						jnShowPaintX = 0;
					}
				} else if (jnShowPaintX
						+ (50 + (gLogic.geniusData.allGeniusPageInfo.length - 1)
								* 750 + 700) < (750)) {
					currentNextJnLoop = 0;
					tempMoveStep = Math.abs(20) / 3;
					if (tempMoveStep <= 0) {
						tempMoveStep = 1;
					}
					jnShowPaintX += tempMoveStep;
					if (jnShowPaintX
							+ (50 + (gLogic.geniusData.allGeniusPageInfo.length - 1)
									* 750 + 700) > 750) {
						// Resting position of the last page: 700 - (n - 1) * 750 - 700, which is
						// -(n - 1) * 750.
						jnShowPaintX = 700
								- (gLogic.geniusData.allGeniusPageInfo.length - 1)
								* 750 - 700;
					}
				} else if (currentNextJnLoop == 0) {
					tempArray = new byte[0];
					tempArray2 = new int[0];
					byte i;
					int tempX;
					int tempStartX;
					int tempEndX;
					int tempW;
					for (i = 0; i < gLogic.geniusData.allGeniusPageInfo.length; i++) {
						tempX = getCurrentJnPageDrawX(i);
						if (tempX <= 750 && tempX + 700 >= 50) {
							tempArray = Util.addByteToArray(i, tempArray);
							if (tempX > 50) {
								tempStartX = tempX;
							} else {
								tempStartX = 50;
							}
							if (tempX + 700 > 750) {
								tempEndX = 750;
							} else {
								tempEndX = tempX + 700;
							}
							tempW = Math.abs(tempStartX - tempEndX);
							tempArray2 = Util.addIntToArray(tempW, tempArray2);
						}
					}
					if (tempArray.length > 0 && tempArray2.length > 0) {
						byte tempMoveIndex = 0;
						int tempAreaW = 0;
						tempMoveIndex = 0;
						tempAreaW = tempArray2[tempMoveIndex];
						for (i = 1; i < tempArray2.length; i++) {
							if (tempAreaW < tempArray2[i]) {
								tempMoveIndex = i;
								tempAreaW = tempArray2[tempMoveIndex];
							}
						}
						byte tempCurrentCanChoicePage = tempArray[tempMoveIndex];
						// Window centre 50 + 350 = 400. A page is settled when its centre equals
						// that value exactly.
						int interfacePageMidX = 50 + Math.abs(700) / 2;
						if (getCurrenJnPageDrawMinX(tempCurrentCanChoicePage) == interfacePageMidX) {
							currentCanChoiceJnPageIndex = tempCurrentCanChoicePage;
							currentNextJnLoop = 0;
						} else {

							int tempMoveXX = 70;
							if (getCurrenJnPageDrawMinX(tempCurrentCanChoicePage) > interfacePageMidX) {
								jnShowPaintX -= tempMoveXX;

								if (getCurrenJnPageDrawMinX(tempCurrentCanChoicePage) < interfacePageMidX) {
									setCurrentJnPageToOrder(tempCurrentCanChoicePage);
								}
							} else {
								jnShowPaintX += tempMoveXX;

								if (getCurrenJnPageDrawMinX(tempCurrentCanChoicePage) > interfacePageMidX) {
									setCurrentJnPageToOrder(tempCurrentCanChoicePage);
								}
							}
						}
					}
				}
			}
		}

		// Cues 1, 2, 5 and 6 end after 25 frames; cues 3 and 4 wait for a tap.
		switch (currentTitleState) {
		case 1:
		case 2:
		case 5:
		case 6:
			if (currentTitleStateLoop < 25) {
				currentTitleStateLoop++;
			} else {
				currentTitleState = 0;
				currentTitleStateLoop = 0;
			}
			return;
		default:
			break;
		}
	}

	private int getCurrentJnPageDrawX(byte page) {
		return uiTitleMessageX + jnShowPaintX + 50 + page * 750;
	}

	/**
	 * Returns the page's centre X, 350 pixels from its left edge, despite the name.
	 */
	private int getCurrenJnPageDrawMinX(byte page) {
		return getCurrentJnPageDrawX(page) + 350;
	}

	private void setCurrentJnPageToOrder(byte page) {
		jnShowPaintX = page * (-750);
		currentNextJnLoop = 0;
	}

	/**
	 * The detail panel sits under the slots, split into two halves, with the right half drawn a
	 * little lighter. Pages are drawn when they overlap the screen, and the arrows blink only
	 * while a page is settled and has a neighbour on that side.
	 */
	private void uiTitleJN_Paint(Graphics g) {
		int x1 = uiTitleMessageX;
		int y1 = jnShowPaintY + 162 + 15 + 20;
		int w1 = 800;
		int h1 = 413 - y1;
		gLogic.gCanvas.drawArgb(g, 0, 50, x1, y1, w1, h1);
		gLogic.gCanvas.drawArgb(g, 0, 20, x1 + w1 / 2 - 4, y1, w1 / 2 + 4, h1);
		drawJnDir(g, x1, y1, w1, h1);
		if (gLogic.geniusData.allGeniusPageInfo != null
				&& gLogic.geniusData.allGeniusPageInfo.length > 0) {
			int tempX;
			int tempY = jnShowPaintY;
			int tempW = 700;
			for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo.length; i++) {
				tempX = getCurrentJnPageDrawX(i);
				if (tempX <= 800 && tempX + tempW >= 0) {
					drawJnPage(g, i, tempX, tempY);
				}
			}
			if (gLogic.geniusData.allGeniusPageInfo.length > 1
					&& currentCanChoiceJnPageIndex >= 0) {
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255
						/ 100);
				if (currentCanChoiceJnPageIndex > 0) {
					g.drawImage(rwNextImage, 5, jnNextY, 6);
				}
				if (currentCanChoiceJnPageIndex < gLogic.geniusData.allGeniusPageInfo.length - 1) {
					g.drawImage(rwNextImage, 2, 800 - 5, jnNextY, 10);
				}
				g.setAlpha(255);
			}
		}
		// finish jn paint info ,then paint extra notice info
		switch (currentTitleState) {
		case 1:
			gLogic.gCanvas.drawCueString(g, "未开启！", (byte) -1, (byte) -1, false);
			break;
		case 2:
			gLogic.gCanvas.drawCueString(g, "等级不足！", (byte) -1, (byte) -1, false);
			break;
		case 3:
			gLogic.gCanvas.drawCueString(g, "金币不足！立即获得！", (byte) -1, (byte) -1, false);
			break;
		case 4:
			gLogic.gCanvas.drawCueString(g, "钻石不足！立即获得！", (byte) -1, (byte) -1, false);
			break;
		case 5:
			gLogic.gCanvas.drawCueString(g, "升级成功！", (byte) -1, (byte) -1, false);
			break;
		case 6:
			gLogic.gCanvas.drawCueString(g, "已经达到最高级！", (byte) -1, (byte) -1, false);
			break;
		default:
			break;
		}
	}

	/**
	 * Records the settled page's origin for choiceJnKey, then draws each slot that holds a genius.
	 * The slot matching the selected page, row and column is highlighted.
	 */
	private void drawJnPage(Graphics g, byte page, int x, int y) {
		if (page == currentCanChoiceJnPageIndex) {
			tempReturnCurrentPaintX = x;
			tempReturnCurrentPaintY = y;
		}
		for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo[page].length; i++) {
			for (byte j = 0; j < gLogic.geniusData.allGeniusPageInfo[page][i].length; j++) {
				tempJn = (byte) gLogic.geniusData.allGeniusPageInfo[page][i][j];
				if (tempJn >= 0) {
					// jn存在时绘制
					tempJnDrawX = x + j * 234;
					tempJnDrawY = y + i * 96;
					drawOneJn(
							g,
							tempJn,
							tempJnDrawX,
							tempJnDrawY,
							currentChoiceJnPageIndex == page
									&& currentChoiceJnPageXIndex == j
									&& currentChoiceJnPageYIndex == i);
				}
			}
		}
	}

	/**
	 * The icon and level number blink when the slot is selected. The name, cost and upgrade badge
	 * all use the next level, clamped at the maximum.
	 */
	private void drawOneJn(Graphics g, byte geniusID, int x, int y,
			boolean isChoice) {
		g.drawImage(jnBackImage, x, y, 20);
		if (isChoice) {
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255
					/ 100);
		}
		tempJnLeavel = gLogic.geniusData.getGeniusLeavel(geniusID);
		tempNextJnLeavel = (byte) (tempJnLeavel + 1);
		if (tempNextJnLeavel > gLogic.geniusData.getGeniusMaxLeavel(geniusID)) {
			tempNextJnLeavel = (byte) gLogic.geniusData
					.getGeniusMaxLeavel(geniusID);
		}
		g.drawImage(jnIcoImage[geniusID], x, y, 20);
		gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, tempJnLeavel, x + 60,
				y + 65, 3);
		g.setAlpha(255);
		gLogic.gCanvas.drawString(g, gLogic.geniusData.getGeniusName(geniusID,
				(byte) (tempNextJnLeavel - 1)), x + 160, y + 28,
				3, 0, 0xffffff, 100, true);
		// A maxed genius shows a text label in place of a cost.
		if (gLogic.geniusData.isGeniusOver(geniusID)) {
			g.setFontSize(16);
			gLogic.gCanvas.drawString(g, "已最高级!", x + 144, y + 63,
					3, 0, 0xff00, 100, true);
			g.setFontSize(20);
		} else {
			tempNeedMoneyOrDiamond = gLogic.geniusData
					.getGeniusNeedMoneyOrDiamond(geniusID,
							(byte) (tempNextJnLeavel - 1));
			if (tempNeedMoneyOrDiamond == 0) {
				tempNeedNum = gLogic.geniusData.getGeniusNeedMoney(geniusID,
						(byte) (tempNextJnLeavel - 1));// 绘制金币所需面板
				g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0],
						x + 100, y + 63, 3);
				gLogic.gCanvas.drawInterfaceNums(g,
						(byte) 0, tempNeedNum,
						x + 120, y + 63, 6);
			} else {
				tempNeedNum = gLogic.geniusData.getGeniusNeedDiamond(geniusID,
						(byte) (tempNextJnLeavel - 1));// 绘制钻石所需面板
				g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1],
						x + 100, y + 63, 3);
				gLogic.gCanvas.drawInterfaceNums(g,
						(byte) 0, tempNeedNum,
						x + 120, y + 63, 6);
			}
			// The upgrade arrow and badge appear only when the genius can level right now.
			if (gLogic.geniusData.getCurrentGeniusCanLeavel(geniusID)) {
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length]
						* 255 / 100);
				g.drawImage(jnLeavelUpImage, x + 200, y + 51,
						20);
				g.drawImage(back_newImage, x + 47, y + 2, 3, 0.8f, 0);
				g.setAlpha(255);
			}
		}
	}

	/**
	 * Draws nothing unless the selection points at a real genius. The left half compares the
	 * current level with the next, and the right half shows the next level's requirements.
	 */
	private void drawJnDir(Graphics g, int x, int y, int w, int h) {
		if (currentChoiceJnPageIndex < 0
				|| currentChoiceJnPageIndex >= gLogic.geniusData.allGeniusPageInfo.length
				|| currentChoiceJnPageXIndex < 0
				|| currentChoiceJnPageYIndex < 0
				|| gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex] < 0) {
			return;
		}
		tempChoiceGeniusID = (byte) gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex];
		tempJnLeavel = gLogic.geniusData.getGeniusLeavel(tempChoiceGeniusID);
		tempNextJnLeavel = (byte) (tempJnLeavel + 1);
		if (tempNextJnLeavel > gLogic.geniusData.getGeniusMaxLeavel(tempChoiceGeniusID)) {

			tempNextJnLeavel = (byte) gLogic.geniusData
					.getGeniusMaxLeavel(tempChoiceGeniusID);
		}
		int w1 = w / 2;
		int w2 = w / 2;
		// Level 0 has no current stats, so -1 makes the left column show a placeholder name and no
		// stats.
		if (tempJnLeavel <= 0) {
			drawOneJnDirInfoLeft(tempChoiceGeniusID, (byte) -1, (byte) (tempNextJnLeavel - 1), g, x, y, w1, h);
		} else {
			drawOneJnDirInfoLeft(tempChoiceGeniusID, (byte) (tempJnLeavel - 1),
					(byte) (tempNextJnLeavel - 1), g, x, y, w1, h);
		}
		drawOneJnDirInfoRight(tempChoiceGeniusID, (byte) (tempNextJnLeavel - 1),
				g, x + w - w2, y, w2, h);
	}

	/**
	 * A half-scale arrow between the two names. Each name's stat block starts under it: the left
	 * block begins at the left name's left edge, and the right block at the right name's left
	 * edge.
	 */
	private void drawOneJnDirInfoLeft(byte geniusID, byte leavel1,
			byte leavel2, Graphics g, int x, int y, int w, int h) {
		int nextImgW = 25;
		int nextImgH = 31;
		int titleJGY = 6;
		g.drawImage(rwNextImage, x + w / 2, (y + titleJGY) + nextImgH / 2,
				3, 0.5f, 180);
		if (leavel1 < 0) {
			tempStr_geniusName1 = "无";
		} else {
			tempStr_geniusName1 = gLogic.geniusData.getGeniusName(geniusID,
					leavel1);
		}
		tempStr_geniusName2 = gLogic.geniusData.getGeniusName(geniusID, leavel2);
		g.setFontSize(24);
		int word1W = g.stringWidth(tempStr_geniusName1);
		int wordH = g.getFontHeight();
		gLogic.gCanvas.drawString(g, tempStr_geniusName1, (x + w / 2)
				- nextImgW / 2 - 20, (y + titleJGY) + nextImgH / 2,
				10, 0, 0xffffff, 100, true);
		gLogic.gCanvas.drawString(g, tempStr_geniusName2, (x + w / 2) + nextImgW
				/ 2 + 20, (y + titleJGY) + nextImgH / 2, 6, 0, 0xffffff, 100, true);
		drawOneJnDirInfo(geniusID, leavel1, g, x + w / 2 - nextImgW / 2 - 20
				- word1W, y + wordH + titleJGY + 10);
		drawOneJnDirInfo(geniusID, leavel2, g, x + w / 2 + nextImgW / 2 + 20, y
				+ wordH + titleJGY + 10);
	}

	/**
	 * Attack is asked for at leavel + 1, while the rage and cooldown lookups take leavel itself.
	 * The cooldown value is divided by 10 before the seconds label.
	 */
	private void drawOneJnDirInfo(byte geniusID, byte leavel, Graphics g, int x,
			int y) {
		if (leavel < 0) {
			return;
		}
		int tempJGY = 5;
		g.setFontSize(20);
		gLogic.gCanvas.drawString(g,
				"攻击力:" + getUiGeniusAttack(geniusID, (byte) (leavel + 1)), x, y,
				20, 0, 0xffffff, 100, true);
		gLogic.gCanvas.drawString(g, "怒气消耗:"
				+ gLogic.geniusData.getSkillDander(geniusID, leavel), x, g.getFontHeight()
				+ y + tempJGY, 20, 0, 0xffffff, 100,
				true);
		gLogic.gCanvas.drawString(g, "CD时间:"
				+ (gLogic.geniusData.getSkillCDTime(geniusID, leavel) / 10)
				+ "秒", x, y + (g.getFontHeight() + tempJGY) * 2,
				20, 0, 0xffffff, 100, true);
		g.setFontSize(20);
	}
  
  private int getSpIcoX(byte index){
    return uiTitleMessageX+spIcoPosition[index][0];
  }
   private int getSpIcoY(byte index){
     return spIcoPosition[index][1];
   }
   /**
    * Both weapon frames sit 15 pixels from the right edge: 800 - 288 - 15 = 497.
    */
   private int getSpWeaponkuangX(byte index){
     return uiTitleMessageX+800-288-15;
   }
   private int getSpWeaponkuangY(byte index){
     // Centres two 173-pixel frames with a 5-pixel gap vertically: (480 - 5 - 346) / 2 = 64, so
     // index 0 is at y = 64 and index 1 at y = 242.
     return (480-tempWeaponPaintJGY-346)/2+(tempWeaponPaintJGY+173)*index;
   }

   /**
    * Draws the five adornment icons (a lock when nothing is equipped), a detail panel for the
    * selected icon or weapon frame with an upgrade key unless it is maxed, and the two equipped
    * weapons. The selected icon or frame blinks.
    */
   private void uiTitleZB_Paint(Graphics g){
     gLogic.gCanvas.drawArgb(g, 0, 50, uiTitleMessageX, spPaintBackUpY,800 , spIcoBackUpH);
     byte i;
     for(i=0;i<spIcoPosition.length;i++){
       tempAdornmentType=gLogic.adornment.uiAdornment[i];
       tempAdornmentName=gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
       if(currentChoiceSpIndex==i&&currentChoiceSp_Type==0)g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
       if(tempAdornmentName>=0){
         g.drawImage(spIcoImage[tempAdornmentType][tempAdornmentName], getSpIcoX(i), getSpIcoY(i), 20);
       }else g.drawImage(jnLockImage, getSpIcoX(i), getSpIcoY(i), 20);
       g.setAlpha(255);
     }
   //画名字
      int dirBackX=uiTitleMessageX;
      int dirBackY=spPaintBackUpY+spIcoBackUpH+20;
      int dirBackW=800;
      int dirBackH=413-dirBackY;
      //底
      gLogic.gCanvas.drawArgb(g, 0, 50, dirBackX, dirBackY, dirBackW, dirBackH);
      g.drawImage(weaponNameBackImage, dirBackX, dirBackY, 20);
      
      
      // Adornment details: name, each bonus as label and value, and the description at the panel
      // bottom, or a not-equipped line with the type name.
      if(currentChoiceSp_Type==0){
           tempAdornmentType=gLogic.adornment.uiAdornment[currentChoiceSpIndex];
           tempAdornmentName=gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
           if(tempAdornmentName>=0){
             gLogic.gCanvas.drawString(g, gLogic.adornment.getAdornmentNameStr( tempAdornmentType ,tempAdornmentName ), dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, 0xffffff, 100,false);
          for(i=0;i<gLogic.adornment.allAddInfoType[tempAdornmentType].length;i++){
            tempAddInfoNameType=gLogic.adornment.allAddInfoType[tempAdornmentType][i];
             if(加成单位[tempAddInfoNameType]==0){
                tempAddInfoStr="+";
                tempAddInfoStr+=gLogic.adornment.getAdornmentAddInfo( tempAdornmentType ,tempAdornmentName, tempAddInfoNameType);
              }else{
                 tempAddInfoStr="+";
                 tempAddInfoStr+=gLogic.adornment.getAdornmentAddInfo( tempAdornmentType ,tempAdornmentName, tempAddInfoNameType);
                 tempAddInfoStr+="%";
              }
            
            gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType], dirBackX+50, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
        gLogic.gCanvas.drawString(g, tempAddInfoStr, dirBackX+50+g.charWidth('我')*4+20, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
          }
         gLogic.gCanvas.drawString(g, gLogic.adornment.getAdornmentDir(tempAdornmentType,tempAdornmentName), dirBackX+50, dirBackY+dirBackH-10-g.getFontHeight(), 20, 0, 0xffffff, 100, false);
          }else{
            gLogic.gCanvas.drawString(g, "未装备"+gLogic.adornment.getAdornmentTypeName(tempAdornmentType)+"!", dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, 0xffffff, 100,false);
          }
           if(!gLogic.adornment.getAdornmentIsMax( tempAdornmentType )){
           drawCommonKey(g, (byte)0,uiTitleMessageX+uiZB_KeyTouchArea[0],uiZB_KeyTouchArea[1],true);
           }
      }else if(currentChoiceSp_Type==1){
        // Index 0 shows the F-hand weapon and index 1 the D-hand weapon, each with that hand's
        // bonus list.
        if(currentChoiceSpIndex==0){
        tempZBWeaponName= gLogic.weaponData.currentFWeapon;
        if(tempZBWeaponName>=0){
        gLogic.gCanvas.drawString(g, gLogic.weaponData.getWeaponName(tempZBWeaponName,false), dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, gLogic.weaponData.getWeaponColor(tempZBWeaponName,false),100,false);
          for(i=0;i<gLogic.weaponData.allFAddInfoType.length;i++){
            tempAddInfoNameType=gLogic.weaponData.allFAddInfoType[i];
             if(加成单位[tempAddInfoNameType]==0){
                tempAddInfoStr="+";
                tempAddInfoStr+=gLogic.weaponData.getWeaponAddInfo( tempZBWeaponName ,false, tempAddInfoNameType);
              }else{
                 tempAddInfoStr="+";
                 tempAddInfoStr+=gLogic.weaponData.getWeaponAddInfo( tempZBWeaponName ,false,tempAddInfoNameType);
                 tempAddInfoStr+="%";
              }
            
            gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType], dirBackX+50, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
        gLogic.gCanvas.drawString(g, tempAddInfoStr, dirBackX+50+g.charWidth('我')*4+20, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
          }
        }else{
          gLogic.gCanvas.drawString(g, "无主手装备!", dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, 0xffffff, 100,false);
        }
        if(!gLogic.weaponData.getWeaponIsMax( tempZBWeaponName ,false)){
           drawCommonKey(g, (byte)2,uiTitleMessageX+uiZB_KeyTouchArea[0],uiZB_KeyTouchArea[1],true);
        }
      }else{
        tempZBWeaponName= gLogic.weaponData.currentDWeapon;
        if(tempZBWeaponName>=0){
        gLogic.gCanvas.drawString(g, gLogic.weaponData.getWeaponName( tempZBWeaponName ,true), dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, gLogic.weaponData.getWeaponColor(tempZBWeaponName,true),100,false);
        for(i=0;i<gLogic.weaponData.allDAddInfoType.length;i++){
          tempAddInfoNameType=gLogic.weaponData.allDAddInfoType[i];
           if(加成单位[tempAddInfoNameType]==0){
              tempAddInfoStr="+";
              tempAddInfoStr+=gLogic.weaponData.getWeaponAddInfo( tempZBWeaponName ,true, tempAddInfoNameType);
            }else{
               tempAddInfoStr="+";
               tempAddInfoStr+=gLogic.weaponData.getWeaponAddInfo( tempZBWeaponName ,true,tempAddInfoNameType);
               tempAddInfoStr+="%";
            }
          
          gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType], dirBackX+50, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
      gLogic.gCanvas.drawString(g, tempAddInfoStr, dirBackX+50+g.charWidth('我')*4+20, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
        }
        }else{
          gLogic.gCanvas.drawString(g, "无副手装备!", dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, 0xffffff, 100,false);
        }
        if(!gLogic.weaponData.getWeaponIsMax( tempZBWeaponName ,true)){
           drawCommonKey(g, (byte)2,uiTitleMessageX+uiZB_KeyTouchArea[0],uiZB_KeyTouchArea[1],true);
        }
      }
      }
      
      for(i=0;i<2;i++){
        int paintKuangX=getSpWeaponkuangX( i);
        int paintKuangY=getSpWeaponkuangY( i);
        byte tempWeaponName;
        boolean tempIsDao;
        if(i==0){
          tempWeaponName=gLogic.weaponData.currentFWeapon;
          tempIsDao=false;
        } else{
          tempWeaponName= gLogic.weaponData.currentDWeapon;
          tempIsDao=true;
        }
        drawWeaponKuang(g,paintKuangX,paintKuangY,(currentChoiceSp_Type==1&&i==currentChoiceSpIndex));
        drawWeaponImageInKuang(g,paintKuangX,paintKuangY,tempWeaponName,tempIsDao);
        drawWeaponKuangStar(g,paintKuangX,paintKuangY,1,tempWeaponName,tempIsDao);
        
      }
   }
   /**
    * The first tap on an icon or weapon frame selects it, and a second tap on the same one runs
    * zbKeyOrder. When neither was hit, the upgrade button runs zbKeyOrder for the current
    * selection. Tests run in order so only one target takes the tap.
    */
   private void uiTitleZB_KeyAction(){
     isZB_KeyOrder=false;
     if(AllControl.IsTouchDown()){
     for(byte i=0;i<spIcoPosition.length;i++){
       touchCheckArea[0]=getSpIcoX( i);
       touchCheckArea[1]=getSpIcoY( i);
       touchCheckArea[2]=93;
       touchCheckArea[3]=81;
       if(AllControl.IsTouchDown(touchCheckArea)){
         if(currentChoiceSp_Type==0&&currentChoiceSpIndex==i){
          gLogic.playSound((byte)37);
           zbKeyOrder();
         }else{
           currentChoiceSp_Type=0;
           currentChoiceSpIndex=i;
         }
         isZB_KeyOrder=true;
         break;
       }
     }
     if(!isZB_KeyOrder){
           touchCheckArea[0]=getSpWeaponkuangX( (byte)0);
           touchCheckArea[1]=getSpWeaponkuangY( (byte)0);
           touchCheckArea[2]=288;
           touchCheckArea[3]=173;
       if(AllControl.IsTouchDown(touchCheckArea)){
    	   gLogic.playSound((byte)37);
         if(currentChoiceSp_Type==1&&currentChoiceSpIndex==0)
              zbKeyOrder();
         else{
           currentChoiceSp_Type=1;
           currentChoiceSpIndex=0;
         }
         isZB_KeyOrder=true;
       }
     }
     if(!isZB_KeyOrder){
           touchCheckArea[0]=getSpWeaponkuangX( (byte)1);
           touchCheckArea[1]=getSpWeaponkuangY( (byte)1);
           touchCheckArea[2]=288;
           touchCheckArea[3]=173;
       if(AllControl.IsTouchDown(touchCheckArea)){
    	   gLogic.playSound((byte)37);
         if(currentChoiceSp_Type==1&&currentChoiceSpIndex==1)zbKeyOrder();
         else{
           currentChoiceSp_Type=1;
           currentChoiceSpIndex=1;
         }
         isZB_KeyOrder=true;
       }
     }
     // The upgrade button rectangle is tested without uiTitleMessageX; while input is allowed the
     // page rests at 0, so it matches the drawn key.
     if(!isZB_KeyOrder){
       //下面的按键
       if(AllControl.IsTouchDown(uiZB_KeyTouchArea)){
    	   gLogic.playSound((byte)37);
         zbKeyOrder();
       }
     }
     
     return;
   }
   } 
  /**
   * For an adornment that is not maxed, opens the shop on its tab 1. For a weapon that is not
   * maxed, opens the weapon list for that hand, centred on the equipped weapon. changeTitle(1)
   * first builds the F list, and the following call replaces it.
   */
  private void zbKeyOrder(){
   if(currentChoiceSp_Type==0){
      tempAdornmentType=gLogic.adornment.uiAdornment[currentChoiceSpIndex];
      if(!gLogic.adornment.getAdornmentIsMax( tempAdornmentType ) ){
        changeTitle((byte)8);
        gLogic.smsShop.goToTitle((byte)1);
      }
    }else if(currentChoiceSp_Type==1){
      //武器的更换和装备
      if(currentChoiceSpIndex==0){
        if(!gLogic.weaponData.getWeaponIsMax( gLogic.weaponData.currentFWeapon ,false))
          {changeTitle((byte)1);
          setToChoiceWeaponInfo(false );
          }
      }else if(!gLogic.weaponData.getWeaponIsMax( gLogic.weaponData.currentDWeapon,true )){
        changeTitle((byte)1);
        setToChoiceWeaponInfo(true );
      }
    }
  }
   private void uiTitleZB_Update(){
     
   }
   
   /**
    * Sends each genius id to GameLogic's attack formula for that skill, using the current hero,
    * level, both weapons, which hand leads, and the levels of geniuses 7 and 8. For ids 7 and 8
    * the requested level replaces that genius's own level in the player attack.
    */
   private int getUiGeniusAttack( byte geniusID , byte leavel){
     int geniusAttack=0;
     switch(geniusID)
     {
       case 0:geniusAttack=gLogic.技能光斧斩_攻击力(gLogic.currentUseingPlayer2 ,
    		   gLogic.playerInfo[0] ,(byte)gLogic.fightPlayerWeaponInfo[1]
   ,(byte)gLogic.fightPlayerWeaponInfo[0] ,gLogic.fightPlayerWeaponInfo[3]==1 , leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 ) , gLogic.geniusData.getGeniusLeavel( (byte)8 ) );break;
       case 1: geniusAttack=gLogic.技能大旋风_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
    		   (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel,gLogic.geniusData.getGeniusLeavel( (byte)7 ), gLogic.geniusData.getGeniusLeavel( (byte)8 ) );break;
       case 2: geniusAttack=gLogic.技能升龙烈破_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
    		   (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 ) , gLogic.geniusData.getGeniusLeavel( (byte)8 )  );break;
       case 3: geniusAttack=gLogic.技能神威如狱_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
    		   (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 )   ,gLogic.geniusData.getGeniusLeavel( (byte)8 ) );break;
       case 4: geniusAttack=gLogic.技能千里炮_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
    		   (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 ) , gLogic.geniusData.getGeniusLeavel( (byte)8 ) );break;
        case 5: geniusAttack=gLogic.技能百里炮_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
        		(byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 ), gLogic.geniusData.getGeniusLeavel( (byte)8 )  );break;
        case 6: geniusAttack=gLogic.技能死光切割_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
        		(byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 ), gLogic.geniusData.getGeniusLeavel( (byte)8 )  );break;
        case 7: geniusAttack=gLogic.getPlayerAttack(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
        		(byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel, gLogic.geniusData.getGeniusLeavel( (byte)8 ) );break;
        case 8: geniusAttack=gLogic.getPlayerAttack(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
        		(byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1,gLogic.geniusData.getGeniusLeavel( (byte)7 ) , leavel);break;
        
     }
     return geniusAttack;
   }
   /**
    * Shows the level requirement and the coin or diamond cost for leavel. It stores the upgrade
    * button rectangle every paint, draws the button only when the genius can level, and wraps the
    * description below.
    */
   private void drawOneJnDirInfoRight(byte geniusID,byte leavel,Graphics g,int x,int y,int w,int h){
    	String str;
      g.setFontSize(20);
   	  	//技能等级 需求
   	  	gLogic.gCanvas.drawString( g, "等级需求:"+gLogic.geniusData.getGeniusNeedPlayerLeavel(geniusID , leavel) ,x ,y+5 ,20, 0, 0xffffff, 100,true);
   	     int tempFontWordW=g.stringWidth( "等级需求:999" );
   	     int tempFontWordH=g.getFontHeight();
   	     tempNeedMoneyOrDiamond=gLogic.geniusData.getGeniusNeedMoneyOrDiamond( geniusID ,leavel);
   	     if(tempNeedMoneyOrDiamond==0){
   	       tempNeedNum=gLogic.geniusData.getGeniusNeedMoney(geniusID, leavel);
   	       g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], x+tempFontWordW+30, y+5+tempFontWordH/2, 3);
   	       gLogic.gCanvas.drawInterfaceNums(g, (byte)0, tempNeedNum, x+tempFontWordW+50, y+5+tempFontWordH/2,6 );
   	     }else{
   	       tempNeedNum=gLogic.geniusData.getGeniusNeedDiamond(geniusID, leavel);
   	    g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1], x+tempFontWordW+30, y+5+tempFontWordH/2, 3);
   	       gLogic.gCanvas.drawInterfaceNums(g, (byte)0, tempNeedNum, x+tempFontWordW+50, y+5+tempFontWordH/2,6 );
   	     }
   	     jnDorInfoRightUpTouchArea[0]=x+w-10-weaponKeyBackW;
   	     jnDorInfoRightUpTouchArea[1]=y+5;
   	     jnDorInfoRightUpTouchArea[2]=weaponKeyBackW;
   	     jnDorInfoRightUpTouchArea[3]=weaponKeyBackH;
   	  	if(gLogic.geniusData.getCurrentGeniusCanLeavel( geniusID )){
   	    drawCommonKey(g, (byte)0,jnDorInfoRightUpTouchArea[0] ,jnDorInfoRightUpTouchArea[1],true);
   	  	}
       str=gLogic.geniusData.getGeniusDir( geniusID,leavel);
       gLogic.gCanvas.drawMess( g, str,x,y+60,w,0,0xffffff,100);
        g.setFontSize(20);
   }

   /**
    * The equipment page opens with the first adornment icon selected.
    */
   private void setChoiceSpInfo(){
        currentChoiceSp_Type=0;
        currentChoiceSpIndex=0;
   }
   
  /**
   * Only the swap button is live. It flips the active hero and sets which hand leads. When the
   * second hero is chosen while player2State is 0, paid offer 17 opens.
   */
  private void uiTitleZY_KeyAction(){
    switch(currentTitleState){
    case 0:
    	if (AllControl.IsTouchDown(playerHeadChangeBottonArea)) {
    		gLogic.playSound((byte)37);
            gLogic.currentUseingPlayer2 = !gLogic.currentUseingPlayer2;
            if (gLogic.currentUseingPlayer2) {
            	gLogic.fightPlayerWeaponInfo[3] = 1;
            	gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
                if(gLogic.player2State==0){
                  gLogic.goToSms((byte)17, gLogic.gameState, gLogic.gameState);
                }
            } else {
            	gLogic.fightPlayerWeaponInfo[3] = 0;
            	gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];
            }
    	}
    	return;
    }
  }
  
   private void uiTitleZY_Update(){
   }

	/** 英雄属性页的显示
	 * @param g   
	 */
	private void uiTitleZY_Paint(Graphics g) {
		// Shows the hero name and level, then seven stat rows computed from the current hero,
		// level and weapons. The font size is saved at the start and restored at the end, because
		// the rows change it.
		g.drawImage(zyNameBackImage, uiTitleMessageX + 22, 70, 20);
		saveFontSize = g.getFontSize();
		g.setFontSize(40);
		gLogic.gCanvas.drawString(g, gLogic.roleData.getRoleStrName(gLogic.currentUseingPlayer2?(short)67:(short)1), uiTitleMessageX + 80, zyNameBackImage.getHeight() / 2 + 70, 6, 0, 0x00FFFFFF, 100, true);
		g.drawImage(zyLeavelBackImage, uiTitleMessageX + 280, zyNameBackImage.getHeight() / 2 + 70, 3);
		//显示等级数字
		g.setFontSize(20);
		gLogic.gCanvas.drawString(g, "" + gLogic.playerInfo[0], uiTitleMessageX + 280, zyNameBackImage.getHeight() / 2 + 70, 3, 0, 0x00FFFFFF, 100, true);
		g.setFontSize(24);
		tempZY_Index = 0; //初始化属性下标
		zy_pnx = uiTitleMessageX + 70; //初始化角色属性X坐标
		zy_psx = uiTitleMessageX + 180; //初始化角色属性X分隔坐标
		// Row gap: the height between the name panel and the bottom bar, minus seven rows of text,
		// split into eight equal gaps.
		zy_pjgy = (480 - (zyNameBackImage.getHeight() + 70) - 64 - g.getFontHeight() * 7) / 8; //计算行间距
		zy_pny = zyNameBackImage.getHeight() + 70 + zy_pjgy; //初始化角色属性Y坐标
		//绘制经验
		gLogic.gCanvas.drawString(g, "经验", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.playerInfo[1] + "/" +  gLogic.getPlayerExperience(gLogic.currentUseingPlayer2, gLogic.playerInfo[0], (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1), zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制生命
		gLogic.gCanvas.drawString(g, "生命", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.getPlayerLife(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1) + "/" +  gLogic.getPlayerLife(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1), zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制攻击
		gLogic.gCanvas.drawString(g, "攻击", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.getPlayerAttack(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1,gLogic.geniusData.getGeniusLeavel((byte) 7),gLogic.geniusData.getGeniusLeavel((byte) 8)) + "",  zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制防御
		gLogic.gCanvas.drawString(g, "防御", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.getPlayerDefend(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1) + "", zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制爆击
		gLogic.gCanvas.drawString(g, "爆击", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g, gLogic.getPlayerDoubleAttack(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1) + "%", zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制爆伤
		gLogic.gCanvas.drawString(g, "爆伤", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.getPlayerDoubleDamage(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1) + "%" , zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		//绘制破防
		gLogic.gCanvas.drawString(g, "破防", zy_pnx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		gLogic.gCanvas.drawString(g,gLogic.getPlayerNoDefendAttack(gLogic.currentUseingPlayer2, gLogic.playerInfo[0],  (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0], gLogic.fightPlayerWeaponInfo[3] == 1) + "%", zy_psx, zy_pny + ((zy_pjgy + g.getFontHeight()) * tempZY_Index), 20, 0, 0x00FFFFFF, 100, true);
		tempZY_Index++;
		g.setFontSize(saveFontSize);
		//绘制头像
		uiTitlePlayerHeadPaint(g);
	}

	/** 英雄头像的显示
	 * @param g   
	 */
	private void uiTitlePlayerHeadPaint(Graphics g) {
		// Both portraits are drawn darkened, and the active hero's portrait is drawn last at the
		// first position so it sits on top. The swap icon turns 15 degrees per frame, a full turn
		// every 24 frames.
		if (gLogic.currentUseingPlayer2) { //`当前为角色2主控
			gLogic.gCanvas.drawArgb(g, 0, 70,  uiTitleMessageX + playerHead2TouchArea[0],playerHead2TouchArea[1], playerHead2TouchArea[2], playerHead2TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short) 0)], uiTitleMessageX + playerHead2TouchArea[0],playerHead2TouchArea[1], 20);
			
			gLogic.gCanvas.drawArgb(g, 0, 70,  uiTitleMessageX + playerHead1TouchArea[0],playerHead1TouchArea[1], playerHead1TouchArea[2], playerHead1TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short) 67)], uiTitleMessageX + playerHead1TouchArea[0],playerHead1TouchArea[1], 20);
			
		}else { //`当前为角色1主控

			gLogic.gCanvas.drawArgb(g, 0, 70, uiTitleMessageX + playerHead2TouchArea[0],playerHead2TouchArea[1], playerHead2TouchArea[2], playerHead2TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short) 67)], uiTitleMessageX + playerHead2TouchArea[0],playerHead2TouchArea[1], 20);
			
			gLogic.gCanvas.drawArgb(g, 0, 70,  uiTitleMessageX + playerHead1TouchArea[0],playerHead1TouchArea[1], playerHead1TouchArea[2], playerHead1TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short) 0)], uiTitleMessageX + playerHead1TouchArea[0],playerHead1TouchArea[1], 20);
		}
		//绘制切换图片
		g.drawImage(zyChangePlayerImage, uiTitleMessageX + playerHeadChangeBottonArea[0] + playerHeadChangeBottonArea[2] / 2, playerHeadChangeBottonArea[1] + playerHeadChangeBottonArea[3] / 2, 3, 1.0F, (gLogic.counter % 24 + 1) * -15);
		
	}




//=============================龙书处理==========================================
	
	private void uiTitleRW_KeyAction() {
		// State 0 only. A drag flings the chapters when there are several. A tap, only while a
		// page is settled, tries the fight button for the already selected mission, then the
		// arrows at y = 208 when there are several pages, then the mission icons.
		switch (currentTitleState) {
		case 0:{
			if (currentAllChoiceMissionPage != null && currentAllChoiceMissionPage.length > 0) {
				if (Control.isDraggeding() && currentAllChoiceMissionPage.length > 1) {
					interfaceInertia.open((byte) 0);
				}else {
					if (Control.IsTouchDown()) {
						currentNextMissionLoop = 0;
						if (currentCanChoiceMissionPageIndex >= 0) {
							if (AllControl.IsTouchDown(backBottonFightTochArea)) { //`点击进入战斗键
								//进入所选关卡
								gLogic.playSound((byte) 37);
								goToRwFight();
							}else {
								// With only one chapter the arrows are not shown, so taps go
								// straight to the icons.
								if (currentAllChoiceMissionPage.length > 1 ) { //`表名存在其他主题
									if (currentCanChoiceMissionPageIndex > 0
											&& AllControl.IsTouchDown(new int[]{0, 208, 56, 63})) { //`点击了左翻键
										gLogic.playSound((byte) 37);
										currentNextMissionLoop = -5; //`往左移动
									}else if (currentCanChoiceMissionPageIndex < currentAllChoiceMissionPage.length - 1 
											&& AllControl.IsTouchDown(new int[]{744, 208, 56, 63})){ //`点击了右翻键
										gLogic.playSound((byte) 37);
										currentNextMissionLoop = 5; //`往右移动
									}else { //`非翻页键
										choiceRwKey();
									}
								}else {
									//根据选择进入不同关卡
									choiceRwKey();
								}
							}
						}
						if (currentAllChoiceMissionPage.length > 1) {
							interfaceInertia.clear((byte) 0);
						}
					}
				}
			}
			break;
		}
		
		}
	}

	/** 进入战斗键的触点区域
	 * @return
	 */
	protected int[] getGoFightBottonPosition() {
		// Returns the shared fight button rectangle, offered to the tutorial.
		return backBottonFightTochArea;
	}

	/** 选择龙书关卡`
	 */
	private void choiceRwKey() {
		//选择龙书主题页
		int tempSection = currentAllChoiceMissionPage[currentCanChoiceMissionPageIndex];
		//遍历当前页的所有关卡
		for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo[tempSection].length; i++) {
			for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[tempSection][i].length; j++) {
				// Icons are hit-tested against the settled page origin recorded in drawRwPage. The
				// first hit selects the mission and opens it immediately, and locked missions stay
				// selected without opening.
				tempMissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i][j];
				if (tempMissionID >= 0) {
					//当前关卡下标存在
					//计算可点击区域
					touchCheckArea[0] = tempReturnCurrentPaintX + j * 167;
					touchCheckArea[1] = tempReturnCurrentPaintY + zyNameBackImage.getHeight() + 5 + i * 156;
					touchCheckArea[2] = 138;
					touchCheckArea[3] = 136;
					if (AllControl.IsTouchDown(touchCheckArea)) { //`点击了图标 
						gLogic.playSound((byte) 37);
						currentChoiceMissionPageIndex = currentCanChoiceMissionPageIndex;
						currentChoiceMissionPageYIndex = i;
						currentChoiceMissionPageXIndex = j;
						goToRwFight();
						return;
					}
				}
			}
		}
	}
	/**
	 * Opens the mission detail page only for a valid selection whose mission state is not 0, so
	 * locked missions do nothing.
	 */
	private void goToRwFight() {
		//进入关卡
		if (currentChoiceMissionPageIndex >= 0 
				&& currentChoiceMissionPageIndex < currentAllChoiceMissionPage.length
				&& currentChoiceMissionPageXIndex >= 0 && currentChoiceMissionPageYIndex >= 0) {
			int Section = currentAllChoiceMissionPage[currentChoiceMissionPageIndex];
			int tempMissionID= gLogic.missionData.allMissionsPageInfo[Section][currentChoiceMissionPageYIndex][currentChoiceMissionPageXIndex];
			if (tempMissionID >= 0) {
				//关卡存在
				if (gLogic.missionData.allMissionsState[tempMissionID]  != 0 ) {
					changeTitle((byte) 6);
				}
			}
			
		}
	}
	/** 龙书界面的数据更新
	 * 
	 */
	private void uiTitleRW_Update() {
		// Same scroll model as the skill pages, using 640-wide pages spaced 720 apart. Arrows move
		// 144 pixels for 5 frames, springing back moves 6 per frame, snapping moves 64 per frame,
		// and the fling may overshoot by 20 pixels.
		if (currentAllChoiceMissionPage != null && currentAllChoiceMissionPage.length > 1) {
			currentCanChoiceMissionPageIndex = -1;
			if (interfaceInertia.isRun((byte) 0)) {
				currentNextMissionLoop = 0;
				//惯性移动更新
				rwShowPaintX += interfaceInertia.getX((byte) 0);
				if (rwShowPaintX > 20) { //`向左过界
					rwShowPaintX = 20;
					//立即停止移动
					interfaceInertia.clear((byte) 0);
				}else if (rwShowPaintX + 80 + (currentAllChoiceMissionPage.length - 1) * 720 + 640 < 720 - 20) { //`向右过界
					// Fling limit past the last page: -20 - (n - 1) * 720.
					rwShowPaintX = 720 - 20 - 80 - (currentAllChoiceMissionPage.length - 1) * 720 - 640;
					//立即停止移动
					interfaceInertia.clear((byte) 0);
				}
			}else {
				//惯性停止后的固定操作
				if (currentNextMissionLoop != 0) {
					//正处于向某一个方向的移动中
					if (currentNextMissionLoop > 0) {
						rwShowPaintX -= 720 / 5;
						currentNextMissionLoop --;
					}else if (currentNextMissionLoop < 0) {
						rwShowPaintX += 720 / 5;
						currentNextMissionLoop ++;
					}
				}
				if (rwShowPaintX > 0) { //`向左超过边界
					currentNextMissionLoop = 0;
					tempMoveStep = Math.abs(20) / 3;
					if (tempMoveStep <= 0) {
						tempMoveStep = 1; //`保底为1
					}
					rwShowPaintX -= tempMoveStep;
					if (rwShowPaintX < 0) {
						rwShowPaintX = 0;
					}
				}else if (rwShowPaintX + 80 + (currentAllChoiceMissionPage.length - 1) * 720 + 640 < 720) { //`向右超过边界
					currentNextMissionLoop = 0;
					tempMoveStep = Math.abs(20) / 3;
					if (tempMoveStep <= 0) {
						tempMoveStep = 1; //`保底为1
					}
					rwShowPaintX += tempMoveStep;
					if (rwShowPaintX + 80 + (currentAllChoiceMissionPage.length - 1) * 720 + 640 > 720) { //`向左过界
						// Resting position of the last page: 720 - 80 - (n - 1) * 720 - 640, which
						// is -(n - 1) * 720.
						rwShowPaintX = 720 - 80 - (currentAllChoiceMissionPage.length - 1) * 720 - 640;
					}
				}else {
					if (currentNextMissionLoop == 0) {
						//可操作范围  在边界内
						tempArray = new byte[0]; //`初始化可选页面
						tempArray2 = new int[0]; //`初始化可选页面范围
						int tempStartX;
						int tempEndX;
						int tempW;
						for (byte i = 0; i < currentAllChoiceMissionPage.length; i++) {
							int tempX = this.getCurrentRwPageDrawX(i);
							if (tempX <= 720 && tempX + 640 >= 80) {
								//显示区域内
								tempArray = Util.addByteToArray(i, tempArray);
								if (tempX > 80) {
									tempStartX = tempX;
								}else {
									tempStartX = 80;
								}
								if (tempX + 640 > 720) {
									tempEndX = 720;
								}else {
									tempEndX = tempX + 640;
								}
								tempW = tempStartX - tempEndX;
								if (tempW < 0) {
									tempW = -tempW;
								}
								tempArray2 = Util.addIntToArray(tempW,tempArray2);
							}
						}
						if (tempArray.length > 0 && tempArray2.length > 0) {
							byte tempMoveIndex = 0; //`记录可移动下标
							int tempAreaW = tempArray2[tempMoveIndex];
							for (byte i = 1; i < tempArray2.length; i++) {
								if (tempAreaW < tempArray2[i]) {
									tempMoveIndex = i;
									tempAreaW = tempArray2[tempMoveIndex];
								}
							}
							byte tempCurrentCanChoicePage = tempArray[tempMoveIndex];
							// Window centre 80 + 320 = 400; a page settles when its centre equals
							// it exactly.
							int interfacePageMidX = Math.abs(640) / 2 + 80;
							//判断当前选择的页面到中间的距离
							if (getCurrenRwPageDrawMinX(tempCurrentCanChoicePage) == interfacePageMidX) { //`停留在中间
								//可选择页面的下标
								currentCanChoiceMissionPageIndex = tempCurrentCanChoicePage;
								currentNextMissionLoop = 0;
							}else {
								int tempMoveXX = 64;
								if (getCurrenRwPageDrawMinX(tempCurrentCanChoicePage) > interfacePageMidX) { //`在屏幕中间的右边
									rwShowPaintX -= tempMoveXX;
									if (getCurrenRwPageDrawMinX(tempCurrentCanChoicePage) < interfacePageMidX) { //`过界
										setCurrentRwPageToOrder(tempCurrentCanChoicePage);
									}
								}else { //`处于屏幕中间左边
									rwShowPaintX += tempMoveXX;
									if (getCurrenRwPageDrawMinX(tempCurrentCanChoicePage) > interfacePageMidX) { //`过界
										setCurrentRwPageToOrder(tempCurrentCanChoicePage);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	//得到相应翻页在整个屏幕的横坐标
	private int getCurrentRwPageDrawX(byte CurrentRwShowPageIndex) {
		return uiTitleMessageX + rwShowPaintX + 80 + CurrentRwShowPageIndex * 720;
	}
	//得到相应翻页中点的横坐标
	private int getCurrenRwPageDrawMinX(byte CurrentRwShowPageIndex) {
		// Returns the page's centre X, 320 pixels from its left edge, despite the name.
		return getCurrentRwPageDrawX(CurrentRwShowPageIndex) + 320;
	}
	/** 设置关卡选择到某一页`
	 * @param CurrentRwShowPageIndex
	 */
	private void setCurrentRwPageToOrder(byte CurrentRwShowPageIndex) {
		rwShowPaintX = -720 * (CurrentRwShowPageIndex);
		currentNextMissionLoop = 0;
	}


		/**
		 * Draws each page that overlaps the screen. Then, only while a page is settled, draws a
		 * blinking arrow on each side that has another chapter.
		 */
		private void uiTitleRW_Paint(Graphics g) {

		/* 如果关卡列表是空的，返回 */
			if (currentAllChoiceMissionPage == null || currentAllChoiceMissionPage.length <= 0) {

				return;
			}
			int tempY = rwShowPaintY;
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

		/**
		 * Draws the chapter title and records the settled page's origin for choiceRwKey. Then, for
		 * each mission cell, it draws link lines toward its neighbours and the icon on top, with
		 * the selected cell highlighted.
		 */
		private void drawRwPage(Graphics g, byte page, int x, int y, int w, int h) {

				/* 绘制章节名 */
			tempSection = currentAllChoiceMissionPage[page];
			g.drawImage(zyNameBackImage, x + w / 2, y, 17);
			gLogic.gCanvas.drawString(g, "第" + (tempSection + 1) + "章  " + gLogic.missionData.getMissionPageName(tempSection),
					x + w / 2, y + zyNameBackImage.getHeight() / 2, 3, 0, 0x00ffffff, 100, false);

		/* 如果是当前可以选择的关卡 */
			if (page == currentCanChoiceMissionPageIndex) {
				tempReturnCurrentPaintX = x;
				tempReturnCurrentPaintY = y;
			}

		/* 遍历显示本章关卡图标等情况 */
			for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo[tempSection].length; i++) {
				for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[tempSection][i].length; j++) {

					tempMissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i][j];

					tempRwDrawX = x + j * 167;

					tempRwDrawY = y + zyNameBackImage.getHeight() + 5 + i * 156;

					if (tempMissionID < 0) {
						continue;
					}							
					tempMissionLine = gLogic.missionData.allMissionsPageLineInfo[tempSection][i][j];
					// The link code is a product of primes: a factor of 3 links up, 5 down, 7 left
					// and 11 right. For example, 15 links up and down, and -1 means no links. A
					// line blinks and grows to 1.2 scale when the neighbour it leads to has state
					// 1.
					if (tempMissionLine != -1) {
					/* 上线是否存在？ */
						if (tempMissionLine % 3 == 0) {

							if (i > 0) {
								temp2MissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i - 1][j];
								if (temp2MissionID >= 0) {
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

		/**
		 * Draws the frame (blinking when selected), the map icon 18 pixels in, and three stars.
		 * The first star is lit when the state is 2 or higher, and the other two follow the boss
		 * and full-clear flags. Lists missions get the animated marker, and state 0 missions get a
		 * dark mask with a lock.
		 */
		private void drawMissionIcoInfo(Graphics g, int missionId, int x, int y, boolean isChoice) {
		/* 绘制背板 */
			if (isChoice) {
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
				g.drawImage(rwChoiceImage[1], x, y, 20);
				g.setAlpha(255);
			} else {
				g.drawImage(rwChoiceImage[0], x, y, 20);
			}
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

		/**
		 * Copies the chapter selection into the detail page's fields, then looks up the mission's
		 * drops and description. It assumes choiceRwKey or the default selection left a valid
		 * cell.
		 */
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


		/**
		 * Copies the chosen mission into the game logic for the fight loader and starts at room 0.
		 */
		private void setToFightInfo() {

			gLogic.currentSection = zcSection;

			gLogic.currentSectionIndexX = zcSectionIndexX;
			gLogic.currentSectionIndexY = zcSectionIndexY;

			gLogic.currentMission = zcMission;
			gLogic.currentSectionInfoIndex = gLogic.missionData.getMissionSectionInfoIndex(gLogic.currentMission);
			gLogic.currentMissionInfoIndex = gLogic.missionData.getMissionInfoIndex(gLogic.currentMission);
			gLogic.currentRoomInfoIndex = 0;
		}


		/**
		 * In state 0 a tap on the fight button starts the fight when both equipped weapon ids are
		 * at or above the mission's recommended ids, and otherwise shows the confirm cue 1.
		 * Tapping a weapon frame whose weapon is below the recommendation opens that hand's list
		 * centred on the recommended weapon.
		 */
		private void uiTitleZC_KeyAction() {

			switch (currentTitleState) {
			case 0:


			/* 开始战斗 */
				if ((AllControl.IsTouchDown(backBottonFightTochArea))) {
					gLogic.playSound((byte) 37);
					// Weapon ids are compared as ordered numbers: a current id at or above the
					// recommended id passes.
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

				case 1:
			/* 确认 */
				if (AllControl.IsTouchDown(gLogic.gCanvas.cueStringLeftTouchArea)) {
					// Confirming from the cue starts the fight anyway; the right button only
					// closes the cue.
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

		/**
		 * Left column: the mission name, icon, a scrolling description and the drops. Right
		 * column: the two weapon frames compared with the recommendation. Weapon frame touch
		 * rectangles are saved here for the next key action.
		 */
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
				// The description box sits right of the icon, 106 pixels tall, and is clipped to
				// itself.
				int x1 = uiTitleMessageX + 30 + 10 + 138 + 5;
				int w1 = uiTitleMessageX + 30 + 355 - 5 - x1;
				int y1 = zcPaintY1 + 15;
				int h1 = 106;
				g.setClip(x1, y1, w1, h1);
				g.setFontSize(18);
				int tempH = gLogic.gCanvas.getDrawMessH(g, currentTitleDir, w1)[0];
				// If all lines fit (font height plus 2 pixels of leading per line), the scroll is
				// pinned at h1 so the text sits at the top of the box.
				if (g.getFontHeight() * tempH + (tempH - 1) * 2 < h1) {
					currentTitleDirLoop = h1;
				}
				// Text is drawn at y1 + h1 - scroll, so a growing scroll moves it up 4 pixels per
				// frame.
				int strh = gLogic.gCanvas.drawMess(g, currentTitleDir, x1, y1 + h1 - currentTitleDirLoop, w1, 0x00bbbbd3, 0x00f2f2f7, 100);
				// Once the whole text has moved above the box, the scroll restarts at h1 * 2 / 3,
				// which is 70 for h1 = 106, so the text reappears 36 pixels below the top.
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
			// Label boxes are five wide characters wide. The icons sit 25 pixels left of each box,
			// and the column gap is (355 - 2 * (box width + 50)) / 3.
			int paintFallItemWordBackH = g.getFontHeight() + 8;
			int paintFallItemWordBackJGY = 11;
			int paintFallItemW = 50;
			int paintFallItemH = paintFallItemWordBackH + paintFallItemWordBackJGY - 4;
			int paintFallItemJGX = (355 - (paintFallItemWordBackW + paintFallItemW) * 2) / 3;

			int paintFallItemX1 = uiTitleMessageX + 30 + (paintFallItemJGX + paintFallItemW);
			zcPaintY1 += tempBackH + paintFallItemWordBackJGY;

			int tempX, tempY;
			float tempZoomX, tempZoomY, tempZoom;
			int paintFallItemIndexX = 0, paintFallItemIndexY = 0;
			if (zcFallMaterial != null && zcFallMaterial.length > 0) {
				// Shows at most six drops, indexes 0 to 5, in two columns.
				for (byte i = 0; i < zcFallMaterial.length && i <= 5; i++) {
					tempX = paintFallItemX1 + (paintFallItemJGX + paintFallItemW + paintFallItemWordBackW) * paintFallItemIndexX;
					tempY = zcPaintY1 + (paintFallItemWordBackH + paintFallItemWordBackJGY) * paintFallItemIndexY;
					gLogic.gCanvas.drawArgb(g, 0, 50, tempX, tempY, paintFallItemWordBackW, paintFallItemWordBackH);
					gLogic.gCanvas.drawString(g, gLogic.item.getItemName(zcFallMaterial[i]), tempX + paintFallItemWordBackW / 2, 
						tempY + paintFallItemWordBackH / 2, 3, 0, 0x00ffffff, 100, false);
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
			// Centres the two stacked frames: (480 - 5 - 346) / 2 = 64, the same layout as the
			// equipment page.
			zcPaintY2 = (480 - tempPaintJGY - 346) / 2;
			drawTitleCzWeapon(g, gLogic.weaponData.currentFWeapon, (byte) gLogic.missionData.getMissionTuiJianFu(zcMission), tempPaintX2, zcPaintY2, false);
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
				// Names the recommended weapon for each hand and asks whether to fight anyway. The
				// drawCueString arguments 0 and 1 differ from the -1 pair used by single-message
				// cues elsewhere.
				gLogic.gCanvas.drawCueString(g, "当前武器攻击不足，需要&" + gLogic.weaponData.getWeaponName(gLogic.missionData.getMissionTuiJianFu(zcMission), false) + "#，需要&" +
													gLogic.weaponData.getWeaponName(gLogic.missionData.getMissionTuiJianDao(zcMission), true) + "#，是否强制挑战此关卡？", (byte) 0, (byte) 1, false);
				break;
			}

		}




		/**
		 * Shows the current weapon with a plain key when it meets the recommendation, and
		 * otherwise shows the recommended weapon with a blinking forge key. The name goes halfway
		 * between the card's inner edge and the key: x + 3 + (225 - 48 - 3) / 2 = x + 90.
		 */
		private void drawTitleCzWeapon(Graphics g, byte cWeapon, byte tWeapon, int x, int y, boolean isDao) {

			drawWeaponKuang(g, x, y, false);
			drawWeaponImageInKuang(g, x, y, cWeapon >= tWeapon ? cWeapon : tWeapon, isDao);

			if (cWeapon >= tWeapon) {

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
			drawWeaponKeyInKuang(g, cWeapon >= tWeapon ? (byte) 3 : (byte) 2, x, y, cWeapon < tWeapon ? true : false);

		}




		/**
		 * The shop page's input, update and painting are handled by gLogic.smsShop.
		 */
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
