/*
 * Wraps one MediaPlayer and keeps a MIDP-style state number that follows the calls made. realize
 * only sets the state, while prefetch does the actual prepare, so prefetch must come before start.
 * There is one VolumeControl per player.
 */
package quadaRa.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 基于MediaPlayer的播放器。状态值同MIDP：
 * 0 已关闭，100 未实现，200 已实现，300 已预取，400 正在播放。
 */
public class Player {
	private MediaPlayer mediaPlayer;
	private VolumeControl volumeControl;
	private int state;

	Player(AssetFileDescriptor afd) throws IOException {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		} finally {
			// The descriptor is closed in finally, so it is released even when setDataSource
			// throws.
			afd.close();
		}
		volumeControl = new VolumeControl(mediaPlayer);
		state = 100; //未实现
	}

	public int getState() {
		return state;
	}

	public void realize() {
		state = 200; //已实现
	}

	// 准备播放资源
	public void prefetch() throws MediaException {
		try {
			mediaPlayer.prepare();
		} catch (IOException e) {
			// An IOException from prepare is rethrown as MediaException, and the state stays where
			// it was.
			throw new MediaException(e.toString());
		}
		state = 300; //已预取
	}

	// -1表示循环播放
	public void setLoopCount(int count) {
		// Any count other than -1 plays once.
		mediaPlayer.setLooping(count == -1);
	}

	public void start() {
		mediaPlayer.start();
		state = 400; //正在播放
	}

	// 同MIDP，stop只是暂停，再start从暂停处继续
	public void stop() {
		mediaPlayer.pause();
		state = 300;
	}

	public void close() {
		mediaPlayer.release();
		state = 0; //已关闭
	}

	// 只提供"VolumeControl"，其他返回null
	public Control getControl(String controlType) {
		if ("VolumeControl".equals(controlType)) {
			return volumeControl;
		}
		return null;
	}
}
