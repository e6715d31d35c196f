/*
 * Checks that camera moves are clamped to the room set by setLimitMove and to the world set by
 * setWorld.
 */
package tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CameraTest {
	@Test
	public void cameraStaysInsideTheRoomAndTheWorld() {
		Camera c = new Camera(null);
		c.setWorld(0, 0, 2400, 480);
		c.setCameraSize(800, 480);
		c.setLimitMove(800, 0, 1000, 480);
		c.setCameraPosition(800, 0);

		// The room lets CameraX run from 800 to 1000, so +500 stops at 1000.
		c.limitMoveCamera(500, 30);
		assertEquals(1000, c.CameraX);
		assertEquals(0, c.CameraY);
		c.limitMoveCamera(-900, 0);
		assertEquals(800, c.CameraX);

		// The world clamp is 2400-800=1600 on the right and 0 on the left.
		c.moveCamera(5000, 0);
		assertEquals(1600, c.CameraX);
		c.moveCamera(-5000, 0);
		assertEquals(0, c.CameraX);
		assertEquals(150, c.getX(150));
	}

	@Test
	public void aRoomNarrowerThanTheScreenKeepsTheCameraAtItsLeftEdge() {
		Camera c = new Camera(null);
		c.setWorld(0, 0, 2400, 480);
		c.setCameraSize(800, 480);
		c.setLimitMove(400, 0, 600, 480);
		c.setCameraPosition(400, 0);
		c.limitMoveCamera(100, 0);
		assertEquals(400, c.CameraX);
	}
}
