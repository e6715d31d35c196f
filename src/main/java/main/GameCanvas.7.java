package main;
import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable, GameData {
	// 图片
	private Image bossLifeBackImage;// boss的血条背景图片
	private Image[] bossLifeHeadImage;// boss的血条头像图片
	
	private Image[] hitImage;// 连击数图片
	
	private Image[] damageImage;// 扣掉的血条数字图片
	
	protected Image[] dialogHeadImage;// 对话框的头像图片
	
	private Image[] dialogBackImage;// 对话框的背景图片
	
	protected Image[] gameDirectBottonImage;// 遥感的图片
	
	protected Image[] cueBottonImage;// 提示文字框按键图标
	
	// 战斗中的特效的图片集
	protected Image[] effectImages;// 战斗中的特效的图片集
	protected short[][] effectModules;// 战斗中的特效的模块集
	protected short[][][] effectFrames;// 战斗中的特效的侦集
	protected byte[][] effectAction;// 战斗中的特效的活动的帧
	
	// 刷美女技能帧的图片
	private Image[] showGirlFlowImages;
	
	protected boolean isDialog;// 标示是否正式进入对话
	
	// 血条头像信息
	// 一维：血条头像的id；二维：使用该头像的名字id
	private byte[][] bossLifeHeadImageInfo;
	
	// 对话框的头像信息
	// 一维：头像的id
	// 二维：要使用该头像的名字id
	private byte[][] dialogHeadImageInfo;

	protected int[][] effect;// 战斗中的特效的信息
	private int tempEffectNum;
	
	private int ckGirlFlowW;// 刷美女技能要截取的图片的宽
	private int ckGirlFlowH;// 刷美女技能要截取的图片的高
	
	private short[][] allShowGirlFlowInfo;// 刷美女技能信息
	
	// 摄象机
	protected Camera c = new Camera(this);
	
	private int tempDrawX;
	private int tempDrawY;
	
	public GameLogic gLogic;

	// 游戏方向按键绘图
	private void drawGameFightDirectCenter(Graphics g,
			int x1, int y1, int x, int y) {
		int drawX = x;
		int drawY = y;
		int tempX;
		int tempY;
		// Beyond 42 pixels from the stick base (x1, y1), the knob is pinned to the circle of
		// radius 42 in the direction of the touch; inside it, the knob is drawn at the touch point
		// itself.
		if(Util.sqrt(Util.pow(x1 - x, 2) + Util.pow(y1 - y, 2)) >= 42) {
			// A purely vertical or horizontal drag is handled separately, so getRad never divides
			// by a zero hypotenuse and the axis offset is exactly 42.
			if(x1 == x) {
				tempX = 0;
				if(y > y1) {
					tempY = 42;
				} else {
					tempY = -42;
				}
			} else if(y1 == y) {
				tempY = 0;
				if(x > x1) {
					tempX = 42;
				} else {
					tempX = -42;
				}
			} else {
				// getRad takes acos of dx/length, so it only returns 0..pi and loses the sign of
				// dy. The signs of both offsets are therefore restored from the touch position
				// relative to the base.
				tempRad = getRad(x1, y1, x, y);
				if(x > x1) {
					// Example: for a drag of (30, 40), length is 50 and cos is 0.6, so tempX = 25.
					// sin is 0.8, so tempY = 33 after truncation.
					tempX = (int)Math.abs(Util.cos(tempRad) * 42);
				} else {
					tempX = -(int)Math.abs(Util.cos(tempRad) * 42);
				}
				if(y > y1) {
					tempY = (int)Math.abs(Util.sin(tempRad) * 42);
				} else {
					tempY = -(int)Math.abs(Util.sin(tempRad) * 42);
				}
			}
			drawX = x1 + tempX;
			drawY = y1 + tempY;
		}
		g.drawImage(gameDirectBottonImage[4], drawX, drawY, 3);
	}
	
	private double tempRad;
	
	// 获取两点的弧度
	private double getRad(float px1, float py1, float px2, float py2) {  
		// 得到两点X的距离
		float x = px2 - px1;  
		// 得到两点Y的距离
		float y = py2 - py1;  
		// 算出斜边长 
		float xie = (float) Util.sqrt(Util.pow(x, 2) + 
				Util.pow(y, 2));
		// 得到这个角度的余旋值  
		float cosAngle = x / xie;  
		// 通过反余旋计算角度 
		float rad = (float) Util.acos(cosAngle);
		return rad;  
    }
	
	// ---------------------------------------------------- 特效 ----------------------------------------------------
	// 特效图片和模块侦集的创建
	protected void createEffectImage() {
		// The effect resources load once and the images are kept until released elsewhere. Calling
		// this again is harmless.
		if(effectImages == null) {
			effectModules = Util.readerModules(47, "/fight/effect/0.mou");
			effectFrames = Util.readerFrames(67, "/fight/effect/0.frml", "/fight/effect/0.frm", (byte)1);
			effectImages = Util.createImages("/fight/effect", 23);
		}
		// 创建刷美女技能的特效图片
		if(showGirlFlowImages == null) {
			showGirlFlowImages = Util.createImages("/fight/showGirlFlow", 2);
		}
	}
	
	protected void initEffectInfo() {
		// Each slot holds: [0] active flag, [1] type (row of effectAction), [2] face, [3] x, [4]
		// y, [5] depth row from getMoveAreaY, [6] frame index, and [7] useID. There are 30 slots
		// in total.
		effect = new int[30][2 + 6];
	}
	
	// 获取攻击特效的个数
	protected int getAttackEffectNum() {
		tempEffectNum = 0;
		if(effect != null && effect.length > 0) {
			for(int i = 0; i < effect.length; i++) {
				// Only active effects of types 1 to 4 count as attack effects. Other types, such
				// as 5 (level up) and 0, are ignored.
				if(effect[i][0] != 0 && effect[i][1] >= 1 && effect[i][1] <= 4) {
					tempEffectNum++;
				}
			}
		}
		return tempEffectNum;
	}
	
	// 创建一个特效行为
	protected void makeEffectAction(int type, int useID, int face, int x, int y, int yy) {
		if(effect != null && effect.length > 0) {
			for(int i = 0; i < effect.length; i++) {
				if(effect[i][0] == 0) {
					effect[i][0] = 1;
					effect[i][1] = type;
					// 播放特效的音效
					if(effect[i][1] == 0) {
						gLogic.playSound((byte)27);
					}
					effect[i][2] = face;
					effect[i][3] = x;
					effect[i][4] = y;
					effect[i][5] = gLogic.role.getMoveAreaY(yy);
					// The frame starts at -1 so the first update moves it to 0. Until then,
					// drawEffectAction skips the slot.
					effect[i][6] = -1;
					effect[i][7] = useID;
					return;
				}
			}
		}
	}
	
	// 特效行为的更新
	protected void effectActionUpdate(int i) {
		if(effect != null && i >= 0 && i < effect.length) {
			if(effect[i][0] == 0) {
				return;
			} else {
				// The slot is freed after the last frame of its action row has been shown for one
				// update.
				if(effect[i][6] >= (effectAction[effect[i][1]].length - 1)) {
					effect[i][0] = 0;
				} else {
					effect[i][6]++;
				}
			}
		}
	}
	
	// 特效行为的绘制
	protected void drawEffectAction(Graphics g, Camera c, int i, int y) {
		if(effect != null && i >= 0 && i < effect.length) {
			if(effect[i][0] == 1) {
				if(effect[i][6] >= 0) {
					if(Util.isCanDrawFight(effect[i][5], y)) {
					drawArraryFrame(g, c, effectImages, effectModules,
							effectFrames, effect[i][3], effect[i][4], effectAction[effect[i][1]][effect[i][6]], effect[i][2] == 0, false, false);
						// useID为3时，还要绘制刷美女头发飘动的效果
						if(effect[i][7] == 3) {
							// Each frame raises the hair overlay by 5 pixels, measured from the
							// girl's feet.
							drawShowGirlFlowEffect(g, c, c.getX(effect[i][3]), c.getY(effect[i][4]) - effect[i][6] * 5);
						}
					}
				}
			}
		}
	}
	
	// 绘制刷美女头发飘动的技能效果,这里的x和y都是指的画面中的刷美女的身体的脚底下的中心点
	private void drawShowGirlFlowEffect(Graphics g, Camera c, int x, int y) {
		for(byte i = 0; i < allShowGirlFlowInfo.length; i++) {
			// Each overlay row holds: [0] image index, [1] x offset and [2] y offset relative to
			// the cropped box's top-left corner, and [3] a value passed as the last drawImage
			// argument.
			tempDrawX = x - ckGirlFlowW / 2 + allShowGirlFlowInfo[i][1];
			tempDrawY = y - ckGirlFlowH + allShowGirlFlowInfo[i][2];
			g.drawImage(showGirlFlowImages[allShowGirlFlowInfo[i][0]], tempDrawX, tempDrawY, 3, 1.0F, allShowGirlFlowInfo[i][3]);
		}
	}
	
	// 判断升级的特效
	protected void leaveUpEffectUpdate() {
		// 判断是否可以升级了
		if(gLogic.role.player != null && 
				gLogic.role.player.z == 0 &&
				gLogic.role.player.nonceLife > 0) {
			// A level up needs the player on the ground (z == 0) and alive. At most one level is
			// gained per call, and any leftover experience carries over to the next check.
			if(gLogic.role.player.nonceExperience >= gLogic.role.player.experience) {
				// Level 99 is the cap. At the cap, experience is clamped to the requirement so the
				// bar shows full instead of overflowing.
				if(gLogic.role.player.leavel >= 99) {
					gLogic.role.player.leavel = 99;
					// 经验显示刚刚好好，不能溢出
					gLogic.role.player.nonceExperience = gLogic.role.player.experience;
				} else {
					gLogic.role.player.leavel += 1;
					gLogic.role.player.nonceExperience -= gLogic.role.player.experience;
					// 升级以后要更新玩家的属性
					gLogic.role.upDataPlayerInfo();
					// 升级以后要恢复玩家的血气
					gLogic.role.player.nonceLife = gLogic.role.player.life;
					gLogic.role.player.nonceDander = gLogic.role.player.dander;
					// 放升级气功特效
					makeEffectAction(5, 1, 0, gLogic.role.player.x, gLogic.role.player.ct, 
							gLogic.role.player.y - 20 - 1);
					// 屏幕震动
					gLogic.gCanvas.c.setCameraJarring(20);
					// 升级的音效
					gLogic.playSound((byte)17);
				}
				// This runs on the capped path too, so playerInfo[0] always mirrors the current
				// level.
				gLogic.playerInfo[0] = gLogic.role.player.leavel;
			}
		}
	}
	
	// ---------------------------------------------------- 战斗小提示信息 ----------------------------------------------------
	private int[][] fightTiShiInfo;// 战斗提示信息
	
	private String[] fightTiShiStr;// 提示字符信息
	
	private int tempFightTiShiFontHeight;
	
	protected void initFightTiShiInfo() {
		// Each slot holds: [0] active flag, [1] type, [2] x, [3] y (which rises over time), [4]
		// depth row, and [5] tick. The text lives in fightTiShiStr at the same index.
		fightTiShiInfo = new int[20][6];
		fightTiShiStr = new String[fightTiShiInfo.length];
	}
	
	// 制造
	protected void makeFightTiShiInfo(String str, int type, int x, int y, int yy) {
		if(fightTiShiInfo != null) {
			for(int i = 0; i < fightTiShiInfo.length; i++) {
				if(fightTiShiInfo[i][0] == 0) {
					fightTiShiInfo[i][0] = 1;
					fightTiShiStr[i] = str;
					fightTiShiInfo[i][1] = type;
					fightTiShiInfo[i][2] = x;
					fightTiShiInfo[i][3] = y;
					fightTiShiInfo[i][4] = yy;
					// A tip lives for 11 updates: the tick runs from -1 to 10, then the slot is
					// freed. From tick 2 onward it rises 2 pixels per update.
					fightTiShiInfo[i][5] = -1;
					return;
				}
			}
		}
	}
	
	// 更新
	protected void fightTiShiInfoUpdate(int i) {
		if(fightTiShiInfo != null && i >= 0 && i < fightTiShiInfo.length) {
			if(fightTiShiInfo[i][0] != 0) {
				// 帧间隔
				if(fightTiShiInfo[i][5] < 10) {
					fightTiShiInfo[i][5] += 1;
					if(fightTiShiInfo[i][5] >= 2) {
						fightTiShiInfo[i][3] -= 2;
					}
				} else {
					fightTiShiInfo[i][0] = 0;
				}
			}
		}
	}
	
	// 绘制
	protected void drawFightTiShiInfo(Graphics g, int i, int y) {
		if(fightTiShiInfo != null && i >= 0 && i < fightTiShiInfo.length) {
			if(fightTiShiInfo[i][0] == 1) {
				if(Util.isCanDrawFight(fightTiShiInfo[i][4], y)) {
					if(fightTiShiInfo[i][5] >= 2) {
						// The font shrinks by one each tick from 25 at tick 2 down to 17 at tick
						// 10. Afterwards the size is reset to 20, not to the previous value.
						tempFightTiShiFontHeight = 26 - (fightTiShiInfo[i][5] - 2) - 1;
					} else {
						tempFightTiShiFontHeight = 26;
					}
					if(tempFightTiShiFontHeight > 0) {
						g.setFontSize(tempFightTiShiFontHeight);
						drawString(g, fightTiShiStr[i], 
								c.getX(fightTiShiInfo[i][2]), c.getY(fightTiShiInfo[i][3]), 3, 
								0, 0XFFFFFF, 100, true);
					}
					g.setFontSize(20);
				}
			}
		}
	}
	
	// ---------------------------------------------------- boss血条 ----------------------------------------------------
	protected byte getBossLifeHeadId(short name) {
		// Special case: in game state 13 at script event 0, name 64 uses head 5 instead of the
		// table lookup.
		if(gLogic.gameState == 13){
			if(gLogic.script.eventNum == 0){
				if(name == 64){
					return 5;
				}
			}
		}
		
		// Returns the first head whose name list contains the name, or -1 if none does. Byte
		// indices limit the table to 127 heads of 127 names each.
		for(byte i = 0; i < bossLifeHeadImageInfo.length; i++) {
			if(bossLifeHeadImageInfo[i] != null && bossLifeHeadImageInfo[i].length > 0) {
				for(byte j = 0; j < bossLifeHeadImageInfo[i].length; j++) {
					if(name == bossLifeHeadImageInfo[i][j]) {
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	// 创建boss血条图片
	private void createBossLifeImage() {
		if(bossLifeBackImage == null) {
			bossLifeBackImage = Util.createImage("/fight/bossLife/back.png");
		}
		if(bossLifeHeadImage == null) {
			bossLifeHeadImage = Util.createImages("/fight/bossLife/head", 13);
		}
	}
	
	// 销毁bossLife的图片
	private void cleanBossLifeImage() {
		if(bossLifeBackImage != null) {
			bossLifeBackImage.recycle();
			bossLifeBackImage = null;
		}
		if(bossLifeHeadImage != null) {
			for(byte i = 0; i < bossLifeHeadImage.length; i++) {
				bossLifeHeadImage[i].recycle();
				bossLifeHeadImage[i] = null;
			}
			bossLifeHeadImage = null;
		}
	}
	
	// ---------------------------------------------------- 战斗连击数 ----------------------------------------------------
	// 连击数图片
	private void createHitImage() {
		if(hitImage == null) {
			hitImage = Util.createImages("/fight/hit", 5);
		}
	}
	
	// 清除连击数图片
	private void cleanHitImage() {
		if(hitImage != null) {
			for(byte i = 0; i < hitImage.length; i++) {
				if(hitImage[i] != null) {
					hitImage[i].recycle();
					hitImage[i] = null;
				}
			}
			hitImage = null;
		}
	}
	
	// 绘制连击数
	protected void drawHitNums(Graphics g, byte imgID, int num) {
		g.drawImage(hitImage[4], 800, 110, 24);
		
		// The digit strip holds 0 to 9 side by side, so one glyph is a tenth of the image width.
		// Images imgID+2 and 4 are the label and the background.
		int wordWidth = hitImage[imgID].getWidth() / 10;
		int wordHeight = hitImage[imgID].getHeight() ;
		// 数字字符间隔
		int jianGe = 1;
		String nums = String.valueOf(num);
		int hitWidth = hitImage[imgID + 2].getWidth();
		g.drawImage(hitImage[imgID + 2], 730, 110, 3);
		// The number is right-aligned so that it ends 2 pixels left of the label, which is centred
		// at x = 730.
		int tempX = 730 - (nums.length() * wordWidth + (nums.length() - 1) * jianGe)
		- hitWidth / 2 - 2;
		int tempY = 110 - wordHeight / 2;
		for(byte i = 0; i < nums.length(); i++) {
			drawHitOneNum(g, Integer.valueOf(String.valueOf(nums.charAt(i))), imgID, 
					tempX + (wordWidth + jianGe) * i, tempY, wordWidth, wordHeight);
		}
	}
	
	// 绘制一个连击数的单个数字
	private void drawHitOneNum(Graphics g, int num, byte imgID, int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
		// Only one glyph shows through the clip. The strip is shifted left by num glyph widths.
		// The clip is then reset to the full 800x480 screen.
		g.drawImage(hitImage[imgID], x - num * width, y, 20);
		g.setClip(0, 0, 800, 480);
	}
	
	// ------------------------------------ 战斗中连击 ------------------------------------
	protected int hitNum;
	protected int hitPauseLoop;
	protected byte hitState;
	
	protected void initHiting() {
		hitNum = 0;
		hitPauseLoop = 0;
		hitState = 0;
	}
	
	protected void addHiting() {
		hitNum++;
		hitPauseLoop = 0;
		hitState = 0;
	}
	
	protected void hittingUpdate() {
		if(hitNum > 0) {
			if(gLogic.role.enemyCanUpdate) {
				// States 0 and 1 last one update each and select the digit image used for the pop
				// effect. State 2 counts 50 more updates before the combo resets. addHiting
				// restarts this sequence, but nothing advances while enemies are paused.
				switch(hitState) {
				case 0:
					hitState = 1;
					break;
				case 1:
					hitState = 2;
					break;
				case 2:
					if(hitPauseLoop < 50) {
						hitPauseLoop++;
					} else {
						initHiting();
					}
					break;
				}
			}
		}
	}
	
	protected void drawHitting(Graphics g) {
		// The combo counter is only drawn from the second hit onward.
		if(hitNum > 1) {
			if(hitState == 1) {
				drawHitNums(g, (byte)0, hitNum);
			} else {
				drawHitNums(g, (byte)1, hitNum);
			}
		}
	}
	
	// ---------------------------------------------------- 战斗伤害 ----------------------------------------------------
	// 创建伤害数字图片
	private void createDamageImage() {
		if(damageImage == null) {
			damageImage = Util.createImages("/fight/damage/damageNum", 10);
		}
	}
	
	// 清除伤害数字图片
	private void cleanDamageImage() {
		if(damageImage != null) {
			for(byte i = 0; i < damageImage.length; i++) {
				if(damageImage[i] != null) {
					damageImage[i].recycle();
					damageImage[i] = null;
				}
			}
			damageImage = null;
		}
	}
	
	private int[][] damage;// 伤害
	
	// 绘制伤害数字
	// 起始绘制点x为数字的中心点
	protected void drawDamageNums(Graphics g, byte numImageID, byte doubleImageID, int num, int x, int y) {
		int numWidth = damageImage[numImageID].getWidth() / 10;
		int numHeight = damageImage[numImageID].getHeight() ;
		// 数字字符间隔
		int jianGe = 1;
		String nums = String.valueOf(num);
		// Centres the number on x. Example: 3 digits of width 12 with 1-pixel gaps give a total
		// width of 38, so drawing starts at x - 19.
		int tempX = x - (nums.length() * numWidth + (nums.length() - 1) * jianGe) / 2;
		int tempY = y - numHeight / 2;
		// A negative doubleImageID, used by type 0, means no prefix image is drawn.
		if(doubleImageID >= 0) {
			g.drawImage(damageImage[doubleImageID], tempX - jianGe, y, 10);
		}
		for(byte i = 0; i < nums.length(); i++) {
			drawDamageOneNum(g, Integer.valueOf(String.valueOf(nums.charAt(i))), numImageID, 
					tempX + (numWidth + jianGe) * i, tempY, numWidth, numHeight);
		}
	}
	
	// 绘制一个伤害数字的单个数字
	private void drawDamageOneNum(Graphics g, int num, byte type, int x, int y, int width, int height) {
		g.drawImage(damageImage[type], num * width, 
				0, width, height, 0, x, y, 20);
	}
	
	// ------------------------ 播放伤害 ----------------------
	protected void initDamageInfo() {
		// Each slot holds: [0] active flag, [1] type 0/1/2, [2] value, [3] x, [4] y, [5] depth
		// row, and [6] tick. When all 20 slots are busy, new damage is dropped.
		damage = new int[20][7];
	}
	
	protected void makeDamage(int type, int num, int x, int y, int yy) {
		if(damage != null) {
			for(int i = 0; i < damage.length; i++) {
				if(damage[i][0] == 0) {
					damage[i][0] = 1;
					damage[i][1] = type;
					damage[i][2] = num;
					damage[i][3] = x;
					damage[i][4] = y;
					damage[i][5] = yy;
					damage[i][6] = -1;
					return;
				}
			}
		}
	}
	
	protected void damageUpdate(int i) {
		if(damage != null && i >= 0 && i < damage.length) {
			if(damage[i][0] != 0) {
				if(damage[i][6] < 10) {
					damage[i][6]++;
					// From tick 5 the number rises 15 pixels per update. The slot is freed after
					// tick 10.
					if(damage[i][6] >= 5) {
						damage[i][4] -= 15;
					}
				} else {
					damage[i][0] = 0;
				}
			}
		}
	}
	
	protected void drawDamage(Graphics g, int i, int y) {
		if(damage != null && i >= 0 && i < damage.length) {
			if(damage[i][0] == 1) {
				if(Util.isCanDrawFight(damage[i][5], y)) {
					byte numImageID = 0;
					byte doubleImageID = 0;
					// Each type has two digit images. The second is used from tick 4 onward, and
					// types 1 and 2 also draw a prefix image.
					if(damage[i][1] == 1) {
						if(damage[i][6] >= 4) {
							numImageID = 3;
							doubleImageID = 5;
						} else {
							numImageID = 2;
							doubleImageID = 4;
						}
					}
					else if(damage[i][1] == 2) {
						if(damage[i][6] >= 4) {
							numImageID = 7;
							doubleImageID = 9;
						} else {
							numImageID = 6;
							doubleImageID = 8;
						}
					}
					else if(damage[i][1] == 0){
						doubleImageID = -1;
						if(damage[i][6] >= 4) {
							numImageID = 1;
						} else {
							numImageID = 0;
						}
					}
					int tempAlpha = 100;
					if(damage[i][6] >= 5) {
						// The number fades from tick 5. Example: at tick 8, alpha = 100 - 3*100/6
						// = 50, which is 127 on the 0 to 255 scale. Alpha is restored to 255 after
						// drawing.
						tempAlpha = 100 - (damage[i][6] - 5) * 100 / 6;
						if(tempAlpha < 0) {
							tempAlpha = 0;
						} else if(tempAlpha > 100) {
							tempAlpha = 100;
						}
					}
					g.setAlpha(tempAlpha * 255 / 100);
					drawDamageNums(g, numImageID, doubleImageID, 
							damage[i][2],
							c.getX(damage[i][3]),
							c.getY(damage[i][4]));
					g.setAlpha(255);
				}
			}
		}
	}
	
	// ---------------------------------------------------- 对话/开头信息 ----------------------------------------------------
	protected short currentDialogEnemyIndex;// 当前需要对话敌人的索引
	private short[][] dialogInfo;// 对话信息
	
	// 开始和结束对话的内容
	protected String[][][] startDeadDialog;
	
	// 根据模式、章节、任务、房间和boss索引查找对应的对话索引,找不到返回-1
	protected short getEnemyBossDialog(byte mode, int sectionInfoIndex, int missionInfoIndex, int roomInfoIndex,
			int fushBossIndex, boolean isTeach) {
		short index = -1;
		// Returns the first row matching all five keys whose teach flag ([5]) equals isTeach.
		// Column [6] is an index into startDeadDialog.
		for(short i = 0; i < dialogInfo.length; i++) {
			if(mode == dialogInfo[i][0] && sectionInfoIndex == dialogInfo[i][1]
					&& missionInfoIndex == dialogInfo[i][2] && roomInfoIndex == dialogInfo[i][3]
					&& fushBossIndex == dialogInfo[i][4]) {
				if(isTeach) {
					if(dialogInfo[i][5] == 1) {
						index = dialogInfo[i][6];
						return index;
					}
				} else if(dialogInfo[i][5] == 0) {
					index = dialogInfo[i][6];
					return index;
				}
			}
		}
		return index;
	}
	
	// 设置开始或死亡对话,并清除对应敌人的对话标记
	protected void setStartDeadDialog(byte mode, short index, short dialogEnemyIndex) {
		// This is ignored while a dialog is already running, so the enemy's flag is only cleared
		// when the dialog actually starts. Mode 2 is the start dialog and mode 3 the death dialog.
		if(!isDialog) {
			currentDialogEnemyIndex = dialogEnemyIndex;
			switch(mode) {
			case 2:
				if(currentDialogEnemyIndex >= 0 && gLogic.role.enemyContainer[currentDialogEnemyIndex] != null) {
					gLogic.role.enemyContainer[currentDialogEnemyIndex].isHaveStartDialog = false;
				}
				break;
			case 3:
				if(currentDialogEnemyIndex >= 0 && gLogic.role.enemyContainer[currentDialogEnemyIndex] != null) {
					gLogic.role.enemyContainer[currentDialogEnemyIndex].isHaveDeadDialog = false;
				}
				break;
			default:
				break;
			}
			initAllDialog(mode, startDeadDialog[index]);
		}
	}
	
	// 创建对话框头像图片
	protected void createDialigHeadImage() {
		if(dialogHeadImage == null) {
			dialogHeadImage = Util.createImages("/dialogHead", 12);
		}
	}
	
	// 创建对话框图片
	protected void createDialogImage() {
		if(dialogBackImage == null) {
			dialogBackImage = Util.createImages("/dialogBack", 2);
		}
	}
	
	// 绘制对话背景图片
	protected void drawDialogBack(Graphics g, int x, int y, int w) {
		// The middle strip is tiled in 44-pixel pieces between the two 63-pixel end caps. One
		// extra tile covers the remainder, and the clip trims the overflow.
		g.setClip(x + 63, y, w - 63 * 2, 152);
		for(short i = 0; i < (w - 63 * 2) / 44 + 1; i++) {
			g.drawImage(dialogBackImage[1], x + 63 + i * 44,
					y + 13, 20);
		}
		g.setClip(0, 0, 800, 480);
		g.drawImage(dialogBackImage[0], x, y, 20);
		g.drawImage(dialogBackImage[0], 2, x + w, y, 24);
	}
	
	// 游戏对话中所要对应人物对应的头像信息
	protected byte getDialogHeadId(short name) {
		if(gLogic.gameState == 13){
			if(gLogic.script.eventNum == 0){
				if(name == 64){
					return 10;
				}
			}
		}
	
		for(byte i = 0; i < dialogHeadImageInfo.length; i++) {
			if(dialogHeadImageInfo[i] != null && dialogHeadImageInfo[i].length > 0) {
				for(byte j = 0; j < dialogHeadImageInfo[i].length; j++) {
					if(name == dialogHeadImageInfo[i][j]) {
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	// ---------------------------------------------------- 对话提示文字框 ----------------------------------------------------
	private int[] tempStrInfo;// 提示文字信息（[0]为行数）
	
	private int tempFontSize;
	
	// 绘制提示文字框按键图标
	private void drawCueBotton(Graphics g, byte wordBotton, int x, int y,
			int anchor) {
		g.drawImage(cueBottonImage[wordBotton], x, y, anchor);
	}
	
	// 绘制字符提示字符框
	// bottonL 对应左边的按钮图标
	// bottonR 对应右边的按钮图表
	protected void drawCueString(Graphics g, String str, byte bottonL, byte bottonR, boolean haveMoney) {
		tempFontSize = g.getFontSize();
		g.setFontSize(24);
		int tempDrawStrX;
		int tempDrawStrW;
		if(haveMoney) {
			tempDrawStrX = 5;
			tempDrawStrW = 800 - tempDrawStrX - 5;
		} else {
			tempDrawStrX = 5;
			tempDrawStrW = 800 - tempDrawStrX - 5;
		}
		tempStrInfo = getDrawMessH(g, str, tempDrawStrW);
		// 要绘制的字符高度
		int tempDrawStrH = tempStrInfo[0] * g.getFontHeight() + (tempStrInfo[0] - 1) * 2;
		int drawCueBottomH = 0;
		// If either button icon is requested, 84 pixels are reserved under the text.
		if(bottonL >= 0 || bottonR >= 0) {
			drawCueBottomH = 84;
		}
		int fillCueKungH = tempDrawStrH + drawCueBottomH + 10;
		// 兼容最小高度
		if(fillCueKungH < 170) {
			fillCueKungH = 170;
		}
		// 用来绘制字符的高度
		tempDrawStrH = fillCueKungH - (drawCueBottomH + 10);
		// 填充区域的y
		int fillCueKungY = 380 - fillCueKungH;
		// 填充背景
		drawArgb(g, 0, 55, 0, fillCueKungY, 800, fillCueKungH);
		// Single-line text is centred horizontally. Multi-line text starts at the left margin.
		if(tempStrInfo[0] == 1){
			tempDrawStrX = 5 + ((tempDrawStrW - getDrawMessW(g, str)) / 2);
		}
		int tempDrawStrY = fillCueKungY + 5 + (tempDrawStrH - (tempStrInfo[0] * 
				g.getFontHeight() + (tempStrInfo[0] - 1) * 2)) / 2;
		drawMess(g, str, tempDrawStrX, tempDrawStrY, tempDrawStrW, 0, 0XFFFFFF, 100);
		if(bottonL >= 0) {
			drawCueBotton(g, bottonL,
					30, fillCueKungY + fillCueKungH - 10
					- 74, 20);
		}
		if(bottonR >= 0) {
			drawCueBotton(g, bottonR,
					696, fillCueKungY + fillCueKungH - 10
					- 74, 20);
		}
		// Restores the caller's font size, which was changed to 24 for this box.
		g.setFontSize(tempFontSize);
	}
}
