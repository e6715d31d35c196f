/*
 * Base class for a game screen. Its constructor creates a GView, adds it to GActivity.mainLayout
 * and attaches key and touch listeners, so it must be built after GActivity.onCreate has created
 * the layout and recorded the screen sizes. The listeners turn Android key events into small
 * integer codes, and touches of two pointers into design-resolution coordinates. They then call
 * the overridable keyPressed, keyReleased and pointer callbacks, which do nothing by default.
 * Subclasses implement paint, and repaint asks the GView to draw a frame.
 */
package quadaRa;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import fenleLix.cmUtil;

public abstract class GCanvas {
	public static final int UP			= 1;
	public static final int LEFT		= 2;
	public static final int RIGHT		= 5;
	public static final int DOWN		= 6;
	public static final int FIRE		= 8;
	public static final int GAME_A		= 9;
	public static final int GAME_B		= 10;
	public static final int GAME_C		= 11;
	public static final int GAME_D		= 12;
	
	/**
	 * Digit, star and pound codes equal the character codes of '0' to '9', '*' and '#';
	 * transNativeKeyCode maps Android keys onto them.
	 */
	public static final int KEY_NUM0	= 48;
	public static final int KEY_STAR	= 42;
	public static final int KEY_POUND	= 35;
	public static final int KEY_NUM1	= 49;
	public static final int KEY_NUM2	= 50;
	public static final int KEY_NUM3	= 51;
	public static final int KEY_NUM4	= 52;
	public static final int KEY_NUM5	= 53;
	public static final int KEY_NUM6	= 54;
	public static final int KEY_NUM7	= 55;
	public static final int KEY_NUM8	= 56;
	public static final int KEY_NUM9	= 57;
	
	private GView gView = null;
	
	protected GCanvas() {
		gView = new GView(GActivity.getContextInstance(), this);
		GActivity.mainLayout.addView(gView);
		gView.setOnKeyListener(new KeyListener());
		gView.setOnTouchListener(new TouchListener());
	}
	
	/**
	 * Returns the shared root layout rather than the GView, so the activity shows the container
	 * the view was added to.
	 */
	public View getView() {
		return GActivity.mainLayout;
	}
	
	/**
	 * Drawing runs on the calling thread inside GView.updateView, which skips the frame while the
	 * surface is missing, the view is detached or the game is paused.
	 */
	public final void repaint() {
		if (gView != null) {
			gView.updateView();
		}
	}
	
	/**
	 * Hook run when a volume key is pressed; empty by default.
	 */
	public void setMusic() {
	}
	
	protected void keyPressed(int keyCode) {
	}
	
	protected void keyReleased(int keyCode) {
	}
	
	protected void pointerPressed(int x, int y) {
	}
	
	protected void pointerReleased(int x, int y) {
	}
	
	protected void pointerDragged(int x, int y) {
	}
	
	protected void pointer2Pressed(int x, int y) {
	}
	
	protected void pointer2Released(int x, int y) {
	}
	
	protected void pointer2Dragged(int x, int y) {
	}
	
	/**
	 * Called by GView with a Graphics bound either to the design-size buffer or straight to the
	 * surface; drawing uses design coordinates in both cases.
	 */
	protected abstract void paint(Graphics g);
	

	private class KeyListener implements View.OnKeyListener {
		/**
		 * Unmapped keys yield 0. The D-pad directions and centre map to -1 to -5, and gamepad X
		 * and B map to -6 and -7. Gamepad Y reuses the digit 5 code, so keyPressed cannot tell
		 * KEYCODE_BUTTON_Y from KEYCODE_5.
		 */
		public int transNativeKeyCode(int nativeKeyCode) {
			int transKeyCode = 0;
			switch (nativeKeyCode) {
			case KeyEvent.KEYCODE_0:
				transKeyCode = KEY_NUM0;
				break;
			case KeyEvent.KEYCODE_1:
				transKeyCode = KEY_NUM1;
				break;
			case KeyEvent.KEYCODE_2:
				transKeyCode = KEY_NUM2;
				break;
			case KeyEvent.KEYCODE_3:
				transKeyCode = KEY_NUM3;
				break;
			case KeyEvent.KEYCODE_4:
				transKeyCode = KEY_NUM4;
				break;
			case KeyEvent.KEYCODE_5:
				transKeyCode = KEY_NUM5;
				break;
			case KeyEvent.KEYCODE_6:
				transKeyCode = KEY_NUM6;
				break;
			case KeyEvent.KEYCODE_7:
				transKeyCode = KEY_NUM7;
				break;
			case KeyEvent.KEYCODE_8:
				transKeyCode = KEY_NUM8;
				break;
			case KeyEvent.KEYCODE_9:
				transKeyCode = KEY_NUM9;
				break;
			case KeyEvent.KEYCODE_STAR:
				transKeyCode = KEY_STAR;
				break;
			case KeyEvent.KEYCODE_POUND:
				transKeyCode = KEY_POUND;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:	// 上
				transKeyCode = -1;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:	// 下
				transKeyCode = -2;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:	// 左
				transKeyCode = -3;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:	// 右
				transKeyCode = -4;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:	// 中间
				transKeyCode = -5;
				break;
			case KeyEvent.KEYCODE_BUTTON_B:
				transKeyCode = -7;
				break;
			case KeyEvent.KEYCODE_BUTTON_X:
				transKeyCode = -6;
				break;
			case KeyEvent.KEYCODE_BUTTON_Y:
				transKeyCode = KEY_NUM5;
				break;
			default:
				break;
			}
			
			return transKeyCode;
		}
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Back down with no repeat calls cmUtil.exitGame once, and repeats are consumed
			// without action; Back up falls through to the final return false and is not consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (event.getRepeatCount() == 0) {
						cmUtil.exitGame();
					}
					
					return true;
				}
			} else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode  == KeyEvent.KEYCODE_VOLUME_DOWN){
				setMusic();
				return false;
			} else {
				int key_Code = transNativeKeyCode(event.getKeyCode());
				switch (event.getAction()) {
				case KeyEvent.ACTION_DOWN:
					keyPressed(key_Code);
					return true;
				case KeyEvent.ACTION_UP:
					keyReleased(key_Code);
					return true;
				// Other actions, such as ACTION_MULTIPLE, are logged and not consumed.
				default:
					GUtil.LogErr("Canvas not this key");
					break;
				}
			}
			
			return false;
		}
	}
	
	private class TouchListener implements View.OnTouchListener {
		/**
		 * Row 0 tracks pointer id 0 and row 1 pointer id 1; column 0 is the pressed flag (1 or 0),
		 * and columns 1 and 2 are x and y in design coordinates. Pointers with higher ids are
		 * ignored.
		 */
		private int[][] pointerInfo = new int[2][3];
		
		/**
		 * Fires one drag callback for each tracked, pressed pointer present in the move event,
		 * using coordinates that onTouch has already refreshed.
		 */
		private void setPointerDragged(MotionEvent event) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				if (event.getPointerId(i) == 0 && pointerInfo[0][0] == 1) {
					pointerDragged(pointerInfo[0][1], pointerInfo[0][2]);
				} else if (event.getPointerId(i) == 1 && pointerInfo[1][0] == 1) {
					pointer2Dragged(pointerInfo[1][1], pointerInfo[1][2]);
				}
			}
		}
		
		/**
		 * Releases every tracked pointer still marked pressed, so the final up event closes out
		 * whichever of the two remains down.
		 */
		private void setPointerReleased(MotionEvent event) {
			if (pointerInfo[0][0] == 1) {
				pointerInfo[0][0] = 0;
				pointerReleased(pointerInfo[0][1], pointerInfo[0][2]);
			}
			if (pointerInfo[1][0] == 1) {
				pointerInfo[1][0] = 0;
				pointer2Released(pointerInfo[1][1], pointerInfo[1][2]);
			}
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Refreshes the stored coordinates of tracked pointers first, so every callback below
			// reports this event's positions; with a design width of 800 on a 1600-pixel device, x
			// 400 is stored as 200.
			for (int i = 0; i < event.getPointerCount(); i++) {
				if (event.getPointerId(i) == 0) {
					pointerInfo[0][1] = GUtil.getGameX(event.getX(i));
					pointerInfo[0][2] = GUtil.getGameY(event.getY(i));
				} else if (event.getPointerId(i) == 1) {
					pointerInfo[1][1] = GUtil.getGameX(event.getX(i));
					pointerInfo[1][2] = GUtil.getGameY(event.getY(i));
				}
			}
			
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:	//first point press
				pointerInfo[0][0] = 1;
				pointerInfo[0][1] = GUtil.getGameX(event.getX(0));
				pointerInfo[0][2] = GUtil.getGameY(event.getY(0));
				pointerPressed(pointerInfo[0][1], pointerInfo[0][2]);
				break;
			case MotionEvent.ACTION_UP:		//last point release
				setPointerReleased(event);
				break;
			case MotionEvent.ACTION_MOVE:	//point moved
				setPointerDragged(event);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:	// second point press
				// A second press is handled only while exactly two pointers are down; the pressed
				// flags keep an already pressed pointer from firing again, and a third finger does
				// nothing.
				if (event.getPointerCount() == 2) {
					for (int i = 0; i < event.getPointerCount(); i++) {
						if (event.getPointerId(i) == 0 && pointerInfo[0][0] == 0) {
							pointerInfo[0][0] = 1;
							pointerInfo[0][1] = GUtil.getGameX(event.getX(i));
							pointerInfo[0][2] = GUtil.getGameY(event.getY(i));
							pointerPressed(pointerInfo[0][1], pointerInfo[0][2]);
						} else if (event.getPointerId(i) == 1 && pointerInfo[1][0] == 0) {
							pointerInfo[1][0] = 1;
							pointerInfo[1][1] = GUtil.getGameX(event.getX(i));
							pointerInfo[1][2] = GUtil.getGameY(event.getY(i));
							pointer2Pressed(pointerInfo[1][1], pointerInfo[1][2]);
						}
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:		// one of several points released
				// The high bits of the action hold the index of the pointer that went up: action
				// 0x0106 gives index 1, whose id then selects the row to release.
				int indexPointerDown = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
				int idPointerDown = event.getPointerId(indexPointerDown);
				if (idPointerDown == 0 && pointerInfo[0][0] == 1) {
					pointerInfo[0][0] = 0;
					pointerReleased(pointerInfo[0][1], pointerInfo[0][2]);
				} else if (idPointerDown == 1 && pointerInfo[1][0] == 1) {
					pointerInfo[1][0] = 0;
					pointer2Released(pointerInfo[1][1], pointerInfo[1][2]);
				}
				break;
			default:
				break;
		    }
		    // Always returns true, so the view keeps receiving the rest of the gesture.
		    return true;
		}
	}
}
