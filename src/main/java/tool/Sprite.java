/*
 * Holds a sprite's animation tables and per-frame state, draws its current frame and works out its
 * attack and hurt boxes in world coordinates. draw walks the entries of frames[framesIndex] and
 * hands each to drawModule, which cuts a region described by a modules row out of image and places
 * it through the Camera, mirroring it when face is false. setA and setC turn the atkRect and
 * ctkRect rows at the current indexes into edge fields using x, y, z and face. drawA, drawC and
 * drawPosition outline those boxes and draw lines through the position.
 */
package tool;

import quadaRa.Graphics;
import quadaRa.Image;

import main.GameData;

/*精灵类*/
public class Sprite implements GameData{
	public boolean isUsed; //是否被使用
	public byte dataType; //精灵动作表mdata0或mdata1
	public byte attackType;

	/**
	 * Each row is read as image id, cut x, cut y, cut width and cut height.
	 */
	public short[][] modules; //精灵数据
	public Image[] image; //精灵图像数组
	/**
	 * For dataType 0 an entry is module, trans, x offset and y offset; for dataType 1 it is
	 * module, x offset, y offset, trans_X, trans_Y, x scale percent, y scale percent, rotation and
	 * alpha percent.
	 */
	public short[][][] frames; //精灵动作表
	public short[][][][] action; //角色状态动作表
	public short[][] atkRect; //攻击范围（相对于以精灵中心为原点，精灵朝右的情况，下同）
	public short[][] ctkRect; //被动攻击范围
	public short[] beatRole; //被攻击时精灵属性

	public byte currentAttackIndex;  //当前动作索引
	public byte[] currentAttackArray; //第当前动作索引的动作表
	public short name; //精灵名字
	public short moduleName; //精灵动作名字
	public int framesIndex; //精灵动作表的动作索引
	public int framesAtkRectIndex; //攻击范围表索引
	public int framesCtkRectIndex; //被动攻击范围表索引
	public int currentFrame; //当前动作帧
	public int x; //精灵X轴位置
	public int y; //精灵Y轴位置
	public int z; //精灵Z轴位置
	public int initZ;
	public int v_x;
	public int v_y;
	public int v_z;
	public int al; //攻击范围左
	public int ar; //攻击范围右
	public int at; //攻击范围上
	public int ab; //攻击范围下
	public int cl; //被攻击范围左
	public int cr; //被攻击范围右
	public int ct; //被攻击范围上
	public int cb; //被攻击范围下
	public int az; //攻击范围Z轴厚度
	public int cz; //被攻击范围Z轴厚度
		
	public boolean aAble;
	public boolean cAble;
	public boolean face; //人物朝向
	public boolean runFace; //奔跑状态的朝向
	public boolean isWave;
	public byte currentStateIndex; //当前角色状态索引
	public byte currentState; //当前的角色的状态值
	
	public int f; //临时变量
	public int t; //临时变量
	public int noteX; //记录的位置
	public int noteY;
	/**
	 * Saved so drawModule can restore the graphics alpha after drawing.
	 */
	private int noteAlpha; //绘制前的透明度
	public int noteZ;
	public boolean isDrawSprite;
	public boolean beatPlayer; //是否打中玩家
	
	public byte order; //指令
	public byte oldOrder; //老指令值
	public int orderLoop; //指令循环
	public byte orderState; //指令值
	public boolean isAttacked; //是否被攻击	
	public boolean framePause; //是否暂停
	public byte attackName; //攻击动作值
	public  int attackY; //攻击Y轴高度
	public int attackH; //攻击高度
	public int attackSpace;
	public boolean seriesAttack; //连续攻击
	public boolean isRunPaoWuXian; //是否处于抛物线动作
	public boolean runPaoWuAction; //抛物线动作
	public boolean isAttacking; //是否在攻击
		
	/**
	 * These cut fields are scratch values, overwritten on each drawModule call.
	 */
	private int imgID;
	private int cutX;
	private int cutY;
	private int cutW;
	private int cutH;
	
	public short actionName; //角色攻击动作值
	
	/**
	 * 绘制单个模块
	 * 
	 * @param isMdata0 是否是mdata0数据
	 * @param i 模块编号
	 * @param twoTurnOne 精灵朝向
	 * @param trans_aph 透明度
	 */
	public void drawModule(Graphics g , Camera camera , boolean isMdata0 , int i , int trans , int x , int xShift , int y , boolean twoTurnOne , int trans_X  , int trans_Y , float trans_scale_x , float trans_scale_y , float trans_rotate ,int trans_aph ){
		// i must be a valid row of modules, or this throws.
		imgID = modules[i][0]; //绘图ID号
		cutX = modules[i][1]; //剪切左上角的X坐标
		cutY = modules[i][2]; //剪切左上角的Y坐标
		cutW = modules[i][3]; //剪切的宽
		cutH = modules[i][4]; //剪切的高
		// Modules whose image id is out of range, or whose image is null, are skipped.
		if(imgID >= 0 && imgID < image.length && image[imgID] != null){ //判断图片ID范围并且图像不为空
			if(isMdata0){ //判断是mdata0
				if(twoTurnOne){
					g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans, camera.getX(x + xShift), camera.getY(y));//绘制模块图片
				}else{
					// Mirroring toggles one bit of trans: values below 4 toggle bit 2 (0 becomes
					// 2), others toggle bit 1 (4 becomes 5). The offset is then subtracted instead
					// of added.
					if(trans < 4){
						g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans ^ 2, camera.getX(x - xShift), camera.getY(y));//绘制模块图片
					}else{
						g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans ^ 1, camera.getX(x - xShift), camera.getY(y));//绘制模块图片
					}
				}
			}else{
				// Alpha is restored after the draw, so a module's alpha does not carry over to
				// later drawing.
				noteAlpha = g.getAlpha();
				g.setAlpha(trans_aph);
				if(twoTurnOne){ //判断方向
					g.drawImage(image[imgID], cutX, cutY, cutW, cutH, camera.getX(x + xShift), camera.getY(y) , trans_X, trans_Y , trans_scale_x, trans_scale_y , camera.getX(x + xShift), camera.getY(y) , trans_rotate, camera.getX(x + xShift), camera.getY(y));//绘制模块图片
				}else{
					// Facing left, the left edge moves back by cutW so the module ends at x -
					// xShift: x 100, xShift 10 and cutW 30 draw from 60 to 90. trans_X 0 becomes 1
					// and any other value becomes 0, and the rotation is negated.
					g.drawImage(image[imgID], cutX, cutY, cutW, cutH, camera.getX(x - xShift - cutW), camera.getY(y) , trans_X==0?1:0, trans_Y , trans_scale_x, trans_scale_y , camera.getX(x - xShift), camera.getY(y) , -trans_rotate, camera.getX(x - xShift), camera.getY(y));//绘制模块图片					
				}
				g.setAlpha(noteAlpha);
			}
		}		
	}
	
	/**
	 * 精灵动画绘制
	 */
	public void draw(Graphics g , Camera camera){
	  	// Modules draw in array order, so later entries overlap earlier ones. Subtracting z draws
	  	// the sprite higher as z grows.
	  	if(dataType == 0){
			for(short j = 0; j < frames[framesIndex].length; j++){
		      	drawModule( g , camera , true, frames[framesIndex][j][0], frames[framesIndex][j][1], x, frames[framesIndex][j][2], y + frames[framesIndex][j][3] - z, face , 0, 0, 0, 0, 0, 0);
	    	}
		}else if(dataType == 1){ //如果为mdata1, 则要根据动作表调整模块的位置等
			for(short j = 0; j < frames[framesIndex].length; j++){ //根据动作帧标所指定的模块id
				// Scales are percentages, so 150 becomes 1.5f, and alpha 50 becomes 127 through
				// integer division.
				drawModule( g , camera , false , frames[framesIndex][j][0], 0 , x, frames[framesIndex][j][1], y + frames[framesIndex][j][2] - z, face , frames[framesIndex][j][3], frames[framesIndex][j][4], frames[framesIndex][j][5] / 100.0f, frames[framesIndex][j][6] / 100.0f, frames[framesIndex][j][7], frames[framesIndex][j][8] * 255 / 100);
	    	}		
		}
	}
	
	/**
	 * 设置精灵攻击区域
	 */
	public void setA(){
		aAble = false;
		// A box is used only if the index is in range, the row holds at least five values and one
		// of values 1 to 4 is nonzero.
		if(framesAtkRectIndex >= 0 && atkRect != null && framesAtkRectIndex < atkRect.length && atkRect[framesAtkRectIndex] != null && atkRect[framesAtkRectIndex].length >= 5
		   && (atkRect[framesAtkRectIndex][1] != 0 || atkRect[framesAtkRectIndex][2] != 0 || atkRect[framesAtkRectIndex][3] != 0 || atkRect[framesAtkRectIndex][4] != 0)){
			// Facing left mirrors the box about x: x 100, offset 10 and width 20 give 110 to 130
			// facing right and 70 to 90 facing left.
			if(face){
				al = x + atkRect[framesAtkRectIndex][1];
				ar = al + atkRect[framesAtkRectIndex][3];
			}else{
				ar = x - atkRect[framesAtkRectIndex][1];
				al = ar - atkRect[framesAtkRectIndex][3];
			}
			at = y + atkRect[framesAtkRectIndex][2] - z;
			ab = at + atkRect[framesAtkRectIndex][4];
			aAble = true;
		}
		// A disabled box has all four edges set to 0, so edges from an earlier frame are not
		// reused.
		if(!aAble){
			al = 0;
			ar = 0;
			ab = 0;
			at = 0;
		}		
	}
	
	/**
	 * 设置精灵被攻击区域
	 */
	public void setC(){
		// Follows the same rules as setA, using ctkRect and framesCtkRectIndex.
		cAble = false;
		if(framesCtkRectIndex >= 0 && ctkRect != null && framesCtkRectIndex < ctkRect.length && ctkRect[framesCtkRectIndex] != null && ctkRect[framesCtkRectIndex].length >= 5 && (ctkRect[framesCtkRectIndex][1] != 0 || ctkRect[framesCtkRectIndex][2] != 0 || ctkRect[framesCtkRectIndex][3] != 0 || ctkRect[framesCtkRectIndex][4] != 0)){					
			if(face){
				cl = x + ctkRect[framesCtkRectIndex][1];
				cr = cl + ctkRect[framesCtkRectIndex][3];
			}else{
				cr = x - ctkRect[framesCtkRectIndex][1];
				cl = cr - ctkRect[framesCtkRectIndex][3];
			}
			ct = y + ctkRect[framesCtkRectIndex][2] - z;
			cb = ct + ctkRect[framesCtkRectIndex][4];
			cAble = true;
		}
		if(!cAble){
			cl = 0;
			cr = 0;
			cb = 0;
			ct = 0;	
		}
	}	
	
	/**
	 *攻击区域绘制
	 */
	public void drawA(Graphics g , Camera camera){					
	    g.setColor(0xff0000);
	    g.drawRect(camera.getX(al), camera.getY(at), ar - al, ab - at);
	}
	
	/**
	 * 被攻击区域绘制
	 */
	public void drawC(Graphics g , Camera camera){					
	    g.setColor(0x00ff00);
	    g.drawRect(camera.getX(cl), camera.getY(ct), cr - cl, cb - ct);
	}		
	//*****************至此精灵动画部分实现完***********//
	
    //******角色位置线条绘制*********//
	/**
	 *角色位置线条绘制
	 */
	public void drawPosition(Graphics g , Camera camera){					
	    g.setColor(0xffffff);
	    // These lines subtract CameraX and CameraY directly rather than going through camera.getX
	    // and getY; the horizontal line sits at y - z.
	    g.drawLine(camera.CameraXInScreen, y - camera.CameraY - z, camera.CameraW, y - camera.CameraY - z);
	    g.drawLine(x - camera.CameraX, camera.CameraYInScreen, x - camera.CameraX, camera.CameraH);
	}
	//*****************结束***************//	
}
