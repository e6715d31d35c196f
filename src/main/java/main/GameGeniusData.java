/*
 * Keeps the level state of nine upgradeable "genius" entries, numbered 0–8, and answers questions
 * about them from fixed tables: their text, upgrade requirements, and per-level skill values.
 * allGeniusState holds each entry's stored level. A stored level L selects row L of allGeniusInfo
 * as the requirement for the next upgrade, while the skill lookups use row L−1 of
 * SkillsCD_Dander_Info. Requirement checks read the player's level and funds from the GameLogic
 * given to the constructor. No method here changes a level or deducts funds.
 */
package main;

public class GameGeniusData
implements GameData {
    /**
     * One stored level per genius id, 0–5. Zero means not yet learned; 5 equals the row length of
     * allGeniusInfo, so isGeniusOver reports it as maxed.
     */
    protected byte[] allGeniusState;
    /**
     * Scratch value shared by both single-argument skill lookups. Each call overwrites it, so it
     * has no meaning outside a call.
     */
    private byte index;
    /**
     * Places each id 0–8 exactly once in a 2×2×3 nested array, with the three remaining slots set
     * to -1.
     */
    protected final int[][][] allGeniusPageInfo = new int[][][]{{{8, 0, 1}, {7, 6, 2}}, {{5, 4, 3}, {-1, -1, -1}}};
    /**
     * Nine rows, one per genius id, each with five levels of {required playerInfo[0], money,
     * diamond}. Every diamond value here is 0. Row index is the stored level, so genius 0 at level
     * 1 needs {5, 1000, 0} to advance.
     */
    private int[][][] allGeniusInfo = new int[][][]{{{1, 10, 0}, {5, 1000, 0}, {10, 5000, 0}, {20, 10000, 0}, {30, 20000, 0}}, {{2, 20, 0}, {10, 2000, 0}, {15, 5000, 0}, {25, 10000, 0}, {35, 50000, 0}}, {{1, 20, 0}, {5, 2000, 0}, {10, 10000, 0}, {20, 30000, 0}, {30, 80000, 0}}, {{1, 10000, 0}, {15, 50000, 0}, {25, 100000, 0}, {35, 150000, 0}, {45, 250000, 0}}, {{1, 0, 0}, {6, 30000, 0}, {16, 50000, 0}, {26, 70000, 0}, {36, 150000, 0}}, {{1, 0, 0}, {5, 20000, 0}, {15, 40000, 0}, {25, 60000, 0}, {35, 100000, 0}}, {{1, 200, 0}, {8, 2000, 0}, {16, 5000, 0}, {24, 10000, 0}, {32, 50000, 0}}, {{1, 5000, 0}, {5, 10000, 0}, {10, 20000, 0}, {15, 50000, 0}, {20, 100000, 0}}, {{2, 5000, 0}, {7, 10000, 0}, {12, 20000, 0}, {17, 50000, 0}, {22, 100000, 0}}};
    /**
     * Nine rows of five {name, description} pairs, indexed the same way as allGeniusInfo and read
     * through getGeniusName and getGeniusDir.
     */
    private String[][][] allGeniusStr = new String[][][]{{{"\u5149\u65a7\u65a91\u7ea7", "\u5288\u7a7a\u65a9\u5e26\u51fa\u5927\u65cb\u98ce\uff0c\u5c06\u524d\u65b9\u654c\u4eba\u51fb\u98de\uff01"}, {"\u5149\u65a7\u65a92\u7ea7", "\u5288\u7a7a\u65a9\u5e26\u51fa\u5927\u65cb\u98ce\uff0c\u5c06\u524d\u65b9\u654c\u4eba\u51fb\u98de\uff01"}, {"\u5149\u65a7\u65a93\u7ea7", "\u5288\u7a7a\u65a9\u5e26\u51fa\u5927\u65cb\u98ce\uff0c\u5c06\u524d\u65b9\u654c\u4eba\u51fb\u98de\uff01"}, {"\u5149\u65a7\u65a94\u7ea7", "\u5288\u7a7a\u65a9\u5e26\u51fa\u5927\u65cb\u98ce\uff0c\u5c06\u524d\u65b9\u654c\u4eba\u51fb\u98de\uff01"}, {"\u5149\u65a7\u65a95\u7ea7", "\u5288\u7a7a\u65a9\u5e26\u51fa\u5927\u65cb\u98ce\uff0c\u5c06\u524d\u65b9\u654c\u4eba\u51fb\u98de\uff01"}}, {{"\u5927\u65cb\u98ce1\u7ea7", "\u5229\u7528\u8eab\u4f53\u9ad8\u901f\u65cb\u8f6c\uff0c\u5f62\u6210\u5229\u5203\u98ce\u66b4\uff0c\u65e0\u654c\u72b6\u6001\u3002"}, {"\u5927\u65cb\u98ce2\u7ea7", "\u5229\u7528\u8eab\u4f53\u9ad8\u901f\u65cb\u8f6c\uff0c\u5f62\u6210\u5229\u5203\u98ce\u66b4\uff0c\u65e0\u654c\u72b6\u6001\u3002"}, {"\u5927\u65cb\u98ce3\u7ea7", "\u5229\u7528\u8eab\u4f53\u9ad8\u901f\u65cb\u8f6c\uff0c\u5f62\u6210\u5229\u5203\u98ce\u66b4\uff0c\u65e0\u654c\u72b6\u6001\u3002"}, {"\u5927\u65cb\u98ce4\u7ea7", "\u5229\u7528\u8eab\u4f53\u9ad8\u901f\u65cb\u8f6c\uff0c\u5f62\u6210\u5229\u5203\u98ce\u66b4\uff0c\u65e0\u654c\u72b6\u6001\u3002"}, {"\u5927\u65cb\u98ce5\u7ea7", "\u5229\u7528\u8eab\u4f53\u9ad8\u901f\u65cb\u8f6c\uff0c\u5f62\u6210\u5229\u5203\u98ce\u66b4\uff0c\u65e0\u654c\u72b6\u6001\u3002"}}, {{"\u5347\u9f99\u70c8\u78341\u7ea7", "\u5965\u4e49\u5fc5\u6740\uff0c\u5347\u9f99\u70c8\u7834\uff0c\u9ad8\u901f\u65cb\u8f6c\u5347\u7a7a\u5e26\u6765\u81f4\u547d\u6740\u4f24\u529b\u3002"}, {"\u5347\u9f99\u70c8\u78342\u7ea7", "\u5965\u4e49\u5fc5\u6740\uff0c\u5347\u9f99\u70c8\u7834\uff0c\u9ad8\u901f\u65cb\u8f6c\u5347\u7a7a\u5e26\u6765\u81f4\u547d\u6740\u4f24\u529b\u3002"}, {"\u5347\u9f99\u70c8\u78343\u7ea7", "\u5965\u4e49\u5fc5\u6740\uff0c\u5347\u9f99\u70c8\u7834\uff0c\u9ad8\u901f\u65cb\u8f6c\u5347\u7a7a\u5e26\u6765\u81f4\u547d\u6740\u4f24\u529b\u3002"}, {"\u5347\u9f99\u70c8\u78344\u7ea7", "\u5965\u4e49\u5fc5\u6740\uff0c\u5347\u9f99\u70c8\u7834\uff0c\u9ad8\u901f\u65cb\u8f6c\u5347\u7a7a\u5e26\u6765\u81f4\u547d\u6740\u4f24\u529b\u3002"}, {"\u5347\u9f99\u70c8\u78345\u7ea7", "\u5965\u4e49\u5fc5\u6740\uff0c\u5347\u9f99\u70c8\u7834\uff0c\u9ad8\u901f\u65cb\u8f6c\u5347\u7a7a\u5e26\u6765\u81f4\u547d\u6740\u4f24\u529b\u3002"}}, {{"\u795e\u5a01\u5982\u72f11\u7ea7", "\u6fc0\u53d1\u795e\u4e4b\u6124\u6012\u7684\u79d8\u5965\u4e49\u8d85\u6740\u3002"}, {"\u795e\u5a01\u5982\u72f12\u7ea7", "\u6fc0\u53d1\u795e\u4e4b\u6124\u6012\u7684\u79d8\u5965\u4e49\u8d85\u6740\u3002"}, {"\u795e\u5a01\u5982\u72f13\u7ea7", "\u6fc0\u53d1\u795e\u4e4b\u6124\u6012\u7684\u79d8\u5965\u4e49\u8d85\u6740\u3002"}, {"\u795e\u5a01\u5982\u72f14\u7ea7", "\u6fc0\u53d1\u795e\u4e4b\u6124\u6012\u7684\u79d8\u5965\u4e49\u8d85\u6740\u3002"}, {"\u795e\u5a01\u5982\u72f15\u7ea7", "\u6fc0\u53d1\u795e\u4e4b\u6124\u6012\u7684\u79d8\u5965\u4e49\u8d85\u6740\u3002"}}, {{"\u5343\u91cc\u70ae1\u7ea7", "\u5de6\u81c2\u6fc0\u53d1\u8d85\u6f5c\u529b\uff0c\u53d1\u5c04\u8d85\u5927\u80fd\u91cf\u6fc0\u5149\u3002"}, {"\u5343\u91cc\u70ae2\u7ea7", "\u5de6\u81c2\u6fc0\u53d1\u8d85\u6f5c\u529b\uff0c\u53d1\u5c04\u8d85\u5927\u80fd\u91cf\u6fc0\u5149\u3002"}, {"\u5343\u91cc\u70ae3\u7ea7", "\u5de6\u81c2\u6fc0\u53d1\u8d85\u6f5c\u529b\uff0c\u53d1\u5c04\u8d85\u5927\u80fd\u91cf\u6fc0\u5149\u3002"}, {"\u5343\u91cc\u70ae4\u7ea7", "\u5de6\u81c2\u6fc0\u53d1\u8d85\u6f5c\u529b\uff0c\u53d1\u5c04\u8d85\u5927\u80fd\u91cf\u6fc0\u5149\u3002"}, {"\u5343\u91cc\u70ae5\u7ea7", "\u5de6\u81c2\u6fc0\u53d1\u8d85\u6f5c\u529b\uff0c\u53d1\u5c04\u8d85\u5927\u80fd\u91cf\u6fc0\u5149\u3002"}}, {{"\u767e\u91cc\u70ae1\u7ea7", "\u4e71\u821e\u51fb\u98de\u654c\u4eba\uff0c\u63a5\u5de6\u81c2\u79d8\u80fd\u5149\u5f39\u8f70\u654c\u81f3\u6e23\uff01"}, {"\u767e\u91cc\u70ae2\u7ea7", "\u4e71\u821e\u51fb\u98de\u654c\u4eba\uff0c\u63a5\u5de6\u81c2\u79d8\u80fd\u5149\u5f39\u8f70\u654c\u81f3\u6e23\uff01"}, {"\u767e\u91cc\u70ae3\u7ea7", "\u4e71\u821e\u51fb\u98de\u654c\u4eba\uff0c\u63a5\u5de6\u81c2\u79d8\u80fd\u5149\u5f39\u8f70\u654c\u81f3\u6e23\uff01"}, {"\u767e\u91cc\u70ae4\u7ea7", "\u4e71\u821e\u51fb\u98de\u654c\u4eba\uff0c\u63a5\u5de6\u81c2\u79d8\u80fd\u5149\u5f39\u8f70\u654c\u81f3\u6e23\uff01"}, {"\u767e\u91cc\u70ae5\u7ea7", "\u4e71\u821e\u51fb\u98de\u654c\u4eba\uff0c\u63a5\u5de6\u81c2\u79d8\u80fd\u5149\u5f39\u8f70\u654c\u81f3\u6e23\uff01"}}, {{"\u6b7b\u5149\u5207\u52721\u7ea7", "\u4e71\u821e\u6fc0\u53d1\u5de6\u81c2\u8d85\u80fd\u529b\uff0c\u89e6\u53d1\u6b7b\u4ea1\u5149\u7ebf\uff0c\u5168\u5c4f\u5207\u5272\u654c\u4eba\u3002"}, {"\u6b7b\u5149\u5207\u52722\u7ea7", "\u4e71\u821e\u6fc0\u53d1\u5de6\u81c2\u8d85\u80fd\u529b\uff0c\u89e6\u53d1\u6b7b\u4ea1\u5149\u7ebf\uff0c\u5168\u5c4f\u5207\u5272\u654c\u4eba\u3002"}, {"\u6b7b\u5149\u5207\u52723\u7ea7", "\u4e71\u821e\u6fc0\u53d1\u5de6\u81c2\u8d85\u80fd\u529b\uff0c\u89e6\u53d1\u6b7b\u4ea1\u5149\u7ebf\uff0c\u5168\u5c4f\u5207\u5272\u654c\u4eba\u3002"}, {"\u6b7b\u5149\u5207\u52724\u7ea7", "\u4e71\u821e\u6fc0\u53d1\u5de6\u81c2\u8d85\u80fd\u529b\uff0c\u89e6\u53d1\u6b7b\u4ea1\u5149\u7ebf\uff0c\u5168\u5c4f\u5207\u5272\u654c\u4eba"}, {"\u6b7b\u5149\u5207\u52725\u7ea7", "\u4e71\u821e\u6fc0\u53d1\u5de6\u81c2\u8d85\u80fd\u529b\uff0c\u89e6\u53d1\u6b7b\u4ea1\u5149\u7ebf\uff0c\u5168\u5c4f\u5207\u5272\u654c\u4eba\u3002"}}, {{"\u5200\u4e13\u7cbe1\u7ea7", "\u88ab\u52a8\u6280\u80fd\uff0c\u4f7f\u7528\u5200\u7c7b\u6b66\u5668\u65f6\uff0c\u589e\u52a0\u6b66\u5668\u653b\u51fb\u529b\u3002"}, {"\u5200\u4e13\u7cbe2\u7ea7", "\u88ab\u52a8\u6280\u80fd\uff0c\u4f7f\u7528\u5200\u7c7b\u6b66\u5668\u65f6\uff0c\u589e\u52a0\u6b66\u5668\u653b\u51fb\u529b\u3002"}, {"\u5200\u4e13\u7cbe3\u7ea7", "\u88ab\u52a8\u6280\u80fd\uff0c\u4f7f\u7528\u5200\u7c7b\u6b66\u5668\u65f6\uff0c\u589e\u52a0\u6b66\u5668\u653b\u51fb\u529b\u3002"}, {"\u5200\u4e13\u7cbe4\u7ea7", "\u88ab\u52a8\u6280\u80fd\uff0c\u4f7f\u7528\u5200\u7c7b\u6b66\u5668\u65f6\uff0c\u589e\u52a0\u6b66\u5668\u653b\u51fb\u529b\u3002"}, {"\u5200\u4e13\u7cbe5\u7ea7", "\u88ab\u52a8\u6280\u80fd\uff0c\u4f7f\u7528\u5200\u7c7b\u6b66\u5668\u65f6\uff0c\u589e\u52a0\u6b66\u5668\u653b\u51fb\u529b\u3002"}}, {{"\u65a7\u4e13\u7cbe1\u7ea7", "\u88ab\u52a8\u6280\u80fd\uff0c\u4f7f\u7528\u65a7\u7c7b\u6b66\u5668\u65f6\uff0c\u589e\u52a0\u6b66\u5668\u653b\u51fb\u529b\u3002"}, {"\u65a7\u4e13\u7cbe2\u7ea7", "\u88ab\u52a8\u6280\u80fd\uff0c\u4f7f\u7528\u65a7\u7c7b\u6b66\u5668\u65f6\uff0c\u589e\u52a0\u6b66\u5668\u653b\u51fb\u529b\u3002"}, {"\u65a7\u4e13\u7cbe3\u7ea7", "\u88ab\u52a8\u6280\u80fd\uff0c\u4f7f\u7528\u65a7\u7c7b\u6b66\u5668\u65f6\uff0c\u589e\u52a0\u6b66\u5668\u653b\u51fb\u529b\u3002"}, {"\u65a7\u4e13\u7cbe4\u7ea7", "\u88ab\u52a8\u6280\u80fd\uff0c\u4f7f\u7528\u65a7\u7c7b\u6b66\u5668\u65f6\uff0c\u589e\u52a0\u6b66\u5668\u653b\u51fb\u529b\u3002"}, {"\u65a7\u4e13\u7cbe5\u7ea7", "\u88ab\u52a8\u6280\u80fd\uff0c\u4f7f\u7528\u65a7\u7c7b\u6b66\u5668\u65f6\uff0c\u589e\u52a0\u6b66\u5668\u653b\u51fb\u529b\u3002"}}};
    /**
     * This and the eight arrays below each hold five values, the same count as the levels per row
     * in allGeniusInfo.
     */
    protected float[] \u5200\u4e13\u7cbe\u653b\u51fb\u52a0\u6210 = new float[]{0.02f, 0.04f, 0.08f, 0.12f, 0.2f};
    protected float[] \u65a7\u4e13\u7cbe\u653b\u51fb\u52a0\u6210 = new float[]{0.02f, 0.04f, 0.08f, 0.12f, 0.2f};
    protected float[] \u6280\u80fd\u5149\u65a7\u65a9\u653b\u51fb\u52a0\u6210 = new float[]{0.8f, 0.9f, 1.0f, 1.1f, 1.2f};
    protected float[] \u6280\u80fd\u5927\u65cb\u98ce\u653b\u51fb\u52a0\u6210 = new float[]{0.8f, 0.9f, 1.0f, 1.1f, 1.2f};
    protected float[] \u6280\u80fd\u5347\u9f99\u70c8\u7834\u653b\u51fb\u52a0\u6210 = new float[]{0.8f, 0.9f, 1.0f, 1.1f, 1.2f};
    /**
     * The only int array in this group; the other eight hold floats.
     */
    protected int[] \u6280\u80fd\u795e\u5a01\u5982\u72f1\u653b\u51fb\u52a0\u6210 = new int[]{40, 70, 100, 130, 160};
    protected float[] \u6280\u80fd\u5343\u91cc\u70ae\u653b\u51fb\u52a0\u6210 = new float[]{2.0f, 2.5f, 3.0f, 3.5f, 4.0f};
    protected float[] \u6280\u80fd\u767e\u91cc\u70ae\u653b\u51fb\u52a0\u6210 = new float[]{0.8f, 0.9f, 1.0f, 1.1f, 1.2f};
    protected float[] \u6280\u80fd\u6b7b\u5149\u5207\u5272\u653b\u51fb\u52a0\u6210 = new float[]{0.8f, 0.9f, 1.0f, 1.1f, 1.2f};
    /**
     * Ten rows of five {cd, dander} pairs, one row more than there are genius ids. Rows 7 and 9
     * are all zeros, so lookups on them return 0.
     */
    private int[][][] SkillsCD_Dander_Info = new int[][][]{{{300, 60}, {600, 120}, {900, 180}, {1200, 240}, {1600, 300}}, {{400, 100}, {800, 200}, {1200, 300}, {1400, 400}, {1600, 500}}, {{400, 100}, {800, 200}, {1200, 300}, {1400, 300}, {1600, 300}}, {{3200, 0}, {3200, 0}, {4800, 0}, {6400, 0}, {6400, 0}}, {{600, 100}, {1000, 200}, {1400, 300}, {1800, 300}, {2000, 300}}, {{400, 0}, {600, 0}, {1000, 0}, {1400, 0}, {1600, 0}}, {{400, 100}, {800, 200}, {1000, 300}, {1200, 400}, {1400, 500}}, {{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}}, {{1200, 0}, {1800, 0}, {3000, 0}, {4000, 0}, {4800, 0}}, {{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}}};
    /**
     * Supplies playerInfo[0], item.currentMoney and item.currentDiamond for the requirement
     * checks.
     */
    private GameLogic gLogic;

    /**
     * Stores gLogic before initGenius runs, so the initial state exists as soon as the object is
     * built.
     */
    protected GameGeniusData(GameLogic gLogic) {
        this.gLogic = gLogic;
        this.initGenius();
    }

    protected void initGenius() {
        // A new array replaces any earlier state, so calling this again resets every genius. Ids
        // other than 0, 3 and 5 start at level 0.
        this.allGeniusState = new byte[9];
        this.allGeniusState[0] = 1;
        this.allGeniusState[3] = 1;
        this.allGeniusState[5] = 1;
    }

    /**
     * No range check: GeniusID must be 0–8 and leavel 0–4, or the array access throws
     * ArrayIndexOutOfBoundsException. getGeniusDir has the same rule.
     */
    protected String getGeniusName(byte GeniusID, byte leavel) {
        return this.allGeniusStr[GeniusID][leavel][0];
    }

    protected String getGeniusDir(byte GeniusID, byte leavel) {
        return this.allGeniusStr[GeniusID][leavel][1];
    }

    /**
     * Returns 5 for ids 0–8, since every row has five levels, and 0 for any id outside the table.
     */
    protected int getGeniusMaxLeavel(byte GeniusID) {
        if (GeniusID >= 0 && GeniusID < this.allGeniusInfo.length) {
            return this.allGeniusInfo[GeniusID].length;
        }
        return 0;
    }

    /**
     * Out-of-range ids read as level 0 instead of throwing, which lets the skill lookups accept id
     * 9.
     */
    protected byte getGeniusLeavel(byte GeniusID) {
        if (GeniusID >= 0 && GeniusID < this.allGeniusState.length) {
            return this.allGeniusState[GeniusID];
        }
        return 0;
    }

    /**
     * Indexes allGeniusState directly, so the id must be 0–8. A level of 5 or more counts as
     * finished.
     */
    protected boolean isGeniusOver(byte GeniusID) {
        return this.allGeniusState[GeniusID] >= this.getGeniusMaxLeavel(GeniusID);
    }

    /**
     * Column 0 of allGeniusInfo; the money and diamond getters below read columns 1 and 2. All
     * three need GeniusID 0–8 and leavel 0–4.
     */
    protected int getGeniusNeedPlayerLeavel(byte GeniusID, byte leavel) {
        return this.allGeniusInfo[GeniusID][leavel][0];
    }

    protected int getGeniusNeedMoney(byte GeniusID, byte leavel) {
        return this.allGeniusInfo[GeniusID][leavel][1];
    }

    protected int getGeniusNeedDiamond(byte GeniusID, byte leavel) {
        return this.allGeniusInfo[GeniusID][leavel][2];
    }

    /**
     * Returns 1 when the level needs any diamonds, otherwise 0. With the current table it returns
     * 0 for every entry.
     */
    protected int getGeniusNeedMoneyOrDiamond(byte GeniusID, byte leavel) {
        if (this.getGeniusNeedDiamond(GeniusID, leavel) <= 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Compares only the player level against the requirement for the given leavel; money and
     * diamonds are not checked here.
     */
    protected boolean getCurrentGeniusCanOpen(byte GeniusID, byte leavel) {
        return this.gLogic.playerInfo[0] >= this.getGeniusNeedPlayerLeavel(GeniusID, leavel);
    }

    /**
     * Reports whether the next upgrade is affordable, without spending anything. For genius 1 at
     * level 2 it needs playerInfo[0] ≥ 15, money ≥ 5000 and diamonds ≥ 0.
     */
    protected boolean getCurrentGeniusCanLeavel(byte GeniusID) {
        // Must run before the level lookup: at level 5 the row index would be past the end of
        // allGeniusInfo and the access would throw.
        if (this.isGeniusOver(GeniusID)) {
            return false;
        }
        // The stored level is used as-is as the row index, because row L holds the cost of going
        // from level L to L+1.
        byte leavel = this.getGeniusLeavel(GeniusID);
        if (this.gLogic.playerInfo[0] < this.getGeniusNeedPlayerLeavel(GeniusID, leavel)) {
            return false;
        }
        if (this.gLogic.item.currentMoney < this.getGeniusNeedMoney(GeniusID, leavel)) {
            return false;
        }
        if (this.gLogic.item.currentDiamond < this.getGeniusNeedDiamond(GeniusID, leavel)) {
            return false;
        }
        return true;
    }

    /**
     * Returns column 0 of the given row and level. Any skillName outside 0–9 or leavel outside 0–4
     * returns 0 instead of throwing.
     */
    protected int getSkillCDTime(byte skillName, byte leavel) {
        if (skillName >= 0 && skillName < this.SkillsCD_Dander_Info.length && leavel >= 0 && leavel < this.SkillsCD_Dander_Info[skillName].length) {
            return this.SkillsCD_Dander_Info[skillName][leavel][0];
        }
        return 0;
    }

    protected int getSkillDander(byte skillName, byte leavel) {
        if (skillName >= 0 && skillName < this.SkillsCD_Dander_Info.length && leavel >= 0 && leavel < this.SkillsCD_Dander_Info[skillName].length) {
            return this.SkillsCD_Dander_Info[skillName][leavel][1];
        }
        return 0;
    }

    /**
     * Looks up the value for the skill's own current level, so callers need not convert levels
     * themselves; getSkillDander below does the same for column 1.
     */
    protected int getSkillCDTime(byte skillName) {
        this.index = this.getGeniusLeavel(skillName);
        // Converts the 1-based stored level to a 0-based row: level 3 gives index 2. Level 0 is
        // treated like level 1 and gives index 0, so an unlearned skill reports its first-level
        // values.
        this.index = (byte)((this.index > 0 ? this.index : 1) - 1);
        return this.getSkillCDTime(skillName, this.index);
    }

    /**
     * Skill 1 at stored level 2 uses index 1 and returns 200 from {800, 200}; its cooldown from
     * getSkillCDTime is 800.
     */
    protected int getSkillDander(byte skillName) {
        this.index = this.getGeniusLeavel(skillName);
        this.index = (byte)((this.index > 0 ? this.index : 1) - 1);
        return this.getSkillDander(skillName, this.index);
    }
}
