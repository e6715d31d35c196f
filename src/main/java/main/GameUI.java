package main;

import quadaRa.Image;
import tool.GameInertia;
import tool.Util;

public class GameUI implements GameData {
	// 当前要去的state
	protected byte currentTitle;
	
	protected byte currentTitleState;
	private int currentTitleStateLoop;

	private String currentTitleDir;
	private int currentTitleDirLoop;

	private boolean isReturnToFight;

	// 整个ui界面的状态
	private byte uiTitleRunState;
	private byte uiTitleMessageRunState;

	// 上下title的y坐标
	private int uiTitleUpY;
	private int uiTitleDownY;

	// 消息title的x坐标
	protected int uiTitleMessageX;

	protected boolean isInDaoChoice;

	private byte[] currentChoiceWeapons;
	
	private byte currentChoiceSp_Type;
	private byte currentChoiceSpIndex;

	private byte currentCanChoiceMissionPageIndex = -1;
	protected byte currentChoiceMissionPageIndex = -1;
	private byte currentChoiceMissionPageXIndex = -1;
	private byte currentChoiceMissionPageYIndex = -1;
	private byte currentNextMissionLoop;
	private final byte nextMoveMaxLoop = 5;
	
	// 逻辑
	private GameLogic gLogic;

	private int[] touchCheckArea = new int[4];

	// 工程文件的信息
	private Image[] rwListsImages;
	private short[][][] rwListsFrames;
	private short[][] rwListsModules;
	private byte[] rwListsAction = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
			13, 14, 15, 16, 17 };
	private Image backCloudImage;
	private int cloudWidth;
	private int cloudHeight;

	private int[] cloudX = new int[2];
	private final byte[] cloundStep = { 5, 3 };

	// 上下title的滑动速率
	private final int uiTitleUpDownH = 64;
	private final int uiTitleUpDownNoUseH = 6;
	private final int uiTitleMoveTime = 4;
	private final int uiTitleUpDownMoveStep = 16;
	private final int uiTitleMessageMoveStep = 200;

	// 返回状态图片及触摸区域
	private Image[] backBottonImage;
	private Image backUp_DownImage;
	private Image backHomeNameImage;
	private Image back_newImage;

	private int[] backBottonBackDrawArea = { 23, 6, 45 - 1, 46 - 1 };
	/**
	 * Touch box grows the drawn back button by 10 px on every side: x and y move in by 10 and
	 * width and height grow by 20, giving (13, -4, 64, 65).
	 */
	protected int[] backBottonBackTouchArea = { backBottonBackDrawArea[0] - 10,
			backBottonBackDrawArea[1] - 10, backBottonBackDrawArea[2] + 20,
			backBottonBackDrawArea[3] + 20 };

	private int[] backBottonAddTouchArea = { 720 - 7, 0, 87, 58 };
	
	private int[] backBottonShopTouchArea = { 0, 422, 145, 58 };
	private int[] backBottonFightTochArea = { 623, 422, 177, 58 };

	private Image[] back_TitleWordImage;

	// 锁
	private Image weaponLockImage;

	// 选择武器标题的尺寸
	private int choiceTitleWordW = 83;
	private int choiceTitleWordH = 47;

	private int drawAllTitlePY;
	/**
	 * Title words are laid out between the right edge of the shop button plus 15 and the left edge
	 * of the fight button minus 15.
	 */
	private int drawAllTitlePX1 = backBottonShopTouchArea[0]
			+ backBottonShopTouchArea[2] + 15;
	private int drawAllTitlePX2 = backBottonFightTochArea[0] - 15;
	private Image[] weaponTitleImage;
	private int drawAllTitleJGX;

	// 消息背景信息
	private Image weaponSuccessBackImage;// 消息主背景
	private Image weaponSuccessKeyImage;// 消息钥匙
	/**
	 * Message list starts 5 px below the top title bar, which is 64 px tall.
	 */
	private int cjMessageYS = uiTitleUpDownH + 5;
	private int cjMessageYE = 411;

	private final int cjPaintBackW = 666;
	private final int cjPaintBackH = 81;
	private final int cjPaintBackJGY = 7;
	private int cjShowPaintY;
	/**
	 * Centres the 666-wide message back on the 800-wide screen, giving x = 67.
	 */
	private int cjPaintX = (800 - 666) / 2;
	private final int cjBottonW = 96;
	private final int cjBottonH = 64;
	private final int cjBottonP_X = 610;
	private final int cjBottonP_Y = 42;

	private byte tempWN, tempJn;
	int tempWeaponPaintJGY = 5;

	private Image[] weaponSetupImage;

	// 武器背景信息
	private Image weaponBackImage;
	private Image weaponClBackImage;
	private Image[] weaponContainerImages;

	protected byte currentChoiceWeaponIndex = -1;
	private byte currentNextWQLoop;
	private final byte nextWQMoveMaxLoop = 3;

	private int wqTitleW = 136;
	private int wqTitleH = 43;
	private int wqTitleLR = 60;
	private int wqShowTitleX1 = wqTitleLR + wqTitleW / 2;
	private int wqShowTitleX2 = 800 - wqTitleLR - wqTitleW / 2;
	/**
	 * Selection arrows sit at 60 + 136/2 = 128 and 800 - 60 - 68 = 672, the centres of 136-wide
	 * title images inset 60 px from each screen edge of an 800-wide layout.
	 */
	private int wqShowTitlePaintY = 90;
	private int wqDirMaxNum_X = 3;
	private int wqDirMaxNum_Y = 2;
	private int wqChoicePaintX;
	private int wqChoicePaintY = wqShowTitlePaintY + wqTitleH / 2 + 10;
	private final int weaponBackW = 288;
	private final int weaponBackH = 173;
	private final int wqChoiceShowXS = 256;
	private final int wqChoiceShowXE = 544;
	private final int wqJGX = 20;

	private byte tempWeaponName;
	private String tempAddInfoStr;
	private byte tempAddInfoNameType;
	private boolean tempIsGet = false;

	// 画星星的信息
	private Image[] rwIconImage;
	private final byte starImageW = 28;
	private final byte starImageH = 27;
	private final byte paintStarJGY = 1;
	private final byte paintStarJGX = 1;

	private Image rwLineRimImage;

	private final int drawStarNum_W = 5;
	private final int drawStarNum_H = 2;

	private Image[] weaponKeyImage;
	private int weaponKeyBackW = 97;
	private int weaponKeyBackH = 48;
	private int weaponKeyBackPX = 273 - weaponKeyBackW / 2;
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
	private int dzOnceTimeRandom = 10;
	private int dzNeedMoney;

	private int dzOnceTimeDiamond;
	private int dzAddDiamondTime;

	private int dzInitSuccessRandom;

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
	 * Centres the forge row on 800 px: two 106-wide material boxes, the 288-wide weapon back, the
	 * 180-wide result box and three 30 px gaps total 790, so the row starts at x = 5.
	 */
	private int dzPaintX = (800 - (dzCL_W * 2 + 288 + dzCGKuang_W + dzPaintJGX * 3)) / 2;

	private int[] wqDZ_builtTouchArea = new int[4];
	private int[] wqDZ_addDiamondTouchArea = new int[4];
		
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
	
	private final int jnNextY = jnShowPaintY + 88;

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
	private int spIcoBackUpH = spIcoJiGeY + spIcoH + 40 + 10;
	/**
	 * Five skill icons alternate between two rows; even slots sit 50 px lower than odd ones so
	 * neighbouring 93-wide icons zigzag instead of forming one straight line.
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

	private int[] uiZB_KeyTouchArea = { 487 - weaponKeyBackW,
			406 - weaponKeyBackH, weaponKeyBackW, weaponKeyBackH };

	private final byte ZY_Num = 7;

	// 玩家头像的尺寸及触摸区域
	private int playerHeadW = 244;
	private int playerHeadH = 298;
	private int[] playerHead1TouchArea = { 410, 85, playerHeadW, playerHeadH };
	/**
	 * Second head is shifted half a head width right and 5 px down from the first, so the two
	 * overlap.
	 */
	private int[] playerHead2TouchArea = {
			playerHead1TouchArea[0] + playerHeadW / 2,
			playerHead1TouchArea[1] + 5, playerHeadW, playerHeadH };
	/**
	 * Change button is a 72x72 square kept 10 px inside the bottom-right corner of the second head
	 * area.
	 */
	private int[] playerHeadChangeBottonArea = {
			playerHead2TouchArea[0] + playerHead2TouchArea[2] - 10 - 72,
			playerHead2TouchArea[1] + playerHead2TouchArea[3] - 10 - 72, 72, 72 };
	
	private byte[] currentChoiceTitles = { 0, 1, 2, 3 };
	
	private byte returnGameState;
	
	private int tempPaintStarX, tempPaintStarY;
	private int zy_psx;
	private int zy_pnx;
	private int zy_pny;
	private int zy_pjgy;
	private int tempReturnCurrentPaintX, tempReturnCurrentPaintY;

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
	private int rwShowPaintY = 65;
	private int tempRwDrawX, tempRwDrawY;

	private final int missionIconW = 138;
	private final int missionIconH = 136;
	private final int missionIconInW = 102;
	private final int missionIconInH = 99;
	private final int missionJGX = 29;
	private final int missionJGY = 20;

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
	private byte[] zcFallMaterial;

	private GameInertia interfaceInertia;
	
	protected GameUI(GameLogic logic) {
		gLogic = logic;

		interfaceInertia = new GameInertia();
	}

	/**
	 * Enters the UI screen for the given title. Both title bars start fully off screen (top at
	 * -64, bottom at 480) and the message strip one screen width to the left, with run states set
	 * to 1 so they slide in; input stays blocked until isCanControl is true.
	 */
	protected void go(byte title) {
		gLogic.changeGameState((byte) 7);

		currentTitle = title;

		uiTitleRunState = 1;
		uiTitleMessageRunState = 1;
		uiTitleUpY = -uiTitleUpDownH;
		uiTitleDownY = 480;
		uiTitleMessageX = -800;

		// Page data must be rebuilt before changeToTitleInfo, because title 5 reads
		// currentChoiceMissionPageIndex set here.
		initAllTitleInfo();

		changeToTitleInfo(currentTitle);
	}

	/**
	 * Starts the slide-out of both title layers and clears inertia so a drag in progress does not
	 * keep scrolling after leaving.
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
		setAllChoiceMissionPage();
		setCurrentChoiceMissionPageIndex();
	}

	// 设置所有的可选章节页面
	private byte[] currentAllChoiceMissionPage;

	/**
	 * Collects every page holding at least one mission whose state is not 0; negative IDs in the
	 * page grid mark empty slots and are skipped.
	 */
	private void setAllChoiceMissionPage() {
		currentAllChoiceMissionPage = new byte[0];

		for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo.length; i++) {
			boolean tempCanAdd = false;
			for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[i].length; j++) {
				for (byte z = 0; z < gLogic.missionData.allMissionsPageInfo[i][j].length; z++) {
					int tempMissionID = gLogic.missionData.allMissionsPageInfo[i][j][z];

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

		// With nothing unlocked the list becomes one entry of page 0, so later lookups by index
		// never face an empty array.
		if (currentAllChoiceMissionPage.length <= 0) {
			currentAllChoiceMissionPage = new byte[1];
		}
	}

	/**
	 * Picks the starting cursor: the first state-1 mission that is not a list mission, else the
	 * first state-1 list mission, else page 0 at cell (0, 0).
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
	 * Returns {index into currentAllChoiceMissionPage, column z, row j} of the first state-1
	 * mission matching typeLists, or null if none matches. Element 0 is a position in the
	 * unlocked-page list, not a raw page number.
	 */
	private byte[] getCurrentCanChoiceMissionPage(boolean typeLists) {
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
		currentTitleDir = " ";
		currentTitleDirLoop = gLogic.gCanvas.bg.getFontHeight();

		currentTitleState = 0;
		currentTitleStateLoop = 0;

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
			// Title 7 indexes the weapon list with currentChoiceWeaponIndex, which starts at -1,
			// so a weapon must already be chosen before switching here.
			setDzWeaponInfo(this.isInDaoChoice, currentChoiceWeapons[currentChoiceWeaponIndex]);
			break;
		case 8:
			gLogic.smsShop.setToSmsShop(true, gLogic.gameState);
			break;
		default:
			break;
		}
	}

	/**
	 * Input is accepted only after both the title bars and the message strip have finished moving.
	 */
	protected boolean isCanControl() {
		return uiTitleRunState == 0
				&& uiTitleMessageRunState == 0;
	}
}
