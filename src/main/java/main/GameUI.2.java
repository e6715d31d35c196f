package main;

import quadaRa.Graphics;
import quadaRa.Image;
import tool.GameInertia;
import tool.Util;

public class GameUI
  implements GameData
{
  private GameLogic gLogic;
  protected byte currentTitle;
  private GameInertia interfaceInertia;
  private byte returnGameState;
  private boolean isReturnToFight;
  private byte uiTitleRunState;
  private int uiTitleUpY;
  private int uiTitleDownY;
  protected int uiTitleMessageX;
  private byte uiTitleMessageRunState;
  /**
   * Loads one group of images per call, so a loader can spread the work over several frames; a
   * field already loaded is kept, and calling the same state twice costs nothing.
   */
  protected void createImage(byte state) {
    switch (state)
    {
    case 0:
      if (backCloudImage == null) {
        backCloudImage = Util.createImage("/ui/back/cloud.png");
      }
      cloudWidth = backCloudImage.getWidth();
      cloudHeight = backCloudImage.getHeight();
      if (backUp_DownImage == null) {
        backUp_DownImage = Util.createImage("/ui/back/up_down.png");
      }
      if (backHomeNameImage == null) {
        backHomeNameImage = Util.createImage("/ui/back/homeN.png");
      }
      break;
    case 1:
      if (backBottonImage == null)
        backBottonImage = Util.createImages("/ui/back/titleBotton", 6);
      if (back_TitleWordImage == null)
        back_TitleWordImage = Util.createImages("/ui/back/titleWord", 4);
      if (back_newImage == null) {
        back_newImage = Util.createImage("/ui/back/new.png");
      }
      break;
    case 2:
      if (zyNameBackImage == null) {
        zyNameBackImage = Util.createImage("/ui/zy/nameBack.png");
      }
      if (zyLeavelBackImage == null) {
        zyLeavelBackImage = Util.createImage("/ui/zy/leavelBack.png");
      }
      if (zyChangePlayerImage == null) {
        zyChangePlayerImage = Util.createImage("/ui/zy/change.png");
      }
      if (rwIconImage == null) {
        rwIconImage = Util.createImages("/ui/rw/icon", 14);
      }
      break;
    case 3:
      if (rwChoiceImage == null) {
        rwChoiceImage = Util.createImages("/ui/rw/choice", 2);
      }
      if (rwLockImage == null) {
        rwLockImage = Util.createImages("/ui/rw/lock", 2);
      }
      if (rwListsImages == null) {
        rwListsModules = Util.readerModules(12, "/ui/rw/lists/0.mou");
        rwListsFrames = Util.readerFrames(18, "/ui/rw/lists/0.frml", 
          "/ui/rw/lists/0.frm", (byte)1);
        rwListsImages = Util.createImages("/ui/rw/lists", 1);
      }
      if (rwNextImage == null) {
        rwNextImage = Util.createImage("/ui/rw/next.png");
      }
      if (rwLineRimImage == null)
        rwLineRimImage = Util.createImage("/ui/rw/rim.png");
      break;
    case 4:
      if (weaponBackImage == null) {
        weaponBackImage = Util.createImage("/ui/weapon/weaponBack.png");
      }
      if (weaponNameBackImage == null) {
        weaponNameBackImage = Util.createImage("/ui/weapon/nameBack.png");
      }
      if (weaponSuccessBackImage == null) {
        weaponSuccessBackImage = Util.createImage("/ui/weapon/successBack.png");
      }
      if (weaponClBackImage == null) {
        weaponClBackImage = Util.createImage("/ui/weapon/clBack.png");
      }
      if (weaponSuccessKeyImage == null) {
        weaponSuccessKeyImage = Util.createImage("/ui/weapon/successKey.png");
      }
      if (weaponLockImage == null) {
        weaponLockImage = Util.createImage("/ui/weapon/lock.png");
      }
      if (weaponKeyBackImage == null) {
        weaponKeyBackImage = Util.createImage("/ui/weapon/key/keyBack.png");
      }
      if (weaponTitleImage == null) {
        weaponTitleImage = Util.createImages("/ui/weapon/title", 2);
      }
      if (weaponKeyImage == null) {
        weaponKeyImage = Util.createImages("/ui/weapon/key", 3);
      }
      if (weaponSetupImage == null) {
        weaponSetupImage = Util.createImages("/ui/weapon/setup", 2);
      }
      break;
    case 5:
      // Holds 39 weapon images loaded a third at a time over states 5, 6 and 7, so state 5 has to
      // run first to create the array; states 6 and 7 dereference it without a null check.
      if (weaponContainerImages == null) {
        weaponContainerImages = new Image[39];
      }
      // With length 39 this state loads indices 0 to 12, state 6 loads 13 to 25 and state 7 loads
      // 26 to 38, each from "/actors/weapons/<index>.png".
      for (int i = 0; i < weaponContainerImages.length / 3; i++)
        if (weaponContainerImages[i] == null) {
          weaponContainerImages[i] = Util.createImage("/actors/weapons/" + i + ".png");
        }
      break;
    case 6:
      for (int i = weaponContainerImages.length / 3; i < weaponContainerImages.length * 2 / 3; i++)
        if (weaponContainerImages[i] == null) {
          weaponContainerImages[i] = Util.createImage("/actors/weapons/" + i + ".png");
        }
      break;
    case 7:
      for (int i = weaponContainerImages.length * 2 / 3; i < weaponContainerImages.length; i++)
        if (weaponContainerImages[i] == null) {
          weaponContainerImages[i] = Util.createImage("/actors/weapons/" + i + ".png");
        }
      break;
    case 8:
      if (jnBackImage == null) {
        jnBackImage = Util.createImage("/ui/jn/back.png");
      }
      if (jnLockImage == null) {
        jnLockImage = Util.createImage("/ui/jn/lock.png");
      }
      if (jnIcoImage == null) {
        jnIcoImage = Util.createImages("/ui/jn/ico", 9);
      }
      if (jnLeavelUpImage == null) {
        jnLeavelUpImage = Util.createImage("/ui/jn/leavelUp.png");
      }
      if (spIcoImage == null) {
        // One row per adornment entry, each row sized by getAdornmentMaxNum for that entry, so the
        // adornment data must be ready before this state runs.
        spIcoImage = new Image[gLogic.adornment.allAdornmentContainer.length][];
        for (byte i = 0; i < spIcoImage.length; i = (byte)(i + 1))
          if (spIcoImage[i] == null)
            spIcoImage[i] = Util.createImages("/ui/zb/spIco/" + i, gLogic.adornment.getAdornmentMaxNum(i));
      }
      break;
    default:
      break;
    }
  }
  /**
   * The cleanup groups do not match createImage's numbering: group 0 frees load states 0 and 1,
   * group 1 frees 2 and 3, group 2 frees 4 to 7, and group 3 frees 8.
   */
  protected void cleanImage(byte state)
  {
    switch (state)
    {
    case 0: {
      if (backCloudImage != null) {
        backCloudImage.recycle();
        backCloudImage = null;
      }
      if (backUp_DownImage != null) {
        backUp_DownImage.recycle();
        backUp_DownImage = null;
      }
      if (backHomeNameImage != null) {
        backHomeNameImage.recycle();
        backHomeNameImage = null;
      }
      byte i;
      if (backBottonImage != null) {
        for (i = 0; i < backBottonImage.length; i = (byte)(i + 1))
          if (backBottonImage[i] != null) {
            backBottonImage[i].recycle();
            backBottonImage[i] = null;
          }
        backBottonImage = null;
      }
      if (back_TitleWordImage != null) {
        for (i = 0; i < back_TitleWordImage.length; i = (byte)(i + 1))
          if (back_TitleWordImage[i] != null) {
            back_TitleWordImage[i].recycle();
            back_TitleWordImage[i] = null;
          }
        back_TitleWordImage = null;
      }
      if (back_newImage != null) {
        back_newImage.recycle();
        back_newImage = null;
      }
      break;
    }
    case 1: {
      byte i;
      if (zyChangePlayerImage != null) {
        zyChangePlayerImage.recycle();
        zyChangePlayerImage = null;
      }
      if (zyNameBackImage != null) {
        zyNameBackImage.recycle();
        zyNameBackImage = null;
      }
      if (zyLeavelBackImage != null) {
        zyLeavelBackImage.recycle();
        zyLeavelBackImage = null;
      }
      if (rwIconImage != null) {
        for (i = 0; i < rwIconImage.length; i = (byte)(i + 1))
          if (rwIconImage[i] != null) {
            rwIconImage[i].recycle();
            rwIconImage[i] = null;
          }
        rwIconImage = null;
      }
      if (rwChoiceImage != null) {
        for (i = 0; i < rwChoiceImage.length; i = (byte)(i + 1))
          if (rwChoiceImage[i] != null) {
            rwChoiceImage[i].recycle();
            rwChoiceImage[i] = null;
          }
        rwChoiceImage = null;
      }
      if (rwLockImage != null) {
        for (i = 0; i < rwLockImage.length; i = (byte)(i + 1))
          if (rwLockImage[i] != null) {
            rwLockImage[i].recycle();
            rwLockImage[i] = null;
          }
        rwLockImage = null;
      }
      // The module and frame tables hold no images, so dropping the references is enough; they are
      // reloaded together with rwListsImages because only that array is checked on load.
      rwListsModules = null;
      rwListsFrames = null;
      if (rwListsImages != null) {
        for (i = 0; i < rwListsImages.length; i = (byte)(i + 1))
          if (rwListsImages[i] != null) {
            rwListsImages[i].recycle();
            rwListsImages[i] = null;
          }
        rwListsImages = null;
      }
      if (rwNextImage != null) {
        rwNextImage.recycle();
        rwNextImage = null;
      }
      if (rwLineRimImage != null) {
        rwLineRimImage.recycle();
        rwLineRimImage = null;
      }
      break;
    }
    case 2: {
      if (weaponBackImage != null) {
        weaponBackImage.recycle();
        weaponBackImage = null;
      }
      if (weaponNameBackImage != null) {
        weaponNameBackImage.recycle();
        weaponNameBackImage = null;
      }
      if (weaponSuccessBackImage != null) {
        weaponSuccessBackImage.recycle();
        weaponSuccessBackImage = null;
      }
      if (weaponClBackImage != null) {
        weaponClBackImage.recycle();
        weaponClBackImage = null;
      }
      if (weaponSuccessKeyImage != null) {
        weaponSuccessKeyImage.recycle();
        weaponSuccessKeyImage = null;
      }
      if (weaponLockImage != null) {
        weaponLockImage.recycle();
        weaponLockImage = null;
      }
      if (weaponKeyBackImage != null) {
        weaponKeyBackImage.recycle();
        weaponKeyBackImage = null;
      }
      byte i;
      if (weaponTitleImage != null) {
        for (i = 0; i < weaponTitleImage.length; i = (byte)(i + 1))
          if (weaponTitleImage[i] != null) {
            weaponTitleImage[i].recycle();
            weaponTitleImage[i] = null;
          }
        weaponTitleImage = null;
      }
      if (weaponKeyImage != null) {
        for (i = 0; i < weaponKeyImage.length; i = (byte)(i + 1))
          if (weaponKeyImage[i] != null) {
            weaponKeyImage[i].recycle();
            weaponKeyImage[i] = null;
          }
        weaponKeyImage = null;
      }
      if (weaponSetupImage != null) {
        for (i = 0; i < weaponSetupImage.length; i = (byte)(i + 1))
          if (weaponSetupImage[i] != null) {
            weaponSetupImage[i].recycle();
            weaponSetupImage[i] = null;
          }
        weaponSetupImage = null;
      }
      if (weaponContainerImages != null) {
        // The index is a byte, which is enough for the 39 slots here; an array longer than 127
        // would overflow it.
        for (i = 0; i < weaponContainerImages.length; i = (byte)(i + 1))
          if (weaponContainerImages[i] != null) {
            weaponContainerImages[i].recycle();
            weaponContainerImages[i] = null;
          }
        weaponContainerImages = null;
      }
      break;
    }
    case 3: {
      byte i;
      byte j;
      if (jnBackImage != null) {
        jnBackImage.recycle();
        jnBackImage = null;
      }
      if (jnLockImage != null) {
        jnLockImage.recycle();
        jnLockImage = null;
      }
      if (jnIcoImage != null) {
        for (i = 0; i < jnIcoImage.length; i = (byte)(i + 1))
          if (jnIcoImage[i] != null) {
            jnIcoImage[i].recycle();
            jnIcoImage[i] = null;
          }
        jnIcoImage = null;
      }
      if (jnLeavelUpImage != null) {
        jnLeavelUpImage.recycle();
        jnLeavelUpImage = null;
      }
      if (spIcoImage != null) {
        for (i = 0; i < spIcoImage.length; i = (byte)(i + 1))
          if (spIcoImage[i] != null) {
            for (j = 0; j < spIcoImage[i].length; j = (byte)(j + 1))
              if (spIcoImage[i][j] != null) {
                spIcoImage[i][j].recycle();
                spIcoImage[i][j] = null;
              }
            spIcoImage[i] = null;
          }
        spIcoImage = null;
      }
      break;
    }
    }
  }

  /**
   * Input is ignored while control is blocked, and a key taken by the shared title bar keeps the
   * current page handler from also seeing it.
   */
  protected void keyAction()
  {
    if ((!isCanControl()) || (allTitleKeyAction())) {
      return;
    }
    // The cases do not follow the numbering order; page 7 goes to the DZ handler and page 1 to the
    // WQ handler.
    switch (currentTitle) {
    case 0:
      uiTitleCJ_KeyAction();
      break;
    case 1:
      uiTitleWQ_KeyAction();
      break;
    case 7:
      uiTitleDZ_KeyAction();
      break;
    case 2:
      uiTitleJN_KeyAction();
      break;
    case 3:
      uiTitleZB_KeyAction();
      break;
    case 4:
      uiTitleZY_KeyAction();
      break;
    case 5:
      uiTitleRW_KeyAction();
      break;
    case 6:
      uiTitleZC_KeyAction();
      break;
    case 8:
      uiTitleSC_KeyAction();
      break;
    }
  }

  protected void upDate()
  {
    backCloupUpDate();
    // Page 8 keeps its interface inertia still while the other pages keep scrolling theirs.
    if ((interfaceInertia != null) && (currentTitle != 8)) {
      interfaceInertia.upDate();
    }
    if (isCanControl()) {
      switch (currentTitle) {
      case 0:
        uiTitleCJ_Update();
        break;
      case 1:
        uiTitleWQ_Update();
        break;
      case 7:
        uiTitleDZ_Update();
        break;
      case 2:
        uiTitleJN_Update();
        break;
      case 3:
        uiTitleZB_Update();
        break;
      case 4:
        uiTitleZY_Update();
        break;
      case 5:
        uiTitleRW_Update();
        break;
      case 6:
        uiTitleZC_Update();
        break;
      case 8:
        uiTitleSC_Update();
        break;
      }
    }
    // Runs after the page update so an exit started this frame begins its slide in the same frame.
    uiMoveUpdate();
  }
  protected void paint(Graphics g) {
    drawBackScreen(g);
    drawTitleMessage(g);
    drawTitleUp(g);
    drawTitleDown(g);
  }

  /**
   * Fills the 800x480 screen, draws the clouds, then lays a translucent overlay over them through
   * drawArgb.
   */
  private void drawBackScreen(Graphics g)
  {
    g.setColor(2960685);
    g.fillRect(0, 0, 800, 480);

    drawBackCloud(g);

    gLogic.gCanvas.drawArgb(g, 2631720, 50, 0, 0, 800, 480);
  }

  private void drawBackCloud(Graphics g) {
    drawIndexBackCloud(g, (byte)0, 0, false);
    // The lower cloud strip sits against the bottom edge and is drawn with transform 1 instead of
    // 0.
    drawIndexBackCloud(g, (byte)1, 480 - cloudHeight, true);
  }

  /**
   * One tile is drawn to the left of cloudX and then enough tiles to its right to cover 800
   * pixels, so the strip has no gap while it scrolls; with a 300-pixel tile that is 800/300 + 1 =
   * 3 tiles.
   */
  private void drawIndexBackCloud(Graphics g, byte index, int y, boolean trans) {
    g.drawImage(backCloudImage, trans ? 1 : 0, 
      cloudX[index] - cloudWidth, y, 20);
    for (byte i = 0; i < 800 / cloudWidth + 1; i = (byte)(i + 1))
      g.drawImage(backCloudImage, trans ? 1 : 0, 
        cloudX[index] + cloudWidth * i, y, 20);
  }

  private void backCloupUpDate()
  {
    for (byte i = 0; i < cloudX.length; i = (byte)(i + 1)) {
      cloudX[i] += cloundStep[i];
      // Once the offset passes one tile width it goes back to 0; since the tiles repeat, the jump
      // cannot be seen.
      if (cloudX[i] - cloudWidth > 0)
        cloudX[i] = 0;
    }
  }

  /**
   * Slide states: 0 holds the bars in place, 1 slides them in, 2 slides them out, and 3 means the
   * exit is done. The top bar rests at y 0 and the 64-pixel bottom bar at 416 (480 - 64).
   */
  private void uiMoveUpdate()
  {
    if (uiTitleRunState == 0) {
      uiTitleUpY = 0;
      uiTitleDownY = 416;
    } else if (uiTitleRunState == 1) {
      // Each frame moves the bars 16 pixels; starting fully off screen at -64 and 480, they are
      // back in place after 4 frames.
      if ((uiTitleUpY < 0) || (uiTitleDownY + 64 > 480)) {
        uiTitleUpY += 16;
        uiTitleDownY -= 16;
      } else {
        uiTitleUpY = 0;
        uiTitleDownY = 416;
        uiTitleRunState = 0;
      }
    } else if (uiTitleRunState == 2)
      if ((uiTitleUpY + 64 > 0) || (uiTitleDownY < 480)) {
        uiTitleUpY -= 16;
        uiTitleDownY += 16;
      } else {
        // The values are clamped so that a step that overshoots still ends exactly off screen.
        uiTitleUpY = -64;
        uiTitleDownY = 480;
        uiTitleRunState = 3;
      }
    if (uiTitleMessageRunState == 0) {
      uiTitleMessageX = 0;
    } else if (uiTitleMessageRunState == 1) {
      // The message panel moves 200 pixels a frame, so a full 800-pixel slide takes 4 frames.
      if (uiTitleMessageX >= 0) {
        uiTitleMessageX = 0;
        uiTitleMessageRunState = 0;
      } else {
        uiTitleMessageX += 200;
      }
    } else if (uiTitleMessageRunState == 2) {
      if (uiTitleMessageX + 800 <= 0) {
        uiTitleMessageX = -800;
        uiTitleMessageRunState = 3;
      } else {
        uiTitleMessageX -= 200;
      }
    }
    // The page is left only after both the bars and the message panel have reached state 3.
    if ((uiTitleRunState == 3) && (uiTitleMessageRunState == 3))
      if (isReturnToFight) {
        // In teach phase 1 the seven genius entries are all set to 1, player 1's current weapons
        // are loaded, and control goes to game script 1 instead of loading a fight.
        if (gLogic.teach.teachPhase == 1) {
          for (byte i = 0; i < 7; i = (byte)(i + 1)) {
            gLogic.geniusData.allGeniusState[i] = 1;
          }
          gLogic.currentUseingPlayer2 = false;
          gLogic.fightPlayerWeaponInfo[0] = gLogic.weaponData.currentFWeapon;
          gLogic.fightPlayerWeaponInfo[1] = gLogic.weaponData.currentDWeapon;
          gLogic.fightPlayerWeaponInfo[3] = 0;
          gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];
          gLogic.goToGameScript((byte)1);
          return;
        }if ((gLogic.teach.teachState[6] == 0) && 
          (gLogic.currentMission == 8) && 
          (gLogic.missionData.allMissionsState[gLogic.currentMission] != 2) && 
          (gLogic.player2State == 0)) {
          gLogic.currentUseingPlayer2 = true;
          gLogic.fightPlayerWeaponInfo[0] = 14;
          gLogic.fightPlayerWeaponInfo[1] = 23;
          gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
          gLogic.fightPlayerWeaponInfo[3] = 1;
        }

        gLogic.goToGameLoading((byte)1);
      }
      else
        gLogic.changeGameState(returnGameState);
  }

  private void drawTitleUp(Graphics g)
  {
    g.drawImage(backUp_DownImage, 0, uiTitleUpY, 20);
    g.drawImage(backHomeNameImage, 400, uiTitleUpY + 29, 3);
    drawBackBotton(g);
    g.drawImage(backBottonImage[3], backBottonAddTouchArea[0], backBottonAddTouchArea[1] + uiTitleUpY, 20);

    g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], backBottonAddTouchArea[0] - 125, 
      uiTitleUpY + 15, 3);
    // Money and diamonds are capped at 99999999, the largest value the 6-argument number draw is
    // given.
    gLogic.gCanvas.drawInterfaceNums(g, (byte)0, gLogic.item.currentMoney > 99999999 ? 99999999 : gLogic.item.currentMoney, 
      backBottonAddTouchArea[0] - 125 + 17, uiTitleUpY + 15, 6);

    g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1], backBottonAddTouchArea[0] - 125, 
      uiTitleUpY + 42, 3);
    gLogic.gCanvas.drawInterfaceNums(g, (byte)0, gLogic.item.currentDiamond > 99999999 ? 99999999 : gLogic.item.currentDiamond, 
      backBottonAddTouchArea[0] - 125 + 17, uiTitleUpY + 42, 6); 
  }

  private void drawBackBotton(Graphics g) {
    g.drawImage(backBottonImage[4], backBottonBackDrawArea[0], backBottonBackDrawArea[1] + uiTitleUpY, 20);
  }

  private void drawTitleDown(Graphics g)
  {
    g.drawImage(backUp_DownImage, 1, 0, uiTitleDownY, 20);
    g.drawImage(backBottonImage[2], 0, uiTitleDownY + 64, 36);
    g.drawImage(backBottonImage[5], 800, uiTitleDownY + 64, 40);
    // Pages 6 and 5 use button image 1 here and every other page uses image 0.
    g.drawImage(backBottonImage[(currentTitle == 6) || (currentTitle == 5) ? 1 : 0], 775, uiTitleDownY + 64, 40);

    drawAllChoiceTitle(g);
  }

  private byte[] currentChoiceTitles;
  private int choiceTitleWordW;
  private int choiceTitleWordH;
  private int drawAllTitlePX1;
  private int drawAllTitlePX2;
  private int getAllChoiceTitlePY()
  {
    // Centres the title words vertically in a 58-pixel band that starts 6 pixels below the top of
    // the bottom bar.
    return uiTitleDownY + 6 + (58 - choiceTitleWordH) / 2;
  }

  private int getAllChoiceTitleJGX() {
    // This is the even gap between title words across the span from drawAllTitlePX1 to
    // drawAllTitlePX2. It divides by the word count minus 1, so at least two titles are needed;
    // for example, a 500-pixel span holding 4 words 80 wide gives (500 - 320) / 3 = 60.
    return (drawAllTitlePX2 - drawAllTitlePX1 - currentChoiceTitles.length * choiceTitleWordW) / (currentChoiceTitles.length - 1);
  }

  private Image[] backBottonImage;
  private Image[] back_TitleWordImage;
  /**
   * Each image field is created only while still null in createImage and recycled then set back to
   * null in cleanImage, so the null check doubles as the "already loaded" flag.
   */
  private Image back_newImage;
  private Image backUp_DownImage;
  private Image backHomeNameImage;
  private Image backCloudImage;
  private int cloudWidth;
  private int cloudHeight;
  private int[] cloudX;
  private final byte[] cloundStep;
  private int[] backBottonBackDrawArea;

  private int[] backBottonAddTouchArea;

  private Image weaponBackImage;
  private Image weaponNameBackImage;
  private Image weaponSuccessBackImage;

  private Image weaponClBackImage;
  private Image weaponSuccessKeyImage;
  private Image weaponLockImage;
  private Image[] weaponTitleImage;
  private Image weaponKeyBackImage;
  private Image[] weaponKeyImage;
  private Image[] weaponSetupImage;
  private Image[] weaponContainerImages;
  private Image zyNameBackImage;
  private Image zyLeavelBackImage;
  private Image zyChangePlayerImage;
  private Image[] rwIconImage;
  private Image[] rwChoiceImage;
  private Image[] rwLockImage;
  private short[][] rwListsModules;
  private short[][][] rwListsFrames;
  private Image[] rwListsImages;
  private Image rwNextImage;
  private Image rwLineRimImage;
  private Image jnBackImage;
  private Image jnLockImage;
  private Image[] jnIcoImage;
  private Image jnLeavelUpImage;
  private Image[][] spIcoImage;
}
