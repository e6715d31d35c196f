package main;
import quadaRa.GCanvas;
import quadaRa.GUtil;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable, GameData {

    protected Graphics bg;
    protected Image[] cueBottonImage;
    private Image[] logoImage;
    private Image[] resultUI_keyImage;
    private long runTime;
    private Image g1Image = Image.createImage(800, 480);
    protected Camera c = new Camera(this);
    protected int[] menuExitTouchArea;
    protected int[] menuSmsGanEnTouchArea;
    protected int[] menuHelpTouchArea;
    protected int[] menuSetTouchArea;
    protected int[] menuMoreTouchArea;
    // <editor-fold defaultstate="collapsed" desc=" 其他 ">
    @Override
    public void run() {
        try {
            while (!GUtil.isGameQuit()) {
                runTime = System.currentTimeMillis();
                gLogic.initOncePoolSound();
                gLogic.controls();
                gLogic.upDate();
                repaint();
                // runTime now holds how long logic, update and repaint took, in milliseconds.
                runTime = System.currentTimeMillis() - runTime;
                // Aims for about 70 ms per frame, roughly 14 frames a second; the thread only
                // sleeps for whatever is left of that time.
                gameFrameTime = 70;
                // While loading, the loop skips the sleep so loading runs as fast as it can.
                if (gLogic.gameState == 6) {
                    gameFrameTime = 0;
                    continue;
                }
                // A frame that already took 70 ms or more gets no sleep, so the sleep time is
                // never negative.
                if (runTime < gameFrameTime) {
                    Thread.sleep(gameFrameTime - runTime);
                }
            }
        } catch (Exception e) {
            GUtil.LogErr(e.toString());
        }
        if (gLogic.sound != null) {
            gLogic.sound.close();
        }
        if (gLogic.music != null) {
            gLogic.music.close();
        }
    }
    
    @Override
    protected void paint(Graphics g) {
        // The graphics passed to paint are kept in bg so the draw helpers that take no argument
        // can use them.
        bg = g;
        drawGame();
        drawDialog(bg);
    }
    
    private void drawGame() {
        // The screen is cleared and the default font set before each state draws, so a state that
        // only draws part of the screen leaves black around it.
        clearBackScreen();
        drawGameState(bg, gLogic.gameState);
        if (gLogic.teach != null) {
            gLogic.teach.paint(bg);
        }
        // Drawn after the state and the teach overlay, so it stays on top of both.
        drawGameDirectBottonDown(bg);
    }
    
    private void clearBackScreen() {
        bg.setColor(0);
        bg.fillRect(0, 0, 800, 480);
        bg.setFont(fontDefaultTypeface, 20, false);
    }
    
    protected void drawGameState(Graphics g, byte state) {
        switch (state) {
            case 0:
                drawGameLogoSp();
                break;
            case 1:
                drawGameLogoCp();
                break;
            case 3:
                gLogic.menuCartoon.paint(g);
                break;
            case 4:
            case 5:
                drawGameMenu(g);
                break;
            case 6:
                drawGameLoading(g);
                break;
            case 7:
                gLogic.ui.paint(g);
                break;
            case 8:
                drawGameFight(g);
                break;
            case 9:
                drawGameFightWin(g);
                break;
            case 10:
                drawGameFightLose(g);
                break;
            case 11:
                drawGameFightPause(g);
                break;
            case 12:
                drawGameFightShop(g);
                break;
            case 13:
                gLogic.script.paint(g, c);
                break;
            case 14:
                drawGamePraise(g);
                break;
            case 15:
                drawGameHelp(g);
                break;
            case 16:
                drawGameSet(g);
                break;
            case 17:
                drawGameSms(g);
                break;
            case 18:
                drawGameJiangLi(g);
                break;
        }
    }
    // </editor-fold>

    private void drawGameLogoSp() {
        bg.setColor(0x00FFFFFF);
        bg.fillRect(0, 0, 800, 480);
        bg.drawImage(logoImage[0], 400, 240, 3);
    }

    // <editor-fold defaultstate="collapsed" desc=" 游戏LOGO ">
    private void drawGameLogoCp() {
        bg.setColor(0x00FFFFFF);
        bg.fillRect(0, 0, 800, 480);
        bg.drawImage(logoImage[0], 400, 240, 3);
    }

    protected void createLogoImage() {
        // Loads only when not already loaded, so calling this again does not load the images
        // twice.
        if (logoImage == null) {
            logoImage = Util.createImages("/logo", 1);
        }
    }

    protected void cleanLogoImage() {
        if (logoImage != null) {
            for (byte i = 0; i < logoImage.length; i++) {
                // Each image is released before the reference is dropped; this array has no null
                // check per element, unlike the menu word images.
                logoImage[i].recycle();
                logoImage[i] = null;
            }
            logoImage = null;
        }
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" 游戏奖励 ">
    private void drawGameJiangLi(Graphics g) {
        // g1Image is drawn and then a 70 percent black layer is laid over it, so the reward panel
        // stands out against a dimmed background.
        g.drawImage(g1Image, 400, 240, 3);
        drawArgb(g, 0x00000000, 70, 0, 0, 800, 480);
        gLogic.jiangLi.paint(g);
    }

// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" 游戏提示信息 ">
    protected void createStartGameImage() {
        if (cueBottonImage == null) {
            cueBottonImage = Util.createImages("/startInfo/cueBotton", 2);
        }
        if (loadImage == null) {
            loadImage = Util.createImages("/startInfo/load", 5);
        }
        createGameDirectBottonImage();
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" 武器界面武器图片 ">
    protected Image weaponDBoxImage, weaponFBoxImage;
    /**
     * These ids choose which weapon icons fill the two boxes; the true and false passed below pick
     * the matching kind for each.
     */
    protected byte weaponDBoxName = 22;
    protected byte weaponFBoxName = 13;
    protected void createWeaponBoxImage() {
        if (weaponDBoxImage == null) {
            weaponDBoxImage = Util.createImage("/actors/weapons/" + gLogic.weaponData.getWeaponImageID(weaponDBoxName, true) + ".png");
        }
        if (weaponFBoxImage == null) {
            weaponFBoxImage = Util.createImage("/actors/weapons/" + gLogic.weaponData.getWeaponImageID(weaponFBoxName, false) + ".png");
        }
    }

    protected void cleanWeaponBoxImage() {
        if (weaponDBoxImage != null) {
            weaponDBoxImage.recycle();
            weaponDBoxImage = null;
        }
        if (weaponFBoxImage != null) {
            weaponFBoxImage.recycle();
            weaponFBoxImage = null;
        }
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" 游戏菜单 ">
    protected void createMenuImage() {
        if (menuBackImage == null) {
            menuBackImage = Util.createImage("/menu/back.png");
        }
        if (menuWordImage == null) {
            menuWordImage = Util.createImages("/menu/word", 3);
        }
        if (menuSmsIcoImage == null) {
            menuSmsIcoImage = Util.createImage("/menu/smsIco.png");
        }
    }

    protected void cleanMenuImage() {
        if (menuBackImage != null) {
            menuBackImage.recycle();
            menuBackImage = null;
        }
        if (menuSmsIcoImage != null) {
            menuSmsIcoImage.recycle();
            menuSmsIcoImage = null;
        }
        if (menuWordImage != null) {
            for (byte i = 0; i < menuWordImage.length; i++) {
                if (menuWordImage[i] != null) {
                    menuWordImage[i].recycle();
                    menuWordImage[i] = null;
                }
            }
            menuWordImage = null;
        }
    }

    protected Image menuBackImage;
    protected Image[] menuWordImage;
    private void drawGameMenu(Graphics g) {
        g.setColor(0x00FFFFFF);
        g.fillRect(0, 0, 800, 480);
        g.drawImage(menuBackImage, 400, 240, 3);
        g.drawImage(menuWordImage[0], 0, 340, 20);
        // AlphaAction holds percentages; counter modulo its length cycles through them, and times
        // 0xFF / 100 turns them into 0 to 255 alpha. For example, 60 gives 60 * 255 / 100 = 153.
        g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 0xFF / 100);
        g.drawImage(menuWordImage[1], 230, menuWordImage[0].getHeight() / 2 + 340, 3);
        // Alpha is reset to opaque so the buttons drawn after are not faded.
        g.setAlpha(0xFF);

        drawMenuHelpSetBotton(g);
        drawMenuSmsIco(g);
        drawMenuExit(g);
    }

    private void drawMenuExit(Graphics g) {
        drawCueBotton(g, (byte) 1, menuExitTouchArea[0], menuExitTouchArea[1], 20);
    }
    private Image menuSmsIcoImage;
    private void drawMenuSmsIco(Graphics g) {
        // The icon is shown only while entry 16 of smsOpenState is still 0.
        if (gLogic.smsOpenState[16] == 0) {
            g.drawImage(menuSmsIcoImage, menuSmsGanEnTouchArea[0], menuSmsGanEnTouchArea[1], 20);
        }
    }
    private Image[] gameHelpSetImage;
    private void drawMenuHelpSetBotton(Graphics g) {
        g.drawImage(gameHelpSetImage[0], menuHelpTouchArea[0], menuHelpTouchArea[1], 20);
        g.drawImage(gameHelpSetImage[1], menuSetTouchArea[0], menuSetTouchArea[1], 20);
        g.drawImage(gameHelpSetImage[5], menuMoreTouchArea[0], menuMoreTouchArea[1], 20);
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" 游戏加载 ">
    protected Image[] loadImage;
    private short[][] allLoadHJInfo;
    private void drawGameLoading(Graphics g) {
        // The tile count is the screen width divided by tile width, plus one, so the last partial
        // tile still covers the right edge.
        for (int i = 0; i < 800 / loadImage[0].getWidth() + 1; i++) {
            g.drawImage(loadImage[0], loadImage[0].getWidth() * i, 0, 0);
        }
        g.setAlpha(153);
        for (byte i = 0; i < allLoadHJInfo.length; i++) {
            // The third value is stored in tenths; 10 means scale 1.0.
            g.drawImage(loadImage[1], allLoadHJInfo[i][0], allLoadHJInfo[i][1], 3, allLoadHJInfo[i][2] * 0.1f, allLoadHJInfo[i][3]);
        }
        g.setAlpha(0xFF);
        g.drawImage(loadImage[2], 400, 210, 3);
        drawGameLoad(g, 360);
        drawLoadTiShi(g, 410);
    }

    private int tempLoadW;
    private int tempLoadPY;
    private int tempJianGe;

    private void drawGameLoad(Graphics g, int y) {
        // Uses the field before the local copy of the same name is declared, so both x and the
        // tile count rely on the same tempLoadW value.
        int drawX = 400 - tempLoadW / 2;
        int drawY = y + tempLoadPY;

        int tempLoadW = this.tempLoadW;
        // gameStateLoop of 50 or more fills the whole bar; for example, with tempLoadW 400 and a
        // loop of 25, 25 * 400 / 50 = 200 pixels are shown, and the clamp below stops it going
        // past the full width.
        int tempW = (gLogic.gameStateLoop * this.tempLoadW) / 50;
        if (tempW > this.tempLoadW) {
            tempW = this.tempLoadW;
        }

        // The clip reveals only the filled part of the bar; the tiles after it are still drawn but
        // cut off, so the clip must be reset at 313 before the frame is drawn.
        g.setClip(drawX, 0, tempW, 480);
        // One extra tile covers the remainder when the width is not a whole multiple of tile width
        // plus gap.
        for (byte i = 0; i < tempLoadW / (loadImage[4].getWidth() + tempJianGe) + 1; i++) {
            g.drawImage(loadImage[4], drawX + i * (loadImage[4].getWidth() + tempJianGe) - 8, drawY, 20);
        }

        g.setClip(0, 0, 800, 480);
        g.drawImage(loadImage[3], 400, y, 17);
    }
    
    private String[] gameLoadTiShi;
    private byte currentLoadTiShiIndex;
    protected void setLoadTiShi() {
        // Picks a random tip index; drawLoadTiShi below skips drawing if the index is out of
        // range.
        currentLoadTiShiIndex = (byte) (Util.getARandomInt(gameLoadTiShi.length));
    }

    private void drawLoadTiShi(Graphics g, int paintY) {
        if (currentLoadTiShiIndex < 0 || currentLoadTiShiIndex >= gameLoadTiShi.length) {
            return;
        }

        g.setFontSize(24);
        int paintX = 20;
        int paintW = 800 - paintX * 2;

        int[] info = getDrawMessH(g, gameLoadTiShi[currentLoadTiShiIndex], paintW);
        int tempX;
        // When the text fits on one line (info[0] is 1), it is centred in the 760-pixel area;
        // otherwise it starts from the left margin.
        if (info[0] == 1) {
            tempX = paintX + (paintW - getDrawMessW(g, gameLoadTiShi[currentLoadTiShiIndex])) / 2;
        } else {
            tempX = paintX;
        }

        drawMess(g, gameLoadTiShi[currentLoadTiShiIndex], tempX, paintY, paintW, 0, 0xFFFFFF, 100);
        // Puts the font back to the default size of 20 that clearBackScreen sets.
        g.setFontSize(20);
    }

// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" 游戏战斗 ">
    private void drawGameFight(Graphics g) {
        // Draw order sets the layers: map back layers, skill flash, roles, map front layer, then
        // skill name, effects, HUD and round prompt.
        gLogic.map.drawScreen1(g);
        gLogic.map.drawScreen2(g);
        drawPlayerSkillScreenBack(g);
        gLogic.role.paint(g, c);
        gLogic.map.drawScreen3(g);
        drawAllSkillName(g);
        drawPlayerSkillScreen(g);
        drawFightInterface(g);
        drawRound(g);
    }

    private void drawPlayerSkillScreenBack(Graphics g) {
        // During a slow-motion hit the screen flashes white and red, switching every two ticks of
        // fightSlowLoop.
        if (gLogic.role.isFightSlow && gLogic.role.fightSlowJust) {
            if (gLogic.role.fightSlowLoop % 4 < 2) {
                g.setColor(0x00FFFFFF);
            } else {
                g.setColor(0x00FF0000);
            }
            g.fillRect(0, 0, 800, 480);
        } else {
            // isDrawArgbBack notes that a colour flash already covered the screen this frame, so
            // the black dimming below is not laid over it.
            isDrawArgbBack = false;
            if (gLogic.role.isBoZaoSan2) {
                drawArgb(g, 0x00F97CC0, 70, 0, 0, 800, 480);
                // The flags are cleared once drawn, so each one flashes for a single frame.
                gLogic.role.isBoZaoSan2 = false;
                isDrawArgbBack = true;
            } else if (gLogic.role.isBoZaoSan) {
                drawArgb(g, 0x00FF0000, 70, 0, 0, 800, 480);
                gLogic.role.isBoZaoSan = false;
                isDrawArgbBack = true;
            }
            if (gLogic.role != null && gLogic.role.player != null && gLogic.role.player.isUsed && (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1 || gLogic.role.player.actionName == 43) && (gLogic.role.player.order == 2) && gLogic.role.player.attackType == 1) {
                switch (gLogic.role.player.attackName) {
                    case 0:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 1:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 2:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 3:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 4:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 5:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    case 6:
                        if (!isDrawArgbBack) {
                            drawArgb(g, 0x00000000, 55, 0, 0, 800, 480);
                        }
                        break;
                    // Skill 7 flashes white and red in place of dimming, switching every two
                    // animation frames.
                    case 7:
                        if (gLogic.role.player.currentFrame % 4 < 2) {
                            g.setColor(0x00FFFFFF);
                        } else {
                            g.setColor(0x00FF0000);
                        }
                        g.fillRect(0, 0, 800, 480);
                        break;
                }
            }
        }
    }
    private boolean isDrawArgbBack;
    private Image[] skillNameImage;
    private Image skillHeadImage;
    private int skillNameBackX, skillNameBackY;
    private int skillNameX, skillNameY, skillNameAlpha;
    private float skillNameZoom;
    private byte skillNameImageID;
    private void drawAllSkillName(Graphics g) {
        // Only a player casting attack type 1 with order 2 and orderState 0 in action 0, 1 or 43
        // shows the skill name; skill 7 never shows one.
        if (gLogic.role == null || gLogic.role.player == null || !gLogic.role.player.isUsed || gLogic.role.player.order != 2 || gLogic.role.player.orderState != 0 || gLogic.role.player.attackType != 1 || gLogic.role.player.attackName == 7 || (gLogic.role.player.actionName != 0 && gLogic.role.player.actionName != 1 && gLogic.role.player.actionName != 43)) {
            return;
        }
        skillNameBackX = skillHeadImage.getWidth();
        skillNameBackY = 120;
        // In the first three frames the head banner slides in from a third of its width to its
        // width plus 20, then stays at its full width.
        if (gLogic.role.player.currentFrame <= 1) {
            skillNameBackX = (skillHeadImage.getWidth() / 3);
        } else if (gLogic.role.player.currentFrame <= 2) {
            skillNameBackX = (skillHeadImage.getWidth() / 3);
        } else if (gLogic.role.player.currentFrame <= 3) {
            skillNameBackX = (skillHeadImage.getWidth() + 20);
        }
        skillNameImageID = gLogic.role.player.attackName;
        skillNameY = 240;
        if (gLogic.role.player.currentFrame <= 4) {
            skillNameX = 400;
            skillNameAlpha = 80;
            // The name starts scaled to the full 480-pixel screen height, then shrinks to 60 and
            // 40 percent while moving right and fading; after frame 6 only the banner is drawn.
            skillNameZoom = (480 / (float) skillNameImage[skillNameImageID].getHeight());
        } else if (gLogic.role.player.currentFrame <= 5) {
            skillNameX = 533;
            skillNameAlpha = 60;
            skillNameZoom = (480 / (float) skillNameImage[skillNameImageID].getHeight()) * 0.6f;
        } else if (gLogic.role.player.currentFrame <= 6) {
            skillNameX = 666;
            skillNameAlpha = 40;
            skillNameZoom = (480 / (float) skillNameImage[skillNameImageID].getHeight()) * 0.4f;
        } else {
            skillNameImageID = -1;
        }
        // Anchor 24 lines the banner's right edge up with the x position, so x equal to the image
        // width keeps it fully on screen.
        g.drawImage(skillHeadImage, skillNameBackX, skillNameBackY, 24);
        if (skillNameImageID >= 0) {
            g.setAlpha(skillNameAlpha * 0xFF / 100);
            g.drawImage(skillNameImage[skillNameImageID], skillNameX, skillNameY, 3, skillNameZoom, 0.0f);
            g.setAlpha(0xFF);
        }
    }
    private boolean isCanDrawSuduXian;
    private short gameFrameTime;
    public byte skillChangeScreenStartFrame;
    private void drawPlayerSkillScreen(Graphics g) {
        drawRolePost(g, c);
        isCanDrawSuduXian = false;
        if (gLogic.role != null && gLogic.role.player != null && gLogic.role.player.isUsed && (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1 || gLogic.role.player.actionName == 43) && (gLogic.role.player.order == 2) && gLogic.role.player.attackType == 1) {
            isCanDrawSuduXian = true;
            switch (gLogic.role.player.attackName) {
                case 6:
                    if (gLogic.role.player.orderState == 2) {
                        // The red lines appear only on the frame matching
                        // skillChangeScreenStartFrame and the one after, at 70 then 40 percent.
                        if (gLogic.role.player.currentFrame == skillChangeScreenStartFrame) {
                            drawSkillLine(g, 70);
                        } else if (gLogic.role.player.currentFrame == skillChangeScreenStartFrame + 1) {
                            drawSkillLine(g, 40);
                        }
                    }
                    break;
            }
        }
        // Speed lines are drawn during slow motion or during any skill that passed the check
        // above.
        if (gLogic.role.isFightSlow || isCanDrawSuduXian) {
            drawSuduxianAction(g, c);
        }
    }
    private void drawRolePost(Graphics g, Camera c) {
        if (gLogic.role != null && gLogic.role.player != null && (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1 || gLogic.role.player.actionName == 43) && (gLogic.role.player.order == 2) && gLogic.role.player.attackType == 1) {
            if (gLogic.role.player.attackName == 4 && gLogic.role.player.orderState >= 2) {
                setEnemyShowPost(g, c);
            } else if (gLogic.role.player.attackName == 5 && gLogic.role.player.orderState >= 3) {
                setEnemyShowPost(g, c);
            }
        }
    }
    private Image postImage;
    private void setEnemyShowPost(Graphics g, Camera camera) {
        if (gLogic.role.enemyContainer == null) {
            return;
        }
        for (short i = 0; i < gLogic.role.enemyContainer.length; i++) {
            if (gLogic.role.enemyContainer[i] != null && gLogic.role.enemyContainer[i].isUsed && !gLogic.role.enemyContainer[i].isDead && gLogic.role.enemyContainer[i].isDrawSprite && gLogic.role.enemyContainer[i].propertyType == 0 && gLogic.role.enemyContainer[i].cAble) {
                if (gLogic.role.player.face) {
                    // Facing right marks enemies whose left edge is at or beyond the player's;
                    // facing left uses right edges instead.
                    if (gLogic.role.enemyContainer[i].cl >= gLogic.role.player.cl) {
                        drawPost(g, camera, gLogic.role.enemyContainer[i].containerIndex);
                    }
                } else {
                    if (gLogic.role.enemyContainer[i].cr <= gLogic.role.player.cr) {
                        drawPost(g, camera, gLogic.role.enemyContainer[i].containerIndex);
                    }
                }
            }
        }
    }
    private void drawPost(Graphics g, Camera camera, short enemyIndex) {
        // The marker is centred on the middle of the enemy's box; abs keeps the half-size positive
        // even if the edges are reversed.
        g.drawImage(postImage, camera.getX(gLogic.role.enemyContainer[enemyIndex].cl + Math.abs(gLogic.role.enemyContainer[enemyIndex].cr - gLogic.role.enemyContainer[enemyIndex].cl) / 2), camera.getY(gLogic.role.enemyContainer[enemyIndex].ct + Math.abs(gLogic.role.enemyContainer[enemyIndex].cb - gLogic.role.enemyContainer[enemyIndex].ct) / 2), 3);
    }
    private int[][] allSkillLineInfo;
    private void drawSkillLine(Graphics g, int apha) {// 0-100
        // Alpha is kept within 0 to 100 percent before it is scaled to 0 to 255.
        if (apha < 0) {
            apha = 0;
        } else if (apha > 100) {
            apha = 100;
        }
        g.setColor(0x00FF0000);
        g.setAlpha(apha * 0xFF / 100);
        for (byte i = 0; i < allSkillLineInfo.length; i++) {
            g.drawLine(allSkillLineInfo[i][0], allSkillLineInfo[i][1], allSkillLineInfo[i][2], allSkillLineInfo[i][3], 15);
        }
        g.setAlpha(0XFF);
    }
    protected int[] fightLoseLeavelKeyTouchArea;
    public GameLogic gLogic;
    private void drawRound(Graphics g) {
        switch (gLogic.roundState) {
            case 2:
                drawCueString(g, "是否原地复活？", (byte) 0, (byte) 1, false);
                // The touch area is rebuilt each frame from the button image, centred
                // horizontally, with size set before position because the x value depends on the
                // width.
                fightLoseLeavelKeyTouchArea[2] = (resultUI_keyImage[4].getWidth());
                fightLoseLeavelKeyTouchArea[3] = resultUI_keyImage[4].getHeight();
                fightLoseLeavelKeyTouchArea[0] = (800 - fightLoseLeavelKeyTouchArea[2]) / 2;
                fightLoseLeavelKeyTouchArea[1] = 275;
                g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 0xFF / 100);
                g.drawImage(resultUI_keyImage[4], fightLoseLeavelKeyTouchArea[0], fightLoseLeavelKeyTouchArea[1], 20);
                g.setAlpha(0XFF);
                g.setFontSize(16);
                // The hint is 30 pixels wider than the button on each side and starts 5 pixels
                // below it.
                drawMess(g, "饰品、防具可大量&提升生命、防御和攻击#。", fightLoseLeavelKeyTouchArea[0] - 30, fightLoseLeavelKeyTouchArea[1] + fightLoseLeavelKeyTouchArea[3] + 5, fightLoseLeavelKeyTouchArea[2] + 60, 0, 0xFFFFFF, 100);
                g.setFontSize(20);
                break;
        }
    }
// </editor-fold>

}
