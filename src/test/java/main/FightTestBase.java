/*
 * Drives a fight the way a player's hands would, on top of the launch helpers of GameTestBase. The
 * entry helpers take a launch to the tutorial fight, or to mission 2 after buying the full
 * version, or edit the first save so that it looks past the tutorial and then relaunch. playStep
 * is the single move that playUntil repeats. It answers a billing screen, else pages a dialog,
 * else fights the nearest living enemy through fightStep, else walks to an open door. Everything
 * acts only through taps and drags on GameRunner, and status() turns the game's fields into the
 * message of a failing assert.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;
import tool.Util;

/**
 * The player's hands in the fight, shared by the fight's tests: the ways into a fight from the
 * start, and a step of play that reads dialogs, answers purchases and fights the nearest enemy.
 */
public abstract class FightTestBase extends GameTestBase {
	/** 计费界面出现时买不买 */
	protected boolean buyOffers = true;
	/** 按住攻击时每60毫秒看一次 */
	protected Runnable watch;

	@After
	public void unpaid() {
		// setPaidForTest is a static call, so the paid answer is cleared after every test.
		// Otherwise one test's purchase would carry into the next.
		GameInterface.setPaidForTest(false);
	}

	// ------------------------------------------------ 到达战斗 ------------------------------------------------

	/** 菜单点开始进入第一关（教学），翻过开场的教学提示，直到教学0结束、玩家能自由操作 */
	protected void toTutorialFight() {
		toMenu();
		// The tap at (400, 300), below the menu buttons, starts the tutorial mission. Its fight is
		// state 8, the same state j05f checks with mission 0.
		game.tap(400, 300);
		assertTrue(game.waitFor(10000, 8));
		// Up to 60 playSteps page through the tutorial prompts. teachState[0] reaching 1 is the
		// end of tutorial 0.
		playUntil(60, () -> game.logic().teach.teachState[0] == 1);
	}

	/**
	 * 第一次启动写下新游戏存档后停下，把存档改成教学走完时的样子（任务0、1通关，2开启），
	 * 另带回复药水和经验，再重新启动游戏。
	 */
	protected void restartAfterTutorial(int potions, int experience) {
		assertTrue(game.waitFor(15000, 3));
		// The game is stopped before the store is edited, so the running launch cannot write over
		// the edit.
		game.stop();
		// The store is opened with the same name and size that relaunchWithLastDate uses. It has
		// to be closed before the new launch reads the save.
		Util.openStore("JSZZ_SS_DEMO_1", 22);
		byte[] missions = Util.getBytesData(GameData.GAME_STORE_ALL_MISSION_STATE_ID);
		// Missions 0 and 1 get 2 and mission 2 gets 1, which are the cleared and opened states
		// named in the method's comment.
		missions[0] = 2;
		missions[1] = 2;
		missions[2] = 1;
		Util.writeBytesData(missions, GameData.GAME_STORE_ALL_MISSION_STATE_ID);
		// The count of item ints comes from the raw record: bytes / 4, so a 40-byte record gives
		// 10 counts. Entry 8 is then replaced with the potions.
		int[] items = Util.getIntsData(GameData.GAME_STORE_ITEM_NUM_ID, Util.getBytesData(GameData.GAME_STORE_ITEM_NUM_ID).length / 4);
		items[8] = potions;
		Util.writeIntsData(items, GameData.GAME_STORE_ITEM_NUM_ID, items.length);
		// Only the first two ints of the player info are read and written back. The second takes
		// the experience and the first keeps its value.
		int[] playerInfo = Util.getIntsData(GameData.GAME_STORE_ALL_PLAYERINFO_ID, 2);
		playerInfo[1] = experience;
		Util.writeIntsData(playerInfo, GameData.GAME_STORE_ALL_PLAYERINFO_ID, playerInfo.length);
		Util.closeStore();
		// The runner is replaced. GameTestBase's @After then stops this new one, not the one
		// stopped above.
		game = new GameRunner().start();
	}

	/** 在菜单里按游戏的方式买下完整版（计费替身答已付），回到菜单 */
	protected void buyFullVersionInMenu() {
		toMenu();
		// The paid answer is set before goToSms opens the billing screen. The test then waits for
		// 17, the screen answerSms handles, and afterwards for the menu (5).
		GameInterface.setPaidForTest(true);
		game.logic().goToSms((byte) 0, (byte) 5, (byte) 5);
		assertTrue(game.waitFor(3000, 17));
		answerSms(true);
		assertTrue(game.waitFor(5000, 5));
		assertEquals(1, game.logic().smsOpenState[0]);
	}

	/** 买下完整版，开始进入基地，出战、开始进入开启的任务2 */
	protected void toMission2() {
		buyFullVersionInMenu();
		game.tap(400, 300);
		assertTrue(game.waitFor(10000, 7));
		game.wait(600);
		// 出战到任务页，再开始到战场页，再开始
		int[] go = game.logic().ui.getGoFightBottonPosition();
		// tapInBase keeps tapping the centre of the x,y,w,h go-fight button. It stops once the
		// state has left both 7 and 14.
		tapInBase(go[0] + go[2] / 2, go[1] + go[3] / 2, () -> game.state() != 7 && game.state() != 14);
		assertTrue(game.waitFor(10000, 8));
		// Mission 2 is entered with teachPhase 0, whereas the tutorial mission in j05f has
		// teachPhase 1.
		assertEquals(2, game.logic().currentMission);
		assertEquals(0, game.logic().teach.teachPhase);
		game.wait(500);
	}

	/** 基地能按键时点一下，直到done（中间可能弹出成就） */
	protected void tapInBase(int x, int y, BooleanSupplier done) {
		// There are at most 15 rounds, one second apart. A tap is made only when the base (state
		// 7) accepts input, so a popup costs a round instead of taking a stray tap.
		for (int i = 0; i < 15 && !done.getAsBoolean(); i++) {
			if (game.state() == 7 && game.logic().ui.isCanControl()) {
				game.tap(x, y);
			}
			game.wait(1000);
		}
		assertTrue(status(), done.getAsBoolean());
	}

	/**
	 * 计费界面（完整版和逆天礼包要先按确定）：确定或返回。返回键与战斗的暂停键在同一处，
	 * 回到战斗时手指还按着就进了暂停，那就点继续。
	 */
	protected void answerSms(boolean buy) {
		GameLogic l = game.logic();
		game.wait(300);
		// State 11 is the pause the method's comment describes. Tapping the first pause-words area
		// continues play, and in that case nothing is bought or refused.
		if (l.gameState == 11) {
			tapArea(l.gCanvas.gameFightPauseWordsTouchArea[0]);
		} else if (buy) {
			// Purchase type 19 uses the second confirm area and every other type uses the first.
			// The tap lands at the centre of that area.
			int[] b = l.smsShop.smsDirBottonTouchArea[l.buyType == 19 ? 1 : 0];
			game.tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
		} else {
			tapArea(l.gCanvas.smsBackTouchArea);
		}
	}

	// ------------------------------------------------ 玩家的手 ------------------------------------------------

	protected GameRole player() {
		return game.logic().role.player;
	}

	/**
	 * Distance is |dx| + |dy|. For example, an enemy at (300, 200) seen from (100, 180) is 220
	 * away. Only alive enemies of propertyType 0 with life left qualify, and on a tie the earlier
	 * one stays. The result is null when the container is null or nothing qualifies.
	 */
	protected GameRole nearestEnemy() {
		GameRole p = player(), best = null;
		GameRole[] all = game.logic().role.enemyContainer;
		for (int i = 0; all != null && i < all.length; i++) {
			GameRole e = all[i];
			if (e != null && e.propertyType == 0 && !e.isDead && e.nonceLife > 0
					&& (best == null || Math.abs(e.x - p.x) + Math.abs(e.y - p.y) < Math.abs(best.x - p.x) + Math.abs(best.y - p.y))) {
				best = e;
			}
		}
		return best;
	}

	/**
	 * Unlike nearestEnemy, this also counts dead and lifeless enemies of propertyType 0. It
	 * expects a non-null container.
	 */
	protected int enemiesOnField() {
		int n = 0;
		for (GameRole e : game.logic().role.enemyContainer) {
			if (e != null && e.propertyType == 0) {
				n++;
			}
		}
		return n;
	}

	protected void tapArea(int[] a) {
		game.tap(a[0] + a[2] / 2, a[1] + a[3] / 2);
	}

	/** 技能键的触摸区 */
	protected int[] skillKey(int skill) {
		// Only row 0 is searched, and key[4] holds the skill. The whole entry is returned so that
		// tapArea can use its first four values as the rectangle. A missing skill fails the test.
		for (int[] key : game.logic().gCanvas.fightSkillTouchInfos[0]) {
			if (key[4] == skill) {
				return key;
			}
		}
		throw new AssertionError("no key for skill " + skill);
	}

	/** 按住摇杆朝(dx,dy)拖动ms毫秒 */
	protected void stick(int dx, int dy, int ms) {
		// The drag is skipped while a dialog is open, so the finger cannot land on the dialog.
		if (game.logic().gCanvas.isDialog) {
			return;
		}
		// The drag is scaled to 80 px from the stick centre. For example, (30, 40) gives d = 50
		// and moves the finger to (143, 449). A zero vector gives NaN, which casts to 0, so the
		// finger stays at the centre. The hold lasts ms plus the 160 ms pauses in down, move and
		// up.
		double d = Math.sqrt(dx * dx + dy * dy);
		game.down(95, 385);
		game.move(95 + (int) (dx * 80 / d), 385 + (int) (dy * 80 / d));
		game.wait(ms);
		game.up();
	}

	/** 有等级、次数和怒气的技能键，没有则null */
	protected int[] readySkill() {
		GameLogic l = game.logic();
		// Skills are tried in the order 3, 5, 0, 4. The first one with level ≥ 1, uses left, and
		// rage at least its cost wins.
		for (int k : new int[] { 3, 5, 0, 4 }) {
			if (l.geniusData.getGeniusLeavel((byte) k) >= 1 && l.fightPlayerSkillNum[k] > 0
					&& player().nonceDander >= l.geniusData.getSkillDander((byte) k)) {
				return skillKey(k);
			}
		}
		return null;
	}

	/** 走到最近的敌人身边，面向它按住攻击（最后的房间里有技能先放技能） */
	protected boolean fightStep() {
		GameRole p = player(), e = nearestEnemy();
		if (e == null) {
			return false;
		}
		// The goal is 50 px on the player's side of the enemy. With the player at x = 400 and the
		// enemy at 300, side is 1, the goal is 350, and dx = -50.
		int side = e.x < p.x ? 1 : -1;
		int dx = e.x + side * 50 - p.x, dy = e.y - p.y;
		if (Math.abs(dy) > 12 || Math.abs(dx) > 30) {
			// An axis inside its small threshold is zeroed, so a tiny offset does not tilt the
			// drag. Time is 4 ms per pixel, capped at 500 ms: dx = -50, dy = 0 gives 200 ms.
			stick(Math.abs(dx) > 15 ? dx : 0, Math.abs(dy) > 12 ? dy : 0, Math.min(500, (Math.abs(dx) + Math.abs(dy)) * 4));
			// If the player is still far from the enemy itself after moving, the step ends here.
			// The next step then moves again instead of attacking empty air.
			if (Math.abs(e.y - p.y) > 20 || Math.abs(e.x - p.x) > 100) {
				return true;
			}
		}
		// face is compared with "enemy is to the right". A unit drag of 0 ms turns the player,
		// though down, move and up still take about 480 ms.
		if (p.face != (e.x > p.x)) {
			stick(e.x > p.x ? 1 : -1, 0, 0);
		}
		// Skills are used only in the end room. Everywhere else the step always attacks.
		int[] key = game.logic().currentRoomIsEnd ? readySkill() : null;
		if (game.logic().gCanvas.isDialog) {
			// 对话刚打开（比如BOSS出场），不去碰它
		} else if (key != null) {
			tapArea(key);
			game.wait(500);
		} else {
			// Attack is held at (740, 420) for 20 × 60 ms, about 1.2 s. watch runs on every tick,
			// so a test can check the fight while the button is held.
			game.down(740, 420);
			for (int i = 0; i < 20; i++) {
				game.wait(60);
				if (watch != null) {
					watch.run();
				}
			}
			game.up();
		}
		// true means an enemy was found, so playStep will not also walk toward a door.
		return true;
	}

	/** 教学和剧情的对话点一下翻页，有小手时点小手 */
	protected boolean dialogStep() {
		GameLogic l = game.logic();
		GameTeach t = l.teach;
		// The tutorial's dialog and hand fields are private and are read by reflection. Game state
		// 13 is also paged with a centre tap.
		if (l.gCanvas.isDialog || (Boolean) GameRunner.get(t, GameTeach.class, "isDialog") || l.gameState == 13) {
			game.tap(400, 240);
			return true;
		}
		if ((Boolean) GameRunner.get(t, GameTeach.class, "isShowHand")) {
			game.tap((Integer) GameRunner.get(t, GameTeach.class, "handX"), (Integer) GameRunner.get(t, GameTeach.class, "handY"));
			return true;
		}
		return false;
	}

	/** 玩一步：对话、计费（按buyOffers买或不买）、打最近的敌人，或走向开着的门 */
	protected void playStep() {
		GameLogic l = game.logic();
		// Billing (17) and pause (11) are handled first, so no attack or drag lands on them.
		if (l.gameState == 17 || l.gameState == 11) {
			answerSms(buyOffers);
			return;
		}
		if (dialogStep()) {
			return;
		}
		// The conditions short-circuit in order. Outside state 8, or while a tutorial locks
		// movement, the step only waits. Otherwise fightStep runs, and doors are tried only when
		// it finds no enemy.
		if (l.gameState != 8 || l.teach.isTeaching && !l.role.canMoveKey() || fightStep()) {
			game.wait(200);
			return;
		}
		GameRole p = player();
		if (l.map.doorOpen) {
			// The drag aims 5 px above the door point. With only the right door open, the player
			// walks right for 800 ms.
			stick(l.map.doorX - p.x, l.map.doorY - 5 - p.y, 500);
		} else if (l.map.rightDoorOpen) {
			stick(1, 0, 800);
		} else {
			game.wait(200);
		}
	}

	protected void playUntil(int steps, BooleanSupplier done) {
		for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
			playStep();
		}
		// The message carries status(), so a stalled run shows where the game stood.
		assertTrue("played " + steps + " steps without getting there: " + status(), done.getAsBoolean());
	}

	protected String status() {
		GameLogic l = game.logic();
		// role can be null, for example outside a fight, so player and enemy are left out of the
		// message then.
		GameRole p = l.role == null ? null : l.role.player, e = l.role == null ? null : nearestEnemy();
		return "state " + l.gameState + " mission " + l.currentMission + " room " + l.currentRoomInfoIndex + " round " + l.roundState + " teach " + l.teach.currentTeach + "/" + l.teach.currentTeachPiece
				+ (p == null ? "" : " player " + p.x + "," + p.y + "," + p.z + " order " + p.order + " life " + p.nonceLife + "/" + p.life)
				+ (e == null ? "" : " enemy " + e.name + " " + e.x + "," + e.y + " life " + e.nonceLife + "/" + e.life + " order " + e.order)
				+ " spawned " + l.fushEnemyNum + " over " + l.isMissionOver + " doors " + l.map.doorOpen + "/" + l.map.rightDoorOpen;
	}

	protected boolean waitUntil(int ms, BooleanSupplier done) {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			game.wait(30);
		}
		// The last check is repeated after the loop, so a condition that turns true at the
		// deadline still counts.
		return done.getAsBoolean();
	}

	protected String lastToast() {
		// The short wait lets a toast that was just posted run on the main looper before it is
		// read.
		game.wait(100);
		return ShadowToast.getTextOfLatestToast();
	}
}
