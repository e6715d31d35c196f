/*
 * Checks that getDays returns the first date minus the second in days, across a leap day and a
 * month end, and that today is over 9000 days past a fixed early date.
 */
package tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameDateUtilTest {
	@Test
	public void daysBetweenTwoDatesCountFromTheSecondToTheFirst() {
		assertEquals(1, GameDateUtil.getDays("2024-03-01", "2024-02-29"));
		assertEquals(-1, GameDateUtil.getDays("2024-02-29", "2024-03-01"));
		assertEquals(1, GameDateUtil.getDays("2024-03-31", "2024-03-30"));
		assertEquals(0, GameDateUtil.getDays("2024-03-31", "2024-03-31"));
		assertTrue(GameDateUtil.getDays(GameDateUtil.getStringDateShort(), "2000-01-01") > 9000);
	}
}
