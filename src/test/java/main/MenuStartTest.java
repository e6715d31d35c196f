package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.HashSet;

import org.junit.Test;

public class MenuStartTest extends GameTestBase {
	@Test
	public void theStartRunsFromTheLogoToTheMainMenuAndShowsIt() {
		assertEquals(0, game.state());
		toMenu();
		game.wait(300);
		Bitmap screen = game.screen();
		HashSet<Integer> colours = new HashSet<Integer>();
		for (int y = 0; y < 480; y += 8) {
			for (int x = 0; x < 800; x += 8) {
				colours.add(screen.getPixel(x, y));
			}
		}
		assertTrue("the menu is drawn, not a blank frame", colours.size() > 10);
	}
}
