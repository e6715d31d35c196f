/*
 * Runs the game as a frame-driven state machine: controls() feeds input and upDate() advances
 * logic for the current gameState, and each dispatches through a switch to the handler for that
 * screen. Screens change through changeGameState, which also zeroes gameStateLoop, the per-screen
 * frame counter that the logo timers and the loading sequence count on. Loading spreads resource
 * work, saving and room setup over about fifty frames, chosen by loadIndex, and loadEndInfoUpdate
 * then picks the next screen. Rooms are read from nested int arrays supplied by GameMissionData
 * and turned into enemies, boxes, gears, items and doors. Player stats are derived from level,
 * weapon, talent and adornment tables, and SMS purchases set flags in smsOpenState, grant rewards
 * and save through Util's record store.
 */
package main;

import fenleLix.cmUtil;

import quadaRa.GActivity;
import quadaRa.GUtil;

import tool.AllControl;
import tool.Control;
import tool.GameDateUtil;
import tool.GameVibrator;
import tool.Music;
import tool.Sound;
import tool.Util;

/**
 * Implements GameData, so the unqualified constants used throughout (GAME_* screens, LOAD_*
 * sequences, SMS_* types, UI_* and FIGHT_* image ids, store record ids) come from GameData or its
 * parents.
 */
public class GameLogic implements GameData {
	protected GameCanvas gCanvas;
	protected cmUtil cm;
	/**
	 * Read once from cmUtil in the constructor and only applied at loading step 49, where it
	 * switches music and sound on or off together.
	 */
	private boolean isStartGameNeedsMusic;
	
	/**************************************************************/
	//声音，音效
	protected Music music = new Music();
	protected Sound sound = new Sound();
	

	//震动	
	public GameVibrator gameVibrator = new GameVibrator();
	/**************************************************************/
	
	/**************************************************************/
	//游戏进程信息
		protected byte gameState;//游戏状态
		/**
		 * Frame counter for the current screen; changeGameState zeroes it, and during loading it
		 * is the step number that selects which piece of work runs this frame.
		 */
		protected int gameStateLoop;//游戏每个状态使用的下标
		
		/**
		 * currentSectionInfoIndex, currentMissionInfoIndex and currentRoomInfoIndex are the three
		 * indices passed to every room lookup; currentSection and the X/Y indices are only handed
		 * to setMissionOverAndOpenNext when a fight is won.
		 */
		protected int currentSection;//当前区域号
		protected int currentSectionIndexX;
		protected int currentSectionIndexY;
		protected int currentMission;//当前任务号
		protected int currentSectionInfoIndex;//（区域数据）对应当前任务的下标
		protected int currentMissionInfoIndex;//（任务数据）对应当前房间的下标
		protected int currentRoomInfoIndex;//（房间数据）对应当前房间的下标
		
	//角色数据
		protected int[] playerInfo={1,0};
	/**************************************************************/	
	
	/**************************************************************/
	//系统管理
		protected byte loadIndex;//游戏加载状态
		/**
		 * Set to 1 whenever a fight is left for the menu; when that loading ends, a value of 1
		 * makes loadEndInfoUpdate open the UI_A page on top of the menu.
		 */
		protected byte  backMenuUse;//从加载界面返回主菜单使用
		
	/**************************************************************/
		
	/**************************************************************/
	//各种管理器
		protected GameItemManage item;//物品管理器	
		protected GameMissionData missionData;//任务管理器
		protected GameWeaponData weaponData;//武器管理器
		protected GameGeniusData geniusData;//天赋管理器
		protected GameAdornment adornment;//首饰管理器
		protected GamePraise praise;//成就管理器
		protected GameTeach teach;
		protected GameJiangLi jiangLi;//每日奖励
	/**************************************************************/
		
	/**************************************************************/
	//图片资源数据
		protected GameUI ui;
		protected GameMap map;;//地图
		protected GameRoleManage role;;//角色管理器
		protected GameRoleData roleData;//角色信息
		
	/**************************************************************/
		
	/**************************************************************/
	//对话脚本
		protected GameScriptManage script;//对话脚本
	
	/**************************************************************/		
		
	/**************************************************************/
	//商城信息		
		protected GameSmsShop smsShop;

		/**
		 * Index of the SMS item in progress; it selects the billing code in smsBillingIndex, the
		 * reward case in smsResult and the flag that smsResult sets in smsOpenState.
		 */
		protected byte buyType;
		/**
		 * Next star in praiseStarEffectInfo waiting to start; gamePraiseUpdate opens them one
		 * after another and stops once it passes the last row.
		 */
		private byte currentOpenPraiseStarIndex;
		/**
		 * Rows are stars, columns are addressed by the PRAISE_EFFECT_INFO_* ids (state, action
		 * index, x, y); initPraiseStarEffectInfo makes six rows.
		 */
		protected int[][] praiseStarEffectInfo;
	/**************************************************************/			
		
	/**************************************************************/
	//战场运行信息
		protected byte roundState;
		protected byte roundLoop;
		
		protected int skillEnemyNum;
		/**
		 * Made the same length as fightPlayerSkillLoop by a new game; SMS rewards add to its slots
		 * and it is saved and loaded with the rest of the progress.
		 */
		protected int[] fightPlayerSkillNum;//玩家每个技能添加的数目
		/**
		 * Counts boss slots skipped in this room, either because that boss was already killed here
		 * or because its chance roll failed; setCurrentRoomInfo1 resets it per room.
		 */
		protected int skillBossNum;
		/**
		 * Compared with the room total in isCanFushEnemy, and with each boss trigger in
		 * createOneRandomEnemy.
		 */
		protected int fushEnemyNum;//当前房间已经刷出的敌人数目
		
		/**
		 * Row 0 is the header {total to spawn, spawned per visit, XS value}, row 1 holds {weight,
		 * name} pairs for normal enemies, row 2 holds {trigger count, chance, name} triples for
		 * bosses.
		 */
		protected int[][] currentRoomEnemyInfo;//当前房间光怪出现的信息
		/**
		 * Rows of {name, x, y, once flag}; a once flag above 0 limits that box to the first visit
		 * of the room.
		 */
		protected int[][] currentRoomBoxInfo;//当前房间宝箱信息
		/**
		 * Rows of at least 16 values, passed field by field to role.createOneGear; shorter rows
		 * are skipped.
		 */
		protected int[][] currentRoomGearInfo;//当前房间机关信息
		/**
		 * Same {name, x, y, once flag} layout and once rule as the box rows.
		 */
		protected int[][] currentRoomItemInfo;//当前房间初入时刻物品信息
		
		/**
		 * {type, x, y, target room, player x, player y, face} as read by setCurrentRoomDoorsOpen;
		 * null when the room defines no such door.
		 */
		protected int[] currentRoomChangeDoorInfo;//房间更换门信息
		/**
		 * -1 when the room has no next room, which keeps the right door shut.
		 */
		protected int currentRoomGoRoomIndex;//当前房间可去的房间
		/**
		 * 1 when the next room is on the same map, 0 when it is on another map, -1 when there is
		 * no next room.
		 */
		protected int currentRoomGoUseType;//当前房间可去的是否要切换地图
		protected boolean currentRoomIsEnd;//当前房间是否为最后一个房间
		
		/**
		 * Map index and the four scroll limits below are copied from the room header and handed to
		 * the camera by setCurrentRoomMapMoveInfo.
		 */
		protected byte currentMapIndex;
		protected int currentMoveX;
		protected int currentMoveY;
		protected int currentMoveW;
		protected int currentMoveH;
		
		/**
		 * One latch per pool sound: playSound plays an index only while its latch is 0 and then
		 * sets it to 1, so each sound fires once until initOncePoolSound clears the latches. Null
		 * until loading step 12, which makes playSound a no-op before then.
		 */
		private byte[] poolSoundOpenInfo;
		/**
		 * Rows indexed by fall type: entry 0 is how many drops to roll, followed by {weight out of
		 * 1000, item} pairs, as read by setFallItem.
		 */
		protected int[][] missionFallItemInfo;//当前任务怪物的掉落物品信息
		/**
		 * These three are flat pair arrays, entries 2k and 2k+1 belonging together;
		 * setGoNewMissionInfo empties them at the start of each mission.
		 */
		protected int[] roomsGoTimesInfo;//（房间号，房间已经去个几次）房间去的次数记载
		protected int[] roomsBossDeadInfo;//（房间号，副手boss序号）
		/**
		 * Filled up front by addCurrentMissionAllBoss with every boss slot of the mission; its
		 * pair count against roomsBossDeadInfo's decides the boss star and the boss flag on
		 * winning.
		 */
		protected int[] roomsBossInfo;//（房间号，副手boss序号）
		
		/**
		 * Set to 1 by the SMS_17 purchase, both when it succeeds and when a save holding that flag
		 * is loaded.
		 */
		protected byte player2State;
		private byte fightWinLoseZoomLoop;
		
		/**
		 * Step into helpSetZoomAction for the opening zoom of the help and settings panels.
		 */
		private byte hekpSetZoomLoop;
		protected float currentHelpSetZoom;
		/**
		 * Screen that was active when help or settings opened; the cancel button returns to it.
		 */
		private byte returnHelpSetGameState;
		protected boolean helpSetOpened;
		/**
		 * Set together once every enemy is dead and no spawns remain; they stop
		 * createOneRandomEnemy and are cleared per room in setCurrentRoomInfo1.
		 */
		protected boolean isMissionOver;
		protected boolean isMissionAgoOver;
		/**
		 * 0 shows the lose options, 1 shows the confirmation before returning to base.
		 */
		protected byte gameFightLoseCueType;
		/**
		 * 0 shows the pause options, 1 shows the confirmation before returning to base.
		 */
		protected byte gameFightPauseCueState;
	/**************************************************************/	
		
	/**************************************************************/
	//人物信息缓存数据
		protected int[] fightPlayerInfo=new int[2];
		/**
		 * Snapshot of the live player's currentSkillLoop values, copied by getPlayerFightInfo; ten
		 * slots.
		 */
		protected int[] fightPlayerSkillLoop=new int[10];
		protected int[] fightPlayerWeaponInfo=new int[4];//斧，刀，当前武器，是否使用刀
		protected boolean currentUseingPlayer2;//放入数据时判断的当前是哪个游戏人物
		/**
		 * One-shot switch: when true the next goToGameLoading skips copying fight data from the
		 * player, and that call clears it.
		 */
		protected boolean cantGetFightInfo;//不进战斗信息
		
		/**************************************************************/
	//提醒信息
		protected byte menuCueFrameType;//提醒
		/**
		 * smsReturnState is the screen to resume after an SMS, smsDrawState the screen drawn
		 * behind it.
		 */
		protected byte smsReturnState;
		protected byte smsDrawState;
		/**
		 * 0 while waiting for a confirm touch, 1 once sending has begun.
		 */
		protected byte smsState;
		/**
		 * True when the player finished with current life at or above maximum; drives the third
		 * win star and the full-life mission flag.
		 */
		protected boolean isFullLifeWin;
		
		protected boolean isShowPraiseBack;
		protected int showPraiseBackAlpha;
		protected byte showSuccessState;
		protected byte returnPraiseGameState;
		protected int showSuccessStateLoop;
		protected byte currentSuccessPraise;
		/**
		 * Written as 1 by every save and read back first by loadGame.
		 */
		private byte newGame;
	/**************************************************************/	
		
	/**************************************************************/	
	//菜单管理器
		protected GameMenuCartoon menuCartoon;//游戏动画
	/**************************************************************/		
	
	/**************************************************************/
	//特殊数据
		private byte  musicIndex=-1;
		/**
		 * Selectors for createTypeMusic, valued 0, 1 and 2.
		 */
		private final byte 封面音乐=0;
		private final byte 战斗音乐=封面音乐+1;
		private final byte 剧情音乐=战斗音乐+1;
		
		
		/**
		 * Music file numbers 0 to 4; 资源_片头音乐 shares the value 0 with 封面音乐.
		 */
		private final byte 资源_片头音乐=0;
		private final byte 资源_日本屋音乐=资源_片头音乐+1;
		private final byte 资源_丛林山顶=资源_日本屋音乐+1;
		private final byte 资源_街道水道=资源_丛林山顶+1;
		private final byte 资源_实验室=资源_街道水道+1;
		
		/**
		 * The row index is the music file number and each row lists the map indices that play it;
		 * getFightMapMusicID searches rows 1 to 4, so row 0 is empty. Map 13, for example, sits in
		 * row 2 and plays /music/2.mp3.
		 */
		private byte[][] allMusicId={
				{},
				{资源_片头音乐,资源_日本屋音乐,资源_丛林山顶,资源_街道水道},
				{4,5,6,7,12,13,14,15},
				{8,9,10,11,24,25,26,27},
				{20,21,22,23,16,17,18,19},
		};
		
		/**
		 * Six scale steps, one per frame, before the help or settings panel accepts touches.
		 */
		private float[] helpSetZoomAction={0.0f,0.2f,0.4f,0.6f,0.8f,1.0f};
		/**
		 * Eight scale steps for the win and lose panels, rising to 1.2 before settling at 1.0.
		 */
		private float[] fightWinLoseZoomAction={0.0f,0.2f,0.4f,0.6f,0.8f,1.0f,1.2f,1.0f};
		//state,index,speed
		protected int[][] allFightWinJLShowInfo=new int[5][3];
		//state,x,y,speedX,speedY,zoom
		protected int[][] allFightWinJLTitleStarInfo=new int[3][6];
		/**
		 * Set to 1 for a title star when it lands and cleared by setToGameFightWin.
		 */
		protected int[] allFightWinJLTitleStarImageID=new int[3];
		/**
		 * Frames a title star takes to reach its slot; its per-frame speed is the distance divided
		 * by this.
		 */
		private final byte titleStarFirTime=5;
		/**
		 * Fixed spawn spots and facing for the teaching room handled in createOneEnemy, indexed by
		 * spawn count.
		 */
		private int[][] tempEnemyPosition;//存取每个房间的敌人随机坐标点
		/**
		 * True when a pause option was hit this frame, so the music and vibration toggles are
		 * skipped.
		 */
		private boolean tempIsTouchOrder;
		/**
		 * Starting zoom of a flying title star, shrinking by 6 a frame down to 10.
		 */
		private final byte titleStarStartZoom=40;
		/**
		 * Alpha ramps for the achievement backdrop: fade in, then fade out.
		 */
		private int[] showPraiseBackAlphaAction1={25,50,75,100};
		private int[] showPraiseBackAlphaAction2={100,80,60,40,20,0};
	
		protected boolean fightWinLoseKeyShow;
		protected boolean fightWinLoseIsOpened;
		private boolean fightWinJiangLiShowEnd;
		private boolean fightWinJLiTitleStarEnd;
		protected float currentWinLoseZoom;
		
		/**
		 * Number of records requested from Util.openStore.
		 */
		private final byte storeLength=22;
		
		/**
		 * Global tick advanced once per unpaused, dialog-free frame by countUpdate.
		 */
		protected int counter;
		
		/**
		 * 40-pixel cells used to place enemies that enter from outside the move area.
		 */
		private final byte enemyGrideWidth=40;
		private final byte enemyGrideHeight=40;
		
		/**
		 * {item, count} pairs dropped by setFallTeachMissionBossItem, 20 items in all from this
		 * table.
		 */
		private short[] teachMissionFallItems ={17,17,12,1,13,1,14,1};
		
		/**
		 * One flag per SMS item, indexed the same way as smsBillingIndex (21 entries each);
		 * smsResult sets an entry to 1 and saves store the whole array.
		 */
		protected byte[] smsOpenState=new byte[21];
		/**
		 * Billing code sent for each buyType; buyType must stay within these 21 entries.
		 */
		private final String[] smsBillingIndex = 
		{ "001", "002", "003", "004", "005", "006", "007", "008", "009", "010" , 
			"011", "012", "013", "014", "015","016","017","018","019","020","021"};
		/**
		 * SMS types for which sending passes false as the second sendSms argument; every other
		 * type passes true.
		 */
		private byte[] allOnceTimeOpenSms={0,16,17,19};
		
		/**
		 * {count, item id} pairs added straight into the item container by setSmsFallItem for SMS
		 * type 6.
		 */
		private int[][] smsOre1Info={
				{
					1000,GameData.ITEM_SUPER_LIFE_BOTTLE,
					1000,GameData.ITEM_SUPER_DANDER_BOTTLE,
					500,GameData.ITEM_VITALITY_BOTTLE,
					100,GameData.ITEM_EVIL_BOTTLE
				},
				{
					100,GameData.ITEM_PRECIOUS_BOX,
					100,GameData.ITEM_LUCK_BOX,
					50,GameData.ITEM_FORTUNE_BOX,
					10,GameData.ITEM_EXPLODE_BOX				
				}
		};
		
		/**
		 * Same layout, used for SMS type 7.
		 */
		private int[][] smsOre2Info={
				{
					1500,GameData.ITEM_PRECIOUS_BOX,
					1500,GameData.ITEM_LUCK_BOX,
					1500,GameData.ITEM_FORTUNE_BOX,
					1500,GameData.ITEM_EXPLODE_BOX
				},
				{
					5000,GameData.ITEM_SUPER_LIFE_BOTTLE,
					5000,GameData.ITEM_SUPER_DANDER_BOTTLE,
					5000,GameData.ITEM_VITALITY_BOTTLE,
					5000,GameData.ITEM_EVIL_BOTTLE				
				}
		};
	/**************************************************************/

	private int roomX;
	/**
	 * roomX, roomY, roomW and roomH are scratch bounds passed to getAllMissonRoomsAllInfo; they
	 * are zero unless the caller asks for the live move area.
	 */
	private int roomY;
	private int roomW;
	private int roomH;
	
	/**
	 * Keeps the end-of-room SMS prompt to one showing per room; setCurrentRoomInfo1 clears it.
	 */
	protected boolean isTishiSms;
	/**
	 * Latch so sending() makes a single sendSms call per purchase attempt.
	 */
	private boolean isSend;

	/**************************************************************/
									/*逻辑*/
	/**************************************************************/
	
	//构造
	protected GameLogic(GameCanvas gCanvas) {
		this.gCanvas=gCanvas;
		// cmUtil is built with this instance before isOpenMusic is read from it.
		this.cm=new cmUtil(this);
		// Only stored here; loading step 49 applies it once the music and sound objects have been
		// prepared.
		this.isStartGameNeedsMusic=cm.isOpenMusic();		
	}
	
		
	//初始化新游戏信息
	private void initNewGameInfo(){;
		// A new game starts at level 10 with no experience.
		playerInfo[0]=10;
		playerInfo[1]=0;
		
		skillEnemyNum=0;
		// Sized like fightPlayerSkillLoop so skill indices line up between the two arrays.
		fightPlayerSkillNum=new int[fightPlayerSkillLoop.length];
		
		//各个管理类初始数据
			//物品
			if(item==null){
				// Each manager is built on first use and reinitialised in place on later calls, so
				// a restart resets the same objects rather than replacing them.
				item=new GameItemManage(this);
			}
			else
			{
				item.initItemInfo();
			}
			//任务
			if(missionData==null){
				missionData=new GameMissionData(this);
			}
			else
			{
				missionData.initMissionInfo();
			}
			//武器
			if(weaponData==null){
				weaponData=new GameWeaponData(this);
			}
			else
			{
				weaponData.initWeaponInfo();
			}
			//天赋
			if(geniusData==null){
				geniusData=new GameGeniusData(this);
			}
			else
			{
				geniusData.initGenius();;
			}
			
			//首饰
			if(adornment==null){
				adornment=new GameAdornment(this);
			}
			else
			{
				adornment.initAdornment();
			}
			
			
			//成就
			if(praise==null){
				praise=new GamePraise(this);
			}
			else
			{
				praise.initGamePraise();
			}
			
			//教学模块
			if(teach==null){
				teach=new GameTeach(this);
			}
			else
			{
				teach.initGameTeach();
			}
	}
	
	//重新初始化教学信息
	protected void initNewGameTeachInfo(){
		//任务
		if(missionData==null){
			// Unlike initNewGameInfo this leaves the item and adornment managers alone, so
			// inventory and adornments survive restarting the teaching missions.
			missionData=new GameMissionData(this);
		}
		else
		{
			missionData.initMissionInfo();
		}
		//武器
		if(weaponData==null){
			weaponData=new GameWeaponData(this);
		}
		else
		{
			weaponData.initWeaponInfo();
		}
		//天赋
		if(geniusData==null){
			geniusData=new GameGeniusData(this);
		}
		else
		{
			geniusData.initGenius();;
		}				
		//成就
		if(praise==null){
			praise=new GamePraise(this);
		}
		else
		{
			praise.initGamePraise();
		}
		//教学模块
		if(teach==null){
			teach=new GameTeach(this);
		}
		else
		{
			teach.initGameTeach();
		}
	}
	
	//加载游戏数据
	protected void loadGameInfo(){
		// Owning SMS_FIRE_SKILL keeps talents 3 to 5 at level 1 or more in every loaded save,
		// matching what smsResult grants at purchase.
		if(smsOpenState[SMS_FIRE_SKILL]!=0){
			if(geniusData.allGeniusState[3]<=0){
				geniusData.allGeniusState[3]=1;
			};
			
			if(geniusData.allGeniusState[4]<=0){
				geniusData.allGeniusState[4]=1;
			};
			
			if(geniusData.allGeniusState[5]<=0){
				geniusData.allGeniusState[5]=1;
			};			
		};
		
		// player2State is not among the saved records, so it is rebuilt from the SMS_17 flag.
		if(smsOpenState[SMS_17]!=0){
			player2State=1;
		}
		
		// Weapon 0 of each kind is forced to state 2, and negative current weapon indices become
		// 0, so the equipped indices are never negative.
		weaponData.allFWeaponsState[0]=2;
		weaponData.allDWeaponsState[0]=2;
		if(weaponData.currentFWeapon<=0){
			weaponData.currentFWeapon=0;
		}
		
		if(weaponData.currentDWeapon<=0){
			weaponData.currentDWeapon=0;
		}
		
		// Fight slots restart on the F weapon with the second character off and the D slot
		// inactive.
		currentUseingPlayer2=false;
		fightPlayerWeaponInfo[0]=weaponData.currentFWeapon;
		fightPlayerWeaponInfo[1]=weaponData.currentDWeapon;
		fightPlayerWeaponInfo[2]=fightPlayerWeaponInfo[0];
		fightPlayerWeaponInfo[3]=0;		
	}
	
	//开始游戏
	protected void startGame(){	
				//加载游戏数据
				gCanvas.createStartGameImage();	
				// Goes straight to the menu loading sequence, the same path logoCpUpdate takes
				// after the logos.
				loadIndex=LOAD_TO_MENU;
				changeGameState(GAME_LOADING);				
	}
	
	/*************LOGO*************/
	//初始化游戏签名
	private void setToLogo(byte index){
		// 0 shows the SP logo first, which then hands over to the CP logo; any other value goes
		// directly to the CP logo.
		if(index==0){
			changeGameState(GAME_LOGO_SP);
		}
		else
		{
			setToCpLoGo();
		}
	}
	
	//初始化游戏签名
	private void setToCpLoGo(){
		gameStateLoop=0;
		changeGameState(GAME_LOGO_CP);
	}

	
	//游戏签名动画
	private void logoSpUpdate(){		
		// Each logo lasts 21 frames: gameStateLoop counts from 0 to 20, and the frame that finds
		// 20 moves on.
		if(gameStateLoop<20){
			gameStateLoop++;
		}
		else
		{
			gameStateLoop=0;
			setToCpLoGo();
		}
	}
	
	//游戏签名动画
	private void logoCpUpdate(){		
		if(gameStateLoop<20){
			gameStateLoop++;
		}
		else
		{
			gameStateLoop=0;
			loadIndex=LOAD_TO_MENU;
			changeGameState(GAME_LOADING);				
		}
	}
	/*************LOGO*************/
	
	
	/*************音效处理*************/
	protected void initOncePoolSound(){
		// Clears every latch so each pool sound may play once more; does nothing before loading
		// step 12 creates the array.
		if(poolSoundOpenInfo!=null){
			for(byte i=0;i<poolSoundOpenInfo.length;i++){
				poolSoundOpenInfo[i]=0;
			}
		}
	}
	
	protected void playSound(byte index){
		if(poolSoundOpenInfo!=null){
			// Indices outside the pool are ignored rather than passed to Sound.
			if(index>=0&&index<poolSoundOpenInfo.length){
				if(poolSoundOpenInfo[index]==0){
					sound.player(index);
					poolSoundOpenInfo[index]=1;
				}
			}
		}
	}
	/*************音效处理*************/
	
	/*************音乐处理*************/
	//获取某地图正确的音乐号
	private byte getFightMapMusicID(byte mapIndex){
		// Default for any map index found in no row, such as 28.
		byte index=1;
		for(byte i=1;i<allMusicId.length;i++){//音乐
			// break only leaves the inner loop, but no map index appears in two rows, so the
			// result is the single matching row.
			for(byte j=0;j<allMusicId[i].length;j++){//地图
				if(allMusicId[i][j]==mapIndex){
					index=i;
					break;
				}
			}					
		}
		return index;
	}
	
	//创建符合当前地图的音乐
	private void createTypeMusic(byte state){	
		// 资源_片头音乐 and 封面音乐 are both 0, so callers passing either reach the first case, which plays
		// file 0.
		switch(state){
		//初始音乐
		case 封面音乐:
			createMusic(资源_片头音乐);
			break;
			
		case 战斗音乐:
		case 剧情音乐:
			createMusic(getFightMapMusicID(currentMapIndex));
			break;
		}
	}
	
	//创建和播放音乐
	protected void createMusic(byte i){
		// Reloads only when a different track is requested, or the same one while music.musicStr
		// is null, so repeated load steps do not restart music already playing.
		if((i!=musicIndex)||(i==musicIndex&&music.musicStr==null)){
			musicIndex=i;	
			music.createMusic("/music/"+(int)i+".mp3");
		}
	}
	
	//音乐控制
	protected void musicUpdate(){
		// Called every frame, even while paused, so music is held during pause, loading and the
		// SMS screen and resumed on every other frame.
		if(GUtil.isGamePause()||gameState==GAME_LOADING||
				gameState==GAME_SMS){//暂停，加载中，短信界面中
			music.pauseMusic();
		}
		else
		{
			music.musicPlay();
			music.playMusic();
		}
	}	
	/*************音乐处理*************/
	
	/*************游戏控制*************/
	//游戏按键控制
	protected void controls(){
		// Input is read first; a pause consumes the frame so any touch only unpauses, an open
		// dialog takes input next, and only after that does the current screen see it.
		AllControl.getKey();
		if(GUtil.isGamePause()){//暂停
			if(AllControl.IsTouchDown()){//恢复运行
				GUtil.setGamePause(false);
			}
		}
		else if(gCanvas.isDialog){//对话优先触发
			gCanvas.modeDialogKeyAction();
		}else
		{	
			// With teaching present, teach.update() decides whether the screen handler gets input
			// this frame; a false return blocks it.
			if(teach==null||teach.update()){
				gameStateControl(gameState);			
			}	
		}
	}

	//循环数据
	protected void upDate(){
		//音乐
		musicUpdate();
		// The global counter, screen logic and achievement checks all stop while paused or while a
		// dialog is shown; only music keeps updating.
		if(!GUtil.isGamePause()){//暂停
			if(!gCanvas.isDialog){//对话中
				countUpdate();
				gameStateUpDate(gameState);
				
				if(praise!=null){
					praise.setPraiseUpdate();
				}
			}
		}
	}
	
	//全局计数更新
	protected void countUpdate() {
		counter++;                   
		// Wraps to 0 just below Integer.MAX_VALUE so the counter stays non-negative.
		if(counter>2147483640||counter<0){
			 counter=0;
		}
	}
	
	//改变当前游戏状态
	protected void changeGameState(byte p_gameState) {
		this.gameState = p_gameState;
		// Every screen change restarts the per-screen frame counter that loading and the logo
		// timers count from.
		gameStateLoop=0;
	}
	
	
	//游戏按键响应
	private void gameStateControl(byte gameState){
		// Screens without a case, or whose case breaks at once, ignore input; the script screen
		// advances only through script.run in the update.
		switch(gameState){
		case GAME_LOGO_SP:
		case GAME_LOGO_CP:
			break;
		case GAME_CARTOON://开始动画
			menuCartoon.keyAction();		
			break;
		case GAME_MENU_START:
			gameMenuStartKeyAction();
			break;
		case GAME_MENU://主菜单
			gameMenuKeyAction();
			break;
		case GAME_LOADING://游戏加载
			break;
		case GAME_UI://游戏房屋菜单
			ui.keyAction();
			break;
			
		case GAME_FIGHT://游戏战斗
			gameFightKeyAction();
			break;
			
		case GAME_FIGHT_WIN:
			gameFightWinKeyAction();
			break;
			
		case GAME_FIGHT_LOSE:
			gameFightLoseKeyAction();
			break;				
		case GAME_FIGHT_PAUSE:
			gameFightPauseKeyAction();
			break;			
			
		case GAME_FIGHT_SMS_SHOP:
			gameFightShopKeyAction();
			break;
			
		case GAME_SCRIPT://对话脚本

			break;
		case GAME_PRAISE:
			break;
		case GAME_HELP:
			gameHelpKeyAction();
			break;
		case GAME_SET:
			gameSetKeyAction();
			break;
			
		case GAME_SMS:
			gameSmsKeyAction();
			break;	
			
		case GAME_JIANGLI:
			gameJiangLiKeyAction();
			break;	
		}
	}
	
	
	//游戏状态刷新

	private void gameStateUpDate(byte gameState){
		switch(gameState){
		
		//开始前的抬头和文字		
		case GAME_LOGO_SP:
			logoSpUpdate();
			break;
		case GAME_LOGO_CP:
			logoCpUpdate();
			break;
			
		//开始动画
		case GAME_CARTOON:		
			menuCartoon.update();
			break;
	
		//菜单
		case GAME_MENU_START:
			break;
		case GAME_MENU:
			break;
			
		case GAME_LOADING://游戏加载

			gameLoadingUpDate();
			break;
			
		case GAME_UI://游戏UI
			ui.upDate();					
			break;
			
		case GAME_FIGHT://游戏战斗
			gameFightUpdate();
			break;
			
		case GAME_FIGHT_WIN:
			gameFightWinUpdate();
			break;
			
		case GAME_FIGHT_LOSE:
			gameFightLoseUpdate();
			break;
			
		case GAME_FIGHT_PAUSE:
			break;
			
		case GAME_FIGHT_SMS_SHOP:
			gameFightShopUpdate();
			break;
			
		case GAME_SCRIPT://对话脚本
			script.run();
			break;
		case GAME_PRAISE:
			gamePraiseUpdate();
			break;
		case GAME_HELP:
		case GAME_SET:
			gameHelpSetUpdate();
			break;			
			
		case GAME_SMS:
			break;
			
		case GAME_JIANGLI:
			break;						
			
		}
	}	
	
	protected void goToOnceDayJiangLiOrder(byte returnState,byte returnState2){
		// Today's short date string is compared with the last claim date to decide the reward day.
		String nowDate=GameDateUtil.getStringDateShort();
		// A negative count means no reward was ever taken, so the streak starts at day 0 today.
		if(jiangLi.getJiangeLiNum<0){
			jiangLi.getJiangeLiNum=0;
			jiangLi.getJiangLiDate=nowDate;
			goToOnceDayJiangLi(jiangLi.getJiangeLiNum,returnState,returnState2);
		}
		else
		{
			 // absData is the day gap since the last claim; 0 or less means already claimed, and
			 // nothing opens.
			 long absData=GameDateUtil.getDays(nowDate,jiangLi.getJiangLiDate);  
			 if(absData>0){
				 // Exactly one day later continues the streak, wrapping after day 6: a count of 6
				 // becomes 7, and (7+7)%7 gives 0.
				 if(absData==1){
					 jiangLi.getJiangeLiNum++;
					 jiangLi.getJiangeLiNum=(byte) ((jiangLi.getJiangeLiNum+7)%7);
					 jiangLi.getJiangLiDate=nowDate;
					 goToOnceDayJiangLi(jiangLi.getJiangeLiNum,returnState,returnState2);	
				 }
				 else
				 {
					 // A gap of two or more days restarts the streak at day 0.
					 jiangLi.getJiangeLiNum=0;
					 jiangLi.getJiangLiDate=nowDate;
					 goToOnceDayJiangLi(jiangLi.getJiangeLiNum,returnState,returnState2);	
				 }
						 
			 }
		}
	}
	
	private void goToOnceDayJiangLi(byte cardName,byte returnState,byte returnState2){
		// Paints the screen named by returnState2 onto g1 over a black 800x480 fill, so the reward
		// panel has that screen behind it; returnState goes to jiangLi for the way back.
		gCanvas.g1.clearCanvas();
		gCanvas.g1.setColor(0);
		gCanvas.g1.fillRect(0, 0, 800, 480);		
		gCanvas.g1.setFont(fontDefaultTypeface, 20, false);
		gCanvas.drawGameState(gCanvas.g1, returnState2);
		
		jiangLi.setToInfo(cardName,returnState);
		changeGameState(GAME_JIANGLI);
	}
	
	
	private void gameJiangLiKeyAction(){
		jiangLi.keyAction();
	}
	
	/*******数据更换替现******/
	//加载游戏
	protected void goToGameLoading(final byte index){
		// loadIndex chooses which step table loadingInfoUpdate runs.
		loadIndex=index;
		gameStateLoop=0;
		gCanvas.setLoadTiShi();
		changeGameState(GAME_LOADING);
		// Unless suppressed, level, experience, life, dander, weapons and skill cooldowns are
		// copied from the live player before the loading steps clear its images.
		if(!cantGetFightInfo){
			//保存人物战斗信息
			getPlayerFightInfo();
			// Going back to the menu replaces both fight weapons with the ones chosen in
			// weaponData and keeps the active slot: [3] equal to 1 means the D weapon.
			if(index==LOAD_LEAVE_FROM_FIGHT_TO_MENU){
				fightPlayerWeaponInfo[0]=weaponData.currentFWeapon;
				fightPlayerWeaponInfo[1]=weaponData.currentDWeapon;
				if(fightPlayerWeaponInfo[3]==1){
					fightPlayerWeaponInfo[2]=fightPlayerWeaponInfo[1];
				}
				else
				{
					fightPlayerWeaponInfo[2]=fightPlayerWeaponInfo[0];
				}
			}
		}
		// The suppression covers this one call only.
		cantGetFightInfo=false;		
	}
	
	private byte currentGoToScriptID;


	
	
	//加载游戏对话
	protected void goToGameScript(final byte index){	
		// The script id is kept until loading steps 25 to 35 build its six parts.
		currentGoToScriptID=index;
		goToGameLoading(LOAD_TO_SCRIPT);				
	}
	
	private void gameLoadingUpDate(){
		// The step for the current frame runs before counting, so steps 0 to 50 each run once; the
		// next frame clamps the counter and calls loadEndInfoUpdate, whose screen change ends the
		// loop.
		loadingInfoUpdate(gameStateLoop);
		gameStateLoop++;
		if(gameStateLoop>50){
			gameStateLoop=50;
			loadEndInfoUpdate();
		}
	}
	
	//加载游戏数据

	private void loadingInfoUpdate(int loop){
		// Each branch matches work to step numbers so it is spread over separate frames; step
		// numbers without a case do nothing.
		switch(loadIndex){
		//主菜单
			case LOAD_TO_MENU:
			
				switch(loop){
					// Step 1 builds the screen managers and new-game data; later steps such as
					// loadGame at step 8 and the item images at step 18 use these objects.
					case 1:
					//数据
						ui=new GameUI(this);
						
						map=new GameMap(this);;
						role=new GameRoleManage(this);
						roleData=new GameRoleData(this);				
						script=new GameScriptManage(this);
						smsShop=new GameSmsShop(this);
						menuCartoon=new GameMenuCartoon(this);
										
						jiangLi=new GameJiangLi(this);
										
						initNewGameInfo();
						break;	
								
						case 2:				
							//清理LOGO			
							gCanvas.cleanLogoImage();
						break;	
						case 5:			
							Util.gameGC();
						break;	
						case 8:	
							// Stored progress overwrites the defaults that initNewGameInfo set at
							// step 1.
							loadGame();
							
						break;	
						case 12:	
							// The latch array is sized to the sound pool, which makes playSound
							// work from this step on.
							sound.createSound(PoolSound_All_Sound_Num);
							poolSoundOpenInfo=new byte[PoolSound_All_Sound_Num];
						break;
					case 14:	
						gCanvas.createNumsImage();
					break;				
					case 16:			
						gCanvas.createMenuImage();
					break;
					case 18:			
						item.createItemImage();					
					break;
					
					case 20:			
						ui.createImage(UI_TITLE_STAR_ID);					
					break;
					case 22:			
						ui.createImage(UI_TITLE_KEYS_ID);					
					break;
					case 24:			
						ui.createImage(UI_VIP_CARDS_ID);					
					break;
					case 26:			
						ui.createImage(UI_ATTRIBUTES_ID);					
					break;
					case 28:			
						ui.createImage(UI_GENIUS_ID);					
					break;
					case 30:			
						ui.createImage(UI_ADORNMENTS_UI_ID);					
					break;
					case 32:			
						ui.createImage(UI_WEAPON_StATUES_ID);					
					break;
					case 34:			
						ui.createImage(UI_ACHIEVEMENTS_ID);					
					break;	
					case 36:			
						ui.createImage(UI_IMAGES_ID);					
					break;	
					case 37:			
						gCanvas.createDialigHeadImage();					
					break;		
					case 38:			
						gCanvas.createDialogImage();					
					break;										
					case 39:
						gCanvas.createPraisesImage();
						break;						
					case 40:			
						smsShop.createImage();					
						break;
					case 41:			
						jiangLi.createImage();					
						break;
					case 42:			
						teach.createImage();					
						break;
						
						case 43:			
							gCanvas.createResultImage();					
							break;
							case 44:	
								gCanvas.createGameHelpSetImage();					
								break;									
							case 45:			
								gCanvas.createEffectImage();					
								break;	
								case 46:			
									gCanvas.createWeaponBoxImage();					
									break;	
									case 47:			
										createTypeMusic(资源_片头音乐);					
										break;													
						case 49://音乐												
								// The saved preference turns music and sound on together at volume
								// 50, or off together; vibration is switched on either way.
								if(isStartGameNeedsMusic){	
									music.isOpen=true;
									sound.isOpen=true;
									music.setVolume(50);
								}
								else
								{
									music.isOpen=false;
									sound.isOpen=false;
								}
							gameVibrator.isOpen=true;					
						break;
			}
			break;
			
			//进入游戏动画
			case LOAD_TO_GAME:	
				// Clears menu and old fight images, saves, creates fight images, then builds the
				// room: step 28 reads room data, 30 map and camera, 32 and 34 role lists and
				// names, 36 and 38 sprites and the player, 40 spawns, 42 doors, 45 fight music.
				switch(loop){
				
				case 1:
					gCanvas.cleanMenuImage();
					break;
										
				case 2:					
					ui.cleanImage(UI_TITLE_STAR_ID);
					break;
						
				case 3:						
					ui.cleanImage(UI_TITLE_KEYS_ID);
					break;
						
				case 4:					
					ui.cleanImage(UI_VIP_CARDS_ID);
					break;
					
				case 5:					
					ui.cleanImage(UI_ATTRIBUTES_ID);
					break;
					
				case 6:					
					role.cleanPlayerImage();
					break;
				case 7:
					role.cleanEnemyImage();					
					break;
				case 8:
					map.cleanImage();
					break;
					
				case 10:
					Util.gameGC();
					break;					
					
				case 14:
					//存储本局数据
					saveGame();
					break;
				
				case 16:					
					gCanvas.createWeaponBoxImage();					
					break;
					
					
				case 17:					
					gCanvas.createFightImages(FIGHT_FONG_ATTACK_ID);					
					break;
				case 18:					
					gCanvas.createFightImages(FIGHT_NONG_ATTACK_ID);					
					break;
				case 20:					
					gCanvas.createFightImages(FIGHT_CURE_ID);					
					break;
				case 22:					
					gCanvas.createFightImages(FIGHT_FLY_ID);					
					break;
				case 24:					
					gCanvas.createFightImages(FIGHT_BAR_ID);					
					break;
				case 26:					
					gCanvas.createFightImages(FIGHT_INFO_ID);					
					break;
					
				case 28:	
					
					// Only a fresh mission resets the visit counts, boss lists, drops and fight
					// loot; the last-save sequence skips this call.
					setGoNewMissionInfo();
					setCurrentRoomInfo1(currentSectionInfoIndex,currentMissionInfoIndex,currentRoomInfoIndex);
									
					break;					
				case 30:
					
					//设置场景图片,地图漫游信息，摄像机位置,位置坐标,方向
					
					map.createImage(currentMapIndex);
					// Scroll limits are set before setCurrentRoomCamera, which reads c.MoveX and
					// c.MoveY to place the camera.
					setCurrentRoomMapMoveInfo();
				
					setCurrentRoomCamera();
					break;	
					
				case 32:
					//场景内所有角色信息					
					setCurrenRoomRoleInfo2(currentSectionInfoIndex,currentMissionInfoIndex,currentRoomInfoIndex);
					
					break;
				case 34:
					
					//场景内所有角色名字使用
					setCurrentRoomAllName(currentSectionInfoIndex,currentMissionInfoIndex,currentRoomInfoIndex);		
					
					break;	
				case 36:
					
					//设置玩家个体。
					role.createAllSpriteImage();
					
					break;
				case 38:
					
					//设置玩家个体。
					role.setPlayerPosition(false,0,0,true);
					// A new mission resets the player position and passes true as the first
					// createPlayer argument; the last-save sequence passes false and skips the
					// reset.
					role.createPlayer(true,role.needSetPlayerPosition,
							role.setPlayerX,role.setPlayerY,role.setPlayerFace);
					
					break;
				case 40:	

					// Spawning comes after step 32, since createOnceTimeEnemy reads
					// currentRoomEnemyInfo and the box, gear and item lists filled there.
					createOnceTimeEnemy(currentRoomInfoIndex);	
					
					
					break;	
				case 42:
					//设置门
					setCurrentRoomDoorsOpen(false);
					break;	
					
				case 45://音乐
					createTypeMusic(战斗音乐);				
					break;	
				}	
				
				break;
			case LOAD_TO_GAME_MENU_LAST_SAVE:	
				// Same steps as LOAD_TO_GAME except that per-mission data is kept and the player
				// is created with false, so the fight resumes inside the current mission.
				switch(loop){
				
				case 1:
					gCanvas.cleanMenuImage();
					break;
										
				case 2:					
					ui.cleanImage(UI_TITLE_STAR_ID);
					break;
						
				case 3:						
					ui.cleanImage(UI_TITLE_KEYS_ID);
					break;
						
				case 4:					
					ui.cleanImage(UI_VIP_CARDS_ID);
					break;
					
				case 5:					
					ui.cleanImage(UI_ATTRIBUTES_ID);
					break;
					
				case 6:					
					role.cleanPlayerImage();
					break;
				case 7:
					role.cleanEnemyImage();					
					break;
				case 8:
					map.cleanImage();
					break;
					
				case 10:
					Util.gameGC();
					break;					
					
				case 14:
					//存储本局数据
					saveGame();
					break;
				
				case 16:					
					gCanvas.createWeaponBoxImage();				
					break;
					
					
				case 17:					
					gCanvas.createFightImages(FIGHT_FONG_ATTACK_ID);					
					break;
				case 18:					
					gCanvas.createFightImages(FIGHT_NONG_ATTACK_ID);					
					break;
				case 20:					
					gCanvas.createFightImages(FIGHT_CURE_ID);					
					break;
				case 22:					
					gCanvas.createFightImages(FIGHT_FLY_ID);					
					break;
				case 24:					
					gCanvas.createFightImages(FIGHT_BAR_ID);					
					break;
				case 26:					
					gCanvas.createFightImages(FIGHT_INFO_ID);					
					break;
					
				case 28:					
					setCurrentRoomInfo1(currentSectionInfoIndex,currentMissionInfoIndex,currentRoomInfoIndex);
									
					break;					
				case 30:
					
					//设置场景图片,地图漫游信息，摄像机位置,位置坐标,方向
					
					map.createImage(currentMapIndex);
					setCurrentRoomMapMoveInfo();
				
					setCurrentRoomCamera();
					break;	
					
				case 32:
					//场景内所有角色信息					
					setCurrenRoomRoleInfo2(currentSectionInfoIndex,currentMissionInfoIndex,currentRoomInfoIndex);
					
					break;
				case 34:
					
					//场景内所有角色名字使用
					setCurrentRoomAllName(currentSectionInfoIndex,currentMissionInfoIndex,currentRoomInfoIndex);					
					break;	
				case 36:
					
					//设置玩家个体。
					role.createAllSpriteImage();
					
					break;
				case 38:
					
					//设置玩家个体。
					role.createPlayer(false,
							role.needSetPlayerPosition,role.setPlayerX,role.setPlayerY,role.setPlayerFace);
					break;
				case 40:	
				
					createOnceTimeEnemy(currentRoomInfoIndex);						
					
					break;	
				case 42:
					//设置门
					setCurrentRoomDoorsOpen(false);
					break;						
				case 45://音乐
					createTypeMusic(战斗音乐);					
					break;	
				}	
				
				break;				
			case LOAD_LEAVE_FROM_FIGHT_TO_MENU://从战斗界面保存数据回城
				// Tears down the fight (player, enemies, map, item containers, fight images),
				// saves, then rebuilds the menu and UI images and starts music file 0.
				switch(loop){
				
				case 2:
					role.cleanPlayerImage();
					break;
	
				case 4:						
					role.cleanEnemyImage();
					break;
						
				case 6:					
					map.cleanImage();
					break;
				case 8:
					item.cleanItemContainerInfo();
					break;					
				case 10:
					gCanvas.cleanFightImages();
					break;	
				case 12:
					Util.gameGC();
					break;
				case 14:
					saveGame();
					break;
				
				case 16:					
					gCanvas.createWeaponBoxImage();				
					break;
					
				case 18:	
					gCanvas.createMenuImage();					
					break;		
				case 20:			
					ui.createImage(UI_TITLE_STAR_ID);					
				break;
				case 22:			
					ui.createImage(UI_TITLE_KEYS_ID);					
				break;
				case 24:			
					ui.createImage(UI_VIP_CARDS_ID);					
				break;
				case 26:			
					ui.createImage(UI_ATTRIBUTES_ID);					
				break;
				case 28:			
					ui.createImage(UI_GENIUS_ID);					
				break;
				case 30:			
					ui.createImage(UI_ADORNMENTS_UI_ID);					
				break;
				case 32:			
					ui.createImage(UI_WEAPON_StATUES_ID);					
				break;
				case 34:			
					ui.createImage(UI_ACHIEVEMENTS_ID);					
				break;	
				case 36:			
					ui.createImage(UI_IMAGES_ID);					
				break;	
				case 45://音乐					
					createTypeMusic(资源_片头音乐);				
					break;	
				}				
				break;		
			
			//进入对话界面
			case LOAD_TO_SCRIPT:
								
				// Clears menu and fight images, saves, then builds the script in six parts, one
				// every two frames, before the story music starts.
				switch(loop){
				
				case 1:
					gCanvas.cleanMenuImage();
					break;
										
				case 2:					
					ui.cleanImage(UI_TITLE_STAR_ID);
					break;
						
				case 3:						
					ui.cleanImage(UI_TITLE_KEYS_ID);
					break;
						
				case 4:					
					ui.cleanImage(UI_VIP_CARDS_ID);
					break;
					
				case 5:					
					ui.cleanImage(UI_ATTRIBUTES_ID);
					break;
					
				case 6:					
					role.cleanPlayerImage();
					break;
				case 7:
					role.cleanEnemyImage();					
					break;
				case 8:
					map.cleanImage();
					break;
				case 9:
					item.cleanItemContainerInfo();
					break;					
				case 10:
					gCanvas.cleanFightImages();
					break;						
				
				case 14:
					Util.gameGC();
					break;
				
				case 18:					
					saveGame();					
					break;
					
				case 20:					
					gCanvas.createWeaponBoxImage();				
					break;
				case 25:	
					script.create(currentGoToScriptID,(byte)0);					
					break;
					
				case 27:	
					script.create(currentGoToScriptID,(byte)1);
					break;					
				case 29:	
					script.create(currentGoToScriptID,(byte)2);
					break;	
				case 31:	
					script.create(currentGoToScriptID,(byte)3);
					break;
				case 33:	
					script.create(currentGoToScriptID,(byte)4);
					break;
				case 35:	
					script.create(currentGoToScriptID,(byte)5);
					break;					
								
				
				case 45://音乐					
					createTypeMusic(剧情音乐);				
					break;	
				}	
				
				break;						

		}				
	}		
	
	//保存人物战斗信息
	private void getPlayerFightInfo(){
		// Without a live player nothing is copied and the previous snapshot stays.
		if(role.player!=null){
			playerInfo[0]=role.player.leavel;
			playerInfo[1]=role.player.nonceExperience;
			fightPlayerInfo[0]=role.player.nonceLife;
			fightPlayerInfo[1]=role.player.nonceDander;
			currentUseingPlayer2=role.player.isUseingPlayer2;
			fightPlayerWeaponInfo[0]=role.player.weapon1;
			fightPlayerWeaponInfo[1]=role.player.weapon2;
			fightPlayerWeaponInfo[2]=role.player.currentWeapon;
			fightPlayerWeaponInfo[3]=role.player.isUseingDao?1:0;
			// Copies cooldowns slot by slot; the player's array must not be longer than the ten
			// slots kept here.
			if(role.player.currentSkillLoop!=null){
				for(byte i=0;i<role.player.currentSkillLoop.length;i++){
					fightPlayerSkillLoop[i]=role.player.currentSkillLoop[i];
				}
			}
		}
	}
	
	private void loadEndInfoUpdate(){
		switch(loadIndex){
			//启动游戏
			case LOAD_TO_MENU:

				menuCartoon.initInfo();
				changeGameState(GAME_CARTOON);
				break;			
				
			//进入战斗
			case LOAD_TO_GAME:				
				// Fights start in normal play with the default action loop.
				roundState=ROUND_GAME;
				roundLoop=ROUND_GAME_ACTION_LOOP;																
				changeGameState(GAME_FIGHT);
			break;
			
			//从上次战斗退出游戏
			case LOAD_TO_GAME_MENU_LAST_SAVE:				
				roundState=ROUND_GAME;
				
				roundLoop=ROUND_GAME_ACTION_LOOP;																
				changeGameState(GAME_FIGHT);
			break;
			
			case LOAD_LEAVE_FROM_FIGHT_TO_MENU:					 
				changeGameState(GAME_MENU);	
				if(backMenuUse==1){
					ui.go(UI_A);		
				}
			break;			
			
			//对话
			case LOAD_TO_SCRIPT:					
			changeGameState(GAME_SCRIPT);
		break;					
		}		
	}
	
	
	
	/*****按键控制*****/
	//游戏启动按键
	private void gameMenuStartKeyAction(){
		// A key press or any touch leaves the title screen for the main menu.
		if(Control.IsKeyDown(-1)||AllControl.IsTouchDown()){
				playSound(SOUND_PRESS);
				changeGameState(GAME_MENU);
		}
	}

	protected boolean commonTeachIsOver(){
		// Teaching counts as finished only when missions 0 and 1 both have state 2 and the
		// SMS_TEACH_OVER flag is set; until then the menu restarts the teaching run.
		if(missionData.allMissionsState[0]==2
				&&missionData.allMissionsState[1]==2
				&&smsOpenState[SMS_TEACH_OVER]!=0){
			return true;
		}
		return false;
	}
	
	private void gameMenuKeyAction(){
		// Touch areas are tested in order and the first hit wins, so the specific buttons must
		// stay ahead of the broad start area at the end.
		if(menuCueFrameType==0){
			if(AllControl.IsTouchDown(gCanvas.menuHelpTouchArea)){
				playSound(SOUND_PRESS);
				goToHelp();
			}
			else if(AllControl.IsTouchDown(gCanvas.menuSetTouchArea)){
				playSound(SOUND_PRESS);
				goToSet();
			}
			else if(AllControl.IsTouchDown(gCanvas.menuMoreTouchArea)){
				playSound(SOUND_PRESS);
				cm.moreGames();
			}
			else if(AllControl.IsTouchDown(gCanvas.menuExitTouchArea)){
				playSound(SOUND_PRESS);
				cmUtil.exitGame();
			}
			else if(AllControl.IsTouchDown(gCanvas.menuSmsGanEnTouchArea)&&smsOpenState[16]==0){
				playSound(SOUND_PRESS);
				if(smsOpenState[SMS_TEACH_OVER]==0){
					gameVibrator.player(100);
					GActivity.showMessage("正版验证后可领取!");
				}
				else
				{
					
					goToSms((byte)16, gameState, gameState);
				}
			}
			else if(AllControl.IsTouchDown(new int[]{0,160,800,480})){//开始游戏
				playSound(SOUND_PRESS);
				if(!commonTeachIsOver()){
					//开始游戏,普通关卡					
					initNewGameTeachInfo();//重新设置游戏教学信息

					// Teaching begins at section 0, mission 0, room 0 with teachPhase 1; the
					// section and mission info indices are looked up from missionData for mission
					// 0.
					currentSection=0;
					currentSectionIndexX=0;
					currentSectionIndexY=0;
					currentMission=0;
					currentSectionInfoIndex=missionData.getMissionSectionInfoIndex(currentMission);
					currentMissionInfoIndex=missionData.getMissionInfoIndex(currentMission);
					currentRoomInfoIndex=0;
					teach.teachPhase=1;

					goToGameLoading(LOAD_TO_GAME);
					
				}else
				{
					//开始游戏,选择模式
					ui.go(UI_A);
				}
			}
		}
	}

	//按键状态下的动作
	private void gameFightKeyAction(){
		// In play, input goes to the player; in the dead state the three buttons revive, return to
		// base, or open the shop at ITEM_POOL.
		switch(roundState){
		case ROUND_GAME:
			role.playerKeyAction();
		break;
			
		case 2://玩家死亡
			if(AllControl.IsTouchDown(gCanvas.cueStringLeftTouchArea)){//复活
				playSound(SOUND_PRESS);
				// Revival restores the player in place and resumes play without reloading the
				// room.
				setPlayerReLife();
				roundState=ROUND_GAME;
				changeGameState(GAME_FIGHT);
			}
			else
			if(AllControl.IsTouchDown(gCanvas.cueStringRightTouchArea)){//回游戏仓库
				playSound(SOUND_BACK);
				// backMenuUse is set after the call; it is only read when the loading ends, many
				// frames later.
				goToGameLoading(LOAD_LEAVE_FROM_FIGHT_TO_MENU);	
				backMenuUse = 1; 
			}
			else
			if(AllControl.IsTouchDown(new int[]{
					(int)gCanvas.fightLoseLeavelKeyTouchArea[0]-20,
					(int)gCanvas.fightLoseLeavelKeyTouchArea[1]-20,
					(int)gCanvas.fightLoseLeavelKeyTouchArea[2]+40,
					(int)gCanvas.fightLoseLeavelKeyTouchArea[3]+40})){
				// The shop hit-test just above moves the first two values back by 20 and adds 40
				// to the last two, a 20-pixel margin on every side if they are x, y, width and
				// height.
				playSound(SOUND_PRESS);
				
				// Both the return screen and the backdrop are the current fight screen, so the
				// death choices reappear after shopping.
				goToFightShop(gameState, gameState);
				smsShop.goToTitle(ITEM_POOL);
			}			
		break;
		}
	}
	
	//坐标控制
	private void gameFightUpdate(){
		switch(roundState){
		//正常游戏
		
		case ROUND_GAME:
			//游戏主运行
			role.upDate();
			//出口控制
			map.mathExit();

			// Checked every frame of normal play; it opens the exits once the room is cleared.
			enemyKillExit();

			smsTiShiUpDate();
			break;
		
		case ROUND_GAME_AGO://杀完了	，而还没过
			// During the pan to the next room enemy AI is paused, while role.upDate still runs so
			// the player can walk in.
			setAllEnemyAiPause(true);	
			cameraMoveToRoom();
			role.upDate();			
				// cameraMoveToRoom may switch back to ROUND_GAME within this frame; AI resumes
				// only then.
				if(roundState!=ROUND_GAME_AGO){
					setAllEnemyAiPause(false);		
				}
			break;
		}
	}

	private void smsTiShiUpDate(){
		// Offers SMS type 19 once per room, outside teaching (teachPhase 0), when teaching is
		// finished, the type is unbought and this is a mission's last room; in mission 8 without
		// player 2 the prompt is marked shown but not opened.
		if(roundState==ROUND_GAME
				&&commonTeachIsOver()
				&&smsOpenState[19]==0
				&&currentRoomIsEnd){
			if(!isTishiSms){
				if(teach.teachPhase==0){
					if(currentMission==8
							&&player2State==0){
						isTishiSms=true;
					}
					else
					{
						isTishiSms=true;
						goToSms((byte)19,gameState, gameState);						
					}
				}
			}

		}
	}
	
	
	private void cameraMoveToRoom(){
	
		
		// Pans with moveCamera(100, 0) each frame and snaps CameraX exactly onto MoveX once it
		// reaches or passes it.
		if(gCanvas.c.CameraX!=gCanvas.c.MoveX){
			gCanvas.c.moveCamera(100, 0);
			if(gCanvas.c.CameraX>=gCanvas.c.MoveX){
				gCanvas.c.CameraX=gCanvas.c.MoveX;
				gCanvas.c.moveCamera(0, 0);
			}
		}
		
		
		// The player is walked right with command 4 and order 1 until 100 pixels past the new
		// MoveX, otherwise stopped.
		if(role.player.x<gCanvas.c.MoveX+100){
			
			role.player.playerMoveXCommand=4;
			role.player.setOrder((byte)1);
		}
		else if(role.player.order!=ROLE_STATE_STOP){
			
			role.player.setOrder(ROLE_STATE_STOP);
		}
		
		// Play resumes only when the camera has arrived and the player is inside; item pickup,
		// turned off by setChangeRoomInfo, is turned back on here.
		if(gCanvas.c.CameraX==gCanvas.c.MoveX){
			if(role.player.x>=gCanvas.c.MoveX+100){	
				if(role.player.order!=ROLE_STATE_STOP){
					
					role.player.setOrder(ROLE_STATE_STOP);
				}				
				roundState=ROUND_GAME;
				roundLoop=ROUND_GAME_ACTION_LOOP;	
				
				item.canGetItem=true;
			}
		}
		
		
	}
	
	
	//杀死某类型后房间出口出现，教学阶段中不处理三波怪
	private void enemyKillExit(){
		// Runs once per room: isMissionOver guards it, the player must be alive and no spawns may
		// be left.
		if(!isMissionOver){
			if(!role.player.isDead){
				if(role.enemyContainer!=null){
					if(!isCanFushEnemy()){
						boolean tempKillAllEnemy=true;		
						// Any non-null role whose propertyType is PLAYER_PROPERTY_ENEMY keeps the
						// room uncleared.
						for(short i=0;i<role.enemyContainer.length;i++){
							if(role.enemyContainer[i]!=null&&role.enemyContainer[i].propertyType==PLAYER_PROPERTY_ENEMY){
								tempKillAllEnemy=false;
								break;		
							}			
						}	
						
						if(tempKillAllEnemy){
							// Both flags stop createOneRandomEnemy, and the retreat also sets the
							// spawn count to its total.
							isMissionAgoOver=true;
							isMissionOver=true;						
							setAllEnemyRetreat();	
							// In the third room (index 2) of the first teaching mission the doors
							// stay shut here; elsewhere clearing the room opens its exits with
							// isAgo true.
							if(teach.teachPhase==1
									&&currentSectionInfoIndex==0
									&&currentMissionInfoIndex==0
									&&currentRoomInfoIndex==2){
								
							}
							else
							{
								setCurrentRoomDoorsOpen(true);
							}
						}				
					}
				}
			}
		}		
	}
	
	private void initHelpSetInfo(){
		// Restarts the zoom-in; touches are ignored until helpSetOpened becomes true.
		helpSetOpened=false;
		currentHelpSetZoom=0;
		hekpSetZoomLoop=0;
		gCanvas.g1.clearCanvas();
		gCanvas.g1.setColor(0);
		gCanvas.g1.fillRect(0, 0, 800, 480);		
		gCanvas.g1.setFont(fontDefaultTypeface, 20, false);

		gCanvas.drawGameState(gCanvas.g1, gameState);
		// The active screen is both drawn as the backdrop and remembered for the cancel button.
		returnHelpSetGameState=gameState;
	}
	
	private void goToHelp(){
		initHelpSetInfo();
		changeGameState(GAME_HELP);
	}
	
	private void goToSet(){
		initHelpSetInfo();
		changeGameState(GAME_SET);		
	}	
	
	private void gameHelpKeyAction(){
		if(helpSetOpened){
			if(AllControl.IsTouchDown(gCanvas.helpSetCancelTouchArea)){
				playSound(SOUND_BACK);
				changeGameState(returnHelpSetGameState);
			}
		}		
	}	
	
	private void gameSetKeyAction(){
		if(helpSetOpened){
			if(AllControl.IsTouchDown(gCanvas.helpSetCancelTouchArea)){
				playSound(SOUND_BACK);
				changeGameState(returnHelpSetGameState);	
			}	
			else if(AllControl.IsTouchDown(gCanvas.phoneMusicBottonTouch)){
				// One switch drives music and sound together, sound copying music's new value.
				music.isOpen=!music.isOpen;
				sound.isOpen=music.isOpen;
				playSound(SOUND_PRESS);
			}
			else if(AllControl.IsTouchDown(gCanvas.phoneJarringBottonTouch)){
				gameVibrator.isOpen=!gameVibrator.isOpen;
				gameVibrator.player(1000);
				playSound(SOUND_PRESS);
			}
		}		
	}	
	
	
	private void gameHelpSetUpdate(){
		if(helpSetOpened){
			currentHelpSetZoom=1.0f;
		}
		else
		{
			
			// Steps through helpSetZoomAction one value per frame; on the seventh frame the scale
			// is fixed at 1.0 and input is enabled.
			if(hekpSetZoomLoop>=helpSetZoomAction.length){
				currentHelpSetZoom=1.0f;
				helpSetOpened=true;
			}
			else
			{
				currentHelpSetZoom=helpSetZoomAction[hekpSetZoomLoop];
				hekpSetZoomLoop++;
			}
			
		}
	}
	
	
	
	protected void goToFightPause(){
		// Same backdrop as the other overlays: the current screen painted into g1 over black.
		gCanvas.g1.clearCanvas();
		gCanvas.g1.setColor(0);
		gCanvas.g1.fillRect(0, 0, 800, 480);		
		gCanvas.g1.setFont(fontDefaultTypeface, 20, false);

		gCanvas.drawGameState(gCanvas.g1, gameState);
		
		// Opens on the option list, not the leave confirmation.
		gameFightPauseCueState=0;
		changeGameState(GAME_FIGHT_PAUSE);
	}
	
	private void gameFightPauseKeyAction(){
		switch(gameFightPauseCueState){
		case 0:
			// Records whether an option was hit, so the music and vibration toggles are skipped on
			// that frame.
			tempIsTouchOrder=false;
			for(byte i=0;i<gCanvas.gameFightPauseWordsTouchArea.length;i++){
				if(AllControl.IsTouchDown(gCanvas.gameFightPauseWordsTouchArea[i])){	
					tempIsTouchOrder=true;
					playSound(SOUND_PRESS);
					// Option 0 resumes the fight; option 1 asks to leave, which the teaching run
					// refuses with a vibration and a message.
					if(i==0){
						changeGameState(GAME_FIGHT);
					}
					else if(i==1){//总回城
						if(teach.teachPhase!=0){
							gameVibrator.player(100);
							GActivity.showMessage("教学关不能逃回基地!");
						}
						else
						{
							gameFightPauseCueState=1;
						}								
					}	
					break;
				}
			}
			if(!tempIsTouchOrder){
				if(AllControl.IsTouchDown(gCanvas.phoneMusicBottonTouch)){
					music.isOpen=!music.isOpen;
					sound.isOpen=music.isOpen;
					playSound(SOUND_PRESS);
				}
				else if(AllControl.IsTouchDown(gCanvas.phoneJarringBottonTouch)){
					gameVibrator.isOpen=!gameVibrator.isOpen;
					gameVibrator.player(1000);
					playSound(SOUND_PRESS);
				}
			}
			
			break;
		
		case 1:
			if(AllControl.IsTouchDown(gCanvas.cueStringLeftTouchArea)){//回游戏仓库
				playSound(SOUND_PRESS);
				gameFightPauseCueState=0;
				// item.subtractFightGetItem runs before leaving here and from the lose screen, but
				// not on the win or death-prompt exits.
				item.subtractFightGetItem();
				goToGameLoading(LOAD_LEAVE_FROM_FIGHT_TO_MENU);	
				backMenuUse = 1; 		
			}
			else
			if(AllControl.IsTouchDown(gCanvas.cueStringRightTouchArea)){//取消
				playSound(SOUND_BACK);
				
				gameFightPauseCueState=0;
			}
			break;
		}
	}
	
	//商店

	protected void goToFightShop(byte returnState,byte returnState2){
		gCanvas.g1.clearCanvas();
		gCanvas.g1.setColor(0);
		gCanvas.g1.fillRect(0, 0, 800, 480);		
		gCanvas.g1.setFont(fontDefaultTypeface, 20, false);
		gCanvas.drawGameState(gCanvas.g1, returnState2);
		// From now on the shop screen forwards input and updates to smsShop.
		smsShop.setToSmsShop(false,returnState);
		changeGameState(GAME_FIGHT_SMS_SHOP);
	}
		
	private void gameFightShopKeyAction(){
		smsShop.keyAction();
	}
	
	private void gameFightShopUpdate(){
		smsShop.upDate();
	}	
	
	
	
	/******胜利界面功能******/
	private void setFightWinJLShowStart(int index){
		// A started row begins at animation index 0 with speed 0.
		allFightWinJLShowInfo[index][0]=1;
		allFightWinJLShowInfo[index][1]=0;
		allFightWinJLShowInfo[index][2]=0;
	}
	
	private void allFightWinJLShowInfoUpdate(){
		// Advances only the first unfinished row each frame. A row takes five frames: start,
		// speeds 15, 10 and 7 on indices 0 to 2, then finished at speed 7. Five rows take 25
		// frames, and the next frame finds the last row finished and sets fightWinJiangLiShowEnd.
		for(byte i=0;i<allFightWinJLShowInfo.length;i++){
			if(allFightWinJLShowInfo[i][0]==1){
				if(allFightWinJLShowInfo[i][1]<=2){
					if(allFightWinJLShowInfo[i][1]==0){
						allFightWinJLShowInfo[i][2]=15;
					}
					else
					if(allFightWinJLShowInfo[i][1]==1){
						allFightWinJLShowInfo[i][2]=10;
					}
					else
					{
						allFightWinJLShowInfo[i][2]=7;
					}
					allFightWinJLShowInfo[i][1]++;
				}
				else
				{
					allFightWinJLShowInfo[i][0]=2;
					allFightWinJLShowInfo[i][2]=7;
				}
				break;
			}
			else if(allFightWinJLShowInfo[i][0]==0){
				setFightWinJLShowStart(i);
				break;
			}
			else
			if(i>=allFightWinJLShowInfo.length-1){
				if(allFightWinJLShowInfo[i][0]==2){
					fightWinJiangLiShowEnd=true;	
					break;
				}
			}
		}
	}
	
	/******胜利界面功能******/
	private void setFightWinJLTitleStart(int index){
		// Stars fly out from a quarter across and halfway down the result panel.
		int titleStarFirStartX=gCanvas.fightWinLoseBackX+gCanvas.fightWinLoseBackW/4;
		int titleStarFirStartY=gCanvas.fightWinLoseBackY+gCanvas.fightWinLoseBackH/2;
		allFightWinJLTitleStarInfo[index][0]=1;
		allFightWinJLTitleStarInfo[index][1]=titleStarFirStartX;
		allFightWinJLTitleStarInfo[index][2]=titleStarFirStartY;
		// Per-frame speed is the distance divided by titleStarFirTime in whole pixels: from x 200
		// to a target of 523 it is 323/5 = 64, so after five frames x is 520 and the sixth frame's
		// 584 is clamped to 523.
		allFightWinJLTitleStarInfo[index][3]=Math.abs(
				(gCanvas.fightWinTitleStartX[index]-titleStarFirStartX)/titleStarFirTime);
		allFightWinJLTitleStarInfo[index][4]=Math.abs(
				(gCanvas.fightWinTitleStartY[index]-titleStarFirStartY)/titleStarFirTime);
		allFightWinJLTitleStarInfo[index][5]=titleStarStartZoom;		
	}
	
	private void allFightWinJLTitleStarUpdate(){		
		for(byte i=0;i<allFightWinJLTitleStarInfo.length;i++){
			if(allFightWinJLTitleStarInfo[i][0]==1){
				// x moves right and y moves up, each clamped at its target, so targets are
				// expected right of and above the start point.
				allFightWinJLTitleStarInfo[i][1]+=allFightWinJLTitleStarInfo[i][3];
				allFightWinJLTitleStarInfo[i][2]-=allFightWinJLTitleStarInfo[i][4];
				if(allFightWinJLTitleStarInfo[i][1]>gCanvas.fightWinTitleStartX[i]){
					allFightWinJLTitleStarInfo[i][1]=gCanvas.fightWinTitleStartX[i];
				}
				
				if(allFightWinJLTitleStarInfo[i][2]<gCanvas.fightWinTitleStartY[i]){
					allFightWinJLTitleStarInfo[i][2]=gCanvas.fightWinTitleStartY[i];
				}
				
				// Zoom shrinks by 6 a frame from 40: 34, 28, 22, 16, then held at 10.
				allFightWinJLTitleStarInfo[i][5]-=6;
				
				if(allFightWinJLTitleStarInfo[i][5]<10){
					allFightWinJLTitleStarInfo[i][5]=10;
				}
					
				// Once both axes sit on target the star locks at zoom 10, its image flag becomes
				// 1, a result effect is spawned there and sound 17 plays.
				if(allFightWinJLTitleStarInfo[i][1]==gCanvas.fightWinTitleStartX[i]
				   &&allFightWinJLTitleStarInfo[i][2]==gCanvas.fightWinTitleStartY[i]){
					allFightWinJLTitleStarInfo[i][5]=10;
					allFightWinJLTitleStarInfo[i][0]=2;
					allFightWinJLTitleStarImageID[i]=1;
					gCanvas.makeResultUI_EffectAction
					(allFightWinJLTitleStarInfo[i][1], allFightWinJLTitleStarInfo[i][2]);
					playSound((byte)17);
				}
				
				break;
			}
			else if(allFightWinJLTitleStarInfo[i][0]==0){
				// Star 0 always flies; star 1 only when killed boss pairs are at least as many as
				// registered ones; star 2 only on a full-life win. A skipped star is marked done
				// without a break, so the next one is checked in the same frame.
				if(i==0){
					setFightWinJLTitleStart(i);
					break;
				}
				else
				{					
					if(i==1){					
						if(roomsBossDeadInfo.length/2>=roomsBossInfo.length/2){
							setFightWinJLTitleStart(i);
							break;
						}
						else
						{
							allFightWinJLTitleStarInfo[i][0]=2;
						}						
					}
					else if(i==2){
						if(isFullLifeWin){
							setFightWinJLTitleStart(i);
							break;
						}
						else
						{
							allFightWinJLTitleStarInfo[i][0]=2;
						}
					}
				}
			}
			else
				if(i>=allFightWinJLTitleStarInfo.length-1){
					// Reached only for finished stars; the end flag is set when the loop arrives
					// at the last star and finds it done.
					if(allFightWinJLTitleStarInfo[i][0]==2){
						fightWinJLiTitleStarEnd=true;	
						break;
					}
				}				
		}
		
		
	}	
	


	protected void setToGameFightWin(){
		gCanvas.g1.clearCanvas();
		gCanvas.g1.setColor(0);
		gCanvas.g1.fillRect(0, 0, 800, 480);		
		gCanvas.g1.setFont(fontDefaultTypeface, 20, false);
		gCanvas.drawGameState(gCanvas.g1, gameState);
		//成功界面
		fightWinLoseKeyShow=false;
		// Resets the panel zoom, reward rows, stars and their image flags so every win replays the
		// whole sequence.
		fightWinLoseIsOpened=false;
		currentWinLoseZoom=0;
		fightWinLoseZoomLoop=0;
		
		
		
		
		fightWinJiangLiShowEnd=false;
		
		
		for(byte i=0;i<allFightWinJLShowInfo.length;i++){
			allFightWinJLShowInfo[i][0]=0;
		}
		
		fightWinJLiTitleStarEnd=false;
		for(byte i=0;i<allFightWinJLTitleStarInfo.length;i++){
			allFightWinJLTitleStarInfo[i][0]=0;
		}
		
		for(byte i=0;i<allFightWinJLTitleStarImageID.length;i++){
			allFightWinJLTitleStarImageID[i]=0;
		}
		
		
		
		gCanvas.initResultUI_EffectInfo();
		
		// Full life means current life at or above maximum at the moment of winning.
		if(role.player.nonceLife>=role.player.life){
			isFullLifeWin=true;
		}
		else
		{
			isFullLifeWin=false;
		}		
		
		
		// Progress is recorded as soon as the win screen opens, before any touch.
		missionData.setMissionOverAndOpenNext(currentSection, currentSectionIndexY, currentSectionIndexX);
		//如果都没有再打就是1
		if(roomsBossDeadInfo.length/2>=roomsBossInfo.length/2){
			missionData.allMissionsSkillBossState[currentMission]=
				
				1;
		}
		if(isFullLifeWin){
			missionData.allMissionsOnFullState[currentMission]=1;
		}
		changeGameState(GAME_FIGHT_WIN);
	}
	
	
	
	private void gameFightWinKeyAction(){
		// Touches count only after the stars finish; any touch plays the press sound, then the
		// enlarged shop button opens the shop and anything else returns to base.
		if(fightWinLoseKeyShow){
			if(AllControl.IsTouchDown()){
				playSound(SOUND_PRESS);
				if(AllControl.IsTouchDown(new int[]{
						(int)gCanvas.fightWinLeavelKeyTouchArea[0]-20,
						(int)gCanvas.fightWinLeavelKeyTouchArea[1]-20,
						(int)gCanvas.fightWinLeavelKeyTouchArea[2]+40,
						(int)gCanvas.fightWinLeavelKeyTouchArea[3]+40})){
					// The shop returns to the win screen but draws the fight behind it.
					goToFightShop(gameState, GAME_FIGHT);
					smsShop.goToTitle(ITEM_POOL);
				}
				else{
					goToGameLoading(LOAD_LEAVE_FROM_FIGHT_TO_MENU);	
					backMenuUse = 1; 
				}
			}	
		}	
	}
	
	
	private void gameFightWinUpdate(){
		//成功界面
		if(!fightWinLoseIsOpened){
			// Eight zoom frames come first, then the reward rows, then the stars, one stage at a
			// time; the result effects update on every frame throughout.
			if(fightWinLoseZoomLoop>=fightWinLoseZoomAction.length){
				currentWinLoseZoom=1;
				fightWinLoseIsOpened=true;
			}
			else
			{
				currentWinLoseZoom=fightWinLoseZoomAction[fightWinLoseZoomLoop];
				fightWinLoseZoomLoop++;
			}
			
		}
		else
		{	
			currentWinLoseZoom=1;
			
			if(!fightWinJiangLiShowEnd){
				//奖理
				allFightWinJLShowInfoUpdate();
			}
			else if(!fightWinJLiTitleStarEnd){//生成徽章
				allFightWinJLTitleStarUpdate();
			}
			
			
			if(fightWinJLiTitleStarEnd){
				fightWinLoseKeyShow=true;
			}				
		}	
		
		gCanvas.resultUI_EffectActionUpdate();
	}
	
	
	/******失败界面功能******/
	protected void setToGameFightLose(){
		gCanvas.g1.clearCanvas();
		gCanvas.g1.setColor(0);
		gCanvas.g1.fillRect(0, 0, 800, 480);		
		gCanvas.g1.setFont(fontDefaultTypeface, 20, false);
		gCanvas.drawGameState(gCanvas.g1, gameState);
		//失败界面
		fightWinLoseKeyShow=false;
		fightWinLoseIsOpened=false;
		currentWinLoseZoom=0;
		fightWinLoseZoomLoop=0;
		// Opens on the lose options, not the confirmation.
		gameFightLoseCueType=0;
		
		changeGameState(GAME_FIGHT_LOSE);
		
	}
	
	private void gameFightLoseKeyAction(){
		switch(gameFightLoseCueType){
		case 0:	
			// Options appear after the zoom; reviving goes through the SMS_LIFE_FULL_HAND
			// purchase, whose success handler restores the player and resumes the fight.
			if(fightWinLoseKeyShow){ 
				if(AllControl.IsTouchDown(new int[]{
						(int)gCanvas.fightLose2LeavelKeyTouchArea[0]-20,
						(int)gCanvas.fightLose2LeavelKeyTouchArea[1]-20,
						(int)gCanvas.fightLose2LeavelKeyTouchArea[2]+40,
						(int)gCanvas.fightLose2LeavelKeyTouchArea[3]+40
						})){
					playSound(SOUND_PRESS);
					
					goToFightShop(gameState, GAME_FIGHT);
					smsShop.goToTitle(ITEM_POOL);
				}
				else
				if(AllControl.IsTouchDown(gCanvas.fightLoseReLifeKeyTouch)){//复活
					playSound(SOUND_PRESS);
					goToSms(SMS_LIFE_FULL_HAND,gameState,gameState);
				}
				else if(AllControl.IsTouchDown(gCanvas.fightLoseBackCityKeyTouch)){//回游戏仓库
					playSound(SOUND_BACK);
					// Leaving needs a second confirmation step.
					gameFightLoseCueType=1;
				}
			}	
			
			break;
			
		case 1:
			if(AllControl.IsTouchDown(gCanvas.cueStringLeftTouchArea)){//回游戏仓库
				playSound(SOUND_PRESS);
				item.subtractFightGetItem();
				goToGameLoading(LOAD_LEAVE_FROM_FIGHT_TO_MENU);	
				backMenuUse = 1; 		
			}
			else
			if(AllControl.IsTouchDown(gCanvas.cueStringRightTouchArea)){//取消
				playSound(SOUND_BACK);
				gameFightLoseCueType=0;
			}
			break;
		}

	}
	
	private void setPlayerReLife(){
		// Clears the dead state and shows the sprite again before refilling life and dander to
		// their maximums.
		role.player.isDead=false;
		role.player.framePause=false;
		role.player.isDrawSprite=true;
		
		role.player.nonceLife=role.player.life;
		role.player.nonceDander=role.player.dander;
		
		// Potion cooldowns and every skill cooldown are zeroed so the revived player can act at
		// once.
		item.currentFightLifeBottleCD=0;
		item.currentFightDanderBottleCD=0;
		
		if(role.player.currentSkillLoop!=null){
			for(byte i=0;i<role.player.currentSkillLoop.length;i++){
				role.player.currentSkillLoop[i]=0;
			}
		}
		
		role.player.setOrder(ROLE_STATE_STOP);
	}

	
	private void gameFightLoseUpdate(){
		// Same zoom as the win screen, but the options show as soon as it ends.
		if(!fightWinLoseIsOpened){
			if(fightWinLoseZoomLoop>=fightWinLoseZoomAction.length){
				currentWinLoseZoom=1;
				fightWinLoseIsOpened=true;
			}
			else
			{
				currentWinLoseZoom=fightWinLoseZoomAction[fightWinLoseZoomLoop];
				fightWinLoseZoomLoop++;
			}
			
		}
		else
		{
			currentWinLoseZoom=1;
			fightWinLoseKeyShow=true;
		}	
	}
	
	//初始化时刻表
	private void initPraiseStarEffectInfo(){
		// Six stars with four columns each, all starting in state 0 with the opening index back at
		// the first star.
		this.praiseStarEffectInfo=new int[6][4];
		currentOpenPraiseStarIndex=0;
	}
	
	/******设置星星动画******/
	protected void setShowSuccessPraise(byte gamePraiseType,byte returnGameState){
		// The overlay returns to returnGameState when its fade-out ends.
		currentSuccessPraise=gamePraiseType;
		returnPraiseGameState=returnGameState;
		showSuccessState=0;
		showSuccessStateLoop=0;
		isShowPraiseBack=false;
		showPraiseBackAlpha=0;
		initPraiseStarEffectInfo();
		changeGameState(GAME_PRAISE);
		
		// Sound 39 marks the start of the achievement overlay.
		playSound((byte)39);
	}
	
	//成就动画控制
	private void gamePraiseUpdate(){
		switch(showSuccessState){
		case 0: 
					isShowPraiseBack=true;	
					// Fade-in uses only 25, 50 and 75, because the switch to 100 happens once the
					// step reaches the array length minus one.
					if(showSuccessStateLoop>=showPraiseBackAlphaAction1.length-1){
						showPraiseBackAlpha=100;	
						showSuccessState=1;
						showSuccessStateLoop=0;
					}
					else
					{
						showPraiseBackAlpha=showPraiseBackAlphaAction1[showSuccessStateLoop];
						showSuccessStateLoop++;					
					}					
				
			break;
		case 1: 
					isShowPraiseBack=true;	
					showPraiseBackAlpha=100;
					// Holds full opacity for 20 counted frames before the fade-out.
					if(showSuccessStateLoop>=20){
						showSuccessState=2;
						showSuccessStateLoop=0;
					}
					else
					{
						showSuccessStateLoop++;		
					}					
				
			break;
		case 2: 
					isShowPraiseBack=true;	
					// Fade-out shows 100, 80, 60, 40 and 20 and then returns to the saved screen;
					// the final 0 is never shown.
					if(showSuccessStateLoop>=showPraiseBackAlphaAction2.length-1){
						isShowPraiseBack=false;
						changeGameState(returnPraiseGameState);
					}
					else
					{
						showPraiseBackAlpha=showPraiseBackAlphaAction2[showSuccessStateLoop];
						showSuccessStateLoop++;					
					}		
			break;
		}	
		
		// Star 0 opens at once and each later star once the previous one's action index reaches 1;
		// a star opens at -1 and the loop below adds 1 in the same frame, so a new star opens
		// every second frame.
		if(currentOpenPraiseStarIndex>=0
				&&currentOpenPraiseStarIndex<praiseStarEffectInfo.length){
			if(praiseStarEffectInfo[currentOpenPraiseStarIndex][PRAISE_EFFECT_INFO_STATE_ID]==0){
				if(currentOpenPraiseStarIndex>0){					
					if(praiseStarEffectInfo[currentOpenPraiseStarIndex-1][PRAISE_EFFECT_INFO_ACTION_INDEX_ID]>=1){
						
						praiseStarEffectInfo[currentOpenPraiseStarIndex][PRAISE_EFFECT_INFO_STATE_ID]=1;
						praiseStarEffectInfo[currentOpenPraiseStarIndex][PRAISE_EFFECT_INFO_ACTION_INDEX_ID]=-1;
						currentOpenPraiseStarIndex++;
					}
				}
				else
				{
					praiseStarEffectInfo[currentOpenPraiseStarIndex][PRAISE_EFFECT_INFO_STATE_ID]=1;
					praiseStarEffectInfo[currentOpenPraiseStarIndex][PRAISE_EFFECT_INFO_ACTION_INDEX_ID]=-1;
					currentOpenPraiseStarIndex++;
				}
			}
		}
		
		if(praiseStarEffectInfo!=null){
			for(byte i=0;i<praiseStarEffectInfo.length;i++){
				// Six stars are spaced 365/5 = 73 pixels apart from x 217 to 582, alternating
				// between y 199 and 280.
				if(praiseStarEffectInfo[i][PRAISE_EFFECT_INFO_STATE_ID]==1){
					//星星位置，奇数行错开
					praiseStarEffectInfo[i][PRAISE_EFFECT_INFO_X_ID]=
							365/(praiseStarEffectInfo.length-1)*i+217;
					if(i%2==0){
						praiseStarEffectInfo[i][PRAISE_EFFECT_INFO_Y_ID]
								=199;
					}
					else
					{
						praiseStarEffectInfo[i][PRAISE_EFFECT_INFO_Y_ID]
								=199+81;
					}
					
					// A star finishes when its action index reaches the last frame of
					// gCanvas.praiseEffectAction.
					if(praiseStarEffectInfo[i][PRAISE_EFFECT_INFO_ACTION_INDEX_ID]>=gCanvas.praiseEffectAction.length-1){
						praiseStarEffectInfo[i][PRAISE_EFFECT_INFO_STATE_ID]=2;//结束动画
					}
					else
					{
						praiseStarEffectInfo[i][PRAISE_EFFECT_INFO_ACTION_INDEX_ID]++;
					}
				}
			}
		}
	}
	
	//保存统计数据
	private void openStore(){
		// Opens the store with storeLength records; when the call returns 1, every record is first
		// written from the current values.
		if(Util.openStore("JSZZ_SS_DEMO_1",storeLength)==1){
			Util.writeByteData(newGame,GAME_STORE_NEW_GAME_ID);
			Util.writeBytesData(missionData.allMissionsState,GAME_STORE_ALL_MISSION_STATE_ID);
			Util.writeBytesData(missionData.allMissionsSkillBossState,GAME_STORE_BOSS_STATE_ID);
			Util.writeBytesData(missionData.allMissionsOnFullState,GAME_STORE_FULL_STATE_ID);
			Util.writeIntsData(item.currentItemContainer,GAME_STORE_ITEM_NUM_ID,item.currentItemContainer.length);
			Util.writeIntData(item.currentMoney,GAME_STORE_MONEY_ID);
			Util.writeIntData(item.currentDiamond,GAME_STORE_BDIAMOND_ID);
			Util.writeBytesData(weaponData.allDWeaponsState,GAME_STORE_DWEAPON_ID);
			Util.writeBytesData(weaponData.allFWeaponsState,GAME_STORE_FWEAPON_ID);
			Util.writeByteData(weaponData.currentDWeapon,GAME_STORE_CURRENT_DWEAPON_NUM_ID);
			Util.writeByteData(weaponData.currentFWeapon,GAME_STORE_CURRENT_FWEAPON_NUM_ID);
			Util.writeBytesData(geniusData.allGeniusState,GAME_STORE_ALL_GENIUS_STATE_ID);
			Util.writeBytesData(adornment.allAdornmentContainer,GAME_STORE_ALL_ADORNMENT_STATE_ID);
			Util.writeBytesData(praise.allPraisesState,GAME_STORE_ALL_PRAISE_STATE_ID);
			Util.writeIntsData(playerInfo,GAME_STORE_ALL_PLAYERINFO_ID,playerInfo.length);
			Util.writeIntData(skillEnemyNum,GAME_STORE_SKILL_ENEMY_NUM_ID);
			Util.writeBytesData(smsOpenState,GAME_SMS_OPEN_INFO);
			Util.writeIntsData(fightPlayerSkillNum,GAME_SKILL_POOL_NUM,fightPlayerSkillNum.length);
			Util.writeByteData(jiangLi.getJiangeLiNum,GAME_JIANGLI_NUM);
			Util.writeStringData(jiangLi.getJiangLiDate,GAME_JIANGLI_DATE);
		}
	}
	
	//保存数据
	protected void saveGame(){
		// Opens the store, rewrites every record and closes it; newGame becomes 1 with the first
		// save.
		openStore();
		newGame=1;
		Util.writeByteData(newGame,GAME_STORE_NEW_GAME_ID);
		Util.writeBytesData(missionData.allMissionsState,GAME_STORE_ALL_MISSION_STATE_ID);
		Util.writeBytesData(missionData.allMissionsSkillBossState,GAME_STORE_BOSS_STATE_ID);
		Util.writeBytesData(missionData.allMissionsOnFullState,GAME_STORE_FULL_STATE_ID);
		Util.writeIntsData(item.currentItemContainer,GAME_STORE_ITEM_NUM_ID,item.currentItemContainer.length);
		Util.writeIntData(item.currentMoney,GAME_STORE_MONEY_ID);
		Util.writeIntData(item.currentDiamond,GAME_STORE_BDIAMOND_ID);
		Util.writeBytesData(weaponData.allDWeaponsState,GAME_STORE_DWEAPON_ID);
		Util.writeBytesData(weaponData.allFWeaponsState,GAME_STORE_FWEAPON_ID);
		Util.writeByteData(weaponData.currentDWeapon,GAME_STORE_CURRENT_DWEAPON_NUM_ID);
		Util.writeByteData(weaponData.currentFWeapon,GAME_STORE_CURRENT_FWEAPON_NUM_ID);
		Util.writeBytesData(geniusData.allGeniusState,GAME_STORE_ALL_GENIUS_STATE_ID);
		Util.writeBytesData(adornment.allAdornmentContainer,GAME_STORE_ALL_ADORNMENT_STATE_ID);
		Util.writeBytesData(praise.allPraisesState,GAME_STORE_ALL_PRAISE_STATE_ID);
		Util.writeIntsData(playerInfo,GAME_STORE_ALL_PLAYERINFO_ID,playerInfo.length);
		Util.writeIntData(skillEnemyNum,GAME_STORE_SKILL_ENEMY_NUM_ID);
		Util.writeBytesData(smsOpenState,GAME_SMS_OPEN_INFO);
		Util.writeIntsData(fightPlayerSkillNum,GAME_SKILL_POOL_NUM,fightPlayerSkillNum.length);
		Util.writeByteData(jiangLi.getJiangeLiNum,GAME_JIANGLI_NUM);
		Util.writeStringData(jiangLi.getJiangLiDate,GAME_JIANGLI_DATE);
		Util.closeStore();
	}
	
	//读取数据
	private void loadGame(){
		// Reads back the record ids that saveGame writes, replacing the managers' arrays outright.
		openStore();
		newGame=Util.getByteData(GAME_STORE_NEW_GAME_ID);
		missionData.allMissionsState=Util.getBytesData(GAME_STORE_ALL_MISSION_STATE_ID);
		missionData.allMissionsSkillBossState=Util.getBytesData(GAME_STORE_BOSS_STATE_ID);
		missionData.allMissionsOnFullState=Util.getBytesData(GAME_STORE_FULL_STATE_ID);
		// The current array lengths are passed as the expected counts.
		item.currentItemContainer=Util.getIntsData(GAME_STORE_ITEM_NUM_ID,item.currentItemContainer.length);
		item.currentMoney=Util.getIntData(GAME_STORE_MONEY_ID);
		item.currentDiamond=Util.getIntData(GAME_STORE_BDIAMOND_ID);
		weaponData.allDWeaponsState=Util.getBytesData(GAME_STORE_DWEAPON_ID);
		weaponData.allFWeaponsState=Util.getBytesData(GAME_STORE_FWEAPON_ID);
		weaponData.currentDWeapon=Util.getByteData(GAME_STORE_CURRENT_DWEAPON_NUM_ID);
		weaponData.currentFWeapon=Util.getByteData(GAME_STORE_CURRENT_FWEAPON_NUM_ID);
		geniusData.allGeniusState=Util.getBytesData(GAME_STORE_ALL_GENIUS_STATE_ID);
		adornment.allAdornmentContainer=Util.getBytesData(GAME_STORE_ALL_ADORNMENT_STATE_ID);
		praise.allPraisesState=Util.getBytesData(GAME_STORE_ALL_PRAISE_STATE_ID);
		playerInfo=Util.getIntsData(GAME_STORE_ALL_PLAYERINFO_ID,playerInfo.length);
		skillEnemyNum=Util.getIntData(GAME_STORE_SKILL_ENEMY_NUM_ID);
		smsOpenState=Util.getBytesData(GAME_SMS_OPEN_INFO);
		fightPlayerSkillNum=Util.getIntsData(GAME_SKILL_POOL_NUM,fightPlayerSkillNum.length);
		jiangLi.getJiangeLiNum=Util.getByteData(GAME_JIANGLI_NUM);
		jiangLi.getJiangLiDate=Util.getStringData(GAME_JIANGLI_DATE);
		Util.closeStore();
		
		// loadGameInfo then fixes up talents, player 2, weapons and fight slots from what was
		// read.
		loadGameInfo();
	}
	
	/*****静态数据更换替现******/
	private int[][][] getCurrentRoomAllInfo(int sectionIndex,int missionIndex,int roomIndex
			,boolean isHaveMoveArea){
		// Bounds are filled from the live move area only when asked; the header reads pass zeros.
		roomX=0;
		roomY=0;
		roomW=0;
		roomH=0;
		if(isHaveMoveArea){
			roomX=role.getMoveAreaXL();
			roomY=role.getMoveAreaYT();
			roomW=Math.abs(role.getMoveAreaXR()-role.getMoveAreaXL());
			roomH=Math.abs(role.getMoveAreaYB()-role.getMoveAreaYT());
		}
		
		// Each call fetches the whole section table and picks one room, a three-level array whose
		// [0][0] is the header {map, moveX, moveY, moveW, moveH, isEnd, next room}, [0][1] the
		// change door, then enemies, boxes, gears and items; an out-of-range mission or room gives
		// null.
		int[][][][][] allMissionsRoomsInfo=missionData.getAllMissonRoomsAllInfo(sectionIndex, 
				roomX, roomY, roomW, roomH);
		int[][][] tempRoomAllInfo=null;
		if(missionIndex>=0&&missionIndex<allMissionsRoomsInfo.length){
			if(allMissionsRoomsInfo[missionIndex]!=null
					&&roomIndex>=0&&roomIndex<allMissionsRoomsInfo[missionIndex].length){
				tempRoomAllInfo=allMissionsRoomsInfo[missionIndex][roomIndex];
			}
		}
		
		return tempRoomAllInfo;			
	}

	
	private void setGoNewMissionInfo(){
		// Clears visit counts and boss lists for the new mission and loads its drop table before
		// the boss slots are registered.
		missionFallItemInfo=null;
		roomsGoTimesInfo=new int[0];
		roomsBossDeadInfo=new int[0];
		roomsBossInfo=new int[0];
		missionFallItemInfo=null;
		missionFallItemInfo=missionData.getMissionFallItemInfo(currentMission);
		addCurrentMissionAllBoss(currentSectionInfoIndex,currentMissionInfoIndex);
		
		//生成本次战斗获得物品存储容器
		item.initFightGetItem();
		// The full-life flag and both potion cooldowns restart with each mission.
		isFullLifeWin=false;
		
		item.currentFightLifeBottleCD=0;
		item.currentFightDanderBottleCD=0;
		
		gCanvas.initFightFlyItemInfo();
	}
	
	private void addCurrentMissionAllBoss(int sectionIndex,int missionIndex){
		int[][][][] allRoomsInfo=null;
		int[][] tempRoomEnemyInfo;
		// Fixed bounds 0, 0, 100, 100 are passed; only the boss rows are read from the result.
		int[][][][][] allMissionsRoomsInfo=missionData.getAllMissonRoomsAllInfo(sectionIndex, 0, 0, 100, 100);
		if(allMissionsRoomsInfo!=null&&missionIndex<allMissionsRoomsInfo.length){
			allRoomsInfo=allMissionsRoomsInfo[missionIndex];
		}
		
		if(allRoomsInfo!=null){
			for(int i=0;i<allRoomsInfo.length;i++){
				tempRoomEnemyInfo=null;
				if(allRoomsInfo[i]!=null&&allRoomsInfo[i].length>=2){
					if(allRoomsInfo[i][1]!=null){
						tempRoomEnemyInfo=allRoomsInfo[i][1];
					}					
				}
				
				if(tempRoomEnemyInfo!=null){
					if(tempRoomEnemyInfo.length>2){
						if(tempRoomEnemyInfo[2]!=null){
							
							if(tempRoomEnemyInfo[2].length>=3){
								// Each boss triple becomes slot j/3 of room i, so the third triple
								// in room 2 is registered as (2, 2).
								for(byte j=0;j<tempRoomEnemyInfo[2].length;j+=3){
									
									addRoomBossInfo(i,j/3);
								}
							}						
						}
					}
				}
			}
			
		}	
		
		allRoomsInfo=null;
		allMissionsRoomsInfo=null;
		tempRoomEnemyInfo=null;
	}
	
	private void addGoRoomTimes(int roomIndex){
		if(roomsGoTimesInfo==null){
			roomsGoTimesInfo=new int[0];
		}
		
		boolean isHave=false;
		// Pairs of {room, visits}: a known room's count rises by one, a new room is appended with
		// count 1.
		for(short i=0;i<roomsGoTimesInfo.length;i+=2){
			if(roomsGoTimesInfo[i]==roomIndex){
				roomsGoTimesInfo[i+1]++;
				isHave=true;
				break;
			}
		}
		
		if(!isHave){
			roomsGoTimesInfo=Util.addIntToArray(roomIndex, roomsGoTimesInfo);
			roomsGoTimesInfo=Util.addIntToArray(1, roomsGoTimesInfo);
		}
	}
	
	protected int getGoRoomTimes(int roomIndex){
		// Returns 0 for a room never visited.
		if(roomsGoTimesInfo!=null&&roomsGoTimesInfo.length>=2){
			for(short i=0;i<roomsGoTimesInfo.length;i+=2){
				if(roomsGoTimesInfo[i]==roomIndex){
					return roomsGoTimesInfo[i+1];
				}
			}
		}
		return 0;
	}
	
	protected void addRoomBossDeadInfo(int roomIndex,int fushBossIndex){
		if(roomsBossDeadInfo==null){
			roomsBossDeadInfo=new int[0];
		}
		
		boolean isHave=false;
		// Each {room, slot} pair is stored once; repeats are ignored.
		for(short i=0;i<roomsBossDeadInfo.length;i+=2){
			if(roomsBossDeadInfo[i]==roomIndex
					&&roomsBossDeadInfo[i+1]==fushBossIndex){
				isHave=true;
				break;
			}
		}
		
		if(!isHave){
			roomsBossDeadInfo=Util.addIntToArray(roomIndex, roomsBossDeadInfo);
			roomsBossDeadInfo=Util.addIntToArray(fushBossIndex, roomsBossDeadInfo);
		}
	}
	
	private boolean roomBossHasDead(int roomIndex,int fushBossIndex){
		if(roomsBossDeadInfo!=null&&roomsBossDeadInfo.length>=2){
			for(short i=0;i<roomsBossDeadInfo.length;i+=2){
				if(roomsBossDeadInfo[i]==roomIndex
						&&roomsBossDeadInfo[i+1]==fushBossIndex){
					return true;
				}
			}
		}
		return false;
	}
	
	protected void addRoomBossInfo(int roomIndex,int fushBossIndex){
		if(roomsBossInfo==null){
			roomsBossInfo=new int[0];
		}
		
		boolean isHave=false;
		// Same de-duplicating append as addRoomBossDeadInfo.
		for(short i=0;i<roomsBossInfo.length;i+=2){
			if(roomsBossInfo[i]==roomIndex
					&&roomsBossInfo[i+1]==fushBossIndex){
				isHave=true;
				break;
			}
		}
		
		if(!isHave){
			roomsBossInfo=Util.addIntToArray(roomIndex, roomsBossInfo);
			roomsBossInfo=Util.addIntToArray(fushBossIndex, roomsBossInfo);
		}
	}
	
	
	private void setCurrentRoomInfo1(int sectionIndex,int missionIndex,int roomIndex){		
		//角色信息
		role.initFightAgoData();
		// Per-room state is reset: clear flags, spawn and skipped-boss counts, both doors and the
		// SMS prompt.
		this.isMissionOver=false;
		this.isMissionAgoOver=false;
		this.fushEnemyNum=0;
		this.skillBossNum=0;
		
		map.doorOpen=false;
		map.rightDoorOpen=false;
		isTishiSms=false;
		//地图漫游信息
		currentMapIndex=(byte) getCurrentRoomMapIndex(sectionIndex,missionIndex,roomIndex);
		// Each getter fetches the room table again and reads one header field, falling back to its
		// default when the field is missing.
		currentMoveX=getCurrentRoomMoveX(sectionIndex,missionIndex,roomIndex);
		currentMoveY=getCurrentRoomMoveY(sectionIndex,missionIndex,roomIndex);
		currentMoveW=getCurrentRoomMoveW(sectionIndex,missionIndex,roomIndex);
		currentMoveH=getCurrentRoomMoveH(sectionIndex,missionIndex,roomIndex);
		currentRoomIsEnd=getCurrentRoomIsEnd(sectionIndex,missionIndex,roomIndex);
		currentRoomGoRoomIndex=getCurrentRoomGoRoomIndex(sectionIndex,missionIndex,roomIndex);
		currentRoomGoUseType=getCurrentRoomGoUseType(sectionIndex,missionIndex,roomIndex);
		currentRoomChangeDoorInfo=getCurrentRoomChangeDoorInfo(sectionIndex,missionIndex,roomIndex);
	}
	
	//设置地图，
	private void setCurrentRoomMapMoveInfo(){
		gCanvas.c.setLimitMove(currentMoveX, currentMoveY, currentMoveW, currentMoveH);
	}		
	
	//设置相机信息，
	private void setCurrentRoomCamera(){
		// Places the camera at the move origin, resets its shake and applies a zero move.
		gCanvas.c.setCameraPosition(gCanvas.c.MoveX, gCanvas.c.MoveY);
		gCanvas.c.initCamreaJarring();
		gCanvas.c.moveCamera(0, 0);
	}

	//生成角色相关信息
	private void setCurrenRoomRoleInfo2(int sectionIndex,int missionIndex,int roomIndex){		
		//角色信息		
		currentRoomEnemyInfo=getCurrentRoomEnemyInfo(sectionIndex,missionIndex,roomIndex);
		// Boxes, gears and items are requested with the live move-area bounds; the enemy list is
		// requested without them.
		currentRoomBoxInfo=getCurrentRoomBoxInfo(sectionIndex,missionIndex,roomIndex,true);
		currentRoomGearInfo=getCurrentRoomGearInfo(sectionIndex,missionIndex,roomIndex,true);
		currentRoomItemInfo=getCurrentRoomItemInfo(sectionIndex,missionIndex,roomIndex,true);
	}	
	
	//计算多个房间出现的人物名字
	private void setCurrentRoomAllName(int sectionIndex,int missionIndex,int roomIndex){
		//多个房间出现的人物名字
		role.initAllRoleName();
		// Roles 0, 1, 67 and 72 are registered for every room, plus fixed extras in two teaching
		// rooms, before the names found in the room chain.
		role.addRoleName((short)0);
		role.addRoleName((short)1);
		
		
		role.addRoleName((short)67);
		role.addRoleName((short)72);
		
		if(teach.teachPhase==1
				&&sectionIndex==0
				&&missionIndex==1
				&&roomIndex==0){
			role.addRoleName((short)64);
			role.addRoleName((short)65);
			role.addRoleName((short)51);
		}
		else if(teach.teachPhase==1
				&&sectionIndex==0
				&&missionIndex==0
				&&roomIndex==0){
			role.addRoleName((short)67);
			role.addRoleName((short)55);
			role.addRoleName((short)29);
			role.addRoleName((short)34);
		}
		
		//room中
		addRoomAllRoleName(sectionIndex,missionIndex,roomIndex);
	}
	
	/**
	 * Defaults when data is missing: map 0, move values 0, isEnd true, next room -1, door and
	 * lists null.
	 */
	private int getCurrentRoomMapIndex(int sectionIndex,int missionIndex,int roomIndex){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex, false);
		int index=0;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=1){
				if(tempRoomAllInfo[0]!=null&&tempRoomAllInfo[0].length>0){
					if(tempRoomAllInfo[0][0]!=null){
						if(tempRoomAllInfo[0][0].length>=1){
							index=tempRoomAllInfo[0]
							[0][0];
						}
					}
				}
			}
			
		}
		return index;
	}
	
	private int getCurrentRoomMoveX(int sectionIndex,int missionIndex,int roomIndex){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex, false);
		int index=0;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=1){
				if(tempRoomAllInfo[0]!=null&&tempRoomAllInfo[0].length>0){
					if(tempRoomAllInfo[0][0]!=null){
						if(tempRoomAllInfo[0][0].length>=2){
							index=tempRoomAllInfo[0]
							[0][1];
						}
					}
				}
			}
			
		}
		return index;
	}
	
	private int getCurrentRoomMoveY(int sectionIndex,int missionIndex,int roomIndex){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex, false);
		int index=0;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=1){
				if(tempRoomAllInfo[0]!=null&&tempRoomAllInfo[0].length>0){
					if(tempRoomAllInfo[0][0]!=null){
						if(tempRoomAllInfo[0][0].length>=3){
							index=tempRoomAllInfo[0]
							[0][2];
						}
					}
				}
			}
			
		}
		return index;
	}
	
	private int getCurrentRoomMoveW(int sectionIndex,int missionIndex,int roomIndex){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex, false);
		int index=0;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=1){
				if(tempRoomAllInfo[0]!=null&&tempRoomAllInfo[0].length>0){
					if(tempRoomAllInfo[0][0]!=null){
						if(tempRoomAllInfo[0][0].length>=4){
							index=tempRoomAllInfo[0]
							[0][3];
						}
					}
				}
			}
			
		}
		return index;
	}
	
	private int getCurrentRoomMoveH(int sectionIndex,int missionIndex,int roomIndex){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex, false);
		int index=0;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=1){
				if(tempRoomAllInfo[0]!=null&&tempRoomAllInfo[0].length>0){
					if(tempRoomAllInfo[0][0]!=null){
						if(tempRoomAllInfo[0][0].length>=5){
							index=tempRoomAllInfo[0]
							[0][4];
						}
					}
				}
			}
		}
		return index;
	}
	
	private boolean getCurrentRoomIsEnd(int sectionIndex,int missionIndex,int roomIndex){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex, false);
		// A room without an end field counts as the last one, which stops the name walk and leaves
		// the right door shut.
		boolean index=true;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=1){
				if(tempRoomAllInfo[0]!=null&&tempRoomAllInfo[0].length>0){
					if(tempRoomAllInfo[0][0]!=null){
						if(tempRoomAllInfo[0][0].length>=6){
							index=tempRoomAllInfo[0]
							[0][5]!=0;
						}
					}
				}
			}
			
		}
		return index;
	}
	
	private int getCurrentRoomGoRoomIndex(int sectionIndex,int missionIndex,int roomIndex){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex, false);
		int index=-1;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=1){
				if(tempRoomAllInfo[0]!=null&&tempRoomAllInfo[0].length>0){
					if(tempRoomAllInfo[0][0]!=null){
						if(tempRoomAllInfo[0][0].length>=7){
							index=tempRoomAllInfo[0]
							[0][6];
						}
					}
				}
			}
			
		}
		return index;
	}
	
	/**
	 * Compares this room's map with the next room's to choose between a same-map door and a map
	 * change.
	 */
	private int getCurrentRoomGoUseType(int sectionIndex,int missionIndex,int roomIndex){
		int temp1RoomMapIndex=getCurrentRoomMapIndex(sectionIndex,missionIndex,roomIndex);
		int nextRoom=getCurrentRoomGoRoomIndex(sectionIndex,missionIndex,roomIndex);
		int temp2RoomapIndex;
		int useType;
		if(nextRoom>=0){
			temp2RoomapIndex=getCurrentRoomMapIndex(sectionIndex,missionIndex,nextRoom);
			if(temp1RoomMapIndex==temp2RoomapIndex){//地图相同使用传送
				useType=1;
			}
			else
			{
				useType=0;
			}
			
		}
		else
		{
			useType=-1;
		}
		return useType;
	}
	
	//获取当前房间号生成门信息
	private int[] getCurrentRoomChangeDoorInfo(int sectionIndex,int missionIndex,int roomIndex){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex, false);
		int[] infoS=null;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=1){
				if(tempRoomAllInfo[0]!=null
						&&tempRoomAllInfo[0].length>1){
					if(tempRoomAllInfo[0][1]!=null
							&&tempRoomAllInfo[0][1].length>0){
						infoS=tempRoomAllInfo[0][1];
					}
				}
			}
			
		}
		return infoS;		
	}
	
	//以上为地图和房间信息，以下为房间内怪路游信息
	
	
	//获取当前房间号生成敌人信息
	private int[][] getCurrentRoomEnemyInfo(int sectionIndex,int missionIndex,int roomIndex){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex, false);
		int[][] infoS=null;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=2){
				if(tempRoomAllInfo[1]!=null
						&&tempRoomAllInfo[1].length>0){
					infoS=tempRoomAllInfo[1];
				}
			}
			
		}
		return infoS;		
	}
	
	//获取当前房间号生成宝箱信息
	private int[][] getCurrentRoomBoxInfo(int sectionIndex,int missionIndex,int roomIndex,
			boolean isHaveMoveArea){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex,isHaveMoveArea);
		int[][] infoS=null;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=3){
				if(tempRoomAllInfo[2]!=null
						&&tempRoomAllInfo[2].length>0){
					infoS=tempRoomAllInfo[2];
				}
			}
			
		}
		return infoS;	
	}
	
	//获取当前房间号生成机关信息
	private int[][] getCurrentRoomGearInfo(int sectionIndex,int missionIndex,int roomIndex,
	boolean isHaveMoveArea){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex,isHaveMoveArea);
		int[][] infoS=null;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=4){
				if(tempRoomAllInfo[3]!=null
						&&tempRoomAllInfo[3].length>0){
					infoS=tempRoomAllInfo[3];
				}
			}
			
		}
		return infoS;	
	}
	
	//获取当前房间号生成物品信息
	private int[][] getCurrentRoomItemInfo(int sectionIndex,int missionIndex,int roomIndex,
			boolean isHaveMoveArea){
		int[][][] tempRoomAllInfo=getCurrentRoomAllInfo(sectionIndex, missionIndex, roomIndex,isHaveMoveArea);
		int[][] infoS=null;
		if(tempRoomAllInfo!=null){
			if(tempRoomAllInfo.length>=5){
				if(tempRoomAllInfo[4]!=null
						&&tempRoomAllInfo[4].length>0){
					infoS=tempRoomAllInfo[4];
				}
			}
			
		}
		return infoS;	
	}
	
	
	private void addRoomAllRoleName(int sectionIndex,int missionIndex,int roomIndex){
		int temp1RoomIndex=roomIndex;
		// Follows next-room links while the map stays the same, collecting names from each room on
		// it; it stops at an end room, a map change or a missing link.
		while(true){
			addOneRoomAllRoleName(sectionIndex,missionIndex,temp1RoomIndex);
			if(getCurrentRoomIsEnd(sectionIndex,missionIndex,temp1RoomIndex)){
				break;
			}
			else
			{
				int temp1RoomMapIndex=getCurrentRoomMapIndex(sectionIndex,missionIndex,temp1RoomIndex);
				int temp2RoomIndex=getCurrentRoomGoRoomIndex(sectionIndex,missionIndex,temp1RoomIndex);
				if(temp2RoomIndex>=0){
					int temp2RoomMapIndex=getCurrentRoomMapIndex(sectionIndex,missionIndex,temp2RoomIndex);
					if(temp1RoomMapIndex==temp2RoomMapIndex){//地图相同
						//更换下一个处理房间
						temp1RoomIndex=temp2RoomIndex;
					}
					else
					{
						//有两个识图
						break;
					}
					
				}
				else
				{
					//找不到跳出找房间数据
					break;
				}
			}
			
		}
	}
	
	
	private void addOneRoomAllRoleName(int sectionIndex,int missionIndex,int roomIndex){
		int[][] tempRoomInfo=getCurrentRoomEnemyInfo(sectionIndex,missionIndex,roomIndex);
		if(tempRoomInfo!=null){
			if(tempRoomInfo.length>=2){
				if(tempRoomInfo[1]!=null
						&&tempRoomInfo[1].length>=2){
					short tempEnemy;
					for(byte i=0;i<tempRoomInfo
							[1].length;i+=2){
						// Normal enemy names sit at the odd positions of the {weight, name} pairs.
						tempEnemy=(short)tempRoomInfo[1][i+1];
						role.addRoleName(tempEnemy);
					}
				}				
			}
			
			if(tempRoomInfo.length>=3){
				if(tempRoomInfo[2]!=null
						&&tempRoomInfo[2].length>=3){
					short tempEnemy;
					for(byte i=0;i<tempRoomInfo
							[2].length;i+=3){
						// Boss names are the third value of each triple.
						tempEnemy=(short)tempRoomInfo[2][i+2];
						role.addRoleName(tempEnemy);
					}
				}				
			}
		}
		
		tempRoomInfo=getCurrentRoomBoxInfo(sectionIndex,missionIndex,roomIndex,false);
		if(tempRoomInfo!=null&&tempRoomInfo.length>0){
			short tempBox;
			for(byte i=0;i<tempRoomInfo.length;i++){
				if(tempRoomInfo[i]!=null&&tempRoomInfo[i].length>0){
					// A box's name is its first column.
					tempBox=(short)tempRoomInfo[i][0];
					role.addRoleName(tempBox);
				}
			}

		}
		
		
		tempRoomInfo=getCurrentRoomGearInfo(sectionIndex,missionIndex,roomIndex,false);
		
		if(tempRoomInfo!=null&&tempRoomInfo.length>0){
			short tempName;
			for(byte i=0;i<tempRoomInfo.length;i++){
				if(tempRoomInfo[i]!=null&&tempRoomInfo[i].length>=16){
					
						// Every gear names role [1], and gears of type 1 also name role [2].
						tempName=(short)tempRoomInfo[i][1];
						role.addRoleName(tempName);
						if(tempRoomInfo[i][0]==1){
							tempName=(short)tempRoomInfo[i][2];
							role.addRoleName(tempName);
						}
				}
			}
		}
		
		
	}
	
	//创建本房间怪信息
	private void createOnceTimeEnemy(int roomIndex){					
		// The visit is counted first, so getGoRoomTimes gives 1 on the first entry and once-only
		// boxes and items appear only then.
		addGoRoomTimes(roomIndex);
		
		short numEnemy;
		if(currentRoomEnemyInfo!=null&&currentRoomEnemyInfo.length>0){
			// Spawns the per-visit batch given by header row 0, column 1.
			numEnemy=(short)currentRoomEnemyInfo[0][1];
			for(short i=0;i<numEnemy;i++){
				createOneRandomEnemy(roomIndex,true);
			}
		}
		
		if(currentRoomBoxInfo!=null&&currentRoomBoxInfo.length>0){
			for(short i=0;i<currentRoomBoxInfo.length;i++){
				if(currentRoomBoxInfo[i]!=null&&currentRoomBoxInfo[i].length>=4){
					//宝箱在首次进入房间时必出，设置了只出一次的宝箱再次进入不出
					if(currentRoomBoxInfo[i][3]<=0){
						role.createOneBoxTypeRole((short)currentRoomBoxInfo[i][0], 
								currentRoomBoxInfo[i][1],currentRoomBoxInfo[i][2],
								true);
					}
					else
					{
						if(getGoRoomTimes(roomIndex)<=1){
							role.createOneBoxTypeRole((short)currentRoomBoxInfo[i][0], 
									currentRoomBoxInfo[i][1],currentRoomBoxInfo[i][2],
									true);
						}
						
					}
				}
				
			}
		}
		
		
		if(currentRoomGearInfo!=null&&currentRoomGearInfo.length>0){
			for(short i=0;i<currentRoomGearInfo.length;i++){
				if(currentRoomGearInfo[i]!=null&&currentRoomGearInfo[i].length>=16){
					
						role.createOneGear((byte)currentRoomGearInfo[i][0], 
								(short)currentRoomGearInfo[i][1],
								(short)currentRoomGearInfo[i][2],
								currentRoomGearInfo[i][3]==0,
								currentRoomGearInfo[i][4]==0,
								currentRoomGearInfo[i][5],
								currentRoomGearInfo[i][6],
								currentRoomGearInfo[i][7],
								currentRoomGearInfo[i][8],
								currentRoomGearInfo[i][9],
								currentRoomGearInfo[i][10],
								currentRoomGearInfo[i][11],
								currentRoomGearInfo[i][12],
								currentRoomGearInfo[i][13],
								currentRoomGearInfo[i][14],
								currentRoomGearInfo[i][15]);
				}
				
			}
		}
		
		
		
		if(currentRoomItemInfo!=null&&currentRoomItemInfo.length>0){
			for(short i=0;i<currentRoomItemInfo.length;i++){
				if(currentRoomItemInfo[i]!=null&&currentRoomItemInfo[i].length>=4){
							
					// Items follow the same once rule as boxes.
					if(currentRoomItemInfo[i][3]<=0){
						item.createOneItem((short)currentRoomItemInfo[i][0],
								currentRoomItemInfo[i][1], currentRoomItemInfo[i][2], true);
					}
					else
					{
						if(getGoRoomTimes(roomIndex)<=1){
							item.createOneItem((short)currentRoomItemInfo[i][0],
									currentRoomItemInfo[i][1], currentRoomItemInfo[i][2], true);
						}
						
					}
				}
				
			}
		}
	}
	
	/*****动态数据创建******/
	private short getRandomEnemyName(){
		//创建普通怪，按几率随机出名字
		if(currentRoomEnemyInfo!=null&&currentRoomEnemyInfo.length>1){
			if(currentRoomEnemyInfo[1]!=null
						&&currentRoomEnemyInfo[1].length>=2){
						// Weighted pick against a running sum: with pairs {60, A, 40, B}, a roll
						// of 59 gives A and 75 gives B. If the weights add up to no more than the
						// roll, -1 is returned.
						int r=Util.getARandomInt(100);
						int tempR=0;
						for(byte i=0;i<currentRoomEnemyInfo[1].length;i+=2){
							tempR+=currentRoomEnemyInfo[1][i];
							if(r<tempR){
								return (short)currentRoomEnemyInfo[1][i+1];
							}
						}										
			}	
		}
		
		return -1;
	}
	
	
	
	protected void createOneRandomEnemy(int roomIndex,boolean isStartEnemy){
		// Nothing spawns once the room is cleared.
		if(!isMissionOver&&!isMissionAgoOver){
					
					if(currentRoomEnemyInfo!=null&&currentRoomEnemyInfo.length>1){
						if(currentRoomEnemyInfo[1]!=null
									&&currentRoomEnemyInfo[1].length>=2){
							short name=getRandomEnemyName();
							createOneEnemy(name,false,false,-1,true,isStartEnemy);				
							// The counter rises after each normal spawn, and each boss is tied to
							// the counter value that triggers it.
							fushEnemyNum++;				
							if(currentRoomEnemyInfo.length>2){
								if(currentRoomEnemyInfo[2]!=null
										&&currentRoomEnemyInfo[2].length>=3){
									for(byte i=0;i<currentRoomEnemyInfo[2].length;i+=3){
										// A triple {3, 50, name} fires after the third spawn: if
										// that slot was not killed earlier in this room, a roll
										// under 50 spawns it as a far boss (chance below 100);
										// otherwise the slot counts as skipped.
										if(fushEnemyNum==currentRoomEnemyInfo[2][i]){
											int fushBossIndex=i/3;
											
											if(!roomBossHasDead(roomIndex, fushBossIndex)){
												if(Util.getARandomInt(100)<currentRoomEnemyInfo[2][i+1]){
													createOneEnemy((short)currentRoomEnemyInfo[2][i+2],
															true,currentRoomEnemyInfo[2][i+1]<100,fushBossIndex,false,isStartEnemy);
												}
												else
												{
													skillBossNum++;
												}
											}
											else
											{
												skillBossNum++;
											}	
											
										}
									}
								}				
							}
							
						}
					}
		}
		
	}
	
	
	
	protected short createOneEnemy(short name,boolean isBoss,boolean isFarBoss,
									int fushBossIndex,boolean fush,boolean isStartEnemy){
		short index;
		if(isStartEnemy){
			if(isBoss){
				// Bosses appear 640 pixels right of the area's left edge at half its height, 100
				// further for name 57 in the third room of the first teaching mission.
				int fushX=role.getMoveAreaXL()+640;
				int fushY=role.getMoveAreaYT()+
						Math.abs(role.getMoveAreaYB()-role.getMoveAreaYT())/2;
				if(teach.teachPhase==1
						&&currentSectionInfoIndex==0
						&&currentMissionInfoIndex==0
						&&currentRoomInfoIndex==2
						&&name==57){
					fushX+=100;
				}
				
				
				index=role.createOneEnemy(name, isBoss,isFarBoss, 
						fushBossIndex, fush, fushX, 
						fushY, false);
			}
			else
			{
				int x=Util.getARandomInt(role.getMoveAreaXL(), role.getMoveAreaXR());
				int y=Util.getARandomInt(role.getMoveAreaYT(), role.getMoveAreaYB());
				// Enemies face toward the player: false when spawned right of the player, true
				// otherwise; false stays when there is no player.
				boolean face=false;
				if(role.player!=null){
					if(x>role.player.x){
						face=false;
					}
					else
					{
						face=true;
					}
				}
				
				
				index=role.createOneEnemy(name, isBoss,isFarBoss, 
						fushBossIndex, fush, x, 
						y, face);
				
				if(index>=0){
					// In the second room (index 1) of the first teaching mission, start enemies
					// take fixed spots and facing from missionData, loaded at the first spawn and
					// indexed by spawn count.
					if(teach.teachPhase==1
							&&currentSectionInfoIndex==0
							&&currentMissionInfoIndex==0
							&&currentRoomInfoIndex==1){
						if(fushEnemyNum==0){
							
							tempEnemyPosition=
									missionData.getRoomEnemyPosition(0, role.getMoveAreaXL(), role.getMoveAreaYT(), 
											Math.abs(role.getMoveAreaXR()-role.getMoveAreaXL()), 
											Math.abs(role.getMoveAreaYB()-role.getMoveAreaYT()));
						}
						
					
							
						if(tempEnemyPosition!=null){
							if(fushEnemyNum>=0&&fushEnemyNum<tempEnemyPosition.length){
								role.enemyContainer[index].x=tempEnemyPosition
										[fushEnemyNum][0];
								role.enemyContainer[index].y=tempEnemyPosition
										[fushEnemyNum][1];
								role.enemyContainer[index].face=tempEnemyPosition
										[fushEnemyNum][2]==0;
								role.enemyContainer[index].faceAuto=false;
							}
							
						}
					}
				}
				
			}	
		}
		else
		{
			boolean left;
			if(Util.getARandomInt(100)<50){
				left=true;
			}
			else
			{
				left=false;
			}
			// One to three 40-pixel cells beyond the left or right edge, if getARandomInt(3)
			// yields 0 to 2.
			int widthIndex=Util.getARandomInt(3)+1;
			// The row is a cell of the area height placed at its centre: with YT 200 and YB 440
			// there are 6 rows, and row 2 gives y = 200 + 80 + 20 = 300.
			int heightIndex=Util.getARandomInt(
					(role.getMoveAreaYB()-role.getMoveAreaYT())
					/enemyGrideHeight);
			// Enemies entering from the left face true, those from the right false.
			if(left){
				index=role.createOneEnemy(name, isBoss,isFarBoss, 
						fushBossIndex, fush, 
						role.getMoveAreaXL()-widthIndex*enemyGrideWidth, role.getMoveAreaYT()+heightIndex*enemyGrideHeight+enemyGrideHeight/2, 
						true);
			}
			else
			{
				index=role.createOneEnemy(name, isBoss,isFarBoss, 
						fushBossIndex, fush, 
						role.getMoveAreaXR()+widthIndex*enemyGrideWidth, role.getMoveAreaYT()+heightIndex*enemyGrideHeight+enemyGrideHeight/2, 
						false);
			}
		}
		
		if(index>=0){
			// Bosses get optional start and death dialogs, looked up as dialog kinds 2 and 3; a
			// negative result means none.
			if(isBoss){
				
				short tempDialogIndex=
						gCanvas.getEnemyBossDialog((byte)2, 
								currentSectionInfoIndex, currentMissionInfoIndex, currentRoomInfoIndex, fushBossIndex,teach.teachPhase==1);
				
				if(tempDialogIndex>=0){
					role.enemyContainer[index].isHaveStartDialog=true;
					role.enemyContainer[index].startDialogIndex=tempDialogIndex;
				}
				
				tempDialogIndex=
						gCanvas.getEnemyBossDialog((byte)3, 
								currentSectionInfoIndex, currentMissionInfoIndex, currentRoomInfoIndex, fushBossIndex,teach.teachPhase==1);
				
				if(tempDialogIndex>=0){
					role.enemyContainer[index].isHaveDeadDialog=true;
					role.enemyContainer[index].deadDialogIndex=tempDialogIndex;
				}
			}		
		}
				
		return index;
	}	
	/*****动态数据创建******/
	
	
	
	protected void setFallItem(byte fallType, int x, int y) {
		// Each drop rolls against a running weight sum out of 1000: for a row {2, 300, A, 200, B},
		// each of two rolls gives A below 300, B from 300 to 499 and nothing from 500 up.
		if(missionFallItemInfo!=null&&missionFallItemInfo.length>0){//从任务中获取掉落列表
			byte fallIndex=(byte)(fallType);
			if(fallIndex<missionFallItemInfo.length
					&&missionFallItemInfo[fallIndex]!=null
					&&missionFallItemInfo[fallIndex].length>0){
				
				int fallNum=missionFallItemInfo[fallIndex][0];
				int random;
				int currentNum;
				for(byte i=0;i<fallNum;i++){
					random=Util.getARandomInt(1000);
					currentNum=0;
					for(byte j=1;j<missionFallItemInfo[fallIndex].length;j+=2){
						currentNum+=missionFallItemInfo[fallIndex][j];
						if(random<currentNum){
							item.createOneItem((short)missionFallItemInfo[fallIndex][j+1], x, y, false);
							break;
						}
					}
				}
			}
		}
	
	}
	
	protected void setFallTeachMissionBossItem(int x,int y){
		if(teachMissionFallItems!=null&&teachMissionFallItems.length>=2){
			// Drops every {item, count} pair of teachMissionFallItems at the same point.
			for(byte i=0;i<teachMissionFallItems.length;i+=2){
				setFallTeachMissionBossItem(teachMissionFallItems[i],
						teachMissionFallItems[i+1],x, y);
			}	
		}		
	}
	
	private void setFallTeachMissionBossItem(short itemName,int num,int x,int y){
		for(int i=0;i<num;i++){
			item.createOneItem(itemName, x, y, false);
		}			
	}
	
	protected boolean isCanFushEnemy(){
		// More spawns are due while the counter is below the room total in header row 0, column 0;
		// a room without enemy data never spawns.
		return currentRoomEnemyInfo!=null&&currentRoomEnemyInfo.length>0&&fushEnemyNum<
		currentRoomEnemyInfo[0][0];
	}
	
	protected int getCurrentBossNum(){
		int tempNum=0;
		if(currentRoomEnemyInfo!=null&&currentRoomEnemyInfo.length>=3){
			if(currentRoomEnemyInfo[2]!=null&&currentRoomEnemyInfo[2].length>0){
				// One boss per triple in row 2.
				tempNum=currentRoomEnemyInfo[2].length/3;
			}
		}
		return tempNum;
	}
	
	//杀完
	protected void setAllEnemyFush(){
		if(currentRoomEnemyInfo!=null&&currentRoomEnemyInfo.length>0){
			// Marks every spawn as done, so isCanFushEnemy turns false.
			fushEnemyNum=currentRoomEnemyInfo[0][0];
		}
	}
	
	//一次会出现多少怪
	protected int getCurrentOnceTimeEnemyNum(){
		if(currentRoomEnemyInfo!=null&&currentRoomEnemyInfo.length>0){
			return currentRoomEnemyInfo[0][1];
		}
		return 0;
	}
	
	
	protected int getCurrentRoomXS(){
		if(currentRoomEnemyInfo!=null&&currentRoomEnemyInfo.length>0){
			// Third header value, returned unchanged.
			return currentRoomEnemyInfo[0][2];
		}
		return 0;
	}

	//全员逃跑返回
	protected void setAllEnemyRetreat(){
		
		// enemyContainer must not be null here, unlike the null-checked loops below.
		for(short i=0;i<role.enemyContainer.length;i++){		
			if(role.enemyContainer[i]!=null){
				if(role.enemyContainer[i].ai!=null){
					if(role.enemyContainer[i].propertyType==PLAYER_PROPERTY_ENEMY){
						// Each enemy-type role with AI is set to retreat and has its AI cleared.
						role.enemyContainer[i].ai.retreat=true;
						role.enemyContainer[i].ai.clearAI();
						
						// Facing true, it is removed once its left side cl is at or beyond the
						// camera's right edge; facing false, once its right side cr is left of the
						// camera.
						if(role.enemyContainer[i].face){
							if(role.enemyContainer[i].cl>=gCanvas.c.CameraX+gCanvas.c.CameraW){
								role.enemyContainer[i].clear();
							}
						}
						else
						{
							if(role.enemyContainer[i].cr<gCanvas.c.CameraX){
								role.enemyContainer[i].clear();
							}
						}
						
					}
				}
			}	
		}
		
		// Afterwards no more spawns are due in this room.
		setAllEnemyFush();
	}
	
	//全员暂停
	protected void setAllEnemyAiPause(boolean pause){
		// Only roles in use with AI are touched; unlike setAllEnemyFaceAuto there is no enemy-type
		// filter.
		if(role.enemyContainer!=null){
			for(short i=0;i<role.enemyContainer.length;i++){
				if(role.enemyContainer[i]!=null){
					if(role.enemyContainer[i].isUsed){
						if(role.enemyContainer[i].ai!=null){
							role.enemyContainer[i].ai.isPause=pause;
						}
					}
				}
			}
			
		}
	}
	
	//全员自动转向
	protected void setAllEnemyFaceAuto(boolean isAuto){
		if(role.enemyContainer!=null){
			for(short i=0;i<role.enemyContainer.length;i++){
				if(role.enemyContainer[i]!=null){
					if(role.enemyContainer[i].isUsed){
						if(role.enemyContainer[i].ai!=null){
							if(role.enemyContainer[i].propertyType==PLAYER_PROPERTY_ENEMY){
								role.enemyContainer[i].faceAuto=isAuto;
							}
						}
					}
				}
			}
			
		}		
	}		
	
	/*********DOORS********/
	protected void setChangeRoomInfo(){
		// Repeats loading steps 28 to 42 without the loading screen, images or camera placement;
		// item pickup stays off until cameraMoveToRoom finishes the pan.
		setCurrentRoomInfo1(currentSectionInfoIndex, currentMissionInfoIndex, currentRoomInfoIndex);
		//设置地图漫游信息
		setCurrentRoomMapMoveInfo();				
		//场景内所有角色信息
		setCurrenRoomRoleInfo2(currentSectionInfoIndex, currentMissionInfoIndex, currentRoomInfoIndex);
		//设置敌人
		createOnceTimeEnemy(currentRoomInfoIndex);		
		//设置门
		setCurrentRoomDoorsOpen(false);
		//暂停拾取物品
		item.canGetItem=false;
	}
	
	protected void setCurrentRoomDoorsOpen(boolean isAgo){
		// isAgo is false on room entry and true when enemyKillExit finds the room cleared.
		if(!currentRoomIsEnd){
			if(!map.rightDoorOpen){
				//本房间杀完会出现
				if(isAgo){
					// The right door to the next room opens only after clearing and only when one
					// exists, carrying the use type from getCurrentRoomGoUseType.
					if(currentRoomGoRoomIndex>=0){
						map.rightDoorOpen=true;//不需要更换角色
						map.rightDoorUseType=(byte) currentRoomGoUseType;
						map.rightDoorToRoom=currentRoomGoRoomIndex;
					}
				}
			}
			
			if(!map.doorOpen){
				// The change door needs all seven values; type 0 opens on entry, type 1 only after
				// clearing. Its x and y pass through role.getMoveAreaX/Y, and a face value of 0
				// means true.
				if(currentRoomChangeDoorInfo!=null&&currentRoomChangeDoorInfo.length>=7){
					switch(currentRoomChangeDoorInfo[0]){
					case 0:					
						map.doorOpen=true;
						map.doorUseType=GAME_MAP_DOOR_USE_ROOM_TYPE_CHANGE_MAP;
						map.doorX=currentRoomChangeDoorInfo[1];
						map.doorY=currentRoomChangeDoorInfo[2];
						map.doorX=role.getMoveAreaX(map.doorX);
						map.doorY=role.getMoveAreaY(map.doorY);
						map.doorToRoom=currentRoomChangeDoorInfo[3];

						map.doorToChangePlayer=true;
						map.doorToPlayerX=currentRoomChangeDoorInfo[4];
						map.doorToPlayerY=currentRoomChangeDoorInfo[5];
						map.doorToPlayerFace=currentRoomChangeDoorInfo[6]==0;
						break;
						
					case 1: 
						if(isAgo){
							map.doorOpen=true;
							map.doorUseType=GAME_MAP_DOOR_USE_ROOM_TYPE_CHANGE_MAP;
							map.doorX=currentRoomChangeDoorInfo[1];
							map.doorY=currentRoomChangeDoorInfo[2];
							map.doorX=role.getMoveAreaX(map.doorX);
							map.doorY=role.getMoveAreaY(map.doorY);
							map.doorToRoom=currentRoomChangeDoorInfo[3];

							map.doorToChangePlayer=true;
							map.doorToPlayerX=currentRoomChangeDoorInfo[4];
							map.doorToPlayerY=currentRoomChangeDoorInfo[5];
							map.doorToPlayerFace=currentRoomChangeDoorInfo[6]==0;
						}						
						break;
					}					
				}
			}
		}
		else
		{
			// In the last room, clearing shuts the right door and opens the type 2 exit 400 pixels
			// into the camera view and 30 below map.moveY, with no player change.
			if(isAgo){
				map.rightDoorOpen=false;//不允许房间交换,防止探路使用逃跑功能和必杀出现时守护者破坏情况
				map.doorOpen=true;
				map.doorUseType=2;
				map.doorX=gCanvas.c.CameraX+400;
				map.doorY=map.moveY+30;
				map.doorX=role.getMoveAreaX(map.doorX);
				map.doorY=role.getMoveAreaY(map.doorY);
				map.doorToChangePlayer=false;
			}
			
		}
		
	}
	
	
	
	
	/**
	 * Level 10 gives 8000 + 3500 = 11500.
	 */
	private int getPlayerCommonLife(int leavel){
		return leavel*800
			+3500;
	}
	
	/**
	 * Level 10 gives 1000.
	 */
	private int getPlayerCommonAttack(int leavel){
		return leavel*50
		+500;
	}
	
	/**
	 * Level 10 gives 800.
	 */
	private int getPlayerCommonDefend(int leavel){
		return leavel*50
		+300;
	}
	
	/**
	 * Level 1 gives 500 and each level adds 10.
	 */
	private int getPlayerCommonDander(int leavel){
		return (leavel-1)*10
		+500;
	}
	
	/**
	 * Experience for the next level: level 10 needs 100*200 + 500 = 20500.
	 */
	private int getPlayerCommonExperience(int leavel){
		return (leavel*leavel)*200
		+500;
	}
	
	
	/**
	 * Integer division: levels 0 to 29 give 10, levels 30 to 59 give 11.
	 */
	private int getPlayerCommonDoubleAttack(int leavel){
		return leavel/30
		+10;
	}
	
	/**
	 * 0 at every level, so this chance comes only from weapons and adornments.
	 */
	private int getPlayerCommonNoDefendAttack(int leavel){
		return 0;
	}
	
	//生命
	private int getPlayerLife(int leavel,byte weaponName,boolean isD){
		int life=getPlayerCommonLife(leavel);
		int weaponLife;
		// A negative weapon index means no weapon.
		if(weaponName>=0){
			weaponLife=weaponData.getWeaponLife(weaponName,isD);
		}
		else
		{
			weaponLife=0;
		}
		//首饰加成
	
		int adornmentLife=(life+weaponLife)*adornment.getCurrentAllAdornmentAddLife()/100;
		// The adornment bonus is a whole percentage of base plus weapon: level 10, weapon 500 and
		// 10 percent give 11500 + 500 + 1200 = 13200.
		return life+weaponLife+adornmentLife;
	}	
		
	//攻击力
	private int getPlayerAttack(int leavel,byte weaponName,boolean isD,
			byte dGL,byte fGL
			){
		int attack=getPlayerCommonAttack(leavel);
		int weaponAttack;
		if(weaponName>=0){
			weaponAttack=weaponData.getWeaponAttack(weaponName,isD);
		}
		else
		{
			weaponAttack=0;
		}
		//天赋加成
		int genius=0;
		
		// Mastery applies only with a weapon; the D or F mastery level picks entry level-1 of its
		// table, and level 0 adds nothing.
		if(weaponName>=0){
			if(isD){
				if(dGL>=1){
					genius=(int)((attack+weaponAttack)*geniusData.刀专精攻击加成[dGL-1]);
				}
				
			}
			else
			{
				if(fGL>=1){
					genius=(int)((attack+weaponAttack)*geniusData.斧专精攻击加成[fGL-1]);
				}
				
			}
		
		}
		//首饰加成
		int adornmentAttack=(attack+weaponAttack)*adornment.getCurrentAllAdornmentAddAttack()/100;
		
		// Mastery and adornment bonuses are both computed from base plus weapon, not from each
		// other.
		return attack+weaponAttack+genius+adornmentAttack;
		
	}
	
	//防御力
	private int getPlayerDefend(int leavel,byte weaponName,boolean isD){
		int defed=getPlayerCommonDefend(leavel);
		int weaponDefend;
		if(weaponName>=0){
			weaponDefend=weaponData.getWeaponDefend(weaponName,isD);
		}
		else
		{
			weaponDefend=0;
		}
		// Same percentage rule as life.
		int adornmentAttack=(defed+weaponDefend)*adornment.getCurrentAllAdornmentAddDefend()/100;
		return defed+weaponDefend+adornmentAttack;
		
	}
	
	//怒气
	private int getPlayerDander(int leavel,byte weaponName,boolean isD){
		// The weapon arguments are ignored.
		int dander=getPlayerCommonDander(leavel);
		return dander;
	}
	
	//下级所需经验
	private int getPlayerExperience(int leavel,byte weaponName,boolean isD){
		// The weapon arguments are ignored; only the level matters.
		int experience=getPlayerCommonExperience(leavel);
		return experience;
	}
	
	//双倍攻击 双击几率
	private int getPlayerDoubleAttack(int leavel,byte weaponName,boolean isD){
		int doubleAttack=getPlayerCommonDoubleAttack(leavel);
		int weaponNum;
		if(weaponName>=0){
			weaponNum=weaponData.getWeaponDoubleNum(weaponName,isD);
		}
		else
		{
			weaponNum=0;
		}
		int adornmentNum=(doubleAttack+weaponNum)
			*adornment.getCurrentAllAdornmentAddDoubleNum()/100;
		return doubleAttack+weaponNum+adornmentNum;
	}
	
	//无防御攻击 无防御攻击几率
	private int getPlayerNoDefendAttack(int leavel,byte weaponName,boolean isD){
		int noDefendAttack=getPlayerCommonNoDefendAttack(leavel);
		int weaponNum;
		if(weaponName>=0){
			weaponNum=weaponData.getWeaponNoDefendAttack(weaponName,isD);
		}
		else
		{
			weaponNum=0;
		}
		int adornmentNum=(noDefendAttack+weaponNum)
		*adornment.getCurrentAllAdornmentAddNoDefendAttack()/100;
		return noDefendAttack+weaponNum+adornmentNum;
	}
	
	//双倍伤害 双倍伤害值
	private int getPlayerDoubleDamage(int leavel,byte weaponName,boolean isD){
		int noDefendAttack;
		if(weaponName>=0){
			noDefendAttack=weaponData.getWeaponDoubleDamage(weaponName,isD);
		}
		else
		{
			noDefendAttack=0;
		}
		// The adornment value is added directly, not as a percentage.
		return noDefendAttack+adornment.getCurrentAllAdornmentAddDoubleHit();
	}
	
	
	
	//光斧斩 攻击加成
	private int 技能光斧斩_攻击力(int leavel,byte weaponName,boolean isD,
			byte sL, byte dGL,byte fGL){
		// A skill level of 0 or less reads the first table entry, the same as level 1.
		int sLLoop=0;
		if(sL>=1){
			sLLoop=sL-1;
		}
		
		// Result is attack times the table factor, truncated to int.
		return (int)(getPlayerAttack(leavel, weaponName, isD, dGL, fGL)*geniusData.技能光斧斩攻击加成[sLLoop]);
	}
	
	//大旋风攻击加成
	private int 技能大旋风_攻击力(int leavel,byte weaponName,boolean isD,
			byte sL, byte dGL,byte fGL){
		int sLLoop=0;
		if(sL>=1){
			sLLoop=sL-1;
		}
		
		return (int)(getPlayerAttack(leavel, weaponName, isD, dGL, fGL)*geniusData.技能大旋风攻击加成[sLLoop]);
	}
	
	//升龙烈破攻击加成
	private int 技能升龙烈破_攻击力(int leavel,byte weaponName,boolean isD,
			byte sL, byte dGL,byte fGL){
		int sLLoop=0;
		if(sL>=1){
			sLLoop=sL-1;
		}
		
		return (int)(getPlayerAttack(leavel, weaponName, isD, dGL, fGL)*geniusData.技能升龙烈破攻击加成[sLLoop]);
	}
	

	
	//神威如狱攻击加成
	private int 技能神威如狱_攻击力(int leavel,byte weaponName,boolean isD,
			byte sL, byte dGL,byte fGL){
		int sLLoop=0;
		if(sL>=1){
			sLLoop=sL-1;
		}
		
		// Here the table entry is passed to getPlayerAttack in place of the level instead of being
		// multiplied, so leavel does not affect the result.
		return 
		getPlayerAttack(geniusData.技能神威如狱攻击加成[sLLoop], weaponName, isD, dGL, fGL);
	}
	
	//千里炮攻击
	private int 技能千里炮_攻击力(int leavel,byte weaponName,boolean isD,
			byte sL, byte dGL,byte fGL){
		int sLLoop=0;
		if(sL>=1){
			sLLoop=sL-1;
		}
	
		return (int)(getPlayerAttack(leavel, weaponName, isD, dGL, fGL)*geniusData.技能千里炮攻击加成[sLLoop]);
	}
	
	//百里炮攻击
	private int 技能百里炮_攻击力(int leavel,byte weaponName,boolean isD,
			byte sL, byte dGL,byte fGL){
		int sLLoop=0;
		if(sL>=1){
			sLLoop=sL-1;
		}
		
		return (int)(getPlayerAttack(leavel, weaponName, isD, dGL, fGL)*geniusData.技能百里炮攻击加成[sLLoop]);
	}
	
	//死光切割攻击
	private int 技能死光切割_攻击力(int leavel,byte weaponName,boolean isD,
			byte sL, byte dGL,byte fGL){
		int sLLoop=0;
		if(sL>=1){
			sLLoop=sL-1;
		}
		
		return (int)(getPlayerAttack(leavel, weaponName, isD, dGL, fGL)*geniusData.技能死光切割攻击加成[sLLoop]);
	}
	
	
	/*************************************************************/
	protected int getPlayerLife(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao){
		// isTwo adds the D and F versions; otherwise dao selects the D weapon and false the F
		// weapon.
		if(isTwo){
			return getPlayerLife(leavel, daoName,true)+getPlayerLife(leavel, fuName,false);
		}
		else
		{
			if(dao){
				return getPlayerLife(leavel, daoName,true);
			}
			else
			{
				return getPlayerLife(leavel, fuName,false);
			}			
		}
	}	
	
	protected int getPlayerAttack(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao,
			byte dGL,byte fGL
			){
		if(isTwo){		
			return getPlayerAttack(leavel, daoName,true,dGL,fGL)+getPlayerAttack(leavel, fuName,false,dGL,fGL);
		}
		else
		{
			if(dao){
				return getPlayerAttack(leavel, daoName,true,dGL,fGL);
			}
			else
			{
				return getPlayerAttack(leavel, fuName,false,dGL,fGL);
			}	
		}
	}	
	
	protected int getPlayerDefend(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao){
		if(isTwo){		
			return getPlayerDefend(leavel, daoName,true)+getPlayerDefend(leavel, fuName,false);
		}
		else
		{
			if(dao){
				return getPlayerDefend(leavel, daoName,true);
			}
			else
			{
				return getPlayerDefend(leavel, fuName,false);
			}	
		}
	}	
	
	protected int getPlayerDander(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao){
		if(isTwo){		
			return getPlayerDander(leavel, daoName,true)+getPlayerDander(leavel, fuName,false);
		}
		else
		{
			if(dao){
				return getPlayerDander(leavel, daoName,true);
			}
			else
			{
				return getPlayerDander(leavel, fuName,false);
			}	
		}
	}	
	
	protected int getPlayerExperience(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao){
		// isTwo is not consulted, and the inner method ignores the weapon anyway.
		if(dao){
			return getPlayerExperience(leavel, daoName,true);
		}
		else
		{
			return getPlayerExperience(leavel, fuName,false);
		}		
	}	
	
	protected int getPlayerDoubleAttack(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao){
		if(isTwo){		
			return getPlayerDoubleAttack(leavel, daoName,true)+getPlayerDoubleAttack(leavel, fuName,false);
		}
		else
		{
			if(dao){
				return getPlayerDoubleAttack(leavel, daoName,true);
			}
			else
			{
				return getPlayerDoubleAttack(leavel, fuName,false);
			}	
		}
	}
	
	protected int getPlayerNoDefendAttack(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao){
		if(isTwo){		
			return getPlayerNoDefendAttack(leavel, daoName,true)+getPlayerNoDefendAttack(leavel, fuName,false);
		}
		else
		{
			if(dao){
				return getPlayerNoDefendAttack(leavel, daoName,true);
			}
			else
			{
				return getPlayerNoDefendAttack(leavel, fuName,false);
			}	
		}
	}
	
	protected int getPlayerDoubleDamage(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao){
		if(isTwo){		
			// With isTwo each half adds the adornment double-hit value.
			return getPlayerDoubleDamage(leavel, daoName,true)+getPlayerDoubleDamage(leavel, fuName,false);
		}
		else
		{
			if(dao){
				return getPlayerDoubleDamage(leavel, daoName,true);
			}
			else
			{
				return getPlayerDoubleDamage(leavel, fuName,false);
			}	
		}
	} 
	
	
	//光斧斩 攻击加成
	protected int 技能光斧斩_攻击力(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao,
			byte sL, byte dGL,byte fGL){
		if(isTwo){		
			return 技能光斧斩_攻击力(leavel, daoName,true,sL,dGL,fGL)
			+技能光斧斩_攻击力(leavel, fuName,false,sL,dGL,fGL);
		}
		else
		{
			if(dao){
				return 技能光斧斩_攻击力(leavel, daoName,true,
						sL, dGL, fGL);
			}
			else
			{
				return 技能光斧斩_攻击力(leavel, fuName,false,
						sL, dGL, fGL);
			}	
		}
	}
	
	//大旋风攻击加成
	protected int 技能大旋风_攻击力(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao,
			byte sL, byte dGL,byte fGL){
		if(isTwo){		
			return 技能大旋风_攻击力(leavel, daoName,true,sL,dGL,fGL)
			+技能大旋风_攻击力(leavel, fuName,false,sL,dGL,fGL);
		}
		else
		{
			if(dao){
				return 技能大旋风_攻击力(leavel, daoName,true,
						sL, dGL, fGL);
			}
			else
			{
				return 技能大旋风_攻击力(leavel, fuName,false,
						sL, dGL, fGL);
			}	
		}
	}
	
	//升龙烈破攻击加成
	protected int 技能升龙烈破_攻击力(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao,
			byte sL, byte dGL,byte fGL){
		if(isTwo){		
			return 技能升龙烈破_攻击力(leavel, daoName,true,sL,dGL,fGL)
			+技能升龙烈破_攻击力(leavel, fuName,false,sL,dGL,fGL);
		}
		else
		{
			if(dao){
				return 技能升龙烈破_攻击力(leavel, daoName,true,
						sL, dGL, fGL);
			}
			else
			{
				return 技能升龙烈破_攻击力(leavel, fuName,false,
						sL, dGL, fGL);
			}	
		}
	}
	
	//神威如狱攻击加成
	protected int 技能神威如狱_攻击力(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao,
			byte sL, byte dGL,byte fGL){
		if(isTwo){		
			return 技能神威如狱_攻击力(leavel, daoName,true,sL,dGL,fGL)
			+技能神威如狱_攻击力(leavel, fuName,false,sL,dGL,fGL);
		}
		else
		{
			if(dao){
				return 技能神威如狱_攻击力(leavel, daoName,true,
						sL, dGL, fGL);
			}
			else
			{
				return 技能神威如狱_攻击力(leavel, fuName,false,
						sL, dGL, fGL);
			}	
		}
	}
	
	//千里炮攻击
	protected int 技能千里炮_攻击力(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao,
			byte sL, byte dGL,byte fGL){
		if(isTwo){		
			return 技能千里炮_攻击力(leavel, daoName,true,sL,dGL,fGL)
			+技能千里炮_攻击力(leavel, fuName,false,sL,dGL,fGL);
		}
		else
		{
			if(dao){
				return 技能千里炮_攻击力(leavel, daoName,true,
						sL, dGL, fGL);
			}
			else
			{
				return 技能千里炮_攻击力(leavel, fuName,false,
						sL, dGL, fGL);
			}	
		}
	}
	
	//百里炮攻击
	protected int 技能百里炮_攻击力(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao,
			byte sL, byte dGL,byte fGL){
		if(isTwo){		
			return 技能百里炮_攻击力(leavel, daoName,true,sL,dGL,fGL)
			+技能百里炮_攻击力(leavel, fuName,false,sL,dGL,fGL);
		}
		else
		{
			if(dao){
				return 技能百里炮_攻击力(leavel, daoName,true,
						sL, dGL, fGL);
			}
			else
			{
				return 技能百里炮_攻击力(leavel, fuName,false,
						sL, dGL, fGL);
			}	
		}
	}
	
	//死光切割攻击
	protected int 技能死光切割_攻击力(boolean isTwo,int leavel,byte daoName,byte fuName,boolean dao,
			byte sL, byte dGL,byte fGL){
		if(isTwo){		
			return 技能死光切割_攻击力(leavel, daoName,true,sL,dGL,fGL)
			+技能死光切割_攻击力(leavel, fuName,false,sL,dGL,fGL);
		}
		else
		{
			if(dao){
				return 技能死光切割_攻击力(leavel, daoName,true,
						sL, dGL, fGL);
			}
			else
			{
				return 技能死光切割_攻击力(leavel, fuName,false,
						sL, dGL, fGL);
			}	
		}
	}
	/*************************************************************/	
	 
	protected boolean isOnceTimeOpenSms(byte buyTypes){
		// Linear search of allOnceTimeOpenSms.
		for(byte i=0;i<allOnceTimeOpenSms.length;i++){
			if(allOnceTimeOpenSms[i]==buyTypes){
				return true;					
			}
		}			
		return false;
	}
	

	
	
	
	protected void goToSms(byte type,byte returnState,byte returnState2){
		
		buyType=type;
		smsReturnState=returnState;
		smsDrawState=returnState2;
		smsState=0;
		isSend=false;
		// Types 0 and SMS_19 wait on a confirm screen; any other type starts sending at once.
		if(buyType!=0
				&&buyType!=SMS_19){
			setSmsCommand();
		}
		changeGameState(GAME_SMS);
	}
	
	private void gameSmsKeyAction(){
		switch(smsState){
		// In state 0 only types 0 and SMS_19 respond, each to its own button in
		// smsShop.smsDirBottonTouchArea; back cancels through smsLoseBack.
		case 0:
			if(buyType==0){
				if(AllControl.IsTouchDown(smsShop.smsDirBottonTouchArea[0])){
					setSmsCommand();
					playSound(SOUND_PRESS);
				}
				else
				if(AllControl.IsTouchDown(gCanvas.smsBackTouchArea)){
					smsLoseBack();
					playSound(SOUND_BACK);
				}
				
			}
			else
			if(buyType==SMS_19){
				if(AllControl.IsTouchDown(smsShop.smsDirBottonTouchArea[1])){
					setSmsCommand();
					playSound(SOUND_PRESS);
				}
				else
				if(AllControl.IsTouchDown(gCanvas.smsBackTouchArea)){
					smsLoseBack();
					playSound(SOUND_BACK);
				}
			}
			
			break;
		//短信发出状态
		case 1:
			// Called every frame while sending; isSend keeps it to a single request.
			sending();
		
			break;
		}		
	}

	private void setSmsCommand(){
		smsState=1;
		isSend=false;
	}
	
	private void sending(){
		if(!isSend){
			isSend=true;
			// The billing code is chosen by buyType, so buyType must be within the 21 codes.
			cm.sendSms(true, !isOnceTimeOpenSms(buyType), smsBillingIndex[buyType]);
		}
				
	}
	
	public void NotifyWMAResult(String message, String tradeid, String feeType,
			boolean success) {
		// Result callback for a send: success grants, saves and returns; failure returns through
		// smsLoseBack; a non-empty message is shown either way.
		if (success) { 
			smsResult();
			smsSuccessBack();
		}
		else 
		{
			smsLoseBack();
		}
		
		if(message!=null&&!message.equals("")){
			GActivity.showMessage(message);
		}
		
	}	
	
	
	protected void smsResult(){
		// The purchase flag is set before rewards, and the saveGame at the end stores both.
		smsOpenState[buyType]=1;
		switch(buyType){
		case 0:
			// Type 0, for example, adds 888 money, 100 diamonds and 5 to skill slot 4.
			item.currentMoney+=888;
			item.currentDiamond+=100;
			this.fightPlayerSkillNum[4]+=5;
		
			break;
		case SMS_LIFE_FULL_HAND:			
			this.fightPlayerSkillNum[5]+=2;
			break;
		case 2:
			item.currentDiamond+=800;
			this.fightPlayerSkillNum[4]++;
			break;
		case 3:
			item.currentDiamond+=3000;
			this.fightPlayerSkillNum[4]+=2;
			break;
		case 4:
			item.currentDiamond+=9000;
			this.fightPlayerSkillNum[3]+=5;
			break;
		case 5:
			item.currentDiamond+=30000;
			this.fightPlayerSkillNum[3]+=10;
			break;
			
		case 6:
			setSmsFallItem(smsOre1Info);
			break;
			
		case 7:
			setSmsFallItem(smsOre2Info);
			break;
			
		case 8:
			this.fightPlayerSkillNum[0]+=8;
			break;
		case 9:
			this.fightPlayerSkillNum[1]+=8;
			break;
		case 10:
			this.fightPlayerSkillNum[2]+=8;
			break;
		case 11:
			this.fightPlayerSkillNum[6]+=8;
			break;
		case 12:
			this.fightPlayerSkillNum[5]+=6;
			break;
		case 13:
			this.fightPlayerSkillNum[4]+=6;
			break;
		case 14:
			this.fightPlayerSkillNum[3]+=4;
			break;	
		case 15:
			this.fightPlayerSkillNum[8]+=4;
			break;		
		case 16:
			item.currentMoney+=500;			
			break;	
		case SMS_17:
			this.player2State=1;
			this.fightPlayerSkillNum[3]+=5;
			break;	
			
		case 18:
			item.currentMoney+=500000;			
			this.fightPlayerSkillNum[3]+=5;
			break;
			
		case SMS_FIRE_SKILL:
			//加天赋
			if(geniusData.allGeniusState[3]<1){
				geniusData.allGeniusState[3]=1;
			};
			
			if(geniusData.allGeniusState[4]<1){
				geniusData.allGeniusState[4]=1;
			};
			
			if(geniusData.allGeniusState[5]<1){
				geniusData.allGeniusState[5]=1;
			};
			
			// In a fight the player's stats are refreshed, three skill cooldowns cleared and
			// dander filled.
			if(role.player!=null){
				role.upDataPlayerInfo();
				role.player.currentSkillLoop[4]=0;
				role.player.currentSkillLoop[5]=0;
				role.player.currentSkillLoop[3]=0;
				
				role.player.nonceDander=role.player.dander;
			}
			
			item.currentMoney+=100000;	
			item.currentDiamond+=1000;
			this.fightPlayerSkillNum[5]+=25;
			this.fightPlayerSkillNum[4]+=20;
			this.fightPlayerSkillNum[3]+=15;			
			break;
			
		case 20:			
			//所有技能数目增加
			for(byte i=0;i<this.fightPlayerSkillNum.length;i++){
				this.fightPlayerSkillNum[i]+=3;
			}			
			break;	
			
		}		
		
		saveGame();
	}
	
	private void setSmsFallItem(int[][] ore){
		for(byte i=0;i<ore.length;i++){
			for(byte j=0;j<ore[i].length;j+=2){
				// Each {count, item} pair is added straight into the container and pairs with
				// negative values are skipped; smsOre1Info adds 1000 to ITEM_SUPER_LIFE_BOTTLE,
				// for example.
				if(ore[i][j]>=0&&ore[i][j+1]>=0){
					item.currentItemContainer[ore[i][j+1]]+=ore[i][j];
				}
			}
		}
		
	}
	
	private void smsSuccessBack(){
		// A successful revive purchase restores the player and resumes the fight instead of going
		// back to the lose screen.
		if(buyType==SMS_LIFE_FULL_HAND){
			setPlayerReLife();			
			roundState=ROUND_GAME;
			changeGameState(GAME_FIGHT);
		}
		else
		{
			changeGameState(smsReturnState);	
		}
		
		 
	}
	
	private void smsLoseBack(){
		// A failed or cancelled SMS_17 undoes the second-character choice: on UI title 4 the fight
		// slots return to the F weapon, and in a fight the player gets z 0 and skill order 7.
		if(buyType==SMS_17){
			if(smsReturnState==GAME_UI){
				if(ui.currentTitle==4){
					currentUseingPlayer2=false;
					fightPlayerWeaponInfo[3]=0;
					fightPlayerWeaponInfo[2]=fightPlayerWeaponInfo[0];
				}
			}
			else
			if(smsReturnState==GAME_FIGHT){
				if(role!=null){
					if(role.player!=null){
						role.player.z=0;
						role.player.setPlayerSkillOrder((byte)7);
					}
				}
				
			}
		}
		
		changeGameState(smsReturnState);	
	}
	
	

}
