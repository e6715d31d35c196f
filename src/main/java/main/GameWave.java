/*
 * Animates and moves a projectile or effect launched by a GameRole's attack, driven by a command
 * list in currentAttackArray stored as triples of order, animation state and state index.
 * actorUpDate is the per-tick entry point. It waits out deayTime, then steps frames in
 * actionUpdate, which applies per-frame offsets and movement from movePanDuan (a parabolic arc, or
 * straight flight until the wave leaves the camera), refreshes the collision area and runs the
 * death blink. When a command ends, setNextOrder moves to the next triple. Past the last triple it
 * may fire an area attack, then clearWave frees the wave. draw renders the current frame's modules
 * and mirrors them when the wave faces left.
 */
package main;

import quadaRa.Graphics;

import tool.Camera;
import tool.Sprite;
import tool.Util;

//角色攻击产生的波
public class GameWave extends Sprite implements GameData{
	protected GameRole role;															//所属角色
	private GameLogic gLogic;

	protected boolean 
	paoWuXianRunFace;																	//跑动方式
	/**
	 * Passed as the attacker index to setRightAreaAttack when the wave ends in an area burst.
	 */
	protected short
	index;																				//索引记录
	/**
	 * Arc parameters that setOrder hands to setPaoWuXian whenever an order 2 or 3 command starts,
	 * so they must be set before that command is reached.
	 */
	protected int
	paoWuXianF,																			//抛物线帧数
	paoWuXianS,																			//水平位移
	paoWuXianH,																			//高度
	paoWuXianY;																			//Y轴位移

	/**
	 * Ticks to wait before the wave appears; while this is above zero the wave neither animates
	 * nor shows.
	 */
	protected byte
	deayTime;
	private byte
	deadFushCounter;
	private int
	imgID,
	cutX, cutY, cutW, cutH,
	noteAlpha;
	/**
	 * When isCutBody is set, drawModule skips modules whose image belongs to an owner body part in
	 * state 0.
	 */
	protected boolean
	isLastAttack,
	isAttacking,
	isCutBody;
	
	//抛物线生成
	protected void setPaoWuXian(int paoWuXianS, int paoWuXianH, int paoWuXianY,int paoWuXianF, int z,boolean paoWuXianRunFace){
		// Stores the start position and resets t, because the arc is computed relative to this
		// point until z reaches 0.
		isRunPaoWuXian = true;
		runFace = paoWuXianRunFace;
		noteX = x;
		noteY = y;
		noteZ = z;
		t = 0;
		f = paoWuXianF;
		attackSpace = paoWuXianS;
		attackY = paoWuXianY;
		attackH = paoWuXianH;
		// The per-tick x step is attackSpace / f in integer math, so a distance shorter than the
		// frame count is treated as a vertical-only arc.
		if (attackSpace<f) {
			attackSpace=0;
		}
	}
	
	protected GameWave(GameRole role, GameLogic gLogic) {							//构造方法，角色和逻辑作为参数
		this.role = role;
		this.gLogic = gLogic;
	}
	
	/**
	 * 部分参数全部清零
	 */
	protected void clearWave(){														//清除波
		// Frees and hides the wave and rewinds the command cursor, so the next launch starts from
		// the first triple.
		isDrawSprite = false;
		isUsed = false;
		deayTime = 0;
		isRunPaoWuXian = false;
		isAttacking = false;
		currentAttackIndex = 0;
		orderState = 0;
		isCutBody = false;
	}
	
	//设置下一次加载动作
	private void setNextOrder() {
		// The cursor moves by 3 because each command is a triple; running past the array end
		// finishes the wave.
		currentAttackIndex += 3;
		if (currentAttackIndex >= currentAttackArray.length) {
			//指令结束时触发范围攻击
			if (role.actionName == 9
					&& isAttacking
					&& attackType == 0
					&& attackName == 2) {
				gLogic.gCanvas														//粒子特效
				.makeEffectAction(0, 0, 0, x, y - z, y);
				// 攻击范围
				gLogic.role.setRightAreaAttack(role.isPlayer,
						role.containerIndex, index,
						(byte) 2, (byte) -1, x, y, 0,
						x - 80, y - z - 200,
						x + 80, y - z, 80);
				gLogic.gCanvas.c.setCameraJarring(20);								//震动
				gLogic.role.isBoZaoSan = true;
			}
			if (role.actionName == 9
					&& isAttacking
					&& attackType == 1
					&& attackName == 2) {
				gLogic.gCanvas														//粒子特效
				.makeEffectAction(0, 0, 0, x, y - z, y);
				//攻击范围
				gLogic.role.setRightAreaAttack(role.isPlayer,
						role.containerIndex, index,
						(byte) 0, (byte) -1, x, y, 0,
						x - 80, y - z - 200,
						x + 80, y - z, 80);
				gLogic.gCanvas.c.setCameraJarring(20);								//震动
				gLogic.role.isBoZaoSan = true;
			} else if (name == 4
					&& attackType == 1
					&& attackName == 3) {
					gLogic.gCanvas														//粒子特效
					.makeEffectAction(0, 0, 0, x, y - z, y);
					//攻击范围
					gLogic.role.setRightAreaAttack(role.isPlayer,
							role.containerIndex, index,
							(byte) 2, (byte) -1, x, y, 0,
							x - 80, y - z - 200,
							x + 80, y - z, 80);
					gLogic.gCanvas.c.setCameraJarring(20);							//震动
					gLogic.role.isBoZaoSan = true;
				}
			clearWave();
		} else {
			setCurrentOrder();
		}
	}

	protected void setCurrentOrder() {
		setOrder(currentAttackArray[currentAttackIndex],
				currentAttackArray[currentAttackIndex + 1],
				currentAttackArray[currentAttackIndex + 2]);
	}

	/**
	 * 角色攻击信息开始
	 */
	protected void setAttackInfo() {
		// Called when the wave starts attacking. It resets hit bookkeeping with an empty beatRole
		// and copies the owner's attack type and name, which setNextOrder and setCollidedArea test
		// later.
		isAttacking = true;
		seriesAttack = false;
		isAttacked = false;
		beatPlayer = false;
		beatRole = new short[0];
		attackType = role.attackType;
		attackName = role.attackName;
	}

	/**
	 * 动作设定 stateIndex:动作编号
	 */
	private void setOrder(byte order, byte state, byte stateIndex) {
		// Orders 0 and 4 play once and then advance. Order 1 loops while flying with v_x, v_y and
		// v_z. Order 2 loops along an arc. Order 3 holds frames along an arc. Order 5 plays a
		// death animation and then blinks. orderState is reset so an earlier blink does not carry
		// over.
		oldOrder = this.order;
		this.order = order;
		orderState = 0;
		switch (this.order) {
		case 0:
			setAction(state, stateIndex);
			break;
		case 1:
			setAction(state, stateIndex);
			break;
		case 2:
			setAction(state, stateIndex);
			setPaoWuXian(paoWuXianS, paoWuXianH, paoWuXianY, paoWuXianF, z,
					paoWuXianRunFace);
			break;
		case 3:
			setAction(state, stateIndex);
			setPaoWuXian(paoWuXianS, paoWuXianH, paoWuXianY, paoWuXianF, z,
					paoWuXianRunFace);
			break;
		case 4:
			setAction(state, stateIndex);
			break;
		case 5:
			setAction(state, stateIndex);
			break;
		default:
			break;
		}
	}

	/**
	 * 重载方法
	 * 
	 * @param state
	 */
	private void setAction(byte state) {
		setAction((byte) 0);
	}

	/**
	 * 设定动作
	 */
	private void setAction(byte state, byte index) {									//设定动作
		// Sound 25 plays when names 0, 1 or 21 start state 0 index 0, and when name 3 starts state
		// 0 index 1.
		currentFrame = 0;
		currentState = state;
		currentStateIndex = index;
		if((name == 0														//名字为0、1或21，状态零，索引零时播放音效
		    || name == 1
		    || name == 21)
			&& currentState == 0
			&& currentStateIndex == 0) {
			gLogic.playSound((byte) 25);
		}

		if (name == 3 && currentState == 0 && currentStateIndex == 1) {
			gLogic.playSound((byte) 25);
		}
		// The frame index is refreshed before the collision area so the boxes match the new
		// animation.
		setCurrentFramesIndex();
		setCollidedArea();
	}

	/**
	 * Actor的更新（动作，碰撞区域，死亡）
	 */
	protected void actorUpDate() {
		// The death blink runs after actionUpdate so that it sees, on the same tick, the
		// orderState that actionUpdate sets.
		if (isUsed) {
			if (deayTime <= 0) {
				actionUpdate();
				setCollidedArea();
				dieUpdate();
			} else {
				deayTime--;
				if (deayTime <= 0) {
					deayTime = 0;
					isDrawSprite = true;
				}
			}
		}
	}

	//死亡闪烁处理
	private void dieUpdate() {																//死亡算法
		if (order == 5) {														
			// orderState 0 means no blink. Phase 1 waits for the counter and then switches to
			// phase 2, the blink itself.
			if (orderState != 0) {
				deadFushCounter--;
				switch (orderState) {													//死亡状态变化
				case 1:
					if (deadFushCounter <= 0) {
						orderState = 2;
						deadFushCounter = 10;
					}
					break;
				case 2:
					// The counter drops before this test, so starting from 10 the wave shows on 9,
					// hides on 8, and so on. At 0 it is forced visible and the next command runs,
					// ten ticks in all.
					if (deadFushCounter % 2 < 1) {
						isDrawSprite = false;
					} else {
						isDrawSprite = true;
					}
					if (deadFushCounter <= 0) {
						deadFushCounter = 0;
						orderState = 0;
						isDrawSprite = true;
						setNextOrder();
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 获取当前帧所有模块id
	 */
	private void setCurrentFramesIndex() {
		// Element 0 of a frame row is the frame id, whose entries in atkRect and ctkRect are then
		// looked up.
		framesIndex = action[Math.abs(currentState)][currentStateIndex][currentFrame][0];
		//获取当前帧攻击数据
		framesAtkRectIndex = Util.getACtkRectIndex(framesIndex, atkRect);
		//获取当前帧碰撞数据
		framesCtkRectIndex = Util.getACtkRectIndex(framesIndex, ctkRect);
	}

	/**
	 * 动画更新
	 */
	private void actionUpdate() {
		//若精灵没暂停且在使用中
		if (!framePause&& isUsed) {
			if (currentFrame < action[currentState][currentStateIndex].length) {			//若当前帧小于总帧
				setCurrentFramesIndex();
				// Optional element 1 moves x forward along face, and optional element 2 is
				// subtracted from z.
				if (action[currentState][currentStateIndex][currentFrame].length >= 2) {	//若当前帧数据长度不小于二
					if (face) {																//则朝右走时为x加值，朝左减值
						x += action[currentState][currentStateIndex][currentFrame][1];
					} else {
						x -= action[currentState][currentStateIndex][currentFrame][1];
					}
				}
				//做z轴加值或减值
				if (action[currentState][currentStateIndex][currentFrame].length >= 3) {
					z -= action[currentState][currentStateIndex][currentFrame][2];
				}
				// The frame advances before movePanDuan, so order 3 can undo the step while
				// rising.
				currentFrame++;														//当前帧数加一
				movePanDuan();
			} else {
				// When the animation runs out, orders 1 and 2 loop, while orders 3 and 5 step back
				// to hold the last frame; order 5 also starts the blink.
				switch (order) {
				case 0:
					setNextOrder();
					break;
				case 1:
					currentFrame = 0;
					break;
				case 2:
					currentFrame = 0;
					break;
				case 3:													//帧数回滚
					currentFrame--;
					break;
				case 4:
					setNextOrder();
					break;
				case 5:
					currentFrame--;
					if (orderState == 0) {
						orderState = 2;
						deadFushCounter = 10;
					}
					break;
				default:
					break;
				}
				// Re-entered so the next or restarted animation shows a frame on this same tick.
				// After clearWave, isUsed is false and the call returns at once.
				actionUpdate();
			}
		}
	}

	/**
	 * 设定碰撞区域
	 */
	protected void setCollidedArea() {
		setA();
		setC();
		az = 30;
		cz = 20;
		// Hidden waves, including during the spawn delay, get aAble and cAble cleared.
		if (!isDrawSprite) {
			aAble = false;
			cAble = false;
		}
		if (name == 4&& attackName == 5) {
			az = 480;
		}
		if (name == 0||name == 1||name == 21) {
			az = 50;
		}
		// Name 2 with attackName 4 also stretches at and ab over the camera's full height.
		if (name == 2&& attackName == 4) {
			az = 480;
			at = gLogic.gCanvas.c.CameraY;
			ab = gLogic.gCanvas.c.CameraY + gLogic.gCanvas.c.CameraH;
		}
	}
	
	/**
	 * 抛物线计算
	 */
	private void movePanDuan() {
		if (isRunPaoWuXian) {
			// Each tick x moves attackSpace / f, forward along face if runFace is true and
			// backward otherwise; y moves attackY / f.
			t++;
			int Vx = t
					* (attackSpace / f);
			if (runFace) {
				if (face) {
					x += attackSpace
							/ f;
				} else {
					x -= attackSpace
							/ f;
				}
			} else {
				if (face) {
					x -= attackSpace
							/ f;
				} else {
					x += attackSpace
							/ f;
				}
			}
			if (attackY != 0) {
				if (attackY > 0) {
					y += Math
							.abs(attackY)
							/ f;
				} else {
					y -= Math
							.abs(attackY)
							/ f;
				}
			}
			// A vertical arc rises to noteZ + attackH at tn = f / 2 and then falls faster than it
			// rose. With attackH 40 and f 20, tn is 10, and at t 5 z = noteZ + 40 − 10 = noteZ +
			// 30.
			int tn = f >> 1;
			if (attackSpace == 0) {
				if (t < tn) {
					z = noteZ
							+ (attackH * 2 * t
									/ tn - attackH * t * t
									/ (tn * tn));
				} else if (t > tn) {
					int tempT = t - tn;
					z = attackH
							+ noteZ
							- (attackH
									* 2
									* tempT
									/ tn + attackH
									* tempT
									* tempT
									/ (tn * tn));
				}
			} else {
				// With a horizontal distance, z depends on distance travelled. For S 100, f 10 and
				// H 40, at t 5 Vx is 50, giving noteZ + 80 − 40, the peak; at t 10 z is back to
				// noteZ.
				z = noteZ + attackH * 4
						* Vx / attackSpace
						- (attackH * 4 * Vx * Vx / (attackSpace * attackSpace));
			}
			// While rising, order 3 cancels the frame advance to hold its pose.
			if(order == 3 && t < (f>>1))currentFrame--;
			// Reaching the ground clamps z, ends the arc and starts the next command.
			if (z <= 0) {
				z = 0;
				isRunPaoWuXian = false;
				setNextOrder();
			}
		} else if (order == 1) {
			// Straight flight goes on while the cl, ct, cr, cb box overlaps the camera rectangle.
			if (!Util.crashAble(
					cl,
					ct,
					cr,
					cb,
					gLogic.gCanvas.c.CameraX,
					gLogic.gCanvas.c.CameraY,
					gLogic.gCanvas.c.CameraX
							+ gLogic.gCanvas.c.CameraW,
					gLogic.gCanvas.c.CameraY
							+ gLogic.gCanvas.c.CameraH)) {
				setNextOrder();
			} else {
				if (face) {
					x += v_x;
				} else {
					x -= v_x;
				}
				y += v_y;
				z += v_z;
			}
		}
	}
	
	protected void drawActor(Graphics g, Camera c) {
		if (isUsed) {
			if (this.isDrawSprite) {
				draw(g, c);
			}
		}
	}
	
	@Override
	public void drawModule(Graphics g, Camera c, boolean old, int modulesID,
			int trans, int x, int xd, int y, boolean face,
			int transMirrorX, int transMirrorY, float scaleX,
			float scaleY, float rotate, int alpha) {
		// A module row holds an image id followed by the cut x, y, width and height.
		imgID = modules[modulesID][0];
			cutX = modules[modulesID][1];
			cutY = modules[modulesID][2];
			cutW = modules[modulesID][3];
			cutH = modules[modulesID][4];
		
		if (isCutBody && role.bodyState != null) {
			for (byte j = 0; j < role.bodyState.length; j++) {
				if (role.bodyState[j] >= 0
						&& role.bodyState[j] == 0
						&& role.bodyImageID[j] != null) {
					for (byte k = 0; k < role.bodyImageID[j].length; k++) {
						if (role.bodyImageID[j][k] == imgID) {
							imgID = -1;
							return;
						}
					}
				}
			}
		}

		if (imgID >= 0
				&& imgID < image.length
				&& image[imgID] != null) {
			if (old) {
				if (face) {
					g.drawRegion(image[imgID],
							cutX, cutY, cutW, cutH, trans,
							c.getX(x + xd), c.getY(y));
				} else {
					// Facing left flips the transform code with XOR 2 below 4 and XOR 1 otherwise,
					// so 0 becomes 2 and 5 becomes 4.
					if (trans < 4) {
						g.drawRegion(image[imgID],
								cutX, cutY, cutW, cutH, trans ^ 2,
								c.getX(x - xd), c.getY(y));
					} else {
						g.drawRegion(image[imgID],
								cutX, cutY, cutW, cutH, trans ^ 1,
								c.getX(x - xd), c.getY(y));
					}
				}
			} else {
				// Alpha is saved and restored so later draws keep the caller's alpha.
				noteAlpha = g.getAlpha();
				g.setAlpha(alpha);
				if (face) {
					g.drawImage(image[imgID],
							cutX, cutY, cutW, cutH,
							c.getX(x + xd), c.getY(y), transMirrorX,
							transMirrorY, scaleX, scaleY,
							c.getX(x + xd), c.getY(y), rotate,
							c.getX(x + xd), c.getY(y));
				} else {
					// Facing left anchors at x − xd − cutW so the mirrored image ends at the
					// offset. It also flips the X mirror flag, negates the rotation and pivots at
					// x − xd.
					g.drawImage(
							image[imgID],
							cutX,
							cutY,
							cutW,
							cutH,
							c.getX(x - xd
									- cutW),
							c.getY(y),
							(transMirrorX == 0) ? 1
									: 0,
							transMirrorY,
							scaleX,
							scaleY,
							c.getX(x - xd),
							c.getY(y),
							-rotate,
							c.getX(x - xd),
							c.getY(y));
				}

				g.setAlpha(noteAlpha);
			}
		}
	}
	
	@Override
	public void draw(Graphics g, Camera c) {
		
		// dataType 0 rows hold module, transform and x, y offsets. dataType 1 rows add mirror
		// flags, scales and alpha as percents, so scale 150 gives 1.5f and alpha 50 gives 127.
		// Subtracting z draws the sprite higher by its height.
		if (dataType == 0) {
			for (short i = 0; i < frames[framesIndex].length; i++) {
				drawModule(g, c, true,
						frames[framesIndex][i][0], // modulesID
						frames[framesIndex][i][1], // trans
						x, frames[framesIndex][i][2], // xd
						y + frames[framesIndex][i][3] - z, // yd
						face, 0, 0, 0, 0, 0, 0);
			}
		} else if (dataType == 1) {
			for (short i = 0; i < frames[framesIndex].length; i++) {
				drawModule(
						g,
						c,
						false,
						frames[framesIndex][i][0], // modulesID
						0,
						x,
						frames[framesIndex][i][1], // xd
						y + frames[framesIndex][i][2] - z, // yd
						face, frames[framesIndex][i][3], // transMirrorX
						frames[framesIndex][i][4], // transMirrorY
						frames[framesIndex][i][5] / 100f, // zoomX
						frames[framesIndex][i][6] / 100f, // zoomY
						frames[framesIndex][i][7], // rotate
						frames[framesIndex][i][8] * 255 / 100);
			}
		}
	}
}
