/*
 * Runs the game's screen: a render thread loops GameLogic's input, update and repaint steps, and
 * paint draws whichever game state is active onto an 800x480 surface. Each screen's images are
 * loaded lazily by create methods and freed by matching clean methods, so a create call must come
 * before the draw that uses those images. Short-lived fight visuals (effects, damage numbers,
 * floating tips, flying items, star bursts) live in fixed-size pooled arrays: make methods claim a
 * free slot, update methods advance it one step, and draw methods read it. Touch rectangles {x, y,
 * w, h} are written during drawing, so they match what is on screen, and are exposed to the rest
 * of the package. Touch and key events are forwarded to Control and Control2, and the dialog
 * system pages text on top of every state.
 */
package main;
import android.graphics.Canvas;
import android.graphics.Paint;
import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;
import quadaRa.GUtil;
import tool.Util;
import quadaRa.GActivity;
import tool.AllControl;
import tool.Control;
import tool.Control2;

/**
 * Runnable supplies the loop started in the constructor; names used here but not declared, such as
 * AlphaAction, fontDefaultTypeface, GAME_LOADING and GAME_SCRIPT, come from GameData or GCanvas.
 */
public class GameCanvas extends GCanvas implements Runnable, GameData
{

    /**
     * Started at the end of the constructor; its run() loop ends once GUtil.isGameQuit() turns
     * true or an exception escapes.
     */
    private Thread thread;
    /**
     * Set at the start of every paint call; helpers that take no Graphics argument draw through
     * it, so they only work while a paint is running.
     */
    protected Graphics bg;
    /**
     * Graphics that draws into g2Image; the help, settings, win and lose panels are drawn here and
     * then copied to the screen with a zoom.
     */
    private Graphics g2 = new Graphics();
    /**
     * Drawn full-screen underneath the pause, shop, help, settings, win, lose and reward overlays.
     */
    private Image g1Image = Image.createImage(800, 480);
    /**
     * Graphics that draws into g1Image's bitmap, through the Android Canvas built in the
     * constructor.
     */
    protected Graphics g1 = new Graphics();
    /**
     * Offscreen target of g2, cleared by clearCanvas before each panel is drawn, so no earlier
     * panel shows through.
     */
    private Image g2Image = Image.createImage(800, 480);
    public GameLogic gLogic;
    /**
     * Reset at the start of each drawPlayerSkillScreenBack call, and set when a tint has already
     * been drawn, so the dim overlay is not stacked on top of it.
     */
    private boolean isDrawArgbBack; //是否绘制alpha值背景
    private int noteAlpha; //alpha值背景的alpha的值
    protected Camera c = new Camera(this);
    private int tempTouchMoveX; //临时触碰屏幕移动的x值
    private int tempTouchMoveY; //临时触碰屏幕移动的y值
    private int tempColor;
    private int tempColor2;
    private StringBuffer tempSB;
    private String tempStr;
    private char tempChar;
    private int tempCharW;
    private int tempStrW;
    private int tempStrH;
    /**
     * Last result of getDrawMessH: {line count, count of visible characters}.
     */
    private int tempStrInfo[];
    private int tempDrawCD_H;//储存技能图标剩余CD的高度
    private int tempDrawCD_Y;
    private int tempDrawX;
    private int tempDrawY;
    private int tempLength;
    private byte tempImgId;
    private int imgID;
    private int tempMaxCD;
    private int tempPaintW;
    private int tempNoteColor;
    private int tempStrWidth;
    private String helpStr;
    /**
     * These three {x, y, w, h} rectangles stay zero until their draw methods first run and write
     * them.
     */
    protected int[] helpSetCancelTouchArea;
    protected int[] phoneMusicBottonTouch;
    protected int[] phoneJarringBottonTouch;
    private long runTime;
    protected int[] menuExitTouchArea;//退出按键
    protected int[] menuSmsGanEnTouchArea;//SMS按键
    protected int[] menuHelpTouchArea;//帮助按键
    protected int[] menuSetTouchArea; //游戏设置按键
    protected int[] menuMoreTouchArea;
    protected Image[] loadImage;
    /**
     * One row per decoration on the loading screen: {x, y, scale times ten, rotation}; a row such
     * as {680, 90, 8, 20} draws at scale 0.8 rotated by 20.
     */
    private short[][] allLoadHJInfo;
    /**
     * Full width of the loading bar; drawGameLoad scales the part that is shown by gameStateLoop.
     */
    private int tempLoadW;
    private int tempLoadPY;
    private int tempJianGe;
    private String[] gameLoadTiShi;
    protected Image menuBackImage;
    protected Image[] menuWordImage;
    private Image postImage;
    private Image[] logoImage;
    /**
     * Fade tables in percent; setJianBian picks a row and jianBianScreenUpdate steps through it
     * one value per update.
     */
    protected byte[][] jianBianBaiAction;
    private int bossLifeBackW;
    private int bossLifeBackH;
    private int bossLifeBackX;
    private int bossLifeBackY;
    private int bossLifePX;
    private int bossLifePY;
    private Image[] bossLifeHeadImage;
    private Image bossLifeBackImage;
    private int tempFontSize;
    protected boolean isDialog;
    protected Image[] cueBottonImage;          //对话界面按键素材
    private byte currentTouchDownActionLoop; //动画循环的计算器
    private int touchDownActionX;
    private int touchDownActionY;
    private boolean isPlayerTouchDownAction; //是否播放touch动画
    protected short[][] effectModules;
    protected short[][][] effectFrames;
    /**
     * Effect pool, one row per slot: [0] in use, [1] type (row of effectAction), [2] face (0 draws
     * facing right), [3] x, [4] y, [5] depth from getMoveAreaY, [6] frame step starting at -1, [7]
     * useID.
     */
    protected int[][] effect;
    protected Image[] effectImages;
    private int drawBackImageWidth;
    private int drawBackImageHeight;

    private int cutX;
    private int cutY;
    private int cutW;
    private int cutH;
    private int ckGirlFlowW;
    private int ckGirlFlowH;
    /**
     * Hair pieces drawn over the effect: {image index, x offset, y offset, rotation}.
     */
    private short[][] allShowGirlFlowInfo;
    protected Image[] gameDirectBottonImage;
    private Image[] dialogBackImage;
    protected Image[] dialogHeadImage;
    /**
     * Lookup rows for boss dialogs, laid out as the constructor comment describes;
     * getEnemyBossDialog returns column 6, which is an index into startDeadDialog.
     */
    private short[][] dialogInfo;
    /**
     * Current conversation: each entry is {speaker code, text}, with the speaker code parsed by
     * getDialogRoleName.
     */
    protected String[][] currentAllDialog;
    /**
     * Character index where the shown page starts; dialogKeyAction copies dialog_index_after into
     * it to turn the page.
     */
    protected int dialog_index_before;
    /**
     * Character index where the next page would start, as returned by drawDialogStr; it is 0 when
     * the text fits on the current page.
     */
    protected int dialog_index_after;
    protected String currentDialogStr;
    protected byte dialogIndedx;
    /**
     * 0 while a page is still being revealed or its lines are unfinished, 1 when a full page is
     * shown and more text follows, 2 when the last page is fully shown.
     */
    protected byte dialogState;
    /**
     * Picks how modeDialogKeyAction handles input: 1 hands input to the script, 0, 2 and 3 page
     * through the text, and 3 also flags the teaching boss-death dialog.
     */
    protected byte dialogMode;
    /**
     * Typewriter progress: [0] is the line being revealed (0 or 1, and 2 means everything is
     * shown), [1] is how many pixels of that line are revealed.
     */
    protected int[] messageSpeed;
    private Image skillHeadImage;
    private int skillNameAlpha;
    protected Image[] skillChangeImage;
    private int fightInterfaceBackX;
    private int fightInterfaceBackY;
    private Image interfaceDrawBackImage;
    private boolean isControlTouchMove;//是否触发开始移动
    private boolean canDrawKey; //是否显示图标
    private boolean canSkillOrder;
    private int skillNeedDander;
    private int skillNameX;
    private int skillNameY;
    private int skillNameBackX;
    private int skillNameBackY;
    private float skillNameZoom;
    private Image[] skillNameImage;
    private byte skillNameImageID;
    private Image[] fightInterfaceBackImage;
    private short[][][] jiQiFrames;
    private short[][] jiQiModules;
    private Image[] jiQiImages;
    private Image[] jiQiImages2;
    protected byte[] jiQiAction;
    private Image[] showGirlFlowImages;
    private Image[][] fightKeyTouchImage;
    private Image[] numsImage;
    private Image menuSmsIcoImage;
    protected int[] smsBackTouchArea;
    private byte tempTouchSkillName;
    private Image[] damageImage;
    /**
     * Damage-number pool {in use, type, value, x, y, depth, step}; makeDamage fills it and
     * damageUpdate ages it.
     */
    private int[][] damage;
    private byte currentWeaponSkillTouchIndex; //武器现在触碰的技能编号
    private Image[] gameHelpSetImage;
    protected boolean isJianBian;
    /**
     * jianBianFrameIndex holds the current fade percentage, jianBianFrame the next position in the
     * table, and jianBianActionId the table row.
     */
    protected byte jianBianFrameIndex;
    protected byte jianBianFrame;
    protected byte jianBianActionId;
    /**
     * Combo counter: hitNum counts hits, hitState walks 0, 1, 2 after each hit, and hitPauseLoop
     * counts idle updates before the combo resets.
     */
    protected byte hitState;
    protected int hitNum;
    protected int hitPauseLoop;
    private Image[] hitImage;
    public byte skillChangeScreenStartFrame;
    protected Image roleBossTiShiImage;
    protected Image[] praiseBackImage;
    protected Image[] praiseBottonImage;
    protected Image[] praiseLeavelIcoImage;
    protected String[][][] startDeadDialog;
    private byte[][] bossLifeHeadImageInfo;

    /**
     * Layout constants for the cue and dialog boxes; drawCueString and drawDialogBack write the
     * same numbers as literals, so a layout change has to be made in both places.
     */
    private final int cueButtonLRX;
    private final int cueBottonLRY;
    private final int cueStringLRX;
    private final int cueStringUDY;
    private final int cueMoneyLX;
    private final int cueKuangBackYH;
    private final int cueKuangMinH;
    protected final int dialogKuangH;
    /**
     * With the box at its minimum height of 170, its top is 380 - 170 = 210 and a button's top is
     * 210 + 170 - 10 - 74 = 296, which is where these rectangles sit.
     */
    protected final int[] cueStringLeftTouchArea;
    protected final int[] cueStringRightTouchArea;
    protected byte[] directBottonTouchDownAction;
    protected byte[][] effectAction;
    /**
     * Combo counter anchor; drawHitNums uses the same 730 and 110 as literals.
     */
    private final int drawHitX;
    private final int drawHitY;
    private double tempRad;
    /**
     * Angle margin in degrees; isTouchFightMoveDirect writes the same 25 inline.
     */
    private final byte tempMoveDirArg;
    private boolean isCanDrawSuduXian;
    private short[][][] suduxianFrames;
    private Image[] suduxianImage;
    private short[][] suduxianModules;
    private byte[] suduxianActionLU;
    private byte[] suduxianActionRU;
    private byte[] suduxianActionLD;
    private byte[] suduxianActionRD;
    private int suduXianBW;
    private int suduXianBH;
    /**
     * Rows {x1, y1, x2, y2} for drawSkillLine: two diagonals that cross at the screen centre and
     * one horizontal line through y 240.
     */
    private int[][] allSkillLineInfo;
    protected int[] fightLoseLeavelKeyTouchArea;
    private int smsDirImgID;
    /**
     * Number of images in each fight-key folder key/i; createFightKeyImage loads exactly that
     * many, so a folder with a count of 1 only has index 0.
     */
    private byte[] allFightKeyImageInfo;
    private int fightSkillIcoW;
    private int fightSkillIcoH;
    /**
     * One key table per weapon group, chosen by currentWeaponSkillTouchIndex; each row is {x, y,
     * w, h, skill code}, and a null group means no skill keys are drawn or tested.
     */
    protected int[][][] fightSkillTouchInfos;
    protected Image weaponDBoxImage;
    protected Image weaponFBoxImage;
    /**
     * Passed to weaponData.getWeaponImageID to build the file names loaded by
     * createWeaponBoxImage.
     */
    protected byte weaponDBoxName = 22;
    protected byte weaponFBoxName = 13;

    //摇杆部分
    protected final int fightDirectDrawX;
    /**
     * Joystick centre (95, 385), knob travel radius 42 and touch radius 170; isFightMoveDown and
     * drawGameFightDirectCenter use these values as literals.
     */
    protected final int fightDirectDrawY;
    protected final int fightDirectR;
    protected final int touchFightDirectR;
    private boolean tempHeadLeft;
    /**
     * Lifetimes in update steps for floating tips and damage numbers, and the step at which they
     * start to rise; the update methods use the same numbers inline.
     */
    private final byte fightTiShiTime;
    private final byte fightTiShiTimeMoveStart;
    private final byte fightTiShiFontHeight;
    private final byte damageTime;
    private final byte damageMoveStart;
    private byte tempHeadImageIndex;
    //暂停
    private int gameFightPauseWordsPaintY;
    private int gameFightPauseWordsJGY;
    /**
     * One {x, y, w, h} per pause word, rewritten every frame by drawGameFightPause so it always
     * matches the drawn text.
     */
    protected int[][] gameFightPauseWordsTouchArea;
    protected byte[] praiseEffectAction;
    protected short[][] praiseEffectModules;
    protected short[][][] praiseEffectFrames;
    protected Image[] praiseEffectImages;
    /**
     * Size and top-left of the achievement banner; drawGamePraise draws at the same 217, 199 as
     * literals.
     */
    protected final int showPraiseBackW;
    protected final int showPraiseBackH;
    protected final int showPraiseBackPaintX;
    protected final int showPraiseBackPaintY;
    protected int fightWinLoseBackW;
    protected int fightWinLoseBackH;
    protected int fightWinLoseBackX;
    protected int fightWinLoseBackY;
    /**
     * Centres of the three main result stars on the win panel.
     */
    protected int[] fightWinTitleStartX;
    protected int[] fightWinTitleStartY;
    protected int[] fightWinLeavelKeyTouchArea;
    private int fightLosePaintBackW;
    private int fightLosePaintBackH;
    private int fightLosePaintJGX;
    private int fightLosePaintJGY;
    private int fightLosePaintX;
    private int fightLosePaintY;
    protected int[] fightLose2LeavelKeyTouchArea;
    protected int[] fightLoseReLifeKeyTouch;
    protected int[] fightLoseBackCityKeyTouch;
    /**
     * The lose panel's item grid is fightLoseGNumX columns by fightLoseGNumY rows, so at most 2 x
     * 3 = 6 items are listed.
     */
    protected int fightLoseGNumX;
    protected int fightLoseGNumY;
    private int fightLoseCurrentXNum;
    private int fightLoseCurrentYNum;
    private int fightInterfaceLifePX;
    private int fightInterfaceLifePY;
    private int fightInterfaceLifeH;
    private int fightInterfaceLifeW;
    private int fightInterfaceDanderPX;
    private int fightInterfaceDanderPY;
    private int fightInterfaceDanderW;
    private int fightInterfaceDanderH;
    private int fightInterfaceMoneyBackW;
    private int fightInterfaceMoneyBackH;
    private int fightInterfaceMoneyBackY;
    private int fightInterfaceMoneyBackX;
    private int bossLifeW;
    private int bossLifeH;
    private int drawFightInterfaceItem1X;
    private int drawFightInterfaceItem1Y;
    /**
     * Index into enemyContainer of the boss whose bar is drawn this frame, or -1 when no bar is
     * shown.
     */
    private short currentShowBossLifeIndex;
    private byte currentLoadTiShiIndex;
    private int currentEnemyBossLifeHeadIndex;
    private int drawFightInterfaceItem2X;
    private int drawFightInterfaceItem2Y;
    protected int backBK;
    private final int lastTitleStartX;
    private String[] gameFightPauseWords;
    private byte[] fightBoxKeyAction;
    private Image[] fightBoxKeyImage;
    private short[][][] fightBoxKeyFrames;
    private short[][] fightBoxKeyModules;
    /**
     * Star-burst slots for the result screens, each {in use, x, y, frame step}.
     */
    protected int[][] resultUI_Effect;
    private Image[] resultUI_backImage;
    private Image[] resultUI_keyImage;
    private Image[] resultUI_titleStarImage;
    private Image[] resultUI_titltImage;
    protected Image[] resultUI_uiGoldImage;
    protected Image[] resultUI_uiStarImage;
    private Image[] resultUI_wordBackImage;
    private String[] fightTiShiStr;
    protected short currentDialogEnemyIndex;
    private byte[][] dialogHeadImageInfo;
    /**
     * Floating tip slots {in use, type, x, y, depth, step}, with the text itself kept in
     * fightTiShiStr at the same index.
     */
    private int[][] fightTiShiInfo;
    private int tempFightTiShiFontHeight;
    protected int fightAttackTouchArea[], fightAddMoneyTouchArea[], fightPauseTouchArea[], fightBoxKeyTouchArea[];
    private float[][] flyItemInfo;
    /**
     * Scale and alpha tables for the three phases of a flying item; fightFlyItemUpdate reads one
     * entry per update.
     */
    private final float[] flyItemState1Action;
    private final float[] flyItemState2Action;
    private final int[] flyItemState3AlphaAction;
    /**
     * Star bursts spawned where flying items land: {in use, x, y, frame step}.
     */
    private int[][] flyItemStarEffectInfo;
    private int tempEffectNum;
    private int tempPaintX;
    private int tempPaintY;
    /**
     * Target frame length in milliseconds, set to 70 on each loop pass.
     */
    private short gameFrameTime;
    private int tempH0;
    /**
     * Enemy indices of bosses now fighting; the last one in the array is the one whose life bar is
     * shown.
     */
    private short currentFightAllBossEnemy[];
    private float tempZoom;
    private float tempZoomX;
    private float tempZoomY;

    /**
     * Java requires each final field to be assigned exactly once, so the layout constants are set
     * first; then the offscreen surfaces, the other layout tables and GameLogic are built, and the
     * thread starts last so run() never sees gLogic or the start images unset.
     */
    public GameCanvas() {
        //提示框、对话框布局(与drawCueString、drawDialogBack中的数值一致)
        cueButtonLRX = 30;
        cueBottonLRY = 10;
        cueStringLRX = 5;
        cueStringUDY = 5;
        cueMoneyLX = 5;
        cueKuangBackYH = 380;
        cueKuangMinH = 170;
        dialogKuangH = 152;
        //最小高度提示框的左右按键
        cueStringLeftTouchArea = new int[]{30, 296, 74, 74};
        cueStringRightTouchArea = new int[]{696, 296, 74, 74};
        drawHitX = 730;
        drawHitY = 110;
        tempMoveDirArg = 25;
        //摇杆
        fightDirectDrawX = 95;
        fightDirectDrawY = 385;
        fightDirectR = 42;
        touchFightDirectR = 170;
        fightTiShiTime = 10;
        fightTiShiTimeMoveStart = 2;
        fightTiShiFontHeight = 26;
        damageTime = 10;
        damageMoveStart = 5;
        //成就提示框
        showPraiseBackW = 458;
        showPraiseBackH = 80;
        showPraiseBackPaintX = 217;
        showPraiseBackPaintY = 199;
        lastTitleStartX = 470;
        //道具飞行:放大、飞行、消失
        flyItemState1Action = new float[]{1.0f, 1.2f, 1.4f, 1.6f};
        flyItemState2Action = new float[]{1.6f, 1.4f, 1.2f, 1.0f, 1.0f};
        flyItemState3AlphaAction = new int[]{100, 75, 50, 25, 0};

        //缓存画布
        g1.setGraphics(new Canvas(g1Image.getBitmap()), new Paint());
        g2.setGraphics(new Canvas(g2Image.getBitmap()), new Paint());
        initCanvasInfo();
        // GameLogic receives this canvas so it can call the create, make and touch-area members.
        gLogic = new GameLogic(this);
        //gameState为0,从LOGO开始
        createLogoImage();
        // Loads the cue buttons, loading-screen art and joystick images, which are needed from the
        // first screens onward.
        createStartGameImage();
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Fills the layout tables that are not final; arrays that drawing code writes into are
     * allocated here at size 4 so the draw methods can update them in place every frame.
     */
    private void initCanvasInfo() {
        //菜单按键
        //按键图片大小:帮助、设置、更多游戏110x60,礼包80x80,退出74x74
        menuHelpTouchArea = new int[]{10, 10, 110, 60};
        menuSetTouchArea = new int[]{130, 10, 110, 60};
        menuMoreTouchArea = new int[]{250, 10, 110, 60};
        menuSmsGanEnTouchArea = new int[]{626, 10, 80, 80};
        menuExitTouchArea = new int[]{716, 10, 74, 74};
        //绘制时才写入的按键区域
        helpSetCancelTouchArea = new int[4];
        phoneMusicBottonTouch = new int[4];
        phoneJarringBottonTouch = new int[4];
        smsBackTouchArea = new int[4];
        fightLoseLeavelKeyTouchArea = new int[4];
        fightWinLeavelKeyTouchArea = new int[4];
        fightLose2LeavelKeyTouchArea = new int[4];
        fightLoseReLifeKeyTouch = new int[4];
        fightLoseBackCityKeyTouch = new int[4];
        // Two slots: revealed line and revealed width, reset by initDialog.
        messageSpeed = new int[2];

        //加载界面
        allLoadHJInfo = new short[][]{{120, 100, 10, 0}, {680, 90, 8, 20}, {90, 330, 6, -15}, {700, 340, 12, 10}};
        tempLoadW = 400;//进度条在420宽的框(load/3)内
        tempLoadPY = 5;
        tempJianGe = 0;
        // Hints for the loading screen; setLoadTiShi picks one at random.
        gameLoadTiShi = new String[]{
            "提示：按住攻击按钮可以连续攻击，连击越多越爽快！",
            "提示：技能图标亮起后才能释放，释放技能需要消耗怒气。",
            "提示：在基地锻造更强的武器，可以大幅提升攻击力。",
            "提示：生命低于一半时，会自动使用回复药水。",
            "提示：无伤通关和干掉全部BOSS可以获得额外的星星。",
            "提示：达成成就后，可以在基地领取金币和钻石奖励。"};

        //渐变:0、1白色,2、3黑色;偶数淡入,奇数淡出
        jianBianBaiAction = new byte[][]{
            {100, 80, 60, 40, 20, 0},
            {0, 20, 40, 60, 80, 100},
            {100, 80, 60, 40, 20, 0},
            {0, 20, 40, 60, 80, 100}};
        //点击效果帧(directBotton的0-3)
        directBottonTouchDownAction = new byte[]{0, 1, 2, 3};
        //特效类型0-10,每种6帧(共67帧)
        effectAction = new byte[][]{
            {0, 1, 2, 3, 4, 5},
            {6, 7, 8, 9, 10, 11},
            {12, 13, 14, 15, 16, 17},
            {18, 19, 20, 21, 22, 23},
            {24, 25, 26, 27, 28, 29},
            {30, 31, 32, 33, 34, 35},
            {36, 37, 38, 39, 40, 41},
            {42, 43, 44, 45, 46, 47},
            {48, 49, 50, 51, 52, 53},
            {54, 55, 56, 57, 58, 59},
            {60, 61, 62, 63, 64, 65}};
        // Seven frame ids shared by the achievement, result and flying-item star bursts; their
        // update methods free a slot once its step reaches length - 1 = 6.
        praiseEffectAction = new byte[]{0, 1, 2, 3, 4, 5, 6};
        fightBoxKeyAction = new byte[]{0, 1, 2, 3, 4, 5};
        jiQiAction = new byte[]{0, 1, 2, 3, 4, 5, 6};
        //速度线,四个角各2帧
        suduxianActionLU = new byte[]{0, 1};
        suduxianActionRU = new byte[]{2, 3};
        suduxianActionLD = new byte[]{4, 5};
        suduxianActionRD = new byte[]{6, 7};
        //刷美女头发:{图片,x,y,旋转}
        ckGirlFlowW = 100;
        ckGirlFlowH = 150;
        allShowGirlFlowInfo = new short[][]{{0, 30, 30, 0}, {1, 70, 30, 0}};
        // Endpoints span the full 800 width: (0,120)-(800,360) and (0,360)-(800,120) cross at
        // (400,240), and the third line runs along y 240.
        allSkillLineInfo = new int[][]{{0, 120, 800, 360}, {0, 360, 800, 120}, {0, 240, 800, 240}};

        //战斗界面
        fightInterfaceLifePX = 100;
        fightInterfaceLifePY = 22;
        fightInterfaceLifeW = 150;
        fightInterfaceLifeH = 14;
        fightInterfaceDanderPX = 100;
        fightInterfaceDanderPY = 46;
        fightInterfaceDanderW = 150;
        fightInterfaceDanderH = 10;
        fightInterfaceMoneyBackX = 440;
        fightInterfaceMoneyBackY = 5;
        bossLifeBackX = 270;
        bossLifeBackY = 75;
        bossLifePX = 70;
        bossLifePY = 25;
        bossLifeW = 200;
        bossLifeH = 12;
        //每种按键的图片数
        allFightKeyImageInfo = new byte[]{2, 2, 2, 2, 2, 2, 2, 1, 2, 1, 1, 2, 2, 2};
        // Fixed touch rectangles {x, y, w, h} for the attack, add-money, pause and box keys; the
        // attack key is 100x100 in the bottom-right corner.
        fightAttackTouchArea = new int[]{690, 370, 100, 100};
        fightAddMoneyTouchArea = new int[]{646, 0, 74, 74};
        fightPauseTouchArea = new int[]{726, 0, 74, 74};
        fightBoxKeyTouchArea = new int[]{726, 180, 74, 74};
        //技能按键{x,y,w,h,技能},[5]切换武器,[6]火力支援
        int[][] skillKeys = {
            {610, 400, 70, 70, 0}, {530, 400, 70, 70, 1}, {450, 400, 70, 70, 2},
            {610, 320, 70, 70, 3}, {530, 320, 70, 70, 4},
            {710, 290, 70, 70, 7}, {370, 400, 70, 70, 8},
            {450, 320, 70, 70, 5}, {370, 320, 70, 70, 6}};
        //主角斧、主角剑、主角2剑共用,其他角色没有技能键
        fightSkillTouchInfos = new int[][][]{skillKeys, skillKeys, skillKeys, null};

        //暂停
        gameFightPauseWords = new String[]{"继续游戏", "返回基地"};
        // Vertical gap in pixels between the pause words, used both to lay them out and to build
        // their touch rectangles.
        gameFightPauseWordsJGY = 20;
        gameFightPauseWordsTouchArea = new int[gameFightPauseWords.length][4];
        //结算、帮助、设置面板
        fightWinLoseBackX = 100;
        fightWinLoseBackY = 40;
        fightWinLoseBackW = 600;
        fightWinLoseBackH = 400;
        backBK = 20;
        // The three title stars sit 70 pixels apart on the line y 100.
        fightWinTitleStartX = new int[]{330, 400, 470};
        fightWinTitleStartY = new int[]{100, 100, 100};
        // Lose grid: 2 columns and 3 rows of 200x50 cells starting at (120,110), with 10 px gaps
        // across and 8 px gaps down.
        fightLoseGNumX = 2;
        fightLoseGNumY = 3;
        fightLosePaintX = 120;
        fightLosePaintY = 110;
        fightLosePaintBackW = 200;
        fightLosePaintBackH = 50;
        fightLosePaintJGX = 10;
        fightLosePaintJGY = 8;
        // '|' splits lines for drawMess, so each tip in this text starts on its own line.
        helpStr = "操作说明：|左下角摇杆控制主角移动，按住右下角攻击按钮可以连续攻击。"
                + "|技能图标亮起后点击即可释放技能，释放技能需要消耗怒气。"
                + "|点击武器切换按钮可以换用副手武器，点击火力支援按钮可以呼叫直升机支援。"
                + "|生命低于一半时会自动使用回复药水，怒气不足时会自动使用怒气药水。"
                + "|在基地中可以锻造武器、升级技能、购买饰品，达成成就还能领取奖励。";

        //对话头像:{角色名}
        dialogHeadImageInfo = new byte[][]{
            {0, 1}, {67}, {52, 77}, {46}, {66}, {54}, {53}, {56}, {57}, {51, 64, 65, 73}, {74}, {55}};
        //boss血条头像
        bossLifeHeadImageInfo = new byte[][]{
            {56}, {57}, {52}, {51, 64, 65, 73}, {53}, {74}, {54}, {55}, {48}, {50}, {45}, {47}, {49}};
        //boss对话:{模式,章节,任务,房间,第几个boss,是否教学,对话}
        dialogInfo = new short[][]{{3, 0, 1, 3, 0, 1, 0}, {2, 0, 2, 1, 0, 0, 1}, {3, 0, 2, 1, 0, 0, 2}};
        // Speaker code "-1" shows the text with no name, and "1000" is replaced by the player's
        // own name in getDialogRoleName.
        startDeadDialog = new String[][][]{
            {{"-1", "僵尸头目倒下了，剩下的僵尸却仍然有序地进攻……"},
             {"1000", "这些僵尸竟然听人指挥！是谁？快给我出来！"}},
            {{"57", "闯进工厂的小子，正好拿来做我的零件！"},
             {"1000", "少废话，看斧！"}},
            {{"57", "我的杰作……怎么会……"},
             {"1000", "工厂守住了。"}}};
    }
    // <editor-fold defaultstate="collapsed" desc=" 其他 ">
    @Override
    public void run() {
        // An exception thrown anywhere in the loop is logged and ends the loop, after which the
        // sound and music are closed as on a normal quit.
        try {
            while (!GUtil.isGameQuit()) {
                // The frame start time is kept so the sleep below pads each loop to about 70 ms.
                runTime = System.currentTimeMillis();
                // The steps run in this fixed order each loop: sound pool, input, logic update,
                // then a repaint request.
                gLogic.initOncePoolSound();
                gLogic.controls();
                gLogic.upDate();
                repaint();
                // Elapsed time of this pass; if the work took 30 ms, the loop sleeps 70 - 30 = 40
                // ms, and if it took 70 ms or more it does not sleep at all.
                runTime = System.currentTimeMillis() - runTime;
                gameFrameTime = 70;
                // While loading, continue skips the sleep, so loading steps run back to back.
                if (gLogic.gameState == GAME_LOADING) {
                    gameFrameTime = 0;
                    continue;
                }
                if (runTime < gameFrameTime) {
                    Thread.sleep(gameFrameTime - runTime);
                }
            }
        } catch (Exception e) {
            GUtil.LogErr(e.toString());
        }
        // Reached after the loop exits for either reason, so audio is closed even after an
        // exception.
        if (gLogic.sound != null) {
            gLogic.sound.close();
        }
        if (gLogic.music != null) {
            gLogic.music.close();
        }
    }
    
    @Override
    protected void paint(Graphics g) {
        // Keeps the frame's Graphics in bg, then draws the dialog after the game so it covers
        // every state, the teaching overlay and the touch ripple.
        bg = g;
        drawGame();
        drawDialog(bg);
    }
    
    /**
     * Layering order: black clear, the state's screen, the teaching overlay when present, and last
     * the touch ripple.
     */
    private void drawGame() {
        clearBackScreen();
        drawGameState(bg, gLogic.gameState);
        if (gLogic.teach != null) {
            gLogic.teach.paint(bg);
        }
        drawGameDirectBottonDown(bg);
    }
    
    /**
     * Clearing to black and resetting the font to size 20 every frame means no state inherits the
     * previous frame's font.
     */
    private void clearBackScreen() {
        bg.setColor(0);
        bg.fillRect(0, 0, 800, 480);
        bg.setFont(fontDefaultTypeface, 20, false);
    }
    
    /**
     * Dispatches on the state number; the praise and SMS screens call back into this method to
     * draw the screen underneath them, and state 2 or any value not listed leaves only the black
     * clear.
     */
    protected void drawGameState(Graphics g, byte state) {
        switch (state) {
            case 0:
                drawGameLogoSp();
                break;
            case 1:
                drawGameLogoCp();
                break;
            case 3:
                gLogic.menuCartoon.paint(g);
                break;
            case 4:
            case 5:
                drawGameMenu(g);
                break;
            case 6:
                drawGameLoading(g);
                break;
            case 7:
                gLogic.ui.paint(g);
                break;
            case 8:
                drawGameFight(g);
                break;
            case 9:
                drawGameFightWin(g);
                break;
            case 10:
                drawGameFightLose(g);
                break;
            case 11:
                drawGameFightPause(g);
                break;
            case 12:
                drawGameFightShop(g);
                break;
            case 13:
                gLogic.script.paint(g, c);
                break;
            case 14:
                drawGamePraise(g);
                break;
            case 15:
                drawGameHelp(g);
                break;
            case 16:
                drawGameSet(g);
                break;
            case 17:
                drawGameSms(g);
                break;
            case 18:
                drawGameJiangLi(g);
                break;
        }
    }
    // </editor-fold>

    private void drawGameLogoSp() {
        // White fill with the first logo image drawn at the screen centre.
        bg.setColor(0x00FFFFFF);
        bg.fillRect(0, 0, 800, 480);
        bg.drawImage(logoImage[0], 400, 240, 3);
    }

    // <editor-fold defaultstate="collapsed" desc=" 游戏LOGO ">
    private void drawGameLogoCp() {
        // Same drawing as drawGameLogoSp, for the second logo state.
        bg.setColor(0x00FFFFFF);
        bg.fillRect(0, 0, 800, 480);
        bg.drawImage(logoImage[0], 400, 240, 3);
    }

    /**
     * Loads once; calling it again while the images are held does nothing.
     */
    protected void createLogoImage() {
        if (logoImage == null) {
            logoImage = Util.createImages("/logo", 1);
        }
    }

    /**
     * Recycles each bitmap and drops the array, so createLogoImage reloads from disk the next time
     * it is called.
     */
    protected void cleanLogoImage() {
        if (logoImage != null) {
            for (byte i = 0; i < logoImage.length; i++) {
                logoImage[i].recycle();
                logoImage[i] = null;
            }
            logoImage = null;
        }
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" 游戏奖励 ">
    private void drawGameJiangLi(Graphics g) {
        // Frozen backdrop, then a 70 percent black veil, then the reward panel drawn by
        // gLogic.jiangLi.
        g.drawImage(g1Image, 400, 240, 3);
        drawArgb(g, 0x00000000, 70, 0, 0, 800, 480);
        gLogic.jiangLi.paint(g);
    }

// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" 游戏提示信息 ">
    protected void createStartGameImage() {
        // Each set loads only when null, so repeated calls are cheap; five loading-screen images
        // and two cue buttons are expected.
        if (cueBottonImage == null) {
            cueBottonImage = Util.createImages("/startInfo/cueBotton", 2);
        }
        if (loadImage == null) {
            loadImage = Util.createImages("/startInfo/load", 5);
        }
        createGameDirectBottonImage();
    }
    /**
     * The true and false flags passed to getWeaponImageID select the image id for each of the two
     * box weapons; the resulting file is actors/weapons/<id>.png.
     */
    protected void createWeaponBoxImage() {
        if (weaponDBoxImage == null) {
            weaponDBoxImage = Util.createImage("/actors/weapons/" + gLogic.weaponData.getWeaponImageID(weaponDBoxName, true) + ".png");
        }
        if (weaponFBoxImage == null) {
            weaponFBoxImage = Util.createImage("/actors/weapons/" + gLogic.weaponData.getWeaponImageID(weaponFBoxName, false) + ".png");
        }
    }

    /**
     * Recycles both weapon images and nulls them so createWeaponBoxImage can load them again.
     */
    protected void cleanWeaponBoxImage() {
        if (weaponDBoxImage != null) {
            weaponDBoxImage.recycle();
            weaponDBoxImage = null;
        }
        if (weaponFBoxImage != null) {
            weaponFBoxImage.recycle();
            weaponFBoxImage = null;
        }
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" 游戏菜单 ">
    protected void createMenuImage() {
        // Loads the menu background, three word images and the SMS icon when they are missing.
        if (menuBackImage == null) {
            menuBackImage = Util.createImage("/menu/back.png");
        }
        if (menuWordImage == null) {
            menuWordImage = Util.createImages("/menu/word", 3);
        }
        if (menuSmsIcoImage == null) {
            menuSmsIcoImage = Util.createImage("/menu/smsIco.png");
        }
    }

    /**
     * Nulls each word image after recycling so a partly loaded array is also released.
     */
    protected void cleanMenuImage() {
        if (menuBackImage != null) {
            menuBackImage.recycle();
            menuBackImage = null;
        }
        if (menuSmsIcoImage != null) {
            menuSmsIcoImage.recycle();
            menuSmsIcoImage = null;
        }
        if (menuWordImage != null) {
            for (byte i = 0; i < menuWordImage.length; i++) {
                if (menuWordImage[i] != null) {
                    menuWordImage[i].recycle();
                    menuWordImage[i] = null;
                }
            }
            menuWordImage = null;
        }
    }
    /**
     * Besides the menu images, this needs gameHelpSetImage and cueBottonImage loaded. The second
     * word image blinks: AlphaAction[counter % length] is treated as a percentage, so a value of
     * 50 sets alpha 127, and alpha is restored to 255 afterwards.
     */
    private void drawGameMenu(Graphics g) {
        g.setColor(0x00FFFFFF);
        g.fillRect(0, 0, 800, 480);
        g.drawImage(menuBackImage, 400, 240, 3);
        g.drawImage(menuWordImage[0], 0, 340, 20);
        g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 0xFF / 100);
        g.drawImage(menuWordImage[1], 230, menuWordImage[0].getHeight() / 2 + 340, 3);
        g.setAlpha(0xFF);

        drawMenuHelpSetBotton(g);
        drawMenuSmsIco(g);
        drawMenuExit(g);
    }

    private void drawMenuExit(Graphics g) {
        // The exit button is cue button image 1, drawn at the exit touch area's corner.
        drawCueBotton(g, (byte) 1, menuExitTouchArea[0], menuExitTouchArea[1], 20);
    }
    private void drawMenuSmsIco(Graphics g) {
        // The icon is only drawn while smsOpenState[16] is 0.
        if (gLogic.smsOpenState[16] == 0) {
            g.drawImage(menuSmsIcoImage, menuSmsGanEnTouchArea[0], menuSmsGanEnTouchArea[1], 20);
        }
    }
    private void drawMenuHelpSetBotton(Graphics g) {
        // Help, settings and more-games use helpSet images 0, 1 and 5.
        g.drawImage(gameHelpSetImage[0], menuHelpTouchArea[0], menuHelpTouchArea[1], 20);
        g.drawImage(gameHelpSetImage[1], menuSetTouchArea[0], menuSetTouchArea[1], 20);
        g.drawImage(gameHelpSetImage[5], menuMoreTouchArea[0], menuMoreTouchArea[1], 20);
    }
    private void drawGameLoading(Graphics g) {
        // 800 / width + 1 tiles always cover the full width; for example, a 300-wide tile gives 3
        // tiles spanning 900 pixels.
        for (int i = 0; i < 800 / loadImage[0].getWidth() + 1; i++) {
            g.drawImage(loadImage[0], loadImage[0].getWidth() * i, 0, 0);
        }
        // 153 is 60 percent of 255, so the decorations are drawn semi-transparent.
        g.setAlpha(153);
        for (byte i = 0; i < allLoadHJInfo.length; i++) {
            g.drawImage(loadImage[1], allLoadHJInfo[i][0], allLoadHJInfo[i][1], 3, allLoadHJInfo[i][2] * 0.1f, allLoadHJInfo[i][3]);
        }
        g.setAlpha(0xFF);
        g.drawImage(loadImage[2], 400, 210, 3);
        drawGameLoad(g, 360);
        drawLoadTiShi(g, 410);
    }

    private void drawGameLoad(Graphics g, int y) {
        // The bar is centred, starting at 400 - 400 / 2 = 200.
        int drawX = 400 - tempLoadW / 2;
        int drawY = y + tempLoadPY;

        int tempLoadW = this.tempLoadW;
        // Progress grows with gameStateLoop and reaches full width at 50; a loop value of 25 shows
        // 25 * 400 / 50 = 200 px, and values past 50 are capped at 400.
        int tempW = (gLogic.gameStateLoop * this.tempLoadW) / 50;
        if (tempW > this.tempLoadW) {
            tempW = this.tempLoadW;
        }

        // The clip reveals only the filled part of the tiled bar; the frame image is drawn
        // afterwards with the full clip restored so it is never cut off.
        g.setClip(drawX, 0, tempW, 480);
        for (byte i = 0; i < tempLoadW / (loadImage[4].getWidth() + tempJianGe) + 1; i++) {
            g.drawImage(loadImage[4], drawX + i * (loadImage[4].getWidth() + tempJianGe) - 8, drawY, 20);
        }

        g.setClip(0, 0, 800, 480);
        g.drawImage(loadImage[3], 400, y, 17);
    }
    protected void setLoadTiShi() {
        // drawLoadTiShi skips drawing when this index falls outside the hint array.
        currentLoadTiShiIndex = (byte) (Util.getARandomInt(gameLoadTiShi.length));
    }

    private void drawLoadTiShi(Graphics g, int paintY) {
        // Guards against an index that setLoadTiShi has not produced in range.
        if (currentLoadTiShiIndex < 0 || currentLoadTiShiIndex >= gameLoadTiShi.length) {
            return;
        }

        g.setFontSize(24);
        int paintX = 20;
        int paintW = 800 - paintX * 2;

        // A hint that fits on one line is centred within the 760-pixel area; a hint that wraps is
        // drawn left-aligned from x 20.
        int[] info = getDrawMessH(g, gameLoadTiShi[currentLoadTiShiIndex], paintW);
        int tempX;
        if (info[0] == 1) {
            tempX = paintX + (paintW - getDrawMessW(g, gameLoadTiShi[currentLoadTiShiIndex])) / 2;
        } else {
            tempX = paintX;
        }

        drawMess(g, gameLoadTiShi[currentLoadTiShiIndex], tempX, paintY, paintW, 0, 0xFFFFFF, 100);
        // Font size goes back to the default 20 used by the rest of the frame.
        g.setFontSize(20);
    }

// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" 游戏战斗 ">
    private void drawGameFight(Graphics g) {
        // Layer order matters: map back layers, the skill backdrop, actors, the map front layer,
        // the skill name, skill overlays, and last the HUD and the revive prompt.
        gLogic.map.drawScreen1(g);
        gLogic.map.drawScreen2(g);
        drawPlayerSkillScreenBack(g);
        gLogic.role.paint(g, c);
        gLogic.map.drawScreen3(g);
        drawAllSkillName(g);
        drawPlayerSkillScreen(g);
        drawFightInterface(g);
        drawRound(g);
    }

    /**
     * During just-triggered slow motion the whole screen flashes, switching between white and red
     * every two loops. Otherwise the two burst flags each tint one frame and are cleared as soon
     * as they are drawn, and the skill dim is skipped when a tint was already drawn.
     */
    private void drawPlayerSkillScreenBack(Graphics g) {
        if (gLogic.role.isFightSlow && gLogic.role.fightSlowJust) {
            if (gLogic.role.fightSlowLoop % 4 < 2) {
                g.setColor(0x00FFFFFF);
            } else {
                g.setColor(0x00FF0000);
            }
            g.fillRect(0, 0, 800, 480);
        } else {
            isDrawArgbBack = false;
            if (gLogic.role.isBoZaoSan2) {
                drawArgb(g, 0x00F97CC0, 70, 0, 0, 800, 480);
                gLogic.role.isBoZaoSan2 = false;
                isDrawArgbBack = true;
            } else if (gLogic.role.isBoZaoSan) {
                drawArgb(g, 0x00FF0000, 70, 0, 0, 800, 480);
                gLogic.role.isBoZaoSan = false;
                isDrawArgbBack = true;
            }
            // The same player test (action 0, 1 or 43, order 2, attack type 1) also guards the
            // skill name, the enemy markers and the speed lines.
            if (gLogic.role != null && gLogic.role.player != null && gLogic.role.player.isUsed && (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1 || gLogic.role.player.actionName == 43) && (gLogic.role.player.order == 2) && gLogic.role.player.attackType == 1) {
                switch (gLogic.role.player.attackName) {
                    case 0:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 1:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 2:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 3:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 4:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 5:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 6:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 7:
                        // Flashes white for two frames and red for two, based on the player's
                        // current animation frame.
                        if (gLogic.role.player.currentFrame % 4 < 2) {
                            g.setColor(0x00FFFFFF);
                        } else {
                            g.setColor(0x00FF0000);
                        }
                        g.fillRect(0, 0, 800, 480);
                        break;
                }
            }
        }
    }
    private void drawAllSkillName(Graphics g) {
        // Returns early unless the player is in the skill pose during the first stage of the
        // order; attack 7 gets the flashing backdrop instead of a name.
        if (gLogic.role == null || gLogic.role.player == null || !gLogic.role.player.isUsed || gLogic.role.player.order != 2 || gLogic.role.player.orderState != 0 || gLogic.role.player.attackType != 1 || gLogic.role.player.attackName == 7 || (gLogic.role.player.actionName != 0 && gLogic.role.player.actionName != 1 && gLogic.role.player.actionName != 43)) {
            return;
        }
        // The header's x steps with the animation frame: a third of its width at frames 0 to 2,
        // its width plus 20 at frame 3, and its full width afterwards.
        skillNameBackX = skillHeadImage.getWidth();
        skillNameBackY = 120;
        if (gLogic.role.player.currentFrame <= 1) {
            skillNameBackX = (skillHeadImage.getWidth() / 3);
        } else if (gLogic.role.player.currentFrame <= 2) {
            skillNameBackX = (skillHeadImage.getWidth() / 3);
        } else if (gLogic.role.player.currentFrame <= 3) {
            skillNameBackX = (skillHeadImage.getWidth() + 20);
        }
        skillNameImageID = gLogic.role.player.attackName;
        skillNameY = 240;
        // The name shrinks and fades as it slides right: at frames up to 4 it is scaled to fill
        // the 480 height with alpha 80, then 60 percent of that at x 533 and alpha 60, then 40
        // percent at x 666 and alpha 40. A 160-tall name scales 3.0, 1.8, then 1.2.
        if (gLogic.role.player.currentFrame <= 4) {
            skillNameX = 400;
            skillNameAlpha = 80;
            skillNameZoom = (480 / (float) skillNameImage[skillNameImageID].getHeight());
        } else if (gLogic.role.player.currentFrame <= 5) {
            skillNameX = 533;
            skillNameAlpha = 60;
            skillNameZoom = (480 / (float) skillNameImage[skillNameImageID].getHeight()) * 0.6f;
        } else if (gLogic.role.player.currentFrame <= 6) {
            skillNameX = 666;
            skillNameAlpha = 40;
            skillNameZoom = (480 / (float) skillNameImage[skillNameImageID].getHeight()) * 0.4f;
        } else {
            // -1 stops the name from being drawn after frame 6, while the header keeps being
            // drawn.
            skillNameImageID = -1;
        }
        g.drawImage(skillHeadImage, skillNameBackX, skillNameBackY, 24);
        if (skillNameImageID >= 0) {
            g.setAlpha(skillNameAlpha * 0xFF / 100);
            g.drawImage(skillNameImage[skillNameImageID], skillNameX, skillNameY, 3, skillNameZoom, 0.0f);
            g.setAlpha(0xFF);
        }
    }
    private void drawPlayerSkillScreen(Graphics g) {
        // Enemy markers are drawn before the lines and speed lines so those overlays sit on top of
        // them.
        drawRolePost(g, c);
        isCanDrawSuduXian = false;
        if (gLogic.role != null && gLogic.role.player != null && gLogic.role.player.isUsed && (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1 || gLogic.role.player.actionName == 43) && (gLogic.role.player.order == 2) && gLogic.role.player.attackType == 1) {
            isCanDrawSuduXian = true;
            switch (gLogic.role.player.attackName) {
                case 6:
                    // For attack 6 in order stage 2, red lines flash on the frame at
                    // skillChangeScreenStartFrame at 70 percent, then at 40 percent on the frame
                    // after.
                    if (gLogic.role.player.orderState == 2) {
                        if (gLogic.role.player.currentFrame == skillChangeScreenStartFrame) {
                            drawSkillLine(g, 70);
                        } else if (gLogic.role.player.currentFrame == skillChangeScreenStartFrame + 1) {
                            drawSkillLine(g, 40);
                        }
                    }
                    break;
            }
        }
        // Speed lines also show during slow motion, even when no skill is active.
        if (gLogic.role.isFightSlow || isCanDrawSuduXian) {
            drawSuduxianAction(g, c);
        }
    }
    private void drawRolePost(Graphics g, Camera c) {
        // Attack 4 shows markers from order stage 2 onward and attack 5 from stage 3 onward.
        if (gLogic.role != null && gLogic.role.player != null && (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1 || gLogic.role.player.actionName == 43) && (gLogic.role.player.order == 2) && gLogic.role.player.attackType == 1) {
            if (gLogic.role.player.attackName == 4 && gLogic.role.player.orderState >= 2) {
                setEnemyShowPost(g, c);
            } else if (gLogic.role.player.attackName == 5 && gLogic.role.player.orderState >= 3) {
                setEnemyShowPost(g, c);
            }
        }
    }
    private void setEnemyShowPost(Graphics g, Camera camera) {
        if (gLogic.role.enemyContainer == null) {
            return;
        }
        for (short i = 0; i < gLogic.role.enemyContainer.length; i++) {
            // Only living, drawn, colliding enemies with propertyType 0 get a marker, and only
            // those on the side the player faces: facing right needs the enemy's left edge at or
            // past the player's left edge, facing left needs the enemy's right edge at or before
            // the player's right edge.
            if (gLogic.role.enemyContainer[i] != null && gLogic.role.enemyContainer[i].isUsed && !gLogic.role.enemyContainer[i].isDead && gLogic.role.enemyContainer[i].isDrawSprite && gLogic.role.enemyContainer[i].propertyType == 0 && gLogic.role.enemyContainer[i].cAble) {
                if (gLogic.role.player.face) {
                    if (gLogic.role.enemyContainer[i].cl >= gLogic.role.player.cl) {
                        drawPost(g, camera, gLogic.role.enemyContainer[i].containerIndex);
                    }
                } else {
                    if (gLogic.role.enemyContainer[i].cr <= gLogic.role.player.cr) {
                        drawPost(g, camera, gLogic.role.enemyContainer[i].containerIndex);
                    }
                }
            }
        }
    }
    private void drawPost(Graphics g, Camera camera, short enemyIndex) {
        // Marker sits at the centre of the enemy's box, for example cl 100 and cr 160 give x 130;
        // the enemy is looked up again by containerIndex, so that index must equal its slot in
        // enemyContainer.
        g.drawImage(postImage, camera.getX(gLogic.role.enemyContainer[enemyIndex].cl + Math.abs(gLogic.role.enemyContainer[enemyIndex].cr - gLogic.role.enemyContainer[enemyIndex].cl) / 2), camera.getY(gLogic.role.enemyContainer[enemyIndex].ct + Math.abs(gLogic.role.enemyContainer[enemyIndex].cb - gLogic.role.enemyContainer[enemyIndex].ct) / 2), 3);
    }
    private void drawSkillLine(Graphics g, int apha) {// 0-100
        // Alpha is a percentage clamped to 0 to 100 and then scaled to 0 to 255, so 70 gives 178.
        if (apha < 0) {
            apha = 0;
        } else if (apha > 100) {
            apha = 100;
        }
        g.setColor(0x00FF0000);
        g.setAlpha(apha * 0xFF / 100);
        for (byte i = 0; i < allSkillLineInfo.length; i++) {
            g.drawLine(allSkillLineInfo[i][0], allSkillLineInfo[i][1], allSkillLineInfo[i][2], allSkillLineInfo[i][3], 15);
        }
        g.setAlpha(0XFF);
    }
    private void drawRound(Graphics g) {
        // Only round state 2 shows the revive prompt.
        switch (gLogic.roundState) {
            case 2:
                drawCueString(g, "是否原地复活？", (byte) 0, (byte) 1, false);
                // The touch rectangle is computed before drawing, so the key and its hit area
                // share one position: horizontally centred at (800 - w) / 2 with its top at y 275.
                fightLoseLeavelKeyTouchArea[2] = (resultUI_keyImage[4].getWidth());
                fightLoseLeavelKeyTouchArea[3] = resultUI_keyImage[4].getHeight();
                fightLoseLeavelKeyTouchArea[0] = (800 - fightLoseLeavelKeyTouchArea[2]) / 2;
                fightLoseLeavelKeyTouchArea[1] = 275;
                g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 0xFF / 100);
                g.drawImage(resultUI_keyImage[4], fightLoseLeavelKeyTouchArea[0], fightLoseLeavelKeyTouchArea[1], 20);
                g.setAlpha(0XFF);
                g.setFontSize(16);
                // The hint is given the key width plus 60 and starts 30 px left of the key, so it
                // may wrap up to 30 px beyond each side.
                drawMess(g, "饰品、防具可大量&提升生命、防御和攻击#。", fightLoseLeavelKeyTouchArea[0] - 30, fightLoseLeavelKeyTouchArea[1] + fightLoseLeavelKeyTouchArea[3] + 5, fightLoseLeavelKeyTouchArea[2] + 60, 0, 0xFFFFFF, 100);
                g.setFontSize(20);
                break;
        }
    }
// </editor-fold>


	private void drawGameFightPause(Graphics g){
		// The words are measured at font size 40, which is set before the layout and the touch
		// rectangles are worked out.
		g.drawImage(g1Image, 400, 240, 3);
		drawArgb(g, 0, 70, 0, 0, 800, 480);
		g.setFontSize(40);
		// Centres the block vertically: with two words, a font height of 48 and a gap of 20, the
		// block is 2 * 48 + 20 = 116 tall and starts at (480 - 116) / 2 = 182.
		gameFightPauseWordsPaintY = (480-(gameFightPauseWords.length*g.getFontHeight()+(gameFightPauseWords.length-1)*gameFightPauseWordsJGY))/2;
		for (byte i = 0; i < gameFightPauseWords.length; i++) {
			drawString(g, gameFightPauseWords[i], 400, gameFightPauseWordsPaintY+(g.getFontHeight()+gameFightPauseWordsJGY)*i, 17, 0, 0xFFFFFF, 100, true);
			// Touch rectangles cover each centred word: x = 400 - width / 2, one font height tall.
			gameFightPauseWordsTouchArea[i][0] = 400-g.stringWidth(gameFightPauseWords[i])/2;
			gameFightPauseWordsTouchArea[i][1] = gameFightPauseWordsPaintY+(g.getFontHeight()+gameFightPauseWordsJGY)*i;
			gameFightPauseWordsTouchArea[i][2] = g.stringWidth(gameFightPauseWords[i]);
			gameFightPauseWordsTouchArea[i][3] = g.getFontHeight();
		}
		g.setFontSize(20);
		// Music and vibration toggles sit at the bottom left, and their touch areas are refreshed
		// by these calls.
		drawPhoneMusicBotton(g, 50, 440);
		drawPhonejarringBotton(g, 140, 440);
		// A nonzero cue state draws the confirmation prompt on top of the pause screen.
		if (gLogic.gameFightPauseCueState!=0) {
			switch (gLogic.gameFightPauseCueState) {
			case 1:
				drawCueString(g, "真逃回基地？将扣除所有拾取物品材料！", (byte)0, (byte)1, false);
				break;
			}
		}
		
	}
	
	
	/**
	 * Frozen backdrop, a 70 percent black veil, then the shop panel.
	 */
	private void drawGameFightShop(Graphics g){
		g.drawImage(g1Image, 400, 240, 3);
		drawArgb(g, 0, 70, 0, 0, 800, 480);
		gLogic.smsShop.paint(g);
	}

	protected void createResultImage(){
		// The back images frame the shared panel used by the help and settings screens too, so
		// this must run before any of those panels is drawn.
		if (resultUI_backImage==null) {
			resultUI_backImage = Util.createImages("/resultUI/back", 3);
		}
		if (resultUI_titltImage==null) {
			resultUI_titltImage = Util.createImages("/resultUI/titlt", 2);
		}
		if (resultUI_wordBackImage==null) {
			resultUI_wordBackImage = Util.createImages("/resultUI/wordBack", 3);
		}
		if (resultUI_titleStarImage==null) {
			resultUI_titleStarImage = Util.createImages("/resultUI/titleStar", 2);
		}
		if (resultUI_uiStarImage==null) {
			resultUI_uiStarImage = Util.createImages("/resultUI/star", 2);
		}
		if (resultUI_uiGoldImage==null) {
			resultUI_uiGoldImage = Util.createImages("/resultUI/titleGold", 2);
		}
		if (resultUI_keyImage==null) {
			resultUI_keyImage = Util.createImages("/resultUI/key", 5);
		}
	}
	
	protected void createGameHelpSetImage(){
		// Six images: 0 help, 1 settings, 2 music, 3 vibration, 4 the overlay drawn on a toggle
		// that is off, and 5 more games.
		if (gameHelpSetImage==null) {
			gameHelpSetImage = Util.createImages("/helpSet", 6);
		}
	}
	
	
	private void drawGameHelp(Graphics g){
		// The panel is redrawn into g2 each frame, then scaled about the screen centre by
		// currentHelpSetZoom, which lets the panel zoom in and out.
		g.drawImage(g1Image, 400, 240, 3);
		drawHelp(g2);
		g.drawImage(g2Image, 400, 240, 3, gLogic.currentHelpSetZoom, 0f);
	}
	
	private void drawGameSet(Graphics g){
		// Same flow as drawGameHelp, with the settings panel.
		g.drawImage(g1Image, 400, 240, 3);
		drawSet(g2);
		g.drawImage(g2Image, 400, 240, 3, gLogic.currentHelpSetZoom, 0f);
	}
	/**帮助、设置背景*/
	private void drawHelpSetBack(Graphics g){
		// clearCanvas wipes g2Image because it is reused by every panel. The close button is
		// centred on the panel's top-right corner (700, 40), so its 74x74 touch area starts at
		// (663, 3).
		g.clearCanvas();
		g.setColor(0);
		g.setFont(fontDefaultTypeface, 20, false);
		drawGameFightWinLoseKuang(g, false);
		drawCueBotton(g, (byte)1, fightWinLoseBackX+fightWinLoseBackW, fightWinLoseBackY, 3);
		helpSetCancelTouchArea[0] = fightWinLoseBackX+fightWinLoseBackW-37;
		helpSetCancelTouchArea[1] = fightWinLoseBackY-37;
		helpSetCancelTouchArea[2] = 74;
		helpSetCancelTouchArea[3] = 74;
	}
	private void drawHelp(Graphics g){
		// The help text wraps within the panel, 20 px in from each side.
		drawHelpSetBack(g);
		g.setFontSize(22);
		drawMess(g
				,helpStr
				,fightWinLoseBackX+20
				,fightWinLoseBackY+10
				,fightWinLoseBackW-40
				,0
				,0xFFFFFF
				,100);
		g.setFontSize(20);
	}
	
	private void drawSet(Graphics g){
		drawHelpSetBack(g);
		// The toggles sit 120 px either side of the panel centre: (280, 240) and (520, 240).
		drawPhoneMusicBotton(g, fightWinLoseBackX+fightWinLoseBackW/2-120, fightWinLoseBackY+fightWinLoseBackH/2);
		drawPhonejarringBotton(g, fightWinLoseBackX+fightWinLoseBackW/2+120, fightWinLoseBackY+fightWinLoseBackH/2);
	}
	
	
	
	protected void drawPhoneMusicBotton(Graphics g, int x, int y){
		// The off overlay is drawn whenever music.isOpen is false, and the touch area is a 73x76
		// box centred on (x, y); at (50, 440) it becomes {14, 402, 73, 76}.
		g.drawImage(gameHelpSetImage[2], x, y, 3);
		if (!gLogic.music.isOpen) {
			g.drawImage(gameHelpSetImage[4], x, y, 3);
		}
		g.setFontSize(22);
		drawString(g, "音乐", x, y-70, 0xFFFFFF, 0xFFFFFF, 33, 100, true);
		g.setFontSize(20);
		phoneMusicBottonTouch[2] = 73;
		phoneMusicBottonTouch[3] = 76;
		phoneMusicBottonTouch[0] = x-phoneMusicBottonTouch[2]/2;
		phoneMusicBottonTouch[1] = y-phoneMusicBottonTouch[3]/2;
	}
	protected void drawPhonejarringBotton(Graphics g, int x, int y){
		// Same layout as the music toggle, driven by gameVibrator.isOpen.
		g.drawImage(gameHelpSetImage[3], x, y, 3);
		if (!gLogic.gameVibrator.isOpen) {
			g.drawImage(gameHelpSetImage[4], x, y, 3);
		}
		g.setFontSize(22);
		drawString(g, "震动", x, y-70, 0xFFFFFF, 0xFFFFFF, 33, 100, true);
		g.setFontSize(20);
		phoneJarringBottonTouch[2] = 73;
		phoneJarringBottonTouch[3] = 76;
		phoneJarringBottonTouch[0] = x-phoneJarringBottonTouch[2]/2;
		phoneJarringBottonTouch[1] = y-phoneJarringBottonTouch[3]/2;
	}
	protected void createRoleBossTiShi(){
		// Loads the boss banner, two skill-change images and the target marker used by drawPost.
		if (roleBossTiShiImage==null) {
			roleBossTiShiImage = Util.createImage("/actors/boss.png");
		}
		if (skillChangeImage==null) {
			skillChangeImage  = Util.createImages("/actors/toSkill", 2);
		}
		if (postImage==null) {
			postImage = Util.createImage("/actors/post.png");
		}
	}
	
	protected void cleanRoleBossTiShi(){
		// Frees all three and nulls them so createRoleBossTiShi can reload them.
		if (roleBossTiShiImage!=null) {
			roleBossTiShiImage.recycle();
			roleBossTiShiImage = null;
		}
		if (skillChangeImage!=null) {
			for (byte i = 0; i < skillChangeImage.length; i++) {
				if (skillChangeImage[i]!=null) {
				skillChangeImage[i].recycle();
				skillChangeImage[i]=null;
				}
			}
			skillChangeImage = null;
		}
		if (postImage!=null) {
			postImage.recycle();
			postImage = null;
		}
	}
	
	 
	protected void createPraisesImage(){
		// Modules, frames and images of the star effect are loaded together, guarded only by the
		// image array, so the three stay in step.
		if (praiseBackImage==null) {
			praiseBackImage = Util.createImages("/praises/back", 2);
		}
		if (praiseLeavelIcoImage==null) {
			praiseLeavelIcoImage = Util.createImages("/praises/leavelIco", 4);
		}
		if (praiseBottonImage==null) {
			praiseBottonImage = Util.createImages("/praises/botton", 2);
		}
		if (praiseEffectImages==null) {
			praiseEffectModules = Util.readerModules(4, "/praises/starEffect/0.mou");
			praiseEffectFrames =  Util.readerFrames(7, "/praises/starEffect/0.frml","/praises/starEffect/0.frm" , (byte)1);
			praiseEffectImages = Util.createImages("/praises/starEffect", 4);
		}
	}
	
	private void drawGamePraise(Graphics g){
		// The screen to return to is drawn first by recursion, so returnPraiseGameState must name
		// another state; 14 itself would recurse without end.
		drawGameState(g, gLogic.returnPraiseGameState);
		drawArgb(g, 0, 70, 0, 0, 800, 480);
		if (gLogic.isShowPraiseBack) {
			// showPraiseBackAlpha is a percentage, so the banner, icon and name fade together.
			g.setAlpha(gLogic.showPraiseBackAlpha*255/100);
			g.setFontSize(24);
			g.drawImage(praiseBackImage[1], 217, 199, 20);
			g.drawImage(praiseLeavelIcoImage[gLogic.praise.getPraiseLeavel(gLogic.currentSuccessPraise)], 217, 199, 20);
			drawString(g, gLogic.praise.getPraiseNameStr(gLogic.currentSuccessPraise), 446, 239, 3, 0, 0xFFFFFF, gLogic.showPraiseBackAlpha, false);
			g.setFontSize(20);
			g.setAlpha(255);
		}
		if (gLogic.praiseStarEffectInfo!=null) {
			for (byte i = 0; i < gLogic.praiseStarEffectInfo.length; i++) {
				// Only bursts flagged 1 whose step indexes into praiseEffectAction are drawn.
				if ((gLogic.praiseStarEffectInfo[i][0]==1) && (gLogic.praiseStarEffectInfo[i][3]>=0 && gLogic.praiseStarEffectInfo[i][3]<praiseEffectAction.length)) {
					drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames, gLogic.praiseStarEffectInfo[i][1], gLogic.praiseStarEffectInfo[i][2], praiseEffectAction[gLogic.praiseStarEffectInfo[i][3]], true, false, true);
				}
			}
		}
		
	}
	
	
	
	protected void initResultUI_EffectInfo(){
		// Three burst slots, all free because Java zeroes new arrays.
		resultUI_Effect = new int[3][4];
	}
	
	
	protected void makeResultUI_EffectAction(int x, int y){
		// Takes the first free slot; when all three are busy the request is dropped. Step -1 means
		// nothing is drawn until the first update moves it to frame 0.
		if (resultUI_Effect!=null && resultUI_Effect.length>0) {
			for (int i = 0; i < resultUI_Effect.length; i++) {
				if (resultUI_Effect[i][0]==0) {
					resultUI_Effect[i][0] = 1;
					resultUI_Effect[i][1] = x;
					resultUI_Effect[i][2] = y;
					resultUI_Effect[i][3] = -1;
					return;
				}
			}
		}
	}
	/**UI展示用s花效果更新*/
	protected void resultUI_EffectActionUpdate(){
		// Advances each burst one frame and frees it once it reaches frame 6, so frames 0 to 6 are
		// each shown once; initResultUI_EffectInfo must have run, as the array is read without a
		// null check.
		for (int i = 0; i < resultUI_Effect.length; i++) {
			if (resultUI_Effect[i][0]!=0) {
				if (resultUI_Effect[i][3]>=praiseEffectAction.length-1) {
					resultUI_Effect[i][0]=0;
				}else {
					resultUI_Effect[i][3]++;
				}
			}
		}
	}
	
	private void drawResultUI_EffectAction(Graphics g){
		// Slots still at step -1 are skipped.
		if (resultUI_Effect!=null) {
			for (int i = 0; i < resultUI_Effect.length; i++) {
				if (resultUI_Effect[i][0]!=0) {
					if (resultUI_Effect[i][3]>=0) {
						drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames, resultUI_Effect[i][1], resultUI_Effect[i][2], praiseEffectAction[resultUI_Effect[i][3]], true, false, true);
					}
				}
			}
		}
	}
	
	private void drawGameFightWinLoseKuang(Graphics g, boolean needDrawDown){
		// Only the middle strip between the two corner pieces is tiled; the clip stops the last
		// tile overrunning the right corner.
		g.setClip(fightWinLoseBackX+resultUI_backImage[0].getWidth(), 0, fightWinLoseBackW-resultUI_backImage[0].getWidth()*2, 480);
		for (int i = 0; i < (fightWinLoseBackW-resultUI_backImage[0].getWidth()*2)/resultUI_backImage[1].getWidth()+1; i++) {
			g.drawImage(resultUI_backImage[1], fightWinLoseBackX+resultUI_backImage[0].getWidth()+i*resultUI_backImage[1].getWidth(), fightWinLoseBackY, 20); 
		}
		g.setClip(0, 0, 800, 480);
		g.drawImage(resultUI_backImage[0], fightWinLoseBackX, fightWinLoseBackY, 20);
		// right corner: same image drawn with transform 2
		g.drawImage(resultUI_backImage[0], 2, fightWinLoseBackX+fightWinLoseBackW, fightWinLoseBackY, 24);
		// The bottom strip is optional; the win and lose panels request it, the help and settings
		// panel do not.
		if (needDrawDown) {
			g.drawImage(resultUI_backImage[2], fightWinLoseBackX+fightWinLoseBackW/2, fightWinLoseBackY+fightWinLoseBackH-backBK, 33);
		}
		
	}
	
	private void drawGameFightWin(Graphics g){
		// Same zoom-in pattern as the help screen, using currentWinLoseZoom.
		g.drawImage(g1Image, 400, 240, 3);
		drawFightWin(g2);
		g.drawImage(g2Image, 400, 240, 3, gLogic.currentWinLoseZoom, 0f);
	}
	
		private void drawFightWin(Graphics g){
			// Draw order: frame, title, three main stars, reward rows, blinking buttons, flying
			// title stars, then bursts on top.
			g.clearCanvas();
			g.setColor(0);
			g.setFont(fontDefaultTypeface, 20, false);
			drawGameFightWinLoseKuang(g, true);
			g.drawImage(resultUI_titltImage[0], fightWinLoseBackX+fightWinLoseBackW/2, fightWinLoseBackY+backBK, 17);
			//三个主要的星H
			byte i;
			for (i = 0; i < fightWinTitleStartX.length; i++) {
				g.drawImage(resultUI_titleStarImage[gLogic.allFightWinJLTitleStarImageID[i]], fightWinTitleStartX[i], fightWinTitleStartY[i], 3);
			}
			//奖励展示
			for (i = 0; i < gLogic.allFightWinJLShowInfo.length; i++) {
				if (gLogic.allFightWinJLShowInfo[i][0]!=0) {
					drawFightWinJLShow(g, i, gLogic.allFightWinJLShowInfo[i][2]);
				}
			}
			
			//退出或继续按钮
			if (gLogic.fightWinLoseKeyShow) {
				g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
				g.drawImage(resultUI_keyImage[0], fightWinLoseBackX+fightWinLoseBackW/2, fightWinLoseBackY+fightWinLoseBackH-backBK-resultUI_backImage[2].getHeight()/2, 3);
				g.setAlpha(255);
				g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
				g.drawImage(resultUI_keyImage[4], fightWinLeavelKeyTouchArea[0], fightWinLeavelKeyTouchArea[1], 20);
				g.setAlpha(255);
				g.setFontSize(16);
				drawMess(g
						 ,"饰品、防具可大量&提升生命、防御和攻击#。"
						 ,fightWinLeavelKeyTouchArea[0]-30
						 ,fightWinLeavelKeyTouchArea[1]+fightWinLeavelKeyTouchArea[3]+5
						 ,fightWinLeavelKeyTouchArea[2]+60
						 ,0
						 ,0xffffff	
						 ,100);
				g.setFontSize(20);
			}
			for (i = 0; i < gLogic.allFightWinJLTitleStarInfo.length; i++) {
				if ((gLogic.allFightWinJLTitleStarInfo[i][0]==1)) {
					// Flying title stars are scaled by field 5 times 0.1, so 12 draws at 1.2.
					g.drawImage(resultUI_titleStarImage[1], gLogic.allFightWinJLTitleStarInfo[i][1], gLogic.allFightWinJLTitleStarInfo[i][2], 3, gLogic.allFightWinJLTitleStarInfo[i][5]*0.1f, 0F);
				}
			}
			drawResultUI_EffectAction(g);
		}
	/**************************END 角色 jiQi********************/

	private void drawGameFightLose(Graphics g) {
		// The confirmation prompt is drawn straight onto the screen after the zoomed panel, so it
		// is never scaled.
		g.drawImage(g1Image,400,240, 3);
		drawFightLose(g2);
		g.drawImage(g2Image, 400, 240, 3, gLogic.currentWinLoseZoom, 0.0f);
		
		if(gLogic.gameFightLoseCueType!=0) {
			switch (gLogic.gameFightLoseCueType) {
			case 1:
				drawCueString(g, "真逃回基地？将扣除所有拾取物品材料！", (byte)0, (byte)1, false);
				break;

			default:
				break;
			}
		}
	}
	
	private void drawFightWinJLShow(Graphics g,byte jlState,int winTime) {
		// Rows stack from y 135 in steps of the row height plus 17; with a 40-tall row, row 2
		// starts at 135 + 57 * 2 = 249. Rows 3 and 4 share the fourth line at x 214 and x 430.
		int fightWinJLShowX1=260;
		int fightWinJLShowY1=135;
		int fightWinJLShowX=214;
		int fightWinJLShowX2=430;
		int fightWinJLShowY2=17;
		int fightWinJLShowH=resultUI_wordBackImage[0].getHeight();
		int fightWinJLShowW=resultUI_wordBackImage[0].getWidth();
		int fightWinJLShowImageW;
		switch (jlState) {
		case 0://完成任务
			g.drawImage(resultUI_wordBackImage[0], fightWinJLShowX1, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*jlState, 20);
			fightWinJLShowImageW=resultUI_uiStarImage[1].getWidth();
			g.drawImage(resultUI_uiStarImage[1], fightWinJLShowX1+5+fightWinJLShowImageW/2, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*jlState+fightWinJLShowH/2, 3);
			tempStr = "通关"+gLogic.missionData.getMissionName(gLogic.currentMission);
			tempStrWidth = g.stringWidth(tempStr);
			drawString(g, tempStr, fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10, fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 6, 0, 0xffffff, 100, false);
			// The check mark follows the text and is scaled winTime * 0.1, so it grows as winTime
			// rises.
			if (winTime > 0) {
				g.drawImage(cueBottonImage[0], fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10 + tempStrWidth + 10 + cueBottonImage[0].getWidth() / 2,
						fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 3, (winTime * 0.1f), 0.0f);
			}
			break;
		case 1://杀boss达成！
			g.drawImage(resultUI_wordBackImage[0], fightWinJLShowX1, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*jlState, 20);

			// Both lengths are halved, so every two entries count as one boss; the star turns gold
			// once all bosses are dead.
			int bossLen = gLogic.roomsBossInfo.length / 2;// 关卡总boss数量
			int bossDeadLen = gLogic.roomsBossDeadInfo.length / 2;// 关卡挂boss数量
			byte fightGetReward = 0;
			if (bossDeadLen >= bossLen) {
				fightGetReward = 1;// 得到奖励
			}

			fightWinJLShowImageW = resultUI_uiStarImage[fightGetReward].getWidth();
			g.drawImage(resultUI_uiStarImage[fightGetReward], fightWinJLShowX1 + 5 + fightWinJLShowImageW / 2,
					fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 3);
			tempStr = new StringBuilder("干掉BOSS ").append(bossDeadLen).append("/").append(bossLen).toString();
			tempStrWidth = g.stringWidth(tempStr);
			drawString(g, tempStr, fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10,
					fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 0x06, 0x000000, 0xffffff, 100,
					false);
			if (bossDeadLen >= bossLen) {
				if (winTime > 0) {
					g.drawImage(cueBottonImage[0], fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10 + tempStrWidth + 10 + cueBottonImage[0].getWidth() / 2,
							fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 3, (winTime * 0.1f),
							0.0f);
				}
			}
			// The leave key sits 40 px to the right of row 1's background.
			fightWinLeavelKeyTouchArea[0] = fightWinJLShowX1 + fightWinJLShowW + 40;
			fightWinLeavelKeyTouchArea[1] = fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState;
			fightWinLeavelKeyTouchArea[2] = resultUI_keyImage[4].getWidth();
			fightWinLeavelKeyTouchArea[3] = resultUI_keyImage[4].getHeight();
			break;
		case 2://无伤通关
			g.drawImage(resultUI_wordBackImage[0], fightWinJLShowX1, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*jlState, 20);
			
			byte full=0;
			// The no-damage star is gold only when isFullLifeWin is set.
			if(gLogic.isFullLifeWin) {
				full=1;
			}
			fightWinJLShowImageW=resultUI_uiStarImage[full].getWidth();
			g.drawImage(resultUI_uiStarImage[full], fightWinJLShowX1+5+fightWinJLShowImageW/2, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*jlState+fightWinJLShowH/2, 3);
			tempStr = "无伤通关";
			tempStrWidth = g.stringWidth(tempStr);
			drawString(g, tempStr, fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10, fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 6, 0, 0xffffff, 100, false);
			if (gLogic.isFullLifeWin && winTime > 0) {
				g.drawImage(cueBottonImage[0], fightWinJLShowX1 + 5 + fightWinJLShowImageW + 10 + tempStrWidth + 10 + cueBottonImage[0].getWidth() / 2,
						fightWinJLShowY1 + (fightWinJLShowH + fightWinJLShowY2) * jlState + fightWinJLShowH / 2, 3, (winTime * 0.1f), 0.0f);
			}
			break;
		case 3://钻石
			g.drawImage(resultUI_wordBackImage[1], fightWinJLShowX, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3, 20);
			g.drawImage(resultUI_uiGoldImage[1], fightWinJLShowX+resultUI_uiGoldImage[1].getWidth()/2, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3+fightWinJLShowH/2, 3);
			tempStr = "钻石+"+gLogic.item.fightGetDiamond;
			drawString(g, tempStr, fightWinJLShowX+resultUI_uiGoldImage[1].getWidth()+5, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3+fightWinJLShowH/2, 6, 0, 0xffffff, 100, false);
			break;
		case 4://金币
			g.drawImage(resultUI_wordBackImage[1], fightWinJLShowX2, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3, 20);
			g.drawImage(resultUI_uiGoldImage[0], fightWinJLShowX2+resultUI_uiGoldImage[0].getWidth()/2, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3+fightWinJLShowH/2, 3);
			tempStr = "金币+"+gLogic.item.fightGetMoney;
			drawString(g, tempStr, fightWinJLShowX2+resultUI_uiGoldImage[0].getWidth()+5, fightWinJLShowY1+(fightWinJLShowH+fightWinJLShowY2)*3+fightWinJLShowH/2, 6, 0, 0xffffff, 100, false);
			break;
		}
	}

	private void drawFightLose(Graphics g) {
		g.clearCanvas();
		g.setColor(0);
		g.setFont(fontDefaultTypeface, 20, false);
		drawGameFightWinLoseKuang(g,true);
		
		g.drawImage(resultUI_titltImage[1], fightWinLoseBackX+fightWinLoseBackW/2, fightWinLoseBackY+backBK, 17);
		byte i;
		byte j;
		// Item cells are filled in order while the counters walk the grid, one column at a time.
		fightLoseCurrentXNum = 0;
		fightLoseCurrentYNum = 0;

		for (i = 0; i < fightLoseGNumY; i++) {
			for (j = 0; j < fightLoseGNumX; j++) {
				// A cell background is drawn for each grid position below the container length,
				// whether or not that item was picked up.
				if (i * fightLoseGNumX + j < gLogic.item.fightGetItemContainer.length) {
					g.drawImage(resultUI_wordBackImage[2],
							fightLosePaintX + (fightLosePaintBackW + fightLosePaintJGX) * j,
							fightLosePaintY + (fightLosePaintBackH + fightLosePaintJGY) * i, 20);
				}
			}
		}
		if (gLogic.item.fightGetItemContainer != null && gLogic.item.fightGetItemContainer.length > 0) {
			for (i = 0; i < gLogic.item.fightGetItemContainer.length; i++) {
				// Only items with a positive count get a cell; counting stops after the sixth,
				// because the grid has 2 x 3 cells.
				if (gLogic.item.fightGetItemContainer[i] > 0) {
					drawOneFightGetItem(g, i,
							fightLosePaintX + fightLoseCurrentXNum * (fightLosePaintBackW + fightLosePaintJGX),
							fightLosePaintY + fightLoseCurrentYNum * (fightLosePaintBackH + fightLosePaintJGY));

					fightLoseCurrentXNum++;
					if (fightLoseCurrentXNum >= fightLoseGNumX) {
						fightLoseCurrentYNum++;
						fightLoseCurrentXNum = 0;
					}

					if (fightLoseCurrentYNum >= fightLoseGNumY) {
						break;
					}

				}
			}
		}
		// 还要显示货币
		int backH = resultUI_wordBackImage[1].getHeight();
		int backLeft1X = fightLosePaintX;
		int backRight1X = fightLosePaintX + (fightLosePaintBackW + fightLosePaintJGX) * 1;
		// The currency row sits just below the grid: 110 + 3 * (50 + 8) = 284, with columns at x
		// 120 and 330.
		int backY1 = fightLosePaintY + fightLoseGNumY * (fightLosePaintBackH + fightLosePaintJGY);

		g.drawImage(resultUI_wordBackImage[1],backLeft1X, backY1,20);
		g.drawImage(resultUI_uiGoldImage[1], backLeft1X+resultUI_uiGoldImage[1].getWidth()/2, backY1+backH/2, 3);
		tempStr = "钻石+"+gLogic.item.fightGetDiamond;
		drawString(g, tempStr, backLeft1X+resultUI_uiGoldImage[1].getWidth()+5, backY1+backH/2, 6, 0, 0xffffff, 100, false);
	
		g.drawImage(resultUI_wordBackImage[1],backRight1X, backY1,20);
		g.drawImage(resultUI_uiGoldImage[0], backRight1X+resultUI_uiGoldImage[0].getWidth()/2, backY1+backH/2, 3);
		tempStr = "金币+"+gLogic.item.fightGetMoney;
		drawString(g, tempStr, backRight1X+resultUI_uiGoldImage[0].getWidth()+5, backY1+backH/2, 6, 0, 0xffffff, 100, false);
	
		// The buttons and their touch rectangles appear only once fightWinLoseKeyShow is set;
		// until then the rectangles keep their last values.
		if(gLogic.fightWinLoseKeyShow) {
			g.drawImage(resultUI_keyImage[1], fightWinLoseBackX+backBK+20+resultUI_keyImage[1].getWidth()/2, fightWinLoseBackY+fightWinLoseBackH-backBK-resultUI_backImage[2].getHeight()/2, 3);
			fightLoseReLifeKeyTouch[0]=fightWinLoseBackX+backBK+20;
			fightLoseReLifeKeyTouch[1]=fightWinLoseBackY+fightWinLoseBackH-backBK-resultUI_backImage[2].getHeight()/2-resultUI_keyImage[1].getHeight()/2;
			fightLoseReLifeKeyTouch[2]=resultUI_keyImage[1].getWidth();
			fightLoseReLifeKeyTouch[3]=resultUI_keyImage[1].getHeight();
			
			g.drawImage(resultUI_keyImage[2], fightWinLoseBackX+fightWinLoseBackW-backBK-20-resultUI_keyImage[2].getWidth()/2, fightWinLoseBackY+fightWinLoseBackH-backBK-resultUI_backImage[2].getHeight()/2, 3);
			fightLoseBackCityKeyTouch[0]=fightWinLoseBackX+fightWinLoseBackW-backBK-20-resultUI_keyImage[2].getWidth();
			fightLoseBackCityKeyTouch[1]=fightWinLoseBackY+fightWinLoseBackH-backBK-resultUI_backImage[2].getHeight()/2-resultUI_keyImage[2].getHeight()/2;
			fightLoseBackCityKeyTouch[2]=resultUI_keyImage[2].getWidth();
			fightLoseBackCityKeyTouch[3]=resultUI_keyImage[2].getHeight();
			
			fightLose2LeavelKeyTouchArea[0]=560;
			fightLose2LeavelKeyTouchArea[1]=260;
			fightLose2LeavelKeyTouchArea[2]=resultUI_keyImage[4].getWidth();
			fightLose2LeavelKeyTouchArea[3]=resultUI_keyImage[4].getHeight();
			
			g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
			g.drawImage(resultUI_keyImage[4], fightLose2LeavelKeyTouchArea[0], fightLose2LeavelKeyTouchArea[1], 20);
			
			g.setAlpha(255);
			g.setFontSize(16);
			
			drawMess(g, "饰品、防具可大量&提升生命、防御和攻击#。", fightLose2LeavelKeyTouchArea[0]-30,fightLose2LeavelKeyTouchArea[1]+fightLose2LeavelKeyTouchArea[3]+5 , fightLose2LeavelKeyTouchArea[2]+60, 0, 0xffffff, 100);
			
			g.setFontSize(20);
		}
		
		
	}

	private void drawOneFightGetItem(Graphics g, byte name, int x, int y) {
		// The icon is fitted inside a 40x40 box and never enlarged: 80x50 gives min(0.5, 0.8) =
		// 0.5, and 20x30 gives min(2.0, 1.33) = 1.33, capped to 1.0.
		tempZoomX = 40f / gLogic.item.allImages[name].getWidth();
		tempZoomY = 40f / gLogic.item.allImages[name].getHeight();
		tempZoom = tempZoomX;

		if (tempZoomY < tempZoomX) {
			tempZoom = tempZoomY;
		}

		if (tempZoom > 1.0f) {
			tempZoom = 1.0f;
		}

		g.drawImage(gLogic.item.allImages[name], x + 29, y + 25, 3, tempZoom, 0.0f);
		tempStr = gLogic.item.getItemName(name) + "+" + gLogic.item.fightGetItemContainer[name];
		// The label is vertically centred in the 50-px cell, 65 px in from its left edge.
		drawString(g, tempStr, x + 65, y + fightLosePaintBackH / 2, 6, 0, 0xffffff, 100, false);

	}

	protected void createFightImages(byte index){
		// Fight art is split into six steps, 0 to 5, so a caller can load it over several calls;
		// any other index loads nothing.
		switch (index) {
		case 0:
			createFightInterfaceImage();
			break;
		case 1:
			createFightKeyImage();
			createFightBoxKeyImage();
			break;
		case 2:
			createDamageImage();
			createHitImage();
			break;
		case 3:
			createPlayerJiQi();
			break;
		case 4:
			createPlayerSkillImage();
			createSuduxianImage();
			break;
		case 5:
			createBossLifeImage();
			break;
		}
	} 
	 
	protected void cleanFightImages(){
		// Frees every fight set regardless of which create steps ran, since each clean method
		// checks for null.
		cleanFightInterfaceImage();
		cleanFightKeyImage();
		cleanFightBoxKeyImage();
		cleanDamageImage();
		cleanHitImage();
		cleanPlayerJiQi();
		cleanPlayerSkillImage();
		cleanSuduxianImage();
		cleanBossLifeImage();
	}
	protected void createScriptBlackBackImage(){
		// The image size is cached so the bar drawing can tile without calling back into the image
		// each time.
		if(interfaceDrawBackImage==null){
			interfaceDrawBackImage=Util.createImage("/scriptRole/drawBack.png");
			drawBackImageWidth=interfaceDrawBackImage.getWidth();
			drawBackImageHeight=interfaceDrawBackImage.getHeight();
		}
	} 
	
	protected void cleanScriptBlackBackImage(){
		if(interfaceDrawBackImage!=null){
			interfaceDrawBackImage.recycle();
			interfaceDrawBackImage=null;
		}
	}
	
	protected void drawFightScriptBlackBack(Graphics g){
		// Bars are 40 px on top and 30 px at the bottom. Any part taller than the image is filled
		// black, and the image is tiled along the bar's inner edge; a 16-tall image gets a 24-px
		// black fill on top with tiles from y 24. drawBackImageWidth must be loaded first because
		// the tile count divides by it.
		int dbh0=40;//上边黑条高度
		int dbh1=30;//下边黑条高度
		short i;
		g.setColor(0);
		if(dbh0>drawBackImageHeight){
			g.fillRect(0, 0, 800, dbh0-drawBackImageHeight);
		}
		for(i=0;i<800/drawBackImageWidth+1;i++){
			g.drawImage(interfaceDrawBackImage, i*drawBackImageWidth, dbh0-drawBackImageHeight, 20);
		}
		if(dbh1>drawBackImageHeight){
			g.fillRect(0, 480-dbh1+drawBackImageHeight, 800, dbh1-drawBackImageHeight);
		}
		for(i=0;i<800/drawBackImageWidth+1;i++){
			// 下边黑条 翻转绘制
			g.drawImage(interfaceDrawBackImage, 1, i*drawBackImageWidth, 480-dbh1+drawBackImageHeight, 36);

		}
	}
	
	
	protected void createSuduxianImage(){
		// Each part is loaded separately, so a partial earlier load is completed.
		if(suduxianModules==null){
			suduxianModules=Util.readerModules(3, "/fight/suduxian/0.mou");
		}
		if(suduxianFrames==null){
			suduxianFrames=Util.readerFrames(8, "/fight/suduxian/0.frml", "/fight/suduxian/0.frm", (byte)0);
		}
		if(suduxianImage==null){
			suduxianImage=Util.createImages("/fight/suduxian", 1);
		}
	}
	protected void cleanSuduxianImage()
	{
		// Modules and frames are plain arrays, so they are dropped without recycling.
		suduxianModules=null;
		suduxianFrames=null;
		if(suduxianImage!=null){
			for(byte i=0;i<suduxianImage.length;i++)
			{
				if(suduxianImage[i]!=null){
					suduxianImage[i].recycle();
					suduxianImage[i]=null;
				}
			}
			suduxianImage=null;
		}
	}
	
	protected void drawSuduxianAction(Graphics g,Camera c){
		// counter % 2 picks the first or second frame of each corner's pair, so the lines flicker
		// on alternate updates.
		byte suIndex=(byte) (gLogic.counter%(suduxianActionLU.length));
		if(suIndex<0||suIndex>=suduxianActionLU.length){
			return;
		}
		// 四个角的速度线
		drawArraryFrame(g, c, suduxianImage, suduxianModules, suduxianFrames, suduXianBW, suduXianBH,
				suduxianActionLU[suIndex], true, true, true);
		drawArraryFrame(g, c, suduxianImage, suduxianModules, suduxianFrames, 800 - suduXianBW, suduXianBH,
				suduxianActionRU[suIndex], true, true, true);
		drawArraryFrame(g, c, suduxianImage, suduxianModules, suduxianFrames, suduXianBW, 480 - suduXianBH,
				suduxianActionLD[suIndex], true, true, true);
		drawArraryFrame(g, c, suduxianImage, suduxianModules, suduxianFrames, 800 - suduXianBW, 480 - suduXianBH,
				suduxianActionRD[suIndex], true, true, true);
	}

	private void createPlayerJiQi(){
		// Both image sets share one module and frame table; drawJiQiAction chooses which set to
		// draw.
		if(jiQiImages==null){
			jiQiModules=Util.readerModules(7, "/fight/jiQi/0.mou");
			jiQiFrames=Util.readerFrames(7, "/fight/jiQi/0.frml", "/fight/jiQi/0.frm", (byte)1);
			jiQiImages=Util.createImages("/fight/jiQi/0", 7);
		}
		if(jiQiImages2==null){
			jiQiImages2=Util.createImages("/fight/jiQi/1", 7);
		}
	}
	
	private void cleanPlayerJiQi()
	{
		// Same release pattern as the other clean methods.
		jiQiModules=null;
		jiQiFrames=null;
		byte i;
		if(jiQiImages!=null){
			for(i=0;i<jiQiImages.length;i++)
			{
				if(jiQiImages[i]!=null){
					jiQiImages[i].recycle();
					jiQiImages[i]=null;
				}
			}
			jiQiImages=null;
		}
		if(jiQiImages2!=null){
			for(i=0;i<jiQiImages2.length;i++)
			{
				if(jiQiImages2[i]!=null){
					jiQiImages2[i].recycle();
					jiQiImages2[i]=null;
				}
			}
			jiQiImages2=null;
		}
	}

	private void drawFightInterface(Graphics g) {
		// The bars are drawn before the frame image so the frame covers their edges.
		g.drawImage(fightInterfaceBackImage[1], fightInterfaceBackX + fightInterfaceBackImage[0].getWidth() - 8, fightInterfaceBackY + 10, 24);
		{// 画玩家血条
			if (gLogic.role.player != null && gLogic.role.player.nonceLife > 0 && gLogic.role.player.life > 0) {
				// Bar width is proportional to remaining life: 300 of 1200 with a 150-px bar gives
				// 300 * 150 / 1200 = 37 px. Multiplying before dividing keeps that precision.
				tempPaintW = gLogic.role.player.nonceLife * fightInterfaceLifeW / gLogic.role.player.life;
				if (tempPaintW > fightInterfaceLifeW) {
					tempPaintW = fightInterfaceLifeW;
				} else if (tempPaintW < 0) {
					tempPaintW = 0;
				}
				if (tempPaintW > 0) {
					g.setClip(fightInterfaceBackX + fightInterfaceLifePX, fightInterfaceBackY + fightInterfaceLifePY, tempPaintW, fightInterfaceLifeH);
					for (byte i = 0; i < fightInterfaceLifeW / fightInterfaceBackImage[2].getWidth() + 1; i++) {
						g.drawImage(fightInterfaceBackImage[2], fightInterfaceBackX + fightInterfaceLifePX + fightInterfaceBackImage[2].getWidth() * i, fightInterfaceBackY + fightInterfaceLifePY, 20);
					}
					g.setClip(0, 0, 800, 480);
				}
			}
		}
		{// 画玩家怒气
			if (gLogic.role.player != null && gLogic.role.player.nonceDander > 0 && gLogic.role.player.dander > 0) {
				// The rage bar follows the same rule, with its own width and height.
				tempPaintW = gLogic.role.player.nonceDander * fightInterfaceDanderW / gLogic.role.player.dander;
				if (tempPaintW > fightInterfaceDanderW) {
					tempPaintW = fightInterfaceDanderW;
				} else if (tempPaintW < 0) {
					tempPaintW = 0;
				}
				if (tempPaintW > 0) {
					g.setClip(fightInterfaceBackX + fightInterfaceDanderPX, fightInterfaceBackY + fightInterfaceDanderPY, tempPaintW, fightInterfaceDanderH);
					for (byte i = 0; i < fightInterfaceDanderW / fightInterfaceBackImage[3].getWidth() + 1; i++) {
						g.drawImage(fightInterfaceBackImage[3], fightInterfaceBackX + fightInterfaceDanderPX + fightInterfaceBackImage[3].getWidth() * i, fightInterfaceBackY + fightInterfaceDanderPY, 20);
					}
					g.setClip(0, 0, 800, 480);
				}
			}
		}
		g.drawImage(fightInterfaceBackImage[0], fightInterfaceBackX, fightInterfaceBackY, 20);
		if (gLogic.role.player != null) {// 画玩家等级
			// The level is shown capped at 99, centred below the portrait.
			drawInterfaceNums(g, (byte) 0, gLogic.role.player.leavel > 99 ? 99 : gLogic.role.player.leavel, fightInterfaceBackX + 92, fightInterfaceBackY + 77, 3);
		}
		{// 画道具1
			int drawTempX = fightInterfaceBackX + fightInterfaceBackImage[0].getWidth() + 10;
			g.drawImage(fightInterfaceBackImage[5], drawTempX, fightInterfaceMoneyBackY, 20);
			drawFightInterfaceItem1X = fightInterfaceBackImage[5].getWidth() / 2 + drawTempX - 5;
			drawFightInterfaceItem1Y = fightInterfaceMoneyBackY + fightInterfaceBackImage[5].getHeight() / 2;
			// While the life bottle cools down, the greyed icon is drawn, then the normal icon is
			// clipped to a band that grows with elapsed cooldown; with a cooldown of 100, 75
			// elapsed and a 40-px icon, 30 px of it show.
			if (gLogic.item.currentFightLifeBottleCD > 0) {
				g.drawImage(gLogic.item.allImages[18], drawFightInterfaceItem1X, drawFightInterfaceItem1Y, 3);
				int tempImageH = gLogic.item.allImages[8].getHeight();
				int tempDrawY = drawFightInterfaceItem1Y + 5 - tempImageH / 2;
				int tempShowH = (gLogic.item.fightLifeBottleCD - gLogic.item.currentFightLifeBottleCD) * tempImageH / gLogic.item.fightLifeBottleCD;
				if (tempShowH > tempImageH) {
					tempShowH = tempImageH;
				}
				g.setClip(0, tempImageH - tempShowH + tempDrawY, 800, tempShowH);
			}
			g.drawImage(gLogic.item.allImages[8], drawFightInterfaceItem1X, drawFightInterfaceItem1Y, 3);
			g.setClip(0, 0, 800, 480);
			// Counts above 99 show as 99.
			drawInterfaceNums(g, (byte) 0, gLogic.item.currentItemContainer[8] > 99 ? 99 : gLogic.item.currentItemContainer[8], drawFightInterfaceItem1X + 5, drawFightInterfaceItem1Y + 5, 20);
		}
		{// 画道具2
			int drawTempX = fightInterfaceBackX + fightInterfaceBackImage[0].getWidth() + 10;
			// The second slot sits one slot width plus 10 px further right.
			drawTempX += fightInterfaceBackImage[5].getWidth() + 10;
			g.drawImage(fightInterfaceBackImage[5], drawTempX, fightInterfaceMoneyBackY, 20);
			drawFightInterfaceItem2X = fightInterfaceBackImage[5].getWidth() / 2 + drawTempX - 5;
			drawFightInterfaceItem2Y = fightInterfaceMoneyBackY + fightInterfaceBackImage[5].getHeight() / 2;
			// Same cooldown fill as the first slot, for the rage bottle.
			if (gLogic.item.currentFightDanderBottleCD > 0) {
				g.drawImage(gLogic.item.allImages[19], drawFightInterfaceItem2X, drawFightInterfaceItem2Y, 3);
				int tempImageH = gLogic.item.allImages[9].getHeight();
				int tempDrawY = drawFightInterfaceItem2Y + 5 - tempImageH / 2;
				int tempShowH = (gLogic.item.fightDanderBottleCD - gLogic.item.currentFightDanderBottleCD) * tempImageH / gLogic.item.fightDanderBottleCD;
				if (tempShowH > tempImageH) {
					tempShowH = tempImageH;
				}
				g.setClip(0, tempImageH - tempShowH + tempDrawY, 800, tempShowH);
			}
			g.drawImage(gLogic.item.allImages[9], drawFightInterfaceItem2X, drawFightInterfaceItem2Y, 3);
			g.setClip(0, 0, 800, 480);
			drawInterfaceNums(g, (byte) 0, gLogic.item.currentItemContainer[9] > 99 ? 99 : gLogic.item.currentItemContainer[9], drawFightInterfaceItem2X + 5, drawFightInterfaceItem2Y + 5, 20);
		}
		{// 画金币和钻石
			g.drawImage(fightInterfaceBackImage[4], fightInterfaceMoneyBackX, fightInterfaceMoneyBackY, 20);
			// Money and diamonds are capped at six digits.
			drawInterfaceNums(g, (byte) 0, gLogic.item.currentMoney > 999999 ? 999999 : gLogic.item.currentMoney, fightInterfaceMoneyBackX + 50, fightInterfaceMoneyBackY + 11, 20);
			drawInterfaceNums(g, (byte) 0, gLogic.item.currentDiamond > 999999 ? 999999 : gLogic.item.currentDiamond, fightInterfaceMoneyBackX + 50, fightInterfaceMoneyBackY + 35, 20);
		}
		// The flying items are drawn after the keys so they pass over them.
		drawBossLife(g);
		drawFightTouchKey(g);
		drawFightFlyItem(g);
	}

	protected void initCurrentFightAllBossEnemy() {
		// An empty array, not null, so lookups and the length check in drawBossLife work straight
		// away.
		currentFightAllBossEnemy = new short[0];
	}

	protected void addCurrentFightBoss(short cIndex) {
		// Bosses are appended only once, and the most recently added one is the one whose bar is
		// shown.
		if (currentFightAllBossEnemy == null) {
			initCurrentFightAllBossEnemy();
		}
		if (Util.haveNumInShortArray(cIndex, currentFightAllBossEnemy) < 0) {
			currentFightAllBossEnemy = Util.addShortToArray(cIndex, currentFightAllBossEnemy);
		}
	}

	protected void removeCurrentFightBoss(short cIndex) {
		// Removing a boss lets the bar fall back to the previous entry on the next frame.
		if (currentFightAllBossEnemy != null && currentFightAllBossEnemy.length > 0) {
			if (Util.haveNumInShortArray(cIndex, currentFightAllBossEnemy) >= 0) {
				currentFightAllBossEnemy = Util.removeShortFromArray(cIndex, currentFightAllBossEnemy);
			}
		}
	}

	private void drawBossLife(Graphics g) {
		// The bar reads only the last entry; if that enemy slot is missing or unused no bar is
		// drawn, even when earlier entries are valid.
		currentShowBossLifeIndex = -1;
		if (currentFightAllBossEnemy != null && currentFightAllBossEnemy.length > 0) {
			currentShowBossLifeIndex = currentFightAllBossEnemy[currentFightAllBossEnemy.length - 1];
			if (gLogic.role == null || gLogic.role.enemyContainer == null || currentShowBossLifeIndex < 0 || currentShowBossLifeIndex >= gLogic.role.enemyContainer.length
					|| gLogic.role.enemyContainer[currentShowBossLifeIndex] == null || !gLogic.role.enemyContainer[currentShowBossLifeIndex].isUsed) {
				currentShowBossLifeIndex = -1;
			}
		}
		if (currentShowBossLifeIndex >= 0) {
			g.drawImage(bossLifeBackImage, bossLifeBackX, bossLifeBackY, 20);
			// A name not in bossLifeHeadImageInfo returns -1, and only the frame is drawn, with no
			// portrait.
			currentEnemyBossLifeHeadIndex = getBossLifeHeadId(gLogic.role.enemyContainer[currentShowBossLifeIndex].name);
			if (currentEnemyBossLifeHeadIndex >= 0) {
				g.drawImage(bossLifeHeadImage[currentEnemyBossLifeHeadIndex], bossLifeBackX, bossLifeBackY, 20);
			}
			g.setColor(0xff0000);
			// Width is proportional to remaining life: 500 of 2000 on the 200-px bar gives 50 px.
			int tempPaintW = gLogic.role.enemyContainer[currentShowBossLifeIndex].nonceLife * bossLifeW / gLogic.role.enemyContainer[currentShowBossLifeIndex].life;
			if (tempPaintW < 0) {
				tempPaintW = 0;
			} else if (tempPaintW > bossLifeW) {
				tempPaintW = bossLifeW;
			}
			if (tempPaintW > 0) {
				g.fillRect(bossLifeBackX + bossLifePX, bossLifeBackY + bossLifePY, tempPaintW, bossLifeH);
			}
		}
	}

	protected void initFightFlyItemInfo() {
		// Four item slots, with one star-burst slot per item slot.
		flyItemInfo = new float[4][14]; // 0是否存在1道具类型2飞行状态3飞行状态计数器4开始坐标x5开始坐标y6目标坐标x7目标坐标y8每次减速x9每次减速y10
											// 当前位置x11当前位置y12
											// 当前放大
											// 13当前透明
		flyItemStarEffectInfo = new int[flyItemInfo.length][4]; // 0是否存在1当前坐标x2当前坐标y3效果帧号
	}

	private void createOneFlyItemStarEffect(final int x, final int y) {
		// Claims the first free slot at frame 0; when all slots are busy the burst is dropped.
		if (flyItemStarEffectInfo != null) {
			for (byte i = 0; i < flyItemStarEffectInfo.length; i++) {
				if (flyItemStarEffectInfo[i][0] == 0) {
					flyItemStarEffectInfo[i][0] = 1;
					flyItemStarEffectInfo[i][1] = x;
					flyItemStarEffectInfo[i][2] = y;
					flyItemStarEffectInfo[i][3] = 0;
					return;
				}
			}
		}
	}

	protected void createOneFightFlyItem(final byte itemName) {
		// The start is the item slot last drawn: name 8 uses slot 1 and any other name slot 2, and
		// until the HUD has been drawn those positions are 0.
		if (flyItemInfo != null) {
			for (byte i = 0; i < flyItemInfo.length; i++) {
				if (flyItemInfo[i][0] == 0) {
					flyItemInfo[i][0] = 1;
					flyItemInfo[i][1] = itemName;
					flyItemInfo[i][2] = 0;
					flyItemInfo[i][3] = 0;
					if (flyItemInfo[i][1] == 8) {
						flyItemInfo[i][4] = drawFightInterfaceItem1X;
						flyItemInfo[i][5] = drawFightInterfaceItem1Y;
					} else {
						flyItemInfo[i][4] = drawFightInterfaceItem2X;
						flyItemInfo[i][5] = drawFightInterfaceItem2Y;
					}
					flyItemInfo[i][6] = fightInterfaceBackX + 35;
					flyItemInfo[i][7] = fightInterfaceBackY + 50;
					// The step size is the distance divided by 5, plus 1; from x 200 to a target
					// of 35, that is 165 / 5 + 1 = 34 px per update.
					flyItemInfo[i][8] = Math.abs(flyItemInfo[i][6] - flyItemInfo[i][4]) / flyItemState2Action.length + 1; // 每次减速x
					flyItemInfo[i][9] = Math.abs(flyItemInfo[i][7] - flyItemInfo[i][5]) / flyItemState2Action.length + 1; // 每次减速y
					flyItemInfo[i][10] = flyItemInfo[i][4];
					flyItemInfo[i][11] = flyItemInfo[i][5];
					flyItemInfo[i][12] = 1;
					flyItemInfo[i][13] = 100;
					return;
				}
			}
		}
	}

	protected void fightFlyItemUpdate() {
		// Star bursts show frames 0 to 6, then free their slot.
		if (flyItemStarEffectInfo != null) {
			for (byte i = 0; i < flyItemStarEffectInfo.length; i++) {
				if (flyItemStarEffectInfo[i][0] != 0) {
					if (flyItemStarEffectInfo[i][3] >= praiseEffectAction.length - 1) {
						flyItemStarEffectInfo[i][0] = 0;
					} else {
						flyItemStarEffectInfo[i][3]++;
					}
				}
			}
		}
		if (flyItemInfo != null) {
			for (byte i = 0; i < flyItemInfo.length; i++) {
				if (flyItemInfo[i][0] != 0) {
					// State 0 only switches to state 1, so the item appears at its start for one
					// update before scaling.
					if (flyItemInfo[i][2] == 0) {
						flyItemInfo[i][2] = 1;
						flyItemInfo[i][3] = 0;
					} else if (flyItemInfo[i][2] == 1) {// 放大动作
						// The enlarge phase applies scales 1.0, 1.2 and 1.4; when the step reaches
						// 3 the item moves on to the flight phase.
						if (flyItemInfo[i][3] >= flyItemState1Action.length - 1) {
							flyItemInfo[i][2] = 2;
							flyItemInfo[i][3] = 0;
						} else {
							flyItemInfo[i][12] = flyItemState1Action[(int) flyItemInfo[i][3]];
							flyItemInfo[i][3]++;
						}
					} else if (flyItemInfo[i][2] == 2) {// 延迟飞行动作
						// The flight phase takes four steps toward the target, clamped so it never
						// passes it, with scales 1.6 to 1.0; at step 4 it snaps onto the target
						// and spawns a star. In the 165-px example the four steps cover 136 px and
						// the last 29 are snapped.
						if (flyItemInfo[i][3] >= flyItemState2Action.length - 1) {
							flyItemInfo[i][2] = 3;
							flyItemInfo[i][3] = 0;
							flyItemInfo[i][10] = flyItemInfo[i][6];
							flyItemInfo[i][11] = flyItemInfo[i][7];
							createOneFlyItemStarEffect((int) flyItemInfo[i][10], (int) flyItemInfo[i][11]);
						} else {
							flyItemInfo[i][12] = flyItemState2Action[(int) flyItemInfo[i][3]];
							if (flyItemInfo[i][10] != flyItemInfo[i][6]) {
								if (flyItemInfo[i][10] > flyItemInfo[i][6]) {
									flyItemInfo[i][10] -= flyItemInfo[i][8];
									if (flyItemInfo[i][10] < flyItemInfo[i][6]) {
										flyItemInfo[i][10] = flyItemInfo[i][6];
									}
								} else if (flyItemInfo[i][10] < flyItemInfo[i][6]) {
									flyItemInfo[i][10] += flyItemInfo[i][8];
									if (flyItemInfo[i][10] > flyItemInfo[i][6]) {
										flyItemInfo[i][10] = flyItemInfo[i][6];
									}
								}
							}
							if (flyItemInfo[i][11] != flyItemInfo[i][7]) {
								if (flyItemInfo[i][11] > flyItemInfo[i][7]) {
									flyItemInfo[i][11] -= flyItemInfo[i][9];
									if (flyItemInfo[i][11] < flyItemInfo[i][7]) {
										flyItemInfo[i][11] = flyItemInfo[i][7];
									}
								} else if (flyItemInfo[i][11] < flyItemInfo[i][7]) {
									flyItemInfo[i][11] += flyItemInfo[i][9];
									if (flyItemInfo[i][11] > flyItemInfo[i][7]) {
										flyItemInfo[i][11] = flyItemInfo[i][7];
									}
								}
							}
							flyItemInfo[i][3]++;
						}
					} else if (flyItemInfo[i][2] == 3) {// 透明消失动作
						// The fade applies alphas 100, 75, 50 and 25, and at step 4 the slot is
						// freed.
						if (flyItemInfo[i][3] >= flyItemState3AlphaAction.length - 1) {
							flyItemInfo[i][0] = 0;
						} else {
							flyItemInfo[i][13] = flyItemState3AlphaAction[(int) flyItemInfo[i][3]];
							flyItemInfo[i][3]++;
						}
					}
				}
			}
		}
	}

	private void drawFightFlyItem(Graphics g) {
		// Stars are drawn first so the items appear above them.
		if (flyItemStarEffectInfo != null) {
			for (byte i = 0; i < flyItemStarEffectInfo.length; i++) {
				if (flyItemStarEffectInfo[i][0] != 0) {
					if (flyItemStarEffectInfo[i][3] >= 0 && flyItemStarEffectInfo[i][3] < praiseEffectAction.length) {
						drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames, flyItemStarEffectInfo[i][1], flyItemStarEffectInfo[i][2], praiseEffectAction[flyItemStarEffectInfo[i][3]], true, false,
								true);
					}
				}
			}
		}
		if (flyItemInfo != null) {
			for (byte i = 0; i < flyItemInfo.length; i++) {
				if (flyItemInfo[i][0] != 0) {
					// Field 13 is a percentage, so 50 gives alpha 127.
					g.setAlpha((int) flyItemInfo[i][13] * 255 / 100);
					g.drawImage(gLogic.item.allImages[(int) flyItemInfo[i][1]], (int) flyItemInfo[i][10], (int) flyItemInfo[i][11], 3, flyItemInfo[i][12], 0.0F);
					g.setAlpha(255);
				}
			}
		}
	}

	private void createFightBoxKeyImage() {
		// Modules, frames and images are loaded together under the image null check.
		if (fightBoxKeyImage == null) {
			fightBoxKeyModules = Util.readerModules(6, "/fight/fightInterface/keyBox/0.mou");
			fightBoxKeyFrames = Util.readerFrames(6, "/fight/fightInterface/keyBox/0.frml", "/fight/fightInterface/keyBox/0.frm", (byte) 1);
			fightBoxKeyImage = Util.createImages("/fight/fightInterface/keyBox", 6);
		}
	}

	private void cleanFightBoxKeyImage() {
		// Releases the images and drops the module and frame tables together.
		if (fightBoxKeyImage != null) {
			for (byte i = 0; i < fightBoxKeyImage.length; i++) {
				if (fightBoxKeyImage[i] != null) {
					fightBoxKeyImage[i].recycle();
					fightBoxKeyImage[i] = null;
				}
			}
			fightBoxKeyImage = null;
		}
		fightBoxKeyModules = null;
		fightBoxKeyFrames = null;
	}

	private void drawFightInterfaceBoxKey(Graphics g, Camera camera, int x, int y) {
		// The animation loops over six frames driven by counter, drawn in screen coordinates.
		drawArraryFrame(g, camera, fightBoxKeyImage, fightBoxKeyModules, fightBoxKeyFrames, x, y, fightBoxKeyAction[gLogic.counter % fightBoxKeyAction.length], true, false, true);
	}

	private void createFightKeyImage() {
		// Each key's images come from key/<index>, in the count listed in allFightKeyImageInfo.
		if (fightKeyTouchImage == null) {
			fightKeyTouchImage = new Image[allFightKeyImageInfo.length][];
			for (byte i = 0; i < fightKeyTouchImage.length; i++) {
				fightKeyTouchImage[i] = Util.createImages("/fight/fightInterface/key/" + i, allFightKeyImageInfo[i]);
			}
		}
	}

	protected void drawJiQiAction(Graphics g, Camera camera, int x, int y, int frameIndex, boolean isJian) {
		// New frame format in camera coordinates; isJian picks the first image set, otherwise the
		// second.
		if (isJian) {
			drawArraryFrame(g, camera, jiQiImages, jiQiModules, jiQiFrames, x, y, frameIndex, true, false, false);
		} else {
			drawArraryFrame(g, camera, jiQiImages2, jiQiModules, jiQiFrames, x, y, frameIndex, true, false, false);
		}
	}

	private void createPlayerSkillImage() {
		// Seven name images, indexed by attackName 0 to 6 in drawAllSkillName.
		if (skillHeadImage == null) {
			skillHeadImage = Util.createImage("/fight/skillName/head.png");
		}
		if (skillNameImage == null) {
			skillNameImage = Util.createImages("/fight/skillName", 7);
		}
	}

	private void cleanPlayerSkillImage() {
		// Frees the header and each name image.
		if (skillHeadImage != null) {
			skillHeadImage.recycle();
			skillHeadImage = null;
		}
		if (skillNameImage != null) {
			for (byte i = 0; i < skillNameImage.length; i++) {
				if (skillNameImage[i] != null) {
					skillNameImage[i].recycle();
					skillNameImage[i] = null;
				}
			}
			skillNameImage = null;
		}
	}

	private void createFightInterfaceImage() {
		// Six HUD images: 0 portrait frame, 1 backing, 2 life fill, 3 rage fill, 4 money box, 5
		// item slot.
		if (fightInterfaceBackImage == null) {
			fightInterfaceBackImage = Util.createImages("/fight/fightInterface/back", 6);
		}
	}

	private void cleanFightInterfaceImage() {
		// Recycles each HUD image and drops the array.
		if (fightInterfaceBackImage != null) {
			for (byte i = 0; i < fightInterfaceBackImage.length; i++) {
				if (fightInterfaceBackImage[i] != null) {
					fightInterfaceBackImage[i].recycle();
					fightInterfaceBackImage[i] = null;
				}
			}
			fightInterfaceBackImage = null;
		}
	}

	private void cleanFightKeyImage() {
		// Releases the key images two levels deep: each key's array, then the outer array.
		if (fightKeyTouchImage != null) {
			for (byte i = 0; i < fightKeyTouchImage.length; i++) {
				if (fightKeyTouchImage[i] != null) {
					for (byte j = 0; j < fightKeyTouchImage[i].length; j++) {
						if (fightKeyTouchImage[i][j] != null) {
							fightKeyTouchImage[i][j].recycle();
							fightKeyTouchImage[i][j] = null;
						}
					}
					fightKeyTouchImage[i] = null;
				}
			}
			fightKeyTouchImage = null;
		}
	}

	/** 设置点击效果的位置并重新开始播放 */
	private void setPlayerTouchDownAction(int x, int y) {
		// A new touch restarts the ripple from its first frame even if one is still playing.
		isPlayerTouchDownAction = true;
		currentTouchDownActionLoop = 0;
		touchDownActionX = x;
		touchDownActionY = y;
	}

	protected void createGameDirectBottonImage() {
		// Six images: 0 to 3 are the ripple frames, 4 the joystick knob, 5 its base.
		if (gameDirectBottonImage == null) {
			gameDirectBottonImage = Util.createImages("/startInfo/directBotton",
					6);
		}
	}

	/** 画触控按键的点击效果 */
	private void drawGameDirectBottonDown(Graphics g) {
		// Each paint shows the next ripple frame, so four frames are drawn and the fifth paint
		// only ends the effect.
		if (isPlayerTouchDownAction) {
			if (currentTouchDownActionLoop < directBottonTouchDownAction.length) {
				g.drawImage(gameDirectBottonImage[directBottonTouchDownAction[currentTouchDownActionLoop]],
						touchDownActionX, touchDownActionY, 3);
				currentTouchDownActionLoop++;
			} else {
				isPlayerTouchDownAction = false;
				currentTouchDownActionLoop = 0;
			}
		}
	}

	/**
	 * A touch counts as steering only while both where it began and where it is now lie within 170
	 * px of the pad centre (95, 385); starting at (150, 300), about 101 px away, qualifies, but
	 * dragging to (300, 385), 205 px away, does not. The first pointer wins, and
	 * isControlTouchMove records which one.
	 */
	protected boolean isFightMoveDown() {
		// 获得瞬时的Control按键信息，判断方向键区域是否按下
		if ((Control.IsTouching() && Util.sqrt(Util.pow(Control
				.getTouchDownStartX() - 95, 2)
				+ Util.pow(Control.getTouchDownStartY() - 385, 2)) <= 170.0)
				&& (Util.sqrt(Util.pow(Control.getTouchDownX() - 95,
						2)
						+ Util.pow(Control.getTouchDownY() - 385, 2)) <= 170.0)) {
			isControlTouchMove = true;
			return true;
		} else if ((Control2.IsTouching() && Util.sqrt(Util.pow(Control2
				.getTouchDownStartX() - 95, 2)
				+ Util.pow(Control2.getTouchDownStartY() - 385, 2)) <= 170.0)
				&& (Util.sqrt(Util.pow(Control2.getTouchDownX() - 95,
						2)
						+ Util.pow(Control2.getTouchDownY() - 385, 2)) <= 170.0)) {
			isControlTouchMove = false;
			return true;
		}
		return false;
	}

	protected boolean isTouchFightMoveDirect(byte dir) {
		// Reads the current point of whichever pointer isFightMoveDown accepted, so that call must
		// come first.
		if (isFightMoveDown()) {
			if (isControlTouchMove) {
				tempTouchMoveX = Control.getTouchDownX();
				tempTouchMoveY = Control.getTouchDownY();
			} else {
				tempTouchMoveX = Control2.getTouchDownX();
				tempTouchMoveY = Control2.getTouchDownY();
			}
			switch (dir) {
			// getRad gives an unsigned angle from the +x axis, so up and down first test which
			// side of y 385 the touch is on, then accept 25 to 155 degrees.
			case 1:
				if (tempTouchMoveY < 385) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY) * 180 / Math.PI;
					if (Math.abs(tempRad) > 25 && Math.abs(tempRad) < 180 - 25) {
						return true;
					}
				}
				break;
			case 2:
				if (tempTouchMoveY > 385) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY) * 180 / Math.PI;
					if (Math.abs(tempRad) > 25 && Math.abs(tempRad) < 180 - 25) {
						return true;
					}
				}
				break;
			// Left accepts angles over 115 degrees, right under 65; a 45-degree up-right touch
			// counts as both up and right, which allows diagonal movement.
			case 3:
				if (tempTouchMoveX < 95) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY) * 180 / Math.PI;
					if (180 - Math.abs(tempRad) < 65) {
						return true;
					}
				}
				break;
			case 4:
				if (tempTouchMoveX > 95) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY) * 180 / Math.PI;
					if (Math.abs(tempRad) < 65) {
						return true;
					}
				}
				break;

			default:
				break;
			}
		}
		return false;
	}

	/** 检测玩家是否点击了技能触控按键,是则直接会给予相应指令 */
	protected boolean fightSkillTouchKeyAction() {
		// Tests the key group that was drawn last, because drawFightTouchKey sets
		// currentWeaponSkillTouchIndex. The first key hit decides the result, and true is returned
		// for any hit even when nothing fires.
		if (AllControl.IsTouchDown()
				&& fightSkillTouchInfos[currentWeaponSkillTouchIndex] != null
				&& fightSkillTouchInfos[currentWeaponSkillTouchIndex].length > 0) {
			for (byte i = 0; i < fightSkillTouchInfos[currentWeaponSkillTouchIndex].length; i++) {
				if (AllControl
						.IsTouchDown(fightSkillTouchInfos[currentWeaponSkillTouchIndex][i])) {
					// Column 4 holds the skill code: 7 switches weapon and 8 calls fire support.
					tempTouchSkillName = (byte) fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][4];
					canSkillOrder = false;// 检测当前是否可以执行所点击的技能
					// 当玩家点击的是切换武器按键
					if (tempTouchSkillName == 7) {
						// 判断当前的武器，分类是否可以执行切换武器操作
						if (gLogic.role.player.isUseingDao
								&& gLogic.role.player.weapon1 >= 0) {
							canSkillOrder = true;
						} else if (!gLogic.role.player.isUseingDao
								&& gLogic.role.player.weapon2 >= 0) {
							canSkillOrder = true;
						}
						if (canSkillOrder) {
							gLogic.role.player
									.setPlayerSkillOrder(tempTouchSkillName);
						}

					} else if (tempTouchSkillName == 8) {
						// A support call already running blocks another. With uses left it picks
						// one of two random variants, starts the cooldown and spends a use, never
						// going below zero.
						if (!gLogic.role.currentInCopterSkill) {
							if (gLogic.fightPlayerSkillNum[tempTouchSkillName] > 0) {
								gLogic.role
										.setCopterSkill((byte) Util
												.getARandomInt(2),
												gLogic.role.player.face);
								// 冷却时间
								gLogic.role.player.currentSkillLoop[tempTouchSkillName] = gLogic.geniusData
										.getSkillCDTime(tempTouchSkillName);
								// 减一次使用次数
								gLogic.fightPlayerSkillNum[tempTouchSkillName]--;
								if (gLogic.fightPlayerSkillNum[tempTouchSkillName] < 0) {
									gLogic.fightPlayerSkillNum[tempTouchSkillName] = 0;
								}
							} else {// 次数用完则跳转短信购买
								// With no uses left the SMS flow opens, or, while smsOpenState[0]
								// is 0, the phone vibrates and a notice is shown instead.
								if (gLogic.smsOpenState[0] == 0) {// 短信未开启时只提示
									gLogic.gameVibrator.player(100L);
									GActivity.showMessage("正版验证后可直接购买!");
								} else {
									gLogic.goToSms((byte) 15, gLogic.gameState,
											gLogic.gameState);
								}
							}
						}
					} else {
						// A skill fires only if it is unlocked, has uses left and the player has
						// enough rage; the rage is spent at once.
						if (gLogic.geniusData
								.getGeniusLeavel(tempTouchSkillName) >= 1
								&& gLogic.fightPlayerSkillNum[tempTouchSkillName] > 0) {

							skillNeedDander = gLogic.geniusData
									.getSkillDander(tempTouchSkillName);

							if (gLogic.role.player.nonceDander >= skillNeedDander) {
								gLogic.role.player.nonceDander -= skillNeedDander;
								if (gLogic.role.player.nonceDander < 0) {
									gLogic.role.player.nonceDander = 0;
								}
								canSkillOrder = true;
							}
						}

						if (canSkillOrder) {
							gLogic.role.player.setPlayerSkillOrder(tempTouchSkillName);
							gLogic.fightPlayerSkillNum[tempTouchSkillName]--;
							if (gLogic.fightPlayerSkillNum[tempTouchSkillName] < 0) {
								gLogic.fightPlayerSkillNum[tempTouchSkillName] = 0;
							}
						} else if (tempTouchSkillName != 5
								&& tempTouchSkillName != 4
								&& tempTouchSkillName != 3
								|| gLogic.geniusData
										.getGeniusLeavel(tempTouchSkillName) > 0
								|| gLogic.smsOpenState[19] != 0) {
							// This also covers an unlocked skill with uses left but too little
							// rage, which leads to the purchase flow.
							if (gLogic.geniusData
									.getGeniusLeavel(tempTouchSkillName) >= 1) {
								if (gLogic.smsOpenState[0] == 0) {// 短信未开启时只提示
									gLogic.gameVibrator.player(100L);
									GActivity.showMessage("正版验证后可直接购买!");
								} else {
									// 按技能跳转到对应的短信购买
									switch (tempTouchSkillName) {
									case 0:
										gLogic.goToSms((byte) 8,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 1:
										gLogic.goToSms((byte) 9,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 2:
										gLogic.goToSms((byte) 10,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 3:
										gLogic.goToSms((byte) 14,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 4:
										gLogic.goToSms((byte) 13,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 5:
										gLogic.goToSms((byte) 12,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 6:
										gLogic.goToSms((byte) 11,
												gLogic.gameState,
												gLogic.gameState);
										break;
									case 8:
										gLogic.goToSms((byte) 15,
												gLogic.gameState,
												gLogic.gameState);
										break;
									default:
										break;
									}
								}
							}
						} else if (gLogic.smsOpenState[0] == 0) {// 短信未开启时只提示
							gLogic.gameVibrator.player(100L);
							GActivity.showMessage("正版验证后可购买开启!");
						} else {
							gLogic.goToSms((byte) 19, gLogic.gameState,
									gLogic.gameState);
						}
					}
					return true;
				}
			}
		}
		return false;
	}

	private void drawFightTouchKey(Graphics g) {
		// The add-money and pause keys are always drawn; the box key is animated only while
		// smsOpenState[19] is 0.
		g.drawImage(fightKeyTouchImage[9][0], fightAddMoneyTouchArea[0],
				fightAddMoneyTouchArea[1], 20);
		g.drawImage(fightKeyTouchImage[10][0], fightPauseTouchArea[0],
				fightPauseTouchArea[1], 20);
		
		if(gLogic.smsOpenState[19]==0){
			drawFightInterfaceBoxKey(g, c, fightBoxKeyTouchArea[0]+fightBoxKeyTouchArea[2]/2, fightBoxKeyTouchArea[1]+fightBoxKeyTouchArea[3]/2);
		}
		// While held, the attack key pulses between scales 1.4 and 1.2 on alternate updates.
		if (AllControl
				.IsTouchHold(fightAttackTouchArea)) {
			g.drawImage(fightKeyTouchImage[8][1],
					fightAttackTouchArea[0] + fightAttackTouchArea[2] / 2,
					fightAttackTouchArea[1] + fightAttackTouchArea[3] / 2, 3,
					gLogic.counter % 2 == 0 ? 1.4f : 1.2f, 0.0f);
		} else {
			g.drawImage(fightKeyTouchImage[8][0], fightAttackTouchArea[0],
					fightAttackTouchArea[1], 20);

		}

		// 按主角当前动作选择技能按键分组
		currentWeaponSkillTouchIndex = 0;
		// The group follows the player's action: 1 is group 0, 0 is group 1, 43 is group 2, and
		// any other is group 3. The constructor leaves group 3 null, so those actions show no
		// skill keys.
		if (gLogic.role.player.actionName == 1) {
			currentWeaponSkillTouchIndex = 0;
		} else if (gLogic.role.player.actionName == 0) {
			currentWeaponSkillTouchIndex = 1;
		} else if (gLogic.role.player.actionName == 43) {
			currentWeaponSkillTouchIndex = 2;
		} else {
			currentWeaponSkillTouchIndex = 3;
		}
		drawFightTouchSkill(g);
		drawGameFightDirect(g);

	}
	
	private void drawFightTouchSkill(Graphics g) {
		// For each key, the images chosen show, in order of checks, whether it is the switch key,
		// the support key, locked, has uses left, is cooling down, or lacks rage.
		if (fightSkillTouchInfos[currentWeaponSkillTouchIndex] != null
				&& fightSkillTouchInfos[currentWeaponSkillTouchIndex].length > 0) {
			for (byte i = 0; i < fightSkillTouchInfos[currentWeaponSkillTouchIndex].length; i++) {
				tempTouchSkillName = (byte) fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][4];
				// 绘制技能点击
				canDrawKey = false;
				// 绘制切换武器按键
				if (tempTouchSkillName == 7) {
					// 根据当前是使用哪件武器就显示哪件武器
					if (gLogic.role.player.isUseingDao
							&& gLogic.role.player.weapon1 >= 0) {
						canDrawKey = true;
					} else if (!gLogic.role.player.isUseingDao
							&& gLogic.role.player.weapon2 >= 0) {
						canDrawKey = true;
					}
					if (canDrawKey) {
						g.drawImage(
								fightKeyTouchImage[tempTouchSkillName][0],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0]
										+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2]
										/ 2,
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
										+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3]
										/ 2, 3, 1.0f,
								((gLogic.counter % 24) + 1) * -15);// 旋转动画效果
					}
				} else if (tempTouchSkillName == 8) {
					if (gLogic.fightPlayerSkillNum[tempTouchSkillName] > 0) {
						// A glow shows on two updates out of every three, giving a blink.
						if (gLogic.counter % 3 < 2) {
							g.drawImage(
									fightKeyTouchImage[13][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2] / 2,
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3] / 2, 3);

						}
						g.drawImage(
								fightKeyTouchImage[12][1],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
								20);
					} else {
						// The dim icon is drawn, then the bright overlay clipped to a bottom band
						// sized by remaining cooldown: 40 of 100 on a 70-px key leaves a 28-px
						// band starting 42 px down.
						if (gLogic.role.player.currentSkillLoop[tempTouchSkillName] > 0) {
							g.drawImage(
									fightKeyTouchImage[12][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
									20);
							tempMaxCD = gLogic.geniusData
									.getSkillCDTime(tempTouchSkillName);
							// When the cooldown table gives 0 or less, the current value is used
							// as the maximum, so the ratio is 1 and there is no division by zero.
							if (tempMaxCD <= 0) {
								tempMaxCD = gLogic.role.player.currentSkillLoop[tempTouchSkillName];
							}
							tempDrawCD_H = gLogic.role.player.currentSkillLoop[tempTouchSkillName]
									* fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3]
									/ tempMaxCD;
							tempDrawCD_Y = fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
									+ (fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3] - tempDrawCD_H);
							if (tempDrawCD_H > 0) {
								g.setClip(
										fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
										tempDrawCD_Y,
										fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2],
										tempDrawCD_H);
							}
							g.drawImage(
									fightKeyTouchImage[11][1],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
									20);
							g.setClip(0, 0, 800, 480);
						} else {
							g.drawImage(
									fightKeyTouchImage[12][1],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
									20);
						}
					}

				} else if (gLogic.geniusData
						.getGeniusLeavel(tempTouchSkillName) <= 0) {// 未解锁的技能显示锁定图标
					g.drawImage(
							fightKeyTouchImage[11][0],
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
							20);

				} else if (gLogic.fightPlayerSkillNum[tempTouchSkillName] > 0) {
					// 有剩余次数时闪动提示
					if (gLogic.counter % 3 < 2) {
						// Skills 3, 4, 5 and 8 use glow image 0; the rest use glow image 1.
						if (tempTouchSkillName == 5
								|| tempTouchSkillName == 4
								|| tempTouchSkillName == 3
								|| tempTouchSkillName == 8) {
							g.drawImage(
									fightKeyTouchImage[13][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2] / 2,
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3] / 2, 3);
						} else {
							g.drawImage(
									fightKeyTouchImage[13][1],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2] / 2,
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
											+ fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3] / 2, 3);
						}
					}

					g.drawImage(
							fightKeyTouchImage[tempTouchSkillName][1],
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
							20);

				} else {
					// With no uses, a cooling skill gets the same band fill as the support key.
					if (gLogic.role.player.currentSkillLoop[tempTouchSkillName] > 0) {
						g.drawImage(fightKeyTouchImage[tempTouchSkillName][0],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
								20);

						tempMaxCD = gLogic.geniusData
								.getSkillCDTime(tempTouchSkillName);
						if (tempMaxCD <= 0) {
							tempMaxCD = gLogic.role.player.currentSkillLoop[tempTouchSkillName];
						}
						tempDrawCD_H = gLogic.role.player.currentSkillLoop[tempTouchSkillName]
								* fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3]
								/ tempMaxCD;

						tempDrawCD_Y = fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1]
								+ (fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][3] - tempDrawCD_H);

						if (tempDrawCD_H > 0) {
							g.setClip(
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									tempDrawCD_Y,
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][2],
									tempDrawCD_H);
						}
						g.drawImage(
								fightKeyTouchImage[11][1],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
								20);

						g.setClip(0, 0, 800, 480);
					} else {
						// 判断是否有足够的怒气
						if (gLogic.role.player.nonceDander < gLogic.geniusData
								.getSkillDander(tempTouchSkillName)) {
							g.drawImage(
									fightKeyTouchImage[tempTouchSkillName][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
									20);

						} else {
							g.drawImage(
									fightKeyTouchImage[tempTouchSkillName][1],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0],
									fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1],
									20);
						}
					}
				}
				// 显示技能剩余次数
				if (tempTouchSkillName != 7) {
					if (tempTouchSkillName == 5
							|| tempTouchSkillName == 4
							|| tempTouchSkillName == 3
							|| tempTouchSkillName == 8) {
						drawInterfaceNums(
								g,
								(byte) 1,
								gLogic.fightPlayerSkillNum[tempTouchSkillName] >= 99 ? 99
										: gLogic.fightPlayerSkillNum[tempTouchSkillName],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0] + 55,
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1] + 55, 3);
					} else {
						drawInterfaceNums(
								g,
								(byte) 2,
								gLogic.fightPlayerSkillNum[tempTouchSkillName] >= 99 ? 99
										: gLogic.fightPlayerSkillNum[tempTouchSkillName],
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][0] + 55,
								fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][1] + 55, 3);
					}
				}
			}
		}
	}


	private void drawGameFightDirect(Graphics g) {
		// The base is fixed; the knob follows the accepted pointer, or rests at the centre when no
		// steering touch is active.
		g.drawImage(gameDirectBottonImage[5], 95, 385, 3);
		if (isFightMoveDown()) {
			// 按下时方向键中心跟随触点
			if (isControlTouchMove) {
				drawGameFightDirectCenter(g, 95,
						385, Control.getTouchDownX(),
						Control.getTouchDownY());
			} else {
				drawGameFightDirectCenter(g, 95,
						385, Control2.getTouchDownX(),
						Control2.getTouchDownY());
			}
		} else {
			drawGameFightDirectCenter(g, 95,
					385, 95, 385);
		}
	}

	// 游戏方向按键绘图
	private void drawGameFightDirectCenter(Graphics g,
			int x1, int y1, int x, int y) {
		// Inside radius 42 the knob sits on the touch point; beyond it, it is pulled back onto the
		// circle. A touch at (145, 385) puts it at (137, 385), and one at (135, 345) gives cos and
		// sin of 45 degrees times 42, about 29 each, so (124, 356).
		int drawX = x;
		int drawY = y;
		int tempX;
		int tempY;
		if(Util.sqrt(Util.pow(x1 - x, 2) + Util.pow(y1 - y, 2)) >= 42) {
			// Straight vertical and horizontal cases are handled without getRad, so getRad is
			// never called with the two points equal.
			if(x1 == x) {
				tempX = 0;
				if(y > y1) {
					tempY = 42;
				} else {
					tempY = -42;
				}
			} else if(y1 == y) {
				tempY = 0;
				if(x > x1) {
					tempX = 42;
				} else {
					tempX = -42;
				}
			} else {
				tempRad = getRad(x1, y1, x, y);
				if(x > x1) {
					tempX = (int)Math.abs(Util.cos(tempRad) * 42);
				} else {
					tempX = -(int)Math.abs(Util.cos(tempRad) * 42);
				}
				if(y > y1) {
					tempY = (int)Math.abs(Util.sin(tempRad) * 42);
				} else {
					tempY = -(int)Math.abs(Util.sin(tempRad) * 42);
				}
			}
			drawX = x1 + tempX;
			drawY = y1 + tempY;
		}
		g.drawImage(gameDirectBottonImage[4], drawX, drawY, 3);
	}
	
	// 获取两点的弧度
	private double getRad(float px1, float py1, float px2, float py2) {  
		// 得到两点X的距离
		float x = px2 - px1;  
		// 得到两点Y的距离
		float y = py2 - py1;  
		// 算出斜边长 
		float xie = (float) Util.sqrt(Util.pow(x, 2) + 
				Util.pow(y, 2));
		// 得到这个角度的余旋值  
		float cosAngle = x / xie;  
		// 通过反余旋计算角度 
		float rad = (float) Util.acos(cosAngle);
		// acos of dx / distance gives an angle from 0 to pi that ignores the sign of dy, so
		// callers supply the vertical side themselves; each caller here passes two points that
		// differ.
		return rad;  
    }
	
	// ---------------------------------------------------- 特效 ----------------------------------------------------
	// 特效图片和模块侦集的创建
	protected void createEffectImage() {
		if(effectImages == null) {
			// 47 modules, 67 frame definitions and 23 images; effectAction uses frame ids 0 to 65.
			effectModules = Util.readerModules(47, "/fight/effect/0.mou");
			effectFrames = Util.readerFrames(67, "/fight/effect/0.frml", "/fight/effect/0.frm", (byte)1);
			effectImages = Util.createImages("/fight/effect", 23);
		}
		// 创建刷美女技能的特效图片
		if(showGirlFlowImages == null) {
			// Two hair images, indexed by the first column of allShowGirlFlowInfo.
			showGirlFlowImages = Util.createImages("/fight/showGirlFlow", 2);
		}
	}
	
	protected void initEffectInfo() {
		// 30 slots of 8 fields, with the layout described at the effect field.
		effect = new int[30][2 + 6];
	}
	
	// 获取攻击特效的个数
	protected int getAttackEffectNum() {
		tempEffectNum = 0;
		// Counts active effects of types 1 to 4 only.
		if(effect != null && effect.length > 0) {
			for(int i = 0; i < effect.length; i++) {
				if(effect[i][0] != 0 && effect[i][1] >= 1 && effect[i][1] <= 4) {
					tempEffectNum++;
				}
			}
		}
		return tempEffectNum;
	}
	
	// 创建一个特效行为
	protected void makeEffectAction(int type, int useID, int face, int x, int y, int yy) {
		// Takes the first free slot, plays sound 27 for type 0 and stores the depth from
		// getMoveAreaY. Frame -1 defers drawing until the first update; with all 30 slots busy the
		// effect is dropped.
		if(effect != null && effect.length > 0) {
			for(int i = 0; i < effect.length; i++) {
				if(effect[i][0] == 0) {
					effect[i][0] = 1;
					effect[i][1] = type;
					// 播放特效的音效
					if(effect[i][1] == 0) {
						gLogic.playSound((byte)27);
					}
					effect[i][2] = face;
					effect[i][3] = x;
					effect[i][4] = y;
					effect[i][5] = gLogic.role.getMoveAreaY(yy);
					effect[i][6] = -1;
					effect[i][7] = useID;
					return;
				}
			}
		}
	}
	
	// 特效行为的更新
	protected void effectActionUpdate(int i) {
		// Each call advances one slot's frame; the slot is freed once the last frame of its type's
		// row has shown.
		if(effect != null && i >= 0 && i < effect.length) {
			if(effect[i][0] == 0) {
				return;
			} else {
				if(effect[i][6] >= (effectAction[effect[i][1]].length - 1)) {
					effect[i][0] = 0;
				} else {
					effect[i][6]++;
				}
			}
		}
	}
	
	// 特效行为的绘制
	protected void drawEffectAction(Graphics g, Camera c, int i, int y) {
		// The effect is drawn only when Util.isCanDrawFight accepts its stored depth against the y
		// the caller passes, so the caller can layer it among actors. Face 0 draws unflipped.
		if(effect != null && i >= 0 && i < effect.length) {
			if(effect[i][0] == 1) {
				if(effect[i][6] >= 0) {
					if(Util.isCanDrawFight(effect[i][5], y)) {
					drawArraryFrame(g, c, effectImages, effectModules,
							effectFrames, effect[i][3], effect[i][4], effectAction[effect[i][1]][effect[i][6]], effect[i][2] == 0, false, false);
						// useID为3时，还要绘制刷美女头发飘动的效果
						if(effect[i][7] == 3) {
							// For useID 3 the hair rises 5 px per frame above the effect's screen
							// position.
							drawShowGirlFlowEffect(g, c, c.getX(effect[i][3]), c.getY(effect[i][4]) - effect[i][6] * 5);
						}
					}
				}
			}
		}
	}
	
	// 绘制刷美女头发飘动的技能效果,这里的x和y都是指的画面中的刷美女的身体的脚底下的中心点
	private void drawShowGirlFlowEffect(Graphics g, Camera c, int x, int y) {
		// Pieces are placed relative to a 100x150 box standing on the point; feet at (400, 300)
		// put piece 0 at (380, 180) and piece 1 at (420, 180).
		for(byte i = 0; i < allShowGirlFlowInfo.length; i++) {
			tempDrawX = x - ckGirlFlowW / 2 + allShowGirlFlowInfo[i][1];
			tempDrawY = y - ckGirlFlowH + allShowGirlFlowInfo[i][2];
			g.drawImage(showGirlFlowImages[allShowGirlFlowInfo[i][0]], tempDrawX, tempDrawY, 3, 1.0F, allShowGirlFlowInfo[i][3]);
		}
	}
	
	// 判断升级的特效
	protected void leaveUpEffectUpdate() {
		// 判断是否可以升级了
		if(gLogic.role.player != null && 
				gLogic.role.player.z == 0 &&
				gLogic.role.player.nonceLife > 0) {
			// Checked only while the player is on the ground and alive. One level is gained per
			// call with the excess experience carried over, so a large gain spreads over several
			// calls; at level 99 experience is held at the cap.
			if(gLogic.role.player.nonceExperience >= gLogic.role.player.experience) {
				if(gLogic.role.player.leavel >= 99) {
					gLogic.role.player.leavel = 99;
					// 经验显示刚刚好好，不能溢出
					gLogic.role.player.nonceExperience = gLogic.role.player.experience;
				} else {
					// Stats are refreshed before life and rage are refilled, so the refill uses
					// the new maximums.
					gLogic.role.player.leavel += 1;
					gLogic.role.player.nonceExperience -= gLogic.role.player.experience;
					// 升级以后要更新玩家的属性
					gLogic.role.upDataPlayerInfo();
					// 升级以后要恢复玩家的血气
					gLogic.role.player.nonceLife = gLogic.role.player.life;
					gLogic.role.player.nonceDander = gLogic.role.player.dander;
					// 放升级气功特效
					makeEffectAction(5, 1, 0, gLogic.role.player.x, gLogic.role.player.ct, 
							gLogic.role.player.y - 20 - 1);
					// 屏幕震动
					gLogic.gCanvas.c.setCameraJarring(20);
					// 升级的音效
					gLogic.playSound((byte)17);
				}
				// playerInfo[0] is kept equal to the player's level.
				gLogic.playerInfo[0] = gLogic.role.player.leavel;
			}
		}
	}
	
	protected void initFightTiShiInfo() {
		// 20 tip slots, with a parallel array for their text.
		fightTiShiInfo = new int[20][6];
		fightTiShiStr = new String[fightTiShiInfo.length];
	}
	
	// 制造
	protected void makeFightTiShiInfo(String str, int type, int x, int y, int yy) {
		// Claims the first free slot; step -1 means the first update brings it to 0. With all
		// slots in use the tip is dropped.
		if(fightTiShiInfo != null) {
			for(int i = 0; i < fightTiShiInfo.length; i++) {
				if(fightTiShiInfo[i][0] == 0) {
					fightTiShiInfo[i][0] = 1;
					fightTiShiStr[i] = str;
					fightTiShiInfo[i][1] = type;
					fightTiShiInfo[i][2] = x;
					fightTiShiInfo[i][3] = y;
					fightTiShiInfo[i][4] = yy;
					fightTiShiInfo[i][5] = -1;
					return;
				}
			}
		}
	}
	
	// 更新
	protected void fightTiShiInfoUpdate(int i) {
		// Steps run from -1 to 10; from step 2 on the tip rises 2 px per update, 18 px in all, and
		// the update after step 10 frees it.
		if(fightTiShiInfo != null && i >= 0 && i < fightTiShiInfo.length) {
			if(fightTiShiInfo[i][0] != 0) {
				// 帧间隔
				if(fightTiShiInfo[i][5] < 10) {
					fightTiShiInfo[i][5] += 1;
					if(fightTiShiInfo[i][5] >= 2) {
						fightTiShiInfo[i][3] -= 2;
					}
				} else {
					fightTiShiInfo[i][0] = 0;
				}
			}
		}
	}
	
	// 绘制
	protected void drawFightTiShiInfo(Graphics g, int i, int y) {
		if(fightTiShiInfo != null && i >= 0 && i < fightTiShiInfo.length) {
			if(fightTiShiInfo[i][0] == 1) {
				// The font shrinks as the tip rises: 26 before step 2, then 25 at step 2 down to
				// 17 at step 10; the font resets to 20 after each tip.
				if(Util.isCanDrawFight(fightTiShiInfo[i][4], y)) {
					if(fightTiShiInfo[i][5] >= 2) {
						tempFightTiShiFontHeight = 26 - (fightTiShiInfo[i][5] - 2) - 1;
					} else {
						tempFightTiShiFontHeight = 26;
					}
					if(tempFightTiShiFontHeight > 0) {
						g.setFontSize(tempFightTiShiFontHeight);
						drawString(g, fightTiShiStr[i], 
								c.getX(fightTiShiInfo[i][2]), c.getY(fightTiShiInfo[i][3]), 3, 
								0, 0XFFFFFF, 100, true);
					}
					g.setFontSize(20);
				}
			}
		}
	}
	
	// ---------------------------------------------------- boss血条 ----------------------------------------------------
	protected byte getBossLifeHeadId(short name) {
		// During script event 0 the enemy named 64 uses head 5; otherwise the first row of
		// bossLifeHeadImageInfo holding the name gives the head, or -1 when none does.
		if(gLogic.gameState == GAME_SCRIPT){
			if(gLogic.script.eventNum == 0){
				if(name == 64){
					return 5;
				}
			}
		}
		
		for(byte i = 0; i < bossLifeHeadImageInfo.length; i++) {
			if(bossLifeHeadImageInfo[i] != null && bossLifeHeadImageInfo[i].length > 0) {
				for(byte j = 0; j < bossLifeHeadImageInfo[i].length; j++) {
					if(name == bossLifeHeadImageInfo[i][j]) {
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	// 创建boss血条图片
	private void createBossLifeImage() {
		// 13 head images, one per row of bossLifeHeadImageInfo.
		if(bossLifeBackImage == null) {
			bossLifeBackImage = Util.createImage("/fight/bossLife/back.png");
		}
		if(bossLifeHeadImage == null) {
			bossLifeHeadImage = Util.createImages("/fight/bossLife/head", 13);
		}
	}
	
	// 销毁bossLife的图片
	private void cleanBossLifeImage() {
		// Frees the bar and heads so createBossLifeImage can load them again.
		if(bossLifeBackImage != null) {
			bossLifeBackImage.recycle();
			bossLifeBackImage = null;
		}
		if(bossLifeHeadImage != null) {
			for(byte i = 0; i < bossLifeHeadImage.length; i++) {
				bossLifeHeadImage[i].recycle();
				bossLifeHeadImage[i] = null;
			}
			bossLifeHeadImage = null;
		}
	}
	
	// ---------------------------------------------------- 战斗连击数 ----------------------------------------------------
	// 连击数图片
	private void createHitImage() {
		// Five images: 0 and 1 are digit strips, 2 and 3 their labels, and 4 the backing.
		if(hitImage == null) {
			hitImage = Util.createImages("/fight/hit", 5);
		}
	}
	
	// 清除连击数图片
	private void cleanHitImage() {
		if(hitImage != null) {
			for(byte i = 0; i < hitImage.length; i++) {
				if(hitImage[i] != null) {
					hitImage[i].recycle();
					hitImage[i] = null;
				}
			}
			hitImage = null;
		}
	}
	
	// 绘制连击数
	protected void drawHitNums(Graphics g, byte imgID, int num) {
		g.drawImage(hitImage[4], 800, 110, 24);
		
		// Each strip holds ten digits side by side, so one glyph is a tenth of its width.
		int wordWidth = hitImage[imgID].getWidth() / 10;
		int wordHeight = hitImage[imgID].getHeight() ;
		// 数字字符间隔
		int jianGe = 1;
		String nums = String.valueOf(num);
		int hitWidth = hitImage[imgID + 2].getWidth();
		g.drawImage(hitImage[imgID + 2], 730, 110, 3);
		// The digits end just left of the label centred at 730. With 20-px glyphs, the number 12
		// and a 60-px label: 730 - (40 + 1) - 30 - 2 = 657.
		int tempX = 730 - (nums.length() * wordWidth + (nums.length() - 1) * jianGe)
		- hitWidth / 2 - 2;
		int tempY = 110 - wordHeight / 2;
		for(byte i = 0; i < nums.length(); i++) {
			drawHitOneNum(g, Integer.valueOf(String.valueOf(nums.charAt(i))), imgID, 
					tempX + (wordWidth + jianGe) * i, tempY, wordWidth, wordHeight);
		}
	}
	
	// 绘制一个连击数的单个数字
	private void drawHitOneNum(Graphics g, int num, byte imgID, int x, int y, int width, int height) {
		// The clip shows a one-glyph window, and the strip is shifted left by num glyph widths so
		// that digit lands in the window.
		g.setClip(x, y, width, height);
		g.drawImage(hitImage[imgID], x - num * width, y, 20);
		g.setClip(0, 0, 800, 480);
	}
	
	protected void initHiting() {
		// Clears the combo counter, its idle timer and its display state.
		hitNum = 0;
		hitPauseLoop = 0;
		hitState = 0;
	}
	
	protected void addHiting() {
		// Every hit resets the idle timer, so the combo stays up while hits keep coming.
		hitNum++;
		hitPauseLoop = 0;
		hitState = 0;
	}
	
	protected void hittingUpdate() {
		// Advances only while enemies update: states 0 and 1 each last one update, then after 50
		// idle updates the combo resets.
		if(hitNum > 0) {
			if(gLogic.role.enemyCanUpdate) {
				switch(hitState) {
				case 0:
					hitState = 1;
					break;
				case 1:
					hitState = 2;
					break;
				case 2:
					if(hitPauseLoop < 50) {
						hitPauseLoop++;
					} else {
						initHiting();
					}
					break;
				}
			}
		}
	}
	
	protected void drawHitting(Graphics g) {
		// A combo shows from 2 hits; state 1 uses digit strip 0 for one update, then strip 1.
		if(hitNum > 1) {
			if(hitState == 1) {
				drawHitNums(g, (byte)0, hitNum);
			} else {
				drawHitNums(g, (byte)1, hitNum);
			}
		}
	}
	
	// ---------------------------------------------------- 战斗伤害 ----------------------------------------------------
	// 创建伤害数字图片
	private void createDamageImage() {
		if(damageImage == null) {
			// Ten images: pairs of digit strips and prefix images, indexed by drawDamage.
			damageImage = Util.createImages("/fight/damage/damageNum", 10);
		}
	}
	
	// 清除伤害数字图片
	private void cleanDamageImage() {
		if(damageImage != null) {
			for(byte i = 0; i < damageImage.length; i++) {
				if(damageImage[i] != null) {
					damageImage[i].recycle();
					damageImage[i] = null;
				}
			}
			damageImage = null;
		}
	}
	
	// 绘制伤害数字
	// 起始绘制点x为数字的中心点
	protected void drawDamageNums(Graphics g, byte numImageID, byte doubleImageID, int num, int x, int y) {
		// Digits are centred on x; "345" with 15-px glyphs is 3 * 15 + 2 = 47 wide, starting at x
		// - 23. A prefix image is drawn just left of the digits when its id is 0 or more, and the
		// number must not be negative, since each character is parsed as a digit.
		int numWidth = damageImage[numImageID].getWidth() / 10;
		int numHeight = damageImage[numImageID].getHeight() ;
		// 数字字符间隔
		int jianGe = 1;
		String nums = String.valueOf(num);
		int tempX = x - (nums.length() * numWidth + (nums.length() - 1) * jianGe) / 2;
		int tempY = y - numHeight / 2;
		if(doubleImageID >= 0) {
			g.drawImage(damageImage[doubleImageID], tempX - jianGe, y, 10);
		}
		for(byte i = 0; i < nums.length(); i++) {
			drawDamageOneNum(g, Integer.valueOf(String.valueOf(nums.charAt(i))), numImageID, 
					tempX + (numWidth + jianGe) * i, tempY, numWidth, numHeight);
		}
	}
	
	// 绘制一个伤害数字的单个数字
	private void drawDamageOneNum(Graphics g, int num, byte type, int x, int y, int width, int height) {
		// Copies the glyph at source x num * width from the strip straight to (x, y).
		g.drawImage(damageImage[type], num * width, 
				0, width, height, 0, x, y, 20);
	}
	
	// ------------------------ 播放伤害 ----------------------
	protected void initDamageInfo() {
		// 20 slots with the layout described at the damage field.
		damage = new int[20][7];
	}
	
	/**
	 * Takes the first free slot, starting at step -1; when all 20 are busy the number is dropped.
	 */
	protected void makeDamage(int type, int num, int x, int y, int yy) {
		if(damage != null) {
			for(int i = 0; i < damage.length; i++) {
				if(damage[i][0] == 0) {
					damage[i][0] = 1;
					damage[i][1] = type;
					damage[i][2] = num;
					damage[i][3] = x;
					damage[i][4] = y;
					damage[i][5] = yy;
					damage[i][6] = -1;
					return;
				}
			}
		}
	}
	
	protected void damageUpdate(int i) {
		if(damage != null && i >= 0 && i < damage.length) {
			if(damage[i][0] != 0) {
				// Steps run from -1 to 10; from step 5 the number rises 15 px per update, 90 px in
				// all, then it is freed.
				if(damage[i][6] < 10) {
					damage[i][6]++;
					if(damage[i][6] >= 5) {
						damage[i][4] -= 15;
					}
				} else {
					damage[i][0] = 0;
				}
			}
		}
	}
	
	protected void drawDamage(Graphics g, int i, int y) {
		if(damage != null && i >= 0 && i < damage.length) {
			if(damage[i][0] == 1) {
				if(Util.isCanDrawFight(damage[i][5], y)) {
					// Type 1 uses images 2 and 4, type 2 images 6 and 8, and type 0 image 0 with
					// no prefix; from step 4 each switches to the next image id. Other types fall
					// back to id 0 for both.
					byte numImageID = 0;
					byte doubleImageID = 0;
					if(damage[i][1] == 1) {
						if(damage[i][6] >= 4) {
							numImageID = 3;
							doubleImageID = 5;
						} else {
							numImageID = 2;
							doubleImageID = 4;
						}
					}
					else if(damage[i][1] == 2) {
						if(damage[i][6] >= 4) {
							numImageID = 7;
							doubleImageID = 9;
						} else {
							numImageID = 6;
							doubleImageID = 8;
						}
					}
					else if(damage[i][1] == 0){
						doubleImageID = -1;
						if(damage[i][6] >= 4) {
							numImageID = 1;
						} else {
							numImageID = 0;
						}
					}
					// The number fades from step 5: 100 - (step - 5) * 100 / 6 gives 100, 50 at
					// step 8, and 17 at step 10.
					int tempAlpha = 100;
					if(damage[i][6] >= 5) {
						tempAlpha = 100 - (damage[i][6] - 5) * 100 / 6;
						if(tempAlpha < 0) {
							tempAlpha = 0;
						} else if(tempAlpha > 100) {
							tempAlpha = 100;
						}
					}
					g.setAlpha(tempAlpha * 255 / 100);
					drawDamageNums(g, numImageID, doubleImageID, 
							damage[i][2],
							c.getX(damage[i][3]),
							c.getY(damage[i][4]));
					g.setAlpha(255);
				}
			}
		}
	}
	
	// 根据模式、章节、任务、房间和boss索引查找对应的对话索引,找不到返回-1
	protected short getEnemyBossDialog(byte mode, int sectionInfoIndex, int missionInfoIndex, int roomInfoIndex,
			int fushBossIndex, boolean isTeach) {
		// The first matching row wins, and its teaching flag must equal isTeach; for (3, 0, 1, 3,
		// 0, true) this is row 0, giving dialog 0. No match returns -1.
		short index = -1;
		for(short i = 0; i < dialogInfo.length; i++) {
			if(mode == dialogInfo[i][0] && sectionInfoIndex == dialogInfo[i][1]
					&& missionInfoIndex == dialogInfo[i][2] && roomInfoIndex == dialogInfo[i][3]
					&& fushBossIndex == dialogInfo[i][4]) {
				if(isTeach) {
					if(dialogInfo[i][5] == 1) {
						index = dialogInfo[i][6];
						return index;
					}
				} else if(dialogInfo[i][5] == 0) {
					index = dialogInfo[i][6];
					return index;
				}
			}
		}
		return index;
	}
	
	// 设置开始或死亡对话,并清除对应敌人的对话标记
	protected void setStartDeadDialog(byte mode, short index, short dialogEnemyIndex) {
		// Ignored while a dialog is already showing. Mode 2 clears the enemy's start-dialog flag
		// and mode 3 its death-dialog flag, so each dialog plays once; the mode also becomes
		// dialogMode.
		if(!isDialog) {
			currentDialogEnemyIndex = dialogEnemyIndex;
			switch(mode) {
			case 2:
				if(currentDialogEnemyIndex >= 0 && gLogic.role.enemyContainer[currentDialogEnemyIndex] != null) {
					gLogic.role.enemyContainer[currentDialogEnemyIndex].isHaveStartDialog = false;
				}
				break;
			case 3:
				if(currentDialogEnemyIndex >= 0 && gLogic.role.enemyContainer[currentDialogEnemyIndex] != null) {
					gLogic.role.enemyContainer[currentDialogEnemyIndex].isHaveDeadDialog = false;
				}
				break;
			default:
				break;
			}
			initAllDialog(mode, startDeadDialog[index]);
		}
	}
	
	// 创建对话框头像图片
	protected void createDialigHeadImage() {
		if(dialogHeadImage == null) {
			// Twelve heads, one per row of dialogHeadImageInfo.
			dialogHeadImage = Util.createImages("/dialogHead", 12);
		}
	}
	
	// 创建对话框图片
	protected void createDialogImage() {
		if(dialogBackImage == null) {
			dialogBackImage = Util.createImages("/dialogBack", 2);
		}
	}
	
	// 绘制对话背景图片
	protected void drawDialogBack(Graphics g, int x, int y, int w) {
		// 63-px end caps with 44-px middle tiles clipped to the 152-px box height; an 800-wide box
		// has a 674-px middle and draws 674 / 44 + 1 = 16 tiles.
		g.setClip(x + 63, y, w - 63 * 2, 152);
		for(short i = 0; i < (w - 63 * 2) / 44 + 1; i++) {
			g.drawImage(dialogBackImage[1], x + 63 + i * 44,
					y + 13, 20);
		}
		g.setClip(0, 0, 800, 480);
		g.drawImage(dialogBackImage[0], x, y, 20);
		g.drawImage(dialogBackImage[0], 2, x + w, y, 24);
	}
	
	// 游戏对话中所要对应人物对应的头像信息
	protected byte getDialogHeadId(short name) {
		// During script event 0 the name 64 uses head 10; otherwise the first row of
		// dialogHeadImageInfo containing the name is used, or -1.
		if(gLogic.gameState == GAME_SCRIPT){
			if(gLogic.script.eventNum == 0){
				if(name == 64){
					return 10;
				}
			}
		}
	
		for(byte i = 0; i < dialogHeadImageInfo.length; i++) {
			if(dialogHeadImageInfo[i] != null && dialogHeadImageInfo[i].length > 0) {
				for(byte j = 0; j < dialogHeadImageInfo[i].length; j++) {
					if(name == dialogHeadImageInfo[i][j]) {
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	// 绘制提示文字框按键图标
	private void drawCueBotton(Graphics g, byte wordBotton, int x, int y,
			int anchor) {
		g.drawImage(cueBottonImage[wordBotton], x, y, anchor);
	}
	
	// 绘制字符提示字符框
	// bottonL 对应左边的按钮图标
	// bottonR 对应右边的按钮图表
	protected void drawCueString(Graphics g, String str, byte bottonL, byte bottonR, boolean haveMoney) {
		// The box is sized for the wrapped text plus 84 px for buttons when either is shown, plus
		// 10 px, with a minimum of 170 and its bottom fixed at 380. One 28-px line with buttons
		// needs 122, raised to 170, so the top is 210.
		tempFontSize = g.getFontSize();
		g.setFontSize(24);
		int tempDrawStrX;
		int tempDrawStrW;
		if(haveMoney) {
			tempDrawStrX = 5;
			tempDrawStrW = 800 - tempDrawStrX - 5;
		} else {
			tempDrawStrX = 5;
			tempDrawStrW = 800 - tempDrawStrX - 5;
		}
		tempStrInfo = getDrawMessH(g, str, tempDrawStrW);
		// 要绘制的字符高度
		int tempDrawStrH = tempStrInfo[0] * g.getFontHeight() + (tempStrInfo[0] - 1) * 2;
		int drawCueBottomH = 0;
		if(bottonL >= 0 || bottonR >= 0) {
			drawCueBottomH = 84;
		}
		int fillCueKungH = tempDrawStrH + drawCueBottomH + 10;
		// 兼容最小高度
		if(fillCueKungH < 170) {
			fillCueKungH = 170;
		}
		// 用来绘制字符的高度
		tempDrawStrH = fillCueKungH - (drawCueBottomH + 10);
		// 填充区域的y
		int fillCueKungY = 380 - fillCueKungH;
		// 填充背景
		drawArgb(g, 0, 55, 0, fillCueKungY, 800, fillCueKungH);
		// Only a single-line message is centred horizontally.
		if(tempStrInfo[0] == 1){
			tempDrawStrX = 5 + ((tempDrawStrW - getDrawMessW(g, str)) / 2);
		}
		int tempDrawStrY = fillCueKungY + 5 + (tempDrawStrH - (tempStrInfo[0] * 
				g.getFontHeight() + (tempStrInfo[0] - 1) * 2)) / 2;
		drawMess(g, str, tempDrawStrX, tempDrawStrY, tempDrawStrW, 0, 0XFFFFFF, 100);
		// A button index below 0 hides that button; the buttons land at y 380 - 10 - 74 = 296,
		// matching the fixed cue touch rectangles.
		if(bottonL >= 0) {
			drawCueBotton(g, bottonL,
					30, fillCueKungY + fillCueKungH - 10
					- 74, 20);
		}
		if(bottonR >= 0) {
			drawCueBotton(g, bottonR,
					696, fillCueKungY + fillCueKungH - 10
					- 74, 20);
		}
		g.setFontSize(tempFontSize);
	}

	protected void setJianBian(byte temp) {
		// The first value is loaded at once, so drawJianBian shows the fade before the first
		// update.
		isJianBian = true;
		jianBianActionId = temp;
		jianBianFrame = 0;
		jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
	}

	protected void jianBianScreenUpdate() {
		if (isJianBian) {
			// One table value per update: six updates run through the table and the seventh ends
			// the fade.
			if (jianBianFrame < jianBianBaiAction[jianBianActionId].length) {
				jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
				jianBianFrame++;
			} else {
				isJianBian = false;
				jianBianFrame = 0;
				jianBianFrameIndex = 0;
			}
		}
	}

	protected void drawJianBian(Graphics g) {
		// Draws nothing unless a fade is running.
		if (isJianBian) {
			drawJianBaiScreen(g, jianBianActionId, jianBianFrameIndex);
		}
	}

	protected void drawJianBaiScreen(Graphics g, byte nState, int nBaiFrame) {
		tempNoteColor = g.getColor();
		// Rows 0 and 1 fade with white, rows 2 and 3 with black; a value of 0 skips the fill, and
		// 60 draws at alpha 153.
		tempImgId = 0;
		if (nState >= 2)
			tempImgId = 1;
		if (nBaiFrame > 0) {
			// Alpha混合参数
			if (tempImgId == 0) {
				g.setColor(0XFFFFFF);
			} else if (tempImgId == 1) {
				g.setColor(0);
			}
			g.setAlpha(nBaiFrame * 255 / 100);
			g.fillRect(0, 0, 800, 480);
		}
		g.setColor(tempNoteColor);
	}

	protected void drawArgb(Graphics g, int color, int alpha, int x, int y,
			int w, int h) {
		// Alpha is a percentage clamped to 0 to 100, so 70 becomes 178; the previous colour is
		// restored afterwards.
		if (alpha < 0) {
			alpha = 0;
		} else if (alpha > 100) {
			alpha = 100;
		}
		tempColor = g.getColor();
		g.setColor(color);
		g.setAlpha(alpha * 255 / 100);
		g.fillRect(x, y, w, h);
		g.setColor(tempColor);
	}

	protected void drawString(Graphics g, String temp, int x, int y, int drawAlign,
			int oColor, int mColor, int argb, boolean isBian) {
		// With isBian the outline colour is drawn at nine offsets around the point; without it, a
		// single shadow sits 1 px lower. The main colour is drawn last on top.
		if (argb < 0) {
			argb = 0;
		} else if (argb > 100) {
			argb = 100;
		}
		tempColor = g.getColor();
		g.setColor(oColor);
		g.setAlpha(argb * 255 / 100);
		if (isBian == true) {
			for (byte i = -1; i <= 1; i += 1) {
				for (byte j = -1; j <= 1; j += 1) {
					g.drawString(temp, x + i, y + j, drawAlign);
				}
			}
		} else {
			g.drawString(temp, x, y + 1, drawAlign);
		}
		g.setColor(mColor);
		g.setAlpha(argb * 255 / 100);
		g.drawString(temp, x, y, drawAlign);
		g.setColor(tempColor);
	}

	protected int[] getDrawMessH(Graphics g, String temp, int drawW) {
		// Uses the same wrapping rules as drawMess so line counts agree: '#' and '&' are skipped
		// as colour marks, '\n' and '|' force a break, and a character that would overflow starts
		// a new line. At width 100 with 24-px characters, four fit and the fifth wraps. An empty
		// string gives {1, 0}.
		tempStrW = 0;
		tempH0 = 0;
		tempPaintX = 0;
		tempLength = 0;
		tempSB = null;
		tempSB = new StringBuffer(temp);
		for (int idx = 0; idx < tempSB.length(); idx++) {
			tempChar = tempSB.charAt(idx);
			if (tempChar == '#' || tempChar == '&') {
				continue;
			} else if (tempChar == '\n' || tempChar == '|') {
				tempH0++;
				tempPaintX = 0;
				continue;
			} else {
				tempCharW = g.charWidth(tempChar) + tempStrW;
				if (tempPaintX + tempCharW > drawW) {
					tempH0++;
					tempPaintX = 0;
				}
				tempLength++;
				tempPaintX += tempCharW;
			}
		}
		return new int[] { tempH0 + 1, tempLength };
	}

	protected int getDrawMessW(Graphics g, String temp) {
		// Width of the whole string on one line, ignoring colour marks and line breaks; callers
		// use it only after getDrawMessH reports a single line.
		tempStrW = 0;
		tempPaintX = 0;
		tempSB = null;
		tempSB = new StringBuffer(temp);
		for (int idx = 0; idx < tempSB.length(); idx++) {
			tempChar = tempSB.charAt(idx);
			if (tempChar == '#' || tempChar == '&') {
				continue;
			} else if (tempChar == '\n' || tempChar == '|') {
				continue;
			} else {
				int tempCharW = g.charWidth(tempChar) + tempStrW;
				tempPaintX += tempCharW;
			}
		}
		return tempPaintX;
	}

	/**
	 * 画出字符
	 * 
	 * @param g
	 * @param temp
	 *            字符串
	 * @param x
	 *            开始X
	 * @param y
	 *            开始Y
	 * @param drawW
	 *            宽度
	 * @param strColor
	 *            阴影颜色
	 * @param borderColor
	 *            文字颜色
	 * @param argb
	 *            透明度百分比
	 * @return 总共画了多少行
	 */
	protected int drawMess(Graphics g, String temp, int x, int y, int drawW,
			int strColor, int borderColor, int argb) {
		// Lines are the font height plus 2 apart. '&' switches to red and '#' back to borderColor.
		// Each character gets a 1-px shadow in strColor below it, then is drawn in the current
		// colour.
		if (argb < 0) {
			argb = 0;
		} else if (argb > 100) {
			argb = 100;
		}
		tempColor = g.getColor();
		tempStrW = 0;
		tempStrH = g.getFontHeight() + 2;
		tempPaintX = x;
		tempPaintY = y;
		tempH0 = 0;
		tempSB = null;
		tempSB = new StringBuffer(temp);
		g.setColor(borderColor);
		for (int idx = 0; idx < tempSB.length(); idx++) {
			tempChar = tempSB.charAt(idx);
			if (tempChar == '#') {
				g.setColor(borderColor);
				continue;
			} else if (tempChar == '&') {
				g.setColor(0XFF0000);
				continue;
			} else if (tempChar == '\n' || tempChar == '|') {
				tempH0++;
				tempPaintX = x;
				continue;
			} else {
				tempCharW = g.charWidth(tempChar) + tempStrW;
				// Wraps against x + drawW, the same limit getDrawMessH tests relative to 0.
				if (tempPaintX + tempCharW > x + drawW) {
					tempH0++;
					tempPaintX = x;
				}
				tempPaintY = tempStrH * tempH0 + y;
				tempColor2 = g.getColor();
				g.setColor(strColor);
				g.setAlpha(argb * 255 / 100);
				g.drawChar(tempChar, tempPaintX, tempPaintY + 1, 20);
				g.setColor(tempColor2);
				g.setAlpha(argb * 255 / 100);
				g.drawChar(tempChar, tempPaintX, tempPaintY, 20);
				tempPaintX += tempCharW;
			}
		}
		g.setColor(tempColor);
		return tempH0 + 1;
	}

	// 初始化所有的对话
	protected void initAllDialog(byte mode, String[][] dialog) {
		// Starts the conversation at entry 0 and prepares its first line.
		this.dialogMode = mode;
		this.dialogIndedx = 0;
		this.currentAllDialog = dialog;
		initDialogStr();
	}
	
	protected void clearDialogInfo() {
		// Drops the text and the conversation and hides the dialog.
		currentDialogStr = null;
		currentAllDialog = null;
		isDialog = false;
	}
	
	private short getDialogRoleName(String str) {
		// Speaker codes are numbers, parsed with Short.parseShort, which throws
		// NumberFormatException on anything else. 1000 is replaced by the player's name, and null
		// gives -1.
		short name = -1;
		if (str != null) {
			name = Short.parseShort(str);
			if (name == 1000)
				name = gLogic.role.player.name;
		}
		return name;
	}
	
	private void initDialogStr() {
		// A code of 0 or more prefixes the role's name and a colon; -1 shows the text alone.
		short nameType = getDialogRoleName(this.currentAllDialog[dialogIndedx][0]);
		if (nameType >= 0)
			initDialog(gLogic.roleData.getRoleStrName(nameType) + "："
					+ this.currentAllDialog[dialogIndedx][1]);
		else
			initDialog(this.currentAllDialog[dialogIndedx][1]);
	}
	
	private void initDialog(String temp) {
		// Resets the reveal and paging so the new text starts from its first character.
		this.currentDialogStr = temp;
		messageSpeed[0] = 0;
		messageSpeed[1] = 0;
		dialog_index_before = 0;
		dialog_index_after = 0;
		dialogState = 0;
		isDialog = true;
	}
	
	// 与用户交互处理
	protected void modeDialogKeyAction() {
		// After handling input in mode 3, the teaching flag is set only while the dialog is still
		// showing.
		switch (dialogMode) {
		case 0:
			dialogKeyAction();
			break;
		case 1:
			gLogic.script.keyAction();
			break;
		case 2:
			dialogKeyAction();
			break;
		case 3:
			dialogKeyAction();
			if (isDialog)
				gLogic.teach.teachMissionBossDeadDialog = true;
			break;
		}
	}
	
	protected void dialogKeyAction() {
		// On key code 262176 or a touch: in state 0 the rest of the page is revealed at once, in
		// state 1 the next page starts, and in state 2 the line closes and the next entry loads;
		// after the last entry everything is cleared.
		if (isDialog
				&& (Control.IsKeyDown(262176) || Control
						.IsTouchDown()) && isDialog) {
			if (dialogState == 0) {
				messageSpeed[0] = 2;
			} else if (dialogState == 1) {
				dialog_index_before = dialog_index_after;
				messageSpeed[0] = 0;
				messageSpeed[1] = 0;
				dialogState = 0;
			} else if (dialogState == 2) {
				isDialog = false;
				dialog_index_before = 0;
				dialog_index_after = 0;
				messageSpeed[0] = 0;
				messageSpeed[1] = 0;
			}
			if (!isDialog && dialogIndedx < currentAllDialog.length - 1) {
				dialogIndedx++;
				initDialogStr();
			} else if (!isDialog
					&& dialogIndedx == currentAllDialog.length - 1) {
				this.currentDialogStr = null;
				this.currentAllDialog = null;
				isDialog = false;
			}
		}
	}
	
	// 对话处理
	private void drawDialog(Graphics g) {
		// A null string just closes the dialog. The returned index tells the next page where to
		// start.
		if (isDialog) {
			if (this.currentDialogStr == null) {
				isDialog = false;
			} else {
				drawDialogCueHead(g);
				drawDialogCueFrame(g);
				g.setFontSize(24);
				// 对话内容
				dialog_index_after = drawDialogStr(g, this.currentDialogStr, dialog_index_before, 40, 368, 720,
						0XFFFFFF, 0XFF0000, 0X000000);
				g.setFontSize(20);
			}
		}
	}	
	
	private void drawDialogCueHead(Graphics g) {
		// Even-numbered entries put the head on the left and odd ones mirror it on the right.
		short nameType = getDialogRoleName(this.currentAllDialog[dialogIndedx][0]);
		if (nameType >= 0) {
			tempHeadImageIndex = getDialogHeadId(nameType);
			if (dialogIndedx % 2 == 0)
				tempHeadLeft = true;
			else 
				tempHeadLeft = false;
			if (tempHeadImageIndex >= 0)
				if (tempHeadLeft)
					g.drawImage(dialogHeadImage[tempHeadImageIndex], 0, 342, 36);
				else
					g.drawImage(dialogHeadImage[tempHeadImageIndex], 2, 800, 342, 40);
		}
	}

	private void drawDialogCueFrame(Graphics g) {
		// The dialog box spans the full width at y 328.
		drawDialogBack(g, 0, 328, 800);
	}
	
    /**
     * Draws up to two lines of the page starting at index, revealing them gradually, and returns
     * where the following page begins, or 0 when it all fits. It then advances the reveal and sets
     * dialogState for dialogKeyAction.
     */
    private int drawDialogStr(Graphics g, String temp, int index, int x, int y, int messageWidth,
    		int normalColor, int specialColor, int shadowColor) {
        if (isDialog) {
            tempColor = g.getColor();
            StringBuffer sb = new StringBuffer(temp);
            char tempS, tempS1, tempS2;
            int w0 = 0, h0 = 0, tempWidth = 0;
            int endIndex = 0;
            g.setColor(normalColor);
            // Scanning back to the nearest colour mark means a page that starts mid-highlight
            // keeps its colour.
            if (index != 0) {
            	for (int j = index; j > 0; j--) {
            		tempS1 = sb.charAt(j);
            		if (tempS1 == '#'){
            			g.setColor(normalColor);
            			break;
            		}
            		if (tempS1 == '&') {
            			g.setColor(specialColor);
            			break;
            		}
            	}
            }
            for (int i = index; i < sb.length(); i++) {
                tempS = sb.charAt(i);
                if (tempS == '#') {
                	g.setColor(normalColor);
                	continue;
                } else if (tempS == '&') {
                	g.setColor(specialColor);
                	continue;
                } else if (tempS == '|') {
                    w0 = 0;
                    h0++;
                    // The second line break ends the page, and endIndex records where the next
                    // page begins.
                    if (h0 >= 2) {
                        endIndex = i + 1;
                        break;
                    }
                    continue;
                } else {
                	int tempColor1 = g.getColor();
                    if (messageSpeed[0] == 0) {
                        g.setClip(x, y, messageSpeed[1], g.getFontHeight() + 4);
                        g.setColor(shadowColor);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y + 1, 20);
                        g.setColor(tempColor1);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y, 20);
                    } else if (messageSpeed[0] == 1) {
                    	g.setColor(shadowColor);
                    	g.setClip(x, y + 1, messageWidth, g.getFontHeight() + 4);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y + 1, 20);
                        g.setClip(x, (g.getFontHeight() + 4) * h0 + y + 1,
                        		messageSpeed[1], g.getFontHeight() + 4);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y + 1, 20);
                        g.setColor(tempColor1);
                        g.setClip(x, y, messageWidth, g.getFontHeight() + 4);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y, 20);
                        g.setClip(x, (g.getFontHeight() + 4) * h0 + y,
                        		messageSpeed[1], g.getFontHeight() + 4);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y, 20);
                    } else {
                    	g.setColor(shadowColor);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y + 1, 20);
                        g.setColor(tempColor1);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y, 20);
                    }
                    // Looks ahead to the next visible character, stepping over a colour mark, and
                    // wraps if it would not fit in messageWidth.
                    if (i < sb.length() - 1) {
                        w0 += g.charWidth(tempS);
                        tempS2 = sb.charAt(i + 1);
                        tempWidth = 0;
                        if (tempS2 == '&' || tempS2 == '#') {
                            if (i + 2 >= sb.length()) {
                                tempWidth = g.charWidth(sb.charAt(i + 1));
                            } else {
                                tempWidth = g.charWidth(sb.charAt(i + 2));
                            }
                        } else if (tempS2 == '|') {
                            tempWidth = 0;
                        } else {
                            tempWidth = g.charWidth(tempS2);
                        }
                        if (w0 + tempWidth > messageWidth) {
                            w0 = 0;
                            h0++;
                            if (h0 >= 2) {
                                endIndex = i + 1;
                                break;
                            }
                        }
                    }
                }
            }
            byte tempHang;
            // A page holds two lines if any break happened, otherwise one.
            if (h0 >= 1) {
                tempHang = 2;
            } else {
                tempHang = 1;
            }
            for (byte i = 0; i < tempHang; i++) {
                // Reveals one full-width character's width per frame on the current line; at 720
                // px with 24-px characters, a line takes 30 frames plus one more to move to the
                // next.
                if (i == messageSpeed[0]) {
                    if (messageSpeed[1] >= messageWidth) {
                        messageSpeed[0]++;
                        messageSpeed[1] = 0;
                    } else {
                    	messageSpeed[1] += g.charWidth('我');
                    }
                }
            }
            // With more text left, state 1 is set once every line is revealed; on the last page,
            // state 2 marks it finished.
            if (endIndex != 0) {
                if (messageSpeed[0] == 2 || tempHang == messageSpeed[0]) {
                    dialogState = 1;
                } else {
                    dialogState = 0;
                }
            } else {
                if (messageSpeed[0] == 2 || tempHang == messageSpeed[0]) {
                    dialogState = 2;
                }
            }
            g.setClip(0, 0, 800, 480);
    		g.setColor(tempColor);
            return endIndex;
        }
        return 0;
    }
	
    protected void createNumsImage() {
    	// Three digit strips, indexed by imageIndex in drawInterfaceNums.
    	if (numsImage == null)
    		numsImage = Util.createImages("/nums", 3);
    }
    
    protected void drawInterfaceNums(Graphics g, byte imageIndex, int num, int x, int y, int drawAlign) {
    	// Glyphs are a tenth of the strip width. Align 17 centres horizontally, 33 also lifts by
    	// the glyph height, 24 right-aligns, 3 centres both ways, 6 keeps x and centres
    	// vertically, 10 right-aligns and centres vertically. 1250 with 12-px glyphs and align 3
    	// starts 24 px left of x. Numbers must not be negative.
    	int wordWidth = numsImage[imageIndex].getWidth() / 10;
    	int wordHeight = numsImage[imageIndex].getHeight();
    	String nums = String.valueOf(num);
    	int tempX = x;
    	int tempY = y;
    	int w1 = 0;
    	if (drawAlign == 17) {
    		tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1) / 2; 
    	} else if (drawAlign == 33) {
    		tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1) / 2; 
    		tempY = y - wordHeight;
    	} else if (drawAlign == 24) {
    		tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1);
    	} else if (drawAlign == 3) {
    		tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1) / 2;
    		tempY = y - wordHeight / 2;
    	} else if (drawAlign == 6) {
    		tempX = x;
    		tempY = y - wordHeight / 2;
    	} else if (drawAlign == 10) {
    		tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1);
    		tempY = y - wordHeight / 2;
    	}
    	for (byte i = 0; i < nums.length(); i++) {
    		drawInterfaceNumsOneNum(g, imageIndex, 
    				Integer.valueOf(String.valueOf(nums.charAt(i))), 
    				tempX + (wordWidth + w1) * i, tempY, wordWidth, wordHeight);
    	}
    }    

    private void drawInterfaceNumsOneNum(Graphics g, byte imageIndex, int showNum, int x, int y, int w, int h) {
    	// Copies digit showNum's glyph from the strip to (x, y).
    	g.drawImage(numsImage[imageIndex], showNum * w, 0, w, h, 0,
        		x, y, 20);
    }
    
	protected void drawArraryFrame(Graphics g, Camera camera, Image[] images, short[][] allmodules,
			short[][][] allframes, int x, int y, int imgIndex, boolean face, boolean old, boolean isInterface) {
		// Old frame rows are {module, transform, dx, dy}. New rows are {module, dx, dy, mirror x,
		// mirror y, scale x %, scale y %, rotation, alpha %}, so 150 becomes 1.5 and alpha 50
		// becomes 127.
		if (old) {
			for (short i = 0; i < allframes[imgIndex].length; i++) {
				this.drawModule(g, camera, images, allmodules, old,
						allframes[imgIndex][i][0], allframes[imgIndex][i][1], x, allframes[imgIndex][i][2],
						y + allframes[imgIndex][i][3], face, 0, 0, 0, 0, 0, 0, isInterface);
			}
		} else {
			for (short i = 0; i < allframes[imgIndex].length; i++) {
				this.drawModule(g, camera, images, allmodules, old,
						allframes[imgIndex][i][0], 0, x, allframes[imgIndex][i][1], y + allframes[imgIndex][i][2], face,
						allframes[imgIndex][i][3], allframes[imgIndex][i][4],
						allframes[imgIndex][i][5]/100.0f, allframes[imgIndex][i][6]/100.0f, allframes[imgIndex][i][7],
						allframes[imgIndex][i][8] * 255/100, isInterface);
			}
		}
	}

	
	public void drawModule(Graphics g, Camera camera, Image[] images, short[][] allmodules, boolean old,
			int modulesId, int trans, int x, int xd, int y, 
			boolean face, int anchor_mirror_x, int anchor_mirror_y, float scale_x, float scale_y, 
			float rotate, int alpha, boolean isInterface) {
		// Module rows are {image, cut x, cut y, cut w, cut h}; a module pointing at a missing
		// image is skipped.
		imgID = allmodules[modulesId][0];
		cutX = allmodules[modulesId][1];
		cutY = allmodules[modulesId][2];
		cutW = allmodules[modulesId][3];
		cutH = allmodules[modulesId][4];
		if (imgID >= 0 && imgID < images.length && images[imgID] != null) {
			if (old) {
				// isInterface draws at raw coordinates; otherwise they pass through camera.getX
				// and camera.getY.
				if (isInterface) {
					if (face) {
						g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans, x
								+ xd, y);
					} else {
						// Facing left in the old format mirrors the offset and flips the
						// transform: values below 4 are XORed with 2, others with 1.
						if (trans < 4) {
							g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans
									^ 2, x - xd, y);
						} else {
							g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans
									^ 1, x - xd, y);
						}
					}
				} else {
					if (face) {
						g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans,
								camera.getX(x + xd), camera.getY(y));
					} else {
						if (trans < 4) {
							g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans
									^ 2, camera.getX(x - xd), camera.getY(y));
						} else {
							g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans
									^ 1, camera.getX(x - xd), camera.getY(y));
						}
					}
				}
			} else {
				// The caller's alpha is saved and restored around the module's own alpha.
				noteAlpha = g.getAlpha();
				g.setAlpha(alpha);
				if (isInterface) {
					int temp_x;
					int temp_y;
					int ax;
					int ay;
					if (face) {
						temp_x = x + xd;
						temp_y = y;
						ax = x + xd;
						ay = y;
					} else {
						// Facing left shifts the cut left by its width, keeps the pivot at x - xd,
						// negates the rotation and toggles the horizontal mirror flag.
						temp_x = x - xd - cutW;
						temp_y = y;
						ax = x - xd;
						ay = y;
						rotate = -rotate;
						anchor_mirror_x = anchor_mirror_x == 0 ? 1 : 0;
					}
					g.drawImage(images[imgID], cutX, cutY, cutW, cutH, temp_x, temp_y,
							anchor_mirror_x, anchor_mirror_y, scale_x, scale_y, ax, ay, rotate, ax, ay);
				} else {
					int temp_x;
					int temp_y;
					int ax;
					int ay;
					if (face) {
						temp_x = camera.getX(x + xd);
						temp_y = camera.getY(y);
						ax = camera.getX(x + xd);
						ay = camera.getY(y);
					} else {
						temp_x = camera.getX(x - xd - cutW);
						temp_y = camera.getY(y);
						ax = camera.getX(x - xd);
						ay = camera.getY(y);
						rotate = -rotate;
						anchor_mirror_x = anchor_mirror_x == 0 ? 1 : 0;
					}
					g.drawImage(images[imgID], cutX, cutY, cutW, cutH, temp_x, temp_y,
							anchor_mirror_x, anchor_mirror_y, scale_x, scale_y, ax, ay, rotate, ax, ay);
				}
				g.setAlpha(noteAlpha);
			}
		}
	}
	
	protected void keyPressed(int keyCode) {
		// Key and first-pointer events go to Control.
		Control.keyPressed(keyCode);
	}

	protected void keyReleased(int keyCode) {
		Control.keyReleased(keyCode);
	}

	protected void pointerPressed(int x, int y) {
		Control.pointerPressed(x, y);
		// A press also starts the touch ripple at the press point recorded by Control.
		setPlayerTouchDownAction(Control.startPointerX, Control.startPointerY);
	}

	protected void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	protected void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	protected void pointer2Pressed(int x, int y) {
		// The second pointer is tracked in Control2, so the joystick and a key can be held at the
		// same time.
		Control2.pointerPressed(x, y);
		setPlayerTouchDownAction(Control2.startPointerX, Control2.startPointerY);
	}

	protected void pointer2Dragged(int x, int y) {
		Control2.pointerDragged(x, y);
	}

	protected void pointer2Released(int x, int y) {
		Control2.pointerReleased(x, y);
	}

	private void drawGameSms(Graphics g) {
		// Draws the screen underneath first. Buy types 0 and 19 add a back button centred at (753,
		// 47), with a 74x74 touch area at (716, 10); the 55 percent veil is drawn after it, so the
		// button is dimmed too.
		drawGameState(g, gLogic.smsDrawState);
		if (gLogic.buyType == 0
				|| gLogic.buyType == 19) {
			drawCueBotton(g, (byte) 1, 753, 47, 3);
			smsBackTouchArea[2] = 74;
			smsBackTouchArea[3] = 74;
			smsBackTouchArea[0] = 716;
			smsBackTouchArea[1] = 10;
		}
		drawArgb(g, 0, 55, 0, 0, 800, 480);
		if (gLogic.buyType == 0
				|| gLogic.buyType == 19) {
			// Type 0 shows direction image 0 and type 19 image 1, centred on the screen.
			if (gLogic.buyType == 0)
				smsDirImgID = 0;
			else if (gLogic.buyType == 19)
				smsDirImgID = 1;
			g.drawImage(gLogic.smsShop.smsDirImage[smsDirImgID], 400, 240, 3);
		}
		// SMS state 1 shows a waiting prompt with both buttons hidden.
		switch (gLogic.smsState) {
		case 1:
			drawCueString(g, "请稍候...", (byte) -1, (byte) -1, false);
			break;
		}
	}
}
