/*
 * Gives every test a fresh launch in an 800x480 landscape mdpi configuration, with the game
 * surface view shadowed and native graphics rendering real pixels. The launch is started before
 * each test and stopped after it. toMenu carries a launch to the main menu.
 */
package main;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import quadaRa.ShadowGameSurfaceView;

/** Each test starts the game from MainActivity, as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowGameSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
	protected GameRunner game;

	@Before
	public void startGame() {
		game = new GameRunner().start();
	}

	@After
	public void stopGame() {
		game.stop();
	}

	/** From the start through logo, loading and cartoon (skipped by a tap) to the main menu. */
	protected void toMenu() {
		assertTrue(game.waitFor(15000, 3));
		//动画进入人物介绍后点击跳过
		for (int i = 0; i < 40 && game.state() == 3; i++) {
			// Each tap takes about 320 ms, so 40 taps cap the skipping at roughly 13 s.
			game.tap(400, 240);
		}
		assertTrue(game.waitFor(8000, 18, 5));
		//动画结束时先回菜单(5),同一帧再进每日奖励(18)
		game.wait(300);
		// The daily reward is taken by tapping the first card, so the menu follows.
		if (game.state() == 18) {
			//每日奖励: 领取今天的卡片
			game.tap(80, 384);
		}
		assertTrue(game.waitFor(3000, 5));
	}
}
