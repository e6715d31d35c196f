package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;

/**
 * GameUI draws the equipment screen and handles its touches; the selection lives in
 * currentChoiceSp_Type (0 = adornment slot, 1 = weapon frame) together with currentChoiceSpIndex.
 */
public class GameUI implements GameData{
  protected byte currentTitleState;

  //装备栏
  private byte currentChoiceSpIndex;//当前选中的位置
  private Image jnLockImage;
  private Image weaponNameBackImage;
  protected int uiTitleMessageX;
  private Image[][] spIcoImage;
  private int spPaintBackUpY;
  private int spIcoBackUpH;
  /**
   * Each row holds an x offset relative to uiTitleMessageX and an absolute y; getSpIcoX adds the
   * scroll offset and getSpIcoY does not.
   */
  private int[][] spIcoPosition;

  int tempWeaponPaintJGY;
  private int[] uiZB_KeyTouchArea;
  private int[] playerHeadChangeBottonArea;
  private GameLogic gLogic;
  private byte currentChoiceSp_Type;

  private byte tempAddInfoNameType;
  private String tempAddInfoStr;
  private byte tempAdornmentName;
  private byte tempAdornmentType;
  private byte tempWeaponName;
  /**
   * Shared scratch rectangle {x, y, w, h} that the touch checks refill before each test, so its
   * contents are only valid right after being set.
   */
  private int[] touchCheckArea;
  private int weaponKeyBackW;
  private int weaponKeyBackH;
  private byte tempZBWeaponName;
  private int[] jnDorInfoRightUpTouchArea;
  private int tempNeedNum;
  private int tempNeedMoneyOrDiamond;
  private boolean isZB_KeyOrder;
  
  private int getSpIcoX(byte index){
    return uiTitleMessageX+spIcoPosition[index][0];
  }
   private int getSpIcoY(byte index){
     return spIcoPosition[index][1];
   }
   /**
    * The index is ignored, so both weapon frames share one x: 288 wide with a 15 margin from the
    * right edge of an 800-wide view, i.e. offset + 497.
    */
   private int getSpWeaponkuangX(byte index){
     return uiTitleMessageX+800-288-15;
   }
   /**
    * Centres two 173-high frames with a gap of tempWeaponPaintJGY in a 480-high view; with a gap
    * of 20, index 0 is at y=57 and index 1 at y=250.
    */
   private int getSpWeaponkuangY(byte index){
     return (480-tempWeaponPaintJGY-346)/2+(tempWeaponPaintJGY+173)*index;
   }

   /**
    * Draws the adornment icons, the detail panel for the current selection and the two weapon
    * frames, in that order, so the frames paint over the panel.
    */
   private void uiTitleZB_Paint(Graphics g){
     gLogic.gCanvas.drawArgb(g, 0, 50, uiTitleMessageX, spPaintBackUpY,800 , spIcoBackUpH);
     byte i;
     for(i=0;i<spIcoPosition.length;i++){
       tempAdornmentType=gLogic.adornment.uiAdornment[i];
       tempAdornmentName=gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
       // Only the selected adornment icon blinks; AlphaAction holds percentages that are scaled to
       // 0-255 and cycled by the frame counter.
       if(currentChoiceSpIndex==i&&currentChoiceSp_Type==0)g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
       if(tempAdornmentName>=0){
         // A negative name index means nothing is equipped in that slot, and the lock image is
         // drawn instead.
         g.drawImage(spIcoImage[tempAdornmentType][tempAdornmentName], getSpIcoX(i), getSpIcoY(i), 20);
       }else g.drawImage(jnLockImage, getSpIcoX(i), getSpIcoY(i), 20);
       // Alpha is reset on every pass so the blink never leaks into later drawing.
       g.setAlpha(255);
     }
   //画名字
      int dirBackX=uiTitleMessageX;
      int dirBackY=spPaintBackUpY+spIcoBackUpH+20;
      int dirBackW=800;
      // The panel stretches from below the icon strip down to y=413, so its height shrinks as the
      // strip grows.
      int dirBackH=413-dirBackY;
      //底
      gLogic.gCanvas.drawArgb(g, 0, 50, dirBackX, dirBackY, dirBackW, dirBackH);
      g.drawImage(weaponNameBackImage, dirBackX, dirBackY, 20);
      
      
      if(currentChoiceSp_Type==0){
           tempAdornmentType=gLogic.adornment.uiAdornment[currentChoiceSpIndex];
           tempAdornmentName=gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
           if(tempAdornmentName>=0){
             gLogic.gCanvas.drawString(g, gLogic.adornment.getAdornmentNameStr( tempAdornmentType ,tempAdornmentName ), dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, 0xffffff, 100,false);
          for(i=0;i<gLogic.adornment.allAddInfoType[tempAdornmentType].length;i++){
            tempAddInfoNameType=gLogic.adornment.allAddInfoType[tempAdornmentType][i];
             // A 加成单位 value of 0 means a flat bonus; any other value gets a trailing "%".
             if(加成单位[tempAddInfoNameType]==0){
                tempAddInfoStr="+";
                tempAddInfoStr+=gLogic.adornment.getAdornmentAddInfo( tempAdornmentType ,tempAdornmentName, tempAddInfoNameType);
              }else{
                 tempAddInfoStr="+";
                 tempAddInfoStr+=gLogic.adornment.getAdornmentAddInfo( tempAdornmentType ,tempAdornmentName, tempAddInfoNameType);
                 tempAddInfoStr+="%";
              }
            
            gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType], dirBackX+50, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
        // The value column starts four wide CJK characters plus 20 px to the right of the label,
        // so labels of up to four characters do not overlap it.
        gLogic.gCanvas.drawString(g, tempAddInfoStr, dirBackX+50+g.charWidth('我')*4+20, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
          }
         // The description is anchored to the bottom of the panel, so long bonus lists can run
         // into it.
         gLogic.gCanvas.drawString(g, gLogic.adornment.getAdornmentDir(tempAdornmentType,tempAdornmentName), dirBackX+50, dirBackY+dirBackH-10-g.getFontHeight(), 20, 0, 0xffffff, 100, false);
          }else{
            gLogic.gCanvas.drawString(g, "未装备"+gLogic.adornment.getAdornmentTypeName(tempAdornmentType)+"!", dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, 0xffffff, 100,false);
          }
           // The upgrade key shows only while the slot can still improve, and it is drawn even
           // when nothing is equipped.
           if(!gLogic.adornment.getAdornmentIsMax( tempAdornmentType )){
           drawCommonKey(g, (byte)0,uiTitleMessageX+uiZB_KeyTouchArea[0],uiZB_KeyTouchArea[1],true);
           }
      }else if(currentChoiceSp_Type==1){
        if(currentChoiceSpIndex==0){
        tempZBWeaponName= gLogic.weaponData.currentFWeapon;
        if(tempZBWeaponName>=0){
        gLogic.gCanvas.drawString(g, gLogic.weaponData.getWeaponName(tempZBWeaponName,false), dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, gLogic.weaponData.getWeaponColor(tempZBWeaponName,false),100,false);
          for(i=0;i<gLogic.weaponData.allFAddInfoType.length;i++){
            tempAddInfoNameType=gLogic.weaponData.allFAddInfoType[i];
             if(加成单位[tempAddInfoNameType]==0){
                tempAddInfoStr="+";
                tempAddInfoStr+=gLogic.weaponData.getWeaponAddInfo( tempZBWeaponName ,false, tempAddInfoNameType);
              }else{
                 tempAddInfoStr="+";
                 tempAddInfoStr+=gLogic.weaponData.getWeaponAddInfo( tempZBWeaponName ,false,tempAddInfoNameType);
                 tempAddInfoStr+="%";
              }
            
            gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType], dirBackX+50, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
        gLogic.gCanvas.drawString(g, tempAddInfoStr, dirBackX+50+g.charWidth('我')*4+20, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
          }
        }else{
          gLogic.gCanvas.drawString(g, "无主手装备!", dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, 0xffffff, 100,false);
        }
        // This check also runs when no main-hand weapon is equipped, passing the negative index on
        // as it is.
        if(!gLogic.weaponData.getWeaponIsMax( tempZBWeaponName ,false)){
           drawCommonKey(g, (byte)2,uiTitleMessageX+uiZB_KeyTouchArea[0],uiZB_KeyTouchArea[1],true);
        }
      }else{
        tempZBWeaponName= gLogic.weaponData.currentDWeapon;
        if(tempZBWeaponName>=0){
        gLogic.gCanvas.drawString(g, gLogic.weaponData.getWeaponName( tempZBWeaponName ,true), dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, gLogic.weaponData.getWeaponColor(tempZBWeaponName,true),100,false);
        for(i=0;i<gLogic.weaponData.allDAddInfoType.length;i++){
          tempAddInfoNameType=gLogic.weaponData.allDAddInfoType[i];
           if(加成单位[tempAddInfoNameType]==0){
              tempAddInfoStr="+";
              tempAddInfoStr+=gLogic.weaponData.getWeaponAddInfo( tempZBWeaponName ,true, tempAddInfoNameType);
            }else{
               tempAddInfoStr="+";
               tempAddInfoStr+=gLogic.weaponData.getWeaponAddInfo( tempZBWeaponName ,true,tempAddInfoNameType);
               tempAddInfoStr+="%";
            }
          
          gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType], dirBackX+50, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
      gLogic.gCanvas.drawString(g, tempAddInfoStr, dirBackX+50+g.charWidth('我')*4+20, weaponNameBackImage.getHeight()+dirBackY+5+(g.getFontHeight()+5)*i, 20, 0, 0xffffff, 100, false);
        }
        }else{
          gLogic.gCanvas.drawString(g, "无副手装备!", dirBackX+weaponNameBackImage.getWidth()/2, dirBackY+weaponNameBackImage.getHeight()/2, 3, 0, 0xffffff, 100,false);
        }
        if(!gLogic.weaponData.getWeaponIsMax( tempZBWeaponName ,true)){
           drawCommonKey(g, (byte)2,uiTitleMessageX+uiZB_KeyTouchArea[0],uiZB_KeyTouchArea[1],true);
        }
      }
      }
      
      // Frame 0 is the main hand (F, isDao false) and frame 1 is the off hand (D, isDao true); the
      // same mapping is used in zbKeyOrder.
      for(i=0;i<2;i++){
        int paintKuangX=getSpWeaponkuangX( i);
        int paintKuangY=getSpWeaponkuangY( i);
        byte tempWeaponName;
        boolean tempIsDao;
        if(i==0){
          tempWeaponName=gLogic.weaponData.currentFWeapon;
          tempIsDao=false;
        } else{
          tempWeaponName= gLogic.weaponData.currentDWeapon;
          tempIsDao=true;
        }
        drawWeaponKuang(g,paintKuangX,paintKuangY,(currentChoiceSp_Type==1&&i==currentChoiceSpIndex));
        drawWeaponImageInKuang(g,paintKuangX,paintKuangY,tempWeaponName,tempIsDao);
        drawWeaponKuangStar(g,paintKuangX,paintKuangY,1,tempWeaponName,tempIsDao);
        
      }
   }
   /**
    * Hit tests run in priority order: icons, then frame 0, frame 1 and finally the bottom key;
    * isZB_KeyOrder stops later tests once one has matched.
    */
   private void uiTitleZB_KeyAction(){
     isZB_KeyOrder=false;
     if(AllControl.IsTouchDown()){
     for(byte i=0;i<spIcoPosition.length;i++){
       touchCheckArea[0]=getSpIcoX( i);
       touchCheckArea[1]=getSpIcoY( i);
       // 93x81 is the hit size of an icon; it is fixed and does not depend on the image size.
       touchCheckArea[2]=93;
       touchCheckArea[3]=81;
       if(AllControl.IsTouchDown(touchCheckArea)){
         // A first tap selects the item and a second tap on the item already selected acts on it;
         // icons play the sound only on the second tap, while frames play it on both.
         if(currentChoiceSp_Type==0&&currentChoiceSpIndex==i){
          gLogic.playSound((byte)37);
           zbKeyOrder();
         }else{
           currentChoiceSp_Type=0;
           currentChoiceSpIndex=i;
         }
         isZB_KeyOrder=true;
         break;
       }
     }
     if(!isZB_KeyOrder){
           touchCheckArea[0]=getSpWeaponkuangX( (byte)0);
           touchCheckArea[1]=getSpWeaponkuangY( (byte)0);
           touchCheckArea[2]=288;
           touchCheckArea[3]=173;
       if(AllControl.IsTouchDown(touchCheckArea)){
    	   gLogic.playSound((byte)37);
         if(currentChoiceSp_Type==1&&currentChoiceSpIndex==0)
              zbKeyOrder();
         else{
           currentChoiceSp_Type=1;
           currentChoiceSpIndex=0;
         }
         isZB_KeyOrder=true;
       }
     }
     if(!isZB_KeyOrder){
           touchCheckArea[0]=getSpWeaponkuangX( (byte)1);
           touchCheckArea[1]=getSpWeaponkuangY( (byte)1);
           touchCheckArea[2]=288;
           touchCheckArea[3]=173;
       if(AllControl.IsTouchDown(touchCheckArea)){
    	   gLogic.playSound((byte)37);
         if(currentChoiceSp_Type==1&&currentChoiceSpIndex==1)zbKeyOrder();
         else{
           currentChoiceSp_Type=1;
           currentChoiceSpIndex=1;
         }
         isZB_KeyOrder=true;
       }
     }
     if(!isZB_KeyOrder){
       //下面的按键
       if(AllControl.IsTouchDown(uiZB_KeyTouchArea)){
    	   gLogic.playSound((byte)37);
         zbKeyOrder();
       }
     }
     
     return;
   }
   } 
  /**
   * Acts on the current selection: an adornment that is not at max opens title 8 and the shop's
   * page 1, and a weapon that is not at max opens title 1 for that hand.
   */
  private void zbKeyOrder(){
   if(currentChoiceSp_Type==0){
      tempAdornmentType=gLogic.adornment.uiAdornment[currentChoiceSpIndex];
      if(!gLogic.adornment.getAdornmentIsMax( tempAdornmentType ) ){
        changeTitle((byte)8);
        gLogic.smsShop.goToTitle((byte)1);
      }
    }else if(currentChoiceSp_Type==1){
      //武器的更换和装备
      if(currentChoiceSpIndex==0){
        if(!gLogic.weaponData.getWeaponIsMax( gLogic.weaponData.currentFWeapon ,false))
          {changeTitle((byte)1);
          setToChoiceWeaponInfo(false );
          }
      }else if(!gLogic.weaponData.getWeaponIsMax( gLogic.weaponData.currentDWeapon,true )){
        changeTitle((byte)1);
        setToChoiceWeaponInfo(true );
      }
    }
  }
   private void uiTitleZB_Update(){
     
   }
   
   /**
    * Level 7 and 8 geniuses feed into every skill's damage; case 7 replaces genius 7's level with
    * leavel and case 8 replaces genius 8's. Unknown ids return 0.
    */
   private int getUiGeniusAttack( byte geniusID , byte leavel){
     int geniusAttack=0;
     switch(geniusID)
     {
       case 0:geniusAttack=gLogic.技能光斧斩_攻击力(gLogic.currentUseingPlayer2 ,
    		   gLogic.playerInfo[0] ,(byte)gLogic.fightPlayerWeaponInfo[1]
   ,(byte)gLogic.fightPlayerWeaponInfo[0] ,gLogic.fightPlayerWeaponInfo[3]==1 , leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 ) , gLogic.geniusData.getGeniusLeavel( (byte)8 ) );break;
       case 1: geniusAttack=gLogic.技能大旋风_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
    		   (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel,gLogic.geniusData.getGeniusLeavel( (byte)7 ), gLogic.geniusData.getGeniusLeavel( (byte)8 ) );break;
       case 2: geniusAttack=gLogic.技能升龙烈破_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
    		   (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 ) , gLogic.geniusData.getGeniusLeavel( (byte)8 )  );break;
       case 3: geniusAttack=gLogic.技能神威如狱_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
    		   (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 )   ,gLogic.geniusData.getGeniusLeavel( (byte)8 ) );break;
       case 4: geniusAttack=gLogic.技能千里炮_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
    		   (byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 ) , gLogic.geniusData.getGeniusLeavel( (byte)8 ) );break;
        case 5: geniusAttack=gLogic.技能百里炮_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
        		(byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 ), gLogic.geniusData.getGeniusLeavel( (byte)8 )  );break;
        case 6: geniusAttack=gLogic.技能死光切割_攻击力(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
        		(byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel ,gLogic.geniusData.getGeniusLeavel( (byte)7 ), gLogic.geniusData.getGeniusLeavel( (byte)8 )  );break;
        case 7: geniusAttack=gLogic.getPlayerAttack(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
        		(byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1 ,leavel, gLogic.geniusData.getGeniusLeavel( (byte)8 ) );break;
        case 8: geniusAttack=gLogic.getPlayerAttack(gLogic.currentUseingPlayer2 , gLogic.playerInfo[0],
        		(byte)gLogic.fightPlayerWeaponInfo[1], (byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1,gLogic.geniusData.getGeniusLeavel( (byte)7 ) , leavel);break;
        
     }
     return geniusAttack;
   }
   private void drawOneJnDirInfoRight(byte geniusID,byte leavel,Graphics g,int x,int y,int w,int h){
    	String str;
      g.setFontSize(20);
   	  	//技能等级 需求
   	  	gLogic.gCanvas.drawString( g, "等级需求:"+gLogic.geniusData.getGeniusNeedPlayerLeavel(geniusID , leavel) ,x ,y+5 ,20, 0, 0xffffff, 100,true);
   	     // Sets the cost icon's x from the width of a three-digit level label, so the icon stays
   	     // put whatever the actual level is.
   	     int tempFontWordW=g.stringWidth( "等级需求:999" );
   	     int tempFontWordH=g.getFontHeight();
   	     tempNeedMoneyOrDiamond=gLogic.geniusData.getGeniusNeedMoneyOrDiamond( geniusID ,leavel);
   	     // A value of 0 means the cost is paid in money (icon 0); anything else means diamonds
   	     // (icon 1).
   	     if(tempNeedMoneyOrDiamond==0){
   	       tempNeedNum=gLogic.geniusData.getGeniusNeedMoney(geniusID, leavel);
   	       g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], x+tempFontWordW+30, y+5+tempFontWordH/2, 3);
   	       gLogic.gCanvas.drawInterfaceNums(g, (byte)0, tempNeedNum, x+tempFontWordW+50, y+5+tempFontWordH/2,6 );
   	     }else{
   	       tempNeedNum=gLogic.geniusData.getGeniusNeedDiamond(geniusID, leavel);
   	    g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1], x+tempFontWordW+30, y+5+tempFontWordH/2, 3);
   	       gLogic.gCanvas.drawInterfaceNums(g, (byte)0, tempNeedNum, x+tempFontWordW+50, y+5+tempFontWordH/2,6 );
   	     }
   	     // The upgrade key's touch area is stored even when the key is not drawn, so any caller
   	     // that uses it has to check getCurrentGeniusCanLeavel again.
   	     jnDorInfoRightUpTouchArea[0]=x+w-10-weaponKeyBackW;
   	     jnDorInfoRightUpTouchArea[1]=y+5;
   	     jnDorInfoRightUpTouchArea[2]=weaponKeyBackW;
   	     jnDorInfoRightUpTouchArea[3]=weaponKeyBackH;
   	  	if(gLogic.geniusData.getCurrentGeniusCanLeavel( geniusID )){
   	    drawCommonKey(g, (byte)0,jnDorInfoRightUpTouchArea[0] ,jnDorInfoRightUpTouchArea[1],true);
   	  	}
       str=gLogic.geniusData.getGeniusDir( geniusID,leavel);
       gLogic.gCanvas.drawMess( g, str,x,y+60,w,0,0xffffff,100);
        // Restores the size of 20 in case drawMess changed the font.
        g.setFontSize(20);
   }

   private void setChoiceSpInfo(){
        currentChoiceSp_Type=0;
        currentChoiceSpIndex=0;
   }
   
  private void uiTitleZY_KeyAction(){
    switch(currentTitleState){
    case 0:
    	if (AllControl.IsTouchDown(playerHeadChangeBottonArea)) {
    		gLogic.playSound((byte)37);
            // Toggles which player is in use; slot 3 is a 0/1 flag and slot 2 copies that player's
            // weapon from slot 1 or slot 0.
            gLogic.currentUseingPlayer2 = !gLogic.currentUseingPlayer2;
            if (gLogic.currentUseingPlayer2) {
            	gLogic.fightPlayerWeaponInfo[3] = 1;
            	gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
                // If player2State is 0, the goToSms call with id 17 runs right after the switch,
                // and the switch itself is not undone here.
                if(gLogic.player2State==0){
                  gLogic.goToSms((byte)17, gLogic.gameState, gLogic.gameState);
                }
            } else {
            	gLogic.fightPlayerWeaponInfo[3] = 0;
            	gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];
            }
    	}
    	return;
    }
  }
  
   private void uiTitleZY_Update(){
   }
  
}
