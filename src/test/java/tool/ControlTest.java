/*
 * Feeds touches and keys through Control and Control2 and checks what AllControl.getKey exposes. A
 * press counts as down for one tick and as held while it lasts. Areas are x, y, width, height,
 * with the far edges excluded.
 */
package tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ControlTest {
	private final int[] button = {100, 100, 50, 40};

	@Test
	public void aTouchIsDownOnceAndHeldWhileItLasts() {
		Control.pointerPressed(120, 110);
		AllControl.getKey();
		// The button spans x 100..149 and y 100..139, so (120,110) is inside.
		assertTrue(AllControl.IsTouchDown(button));
		assertTrue(AllControl.IsTouchHold(button));

		AllControl.getKey();
		assertFalse(AllControl.IsTouchDown(button));
		assertTrue(AllControl.IsTouchHold(button));

		Control.pointerDragged(300, 300);
		AllControl.getKey();
		assertFalse(AllControl.IsTouchHold(button));
		assertTrue(Control.isDraggeding());

		Control.pointerReleased(300, 300);
		AllControl.getKey();
		assertFalse(Control.IsTouching());
		assertFalse(Control.isDraggeding());
	}

	@Test
	public void aTapWithinOneTickStillCountsAndAreasEndBeforeTheirRightAndBottomEdges() {
		// (149,139) is the last pixel inside; pressed and released before getKey, it is still down
		// for that tick but not held.
		Control2.pointerPressed(149, 139);
		Control2.pointerReleased(149, 139);
		AllControl.getKey();
		assertTrue(AllControl.IsTouchDown(button));
		assertFalse(AllControl.IsTouchHold(button));

		Control.pointerPressed(150, 110);
		Control.pointerReleased(150, 110);
		AllControl.getKey();
		assertFalse(AllControl.IsTouchDown(button));
	}

	@Test
	public void keysAreReadAsBitsOncePerPress() {
		Control.keyPressed(-5);
		AllControl.getKey();
		assertTrue(Control.IsKeyDown(262176));
		AllControl.getKey();
		assertFalse(Control.IsKeyDown(262176));
		Control.keyReleased(-5);
	}
}
