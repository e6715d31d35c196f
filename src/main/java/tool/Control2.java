/*
 * Tracks a second touch point in two stages. The pointer callbacks write the raw state under the
 * class lock. getKey, run once per frame, copies that state into the frame fields that the getters
 * return, so a whole frame sees one consistent touch.
 */
package tool;

/*第二触点控制类*/
public class Control2{
	public static int startPointerX; //按下起点（事件中即时写入）
	public static int startPointerY;

	/*事件线程写入，等getKey锁存*/
	private static boolean pointerDown;
	/**
	 * Set only by pointerPressed and cleared only by getKey. A press followed by a release before
	 * the next frame still gives one frame with touchDown true, with touching already false.
	 */
	private static boolean newTouchDown;
	private static int pointerX;
	private static int pointerY;

	/*本帧信息*/
	private static boolean touching;
	private static boolean touchDown;
	private static int touchX;
	private static int touchY;
	private static int touchStartX;
	private static int touchStartY;

	public static synchronized void pointerPressed(int x, int y){
		startPointerX = pointerX = x;
		startPointerY = pointerY = y;
		pointerDown = true;
		newTouchDown = true;
	}

	public static synchronized void pointerDragged(int x, int y){
		pointerX = x;
		pointerY = y;
	}

	public static synchronized void pointerReleased(int x, int y){
		pointerX = x;
		pointerY = y;
		pointerDown = false;
	}

	//锁存本帧的触点
	static synchronized void getKey(){
		touchDown = newTouchDown;
		newTouchDown = false;
		touching = pointerDown;
		touchX = pointerX;
		touchY = pointerY;
		touchStartX = startPointerX;
		touchStartY = startPointerY;
	}

	static boolean IsTouchDown(){
		return touchDown;
	}

	static boolean IsTouchDown(int[] area){
		// Tests where the touch began, not where the finger is now.
		return touchDown && AllControl.isInArea(touchStartX, touchStartY, area);
	}

	public static boolean IsTouching(){
		return touching;
	}

	public static int getTouchDownX(){
		return touchX;
	}

	public static int getTouchDownY(){
		return touchY;
	}

	public static int getTouchDownStartX(){
		return touchStartX;
	}

	public static int getTouchDownStartY(){
		return touchStartY;
	}
}
