/*
 * Checks each main-menu job from a fresh launch, reaching it as a player would, with taps at fixed
 * design coordinates. Results are read from the game's fields (by reflection when private), the
 * last rendered frame, and Robolectric's shadow toast, vibrator, alert dialog and media player.
 * Tests that depend on saved data end the launch, edit the store, and start a new launch on the
 * same data. Waiting is done by polling through game.wait, so the game keeps running between
 * checks.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Vibrator;

import cn.cmgame.billing.api.GameInterface;

import java.security.Permission;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import quadaRa.GUtil;
import quadaRa.media.Player;
import tool.GameVibrator;
import tool.Util;

/** The jobs of the main menu, each reached from the start as a player reaches it. */
public class MenuJobsTest extends GameTestBase {
	//主菜单按键的中心(按键区域见GameCanvas.initCanvasInfo)
	private static final int[] HELP = {65, 40}, SET = {185, 40}, MORE = {305, 40}, GIFT = {666, 50}, EXIT = {753, 47};
	//帮助、设置面板:右上角取消,音乐、震动开关
	private static final int[] CANCEL = {700, 40}, MUSIC = {280, 240}, VIBRATION = {520, 240};

	private void tap(int[] p) {
		game.tap(p[0], p[1]);
	}

	private int cartoonOrder() {
		// currentOrder is a private byte of the menu cartoon. Order 1 is the opening text, where a
		// tap does nothing, and order 2 is the part where a tap skips.
		return (Byte) GameRunner.get(game.logic().menuCartoon, GameMenuCartoon.class, "currentOrder");
	}

	/** Lets the game run until the condition holds, at most ms milliseconds. */
	private boolean waitUntil(int ms, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + ms;
		// Returns true as soon as the condition holds. The deadline is checked only while it
		// fails, and 30 ms of play pass between checks.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			game.wait(30);
		}
		return true;
	}

	private boolean waitForOrder(int ms, int order) {
		return waitUntil(ms, () -> game.state() == 3 && cartoonOrder() == order);
	}

	/** From the start to the end of the cartoon, skipped in its middle part: the daily reward (18) or the menu (5). */
	private int throughCartoon() {
		assertTrue(game.waitFor(15000, 3));
		// The tap is made only once order 2 shows, because j03 shows that a tap during order 1 is
		// ignored.
		assertTrue(waitForOrder(10000, 2));
		game.tap(400, 240);
		assertTrue(game.waitFor(5000, 18, 5));
		//动画结束时先回菜单(5),同一帧再进每日奖励(18)
		game.wait(300);
		// Returns 18 or 5. The 300 ms wait is needed because the menu appears first and the daily
		// reward follows in the same frame.
		return game.state();
	}

	/** How many pixels of x0..x1, y0..y1 differ from the given colour. */
	private static int differing(Bitmap screen, int x0, int x1, int y0, int y1, int colour) {
		// Both bounds are inclusive. For example, 150..650 × 370..378 checks 501 × 9 = 4509
		// pixels.
		int n = 0;
		for (int y = y0; y <= y1; y++) {
			for (int x = x0; x <= x1; x++) {
				if (screen.getPixel(x, y) != colour) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void j02LoadingShowsAGrowingBarAndATipThenTheCartoon() {
		assertTrue(game.waitFor(15000, 6));
		assertEquals(GameData.LOAD_TO_MENU, game.logic().loadIndex);
		Bitmap first = null, later = null;
		int firstLoop = -1;
		// Frames are sampled every 2 ms while loading lasts. The first frame is taken with
		// gameStateLoop between 1 and 19. The later one is the newest frame that is more than 15
		// loops after it and below 50.
		while (game.state() == 6) {
			Bitmap frame = game.screen();
			int loop = game.logic().gameStateLoop;
			if (first == null && loop > 0 && loop < 20) {
				first = frame;
				firstLoop = loop;
			} else if (first != null && loop > firstLoop + 15 && loop < 50) {
				later = frame;
			}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
			}
		}
		assertNotNull("a loading frame early on", first);
		assertNotNull("a loading frame later on", later);
		// 进度条在y 365..383,越来越长
		int back = first.getPixel(400, 300);
		// The background is the colour at (400, 300), above the bar. More differing pixels in the
		// bar band later means the bar grew. The next assert wants more than 200 tip pixels that
		// differ from the corner colour at (5, 460).
		assertTrue(differing(later, 150, 650, 370, 378, back) > differing(first, 150, 650, 370, 378, back));
		// 提示文字在y 410之下
		assertTrue(differing(first, 20, 780, 412, 436, first.getPixel(5, 460)) > 200);
		assertTrue(game.waitFor(3000, 3));
	}

	@Test
	public void j03TheCartoonIsSkippedByATapInItsMiddlePartOnly() {
		assertTrue(game.waitFor(15000, 3));
		assertTrue(waitForOrder(5000, 1));
		game.tap(400, 240);
		// The tap during the opening text must leave the cartoon at order 1.
		assertEquals("no skip while the opening text shows", 1, cartoonOrder());
		assertTrue(waitForOrder(10000, 2));
		game.tap(400, 240);
		assertTrue(game.waitFor(3000, 18, 5));
	}

	private boolean waitOpened() {
		return waitUntil(3000, () -> game.logic().helpSetOpened);
	}

	/** Ends this launch, writes the date record as saveGame writes it, and starts a new launch. */
	private void relaunchWithLastDate(String date) {
		game.stop();
		// With null the store is left alone, so the new launch keeps the date the previous launch
		// saved.
		if (date != null) {
			Util.openStore("JSZZ_SS_DEMO_1", 22);
			Util.writeStringData(date, GameData.GAME_JIANGLI_DATE);
			Util.closeStore();
		}
		game = new GameRunner().start();
	}

	@Test
	public void j04TheDailyRewardAdvancesOnConsecutiveDaysAndFallsBackAfterAGap() {
		//第一次启动:第一天的卡片
		assertEquals(18, throughCartoon());
		int skill0 = game.logic().fightPlayerSkillNum[0];
		game.tap(80, 384);
		assertTrue(game.waitFor(3000, 5));
		// The first day's card adds 2 uses of skill 0.
		assertEquals(skill0 + 2, game.logic().fightPlayerSkillNum[0]);

		//同一天再启动:不再显示
		relaunchWithLastDate(null);
		assertEquals(5, throughCartoon());

		//昨天领过:第二天的卡片(金币500),第一张没有按键
		relaunchWithLastDate(LocalDate.now().minusDays(1).toString());
		assertEquals(18, throughCartoon());
		int money = game.logic().item.currentMoney;
		// After yesterday's date the second day's card is due. Tapping the first card leaves the
		// reward open (state 18), and the card at (240, 384) adds 500 money.
		game.tap(80, 384);
		game.wait(300);
		assertEquals(18, game.state());
		game.tap(240, 384);
		assertTrue(game.waitFor(3000, 5));
		assertEquals(money + 500, game.logic().item.currentMoney);
		//已保存:下次启动读到的金币
		relaunchWithLastDate(LocalDate.now().minusDays(3).toString());
		assertTrue(game.waitFor(15000, 3));
		// Money is read at the cartoon, before any reward, so the 500 must have come from the
		// save. The 3-day gap then brings back the first card.
		assertEquals(money + 500, game.logic().item.currentMoney);

		//隔了几天:回到第一天的卡片
		assertEquals(18, throughCartoon());
		skill0 = game.logic().fightPlayerSkillNum[0];
		game.tap(240, 384);
		game.wait(300);
		assertEquals(18, game.state());
		game.tap(80, 384);
		assertTrue(game.waitFor(3000, 5));
		assertEquals(skill0 + 2, game.logic().fightPlayerSkillNum[0]);
	}

	@Test
	public void j05aHelpOpensAndItsCancelReturnsToTheMenu() {
		toMenu();
		tap(HELP);
		assertTrue(game.waitFor(3000, 15));
		assertTrue(waitOpened());
		tap(CANCEL);
		assertTrue(game.waitFor(3000, 5));
	}

	private boolean musicPlaying() {
		Player player = game.logic().music.musicPlayer;
		// Reads the music Player's private mediaPlayer. A null player counts as not playing.
		return player != null && ((MediaPlayer) GameRunner.get(player, Player.class, "mediaPlayer")).isPlaying();
	}

	@Test
	public void j05bSettingsSwitchMusicAndVibration() {
		toMenu();
		assertTrue("menu music plays", waitUntil(3000, this::musicPlaying));
		// The shadow of the vibrator held by gameVibrator reports whether it is vibrating and for
		// how long.
		ShadowVibrator vibrator = shadowOf((Vibrator) GameRunner.get(game.logic().gameVibrator, GameVibrator.class, "vibrator"));
		tap(SET);
		assertTrue(game.waitFor(3000, 16));
		assertTrue(waitOpened());

		tap(MUSIC);
		assertTrue(waitUntil(3000, () -> !musicPlaying()));
		// After the music stops, it must still be stopped 300 ms later, not restarted by the game
		// loop.
		game.wait(300);
		assertFalse(musicPlaying());
		tap(MUSIC);
		assertTrue(waitUntil(3000, this::musicPlaying));

		//关掉震动时不振,再打开时振1000毫秒
		tap(VIBRATION);
		// The switch is checked right after the tap: the flag is off and nothing vibrates.
		assertFalse(game.logic().gameVibrator.isOpen);
		assertFalse(vibrator.isVibrating());
		tap(VIBRATION);
		assertTrue(waitUntil(3000, vibrator::isVibrating));
		assertEquals(1000, vibrator.getMilliseconds());

		tap(CANCEL);
		assertTrue(game.waitFor(3000, 5));
	}

	@Test
	public void j05cMoreGamesReachesTheBillingSdk() {
		toMenu();
		// The count is read before the tap. Exactly one more view is expected, and the menu must
		// stay.
		int views = GameInterface.moreGamesViews;
		tap(MORE);
		assertTrue(waitUntil(3000, () -> GameInterface.moreGamesViews == views + 1));
		assertEquals(5, game.state());
	}

	/** Stops System.exit and tells its status. */
	private static class NoExit extends SecurityManager {
		/**
		 * Set only by checkExit. null means System.exit was never called.
		 */
		Integer status;

		@Override
		public void checkExit(int s) {
			status = s;
			// Throwing stops the exit, so the test JVM keeps running. checkPermission is empty and
			// allows everything else.
			throw new SecurityException("exit " + s);
		}

		@Override
		public void checkPermission(Permission perm) {
		}
	}

	@Test
	public void j05dExitButtonAndBackKeyOpenTheExitDialog() {
		toMenu();
		//退出按键:取消后继续
		tap(EXIT);
		assertTrue(waitUntil(3000, () -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(GUtil.isGamePause());
		// The negative button cancels the dialog, which must lift the pause and leave the menu
		// showing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(3000, () -> !GUtil.isGamePause()));
		assertEquals(5, game.state());

		//别的状态下按返回键:确认后结束
		tap(HELP);
		assertTrue(game.waitFor(3000, 15));
		game.back();
		// The first dialog is kept, so the wait is for a new dialog opened by the back key.
		assertTrue(waitUntil(3000, () -> ShadowAlertDialog.getLatestAlertDialog() != dialog));
		AlertDialog dialog2 = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog2.isShowing());
		assertTrue(GUtil.isGamePause());
		NoExit noExit = new NoExit();
		System.setSecurityManager(noExit);
		try {
			// The blocked exit surfaces as a SecurityException, either from the click or from the
			// wait. The manager is removed in finally so later code can exit normally.
			dialog2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			game.wait(300);
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(Integer.valueOf(0), noExit.status);
		assertTrue(GUtil.isGameQuit());
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void j05eGiftNeedsTheFullVersionAndAnUnpaidPurchaseGrantsNothing() {
		toMenu();
		ShadowVibrator vibrator = shadowOf((Vibrator) GameRunner.get(game.logic().gameVibrator, GameVibrator.class, "vibrator"));
		tap(GIFT);
		// Without the full version, the gift vibrates for 100 ms, shows the toast and stays on the
		// menu.
		assertTrue(waitUntil(3000, vibrator::isVibrating));
		assertEquals(100, vibrator.getMilliseconds());
		assertTrue(waitUntil(3000, () -> "正版验证后可领取!".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(5, game.state());

		//买下完整版,如教学中游戏所调
		GameLogic logic = game.logic();
		GameInterface.setPaidForTest(true);
		try {
			// The current state is passed as both states. The paid answer is reset in finally,
			// even if an assert fails.
			logic.goToSms((byte) 0, logic.gameState, logic.gameState);
			assertTrue(game.waitFor(3000, 17));
			game.wait(300);
			int[] ok = logic.smsShop.smsDirBottonTouchArea[0];
			game.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
			assertTrue(game.waitFor(3000, 5));
		} finally {
			GameInterface.setPaidForTest(false);
		}
		// The SMS_TEACH_OVER entry at 1 is what the gift checks next.
		assertEquals(1, logic.smsOpenState[GameData.SMS_TEACH_OVER]);

		int money = logic.item.currentMoney;
		// Clearing the index proves that the equality below comes from this tap. With paid now
		// false, the purchase fails, entry 16 stays 0 and the money is unchanged.
		GameInterface.lastBillingIndex = null;
		tap(GIFT);
		assertTrue(waitUntil(3000, () -> "购买失败！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(((String[]) GameRunner.get(logic, GameLogic.class, "smsBillingIndex"))[16], GameInterface.lastBillingIndex);
		assertEquals(0, logic.smsOpenState[16]);
		assertEquals(money, logic.item.currentMoney);
		assertEquals(5, game.state());
	}

	@Test
	public void j05fStartBelowTheButtonsStartsTheTutorialMission() {
		toMenu();
		game.tap(400, 300);
		// Either state counts, because polling every 30 ms can miss the loading state (6) and
		// reach the fight (8) directly.
		assertTrue(game.waitFor(3000, 6, 8));
		assertEquals(GameData.LOAD_TO_GAME, game.logic().loadIndex);
		assertTrue(game.waitFor(15000, 8));
		assertEquals(0, game.logic().currentMission);
		assertEquals(1, game.logic().teach.teachPhase);
	}
}
