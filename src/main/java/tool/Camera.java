/*
 * Keeps a camera rectangle in world coordinates, clamped to the world or to a move limit, and a
 * shake offset. getX and getY turn world points into screen points. JarringUpdate must run once
 * per frame for a shake to play out and stop.
 */
package tool;

import main.GameCanvas;

/*摄像机类：世界坐标转屏幕坐标*/
public class Camera{
	public int CameraX; //摄像机在世界中的位置
	public int CameraY;
	public int CameraW; //摄像机宽高
	public int CameraH;
	public int CameraXInScreen; //画面在屏幕上的偏移（震屏）
	public int CameraYInScreen;
	public int WorldX; //世界范围
	public int WorldY;
	public int WorldW;
	public int WorldH;
	public int MoveX; //摄像机移动限制范围
	public int MoveY;
	public int MoveW;
	public int MoveH;

	private GameCanvas gCanvas;
	private int jarringPower; //震屏幅度
	private int jarringLoop; //震屏计数

	public Camera(GameCanvas gCanvas){
		this.gCanvas = gCanvas;
	}

	public void setWorld(int x, int y, int w, int h){
		WorldX = x;
		WorldY = y;
		WorldW = w;
		WorldH = h;
	}

	public void setCameraSize(int w, int h){
		CameraW = w;
		CameraH = h;
	}

	public void setLimitMove(int x, int y, int w, int h){
		MoveX = x;
		MoveY = y;
		MoveW = w;
		MoveH = h;
	}

	public void setCameraPosition(int x, int y){
		CameraX = x;
		CameraY = y;
	}

	/**
	 * 移动摄像机，不超出世界范围
	 */
	public void moveCamera(int x, int y){
		CameraX += x;
		CameraY += y;
		// The upper clamp runs before the lower one, so a world narrower than the camera pins
		// CameraX to WorldX. Example: WorldW 600 with CameraW 800 first gives -200, then 0.
		if(CameraX > WorldX + WorldW - CameraW){
			CameraX = WorldX + WorldW - CameraW;
		}
		if(CameraX < WorldX){
			CameraX = WorldX;
		}
		if(CameraY > WorldY + WorldH - CameraH){
			CameraY = WorldY + WorldH - CameraH;
		}
		if(CameraY < WorldY){
			CameraY = WorldY;
		}
	}

	/**
	 * 移动摄像机，不超出移动限制范围（房间）
	 */
	public void limitMoveCamera(int x, int y){
		CameraX += x;
		CameraY += y;
		// Same order as moveCamera, using the move-limit rectangle instead of the world.
		if(CameraX > MoveX + MoveW - CameraW){
			CameraX = MoveX + MoveW - CameraW;
		}
		if(CameraX < MoveX){
			CameraX = MoveX;
		}
		if(CameraY > MoveY + MoveH - CameraH){
			CameraY = MoveY + MoveH - CameraH;
		}
		if(CameraY < MoveY){
			CameraY = MoveY;
		}
	}

	//世界坐标转屏幕坐标
	public int getX(int x){
		// Example: CameraX 800 puts world x 1000 at screen x 200, plus any shake offset.
		return x - CameraX + CameraXInScreen;
	}

	public int getY(int y){
		return y - CameraY + CameraYInScreen;
	}

	/**
	 * 上下震屏，power为幅度
	 */
	public void setCameraJarring(int power){
		jarringPower = power;
		// Resetting the counter makes the next update start on +power.
		jarringLoop = 0;
	}

	public void initCamreaJarring(){
		jarringPower = 0;
		jarringLoop = 0;
		CameraXInScreen = 0;
		CameraYInScreen = 0;
	}

	/**
	 * 每帧一次：+幅度，-幅度，0为一轮，之后幅度减半，不足10停止（20即20,-20,0,10,-10,0）
	 */
	public void JarringUpdate(){
		if(jarringPower > 0){
			// Example with 15: 15, -15, 0, then 7 is under 10, so the shake stops after one round.
			switch(jarringLoop % 3){
			case 0:
				CameraYInScreen = jarringPower;
				break;
			case 1:
				CameraYInScreen = -jarringPower;
				break;
			default:
				CameraYInScreen = 0;
				jarringPower /= 2;
				if(jarringPower < 10){
					jarringPower = 0;
				}
				break;
			}
			jarringLoop++;
		}
	}
}
