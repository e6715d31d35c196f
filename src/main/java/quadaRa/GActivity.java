/*
 * Base activity for the game. In onCreate it builds a full-screen RelativeLayout kept in a static
 * field and applies heap settings. It then records the device and design sizes in GUtil and asks
 * the subclass, through startApp, for the GCanvas whose view becomes the content. The first
 * instance constructed is kept statically, and GCanvas, GView and GUtil reach the activity and its
 * context through it. Resume and pause toggle GUtil's pause flag, which GView checks before
 * drawing. Static helpers post an exit dialog and toasts to the UI thread.
 */
package quadaRa;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import dalvik.system.VMRuntime;

import java.util.List;

public abstract class GActivity extends Activity {
	private final float TARGET_HEAP_UTILIZATION = 0.75f;
	/**
	 * 20 * 1024 * 1024 is 20,971,520 bytes; setActivityHeap applies it and the utilisation target
	 * to the VM runtime during onCreate.
	 */
	private final long MIN_HEAP_SIZE = 20 * 1024 * 1024;
	
	/**
	 * Shared root container: initLayout replaces it in each onCreate, and every GCanvas
	 * constructor adds its GView to it, so it must exist before startApp runs.
	 */
	public static RelativeLayout mainLayout;
	
	private static GActivity gActivity = null;
	private static Context context = null;
	
	/**
	 * Only the first instance ever constructed is stored; a later instance does not replace it, so
	 * getInstance keeps returning the first one.
	 */
	protected GActivity() {
		if (gActivity == null) {
			gActivity = this;
		}
	}
	
	public static GActivity getInstance() {
		return gActivity;
	}
	
	/**
	 * Caches the application context on the first call; gActivity must already be set, or the
	 * first call throws NullPointerException.
	 */
	public static Context getContextInstance() {
		if (context == null) {
			context = gActivity.getApplicationContext();
		}
		return context;
	}
	
	/**
	 * Subclasses build and return the game screen here; onCreate calls it once, after the layout
	 * and sizes are ready, and shows the returned canvas's view.
	 */
	public abstract GCanvas startApp();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Order matters: mainLayout must exist before startApp because the GCanvas constructor
		// adds its view to it, and initDevice must run before startApp because GView compares
		// DevelopW with DeviceW to decide whether to allocate its scaling buffer.
		initLayout();
		killBackgroundProcess();
		setActivityHeap();
		initDevice();
		
		setContentView(startApp().getView());
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the pause flag lets GView.updateView draw frames again.
		GUtil.setGamePause(false);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// While the flag is set, GView.updateView returns without drawing.
		GUtil.setGamePause(true);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Raises the flag that GUtil.isGameQuit reports, then finishes and ends the process; the
		// exit dialog's confirm button also calls this method directly.
		GUtil.setGameQuit();
		
		GActivity.getInstance().finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	private void setActivityHeap() {
		VMRuntime.getRuntime().setMinimumHeapSize(MIN_HEAP_SIZE);
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
	}
	
	@Override
	public void onLowMemory() {
		killBackgroundProcess();
		
		super.onLowMemory();
	}

	private void killBackgroundProcess() {
		ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
		int mypid = android.os.Process.myPid();
		
		for (RunningAppProcessInfo runningAppProcessInfo : apps) {
			if (runningAppProcessInfo.pid != mypid && runningAppProcessInfo.importance > RunningAppProcessInfo.IMPORTANCE_SERVICE) {
				android.os.Process.killProcess(runningAppProcessInfo.pid);
			}
		}
	}
	
	private void initLayout() {
		mainLayout = new RelativeLayout(this);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * requestWindowFeature only takes effect before content is set; it is reached through
	 * initDevice, which onCreate calls ahead of setContentView.
	 */
	private void setFullScreen() {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	private void initDevice() {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		setFullScreen();
		
		//获取设备宽高（横屏）
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		GUtil.DeviceW = dm.widthPixels;
		GUtil.DeviceH = dm.heightPixels;
		// Sizes are kept as landscape: portrait metrics are swapped, so 1080x1920 becomes DeviceW
		// 1920 and DeviceH 1080, and DeviceRect then spans that whole area.
		if (GUtil.DeviceW < GUtil.DeviceH) {
			float temp = GUtil.DeviceW;
			GUtil.DeviceW = GUtil.DeviceH;
			GUtil.DeviceH = temp;
		}
		GUtil.DeviceRect = new Rect(0, 0, (int)(GUtil.DeviceW), (int)(GUtil.DeviceH));

		//获取开发宽高
		int[] DevelopSize = setDevelopSize();
		// A null result or an array shorter than two falls back to an 800x480 design size;
		// otherwise the first two entries are width and height, and any extra entries are ignored.
		if (DevelopSize == null || DevelopSize.length < 2) {
			GUtil.DevelopW = 800;
			GUtil.DevelopH = 480;
		} else {
			GUtil.DevelopW = DevelopSize[0];
			GUtil.DevelopH = DevelopSize[1];
		}
	}
	
	/**
	 * Returns {width, height} of the design resolution that game coordinates use;
	 * GUtil.getGameX/getGameY and GView scale between it and the device size.
	 */
	public abstract int[] setDevelopSize();
	
	/**
	 * Pauses at once on the calling thread, then posts the dialog to the UI thread, so it can be
	 * called from a game thread.
	 */
	public static void showExitDialogCommand() {
		GUtil.setGamePause(true);
		GActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showExitDialog();
			}
		});
	}
	
	/**
	 * Builds a yes/no exit confirmation: yes goes through onDestroy, while no or a single Back
	 * press dismisses the dialog and clears the pause flag.
	 */
	private static void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(GActivity.getInstance());
		builder.setMessage("确认退出？");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					GActivity.getInstance().onDestroy();
				}
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				GUtil.setGamePause(false);
			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the first down event of Back is handled, so holding the key does not act
				// repeatedly; other keys return false and keep the dialog's default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
					dialog.dismiss();
					GUtil.setGamePause(false);
					return true;
				}
				return false;
			}
		});
		GUtil.setGamePause(true);
		alertDialog.show();
	}
	
	/**
	 * Posts a short toast to the UI thread; str is final so the runnable can capture it.
	 */
	public static void showMessage(final String str) {
		GActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(GActivity.getInstance(), str, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
