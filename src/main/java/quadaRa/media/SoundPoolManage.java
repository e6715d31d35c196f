/*
 * Loads numbered OGG effects from the app's assets into one SoundPool and plays them by index at a
 * clamped volume. The constructor reads the music stream's maximum volume, then loads
 * address/0.ogg through address/(max-1).ogg, mapping each index to its SoundPool id. play looks
 * that id up and scales a 0..100 level to 0..1; after close, play does nothing.
 */
package quadaRa.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import quadaRa.GActivity;
import quadaRa.GUtil;

import java.util.HashMap;

public class SoundPoolManage {
	
	private int maxVolume,length;
	private float percent;
	private HashMap<Integer, Integer> spMap;
	private SoundPool sp;
	private AudioManager audioManager;

	public SoundPoolManage(int max, String address) {

		length=max;
		initVolume();
		// Up to 100 streams may play at once on the music stream.
		sp = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
		spMap = new HashMap<Integer, Integer>();
		for (int i = 0; i < length; i++) {
			initSoundPools(address + "/" + i + ".ogg", i);
		}
	}
	
	// 音量相关设置
	private void initVolume() {
		audioManager = (AudioManager) GActivity.getContextInstance().getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 输出比例
		percent = 100/maxVolume;
	}
	// 获得声音当前音量百分比
	public int getVolume() {
		return audioManager!=null?(int)(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)*percent):0;
	}
	// 对音效进行缓存设置
	public void initSoundPools(String path, int index) {
		try {
			// Asset paths are relative to the assets root, so a leading slash is dropped:
			// "/snd/3.ogg" opens "snd/3.ogg".
			if (path.indexOf('/') == 0) {
				spMap.put(index, sp.load(GUtil.getAssetManager().openFd(
						path.substring(1, path.length())), 1));
			} else {
				spMap.put(index, sp.load(
						GUtil.getAssetManager().openFd(path), 1));
			}
		} catch (Exception e) {
			// A failed load leaves that index out of spMap, so play skips it.
			e.printStackTrace();
		}
	}
	// 播放
	public void play(int id, int level, int loop) {
		if(sp!=null){
			if (id < length) {
				Integer soundId = spMap.get(id);
				if (soundId != null && soundId != 0) {
					// Both channels get the same volume: level 150 clamps to 100 and plays at 1.0,
					// with priority 1 and normal rate.
					sp.play(soundId, setSoundPoolLevel(level) / 100f,
							setSoundPoolLevel(level) / 100f, 1, loop, 1);
				}
			}
		}
	}
	// 关闭
	public void close(){
		if (sp != null) {
			sp.release();//释放资源  
			spMap = null;  
			sp = null;  
		}
	}
	// 输出比例的设置 0~100
	private int setSoundPoolLevel(int l){
		if (l<0)
			l = 0;
		else if(l>100)
			l = 100;
		// Returns the level clamped to 0..100; the caller scales it to a SoundPool volume of 0..1.
		return l;
	}

}
