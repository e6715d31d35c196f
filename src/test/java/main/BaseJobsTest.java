/*
 * Checks the base pages by tapping screen coordinates and waiting until the UI accepts touches
 * again, using a save prepared before launch. startGame runs the game once so it creates its
 * store, stops it, marks missions 0 and 1 cleared and mission 2 open, then starts it again. toBase
 * buys the full version through the purchase prompt and lands on the home page. press and title
 * wrap each tap with settle, so every assertion reads a settled page. Saved results are checked by
 * reopening the store after toFight has entered a fight.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

import cn.cmgame.billing.api.GameInterface;
import tool.Util;

/**
 * The base (state 7, GameUI), each page as a player uses it. The save is the one the tutorial
 * leaves (missions 0 and 1 cleared); the full version is bought through the billing stand-in.
 */
public class BaseJobsTest extends GameTestBase {
	//底栏四个标题字的中心(x = 160 + i*121 + 41, y = 427 + 23)
	private static final int[] TITLE_X = {201, 322, 443, 564};
	private static final int TITLE_Y = 450;

	/**
	 * A first launch writes the new game's store on its way to the menu; the save is then brought
	 * to where the tutorial leaves it, the way saveGame writes it, and the game starts anew.
	 */
	@Override
	public void startGame() {
		// Reset before launch so that no paid answer or billing code carries over from an earlier
		// test.
		GameInterface.setPaidForTest(false);
		GameInterface.lastBillingIndex = null;
		super.startGame();
		assertTrue(game.waitFor(15000, 3));
		game.stop();
		// Joins the canvas thread for up to 5 s so the stopped game no longer runs while the store
		// is edited. An interrupt just continues.
		try {
			((Thread) GameRunner.get(game.canvas, GameCanvas.class, "thread")).join(5000);
		} catch (InterruptedException e) {
		}
		// The same store name and count are used when the saves are checked below.
		Util.openStore("JSZZ_SS_DEMO_1", 22);
		byte[] missions = Util.getBytesData(GameData.GAME_STORE_ALL_MISSION_STATE_ID);
		// 2 marks a cleared mission and 1 an open one; the tests below read the same values from
		// allMissionsState.
		missions[0] = 2;
		missions[1] = 2;
		missions[2] = 1;
		Util.writeBytesData(missions, GameData.GAME_STORE_ALL_MISSION_STATE_ID);
		Util.closeStore();
		super.startGame();
	}

	/** Menu; the full version bought through the billing stand-in; start: the base's home page. */
	private void toBase() {
		toMenu();
		GameInterface.setPaidForTest(true);
		//教学中的完整版激活计费点(GameTeach),同一调用
		game.logic().goToSms((byte) 0, game.state(), game.state());
		assertTrue(game.waitFor(3000, 17));
		game.wait(300);
		int[] ok = game.logic().smsShop.smsDirBottonTouchArea[0];
		// A touch area is x, y, width, height, so this taps its centre at (x + w/2, y + h/2).
		game.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(game.waitFor(5000, 5));
		assertEquals(1, game.logic().smsOpenState[0]);
		// Turned off again, so later purchases fail unless a test turns paying back on.
		GameInterface.setPaidForTest(false);
		game.tap(400, 300);
		settle();
		// Title 4 is the home page the start tap leads to.
		assertEquals(4, ui().currentTitle);
	}

	private GameUI ui() {
		return game.logic().ui;
	}

	/** Waits until the base takes touches again (banners over, bars and page in place). */
	private void settle() {
		// Needs six consecutive 70 ms polls (about 420 ms) of state 7 with control allowed. Any
		// miss resets the count, so a brief controllable frame during a transition does not pass.
		// Gives up after 300 polls.
		int calm = 0;
		for (int i = 0; i < 300 && calm < 6; i++) {
			game.wait(70);
			calm = game.state() == 7 && ui().isCanControl() ? calm + 1 : 0;
		}
		assertTrue("the base takes touches", calm >= 6);
	}

	private void press(int x, int y) {
		game.tap(x, y);
		settle();
	}

	private void title(int i) {
		press(TITLE_X[i], TITLE_Y);
	}

	private int field(Object o, Class<?> c, String name) {
		// Widens whatever numeric type the field has (byte, short, int) to int.
		return ((Number) GameRunner.get(o, c, name)).intValue();
	}

	/** The pixels of the hero's stat values on the home page. */
	private int[] stats() {
		// Copies the 170 by 240 block whose top-left is (170, 160), with a row stride of 170. The
		// arrays differ exactly when the drawn stat values differ.
		int[] p = new int[170 * 240];
		game.screen().getPixels(p, 0, 170, 170, 160, 170, 240);
		return p;
	}

	@Test
	public void theBarsMoveBetweenThePages() {
		toBase();
		press(756, 29);//充值 "+"
		assertEquals(8, ui().currentTitle);
		press(45, 28);//返回
		assertEquals(4, ui().currentTitle);
		press(72, 451);//商城
		assertEquals(8, ui().currentTitle);
		press(45, 28);
		assertEquals(4, ui().currentTitle);
		// Titles 0 to 3 are the four bottom tabs, in the order of TITLE_X.
		for (int i = 0; i < 4; i++) {
			title(i);
			assertEquals(i, ui().currentTitle);
		}
		press(711, 451);//出战 -> 任务
		assertEquals(5, ui().currentTitle);
		press(711, 451);//任务页的开始键 -> 战场
		assertEquals(6, ui().currentTitle);
		press(45, 28);
		assertEquals(5, ui().currentTitle);
		press(45, 28);
		assertEquals(4, ui().currentTitle);
		// Back from the home page leaves the base for state 5. tap is used because settle would
		// wait for the base.
		game.tap(45, 28);//主页返回 -> 主菜单
		assertTrue(game.waitFor(3000, 5));
	}

	@Test
	public void homeShowsTheHeroAndTheSecondHeroAsksForItsPurchase() {
		toBase();
		int[] hero1 = stats();
		press(730, 342);//换
		// Unpaid: the second hero's purchase is requested with code 018, and the hero and the
		// weapon slot stay on the first.
		assertEquals("018", GameInterface.lastBillingIndex);
		assertFalse("unpaid: switched back", game.logic().currentUseingPlayer2);
		assertEquals(0, game.logic().fightPlayerWeaponInfo[3]);
		GameInterface.setPaidForTest(true);
		press(730, 342);
		assertEquals(1, game.logic().player2State);
		assertTrue(game.logic().currentUseingPlayer2);
		assertEquals(1, game.logic().fightPlayerWeaponInfo[3]);
		// The stat pixels must change for the second hero and match the first hero's again after
		// switching back.
		assertFalse("the second hero's stats", Arrays.equals(hero1, stats()));
		press(730, 342);//已购买,直接换回
		assertFalse(game.logic().currentUseingPlayer2);
		assertTrue(Arrays.equals(hero1, stats()));
	}

	/** The fight button on the mission and battlefield pages: the chosen mission's fight loads (and saves). */
	private void toFight() {
		// The two-second wait lets the previous notice close before the taps below.
		game.wait(2000);//提示自动关闭
		press(711, 451);//出战 -> 任务
		press(711, 451);//开始 -> 战场
		assertEquals(6, ui().currentTitle);
		game.tap(711, 451);//开始 -> 战斗
		assertTrue(game.waitFor(20000, 8));
		// Stopping the game after the fight loads, which saves, lets the test open the store and
		// read the saved values.
		game.stop();
	}

	@Test
	public void aCompletedAchievementGrantsItsRewardOnceAndIsSaved() {
		toBase();
		title(0);
		assertEquals(1, game.logic().praise.allPraisesState[0]);//楔子: 打通第1关
		int money = game.logic().item.currentMoney;
		int diamonds = game.logic().item.currentDiamond;
		int reward = game.logic().praise.getPraiseJLMoney((byte) 0);
		assertTrue(reward > 0);
		// The claim button of the first achievement row: money and diamonds rise by its reward,
		// and its state goes from 1 to 2.
		press(677, 110);//领取
		assertEquals(money + reward, game.logic().item.currentMoney);
		assertEquals(diamonds + game.logic().praise.getPraiseJLDiamond((byte) 0), game.logic().item.currentDiamond);
		assertEquals(2, game.logic().praise.allPraisesState[0]);
		// Title state 3 is the claimed notice. Below, 2 means already claimed and 1 means not
		// reached, each closing on its own after about 2 s.
		assertEquals(3, ui().currentTitleState);
		game.wait(2000);//提示自动关闭
		assertEquals(0, ui().currentTitleState);
		press(677, 110);//已经领取过
		assertEquals(2, ui().currentTitleState);
		assertEquals(money + reward, game.logic().item.currentMoney);
		game.wait(2000);
		press(677, 290);//未达成
		assertEquals(1, ui().currentTitleState);
		toFight();
		Util.openStore("JSZZ_SS_DEMO_1", 22);
		// The claimed state and the new money were saved when the fight began.
		assertEquals(2, Util.getBytesData(GameData.GAME_STORE_ALL_PRAISE_STATE_ID)[0]);
		assertEquals(money + reward, Util.getIntData(GameData.GAME_STORE_MONEY_ID));
		Util.closeStore();
	}

	@Test
	public void openMissionsCanBeChosenLockedOnesCannot() {
		toBase();
		press(711, 451);
		assertEquals(5, ui().currentTitle);
		//只有第一章有开启的关卡
		assertArrayEquals(new byte[] {0}, (byte[]) GameRunner.get(ui(), GameUI.class, "currentAllChoiceMissionPage"));
		// A tap on a locked mission leaves the page unchanged; open and cleared missions lead on
		// to the battlefield page.
		press(650, 178);//第4关 未开启
		assertEquals(5, ui().currentTitle);
		press(316, 178);//第2关 已通关
		assertEquals(6, ui().currentTitle);
		// zcMission is counted from 0, so the second card gives 1.
		assertEquals(1, field(ui(), GameUI.class, "zcMission"));
		press(45, 28);
		press(483, 178);//第3关 开启
		assertEquals(6, ui().currentTitle);
		assertEquals(2, field(ui(), GameUI.class, "zcMission"));
	}

	@Test
	public void theBattlefieldFightButtonLoadsTheChosenMission() {
		toBase();
		press(711, 451);
		press(483, 178);//第3关
		assertEquals(2, field(ui(), GameUI.class, "zcMission"));
		game.tap(711, 451);
		assertTrue(game.waitFor(20000, 8));
		assertEquals(2, game.logic().currentMission);
		// The fight starts in the chosen mission's first room, and its info index comes from
		// missionData.
		assertEquals(game.logic().missionData.getMissionInfoIndex(2), game.logic().currentMissionInfoIndex);
		assertEquals(0, game.logic().currentRoomInfoIndex);
	}

	private int weaponIndex() {
		return field(ui(), GameUI.class, "currentChoiceWeaponIndex");
	}

	/** Waits until the weapon row has snapped to a card. */
	private void snapped() {
		// A negative index means the row is still between cards. Polls up to 100 times, 70 ms
		// apart.
		for (int i = 0; i < 100 && weaponIndex() < 0; i++) {
			game.wait(70);
		}
		settle();
	}

	@Test
	public void weaponsBrowseEquipUnlockEarlyAndGoToTheForge() {
		toBase();
		title(1);
		assertEquals(0, weaponIndex());//斧,装备中的战斧
		// Dragging left from 400 to 100 across the stats bar scrolls the row forward, and it snaps
		// to a later card.
		game.down(400, 330);//在属性栏上拖动
		game.move(250, 330);
		game.move(100, 330);
		game.up();
		snapped();
		assertTrue(weaponIndex() > 0);
		press(672, 90);//刀
		assertTrue(ui().isInDaoChoice);
		assertEquals(0, weaponIndex());
		press(650, 200);//右边的卡
		snapped();
		assertEquals(1, weaponIndex());//海盗刀: 已解封,锻造
		press(481, 259);//锻造
		assertEquals(7, ui().currentTitle);
		GameInterface.setPaidForTest(true);
		// Paid answers are on, so the ore purchase after the material shortage succeeds.
		press(240, 259);//锻造: 材料不足
		press(400, 240);//购买大量稀有矿石
		assertEquals("008", GameInterface.lastBillingIndex);
		press(240, 259);//锻造: 成功率100%
		assertEquals(2, game.logic().weaponData.allDWeaponsState[1]);
		game.wait(2500);//成功后回到武器页,选中新刀
		settle();
		assertEquals(1, ui().currentTitle);
		assertEquals(1, weaponIndex());
		press(481, 259);//装备
		assertEquals(1, game.logic().weaponData.currentDWeapon);
		assertEquals(1, game.logic().fightPlayerWeaponInfo[1]);
		game.wait(2000);
		for (int i = 0; i < 5; i++) {
			press(650, 200);
			snapped();
		}
		// Five steps right from card 1 land on card 6.
		assertEquals(6, weaponIndex());//流水切: 需要11级
		int diamonds = game.logic().item.currentDiamond;
		// The early-unlock price is computed from the player's level in playerInfo[0] for weapon
		// 6. It has to be affordable for the tap to go through.
		int price = game.logic().weaponData.getWeaponBuildOnceDiamond(game.logic().playerInfo[0], 6, true);
		assertTrue(price > 0 && price <= diamonds);
		press(400, 180);//提前解封
		assertEquals(diamonds - price, game.logic().item.currentDiamond);
		assertEquals(1, game.logic().weaponData.allDWeaponsState[6]);
		game.wait(2000);
		press(481, 259);//锻造
		assertEquals(7, ui().currentTitle);
		assertEquals(6, field(ui(), GameUI.class, "dzWeaponName"));
		press(45, 28);//返回武器页
		assertEquals(1, ui().currentTitle);
		assertEquals(6, weaponIndex());
	}

	@Test
	public void theForgeTakesGoldAndMaterialsDiamondsAddLuckAndTheRollDecides() {
		toBase();
		title(1);
		press(672, 90);//刀
		for (int i = 0; i < 3; i++) {
			press(650, 200);
			snapped();
		}
		press(481, 259);//蛇形刀: 锻造
		assertEquals(7, ui().currentTitle);
		assertEquals(3, field(ui(), GameUI.class, "dzWeaponName"));
		GameLogic logic = game.logic();
		// need holds, for weapon 3, the gold cost, the first material's id and count, the second
		// material's id and count, and the diamonds per luck step.
		int[] need = {logic.weaponData.getWeaponBuildNeedMoney(3, true), logic.weaponData.getWeaponBuildItem1Name(3, true),
				logic.weaponData.getWeaponBuildItem1Num(3, true), logic.weaponData.getWeaponBuildItem2Name(3, true),
				logic.weaponData.getWeaponBuildItem2Num(3, true), logic.weaponData.getWeaponBuildOnceDiamond(3, true)};
		// The forge's base success rate is 60.
		assertEquals(60, logic.weaponData.getWeaponBuildRandomNum(3, true));
		GameInterface.setPaidForTest(true);
		press(240, 259);//锻造: 金币不足
		assertEquals(2, ui().currentTitleState);
		press(400, 240);//购买50万金币
		assertEquals("019", GameInterface.lastBillingIndex);
		press(240, 259);//锻造: 材料不足
		assertEquals(5, ui().currentTitleState);
		press(400, 240);//购买大量稀有矿石
		int money = logic.item.currentMoney;
		int item1 = logic.item.currentItemContainer[need[1]];
		int item2 = logic.item.currentItemContainer[need[3]];
		//掷出60以上: 失败
		long seed = 0;
		while ((new Random(seed).nextInt() & Integer.MAX_VALUE) % 100 < 60) {
			seed++;
		}
		((Random) GameRunner.get(null, Util.class, "rand")).setSeed(seed);
		press(240, 259);
		assertEquals(4, ui().currentTitleState);
		assertEquals(0, logic.weaponData.allDWeaponsState[3]);
		// A failed forge still spends the gold and both materials, and the weapon stays in state
		// 0.
		assertEquals(money - need[0], logic.item.currentMoney);
		assertEquals(item1 - need[2], logic.item.currentItemContainer[need[1]]);
		assertEquals(item2 - need[4], logic.item.currentItemContainer[need[3]]);
		game.wait(2500);
		//钻石提升成功率: 每次+10%
		int diamonds = logic.item.currentDiamond;
		press(695, 243);
		press(695, 243);
		// Each luck tap costs need[5]: two taps cost 2 * need[5].
		assertEquals(diamonds - 2 * need[5], logic.item.currentDiamond);
		press(695, 243);//钻石不足
		assertEquals(1, ui().currentTitleState);
		press(400, 240);//购买3万钻石
		assertEquals("006", GameInterface.lastBillingIndex);
		press(695, 243);
		// 60 plus four steps of 10 reaches 100: two steps before the diamond purchase and two
		// after it.
		press(695, 243);//100%
		diamonds = logic.item.currentDiamond;
		// At 100 a further tap costs nothing.
		press(695, 243);//已满,不再扣
		assertEquals(diamonds, logic.item.currentDiamond);
		press(240, 259);
		// At 100 the roll cannot fail. State 3 is the success notice, and the weapon becomes state
		// 2.
		assertEquals(3, ui().currentTitleState);
		assertEquals(2, logic.weaponData.allDWeaponsState[3]);
		game.wait(2500);
		settle();
		assertEquals(1, ui().currentTitle);
		assertEquals(3, weaponIndex());
		money = logic.item.currentMoney;
		toFight();
		Util.openStore("JSZZ_SS_DEMO_1", 22);
		assertEquals(2, Util.getBytesData(GameData.GAME_STORE_DWEAPON_ID)[3]);
		// The store holds the money left after the forge, saved when the fight began.
		assertEquals(money, Util.getIntData(GameData.GAME_STORE_MONEY_ID));
		Util.closeStore();
	}

	@Test
	public void skillsUpgradeForTheirPriceAndSkills3To5AskForTheirPurchase() {
		toBase();
		title(2);
		int money = game.logic().item.currentMoney;
		// The price of skill 1 at level 0, which is what the first upgrade spends.
		int price = game.logic().geniusData.getGeniusNeedMoney((byte) 1, (byte) 0);
		assertEquals(0, game.logic().geniusData.allGeniusState[1]);//大旋风,默认选中
		press(740, 296);//升级
		assertEquals(1, game.logic().geniusData.allGeniusState[1]);
		assertEquals(money - price, game.logic().item.currentMoney);
		game.wait(2000);
		press(772, 158);//下一页
		game.wait(1000);
		settle();
		press(400, 110);//千里炮
		game.tap(400, 110);//再点: 逆天礼包
		assertTrue(game.waitFor(3000, 17));
		int[] ok = game.logic().smsShop.smsDirBottonTouchArea[1];
		// Button 1 of the prompt. With paying off, code 020 is requested, but neither the pack's
		// flag 19 nor skill 4 changes.
		press(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertEquals("020", GameInterface.lastBillingIndex);
		assertEquals(0, game.logic().smsOpenState[19]);
		assertEquals(0, game.logic().geniusData.allGeniusState[4]);
	}

	@Test
	public void equipmentLeadsToTheAdornmentShopOrTheWeaponList() {
		toBase();
		title(3);
		press(56, 170);//戒指(已选中)
		assertEquals(8, ui().currentTitle);
		// Tapping the selected ring opens the shop directly on tab 1, the adornments.
		assertEquals(1, field(game.logic().smsShop, GameSmsShop.class, "currentTitle"));
		press(45, 28);
		title(3);
		press(641, 328);//刀框
		// Changing the blade from the equipment page opens the weapon page on the blade row.
		press(438, 382);//更换
		assertEquals(1, ui().currentTitle);
		assertTrue(ui().isInDaoChoice);
	}

	@Test
	public void theShopTabsAdornmentsAndPurchaseCards() {
		toBase();
		press(72, 451);
		assertEquals(8, ui().currentTitle);
		GameSmsShop shop = game.logic().smsShop;
		for (int i : new int[] {2, 1, 0}) {
			// Tabs sit at x = 229 + 171 * i: 571, 400 and 229 for tabs 2, 1 and 0.
			press(229 + 171 * i, 86);
			assertEquals(i, field(shop, GameSmsShop.class, "currentTitle"));
		}
		int diamonds = game.logic().item.currentDiamond;
		// Paying is off here, so code 003 is requested and the diamonds stay the same.
		press(81, 378);//买800钻石: 未付款
		assertEquals("003", GameInterface.lastBillingIndex);
		assertEquals(diamonds, game.logic().item.currentDiamond);
		press(400, 86);//饰品
		press(81, 378);//戒指: 钻石不足
		assertEquals(4, field(shop, GameSmsShop.class, "currentTitleState"));
		GameInterface.setPaidForTest(true);
		press(400, 240);//购买3万钻石
		assertEquals("006", GameInterface.lastBillingIndex);
		diamonds = game.logic().item.currentDiamond;
		// The ring's price is read after the 30000-diamond purchase, so the balance can be
		// compared after buying it.
		int price = game.logic().adornment.getAdornmentNeedDiamond((byte) 0, (byte) 0);
		press(81, 378);
		assertEquals(0, game.logic().adornment.allAdornmentContainer[0]);
		assertEquals(diamonds - price, game.logic().item.currentDiamond);
	}
}
