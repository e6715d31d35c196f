/*
 * Script-driven sprite whose frames come from the action table, indexed [state][frame] with entry
 * 0 the frame id, 1 an x step and 2 a z step. Each tick, actorUpDate advances one frame, applies
 * its offsets, then applies the movement mode: straight line for a set time, parabolic jump, or
 * constant velocity. When a state runs out of frames, moveType decides whether it holds, switches
 * to nextActionState, hides the sprite or loops. An optional face icon from the script's tables
 * plays alongside, drawn at the top of the collision box.
 */
package main;

import quadaRa.Graphics;

import tool.Camera;
import tool.Sprite;
import tool.Util;

public class GameScriptRole extends Sprite implements GameData {
	protected byte moveType; // 0没有移动 1直线移动 2跑物线 3结束时切换到下一动作
												// 4结束时删除该动画 5线性正常运动
	protected byte nextActionState; /** 移动结束后切换的动作 */
	protected int currentMoveTime; /** 移动用计数器 */
	protected int moveTime; /** 移动总时间 */
	public short[][][] action; /** 序列帧 */
	/**
	 * Face icon group counted from 1, with 0 meaning none. Together with faceActionType it selects
	 * row (group-1)*10+type of the script's faceAction table.
	 */
	protected byte isHaveFaceAction;
	protected byte faceActionType;
	private byte faceActionCurrentFrame;
	private byte faceActionFrameIndex;
	protected GameLogic gLogic;

	public GameScriptRole(GameLogic p_Logic) {
		this.gLogic = p_Logic;
	}
	protected void initCommand() {
		moveType = 0;
		currentMoveTime = 0;
		moveTime = 0;
	}
	/**
	 * Restarts the state at frame 0 and refreshes the frame id and collision areas at once, so
	 * they are valid before the next update.
	 */
	protected void setAction(byte actionType) {
		currentFrame = 0;
		currentState = actionType;
		setCurrentFramesIndex();
		setCollidedArea();
	}
	private void setCurrentFramesIndex() {
		framesIndex = action[Math.abs(currentState)][currentFrame][0];
		framesAtkRectIndex = Util.getACtkRectIndex(framesIndex, atkRect);
		framesCtkRectIndex = Util.getACtkRectIndex(framesIndex, ctkRect);
	}
	protected void setCollidedArea() {
		setA();
		setC();
	}
	/** 动作执行 */
	protected void actionUpdate() {
		if (!framePause) {
			// The x step is added when face is true and subtracted otherwise; the z step is always
			// subtracted.
			if (currentFrame < action[currentState].length) {
				setCurrentFramesIndex();
				if (action[currentState][currentFrame].length >= 2) {// 移动X
					if (face) {
						x += action[currentState][currentFrame][1];
					} else {
						x -= action[currentState][currentFrame][1];
					}
				}
				if (action[currentState][currentFrame].length >= 3) {// 移动Z
					z -= action[currentState][currentFrame][2];
				}
				currentFrame++;
				moveCount();
				setSound();
			} else if (moveType == 2) { // 跑位抛物线后，继续做该动作
				// moveType 2 holds the last frame by stepping back, so it keeps showing until the
				// jump lands.
				currentFrame--;
			} else if (moveType == 3) {//跑位后切换动作
				moveType = 0;
				setAction(nextActionState);
			} else if (moveType == 4) {//跑位结束后删除该动画
				moveType = 0;
				isDrawSprite = false;
			} else {//循环播放该动作
				// Looping restarts the state and plays frame 0 at once, so no tick passes without
				// a frame.
				setAction(currentState);
				actionUpdate();
			}
			faceActionUpdate();
		}
	}

	private void setSound() {}//每帧可加入音效

	/**
	 * Type 1 adds v_x and v_y for moveTime frames, then switches to nextActionState and plays its
	 * first frame in the same tick; type 5 moves every frame with no end.
	 */
	private void moveCount() {
		if (moveType == 1) {
			if (currentMoveTime < moveTime) {
				x += v_x;
				y += v_y;
				currentMoveTime++;
			} else {
				moveType = 0;
				setAction(nextActionState);
				actionUpdate();
			}
		} else if (moveType == 2) {
			paoWuXianUpdate();
		} else if (moveType == 5) {
			x += v_x;
			y += v_y;
		}
	}

	/**
	 * @param S
	 *            物线跨度
	 * @param H
	 *            最高系数
	 * @param YY
	 *            结束Y坐标
	 * @param F
	 *            飞行时间
	 * @param noteZZ
	 *            修正飞行高度
	 * @param runsFace
	 *            飞行方向 true 正数，false负方向
	 * */
	protected void setPaoWuXian(int S, int H, int YY, int F, int noteZZ, boolean runsFace) {
		// Records the start point and resets t; the arc runs only while moveType is 2. If S is
		// below F, the integer step S/F would be 0, so S is cleared and the time-based arc with no
		// horizontal travel is used.
		isRunPaoWuXian = true;
		runFace = runsFace;
		runPaoWuAction = false;
		noteX = x;
		noteY = y;
		noteZ = noteZZ;
		t = 0;
		f = F;
		attackSpace = S;
		attackY = YY;
		attackH = H;
		if (attackSpace < f) {
			attackSpace = 0;
		}
	}

	/** 抛物线运动更新 */
	private void paoWuXianUpdate() {
		if (isRunPaoWuXian) {
			t++;
			// Vx is the horizontal distance covered so far, t times the per-frame step; for
			// example, S=100 and F=10 give 10 per frame.
			int Vx = t * (attackSpace / f);
			if (runFace) {
				x += attackSpace / f;
			} else {
				x -= attackSpace / f;
			}
			if (attackY != 0) {
				if (attackY > 0) {
					y += (Math.abs(attackY) / f);
				} else {
					y -= (Math.abs(attackY) / f);
				}
			}
			int tn = f >> 1;
			// With no span, height rises by 2H·t/tn − H·t²/tn² before the midpoint; for example,
			// H=40, tn=5, t=4 gives 64−25=39. At t equal to tn, z is left unchanged.
			if (attackSpace == 0) {
				if (t < tn) {
					z = noteZ + ((attackH * 2) * t / tn) - ((attackH * t * t) / (tn * tn));
				} else if (t > tn) {
					int tempT = (t - tn);
					z = attackH + noteZ - ((attackH * 2) * tempT / tn + (attackH * tempT * tempT) / (tn * tn));
				}
			} else {
				// With a span, height is 4H·Vx/S − 4H·Vx²/S² above noteZ, peaking at H when Vx is
				// S/2; for example, H=40, S=100, Vx=50 gives 80−40=40.
				z = noteZ + ((attackH * 4) * Vx / attackSpace) - ((attackH * 4) * Vx * Vx) / (attackSpace * attackSpace);
			}

			if (runPaoWuAction) {// 物线周动作
				if (currentFrame >= action[currentState].length) {
					currentFrame = 0;
				}
			} else {
				// Without runPaoWuAction, this undoes the frame step actionUpdate made, holding
				// the frame during the rise so the animation plays only on the way down.
				if (t < (f >> 1)) {
					currentFrame--;
				}
			}

			// Landing clamps z to 0, ends the jump and plays the first frame of nextActionState in
			// the same tick.
			if (z <= 0) {
				isRunPaoWuXian = false;
				z = 0;
				moveType = 0;
				setAction(nextActionState);
				actionUpdate();
			}
		}
	}

	protected void actorUpDate() {
		actionUpdate();
		setCollidedArea();
	}

	protected void drawActor(Graphics g, Camera c) {
		if (isDrawSprite) {
			draw(g, c);
			drawFaceAction(g, c);
		}
	}

	protected void setFaceAction(byte facetype, byte faceActionIndex) {
		isHaveFaceAction = facetype;
		faceActionType = faceActionIndex;
		faceActionCurrentFrame = 0;
		// The computed row must exist in faceAction; otherwise every face field resets to 0 and no
		// icon shows.
		if (isHaveFaceAction > 0 && (isHaveFaceAction - 1) * 10 + faceActionType < gLogic.script.faceAction.length) {
			faceActionFrameIndex = gLogic.script.faceAction[((isHaveFaceAction - 1) * 10 + faceActionType)][faceActionCurrentFrame][0];
		} else {
			isHaveFaceAction = 0;
			faceActionType = 0;
			faceActionCurrentFrame = 0;
			faceActionFrameIndex = 0;
		}
	}

	private void faceActionUpdate() {
		// Plays the icon once: after its last frame the index stops advancing, so the last frame
		// stays.
		if (isHaveFaceAction > 0 && faceActionCurrentFrame < gLogic.script.faceAction[((isHaveFaceAction - 1) * 10 + faceActionType)].length) {
			faceActionFrameIndex = gLogic.script.faceAction[((isHaveFaceAction - 1) * 10 + faceActionType)][faceActionCurrentFrame][0];
			faceActionCurrentFrame++;
		}
	}

	private void drawFaceAction(Graphics g, Camera c) {
		if (isHaveFaceAction > 0) {
			// The icon is centred horizontally on the collision box, at its top edge ct.
			gLogic.gCanvas.drawArraryFrame(g, c, gLogic.script.faceImages, gLogic.script.faceModules, gLogic.script.faceFrames, cl + Math.abs(cr - cl) / 2, ct, faceActionFrameIndex, true, true, true);
		}
	}
}
