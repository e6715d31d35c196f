/*
 * Announces the surface as soon as a callback is added, hands out canvases on one device-sized
 * bitmap, and copies that bitmap to lastFrame at each post.
 */
package quadaRa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's screen under Robolectric: a SurfaceView shadow whose holder tells its
 * callbacks at once that the surface exists and hands out a Canvas on one Bitmap; each posted frame
 * is kept in lastFrame for screenshots.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurfaceView extends ShadowSurfaceView {
	public static volatile Bitmap lastFrame;

	private final ScreenHolder screenHolder = new ScreenHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return screenHolder;
	}

	static class ScreenHolder extends FakeSurfaceHolder {
		private Bitmap screen;

		@Override
		public void addCallback(SurfaceHolder.Callback callback) {
			super.addCallback(callback);
			callback.surfaceCreated(this);
		}

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			if (screen == null) {
				screen = Bitmap.createBitmap((int) GUtil.DeviceW, (int) GUtil.DeviceH, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(screen);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			lastFrame = screen.copy(Bitmap.Config.ARGB_8888, false);
		}
	}
}
