/*
 * Static state and helpers shared by the game classes: device and design sizes filled in by
 * GActivity.initDevice, pause and quit flags, debug-gated logging, device-to-design coordinate
 * scaling, asset loading and a rectangle overlap test.
 */
package quadaRa;

import android.content.res.AssetManager;
import android.graphics.Rect;
import android.util.Log;

import java.io.InputStream;

public class GUtil {
	//Debug开关
	public static final boolean Debug	= true;
	public static final String errTag	= "GameErr";
	
	//硬件ScreenW,ScreenH,开发ScreeenW,开发ScreeenH
	public static float DeviceW, DeviceH;
	public static int DevelopW, DevelopH;
	public static Rect DeviceRect;
	
	//暂停游戏,退出游戏标志
	private static boolean GamePause = false;
	private static boolean GameQuit = false;
	
	//错误调试信息
	public static void LogErr(String msg) {
		if (Debug) {
			Log.d(errTag, msg);
		}
	}
	
	//普通调试信息
	public static void Log(String tag, String msg) {
		if (Debug) {
			Log.d(tag, msg);
		}
	}
	
	//硬件到开发axis
	public static int getGameX(float x) {
		// Scales by DevelopW/DeviceW and truncates: with 800 and 1920, x 960 becomes 400. DeviceW
		// must already be set.
		return (int) (GUtil.DevelopW * x / GUtil.DeviceW);
	}
	
	public static int getGameY(float y) {
		return (int) (GUtil.DevelopH * y / GUtil.DeviceH);
	}
	
	//判断暂停,退出
	public static boolean isGamePause() {
		return GamePause;
	}
	
	public static void	setGamePause(boolean pause) {
		GamePause = pause;
	}
	
	public static boolean isGameQuit() {
		return GameQuit;
	}
	
	public static void setGameQuit() {
		GameQuit = true;
	}
	
	//加载资源
	private static AssetManager assetManager = null;
	public static AssetManager getAssetManager() {
		if (assetManager == null) {
			assetManager = GActivity.getInstance().getAssets();
		}
		
		return assetManager;
	}
	
	public static InputStream getResourceAsStream(String path) {
		InputStream inputStream = null;
		try {
			// Drops one leading '/' because asset paths are relative; on any failure the error is
			// logged and null is returned.
			if (path.indexOf('/') == 0) {
				path = path.substring(1, path.length());
			} 
			
			inputStream = getAssetManager().open(path);
		} catch (Exception e) {
			GUtil.LogErr(e.toString());
		}
		
		return inputStream;
	}
	
	//判断碰撞
	public static boolean crashAble(int rectx1, int recty1, int rectw1, int recth1,
			int rectx2, int recty2, int rectw2, int recth2) {
		// Touching edges count as overlap because the tests are strict: x 0 width 10 and x 10 meet
		// at 10, and 10 > 10 is false, so true is returned.
		if (recty2 + recth2 < recty1
				|| recty2 > recty1 + recth1
				|| rectx2 + rectw2 < rectx1
				|| rectx2 > rectx1 + rectw1) {
			return false;
		}
		return true;
	}
}
