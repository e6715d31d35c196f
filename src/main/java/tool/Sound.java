/*
 * Holds one sound-effect pool built over "gameResource/sound" and plays effects by index while
 * isOpen is true.
 */
package tool;

import quadaRa.media.SoundPoolManage;

/*音效类*/
public class Sound{
	private SoundPoolManage soundPool;
	public boolean isOpen = true;
	/**
	 * 创建音效池
	 * 
	 * @param num 音效数量
	 */
	public void createSound(int num){
		// Later calls are ignored, whatever num they pass, until close resets the pool to null.
		if(soundPool == null){
			soundPool = new SoundPoolManage(num , "gameResource/sound"); //创建音效播放池
		}
	}
	
	/**
	 * 播放指定音效idx
	 * 
	 * @param idx 音效编号
	 */
	public void player(byte idx){
		if(soundPool != null){
			if(isOpen){
				soundPool.play(idx, soundPool.getVolume(), 0);
			}
		}
	}
	

	/**
	 * 关闭音效池
	 */
	public void close(){
		if(soundPool != null){
			soundPool.close();
			soundPool = null;
		}	
	}
}
