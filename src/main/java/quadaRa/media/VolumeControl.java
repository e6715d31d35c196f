/*
 * Keeps one volume level shared by every player, while each instance applies it to its own
 * MediaPlayer.
 */
package quadaRa.media;

import android.media.MediaPlayer;

/**
 * 音量控制，音量为0~100。音量由所有播放器共用，新建的播放器可用setLevel(getVolume())沿用。
 */
public class VolumeControl implements Control {
	private static int level = 100;
	private MediaPlayer mediaPlayer;

	VolumeControl(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public void setLevel(int level) {
		VolumeControl.level = level;
		// Maps 0..100 to 0..1 on both channels. Example: 50 gives 0.5.
		mediaPlayer.setVolume(level / 100f, level / 100f);
	}

	// 当前音量
	public int getVolume() {
		return level;
	}
}
