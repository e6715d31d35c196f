package main;
import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;

/**
 * The class runs as a Runnable and also implements GameData, so constants declared there can be
 * used here without qualification.
 */
public class GameCanvas extends GCanvas implements Runnable, GameData
{

    /**
     * This holds the thread that executes run(). Starting a second thread on this object would
     * make both threads share every scratch field below.
     */
    private Thread thread;
    protected Graphics bg;
    private Graphics g2 = new Graphics();
    /**
     * Both off-screen images are created when the object is built, at a fixed 800 by 480 size. Any
     * drawing that assumes another screen size will be clipped to this area.
     */
    private Image g1Image = Image.createImage(800, 480);
    protected Graphics g1 = new Graphics();
    /**
     * This buffer has the same fixed 800 by 480 size as the other one, so the content of one can
     * be copied onto the other without scaling.
     */
    private Image g2Image = Image.createImage(800, 480);
    public GameLogic gLogic;
    private boolean isDrawArgbBack; //是否绘制alpha值背景
    private int noteAlpha; //alpha值背景的alpha的值
    /**
     * The camera receives this canvas while the canvas is still being constructed, so any fields
     * initialized after this line are not yet set when the Camera constructor runs.
     */
    protected Camera c = new Camera(this);
    private int tempTouchMoveX; //临时触碰屏幕移动的x值
    private int tempTouchMoveY; //临时触碰屏幕移动的y值
    /**
     * The temp fields from here on are shared scratch values for drawing and touch handling. They
     * carry no meaning between calls, so each user must set them before reading them.
     */
    private int tempColor;
    private int tempColor2;
    private StringBuffer tempSB;
    private String tempStr;
    private char tempChar;
    private int tempCharW;
    private int tempStrW;
    private int tempStrH;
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
     * This stays null until it is assigned. Reading it earlier throws a NullPointerException.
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
    private short[][] allLoadHJInfo;
    private int tempLoadW;
    private int tempLoadPY;
    private int tempJianGe;
    private String[] gameLoadTiShi;
    protected Image menuBackImage;
    protected Image[] menuWordImage;
    private Image postImage;
    private Image[] logoImage;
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
    /**
     * This is a byte, so incrementing it past 127 without a reset wraps it to -128.
     */
    private byte currentTouchDownActionLoop; //动画循环的计算器
    private int touchDownActionX;
    private int touchDownActionY;
    private boolean isPlayerTouchDownAction; //是否播放touch动画
    protected short[][] effectModules;
    protected short[][][] effectFrames;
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
    private short[][] allShowGirlFlowInfo;
    protected Image[] gameDirectBottonImage;
    private Image[] dialogBackImage;
    protected Image[] dialogHeadImage;
    private short[][] dialogInfo;
    protected String[][] currentAllDialog;
    protected int dialog_index_before;
    protected int dialog_index_after;
    protected String currentDialogStr;
    /**
     * Being a byte, this index can only address dialog entries up to 127.
     */
    protected byte dialogIndedx;
    protected byte dialogState;
    protected byte dialogMode;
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
    private int[][] damage;
    private byte currentWeaponSkillTouchIndex; //武器现在触碰的技能编号
    private Image[] gameHelpSetImage;
    protected boolean isJianBian;
    protected byte jianBianFrameIndex;
    protected byte jianBianFrame;
    protected byte jianBianActionId;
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
     * These final fields have no initializer, so Java requires every constructor to assign each of
     * them exactly once. A new constructor that skips one will not compile, and none of them can
     * be reassigned after construction.
     */
    private final int cueButtonLRX;
    private final int cueBottonLRY;
    private final int cueStringLRX;
    private final int cueStringUDY;
    private final int cueMoneyLX;
    private final int cueKuangBackYH;
    private final int cueKuangMinH;
    protected final int dialogKuangH;
    protected final int[] cueStringLeftTouchArea;
    protected final int[] cueStringRightTouchArea;
    protected byte[] directBottonTouchDownAction;
    protected byte[][] effectAction;
    private final int drawHitX;
    private final int drawHitY;
    private double tempRad;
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
    private int[][] allSkillLineInfo;
    protected int[] fightLoseLeavelKeyTouchArea;
    private int smsDirImgID;
    private byte[] allFightKeyImageInfo;
    private int fightSkillIcoW;
    private int fightSkillIcoH;
    protected int[][][] fightSkillTouchInfos;
    protected Image weaponDBoxImage;
    protected Image weaponFBoxImage;
    /**
     * These are byte initializers, so the values must stay within -128 to 127.
     */
    protected byte weaponDBoxName = 22;
    protected byte weaponFBoxName = 13;

    //摇杆部分
    protected final int fightDirectDrawX;
    protected final int fightDirectDrawY;
    protected final int fightDirectR;
    protected final int touchFightDirectR;
    private boolean tempHeadLeft;
    private final byte fightTiShiTime;
    private final byte fightTiShiTimeMoveStart;
    private final byte fightTiShiFontHeight;
    private final byte damageTime;
    private final byte damageMoveStart;
    private byte tempHeadImageIndex;
    //暂停
    private int gameFightPauseWordsPaintY;
    private int gameFightPauseWordsJGY;
    protected int[][] gameFightPauseWordsTouchArea;
    protected byte[] praiseEffectAction;
    protected short[][] praiseEffectModules;
    protected short[][][] praiseEffectFrames;
    protected Image[] praiseEffectImages;
    protected final int showPraiseBackW;
    protected final int showPraiseBackH;
    protected final int showPraiseBackPaintX;
    protected final int showPraiseBackPaintY;
    protected int fightWinLoseBackW;
    protected int fightWinLoseBackH;
    protected int fightWinLoseBackX;
    protected int fightWinLoseBackY;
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
     * Being a short, this index is limited to 32767.
     */
    private short currentShowBossLifeIndex;
    /**
     * Being a byte, this index can only address up to 127 load hint strings.
     */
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
    private int[][] fightTiShiInfo;
    private int tempFightTiShiFontHeight;
    /**
     * Each touch area is an int array declared with C-style brackets. All four are null until they
     * are assigned, so hit tests must not run before then.
     */
    protected int fightAttackTouchArea[], fightAddMoneyTouchArea[], fightPauseTouchArea[], fightBoxKeyTouchArea[];
    private float[][] flyItemInfo;
    /**
     * The three arrays are final, so the references are fixed after construction. Their elements
     * can still be changed.
     */
    private final float[] flyItemState1Action;
    private final float[] flyItemState2Action;
    private final int[] flyItemState3AlphaAction;
    private int[][] flyItemStarEffectInfo;
    private int tempEffectNum;
    private int tempPaintX;
    private int tempPaintY;
    /**
     * Being a short, a frame time above 32767 does not fit here.
     */
    private short gameFrameTime;
    private int tempH0;
    private short currentFightAllBossEnemy[];
    private float tempZoom;
    private float tempZoomX;
    private float tempZoomY;

}
