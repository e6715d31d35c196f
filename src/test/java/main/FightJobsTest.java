/*
 * Plays fights through touches and waits, and checks what each action changes in the player, the
 * enemies, the counters, the purchases and the screen pixels. Tests start either from the tutorial
 * fight reached from the menu or from a prepared save through toMission2. Base-class helpers move
 * the stick, tap areas and step play, and GameRunner.get reads private canvas and script fields.
 * Purchase outcomes are set with GameInterface.setPaidForTest and answerSms.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.cmgame.billing.api.GameInterface;

/**
 * The fight (state 8) as a player plays it: the first fight is the tutorial reached from the menu's
 * start; the later missions are reached from the base once the tutorial's missions are cleared and
 * the full version is bought.
 */
public class FightJobsTest extends FightTestBase {
	// ------------------------------------------------ J16 摇杆 ------------------------------------------------

	@Test
	public void theJoystickMovesThePlayerTheWayItIsDraggedAndTheKnobFollows() {
		toTutorialFight();
		game.wait(300);
		// The knob colour at the stick centre (95, 385) is the reference for where the knob is
		// drawn.
		int knob = game.screen().getPixel(95, 385);
		GameRole p = player();
		int x0 = p.x, y0 = p.y;
		// 左上斜拖：摇杆内按下，拖到离中心80处（45度）
		game.down(95, 385);
		// The offset (-57, -57) is about 80 from the centre at 45 degrees, since sqrt(57² + 57²) ≈
		// 80.6.
		game.move(95 - 57, 385 - 57);
		boolean left = false, up = false;
		// The move commands are sampled during 12 waits of 80 ms while the finger is held. 3 and 1
		// are the values that count as left and up here.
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
		// After release the knob is drawn back at the centre.
		assertEquals(knob, game.screen().getPixel(95, 385));

		// 向右下：在170内、起点也在170内
		x0 = p.x;
		y0 = p.y;
		game.down(100, 380);
		// Starts about 7 from the centre and ends at (200, 440), which is about 118 from it: both
		// within 170.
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
		// (300, 385) is 205 from the centre, beyond 170, so this drag must not move the player.
		game.down(300, 385);
		game.move(200, 385);
		game.wait(600);
		game.up();
		assertEquals(x0, p.x);
	}

	// ------------------------------------------------ J17 攻击 ------------------------------------------------

	@Test
	public void holdingAttackHitsAnEnemyInReachUntilItDies() {
		toTutorialFight();
		GameCanvas c = game.logic().gCanvas;
		GameRole target = nearestEnemy();
		assertNotNull(target);
		boolean damageShown = false;
		int maxHits = 0;
		for (int step = 0; step < 40 && !target.isDead; step++) {
			GameRole p = player();
			// 走到它身边，面向它
			int dx = target.x + (target.x < p.x ? 50 : -50) - p.x, dy = target.y - p.y;
			if (Math.abs(dy) > 12 || Math.abs(dx) > 30) {
				stick(Math.abs(dx) > 15 ? dx : 0, Math.abs(dy) > 12 ? dy : 0, Math.min(500, (Math.abs(dx) + Math.abs(dy)) * 4));
				continue;
			}
			// face is true when facing right, so a short nudge toward the target turns the player
			// without walking.
			if (p.face != (target.x > p.x)) {
				stick(target.x > p.x ? 1 : -1, 0, 0);
			}
			// Holds the attack key for 20 waits of 60 ms. Each wait scans the private damage
			// entries for a first cell of 1 and keeps the highest hit counter seen.
			game.down(740, 420);
			for (int i = 0; i < 20; i++) {
				game.wait(60);
				for (int[] d : (int[][]) GameRunner.get(c, GameCanvas.class, "damage")) {
					damageShown |= d[0] == 1;
				}
				maxHits = Math.max(maxHits, c.hitNum);
			}
			game.up();
		}
		assertTrue("damage numbers", damageShown);
		assertTrue("hit counter " + maxHits, maxHits >= 1);
		assertTrue(target.nonceLife <= 0);
		assertTrue(target.isDead);
		assertTrue(game.logic().skillEnemyNum >= 1);
	}

	// ------------------------------------------------ J18 技能、换武器、直升机 ------------------------------------------------

	@Test
	public void skillsSpendUsesAndRageThenOfferMoreAndTheWeaponSwitchAndHelicopterWork() {
		restartAfterTutorial(0, 0);
		toMission2();
		GameLogic l = game.logic();
		GameRole p = player();
		// 光斧斩：等级1，2次，怒气60
		assertEquals(1, l.geniusData.getGeniusLeavel((byte) 0));
		// At level 1 the skill gives 2 uses.
		assertEquals(2, l.fightPlayerSkillNum[0]);
		int rage = p.nonceDander;
		tapArea(skillKey(0));
		assertEquals(1, l.fightPlayerSkillNum[0]);
		// Rage drops by exactly the skill's cost, and the cooldown counter starts.
		assertEquals(rage - l.geniusData.getSkillDander((byte) 0), p.nonceDander);
		assertTrue("cooling down", p.currentSkillLoop[0] > 0);
		// Waits for order 0, the end of the move, before the next key is accepted.
		assertTrue(waitUntil(5000, () -> p.order == 0));
		tapArea(skillKey(0));
		assertEquals(0, l.fightPlayerSkillNum[0]);
		assertTrue(waitUntil(5000, () -> p.order == 0));
		// 次数用完：完整版已买，直接去买8次光斧斩(计费8)，计费替身答已付
		tapArea(skillKey(0));
		// With no uses left and the full version bought, the tap buys a pack with buyType 8 that
		// sets the uses to 8. The game stays in the fight throughout.
		assertTrue(waitUntil(3000, () -> l.fightPlayerSkillNum[0] == 8));
		assertEquals(8, l.buyType);
		assertEquals(8, game.state());

		// 换武器：斧与刀之间切换
		boolean dao = p.isUseingDao;
		assertTrue(waitUntil(5000, () -> l.role.canSkillKey()));
		tapArea(skillKey(7));
		// Key 7 switches between axe and blade, and the flag has to flip.
		assertTrue(waitUntil(3000, () -> p.isUseingDao != dao));

		// 直升机：1次，放出后次数为0；再按去买(计费15)，这次没付成，还是0次
		assertTrue(waitUntil(5000, () -> p.order == 0));
		assertEquals(1, l.fightPlayerSkillNum[8]);
		tapArea(skillKey(8));
		assertTrue(l.role.currentInCopterSkill);
		assertEquals(0, l.fightPlayerSkillNum[8]);
		// The helicopter has to end and the skill keys have to accept input again before the next
		// purchase tap.
		assertTrue(waitUntil(20000, () -> !l.role.currentInCopterSkill && l.role.canSkillKey()));
		GameInterface.setPaidForTest(false);
		tapArea(skillKey(8));
		// buyType 15 is the helicopter pack. With paying off, the uses stay at 0.
		assertEquals(15, l.buyType);
		assertTrue(game.waitFor(3000, 8));
		assertEquals(0, l.fightPlayerSkillNum[8]);
	}

	// ------------------------------------------------ J19 药水、拾取、升级 ------------------------------------------------

	@Test
	public void killsGiveExperienceAndALevelPickupsAreCreditedAndPotionsUsedUnderHalfLife() {
		restartAfterTutorial(2, 20500 - 100);
		toMission2();
		// 不买送上门的礼包，身上的钱只有拾取的
		buyOffers = false;
		GameLogic l = game.logic();
		GameRole p = player();
		assertEquals(10, p.leavel);
		int money0 = l.item.currentMoney;
		// 杀死第一个敌人就升到11级，血气全满
		playUntil(40, () -> p.leavel == 11);
		assertEquals(11, l.playerInfo[0]);
		// The experience after levelling to 11 is 11 * 11 * 200 + 500 = 24700.
		assertEquals(11 * 11 * 200 + 500, p.experience);
		// 拾取：走过掉落物就记入身上和本场所得
		playUntil(150, () -> l.item.fightGetMoney > 0);
		// Pickups go into both the carried money and fightGetMoney, so their sum matches.
		assertEquals(money0 + l.item.fightGetMoney, l.item.currentMoney);
		// 打到最后的房间，站着不还手，生命低于一半时自动喝一瓶回复药水
		playUntil(150, () -> l.currentRoomInfoIndex == 1 && l.roundState == 0);
		int potions = l.item.currentItemContainer[8];
		assertTrue(potions > 0);
		// Runs until one potion is spent. Prompts in states 17 and 11 are refused, dialogs are
		// paged, and otherwise life must stay above about half, less a margin of 2000, while the
		// enemies attack.
		for (int i = 0; i < 300 && l.item.currentItemContainer[8] == potions; i++) {
			if (game.state() == 17 || game.state() == 11) {
				answerSms(false);
			} else if (l.gCanvas.isDialog) {
				game.tap(400, 240);
			} else {
				assertTrue(p.nonceLife >= p.life / 2 - 2000);
				game.wait(200);
			}
		}
		assertEquals(potions - 1, l.item.currentItemContainer[8]);
		// The potion restores 30% of life. The toast names that rule, and a cooldown starts.
		assertTrue(p.nonceLife >= p.life * 30 / 100);
		String[] tiShi = (String[]) GameRunner.get(l.gCanvas, GameCanvas.class, "fightTiShiStr");
		boolean said = false;
		for (String s : tiShi) {
			said |= s != null && s.contains("回复药水生命提升30%");
		}
		assertTrue(said);
		assertTrue(l.item.currentFightLifeBottleCD > 0);
	}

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
	public void theBoxKeyOffersTheGiftPackAndGoesAwayOnceBought() {
		restartAfterTutorial(0, 0);
		toMission2();
		GameLogic l = game.logic();
		assertEquals(0, l.geniusData.getGeniusLeavel((byte) 4));
		tapArea(l.gCanvas.fightBoxKeyTouchArea);
		assertTrue(game.waitFor(3000, 17));
		// buyType 19 is the gift pack the box key offers. Buying it raises skill 4 to level 1 and
		// sets smsOpenState[19].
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
		// The music switch turns the sound on or off together with the music.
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
		// 成就提示、对话和出招（挨打）的动作完了再按暂停，没按上就再按
		for (int i = 0; i < 5 && game.state() != 11; i++) {
			assertTrue(waitUntil(5000, () -> game.state() == 8 && !l.gCanvas.isDialog && l.role.canSkillKey()));
			tapArea(l.gCanvas.fightPauseTouchArea);
			game.waitFor(1000, 11);
		}
		assertEquals(11, game.state());
		game.wait(300);
		tapArea(l.gCanvas.gameFightPauseWordsTouchArea[1]);
		// 确认框：右边取消，左边逃回基地
		tapArea(l.gCanvas.cueStringRightTouchArea);
		assertEquals(11, game.state());
		tapArea(l.gCanvas.gameFightPauseWordsTouchArea[1]);
		tapArea(l.gCanvas.cueStringLeftTouchArea);
		// The money falls back to its value before the fight as soon as the retreat is confirmed,
		// and it is still that value at the base.
		assertEquals(money, l.item.currentMoney);
		assertTrue(game.waitFor(20000, 7));
		assertEquals(money, l.item.currentMoney);
	}

	// ------------------------------------------------ J23 房间 ------------------------------------------------

	/** 打开着的BOSS对话：点击翻页到第二句，再点到关闭；对话期间游戏逻辑停住 */
	private void readBossDialog(String[][] expected) {
		// Needs this exact dialog array, compared by identity. An unchanged frame counter over 500
		// ms shows that the logic has stopped. Each page gets up to 8 taps.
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
		// Up to 250 rounds until state 9. Each round pages a boss dialog, answers a prompt, or
		// plays a step.
		for (int i = 0; i < 250 && game.state() != 9; i++) {
			GameCanvas c = l.gCanvas;
			if (c.isDialog && c.currentAllDialog == c.startDeadDialog[1]) {
				readBossDialog(c.startDeadDialog[1]);
				start = true;
			} else if (c.isDialog && c.currentAllDialog == c.startDeadDialog[2]) {
				readBossDialog(c.startDeadDialog[2]);
				dead = true;
			} else if (game.state() == 17) {
				// The gift pack is offered only once in this room.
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

	@Test
	public void theTutorialsSecondMissionChosenAgainLeadsOnFromItsFirstRoomToTheWin() {
		restartAfterTutorial(0, 0);
		buyFullVersionInMenu();
		game.tap(400, 300);
		assertTrue(game.waitFor(10000, 7));
		GameLogic l = game.logic();
		// 出战到任务页，选已通关的第2关（基地之乱），再出战
		tapInBase(711, 451, () -> l.ui.currentTitle == 5);
		tapInBase(316, 178, () -> l.ui.currentTitle == 6);
		tapInBase(711, 451, () -> game.state() == 8);
		assertEquals(1, l.currentMission);
		assertEquals(0, l.currentRoomInfoIndex);
		// 教学以外，第一个房间清空后右边出口通向下一个房间，一路打到胜利
		playUntil(100, () -> l.isMissionOver);
		assertTrue(l.map.rightDoorOpen);
		// The cleared first room's right exit leads to room 1. Outside the tutorial the mission
		// goes on to room 3, where the win comes.
		assertEquals(1, l.map.rightDoorToRoom);
		playUntil(1000, () -> game.state() == 9);
		assertEquals(3, l.currentRoomInfoIndex);
	}

	// ------------------------------------------------ J24 BOSS ------------------------------------------------

	private int canvasInt(String name) {
		return (Integer) GameRunner.get(game.logic().gCanvas, GameCanvas.class, name);
	}

	private GameRole boss() {
		// Returns the first living boss in enemyContainer, skipping null slots, or null when there
		// is none.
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
		// Once the boss is below 90% life, a shortened bar shows a non-red right end while its
		// left end is still red.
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
		// Half a second after the death the bar is no longer drawn.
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
		// The paid purchase leads to state 13 with script 0 chosen.
		assertEquals((byte) 0, GameRunner.get(l, GameLogic.class, "currentGoToScriptID"));
		// 剧情对话点一下就往下走
		GameCanvas c = l.gCanvas;
		assertTrue(waitUntil(20000, () -> c.isDialog));
		assertEquals(1, c.dialogMode);
		// 对话后两个音效步骤接着等待5帧（第8步），这5帧要等满
		int[] frames = {-1, -1};
		Thread watch = new Thread(() -> {
			while (game.state() == 13 && frames[1] < 0) {
				short step = (Short) GameRunner.get(l.script, GameScriptManage.class, "currentEventStep");
				if (step == 8 && frames[0] < 0) {
					frames[0] = l.counter;
				} else if (step > 8 && frames[0] >= 0) {
					frames[1] = l.counter;
				}
			}
		});
		watch.start();
		String[][] first = c.currentAllDialog;
		int index = c.dialogIndedx;
		// Up to 10 taps, until the page index or the dialog itself changes.
		for (int i = 0; i < 10 && c.currentAllDialog == first && c.dialogIndedx == index; i++) {
			game.tap(400, 240);
		}
		assertTrue(c.currentAllDialog != first || c.dialogIndedx != index);
		// 剧情里的逆天礼包推荐不买；剧情结束回到基地
		buyOffers = false;
		playUntil(300, () -> game.state() == 7);
		// A five-frame wait seen from its first frame to the first frame after it gives a counter
		// difference of at least 4.
		assertTrue("wait step seen from frame " + frames[0] + " to " + frames[1], frames[1] - frames[0] >= 4);
		assertEquals(0, l.smsOpenState[19]);
		assertEquals(2, l.missionData.allMissionsState[0]);
	}
}
