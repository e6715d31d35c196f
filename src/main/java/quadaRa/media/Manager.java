/*
 * Opens an asset's file descriptor and hands it to a new Player.
 */
package quadaRa.media;

import android.content.res.AssetFileDescriptor;

import quadaRa.GUtil;

import java.io.IOException;

/**
 * 创建播放器。
 */
public class Manager {

	/**
	 * 从assets里的文件创建播放器(UNREALIZED状态)。
	 * 
	 * @param path assets下的路径，如"gameResource/music/0.mp3"
	 * @param type 内容类型，如"audio/mp3"(Android自己识别格式，这里不用)
	 */
	public static Player createPlayer(String path, String type) throws IOException {
		// openFd throws IOException when the asset cannot be opened this way.
		AssetFileDescriptor afd = GUtil.getAssetManager().openFd(path);
		return new Player(afd);
	}
}
