/*
 * Keeps the player's stored item counts, money and diamonds, and runs a fixed pool of on-screen
 * item sprites built from a static per-item table. createItemImage lazily loads the shared module,
 * frame, action and image data that setActionInfo indexes into, so it must run before
 * createOneItem. initItemContainer must also run first, or createOneItem returns -1. Each frame,
 * update either advances a slot's sprite or frees it once isUsed is false, while drawItem and
 * drawItemShadow render live slots. Gains recorded during a fight in the fightGet fields can be
 * taken back out of the stored totals with subtractFightGetItem.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

public class GameItemManage implements GameData {
	protected int fightLifeBottleCD = (30 * 5);// 玩家在战斗中回复药水的CD时间
	protected int fightDanderBottleCD = (40 * 5);// 玩家在战斗中怒气药水的CD时间
	protected int currentFightLifeBottleCD;// 战斗中判定药水能否使用的计时器
	protected int currentFightDanderBottleCD;// 战斗中判定怒气药水能否使用的计时器

	protected Image[] allItemStarImages;// 物品品级显示图片
	protected GameItem[] itemContainer;// 玩家物品容器
	// 每个物品：{ 运行类型, 模块ID, 动作ID, 物品类型 }, { 图片索引 }, { 品级星星信息 }
	private short[][][] itemInfos = new short[][][] {
			{ { 0, -1, -1, 0 }, { 0 }, { 1, 9, 4, 1, 14, 20 } },
			{ { 0, -1, -1, 0 }, { 1 }, { 1, 13, 5, 1, 17, 19 } },
			{ { 0, -1, -1, 0 }, { 2 }, { 1, 20, 5, 1, 17, 26 } },
			{ { 0, -1, -1, 0 }, { 3 }, { 1, 20, 5, 1, 17, 26 } },
			{ { 0, -1, -1, 1 }, { 4 }, { 1, 13, 8, 1, 25, 24 } },
			{ { 0, -1, -1, 1 }, { 5 }, { 1, 16, 11, 1, 29, 27 } },
			{ { 0, -1, -1, 1 }, { 6 }, { 0, 24, 11, 1, 34, 35 } },
			{ { 0, -1, -1, 1 }, { 7 }, { 0, 17, 34, 1, 35, 43 } },
			{ { 0, -1, -1, 2 }, { 8 }, { 0, 13, 8, 1, 20, 40 } },
			{ { 0, -1, -1, 3 }, { 9 }, { 0, 13, 8, 1, 20, 40 } },
			{ { 0, -1, -1, 7 }, { 10 }, { 0, 26, 11, 0, 30, 32 } },
			{ { 0, -1, -1, 7 }, { 11 }, { 0, 10, 47, 0, 29, 32, 0, 59, 32 } },
			{ { 1, 0, 0, 4 }, { 12 }, {} },
			{ { 2, 1, 1, 5 }, { 13 }, { 0, 15, 20, 0, 23, 49 } },
			{ { 2, 1, 1, 5 }, { 14 }, { 0, 15, 20, 0, 23, 49 } },
			{ { 2, 1, 1, 5 }, { 15 }, { 0, 15, 20, 0, 23, 49 } },
			{ { 2, 1, 1, 5 }, { 16 }, { 0, 15, 20, 0, 23, 49 } },
			{ { 0, -1, -1, 6 }, { 17 }, { 0, 17, 12, 0, 28, 33 } }, };
	/**
	 * Indexed by the same item number as itemInfos, so both arrays hold 18 entries in matching
	 * order.
	 */
	private String[] itemName = new String[] { "铁锭", "钢锭", "和钢锭", "神铁锭", "玛瑙",
			"碧晶石", "黄玉", "圣水", "回复药水", "怒气药水", "肘子 ", "鸡", "金币", "钱袋", "钱袋", "钱袋", "钱袋",
			"钻石 " };// 物品名字（可写入文件）
	/**
	 * Row i describes the data files i.mou, i.frml and i.frm. Its module and frame counts feed
	 * Util.readerModules and readerFrames, and its third value becomes each item's dataType. Row 0
	 * has 6 frames, matching action 0's list 0 to 5; row 1 has 4 frames, covering action 1's list.
	 */
	private short[][] modulesFramesInfo = new short[][] {// 其它固定数据（可写入文件）：模块数量, 帧数量, 数据类型
	{ 5, 6, 0 },
			{ 1, 4, 1 } };
	/**
	 * Indexed by the module ID from itemInfos and filled once by createItemImage.
	 */
	protected short[][][] allModules;// 物品动画模块数据
	protected short[][][][] allFrames;// 物品动画帧数据data
	protected short[][][] allActions;
	protected Image[] allImages;
	/**
	 * Scratch values used only inside setActionInfo, with no meaning between calls.
	 */
	private short tempModuleID;// 临时存放模块ID
	private short tempActionID;// 临时存放一个动作ID
	protected boolean canGetItem;
	/**
	 * Ten stored counts indexed by item slot; GameJiangLi adds rewards to indices 4 to 7.
	 */
	protected int[] currentItemContainer;
	protected int currentMoney;
	protected int currentDiamond;

	/**
	 * Eight counters filled during a fight; subtractFightGetItem removes them from the first eight
	 * entries of currentItemContainer.
	 */
	protected int[] fightGetItemContainer;
	protected int fightGetMoney;
	protected int fightGetDiamond;

	protected GameLogic gLogic;

	protected GameItemManage(GameLogic p_logic) {
		gLogic = p_logic;
		initItemInfo();
	}

	protected void initItemInfo() {
		// Replaces the counts, so any stored inventory, money and diamonds are reset to zero.
		currentItemContainer = new int[10];
		currentMoney = 0;
		currentDiamond = 0;
	}

	protected void initFightGetItem() {
		fightGetItemContainer = new int[8];
		fightGetMoney = 0;
		fightGetDiamond = 0;
	}

	protected void subtractFightGetItem() {
		// Each total is clamped at zero, so taking back 300 when only 200 remain leaves 0 rather
		// than -100.
		if (fightGetMoney > 0) {
			currentMoney -= fightGetMoney;
			if (currentMoney < 0)
				currentMoney = 0;
		}
		if (fightGetDiamond > 0) {
			currentDiamond -= fightGetDiamond;
			if (currentDiamond < 0)
				currentDiamond = 0;
		}
		if (fightGetItemContainer != null && fightGetItemContainer.length > 0) {
			// Index i in the fight array maps to the same index in the stored array, which relies
			// on the fight array (8) being no longer than the stored one (10).
			for (byte i = 0; i < fightGetItemContainer.length; i++) {
				if (fightGetItemContainer[i] > 0) {
					currentItemContainer[i] -= fightGetItemContainer[i];
					if (currentItemContainer[i] < 0)
						currentItemContainer[i] = 0;
				}
			}
		}

	}

	protected void initItemContainer() {
		// cleanItemContainerInfo already nulls itemContainer; the fresh 60-slot pool then caps
		// live item sprites at 60.
		cleanItemContainerInfo();
		itemContainer = null;
		itemContainer = new GameItem[60];
		canGetItem = true;
	}

	/**
	 * name is a row index into itemInfos, valid from 0 to 17; the type is the fourth entry of the
	 * row's first group.
	 */
	protected byte getItemType(byte name) {
		return (byte) itemInfos[name][0][3];
	}

	private short[] getItemStarInfo(byte name) {
		return itemInfos[name][2];
	}

	protected String getItemName(byte name) {
		return itemName[name];
	}

	/**
	 * Takes the first null slot, so freed slots are reused lowest-first. Returns the slot index,
	 * or -1 if the pool was never created or all 60 slots are in use.
	 */
	protected short createOneItem(short name, int x, int y, boolean isStartItem) {
		if (itemContainer == null)
			return -1;
		for (short i = 0; i < itemContainer.length; i++) {
			if (itemContainer[i] == null) {
				itemContainer[i] = new GameItem(gLogic);
				itemContainer[i].isUsed = true;
				itemContainer[i].containerIndex = i;
				itemContainer[i].name = name;
				setActionInfo(itemContainer[i]);
				itemContainer[i].x = x;
				itemContainer[i].y = y;

				// The given position is passed through the role's move-area methods before the
				// item is placed.
				itemContainer[i].x = gLogic.role
						.getMoveAreaX(itemContainer[i].x);
				itemContainer[i].y = gLogic.role
						.getMoveAreaY(itemContainer[i].y);

				itemContainer[i].isDrawSprite = true;

				// The star array is the table's own row, shared by every item of that type.
				itemContainer[i].standStarInfo = getItemStarInfo((byte) itemContainer[i].name);

				// Start items get face true and order 0 with no launch. Others get a facing from a
				// random draw below 50 of 100, order 1, and a setPaoWuXian call with randomized
				// arguments and the item's current z.
				if (isStartItem == true) {
					itemContainer[i].face = true;
					itemContainer[i].setOrder((byte) 0);
				} else {
					itemContainer[i].face = Util.getARandomInt(100) < 50;
					itemContainer[i].setOrder((byte) 1);

					itemContainer[i].setPaoWuXian(
							Util.getARandomInt(10, 80),
							Util.getARandomInt(50, 100),
							Util.getARandomInt(-60, 60),
							Util.getARandomInt(8, 10), itemContainer[i].z, true);
				}

				return i;
			}
		}
		return -1;
	}

	private void setActionInfo(GameItem item) {
		// A module or action ID of -1 leaves those fields unset. In the table only item 12 uses
		// module 0 with action 0, and items 13 to 16 use module 1 with action 1.
		item.runType = (byte) itemInfos[item.name][0][0];
		tempModuleID = itemInfos[item.name][0][1];
		tempActionID = itemInfos[item.name][0][2];
		if (tempModuleID >= 0) {
			item.dataType = (byte) modulesFramesInfo[tempModuleID][2];
			item.modules = allModules[tempModuleID];
			item.frames = allFrames[tempModuleID];
		}
		if (tempActionID >= 0)
			item.action = allActions[tempActionID];
		if (itemInfos[item.name].length >= 2
				&& itemInfos[item.name][1] != null
				&& itemInfos[item.name][1].length > 0) {
			// Each entry in the row's image group is an index into allImages, which holds 20
			// loaded images; every row lists exactly one index, from 0 to 17.
			item.image = new Image[itemInfos[item.name][1].length];
			for (byte i = 0; i < item.image.length; i++) {
				item.image[i] = allImages[itemInfos[item.name][1][i]];
			}
		}
	}

	private short[][][] getActions() {
		// Action 0 plays frames 0 to 5 of module 0's six frames; action 1 cycles 1, 2, 3, 2 within
		// module 1's four frames.
		short[][][] tempActions = new short[2][][];
		tempActions[0] = new short[][] { { 0, 1, 2, 3, 4, 5 } };
		tempActions[1] = new short[][] { { 1, 2, 3, 2 } };
		return tempActions;

	}

	/**
	 * Each array is loaded only while null, so repeated calls reload nothing. Files are named by
	 * module index; module 1, for example, reads /item/data/1.mou, 1.frml and 1.frm.
	 */
	protected void createItemImage() {
		if (allActions == null)
			allActions = getActions();

		if (allModules == null) {
			allModules = new short[modulesFramesInfo.length][][];
			for (byte i = 0; i < allModules.length; i++) {
				allModules[i] = Util.readerModules(modulesFramesInfo[i][0],
						"/item/data/" + i + ".mou");
			}
		}

		if (allFrames == null) {
			allFrames = new short[modulesFramesInfo.length][][][];
			for (byte i = 0; i < allFrames.length; i++) {
				allFrames[i] = Util.readerFrames(modulesFramesInfo[i][1],
						"/item/data/" + i + ".frml", "/item/data/" + i
								+ ".frm", (byte) modulesFramesInfo[i][2]);
			}
		}

		if (allImages == null)
			allImages = Util.createImages("/item/imgs", 20);

		if (allItemStarImages == null)
			allItemStarImages = Util.createImages("/item/stars", 2);
	}

	/**
	 * Drops references from every slot and then the pool itself; afterwards createOneItem returns
	 * -1 until initItemContainer runs again.
	 */
	protected void cleanItemContainerInfo() {
		if (itemContainer != null) {
			for (short i = 0; i < itemContainer.length; i++) {
				if (itemContainer[i] != null) {
					itemContainer[i].action = null;
					itemContainer[i].modules = null;
					itemContainer[i].frames = null;
					if (itemContainer[i].image != null) {
						for (byte j = 0; j < itemContainer[i].image.length; j++) {
							if (itemContainer[i].image[j] != null)
								itemContainer[i].image[j] = null;
						}
					}
					itemContainer[i].image = null;
					itemContainer[i] = null;
				}
			}
			itemContainer = null;
		}
	}

	protected void update(short index) {
		if (itemContainer == null)
			return;

		// Out-of-range or empty indices are ignored, so callers can pass any slot number.
		if (index < 0 || index >= itemContainer.length
				|| itemContainer[index] == null)
			return;

		// A slot whose isUsed has been cleared is released on its next update, making it free for
		// createOneItem.
		if (itemContainer[index].isUsed) {
			itemContainer[index].actorUpdate();
		} else {

			itemContainer[index].action = null;
			itemContainer[index].modules = null;
			itemContainer[index].frames = null;
			if (itemContainer[index].image != null) {
				for (byte j = 0; j < itemContainer[index].image.length; j++) {
					if (itemContainer[index].image[j] != null)
						itemContainer[index].image[j] = null;
				}
			}
			itemContainer[index].image = null;
			itemContainer[index] = null;
		}
	}

	protected void drawItem(Graphics g, Camera c, short index, int drawPRI) {
		if (itemContainer == null)
			return;

		if (index < 0 || index >= itemContainer.length
				|| itemContainer[index] == null)
			return;

		// Util.isCanDrawFight decides from the item's y and drawPRI whether the item belongs to
		// the current draw pass.
		if (Util.isCanDrawFight(itemContainer[index].y, drawPRI)) {
			itemContainer[index].drawActor(g, c);
		}
	}

	protected void drawItemShadow(Graphics g, Camera c) {
		if (itemContainer == null)
			return;

		// Only used, visible items cast a shadow.
		for (short i = 0; i < itemContainer.length; i++) {
			if (itemContainer[i] != null && itemContainer[i].isUsed
					&& itemContainer[i].isDrawSprite) {
				drawOneItemShadow(g, c, i);
			}
		}
	}

	private void drawOneItemShadow(Graphics g, Camera c, short index) {
		int x = itemContainer[index].x;
		// Shadow width comes from the item's first image, except item 12, which is fixed at 30.
		int w = itemContainer[index].image[0].getWidth();
		if (itemContainer[index].name == 12) {
			w = 30;
		}
		// 离地越高影子越小
		int r = w / 2 - itemContainer[index].z / 6 + 5;
		// The radius shrinks as height z grows. For w 30 at z 0, r = 15 - 0 + 5 = 20 and hr = 5;
		// at z 60, r = 10 and hr = 2. hr is kept at least 1.
		int hr = (r) / 4;
		if (hr <= 0)
			hr = 1;

		// Skips shadows whose ellipse lies wholly left of screen x 0 or starts right of x 800.
		if (c.getX(x - r) + r * 2 < 0 || c.getX(x - r) > 800)
			return;
		// Color is reset to 0 after the fill so the shadow color does not carry into later
		// drawing.
		g.setColor(0x7f000000);
		g.fillArc(c.getX(x - r), c.getY(itemContainer[index].y - hr), r * 2,
				hr * 2, 0, 360);
		g.setColor(0);
	}

}
