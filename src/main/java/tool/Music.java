/*
 * Wraps a player for one looping audio track loaded from under "gameResource". createMusic stops
 * any current playback, builds and prepares a new player, then reapplies the volume. playMusic
 * starts it looping only when isOpen is set and the player is in the prefetched state; otherwise
 * it stops it. musicPlay rebuilds the player from the stored path through close and then
 * createMusic.
 */
package tool;

import quadaRa.media.Manager;
import quadaRa.media.Player;
import quadaRa.media.VolumeControl;

/*音乐类*/
public class Music{
	public Player musicPlayer = null; //表示播放器对象
	public String musicStr; //音乐路径
	public boolean isOpen; //表示音乐开关
	public VolumeControl vc = null; //表示音量控制对象

	/**
	 * 创建音乐player
	 * 
	 * @param path 音乐文件名路径
	 */
	public void createMusic(String path){ //创建音乐player方法
		// Stops the track still playing before the field is overwritten with the new player.
		pauseMusic();
		try{
			this.musicStr = path;
			// The path is concatenated as it is, so "/bg.mp3" yields "gameResource/bg.mp3".
			musicPlayer = Manager.createPlayer("gameResource"+path, "audio/mp3");
			if(musicPlayer != null && musicPlayer.getState() != 0){
				musicPlayer.realize(); //这里两句是准备播放器资源
				musicPlayer.prefetch();
			}
			setVolume();  //设置音量大小
		}catch (Exception e){
			System.out.println("create music error:  " + musicStr);
		}
	}

	/**
	 * 调整音量为当前音量控制对象的音量
	 */
	public void setVolume(){
		if(musicPlayer != null){
			vc = (VolumeControl)musicPlayer.getControl("VolumeControl");
			// Sets the level to the value the control's getVolume returns.
			vc.setLevel(vc.getVolume());
		}
	}

	
	/**
	 * 调整音量为一个特定数值
	 * 
	 * @param leavel 音量调整参数
	 */
	public void setVolume(int leavel){	
		if(musicPlayer != null){
			vc = (VolumeControl)musicPlayer.getControl("VolumeControl");
			vc.setLevel(leavel);
		}
	}
	
	/**
	 * 音乐播放player
	 */
	public void playMusic(){
		// When music is switched off, playMusic acts as a stop.
		if(!isOpen){
			pauseMusic();
		}else{
			// Exceptions from start are swallowed with no message, so a failed start just leaves
			// the track silent.
			try{
				if(musicPlayer != null){ //判断播放器是否为空
					if(musicPlayer.getState() == 300){ //已预取状态
						musicPlayer.setLoopCount(-1); //循环播放
						musicPlayer.start();
					}
				}
			}catch (Exception e) {
				
			}
		}
	}

	/**
	 * 音乐停止播放player
	 */
	public void pauseMusic(){
		try{
			if(musicPlayer != null){
				if(musicPlayer.getState() == 400){ //正在播放状态
					musicPlayer.stop(); //声音停止播放
				}
			}
		}catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * 将音乐player置为空，表示销毁该对象
	 */
	public void close(){
		if(musicPlayer != null){
			musicPlayer.close(); //关闭播放器
			musicPlayer = null; //回收音乐资源
			musicStr = null;
			System.gc();//调用垃圾回收函数
		}
	}


	public void musicPlay(){ //播放音乐方法
		// The path is copied first because close sets musicStr to null before createMusic needs
		// it.
		if(musicPlayer != null && musicPlayer.getState() != 400 && isOpen){
			String path = musicStr;
			close();
			createMusic(path);
		}
	}
	
}
