/*
 * Splits the steps property on whitespace, falling back to a single wait:3000 step, and feeds each
 * step to the running game. A restart step replaces the runner with a fresh start on the same app
 * data. After the loop, the messages logged under GUtil.errTag are printed, so missing resources
 * show up in the output.
 */
package main;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import quadaRa.GUtil;
import quadaRa.ShadowGameSurfaceView;

/**
 * The start command (see README): runs the game from MainActivity and plays the steps given in
 * -Dsteps, writing target/screens/NN.png and a line with the step and gameState after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowGameSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		GameRunner game = new GameRunner().start();
		String[] steps = System.getProperty("steps", "wait:3000").trim().split("\\s+");
		for (int i = 0; i < steps.length; i++) {
			if (steps[i].equals("restart")) {
				//同一应用数据上再启动一次,读回存档
				game = game.restart();
			} else {
				game.play(steps[i]);
			}
			// The screens property picks the folder, and index i+1 makes the first step 01.png.
			game.saveScreen(new File(System.getProperty("screens", "target/screens"), String.format("%02d.png", i + 1)));
			System.out.println(String.format("%02d %s gameState=%d", i + 1, steps[i], game.state()));
		}
		//游戏记下的错误(如缺少的资源)
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GUtil.errTag)) {
			System.out.println("GameErr: " + item.msg);
		}
	}
}
