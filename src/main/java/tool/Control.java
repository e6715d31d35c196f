/*
 * Input events come in through the synchronized handlers. Once per frame, getKey copies them into
 * the frame fields and clears the one-shot flags. The query methods read only those frame fields,
 * so results stay fixed for the whole frame and AllControl.getKey has to run before any query.
 */
package tool;

/*第一触点与按键控制类*/
public class Control{
	public static int startPointerX; //按下起点（事件中即时写入）
	public static int startPointerY;

	/*事件线程写入，等getKey锁存*/
	private static boolean pointerDown; //是否按着
	private static boolean newTouchDown; //是否有新的按下
	private static boolean dragged; //本次按下是否已拖动
	private static int pointerX; //最新触点
	private static int pointerY;
	private static int keyHold; //按住的键位
	private static int newKeyDown; //新按下的键位

	/*本帧信息*/
	private static boolean touching;
	private static boolean touchDown;
	private static boolean dragging;
	private static int touchX;
	private static int touchY;
	private static int touchStartX;
	private static int touchStartY;
	private static int keyDown;

	private final static int DRAG_DISTANCE = 10; //超过此距离算拖动

	/**
	 * 键码转键位：数字键0~9为0~9位，*为10，#为11，上下左右为12~15，左右软键为16、17，确定为18。
	 * IsKeyDown的参数是键位的组合，-1即任意键，262176即确定或5键。
	 */
	private static int getKeyBit(int keyCode){
		if(keyCode >= 48 && keyCode <= 57){
			// Codes 48..57 map to bits 0..9. Example: key 5 (code 53) gives 1<<5 = 32, and 32 plus
			// 1<<18 = 262144 gives the 262176 mask.
			return 1 << (keyCode - 48);
		}
		switch(keyCode){
		case 42: return 1 << 10;
		case 35: return 1 << 11;
		case -1: return 1 << 12; //上
		case -2: return 1 << 13; //下
		case -3: return 1 << 14; //左
		case -4: return 1 << 15; //右
		case -6: return 1 << 16; //左软键
		case -7: return 1 << 17; //右软键
		case -5: return 1 << 18; //确定
		}
		// Unknown codes give 0, so pressing or releasing them changes nothing.
		return 0;
	}

	public static synchronized void keyPressed(int keyCode){
		int bit = getKeyBit(keyCode);
		// 长按的重复按下不再算新按下
		if((keyHold & bit) == 0){
			newKeyDown |= bit;
		}
		keyHold |= bit;
	}

	public static synchronized void keyReleased(int keyCode){
		keyHold &= ~getKeyBit(keyCode);
	}

	public static synchronized void pointerPressed(int x, int y){
		// startPointerX/Y are public and written right away, unlike the frame copies made in
		// getKey.
		startPointerX = pointerX = x;
		startPointerY = pointerY = y;
		pointerDown = true;
		newTouchDown = true;
		dragged = false;
	}

	public static synchronized void pointerDragged(int x, int y){
		pointerX = x;
		pointerY = y;
		// Past 10 px on either axis. The flag stays set until the next press, even if the finger
		// moves back.
		if(Math.abs(x - startPointerX) > DRAG_DISTANCE || Math.abs(y - startPointerY) > DRAG_DISTANCE){
			dragged = true;
		}
	}

	public static synchronized void pointerReleased(int x, int y){
		pointerX = x;
		pointerY = y;
		// newTouchDown is left set, so a tap pressed and released between two frames still shows
		// as touchDown in the next frame.
		pointerDown = false;
	}

	/**
	 * 锁存本帧的触点与按键，每帧开始时由AllControl.getKey调用
	 */
	static synchronized void getKey(){
		touchDown = newTouchDown;
		// Clearing after the copy reports each press in exactly one frame; keyDown below works the
		// same way.
		newTouchDown = false;
		touching = pointerDown;
		// Dragging counts only while the finger is still down.
		dragging = pointerDown && dragged;
		touchX = pointerX;
		touchY = pointerY;
		touchStartX = startPointerX;
		touchStartY = startPointerY;
		keyDown = newKeyDown;
		newKeyDown = 0;
	}

	//本帧是否新按下了key中的键
	public static boolean IsKeyDown(int key){
		// true if any bit in the mask was newly pressed this frame; -1 matches every key.
		return (keyDown & key) != 0;
	}

	//本帧是否新按下
	public static boolean IsTouchDown(){
		return touchDown;
	}

	//本帧是否在区域{x,y,w,h}内新按下
	public static boolean IsTouchDown(int[] area){
		// Tests the point where the press began, not where the finger is now.
		return touchDown && AllControl.isInArea(touchStartX, touchStartY, area);
	}

	//是否按着
	public static boolean IsTouching(){
		return touching;
	}

	//是否按着拖动中
	public static boolean isDraggeding(){
		return dragging;
	}

	//当前触点
	public static int getTouchDownX(){
		return touchX;
	}

	public static int getTouchDownY(){
		return touchY;
	}

	//按下的起点
	public static int getTouchDownStartX(){
		return touchStartX;
	}

	public static int getTouchDownStartY(){
		return touchStartY;
	}
}
