/*
 * Drives a computer-controlled fighter (role1) against an opponent (role2) as a per-frame state
 * machine. run() dispatches on aiState: the wait state rolls a new goal in setAI, the move state
 * waits until role1 reaches endX or endY, and the attack state steers toward a spot next to role2
 * and then issues an attack sequence. Decisions come from percentage tables: currentAI holds
 * action weights, direction weights and distance ranges, randomAttackInfo holds weight/index
 * pairs, and each attackArrays row holds an attack sequence followed by a range type and a range.
 * The target setters, the movers and attackFindWayMath share endX, endY, startX and startY.
 */
package main;

import tool.Util;

public class GameAI implements GameData{

	
	/**
	 * endX/endY are the current goal position; startX/startY record where an attack approach
	 * began, so attackFindWayMath knows the travel direction; attackSpace is the distance taken
	 * from the chosen attackArrays row.
	 */
	private int startX,startY,endX,endY,attackSpace;
	/**
	 * aiState holds AI_WAIT, AI_MOVE or AI_ATTACK; moveType holds 上, 下, 左 or 右 for commonMove;
	 * attackArraysIndex picks the attackArrays row that both setAttackPosition and
	 * setAttackCommand read.
	 */
	private byte aiState,moveType,currentAttackMove,attackArraysIndex,attackSpaceType;
	private GameRole role1,role2;
	private GameLogic gLogic;
	/**
	 * currentAI[0] gives percent weights for moving, attacking and bypassing, currentAI[1] the
	 * weights of the four directions, and currentAI[2] min/max distance pairs in the order up,
	 * down, 左, 右.
	 */
	protected short[][] currentAI,attackArrays;
	/**
	 * Pairs of (percent weight, attackArrays index) whose weights accumulate, so {30,0,50,2} picks
	 * row 0 for rolls 0..29, row 2 for 30..79 and no attack for 80..99.
	 */
	protected byte[] randomAttackInfo;
	private byte[] tempArray;
	private final byte 上 = 0,下 = 1, 左 = 2, 右 = 3,
					   AI_WAIT = 0, AI_MOVE = 1, AI_ATTACK = 2,
					   ATTACK_MOVE_GO = 0,//直接移动
					   ATTACK_MOVE_BYPASS = 1;//绕过
	/**
	 * isJiFeiQuick makes a boss skip the random roll and go straight to attack selection on its
	 * next wait tick; retreat walks role1 off screen; isPause keeps role1 idle.
	 */
	protected boolean isToAttack,isPause,retreat,isJiFeiQuick;
							   
	GameAI(GameRole role1, GameRole role2, GameLogic gLogic) {
		this.role1 = role1;
		this.role2 = role2;
		this.gLogic = gLogic;
	}
	
	/**
	 * Runs only while both roles are drawn and alive; the branches are tried in priority order:
	 * retreat, opening walk-in, walking back into the move area, then the random move/attack roll.
	 */
	private void setAI(){//设置AI目的地
		if(role1.isDrawSprite && role2.isDrawSprite && !role1.isDead && !role2.isDead){

			if(retreat){//撤退
				role1.face = true;
				// Retreat faces right at 1.5 times initX2 in integer math, so initX2 of 4 gives 6.
				role1.v_x = role1.initX2*3/2;
				if(role1.order != 1)role1.setOrder((byte) 1);
				// Once role1's left edge passes the right edge of either the camera view or the
				// move area, the retreat ends, role1 is cleared and given order 6.
				if(role1.cl >= gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW || role1.cl >= gLogic.gCanvas.c.MoveX+gLogic.gCanvas.c.MoveW){
					clearAI();
					retreat = false;
					role1.clear();
					role1.setOrder((byte) 6);
				}
				
			}else if(role1.isHaveStartDialog){//开头初动作
				role1.v_x = role1.initX2*3/2;
				role1.v_y = 0;
				if(role1.order != 1)role1.setOrder((byte) 1);
				if(role1.face){//>
					// The screen X from getX is compared with a fixed threshold; reaching it opens
					// this role's start dialog and ends the walk-in.
					if(gLogic.gCanvas.c.getX(role1.x) >= 133){
						if(role1.isHaveStartDialog)
							gLogic.gCanvas.setStartDeadDialog((byte) 2,role1.startDialogIndex,role1.containerIndex);
						clearAI();
						role1.setOrder((byte) 0);
					}
				}else{//<
					if(gLogic.gCanvas.c.getX(role1.x) <= 666){
						if(role1.isHaveStartDialog)
							gLogic.gCanvas.setStartDeadDialog((byte) 2,role1.startDialogIndex,role1.containerIndex);
						clearAI();
						role1.setOrder((byte) 0);
					}
				}
			}else if(role1.x< gLogic.gCanvas.c.MoveX || role1.x> gLogic.gCanvas.c.MoveX+gLogic.gCanvas.c.MoveW){//顺势走
				if(isPause){
		        	if(role1.order != 0)role1.setOrder((byte) 0);
		        }else{
		        	if(role1.x< gLogic.gCanvas.c.MoveX)
		               role1.face = true;
		            else 
		               role1.face = false;
		            role1.v_x = role1.initX2;
		            role1.v_y = 0;
		            if(role1.order != 1)role1.setOrder((byte) 1);
		        }
			}else{
				if(isPause){
		        	if(role1.order != 0)role1.setOrder((byte) 0);
		        }else if(isJiFeiQuick && role1.isBoss){
		        	isJiFeiQuick = false;
		            attackAiCommand();
		            if(aiState == AI_ATTACK)setAttackCommand();
		        }else{
		            isJiFeiQuick = false;
		            int random = Util.getARandomInt(100);
		            // One roll decides the action: below currentAI[0][0] it moves, below
		            // currentAI[0][0]+currentAI[0][1] it attacks, otherwise it waits; weights 40
		            // and 30 give move for 0..39, attack for 40..69 and wait for 70..99.
		            if(random < currentAI[0][0]){
		                //进入方向判断
		                random = Util.getARandomInt(100);
		                //上下左右，可以走哪个方向
		                if(random < currentAI[1][0]){//up
		                    // A second roll is compared with the running sums of currentAI[1]; up
		                    // sets the goal a random distance above, clamped by getMoveAreaY.
		                    role1.v_x = 0;
		                    role1.v_y = -role1.initY1;
		                    endX = role1.x;
		                    endY = role1.y-Util.getARandomInt(currentAI[2][0],currentAI[2][1]);
		                    endY = gLogic.role.getMoveAreaY(endY);
		                    role1.setOrder((byte) 1);
		                    moveType = 上;
		                    aiState = AI_MOVE;
		                }else if(random < currentAI[1][0]+currentAI[1][1]){//down
		                    role1.v_x = 0;
		                    role1.v_y = role1.initY1;
		                    endX = role1.x;
		                    endY = role1.y+Util.getARandomInt(currentAI[2][2],currentAI[2][3]);
		                    endY = gLogic.role.getMoveAreaY(endY);
		                    role1.setOrder((byte) 1);
		                    moveType = 下;
		                    aiState = AI_MOVE;
		                }else if(random < currentAI[1][0]+currentAI[1][1]+currentAI[1][2]){//B
		                    role1.v_y = 0;
		                    // v_x is signed relative to facing, as findMove's convention shows, so
		                    // every case here moves role1 toward smaller x, matching endX below;
		                    // actionName 42 also turns role1 to face that way.
		                    if(role1.actionName == 42){
		                    	role1.face = false;
		                    	role1.v_x = role1.initX1;
		                    }else{
		                    	if(role1.face)
		        					role1.v_x = -role1.initX1;
		        				else
		        					role1.v_x = role1.initX1;
		                    }
		                    endY = role1.y;
		                    endX = role1.x - Util.getARandomInt(currentAI[2][4],currentAI[2][5]);
		                    endX = gLogic.role.getMoveAreaX(endX);
		                    role1.setOrder((byte) 1);
		                    moveType = 左;
		                    aiState = AI_MOVE;
		                }else if(random < currentAI[1][0]+currentAI[1][1]+currentAI[1][2]+currentAI[1][3]){//F
		                    role1.v_y = 0;
		                    if(role1.actionName == 42){
		                    	role1.face = true;
		                    	role1.v_x = role1.initX1;
		                    }else{
		                    	if(role1.face)
		        					role1.v_x = role1.initX1;
		        				else
		        					role1.v_x = -role1.initX1;
		                    }
		                    endY = role1.y;
		                    endX = role1.x + Util.getARandomInt(currentAI[2][6],currentAI[2][7]);
		                    endX = gLogic.role.getMoveAreaX(endX);
		                    role1.setOrder((byte) 1);
		                    moveType = 右;
		                    aiState = AI_MOVE;
		                }else{
		                	// If the direction weights sum below 100, the remaining rolls cancel
		                	// the move.
		                	clearAI();
		                }
		            }else if(random < currentAI[0][0]+currentAI[0][1]){//攻击
		                attackAiCommand();
		            }
		            else{
		            	clearAI();
		            }
		        }
			}
		}
	}
	
	/**
	 * Rolls 0..99 against the running sum of randomAttackInfo weights to choose an attackArrays
	 * row; if the weights sum below the roll, no attack happens and the AI goes back to waiting.
	 */
	private void attackAiCommand(){//攻击指令
        boolean isCanAttack = false;
        int random = Util.getARandomInt(100),temp = 0;
        for(byte i = 0; i < randomAttackInfo.length; i+=2){
            temp += randomAttackInfo[i];
            if(random < temp){
                isCanAttack = true;
                attackArraysIndex = (byte)randomAttackInfo[i+1];
                break;
            }
        }
        if(!isCanAttack){//如果没有产生攻击指令
            clearAI();
            return;
        }
        startX = role1.x;
        startY = role1.y;
        //获得寻路范围类型
        attackSpaceType = (byte)attackArrays[attackArraysIndex][attackArrays[attackArraysIndex].length-2];
        //获得寻路范围
        attackSpace = attackArrays[attackArraysIndex][attackArrays[attackArraysIndex].length-1];
        //判断移动方式
        if(Util.getARandomInt(100) < currentAI[0][2])currentAttackMove = ATTACK_MOVE_BYPASS;
        else currentAttackMove = ATTACK_MOVE_GO;
        // The move style must be set before this call, because setAttackPosition reads
        // currentAttackMove.
        setAttackPosition();
        role1.setOrder((byte) 1);
        aiState = AI_ATTACK;
    }
	
	/**
	 * Computes the approach goal: GO aims at role2's front edge and BYPASS at its back edge; range
	 * type 0 means within attackSpace and type 1 means at least attackSpace away.
	 */
	private void setAttackPosition(){
        int role1FaceX ,role2FaceX, role2BackX;
        // role1FaceX is role1's leading edge: cr when facing true, cl otherwise.
        role1FaceX = (role1.face ? role1.cr : role1.cl );
        if(role2.face){
            role2FaceX = role2.cr;//前
            role2BackX = role2.cl;//后
        }else{
            role2FaceX = role2.cl;//前
            role2BackX = role2.cr;//后
        }
        boolean isCanAttack = false;
        if(currentAttackMove == ATTACK_MOVE_GO){
            // The range check applies only when the two roles face each other; with any other
            // facing, isCanAttack stays false and a new spot is computed.
            if(role1.face == !role2.face)//方向
            if(attackSpaceType == 0){//在某个范围内
                if(Math.abs(role1FaceX-role2FaceX)<=attackSpace)isCanAttack = true;
            }else if(attackSpaceType == 1){//在某个范围外
                if(Math.abs(role1FaceX-role2FaceX)>=attackSpace)isCanAttack = true;
            }
        }else if(currentAttackMove == ATTACK_MOVE_BYPASS){
            // For bypass the roles must face the same way, so role1 is already behind role2.
            if(role1.face == role2.face)//方向
            if(attackSpaceType == 0){//在某个范围内
                if(Math.abs(role1FaceX-role2BackX)<=attackSpace)isCanAttack = true;
            }else if(attackSpaceType == 1){//在某个范围外
                if(Math.abs(role1FaceX-role2BackX)>=attackSpace)isCanAttack = true;
            }
        }
        if(!isCanAttack){//如果没有产生移动位置
        	// role1Width is the distance from role1.x to its leading edge; it offsets endX so
        	// role1's edge, not its x, lands at the chosen gap.
        	int role1Width = Math.abs(role1.x-role1FaceX);//自身宽度
            if(currentAttackMove == ATTACK_MOVE_GO){
                if(attackSpaceType == 0){//在某个范围内
                	// With role2 facing true, cr of 200, role1Width of 10 and a random offset r
                	// from getARandomInt(attackSpace+1), endX is 210+r.
                	if(role2.face)endX = role2FaceX + role1Width + Util.getARandomInt(attackSpace+1);
        			else endX = role2FaceX - role1Width - Util.getARandomInt(attackSpace+1);
                }else if(attackSpaceType == 1){//在某个范围外
                	// Range type 1 places role1 exactly attackSpace beyond the edge: 200+10+20
                	// gives 230 for attackSpace 20.
                	if(role2.face)endX = role2FaceX + role1Width + attackSpace;
        			else endX = role2FaceX - role1Width - attackSpace;
                }
            }else if(currentAttackMove == ATTACK_MOVE_BYPASS){
                if(attackSpaceType == 0){//在某个范围内
                	// Bypass targets the side behind role2, so the offsets are mirrored relative
                	// to the GO case.
                	if(role2.face)endX = role2BackX - role1Width - Util.getARandomInt(attackSpace+1);
        			else endX = role2BackX + role1Width + Util.getARandomInt(attackSpace+1);
                }else if(attackSpaceType == 1){//在某个范围外
                	if(role2.face)endX = role2BackX - role1Width - attackSpace;
        			else endX = role2BackX + role1Width + attackSpace;
                }
            }
        }else {//如果产生移动位置
            // Already in range, so role1 keeps its horizontal position.
            endX = role1.x;
        }
        // az is the vertical tolerance: within it role1 keeps its row, otherwise it aims at a
        // random row up to az away on its own side of role2.
        if(Math.abs(role1.y-role2.y)<=role1.az){
            endY = role1.y;
        }else if(role1.y < role2.y){
        	endY = role2.y - Util.getARandomInt(role1.az+1);
        }else{
            endY = role2.y + Util.getARandomInt(role1.az+1); 
        }
        // Both coordinates are clamped to the move area, since panDuanAttack needs role1 to match
        // endX and endY exactly.
        endX = gLogic.role.getMoveAreaX(endX);
        endY = gLogic.role.getMoveAreaY(endY);
    }
	
	/**
	 * Called once per update; an unknown aiState resets to waiting.
	 */
	protected void run(){
		switch(aiState){
			case AI_WAIT:
				setAI();
				break;
			case AI_MOVE:
				commonMove();
				break;
			case AI_ATTACK:
				attackAI();
				break;
			default:
				clearAI();
				break;
		}
	}
	
	/**
	 * Only tests arrival and never moves role1 except to snap it onto the goal; the walking itself
	 * comes from the v_x/v_y set in setAI.
	 */
	private void commonMove(){
        switch(moveType){
            case 上:
                if(role1.y<=endY){
                    clearAI();
                    role1.y = endY;
                    role1.setOrder((byte) 0);
                    role1.actionUpdate();
                }
                break;
            case 下:
                if(role1.y>=endY){
                    clearAI();
                    role1.y = endY;
                    role1.setOrder((byte) 0);
                    role1.actionUpdate();
                }
                break;
            case 左:
                if(role1.x<=endX){
                    clearAI();
                    role1.x = endX;
                    role1.setOrder((byte) 0);
                    role1.actionUpdate();
                }

                break;
            case 右:
                if(role1.x>=endX){
                    clearAI();
                    role1.x = endX;
                    role1.setOrder((byte) 0);
                    role1.actionUpdate();
                }
                break;
        }
    }
	
	/**
	 * Arrival is tested before steering, so a role that has reached the goal attacks instead of
	 * recomputing its velocity.
	 */
	private void attackAI(){
        panDuanAttack();
        attackFindWay();
    }
	
	private void attackFindWay(){
        if(aiState == AI_ATTACK){
        	// While approaching, any order other than 1 or 6 is replaced by 1.
        	if(role1.order != 6 && role1.order != 1)role1.setOrder((byte) 1);
            if(role2 == null || role2.isDead){
                clearAI();
                role1.setOrder((byte) 0);
                return;
            }
            // role1 always turns toward role2, which changes the sign findMove must give v_x.
            if(role1.x > role2.x){
                role1.face = false;
            }else{
                role1.face = true;
            }
            //跟随着速度寻路
            findMove();
        }
    }
	
	/**
	 * Sets velocity toward endX/endY at initY2/initX2; because v_x is relative to facing, the x
	 * branch flips its sign for face false so role1 still heads to endX.
	 */
	private void findMove(){
        if(role1.y > endY){
            role1.v_y = -role1.initY2;
        }else if(role1.y < endY){
            role1.v_y = role1.initY2;
        }else {
            role1.v_y = 0;
        }
        
        if(role1.face){
            if(role1.x > endX){
                role1.v_x = -role1.initX2;
            }else if(role1.x < endX){
                role1.v_x = role1.initX2;
            }else {
                role1.v_x = 0;
            }
        }else{
            if(role1.x > endX){
                role1.v_x = role1.initX2;
            }else if(role1.x < endX){
                role1.v_x = -role1.initX2;
            }else {
                role1.v_x = 0;
            }
        }
    }
	
	/**
	 * Snaps role1 onto endX/endY when a step has carried it past, using startX/startY to know the
	 * approach direction, so panDuanAttack's exact-equality test is not missed.
	 */
	protected void attackFindWayMath(){//防止越过目标点
        if(aiState == AI_ATTACK){
            if(role1.y != endY){
                if(startY > endY){
                    if(role1.y < endY)
                        role1.y = endY;
                }else{
                    if(role1.y > endY)
                        role1.y = endY;
                }
            }
            if(role1.x != endX){
                if(startX > endX){
                    if(role1.x < endX)
                        role1.x = endX;
                }else{
                    if(role1.x > endX)
                        role1.x = endX;
                }
            }
        }
    }
	
	private void panDuanAttack(){//到达目标点后发起攻击
        if(role1.x == endX && role1.y == endY){
            setAttackCommand();
        }
    }
	
	/**
	 * Copies the chosen row without its two trailing range entries, so {5,7,9,0,40} yields
	 * {5,7,9}, and hands it to role1 as an attack order; clearAI runs first so the AI waits
	 * afterward.
	 */
	private void setAttackCommand(){
        clearAI();
        tempArray = null;
        tempArray = new byte[attackArrays[attackArraysIndex].length-2];
        for(byte i = 0; i < tempArray.length; i++){
            tempArray[i] = (byte)attackArrays[attackArraysIndex][i];
        }
        role1.setEnemyAttackOrder(tempArray);
        role1.actionUpdate();
        tempArray = null;
    }
	
	/**
	 * Returns to AI_WAIT and stops role1, so the next run rolls a fresh decision.
	 */
	protected void clearAI(){
        aiState = AI_WAIT;
        role1.v_x = 0;
        role1.v_y = 0;
        isToAttack = false;
    }
	
}
