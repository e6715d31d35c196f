/*
 * Draws a 20x10 image, red on its left half and blue on its right, onto a 100x100 transparent
 * screen through Graphics. It then reads pixels back to check anchors, transforms and colour
 * handling.
 */
package quadaRa;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	private Image screen;
	private Graphics g;
	private Image piece;

	@Before
	public void setUp() {
		screen = Image.createImage(100, 100);
		g = new Graphics();
		// Graphics draws into the screen bitmap through this Canvas, so pixel reads see every
		// draw.
		g.setGraphics(new Canvas(screen.getBitmap()), new Paint());
		//左半红, 右半蓝的 20x10 图
		piece = Image.createImage(20, 10);
		Canvas c = new Canvas(piece.getBitmap());
		Paint p = new Paint();
		p.setColor(Color.RED);
		c.drawRect(0, 0, 10, 10, p);
		p.setColor(Color.BLUE);
		c.drawRect(10, 0, 20, 10, p);
	}

	private int at(int x, int y) {
		return screen.getBitmap().getPixel(x, y);
	}

	@Test
	public void anchorsPlaceTheImageAroundThePoint() {
		// A centred anchor puts the image at x 40..59 and y 45..54, that is 50-10 and 50-5; pixels
		// at 39 and 60 stay 0, transparent.
		g.drawImage(piece, 50, 50, Graphics.HCENTER | Graphics.VCENTER);
		assertEquals(Color.RED, at(40, 45));
		assertEquals(Color.BLUE, at(59, 54));
		assertEquals(0, at(39, 45));
		assertEquals(0, at(60, 54));

		g.clearCanvas();
		// A bottom-right anchor puts the image's corner at (50,50), so it spans x 30..49 and y
		// 40..49.
		g.drawImage(piece, 50, 50, Graphics.BOTTOM | Graphics.RIGHT);
		assertEquals(Color.RED, at(30, 40));
		assertEquals(Color.BLUE, at(49, 49));
		assertEquals(0, at(50, 49));
	}

	@Test
	public void mirrorTransformSwapsTheHalvesAndRotationSwapsTheSides() {
		g.drawImage(piece, 0, 0, 20, 10, 2, 0, 0, Graphics.TOP | Graphics.LEFT);
		assertEquals(Color.BLUE, at(0, 0));
		assertEquals(Color.RED, at(19, 9));

		g.clearCanvas();
		// With transform 5 the 20x10 image lands 10 wide and 20 tall, red on top and blue below,
		// so x 10 stays empty.
		g.drawImage(piece, 0, 0, 20, 10, 5, 0, 0, Graphics.TOP | Graphics.LEFT);
		assertEquals(Color.RED, at(5, 0));
		assertEquals(Color.BLUE, at(5, 19));
		assertEquals(0, at(10, 5));
	}

	@Test
	public void setColorIgnoresTheTopByte() {
		// Alpha 0 in the argument still gives opaque white.
		g.setColor(0x00FFFFFF);
		g.fillRect(0, 0, 10, 10);
		assertEquals(Color.WHITE, at(5, 5));
	}
}
