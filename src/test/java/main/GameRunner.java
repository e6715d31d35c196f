/*
 * Launches MainActivity under Robolectric and plays it through the game view. Touches are scaled
 * from 800x480 design coordinates to the device size and dispatched to the first child of the main
 * layout. Time passes only through wait(), which sleeps in 20 ms slices and idles the main looper,
 * so that work posted to the UI thread runs while the game runs. Engine statics are cleared by
 * reflection before each start and the game thread is joined on stop, so each start/stop pair acts
 * as a separate launch. get and set reach private fields for the tests.
 */
package main;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.evnovo.jszz_ss.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import quadaRa.GActivity;
import quadaRa.GUtil;
import quadaRa.ShadowGameSurfaceView;

/**
 * The host's part: starts MainActivity as the manifest declares it and plays steps on it at design
 * coordinates (800x480), as a player's finger and keys would.
 */
public class GameRunner {
	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	public GameCanvas canvas;
	/**
	 * down records that a press is open. up sends ACTION_UP only after a down, and a lone up just
	 * waits.
	 */
	private boolean down;

	public GameRunner start() {
		// Statics are cleared first, so a second start in the same JVM does not see the previous
		// launch's activity or its quit and pause flags.
		resetStatics();
		// Every media source reports a duration of 1000 ms and no preparation delay, so the game's
		// players can start.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() takes the activity through create, start and resume. The canvas is then read
		// from the private gameCanvas field.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		canvas = (GameCanvas) get(activity, MainActivity.class, "gameCanvas");
		return this;
	}

	/** Ends the game thread and forgets the engine's statics, so that a new start is a new launch. */
	public void stop() {
		GUtil.setGameQuit();
		// The join waits at most 10 s for the canvas's thread after the quit flag is set, and an
		// interrupt is ignored. The 100 ms wait then runs whatever the ending posted.
		try {
			((Thread) get(canvas, GameCanvas.class, "thread")).join(10000);
		} catch (InterruptedException e) {
		}
		wait(100);
	}

	/** Launches the app again on the same app data (files dir): the game ends, a new activity starts and loads the save. */
	public GameRunner restart() {
		stop();
		return new GameRunner().start();
	}

	public static void resetStatics() {
		set(null, GActivity.class, "gActivity", null);
		set(null, GActivity.class, "context", null);
		set(null, GUtil.class, "GameQuit", false);
		set(null, GUtil.class, "GamePause", false);
		set(null, GUtil.class, "assetManager", null);
	}

	public GameLogic logic() {
		return canvas.gLogic;
	}

	public byte state() {
		return canvas.gLogic.gameState;
	}

	/** Lets the game run for ms milliseconds, running what it posts to the UI thread meanwhile. */
	public void wait(int ms) {
		long end = System.currentTimeMillis() + ms;
		// Because this is a do-while, even wait(0) idles the looper at least once. The final idle
		// runs what was posted during the last slice.
		do {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		} while (System.currentTimeMillis() < end);
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the game is in one of the given states, at most ms milliseconds. */
	public boolean waitFor(int ms, int... states) {
		long end = System.currentTimeMillis() + ms;
		// Polls every 30 ms for any of the given states. It returns false at the deadline, and
		// callers assert on that.
		while (System.currentTimeMillis() < end) {
			for (int s : states) {
				if (state() == s) {
					return true;
				}
			}
			wait(30);
		}
		return false;
	}

	private View view() {
		return GActivity.mainLayout.getChildAt(0);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Integer scaling: x * DeviceW / DevelopW. For example, 400 with a design width of 800 and
		// a device width of 1600 gives 800.
		MotionEvent e = MotionEvent.obtain(now, now, action, x * GUtil.DeviceW / GUtil.DevelopW, y * GUtil.DeviceH / GUtil.DevelopH, 0);
		view().dispatchTouchEvent(e);
		e.recycle();
	}

	public void down(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		down = true;
		// Every touch is followed by 160 ms, so the game sees it before the next one. A tap
		// therefore takes about 320 ms.
		wait(160);
	}

	public void move(int x, int y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
		wait(160);
	}

	public void up() {
		if (down) {
			// The release is always sent at (0, 0), wherever the finger was.
			touch(MotionEvent.ACTION_UP, 0, 0);
			down = false;
		}
		wait(160);
	}

	public void tap(int x, int y) {
		down(x, y);
		up();
	}

	public void back() {
		view().requestFocus();
		// Back is a down/up pair of KEYCODE_BACK sent to the game view, which is given focus
		// first.
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		wait(200);
	}

	/** The last frame the game posted to the screen. */
	public Bitmap screen() {
		return ShadowGameSurfaceView.lastFrame;
	}

	public void saveScreen(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Plays one step: wait:MS, tap:X,Y, down:X,Y, move:X,Y, up, back. */
	public void play(String step) {
		// Splits on both ':' and ',', so "tap:400,240" becomes ["tap", "400", "240"]. A missing
		// number throws when it is indexed, and an unknown verb throws IllegalArgumentException.
		String[] p = step.split("[:,]");
		switch (p[0]) {
		case "wait":
			wait(Integer.parseInt(p[1]));
			break;
		case "tap":
			tap(Integer.parseInt(p[1]), Integer.parseInt(p[2]));
			break;
		case "down":
			down(Integer.parseInt(p[1]), Integer.parseInt(p[2]));
			break;
		case "move":
			move(Integer.parseInt(p[1]), Integer.parseInt(p[2]));
			break;
		case "up":
			up();
			break;
		case "back":
			back();
			break;
		default:
			throw new IllegalArgumentException("unknown step " + step);
		}
	}

	public static Object get(Object target, Class<?> type, String name) {
		try {
			// The field is looked up on the class passed in, not on the target's class, so a
			// superclass field needs its own class. The target is null for a static field, and
			// reflective errors are rethrown unchecked.
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void set(Object target, Class<?> type, String name, Object value) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			f.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
