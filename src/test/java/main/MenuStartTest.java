/*
 * Starts the game, expects a logo state, goes to the menu and checks that the drawn frame is not
 * blank.
 */
package main;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.HashSet;

import org.junit.Test;

public class MenuStartTest extends GameTestBase {
	@Test
	public void theStartRunsFromTheLogoToTheMainMenuAndShowsIt() {
		//启动时先是两个标志画面(0、1); 第一次启动较慢时第一个可能已放完
		assertTrue("starts on a logo, not " + game.state(), game.state() <= 1);
		toMenu();
		game.wait(300);
		Bitmap screen = game.screen();
		HashSet<Integer> colours = new HashSet<Integer>();
		// Samples a 100x60 grid of pixels; a blank frame would give only one colour.
		for (int y = 0; y < 480; y += 8) {
			for (int x = 0; x < 800; x += 8) {
				colours.add(screen.getPixel(x, y));
			}
		}
		assertTrue("the menu is drawn, not a blank frame", colours.size() > 10);
	}
}
