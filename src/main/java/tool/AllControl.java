/*
 * Merges the first touch point in Control with the second in Control2, so each query is true if
 * either point matches.
 */
package tool;

/*两个触点合起来的控制类*/
public class AllControl{
	/**
	 * 每帧开始时锁存本帧的输入，本帧内反复查询结果相同
	 */
	public static void getKey(){
		Control.getKey();
		Control2.getKey();
	}

	//本帧任一触点新按下
	public static boolean IsTouchDown(){
		return Control.IsTouchDown() || Control2.IsTouchDown();
	}

	//本帧任一触点在区域{x,y,w,h}内新按下
	public static boolean IsTouchDown(int[] area){
		return Control.IsTouchDown(area) || Control2.IsTouchDown(area);
	}

	//任一触点按在区域内
	public static boolean IsTouchHold(int[] area){
		// Tests where the finger is now, while IsTouchDown(area) tests where the press began.
		return (Control.IsTouching() && isInArea(Control.getTouchDownX(), Control.getTouchDownY(), area))
				|| (Control2.IsTouching() && isInArea(Control2.getTouchDownX(), Control2.getTouchDownY(), area));
	}

	static boolean isInArea(int x, int y, int[] area){
		// The area is half-open: x counts from area[0] up to but not including area[0]+area[2].
		return x >= area[0] && x < area[0] + area[2] && y >= area[1] && y < area[1] + area[3];
	}
}
