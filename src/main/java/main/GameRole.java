/*
 * Runs a per-tick state machine for fighting actors on top of Sprite data: actors flagged
 * isPlayer, bosses, actors scripted by copterAllPhase and, when propertyType is 2, gears that
 * trigger other actors. Each tick actorUpDate advances timers and then actionUpdate. actionUpdate
 * steps one frame, applies that frame's x and z offsets, and then runs moveCount, the arc in
 * guiJiUpdate and the frame-timed spawns in setWaveStart. When a frame row runs out, the current
 * order picks the next action, and attacks go to attackActionNext, which walks skill lists through
 * orderState stages. Orders start through setOrder or setAttackOrder; both reset orderState and
 * the attack flags before setAction picks the frames and collision areas. Child GameWave objects
 * live in the wave pool. This actor creates them with buildNewWave and updates and draws them;
 * shared camera, container and sound state is reached through gLogic.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Sprite;
import tool.Util;

/**
 * Overrides Sprite's draw and drawModule so that cut-off body parts are hidden, and holds the
 * combat, dialog, phase-script and gear state that the methods below read and change.
 */
public class GameRole extends Sprite implements GameData {

    /**
     * Only the shared GameLogic is stored here. action, image, wave and the stats keep their
     * defaults until they are assigned, and the update and draw methods index action and image
     * without null checks.
     */
    public GameRole(GameLogic gLogic) {
        this.gLogic = gLogic;
    }

    /**
     * With isUsed false and framePause true, actionUpdate, gearUpdate and copterRunUpdate return
     * at once and drawActor draws nothing. The wave pool is left alone, so waveUpdate keeps
     * advancing waves that were already launched.
     */
    protected void clear() {
        isDead = true;
        isDrawSprite = false;
        framePause = true;
        isUsed = false;
    }

    /**
     * oldOrder keeps the previous order so that actionUpdate can see a landing (order 5 followed
     * by 0). orderState goes back to 0 and the attack flags are cleared, so an attack cut short
     * here never resumes mid-stage. Order values with no case, 2 among them, change only these
     * fields; attacks start through setAttack instead.
     */
    protected void setOrder(byte order) {
        this.oldOrder = this.order;
        this.order = order;
        this.setOrderState((byte) 0);
        this.isAttacking = false;
        this.seriesAttack = false;
        this.isAttacked = false;
        switch (order) {
            case 0:
                // Going idle drops a combo window that is open but unused, so the next attack
                // press starts the list from step 0.
                clearDoubleHit();
                this.setAction((byte) 0);
                break;
            case 1:
                if (currentState == 1) {//走路
                    // A walk order given while already walking restarts the walk action only after
                    // its frames have run out, so a move command repeated every tick does not pin
                    // the cycle at frame 0.
                    if (currentFrame >= action[Math.abs(currentState)][currentStateIndex].length) {
                        this.setAction((byte) 1);
                    }
                } else {
                    this.setAction((byte) 1);
                }
                break;
            case 3:
                this.setAction((byte) 2);
                break;
            case 4:
                this.setAction((byte) 3);
                break;
            case 5:
                this.setAction((byte) 4);
                break;
            case 6:
                this.setAction((byte) 5);
                break;
            case 7:
                // Order 7 uses the same action row as order 6 but state index 1 instead of 0.
                this.setAction((byte) 5, (byte) 1);
                break;
        }
    }

    /**
     * orderLoop is zeroed on every stage change because moveCount uses it as a per-stage tick
     * counter. For example, stage 1 of attackName 1 for actionName 13 leaves after orderLoop
     * reaches 7.
     */
    protected void setOrderState(byte orderState) {
        this.orderState = orderState;
        orderLoop = 0;
    }

    protected void setAction(byte actionIndex) {
        this.setAction(actionIndex, (byte) 0);
    }

    /**
     * Restarts at frame 0 of action[currentState][currentStateIndex]. It then refreshes
     * framesIndex and the attack and collision areas at once, so they match the new action before
     * the next actionUpdate steps it. The row must not be empty, because setCurrentFramesIndex
     * reads entry 0 right away.
     */
    protected void setAction(byte actionIndex, byte actionStateIndex_) {
        currentFrame = 0;
        currentState = actionIndex;
        currentStateIndex = actionStateIndex_;

        // The sound depends on actionName as well as the row. actionName 0, 1 or 43 entering row 9
        // index 1 plays 25, actionName 1 entering row 6 index 4 also plays 25, and actionName 14
        // plays 40 for row 6 with index 0, 1, 3 or 4.
        if ((actionName == 0 || actionName == 43 || actionName == 1) && currentState == 9 && currentStateIndex == 1) {
            gLogic.playSound((byte) 25);
        } else if (actionName == 1 && currentState == 6 && currentStateIndex == 4) {
            gLogic.playSound((byte) 25);
        } else if (actionName == 14 && currentState == 6 && (currentStateIndex == 0 || currentStateIndex == 1 || currentStateIndex == 3 || currentStateIndex == 4)) {
            gLogic.playSound((byte) 40);
        }
        this.setCurrentFramesIndex();
        setCollidedArea();
    }

    /**
     * Gives order 4, then starts an arc with no y shift. s, h and f become the distance, height
     * and tick count, z is the start height, and runFace_ false makes x travel against face. While
     * order is 4, actionUpdate holds the last frame, and guiJiUpdate switches to order 5 when z
     * reaches 0.
     */
    protected void setJiFeiOrder(int s, int h, int f, int z, boolean runFace_) {
        this.setOrder((byte) 4);
        this.setPaoWuXian(s, h, 0, f, z, runFace_);
    }

    /**
     * Element 0 of the current frame entry is the frame id. Util.getACtkRectIndex then finds the
     * attack and collision rectangle indices for that frame. Callers must keep currentFrame inside
     * the current row.
     */
    private void setCurrentFramesIndex() {
        framesIndex = action[Math.abs(currentState)][currentStateIndex][currentFrame][0];
        framesAtkRectIndex = Util.getACtkRectIndex(framesIndex, atkRect);
        framesCtkRectIndex = Util.getACtkRectIndex(framesIndex, ctkRect);
    }

    /**
     * Steps the current action by one frame per call. When the row is exhausted, the current order
     * chooses the next action and the method calls itself once, so the new action's first frame
     * shows in the same tick instead of costing an empty one.
     */
    protected void actionUpdate() {
        // framePause also stops the order machine; the death branches below set it to hold the
        // final pose.
        if (framePause || !isUsed) {
            return;
        }
        if (currentFrame < action[currentState][currentStateIndex].length) {
            this.setCurrentFramesIndex();

            // Frame entries vary in length: [id], [id, dx] or [id, dx, dz]. For example, entry {3,
            // 6, 2} with face true adds 6 to x and subtracts 2 from z; with face false it
            // subtracts 6 from x.
            if (action[currentState][currentStateIndex][currentFrame].length >= 2) {
                if (face) {
                    x += action[currentState][currentStateIndex][currentFrame][1];
                } else {
                    x -= action[currentState][currentStateIndex][currentFrame][1];
                }
            }
            if (action[currentState][currentStateIndex][currentFrame].length >= 3) {
                z -= action[currentState][currentStateIndex][currentFrame][2];
            }
            // currentFrame is incremented before the checks below, so setWaveStart compares
            // against the new value. A trigger on currentFrame == 5 therefore fires on the tick
            // that applied entry 4.
            currentFrame++;

            // Order matters here. moveCount may change the order (a walk can stop), guiJiUpdate
            // may end an arc and restart the action, and only then does setWaveStart read the
            // resulting state.
            moveCount();
            guiJiUpdate();
            setWaveStart();
        } else {
            // Walking loops by issuing order 1 again. currentFrame is now past the row, so
            // setOrder's walk branch restarts the action.
            if (order == 1) {
                this.setOrder((byte) 1);
            } else if (order == 4) {
                // During order 4 the last frame is held: stepping back one lets the recursive call
                // below replay it until guiJiUpdate ends the order on landing.
                currentFrame--;
            } else if (order == 2) {
                attackActionNext();
            } else if (order == 5) {
                // After the landing action, an actor already marked dead moves on to the death
                // action (order 6); any other actor goes idle.
                if (isDead) {
                    this.setOrder((byte) 6);
                } else {
                    this.setOrder((byte) 0);
                }
            } else if (order == 6) {
                // The death action freezes on its last frame and sets isInDeadState, which lets
                // roleDieUpdate take over. Only death type 3 keeps looping the death action, by
                // restarting order 6.
                if (currentDeadType != 3) {
                    framePause = true;
                    isInDeadState = true;
                    return;
                } else {
                    setOrder(order);
                }
            } else if (order == 7) {
                // The end of order 7 sets isDeadAllOver, which roleDieUpdate reads to finish the
                // death: the fight ends for the player, and other actors drop items and are
                // cleared.
                framePause = true;
                isDeadAllOver = true;
                return;
            } else {
                this.setOrder((byte) 0);
            }

            if (ai != null && order == 0 && oldOrder == 5) {//人物从空中落地，AI立即起作用
                ai.isJiFeiQuick = true;
            }
            if (order == 0 && oldOrder == 0 && ai != null) {//动画播放完，AI立即起作用
                ai.run();
            }
            // The early returns for orders 6 and 7 keep this recursion from running for them.
            // Every other case shows the first frame of the action the order just chose.
            actionUpdate();
        }
        // Once z is 0 or below, changeSkillState is dropped, so drawActor returns to the normal
        // sprite.
        if (z <= 0) {
            changeSkillState = 0;
        }
    }

    /**
     * Per-tick entry point. propertyType 2 takes a short path: gear timing, a frame stepper
     * without movement, a collision refresh and waves. Other actors run the phase script, the
     * combo and cooldown timers, the action, host following, a collision refresh, the charge
     * animation, waves and death handling, in that order.
     */
    protected void actorUpDate() {
        if (propertyType == 2) {
            gearUpdate();
            if (isUsed) {
                gearActionUpdate();
                this.setCollidedArea();
            }
            waveUpdate();
            return;
        }
        // The phase script runs before actionUpdate, so an action started by a phase change plays
        // its first frame in the same tick.
        copterRunUpdate();
        if (isUsed) {
            doubleHitLoopUpdate();
            skillCDLoopUpdate();
            actionUpdate();
            // Comes after actionUpdate, so the position copied from the host replaces any step the
            // action applied this tick.
            this.lineCoptering();
            this.setCollidedArea();
        }
        // The charge frame advances only while the actor runs; drawActor still draws the current
        // charge frame while it is paused.
        if (!framePause && isUsed) {
            jiQiActionUpdate();
        }
        waveUpdate();
        roleDieUpdate();
    }

    /**
     * While isLineCopter is set, face and z are copied from enemyContainer[lineCopterIndex], 48 is
     * added to the host's y, and x is set 92 behind the host. With the host at x 500 facing true
     * this gives x 408, and facing false gives 592. lineCopterIndex must be a valid, filled slot.
     */
    protected void lineCoptering() {
        if (isLineCopter) {
            isDrawSprite = true;
            face = gLogic.role.enemyContainer[lineCopterIndex].face;
            y = gLogic.role.enemyContainer[lineCopterIndex].y + 48;
            z = gLogic.role.enemyContainer[lineCopterIndex].z;
            x = face ? gLogic.role.enemyContainer[lineCopterIndex].x - 92 : gLogic.role.enemyContainer[lineCopterIndex].x + 92;
        }
    }

    /**
     * Frame stepper for propertyType 2. It applies the same per-frame x and z offsets as
     * actionUpdate but no movement, arc or spawns. When a row ends the actor goes idle and plays
     * that action's first frame by recursion.
     */
    private void gearActionUpdate() {
        if (framePause || !isUsed) {
            return;
        }
        if (currentFrame < action[currentState][currentStateIndex].length) {
            this.setCurrentFramesIndex();
            if (action[currentState][currentStateIndex][currentFrame].length >= 2) {
                if (face) {
                    x += action[currentState][currentStateIndex][currentFrame][1];
                } else {
                    x -= action[currentState][currentStateIndex][currentFrame][1];
                }
            }
            if (action[currentState][currentStateIndex][currentFrame].length >= 3) {
                z -= action[currentState][currentStateIndex][currentFrame][2];
            }
            currentFrame++;

            this.gearMoveCount();
        } else {
            // Finishing an attack clears gearDoRunning. gearIsDoRunning on the gear that targets
            // this actor then reports false, so that gear can count its cooldown and fire again.
            if (order == 2) {
                this.setOrder((byte) 0);
                gearDoRunning = false;
            } else {
                this.setOrder((byte) 0);
            }
            gearActionUpdate();
        }
    }

    private void gearMoveCount() {
    }

    /**
     * Schedules a gear's trigger. It first waits gearStartLoop running ticks: with gearStartLoop 3
     * the counter reaches 3 on the third tick, and gearStarting is set on the fourth, which then
     * goes on through the rest of the method. After that it waits while the target is still
     * running, counts down the cooldown and fires when every check below passes.
     */
    private void gearUpdate() {
        if (!isUsed || framePause) {
            return;
        }
        //开场动画过后才开始
        if (!gearStarting) {
            if (currentGearStartLoop < gearStartLoop) {
                currentGearStartLoop++;
            } else {
                currentGearStartLoop = gearStartLoop;
                gearStarting = true;
            }
        }
        if (!gearStarting || this.gearIsDoRunning()) {
            return;
        }
        // The cooldown is decremented before the mission and auto checks, so it keeps running down
        // even on ticks when the gear may not fire.
        if (currentGearCDTime > 0) {
            currentGearCDTime--;
        } else {
            currentGearCDTime = 0;
        }
        if (gLogic.isMissionOver) {
            return;
        }
        if (!gearIsRunAuto) {
            return;
        }
        // && binds tighter than ||, so the cooldown test stands alone. A negative gearRunTime
        // means no run limit; otherwise currentGearRunTime caps the triggers, so gearRunTime 2
        // allows exactly two.
        if (currentGearCDTime > 0 || gearRunTime >= 0 && currentGearRunTime >= gearRunTime) {
            return;
        }
        this.setGearRunCommand();
    }

    /**
     * A missing role or container, an index out of range or an empty slot all count as not
     * running, so a gear with no valid target still counts down normally.
     */
    protected boolean gearIsDoRunning() {
        return gLogic.role == null || gLogic.role.enemyContainer == null || gearRunContainerIndex < 0 || gearRunContainerIndex >= gLogic.role.enemyContainer.length || gLogic.role.enemyContainer[gearRunContainerIndex] == null ? false : gLogic.role.enemyContainer[gearRunContainerIndex].gearDoRunning;
    }

    /**
     * Uses the same guards as gearIsDoRunning, so an invalid target is a no-op and the counters
     * stay unchanged. Otherwise the run is counted, the cooldown restarts from gearCDTime and the
     * target is started.
     */
    protected void setGearRunCommand() {
        if (gLogic.role == null || gLogic.role.enemyContainer == null || gearRunContainerIndex < 0 || gearRunContainerIndex >= gLogic.role.enemyContainer.length || gLogic.role.enemyContainer[gearRunContainerIndex] == null) {
            return;
        }
        currentGearRunTime++;
        currentGearCDTime = gearCDTime;
        gLogic.role.enemyContainer[gearRunContainerIndex].setGearRun();
    }

    /**
     * Runs on the target actor. It marks the actor running, unpauses and shows it, and starts
     * attack type 0 name 0; for a propertyType 2 actor, the end of that attack in gearActionUpdate
     * clears gearDoRunning again.
     */
    private void setGearRun() {
        gearDoRunning = true;
        framePause = false;
        isDrawSprite = true;
        this.setAttackOrder((byte) 0, (byte) 0);
    }

    /**
     * Only actors with actionName 47 run the phase script, and only while used and unpaused.
     */
    private void copterRunUpdate() {
        if (!isUsed || framePause) {
            return;
        }
        if (actionName != 47) {
            return;
        }
        this.copterPhaseRunUpdate();
    }

    /**
     * copterAllPhase is read in pairs of [phase code, duration], so step 2 uses elements 4 and 5.
     * Code 0 resets z to initZ and idles, 1 attacks, 2 to 4 walk with v_x 50, and 5 stops and
     * idles. Only phases 1 and 5 compare the duration; the others end on fixed counts or on
     * position tests.
     */
    protected void setCopterPhase(byte phase) {
        copterAllPhaseIndex = phase;
        currentCopterPhase = (byte) copterAllPhase[copterAllPhaseIndex * 2];
        currentCopterPhaseTime = copterAllPhase[copterAllPhaseIndex * 2 + 1];
        currentCopterPhaseLoop = 0;
        switch (currentCopterPhase) {
            case 0:
                z = initZ;
                this.setOrder((byte) 0);
                break;
            case 1:
                this.setAttackOrder((byte) 0, (byte) 0);
                break;
            case 2:
                v_x = 50;
                this.setOrder((byte) 1);
                break;
            case 3:
                v_x = 50;
                this.setOrder((byte) 1);
                break;
            case 4:
                v_x = 50;
                this.setOrder((byte) 1);
                break;
            case 5:
                v_x = 0;
                this.setOrder((byte) 0);
                break;
        }
    }

    /**
     * Takes the actor out of play with the same four fields as clear() and also clears
     * gLogic.role.currentInCopterSkill.
     */
    protected void closeCopter() {
        isDead = true;
        isUsed = false;
        isDrawSprite = false;
        framePause = true;
        gLogic.role.currentInCopterSkill = false;
    }

    /**
     * Moves to the next pair, or closes the actor once no complete pair is left. With a
     * copterAllPhase of length 6 (three steps), index 3 would need element 7, so it closes.
     */
    private void setCopterNextPhase() {
        copterAllPhaseIndex++;
        if (copterAllPhaseIndex * 2 + 1 < copterAllPhase.length) {
            this.setCopterPhase(copterAllPhaseIndex);
        } else {
            this.closeCopter();
        }
    }

    /**
     * Runs one tick of the current phase, then counts the tick in currentCopterPhaseLoop.
     * Positions are worked out from the camera each tick, so the actor keeps its place on screen
     * while the camera moves.
     */
    private void copterPhaseRunUpdate() {
        switch (currentCopterPhase) {
            case 0://半空显示
                // Entry motion: over loops 0 to 4, x steps from CameraX + 20 to + 90 while z goes
                // from initZ + 30 down to initZ − 10, then settles at + 80 and initZ. The face
                // false branch mirrors this from the camera's right edge.
                if (face) {
                    x = gLogic.gCanvas.c.CameraX + 80;

                    if (currentCopterPhaseLoop == 0) {
                        x = gLogic.gCanvas.c.CameraX + 20;
                        z = initZ + 30;
                    } else if (currentCopterPhaseLoop == 1) {
                        x = gLogic.gCanvas.c.CameraX + 40;
                        z = initZ + 20;
                    } else if (currentCopterPhaseLoop == 2) {
                        x = gLogic.gCanvas.c.CameraX + 60;
                        z = initZ + 10;
                    } else if (currentCopterPhaseLoop == 3) {
                        x = gLogic.gCanvas.c.CameraX + 80;
                        z = initZ;
                    } else if (currentCopterPhaseLoop == 4) {
                        x = gLogic.gCanvas.c.CameraX + 90;
                        z = initZ - 10;
                    } else {
                        x = gLogic.gCanvas.c.CameraX + 80;
                        z = initZ;
                    }
                } else {
                    x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 80;
                    if (currentCopterPhaseLoop == 0) {
                        x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 20;
                        z = initZ + 30;
                    } else if (currentCopterPhaseLoop == 1) {
                        x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 40;
                        z = initZ + 20;
                    } else if (currentCopterPhaseLoop == 2) {
                        x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 60;
                        z = initZ + 10;
                    } else if (currentCopterPhaseLoop == 3) {
                        x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 80;
                        z = initZ;
                    } else if (currentCopterPhaseLoop == 4) {
                        x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 90;
                        z = initZ - 10;
                    } else {
                        x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 80;
                        z = initZ;
                    }
                }
                // The phase ends on the tick whose count before the increment is 7. That is eight
                // ticks when setCopterPhase was called from outside, and seven when the phase was
                // reached from another phase, because the counter is then already 1 on its first
                // run.
                if (order != 0) {
                    this.setOrder((byte) 0);
                }
                if (currentCopterPhaseLoop >= 7) {
                    this.setCopterNextPhase();
                }
                break;
            case 1://技能待机
                // Pinned 80 in from the camera edge on the facing side. The attack restarts
                // whenever order has left 2, so it repeats until currentCopterPhaseTime ticks have
                // passed.
                if (face) {
                    x = gLogic.gCanvas.c.CameraX + 80;
                } else {
                    x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 80;
                }
                if (order != 2) {
                    this.setAttackOrder((byte) 0, (byte) 0);
                }
                if (currentCopterPhaseLoop >= currentCopterPhaseTime) {
                    this.setCopterNextPhase();
                }
                break;
            case 2:
                if (order != 1) {
                    this.setOrder((byte) 1);
                }
                // The climb rate is a third of |v_x| with integer division: 50 * 1 / 3 gives 16
                // per tick.
                z += Math.abs(v_x) * 1 / 3;
                if (face) {
                    // The empty branch continues the phase. It ends once cl is no longer left of
                    // CameraX + CameraW (for face false, once cr is no longer right of CameraX),
                    // or once the screen y of cb is negative.
                    if (cl < gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW && gLogic.gCanvas.c.getY(cb) >= 0) {
                    } else {
                        this.setCopterNextPhase();
                    }
                } else {
                    if (cr > gLogic.gCanvas.c.CameraX && gLogic.gCanvas.c.getY(cb) >= 0) {
                    } else {
                        this.setCopterNextPhase();
                    }
                }
                break;
            case 3:
                if (order != 1) {
                    this.setOrder((byte) 1);
                }
                // Each spawn below fires once per phase run, guarded by isCreateRole1 and
                // isCreateRole2. Spawned roles are started with setAttackOrder right away.
                if (face) {
                    if (copterSkillName == 1) {
                        // With CameraX 1000 and CameraW 800 the spawn point is x of 1200 or more.
                        // The face false branch instead uses x of 1600 or less, three quarters
                        // across.
                        if (!isCreateRole1 && x >= gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW / 4) {
                            isCreateRole1 = true;
                            short tempIndex = gLogic.role.createOneThirdRole((short) 73, x, y, z, face);
                            // createOneThirdRole returns a negative index when no role was
                            // created, so no order is given in that case.
                            if (tempIndex >= 0) {
                                gLogic.role.enemyContainer[tempIndex].setAttackOrder((byte) 1, (byte) 1);
                            }
                        }
                    } else if (copterSkillName == 3) {
                        // For copterSkillName 3 the two roles, ids 76 and 75, appear 100 either
                        // side of the camera centre; their indices are stored in gLogic.teach for
                        // later use there. This branch exists only for face true.
                        if (!isCreateRole1 && x >= gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW / 2 - 100) {
                            isCreateRole1 = true;
                            gLogic.teach.weaponFInContainerIndex = gLogic.role.createOneThirdRole((short) 76, x, y, z, face);
                            if (gLogic.teach.weaponFInContainerIndex >= 0) {
                                gLogic.role.enemyContainer[gLogic.teach.weaponFInContainerIndex].setAttackOrder((byte) 1, (byte) 0);

                            }
                        }
                        if (!isCreateRole2 && x >= gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW / 2 + 100) {
                            isCreateRole2 = true;
                            gLogic.teach.weaponDInContainerIndex = gLogic.role.createOneThirdRole((short) 75, x, y, z, face);
                            if (gLogic.teach.weaponDInContainerIndex >= 0) {
                                gLogic.role.enemyContainer[gLogic.teach.weaponDInContainerIndex].setAttackOrder((byte) 1, (byte) 0);

                            }
                        }
                    }
                    if (cl < gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW && gLogic.gCanvas.c.getY(cb) >= 0) {
                    } else {
                        this.setCopterNextPhase();
                    }
                } else {
                    // Mirror of the face true copterSkillName 1 spawn; copterSkillName 3 has no
                    // spawn in this direction.
                    if (copterSkillName == 1) {
                        if (!isCreateRole1 && x <= gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW * 3 / 4) {
                            isCreateRole1 = true;
                            short tempIndex = gLogic.role.createOneThirdRole((short) 73, x, y, z, face);
                            if (tempIndex >= 0) {
                                gLogic.role.enemyContainer[tempIndex].setAttackOrder((byte) 1, (byte) 1);
                            }
                        }
                    }
                    if (cr > gLogic.gCanvas.c.CameraX && gLogic.gCanvas.c.getY(cb) >= 0) {
                    } else {
                        this.setCopterNextPhase();
                    }
                }
                break;
            case 4:
                if (order != 1) {
                    this.setOrder((byte) 1);
                }
                // The descent uses the same rate as the climb in phase 2, 16 per tick for v_x 50.
                z -= Math.abs(v_x) * 1 / 3;
                if (face) {
                    // The phase ends once x reaches a third of the camera width from CameraX, or
                    // once z drops to 30 or less. For face false the x test uses two thirds.
                    if (x < gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW / 3 && z > 30) {
                    } else {
                        this.setCopterNextPhase();
                    }
                } else {
                    if (x > gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW * 2 / 3 && z > 30) {
                    } else {
                        this.setCopterNextPhase();
                    }
                }
                break;
            case 5:
                // teachShowPlayerWaiting is set on every tick of this phase for copterSkillName 2.
                if (copterSkillName == 2) {
                    gLogic.teach.teachShowPlayerWaiting = true;
                }
                // When the wait ends for copterSkillName 2, the player is detached from this
                // actor, shown and given skill 9 before the script moves on.
                if (currentCopterPhaseLoop >= currentCopterPhaseTime) {
                    if (copterSkillName == 2) {
                        gLogic.role.player.isLineCopter = false;
                        gLogic.role.player.isDrawSprite = true;
                        gLogic.role.player.setPlayerSkillOrder((byte) 9);
                    }
                    this.setCopterNextPhase();
                }
                break;
        }
        // Counted after the switch. A phase started inside the switch this tick therefore already
        // has a count of 1 on its first run.
        currentCopterPhaseLoop++;
    }

    /**
     * setA and setC rebuild the attack and collision areas first. The rest applies per-case
     * overrides: az and cz get their defaults, some skill stages widen az or replace the attack
     * box, and the listed cases set cAble or aAble false.
     */
    protected void setCollidedArea() {
        this.setA();
        this.setC();
        az = 20;
        cz = 5;
        if (ai != null && ai.retreat) {
            cAble = false;
        }
        //攻击
        if ((actionName == 6 || actionName == 14 || actionName == 15 || actionName == 11) && order == 2 && attackType == 1 && attackName == 0) {
            az = 40;
            // For these charge attacks aAble is false for all of stage 0 and for the first half of
            // the arc in stage 1. With f 8, f >> 1 is 4, so t values 0 to 3 keep it off.
            if (orderState == 0 || orderState == 1 && t < f >> 1) {
                aAble = false;
            }
        } else if (actionName == 14 && order == 2 && attackType == 1 && attackName == 1) {
            az = 40;
            if (orderState == 0 || orderState == 1 && t < f >> 1) {
                aAble = false;
            }
        } else if ((actionName == 1 || actionName == 0 || actionName == 43) && order == 2 && attackType == 1) {
            az = 60;
            cAble = false;
        } else if (actionName == 13 && order == 2 && attackType == 1 && attackName == 1) {
            az = 480;
            cAble = false;
        }
        // full-screen attack area
        if ((actionName == 1 || actionName == 0 || actionName == 43) && order == 2 && attackType == 1 && attackName == 6 && orderState == 2) {
            // Only in stage 2 of skill 6 is the attack box swapped for the whole camera rectangle.
            az = 480;
            al = gLogic.gCanvas.c.CameraX;
            at = gLogic.gCanvas.c.CameraY;
            ar = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW;
            ab = gLogic.gCanvas.c.CameraY + gLogic.gCanvas.c.CameraH;
        }
        // This normal attack runs as a series (setAttack sets seriesAttack for it). aAble stays
        // true only on frames whose currentFrame is a multiple of 4, such as 0, 4 and 8, so a long
        // animation hits at a steady rate.
        if (actionName == 1 && order == 2 && attackType == 0 && attackName == 4) {
            cAble = false;
            if (currentFrame % 4 != 0) {
                aAble = false;
            }
        }
        // The checks from here down only ever set cAble false, so any one of them is enough and
        // none of them sets it back.
        if (isBoss && order == 2) {
            cAble = false;
        }
        if (isDisgraceRole && DisgraceRoleBuilding) {
            cAble = false;
        }
        if (isHaveStartDialog) {
            cAble = false;
        }
        if (isTeachEnemy) {
            cAble = false;
        }
        if (isLineCopter) {
            cAble = false;
        }
    }

    /**
     * The charge effect is drawn before the body. While changeSkillState is non-zero and z is not
     * 0, the body is replaced by skillChangeImage[changeSkillState − 1], at full size for
     * bodyInfoType 2 or 5 and at 0.6 otherwise. In every other case the normal frame is drawn,
     * plus the weapon box extras.
     */
    protected void drawActor(Graphics g, Camera c) {
        if (!isUsed || !isDrawSprite) {
            return;
        }
        this.drawJiQiAction(g, c);
        if (changeSkillState != 0 && z != 0) {
            // AlphaAction holds percentages cycled by gLogic.counter: an entry of 50 gives 50 *
            // 255 / 100 = 127. Alpha goes back to 255 afterwards so later draws are unaffected.
            g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
            if (bodyInfoType == 2 || bodyInfoType == 5) {
                this.drawSkillChange(g, changeSkillState - 1, c.getX(x), c.getY(y - z), 1.0f, face);
            } else {
                this.drawSkillChange(g, changeSkillState - 1, c.getX(x), c.getY(y - z), 0.6f, face);
            }
            g.setAlpha(255);
        } else {
            this.draw(g, c);
            this.drawWeaponBox(g, c);
        }
    }
    //武器箱
    private byte weaponBoxZ[] = {0, 2, 4, 6, 4, 2};
    /**
     * Triples of [star image index, x offset, y offset] around the box. The draw loop steps by 3
     * and reads i + 1 and i + 2, so the length must stay a multiple of 3.
     */
    private short weaponDBoxStarsInfo[] = {
        0, -44, 25,
        0, -25, 13,
        0, 0, 0,
        0, -22, -3,
        0, -26, 24,
        0, 38, -24,
        0, 21, -17,
        0, 39, -17,
        0, 24, -29,
        0, 32, -9,
    };
    /**
     * Same triple layout as the other star table, used for the box of name 76.
     */
    private short weaponFBoxStarsInfo[] = {
        0, 0, 0,
        0, -31, 25,
        0, -15, 30,
        0, 9, 30,
        0, -22, -8,
        0, -14, -30,
        0, 1, -23,
        0, 16, -14,
        0, -22, -5,
        0, 40, 16,
        0, 22, 10,
    };

    /**
     * Only for actionName 48 while idle. Layers from the bottom: a rotating image[image.length −
     * 1], the bobbing box chosen by name (75 or 76), its twinkling stars, and image[image.length −
     * 2] 160 up with pulsing alpha. image must hold at least two entries.
     */
    private void drawWeaponBox(Graphics g, Camera c) {
        if (actionName != 48 || order != 0) {
            return;
        }
        // (counter % 24 + 1) * −15 gives −15 to −360 and repeats every 24 ticks.
        g.drawImage(image[image.length - 1], c.getX(x), c.getY(y - z) - 100, 3, 1.0f, (gLogic.counter % 24 + 1) * -15);
        if (name == 75) {
            // weaponBoxZ is subtracted from the screen y, so the box and its stars rise and fall
            // together over a six-tick cycle.
            g.drawImage(gLogic.gCanvas.weaponDBoxImage, 93, 12, 120, 82, 0, c.getX(x), c.getY(y - z) - 100 - weaponBoxZ[gLogic.counter % weaponBoxZ.length], 3);
            if (weaponDBoxStarsInfo != null && weaponDBoxStarsInfo.length >= 3) {
                byte i;
                for (i = 0; i < weaponDBoxStarsInfo.length; i += 3) {
                    // i / 3 * 3 is three times the star's number, so each star's alpha is offset
                    // from its neighbours: the third star (i 6) reads counter + 6.
                    g.setAlpha(AlphaAction[(gLogic.counter + i / 3 * 3) % AlphaAction.length] * 255 / 100);
                    g.drawImage(gLogic.item.allItemStarImages[weaponDBoxStarsInfo[i]], c.getX(x) + weaponDBoxStarsInfo[i + 1], c.getY(y - z) - 100 - weaponBoxZ[gLogic.counter % weaponBoxZ.length] + weaponDBoxStarsInfo[i + 2], 3, 1.0f, (gLogic.counter % 24 + 1) * -15);
                    g.setAlpha(255);
                }
            }
        } else if (name == 76) {
            // The box for name 76 bobs two ticks ahead of the one for name 75, because of the + 2
            // in the bob index.
            g.drawImage(gLogic.gCanvas.weaponFBoxImage, 8, 80, 110, 90, 0, c.getX(x), c.getY(y - z) - 100 - weaponBoxZ[(gLogic.counter + 2) % weaponBoxZ.length], 3);
            if (weaponFBoxStarsInfo != null && weaponFBoxStarsInfo.length >= 3) {
                byte i;
                for (i = 0; i < weaponFBoxStarsInfo.length; i += 3) {
                    g.setAlpha(AlphaAction[(gLogic.counter + i / 3 * 3) % AlphaAction.length] * 255 / 100);
                    g.drawImage(gLogic.item.allItemStarImages[weaponFBoxStarsInfo[i]], c.getX(x) + weaponFBoxStarsInfo[i + 1], c.getY(y - z) - 100 - weaponBoxZ[(gLogic.counter + 2) % weaponBoxZ.length] + weaponFBoxStarsInfo[i + 2], 3, 1.0f, (gLogic.counter % 24 + 1) * -15);
                    g.setAlpha(255);
                }
            }
        }
        // Alpha is restored to 255 after this pulsing top layer, as after each star.
        g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
        g.drawImage(image[image.length - 2], c.getX(x), c.getY(y - z) - 160, 3);
        g.setAlpha(255);
    }

    /**
     * Places skillChangeImage[imageID] with its centre at x and its bottom at y.
     */
    private void drawSkillChange(Graphics g, int imageID, int x, int y, float size, boolean face) {
        skillChangeImageW = gLogic.gCanvas.skillChangeImage[imageID].getWidth();
        skillChangeImageH = gLogic.gCanvas.skillChangeImage[imageID].getHeight();
        // Scaled size: a 200 by 100 image at size 0.6 becomes 120 by 60, and that size sets where
        // the face true branch places it.
        skillChangeImageW2 = (int) (skillChangeImageW * size);
        skillChangeImageH2 = (int) (skillChangeImageH * size);
        if (face) {
            g.drawImage(gLogic.gCanvas.skillChangeImage[imageID], 0, 0, skillChangeImageW, skillChangeImageH, x - skillChangeImageW / 2, y - skillChangeImageH, 1, 0, size, size, x - skillChangeImageW2 / 2, y - skillChangeImageH2, 0.0f, x - skillChangeImageW2 / 2, y - skillChangeImageH2);
        } else {
            g.drawImage(gLogic.gCanvas.skillChangeImage[imageID], x, y - skillChangeImageH2 / 2, 3, size, 0.0f);
        }
    }

    /**
     * Starts or continues the combo. doubleHit holds the next step. If the list is missing or
     * doubleHit is out of range, the combo starts over; at step 0 a fresh list is built.
     * doubleHitting and doubleHitLoop open the window that doubleHitLoopUpdate closes after enough
     * idle ticks.
     */
    protected void setPlayerAttackOrder() {
        doubleHitting = true;
        doubleHitLoop = 0;
        doubleHitEnd = false;
        // This guard also covers the first attack, when currentAttackArray is still null.
        if (currentAttackArray == null || currentAttackArray.length <= 0 || doubleHit < 0 || doubleHit >= currentAttackArray.length) {
            doubleHit = 0;
        }
        if (doubleHit == 0) {
            currentAttackArray = null;
            // new byte[1] is {0}, so actionName 41 and 9 get normal attack 0 only. The six-entry
            // list decodes in setCurrentArrayAttack to type 0 attacks 0 to 5.
            if (actionName == 41 || actionName == 9) {
                currentAttackArray = new byte[1];
            } else {
                currentAttackArray = new byte[]{0, 1, 2, 3, 4, 5};
            }
            currentAttackIndex = 0;
        } else {
            currentAttackIndex = (byte) doubleHit;
        }
        setCurrentArrayAttack();
    }

    /**
     * Starts skill skillIndex as attack type 1. actionName 41 only resets the combo and keeps
     * skillLeavel 0. Skill 7 only zeroes its cooldown entry. Any other skill also resets the
     * combo, takes its level from geniusData minus one (level 3 becomes 2, and 0 stays 0) and
     * starts its cooldown. skillIndex must be below 10 for the cooldown entry.
     */
    protected void setPlayerSkillOrder(byte skillIndex) {
        skillLeavel = 0;
        if (actionName == 41) {
            doubleHitting = false;
            doubleHitEnd = false;
            doubleHit = 0;
            doubleHitLoop = 0;
            currentAttackArray = null;
            currentAttackIndex = 0;
        } else if (skillIndex == 7) {
            currentSkillLoop[skillIndex] = 0;
        } else {
            doubleHitting = false;
            doubleHitEnd = false;
            doubleHit = 0;
            doubleHitLoop = 0;
            currentAttackArray = null;
            currentAttackIndex = 0;

            // getGeniusLeavel is 1-based here: the decrement gives skillLeavel 0 for the first
            // level, and the level checks in setSkillAction count from 0.
            skillLeavel = (byte) gLogic.geniusData.getGeniusLeavel(skillIndex);
            if (skillLeavel > 0) {
                skillLeavel--;
            } else {
                skillLeavel = 0;
            }
            // skillCDLoopUpdate counts this down by one per unpaused tick.
            currentSkillLoop[skillIndex] = gLogic.geniusData.getSkillCDTime(skillIndex);
        }
        this.setAttackOrder((byte) 1, skillIndex);
    }

    /**
     * The caller's list becomes the attack list and starts at entry 0. attackActionNext moves to
     * the next entry when each attack ends, but only for actors with ai set. The list is stored by
     * reference, not copied.
     */
    protected void setEnemyAttackOrder(byte[] currentAttackArray_) {
        currentAttackArray = null;
        currentAttackArray = currentAttackArray_;
        currentAttackIndex = 0;
        setCurrentArrayAttack();
    }

    /**
     * Each entry encodes type * 20 + name: 27 decodes to type 1, name 7, and 4 decodes to type 0,
     * name 4. An index out of range does nothing. Sounds follow only for propertyType 0.
     */
    private void setCurrentArrayAttack() {
        if (currentAttackArray == null || currentAttackIndex < 0 || currentAttackIndex >= currentAttackArray.length) {
            return;
        }
        // Starting through setAttackOrder resets orderState, so each list entry begins its first
        // stage.
        this.setAttackOrder((byte) (currentAttackArray[currentAttackIndex] / 20), (byte) (currentAttackArray[currentAttackIndex] % 20));
        if (propertyType == 0) {
            if (actionName == 8 || actionName == 10) {
                gLogic.playSound((byte) 18);
            } else {
                if (isPlayer) {
                    // True for the last two entries: in a six-entry list, indices 4 and 5 play
                    // sound 11. In a one-entry list, index 0 also matches here before the check
                    // for the first entry.
                    if (currentAttackIndex + 1 >= currentAttackArray.length - 1) {
                        gLogic.playSound((byte) 11);
                    } else if (currentAttackIndex == 0) {
                        gLogic.playSound((byte) 10);
                    } else if (actionName == 0 || actionName == 43) {
                        gLogic.playSound((byte) 12);
                    } else {
                        gLogic.playSound((byte) 13);
                    }
                }
            }
        }
    }

    /**
     * Resets orderState, and with it orderLoop, so the attack starts at its first stage. Stage
     * changes inside a skill call setAttack directly to keep the stage already set.
     */
    protected void setAttackOrder(byte type, byte name) {
        this.setOrderState((byte) 0);
        this.setAttack(type, name);
    }

    /**
     * Switches to order 2 and records type and name. Type 0 plays row 6 with state index name;
     * type 1 goes to setSkillAction, which reads orderState to choose the stage.
     */
    protected void setAttack(byte type, byte name) {
        this.oldOrder = this.order;
        this.order = 2;
        this.isAttacking = true;
        this.seriesAttack = false;
        this.isAttacked = false;
        this.beatPlayer = false;
        // Every stage starts with a new empty beatRole and beatPlayer false.
        beatRole = new short[0];
        attackType = type;
        attackName = name;
        if (actionName == 1 && this.order == 2 && attackType == 0 && attackName == 4) {
            seriesAttack = true;
        }

        // The charge frame restarts only when isPlayerJiQi holds, that is in stage 0 of skills 0
        // to 6.
        if (attackType == 0) {
            this.setAction((byte) 6, name);
        } else {
            this.setSkillAction();
            //气功条
            if (this.isPlayerJiQi()) {
                this.initJiQiInfo();
            }
        }
    }

    //技能
    private void setSkillAction() {
        // Dispatch on actionName, then attackName, then orderState. Multi-hit skills fill
        // currentSkillAttackArray either with [row, state index] pairs for
        // setCurrentSkillArrayAction or with step codes for the two order helpers. Higher
        // skillLeavel makes these lists longer.
        switch (actionName) {
            case 0:
            case 1:
            case 43:
                // Weapon swap: actionName 0 changes to name 1 and weapon1, any other actionName to
                // name 0 and weapon2. nonceLife is capped at life and nonceDander at dander after
                // upDataPlayerInfo, then the sprite and wave data are reloaded for the new name.
                if (attackName == 7) {
                    if (orderState == 0) {
                        isUseingPlayer2 = false;
                        if (actionName == 0) {
                            name = (byte) 1;
                        } else {
                            name = (byte) 0;
                        }
                        if (name == 1) {
                            currentWeapon = weapon1;
                            isUseingDao = false;
                        } else {
                            currentWeapon = weapon2;
                            isUseingDao = true;
                        }
                        // The sprite and wave data reload below comes after the stat refresh and
                        // caps; row 14 then plays with a camera shake.
                        gLogic.role.upDataPlayerInfo();
                        if (nonceLife > life) {
                            nonceLife = life;
                        }
                        if (this.nonceDander > dander) {
                            nonceDander = dander;
                        }
                        gLogic.role.setSpriteActionData(this, false);
                        gLogic.role.setInitWave(this);

                        this.isAttacking = false;
                        this.setAction((byte) 14, (byte) 0);
                        gLogic.gCanvas.c.setCameraJarring(20);
                        gLogic.playSound((byte) 17);
                    }
                } else if (attackName == 0) {
                    // Level picks the hit list: skillLeavel 0 gives {7, 2}, one pair; 1 or 2 give
                    // two pairs; 3 or more give three. Stage 1 plays one pair each time
                    // attackActionNext advances.
                    if (orderState == 0) {
                        this.isAttacking = false;
                        currentSkillAttackArray = null;
                        // Stage 0 plays row 7 index 0, and stage 1 then starts with the first
                        // pair.
                        if (skillLeavel <= 0) {
                            byte[] tempArray = {7, 2};
                            currentSkillAttackArray = tempArray;
                        } else if (skillLeavel <= 2) {
                            byte[] tempArray = {7, 1, 7, 2};
                            currentSkillAttackArray = tempArray;
                        } else {
                            byte[] tempArray = {7, 1, 7, 1, 7, 2};
                            currentSkillAttackArray = tempArray;
                        }
                        currentSkillAttackIndex = 0;
                        this.setAction((byte) 7, (byte) 0);

                        gLogic.playSound((byte) 17);
                    } else if (orderState == 1) {
                        this.setCurrentSkillArrayAction();
                        gLogic.playSound((byte) 11);
                    }
                } else if (attackName == 1) {
                    // Builds tempNum pairs of {8, 1}, from 5 at skillLeavel 0 up to 9 at 4 or
                    // more; skillLeavel 2 gives 7 pairs, or 14 bytes. Stage 2 plays row 8 index 2
                    // and an effect at x, y.
                    if (orderState == 0) {
                        this.isAttacking = false;
                        byte tempNum = 0;
                        if (skillLeavel <= 0) {
                            tempNum = 5;
                        } else if (skillLeavel <= 1) {
                            tempNum = 6;
                        } else if (skillLeavel <= 2) {
                            tempNum = 7;
                        } else if (skillLeavel <= 3) {
                            tempNum = 8;
                        } else {
                            tempNum = 9;
                        }
                        currentSkillAttackArray = new byte[0];
                        byte i;
                        // Util.addByteToArray is called twice per pair, once for the row and once
                        // for the state index, so the list keeps the pair layout.
                        for (i = 0; i < tempNum; i++) {
                            currentSkillAttackArray = Util.addByteToArray((byte) 8, currentSkillAttackArray);
                            currentSkillAttackArray = Util.addByteToArray((byte) 1, currentSkillAttackArray);
                        }
                        currentSkillAttackIndex = 0;
                        this.setAction((byte) 8, (byte) 0);

                        gLogic.playSound((byte) 17);
                    } else if (orderState == 1) {
                        this.setCurrentSkillArrayAction();
                        gLogic.playSound((byte) 25);
                    } else if (orderState == 2) {
                        // Stage 2 is reached once attackActionNext has run out of pairs in stage
                        // 1.
                        this.setAction((byte) 8, (byte) 2);
                        gLogic.gCanvas.makeEffectAction(8, 0, face ? 0 : 1, x, y, y);
                        gLogic.playSound((byte) 17);
                    }
                } else if (attackName == 2) {
                    // Step codes, not pairs. 0 and 1 start forward arcs of two sizes, 4 drops to z
                    // 0, and 2 and 3 play a ground strike. At skillLeavel 0 the order is arc 0,
                    // drop 4, strike 3.
                    if (orderState == 0) {
                        this.isAttacking = false;
                        if (skillLeavel <= 0) {
                            byte[] tempArray = {0, 4, 3};
                            currentSkillAttackArray = tempArray;
                        } else if (skillLeavel <= 2) {
                            byte[] tempArray = {1, 4, 3, 0, 4, 2};
                            currentSkillAttackArray = tempArray;
                        } else {
                            byte[] tempArray = {1, 4, 3, 1, 4, 3, 0, 4, 2};
                            currentSkillAttackArray = tempArray;
                        }
                        currentSkillAttackIndex = 0;
                        this.setAction((byte) 9, (byte) 0);

                        gLogic.playSound((byte) 17);
                    } else if (orderState == 1) {
                        this.setCurrentSkillArrayOrder();
                    }
                } else if (attackName == 3) {
                    // Step codes for setCurrentSkill4ArrayOrder. 0, 1, 2 and 4 play row 10 index
                    // 1, 3 is a 480-high vertical arc, and 5 is the drop and landing. skillLeavel
                    // 2 and 3 give the same list. currentSkill4State is reset so that step 5
                    // starts with the drop.
                    if (orderState == 0) {
                        this.isAttacking = false;
                        if (skillLeavel <= 0) {
                            byte[] tempArray = {0, 3, 4, 5};
                            currentSkillAttackArray = tempArray;
                        } else if (skillLeavel <= 1) {
                            byte[] tempArray = {0, 2, 3, 4, 5};
                            currentSkillAttackArray = tempArray;
                        } else if (skillLeavel <= 2) {
                            byte[] tempArray = {1, 2, 3, 4, 4, 5};
                            currentSkillAttackArray = tempArray;
                        } else if (skillLeavel <= 3) {
                            byte[] tempArray = {1, 2, 3, 4, 4, 5};
                            currentSkillAttackArray = tempArray;
                        } else {
                            byte[] tempArray = {1, 2, 3, 4, 4, 4, 5};
                            currentSkillAttackArray = tempArray;
                        }
                        currentSkillAttackIndex = 0;
                        currentSkill4State = 0;
                        this.setAction((byte) 10, (byte) 0);

                        gLogic.playSound((byte) 17);
                    } else if (orderState == 1) {
                        this.setCurrentSkill4ArrayOrder();
                    }
                } else if (attackName == 4) {
                    // Three stages: stage 0 builds tempNum pairs of {11, 2} (3 at skillLeavel 0 up
                    // to 7 at 4 or more), stage 1 plays row 11 index 1, and stage 2 plays the
                    // pairs.
                    if (orderState == 0) {
                        this.isAttacking = false;
                        byte tempNum = 0;
                        if (skillLeavel <= 0) {
                            tempNum = 3;
                        } else if (skillLeavel <= 1) {
                            tempNum = 4;
                        } else if (skillLeavel <= 2) {
                            tempNum = 5;
                        } else if (skillLeavel <= 3) {
                            tempNum = 6;
                        } else {
                            tempNum = 7;
                        }
                        currentSkillAttackArray = new byte[0];
                        byte i;
                        for (i = 0; i < tempNum; i++) {
                            currentSkillAttackArray = Util.addByteToArray((byte) 11, currentSkillAttackArray);
                            currentSkillAttackArray = Util.addByteToArray((byte) 2, currentSkillAttackArray);
                        }
                        currentSkillAttackIndex = 0;
                        this.setAction((byte) 11, (byte) 0);

                        gLogic.playSound((byte) 17);
                    } else if (orderState == 1) {
                        this.isAttacking = false;
                        this.setAction((byte) 11, (byte) 1);

                        gLogic.playSound((byte) 19);
                    } else if (orderState == 2) {
                        this.isAttacking = false;
                        this.setCurrentSkillArrayAction();
                    }
                } else if (attackName == 6) {
                    // Stage 0 builds tempNum pairs of row 13 with an index from
                    // Util.getARandomInt(1, 6): 6 pairs at skillLeavel 0, 8 at 1 or 2, 9 at 3 and
                    // 10 above. Stage 1 plays them with combo sounds.
                    if (orderState == 0) {
                        this.isAttacking = false;
                        currentSkillAttackArray = null;
                        byte tempNum = 0;
                        if (skillLeavel <= 0) {
                            tempNum = 6;
                        } else if (skillLeavel <= 2) {
                            tempNum = 8;
                        } else if (skillLeavel <= 3) {
                            tempNum = 9;
                        } else {
                            tempNum = 10;
                        }
                        currentSkillAttackArray = new byte[0];
                        byte i;
                        // The random index is drawn again for each pair, so two casts of the same
                        // level can play different rows of action 13.
                        for (i = 0; i < tempNum; i++) {
                            currentSkillAttackArray = Util.addByteToArray((byte) 13, currentSkillAttackArray);
                            currentSkillAttackArray = Util.addByteToArray((byte) Util.getARandomInt(1, 6), currentSkillAttackArray);
                        }
                        currentSkillAttackIndex = 0;
                        this.setAction((byte) 13, (byte) 0);

                        gLogic.playSound((byte) 17);
                    } else if (orderState == 1) {
                        this.setCurrentSkillArrayAction();
                        // +2 >= length is true only on the final pair: in a 12-byte list that is
                        // index 10.
                        if (currentSkillAttackIndex + 2 >= currentSkillAttackArray.length) {
                            gLogic.playSound((byte) 11);
                        } else if (currentSkillAttackIndex == 0) {
                            gLogic.playSound((byte) 10);
                        } else {
                            if (actionName == 0 || actionName == 43) {
                                gLogic.playSound((byte) 12);
                            } else {
                                gLogic.playSound((byte) 13);
                            }
                        }
                    } else if (orderState == 2) {
                        // attackActionNext sets the list to null when it leaves stage 1, so this
                        // builds the finishing pairs once; later calls within stage 2 reuse the
                        // list.
                        if (currentSkillAttackArray == null) {
                            if (skillLeavel <= 1) {
                                byte[] tempArray = {13, 7};
                                currentSkillAttackArray = tempArray;
                            } else if (skillLeavel <= 3) {
                                byte[] tempArray = {13, 7, 13, 7};
                                currentSkillAttackArray = tempArray;
                            } else {
                                byte[] tempArray = {13, 7, 13, 7, 13, 7};
                                currentSkillAttackArray = tempArray;
                            }
                            currentSkillAttackIndex = 0;
                        }
                        this.setCurrentSkillArrayAction();

                        gLogic.playSound((byte) 11);
                        gLogic.playSound((byte) 27);
                    }
                } else if (attackName == 5) {
                    // Five stages. Stage 0 plays row 12 index 0 and loads {12, 1, 12, 2}. Stage 1
                    // plays those pairs. Stage 2 plays row 12 index 3. Stage 3 builds {12, 4}
                    // pairs (5, 7 or 9 of them), and stage 4 builds {12, 5} pairs (1 to 3).
                    if (orderState == 0) {
                        this.isAttacking = false;
                        byte[] tempArray = {12, 1, 12, 2};
                        currentSkillAttackArray = tempArray;
                        currentSkillAttackIndex = 0;
                        this.setAction((byte) 12, (byte) 0);

                        gLogic.playSound((byte) 17);
                    } else if (orderState == 1) {
                        this.setCurrentSkillArrayAction();
                        if (currentSkillAttackIndex + 2 >= currentSkillAttackArray.length) {
                            gLogic.playSound((byte) 11);
                        } else if (currentSkillAttackIndex == 0) {
                            gLogic.playSound((byte) 10);
                        } else {
                            if (actionName == 0 || actionName == 43) {
                                gLogic.playSound((byte) 12);
                            } else {
                                gLogic.playSound((byte) 13);
                            }
                        }
                    } else if (orderState == 2) {
                        this.setAction((byte) 12, (byte) 3);

                        gLogic.playSound((byte) 17);
                    } else if (orderState == 3) {
                        // Built only when the list is null. attackActionNext nulls it when it
                        // moves from stage 2 to 3 and from stage 3 to 4, so each stage builds
                        // once.
                        if (currentSkillAttackArray == null) {
                            byte tempNum = 0;
                            if (skillLeavel <= 0) {
                                tempNum = 5;
                            } else if (skillLeavel <= 3) {
                                tempNum = 7;
                            } else {
                                tempNum = 9;
                            }
                            currentSkillAttackArray = new byte[0];
                            byte i;
                            for (i = 0; i < tempNum; i++) {
                                currentSkillAttackArray = Util.addByteToArray((byte) 12, currentSkillAttackArray);
                                currentSkillAttackArray = Util.addByteToArray((byte) 4, currentSkillAttackArray);
                            }
                            currentSkillAttackIndex = 0;

                            gLogic.playSound((byte) 21);
                        }
                        this.setCurrentSkillArrayAction();
                    } else if (orderState == 4) {
                        // Stage 4 sizes on different level breaks: skillLeavel 0 or 1 gives 1
                        // pair, 2 gives 2, and 3 or more give 3.
                        if (currentSkillAttackArray == null) {
                            byte tempNum = 0;
                            if (skillLeavel <= 1) {
                                tempNum = 1;
                            } else if (skillLeavel <= 2) {
                                tempNum = 2;
                            } else {
                                tempNum = 3;
                            }
                            currentSkillAttackArray = new byte[0];
                            byte i;
                            for (i = 0; i < tempNum; i++) {
                                currentSkillAttackArray = Util.addByteToArray((byte) 12, currentSkillAttackArray);
                                currentSkillAttackArray = Util.addByteToArray((byte) 5, currentSkillAttackArray);
                            }
                            currentSkillAttackIndex = 0;
                        }
                        this.setCurrentSkillArrayAction();
                    }
                } else if (attackName == 9) {
                    // Fixed list {1, 4, 2}: an arc, a drop and a strike, played through the same
                    // step code as skill 2.
                    if (orderState == 0) {
                        this.isAttacking = false;
                        byte[] tempArray = {1, 4, 2};
                        currentSkillAttackArray = tempArray;
                        currentSkillAttackIndex = 0;
                        this.setCurrentSkillArrayOrder();
                        // Assigned directly, without setOrderState, so orderLoop is not reset.
                        // attackActionNext then takes the stage 1 path for this skill.
                        orderState = 1;
                    } else if (orderState == 1) {
                        this.setCurrentSkillArrayOrder();
                    }
                }
                break;
            case 9:
                // attackName 0 of actionName 9: drops into the middle of the view from above.
                if (attackName == 0) {
                    if (orderState == 0) {
                        this.isAttacking = false;
                        // x becomes the camera centre, y the middle of the move area, and z the
                        // distance from CameraY to that y.
                        x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW / 2;
                        y = gLogic.role.getMoveAreaYT() + (gLogic.role.getMoveAreaYB() - gLogic.role.getMoveAreaYT()) / 2;
                        z = Math.abs(gLogic.gCanvas.c.CameraY - y);
                        this.setAction((byte) 0, (byte) 0);
                        // noteZ 0 with height |z| puts the arc's peak at the current z, and t =
                        // f/2 − 1 starts at that peak. With f 16, t starts at 7; the next
                        // guiJiUpdate reaches t 8 (= tn) and leaves z unchanged, and the fall
                        // starts on the call after that.
                        this.setPaoWuXian(0, Math.abs(z), 0, 16, z, true);
                        noteZ = 0;
                        t = (f >> 1) - 1;
                        if (t < 0) {
                            t = 0;
                        }
                    } else if (orderState == 1) {
                        this.isAttacking = false;
                        this.setAction((byte) 0, (byte) 0);
                    }
                } else if (attackName == 1) {
                    if (orderState == 0) {
                        this.isAttacking = false;
                        // Five pairs of row 7 index 0. When attackActionNext runs out of pairs in
                        // stage 1, it switches name to 73 and starts attack 1, 2.
                        byte[] tempArray = {6, 0, 6, 0, 6, 0, 6, 0, 6, 0};
                        currentSkillAttackArray = tempArray;
                        currentSkillAttackIndex = 0;
                        this.setAction((byte) 7, (byte) 0);
                    } else if (orderState == 1) {
                        this.isAttacking = false;
                        this.setCurrentSkillArrayAction();
                    }
                } else if (attackName == 2) {
                    // v_x 30 is the speed that moveCount applies along face each frame until the
                    // actor leaves the camera and is cleared.
                    this.isAttacking = false;
                    v_x = 30;
                    this.setAction((byte) 1, (byte) 0);
                }
                break;
            case 10:
                // Two stages: stage 0 plays row 7 index 0 and stage 1 plays row 7 index 1.
                // attackActionNext ends the attack after stage 1.
                if (attackName == 0) {
                    if (orderState == 0) {
                        this.isAttacking = false;
                        this.setAction((byte) 7, (byte) 0);
                    } else if (orderState == 1) {
                        this.setAction((byte) 7, (byte) 1);
                    }
                }
                break;
            case 13:
                // Three stages, moved on by moveCount. Stage 0 walks while x backs off against
                // face by feiXingBossStep, stage 1 idles for a few ticks, and stage 2 attacks
                // while moving 70 per frame along face.
                if (attackName == 0) {
                    if (orderState == 0) {
                        this.isAttacking = false;
                        this.setAction((byte) 1, (byte) 0);
                    } else if (orderState == 1) {
                        this.isAttacking = false;
                        this.setAction((byte) 0, (byte) 0);
                    } else if (orderState == 2) {
                        this.isAttacking = true;
                        this.setAction((byte) 7, (byte) 0);
                    }
                } else if (attackName == 1) {
                    // Stage 0 jumps back (arc 150 long and 80 high over 6 ticks, with runFace
                    // false so x travels against face). guiJiUpdate moves to stage 1 at the peak.
                    // Stage 1 hovers while moveCount counts to 7, and stage 2 dives at the player.
                    if (orderState == 0) {
                        this.isAttacking = false;
                        this.setAction((byte) 1, (byte) 0);
                        this.setPaoWuXian(150, 80, 0, 6, z, false);
                    } else if (orderState == 1) {
                        this.isAttacking = false;
                        this.setAction((byte) 0, (byte) 0);
                    } else if (orderState == 2) {
                        this.isAttacking = true;
                        this.setAction((byte) 1, (byte) 0);

                        // Distance example: a player 300 away gives tempSpace 300 and an arc of
                        // 300 + 200 = 500. A player only 100 away still uses 150, giving 250.
                        // tempYS moves y toward the player's y over the arc.
                        int tempSpace = 150;
                        int tempYS = 0;
                        if (gLogic.role.player != null && gLogic.role.player.isUsed && !gLogic.role.player.isDead && gLogic.role.player.isDrawSprite && !gLogic.role.player.framePause) {
                            if (Math.abs(gLogic.role.player.x - x) > tempSpace) {
                                tempSpace = Math.abs(gLogic.role.player.x - x);
                            }
                            tempYS = gLogic.role.player.y - y;
                        }
                        // Only the second half of the arc is used. With s 250 and f 8, S/f is 31;
                        // starting at t 4, z comes out at 80 and then falls to 0 near t = f, when
                        // guiJiUpdate sets stage 50.
                        this.setPaoWuXian(tempSpace + tempSpace * 2 / 3, 80, tempYS, 8, z, true);
                        noteZ = 0;
                        t = (f >> 1) - 1;
                        if (t < 0) {
                            t = 0;
                        }
                    } else if (orderState == 3) {
                        // Stages 3 and 4 use a 480-high vertical arc over 29 ticks. guiJiUpdate
                        // moves stage 3 on at the peak, and stage 4 starts at the peak and ends on
                        // landing.
                        this.isAttacking = false;
                        this.setAction((byte) 8, (byte) 0);
                        this.setPaoWuXian(0, 480, 0, 29, z, true);
                    } else if (orderState == 4) {
                        this.isAttacking = false;
                        this.setAction((byte) 8, (byte) 1);
                        this.setPaoWuXian(0, 480, 0, 29, z, true);
                        noteZ = 0;
                        t = (f >> 1) - 1;
                        if (t < 0) {
                            t = 0;
                        }
                    } else if (orderState == 5) {
                        // Stage 5 replays the current row while moveCount counts four ticks, then
                        // sets stage 50.
                        this.isAttacking = false;
                        this.setAction(currentState, currentStateIndex);
                    } else if (orderState == 50) {
                        this.isAttacking = false;
                        this.setAction((byte) 0, (byte) 0);
                    }
                }
                break;
            case 41:
                // attackName 0 attacks at once in row 7. attackName 1 drops from the current z to
                // 0 over 16 ticks starting at the peak, then plays row 8 index 1 on the ground.
                // attackName 2 plays row 9.
                if (attackName == 0) {
                    this.isAttacking = true;
                    this.setAction((byte) 7, (byte) 0);
                } else if (attackName == 1) {
                    // guiJiUpdate moves to stage 1 on landing; until then attackActionNext keeps
                    // looping stage 0's frames.
                    if (orderState == 0) {
                        this.isAttacking = false;
                        this.setAction((byte) 8, (byte) 0);
                        this.setPaoWuXian(0, Math.abs(z), 0, 16, z, true);
                        noteZ = 0;
                        t = (f >> 1) - 1;
                        if (t < 0) {
                            t = 0;
                        }
                    } else if (orderState == 1) {
                        this.isAttacking = false;
                        z = 0;
                        this.setAction((byte) 8, (byte) 1);
                    }
                } else if (attackName == 2) {
                    this.isAttacking = false;
                    this.setAction((byte) 9, (byte) 0);
                }
                break;
            case 48:
                // Stage 0 drops from the current z starting at the peak. On landing guiJiUpdate
                // hits the whole camera rectangle and sets stage 1. Stages 1 and 2 then play the
                // next rows with z at 0.
                if (attackName == 0) {
                    if (orderState == 0) {
                        this.isAttacking = false;
                        this.setAction((byte) 7, (byte) 0);
                        this.setPaoWuXian(0, Math.abs(z), 0, 16, z, true);
                        noteZ = 0;
                        t = (f >> 1) - 1;
                        if (t < 0) {
                            t = 0;
                        }
                    } else if (orderState == 1) {
                        this.isAttacking = false;
                        z = 0;
                        this.setAction((byte) 7, (byte) 1);
                    } else if (orderState == 2) {
                        this.isAttacking = false;
                        z = 0;
                        this.setAction((byte) 7, (byte) 2);
                    }
                }
                break;
            case 6:
            case 11:
            case 14:
            case 15:
                // Leap at the player. Stage 0 winds up. Stage 1 arcs 200 high over 8 ticks,
                // covering the x distance to the player and moving y to the player's y. Landing in
                // guiJiUpdate sets stage 2.
                if (attackName == 0) {
                    if (orderState == 0) {
                        this.isAttacking = false;
                        this.setAction((byte) 7, (byte) 0);
                    } else if (orderState == 1) {
                        this.setAction((byte) 7, (byte) 1);
                        // Without a live player the attack is dropped and the actor idles.
                        if (gLogic.role.player != null && gLogic.role.player.isUsed && !gLogic.role.player.isDead) {
                            gLogic.gCanvas.makeEffectAction(8, 0, face ? 0 : 1, x, y, y);
                            this.setPaoWuXian(Math.abs(gLogic.role.player.x - x), 200, gLogic.role.player.y - y, 8, z, true);
                        } else {
                            this.setOrder((byte) 0);
                        }
                    } else if (orderState == 2) {
                        this.isAttacking = false;
                        this.setAction((byte) 7, (byte) 2);
                    }
                } else if (attackName == 1) {
                    // actionName 15 has only stage 0, and attackActionNext ends it after one play.
                    if (actionName == 15) {
                        if (orderState == 0) {
                            this.isAttacking = false;
                            this.setAction((byte) 8, (byte) 0);
                        }
                    } else if (actionName == 14) {
                        // Enters from 200 beyond the camera edge behind its facing, at z 0 in the
                        // middle of the move area.
                        if (orderState == 0) {
                            this.isAttacking = false;
                            if (face) {
                                x = gLogic.gCanvas.c.CameraX - 200;
                            } else {
                                x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW + 200;
                            }
                            y = gLogic.role.getMoveAreaYT() + Math.abs(gLogic.role.getMoveAreaYB() - gLogic.role.getMoveAreaYT()) / 2;
                            z = 0;
                            this.setAction((byte) 7, (byte) 0);
                        } else if (orderState == 1) {
                            this.isAttacking = false;
                            this.setAction((byte) 7, (byte) 1);
                            gLogic.gCanvas.makeEffectAction(8, 0, face ? 0 : 1, x, y, y);
                            // The arc goes to a quarter of the view (three quarters for face
                            // false). With CameraX 1000, CameraW 800, face true and x 800, its
                            // length is |1000 + 200 − 800| = 400.
                            if (face) {
                                this.setPaoWuXian(Math.abs(gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW / 4 - x), 200, 0, 8, z, true);
                            } else {
                                this.setPaoWuXian(Math.abs(gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW * 3 / 4 - x), 200, 0, 8, z, true);
                            }
                        } else if (orderState == 2) {
                            this.isAttacking = false;
                            this.setAction((byte) 7, (byte) 2);
                            // Loaded on landing and played in stage 3.
                            byte[] tempArray = {6, 4, 6, 4, 6, 3};
                            currentSkillAttackArray = tempArray;
                            currentSkillAttackIndex = 0;
                        } else if (orderState == 3) {
                            this.isAttacking = false;
                            this.setCurrentSkillArrayAction();
                            // Each pair played in stage 3 also hits the whole camera rectangle and
                            // shakes the camera, so there is one screen-wide hit per pair.
                            gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, (byte) 2, (byte) -1, x, y, 0, gLogic.gCanvas.c.CameraX, gLogic.gCanvas.c.CameraY, gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW, gLogic.gCanvas.c.CameraY + gLogic.gCanvas.c.CameraH, 480);
                            gLogic.role.isBoZaoSan = true;
                            gLogic.gCanvas.c.setCameraJarring(20);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Plays the current step of skill 3. At step 0 the actor is placed facing true, 400 right of
     * CameraX, in the middle of the move area, at z 0.
     */
    private void setCurrentSkill4ArrayOrder() {
        if (currentSkillAttackArray == null || currentSkillAttackIndex < 0 || currentSkillAttackIndex >= currentSkillAttackArray.length) {
            return;
        }
        // Only the first step moves the actor; later steps keep the position the earlier steps
        // left.
        if (currentSkillAttackIndex == 0) {
            face = true;
            x = gLogic.gCanvas.c.CameraX + 400;
            y = gLogic.role.getMoveAreaYT() + Math.abs(gLogic.role.getMoveAreaYB() - gLogic.role.getMoveAreaYT()) / 2;
            z = 0;
        }
        switch (currentSkillAttackArray[currentSkillAttackIndex]) {
            case 0:
                this.setAction((byte) 10, (byte) 1);
                break;
            case 1:
                this.setAction((byte) 10, (byte) 1);
                break;
            case 2:
                this.setAction((byte) 10, (byte) 1);
                break;
            // Step 3 starts a 480-high vertical arc from the current z. guiJiUpdate ends it once
            // the screen y of y − z is negative and moves to the next step.
            case 3:
                this.setAction((byte) 10, (byte) 2);
                gLogic.gCanvas.makeEffectAction(8, 0, face ? 0 : 1, x, y, y);
                this.setPaoWuXian(0, 480, 0, 20, z, true);
                break;
            case 4:
                this.setAction((byte) 10, (byte) 1);
                break;
            case 5:
                // Step 5 runs twice. With currentSkill4State 0 it starts at the peak of a vertical
                // arc and drops the five falling waves from playerSkillFall; after guiJiUpdate
                // lands it and sets the state to 1, it plays the impact row at z 0.
                if (currentSkill4State == 0) {
                    this.setAction((byte) 10, (byte) 3);
                    this.setPaoWuXian(0, 480, 0, 20, z, true);
                    noteZ = 0;
                    t = (f >> 1) - 1;
                    if (t < 0) {
                        t = 0;
                    }
                    this.playerSkillFall((short) 4, 0, 2, 5);
                } else {
                    z = 0;
                    gLogic.gCanvas.makeEffectAction(8, 0, face ? 0 : 1, x, y, y);
                    this.setAction((byte) 10, (byte) 4);
                }
                break;
        }
    }

    /**
     * Called when a step's frames run out. Steps 0, 1, 2 and 4 move to the next step and return
     * false. Steps 3 and 5 (before landing) restart their frames, because guiJiUpdate decides when
     * they end. Step 5 after landing returns true, which ends the skill.
     */
    private boolean nextSkill4ArrayOrderEnd() {
        switch (currentSkillAttackArray[currentSkillAttackIndex]) {
            case 0:
                currentSkillAttackIndex++;
                currentSkill4State = 0;
                this.setAttack(this.attackType, this.attackName);
                return false;
            case 1:
                currentSkillAttackIndex++;
                currentSkill4State = 0;
                this.setAttack(this.attackType, this.attackName);
                return false;
            case 2:
                currentSkillAttackIndex++;
                currentSkill4State = 0;
                this.setAttack(this.attackType, this.attackName);
                return false;
            // Rewinding the frames keeps the arc running; guiJiUpdate moves on once its condition
            // holds.
            case 3:
                currentFrame = 0;
                break;
            case 4:
                currentSkillAttackIndex++;
                currentSkill4State = 0;
                this.setAttack(this.attackType, this.attackName);
                return false;
            case 5:
                // currentSkill4State 1 means the landing has already played, so the skill is over.
                if (currentSkill4State == 0) {
                    currentFrame = 0;
                } else {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Plays the current step of skill 2 or 9. The index must be in range; an out-of-range index
     * does nothing here.
     */
    private void setCurrentSkillArrayOrder() {
        if (currentSkillAttackArray == null || currentSkillAttackIndex < 0 || currentSkillAttackIndex >= currentSkillAttackArray.length) {
            return;
        }
        switch (currentSkillAttackArray[currentSkillAttackIndex]) {
            // Steps 0 and 1 are forward arcs: 140 long and 220 high over 20 ticks, or 100 by 100
            // over 16. guiJiUpdate moves on once t reaches f/2, the peak, so only the rising half
            // plays.
            case 0:
                this.setAction((byte) 9, (byte) 1);
                gLogic.gCanvas.makeEffectAction(8, 0, face ? 0 : 1, x, y, y);
                this.setPaoWuXian(140, 220, 0, 20, z, true);
                break;
            case 1:
                this.setAction((byte) 9, (byte) 1);
                gLogic.gCanvas.makeEffectAction(8, 0, face ? 0 : 1, x, y, y);
                this.setPaoWuXian(100, 100, 0, 16, z, true);
                break;
            case 2:
            case 3:
                this.setAction((byte) 9, (byte) 3);
                gLogic.playSound((byte) 11);
                gLogic.gCanvas.makeEffectAction(8, 0, face ? 0 : 1, x, y, y);
                break;
            // The drop reuses the f left by the previous arc. Starting t at f/2 − 1 with noteZ 0
            // begins it at the peak, and guiJiUpdate moves on when z reaches 0.
            case 4:
                this.isAttacking = false;
                this.setAction((byte) 9, (byte) 2);
                this.setPaoWuXian(0, Math.abs(z), 0, f, z, true);
                noteZ = 0;
                t = (f >> 1) - 1;
                if (t < 0) {
                    t = 0;
                }
                break;
        }
    }

    /**
     * Called when a step's frames run out. Strike steps 2 and 3 move to the next step, or return
     * true on the last one, which ends the skill.
     */
    private boolean nextSkillArrayOrderEnd() {
        switch (currentSkillAttackArray[currentSkillAttackIndex]) {
            case 2:
            case 3:
                if (currentSkillAttackIndex + 1 >= currentSkillAttackArray.length) {
                    return true;
                } else {
                    currentSkillAttackIndex++;
                    this.setAttack(this.attackType, this.attackName);
                }
                break;
            // Arc steps replay their frames and reset the order fields as setAttack would, but
            // keep the current action, so the arc continues until guiJiUpdate moves on.
            default:
                currentFrame = 0;
                this.oldOrder = this.order;
                this.order = 2;
                this.isAttacking = true;
                this.seriesAttack = false;
                this.isAttacked = false;
                this.beatPlayer = false;
                beatRole = new short[0];
                break;
        }
        return false;
    }

    /**
     * Plays the pair at currentSkillAttackIndex: that element is the row and the next one the
     * state index. Callers step the index by 2, so pair lists must have even length.
     */
    private void setCurrentSkillArrayAction() {
        if (currentSkillAttackArray == null || currentSkillAttackIndex < 0 || currentSkillAttackIndex >= currentSkillAttackArray.length) {
            return;
        }
        this.setAction(currentSkillAttackArray[currentSkillAttackIndex], currentSkillAttackArray[currentSkillAttackIndex + 1]);
    }

    /**
     * Called when an attack's frames run out; advances multi-stage skills. A stage 0 windup goes
     * to stage 1. Pair lists advance by 2, and when they run out the skill either ends or nulls
     * the list and moves on to the next stage.
     */
    private void attackActionNext() {
        boolean isAttackEnd = true;
        if ((actionName == 0 || actionName == 43 || actionName == 1) && attackType == 1 && attackName == 0) {//连招
            // Example: skill 0 at skillLeavel 0 ({7, 2}). Stage 0 plays row 7 index 0 and stage 1
            // plays row 7 index 2. The index then moves to 2, past the end, and the skill ends.
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(attackType, attackName);
            } else if (orderState == 1) {
                if (currentSkillAttackArray != null) {
                    currentSkillAttackIndex += 2;
                    if (currentSkillAttackIndex >= currentSkillAttackArray.length) {
                        isAttackEnd = true;
                    } else {
                        this.setAttack(this.attackType, this.attackName);
                    }
                } else {
                    isAttackEnd = true;
                }
            }
        } else if ((actionName == 0 || actionName == 43 || actionName == 1) && attackType == 1 && attackName == 6) {
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(attackType, attackName);
            } else if (orderState == 1) {
                if (currentSkillAttackArray != null) {
                    currentSkillAttackIndex += 2;
                    if (currentSkillAttackIndex >= currentSkillAttackArray.length) {
                        currentSkillAttackArray = null;
                        currentSkillAttackIndex = 0;
                        this.setOrderState((byte) 2);
                        this.setAttack(this.attackType, this.attackName);
                    } else {
                        this.setAttack(this.attackType, this.attackName);
                    }
                } else {
                    isAttackEnd = true;
                }
            } else if (orderState == 2) {
                if (currentSkillAttackArray != null) {
                    currentSkillAttackIndex += 2;
                    if (currentSkillAttackIndex >= currentSkillAttackArray.length) {
                        isAttackEnd = true;
                    } else {
                        this.setAttack(this.attackType, this.attackName);
                    }
                } else {
                    isAttackEnd = true;
                }
            }
        } else if ((actionName == 0 || actionName == 43 || actionName == 1) && attackType == 1 && attackName == 1) {
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(attackType, attackName);
            } else if (orderState == 1) {
                if (currentSkillAttackArray != null) {
                    currentSkillAttackIndex += 2;
                    if (currentSkillAttackIndex >= currentSkillAttackArray.length) {
                        currentSkillAttackArray = null;
                        currentSkillAttackIndex = 0;
                        this.setOrderState((byte) 2);
                        this.setAttack(this.attackType, this.attackName);
                    } else {
                        this.setAttack(this.attackType, this.attackName);
                    }
                } else {
                    isAttackEnd = true;
                }
            } else if (orderState == 2) {
                // The single play of row 8 index 2 in stage 2 closes skill 1.
                isAttackEnd = true;
            }
        } else if ((actionName == 0 || actionName == 43 || actionName == 1) && attackType == 1 && attackName == 4) {
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 1) {
                this.setOrderState((byte) 2);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 2) {
                if (currentSkillAttackArray != null) {
                    currentSkillAttackIndex += 2;
                    if (currentSkillAttackIndex >= currentSkillAttackArray.length) {
                        isAttackEnd = true;
                    } else {
                        this.setAttack(this.attackType, this.attackName);
                    }
                } else {
                    isAttackEnd = true;
                }
            }
        } else if ((actionName == 0 || actionName == 43 || actionName == 1) && attackType == 1 && (attackName == 2 || attackName == 9)) {
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 1) {
                isAttackEnd = nextSkillArrayOrderEnd();
            }
        } else if ((actionName == 0 || actionName == 43 || actionName == 1) && attackType == 1 && attackName == 5) {
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 1) {
                if (currentSkillAttackArray != null) {
                    currentSkillAttackIndex += 2;
                    if (currentSkillAttackIndex >= currentSkillAttackArray.length) {
                        currentSkillAttackArray = null;
                        currentSkillAttackIndex = 0;
                        this.setOrderState((byte) 2);
                        this.setAttack(this.attackType, this.attackName);
                    } else {
                        this.setAttack(this.attackType, this.attackName);
                    }
                } else {
                    isAttackEnd = true;
                }
            } else if (orderState == 2) {
                this.setOrderState((byte) 3);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 3) {
                if (currentSkillAttackArray != null) {
                    currentSkillAttackIndex += 2;
                    if (currentSkillAttackIndex >= currentSkillAttackArray.length) {
                        currentSkillAttackArray = null;
                        currentSkillAttackIndex = 0;
                        this.setOrderState((byte) 4);
                        this.setAttack(this.attackType, this.attackName);
                    } else {
                        this.setAttack(this.attackType, this.attackName);
                    }
                } else {
                    isAttackEnd = true;
                }
            } else if (orderState == 4) {
                if (currentSkillAttackArray != null) {
                    currentSkillAttackIndex += 2;
                    if (currentSkillAttackIndex >= currentSkillAttackArray.length) {
                        isAttackEnd = true;
                    } else {
                        this.setAttack(this.attackType, this.attackName);
                    }
                } else {
                    isAttackEnd = true;
                }
            }
        } else if ((actionName == 0 || actionName == 43 || actionName == 1) && attackType == 1 && attackName == 3) {
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 1) {
                isAttackEnd = nextSkill4ArrayOrderEnd();
            }
        } else if ((actionName == 6 || actionName == 14 || actionName == 15 || actionName == 11) && attackType == 1 && attackName == 0) {
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 1) {
                currentFrame = 0;
            } else if (orderState == 2) {
                isAttackEnd = true;
            }
        } else if (actionName == 14 && attackType == 1 && attackName == 1) {
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 1) {
                currentFrame = 0;
            } else if (orderState == 2) {
                this.setOrderState((byte) 3);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 3) {
                if (currentSkillAttackArray != null) {
                    currentSkillAttackIndex += 2;
                    if (currentSkillAttackIndex >= currentSkillAttackArray.length) {
                        isAttackEnd = true;
                    } else {
                        this.setAttack(this.attackType, this.attackName);
                    }
                } else {
                    isAttackEnd = true;
                }
            }
        } else if (actionName == 10 && attackType == 1 && attackName == 0) {
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 1) {
                isAttackEnd = true;
            }
        } else if (actionName == 13 && attackType == 1 && attackName == 0) {
            isAttackEnd = false;
            this.setAttack(this.attackType, this.attackName);
            if (orderState == 2) {
                // The actor is parked 40 inside the camera edge on the side it did not leave, with
                // z at twice initZ. moveCount's idle branch then brings z back to initZ.
                if (face) {
                    if (gLogic.gCanvas.c.getX(cl) > 800) {
                        isAttackEnd = true;
                        x = gLogic.gCanvas.c.CameraX + 40;
                        z = initZ * 2;
                    }
                } else {
                    if (gLogic.gCanvas.c.getX(cr) < 0) {
                        isAttackEnd = true;
                        x = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 40;
                        z = initZ * 2;
                    }
                }
            }
        } else if (actionName == 13 && attackType == 1 && attackName == 1) {
            isAttackEnd = false;
            this.setAction(currentState, currentStateIndex);
            if (orderState == 50) {
                isAttackEnd = true;
            }
        } else if (actionName == 15 && attackType == 1 && attackName == 1) {
            isAttackEnd = true;
        } else if (actionName == 41 && attackType == 1 && attackName == 0) {
            isAttackEnd = true;
            name = 51;
            face = !face;
            gLogic.role.setSpriteActionData(this, false);
            gLogic.role.setInitWave(this);

            doubleHitting = false;
            doubleHitEnd = false;
            doubleHit = 0;
            doubleHitLoop = 0;
            currentAttackArray = null;
            currentAttackIndex = 0;

            isAttacking = false;
        } else if (actionName == 41 && attackType == 1 && attackName == 1) {
            isAttackEnd = false;
            if (orderState == 0) {
                currentFrame = 0;
            } else if (orderState == 1) {
                isAttackEnd = false;
                name = 74;
                gLogic.role.setSpriteActionData(this, false);
                gLogic.role.setInitWave(this);
                this.setOrder((byte) 0);
                this.setAttackOrder((byte) 1, (byte) 1);
            }
        } else if (actionName == 41 && attackType == 1 && attackName == 2) {
            isAttackEnd = false;
            name = 74;
            gLogic.role.setSpriteActionData(this, false);
            gLogic.role.setInitWave(this);

            face = !face;
            this.setOrder((byte) 0);
            this.setAttackOrder((byte) 1, (byte) 2);

            // Each bomb gets a random x within 20 of the camera edges and a random y in the move
            // area. z is its distance from CameraY. The length comes from Util.getARandomInt(100,
            // 200) and the height from Util.getARandomInt(50, 100), over 10 ticks.
            for (byte i = 0; i < 10; i++) {
                int tempX = Util.getARandomInt(gLogic.gCanvas.c.CameraX + 20, gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 20);
                int tempY = Util.getARandomInt(gLogic.role.getMoveAreaYT() + 10, gLogic.role.getMoveAreaYB() - 10);
                int tempZ = tempY - gLogic.gCanvas.c.CameraY;
                int tempS = Util.getARandomInt(100, 200);
                int tempH = Util.getARandomInt(50, 100);
                this.setAirFallBomb(tempX, tempY, tempZ, tempS, tempH, 0, 10);
            }
        } else if (actionName == 9 && attackType == 1 && attackName == 0) {
            isAttackEnd = false;
            if (orderState == 0) {
                currentFrame = 0;
            } else if (orderState == 1) {
                isAttackEnd = true;
            }
        } else if (actionName == 9 && attackType == 1 && attackName == 1) {
            isAttackEnd = false;
            if (orderState == 0) {
                this.setOrderState((byte) 1);
                this.setAttack(this.attackType, this.attackName);
            } else if (orderState == 1) {
                if (currentSkillAttackArray != null) {
                    currentSkillAttackIndex += 2;
                    if (currentSkillAttackIndex >= currentSkillAttackArray.length) {
                        isAttackEnd = false;
                        name = 73;
                        gLogic.role.setSpriteActionData(this, false);
                        gLogic.role.setInitWave(this);
                        this.setOrder((byte) 0);
                        this.setAttackOrder((byte) 1, (byte) 2);
                    } else {
                        this.setAttack(this.attackType, this.attackName);
                    }
                }
            }
        } else if (actionName == 9 && attackType == 1 && attackName == 2) {
            isAttackEnd = false;
            currentFrame = 0;
        } else if (actionName == 48 && attackType == 1 && attackName == 0) {
            isAttackEnd = false;
            if (orderState == 0) {
                currentFrame = 0;
            } else if (orderState == 1) {
                this.setOrderState((byte) 2);
                this.setAttack(attackType, attackName);
            } else if (orderState == 2) {
                isAttackEnd = true;
            }
        }
        // Actors with ai and a current list go on to the next list entry; after the last entry, or
        // for actors without ai, the actor idles.
        if (isAttackEnd) {
            if (ai != null) {
                if (currentAttackArray != null) {
                    currentAttackIndex++;
                    if (currentAttackIndex < currentAttackArray.length) {
                        setCurrentArrayAttack();
                    } else {
                        this.setOrder((byte) 0);
                    }
                } else {
                    this.setOrder((byte) 0);
                }
            } else {
                this.setOrder((byte) 0);
            }
        }
    }

    /**
     * Runs only for isPlayer and unpaused. Each of the ten cooldowns drops by one per tick, so a
     * cooldown of 300 is ready after 300 updates. gLogic.fightPlayerSkillNum must have at least
     * ten entries.
     */
    private void skillCDLoopUpdate() {
        if (framePause || !isPlayer) {
            return;
        }
        for (byte i = 0; i < currentSkillLoop.length; i++) {
            if (currentSkillLoop[i] > 0) {
                currentSkillLoop[i]--;
            } else {
                currentSkillLoop[i] = 0;
                // Once a cooldown is at 0, the matching fightPlayerSkillNum entry is raised to at
                // least 1 on every tick.
                if (gLogic.fightPlayerSkillNum[i] <= 0) {
                    gLogic.fightPlayerSkillNum[i] = 1;
                }
            }
        }
    }
    /**
     * Cooldown ticks per skill number; setPlayerSkillOrder fills an entry.
     */
    protected int[] currentSkillLoop = new int[10];
    /**
     * Position in currentSkillAttackArray: pair lists step by 2 and step-code lists by 1.
     */
    protected byte currentSkillAttackIndex;
    /**
     * Holds either [row, state index] pairs or step codes, depending on the skill. null tells the
     * next stage to build its own list.
     */
    protected byte[] currentSkillAttackArray;
    /**
     * 0 until skill 3's final drop lands, then 1, which makes step 5 play the impact instead of
     * the drop.
     */
    private byte currentSkill4State;

    /**
     * Cancels a combo window that is open and unused. A window already used (doubleHitEnd) keeps
     * doubleHit, so the next press continues the combo.
     */
    private void clearDoubleHit() {
        if (doubleHitting && !doubleHitEnd) {
            doubleHitting = false;
            doubleHitEnd = false;
            doubleHit = 0;
            doubleHitLoop = 0;
        }
        // Idling also ends DisgraceRoleBuilding, so setCollidedArea no longer sets cAble false for
        // that reason.
        if (isDisgraceRole && DisgraceRoleBuilding) {
            DisgraceRoleBuilding = false;
        }
    }

    /**
     * Marks the open window as used and moves doubleHit on once per window. Only one step is added
     * per window because doubleHitEnd is set here.
     */
    protected void addDoubleHit() {
        if (doubleHitting && !doubleHitEnd) {
            doubleHitEnd = true;
            doubleHit++;
            // Wraps by the list length: with six entries, step 5 goes back to 0.
            // currentAttackArray must be non-null and non-empty while a window is open.
            doubleHit = (byte) ((doubleHit + currentAttackArray.length) % currentAttackArray.length);
        }
    }

    /**
     * The window is counted only while idle (order 0) or walking (order 1), so time spent
     * attacking does not use it up.
     */
    private void doubleHitLoopUpdate() {
        if (framePause || !doubleHitting || order != 0 && order != 1) {
            return;
        }
        // doubleHitLoop climbs to 10, and the next counted tick closes the window, so 11 idle
        // ticks reset the combo to step 0.
        if (doubleHitLoop < 10) {
            doubleHitLoop++;
        } else {
            doubleHitting = false;
            doubleHitEnd = false;
            doubleHit = 0;
            doubleHitLoop = 0;
        }
    }

    /**
     * Resets the death bookkeeping. currentDeadType 0 selects the blinking exit in roleDieUpdate.
     */
    protected void initDieInfo() {
        isInDeadState = false;
        isDeadAllOver = false;
        currentDeadType = 0;
        currentFlashTime = 0;
        deadFushCounter = 0;
        isDeadFallItem = false;
        isSetDeadAction = false;
    }
    /**
     * Death style in roleDieUpdate: 0 blinks out, 1 and 2 play order 7 once (1 as an attack), and
     * 3 waits deadLeaveTime and, for actionName 17, throws four pieces and an area hit.
     */
    protected byte currentDeadType;
    /**
     * Set when the death action freezes. roleDieUpdate runs only while this and isDead are both
     * true.
     */
    protected boolean isInDeadState;
    /**
     * Set at the end of every death style. roleDieUpdate then drops items and clears the actor, or
     * ends the fight for the player.
     */
    protected boolean isDeadAllOver;
    private int deadFushCounter;
    /**
     * Ticks a canFlash actor waits hidden before clear() and a possible call to
     * gLogic.createOneRandomEnemy.
     */
    private final int flashTime = 20;
    private int currentFlashTime;
    private boolean isSetDeadAction;
    protected boolean isDeadFallItem;
    /**
     * Length of the style 0 blink in ticks.
     */
    private int deadFushTime = 10;

    /**
     * Runs every tick from actorUpDate, even when paused, because death styles unpause the actor
     * themselves when they need frames.
     */
    private void roleDieUpdate() {
        if (!isDead || !isInDeadState) {
            return;
        }

        // For the player the sprite stays drawn and gLogic.setToGameFightLose is called on each
        // tick this state lasts.
        if (isDeadAllOver) {
            if (isPlayer) {
                isDrawSprite = true;
                gLogic.setToGameFightLose();
            } else {
                // Items drop once, guarded by isDeadFallItem. Bosses drop type 2 when isFarBoss
                // and type 1 otherwise, except in teach phase 1 of mission 0 while currentDiamond
                // is below 200. Other actors drop type 3 for propertyType 1 and type 0 otherwise.
                if (!isDeadFallItem) {
                    isDeadFallItem = true;
                    if (isBoss) {
                        if (gLogic.teach.teachPhase == 1 && gLogic.currentMission == 0 && gLogic.item.currentDiamond < 200) {
                            gLogic.setFallTeachMissionBossItem(x, y);
                        } else if (isFarBoss) {
                            gLogic.setFallItem((byte) 2, x, y);
                        } else {
                            gLogic.setFallItem((byte) 1, x, y);
                        }
                    } else {
                        if (propertyType == 1) {
                            gLogic.setFallItem((byte) 3, x, y);
                        } else {
                            gLogic.setFallItem((byte) 0, x, y);
                        }
                    }
                }
                isDrawSprite = false;
                framePause = true;
                // canFlash actors count currentFlashTime up to flashTime (20) before clear();
                // others are cleared on the first tick.
                if (canFlash) {
                    if (currentFlashTime >= flashTime) {
                        currentFlashTime = flashTime;
                        this.clear();
                        if (gLogic.isCanFushEnemy()) {
                            gLogic.createOneRandomEnemy(gLogic.currentRoomInfoIndex, false);
                        }
                    } else {
                        currentFlashTime++;
                    }
                } else {
                    this.clear();
                }
            }
        } else {
            // While a death dialog is set, only setStartDeadDialog is called, and the death style
            // waits.
            if (isHaveDeadDialog) {
                gLogic.gCanvas.setStartDeadDialog((byte) 3, deadDialogIndex, containerIndex);
            } else {
                switch (currentDeadType) {
                    case 0:
                        // The counter runs up to deadFushTime (10) and then finishes the death.
                        if (deadFushCounter < deadFushTime) {
                            deadFushCounter++;
                        } else {
                            deadFushCounter = deadFushTime;
                            isDeadAllOver = true;
                        }
                        // Visibility follows the counter's parity, hidden on even counts, so the
                        // sprite blinks every tick.
                        if (deadFushCounter % 2 < 1) {
                            isDrawSprite = false;
                        } else {
                            isDrawSprite = true;
                        }
                        break;
                    case 1:
                        // isSetDeadAction makes this run once. The end of order 7 in actionUpdate
                        // then sets isDeadAllOver.
                        if (!isSetDeadAction) {
                            isSetDeadAction = true;
                            framePause = false;
                            isDrawSprite = true;
                            this.setOrder((byte) 7);
                            // These must follow setOrder, which clears isAttacking, seriesAttack
                            // and isAttacked. The death action then runs as attack type 1, name
                            // 100.
                            this.isAttacking = true;
                            this.seriesAttack = false;
                            this.isAttacked = false;
                            this.beatPlayer = false;
                            beatRole = new short[0];
                            this.attackType = 1;
                            this.attackName = 100;
                            this.actionUpdate();
                        }
                        break;
                    case 2:
                        // Like style 1, but the death action carries no attack fields.
                        if (!isSetDeadAction) {
                            isSetDeadAction = true;
                            framePause = false;
                            isDrawSprite = true;
                            this.setOrder((byte) 7);
                            this.actionUpdate();
                        }
                        break;
                    case 3:
                        // Counts deadLeaveTime down and then hides and finishes the actor.
                        if (deadLeaveTime > 0) {
                            deadLeaveTime--;
                        } else {
                            deadLeaveTime = 0;
                            framePause = true;
                            isDrawSprite = false;
                            isDeadAllOver = true;
                            if (actionName == 17) {
                                // Four wave 12 pieces with growing arcs: lengths 100 to 200,
                                // heights 80 to 150, y shifts −20 to 50, over 7 ticks, each with
                                // its own action index 0 to 3.
                                setFallBoxUp((short) 12, x, y, z + 40, 100, 80, -20, 7, (byte) 0);
                                setFallBoxUp((short) 12, x, y, z + 40, 150, 100, 0, 7, (byte) 1);
                                setFallBoxUp((short) 12, x, y, z + 40, 180, 120, 20, 7, (byte) 2);
                                setFallBoxUp((short) 12, x, y, z + 40, 200, 150, 50, 7, (byte) 3);

                                gLogic.gCanvas.makeEffectAction(0, 0, 0, x, y - z, y);
                                attackType = 0;
                                attackName = 0;
                                // The hit box is 160 wide and 200 tall, ending at y − z.
                                // attackType and attackName are zeroed just before the call.
                                gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, (byte) 2, (byte) -1, x, y, 0, x - 80, y - z - 200, x + 80, y - z, 80);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Movement for the current frame. Walking runs ai.run() before the step and
     * ai.attackFindWayMath() after it. Some actionName 13 and 9 skills get scripted motion here,
     * and an idle actionName 13 eases z back to initZ.
     */
    private void moveCount() {
        if (order == 1) {
            if (ai != null) {
                ai.run();
            }
            // The player's step comes from the input commands in playerMove; other walkers add v_x
            // along face and add v_y to y.
            if (isPlayer) {
                playerMove();
            } else {
                if (face) {
                    x += v_x;
                } else {
                    x -= v_x;
                }
                y += v_y;
            }
            if (ai != null) {
                ai.attackFindWayMath();
            }
            // Scripted walker: once teachDialogEnemyMoveOver is set it stops. Until then, the
            // walker whose containerIndex matches teachDialogEnemyIndex sets that flag when its
            // screen x reaches 533 or less.
            if (isTeachMoveDialogRole) {
                if (gLogic.teach.teachDialogEnemyMoveOver) {
                    this.setOrder((byte) 0);
                    this.actionUpdate();
                } else {
                    if (gLogic.teach.teachDialogEnemyIndex == containerIndex && gLogic.gCanvas.c.getX(x) <= 533) {
                        gLogic.teach.teachDialogEnemyMoveOver = true;
                    }
                }
            }
        } else if (actionName == 13 && order == 2 && attackType == 1 && attackName == 0) {
            // Stage 0 backs off against face by 80, 40 and then 20 (140 in all). When orderLoop
            // reaches the table length, it moves to stage 1 and plays that stage's first frame.
            if (orderState == 0) {
                if (orderLoop >= feiXingBossStep.length) {
                    this.setOrderState((byte) 1);
                    this.setAttack(attackType, attackName);
                    this.actionUpdate();
                } else {
                    if (face) {
                        x -= feiXingBossStep[orderLoop];
                    } else {
                        x += feiXingBossStep[orderLoop];
                    }
                }
                orderLoop++;
            } else if (orderState == 1) {
                orderLoop++;
                if (orderLoop >= 3) {
                    this.setOrderState((byte) 2);
                    this.setAttack(attackType, attackName);
                    this.actionUpdate();
                }
            } else if (orderState == 2) {
                // Stage 2 charges 70 per frame along face; attackActionNext ends it once the actor
                // is off screen.
                if (face) {
                    x += 70;
                } else {
                    x -= 70;
                }
            }
        } else if (actionName == 13 && order == 2 && attackType == 1 && attackName == 1) {
            // The hover lasts until orderLoop reaches 7, then the dive stage starts.
            if (orderState == 1) {
                orderLoop++;
                if (orderLoop >= 7) {
                    this.setOrderState((byte) 2);
                    this.setAttack(attackType, attackName);
                    this.actionUpdate();
                } else {
                    // z wobbles by 2 following the parity of orderLoop / 2: loops 1 to 6 give +2,
                    // −2, −2, +2, +2, −2.
                    z += orderLoop / 2 % 2 == 0 ? 2 : -2;
                }
            } else if (orderState == 5) {
                orderLoop++;
                if (orderLoop >= 4) {
                    // Set directly rather than through setOrderState, so orderLoop is zeroed by
                    // hand.
                    orderState = 50;
                    orderLoop = 0;
                    this.setAttack(attackType, attackName);
                    this.actionUpdate();
                    if (gLogic.role.player != null) {
                        gLogic.role.player.framePause = false;
                        gLogic.role.player.isDrawSprite = true;
                        // The player is unpaused and placed at this actor's x and y with z 0 and
                        // the opposite face, then passed to setRoleDie.
                        gLogic.role.player.face = !face;
                        gLogic.role.player.x = x;
                        gLogic.role.player.y = y;
                        gLogic.role.player.z = 0;
                        gLogic.role.setRoleDie(this, gLogic.role.player, (short) -1);
                        // setJiFeiOrder with runFace false makes the player travel against its own
                        // face, that is, in this actor's facing direction, over 200 long and 100
                        // high in 10 ticks.
                        gLogic.role.player.setJiFeiOrder(200, 100, 10,gLogic.role.player.z,false);
                        gLogic.role.player.actionUpdate();
                    }
                } else {
                    if (orderLoop == 1) {
                        if (gLogic.role.player != null) {
                            gLogic.role.setHitDamageNum(this, gLogic.role.player, (short) -1);
                        }
                    }
                    gLogic.gCanvas.c.setCameraJarring(20);
                    gLogic.role.isBoZaoSan = true;
                }
            }
        } else if (actionName == 9 && order == 2 && attackType == 1 && attackName == 2) {
            if (face) {
                if (cl > gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW) {
                    this.clear();
                } else {
                    x += v_x;
                }
            } else {
                if (cr < gLogic.gCanvas.c.CameraX) {
                    this.clear();
                } else {
                    x -= v_x;
                }
            }
        }
        // Eases z toward initZ in steps of initZ / 3 and clamps at initZ. With initZ 90 and z 180,
        // z goes 150, 120, 90.
        if (actionName == 13 && order == 0 && z != initZ) {
            if (z > initZ) {
                z -= initZ / 3;
                if (z < initZ) {
                    z = initZ;
                }
            } else {
                z += initZ / 3;
                if (z > initZ) {
                    z = initZ;
                }
            }
        }
    }

    /**
     * Turns the held commands into velocity. X command 3 sets face false and v_x −initX1, 4 sets
     * face true and +initX1, and 0 or less sets 0. Any other value keeps the previous v_x; v_y is
     * handled the same way.
     */
    private void playerMove() {
        if (playerMoveXCommand <= 0) {
            v_x = 0;
        } else if (playerMoveXCommand == 3) {
            face = false;
            v_x = -initX1;
        } else if (playerMoveXCommand == 4) {
            face = true;
            v_x = initX1;
        }
        // Y command 1 gives −initY1 and 2 gives +initY1.
        if (playerMoveYCommand <= 0) {
            v_y = 0;
        } else if (playerMoveYCommand == 1) {
            v_y = -initY1;
        } else if (playerMoveYCommand == 2) {
            v_y = initY1;
        }

        // With both commands 0 the player goes idle, and the idle action's first frame plays in
        // this same tick.
        if (playerMoveXCommand == 0 && playerMoveYCommand == 0 && v_x == 0 && v_y == 0) {
            v_x = 0;
            v_y = 0;
            this.setOrder((byte) 0);
            this.actionUpdate();
        } else {
            x += v_x;
            y += v_y;
        }
    }

    /**
     * Starts an arc for guiJiUpdate. The parameters y and z shadow the fields: this.y is recorded
     * as the start y, while the z parameter is the start height noteZ. Vertical arcs (s 0) need f
     * of at least 2, because guiJiUpdate divides by f >> 1.
     */
    protected void setPaoWuXian(int s, int h, int y, int f, int z, boolean runFack) {
        isRunPaoWuXian = true;
        runFace = runFack;
        runPaoWuAction = false;
        // The start position is recorded; noteZ is what guiJiUpdate adds to the arc's height.
        noteX = x;
        noteY = this.y;
        noteZ = z;

        t = 0;
        this.f = f;

        attackSpace = s;
        attackY = y;
        attackH = h;

        // A distance below f would move 0 per tick anyway (5 / 8 is 0), so it is made 0, which
        // turns the arc vertical.
        if (attackSpace < f) {
            attackSpace = 0;
        }
    }

    /**
     * One arc step per frame. x and y move by a fixed share of the distance each tick, then z
     * follows a parabola. After that, the current order or skill checks its own end condition:
     * landing at z ≤ 0, the peak at t ≥ f/2, or leaving the screen.
     */
    private void guiJiUpdate() {
        if (!isRunPaoWuXian) {
            return;
        }
        t++;
        // Vx is the horizontal progress after t ticks. Integer division of the step means s 250
        // with f 8 moves 31 per tick, 248 in all.
        int Vx = t * (attackSpace / f);
        // runFace true travels along face; runFace false travels against it.
        if (runFace) {
            if (face) {
                x+=(attackSpace / f);
            }else{
                x -= (attackSpace / f);
            }
        } else {
            if (face) {
                x -= (attackSpace / f);
            } else {
                x += (attackSpace / f);
            }
        }

        // The y shift is spread evenly: attackY 30 with f 10 adds 3 per tick, and the sign picks
        // the direction.
        if (attackY != 0) {
            if (attackY > 0) {
                y += Math.abs(attackY) / f;
            } else {
                y -= Math.abs(attackY) / f;
            }
        }

        // tn is half the duration: f 16 gives 8.
        int tn = (int) ((f >> 1));
        if (attackSpace == 0) {
            if (t < tn) {
                // A vertical arc: up to the peak z follows the curve noteZ + h(2t/tn − t²/tn²),
                // reaching noteZ + h at t = tn. The fall, noteZ + h − h(2s/tn + s²/tn²) with
                // s = t − tn, starts at full speed, as in the script roles, items and waves, so it
                // lands sooner than the rise took. At t == tn z is left unchanged.
                z = noteZ + attackH * 2 * t / tn - attackH * t * t / (tn * tn);
            } else if (t > tn) {
                int tempT = t - tn;
                z = attackH + noteZ - (attackH * 2 * (tempT) / tn + attackH * (tempT) * (tempT) / (tn * tn));
            }
        } else {
            // Horizontal parabola peaking at height h at half the distance. With S 400, f 8 and h
            // 100, t 4 gives Vx 200 and z = noteZ + 200 − 100 = noteZ + 100; t 8 gives Vx 400 and
            // z back at noteZ.
            z = noteZ + attackH * 4 * Vx / attackSpace - attackH * 4 * Vx * Vx / (attackSpace * attackSpace);
        }
        // Launched actors (order 4): with runPaoWuAction the action loops. Otherwise the frame is
        // held during the rise by undoing actionUpdate's increment. Landing switches to order 5
        // and plays its first frame.
        if (order == 4) {
            if (runPaoWuAction) {
                if (currentFrame >= action[currentState][currentStateIndex].length) {
                    currentFrame = 0;
                }
            } else {
                // Undoes the increment from actionUpdate, so the current frame is held until the
                // peak.
                if (t < (f >> 1)) {
                    currentFrame--;
                }
            }
            if (z <= 0) {
                isRunPaoWuXian = false;
                z = 0;
                this.setOrder((byte) 5);
                this.actionUpdate();
            }
        } else if (order == 2) {
            // Skill 3: step 3 moves on once the screen y of y − z is negative. Other arc steps end
            // on landing, which sets currentSkill4State to 1, plays two effects and shakes the
            // camera.
            if ((actionName == 0 || actionName == 43 || actionName == 1) && attackType == 1 && attackName == 3) {
                if (currentSkillAttackArray[currentSkillAttackIndex] == 3) {
                    if (gLogic.gCanvas.c.getY(y - z) < 0) {
                        isRunPaoWuXian = false;
                        currentSkillAttackIndex++;
                        this.setAttack(this.attackType, this.attackName);
                        this.actionUpdate();
                    }
                } else {
                    if (z <= 0) {
                        isRunPaoWuXian = false;
                        z = 0;
                        currentSkill4State = 1;
                        this.setAttack(this.attackType, this.attackName);
                        this.actionUpdate();
                        gLogic.gCanvas.makeEffectAction(6, 0, 0, x, y - z, y - 20 - 1);
                        gLogic.gCanvas.makeEffectAction(6, 0, 1, x, y - z, y - 20 - 1);
                        gLogic.gCanvas.c.setCameraJarring(20);
                    }
                }
            } else if ((actionName == 0 || actionName == 43 || actionName == 1) && attackType == 1 && (attackName == 2 || attackName == 9)) {
                if (currentSkillAttackArray[currentSkillAttackIndex] == 4) {
                    if (z <= 0) {
                        isRunPaoWuXian = false;
                        z = 0;
                        orderState = 1;
                        currentSkillAttackIndex++;
                        this.setAttack(this.attackType, this.attackName);
                        this.actionUpdate();
                    }
                } else {
                    // Stops at the peak, so the next step starts from the height reached.
                    if (t >= (f >> 1)) {
                        isRunPaoWuXian = false;
                        orderState = 1;
                        currentSkillAttackIndex++;
                        this.setAttack(this.attackType, this.attackName);
                        this.actionUpdate();
                    }
                }
            } else if ((actionName == 6 || actionName == 14 || actionName == 15 || actionName == 11) && attackType == 1 && attackName == 0) {
                if (z <= 0) {
                    isRunPaoWuXian = false;
                    z = 0;
                    orderState = 2;
                    this.setAttack(this.attackType, this.attackName);
                    this.actionUpdate();
                    gLogic.gCanvas.makeEffectAction(6, 0, 0, x, y - z, y - 20 - 1);
                    gLogic.gCanvas.makeEffectAction(6, 0, 1, x, y - z, y - 20 - 1);
                    gLogic.gCanvas.c.setCameraJarring(20);
                }
            } else if (actionName == 14 && attackType == 1 && attackName == 1) {
                if (z <= 0) {
                    isRunPaoWuXian = false;
                    z = 0;
                    orderState = 2;
                    this.setAttack(this.attackType, this.attackName);
                    this.actionUpdate();
                    gLogic.gCanvas.makeEffectAction(6, 0, 0, x, y - z, y - 20 - 1);
                    gLogic.gCanvas.makeEffectAction(6, 0, 1, x, y - z, y - 20 - 1);
                    gLogic.gCanvas.c.setCameraJarring(20);
                }
            } else if (actionName == 13 && attackType == 1 && attackName == 1) {
                // actionName 13, attackName 1: stage 0 and stage 3 end at the peak. In stages 2
                // and 4 the action loops and the stage ends on landing (2 goes to 50, 4 goes to
                // 5).
                if (orderState == 0 && t >= (f >> 1)) {
                    isRunPaoWuXian = false;
                    this.setOrderState((byte) 1);
                    this.setAttack(attackType, attackName);
                    this.actionUpdate();
                } else if (orderState == 2) {
                    if (currentFrame >= action[currentState][currentStateIndex].length) {
                        currentFrame = 0;
                    }
                    if (z <= 0) {
                        isRunPaoWuXian = false;
                        z = 0;
                        this.setOrderState((byte) 50);
                        this.setAttack(attackType, attackName);
                        this.actionUpdate();
                    }
                } else if (orderState == 3 && t >= (f >> 1)) {
                    if (currentFrame >= action[currentState][currentStateIndex].length) {
                        currentFrame = 0;
                    }
                    isRunPaoWuXian = false;
                    this.setOrderState((byte) 4);
                    this.setAttack(attackType, attackName);
                    this.actionUpdate();
                } else if (orderState == 4) {
                    if (currentFrame >= action[currentState][currentStateIndex].length) {
                        currentFrame = 0;
                    }
                    if (z <= 0) {
                        isRunPaoWuXian = false;
                        z = 0;
                        this.setOrderState((byte) 5);
                        this.setAttack(attackType, attackName);
                        this.actionUpdate();
                    }
                }
            } else if (actionName == 9 && attackType == 1 && attackName == 0) {
                if (orderState == 0) {
                    if (z <= 0) {
                        isRunPaoWuXian = false;
                        z = 0;
                        this.setOrderState((byte) 1);
                        this.setAttack(this.attackType, this.attackName);
                        this.actionUpdate();
                        gLogic.gCanvas.makeEffectAction(6, 0, 0, x, y - z, y - 20 - 1);
                        gLogic.gCanvas.makeEffectAction(6, 0, 1, x, y - z, y - 20 - 1);
                        gLogic.gCanvas.c.setCameraJarring(20);
                    }
                }
            } else if (actionName == 41 && attackType == 1 && attackName == 1) {
                if (orderState == 0) {
                    if (z <= 0) {
                        isRunPaoWuXian = false;
                        z = 0;
                        this.setOrderState((byte) 1);
                        this.setAttack(this.attackType, this.attackName);
                        this.actionUpdate();
                        gLogic.gCanvas.makeEffectAction(6, 0, 0, x, y - z, y - 20 - 1);
                        gLogic.gCanvas.makeEffectAction(6, 0, 1, x, y - z, y - 20 - 1);
                        gLogic.gCanvas.c.setCameraJarring(20);
                    }
                }
            } else if (actionName == 48 && attackType == 1 && attackName == 0) {
                if (orderState == 0) {
                    if (z <= 0) {
                        isRunPaoWuXian = false;
                        z = 0;
                        this.setOrderState((byte) 1);
                        this.setAttack(this.attackType, this.attackName);
                        this.actionUpdate();
                        gLogic.gCanvas.makeEffectAction(6, 0, 0, x, y - z, y - 20 - 1);
                        gLogic.gCanvas.makeEffectAction(6, 0, 1, x, y - z, y - 20 - 1);
                        // The area is the full camera rectangle with depth 480, passing 0 where
                        // other calls pass isPlayer ? 0 : 1.
                        gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, (byte) 0, (byte) -1, x, y, 0, gLogic.gCanvas.c.CameraX, gLogic.gCanvas.c.CameraY, gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW, gLogic.gCanvas.c.CameraY + gLogic.gCanvas.c.CameraH, 480);
                        gLogic.gCanvas.c.setCameraJarring(20);
                        gLogic.role.isBoZaoSan = true;
                    }
                }
            }
        }
        // Whatever branch ran, z is never left below 0, and an arc that reached the ground stops
        // here.
        if (z <= 0) {
            isRunPaoWuXian = false;
            z = 0;
        }
    }

    /**
     * Draws the charge effect at the midpoint of cl and cr and at ct, using the frame chosen by
     * jiQiActionUpdate. The last argument is true for actionName 0 and 43.
     */
    private void drawJiQiAction(Graphics g, Camera c) {
        if (!this.isPlayerJiQi()) {
            return;
        }
        gLogic.gCanvas.drawJiQiAction(g, c, this.cl + Math.abs(this.cr - this.cl) / 2, this.ct, jiQiFrameIndex, (actionName == 0 || actionName == 43));
    }
    /**
     * Image frame currently shown, read from gCanvas.jiQiAction.
     */
    protected byte jiQiFrameIndex;
    /**
     * Position in gCanvas.jiQiAction; it wraps to 0 after the last entry.
     */
    protected byte jiQiFrame;

    /**
     * True only for actionName 0, 1 or 43 while drawn and attacking with a type 1 skill.
     * attackName must be 0 to 6 and orderState 0, so skills 7 and 9 never show the effect.
     */
    private boolean isPlayerJiQi() {
        if (!(actionName == 0 || actionName == 43 || actionName == 1)) {
            return false;
        }
        if (!this.isDrawSprite) {
            return false;
        }
        if (!(order == 2)) {
            return false;
        }
        if (!(attackType == 1)) {
            return false;
        }
        // Every listed skill needs orderState 0, so the effect shows only during the first stage.
        switch (attackName) {
            case 0:
                if (orderState == 0) {
                    return true;
                }
                break;
            case 1:
                if (orderState == 0) {
                    return true;
                }
                break;
            case 2:
                if (orderState == 0) {
                    return true;
                }
                break;
            case 3:
                if (orderState == 0) {
                    return true;
                }
                break;
            case 4:
                if (orderState == 0) {
                    return true;
                }
                break;
            case 5:
                if (orderState == 0) {
                    return true;
                }
                break;
            case 6:
                if (orderState == 0) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Restarts the charge effect at entry 0; setAttack calls this when a qualifying skill starts.
     */
    protected void initJiQiInfo() {
        jiQiFrame = 0;
        jiQiFrameIndex = gLogic.gCanvas.jiQiAction[jiQiFrame];
    }

    /**
     * Shows entry jiQiFrame and then advances. Past the end it shows entry 0 again, so a
     * four-entry table cycles 0, 1, 2, 3, 0.
     */
    private void jiQiActionUpdate() {
        if (!this.isPlayerJiQi()) {
            return;
        }
        if (jiQiFrame < gLogic.gCanvas.jiQiAction.length) {
            jiQiFrameIndex = gLogic.gCanvas.jiQiAction[jiQiFrame];
            jiQiFrame++;
        } else {
            jiQiFrame = 0;
            jiQiFrameIndex = gLogic.gCanvas.jiQiAction[jiQiFrame];
            jiQiFrame++;
        }
    }
    /**
     * Scratch values for setWaveStart and the wave builders. tempWaveIndex is overwritten by every
     * builder call, so read it straight after the call that set it.
     */
    private byte tempFrame;
    private short tempWaveName;
    private short tempWaveIndex;

    /**
     * Fires frame-timed side effects after each step: waves, area attacks, camera shakes and
     * sounds, chosen by actionName, the attack and the incremented currentFrame. The spawns need
     * the wave pool; the landing puffs and slash effects at the end run without it.
     */
    private void setWaveStart() {
        if (wave != null) {
            switch (actionName) {
                case 3:
                    if (order == 2 && attackType == 0 && attackName == 1) {
                        if (currentFrame == 5) {
                            setWaveAttackOrder((short) 8, (byte) 0, (byte) 0, x, y, z + 40, 25, 0, 0, true, false);
                        }
                    }
                    break;
                case 1:
                case 0:
                case 43:
                    if (order == 2) {
                        switch (attackType) {
                            case 1:
                                if (attackName == 0 && orderState == 1) {//连招
                                    // On frame 4 of each combo hit, a wave 3 is launched 50 ahead
                                    // along face. The final pair passes lastAttack true.
                                    tempFrame = 4;
                                    // +2 >= length picks the last pair, as in setSkillAction.
                                    if (currentSkillAttackIndex + 2 >= currentSkillAttackArray.length) {
                                        if (currentFrame == tempFrame) {
                                            setWaveAttackOrder((short) 3, (byte) 0, (byte) 1, face ? x + 50 : x - 50, y, z + 100, 40, 0, 0, true, true);
                                            gLogic.gCanvas.c.setCameraJarring(20);
                                            gLogic.role.isBoZaoSan = true;
                                            gLogic.playSound((byte) 26);
                                        }
                                    } else {
                                        if (currentFrame == tempFrame) {
                                            setWaveAttackOrder((short) 3, (byte) 0, (byte) 1, face ? x + 50 : x - 50, y, z + 100, 40, 0, 0, true, false);
                                            gLogic.gCanvas.c.setCameraJarring(20);
                                            gLogic.role.isBoZaoSan = true;
                                            gLogic.playSound((byte) 26);
                                        }
                                    }
                                } else if (attackName == 6 && orderState == 2) {
                                    if (actionName == 0 || actionName == 43) {
                                        tempFrame = 4;
                                    } else {
                                        tempFrame = 3;
                                    }
                                    if (currentFrame == tempFrame) {
                                        gLogic.gCanvas.c.setCameraJarring(20);
                                        gLogic.role.isBoZaoSan = true;
                                        gLogic.gCanvas.skillChangeScreenStartFrame = tempFrame;
                                    }
                                } else if (attackName == 1 && orderState == 2) {
                                    tempFrame = 1;
                                    if (currentFrame == tempFrame) {
                                        // Each blast gets an effect and a hit box 160 wide and 200
                                        // tall ending at its y.
                                        byte tempNum = (byte) Util.getARandomInt(2, 4);
                                        for (byte i = 0; i < tempNum; i++) {
                                            int tempX = 0;
                                            if (face) {
                                                tempX = Util.getARandomInt(cr, gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW);
                                            } else {
                                                tempX = Util.getARandomInt(gLogic.gCanvas.c.CameraX, cl);
                                            }
                                            int tempY = Util.getARandomInt(gLogic.role.getMoveAreaYT(), gLogic.role.getMoveAreaYB());
                                            gLogic.gCanvas.makeEffectAction(0, 0, 0, tempX, tempY, tempY);
                                            gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, isPlayer ? (byte) 0 : (byte) 1, (byte) -1, tempX, tempY, 0, tempX - 80, tempY - 200, tempX + 80, tempY, 80);
                                        }
                                        gLogic.role.isBoZaoSan = true;
                                        gLogic.gCanvas.c.setCameraJarring(20);
                                    }
                                } else if (attackName == 4 && orderState == 2) {
                                    tempFrame = 2;
                                    if (currentSkillAttackIndex + 2 >= currentSkillAttackArray.length) {
                                        if (currentFrame == tempFrame) {
                                            setWaveAttackOrder((short) 2, (byte) 0, (byte) 0, face ? x + 95 : x - 95, y, z + 80, 0, 0, 0, false, true);
                                            gLogic.gCanvas.c.setCameraJarring(20);
                                            gLogic.role.isBoZaoSan = true;
                                            gLogic.playSound((byte) 24);
                                        }
                                    } else {
                                        if (currentFrame == tempFrame) {
                                            setWaveAttackOrder((short) 2, (byte) 0, (byte) 0, face ? x + 95 : x - 95, y, z + 80, 0, 0, 0, false, false);
                                            gLogic.gCanvas.c.setCameraJarring(20);
                                            gLogic.role.isBoZaoSan = true;
                                            gLogic.playSound((byte) 24);
                                        }
                                    }
                                } else if ((attackName == 2 || attackName == 9) && orderState == 1 && currentFrame == 1) {
                                    if (currentSkillAttackArray[currentSkillAttackIndex] == 3) {
                                        int tempX = 0;
                                        if (face) {
                                            tempX = cr;
                                        } else {
                                            tempX = this.cl;
                                        }
                                        int tempY = this.y;
                                        gLogic.gCanvas.makeEffectAction(0, 0, 0, tempX, tempY, tempY);
                                        gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, isPlayer ? (byte) 0 : (byte) 1, (byte) -1, tempX, tempY, 0, tempX - 80, tempY - 200, tempX + 80, tempY, 80);
                                        gLogic.role.isBoZaoSan = true;
                                        gLogic.gCanvas.c.setCameraJarring(20);
                                    } else if (currentSkillAttackArray[currentSkillAttackIndex] == 2) {
                                        byte tempNum = (byte) Util.getARandomInt(3, 5);
                                        for (byte i = 0; i < tempNum; i++) {
                                            int tempX = Util.getARandomInt(gLogic.gCanvas.c.CameraX + 40, gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 40);
                                            int tempY = Util.getARandomInt(gLogic.role.getMoveAreaYT(), gLogic.role.getMoveAreaYB());
                                            gLogic.gCanvas.makeEffectAction(0, 0, 0, tempX, tempY, tempY);
                                            gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, isPlayer ? (byte) 0 : (byte) 1, (byte) -1, tempX, tempY, 0, tempX - 80, tempY - 200, tempX + 80, tempY, 80);
                                        }
                                        gLogic.role.isBoZaoSan = true;
                                        gLogic.gCanvas.c.setCameraJarring(20);
                                    }
                                } else if (attackName == 5) {
                                    if (orderState == 3) {
                                        if (currentFrame == 1) {
                                            // Runs on frame 1 of each pair in stage 3, so each
                                            // pair of the list hits once.
                                            gLogic.role.setDirAreaAttack(isPlayer, containerIndex, (byte) -1, isPlayer ? (byte) 0 : (byte) 1, face, x, y, z, 800, 480, 480);
                                            gLogic.role.isBoZaoSan = true;
                                            gLogic.gCanvas.c.setCameraJarring(20);
                                            gLogic.playSound((byte) 22);
                                        }
                                    } else if (orderState == 4) {
                                        if (currentFrame == 1) {
                                            setWaveAttackOrder((short) 4, (byte) 0, (byte) 2, face ? x + 40 : x - 40, y, z + 100, 25, 0, 20, true, false);
                                            gLogic.role.isBoZaoSan = true;
                                            gLogic.gCanvas.c.setCameraJarring(20);
                                            gLogic.playSound((byte) 22);
                                        }
                                    }
                                } else if (attackName == 3 && orderState == 1) {
                                    if (currentSkillAttackArray != null && currentSkillAttackIndex >= 0 && currentSkillAttackIndex < currentSkillAttackArray.length) {
                                        switch (currentSkillAttackArray[currentSkillAttackIndex]) {
                                            case 0:
                                                if (currentFrame == 3) {
                                                    tempWaveName = 0;
                                                    // Wave name by actionName: 0 gives 0, 1 gives 1, and
                                                    // 43 gives 21.
                                                    if (actionName == 0) {
                                                        tempWaveName = 0;
                                                    } else if (actionName == 1) {
                                                        tempWaveName = 1;
                                                    } else if (actionName == 43) {
                                                        tempWaveName = 21;
                                                    }
                                                    tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte) 0, (byte) 0, x - 70, y, z, 30, 0, 0, true, true);
                                                    if (tempWaveIndex >= 0) {
                                                        // The builder copies this actor's face. It is
                                                        // overridden so the left wave faces false and the
                                                        // right one true.
                                                        wave[tempWaveIndex].face = false;
                                                    }
                                                    tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte) 0, (byte) 0, x + 70, y, z, 30, 0, 0, true, true);
                                                    if (tempWaveIndex >= 0) {
                                                        wave[tempWaveIndex].face = true;
                                                    }
                                                    gLogic.role.isBoZaoSan = true;
                                                    gLogic.gCanvas.c.setCameraJarring(20);
                                                }
                                                break;
                                            case 1:
                                                if (currentFrame == 3) {
                                                    tempWaveName = 0;
                                                    if (actionName == 0) {
                                                        tempWaveName = 0;
                                                    } else if (actionName == 1) {
                                                        tempWaveName = 1;
                                                    } else if (actionName == 43) {
                                                        tempWaveName = 21;
                                                    }
                                                    // Four waves in a cross: two at x − 70 facing false
                                                    // and two at x + 70 facing true, at y − 50 and y +
                                                    // 50.
                                                    tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte) 0, (byte) 0, x - 70, y - 50, z, 30, 0, 0, true, true);
                                                    if (tempWaveIndex >= 0) {
                                                        wave[tempWaveIndex].face = false;
                                                    }
                                                    tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte) 0, (byte) 0, x - 70, y + 50, z, 30, 0, 0, true, true);
                                                    if (tempWaveIndex >= 0) {
                                                        wave[tempWaveIndex].face = false;
                                                    }
                                                    tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte) 0, (byte) 0, x + 70, y - 50, z, 30, 0, 0, true, true);
                                                    if (tempWaveIndex >= 0) {
                                                        wave[tempWaveIndex].face = true;
                                                    }
                                                    tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte) 0, (byte) 0, x + 70, y + 50, z, 30, 0, 0, true, true);
                                                    if (tempWaveIndex >= 0) {
                                                        wave[tempWaveIndex].face = true;
                                                    }
                                                    gLogic.role.isBoZaoSan = true;
                                                    gLogic.gCanvas.c.setCameraJarring(20);
                                                }
                                                break;
                                            case 2:
                                                if (currentFrame == 3) {
                                                    // Step 2 uses wave 3, 100 higher than the actor's z,
                                                    // one per side.
                                                    tempWaveIndex = setWaveAttackOrder((short) 3, (byte) 0, (byte) 1, x - 70, y, z + 100, 30, 0, 0, true, true);
                                                    if (tempWaveIndex >= 0) {
                                                        wave[tempWaveIndex].face = false;
                                                    }
                                                    tempWaveIndex = setWaveAttackOrder((short) 3, (byte) 0, (byte) 1, x + 70, y, z + 100, 30, 0, 0, true, true);
                                                    if (tempWaveIndex >= 0) {
                                                        wave[tempWaveIndex].face = true;
                                                    }
                                                    gLogic.role.isBoZaoSan = true;
                                                    gLogic.gCanvas.c.setCameraJarring(20);
                                                }
                                                break;
                                            case 4:
                                                // Step 4 drops five falling waves spread across the
                                                // view.
                                                if (currentFrame == 3) {
                                                    this.playerSkillFall((short) 4, 0, 2, 5);
                                                }
                                                break;
                                            // Step 5 blasts only after landing (currentSkill4State
                                            // not 0).
                                            case 5:
                                                if (currentSkill4State != 0) {
                                                    if (currentFrame == 1) {
                                                        int tempX = 0;
                                                        if (face) {
                                                            tempX = cr;
                                                        } else {
                                                            tempX = this.cl;
                                                        }
                                                        int tempY = this.y;
                                                        gLogic.gCanvas.makeEffectAction(0, 0, 0, tempX, tempY, tempY);
                                                        gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, isPlayer ? (byte) 0 : (byte) 1, (byte) -1, tempX, tempY, 0, tempX - 80, tempY - 200, tempX + 80, tempY, 80);
                                                        gLogic.role.isBoZaoSan = true;
                                                        gLogic.gCanvas.c.setCameraJarring(20);
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    break;
                // actionName 10 launches a wave 11 on frame 7 of normal attack 1, raised 37.
                case 10:
                    if (order == 2 && attackType == 0 && attackName == 1) {
                        if (currentFrame == 7) {
                            setWaveAttackOrder((short) 11, (byte) 0, (byte) 0, x, y, z + 37, 30, 0, 0, true, false);
                        }
                    }
                    break;
                // actionName 11 launches a wave 18 on frame 4 of normal attack 4, 50 ahead along
                // face.
                case 11:
                    if (order == 2 && attackType == 0 && attackName == 4) {
                        if (currentFrame == 4) {
                            setWaveAttackOrder((short) 18, (byte) 0, (byte) 0, face ? x + 50 : x - 50, y, z + 50, 30, 0, 0, true, false);
                        }
                    }
                    break;
                // actionName 12: normal attack 1 launches a wave 19 on frames 5, 8 and 11; attacks
                // 2 and 3 launch one on frame 7 with state index 0 or 1.
                case 12:
                    if (order == 2 && attackType == 0 && attackName == 1) {
                        if (currentFrame == 5 || currentFrame == 8 || currentFrame == 11) {
                            gLogic.playSound((byte) 28);
                            setWaveAttackOrder((short) 19, (byte) 0, (byte) 2, face ? x + 65 : x - 65, y, z + 65, 30, 0, 0, true, false);
                        }
                    } else if (order == 2 && attackType == 0 && attackName == 2) {
                        if (currentFrame == 7) {
                            setWaveAttackOrder((short) 19, (byte) 0, (byte) 0, face ? x + 20 : x - 20, y, z + 48, 30, 0, 0, true, false);
                        }
                    } else if (order == 2 && attackType == 0 && attackName == 3) {
                        if (currentFrame == 7) {
                            setWaveAttackOrder((short) 19, (byte) 0, (byte) 1, face ? x + 20 : x - 20, y, z + 48, 30, 0, 0, true, false);
                        }
                    }

                    break;
                // actionName 6, 14 and 15 place a non-moving wave 6 at the actor on frame 5 of
                // normal attack 2.
                case 14:
                case 15:
                case 6:
                    if (order == 2 && attackType == 0 && attackName == 2) {
                        if (currentFrame == 5) {
                            setWaveAttackOrder((short) 6, (byte) 0, (byte) 0, x, y, z, 0, 0, 0, false, false);
                        }
                    }
                    break;
                // actionName 9: normal attacks 0 and 1 fire bullets with a short directional hit,
                // attack 2 throws a bomb, and skill 1 in stage 1 fires with a wide hit area.
                case 9:
                    if (order == 2 && attackType == 0) {
                        if (attackName == 0) {
                            if (currentFrame == 2 || currentFrame == 4) {
                                gLogic.playSound((byte) 28);
                                // Bullet arcs vary: the length is 150 plus Util.getARandomInt(−5,
                                // 5) * 5, and the y shift is that same random term times 5, both
                                // in steps of 5.
                                setFallBullet(face ? x + 20 : x - 20, y, z + 40, Util.getARandomInt(-5, 5) * 5 + 150, 50, Util.getARandomInt(-5, 5) * 5, 10);
                                if (gLogic.role != null) {
                                    gLogic.role.setDirAreaAttack(isPlayer, containerIndex, (byte) -1, isPlayer ? (byte) 0 : (byte) 1, face, x, y, z, 80, 40, 40);
                                }
                            }
                        } else if (attackName == 1) {
                            if (currentFrame == 2) {
                                gLogic.playSound((byte) 29);
                                setFallBullet(face ? x + 20 : x - 20, y, z + 40, Util.getARandomInt(-5, 5) * 5 + 150, 50, Util.getARandomInt(-5, 5) * 5, 8);
                                if (gLogic.role != null) {
                                    gLogic.role.setDirAreaAttack(isPlayer, containerIndex, (byte) -1, isPlayer ? (byte) 0 : (byte) 1, face, x, y, z, 80, 40, 40);
                                }
                            }
                        } else if (attackName == 2) {
                            if (currentFrame == 3) {
                                setFallBomb(face ? x + 60 : x - 60, y, z, 200, 100, 0, 10);
                            }
                        }
                    } else if (order == 2 && attackType == 1 && attackName == 1 && orderState == 1) {
                        if (currentFrame == 2 || currentFrame == 4) {
                            gLogic.playSound((byte) 28);
                            setFallBullet(face ? x + 20 : x - 20, y, z + 40, Util.getARandomInt(-5, 5) * 5 + 150, 50, Util.getARandomInt(-5, 5) * 5, 10);
                            if (gLogic.role != null) {
                                // The area here is 400 by 480 by 480, and 0 is passed where the
                                // normal shots pass isPlayer ? 0 : 1.
                                gLogic.role.setDirAreaAttack(isPlayer, containerIndex, (byte) -1, (byte) 0, face, x, y, z, 400, 480, 480);
                            }
                        }
                    }
                    break;
                // actionName 41 only plays a sound on frame 7 of skill 2; the bombs are launched
                // in attackActionNext.
                case 41:
                    if (order == 2 && attackType == 1 && attackName == 2) {
                        if (currentFrame == 7) {
                            gLogic.playSound((byte) 29);
                        }
                    }
                    break;
                // actionName 47 fires one bullet and 2 to 4 blasts on frame 2 of normal attack 0.
                case 47:
                    if (order == 2) {
                        switch (attackType) {
                            case 0:
                                if (attackName == 0) {
                                    if (currentFrame == 2) {
                                        // The bullet starts 110 below the actor's z, raised again
                                        // by a random multiple of 5 from Util.getARandomInt(0, 5)
                                        // * 5.
                                        setFallBullet(face ? x + 70 : x - 70, y, z - 110 + Util.getARandomInt(0, 5) * 5, Util.getARandomInt(-5, 5) * 5 + 100, 50, Util.getARandomInt(-5, 5) * 5, 7);
                                        byte tempNum = (byte) Util.getARandomInt(2, 4);
                                        for (byte i = 0; i < tempNum; i++) {
                                            int tempX = 0;
                                            if (face) {
                                                tempX = Util.getARandomInt(cr, gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW);
                                            } else {
                                                tempX = Util.getARandomInt(gLogic.gCanvas.c.CameraX, cl);
                                            }
                                            int tempY = Util.getARandomInt(gLogic.role.getMoveAreaYT(), gLogic.role.getMoveAreaYB());
                                            gLogic.gCanvas.makeEffectAction(0, 0, 0, tempX, tempY, tempY);
                                            gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, (byte) 0, (byte) -1, tempX, tempY, 0, tempX - 80, tempY - 200, tempX + 80, tempY, 80);
                                            gLogic.role.isBoZaoSan = true;
                                            gLogic.gCanvas.c.setCameraJarring(20);
                                            gLogic.playSound((byte) 28);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    break;
            }
        }
        // Landing (order 5) puts two effect 9 puffs down on frames 1 and 4, each a third of the cl
        // to cr span to either side of x.
        if (order == 5) {
            if (currentFrame == 1 || currentFrame == 4) {
                // Math.abs(cr − cl) * 2 / 6 is a third of that span: a span of 90 puts the puffs
                // 30 either side.
                gLogic.gCanvas.makeEffectAction(9, 0, 0, x - Math.abs(cr - cl) * 2 / 6, y, y);
                gLogic.gCanvas.makeEffectAction(9, 0, 1, x + Math.abs(cr - cl) * 2 / 6, y, y);
            }
        }
        // Slash effect on frame 2 of normal rows 6/3 and 6/5 for actionName 0 and 43, and on frame
        // 5 of row 6/5 for actionName 1.
        if ((actionName == 0 || actionName == 43) && order == 2 && attackType == 0 && currentState == 6 && (currentStateIndex == 3 || currentStateIndex == 5) && currentFrame == 2) {
            gLogic.gCanvas.makeEffectAction(8, 0, face ? 0 : 1, x, y, y);
        } else if (actionName == 1 && order == 2 && attackType == 0 && currentState == 6 && currentStateIndex == 5 && currentFrame == 5) {
            gLogic.gCanvas.makeEffectAction(8, 0, face ? 0 : 1, x, y, y);
        }
    }

    /**
     * Takes the first null slot in wave, creates a GameWave bound to this actor, marks it used and
     * returns its index. It returns −1 when wave is null or has no null slot. A slot counts as
     * free only when it holds null.
     */
    protected short buildNewWave() {
        if (wave == null) {
            return -1;
        }
        for (short i = 0; i < wave.length; i++) {
            if (wave[i] == null) {
                wave[i] = new GameWave(this, gLogic);
                wave[i].isUsed = true;
                wave[i].index = i;
                return wave[i].index;
            }
        }
        return -1;
    }

    /**
     * Sets up a new wave as a moving attack. The name selects its sprite data, and it starts at
     * the given position with this actor's face and the given velocities. Returns the slot, or −1
     * when the pool is full.
     */
    private short setWaveAttackOrder(short waveName, byte state, byte stateIndex, int x, int y, int z, int vx, int vy, int vz, boolean HaveMove, boolean lastAttack) {
        tempWaveIndex = buildNewWave();
        if (tempWaveIndex < 0) {
            return -1;
        }

        wave[tempWaveIndex].deayTime = 0;
        wave[tempWaveIndex].name = waveName;
        gLogic.role.setSpriteActionData(wave[tempWaveIndex], true);
        // A wave with no images gets a new array holding references to this actor's images.
        if (wave[tempWaveIndex].image == null) {
            wave[tempWaveIndex].image = new Image[this.image.length];
            for (byte i = 0; i < wave[tempWaveIndex].image.length; i++) {
                wave[tempWaveIndex].image[i] = this.image[i];
            }
        }
        wave[tempWaveIndex].framePause = false;
        // deayTime was set to 0 above, so the wave is drawn from its first tick.
        if (wave[tempWaveIndex].deayTime <= 0) {
            wave[tempWaveIndex].isDrawSprite = true;
        } else {
            wave[tempWaveIndex].isDrawSprite = false;
        }
        wave[tempWaveIndex].x = x;
        wave[tempWaveIndex].y = y;
        wave[tempWaveIndex].z = z;
        wave[tempWaveIndex].face = face;

        wave[tempWaveIndex].v_x = vx;
        wave[tempWaveIndex].v_y = vy;
        wave[tempWaveIndex].v_z = vz;

        // The one-entry list is [move flag, state, state index]; HaveMove gives flag 1 and
        // otherwise 0. setAttackInfo and setCurrentOrder on the wave read it.
        if (HaveMove) {
            wave[tempWaveIndex].currentAttackArray = new byte[]{1, state, stateIndex};
        } else {
            wave[tempWaveIndex].currentAttackArray = new byte[]{0, state, stateIndex};
        }
        wave[tempWaveIndex].isAttacking = true;
        wave[tempWaveIndex].isLastAttack = lastAttack;
        wave[tempWaveIndex].currentAttackIndex = 0;
        wave[tempWaveIndex].setAttackInfo();
        wave[tempWaveIndex].setCurrentOrder();

        return tempWaveIndex;
    }

    /**
     * Launches a non-attacking piece on an arc. The list holds triples of [code, action, index],
     * and the arc's distance, height, y shift and duration go into the paoWuXian fields, with
     * runFace false.
     */
    protected short setFallBoxUp(short waveName, int x, int y, int zPos, int s, int h, int yy, int f, byte actionN) {
        tempWaveIndex = buildNewWave();
        if (tempWaveIndex < 0) {
            return -1;
        }

        wave[tempWaveIndex].deayTime = 0;
        wave[tempWaveIndex].name = waveName;
        gLogic.role.setSpriteActionData(wave[tempWaveIndex], true);
        if (wave[tempWaveIndex].image == null) {
            wave[tempWaveIndex].image = new Image[this.image.length];
            for (byte i = 0; i < wave[tempWaveIndex].image.length; i++) {
                wave[tempWaveIndex].image[i] = this.image[i];
            }
        }
        wave[tempWaveIndex].framePause = false;
        if (wave[tempWaveIndex].deayTime <= 0) {
            wave[tempWaveIndex].isDrawSprite = true;
        } else {
            wave[tempWaveIndex].isDrawSprite = false;
        }
        wave[tempWaveIndex].x = x;
        wave[tempWaveIndex].y = y;
        wave[tempWaveIndex].z = zPos;
        wave[tempWaveIndex].face = face;
        // Two triples: code 2 with action actionN index 0, then code 4 with the same action index
        // 1.
        wave[tempWaveIndex].currentAttackArray = new byte[]{2, actionN, 0, 4, actionN, 1};

        wave[tempWaveIndex].paoWuXianS = s;
        wave[tempWaveIndex].paoWuXianH = h;
        wave[tempWaveIndex].paoWuXianY = yy;
        wave[tempWaveIndex].paoWuXianF = f;
        wave[tempWaveIndex].paoWuXianRunFace = false;
        wave[tempWaveIndex].currentAttackIndex = 0;
        wave[tempWaveIndex].isAttacking = false;
        wave[tempWaveIndex].setCurrentOrder();

        return tempWaveIndex;
    }

    /**
     * Bullet wave 16: the same arc setup as setFallBoxUp, with a random action 0 or 1.
     */
    protected short setFallBullet(int x, int y, int zPos, int s, int h, int yy, int f) {
        short waveName = 16;
        tempWaveIndex = buildNewWave();
        if (tempWaveIndex < 0) {
            return -1;
        }

        wave[tempWaveIndex].deayTime = 0;
        wave[tempWaveIndex].name = waveName;
        gLogic.role.setSpriteActionData(wave[tempWaveIndex], true);
        if (wave[tempWaveIndex].image == null) {
            wave[tempWaveIndex].image = new Image[this.image.length];
            for (byte i = 0; i < wave[tempWaveIndex].image.length; i++) {
                wave[tempWaveIndex].image[i] = this.image[i];
            }
        }
        wave[tempWaveIndex].framePause = false;
        if (wave[tempWaveIndex].deayTime <= 0) {
            wave[tempWaveIndex].isDrawSprite = true;
        } else {
            wave[tempWaveIndex].isDrawSprite = false;
        }
        wave[tempWaveIndex].x = x;
        wave[tempWaveIndex].y = y;
        wave[tempWaveIndex].z = zPos;
        wave[tempWaveIndex].face = face;

        // Both triples use the same random action, so the flight and the end of one bullet match.
        byte actionID = (byte) Util.getARandomInt(0, 1);
        wave[tempWaveIndex].currentAttackArray = new byte[]{2, actionID, 0, 4, actionID, 1};

        wave[tempWaveIndex].paoWuXianS = s;
        wave[tempWaveIndex].paoWuXianH = h;
        wave[tempWaveIndex].paoWuXianY = yy;
        wave[tempWaveIndex].paoWuXianF = f;
        wave[tempWaveIndex].paoWuXianRunFace = false;
        wave[tempWaveIndex].currentAttackIndex = 0;
        wave[tempWaveIndex].isAttacking = false;
        wave[tempWaveIndex].setCurrentOrder();

        return tempWaveIndex;
    }

    /**
     * Bomb wave 15 on an arc with runFace true. It is flagged as attacking and takes this actor's
     * attackType and attackName.
     */
    protected short setFallBomb(int x, int y, int zPos, int s, int h, int yy, int f) {
        short waveName = 15;
        tempWaveIndex = buildNewWave();
        if (tempWaveIndex < 0) {
            return -1;
        }

        wave[tempWaveIndex].deayTime = 0;
        wave[tempWaveIndex].name = waveName;
        gLogic.role.setSpriteActionData(wave[tempWaveIndex], true);
        if (wave[tempWaveIndex].image == null) {
            wave[tempWaveIndex].image = new Image[this.image.length];
            for (byte i = 0; i < wave[tempWaveIndex].image.length; i++) {
                wave[tempWaveIndex].image[i] = this.image[i];
            }
        }
        wave[tempWaveIndex].framePause = false;
        if (wave[tempWaveIndex].deayTime <= 0) {
            wave[tempWaveIndex].isDrawSprite = true;
        } else {
            wave[tempWaveIndex].isDrawSprite = false;
        }
        wave[tempWaveIndex].x = x;
        wave[tempWaveIndex].y = y;
        wave[tempWaveIndex].z = zPos;
        wave[tempWaveIndex].face = face;
        // Two triples: {2, 0, 0} for the flight and {0, 0, 2} after it.
        wave[tempWaveIndex].currentAttackArray = new byte[]{2, 0, 0, 0, 0, 2};

        wave[tempWaveIndex].paoWuXianS = s;
        wave[tempWaveIndex].paoWuXianH = h;
        wave[tempWaveIndex].paoWuXianY = yy;
        wave[tempWaveIndex].paoWuXianF = f;
        wave[tempWaveIndex].paoWuXianRunFace = true;
        wave[tempWaveIndex].currentAttackIndex = 0;
        wave[tempWaveIndex].isAttacking = true;
        // The bomb gets this actor's attack type and name at launch, so later changes to this
        // actor do not alter it.
        wave[tempWaveIndex].attackType = attackType;
        wave[tempWaveIndex].attackName = attackName;
        wave[tempWaveIndex].setCurrentOrder();

        return tempWaveIndex;
    }

    /**
     * Same as setFallBomb but with a longer list: the flight, a landing triple {4, 0, 1}, and then
     * five {0, 0, 2} triples.
     */
    protected short setAirFallBomb(int x, int y, int zPos, int s, int h, int yy, int f) {
        short waveName = 15;
        tempWaveIndex = buildNewWave();
        if (tempWaveIndex < 0) {
            return -1;
        }

        wave[tempWaveIndex].deayTime = 0;
        wave[tempWaveIndex].name = waveName;
        gLogic.role.setSpriteActionData(wave[tempWaveIndex], true);
        if (wave[tempWaveIndex].image == null) {
            wave[tempWaveIndex].image = new Image[this.image.length];
            for (byte i = 0; i < wave[tempWaveIndex].image.length; i++) {
                wave[tempWaveIndex].image[i] = this.image[i];
            }
        }
        wave[tempWaveIndex].framePause = false;
        if (wave[tempWaveIndex].deayTime <= 0) {
            wave[tempWaveIndex].isDrawSprite = true;
        } else {
            wave[tempWaveIndex].isDrawSprite = false;
        }
        wave[tempWaveIndex].x = x;
        wave[tempWaveIndex].y = y;
        wave[tempWaveIndex].z = zPos;
        wave[tempWaveIndex].face = face;
        // Seven triples: {2,0,0}, {4,0,1} and then {0,0,2} five times.
        wave[tempWaveIndex].currentAttackArray = new byte[]{2, 0, 0, 4, 0, 1, 0, 0, 2, 0, 0, 2, 0, 0, 2, 0, 0, 2, 0, 0, 2};

        wave[tempWaveIndex].paoWuXianS = s;
        wave[tempWaveIndex].paoWuXianH = h;
        wave[tempWaveIndex].paoWuXianY = yy;
        wave[tempWaveIndex].paoWuXianF = f;
        wave[tempWaveIndex].paoWuXianRunFace = true;
        wave[tempWaveIndex].currentAttackIndex = 0;
        wave[tempWaveIndex].isAttacking = true;
        wave[tempWaveIndex].attackType = attackType;
        wave[tempWaveIndex].attackName = attackName;
        wave[tempWaveIndex].setCurrentOrder();

        return tempWaveIndex;
    }

    /**
     * Spreads num falling waves evenly across the view. With CameraW 800 and num 5 the spacing is
     * 160, so they start at CameraX + 0, 160, 320, 480 and 640.
     */
    private void playerSkillFall(short waveName, int state, int stateIndex, int num) {
        // num must be non-zero, because it divides the camera width.
        int tempJGX = gLogic.gCanvas.c.CameraW / num;
        for (byte i = 0; i < num; i++) {
            int tempX = gLogic.gCanvas.c.CameraX + i * tempJGX;
            int tempY = Util.getARandomInt(gLogic.role.getMoveAreaYT() + 10, gLogic.role.getMoveAreaYB() - 10);
            // Each wave's z is its y distance from CameraY plus 50; s 0 makes its arc vertical,
            // with a random height from Util.getARandomInt(50, 100) over 10 ticks.
            int tempZ = tempY - gLogic.gCanvas.c.CameraY + 50;
            int tempS = 0;
            int tempH = Util.getARandomInt(50, 100);
            this.playerSkillFallWave(waveName, state, stateIndex, tempX, tempY, tempZ, tempS, tempH, 0, 10);
        }
    }

    /**
     * Like the other builders, but face is forced true and the wave starts at the peak of its arc.
     */
    private short playerSkillFallWave(short waveName, int state, int stateIndex, int x, int y, int zPos, int s, int h, int yy, int f) {
        tempWaveIndex = buildNewWave();
        if (tempWaveIndex < 0) {
            return -1;
        }

        wave[tempWaveIndex].deayTime = 0;
        wave[tempWaveIndex].name = waveName;
        gLogic.role.setSpriteActionData(wave[tempWaveIndex], true);
        if (wave[tempWaveIndex].image == null) {
            wave[tempWaveIndex].image = new Image[this.image.length];
            for (byte i = 0; i < wave[tempWaveIndex].image.length; i++) {
                wave[tempWaveIndex].image[i] = this.image[i];
            }
        }
        wave[tempWaveIndex].framePause = false;
        if (wave[tempWaveIndex].deayTime <= 0) {
            wave[tempWaveIndex].isDrawSprite = true;
        } else {
            wave[tempWaveIndex].isDrawSprite = false;
        }
        wave[tempWaveIndex].x = x;
        wave[tempWaveIndex].y = y;
        wave[tempWaveIndex].z = zPos;
        // Forced to true instead of copying this actor's face; a vertical arc has no x travel in
        // either case.
        wave[tempWaveIndex].face = true;
        wave[tempWaveIndex].currentAttackArray = new byte[]{2, (byte) state, (byte) stateIndex};

        wave[tempWaveIndex].paoWuXianS = s;
        wave[tempWaveIndex].paoWuXianH = h;
        wave[tempWaveIndex].paoWuXianY = yy;
        wave[tempWaveIndex].paoWuXianF = f;
        wave[tempWaveIndex].paoWuXianRunFace = true;

        // noteZ 0 with t set to half of the wave's f less one starts it at the peak, as in the
        // vertical drops above. t is taken from the wave's own f field.
        wave[tempWaveIndex].noteZ = 0;
        wave[tempWaveIndex].t = (wave[tempWaveIndex].f >> 1) - 1;
        if (wave[tempWaveIndex].t < 0) {
            wave[tempWaveIndex].t = 0;
        }
        wave[tempWaveIndex].currentAttackIndex = 0;
        wave[tempWaveIndex].isAttacking = false;
        wave[tempWaveIndex].attackType = attackType;
        wave[tempWaveIndex].attackName = attackName;
        wave[tempWaveIndex].setCurrentOrder();

        return tempWaveIndex;
    }

    /**
     * Updates every non-null wave slot on each tick, whether or not this actor is paused or
     * cleared, because actorUpDate calls it on every path.
     */
    private void waveUpdate() {
        if (wave != null) {
            for (short i = 0; i < wave.length; i++) {
                if (wave[i] != null) {
                    wave[i].actorUpDate();
                }
            }
        }
    }

    /**
     * drawActor does not draw the waves, so this must be called separately to show them.
     */
    protected void drawWaveActor(Graphics g, Camera c) {
        if (wave != null) {
            for (short i = 0; i < wave.length; i++) {
                if (wave[i] != null) {
                    wave[i].drawActor(g, c);
                }
            }
        }
    }
    /**
     * One entry per body part: 1 attached, 0 cut off, and −1 (the start value) neither.
     * setFallBody cuts only parts in state 1, and drawModule hides the images of parts in state 0.
     */
    protected byte[] bodyState = {-1, -1, -1};
    /**
     * Image ids that belong to each part, matched against a module's image id when drawing.
     */
    protected byte[][] bodyImageID = new byte[3][];

    /**
     * Cuts body parts off as flying waves. Types 1 to 3 cut parts 0, 1 and 2 when they are
     * attached, marking them 0 only when a wave slot was found.
     */
    protected void setFallBody(byte type) {
        switch (type) {
            case 0:
                // One-shot, guarded by canCutBody. It kills and hides the actor, cuts part 0
                // (which first cuts part 2), and throws two cut pieces, 3 and 4.
                if (canCutBody) {
                    canCutBody = false;
                    nonceLife = 0;
                    isDead = true;
                    framePause = true;
                    isDrawSprite = false;
                    setFallBody((byte) 1);
                    setWaveFallBodyOrder((byte) 3, x, y, z + 40, 150, 100, 15);
                    setWaveFallBodyOrder((byte) 4, x, y, z, 80, 50, 7);
                }
                break;
            case 1:
                // The part must still be attached (state 1) before it can be cut; type 1 cuts part
                // 2 first.
                if (!(bodyState != null && bodyState.length > 0 && bodyState[0] >= 0 && bodyState[0] == 1)) {
                    return;
                }
                setFallBody((byte) 3);
                // The state changes only when the wave was created, so a full pool leaves the part
                // attached and drawn.
                if (setWaveFallBodyOrder((byte) 1, x, y, z + 40, 220, 100, 7) >= 0) {
                    bodyState[0] = 0;
                }
                break;
            case 2:
                if (!(bodyState != null && bodyState.length > 1 && bodyState[1] >= 0 && bodyState[1] == 1)) {
                    return;
                }
                if (setWaveFallBodyOrder((byte) 2, x, y, z + 20, 200, 70, 7) >= 0) {
                    bodyState[1] = 0;
                }
                break;
            case 3:
                if (!(bodyState != null && bodyState.length > 2 && bodyState[2] >= 0 && bodyState[2] == 1)) {
                    return;
                }
                if (setWaveFallBodyOrder((byte) 5, x, y, z + 40, 220, 100, 7) >= 0) {
                    bodyState[2] = 0;
                }
                break;
        }
    }

    /**
     * Builds a falling piece. The name comes from actionName: 2 gives 5, 14 gives 7, 6 gives 9, 9
     * gives 14 and 15 gives 17; other actionNames leave the name unassigned here.
     */
    private short setWaveFallBodyOrder(byte bodyName, int tempX, int tempY, int tempZ, int tempSpace, int tempHeight, int tempF) {
        tempWaveIndex = buildNewWave();
        if (tempWaveIndex < 0) {
            return -1;
        }
        // The name must be set before setSpriteActionData below, which loads data by it.
        if (actionName == 2) {
            wave[tempWaveIndex].name = 5;
        } else if (actionName == 14) {
            wave[tempWaveIndex].name = 7;
        } else if (actionName == 6) {
            wave[tempWaveIndex].name = 9;
        } else if (actionName == 9) {
            wave[tempWaveIndex].name = 14;
        } else if (actionName == 15) {
            wave[tempWaveIndex].name = 17;
        }

        wave[tempWaveIndex].deayTime = 0;
        gLogic.role.setSpriteActionData(wave[tempWaveIndex], true);
        if (wave[tempWaveIndex].image == null) {
            wave[tempWaveIndex].image = new Image[this.image.length];
            for (byte i = 0; i < wave[tempWaveIndex].image.length; i++) {
                wave[tempWaveIndex].image[i] = this.image[i];
            }
        }
        wave[tempWaveIndex].framePause = false;
        if (wave[tempWaveIndex].deayTime <= 0) {
            wave[tempWaveIndex].isDrawSprite = true;
        } else {
            wave[tempWaveIndex].isDrawSprite = false;
        }
        wave[tempWaveIndex].x = tempX;
        wave[tempWaveIndex].y = tempY;
        wave[tempWaveIndex].z = tempZ;
        wave[tempWaveIndex].face = face;
        // Pieces 3 and 4 start with code 3 and are flagged isCutBody; other parts start with code
        // 2. Both lists then hold codes 4 and 5 with indices 1 and 2.
        if (bodyName == 3 || bodyName == 4) {
            wave[tempWaveIndex].currentAttackArray = new byte[]{3, bodyName, 0, 4, bodyName, 1, 5, bodyName, 2};
            wave[tempWaveIndex].isCutBody = true;
        } else {
            byte tempBodyAction = bodyName;
            wave[tempWaveIndex].currentAttackArray = new byte[]{2, tempBodyAction, 0, 4, tempBodyAction, 1, 5, tempBodyAction, 2};
        }
        wave[tempWaveIndex].paoWuXianS = tempSpace;
        wave[tempWaveIndex].paoWuXianH = tempHeight;
        // The sideways drift is random, from Util.getARandomInt(−30, 30).
        wave[tempWaveIndex].paoWuXianY = Util.getARandomInt(-30, 30);
        wave[tempWaveIndex].paoWuXianF = tempF;
        wave[tempWaveIndex].paoWuXianRunFace = false;
        wave[tempWaveIndex].currentAttackIndex = 0;
        wave[tempWaveIndex].setCurrentOrder();
        return tempWaveIndex;
    }

    /**
     * Draws one module of a frame: modules[id] gives the image id and cut rectangle. The x and y
     * parameters shadow the fields and give the module's placement.
     */
    @Override
    public void drawModule(Graphics g, Camera c, boolean old, int modulesID, int trans, int x, int xd, int y, boolean face, int transMirrorX, int transMirrorY, float scale_x, float scale_y, float rotate, int alpha) {
        imgID = modules[modulesID][0];
        cutX = modules[modulesID][1];
        cutY = modules[modulesID][2];
        cutW = modules[modulesID][3];
        cutH = modules[modulesID][4];
        //裁掉部位显示
        if (bodyState != null) {
            // Any image belonging to a part in state 0 is skipped.
            byte j;
            byte k;
            for (j = 0; j < bodyState.length; j++) {
                if (bodyState[j] >= 0 && bodyState[j] == 0 && bodyImageID[j] != null) {
                    for (k = 0; k < bodyImageID[j].length; k++) {
                        if (bodyImageID[j][k] == imgID) {
                            imgID = -1;
                            return;
                        }
                    }
                }
            }
            // While part 2 is still attached (state 1), part 0's images are skipped too.
            if (bodyState.length > 2) {
                if (bodyState[2] == 1) {
                    if (bodyImageID != null && bodyImageID.length > 0 && bodyImageID[0] != null) {
                        for (k = 0; k < bodyImageID[0].length; k++) {
                            if (bodyImageID[0][k] == imgID) {
                                imgID = -1;
                                return;
                            }
                        }
                    }
                }
            }
        }

        // An image id out of range, or an empty image slot, draws nothing.
        if (!(imgID >= 0 && imgID < image.length && image[imgID] != null)) {
            return;
        }
        // old uses drawRegion with a transform code; the other path draws with scale, rotation and
        // alpha.
        if (old) {
            if (face) {
                g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans, c.getX(x + xd), c.getY(y));
            } else {
                if (trans < 4) {
                    // XOR flips one bit of the transform to mirror it: trans 0 becomes 2, and
                    // trans 5 becomes 4.
                    g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans ^ 2, c.getX(x - xd), c.getY(y));
                } else {
                    g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans ^ 1, c.getX(x - xd), c.getY(y));
                }
            }
        } else {
            // Alpha is saved and restored around the draw so the module's alpha does not carry
            // over to later draws.
            noteAlpha = g.getAlpha();
            g.setAlpha(alpha);
            if (face) {
                g.drawImage(image[imgID], cutX, cutY, cutW, cutH, c.getX(x + xd), c.getY(y), transMirrorX, transMirrorY, scale_x, scale_y, c.getX(x + xd),c.getY(y), rotate, c.getX(x + xd),c.getY(y));
            } else {
                // For face false, x − xd − cutW mirrors both the offset and the width: xd 10 and
                // cutW 30 at x 100 give 60. transMirrorX is swapped and rotate negated.
                g.drawImage(image[imgID], cutX, cutY, cutW, cutH, c.getX(x - xd - cutW), c.getY(y), transMirrorX == 0 ? 1 : 0, transMirrorY, scale_x, scale_y, c.getX(x - xd),c.getY(y), -rotate, c.getX(x - xd),c.getY(y));
            }
            g.setAlpha(noteAlpha);
        }
    }

    /**
     * Draws every module of frames[framesIndex], with the entry's dy added to y and z subtracted.
     */
    @Override
    public void draw(Graphics g, Camera c) {
        if (this.dataType == 0) {
            for (short i = 0; i < frames[framesIndex].length; i++) {
                // dataType 0 entries are [module, trans, dx, dy].
                this.drawModule(g, c, true, frames[framesIndex][i][0], frames[framesIndex][i][1], x, frames[framesIndex][i][2], y + frames[framesIndex][i][3] - z, face, 0, 0, 0.0f, 0.0f, 0.0f, 0);
            }
        } else if (this.dataType == 1) {
            for (short i = 0; i < frames[framesIndex].length; i++) {
                // dataType 1 entries are [module, dx, dy, mirrorX, mirrorY, scaleX %, scaleY %,
                // rotate, alpha %]: scale 150 becomes 1.5f and alpha 50 becomes 127.
                this.drawModule(g, c, false, frames[framesIndex][i][0], 0, x, frames[framesIndex][i][1], y + frames[framesIndex][i][2] - z, face, frames[framesIndex][i][3], frames[framesIndex][i][4],
                        frames[framesIndex][i][5] / 100.0f, frames[framesIndex][i][6] / 100.0f, frames[framesIndex][i][7], (frames[framesIndex][i][8] * 255 / 100));
            }
        }
    }
    /**
     * Scratch sizes for drawSkillChange, recomputed on every call.
     */
    private int skillChangeImageW;
    private int skillChangeImageH;
    private int skillChangeImageW2;
    private int skillChangeImageH2;
    //载入形状信息 
    private int imgID;
    /**
     * Scratch cut rectangle for drawModule, reloaded from modules on every call.
     */
    private int cutX;
    private int cutY;
    private int cutW;
    private int cutH;
    private int noteAlpha;
    /**
     * Shared game state: camera, canvas, role container, teach state and sounds are all reached
     * through it.
     */
    protected GameLogic gLogic;
    protected GameAI ai;
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////// game player num
    protected int experience;
    protected int nonceExperience;
    protected int leavel;
    protected int life;
    /**
     * Kept no higher than life by the weapon swap, and set to 0 by the first setFallBody(0).
     */
    protected int nonceLife;
    protected int dander;
    /**
     * Kept no higher than dander by the weapon swap.
     */
    protected int nonceDander;
    protected int attack;
    protected int defend;
    protected int doubleAttack;
    protected int noDefendAttack;
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////// game player
    protected short containerIndex;
    /**
     * Selects full-size skill-change drawing for values 2 and 5.
     */
    protected short bodyInfoType;//身体状态类型
    /**
     * 2 selects the gear update path, 0 enables attack sounds, and 1 changes the item dropped on
     * death.
     */
    protected byte propertyType;
    protected boolean isPlayer;
    /**
     * Sets cAble false while attacking and selects boss drops on death.
     */
    protected boolean isBoss;
    /**
     * Chooses drop type 2 over 1 for bosses.
     */
    protected boolean isFarBoss;
    protected int fushBossIndex;
    protected boolean isDead;
    /**
     * Delays clear() by flashTime ticks and allows gLogic.createOneRandomEnemy afterwards.
     */
    protected boolean canFlash;
    /**
     * Cleared by the first setFallBody(0), so that cut happens once.
     */
    protected boolean canCutBody;
    /**
     * Ticks death style 3 waits before finishing.
     */
    protected int deadLeaveTime;
    protected boolean faceAuto;
    /**
     * Step sizes that playerMove turns into v_x and v_y.
     */
    protected int initX1;
    protected int initX2;
    protected int initY1;
    protected int initY2;
    /**
     * X command: 3 and 4 set face and ±initX1, and 0 or less stops. The Y command uses 1 and 2.
     */
    protected byte playerMoveXCommand;
    protected byte playerMoveYCommand;
    /**
     * Fixed pool of child waves; a null slot is free.
     */
    protected GameWave[] wave;
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////// battle info。
    protected boolean isUseingDao;
    /**
     * Cleared by the weapon swap in skill 7.
     */
    protected boolean isUseingPlayer2;
    /**
     * Set to weapon1 or weapon2 by the weapon swap.
     */
    protected byte currentWeapon;
    /**
     * −1 until assigned.
     */
    protected byte weapon1 = -1;
    protected byte weapon2 = -1;
    /**
     * Non-zero with z above 0 draws skillChangeImage[changeSkillState − 1] instead of the body;
     * reset when z reaches 0.
     */
    protected byte changeSkillState;
    /**
     * 0-based level used to size the skill lists.
     */
    private byte skillLeavel;
    /**
     * Next combo step, wrapped by the list length.
     */
    protected byte doubleHit;
    /**
     * Set when the open window has been used once.
     */
    protected boolean doubleHitEnd;
    /**
     * Idle ticks counted while the window is open; it closes after 10.
     */
    protected byte doubleHitLoop;
    /**
     * True while a combo window is open.
     */
    protected boolean doubleHitting;
    /**
     * Per-tick back-off for stage 0 of actionName 13's attackName 0.
     */
    final byte[] feiXingBossStep = {80, 40, 20};
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////// dialog role
    protected boolean isDisgraceRole;//是否为废材
    protected boolean DisgraceRoleBuilding;//是否正在建造中
    protected boolean isHaveDeadDialog;//是否有死亡对白
    protected short deadDialogIndex;//死亡对白索引
    protected boolean isHaveStartDialog;//是否有开始对白
    protected short startDialogIndex;//开始对白索引
    /**
     * Sets cAble false in every update.
     */
    protected boolean isTeachEnemy;
    /**
     * Makes moveCount run the scripted walk check.
     */
    protected boolean isTeachMoveDialogRole;
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////// container
    protected short lineCopterIndex;
    /**
     * While set, lineCoptering copies the host's position and cAble is forced false.
     */
    protected boolean isLineCopter;
    /**
     * Pairs of [phase code, duration].
     */
    protected int[] copterAllPhase;
    protected byte copterAllPhaseIndex;
    /**
     * 1, 2 and 3 choose the spawns and waits in phases 3 and 5.
     */
    protected byte copterSkillName;
    protected byte currentCopterPhase;
    /**
     * Ticks since the phase began, counted after each phase run.
     */
    protected int currentCopterPhaseLoop;
    protected int currentCopterPhaseTime;
    /**
     * Set once per spawn, so each spawn in phase 3 fires only once.
     */
    private boolean isCreateRole1;
    private boolean isCreateRole2;
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////// gear
    protected boolean gearIsTouchUse;//是否为触碰使用
    /**
     * Without it, gearUpdate counts the cooldown but never fires.
     */
    protected boolean gearIsRunAuto;
    protected boolean gearInitFace;
    /**
     * Slot of the actor this gear triggers.
     */
    protected short gearRunContainerIndex;
    protected int gearMoveSpeed;//移动速度
    protected int gearMoveSpace;//移动距离
    /**
     * Running ticks before the gear starts working.
     */
    protected int gearStartLoop;
    protected int currentGearStartLoop;
    protected int gearHit1;
    /**
     * Starts at 1 while gearHit1 starts at 0.
     */
    protected int gearHit2 = 1;
    protected int gearCDTime;//开启CD时间
    /**
     * Trigger limit; a negative value means unlimited.
     */
    protected int gearRunTime;
    protected int currentGearCDTime;//开启CD倒计时
    /**
     * Triggers so far, checked against gearRunTime.
     */
    protected int currentGearRunTime;
    protected boolean gearStarting;//是否正常工作中
    protected boolean gearDoRunning;//零件是否运行中
}
