/*
 * Stores fixed stat tables for 24 D weapons and 15 F weapons, plus a state array and a current
 * index for each kind. Answers lookups by weapon index, where the isDao flag picks the D table
 * when true and the F table when false. Setup writes starting values both into these fields and
 * into the shared GameLogic: player2State, currentUseingPlayer2 and fightPlayerWeaponInfo.
 * getWeaponAddInfo turns a numeric attribute type into a call to the matching column getter. Most
 * getters read a negative index as "no weapon" and return a default, but the star, name,
 * description and colour lookups do not.
 */
package main;

public class GameWeaponData implements GameData {
    /** 可选择的刀的序号列表 */
    protected byte[] allChoiceDWeapons;
    /** 可选择的枪的序号列表 */
    protected byte[] allChoiceFWeapons;

    /**
     * One state byte per D weapon, indexed like the rows of allDInfo. initWeaponInfo creates it
     * with 24 entries, all 0, and initWeapon2Info sets index 0 to 2.
     */
    protected byte[] allDWeaponsState;
    /**
     * One state byte per F weapon, created with 15 entries to match the rows of allFInfo. Both
     * init methods set index 0 to 2.
     */
    protected byte[] allFWeaponsState;
    /**
     * Equipped D weapon index. The value -1 means none, and the guarded getters then return their
     * defaults (0 for most, 100 for success rate, 4 for item-two kind).
     */
    protected byte currentDWeapon=-1;
    /**
     * Equipped F weapon index. initWeaponInfo sets it to 0, so an F weapon is always equipped
     * after setup.
     */
    protected byte currentFWeapon=-1;
    /** 刀的辅助属性 */
    protected byte[] allDAddInfoType={0,1,2,3,4};
    /** 枪的辅助属性 */
    protected byte[] allFAddInfoType={(byte) 0,1,5,6,7};

    /** 刀的具体信息 */
    private int[][] allDInfo = new int[][]{
       // 等级 品质 图片 解锁等级 成功率 道具1种类 道具1数量 道具2种类 道具2数量 金币 补充消战币 攻击 防御 生命 双倍几率 双倍伤害 经验 无视防御 怒气 金币加成 星级
            {1,   0,  0,   1,  100, 0,    0, 4,   0,      0,    0,   100,    0, 0,  0,   0,   0, 0, 0, 0, 1},
            {5,   0,  1,   3,  100, 0,   30, 4,   3,    100,    0,   400,    0, 0,  0,   0,   0, 0, 0, 0, 1},
            {10,  0,  2,   5,  100, 0,   40, 4,   4,   3000,    0,   700,    0, 0,  0,   0,   0, 0, 0, 0, 2},
            {18,  1,  3,   7,   60, 1,   20, 5,   6,   5000,   50,  1000,  100, 0,  1,  20,  20, 0, 0, 0, 3},
            {18,  0,  4,   9,  100, 0,   70, 4,   7,  10000,    0,  1500,    0, 0,  0,   0,   0, 0, 0, 0, 4},
            {30,  2,  5,   1,   50, 3,   20, 7,   5,  15000,  100,  2000, 1000, 0,  3,  50,  50, 0, 0, 0, 5},
            {25,  0,  6,  11,  100, 0,   90, 4,   9,  20000,    0,  1600,    0, 0,  0,   0,   0, 0, 0, 0, 4},
            {30,  0,  7,  14,   70, 0,  100, 4,  10,  25000,  200,  1900,    0, 0,  0,   0,   0, 0, 0, 0, 4},
            {38,  1,  8,  17,   50, 1,   30, 5,  10,  30000,  200,  2200,  200, 0,  2,  20,  20, 0, 0, 0, 5},
            {40,  0,  9,  20,   70, 0,  100, 4,   2,  35000,  200,  2500,    0, 0,  0,   0,   0, 0, 0, 0, 5},
            {50,  2, 10,  10,   30, 3,   40, 7,   8,  40000,  200,  3000, 1500, 0,  4,  50,  50, 0, 0, 0, 6},
            {50,  0, 11,  25,   70, 1,   30, 5,   4,  30000,  200,  3100,    0, 0,  0,   0,   0, 0, 0, 0, 5},
            {55,  0, 12,  30,   70, 1,   60, 5,   5,  60000,  200,  3400,    0, 0,  0,   0,   0, 0, 0, 0, 5},
            {70,  2, 13,  20,   30, 3,   60, 7,  12,  38000,  200,  4000, 2000, 0,  5,  50,  50, 0, 0, 0, 7},
            {65,  0, 14,  33,   70, 1,  100, 6,   7,  50000,  200,  4000,    0, 0,  0,   0,   0, 0, 0, 0, 6},
            {73,  1, 15,  36,   50, 2,   20, 5,  20, 100000,  400,  4300,  400, 0,  2,  20,  20, 0, 0, 0, 7},
            {80,  0, 16,  38,   70, 1,  200, 6,   4, 120000,  500,  4600,    0, 0,  0,   0,   0, 0, 0, 0, 6},
            {75,  0, 17,  42,   70, 1,  300, 6,   6, 120000,  500,  4900,    0, 0,  0,   0,   0, 0, 0, 0, 6},
            {90,  2, 18,  24,   30, 3,   80, 7,  16, 130000, 1000,  5000,  250, 0,  6,  50,  50, 0, 0, 0, 8},
            {88,  1, 19,  48,   50, 2,  100, 6,  10, 130000, 1000,  5200,  800, 0,  3,  20,  20, 0, 0, 0, 7},
            {93,  1, 20,  53,   50, 2,  200, 6,  12, 130000, 1000,  5500, 1000, 0,  2,  40,  20, 0, 0, 0, 7},
            {113, 3, 21,  30,   20, 3, 1000, 7, 100, 250000, 2000,  6000, 3000, 0, 20,  70, 100, 0, 0, 0, 9},
            {115, 3, 22,  32,   15, 3, 2000, 7, 150, 280000, 3000,  4000, 9999, 0,  0,   0,   0, 0, 0, 0, 9},
            {117, 3, 23,  34,   10, 3, 3000, 7, 200, 500000, 5000, 14999, 5000, 0,  5, 150, 100, 0, 0, 0, 9},
    };
    /** 枪的具体信息 */
    private int[][] allFInfo= new int[][]{
       // 等级 品质 图片 解锁等级 成功率 道具1种类 道具1数量 道具2种类 道具2数量 金币 补充消战币 攻击 防御 生命 双倍几率 双倍伤害 经验 无视防御 怒气 金币加成 星级
            {1,   0, 24,   1,  100, 0,    20, 4,   0,      0,    0,   150,    0, 0, 0, 0, 0,  1,   5,  10, 1},
            {7,   0, 25,   3,  100, 0,    50, 4,   5,    300,    0,   550,    0, 0, 0, 0, 0,  1,   5,   0, 2},
            {22,  2, 26,   1,   50, 3,    10, 7,   2,   5000,   50,  1000,  100, 0, 0, 0, 0,  5,  20,  50, 3},
            {27,  0, 37,  10,  100, 1,   100, 4,  10,  24000,    0,  1500,    0, 0, 0, 0, 0,  1,   5,   0, 4},
            {42,  2, 28,   5,   50, 3,    30, 7,   6,  80000,  100,  2500,    0, 0, 0, 0, 0,  5,  20,  50, 5},
            {45,  1, 29,  20,   60, 2,    20, 5,   3,  38000,   50,  2700,    0, 0, 0, 0, 0,  2,  10,  20, 5},
            {62,  2, 30,  10,   30, 3,    50, 7,  10, 100000,  200,  3500,  350, 0, 0, 0, 0,  5,  20,  50, 6},
            {72,  0, 31,  30,   70, 2,    50, 6,   2,  50000,  200,  4500,    0, 0, 0, 0, 0,  1,   5,   0, 6},
            {87,  2, 32,  14,   50, 3,    70, 7,  14, 150000,  500,  4900,  500, 0, 0, 0, 0,  5,  20,  50, 7},
            {82,  0, 33,  40,   70, 2,   100, 6,   8,  80000,  200,  5000,    0, 0, 0, 0, 0,  1,   5,   0, 6},
            {87,  1, 34,  45,   50, 2,   200, 6,  14, 100000,  200,  5500,    0, 0, 0, 0, 0,  2,  10,  20, 7},
            {102, 2, 35,  20,   30, 3,   200, 7,  18, 200000, 1000,  5900,  800, 0, 0, 0, 0,  5,  20,  50, 8},
            {114, 3, 36,  23,   20, 3,  1500, 7, 100, 260000, 2000,  6500, 1500, 0, 0, 0, 0, 20,  20, 180, 9},
            {116, 3, 27,  25,   15, 3,  2500, 7, 150, 290000, 3000,  4000, 9999, 0, 0, 0, 0,  5, 100, 150, 9},
            {118, 3, 38,  27,   10, 3,  3500, 7, 200, 510000, 5000, 14999, 5000, 0, 0, 0, 0, 10,  50, 200, 9},
    };
    /** 刀的名称 */
    private String[][] allDName = new String[][] {
        {"忍者刀 ",""}, {"海盗刀","" }, {"野太刀", ""}, {"蛇形刀",""}, {"蜘蛛切",""},
        {"真斩铁剑",""}, {"流水切",""}, {"浮云切",""}, {"风魔太刀",""}, {"柳生霸刀",""},
        {"风林火山",""}, {"雾隐太刀",""}, {"雾隐鬼鲛",""}, {"雾隐修罗",""}, {"真红剑 ",""},
        {"红莲丸",""}, {"千鸟",""}, {"斩马刀",""}, {"红莲业火",""}, {"妖刀鄂钢",""},
        {"妖刀村正",""}, {"真雷切",""}, {"明王圣剑",""}, {"真隼龙刀",""}
    };
    /** 枪的名称 */
    private String[][] allFName = new String[][] {{"战斧",""}, {"新月",""},
        {"黎明之刃",""}, {"末日守护",""}, {"和平使者",""}, {"斩首者",""}, {"地狱使者",""},
        {"狂暴之斧",""}, {"天堂之刃",""}, {"斩铁",""}, {"逆鳞",""}, {"死亡之刃",""},
        {"忍者克星",""}, {"蛮王",""}, {"不朽者",""},};
    /** 武器的品质颜色  白 蓝 紫 金 */
    private int[] weaponPinZhiColor = new int[]{0xffffff, 0x9dd3f2, 0xaf36f4, 0xfadc52 };
    /**
     * Shared game logic object that initWeaponInfo writes the starting weapon and player-two
     * fields into.
     */
    protected GameLogic gLogic;
    
    /**
     * gLogic must be assigned before initWeaponInfo runs, because that method dereferences it
     * straight away. fightPlayerWeaponInfo needs at least four slots.
     */
    protected GameWeaponData(GameLogic gameLogic) {
        gLogic = gameLogic;
        initWeaponInfo();
    }
    
    /**
     * 初始化武器信息
     */
    protected void initWeaponInfo() {
        // These lengths must equal the row counts of allDInfo (24) and allFInfo (15).
        // getWeaponIsMax and initWeapon2Info read the lengths of these arrays, not the tables.
        allDWeaponsState=new byte[24];
        allFWeaponsState=new byte[15];
        gLogic.player2State=0;
        // Starting loadout: F weapon 0 gets state 2 and is equipped, and no D weapon is equipped
        // (-1).
        allFWeaponsState[0]=2;
        currentFWeapon=0;
        currentDWeapon=-1;
        gLogic.currentUseingPlayer2=false;

        // Slot 0 receives the F index (0), slot 1 the D index (-1), slot 2 a copy of slot 0 (0),
        // and slot 3 is cleared to 0.
        gLogic.fightPlayerWeaponInfo[0]=currentFWeapon;
        gLogic.fightPlayerWeaponInfo[1]=currentDWeapon;
        gLogic.fightPlayerWeaponInfo[2]=gLogic.fightPlayerWeaponInfo[0];
        gLogic.fightPlayerWeaponInfo[3]=0;
        
        // Fills the choice lists with every index in order: 0..23 for D and 0..14 for F.
        allChoiceDWeapons=new byte[allDWeaponsState.length];
        // A byte counter is enough here because both lengths are below 128, so the loop cannot
        // overflow.
        byte i;
        for (i = 0; i < allChoiceDWeapons.length; i++) {
            allChoiceDWeapons[i] = i;
        }
        allChoiceFWeapons=new byte[allFWeaponsState.length];
        for (i = 0; i < allChoiceFWeapons.length; i++) {
            allChoiceFWeapons[i] = i;
        }
    }
    
    /**
     * Rebuilds both state arrays with their current lengths, so initWeaponInfo must have run
     * first; the constructor guarantees this. Unlike initWeaponInfo, it starts with weapon 0 of
     * both kinds at state 2 and equipped. It leaves gLogic and the choice lists untouched.
     */
    protected void initWeapon2Info() {
        allDWeaponsState=new byte[allDWeaponsState.length];
        allFWeaponsState=new byte[allFWeaponsState.length];
        allFWeaponsState[0]=2;
        allDWeaponsState[0]=2;
        currentFWeapon=0;
        currentDWeapon=0;
    }
    
    /**
     * 获取武器属性增加的信息
     * @param weapon
     * @param isDao
     * @param type
     * @return
     */
    protected int getWeaponAddInfo(int weapon,boolean isDao,byte type) {
        // Any type outside 0..10 falls through to default and returns 0.
        int num=0;
        
        // Types 9 and 10 read the same columns as 1 (defense) and 8 (life). Example: type 2 with D
        // index 3 returns allDInfo[3][14], which is 1.
        switch (type) {
        case 0:
            // 0 攻击值
            num=getWeaponAttack(weapon, isDao);
            break;
        case 1:
            // 1 防御值
            num=getWeaponDefend(weapon, isDao);
            break;
        case 2:
            // 2 双倍出现率
            num=getWeaponDoubleNum(weapon, isDao);
            break;
        case 3:
            // 3 双倍伤害
            num=getWeaponDoubleDamage(weapon, isDao);
            break;
        case 4:
            // 4 战斗后获取的经验
            num=getWeaponExperience(weapon, isDao);
            break;
        case 5:
            // 5 无视防御攻击
            num=getWeaponNoDefendAttack(weapon, isDao);
            break;
        case 6:
            // 6 怒气
            num=getWeaponDander(weapon, isDao);
            break;
        case 7:
            // 7 战斗后获取的金币
            num=getWeaponAddMoney(weapon, isDao);
            break;
        // Column 13 (life) is 0 in every row of both tables, so types 8 and 10 return 0 with the
        // current data.
        case 8:
            // 8 生命值
            num=getWeaponLife(weapon, isDao);
            break;
        case 9:
            // 9 防御值
            num=getWeaponDefend(weapon, isDao);
            break;
        case 10:
            // 10 生命值
            num=getWeaponLife(weapon, isDao);
            break;
        default:
            break;
        }
        return num;
    }
    
    /**
     * 判断武器是不是最后一把
     * @param weapon
     * @param isDao
     * @return
     */
    protected boolean getWeaponIsMax(int weapon,boolean isDao) {
        // Compares against the state array lengths. D index 23 or F index 14 gives true, and any
        // larger index also gives true.
        return isDao?weapon>=allDWeaponsState.length-1:weapon>=allFWeaponsState.length-1;
    }
    
    /**
     * 获取武器等级
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponLeavel(int weapon,boolean isDao) {
        // All guarded getters follow this pattern: a negative index returns the default without
        // touching the table, and an index past the last row throws
        // ArrayIndexOutOfBoundsException. This one reads column 0 (level).
        return weapon>=0?
                isDao?allDInfo[weapon][0]:allFInfo[weapon][0]:0;
    }
    
    /**
     * 获取武器品质
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponPinZhi(int weapon,boolean isDao) {
        // Column 1 holds quality 0..3, which getWeaponPinZhiColor uses as an index into
        // weaponPinZhiColor.
        return weapon>=0?
                isDao?allDInfo[weapon][1]:allFInfo[weapon][1]:0;
    }
    
    /**
     * 获取武器图片编号
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponImageID(int weapon,boolean isDao) {
        // Column 2 holds the image number. F index 3 uses image 37 and F index 13 uses 27, so
        // image numbers do not follow row order.
        return weapon>=0?
                isDao?allDInfo[weapon][2]:allFInfo[weapon][2]:0;
    }
    
    /**
     * 获取武器对应解封该武器所需要的玩家角色等级
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponOpenPlayerLeavel(int weapon,boolean isDao) {
        // Column 3 is the player level that getWeaponBuildOnceDiamond(int,int,boolean) compares
        // against.
        return weapon>=0?
                isDao?allDInfo[weapon][3]:allFInfo[weapon][3]:0;
    }
    
    /**
     * 获取武器对应解封该武器所需要的成功概率
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponBuildRandomNum(int weapon,boolean isDao) {
        // Column 4 holds a percentage success rate. The default for a negative index is 100 rather
        // than 0.
        return weapon>=0?
                isDao?allDInfo[weapon][4]:allFInfo[weapon][4]:100;
    }
    
    /**
     * 获取武器对应解封该武器所需要的道具一的种类
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponBuildItem1Name(int weapon,boolean isDao) {
        // Column 5, the kind of build item one; the default is 0.
        return weapon>=0?
                isDao?allDInfo[weapon][5]:allFInfo[weapon][5]:0;
    }
    
    /**
     * 获取武器对应解封该武器所需要的道具一的数量
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponBuildItem1Num(int weapon,boolean isDao) {
        // Column 6, the count of item one.
        return weapon>=0?
                isDao?allDInfo[weapon][6]:allFInfo[weapon][6]:0;
    }
    
    /**
     * 获取武器对应解封该武器所需要的道具二的种类
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponBuildItem2Name(int weapon,boolean isDao) {
        // Column 7, the kind of item two. The default for a negative index is 4, not 0.
        return weapon>=0?
                isDao?allDInfo[weapon][7]:allFInfo[weapon][7]:4;
    }
    
    /**
     * 获取武器对应解封该武器所需要的道具二的数量
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponBuildItem2Num(int weapon,boolean isDao) {
        // Column 8, the count of item two.
        return weapon>=0?
                isDao?allDInfo[weapon][8]:allFInfo[weapon][8]:0;
    }
    
    /**
     * 获取武器对应解封该武器所需要多少金币
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponBuildNeedMoney(int weapon,boolean isDao) {
        // Column 9, the gold cost.
        return weapon>=0?
                isDao?allDInfo[weapon][9]:allFInfo[weapon][9]:0;
    }
    
    /**
     * 获取武器对应失败后解封所需要的每次补充消战币
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponBuildOnceDiamond(int weapon,boolean isDao) {
        // Column 10, the per-retry cost used after a failed build. The three-argument overload
        // below computes a separate level-based value instead of reading this column.
        return weapon>=0?
                isDao?allDInfo[weapon][10]:allFInfo[weapon][10]:0;
    }

    /**
     * 获取武器的攻击属性
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponAttack(int weapon,boolean isDao) {
        // Column 11. getWeaponAddInfo type 0 also routes here.
        return weapon>=0?
                isDao?allDInfo[weapon][11]:allFInfo[weapon][11]:0;
    }

    /**
     * 获取武器的防御属性
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponDefend(int weapon,boolean isDao) {
        // Column 12, reached through getWeaponAddInfo types 1 and 9.
        return weapon>=0?
                isDao?allDInfo[weapon][12]:allFInfo[weapon][12]:0;
    }
    
    /**
     * 获取武器的生命属性
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponLife(int weapon,boolean isDao) {
        // Column 13, reached through getWeaponAddInfo types 8 and 10.
        return weapon>=0?
                isDao?allDInfo[weapon][13]:allFInfo[weapon][13]:0;
    }
    
    /**
     * 获取双倍出现的几率
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponDoubleNum(int weapon,boolean isDao) {
        // Column 14. It is non-zero only in some D rows; every F row holds 0.
        return weapon>=0?
                isDao?allDInfo[weapon][14]:allFInfo[weapon][14]:0;
    }
    
    /**
     * 获取双倍伤害几率
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponDoubleDamage(int weapon,boolean isDao) {
        // Column 15, reached through getWeaponAddInfo type 3.
        return weapon>=0?
                isDao?allDInfo[weapon][15]:allFInfo[weapon][15]:0;
    }
    
    /**
     * 获取战斗增加经验值
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponExperience(int weapon,boolean isDao) {
        // Column 16, reached through getWeaponAddInfo type 4.
        return weapon>=0?
                isDao?allDInfo[weapon][16]:allFInfo[weapon][16]:0;
    }
    
    /**
     * 获取忽略防御攻击的概率
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponNoDefendAttack(int weapon,boolean isDao) {
        // Column 17. It is non-zero only in F rows, which is why allFAddInfoType lists type 5.
        return weapon>=0?
                isDao?allDInfo[weapon][17]:allFInfo[weapon][17]:0;
    }
    
    /**
     * 获取每次怒气值
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponDander(int weapon,boolean isDao) {
        // Column 18, reached through getWeaponAddInfo type 6.
        return weapon>=0?
                isDao?allDInfo[weapon][18]:allFInfo[weapon][18]:0;
    }
    
    /**
     * 获取战斗增加的金币值
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponAddMoney(int weapon,boolean isDao) {
        // Column 19, reached through getWeaponAddInfo type 7.
        return weapon>=0?
                isDao?allDInfo[weapon][19]:allFInfo[weapon][19]:0;
    }
    
    /**
     * Scratch fields shared by every call of the overload below. They keep the last computed
     * values, so concurrent calls would overwrite each other.
     */
    private int tempWeaponLeavel,tempWeaponNeedLeavel;
    /**
     * 获取武器对应失败后解封所需要的每次补充消战币
     * @param playerLeavel 已经具备的玩家等级
     * @param weapon 
     * @param isDao
     * @return
     */
    protected int getWeaponBuildOnceDiamond(int playerLeavel,int weapon,boolean isDao) {
        // Returns 0 once the player level reaches the unlock level; otherwise it returns weapon
        // level times the level gap. Example: D index 3 has level 18 and unlock level 7, so player
        // level 4 gives 18*3=54, and level 7 or higher gives 0. A negative weapon index makes both
        // values 0.
        tempWeaponLeavel=getWeaponLeavel(weapon, isDao);
        tempWeaponNeedLeavel=getWeaponOpenPlayerLeavel(weapon, isDao);
       return playerLeavel>=tempWeaponNeedLeavel?0:
           tempWeaponLeavel*Math.abs(tempWeaponNeedLeavel-playerLeavel);
    }
    
    
    
    /**
     * 获取最大的武器数量
     * @return
     */
    protected int getWeaponMaxNum() {
        // Constant 9, which does not depend on the 24 D or 15 F table rows.
        return 9;
    }
    
    /**
     * 获取武器的星级数量
     * @param weapon
     * @param isDao
     * @return
     */
    protected int getWeaponStarNum(int weapon,boolean isDao) {
        // Not guarded: a negative index such as the unequipped -1 throws, so callers must pass a
        // valid row. Column 20 holds 1..9 stars.
        return isDao?allDInfo[weapon][20]: allFInfo[weapon][20];
    }
    
    /**
     * 获取武器名字
     * @param weapon
     * @param isDao
     * @return
     */
    protected String getWeaponName(int weapon,boolean isDao) {
        // Element 0 of the name row. Not guarded against negative indices. The strings at D index
        // 0 and D index 14 include a trailing space.
        return isDao?allDName[weapon][0]:allFName[weapon][0];
    }
    
    /**
     * 获取武器描述
     * @param weapon
     * @param isDao
     * @return
     */
    protected String getWeaponDir(int weapon, boolean isDao) {
        // Element 1 of the same name row. Like getWeaponName, a negative index throws.
        return isDao ? allDName[weapon][1] : allFName[weapon][1];
    }
    
    /**
     * 获取武器品质颜色 
     * @param pinZhi 武器的品质
     * @return
     */
    protected int getWeaponPinZhiColor(int pinZhi) {
        // Maps quality 0..3 to an RGB value; any other value throws
        // ArrayIndexOutOfBoundsException.
        return weaponPinZhiColor[pinZhi];
    }
    
    /**
     * 获取武器对应品质的颜色
     * @param weapon 武器的id
     * @param isDao 是否是刀
     * @return
     */
    protected int getWeaponColor(int weapon,boolean isDao) {
        // A negative weapon index gets quality 0, so the colour is 0xffffff. Example: F index 2
        // has quality 2, which gives 0xaf36f4.
        return getWeaponPinZhiColor(getWeaponPinZhi(weapon, isDao));
    }
}
