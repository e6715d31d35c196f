/*
 * Simulates and draws one item lying in a fight scene: it flies along an arc, lands, waits, then
 * is pulled toward the player and collected. Each tick actorUpdate advances the animation frame,
 * applies the current order (stand, arc move or jump), runs the attraction and pickup check, and
 * finally passes x and y through the role's move area. setOrder decides whether the item plays
 * frames from action and frames or draws its single image, spinning it for order 1 when runType is
 * not 1. setPaoWuXian must run before order 1 so that guiJiUpdate has arc data. Pickup updates
 * counters in gLogic.item and shows a tip through gLogic.gCanvas.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

public class GameItem implements GameData {
  private GameLogic gLogic;
  // 帧
  public short[][][] frames;
  // 动作
  public short[][] action;
  // 当前帧ID
  public int framesIndex;
  // 图片
  public Image[] image;
  private int imgID;
  // 模型
  public short[][] modules;
  /**
   * Scratch values that drawModule fills from modules for the part being drawn.
   */
  private int cutX, cutY, cutW, cutH;

  // 图片数据类型 0:图片模型数据 1:精灵表模型数据
  public byte dataType;

  // 是否绘制
  protected boolean isDrawSprite;

  // 当前动作ID
  public byte currentActionID;
  // 当前帧
  public int currentFrame;
  // 是否绘制动画帧
  private boolean currentDrawActionFrame;

  // 单张图片是否旋转
  private boolean currentOneImageRotate;
  // 图片旋转值
  private int framesRotate;
  /**
   * Added to or subtracted from framesRotate each tick while spinning, so a full turn of 360 takes
   * 8 ticks before it resets to 0.
   */
  private short rotateNum = 45;

  // 该物品名称在集合中的位置ID
  public short containerIndex;

  /**
   * Read by drawItemStar as triples of star image index, x offset and y offset; null, or fewer
   * than three values, draws no stars.
   */
  protected short[] standStarInfo;

  // 是否启用
  public boolean isUsed;

  public short name;
  // 运行类型 1:始终播放帧动画 2:落地时播放一次帧动画
  public byte runType;
  // 坐标
  public int x, y, z;
  /**
   * Sets the spin direction and the facing used when drawing; false mirrors frame parts in
   * drawModule.
   */
  public boolean face;

  // 拾取物品前的停留帧数
  private byte currentStandLoop = 10;
  /**
   * Grows by one for each tick spent within attraction range and multiplies moveItemStep, so the
   * item speeds up: 15, then 30, then 45 units.
   */
  private short currentCheckMoveLoop;
  // 拾取物品时的每次移动距离
  private byte moveItemStep = 15;

  // 抛物线
  public boolean isRunPaoWuXian;
  public int noteX, noteY;
  public int noteZ;
  /**
   * Ticks elapsed on the current arc.
   */
  public int t;
  /**
   * Total ticks of the arc; every arc step divides by it, so it must be nonzero.
   */
  public int f;
  /**
   * Horizontal travel of the arc; 0 switches guiJiUpdate to the time-based height curve.
   */
  public int attackSpace;
  public int attackY;
  public int attackH;
  public boolean runFace;
  public boolean runPaoWuAction;

  // 指令
  // 0:停留 1:移动 2:跳跃
  protected byte order;
  protected int orderLoop;

  public GameItem(GameLogic gLogic) {
    this.gLogic = gLogic;
  }

  /**
   * Every update and draw path except pushUpdate checks isUsed, so this stops the item; other
   * fields keep their values.
   */
  protected void clear() {
    isUsed = false;
    isDrawSprite = false;
  }

  // 初始化指令动作
  private void initOrderInfo() {
    currentDrawActionFrame = false;
    currentOneImageRotate = false;
    framesRotate = 0;
  }

  /**
   * Each switch restarts orderLoop and clears the frame and spin flags, so only the case below
   * decides how the item is drawn next. Order 2 with a runType other than 1 or 2 stays static
   * until action2Update turns it into order 0.
   */
  protected void setOrder(final byte order) {
    this.order = order;
    this.orderLoop = 0;
    initOrderInfo();
    switch (this.order) {
    case 0:
      // 停留指令
      z = 0;
      // 播放一组帧动画
      if (runType == 1) {
        currentDrawActionFrame = true;
        setAction((byte) 0);
      }

      break;
    case 1:
      // 移动指令
      if (runType == 1) {
        currentDrawActionFrame = true;
        setAction((byte) 0);
      } else {
        currentOneImageRotate = true;
        framesRotate = 0;
      }
      break;
    case 2:
      // 跳跃指令
      if (runType == 1) {
        currentDrawActionFrame = true;
        setAction((byte) 0);
      } else if (runType == 2) {
        face = true;
        currentDrawActionFrame = true;
        setAction((byte) 0);
      }
      break;
    }
  }

  /**
   * Animation advances before order handling, so a finished runType 2 jump is resolved inside
   * actionUpdate first. The clamp runs last, so each tick ends with x and y passed through the
   * role's move area, whatever the attraction added.
   */
  protected void actorUpdate() {
    actionUpdate();
    action2Update();
    getItemUpdate();
    pushUpdate();
  }

  // 限制在可移动区域内
  private void pushUpdate() {
    x = gLogic.role.getMoveAreaX(x);
    y = gLogic.role.getMoveAreaY(y);
  }

  /**
   * Acts only on a standing item when canGetItem is set, the stand delay has run out, and the
   * player is alive, drawn and on the ground (z 0). Within 150 units, each axis steps toward the
   * player and is clamped so it never passes the player. Collection is tested even outside that
   * range.
   */
  private void getItemUpdate() {
    // 拾取道具逻辑
    // 判断距离玩家多少距离后吸引到玩家身上
    if (isUsed && order == 0) {
      // 可以拾取
      if (gLogic.item.canGetItem) {
        // 停留结束后开始吸引到玩家身上
        if (currentStandLoop <= 0) {
          // 吸引
          // 判断玩家对象
          if (gLogic.role != null && gLogic.role.player != null
              && !gLogic.role.player.isDead
              && (gLogic.role.player.isDrawSprite)
              && gLogic.role.player.z == 0) {
            // 判断距离
            if (Util.sqrt(Util.pow(gLogic.role.player.x - x, 2)
                + Util.pow(gLogic.role.player.y - y, 2)) <= 150) {
              // Example: on the third tick in range the step is 15*3 = 45, so an item 30 units
              // right of the player ends exactly on the player's x.
              currentCheckMoveLoop++;
              // 根据玩家位置进行吸收
              // x坐标值判断
              if (x > gLogic.role.player.x) {
                // 处于右侧
                x -= moveItemStep * currentCheckMoveLoop;
                if (x < gLogic.role.player.x) {
                  x = gLogic.role.player.x;
                }
              } else if (x < gLogic.role.player.x) {
                // 处于左侧
                x += moveItemStep * currentCheckMoveLoop;
                if (x > gLogic.role.player.x) {
                  x = gLogic.role.player.x;
                }
              }
              // y坐标值判断
              if (y > gLogic.role.player.y) {
                // 在上方
                y -= moveItemStep * currentCheckMoveLoop;
                if (y < gLogic.role.player.y) {
                  y = gLogic.role.player.y;
                }
              } else if (y < gLogic.role.player.y) {
                // 在下方
                y += moveItemStep * currentCheckMoveLoop;
                if (y > gLogic.role.player.y) {
                  y = gLogic.role.player.y;
                }
              }
            }
            if (Util.sqrt(Util.pow(gLogic.role.player.x - x, 2)
                + Util.pow(gLogic.role.player.y - y, 2)) <= moveItemStep) {
              // getItem runs before clear, and clear makes later ticks skip this block, so the
              // pickup is counted once unless isUsed is set again.
              getItem(name);
              // 获取成功
              clear();
            }
          }
        }
      }
    }
  }

  /**
   * Money amount computed by the last coin or bag pickup.
   */
  private int tempNum;

  // 获取物品逻辑
  private void getItem(short name) {
    gLogic.role.setGetItemSound(name);
    switch (gLogic.item.getItemType((byte) name)) {
    case 0:
      gLogic.item.currentItemContainer[name]++;
      gLogic.item.fightGetItemContainer[name]++;
      gLogic.gCanvas.makeFightTiShiInfo(
          "获得1枚" + gLogic.item.getItemName((byte) name), 0,
          (gLogic.role.player.x + Util.getARandomInt(-15, 15)),
          (gLogic.role.player.ct - 10), gLogic.role.player.y);
      break;
    case 1:
      gLogic.item.currentItemContainer[name]++;
      gLogic.item.fightGetItemContainer[name]++;
      gLogic.gCanvas.makeFightTiShiInfo(
          "获得1枚" + gLogic.item.getItemName((byte) name), 0,
          (gLogic.role.player.x + Util.getARandomInt(-15, 15)),
          (gLogic.role.player.ct - 10), gLogic.role.player.y);
      break;
    case 2:
      gLogic.item.currentItemContainer[name]++;
      gLogic.gCanvas.makeFightTiShiInfo(
          "获得1\u7501" + gLogic.item.getItemName((byte) name), 0,
          (gLogic.role.player.x + Util.getARandomInt(-15, 15)),
          (gLogic.role.player.ct - 10), gLogic.role.player.y);
      break;
    case 3:
      gLogic.item.currentItemContainer[name]++;
      gLogic.gCanvas.makeFightTiShiInfo(
          "获得1\u7501" + gLogic.item.getItemName((byte) name), 0,
          (gLogic.role.player.x + Util.getARandomInt(-15, 15)),
          (gLogic.role.player.ct - 10), gLogic.role.player.y);
      break;
    case 4:
      // 金币
      tempNum = 1;
      // The bonus is a percentage added with integer division: a single coin with bonus 50 stays
      // at 1 + 50/100 = 1, so only bonuses of 100 or more raise it.
      if (gLogic.role.player.currentWeapon >= 0) {
        tempNum += tempNum * gLogic.weaponData.getWeaponAddMoney(
            gLogic.role.player.currentWeapon,
            gLogic.role.player.isUseingDao) / 100;
      }
      gLogic.item.currentMoney += tempNum;
      gLogic.item.fightGetMoney += tempNum;
      gLogic.gCanvas.makeFightTiShiInfo(
          "获得" + tempNum + "个" + gLogic.item.getItemName((byte) name), 0,
          (gLogic.role.player.x + Util.getARandomInt(-15, 15)),
          (gLogic.role.player.ct - 10), gLogic.role.player.y);
      break;
    case 5:
      // 金币袋
      if (name == 13) {
        tempNum = 10;
      } else if (name == 14) {
        tempNum = 20;
      } else if (name == 15) {
        tempNum = 50;
      } else if (name == 16) {
        tempNum = 100;
      }
      // Same bonus rule: a 20-coin bag (name 14) with bonus 25 gives 20 + 500/100 = 25.
      if (gLogic.role.player.currentWeapon >= 0) {
        tempNum += tempNum * gLogic.weaponData.getWeaponAddMoney(
            gLogic.role.player.currentWeapon,
            gLogic.role.player.isUseingDao) / 100;
      }
      gLogic.item.currentMoney += tempNum;
      gLogic.item.fightGetMoney += tempNum;
      gLogic.gCanvas.makeFightTiShiInfo("获得1个"
          + gLogic.item.getItemName((byte) name) + ",金币+" + tempNum, 0,
          (gLogic.role.player.x + Util.getARandomInt(-15, 15)),
          (gLogic.role.player.ct - 10), gLogic.role.player.y);
      break;
    case 6:
      // 钻石
      gLogic.item.currentDiamond++;
      gLogic.item.fightGetDiamond++;
      gLogic.gCanvas.makeFightTiShiInfo(
          "获得1个" + gLogic.item.getItemName((byte) name), 0,
          (gLogic.role.player.x + Util.getARandomInt(-15, 15)),
          (gLogic.role.player.ct - 10), gLogic.role.player.y);

      break;
    case 7:
      // 回复品
      if (name == 10) {
        if (gLogic.role.player != null && !gLogic.role.player.isDead) {
          // Heals half of maximum life and caps at life: with life 300 and nonceLife 200, 200 +
          // 150 = 350 is cut to 300.
          gLogic.role.player.nonceLife += gLogic.role.player.life * 50 / 100;
          if (gLogic.role.player.nonceLife > gLogic.role.player.life) {
            gLogic.role.player.nonceLife = gLogic.role.player.life;
          }
        }
        gLogic.gCanvas
            .makeFightTiShiInfo(
                "获得1只" + gLogic.item.getItemName((byte) name) + ",恢复50%生命",
                0, (gLogic.role.player.x + Util.getARandomInt(-15, 15)),
                (gLogic.role.player.ct - 10), gLogic.role.player.y);
      } else if (name == 11) {
        if (gLogic.role.player != null && !gLogic.role.player.isDead) {
          // Adding a full life always overshoots or meets the cap, so this restores exactly life.
          gLogic.role.player.nonceLife += gLogic.role.player.life;
          if (gLogic.role.player.nonceLife > gLogic.role.player.life) {
            gLogic.role.player.nonceLife = gLogic.role.player.life;
          }
        }
        gLogic.gCanvas.makeFightTiShiInfo(
            "获得1只" + gLogic.item.getItemName((byte) name) + ",恢复100%生命", 0,
            (gLogic.role.player.x + Util.getARandomInt(-15, 15)),
            (gLogic.role.player.ct - 10), gLogic.role.player.y);
      }

      break;
    }
  }

  /**
   * While spinning, the rotation grows when face is true and shrinks otherwise, wrapping at plus
   * or minus 360. Order 1 advances the arc. Order 2 without runType 2 drops to standing on the
   * same tick. Order 0 counts down the stand delay, never below 0.
   */
  private void action2Update() {
    if (isUsed) {
      if (currentOneImageRotate) {
        if (face) {
          framesRotate += rotateNum;
          if (framesRotate >= 360) {
            framesRotate = 0;
          }
        } else {
          framesRotate -= rotateNum;
          if (framesRotate <= -360) {
            framesRotate = 0;
          }
        }
      }
      if (order == 1) {
        guiJiUpdate();
      } else if (order == 2) {
        if (runType != 2) {
          setOrder((byte) 0);
        }
      } else if (order == 0) {
        if (currentStandLoop > 0) {
          currentStandLoop--;
        } else {
          currentStandLoop = 0;
        }
      }
    }
  }

  /**
   * Shows the action's first frame at once, instead of waiting for the next actionUpdate.
   */
  private void setAction(final byte actionID) {
    currentFrame = 0;
    currentActionID = actionID;
    framesIndex = action[currentActionID][currentFrame];
  }

  /**
   * When the row runs out, a runType 2 jump returns to order 0, which clears
   * currentDrawActionFrame. The action then restarts, and the recursive call either shows frame 0
   * in the same tick or returns at once for that jump, so the jump animation plays only once. The
   * recursion goes only one level deep because setAction resets currentFrame to 0.
   */
  private void actionUpdate() {
    if (isUsed && currentDrawActionFrame) {
      if (currentFrame < action[currentActionID].length) {
        // 当前动作ID有效
        framesIndex = action[currentActionID][currentFrame];
        currentFrame++;
      } else {
        // 该动作结束,检测是否为跳跃动作,是则恢复到停留指令
        if (order == 2) {
          // 跳跃指令
          if (runType == 2) {
            setOrder((byte) 0);
          }
        }
        // 重新播放当前动作
        setAction(currentActionID);
        actionUpdate();
      }
    }
  }

  // 设定抛物线
  protected void setPaoWuXian(final int n_as, final int n_az, final int n_ay,
      final int n_t, final int z, final boolean face) {
    // n_as is the horizontal travel, n_az the height term, n_ay the ground shift and n_t the total
    // ticks; face is stored in runFace, not in the field face.
    isRunPaoWuXian = true;
    runFace = face;
    runPaoWuAction = false;
    noteX = x;
    noteY = y;
    // The parameter z hides the field here, so the start height comes from the caller, while the
    // field z is only set by guiJiUpdate.
    noteZ = z;
    t = 0;
    f = n_t;
    attackSpace = n_as;
    attackY = n_ay;
    attackH = n_az;
    // A travel shorter than the tick count would step 0 per tick under integer division, so it is
    // set to 0 and the arc uses the time-based curve.
    if (attackSpace < f) {
      attackSpace = 0;
    }
  }

  // 移动指令的抛物线轨迹更新
  private void guiJiUpdate() {
    if (isRunPaoWuXian) {
      t++;
      // vx is the horizontal distance covered so far, in whole steps of attackSpace / f.
      int vx = t * (attackSpace / f);
      // With runFace true the item moves the way face points; with false it moves the opposite
      // way.
      if (runFace) {
        if (face) {
          x += (attackSpace / f);
        } else {
          x -= (attackSpace / f);
        }
      } else {
        if (face) {
          x -= (attackSpace / f);
        } else {
          x += (attackSpace / f);
        }
      }
      // attackY is spread over f ticks: attackY -30 with f 10 moves y by -3 per tick.
      if (attackY != 0) {
        if (attackY > 0) {
          y += (Math.abs(attackY) / f);
        } else {
          y -= (Math.abs(attackY) / f);
        }
      }
      // With attackSpace 0, f must be at least 2, or halfFrames is 0 and the divisions below fail.
      int halfFrames = (f >> 1);
      // With attackH 40, halfFrames 10 and noteZ 0, t 5 gives 80*5/10 - 40*25/100 = 30. At exactly
      // t == halfFrames neither branch runs and z keeps its last value. On the way down, tempT 5
      // gives 40 - (40 + 10) = -10, so the item lands.
      if (attackSpace == 0) {
        if (t < halfFrames) {
          z = (noteZ + attackH * 2 * t / halfFrames - (attackH
              * t * t / (halfFrames * halfFrames)));
        } else if (t > halfFrames) {
          int tempT = (t - halfFrames);
          z = (attackH + noteZ - ((attackH * 2 * tempT / halfFrames) + (attackH
              * tempT * tempT / (halfFrames * halfFrames))));
        }
      } else {
        // Height peaks at noteZ + attackH when vx is half of attackSpace: with attackSpace 100, f
        // 10, attackH 40 and noteZ 0, t 5 gives z 40 and t 10 gives z 0.
        z = (noteZ + attackH * 4 * vx / attackSpace - (attackH * 4 * vx * vx / (attackSpace * attackSpace)));
      }
      // Landing ends the arc and switches to order 2 so the landing animation can play. It also
      // calls setGetItemSound for this name again.
      if (z <= 0) {
        isRunPaoWuXian = false;
        z = 0;
        // 切换到跳跃指令
        setOrder((byte) 2);
        // 落地时播放音效
        gLogic.role.setGetItemSound(name);
      }
    }
  }

  protected void drawActor(Graphics g, Camera c) {
    draw(g, c);
  }

  /**
   * Animated items draw from frames. Otherwise image 0 is drawn at x, lifted by z and half its
   * height above y, using framesRotate as its rotation. Stars show only while standing and
   * unrotated, so a spinning item shows none.
   */
  private void draw(Graphics g, Camera c) {
    if (isUsed) {
      if (isDrawSprite) {
        if (currentDrawActionFrame) {
          drawActionFrame(g, c);
        } else {
          imgID = 0;
          if (imgID >= 0 && image != null && imgID < image.length
              && image[imgID] != null) {
            g.drawImage(image[imgID], c.getX(x),
                c.getY(y - z - image[imgID].getHeight() / 2), 3, 1.0f,
                framesRotate);
            if (order == 0 && framesRotate == 0) {
              // 绘制道具闪烁动画
              drawItemStar(g, c.getX(x - image[imgID].getWidth() / 2),
                  c.getY(y - z - image[imgID].getHeight()));
            }
          }
        }
      }
    }
  }

  // 绘制道具的闪光动画
  private void drawItemStar(Graphics g, int x, int y) {
    if (standStarInfo != null) {
      if (standStarInfo.length >= 3) {
        // Each star is offset by 3 ticks in AlphaAction, so the second star (i 3) reads counter +
        // 3 and the stars pulse in turn; the percent value is scaled to 0..255. Rotation (counter
        // % 24 + 1) * -15 steps from -15 to -360, one turn every 24 ticks.
        for (byte i = 0; i < standStarInfo.length; i+=3) {
          // 为了让闪光有先后顺序的播放,将alpha数组的播放打乱进行播放
          g.setAlpha(AlphaAction[(gLogic.counter + (i / 3) * 3) % AlphaAction.length] * 255 / 100);
          // 只有旋转效果
          g.drawImage(gLogic.item.allItemStarImages[standStarInfo[i]],
              x + standStarInfo[i + 1], y + standStarInfo[i + 2], 3, 1.0f,
              ((gLogic.counter % 24 + 1) * -15));
          // Reset after every star so that later drawing is not faded.
          g.setAlpha(255);
        }
      }
    }
  }

  private int noteAlpha;

  /**
   * Unpacks modules[id] and skips the draw when its image index has no loaded image. Facing left
   * mirrors the offset to x - xAdd. Region drawing then toggles bit 2 of trans below 4 and bit 1
   * otherwise, while scaled drawing shifts left by cutW, swaps mirror x between 0 and 1 and
   * negates the rotation.
   */
  private void drawModule(Graphics g, Camera c, boolean useRegion, int id,
      int trans, int x, int xAdd, int y, boolean bFace, int t_mirrorX,
      int t_mirrorY, float sx, float sy, float rt, int alpha) {
    imgID = modules[id][0];
    cutX = modules[id][1];
    cutY = modules[id][2];
    cutW = modules[id][3];
    cutH = modules[id][4];
    // 检测当前id的合法性
    if (imgID >= 0 && image != null && imgID < (image.length)
        && image[imgID] != null) {
      if (useRegion) {
        // 按区域裁剪绘制
        if (bFace) {
          g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans,
              c.getX(x + xAdd), c.getY(y));
        } else {
          if (trans < 4) {
            g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, (trans ^ 2),
                c.getX(x - xAdd), c.getY(y));
          } else {
            g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, (trans ^ 1),
                c.getX(x - xAdd), c.getY(y));
          }
        }
      } else {
        // Alpha is saved and restored around the draw so that the module's alpha does not carry
        // into later drawing.
        noteAlpha = g.getAlpha();
        g.setAlpha(alpha);
        if (bFace) {
          g.drawImage(image[imgID], cutX, cutY, cutW, cutH, c.getX(x + xAdd),
              c.getY(y), t_mirrorX, t_mirrorY, sx, sy, c.getX(x + xAdd),
              c.getY(y), rt, c.getX(x + xAdd), c.getY(y));
        } else {
          g.drawImage(image[imgID], cutX, cutY, cutW, cutH, c.getX(x - xAdd
              - cutW), c.getY(y), ((t_mirrorX == 0) ? 1 : 0), t_mirrorY, sx,
              sy, c.getX(x - xAdd), c.getY(y), -rt, c.getX(x - xAdd), c.getY(y));
        }
        g.setAlpha(noteAlpha);
      }
    }
  }

  /**
   * dataType 0 parts are module id, trans, x offset and y offset. dataType 1 parts are module id,
   * x offset, y offset, mirror x, mirror y, scale x and y in percent, rotation, and alpha in
   * percent. Each part is lifted by z. Example: scale 150 becomes 1.5f and alpha 50 becomes
   * 50*255/100 = 127; any other dataType draws nothing.
   */
  private void drawActionFrame(Graphics g, Camera c) {
    if (dataType == 0) {
      // 图片模型组合
      for (short n = 0; n < frames[framesIndex].length; n++) {
        drawModule(g, c, true, frames[framesIndex][n][0],
            frames[framesIndex][n][1], x, frames[framesIndex][n][2], y
                + frames[framesIndex][n][3] - z, face, 0, 0, 0f, 0f, 0f, 0);
      }

    } else if (dataType == 1) {
      // 单张大图片模型
      for (short n = 0; n < frames[framesIndex].length; n++) {
        drawModule(g, c, false, frames[framesIndex][n][0], 0, x,
            frames[framesIndex][n][1], y + frames[framesIndex][n][2] - z, face,
            frames[framesIndex][n][3], frames[framesIndex][n][4],
            frames[framesIndex][n][5] / 100f, frames[framesIndex][n][6] / 100f,
            frames[framesIndex][n][7], frames[framesIndex][n][8] * 255 / 100);
      }
    }
  }
}
