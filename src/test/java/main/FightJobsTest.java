package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;
import tool.Util;

/**
 * The fight (state 8) as a player plays it: the first fight is the tutorial reached from the menu's
 * start; the later missions are reached from the base once the tutorial's missions are cleared and
 * the full version is bought.
 */
public class FightJobsTest extends GameTestBase {

	@After
	public void unpaid() {
		GameInterface.setPaidForTest(false);
	}

	// ------------------------------------------------ 到达战斗 ------------------------------------------------

	/** 菜单点开始进入第一关（教学），翻过开场的教学提示，直到教学0结束、玩家能自由操作 */
	private void toTutorialFight() {
		toMenu();
		game.tap(400, 300);
		assertTrue(game.waitFor(10000, 8));
		playUntil(60, () -> game.logic().teach.teachState[0] == 1);
	}

	/**
	 * 第一次启动写下新游戏存档后停下，把存档改成教学走完时的样子（任务0、1通关，2开启），
	 * 另带回复药水和经验，再重新启动游戏。
	 */
	private void restartAfterTutorial(int potions, int experience) {
		assertTrue(game.waitFor(15000, 3));
		game.stop();
		Util.openStore("JSZZ_SS_DEMO_1", 22);
		byte[] missions = Util.getBytesData(GameData.GAME_STORE_ALL_MISSION_STATE_ID);
		missions[0] = 2;
		missions[1] = 2;
		missions[2] = 1;
		Util.writeBytesData(missions, GameData.GAME_STORE_ALL_MISSION_STATE_ID);
		int[] items = Util.getIntsData(GameData.GAME_STORE_ITEM_NUM_ID, Util.getBytesData(GameData.GAME_STORE_ITEM_NUM_ID).length / 4);
		items[8] = potions;
		Util.writeIntsData(items, GameData.GAME_STORE_ITEM_NUM_ID, items.length);
		int[] playerInfo = Util.getIntsData(GameData.GAME_STORE_ALL_PLAYERINFO_ID, 2);
		playerInfo[1] = experience;
		Util.writeIntsData(playerInfo, GameData.GAME_STORE_ALL_PLAYERINFO_ID, playerInfo.length);
		Util.closeStore();
		game = new GameRunner().start();
	}

	/** 在菜单里按游戏的方式买下完整版（计费替身答已付），开始进入基地，出战、开始进入开启的任务2 */
	private void toMission2() {
		toMenu();
		GameInterface.setPaidForTest(true);
		game.logic().goToSms((byte) 0, (byte) 5, (byte) 5);
		assertTrue(game.waitFor(3000, 17));
		answerSms(true);
		assertTrue(game.waitFor(5000, 5));
		assertEquals(1, game.logic().smsOpenState[0]);
		game.tap(400, 300);
		assertTrue(game.waitFor(10000, 7));
		game.wait(600);
		// 出战到任务页，再开始到战场页，再开始（中间可能弹出成就）
		int[] go = game.logic().ui.getGoFightBottonPosition();
		for (int i = 0; i < 15 && (game.state() == 7 || game.state() == 14); i++) {
			if (game.state() == 7) {
				game.tap(go[0] + go[2] / 2, go[1] + go[3] / 2);
			}
			game.wait(1000);
		}
		assertTrue(game.waitFor(10000, 8));
		assertEquals(2, game.logic().currentMission);
		assertEquals(0, game.logic().teach.teachPhase);
		game.wait(500);
	}

	/** 计费界面（完整版和逆天礼包要先按确定）：确定或返回 */
	private void answerSms(boolean buy) {
		GameLogic l = game.logic();
		game.wait(300);
		if (buy) {
			int[] b = l.smsShop.smsDirBottonTouchArea[l.buyType == 19 ? 1 : 0];
			game.tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
		} else {
			tapArea(l.gCanvas.smsBackTouchArea);
		}
	}

	// ------------------------------------------------ 玩家的手 ------------------------------------------------

	private GameRole player() {
		return game.logic().role.player;
	}

	private GameRole nearestEnemy() {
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

	private int enemiesOnField() {
		int n = 0;
		for (GameRole e : game.logic().role.enemyContainer) {
			if (e != null && e.propertyType == 0) {
				n++;
			}
		}
		return n;
	}

	private void tapArea(int[] a) {
		game.tap(a[0] + a[2] / 2, a[1] + a[3] / 2);
	}

	/** 技能键的触摸区 */
	private int[] skillKey(int skill) {
		for (int[] key : game.logic().gCanvas.fightSkillTouchInfos[0]) {
			if (key[4] == skill) {
				return key;
			}
		}
		throw new AssertionError("no key for skill " + skill);
	}

	/** 按住摇杆朝(dx,dy)拖动ms毫秒 */
	private void stick(int dx, int dy, int ms) {
		if (game.logic().gCanvas.isDialog) {
			return;
		}
		double d = Math.sqrt(dx * dx + dy * dy);
		game.down(95, 385);
		game.move(95 + (int) (dx * 80 / d), 385 + (int) (dy * 80 / d));
		game.wait(ms);
		game.up();
	}

	/** 有等级、次数和怒气的技能键，没有则null */
	private int[] readySkill() {
		GameLogic l = game.logic();
		for (int k : new int[] { 3, 5, 0, 4 }) {
			if (l.geniusData.getGeniusLeavel((byte) k) >= 1 && l.fightPlayerSkillNum[k] > 0
					&& player().nonceDander >= l.geniusData.getSkillDander((byte) k)) {
				return skillKey(k);
			}
		}
		return null;
	}

	/** 走到最近的敌人身边，面向它按住攻击（BOSS面前有技能就放技能） */
	private boolean fightStep() {
		GameRole p = player(), e = nearestEnemy();
		if (e == null) {
			return false;
		}
		int side = e.x < p.x ? 1 : -1;
		int dx = e.x + side * 50 - p.x, dy = e.y - p.y;
		if (Math.abs(dy) > 12 || Math.abs(dx) > 30) {
			stick(Math.abs(dx) > 15 ? dx : 0, Math.abs(dy) > 12 ? dy : 0, Math.min(500, (Math.abs(dx) + Math.abs(dy)) * 4));
			if (Math.abs(e.y - p.y) > 20 || Math.abs(e.x - p.x) > 100) {
				return true;
			}
		}
		if (p.face != (e.x > p.x)) {
			stick(e.x > p.x ? 1 : -1, 0, 0);
		}
		// 最后的房间（有BOSS）里有技能就放
		int[] key = game.logic().currentRoomIsEnd && skillsOnBoss ? readySkill() : null;
		if (game.logic().gCanvas.isDialog) {
			// 对话刚打开（比如BOSS出场），不去碰它
		} else if (key != null) {
			tapArea(key);
			game.wait(500);
		} else {
			game.down(740, 420);
			for (int i = 0; i < 20; i++) {
				game.wait(60);
				if (watch != null) {
					watch.run();
				}
			}
			game.up();
		}
		return true;
	}

	private boolean skillsOnBoss = true;

	/** 按住攻击时每60毫秒看一次 */
	private Runnable watch;

	/** 教学和剧情的对话点一下翻页，有小手时点小手 */
	private boolean dialogStep() {
		GameLogic l = game.logic();
		GameTeach t = l.teach;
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

	boolean buyOffers = true;

	/** 玩一步：对话、计费（按buyOffers买或不买）、打最近的敌人，或走向开着的门 */
	private void playStep() {
		GameLogic l = game.logic();
		if (l.gameState == 17) {
			answerSms(buyOffers);
			return;
		}
		if (dialogStep()) {
			return;
		}
		if (l.gameState != 8 || l.teach.isTeaching && !l.role.canMoveKey() || fightStep()) {
			game.wait(200);
			return;
		}
		GameRole p = player();
		if (l.map.doorOpen) {
			stick(l.map.doorX - p.x, l.map.doorY - 5 - p.y, 500);
		} else if (l.map.rightDoorOpen) {
			stick(1, 0, 800);
		} else {
			game.wait(200);
		}
	}

	private void playUntil(int steps, BooleanSupplier done) {
		for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
			playStep();
		}
		assertTrue("played " + steps + " steps without getting there: " + status(), done.getAsBoolean());
	}

	private String status() {
		GameLogic l = game.logic();
		GameRole p = l.role == null ? null : l.role.player, e = l.role == null ? null : nearestEnemy();
		return "state " + l.gameState + " mission " + l.currentMission + " room " + l.currentRoomInfoIndex + " round " + l.roundState + " teach " + l.teach.currentTeach + "/" + l.teach.currentTeachPiece
				+ (p == null ? "" : " player " + p.x + "," + p.y + "," + p.z + " order " + p.order + " life " + p.nonceLife + "/" + p.life)
				+ (e == null ? "" : " enemy " + e.name + " " + e.x + "," + e.y + " life " + e.nonceLife + "/" + e.life + " order " + e.order)
				+ " spawned " + l.fushEnemyNum + " over " + l.isMissionOver + " doors " + l.map.doorOpen + "/" + l.map.rightDoorOpen;
	}

	private boolean waitUntil(int ms, BooleanSupplier done) {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			game.wait(30);
		}
		return done.getAsBoolean();
	}

	private String lastToast() {
		game.wait(100);
		return ShadowToast.getTextOfLatestToast();
	}

	// ------------------------------------------------ J16 摇杆 ------------------------------------------------

	@Test
	public void theJoystickMovesThePlayerTheWayItIsDraggedAndTheKnobFollows() {
		toTutorialFight();
		game.wait(300);
		int knob = game.screen().getPixel(95, 385);
		GameRole p = player();
		int x0 = p.x, y0 = p.y;
		// 左上斜拖：摇杆内按下，拖到离中心80处（45度）
		game.down(95, 385);
		game.move(95 - 57, 385 - 57);
		boolean left = false, up = false;
		for (int i = 0; i < 12; i++) {
			left |= p.playerMoveXCommand == 3;
			up |= p.playerMoveYCommand == 1;
			game.wait(80);
		}
		// 摇杆头画在手指方向、离中心42处
		assertEquals(knob, game.screen().getPixel(95 - 29, 385 - 29));
		assertTrue(knob != game.screen().getPixel(95 + 25, 385 + 25));
		game.up();
		assertTrue("left and up are both held on a diagonal", left && up);
		assertTrue("moved left " + x0 + "->" + p.x, p.x < x0 - 20);
		assertTrue("moved up " + y0 + "->" + p.y, p.y < y0 - 10);
		game.wait(300);
		assertEquals(knob, game.screen().getPixel(95, 385));

		// 向右下：在170内、起点也在170内
		x0 = p.x;
		y0 = p.y;
		game.down(100, 380);
		game.move(100 + 100, 380 + 60);
		game.wait(800);
		game.up();
		assertTrue("moved right " + x0 + "->" + p.x, p.x > x0 + 20);
		assertTrue("moved down " + y0 + "->" + p.y, p.y > y0 + 10);

		// 正上
		y0 = p.y;
		game.down(95, 385);
		game.move(95, 385 - 80);
		game.wait(600);
		game.up();
		assertTrue("moved straight up " + y0 + "->" + p.y, p.y < y0 - 10);

		// 起点在摇杆外（离中心超过170）的拖动不算
		x0 = p.x;
		game.down(300, 385);
		game.move(200, 385);
		game.wait(600);
		game.up();
		assertEquals(x0, p.x);
	}

	// ------------------------------------------------ J17 攻击 ------------------------------------------------

	// ------------------------------------------------ J18 技能、换武器、直升机 ------------------------------------------------

	@Test
	public void skillsSpendUsesAndRageThenOfferMoreAndTheWeaponSwitchAndHelicopterWork() {
		restartAfterTutorial(0, 0);
		toMission2();
		GameLogic l = game.logic();
		GameRole p = player();
		// 光斧斩：等级1，2次，怒气60
		assertEquals(1, l.geniusData.getGeniusLeavel((byte) 0));
		assertEquals(2, l.fightPlayerSkillNum[0]);
		int rage = p.nonceDander;
		tapArea(skillKey(0));
		assertEquals(1, l.fightPlayerSkillNum[0]);
		assertEquals(rage - l.geniusData.getSkillDander((byte) 0), p.nonceDander);
		assertTrue("cooling down", p.currentSkillLoop[0] > 0);
		assertTrue(waitUntil(5000, () -> p.order == 0));
		tapArea(skillKey(0));
		assertEquals(0, l.fightPlayerSkillNum[0]);
		assertTrue(waitUntil(5000, () -> p.order == 0));
		// 次数用完：完整版已买，直接去买8次光斧斩(计费8)，计费替身答已付
		tapArea(skillKey(0));
		assertTrue(waitUntil(3000, () -> l.fightPlayerSkillNum[0] == 8));
		assertEquals(8, l.buyType);
		assertEquals(8, game.state());

		// 换武器：斧与刀之间切换
		boolean dao = p.isUseingDao;
		assertTrue(waitUntil(5000, () -> l.role.canSkillKey()));
		tapArea(skillKey(7));
		assertTrue(waitUntil(3000, () -> p.isUseingDao != dao));

		// 直升机：1次，放出后次数为0；再按去买(计费15)，这次没付成，还是0次
		assertTrue(waitUntil(5000, () -> p.order == 0));
		assertEquals(1, l.fightPlayerSkillNum[8]);
		tapArea(skillKey(8));
		assertTrue(l.role.currentInCopterSkill);
		assertEquals(0, l.fightPlayerSkillNum[8]);
		assertTrue(waitUntil(20000, () -> !l.role.currentInCopterSkill && l.role.canSkillKey()));
		GameInterface.setPaidForTest(false);
		tapArea(skillKey(8));
		assertEquals(15, l.buyType);
		assertTrue(game.waitFor(3000, 8));
		assertEquals(0, l.fightPlayerSkillNum[8]);
	}

	// ------------------------------------------------ J19 药水、拾取、升级 ------------------------------------------------

	// ------------------------------------------------ J20 钱袋、J21 宝箱 ------------------------------------------------

	@Test
	public void beforeTheFullVersionTheMoneyBagBoxAndSkillPurchasesOnlyAskForIt() {
		toTutorialFight();
		GameLogic l = game.logic();
		tapArea(l.gCanvas.fightAddMoneyTouchArea);
		assertEquals("正版验证后商城开启!", lastToast());
		tapArea(l.gCanvas.fightBoxKeyTouchArea);
		assertEquals("正版验证后宝箱开启!", lastToast());
		// 神威如狱只有1次：放完再按只提示
		assertEquals(1, l.fightPlayerSkillNum[3]);
		tapArea(skillKey(3));
		assertEquals(0, l.fightPlayerSkillNum[3]);
		assertTrue(waitUntil(8000, () -> l.role.canSkillKey()));
		tapArea(skillKey(3));
		assertEquals("正版验证后可直接购买!", lastToast());
		assertEquals(8, game.state());
	}

	@Test
	public void theMoneyBagOpensTheFightShop() {
		restartAfterTutorial(0, 0);
		toMission2();
		tapArea(game.logic().gCanvas.fightAddMoneyTouchArea);
		assertTrue(game.waitFor(3000, GameData.GAME_FIGHT_SMS_SHOP));
	}

	@Test
	public void theBoxKeyOffersTheGiftPackAndGoesAwayOnceBought() {
		restartAfterTutorial(0, 0);
		toMission2();
		GameLogic l = game.logic();
		assertEquals(0, l.geniusData.getGeniusLeavel((byte) 4));
		tapArea(l.gCanvas.fightBoxKeyTouchArea);
		assertTrue(game.waitFor(3000, 17));
		assertEquals(19, l.buyType);
		answerSms(true);
		// 买下后先弹出成就
		assertTrue(game.waitFor(20000, 8));
		assertEquals(1, l.smsOpenState[19]);
		assertEquals(1, l.geniusData.getGeniusLeavel((byte) 4));
		// 宝箱键不再画出，也不再响应
		game.wait(300);
		tapArea(l.gCanvas.fightBoxKeyTouchArea);
		game.wait(300);
		assertEquals(8, game.state());
	}

	// ------------------------------------------------ J22 暂停 ------------------------------------------------

	@Test
	public void pauseResumesRefusesTheBaseInTheTutorialAndSwitchesMusicAndVibration() {
		toTutorialFight();
		GameLogic l = game.logic();
		tapArea(l.gCanvas.fightPauseTouchArea);
		assertTrue(game.waitFor(3000, 11));
		game.wait(300);
		// 返回基地：教学关不能逃
		tapArea(l.gCanvas.gameFightPauseWordsTouchArea[1]);
		assertEquals("教学关不能逃回基地!", lastToast());
		assertEquals(11, game.state());
		// 音乐和振动开关
		boolean music = l.music.isOpen, vibration = l.gameVibrator.isOpen;
		tapArea(l.gCanvas.phoneMusicBottonTouch);
		assertEquals(!music, l.music.isOpen);
		assertEquals(!music, l.sound.isOpen);
		tapArea(l.gCanvas.phoneJarringBottonTouch);
		assertEquals(!vibration, l.gameVibrator.isOpen);
		// 继续游戏
		tapArea(l.gCanvas.gameFightPauseWordsTouchArea[0]);
		assertTrue(game.waitFor(3000, 8));
	}

	@Test
	public void backToBaseFromPauseTakesThePickupsOfTheFightBack() {
		restartAfterTutorial(0, 0);
		toMission2();
		GameLogic l = game.logic();
		int money = l.item.currentMoney;
		playUntil(150, () -> l.item.fightGetMoney > 0);
		assertTrue(l.item.currentMoney > money);
		tapArea(l.gCanvas.fightPauseTouchArea);
		assertTrue(game.waitFor(3000, 11));
		game.wait(300);
		tapArea(l.gCanvas.gameFightPauseWordsTouchArea[1]);
		// 确认框：右边取消，左边逃回基地
		tapArea(l.gCanvas.cueStringRightTouchArea);
		assertEquals(11, game.state());
		tapArea(l.gCanvas.gameFightPauseWordsTouchArea[1]);
		tapArea(l.gCanvas.cueStringLeftTouchArea);
		assertEquals(money, l.item.currentMoney);
		assertTrue(game.waitFor(20000, 7));
		assertEquals(money, l.item.currentMoney);
	}

	// ------------------------------------------------ J23 房间 ------------------------------------------------

	/** 打开着的BOSS对话：点击翻页到第二句，再点到关闭；对话期间游戏逻辑停住 */
	private void readBossDialog(String[][] expected) {
		GameCanvas c = game.logic().gCanvas;
		assertTrue(c.isDialog);
		assertTrue(c.currentAllDialog == expected);
		int counter = game.logic().counter;
		game.wait(500);
		assertEquals(counter, game.logic().counter);
		for (int i = 0; i < 8 && c.dialogIndedx == 0; i++) {
			game.tap(400, 240);
		}
		assertEquals(1, c.dialogIndedx);
		for (int i = 0; i < 8 && c.isDialog; i++) {
			game.tap(400, 240);
		}
		assertFalse(c.isDialog);
	}

	@Test
	public void roomsSendTheirWavesOpenWhenClearedAndTheEndDoorWinsTheMission() {
		restartAfterTutorial(0, 0);
		toMission2();
		GameLogic l = game.logic();
		// 房间0：共6个敌人，开场3个
		assertEquals(0, l.currentRoomInfoIndex);
		assertEquals(6, l.currentRoomEnemyInfo[0][0]);
		assertEquals(3, l.fushEnemyNum);
		assertEquals(3, enemiesOnField());
		assertFalse(l.map.rightDoorOpen);
		// 打死的由后面的补上，全部刷完打光才算清空，右边出口打开
		playUntil(100, () -> l.isMissionOver);
		assertEquals(6, l.fushEnemyNum);
		assertEquals(0, enemiesOnField());
		assertTrue(l.map.rightDoorOpen);
		// 向右走出去，进入下一个房间（最后一个房间，镜头移过去）
		playUntil(20, () -> l.currentRoomInfoIndex == 1 && l.roundState == 0);
		assertTrue(l.currentRoomIsEnd);
		assertFalse(l.isMissionOver);
		assertFalse(l.map.doorOpen);
		// BOSS出场和死亡的对话点击翻页；最后的房间推荐一次逆天礼包（买下）
		boolean start = false, dead = false, offered = false;
		for (int i = 0; i < 250 && game.state() != 9; i++) {
			GameCanvas c = l.gCanvas;
			if (c.isDialog && c.currentAllDialog == c.startDeadDialog[1]) {
				readBossDialog(c.startDeadDialog[1]);
				start = true;
			} else if (c.isDialog && c.currentAllDialog == c.startDeadDialog[2]) {
				readBossDialog(c.startDeadDialog[2]);
				dead = true;
			} else if (game.state() == 17) {
				assertFalse(offered);
				offered = l.buyType == 19;
				answerSms(true);
			} else {
				playStep();
			}
			if (l.map.doorOpen) {
				// 清空后出现的是结束门
				assertEquals(2, l.map.doorUseType);
				assertFalse(l.map.rightDoorOpen);
			}
		}
		assertTrue("boss start dialog", start);
		assertTrue("boss death dialog", dead);
		assertTrue("gift pack offered", offered);
		// 走进结束门：胜利
		assertEquals(9, game.state());
		assertEquals(1, l.skillBossNum);
	}

	// ------------------------------------------------ J24 BOSS ------------------------------------------------

	private int canvasInt(String name) {
		return (Integer) GameRunner.get(game.logic().gCanvas, GameCanvas.class, name);
	}

	private GameRole boss() {
		for (GameRole e : game.logic().role.enemyContainer) {
			if (e != null && e.isBoss && !e.isDead) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void aBossComesWithItsLifeBarWhichFallsAndItsDeathCounts() {
		restartAfterTutorial(0, 0);
		toMission2();
		GameLogic l = game.logic();
		// 最后一个房间：第3个刷出的敌人之后，必出(几率100)的BOSS弗兰肯斯坦
		playUntil(150, () -> l.currentRoomInfoIndex == 1 && boss() != null);
		GameRole boss = boss();
		assertEquals(57, boss.name);
		assertEquals(3, l.fushEnemyNum);
		assertEquals(0, l.skillBossNum);
		// 血条：画在(340,100)起、宽200的红条，随BOSS的生命变短
		int x = canvasInt("bossLifeBackX") + canvasInt("bossLifePX"), barY = canvasInt("bossLifeBackY") + canvasInt("bossLifePY") + canvasInt("bossLifeH") / 2;
		int barL = x + 2, barR = x + canvasInt("bossLifeW") - 3;
		game.wait(300);
		assertEquals(0xffff0000, game.screen().getPixel(barL, barY));
		assertEquals(0xffff0000, game.screen().getPixel(barR, barY));
		boolean[] fell = { false };
		watch = () -> {
			if (!boss.isDead && boss.nonceLife < boss.life * 9 / 10) {
				fell[0] |= game.screen().getPixel(barR, barY) != 0xffff0000 && game.screen().getPixel(barL, barY) == 0xffff0000;
			}
		};
		playUntil(200, () -> {
			watch.run();
			return boss.isDead;
		});
		assertTrue("the bar falls with the boss's life", fell[0]);
		// 死亡记入本房间的BOSS记录，房间里的BOSS都死了，敌人撤退
		assertEquals(1, l.skillBossNum);
		assertEquals(1, l.roomsBossDeadInfo[0]);
		assertEquals(0, l.roomsBossDeadInfo[1]);
		assertTrue(l.isMissionAgoOver);
		game.wait(500);
		assertTrue(game.screen().getPixel(barL, barY) != 0xffff0000);
	}

	// ------------------------------------------------ J25 剧情 ------------------------------------------------

	@Test
	public void afterTheFirstMissionTheStoryScenePlaysByTouchAndReturnsToTheBase() {
		toTutorialFight();
		GameLogic l = game.logic();
		// 打完教学第一关，按教学的提示买下完整版
		playUntil(200, () -> game.state() == 17);
		assertEquals(0, l.buyType);
		GameInterface.setPaidForTest(true);
		answerSms(true);
		assertTrue(game.waitFor(15000, 13));
		assertEquals((byte) 0, GameRunner.get(l, GameLogic.class, "currentGoToScriptID"));
		// 剧情对话点一下就往下走
		GameCanvas c = l.gCanvas;
		assertTrue(waitUntil(20000, () -> c.isDialog));
		assertEquals(1, c.dialogMode);
		String[][] first = c.currentAllDialog;
		int index = c.dialogIndedx;
		for (int i = 0; i < 10 && c.currentAllDialog == first && c.dialogIndedx == index; i++) {
			game.tap(400, 240);
		}
		assertTrue(c.currentAllDialog != first || c.dialogIndedx != index);
		// 剧情里的逆天礼包推荐不买；剧情结束回到基地
		buyOffers = false;
		playUntil(300, () -> game.state() == 7);
		assertEquals(0, l.smsOpenState[19]);
		assertEquals(2, l.missionData.allMissionsState[0]);
	}
}
