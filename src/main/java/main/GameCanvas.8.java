package main;
import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;
import tool.Control;
import tool.Control2;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable,
		GameData {

	// 渐变
	protected boolean isJianBian;
	protected byte jianBianFrame;
	protected byte jianBianFrameIndex;
	protected byte jianBianActionId;
	//动作列表
	protected byte[][] jianBianBaiAction;

	// 对话文字显示进度
	protected int[] messageSpeed;
	
	// 对话
	protected boolean isDialog;
	protected String[][] currentAllDialog;
	protected String currentDialogStr;
    protected byte dialogMode;
    protected int dialog_index_before; //文字描绘的开始处
    protected int dialog_index_after; //结束处
    protected byte dialogState;
    protected byte dialogIndedx;
    protected Image[] dialogHeadImage;

	//运行游戏逻辑
	public GameLogic gLogic;

    // 模块绘制
    private int imgID;
    private int cutX;
    private int cutY;
    private int cutW;
    private int cutH;
    private int noteAlpha;

    private Image[] numsImage;

	/**
	 * Starts the fade action at frame 0. jianBianBaiAction[temp] must exist and be non-empty, or
	 * this throws.
	 */
	protected void setJianBian(byte temp) {
		isJianBian = true;
		jianBianActionId = temp;
		jianBianFrame = 0;
		jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
	}

	/**
	 * Called once per tick: steps through the action's frame values, then after the last one it
	 * ends the fade and resets it.
	 */
	protected void jianBianScreenUpdate() {
		if (isJianBian) {
			if (jianBianFrame < jianBianBaiAction[jianBianActionId].length) {
				jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
				jianBianFrame++;
			} else {
				isJianBian = false;
				jianBianFrame = 0;
				jianBianFrameIndex = 0;
			}
		}
	}

	protected void drawJianBian(Graphics g) {
		if (isJianBian) {
			drawJianBaiScreen(g, jianBianActionId, jianBianFrameIndex);
		}
	}
	
	// 渐变处理		

	private int tempNoteColor;
	private byte tempImgId;

	/**
	 * Action ids 0 and 1 fade through white, 2 and above through black. nBaiFrame is a percentage,
	 * so 50 gives alpha 50*255/100 = 127. The caller's colour is restored afterwards, but its
	 * alpha is not.
	 */
	protected void drawJianBaiScreen(Graphics g, byte nState, int nBaiFrame) {
		tempNoteColor = g.getColor();
		tempImgId = 0;
		if (nState >= 2)
			tempImgId = 1;
		if (nBaiFrame > 0) {
			// Alpha混合参数
			if (tempImgId == 0) {
				g.setColor(0XFFFFFF);
			} else if (tempImgId == 1) {
				g.setColor(0);
			}
			g.setAlpha(nBaiFrame * 255 / 100);
			g.fillRect(0, 0, 800, 480);
		}
		g.setColor(tempNoteColor);
	}

	/**
	 * Alpha is a percentage clamped to 0..100 and scaled to 0..255, so 55 gives 140.
	 */
	protected void drawArgb(Graphics g, int color, int alpha, int x, int y,
			int w, int h) {
		if (alpha < 0) {
			alpha = 0;
		} else if (alpha > 100) {
			alpha = 100;
		}
		tempColor = g.getColor();
		g.setColor(color);
		g.setAlpha(alpha * 255 / 100);
		g.fillRect(x, y, w, h);
		g.setColor(tempColor);
	}

	private int tempColor;

	/**
	 * Draws an outline, made of nine offset copies, when isBian is set; otherwise it draws a
	 * 1-pixel drop shadow in oColor, then the text in mColor on top.
	 */
	protected void drawString(Graphics g, String temp, int x, int y, int drawAlign,
			int oColor, int mColor, int argb, boolean isBian) {
		if (argb < 0) {
			argb = 0;
		} else if (argb > 100) {
			argb = 100;
		}
		tempColor = g.getColor();
		g.setColor(oColor);
		g.setAlpha(argb * 255 / 100);
		if (isBian == true) {
			for (byte i = -1; i <= 1; i += 1) {
				for (byte j = -1; j <= 1; j += 1) {
					g.drawString(temp, x + i, y + j, drawAlign);
				}
			}
		} else {
			g.drawString(temp, x, y + 1, drawAlign);
		}
		g.setColor(mColor);
		g.setAlpha(argb * 255 / 100);
		g.drawString(temp, x, y, drawAlign);
		g.setColor(tempColor);
	}

	private int tempStrW;
	private int tempStrH;
	private int tempH0;
	private int tempCharW;
	private int tempPaintX;
	private int tempPaintY;
	private StringBuffer tempSB;
	private char tempChar;
	private int tempLength;

	/**
	 * Measures text with the same rules as drawMess: '#' and '&' take no space, and '\n' or '|'
	 * starts a new line. Returns {line count, count of visible characters}, so an empty string
	 * gives {1, 0}.
	 */
	protected int[] getDrawMessH(Graphics g, String temp, int drawW) {
		tempStrW = 0;
		tempH0 = 0;
		tempPaintX = 0;
		tempLength = 0;
		tempSB = null;
		tempSB = new StringBuffer(temp);
		for (int idx = 0; idx < tempSB.length(); idx++) {
			tempChar = tempSB.charAt(idx);
			if (tempChar == '#' || tempChar == '&') {
				continue;
			} else if (tempChar == '\n' || tempChar == '|') {
				tempH0++;
				tempPaintX = 0;
				continue;
			} else {
				// tempStrW is always 0 here, so this is just the glyph width.
				tempCharW = g.charWidth(tempChar) + tempStrW;
				if (tempPaintX + tempCharW > drawW) {
					tempH0++;
					tempPaintX = 0;
				}
				tempLength++;
				tempPaintX += tempCharW;
			}
		}
		return new int[] { tempH0 + 1, tempLength };
	}

	protected int getDrawMessW(Graphics g, String temp) {
		tempStrW = 0;
		tempPaintX = 0;
		tempSB = null;
		tempSB = new StringBuffer(temp);
		for (int idx = 0; idx < tempSB.length(); idx++) {
			tempChar = tempSB.charAt(idx);
			if (tempChar == '#' || tempChar == '&') {
				continue;
			} else if (tempChar == '\n' || tempChar == '|') {
				continue;
			} else {
				int tempCharW = g.charWidth(tempChar) + tempStrW;
				tempPaintX += tempCharW;
			}
		}
		return tempPaintX;
	}

	private int tempColor2;

	/**
	 * 画出字符
	 * 
	 * @param g
	 * @param temp
	 *            字符串
	 * @param x
	 *            开始X
	 * @param y
	 *            开始Y
	 * @param drawW
	 *            宽度
	 * @param strColor
	 *            阴影颜色
	 * @param borderColor
	 *            文字颜色
	 * @param argb
	 *            透明度百分比
	 * @return 总共画了多少行
	 */
	protected int drawMess(Graphics g, String temp, int x, int y, int drawW,
			int strColor, int borderColor, int argb) {
		if (argb < 0) {
			argb = 0;
		} else if (argb > 100) {
			argb = 100;
		}
		tempColor = g.getColor();
		tempStrW = 0;
		// Line pitch is the font height plus 2 pixels.
		tempStrH = g.getFontHeight() + 2;
		tempPaintX = x;
		tempPaintY = y;
		tempH0 = 0;
		tempSB = null;
		tempSB = new StringBuffer(temp);
		g.setColor(borderColor);
		for (int idx = 0; idx < tempSB.length(); idx++) {
			tempChar = tempSB.charAt(idx);
			// '#' goes back to the text colour and '&' switches to red until the next marker.
			if (tempChar == '#') {
				g.setColor(borderColor);
				continue;
			} else if (tempChar == '&') {
				g.setColor(0XFF0000);
				continue;
			} else if (tempChar == '\n' || tempChar == '|') {
				tempH0++;
				tempPaintX = x;
				continue;
			} else {
				tempCharW = g.charWidth(tempChar) + tempStrW;
				if (tempPaintX + tempCharW > x + drawW) {
					tempH0++;
					tempPaintX = x;
				}
				// Each character gets a 1-pixel shadow in strColor, then the glyph itself in the
				// current marker colour.
				tempPaintY = tempStrH * tempH0 + y;
				tempColor2 = g.getColor();
				g.setColor(strColor);
				g.setAlpha(argb * 255 / 100);
				g.drawChar(tempChar, tempPaintX, tempPaintY + 1, 20);
				g.setColor(tempColor2);
				g.setAlpha(argb * 255 / 100);
				g.drawChar(tempChar, tempPaintX, tempPaintY, 20);
				tempPaintX += tempCharW;
			}
		}
		g.setColor(tempColor);
		return tempH0 + 1;
	}

	// 初始化所有的对话
	protected void initAllDialog(byte mode, String[][] dialog) {
		this.dialogMode = mode;
		this.dialogIndedx = 0;
		this.currentAllDialog = dialog;
		initDialogStr();
	}
	
	protected void clearDialogInfo() {
		currentDialogStr = null;
		currentAllDialog = null;
		isDialog = false;
	}
	
	/**
	 * Column 0 of a dialog entry is a role number as text; null gives -1, meaning no speaker and
	 * no name prefix, and 1000 is replaced by the player's own name. Text that is not a number
	 * throws NumberFormatException.
	 */
	private short getDialogRoleName(String str) {
		short name = -1;
		if (str != null) {
			name = Short.parseShort(str);
			if (name == 1000)
				name = gLogic.role.player.name;
		}
		return name;
	}
	
	private void initDialogStr() {
		short nameType = getDialogRoleName(this.currentAllDialog[dialogIndedx][0]);
		if (nameType >= 0)
			initDialog(gLogic.roleData.getRoleStrName(nameType) + "："
					+ this.currentAllDialog[dialogIndedx][1]);
		else
			initDialog(this.currentAllDialog[dialogIndedx][1]);
	}
	
	private void initDialog(String temp) {
		this.currentDialogStr = temp;
		messageSpeed[0] = 0;
		messageSpeed[1] = 0;
		dialog_index_before = 0;
		dialog_index_after = 0;
		dialogState = 0;
		isDialog = true;
	}
	
	// 与用户交互处理
	protected void modeDialogKeyAction() {
		switch (dialogMode) {
		case 0:
			dialogKeyAction();
			break;
		case 1:
			gLogic.script.keyAction();
			break;
		case 2:
			dialogKeyAction();
			break;
		// Mode 3 uses the normal key handling and then sets the teach flag on every tap that
		// leaves the dialog still open.
		case 3:
			dialogKeyAction();
			if (isDialog)
				gLogic.teach.teachMissionBossDeadDialog = true;
			break;
		}
	}
	
	protected void dialogKeyAction() {
		if (isDialog
				&& (Control.IsKeyDown(262176) || Control
						.IsTouchDown()) && isDialog) {
			// A tap while text is still being revealed jumps the reveal to fully shown
			// (messageSpeed[0] = 2); a tap on a full page moves to the page starting at
			// dialog_index_after; a tap on the last page closes this entry.
			if (dialogState == 0) {
				messageSpeed[0] = 2;
			} else if (dialogState == 1) {
				dialog_index_before = dialog_index_after;
				messageSpeed[0] = 0;
				messageSpeed[1] = 0;
				dialogState = 0;
			} else if (dialogState == 2) {
				isDialog = false;
				dialog_index_before = 0;
				dialog_index_after = 0;
				messageSpeed[0] = 0;
				messageSpeed[1] = 0;
			}
			// Once an entry closes, the next entry of currentAllDialog starts; after the last one
			// the whole dialog is cleared. An empty array makes neither branch match.
			if (!isDialog && dialogIndedx < currentAllDialog.length - 1) {
				dialogIndedx++;
				initDialogStr();
			} else if (!isDialog
					&& dialogIndedx == currentAllDialog.length - 1) {
				this.currentDialogStr = null;
				this.currentAllDialog = null;
				isDialog = false;
			}
		}
	}
	
	// 对话处理
	private void drawDialog(Graphics g) {
		if (isDialog) {
			if (this.currentDialogStr == null) {
				isDialog = false;
			} else {
				drawDialogCueHead(g);
				drawDialogCueFrame(g);
				// Dialog text is drawn at font size 24, then the size is set back to 20.
				g.setFontSize(24);
				// 对话内容
				dialog_index_after = drawDialogStr(g, this.currentDialogStr, dialog_index_before, 40, 368, 720,
						0XFFFFFF, 0XFF0000, 0X000000);
				g.setFontSize(20);
			}
		}
	}	
	
	private byte tempHeadImageIndex;
	private boolean tempHeadLeft;
	
	private void drawDialogCueHead(Graphics g) {
		short nameType = getDialogRoleName(this.currentAllDialog[dialogIndedx][0]);
		if (nameType >= 0) {
			tempHeadImageIndex = getDialogHeadId(nameType);
			// Speakers alternate sides by entry index: even entries draw the head on the left, odd
			// entries mirrored on the right.
			if (dialogIndedx % 2 == 0)
				tempHeadLeft = true;
			else 
				tempHeadLeft = false;
			if (tempHeadImageIndex >= 0)
				if (tempHeadLeft)
					g.drawImage(dialogHeadImage[tempHeadImageIndex], 0, 342, 36);
				else
					g.drawImage(dialogHeadImage[tempHeadImageIndex], 2, 800, 342, 40);
		}
	}

	private void drawDialogCueFrame(Graphics g) {
		drawDialogBack(g, 0, 328, 800);
	}
	
    private int drawDialogStr(Graphics g, String temp, int index, int x, int y, int messageWidth,
    		int normalColor, int specialColor, int shadowColor) {
        if (isDialog) {
            tempColor = g.getColor();
            StringBuffer sb = new StringBuffer(temp);
            char tempS, tempS1, tempS2;
            int w0 = 0, h0 = 0, tempWidth = 0;
            int endIndex = 0;
            g.setColor(normalColor);
            // A page that starts mid-string must inherit the colour of the last '#' or '&' before
            // it, so this scans backwards to it; index 0 is skipped and keeps the normal colour.
            if (index != 0) {
            	for (int j = index; j > 0; j--) {
            		tempS1 = sb.charAt(j);
            		if (tempS1 == '#'){
            			g.setColor(normalColor);
            			break;
            		}
            		if (tempS1 == '&') {
            			g.setColor(specialColor);
            			break;
            		}
            	}
            }
            // Draws from index to the end, stopping after the second line break (explicit '|' or
            // wrap); endIndex is then the first character of the next page, or stays 0 when the
            // rest of the text fits on this page.
            for (int i = index; i < sb.length(); i++) {
                tempS = sb.charAt(i);
                if (tempS == '#') {
                	g.setColor(normalColor);
                	continue;
                } else if (tempS == '&') {
                	g.setColor(specialColor);
                	continue;
                } else if (tempS == '|') {
                    w0 = 0;
                    h0++;
                    if (h0 >= 2) {
                        endIndex = i + 1;
                        break;
                    }
                    continue;
                } else {
                	int tempColor1 = g.getColor();
                    // Line 0 is being revealed, so the clip limits the drawing to the revealed
                    // width; later lines are not drawn yet.
                    if (messageSpeed[0] == 0) {
                        g.setClip(x, y, messageSpeed[1], g.getFontHeight() + 4);
                        g.setColor(shadowColor);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y + 1, 20);
                        g.setColor(tempColor1);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y, 20);
                    } else if (messageSpeed[0] == 1) {
                    	g.setColor(shadowColor);
                    	g.setClip(x, y + 1, messageWidth, g.getFontHeight() + 4);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y + 1, 20);
                        g.setClip(x, (g.getFontHeight() + 4) * h0 + y + 1,
                        		messageSpeed[1], g.getFontHeight() + 4);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y + 1, 20);
                        g.setColor(tempColor1);
                        g.setClip(x, y, messageWidth, g.getFontHeight() + 4);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y, 20);
                        g.setClip(x, (g.getFontHeight() + 4) * h0 + y,
                        		messageSpeed[1], g.getFontHeight() + 4);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y, 20);
                    } else {
                    	g.setColor(shadowColor);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y + 1, 20);
                        g.setColor(tempColor1);
                        g.drawChar(tempS, x + w0, (g.getFontHeight() + 4) * h0
                        		+ y, 20);
                    }
                    // Wraps before the next visible character would pass messageWidth; after a
                    // colour marker the width of the character that follows it is used, and a '|'
                    // adds nothing because it breaks the line itself.
                    if (i < sb.length() - 1) {
                        w0 += g.charWidth(tempS);
                        tempS2 = sb.charAt(i + 1);
                        tempWidth = 0;
                        if (tempS2 == '&' || tempS2 == '#') {
                            if (i + 2 >= sb.length()) {
                                tempWidth = g.charWidth(sb.charAt(i + 1));
                            } else {
                                tempWidth = g.charWidth(sb.charAt(i + 2));
                            }
                        } else if (tempS2 == '|') {
                            tempWidth = 0;
                        } else {
                            tempWidth = g.charWidth(tempS2);
                        }
                        if (w0 + tempWidth > messageWidth) {
                            w0 = 0;
                            h0++;
                            if (h0 >= 2) {
                                endIndex = i + 1;
                                break;
                            }
                        }
                    }
                }
            }
            byte tempHang;
            if (h0 >= 1) {
                tempHang = 2;
            } else {
                tempHang = 1;
            }
            // messageSpeed[0] is the line being revealed and messageSpeed[1] its revealed width in
            // pixels; each frame widens it by one full-width glyph, and once it passes
            // messageWidth the next line starts from 0.
            for (byte i = 0; i < tempHang; i++) {
                if (i == messageSpeed[0]) {
                    if (messageSpeed[1] >= messageWidth) {
                        messageSpeed[0]++;
                        messageSpeed[1] = 0;
                    } else {
                    	messageSpeed[1] += g.charWidth('我');
                    }
                }
            }
            // State 1 means the page is fully shown and more text follows (next tap pages on),
            // state 2 means the last page is fully shown (next tap closes), and state 0 means the
            // text is still being revealed.
            if (endIndex != 0) {
                if (messageSpeed[0] == 2 || tempHang == messageSpeed[0]) {
                    dialogState = 1;
                } else {
                    dialogState = 0;
                }
            } else {
                if (messageSpeed[0] == 2 || tempHang == messageSpeed[0]) {
                    dialogState = 2;
                }
            }
            g.setClip(0, 0, 800, 480);
    		g.setColor(tempColor);
            return endIndex;
        }
        return 0;
    }
	
    protected void createNumsImage() {
    	if (numsImage == null)
    		numsImage = Util.createImages("/nums", 3);
    }
    
    /**
     * numsImage[imageIndex] is a strip of ten digit cells, 0 to 9, of equal width. Align values
     * are graphics anchor combinations: 17 centres on x, 33 also places the digits above y, 24
     * right-aligns, 3 centres on both axes, 6 centres vertically from the left, and 10
     * right-aligns and centres vertically. Any other value draws from the top-left. With cells 12
     * wide, 345 centred gives x-18. A negative num puts '-' through Integer.valueOf, which throws.
     */
    protected void drawInterfaceNums(Graphics g, byte imageIndex, int num, int x, int y, int drawAlign) {
    	int wordWidth = numsImage[imageIndex].getWidth() / 10;
    	int wordHeight = numsImage[imageIndex].getHeight();
    	String nums = String.valueOf(num);
    	int tempX = x;
    	int tempY = y;
    	int w1 = 0;
    	if (drawAlign == 17) {
    		tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1) / 2; 
    	} else if (drawAlign == 33) {
    		tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1) / 2; 
    		tempY = y - wordHeight;
    	} else if (drawAlign == 24) {
    		tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1);
    	} else if (drawAlign == 3) {
    		tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1) / 2;
    		tempY = y - wordHeight / 2;
    	} else if (drawAlign == 6) {
    		tempX = x;
    		tempY = y - wordHeight / 2;
    	} else if (drawAlign == 10) {
    		tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1);
    		tempY = y - wordHeight / 2;
    	}
    	for (byte i = 0; i < nums.length(); i++) {
    		drawInterfaceNumsOneNum(g, imageIndex, 
    				Integer.valueOf(String.valueOf(nums.charAt(i))), 
    				tempX + (wordWidth + w1) * i, tempY, wordWidth, wordHeight);
    	}
    }    

    private void drawInterfaceNumsOneNum(Graphics g, byte imageIndex, int showNum, int x, int y, int w, int h) {
    	g.drawImage(numsImage[imageIndex], showNum * w, 0, w, h, 0,
        		x, y, 20);
    }
    
	protected void drawArraryFrame(Graphics g, Camera camera, Image[] images, short[][] allmodules,
			short[][][] allframes, int x, int y, int imgIndex, boolean face, boolean old, boolean isInterface) {
		// The old frame rows are {module, trans, xd, yd}. New rows are {module, xd, yd, mirrorX,
		// mirrorY, scaleX%, scaleY%, rotate, alpha%}, so scale 150 becomes 1.5f and alpha 100
		// becomes 255.
		if (old) {
			for (short i = 0; i < allframes[imgIndex].length; i++) {
				this.drawModule(g, camera, images, allmodules, old,
						allframes[imgIndex][i][0], allframes[imgIndex][i][1], x, allframes[imgIndex][i][2],
						y + allframes[imgIndex][i][3], face, 0, 0, 0, 0, 0, 0, isInterface);
			}
		} else {
			for (short i = 0; i < allframes[imgIndex].length; i++) {
				this.drawModule(g, camera, images, allmodules, old,
						allframes[imgIndex][i][0], 0, x, allframes[imgIndex][i][1], y + allframes[imgIndex][i][2], face,
						allframes[imgIndex][i][3], allframes[imgIndex][i][4],
						allframes[imgIndex][i][5]/100.0f, allframes[imgIndex][i][6]/100.0f, allframes[imgIndex][i][7],
						allframes[imgIndex][i][8] * 255/100, isInterface);
			}
		}
	}

	
	public void drawModule(Graphics g, Camera camera, Image[] images, short[][] allmodules, boolean old,
			int modulesId, int trans, int x, int xd, int y, 
			boolean face, int anchor_mirror_x, int anchor_mirror_y, float scale_x, float scale_y, 
			float rotate, int alpha, boolean isInterface) {
		imgID = allmodules[modulesId][0];
		cutX = allmodules[modulesId][1];
		cutY = allmodules[modulesId][2];
		cutW = allmodules[modulesId][3];
		cutH = allmodules[modulesId][4];
		// A module whose image index is out of range or not loaded is skipped without drawing.
		if (imgID >= 0 && imgID < images.length && images[imgID] != null) {
			if (old) {
				if (isInterface) {
					if (face) {
						g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans, x
								+ xd, y);
					} else {
						// When facing left, the transform is flipped to mirror horizontally: XOR 2
						// for values below 4, XOR 1 for the rotated ones. The x offset is then
						// subtracted instead of added.
						if (trans < 4) {
							g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans
									^ 2, x - xd, y);
						} else {
							g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans
									^ 1, x - xd, y);
						}
					}
				} else {
					// Outside the interface the world coordinates go through the camera; interface
					// drawing uses screen coordinates directly.
					if (face) {
						g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans,
								camera.getX(x + xd), camera.getY(y));
					} else {
						if (trans < 4) {
							g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans
									^ 2, camera.getX(x - xd), camera.getY(y));
						} else {
							g.drawRegion(images[imgID], cutX, cutY, cutW, cutH, trans
									^ 1, camera.getX(x - xd), camera.getY(y));
						}
					}
				}
			} else {
				// The previous alpha is saved and put back after this draw, so later drawing is
				// not left translucent.
				noteAlpha = g.getAlpha();
				g.setAlpha(alpha);
				if (isInterface) {
					int temp_x;
					int temp_y;
					int ax;
					int ay;
					if (face) {
						temp_x = x + xd;
						temp_y = y;
						ax = x + xd;
						ay = y;
					} else {
						temp_x = x - xd - cutW;
						temp_y = y;
						ax = x - xd;
						ay = y;
						rotate = -rotate;
						anchor_mirror_x = anchor_mirror_x == 0 ? 1 : 0;
					}
					g.drawImage(images[imgID], cutX, cutY, cutW, cutH, temp_x, temp_y,
							anchor_mirror_x, anchor_mirror_y, scale_x, scale_y, ax, ay, rotate, ax, ay);
				} else {
					int temp_x;
					int temp_y;
					int ax;
					int ay;
					if (face) {
						temp_x = camera.getX(x + xd);
						temp_y = camera.getY(y);
						ax = camera.getX(x + xd);
						ay = camera.getY(y);
					} else {
						temp_x = camera.getX(x - xd - cutW);
						temp_y = camera.getY(y);
						ax = camera.getX(x - xd);
						ay = camera.getY(y);
						rotate = -rotate;
						anchor_mirror_x = anchor_mirror_x == 0 ? 1 : 0;
					}
					g.drawImage(images[imgID], cutX, cutY, cutW, cutH, temp_x, temp_y,
							anchor_mirror_x, anchor_mirror_y, scale_x, scale_y, ax, ay, rotate, ax, ay);
				}
				g.setAlpha(noteAlpha);
			}
		}
	}
	
	protected void keyPressed(int keyCode) {
		Control.keyPressed(keyCode);
	}

	protected void keyReleased(int keyCode) {
		Control.keyReleased(keyCode);
	}

	/**
	 * Both touch points take part in the player's touch-down action, each one starting from its
	 * own start position.
	 */
	protected void pointerPressed(int x, int y) {
		Control.pointerPressed(x, y);
		setPlayerTouchDownAction(Control.startPointerX, Control.startPointerY);
	}

	protected void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	protected void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	protected void pointer2Pressed(int x, int y) {
		Control2.pointerPressed(x, y);
		setPlayerTouchDownAction(Control2.startPointerX, Control2.startPointerY);
	}

	protected void pointer2Dragged(int x, int y) {
		Control2.pointerDragged(x, y);
	}

	protected void pointer2Released(int x, int y) {
		Control2.pointerReleased(x, y);
	}

	// 商店状态下画游戏
	
	private int smsDirImgID;
	protected int[] smsBackTouchArea;

	private void drawGameSms(Graphics g) {
		drawGameState(g, gLogic.smsDrawState);
		// Buy types 0 and 19 show a back button and its touch area {x, y, w, h}, plus a direction
		// image picked by the type.
		if (gLogic.buyType == 0
				|| gLogic.buyType == 19) {
			drawCueBotton(g, (byte) 1, 753, 47, 3);
			smsBackTouchArea[2] = 74;
			smsBackTouchArea[3] = 74;
			smsBackTouchArea[0] = 716;
			smsBackTouchArea[1] = 10;
		}
		drawArgb(g, 0, 55, 0, 0, 800, 480);
		if (gLogic.buyType == 0
				|| gLogic.buyType == 19) {
			if (gLogic.buyType == 0)
				smsDirImgID = 0;
			else if (gLogic.buyType == 19)
				smsDirImgID = 1;
			g.drawImage(gLogic.smsShop.smsDirImage[smsDirImgID], 400, 240, 3);
		}
		switch (gLogic.smsState) {
		case 1:
			drawCueString(g, "请稍候...", (byte) -1, (byte) -1, false);
			break;
		}
	}
}
