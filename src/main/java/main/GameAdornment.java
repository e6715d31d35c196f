/*
 * Holds a fixed table of accessory tiers for five slot types, two tiers each, with their diamond
 * cost and stat bonuses, and records which tier the player has equipped in each slot.
 * allAdornmentContainer maps a slot index to its equipped tier index, or -1 for an empty slot.
 * Single-stat getters read one column of the table, getAdornmentAddInfo picks one of them from an
 * info code, and the getCurrentAll methods add up one column across every equipped slot. Display
 * names and descriptions come from string tables indexed the same way as the stat table.
 */
package main;

public class GameAdornment implements GameData {
    // 各类饰品显示的附加属性类型
    protected byte[][] allAddInfoType = {
            {3, 10}, {2, 10}, {5, 10},
            {9, 10}, {9, 10}
    };
    // 所有饰品信息,0等级1所需钻石2攻击3防御4无视防御5双倍概率6双倍命中7加血
    private int[][][] allAdornmentInfo = {
            {{0, 800, 0, 0, 0, 0, 20, 10},
                    {1, 2400, 0, 0, 0, 0, 40, 20}},
            {{0, 1000, 0, 0, 0, 2, 0, 15},
                    {1, 3000, 0, 0, 0, 5, 0, 30}},
            {{0, 1200, 0, 0, 1, 0, 0, 12},
                    {1, 3600, 0, 0, 3, 0, 0, 25}},
            {{0, 1500, 0, 10, 0, 0, 0, 9},
                    {1, 4500, 0, 20, 0, 0, 0, 18}},
            {{0, 1800, 0, 8, 0, 0, 0, 15},
                    {1, 5400, 0, 16, 0, 0, 0, 30}}
    };
    private GameLogic gLogic;

    protected GameAdornment(GameLogic gLogic) {
        this.gLogic = gLogic;
        // The container field has no initializer, so it must be built here before any getter that
        // reads it runs, or those getters would throw a NullPointerException.
        initAdornment();
    }

    protected void initAdornment() {
        // Five entries, one per slot type, matching the first dimension of allAdornmentInfo and of
        // the name tables.
        allAdornmentContainer = new byte[5];
        for (byte i = 0; i < allAdornmentContainer.length; i++) {
            // -1 marks an empty slot, and the summing methods skip any negative entry.
            allAdornmentContainer[i] = -1;
        }
    }

    /**
     * Maps an info code to a stat column: 0 is attack, 1 and 9 are defence, 2 is column 5, 3 is
     * column 6, 5 is column 4, and 8 and 10 are life. Codes 4, 6 and 7, and any code not listed,
     * give 0. For example, the ring row in allAddInfoType is {3, 10}, so a tier 0 ring shows 20
     * and 10.
     */
    protected int getAdornmentAddInfo(byte adornmentType, byte name, byte infoType) {
        int num = 0;
        switch (infoType) {
            case 0:
                num = getAdornmentAddAttack(adornmentType, name);
                break;
            case 1:
            case 9:
                num = getAdornmentAddDefend(adornmentType, name);
                break;
            case 2:
                num = getAdornmentAddDoubleNum(adornmentType, name);
                break;
            case 3:
                num = getAdornmentAddDoubleHit(adornmentType, name);
                break;
            case 4:
                num = 0;
                break;
            case 5:
                num = getAdornmentAddNoDefendAttack(adornmentType, name);
                break;
            case 6:
                num = 0;
                break;
            case 7:
                num = 0;
                break;
            case 8:
            case 10:
                num = getAdornmentAddLife(adornmentType, name);
                break;
        }
        return num;
    }

    protected String getAdornmentTypeName(byte adornmentType) {
        return adornmentTypeName[adornmentType];
    }

    protected String getAdornmentNameStr(byte adornmentType, byte name) {
        return allAdornmentStr[adornmentType][name][0];
    }

    protected String getAdornmentDir(byte adornmentType, byte name) {
        return allAdornmentStr[adornmentType][name][1];
    }

    /**
     * Returns the equipped tier index for the slot, not a string, or -1 when the slot is empty.
     */
    protected byte getCurrentAdornmentTypeName(byte adornmentType) {
        return allAdornmentContainer[adornmentType];
    }

    protected byte getAdornmentMaxNum(byte adornmentType) {
        // The cast to byte is only safe while a slot has fewer than 128 tiers. Every slot has 2
        // tiers in the shown table.
        return (byte) allAdornmentInfo[adornmentType].length;
    }

    protected boolean getAdornmentIsMax(byte adornmentType) {
        // True only when the equipped index is the last tier: index 1 meets 2 - 1. An empty slot
        // (-1) and tier 0 both give false.
        return getCurrentAdornmentTypeName(adornmentType) >= getAdornmentMaxNum(adornmentType) - 1;
    }

    /**
     * Reads column 0. In the shown table this value equals the tier's own index.
     */
    protected byte getAdornmentLeavel(byte adornmentType, byte name) {
        return (byte) allAdornmentInfo[adornmentType][name][0];
    }

    protected int getAdornmentNeedDiamond(byte adornmentType, byte name) {
        return allAdornmentInfo[adornmentType][name][1];
    }

    protected int getAdornmentAddAttack(byte adornmentType, byte name) {
        return allAdornmentInfo[adornmentType][name][2];
    }

    protected int getAdornmentAddDefend(byte adornmentType, byte name) {
        return allAdornmentInfo[adornmentType][name][3];
    }

    protected int getAdornmentAddNoDefendAttack(byte adornmentType, byte name) {
        return allAdornmentInfo[adornmentType][name][4];
    }

    protected int getAdornmentAddDoubleNum(byte adornmentType, byte name) {
        return allAdornmentInfo[adornmentType][name][5];
    }

    protected int getAdornmentAddDoubleHit(byte adornmentType, byte name) {
        return allAdornmentInfo[adornmentType][name][6];
    }

    protected int getAdornmentAddLife(byte adornmentType, byte name) {
        return allAdornmentInfo[adornmentType][name][7];
    }

    /**
     * Every row has 0 in column 2, so this returns 0 with the shown table, whatever is equipped.
     */
    protected int getCurrentAllAdornmentAddAttack() {
        int num = 0;
        for (byte i = 0; i < allAdornmentContainer.length; i++) {
            if (allAdornmentContainer[i] >= 0) {
                num += getAdornmentAddAttack(i, allAdornmentContainer[i]);
            }
        }
        return num;
    }

    /**
     * Example: boots at tier 1 (20) and belt at tier 0 (8), with the other slots empty, give 28.
     */
    protected int getCurrentAllAdornmentAddDefend() {
        int num = 0;
        for (byte i = 0; i < allAdornmentContainer.length; i++) {
            if (allAdornmentContainer[i] >= 0) {
                num += getAdornmentAddDefend(i, allAdornmentContainer[i]);
            }
        }
        return num;
    }

    /**
     * Only the glove rows have a nonzero column 4, so this is 1, 3 or 0 depending on the glove
     * tier.
     */
    protected int getCurrentAllAdornmentAddNoDefendAttack() {
        int num = 0;
        for (byte i = 0; i < allAdornmentContainer.length; i++) {
            if (allAdornmentContainer[i] >= 0) {
                num += getAdornmentAddNoDefendAttack(i, allAdornmentContainer[i]);
            }
        }
        return num;
    }

    protected int getCurrentAllAdornmentAddDoubleNum() {
        int num = 0;
        for (byte i = 0; i < allAdornmentContainer.length; i++) {
            if (allAdornmentContainer[i] >= 0) {
                num += getAdornmentAddDoubleNum(i, allAdornmentContainer[i]);
            }
        }
        return num;
    }

    protected int getCurrentAllAdornmentAddDoubleHit() {
        int num = 0;
        for (byte i = 0; i < allAdornmentContainer.length; i++) {
            if (allAdornmentContainer[i] >= 0) {
                num += getAdornmentAddDoubleHit(i, allAdornmentContainer[i]);
            }
        }
        return num;
    }

    /**
     * Example: ring at tier 0 (10) plus necklace at tier 1 (30) gives 40.
     */
    protected int getCurrentAllAdornmentAddLife() {
        int num = 0;
        for (byte i = 0; i < allAdornmentContainer.length; i++) {
            if (allAdornmentContainer[i] >= 0) {
                num += getAdornmentAddLife(i, allAdornmentContainer[i]);
            }
        }
        return num;
    }

    // ui
    protected byte[] uiAdornment = {0, 1, 2, 3, 4};
    // 名字
    private String[] adornmentTypeName = {
            "戒指", "项链", "护手",
            "靴子", "腰带"
    };
    // 各个名字
    private String[][][] allAdornmentStr = {
            {{"赤铜戒指", "赤铜打造的华丽戒指。"},
                    {"圣母戒指", "镶嵌祖母绿宝石的戒指。"}},
            {{"黑玉项链", "吊坠上是一枚硕大的黑玉。"},
                    {"死神坠链", "吊坠的死神眼冒幽暗之光。"}},
            {{"狼皮护手", "狼皮缝制的轻巧护手。"},
                    {"翡翠护手", "镶嵌翡翠的名贵护手。"}},
            {{"鹿皮靴", "母鹿皮缝制的轻巧靴子。"},
                    {"骑士靴", "包有铁皮的高级皮靴。"}},
            {{"幸运腰带", "可以带来幸运的武者腰带。"},
                    {"女神腰带", "得到女神祝福的神奇腰带。"}}
    };
    // 各类型当前饰品,-1为没有
    protected byte[] allAdornmentContainer;
}
