package tool;

import android.app.Service;
import android.os.Vibrator;

import quadaRa.GActivity;

/*振动器类*/
public class GameVibrator{
	/**
	 * Resolved once when the object is built, so GActivity must already have an instance by then;
	 * a null service only disables vibration.
	 */
	private Vibrator vibrator = (Vibrator)GActivity.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
	public boolean isOpen; //表示振动器是否打开
	/**
	 * 振动reqMilliseconds毫秒
	 * 
	 * @param reqMilliseconds 毫秒数
	 */
	public void player(long reqMilliseconds){
		if(isOpen && vibrator != null){ //判断振动器是否打开
			vibrator.vibrate(reqMilliseconds);
		}
	}
	
	/**
	 * 按pattern数组形式振动
	 * @param pattern 震动数组方式
	 * @param repeat 重复起始索引，-1表示不重复
	 */
	public void player(long[] pattern , int repeat){		
		// Repeat follows Vibrator.vibrate: -1 plays the pattern once, otherwise looping restarts
		// at that index.
		if(isOpen && vibrator != null){ //判断振动器是否打开
			vibrator.vibrate(pattern, repeat);
		}
	}
	
	/**
	 * 停止振动
	 */
	public void stop(){
		if(vibrator != null){
			vibrator.cancel();
		}
	}

}
