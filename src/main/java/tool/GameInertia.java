/*
 * Turns finger drags into per-frame scroll offsets that coast out after release. open, called each
 * frame while dragging, sets the speed to the finger's movement since the last frame. upDate,
 * called each frame after that, either consumes the frame's drag mark or, when no drag came,
 * decays the speed until both axes reach zero. Callers apply getX and getY as this frame's offset.
 */
package tool;

/*拖动惯性类：列表随手指拖动，松手后减速滑行*/
public class GameInertia{
	private final static byte NUM = 1; //惯性通道数，目前只用0
	private boolean[] isRun = new boolean[NUM]; //是否在滑动
	private boolean[] isFollow = new boolean[NUM]; //是否在跟随手指
	private boolean[] isOpen = new boolean[NUM]; //本帧是否在拖动
	private int[] lastX = new int[NUM]; //上次的触点
	private int[] lastY = new int[NUM];
	private int[] speedX = new int[NUM]; //每帧位移
	private int[] speedY = new int[NUM];

	/**
	 * 拖动中每帧调用一次，本帧位移为手指的移动
	 */
	public void open(byte id){
		if(!isFollow[id]){
			// 新的拖动从按下点算起
			isFollow[id] = true;
			lastX[id] = Control.getTouchDownStartX();
			lastY[id] = Control.getTouchDownStartY();
		}
		speedX[id] = Control.getTouchDownX() - lastX[id];
		speedY[id] = Control.getTouchDownY() - lastY[id];
		lastX[id] = Control.getTouchDownX();
		lastY[id] = Control.getTouchDownY();
		isOpen[id] = true;
		isRun[id] = true;
	}

	/**
	 * 每帧调用：本帧没有拖动则减速，速度为0时停止
	 */
	public void upDate(){
		for(byte i = 0; i < NUM; i++){
			// open has to run before upDate in the same frame. Otherwise the drag counts as
			// released, isFollow drops, and the next open measures again from the press point.
			if(isOpen[i]){
				isOpen[i] = false;
			}else{
				isFollow[i] = false;
				if(isRun[i]){
					// Integer decay truncates toward zero on both signs. A speed of 10 goes 8, 6,
					// 4, 3, 2, 1, 0 and stops after seven idle frames; -10 goes -8, -6 and so on.
					speedX[i] = speedX[i] * 4 / 5;
					speedY[i] = speedY[i] * 4 / 5;
					if(speedX[i] == 0 && speedY[i] == 0){
						isRun[i] = false;
					}
				}
			}
		}
	}

	public boolean isRun(byte id){
		return isRun[id];
	}

	public int getX(byte id){
		return speedX[id];
	}

	public int getY(byte id){
		return speedY[id];
	}

	//停止滑动（拖动中下一帧会继续跟随）
	public void clear(byte id){
		isRun[id] = false;
		speedX[id] = 0;
		speedY[id] = 0;
	}
}
