/*
 * Drives the game through the screens around a fight with taps and waits, starting from the menu
 * or from a save prepared by restartAfterTutorial. It asserts the states, saved progress, toasts
 * and billing codes that each path leaves. playTutorialUntil steps play and records every tutorial
 * that begins. The shop's private title fields are read by reflection through GameRunner.get.
 * Purchase outcomes are fixed beforehand with GameInterface.setPaidForTest and answerSms.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import cn.cmgame.billing.api.GameInterface;

/**
 * Jobs around the fight: the tutorial (J26), the win screen (J27), the lose screen (J28), the in-fight
 * shop (J30) and the achievement popup (J32), each reached from the start as a player reaches it.
 */
public class AroundFightTest extends FightTestBase {
	/** 教学开始的顺序 */
	private final ArrayList<Integer> teachesStarted = new ArrayList<Integer>();
	/**
	 * Whether the previous step was already teaching. Together with the last recorded id, it makes
	 * each tutorial count once even though it stays active for many steps.
	 */
	private boolean wasTeaching;

	/** 边玩边记下每个开始的教学 */
	private void playTutorialUntil(int steps, BooleanSupplier done) {
		for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
			GameTeach t = game.logic().teach;
			// A tutorial counts as started when teaching begins, or when the id changes while
			// teaching goes on. For example, teaching steps with ids 0, 0, 1 record 0 and then 1.
			if (t.isTeaching && (!wasTeaching || t.currentTeach != teachesStarted.get(teachesStarted.size() - 1))) {
				teachesStarted.add((int) t.currentTeach);
			}
			wasTeaching = t.isTeaching;
			playStep();
		}
		// The condition is checked again so that a loop which used up its steps fails with the
		// status and the recorded tutorials in the message.
		assertTrue("played " + steps + " steps without getting there: " + status() + " teaches " + teachesStarted, done.getAsBoolean());
	}

	private boolean atBase() {
		return game.state() == 7 && game.logic().ui.isCanControl() && game.logic().ui.currentTitleState == 0;
	}

	private byte shopTitle() {
		// The reflective read returns the byte field boxed, so it is unboxed through Byte.
		return (Byte) GameRunner.get(game.logic().smsShop, GameSmsShop.class, "currentTitle");
	}

	private byte shopTitleState() {
		return (Byte) GameRunner.get(game.logic().smsShop, GameSmsShop.class, "currentTitleState");
	}

	// ------------------------------------------------ J26 教学 ------------------------------------------------

	/** 菜单开始：教学从第0关第0个房间开始 */
	private void startTutorialAtItsFirstRoom() {
		GameLogic l = game.logic();
		// The start tap on the menu has to reach state 8, the fight, with the tutorial in phase 1
		// at mission 0, room 0.
		game.tap(400, 300);
		assertTrue(game.waitFor(10000, 8));
		assertEquals(1, l.teach.teachPhase);
		assertEquals(0, l.currentMission);
		assertEquals(0, l.currentRoomInfoIndex);
	}

	@Test
	public void theTutorialRunsItsPhasesInOrderAndIsReplayedUntilTheFullVersionIsBought() {
		toMenu();
		GameLogic l = game.logic();
		startTutorialAtItsFirstRoom();
		// 第一关打完要激活完整版；计费替身答未付：教学重置，回到菜单
		playTutorialUntil(300, () -> game.state() == 17);
		assertEquals(0, l.buyType);
		answerSms(true);
		assertTrue(game.waitFor(20000, 5));
		assertEquals(0, l.smsOpenState[0]);
		assertEquals(0, l.teach.teachPhase);
		assertEquals(1, l.missionData.allMissionsState[0]);
		// Only tutorials 0 to 2 ran before the unpaid prompt reset the tutorial.
		assertEquals(Arrays.asList(0, 1, 2), teachesStarted);
		// 下次开始又从教学的第0关开始
		wasTeaching = false;
		game.wait(300);
		startTutorialAtItsFirstRoom();
		// 这次买下：剧情、基地的锻造教学、第1关，直到教学结束回到基地
		playTutorialUntil(300, () -> game.state() == 17);
		GameInterface.setPaidForTest(true);
		answerSms(true);
		// 之后送上门的逆天礼包不买
		buyOffers = false;
		playTutorialUntil(3000, () -> l.teach.teachPhase == 0 && (game.state() == 7 || game.state() == 14));
		// The list holds both runs: 0 to 2 from the refused attempt, then 0 to 5 from the paid
		// one.
		assertEquals(Arrays.asList(0, 1, 2, 0, 1, 2, 3, 4, 5), teachesStarted);
		assertEquals(1, l.smsOpenState[0]);
		assertEquals(2, l.missionData.allMissionsState[0]);
		assertEquals(2, l.missionData.allMissionsState[1]);
		assertEquals(1, l.missionData.allMissionsState[2]);
		assertTrue(l.commonTeachIsOver());
	}

	// ------------------------------------------------ J27 胜利 ------------------------------------------------

	@Test
	public void winningCountsUpTheRewardsReturnsToBaseAndSavesTheResult() {
		restartAfterTutorial(0, 0);
		toMission2();
		GameLogic l = game.logic();
		// State 9 is the win screen. The mission results are already written when it appears.
		playUntil(400, () -> game.state() == 9);
		// 进入胜利界面时记下结果：本关通关，下一关开启
		assertEquals(2, l.missionData.allMissionsState[2]);
		assertEquals(1, l.missionData.allMissionsState[3]);
		// 奖励五行依次出来，然后徽章飞入（第一枚总有），然后才能按键
		ArrayList<Integer> rowsShown = new ArrayList<Integer>();
		// The poll records each reward row the first time its first cell turns nonzero, so the
		// order of first appearance is compared with 0 to 4.
		assertTrue(waitUntil(20000, () -> {
			for (int i = 0; i < 5; i++) {
				if (l.allFightWinJLShowInfo[i][0] != 0 && !rowsShown.contains(i)) {
					rowsShown.add(i);
				}
			}
			return l.fightWinLoseKeyShow;
		}));
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), rowsShown);
		assertEquals(2, l.allFightWinJLTitleStarInfo[0][0]);
		assertEquals(1, l.allFightWinJLTitleStarImageID[0]);
		int money = l.item.currentMoney, diamond = l.item.currentDiamond;
		// 点一下回基地（成就提示期间不收按键）
		for (int i = 0; i < 100 && (game.state() == 9 || game.state() == 14); i++) {
			if (game.state() == 9 && l.fightWinLoseKeyShow) {
				game.tap(400, 440);
			}
			game.wait(200);
		}
		assertTrue(game.waitFor(20000, 7));
		// 存档里有这关的结果和奖励：重新启动后还在
		game = game.restart();
		toMenu();
		GameLogic saved = game.logic();
		assertEquals(2, saved.missionData.allMissionsState[2]);
		assertEquals(1, saved.missionData.allMissionsState[3]);
		assertTrue(saved.item.currentMoney >= money);
		assertEquals(diamond, saved.item.currentDiamond);
	}

	// ------------------------------------------------ J28 失败 ------------------------------------------------

	@Test
	public void losingOffersARevivePurchaseTheShopAndARetreatToBase() {
		restartAfterTutorial(0, 0);
		toMission2();
		GameInterface.setPaidForTest(false);
		GameLogic l = game.logic();
		int money = l.item.currentMoney;
		// 站着不动让敌人打，只翻对话
		for (int i = 0; i < 3000 && game.state() == 8; i++) {
			if (l.gCanvas.isDialog) {
				game.tap(400, 240);
			}
			game.wait(200);
		}
		assertEquals(10, game.state());
		assertTrue(waitUntil(5000, () -> l.fightWinLoseKeyShow));
		game.wait(300);
		// 复活要买"原地复活"；计费替身答未付：不复活，游戏说购买失败
		GameInterface.lastBillingIndex = null;
		tapArea(l.gCanvas.fightLoseReLifeKeyTouch);
		assertTrue(waitUntil(5000, () -> "002".equals(GameInterface.lastBillingIndex) && game.state() == 10));
		assertEquals("购买失败！", lastToast());
		assertTrue(player().isDead);
		// 提示键：战斗商店的饰品页，返回键回到失败界面
		tapArea(l.gCanvas.fightLose2LeavelKeyTouchArea);
		assertTrue(game.waitFor(5000, 12));
		assertEquals(1, shopTitle());
		game.wait(300);
		// (45, 28) is the back key, which returns from the shop to the lose screen.
		game.tap(45, 28);
		assertTrue(game.waitFor(5000, 10));
		// 回基地：确认后扣掉这次拾取的东西，回到基地，本关仍未通关
		game.wait(300);
		tapArea(l.gCanvas.fightLoseBackCityKeyTouch);
		// Cue type 1 is the retreat confirmation. Its left button confirms.
		assertTrue(waitUntil(3000, () -> l.gameFightLoseCueType == 1));
		tapArea(l.gCanvas.cueStringLeftTouchArea);
		assertTrue(game.waitFor(20000, 7));
		// Money is back to its value before the fight, so the pickups of the fight were taken
		// away.
		assertEquals(money, l.item.currentMoney);
		assertEquals(1, l.missionData.allMissionsState[2]);
	}

	// ------------------------------------------------ J30 战斗商店 ------------------------------------------------

	@Test
	public void theMoneyBagOpensTheFightShopWhoseTabsBuyAndBackWork() {
		restartAfterTutorial(0, 0);
		toMission2();
		GameLogic l = game.logic();
		tapArea(l.gCanvas.fightAddMoneyTouchArea);
		// The money bag on the fight screen opens the in-fight shop on tab 0.
		assertTrue(game.waitFor(3000, GameData.GAME_FIGHT_SMS_SHOP));
		assertEquals(0, shopTitle());
		game.wait(300);
		// 标签：饰品
		game.tap(400, 86);
		assertTrue(waitUntil(2000, () -> shopTitle() == 1));
		// 买戒指：钻石不足，点一下去买3万钻石（计费替身答已付），再买戒指
		int diamond = l.item.currentDiamond, life = player().life;
		game.tap(81, 378);
		assertTrue(waitUntil(3000, () -> shopTitleState() == 4));
		game.tap(400, 240);
		// The 30000-diamond purchase is answered as paid, and the game returns to the shop state
		// with the diamonds added.
		assertTrue(waitUntil(5000, () -> game.state() == 12 && l.item.currentDiamond == diamond + 30000));
		assertEquals("006", GameInterface.lastBillingIndex);
		game.wait(300);
		game.tap(81, 378);
		assertTrue(waitUntil(3000, () -> shopTitleState() == 2));
		assertEquals(0, l.adornment.allAdornmentContainer[0]);
		// The ring costs 800 diamonds, taken from the bought balance, and it raises the player's
		// maximum life.
		assertEquals(diamond + 30000 - 800, l.item.currentDiamond);
		assertTrue(player().life > life);
		// 提示消失后返回键回到战斗
		assertTrue(waitUntil(5000, () -> shopTitleState() == 0));
		game.tap(45, 28);
		assertTrue(game.waitFor(3000, 8));
	}

	// ------------------------------------------------ J32 成就 ------------------------------------------------

	@Test
	public void anAchievementReachedShowsItsPopupAndReturnsToTheStateItCameFrom() {
		restartAfterTutorial(0, 0);
		buyFullVersionInMenu();
		GameLogic l = game.logic();
		game.tap(400, 300);
		// 进入基地：任务0、1已通关，第一个达成的成就是"楔子"
		assertTrue(game.waitFor(20000, 14));
		assertEquals(0, l.currentSuccessPraise);
		// returnPraiseGameState holds 7, so the popup returns to the base.
		assertEquals(7, l.returnPraiseGameState);
		assertEquals(1, l.praise.allPraisesState[0]);
		assertTrue(waitUntil(1000, () -> l.isShowPraiseBack));
		// 约2秒后回到基地，下一个成就的提示也从基地出来，之后留在基地
		assertTrue(waitUntil(5000, () -> l.currentSuccessPraise == 1));
		assertEquals(7, l.returnPraiseGameState);
		assertTrue(waitUntil(5000, () -> game.state() == 7));
		// The extra second checks that no further popup takes the game out of the base.
		game.wait(1000);
		assertEquals(7, game.state());
	}
}
