/*
 * Plays scripted cutscenes. A staged loader prepares a map, an event table, role animation data
 * and images; then run() executes the table one row at a time each frame while paint() draws the
 * scene. Each event row is an int array: its first column chooses setEventCommand or eventCheck,
 * and its second chooses the command. A row that finishes advances currentEventStep and runs the
 * next row at once, so a chain of instant rows executes in one frame and stops at the first row
 * that waits. Waiting rows are released by commandLoop counts, role motion ending, the dialog
 * closing in keyAction, or a fade ending in jianBianUpdate. create must be called with phases 0 to
 * 5 in order, and cleanImage releases everything when exitEvent ends the cutscene.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

/**
 * The unqualified LOAD_ constants used in exitEvent are not declared in this class, so they
 * resolve through the GameData interface.
 */
public class GameScriptManage implements GameData {

    /**
     * Shared game controller. Every map, canvas, camera, role data, weapon data, sound and state
     * switch used here is reached through it.
     */
    private GameLogic logic;

    /**
     * Builds only the role lookup table; the map, events, images and face assets are loaded later
     * by the create phases.
     */
    GameScriptManage(GameLogic gl) {
        createAllRolesImgsId();
        logic = gl;
    }
    /**
     * 角色信息表
     */
    private short[][][] roleImageInfo;

    /**
     * Reads column 1 of the first row of the role's entry as its module id. Every bound and null
     * is checked, so an unknown role yields -1 instead of throwing. Example: role 3's first row is
     * {红莲动作, 8}, which gives 8.
     */
    protected short getRoleModulesId(short roleName) {
        if (roleName >= 0 && roleImageInfo != null && roleName < roleImageInfo.length && roleImageInfo[roleName] != null && roleImageInfo[roleName].length >= 1 && roleImageInfo[roleName][0] != null && roleImageInfo[roleName][0].length >= 2) {
            return roleImageInfo[roleName][0][1];
        }
        return -1;
    }

    /**
     * Same lookup as getRoleModulesId but reads column 0, the action id. Role 3 gives 红莲动作, which
     * is 2; unknown roles give -1.
     */
    protected short getRoleActionId(short roleName) {
        if (roleName >= 0 && roleImageInfo != null && roleName < roleImageInfo.length && roleImageInfo[roleName] != null && roleImageInfo[roleName].length >= 1 && roleImageInfo[roleName][0] != null && roleImageInfo[roleName][0].length >= 1) {
            return roleImageInfo[roleName][0][0];
        }
        return -1;
    }

    /**
     * Returns a new copy of the role's second row, the image ids that become the sprite's image
     * slots. Returns null when the role or its list is missing or empty. Example: role 12 gives a
     * fresh array {175}, so callers cannot alter the table through it.
     */
    protected short[] getRoleImagesArray(short roleName) {
        short[] imgsID_data = null;
        if (roleName >= 0 && roleImageInfo != null && roleName < roleImageInfo.length && roleImageInfo[roleName] != null && roleImageInfo[roleName].length >= 2 && roleImageInfo[roleName][1] != null && roleImageInfo[roleName][1].length > 0) {
            imgsID_data = new short[roleImageInfo[roleName][1].length];
            System.arraycopy(roleImageInfo[roleName][1], 0, imgsID_data, 0, imgsID_data.length);
        }
        return imgsID_data;
    }

    /**
     * Column 0 of an event row: event() sends 设置命令 rows to setEventCommand and 检测命令 rows to
     * eventCheck. These values also serve as switch labels, so they must stay final with constant
     * initializers.
     */
    private final byte 设置命令 = 0;
    private final byte 检测命令 = 1;
    //设置命令
    private final byte 创建对象 = 0;
    private final byte 设置等待 = 1;
    private final byte 设置提示 = 2;
    private final byte 设置对话 = 3;
    private final byte 设置变脸 = 4;
    private final byte 设置对象位置 = 5;
    private final byte 设置对象暂停 = 6;
    private final byte 设置对象运行 = 7;
    private final byte 设置对象隐形 = 8;
    private final byte 设置对象显示 = 9;
    private final byte 设置对象直线运动 = 10;
    private final byte 设置对象动画 = 11;
    private final byte 设置对象动画后消失 = 12;
    private final byte 设置摄像机移动 = 13;
    private final byte 设置摄像机跟随 = 14;
    private final byte 设置摄像机震屏 = 15;
    private final byte 设置摄像机解除 = 16;
    private final byte 打开慢镜 = 17;
    private final byte 关闭慢镜 = 18;
    private final byte 设置渐变白 = 19;
    private final byte 设置渐变黑 = 20;
    private final byte 设置背景闪烁 = 21;
    private final byte 设置屏幕遮罩 = 22;
    private final byte 设置删除所有对象 = 23;
    private final byte 设置对象表情 = 24;
    private final byte 设置速度线 = 25;
    private final byte 设置特效动画 = 26;
    private final byte 设置清空剧情 = 27;
    private final byte 设置黑屏提示 = 28;
    private final byte 设置切换场景 = 29;
    private final byte 设置对象抛物线运动 = 30;
    private final byte 设置音效 = 31;
    private final byte 设置计费 = 32;
    //检测命令
    private final byte 检测位置 = 0;
    private final byte 检测动画轨迹完成 = 1;
    private final byte 检测对象碰撞 = 2;
    private final byte 检测摄像机移动完毕 = 3;
    //方向
    private final byte DIR_LEFT = 0;
    private final byte DIR_RIGHT = 1;
    //检测位置用比较参数
    private final byte 等于 = 0;
    private final byte 大于 = 1;
    private final byte 小于 = 2;
    //遮罩色
    private final byte 绿框 = 0;
    private final byte 红框 = 1;
    //渐变色
    private final byte 变清晰 = 0;
    private final byte 变模糊 = 1;
    //开关
    private final byte 开启 = 0;
    private final byte 关闭 = 1;
    
    
    //NPC
    private short NPC_主角斧角色 = 0;
    private short NPC_剧情主角斧角色 = 1;
    private short NPC_剧情主角单斧子 = 2;
    private short NPC_红莲角色 = 3;
    private short NPC_不朽上尉角色1 = 4;
    private short NPC_不朽上尉角色2 = 5;
    private short NPC_剧情不朽上尉 = 6;
    private short NPC_剧情不朽上尉耻辱柱碎片1 = 7;
    private short NPC_剧情不朽上尉耻辱柱碎片2 = 8;
    private short NPC_剧情不朽上尉耻辱柱碎片3 = 9;
    private short NPC_剧情不朽上尉耻辱柱碎片4 = 10;
    private short NPC_女杂兵耻辱柱 = 11;
    private short NPC_耻辱柱碎片1 = 12;
    private short NPC_耻辱柱碎片2 = 13;
    private short NPC_耻辱柱碎片3 = 14;
    private short NPC_耻辱柱碎片4 = 15;
    private short NPC_剧情研究员角色1 = 16;
    private short NPC_剧情研究员角色2 = 17;
    private short NPC_剧情研究员角色3 = 18;
    private short NPC_剧情研究员角色4 = 19;
    private short NPC_剧情研究员角色5 = 20;
    private short NPC_剧情研究员角色6 = 21;
    private short NPC_剧情研究员角色7 = 22;
    private short NPC_剧情研究员角色8 = 23;

    //动作
    private byte 主角斧动作 = 0;
    private byte 剧情主角斧动作 = 1;
    private byte 红莲动作 = 2;
    private byte 不朽上尉动作 = 3;
    private byte 剧情不朽上尉动作 = 4;
    private byte 女耻辱柱动作 = 5;
    private byte 耻辱柱碎片动作 = 6;
    private byte 剧情研究员动作 = 7;
    /**
     * Size of the allActions cache allocated in createAllRoleImage.
     */
    private final byte allActionsLength = 10;

    private void createAllRolesImgsId() {

        // Entry layout is {{action id, module id}, {image ids}}. Entries 1 and 2, and several
        // others, are identical, so roles sharing a module or an image reuse one cached copy. A -1
        // image id, as in entry 4, leaves that sprite image slot null.
        roleImageInfo = new short[][][]{

            new short[][]{
                new short[]{主角斧动作, 1},
                new short[]{0, 1, 15, 16, 5, 17, 7, 18, 19, 20, 10, 11, 12, 13, 14}
            },
            new short[][]{
                new short[]{剧情主角斧动作, 29},
                new short[]{186, 179}
            },
            new short[][]{
                new short[]{剧情主角斧动作, 29},
                new short[]{186, 179}
            },
            new short[][]{
                new short[]{红莲动作, 8},
                new short[]{126, 127, 122, 115, 116, 17, 128}
            },
            new short[][]{
                new short[]{不朽上尉动作, 7},
                new short[]{177, 140, 141, 142, 61, -1, 145, 146, 147, 148, 149}
            },
            new short[][]{
                new short[]{不朽上尉动作, 7},
                new short[]{139, 140, 141, 142, 61, 144, 145, 146, 147, 148, 149}
            },
            new short[][]{
                new short[]{剧情不朽上尉动作, 27},
                new short[]{144, 177, 140, 142, 149, 178, 141, 147, 179, 180, 175, 139, 197}
            },
            new short[][]{
                new short[]{剧情不朽上尉动作, 27},
                new short[]{144, 177, 140, 142, 149, 178, 141, 147, 179, 180, 175, 139, 197}
            },
            new short[][]{
                new short[]{剧情不朽上尉动作, 27},
                new short[]{144, 177, 140, 142, 149, 178, 141, 147, 179, 180, 175, 139, 197}
            },
            new short[][]{
                new short[]{剧情不朽上尉动作, 27},
                new short[]{144, 177, 140, 142, 149, 178, 141, 147, 179, 180, 175, 139, 197}
            },
            new short[][]{
                new short[]{剧情不朽上尉动作, 27},
                new short[]{144, 177, 140, 142, 149, 178, 141, 147, 179, 180, 175, 139, 197}
            },
            new short[][]{
                new short[]{女耻辱柱动作, 24},
                new short[]{175, 176, 50}
            },
            new short[][]{
                new short[]{耻辱柱碎片动作, 26},
                new short[]{175}
            },
            new short[][]{
                new short[]{耻辱柱碎片动作, 26},
                new short[]{175}
            },
            new short[][]{
                new short[]{耻辱柱碎片动作, 26},
                new short[]{175}
            },
            new short[][]{
                new short[]{耻辱柱碎片动作, 26},
                new short[]{175}
            },
            new short[][]{
                new short[]{剧情研究员动作, 28},
                new short[]{181, 182, 183, 184, 185}
            },
            new short[][]{
                new short[]{剧情研究员动作, 28},
                new short[]{181, 182, 183, 184, 185}
            },
            new short[][]{
                new short[]{剧情研究员动作, 28},
                new short[]{181, 182, 183, 184, 185}
            },
            new short[][]{
                new short[]{剧情研究员动作, 28},
                new short[]{181, 182, 183, 184, 185}
            },
            new short[][]{
                new short[]{剧情研究员动作, 28},
                new short[]{181, 182, 183, 184, 185}
            },
            new short[][]{
                new short[]{剧情研究员动作, 28},
                new short[]{181, 182, 183, 184, 185}
            },
            new short[][]{
                new short[]{剧情研究员动作, 28},
                new short[]{181, 182, 183, 184, 185}
            },
            new short[][]{
                new short[]{剧情研究员动作, 28},
                new short[]{181, 182, 183, 184, 185}
            },
        };

    }

    /**
     * 各剧情使用的地图ID
     */
    private byte[] eventMapID = {
        12, //初始化
        20, //好人转坏人
    };

    /**
     * room坐标
     */
    private int roomX, roomY, roomW, roomH;

    /**
     * 黑屏提示文字
     */
    private String[][] blackTiShiStr = {
        {
            "三年以后......"
        },};

    /**
     * 提示文字表
     */
    private String[] tishiStr = {
        "唐小龙摸摸背包，龙币还在，这可是师门宝物，不能有闪失！",
        "美国的人民真友好呀！",};

    /**
     * 当前提示文字
     */
    private String currentShowStr;

    /**
     * 当前黑场
     */
    private String[] currentBlackShowStr;

    /**
     * Top y of the depth band drawElement is currently drawing; it steps by 20.
     */
    private int drawPRI;

    /**
     * Selected cutscene, set in create phase 0. It picks the map from eventMapID, the event table,
     * the dialog set in allScriptDialog and the exit route in exitEvent.
     */
    protected byte eventNum;

    /**
     * 相关事件顺序 0为初始化事件 1为好人转坏人
     */
    private int[][] allEventOrder;

    /**
     * 剧情事件表，每条为 {命令类型(设置/检测), 命令, 参数...}
     */
    private int[][] getEvents(byte index) {
        // Room bounds come from the player role's move area, so getEvents must run after that area
        // is set. Example: a top of 200 and a bottom of 400 give roomY 200 and roomH 200, so the
        // rows' roomY + roomH / 2 is 300.
        roomX = logic.role.getMoveAreaXL();
        roomY = logic.role.getMoveAreaYT();
        roomW = logic.role.getMoveAreaXR() - logic.role.getMoveAreaXL();
        roomH = logic.role.getMoveAreaYB() - logic.role.getMoveAreaYT();
        // Both tables are built on each call with the current room values; only the requested one
        // is returned.
        int[][][] events = new int[2][][];
        // Opening cutscene; row parameters follow the layouts handled in setEventCommand and
        // eventCheck. createRoleImage loads data only for roles named in 创建对象 rows. A command
        // aimed at a role not yet created finds no index and passes without effect.
        events[0] = new int[][]{
            {设置命令, 创建对象, NPC_主角斧角色, -50, roomY + roomH / 2, 1, 0},
            {设置命令, 创建对象, NPC_女杂兵耻辱柱, 500, roomY + roomH / 2, 1, 0},
            {设置命令, 设置对象直线运动, NPC_主角斧角色, 1, 0, 350, roomY + roomH / 2, 20},
            {检测命令, 检测动画轨迹完成, NPC_主角斧角色},
            {设置命令, 设置对话, 0},
            {设置命令, 设置对象动画, NPC_主角斧角色, 2, 3},
            {设置命令, 设置音效, 2},
            {设置命令, 设置音效, 4},
            {设置命令, 设置等待, 5},
            {设置命令, 设置对象动画, NPC_女杂兵耻辱柱, 1, 0},
            {检测命令, 检测动画轨迹完成, NPC_主角斧角色},
            {设置命令, 设置对象动画, NPC_主角斧角色, 4, 5},
            {设置命令, 设置音效, 2},
            {设置命令, 设置音效, 4},
            {设置命令, 设置等待, 5},
            {设置命令, 设置对象动画, NPC_女杂兵耻辱柱, 1, 0},
            {检测命令, 检测动画轨迹完成, NPC_主角斧角色},
            {设置命令, 设置对象动画, NPC_主角斧角色, 7, 0},
            {设置命令, 设置音效, 2},
            {设置命令, 设置音效, 4},
            {设置命令, 设置等待, 5},
            {设置命令, 设置对象动画, NPC_女杂兵耻辱柱, 1, 0},
            {设置命令, 设置等待, 5},
            {设置命令, 设置对象隐形, NPC_女杂兵耻辱柱},
            {设置命令, 创建对象, NPC_耻辱柱碎片1, 500, roomY + roomH / 2, 0, 0},
            {设置命令, 创建对象, NPC_耻辱柱碎片2, 500, roomY + roomH / 2, 0, 0},
            {设置命令, 创建对象, NPC_耻辱柱碎片3, 500, roomY + roomH / 2, 0, 0},
            {设置命令, 创建对象, NPC_耻辱柱碎片4, 500, roomY + roomH / 2, 0, 0},
            {设置命令, 设置特效动画, 10, 0, 500, roomY + roomH / 2, roomY + roomH / 2},
            {设置命令, 设置对象抛物线运动, NPC_红莲角色, 3, 5, 650, roomY + roomH / 2, 100, 20, 0},
            {设置命令, 设置对象抛物线运动, NPC_耻辱柱碎片1, 0, 1, 600, roomY + roomH / 2 + 50, 100, 20, 1},
            {设置命令, 设置对象抛物线运动, NPC_耻辱柱碎片2, 0, 1, 650, roomY + roomH / 2 - 50, 120, 21, 1},
            {设置命令, 设置对象抛物线运动, NPC_耻辱柱碎片3, 0, 1, 680, roomY + roomH / 2 + 50, 130, 22, 1},
            {设置命令, 设置对象抛物线运动, NPC_耻辱柱碎片4, 0, 1, 700, roomY + roomH / 2 - 50, 140, 23, 1},
            {检测命令, 检测动画轨迹完成, NPC_耻辱柱碎片4},
            {设置命令, 设置对象隐形, NPC_耻辱柱碎片1},
            {设置命令, 设置对象隐形, NPC_耻辱柱碎片2},
            {设置命令, 设置对象隐形, NPC_耻辱柱碎片3},
            {设置命令, 设置对象隐形, NPC_耻辱柱碎片4},
            {设置命令, 设置特效动画, 10, 0, 500, roomY + roomH / 2, roomY + roomH / 2},
            {设置命令, 设置等待, 5},
            {设置命令, 创建对象, NPC_红莲角色, 500, roomY + roomH / 2, 0, 0},
            {设置命令, 设置对象动画, NPC_红莲角色, 6, 0},
            {设置命令, 设置等待, 10},
            {设置命令, 设置音效, 12},
            {设置命令, 设置等待, 5},
            {设置命令, 设置对话, 1},
            {设置命令, 设置对象直线运动, NPC_红莲角色, 6, 8, 300, roomY + roomH / 2, 10},
            {设置命令, 设置音效, 18},
            {设置命令, 设置等待, 5},
            {设置命令, 设置音效, 2},
            {设置命令, 设置等待, 5},
            {设置命令, 设置音效, 2},
            {检测命令, 检测动画轨迹完成, NPC_红莲角色},
            {设置命令, 设置变脸, NPC_红莲角色, 1},
            {设置命令, 设置对象动画, NPC_红莲角色, 6, 8},
            {设置命令, 设置对象隐形, NPC_主角斧角色},
            {设置命令, 创建对象, NPC_剧情主角斧角色, 350, roomY + roomH / 2, 1, 0},
            {设置命令, 设置对象动画, NPC_剧情主角斧角色, 0, 1},
            {检测命令, 检测动画轨迹完成, NPC_剧情主角斧角色},
            {设置命令, 设置对象动画, NPC_剧情主角斧角色, 1, 2},
            {设置命令, 创建对象, NPC_剧情主角单斧子, 350, roomY + roomH / 2, 1, 0},
            {设置命令, 设置对象抛物线运动, NPC_剧情主角单斧子, 3, 4, 660, roomY + roomH / 2 - 110, 270, 30, 1},
            {设置命令, 设置音效, 5},
            {设置命令, 设置背景闪烁, 16711680, 16777215, 9},
            {检测命令, 检测动画轨迹完成, NPC_红莲角色},
            {设置命令, 设置特效动画, 10, 0, 300, roomY + roomH / 2, roomY + roomH / 2},
            {设置命令, 设置对象隐形, NPC_红莲角色},
            {设置命令, 设置特效动画, 10, 0, 750, roomY + roomH / 2, roomY + roomH / 2},
            {设置命令, 设置等待, 4},
            {设置命令, 设置等待, 4},
            {设置命令, 设置对象位置, NPC_红莲角色, 750, roomY + roomH / 2, 0},
            {设置命令, 设置对象显示, NPC_红莲角色},
            {设置命令, 设置对象动画, NPC_红莲角色, 0, 0},
            {检测命令, 检测动画轨迹完成, NPC_剧情主角单斧子},
            {设置命令, 设置对象动画, NPC_剧情主角单斧子, 5, 5},
            {设置命令, 创建对象, NPC_剧情不朽上尉, 300, roomY + roomH / 2, 1, 0},
            {设置命令, 设置对象位置, NPC_剧情不朽上尉, 300, roomY + roomH / 2, 500},
            {设置命令, 设置对象抛物线运动, NPC_剧情不朽上尉, 0, 1, 300, roomY + roomH / 2, 32, 2, 0},
            {检测命令, 检测动画轨迹完成, NPC_剧情不朽上尉},
            {设置命令, 设置音效, 27},
            {设置命令, 设置摄像机震屏, 0, 10},
            {设置命令, 设置对象隐形, NPC_剧情不朽上尉},
            {设置命令, 创建对象, NPC_不朽上尉角色1, 300, roomY + roomH / 2, 1, 0},
            {设置命令, 设置对象动画, NPC_不朽上尉角色1, 0, 0},
            {设置命令, 设置变脸, NPC_红莲角色, 0},
            {设置命令, 设置对话, 2},
            {设置命令, 设置对象动画, NPC_不朽上尉角色1, 6, 0},
            {设置命令, 设置音效, 28},
            {设置命令, 设置等待, 4},
            {设置命令, 设置音效, 28},
            {设置命令, 设置特效动画, 10, 0, 750, roomY + roomH / 2, roomY + roomH / 2},
            {设置命令, 设置对象隐形, NPC_红莲角色},
            {设置命令, 设置特效动画, 10, 0, 650, roomY, roomY},
            {设置命令, 设置等待, 8},
            {设置命令, 设置对象位置, NPC_红莲角色, 650, roomY, 0},
            {设置命令, 设置对象显示, NPC_红莲角色},
            {检测命令, 检测动画轨迹完成, NPC_不朽上尉角色1},
            {设置命令, 设置对象直线运动, NPC_不朽上尉角色1, 1, 0, 400, roomY + roomH / 2 + 20, 5},
            {检测命令, 检测动画轨迹完成, NPC_不朽上尉角色1},
            {设置命令, 设置对象动画, NPC_不朽上尉角色1, 6, 0},
            {设置命令, 设置音效, 28},
            {设置命令, 设置等待, 4},
            {设置命令, 设置音效, 28},
            {设置命令, 设置特效动画, 10, 0, 650, roomY, roomY},
            {设置命令, 设置音效, 4},
            {设置命令, 设置对象隐形, NPC_红莲角色},
            {设置命令, 设置特效动画, 10, 0, 750, roomY + roomH / 3, roomY + roomH / 3},
            {设置命令, 设置等待, 8},
            {设置命令, 设置对象位置, NPC_红莲角色, 750, roomY + roomH / 3, 0},
            {设置命令, 设置对象显示, NPC_红莲角色},
            {检测命令, 检测动画轨迹完成, NPC_不朽上尉角色1},
            {设置命令, 设置对象直线运动, NPC_不朽上尉角色1, 1, 0, 490, roomY + roomH / 2 + 20, 3},
            {检测命令, 检测动画轨迹完成, NPC_不朽上尉角色1},
            {设置命令, 设置对象动画, NPC_不朽上尉角色1, 6, 0},
            {设置命令, 设置音效, 28},
            {设置命令, 设置等待, 4},
            {设置命令, 设置音效, 28},
            {设置命令, 设置特效动画, 10, 0, 750, roomY + roomH / 2, roomY + roomH / 2},
            {设置命令, 设置音效, 4},
            {设置命令, 设置对象隐形, NPC_红莲角色},
            {设置命令, 设置特效动画, 10, 0, 750, roomY + roomH / 3, roomY + roomH / 3},
            {设置命令, 设置等待, 8},
            {设置命令, 设置对象位置, NPC_红莲角色, 750, roomY + roomH / 3, 0},
            {设置命令, 设置对象显示, NPC_红莲角色},
            {检测命令, 检测动画轨迹完成, NPC_不朽上尉角色1},
            {设置命令, 设置对话, 3},
            {设置命令, 设置对象隐形, NPC_不朽上尉角色1},
            {设置命令, 设置对象显示, NPC_剧情不朽上尉},
            {设置命令, 设置对象位置, NPC_剧情不朽上尉, 490, roomY + roomH / 2 + 20, 0},
            {设置命令, 设置特效动画, 10, 0, 490, 750, roomY + roomH / 3, roomY + roomH / 3},
            {设置命令, 设置音效, 4},
            {设置命令, 设置对象隐形, NPC_红莲角色},
            {设置命令, 设置特效动画, 10, 0, 420, roomY + roomH / 2 + 20, roomY + roomH / 2 + 20},
            {设置命令, 设置等待, 8},
            {设置命令, 设置对象位置, NPC_红莲角色, 420, roomY + roomH / 2 + 20, 0},
            {设置命令, 设置对象显示, NPC_红莲角色},
            {设置命令, 设置变脸, NPC_红莲角色, 1},
            {设置命令, 设置对象动画, NPC_红莲角色, 8, 0},
            {设置命令, 设置音效, 2},
            {设置命令, 设置音效, 18},
            {设置命令, 设置等待, 5},
            {设置命令, 设置背景闪烁, 16711680, 16777215, 15},
            {设置命令, 设置等待, 5},
            {设置命令, 设置摄像机震屏, 0, 10},
            {设置命令, 设置特效动画, 10, 0, 420, roomY + roomH / 2 + 20, roomY + roomH / 2 + 20},
            {设置命令, 设置对象隐形, NPC_红莲角色},
            {设置命令, 设置等待, 8},
            {设置命令, 设置特效动画, 10, 0, 150, roomY + roomH / 3, roomY + roomH / 3},
            {设置命令, 设置对象位置, NPC_红莲角色, 150, roomY + roomH / 3, 0},
            {设置命令, 设置对象显示, NPC_红莲角色},
            {设置命令, 设置对象动画, NPC_剧情不朽上尉, 10, 11},
            {设置命令, 设置等待, 8},
            {设置命令, 设置对话, 4},
            {设置命令, 设置等待, 10},
            {设置命令, 设置计费, 19},
            {设置命令, 设置等待, 5},
            {设置命令, 设置黑屏提示, 0, 0},
            {设置命令, 设置渐变黑, 0},
            {设置命令, 设置等待, 50},
            {设置命令, 设置渐变黑, 1},
            {设置命令, 设置黑屏提示, 1, 0},
        };
        // Second cutscene, run the same way. Once its final 设置渐变黑 row is released by
        // jianBianUpdate, the next event() call finds the step past the end and calls exitEvent.
        events[1] = new int[][]{
            {设置命令, 创建对象, NPC_剧情不朽上尉, 400, roomY + roomH / 2, 1, 7},
            {设置命令, 创建对象, NPC_剧情研究员角色1, 100, roomY, 1, 0},
            {设置命令, 创建对象, NPC_剧情研究员角色2, 200, roomY + roomH / 3, 1, 0},
            {设置命令, 创建对象, NPC_剧情研究员角色3, 300, roomY + roomH / 4, 1, 0},
            {设置命令, 创建对象, NPC_剧情研究员角色4, 500, roomY + roomH / 2, 0, 0},
            {设置命令, 创建对象, NPC_剧情研究员角色5, 600, roomY, 0, 0},
            {设置命令, 创建对象, NPC_剧情研究员角色6, 700, roomY + roomH / 3, 0, 0},
            {设置命令, 设置等待, 20},
            {设置命令, 设置对话, 0},
            {设置命令, 设置对象动画, NPC_剧情研究员角色4, 1, 0},
            {设置命令, 设置音效, 14},
            {设置命令, 设置对象动画, NPC_剧情不朽上尉, 8, 7},
            {设置命令, 设置特效动画, 2, 0, 400, roomY + roomH / 2 - 40, roomY + roomH / 2},
            {设置命令, 设置特效动画, 6, 0, 400, roomY + roomH / 2 - 40, roomY + roomH / 2},
            {设置命令, 设置特效动画, 7, 0, 400, roomY + roomH / 2 - 40, roomY + roomH / 2},
            {设置命令, 设置等待, 20},
            {设置命令, 设置对话, 1},
            {设置命令, 设置对象动画, NPC_剧情研究员角色4, 1, 0},
            {设置命令, 设置音效, 15},
            {设置命令, 设置对象动画, NPC_剧情不朽上尉, 8, 7},
            {设置命令, 设置特效动画, 2, 0, 400, roomY + roomH / 2 - 40, roomY + roomH / 2},
            {设置命令, 设置特效动画, 6, 0, 400, roomY + roomH / 2 - 40, roomY + roomH / 2},
            {设置命令, 设置特效动画, 7, 0, 400, roomY + roomH / 2 - 40, roomY + roomH / 2},
            {设置命令, 设置等待, 20},
            {设置命令, 设置对话, 2},
            {设置命令, 设置对象动画, NPC_剧情研究员角色4, 1, 0},
            {设置命令, 设置音效, 16},
            {设置命令, 设置对象动画, NPC_剧情不朽上尉, 8, 7},
            {设置命令, 设置特效动画, 2, 0, 400, roomY + roomH / 2 - 40, roomY + roomH / 2},
            {设置命令, 设置特效动画, 6, 0, 400, roomY + roomH / 2 - 40, roomY + roomH / 2},
            {设置命令, 设置特效动画, 7, 0, 400, roomY + roomH / 2 - 40, roomY + roomH / 2},
            {设置命令, 设置等待, 20},
            {设置命令, 设置对话, 3},
            {设置命令, 设置对象动画, NPC_剧情不朽上尉, 6, 5},
            {设置命令, 设置音效, 27},
            {设置命令, 设置背景闪烁, 16711680, 16777215, 15},
            {设置命令, 设置摄像机震屏, 0, 10},
            {设置命令, 设置等待, 2},
            {设置命令, 设置摄像机震屏, 0, 10},
            {设置命令, 设置等待, 2},
            {设置命令, 设置摄像机震屏, 0, 10},
            {设置命令, 创建对象, NPC_剧情不朽上尉耻辱柱碎片1, 400, roomY + roomH / 2 - 40, 0, 12},
            {设置命令, 创建对象, NPC_剧情不朽上尉耻辱柱碎片2, 400, roomY + roomH / 2 - 40, 0, 12},
            {设置命令, 创建对象, NPC_剧情不朽上尉耻辱柱碎片3, 400, roomY + roomH / 2 - 40, 0, 12},
            {设置命令, 创建对象, NPC_剧情不朽上尉耻辱柱碎片4, 400, roomY + roomH / 2 - 40, 0, 12},
            {设置命令, 设置对象抛物线运动, NPC_剧情不朽上尉耻辱柱碎片1, 12, 12, 600, roomY + roomH / 2 + 50, 200, 20, 1},
            {设置命令, 设置对象抛物线运动, NPC_剧情不朽上尉耻辱柱碎片2, 12, 12, 650, roomY + roomH / 2 - 50, 220, 21, 1},
            {设置命令, 设置对象抛物线运动, NPC_剧情不朽上尉耻辱柱碎片3, 12, 12, 380, roomY + roomH / 2 + 50, 230, 22, 1},
            {设置命令, 设置对象抛物线运动, NPC_剧情不朽上尉耻辱柱碎片4, 12, 12, 200, roomY + roomH / 2 - 50, 240, 23, 1},
            {设置命令, 设置对象抛物线运动, NPC_剧情研究员角色1, 3, 4, -100, roomY, 100, 20, 0},
            {设置命令, 设置对象抛物线运动, NPC_剧情研究员角色2, 3, 4, 0, roomY + roomH / 3, 100, 20, 0},
            {设置命令, 设置对象抛物线运动, NPC_剧情研究员角色3, 3, 4, 100, roomY + roomH / 4, 100, 20, 0},
            {设置命令, 设置对象抛物线运动, NPC_剧情研究员角色4, 3, 4, 700, roomY + roomH / 2, 100, 20, 0},
            {设置命令, 设置对象抛物线运动, NPC_剧情研究员角色5, 3, 4, 800, roomY, 100, 20, 0},
            {设置命令, 设置对象抛物线运动, NPC_剧情研究员角色6, 3, 4, 900, roomY + roomH / 3, 100, 20, 0},
            {检测命令, 检测动画轨迹完成, NPC_剧情不朽上尉耻辱柱碎片4},
            {设置命令, 设置对象隐形, NPC_剧情不朽上尉耻辱柱碎片1},
            {设置命令, 设置对象隐形, NPC_剧情不朽上尉耻辱柱碎片2},
            {设置命令, 设置对象隐形, NPC_剧情不朽上尉耻辱柱碎片3},
            {设置命令, 设置对象隐形, NPC_剧情不朽上尉耻辱柱碎片4},
            {检测命令, 检测动画轨迹完成, NPC_剧情不朽上尉},
            {设置命令, 设置渐变黑, 1},
        };
        // index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        return events[index];
    }

    /**
     * 相关剧情文字
     */
    protected String[][][][] allScriptDialog = {
        {
            //初始化剧情
            {
                {String.valueOf(1), "又有个要被处死的女叛忍，等下我救你。"},

            }, {
                {String.valueOf(1), "易容忍者？什么人？"},
                {String.valueOf(52), "末日组织的小子，竟敢擅自救那个叛徒，该死！"},}, {
                {String.valueOf(64), "雷文，你遇到克星了，这是忍者头领，你先别死，我来对付她！"},
                {String.valueOf(52), "大块头，欢迎来陪葬！"},}, {
                {String.valueOf(52), "末日组织的都得死！！"},
                {String.valueOf(1), "戴斯！！！小心！！！"},}, {
                {String.valueOf(52), "这种能力还出来混！！老娘懒得补刀了！！"},
                {String.valueOf(1), "戴斯！！！"},},},
        {
            //好人变坏人剧情
            {
                {String.valueOf(66), "戴斯中尉的头终于接上了，我测试一下。"},},
            {
                {String.valueOf(66), "没反应？这么好的僵尸战斗傀儡，要是死了太浪费了。"},},
            {
                {String.valueOf(66), "给我活过来，你这个死僵尸。"},},
            {
                {String.valueOf(64), "吼！！恨意无边！是谁把我变成僵尸！！杀光你们！！"},}}
    };

    /**
     * 剧情是否运行中
     */
    protected boolean isRun;
    /**
     * Roles in play, packed into slots 0 to size-1. Create phase 5 starts it with 15 slots, and
     * addElement enlarges it.
     */
    private GameScriptRole[] scriptRole;
    /**
     * Number of event() calls spent on the current row. It resets to 0 whenever the step advances
     * and serves as the timer for wait, hint, shake, fade and billing rows.
     */
    private int commandLoop;
    /**
     * Index of the current row in allEventOrder; reaching the table's length ends the cutscene.
     */
    private short currentEventStep;
    /**
     * Camera mode: 0 idle, 1 moving toward endCameraX/endCameraY, 2 following the role named
     * followElement. 检测摄像机移动完毕 waits for 0.
     */
    private byte cameraState;
    /**
     * Per-frame camera step sizes and the clamped target used in state 1.
     */
    private int moveCameraX, moveCameraY, endCameraX, endCameraY;

    /**
     * Name of the role followed in camera state 2. It is looked up again every frame, so a removed
     * role ends following.
     */
    private byte followElement;
    /**
     * The followed role's screen position, recorded when following starts and subtracted from its
     * world position on each frame.
     */
    private int noteFollowCameraX, noteFollowCameraY;
    /**
     * While isSlowScreen is on, role, camera, effect, fade and flash updates run only on frames
     * where isSlowScreenTime is a multiple of slowScreenNum.
     */
    private int slowScreenNum;
    private boolean isSlowScreen;
    private int isSlowScreenTime;
    /**
     * Full-screen colour mask drawn near the end of paint while fillColorLoop counts down.
     */
    private boolean isFillColor;
    private int fillColor;
    private int fillColorLoop;

    /**
     * Speed-line overlay flag, read by drawSuDuXian.
     */
    private boolean isSuDuXian;

    /**
     * The two flash colours that paint alternates between.
     */
    private int fushScreenColor1, fushScreenColor2;
    private boolean isFushScreen;
    /**
     * Remaining flash frames, and a frame counter whose value chooses the flash colour.
     */
    private int fushScreenTime;
    private int fushScreenLoop;

    /**
     * Resets per-run presentation state: timers, hint and black-screen text, dialog, slow motion,
     * flash, camera mode, fade, mask, speed lines and effects. It does not touch roles or loaded
     * data.
     */
    private void initInfo() {
        //初始化信息
        commandLoop = 0;
        currentShowStr = null;
        currentBlackShowStr = null;
        logic.gCanvas.clearDialogInfo();
        //初始化慢镜
        closeSlowScreen();
        //清空遮罩
        clearFushScreen();
        //初始化摄相机
        cameraState = 0;
        // Fade state lives on the canvas. Clearing isJianBian here stops jianBianUpdate from
        // advancing a row after a reset.
        logic.gCanvas.isJianBian = false;
        isFillColor = false;
        isSuDuXian = false;
        //初始化特效
        logic.gCanvas.initEffectInfo();
    }

    /**
     * Loads the map for eventNum and fits the camera limits to the map's world size. It starts the
     * camera at the top-left corner with any shake reset.
     */
    private void createGameScreenImage() {
        logic.map.createImage(eventMapID[eventNum]);
        //设置摄像机的移动范围
        logic.gCanvas.c.setLimitMove(0, 0, logic.map.worldW, logic.map.worldH);
        logic.gCanvas.c.setCameraPosition(0, 0);
        logic.gCanvas.c.initCamreaJarring();
    }

    /**
     * 剧情的资源申请阶段
     *
     * @param ID 剧情类型
     * @param phase 申请阶段 0地图 1事件 2角色图片 3表情 4特效图片 5初始化并运行
     */
    protected void create(byte ID, byte phase) {
        // Phases depend on each other: 1 reads the eventNum set by 0, and 2 scans the events
        // loaded by 1. Callers may spread loading over several calls but must keep the order 0 to
        // 5. Unknown phases do nothing.
        switch (phase) {
            case 0:
                eventNum = ID;
                createGameScreenImage();
                break;
            case 1:
                // The old table is dropped before rebuilding. getEvents recomputes the room from
                // the player's current move area.
                allEventOrder = null;
                allEventOrder = getEvents(eventNum);
                break;
            case 2:
                createRoleImage();
                break;
            case 3:
                createRoleFaceImage();
                break;
            case 4:
            	//预留特效可于此。。。
                logic.gCanvas.createSuduxianImage();
                logic.gCanvas.createScriptBlackBackImage();
                break;
            case 5:
                // Phase 5 starts with no roles and step 0, then calls run() once so the opening
                // rows up to the first waiting row execute immediately.
                scriptRole = new GameScriptRole[15];
                size = 0;
                initInfo();
                currentEventStep = 0;
                run();
                break;
        }
    }

    /**
     * Collects role ids from rows whose first two columns are 0 and 0, that is {设置命令, 创建对象, role,
     * ...}, keeping each id once. For events[0] the ids collected are 0, 11, 12, 13, 14, 15, 3, 1,
     * 2, 6 and 4.
     */
    private void createRoleImage() {
        allRoleName = new short[0];
        if (allEventOrder != null) {
            for (int i = 0; i < allEventOrder.length; i++) {
                if (allEventOrder[i] != null && allEventOrder[i].length >= 3) {
                    if (allEventOrder[i][0] == 0 && allEventOrder[i][1] == 0) {
                        if (Util.haveNumInShortArray((byte) allEventOrder[i][2], allRoleName) < 0) {
                            allRoleName = Util.addShortToArray((short) allEventOrder[i][2], allRoleName);
                        }
                    }
                }
            }
        }
        createAllRoleImage();
    }

    private short[] allRoleName;

    /**
     * Allocates fresh caches of fixed size: 40 module slots, allActionsLength action slots and 210
     * image slots. So module ids must be below 40, action ids below allActionsLength and image ids
     * below 210. Each listed role then fills the slots it needs; nothing is allocated when no role
     * is created.
     */
    private void createAllRoleImage() {
        if ((allRoleName != null) && (allRoleName.length > 0)) {
            allModules = new short[40][][];
            allFrames = new short[40][][][];
            allAtkRect = new short[40][][];
            allCtkRect = new short[40][][];
            allActions = new short[allActionsLength][][][];
            allImages = new Image[210];

            short tempCName = 0;

            for (short i = 0; i < allRoleName.length; i++) {

                tempCName = allRoleName[i];

                short tempModuleId = getRoleModulesId(tempCName);
                short tempActionId = getRoleActionId(tempCName);
                short[] tempImageArray = getRoleImagesArray(tempCName);

                createAllData(tempModuleId, tempActionId);
                createAllImage(tempImageArray);
            }
        }
    }

    private short[][][][] allFrames;

    private short[][][] allModules;

    /**
     * Each cache slot is loaded only while it is empty, so roles sharing a module load it once;
     * entries 1 and 2 both use module 29. Data files are read from /actors/data/ and named by
     * module id, with lengths and frame type taken from logic.roleData.
     */
    private void createAllData(short moduleId, short actionId) {
        if (allModules[moduleId] == null) {
            allModules[moduleId] = Util.readerModules(logic.roleData.getModulesL(moduleId), "/actors/data/" + moduleId + ".mou");
        }
        if (allFrames[moduleId] == null) {
            allFrames[moduleId] = Util.readerFrames(logic.roleData.getFramesL(moduleId), "/actors/data/" + moduleId + ".frml", "/actors/data/" + moduleId + ".frm", logic.roleData.getFramesType(moduleId));
        }
        if (allAtkRect[moduleId] == null) {
            allAtkRect[moduleId] = Util.readerAtkRects(logic.roleData.getAtkRectL(moduleId), "/actors/data/" + moduleId + ".atk");
        }
        if (allCtkRect[moduleId] == null) {
            allCtkRect[moduleId] = Util.readerCtkRects(logic.roleData.getCtkRectL(moduleId), "/actors/data/" + moduleId + ".ctk");
        }
        if (allActions[actionId] == null) {
            allActions[actionId] = getRoleActions(actionId);
        }
    }

    private Image[] allImages;
    private short[][][][] allActions;
    private short[][][] allAtkRect;
    private short[][][] allCtkRect;

    /**
     * Loads each listed image once into allImages by id and skips negative ids. Ids 2 and 18 are
     * replaced by weapon art: 2 from weapon slot 1 and 18 from slot 0. Each reuses the canvas's
     * box image when the weapon matches the one the canvas holds. In cutscene 0, id 18 always
     * loads the image for weapon 2. If the relevant weapon slot is negative, that id stays null.
     */
    private void createAllImage(short[] imgArray) {

        if ((imgArray != null) && (imgArray.length > 0)) {
            for (short i = 0; i < imgArray.length; i++) {
                if ((imgArray[i] >= 0) && allImages[imgArray[i]] == null) {
                    if (imgArray[i] == 2) {
                        if (logic.fightPlayerWeaponInfo[1] >= 0) {
                            if (logic.fightPlayerWeaponInfo[1] == logic.gCanvas.weaponDBoxName) {
                                allImages[imgArray[i]] = logic.gCanvas.weaponDBoxImage;
                            } else {
                                allImages[imgArray[i]] = Util.createImage("/actors/weapons/" + logic.weaponData.getWeaponImageID(logic.fightPlayerWeaponInfo[1], true) + ".png");
                            }
                        }
                    } else if (imgArray[i] == 18) {
                        if (eventNum == 0) {
                            allImages[imgArray[i]] = Util.createImage("/actors/weapons/" + logic.weaponData.getWeaponImageID(2, false) + ".png");
                        } else if (logic.fightPlayerWeaponInfo[0] >= 0) {
                            if (logic.fightPlayerWeaponInfo[0] == logic.gCanvas.weaponFBoxName) {
                                allImages[imgArray[i]] = logic.gCanvas.weaponFBoxImage;
                            } else {
                                allImages[imgArray[i]] = Util.createImage("/actors/weapons/" + logic.weaponData.getWeaponImageID(logic.fightPlayerWeaponInfo[0], false) + ".png");
                            }
                        }
                    } else {
                        allImages[imgArray[i]] = Util.createImage("/actors/imgs/" + imgArray[i] + ".png");
                    }
                }
            }
        }

    }

    // 清空资源
    protected void cleanImage() {
        // Frees everything the load phases created: roles, per-run state, the cached images
        // (recycled), the data caches, the face assets and the canvas's cutscene images. create
        // must run again from phase 0 before another cutscene.
        removeAllElement();
        initInfo();
        allRoleName = null;
        int i;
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
        cleanRoleFaceImage();
        logic.gCanvas.cleanScriptBlackBackImage();
        //预留特效可于此。。。
        logic.gCanvas.cleanSuduxianImage();
        logic.gCanvas.cleanWeaponBoxImage();
    }

    /**
     * Forwards input to the dialog. setEventCommand never marks a 设置对话 row finished; this method
     * advances past one once the dialog has closed, then runs the following rows at once.
     */
    protected void keyAction() {
        logic.gCanvas.dialogKeyAction();
        if (allEventOrder != null) {
            if (currentEventStep < allEventOrder.length) {
                if (allEventOrder[currentEventStep][0] == 0 && allEventOrder[currentEventStep][1] == 3) {
                    if (!logic.gCanvas.isDialog) {
                        currentEventStep++;
                        commandLoop = 0;
                        event();
                    }
                }
            }
        }
    }

    /**
     * run方法为控制剧情和整个剧情画幕刷新 注意：里面很多变量值的加减都将影响剧情时间轴，且刷新多余顺序很重要
     */
    protected void run() {
        // Set on every call; only exitEvent clears it.
        isRun = true;
        // While a dialog is open the whole cutscene is frozen, timers included; input through
        // keyAction resumes it.
        if (!logic.gCanvas.isDialog) {//当 对话框不开启时
            // The slow-motion counter wraps at 100000. With slowScreenNum 3, only frames whose
            // counter is a multiple of 3 update the scene; the rest run just event().
            if (isSlowScreen) {
                isSlowScreenTime++;
                if (isSlowScreenTime > 100000) {
                    isSlowScreenTime = 0;
                }
            }
            // Flash countdown. With a time of 9, nine frames decrement it and the following frame
            // clears the flash.
            if (isFushScreen) {
                if (fushScreenTime > 0) {
                    fushScreenTime--;
                } else {
                    clearFushScreen();
                }
            }
            fillColorUpdate();
            // Events run before the updates, so a motion started this frame is applied by this
            // frame's elementsUpdate unless slow motion skips it.
            event();
            boolean isCanRun = true;
            if (isSlowScreen) {
                if (isSlowScreenTime % slowScreenNum != 0) {
                    isCanRun = false;
                }
            }
            // Roles move before cameraUpdate, so follow mode reads this frame's positions.
            if (isCanRun) {
                elementsUpdate();
                cameraUpdate();
                //特效更新
                if (logic.gCanvas.effect != null) {
                    for (short i = 0; i < logic.gCanvas.effect.length; i++) {
                        // Every effect slot on the canvas is updated on each passing frame,
                        // addressed by its position.
                        logic.gCanvas.effectActionUpdate(i);
                    }
                }
                jianBianUpdate();
                fushScreenUpdate();
            }
        }
    }

    /**
     * Runs the current row. When the row finishes, the handler advances and calls back here, so
     * every row that starts this frame runs until one waits. step keeps the row seen on entry, so
     * commandLoop counts only the calls during which the same row stays current.
     */
    private void event() {
        if (allEventOrder != null) {
            short step = currentEventStep;
            // Past the last row the cutscene ends. This is also reached when the final row
            // finishes in the middle of a chain.
            if (currentEventStep >= allEventOrder.length) {
                exitEvent();
            } else {
                switch (allEventOrder[currentEventStep][0]) {
                    case 设置命令:
                        setEventCommand();
                        break;
                    case 检测命令:
                        eventCheck();
                        break;
                }
            }
            if (currentEventStep == step) {
                commandLoop++;
            }
        }
    }

    /**
     * 剧情结束运行该方法
     */
    protected void exitEvent() {
        // Clears isRun and frees resources before switching state. Cutscene 0 loads back to the
        // menu with backMenuUse 1; cutscene 1 sets mission 1 at its first section and room, then
        // loads the game. Any other id only cleans up.
        isRun = false;
        cleanImage();
        switch (eventNum) {
            case 0:
                logic.goToGameLoading(LOAD_LEAVE_FROM_FIGHT_TO_MENU);
                logic.backMenuUse = 1;
                break;
            case 1:
                logic.currentSection = 0;
                logic.currentSectionIndexX = 1;
                logic.currentSectionIndexY = 0;
                logic.currentMission = 1;
                logic.currentSectionInfoIndex = logic.missionData.getMissionSectionInfoIndex(logic.currentMission);
                logic.currentMissionInfoIndex = logic.missionData.getMissionInfoIndex(logic.currentMission);
                logic.currentRoomInfoIndex = 0;
                logic.goToGameLoading(LOAD_TO_GAME);
                break;
        }
    }

    /**
     * isOver marks a finished row. A row that leaves it false stays current and is called again
     * next frame with commandLoop one higher.
     */
    private void setEventCommand() {
        boolean isOver = false;
        short index;
        switch (allEventOrder[currentEventStep][1]) {
            case 创建对象:// 创建对象
                // Parameters are role, x, y, face (1 sets face true, any other value false) and
                // the starting action.
                createElement((byte) allEventOrder[currentEventStep][2], allEventOrder[currentEventStep][3], allEventOrder[currentEventStep][4], (byte) allEventOrder[currentEventStep][5], (byte) allEventOrder[currentEventStep][6]);
                isOver = true;
                break;
            case 设置等待:
                // Wait: finishes when commandLoop reaches column 2. With 5, the row is entered
                // with commandLoop 0 and finishes on its sixth call.
                if (commandLoop >= allEventOrder[currentEventStep][2]) {
                    isOver = true;
                }
                break;
            case 设置提示:
                // Hint: column 2 picks the tishiStr text, set on the first call. It stays on
                // screen until commandLoop reaches column 3, then clears.
                if (currentShowStr == null) {
                    currentShowStr = tishiStr[allEventOrder[currentEventStep][2]];
                }
                if (commandLoop >= allEventOrder[currentEventStep][3]) {
                    currentShowStr = null;
                    isOver = true;
                }
                break;
            case 设置对话:// 开始一个对话剧情
                // Dialog: opens the dialog set allScriptDialog[eventNum][column 2]. The row never
                // sets isOver; run() freezes while the dialog is open, and keyAction advances once
                // it closes.
                logic.gCanvas.initAllDialog((byte) 1, allScriptDialog[eventNum][allEventOrder[currentEventStep][2]]);
                break;
            case 设置变脸:
                // 变脸
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    // Column 3 equal to 1 sets face true; any other value sets it false.
                    scriptRole[index].face = allEventOrder[currentEventStep][3] == 1;
                }
                isOver = true;
                break;
            case 设置对象位置:// 设置对象位置
                //参数一 目标对象/参数二X坐标/参数三Y坐标/参数四Z坐标
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    // Position: after initCommand, columns 3, 4 and 5 become x, y and z, and the
                    // row finishes at once.
                    scriptRole[index].initCommand();
                    scriptRole[index].x = allEventOrder[currentEventStep][3];
                    scriptRole[index].y = allEventOrder[currentEventStep][4];
                    scriptRole[index].z = allEventOrder[currentEventStep][5];
                }
                isOver = true;
                break;
            case 设置对象暂停:
                //参数一 目标对象
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    scriptRole[index].framePause = true;
                }
                isOver = true;
                break;
            case 设置对象运行:
                //参数一 目标对象
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    scriptRole[index].framePause = false;
                }
                isOver = true;
                break;
            case 设置对象隐形:
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    // Hiding clears isDrawSprite only. The role stays in scriptRole, keeps
                    // updating in elementsUpdate and can be shown again by 设置对象显示.
                    scriptRole[index].isDrawSprite = false;
                }
                isOver = true;
                break;
            case 设置对象显示:
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    scriptRole[index].isDrawSprite = true;
                }
                isOver = true;
                break;
            case 设置对象直线运动:// 设置对象直线运动
            	//参数一 执行角色/参数二目标动作/参数三执行之后动作/参数四目标X/参数五目标Y/参数六移动时间
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    scriptRole[index].initCommand();
                    // Straight move: columns are role, action during the move, action after it
                    // (nextActionState), target x, target y and moveTime.
                    scriptRole[index].nextActionState = (byte) allEventOrder[currentEventStep][4];
                    int moveEndX = allEventOrder[currentEventStep][5];
                    int moveEndY = allEventOrder[currentEventStep][6];
                    scriptRole[index].moveType = 1;
                    scriptRole[index].moveTime = allEventOrder[currentEventStep][7];
                    scriptRole[index].currentMoveTime = 0;
                    // Each axis speed is distance / moveTime + 1 with integer division, signed
                    // toward the target. Role 0 created at x -50 and sent to 350 in 20 gets v_x =
                    // 400 / 20 + 1 = 21, while an equal y gives v_y 0. The +1 keeps a short
                    // distance from rounding to zero. moveTime must be nonzero whenever the target
                    // differs on an axis, or the division throws.
                    if (moveEndX != scriptRole[index].x) {
                        if (moveEndX > scriptRole[index].x) {
                            scriptRole[index].v_x = (Math.abs(moveEndX - scriptRole[index].x) / scriptRole[index].moveTime) + 1;
                        } else {
                            scriptRole[index].v_x = -((Math.abs(moveEndX - scriptRole[index].x) / scriptRole[index].moveTime) + 1);
                        }
                    } else {
                        scriptRole[index].v_x = 0;
                    }
                    if (moveEndY != scriptRole[index].y) {
                        if (moveEndY > scriptRole[index].y) {
                            scriptRole[index].v_y = (Math.abs(moveEndY - scriptRole[index].y) / scriptRole[index].moveTime) + 1;
                        } else {
                            scriptRole[index].v_y = -((Math.abs(moveEndY - scriptRole[index].y) / scriptRole[index].moveTime) + 1);
                        }
                    } else {
                        scriptRole[index].v_y = 0;
                    }
                    // The move action is set after the speeds and moveType 1 are stored.
                    scriptRole[index].setAction((byte) allEventOrder[currentEventStep][3]);
                }
                isOver = true;
                break;
            case 设置对象动画:// 设置对象动画
            	//参数一 执行角色/参数二目标动作/参数三执行之后动作
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    scriptRole[index].initCommand();
                    // Animation: columns are role, action to play and action to switch to
                    // afterward. 检测动画轨迹完成 waits until the role's moveType, set to 3 here, is back
                    // to 0.
                    scriptRole[index].nextActionState = (byte) allEventOrder[currentEventStep][4];
                    scriptRole[index].moveType = 3;
                    scriptRole[index].setAction((byte) allEventOrder[currentEventStep][3]);
                }
                isOver = true;
                break;
            case 设置对象动画后消失:
            	//目标角色在执行指定帧动画后消失
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    scriptRole[index].initCommand();
                    // Columns are role and action. moveType 4 is used and no follow-up action is
                    // stored.
                    scriptRole[index].moveType = 4;
                    scriptRole[index].setAction((byte) allEventOrder[currentEventStep][3]);
                }
                isOver = true;
                break;
            case 设置摄像机移动:// 设置摄像机移动
            	//参数一目标X/参数二目标Y/参数三移动帧数
                //注意判断指定值是否大于屏幕移动范围
                clearCameraState();
                cameraState = 1;
                endCameraX = allEventOrder[currentEventStep][2];
                if (endCameraX < logic.gCanvas.c.WorldX) {
                    endCameraX = logic.gCanvas.c.WorldX;
                } else if (endCameraX > logic.gCanvas.c.WorldX + logic.gCanvas.c.WorldW - logic.gCanvas.c.CameraW) {
                    endCameraX = logic.gCanvas.c.WorldX + logic.gCanvas.c.WorldW - logic.gCanvas.c.CameraW;
                }
                endCameraY = allEventOrder[currentEventStep][3];
                if (endCameraY < logic.gCanvas.c.WorldY) {
                    endCameraY = logic.gCanvas.c.WorldY;
                } else if (endCameraY > logic.gCanvas.c.WorldY + logic.gCanvas.c.WorldH - logic.gCanvas.c.CameraH) {
                    endCameraY = logic.gCanvas.c.WorldY + logic.gCanvas.c.WorldH - logic.gCanvas.c.CameraH;
                }
                // The step per frame is distance / frames, at least 1. From CameraX 0 to 300 over
                // 10 frames this gives 30. The frame count must be nonzero.
                moveCameraX = Math.abs(logic.gCanvas.c.CameraX - endCameraX) / allEventOrder[currentEventStep][4];
                if (moveCameraX <= 0) {
                    moveCameraX = 1;
                }
                moveCameraY = Math.abs(logic.gCanvas.c.CameraY - endCameraY) / allEventOrder[currentEventStep][4];
                if (moveCameraY <= 0) {
                    moveCameraY = 1;
                }
                isOver = true;
                break;
            case 设置摄像机跟随:
                // Follow: enters state 2 only if the role exists. It records c.getX and c.getY of
                // the role, which cameraUpdate subtracts from the role's position on each frame.
                clearCameraState();
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    cameraState = 2;
                    followElement = (byte) allEventOrder[currentEventStep][2];

                    noteFollowCameraX = logic.gCanvas.c.getX(scriptRole[index].x);
                    noteFollowCameraY = logic.gCanvas.c.getY(scriptRole[index].y);
                }
                isOver = true;
                break;
            case 设置摄像机震屏:// 设置摄像机震屏
                // Shake: on the first call, columns 2 and 3 become the camera's screen offsets.
                // The next call zeroes them and finishes, so {设置摄像机震屏, 0, 10} shifts the view for
                // one frame.
                if (commandLoop == 0) {
                    logic.gCanvas.c.CameraXInScreen = allEventOrder[currentEventStep][2];
                    logic.gCanvas.c.CameraYInScreen = allEventOrder[currentEventStep][3];
                } else {
                    logic.gCanvas.c.CameraXInScreen = 0;
                    logic.gCanvas.c.CameraYInScreen = 0;
                    isOver = true;
                }
                break;
            case 设置摄像机解除:// 清空摄像机状态
                clearCameraState();
                isOver = true;
                break;
            case 打开慢镜:// 打开慢镜
            	//参数一 画幕减速参数
                isSlowScreen = true;
                // Slow motion: column 2 is the divisor, so 3 lets scene updates run on one frame
                // in three. It must be nonzero, since run() takes the remainder by it.
                slowScreenNum = allEventOrder[currentEventStep][2];
                isSlowScreenTime = 0;
                isOver = true;
                break;
            case 关闭慢镜:// 关闭慢镜
                closeSlowScreen();
                isOver = true;
                break;
            case 设置渐变白:
                // Fades: for 设置渐变白, column 2 of 0 selects canvas mode 0 and any other value mode
                // 1. The fade starts only on the first call and the row never sets isOver;
                // jianBianUpdate advances it when the canvas clears isJianBian.
                if (commandLoop == 0) {
                    if (allEventOrder[currentEventStep][2] == 0) {
                        logic.gCanvas.setJianBian((byte) 0);
                    } else {
                        logic.gCanvas.setJianBian((byte) 1);
                    }
                }
                break;
            case 设置渐变黑:
                // Same as 设置渐变白 but with canvas modes 2 and 3.
                if (commandLoop == 0) {
                    if (allEventOrder[currentEventStep][2] == 0) {
                        logic.gCanvas.setJianBian((byte) 2);
                    } else {
                        logic.gCanvas.setJianBian((byte) 3);
                    }
                }
                break;
            case 设置背景闪烁:
                //参数一 颜色1/参数二颜色2/参数三持续时间
                clearFushScreen();
                isFushScreen = true;
                fushScreenColor1 = allEventOrder[currentEventStep][2];
                fushScreenColor2 = allEventOrder[currentEventStep][3];
                fushScreenTime = allEventOrder[currentEventStep][4];
                isOver = true;
                break;
            case 设置屏幕遮罩:// 设置屏幕遮罩
                // Mask: column 3 is the duration and column 2 the colour. A duration of 0 or less
                // turns the mask off instead.
                if (allEventOrder[currentEventStep][3] <= 0) {
                    isFillColor = false;
                } else {
                    isFillColor = true;
                    fillColor = allEventOrder[currentEventStep][2];
                    fillColorLoop = allEventOrder[currentEventStep][3];
                }
                isOver = true;
                break;
            case 设置删除所有对象:
                removeAllElement();
                isOver = true;
                break;
            case 设置对象表情:
            	//参数一 执行角色/参数二表情行/参数三表情列
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    scriptRole[index].setFaceAction(
                    		(byte) allEventOrder[currentEventStep][3],
                    		(byte) allEventOrder[currentEventStep][4]);
                }
                isOver = true;
                break;
            case 设置速度线:
                // Column 2 equal to 0 turns speed lines on; any other value turns them off.
                if (allEventOrder[currentEventStep][2] == 0) {
                    isSuDuXian = true;
                } else {
                    isSuDuXian = false;
                }
                isOver = true;
                break;
            case 设置特效动画:
                // Effect: columns 2 to 6 are passed through, with a fixed 2 as the second
                // argument. So {设置特效动画, 10, 0, 500, y, y} calls makeEffectAction(10, 2, 0, 500, y,
                // y).
                logic.gCanvas.makeEffectAction(allEventOrder[currentEventStep][2], 2, allEventOrder[currentEventStep][3], allEventOrder[currentEventStep][4], allEventOrder[currentEventStep][5], allEventOrder[currentEventStep][6]);
                isOver = true;
                break;
            case 设置清空剧情:
                // Removes every role and resets per-run state, but keeps the loaded images and the
                // current step, so the script continues with the next row.
                removeAllElement();
                initInfo();
                isOver = true;
                break;
            case 设置黑屏提示:
                // Column 2 equal to 1 hides the black-screen text; any other value shows
                // blackTiShiStr[column 3]. The opening table shows entry 0 before its final fade
                // and hides it in its last row.
                if (allEventOrder[currentEventStep][2] == 1) {
                    //关闭黑屏状态
                    currentBlackShowStr = null;
                } else {
                    //开启黑屏状态
                    currentBlackShowStr = blackTiShiStr[allEventOrder[currentEventStep][3]];
                }
                isOver = true;
                break;
            case 设置切换场景:
                // Switches the map's current index to column 2, narrowed to byte. Roles and the
                // camera are left as they are.
                logic.map.setCurrentMapIndex((byte) allEventOrder[currentEventStep][2]);
                isOver = true;
                break;
            case 设置对象抛物线运动: {
            	//参数一 执行角色/参数二目标动作/参数三执行之后动作/参数四目标X/参数五目标Y/参数六高度/参数七F/参数八非0时开启runPaoWuAction
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                // Parabola: columns are role, move action, next action, target x, target y,
                // height, F and a flag. Positions become relative values. Fragment 1, made at x
                // 500 and aimed at 600, mid + 50 with height 100, gives S 100, H 100, YY 50 and a
                // direction of true because the target lies to the right. A nonzero flag sets
                // runPaoWuAction.
                if (index >= 0) {
                    scriptRole[index].initCommand();
                    scriptRole[index].nextActionState = (byte) allEventOrder[currentEventStep][4];
                    scriptRole[index].moveType = 2;
                    scriptRole[index].setAction((byte) allEventOrder[currentEventStep][3]);
                    int S = Math.abs(scriptRole[index].x - allEventOrder[currentEventStep][5]);
                    int H = Math.abs(allEventOrder[currentEventStep][7]);
                    int YY = allEventOrder[currentEventStep][6] - scriptRole[index].y;
                    int F = allEventOrder[currentEventStep][8];
                    int noteZ = scriptRole[index].z;
                    boolean z = (allEventOrder[currentEventStep][5] - scriptRole[index].x) >= 0;
                    scriptRole[index].setPaoWuXian(S, H, YY, F, noteZ, z);
                    if (allEventOrder[currentEventStep][9] != 0) {
                        scriptRole[index].runPaoWuAction = true;
                    }
                }
                isOver = true;
            }
            break;
            case 设置音效:
            	//参数一 音效号
                logic.playSound((byte) allEventOrder[currentEventStep][2]);
                isOver = true;
                break;
            case 设置计费:
                if (commandLoop == 0) {
                    // Billing: on the first call, a nonzero smsOpenState entry for column 2
                    // finishes the row at once. Otherwise goToSms is called with logic.gameState
                    // for both remaining arguments, and the row finishes on the next call that
                    // reaches it.
                    if (logic.smsOpenState[allEventOrder[currentEventStep][2]] != 0) {
                        isOver = true;
                    } else {
                        logic.goToSms((byte) allEventOrder[currentEventStep][2], logic.gameState, logic.gameState);
                    }
                } else {
                    isOver = true;
                }
                break;
        }
        // Finishing advances the step, zeroes commandLoop and runs the next row at once. So
        // consecutive instant rows, such as several 创建对象 rows, all execute in one frame.
        if (isOver) {
            currentEventStep++;
            commandLoop = 0;
            event();
        }
    }

    /**
     * Check rows change no state; they only decide whether to advance. When satisfied, they
     * advance and run the next row at once, like set rows.
     */
    private void eventCheck() {
        boolean isOver = false;
        short index;
        switch (allEventOrder[currentEventStep][1]) {
            case 检测位置:// 检测位置
                //参数一 执行角色/参数二x比较参数/参数三检测x值/参数四y比较参数/参数五检测y
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    boolean yes = false;
                    switch (allEventOrder[currentEventStep][3]) {
                        case 等于:
                            if (scriptRole[index].x == allEventOrder[currentEventStep][4]) {
                                yes = true;
                            }
                            break;
                        case 大于:
                            if (scriptRole[index].x > allEventOrder[currentEventStep][4]) {
                                yes = true;
                            }
                            break;
                        case 小于:
                            if (scriptRole[index].x < allEventOrder[currentEventStep][4]) {
                                yes = true;
                            }
                            break;
                    }
                    if (yes) {
                        yes = false;
                        switch (allEventOrder[currentEventStep][5]) {
                            case 等于:
                                if (scriptRole[index].y == allEventOrder[currentEventStep][6]) {
                                    yes = true;
                                }
                                break;
                            case 大于:
                                if (scriptRole[index].y > allEventOrder[currentEventStep][6]) {
                                    yes = true;
                                }
                                break;
                            case 小于:
                                if (scriptRole[index].y < allEventOrder[currentEventStep][6]) {
                                    yes = true;
                                }
                                break;
                        }
                    }
                    if (yes) {
                        isOver = true;
                    }
                }
                break;
            case 检测动画轨迹完成:// 检测动画轨迹完成
                index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (index >= 0) {
                    // Finished when the role reports moveType 0, or when the role does not exist,
                    // so a check on a removed role never blocks.
                    if (scriptRole[index].moveType == 0) {
                        isOver = true;
                    }
                } else {
                    isOver = true;
                }
                break;
            case 检测对象碰撞:// 检测两个对象碰撞，取决攻击框和碰撞框。
                short index1 = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                short index2 = findElementIndex((byte) allEventOrder[currentEventStep][4]);
                if (index1 >= 0 && index2 >= 0) {
                    boolean num1Have = false, num2Have = false;
                    int num1L = 0, num1T = 0, num1R = 0, num1B = 0, num2L = 0, num2T = 0, num2R = 0, num2B = 0;
                    // Columns 3 and 5 choose each role's box: 0 is the c box (cAble, cl to cb) and
                    // 1 the a box (aAble, al to ab). Both boxes must be enabled and overlap per
                    // Util.crashAble. Any other code leaves that box disabled, and the row keeps
                    // waiting.
                    switch (allEventOrder[currentEventStep][3]) {
                        case 0:
                            num1Have = scriptRole[index1].cAble;
                            num1L = scriptRole[index1].cl;
                            num1T = scriptRole[index1].ct;
                            num1R = scriptRole[index1].cr;
                            num1B = scriptRole[index1].cb;
                            break;
                        case 1:
                            num1Have = scriptRole[index1].aAble;
                            num1L = scriptRole[index1].al;
                            num1T = scriptRole[index1].at;
                            num1R = scriptRole[index1].ar;
                            num1B = scriptRole[index1].ab;
                            break;
                    }
                    switch (allEventOrder[currentEventStep][5]) {
                        case 0:
                            num2Have = scriptRole[index2].cAble;
                            num2L = scriptRole[index2].cl;
                            num2T = scriptRole[index2].ct;
                            num2R = scriptRole[index2].cr;
                            num2B = scriptRole[index2].cb;
                            break;
                        case 1:
                            num2Have = scriptRole[index2].aAble;
                            num2L = scriptRole[index2].al;
                            num2T = scriptRole[index2].at;
                            num2R = scriptRole[index2].ar;
                            num2B = scriptRole[index2].ab;
                            break;
                    }
                    if (num1Have && num2Have) {
                        if (Util.crashAble(num1L, num1T, num1R, num1B, num2L, num2T, num2R, num2B)) {
                            isOver = true;
                        }
                    }
                }
                break;
            case 检测摄像机移动完毕:// 检测摄像机移动完毕
                // Finished once the camera is idle. cameraUpdate sets idle when a move reaches its
                // target or a followed role is gone; 设置摄像机解除 and initInfo set it directly.
                if (cameraState == 0) {
                    isOver = true;
                }
                break;
        }
        if (isOver) {
            currentEventStep++;
            commandLoop = 0;
            event();
        }
    }

    /**
     * Count of occupied slots at the front of scriptRole.
     */
    private short size;

    /**
     * Only slots below size are updated, matching how addElement packs roles.
     */
    private void elementsUpdate() {
        if (scriptRole != null) {
            for (short i = 0; i < size; i++) {
                if (scriptRole[i] != null) {
                    scriptRole[i].actorUpDate();
                }
            }
        }
    }

    private void clearCameraState() {
        cameraState = 0;
    }

    /**
     * State 1 steps each axis toward its target and snaps to the target on overshoot. Going from 0
     * toward 95 with a step of 30 gives 30, 60, 90, then 120 snaps to 95.
     */
    private void cameraUpdate() {
        switch (cameraState) {
            case 1:
                //正常状态
                if (logic.gCanvas.c.CameraX < endCameraX) {
                    logic.gCanvas.c.moveCamera(moveCameraX, 0);
                    if (logic.gCanvas.c.CameraX > endCameraX) {
                        logic.gCanvas.c.CameraX = endCameraX;
                    }
                } else if (logic.gCanvas.c.CameraX > endCameraX) {
                    logic.gCanvas.c.moveCamera(-moveCameraX, 0);
                    if (logic.gCanvas.c.CameraX < endCameraX) {
                        logic.gCanvas.c.CameraX = endCameraX;
                    }
                }
                if (logic.gCanvas.c.CameraY < endCameraY) {
                    logic.gCanvas.c.moveCamera(0, moveCameraY);
                    if (logic.gCanvas.c.CameraY > endCameraY) {
                        logic.gCanvas.c.CameraY = endCameraY;
                    }
                } else if (logic.gCanvas.c.CameraY > endCameraY) {
                    logic.gCanvas.c.moveCamera(0, -moveCameraY);
                    if (logic.gCanvas.c.CameraY < endCameraY) {
                        logic.gCanvas.c.CameraY = endCameraY;
                    }
                }
                if (logic.gCanvas.c.CameraX == endCameraX) {
                    if (logic.gCanvas.c.CameraY == endCameraY) {
                        // Reaching both targets returns the camera to state 0, which releases a
                        // 检测摄像机移动完毕 row.
                        clearCameraState();
                    }
                }
                break;
            case 2:
                //跟随状态
                short index = findElementIndex(followElement);
                if (index >= 0) {
                    // The camera position is the role's world position plus the shake offset minus
                    // the screen position recorded when following began.
                    logic.gCanvas.c.CameraX = scriptRole[index].x + logic.gCanvas.c.CameraXInScreen - noteFollowCameraX;
                    logic.gCanvas.c.CameraY = scriptRole[index].y + logic.gCanvas.c.CameraYInScreen - noteFollowCameraY;
                    logic.gCanvas.c.moveCamera(0, 0);
                } else {
                    // A followed role that no longer exists ends following.
                    clearCameraState();
                }
                break;
        }
    }

    /**
     * slowScreenNum is reset to 1 so run()'s remainder test passes on every frame.
     */
    private void closeSlowScreen() {
        isSlowScreen = false;
        slowScreenNum = 1;
        isSlowScreenTime = 0;
    }

    /**
     * Advances the script itself when the canvas fade ends, releasing the current fade row. It
     * runs only on frames that pass the slow-motion test.
     */
    private void jianBianUpdate() {
        if (logic.gCanvas.isJianBian) {
            logic.gCanvas.jianBianScreenUpdate();
            if (!logic.gCanvas.isJianBian) {
                currentEventStep++;
                commandLoop = 0;
                event();
            }
        }
    }

    private void clearFushScreen() {
        isFushScreen = false;
        fushScreenTime = 0;
        fushScreenLoop = 0;
    }

    /**
     * Counts frames for paint's flash colour choice; clearFushScreen resets it.
     */
    private void fushScreenUpdate() {
        fushScreenLoop++;
    }

    /**
     * With a count of 3, successive calls take it from 3 to 2, 2 to 1 and 1 to 0, and the next
     * call clears the mask. The mask therefore lasts four more calls of run() after its row.
     */
    private void fillColorUpdate() {
        if (isFillColor) {
            if (fillColorLoop > 0) {
                fillColorLoop--;
            } else {
                fillColorLoop = 0;
                isFillColor = false;
            }
        }
    }

    private void drawSuDuXian(Graphics g, Camera c) {
        if (isSuDuXian) {
            logic.gCanvas.drawSuduxianAction(g, c);
        }
    }

    /**
     * Builds a role from cached data and appends it. face and action arrive narrowed to byte, and
     * face 1 sets face true.
     */
    private void createElement(byte name, int x, int y, byte face, byte actionID) {
        GameScriptRole tempRole = new GameScriptRole(logic);
        tempRole.name = name;
        setSpriteActionData(tempRole);
        // 添加自定义数据
        tempRole.face = face == 1;
        tempRole.x = x;
        tempRole.y = y;
        tempRole.isDrawSprite = true;
        tempRole.isUsed = true;
        tempRole.setAction(actionID);
        addElement(tempRole);
    }

    /**
     * Scratch values reused by setSpriteActionData.
     */
    private short tempModuleId;
    private short tempActionId;
    private short[] tempImageArray;

    /**
     * Points the sprite at the shared caches by its module and action ids instead of copying them.
     * The sprite's image array is new: each slot is taken from allImages by the role's image id
     * and left null for a negative id. For role 3, slot 0 is allImages[126].
     */
    protected void setSpriteActionData(GameScriptRole sprite) {
        tempModuleId = getRoleModulesId(sprite.name);
        tempActionId = getRoleActionId(sprite.name);
        tempImageArray = getRoleImagesArray(sprite.name);
        // 添加共有数据
        sprite.actionName = tempActionId;
        sprite.moduleName = tempModuleId;
        sprite.dataType = logic.roleData.getFramesType(tempModuleId);
        sprite.modules = allModules[tempModuleId];
        sprite.frames = allFrames[tempModuleId];
        sprite.atkRect = allAtkRect[tempModuleId];
        sprite.ctkRect = allCtkRect[tempModuleId];
        sprite.action = allActions[tempActionId];
        if (tempImageArray != null) {
            sprite.image = new Image[tempImageArray.length];
            // The index is a byte, so image lists must stay under 128 entries.
            for (byte i = 0; i < sprite.image.length; i++) {
                if (tempImageArray[i] >= 0) {
                    sprite.image[i] = allImages[tempImageArray[i]];
                }
            }
        }
        tempImageArray = null;
    }

    /**
     * Scans every slot, not only those below size. Returns the first role whose name matches, or
     * -1.
     */
    private short findElementIndex(byte name) {
        if (scriptRole != null) {
            for (short i = 0; i < scriptRole.length; i++) {
                if (scriptRole[i] != null) {
                    if (scriptRole[i].name == name) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Whenever size is at most the current length, the array is first copied into one five slots
     * longer. The new role then goes at index size, and size grows by one.
     */
    private void addElement(GameScriptRole newElement) {
        if (newElement != null) {
            if (size <= scriptRole.length) {
                GameScriptRole[] newarray = new GameScriptRole[scriptRole.length + 5];
                System.arraycopy(scriptRole, 0, newarray, 0, scriptRole.length);
                scriptRole = null;
                scriptRole = newarray;
            }
            scriptRole[size] = newElement;
            size++;
        }
    }

    /**
     * Removes the first role with the given name among the occupied slots.
     */
    private void removeElement(byte name) {
        if (scriptRole != null) {
            for (short i = 0; i < size; i++) {
                if (scriptRole[i].name == name) {
                    removeElementAt(i);
                    break;
                }
            }
        }
    }

    /**
     * Drops each role's references to the shared data and empties its image array. The images stay
     * in allImages and are recycled only by cleanImage.
     */
    private void removeAllElement() {
        for (short i = 0; i < size; i++) {
            if (scriptRole[i] != null) {
                scriptRole[i].action = null;
                scriptRole[i].frames = null;
                scriptRole[i].atkRect = null;
                scriptRole[i].ctkRect = null;
                scriptRole[i].modules = null;
                if (scriptRole[i].image != null) {
                    for (short j = 0; j < scriptRole[i].image.length; j++) {
                        scriptRole[i].image[j] = null;
                    }
                    scriptRole[i].image = null;
                }
            }
            scriptRole[i] = null;
        }
        size = 0;
    }

    /**
     * Shifts the later roles down one slot so the occupied slots stay contiguous, then clears the
     * freed last slot.
     */
    private void removeElementAt(int index) {
        if ((index >= 0) && (index < size)) {
            size--;
            System.arraycopy(scriptRole, index + 1, scriptRole, index, size - index);
            if (scriptRole[size] != null) {
                scriptRole[size].action = null;
                scriptRole[size].frames = null;
                scriptRole[size].modules = null;
                if (scriptRole[size].image != null) {
                    for (short i = 0; i < scriptRole[size].image.length; i++) {
                        scriptRole[size].image[i] = null;
                    }
                    scriptRole[size].image = null;
                }
            }
            scriptRole[size] = null;
        }
    }

    /**
     * Draws back to front: two map layers, the flash fill, roles and effects by depth, the third
     * map layer, the black back and speed lines, the hint text, the black-screen text, the colour
     * mask and finally the fade. The fills cover an 800 by 480 area.
     */
    protected void paint(Graphics g, Camera c) {
        logic.map.drawScreen1(g);
        logic.map.drawScreen2(g);
        if (isFushScreen) {
            // The colour alternates every two frames: loop values 0 and 1 use the first colour, 2
            // and 3 the second.
            if (fushScreenLoop % 4 < 2) {
                g.setColor(fushScreenColor1);
            } else {
                g.setColor(fushScreenColor2);
            }
            g.fillRect(0, 0, 800, 480);
        }
        drawElement(g, c);
        logic.map.drawScreen3(g);
        //预留特效可于此。。。前景相对后景
        logic.gCanvas.drawFightScriptBlackBack(g);
        drawSuDuXian(g, c);
        if (currentShowStr != null) {
            logic.gCanvas.drawCueString(g, currentShowStr, (byte) -1, (byte) -1, false);
        }
        if (currentBlackShowStr != null) {
            g.setColor(0);
            g.fillRect(0, 0, 800, 480);
            byte tempJianGeY = 20;
            g.setFontSize(24);
            // Centres the text block vertically using the line count times the font height plus
            // 20-pixel gaps. Two lines at a height of 30 give (480 - (60 + 20)) / 2 = 200 for the
            // first line and 250 for the second.
            int tempDrawY = (480 - (currentBlackShowStr.length * g.getFontHeight() + (currentBlackShowStr.length - 1) * tempJianGeY)) / 2;
            for (byte i = 0; i < currentBlackShowStr.length; i++) {
                logic.gCanvas.drawString(g, currentBlackShowStr[i], 400, tempDrawY + ((g.getFontHeight() + tempJianGeY) * i), 17, 0, 16777215, 100, true);
            }
            // The font returns to size 20 after the black-screen text.
            g.setFontSize(20);
        }
        if (isFillColor) {
            g.setColor(fillColor);
            g.fillRect(0, 0, 800, 480);
        }
        logic.gCanvas.drawJianBian(g);
    }

    /**
     * Draws shadows for visible roles first, then sweeps the world in 20-pixel bands of y from the
     * top. Roles and effects that Util.isCanDrawFight matches to a band are drawn with it, so
     * later bands are drawn over earlier ones.
     */
    private void drawElement(Graphics g, Camera c) {
        if (scriptRole != null) {
            for (short i = 0; i < scriptRole.length; i++) {
                if ((scriptRole[i] != null) && scriptRole[i].isDrawSprite) {
                    logic.role.drawShadow(g, c, scriptRole[i], false);
                }
            }
            drawPRI = 0;
            paintGrideNum = 0;
            // drawPRI is still 0 here, so the band count depends only on WorldH: a height of 480
            // gives 480 / 20 + 1 = 25 bands.
            paintGrideMaxNum = ((c.WorldH - drawPRI) / 20) + 1;
            while (paintGrideNum < paintGrideMaxNum) {
                drawPRI = (paintGrideNum * 20) + 0;
                for (short i = 0; i < scriptRole.length; i++) {
                    if ((scriptRole[i] != null) && Util.isCanDrawFight(scriptRole[i].y, drawPRI)) {
                        scriptRole[i].drawActor(g, c);
                    }
                }
                // 特效绘制
                if (logic.gCanvas.effect != null) {
                    for (byte i = 0; i < logic.gCanvas.effect.length; i++) {
                        logic.gCanvas.drawEffectAction(g, c, i, drawPRI);
                    }
                }
                paintGrideNum++;
            }
        }
    }
    private int paintGrideNum;
    private int paintGrideMaxNum;

    /**
     * 角色动画表
     */
    protected short[][][] getRoleActions(short id) {
        // Indexed by action id, from entry 0 for 主角斧动作 to entry 7 for 剧情研究员动作. Each entry lists
        // actions, and each action is a sequence of short arrays of one to four values. The table
        // is rebuilt on every call, but createAllData calls this only for an empty cache slot.
        short[][][][] actions = {
            {
                {{0}, {1}, {2}, {3}, {4}, {5}},
                {{6}, {7}, {8}, {9}, {10}, {11}},
                {{71}, {72}, {73}, {74}, {75}, {76}, {77}},
                {{12}, {13}, {14}, {15}, {16}, {17}, {19}},
                {{42}, {43}, {44}, {45}, {46}, {47}, {48}},
                {{12}, {13}, {14}, {16}, {16}},
                {{49, 10}, {50, 10}, {51, 10}, {49, 10}, {50, 10}, {51, 10}, {49, 10}, {50, 10}, {51, 10}},
                {{35}, {36}, {37}, {38}, {39}, {41}, {41}, {41}, {41}, {41}, {41}},
            },
            {
                {{0}, {1}},
                {{2}, {3}, {4}, {5, 0, 0, 1}, {6, 0, 0, 1}, {7, 0, 0, 1}},
                {{8}, {9}, {10}, {11}, {12}, {13}},
                {{14}, {15}, {16}, {17}, {18}, {19}, {20}, {21}, {22}, {23}, {24}, {25}},
                {{26}, {26, -3, -5}, {26, -3, -3}, {26, -3, 8}, {26, -2}, {26, -1}, {26}, {26}},
                {{27}, {28}, {29}, {30}, {31}, {32}},
            },
            {
                {{0}, {1}, {2}, {3}, {4}, {5}, {6}},
                {{40}, {41}},
                {{18}, {19}, {18}, {19}, {18}, {19}},
                {{18}, {20}},
                {{21}, {20, -3, -5}, {20, -3, -3}, {21, -3, 8}, {21, -2}, {21, -1}, {21}, {21}},
                {{21}, {22}, {22}, {23}, {24}, {25}, {26}},
                {{0}, {7}, {7}, {7}, {8}, {9}, {10}, {11}, {12}, {12}},
                {{0}, {13}, {13}, {13}, {13}, {13}, {14}, {15}},
                {{7}, {8}, {9}, {11}},
            },
            {
                {{0}, {1}, {2}, {1}},
                {{31}, {32}, {33}, {34}, {35}, {36}, {37}, {38}},
                {{39}, {40}, {39}, {40}, {39}, {40}},
                {{39}, {17}},
                {{18}, {17, -3, -5}, {17, -3, -3}, {18, -3, 8}, {18, -2}, {18, -1}, {18}, {18}},
                {{18}},
                {{19}, {20}, {19}, {21}},
            },
            {
                {{0}},
                {{1}, {2}},
                {{30}, {30}, {30}, {31}, {31}, {31}},
                {{32}, {33}},
                {{34}, {35}, {36}, {37}, {38}},
                {{45}, {46}},
                {{39}, {40}, {41}, {42}, {43}},
                {{28}},
                {{28}, {29}, {29}, {29}},
                {{22}, {23}, {24}, {25}, {26}, {27}},
                {{3}, {4}, {5}, {6}, {7}, {8}, {9}, {10}, {11}, {12}, {13}, {14}, {15}, {16}, {17}, {18}, {19}, {20}},
                {{16}, {17}, {18}, {19}, {20}},
                {{47}, {48}, {49}, {50}, {51}, {52}, {53}, {54}, {55}, {56}, {57}, {58}},
            },
            {
                {{0}, {0}, {1}, {1}},
                {{0}, {2}, {0}, {2}, {0}, {2}},
            },
            {
                {{0}, {1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9}, {10}, {11}},
                {{12}, {12, -3, -5}, {12, -3, -3}, {12, -3, 8}, {12, -2}, {12, -1}, {12}, {12}},
                {{13}, {14}, {15}, {16}, {17}, {18}, {19}, {20}, {21}, {22}, {23}, {24}},
                {{25}, {25, -3, -5}, {25, -3, -3}, {25, -3, 8}, {25, -2}, {25, -1}, {25}, {25}},
                {{26}, {27}, {28}, {29}, {30}, {31}, {32}, {33}, {34}, {35}, {36}, {37}},
                {{38}, {38, -3, -5}, {38, -3, -3}, {38, -3, 8}, {38, -2}, {38, -1}, {38}, {38}},
            },
            {
                {{0}, {0}, {0}, {1}, {2}, {2}, {2}, {1}},
                {{5}, {6}, {7}, {8}, {9}, {10}, {11}, {12}},
                {{13}, {14}, {13}, {14}, {13}, {14}},
                {{13}, {15}},
                {{16}, {15, -3, -5}, {15, -3, -3}, {16, -3, 8}, {16, -2}, {16, -1}, {16}, {16}},
                {{17}, {18}, {19}, {20}, {20}, {20}, {20}, {20}},
            }
        };
        // id must be 0 to 7. Larger ids throw, even those below allActionsLength.
        return actions[id];

    }

    /*
     * 表情系统
     */
    private void createRoleFaceImage(){
    	// Loads the face assets only once: the null check on faceImages skips reloading until
    	// cleanRoleFaceImage clears them. Modules and frames are read from /scriptRole/face with
    	// the lengths 14 and 24, along with three images.
    	if((faceImages == null)){
			faceAction = getFaceAction();
			faceModules = Util.readerModules(14, "/scriptRole/face/0.mou");
			faceFrames = Util.readerFrames(24, "/scriptRole/face/0.frml", "/scriptRole/face/0.frm", (byte)0);
			faceImages = Util.createImages("/scriptRole/face", 3);
    	}
    }
    /**
     * Recycles each face image and nulls all face data, which allows createRoleFaceImage to load
     * again.
     */
    private void cleanRoleFaceImage(){
    	faceAction = null;
    	faceModules = null;
    	faceFrames = null;
    	if(faceImages != null){
	    	for(byte i = 0; i < faceImages.length; i++){
	    		if(faceImages[i] != null){
	    			faceImages[i].recycle();
	    			faceImages[i] = null;
	    		}
	    	}
	    	faceImages = null;
    	}
    }
    /**
     * Face data loaded in create phase 3 and cleared by cleanImage through cleanRoleFaceImage.
     */
    protected byte[][][] faceAction;
    protected short[][] faceModules;
    protected short[][][] faceFrames;
    protected Image[] faceImages;
    
    private byte[][][] getFaceAction(){
        // Twenty entries. The first ten share the rows {0} and {1} and the last ten share {12} and
        // {13}; they differ only in their third value.
        byte[][][] actions = {
            {
                {0},      // 动作
                {1},      // 第一层动画数据
                {2},      // 第一层图集0
            },
            {
                {0},      // 动作
                {1},      // 第一层动画数据
                {3},      // 第一层图集1
            },
            {
                {0},      // 动作
                {1},      // 第一层动画数据
                {4},      // 第一层图集2
            },
            {
                {0},      // 动作
                {1},      // 第一层动画数据
                {5},      // 第一层图集3
            },
            {
                {0},      // 动作
                {1},      // 第一层动画数据
                {6},      // 第一层图集4
            },
            {
                {0},      // 动作
                {1},      // 第一层动画数据
                {7},      // 第一层图集5
            },
            {
                {0},      // 动作
                {1},      // 第一层动画数据
                {8},      // 第一层图集6
            },
            {
                {0},      // 动作
                {1},      // 第一层动画数据
                {9},      // 第一层图集7
            },
            {
                {0},      // 动作
                {1},      // 第一层动画数据
                {10},      // 第一层图集8
            },
            {
                {0},      // 动作
                {1},      // 第一层动画数据
                {11},      // 第一层图集9
            },
            {
                {12},      // 动作
                {13},      // 第一层动画数据
                {14},      // 第一层图集10
            },
            {
                {12},      // 动作
                {13},      // 第一层动画数据
                {15},      // 第一层图集11
            },
            {
                {12},      // 动作
                {13},      // 第一层动画数据
                {16},      // 第一层图集12
            },
            {
                {12},      // 动作
                {13},      // 第一层动画数据
                {17},      // 第一层图集13
            },
            {
                {12},      // 动作
                {13},      // 第一层动画数据
                {18},      // 第一层图集14
            },
            {
                {12},      // 动作
                {13},      // 第一层动画数据
                {19},      // 第一层图集15
            },
            {
                {12},      // 动作
                {13},      // 第一层动画数据
                {20},      // 第一层图集16
            },
            {
                {12},      // 动作
                {13},      // 第一层动画数据
                {21},      // 第一层图集17
            },
            {
                {12},      // 动作
                {13},      // 第一层动画数据
                {22},      // 第一层图集18
            },
            {
                {12},      // 动作
                {13},      // 第一层动画数据
                {23},      // 第一层图集19
            },
        };
        return actions;
    }
}
