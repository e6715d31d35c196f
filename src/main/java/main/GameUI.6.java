package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Control;
import tool.GameInertia;

public class GameUI implements GameData
{
	//-------------------------------ui----------------------Start--------------------------------
	private GameLogic gLogic;
	protected byte currentTitleState;
	private int currentTitleStateLoop;
	protected int uiTitleMessageX;
	private GameInertia interfaceInertia;			//执行界面移动的惯性 触摸有关
	//---------------------------------------------------------------------drawDuanZao--------------------------------------------------------
	private Image weaponNameBackImage;
	private Image weaponClBackImage;
	private Image weaponSuccessBackImage;
	private Image weaponSuccessKeyImage;
	//加锁的方框
	private int weaponKeyBackW;
	private int weaponKeyBackH;
	private int weaponKeyBackPX;
	private int weaponKeyBackPY;
	private int[] wqDZ_builtTouchArea;
	private int[] wqDZ_addDiamondTouchArea;
	/*该显示的武器名字 */
	private byte dzWeaponName;
	private boolean dzIsInDao;
	/*段灶所需要的材料 && 金钱 */
	private int dzItem1Name;
	private int dzItem1Num;
	private int dzItem2Name;
	private int dzItem2Num;
	private int dzNeedMoney;
	//成功率
	private int dzOnceTimeRandom;
	private int dzInitSuccessRandom;
	private int dzAddDiamondTime;
	private int dzOnceTimeDiamond;
	
	private int dzCL_W;
	private int dzCL_H;
	private int dzCGKuang_W;
	private int dzCGKuang_H;
	
	private int dzPaintJGX;
	private int dzPaintX;
	//---------------------------------------------------------------------drawDuanZao--------------------------------------------------------

	//---------------------------------------------------------------------drawWeaponChoice--------------------------------------------------------
	private int wqShowTitlePaintY;
	private int wqChoicePaintY;
	//---------------------------------------------------------------------drawWeaponChoice--------------------------------------------------------

	//触摸
	private int[] touchCheckArea;	


	//-------------------------------ui----------------------End--------------------------------
	
	
	private void uiTitleDZ_Paint(Graphics g)
	{
		//显示标题
		g.drawImage(weaponNameBackImage, uiTitleMessageX + dzPaintX + 192 - 48, wqShowTitlePaintY, 3);
		//显示名字
		gLogic.	gCanvas.drawString(g, gLogic.weaponData.getWeaponName(dzWeaponName, dzIsInDao), uiTitleMessageX + dzPaintX + 192 - 48, wqShowTitlePaintY, 3, 0, gLogic.weaponData.getWeaponColor(dzWeaponName, dzIsInDao),100,false);

		//------开始显示段灶武器
		//<1>框
		drawWeaponKuang(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, false);
		//<2>武器
		drawWeaponImageInKuang(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, dzWeaponName, dzIsInDao);
		//<3>武器星星
		drawWeaponKuangStar(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, 0, dzWeaponName, dzIsInDao);
		//<5> 是否加锁
		{
			drawWeaponKeyInKuang(g, (byte) 2, uiTitleMessageX + dzPaintX, wqChoicePaintY, true);
			// The lock box's touch rectangle is recomputed each frame from the current slide
			// offset (uiTitleMessageX + dzPaintX). This keeps hits aligned while the interface
			// moves.
			wqDZ_builtTouchArea[0] = uiTitleMessageX + dzPaintX + weaponKeyBackPX - weaponKeyBackW / 2;
			wqDZ_builtTouchArea[1] = wqChoicePaintY + weaponKeyBackPY - weaponKeyBackH / 2;
			wqDZ_builtTouchArea[2] = weaponKeyBackW;
			wqDZ_builtTouchArea[3] = weaponKeyBackH;
		}
		//-------显示需要的材料
		gLogic.gCanvas.drawString(g, "需求材料", uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + dzCL_W + dzPaintJGX / 2, wqShowTitlePaintY, 3, 0, 0x00ff00, 100,false);
		//显示底框
		g.drawImage(weaponClBackImage, uiTitleMessageX + dzPaintX + 288 + dzPaintJGX, wqChoicePaintY, 20);
		// A negative material id means the slot needs no material. The slot's background box is
		// still drawn, but its name, icon and count are skipped.
		if (dzItem1Name >= 0)
		{
			//显示材料的名字
			g.setFontSize(18);
			gLogic.gCanvas.drawString(g, gLogic.item.getItemName((byte) dzItem1Name), uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + dzCL_W / 2, wqChoicePaintY + 15, 3, 0, 0xffffff, 100,false);
			// The font size is restored to 20, which the rest of this paint assumes.
			g.setFontSize(20);
			//显示对应图片
			{
				// The icon is scaled to fit inside a 98x48 area while keeping its aspect ratio,
				// and it is never enlarged. For example, a 196x48 image gives x 0.5 and y 1.0, so
				// it is drawn at 0.5.
				float tempZoomX = 98f / gLogic.item.allImages[dzItem1Name].getWidth();
				float tempZoomY = 48f / gLogic.item.allImages[dzItem1Name].getHeight();
				float tempZoom;
				tempZoom = tempZoomX;
				if (tempZoomY < tempZoomX)
					tempZoom = tempZoomY;
				if (tempZoom > 1.0f)
					tempZoom = 1.0f;
				g.drawImage(gLogic.item.allImages[dzItem1Name], uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + dzCL_W / 2, wqChoicePaintY + dzCL_H / 2, 3, tempZoom, 0);
			}

			//显示数量
			gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzItem1Num, uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + 98, wqChoicePaintY + 92, 10);
		}
		g.drawImage(weaponClBackImage, uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX * 2, wqChoicePaintY, 20);
		if (dzItem2Name >= 0)
		{
			g.setFontSize(18);
			//显示材料的名字
			gLogic.gCanvas.drawString(g, gLogic.item.getItemName((byte) dzItem2Name), uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX * 2 + dzCL_W / 2, wqChoicePaintY + 15, 3, 0, 0xffffff, 100,false);
			g.setFontSize(20);
			//显示对应图片
			{
				float tempZoomX = 98f / gLogic.item.allImages[dzItem2Name].getWidth();
				float tempZoomY = 48f / gLogic.item.allImages[dzItem2Name].getHeight();
				float tempZoom;
				tempZoom = tempZoomX;
				if (tempZoomY < tempZoomX)
					tempZoom = tempZoomY;
				if (tempZoom > 1.0f)
					tempZoom = 1.0f;
				g.drawImage(gLogic.item.allImages[dzItem2Name], uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX * 2 + dzCL_W / 2, wqChoicePaintY + dzCL_H / 2, 3, tempZoom, 0);
			}
			//显示数量
			gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzItem2Num, uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX * 2 + 98, wqChoicePaintY + 92, 10);
		}

		//画出需要的金币
		{
			final int tempBackW = weaponNameBackImage.getWidth();
			final int tempBackH = weaponNameBackImage.getHeight();
			// This centres the gold box under both material slots, which span two slot widths plus
			// three gaps, and then shifts it right by 8.
			final int tempBackX = uiTitleMessageX + dzPaintX + 288 + (dzCL_W * 2 + dzPaintJGX * 3 - tempBackW) / 2 + 8;
			final int tempBackY = wqChoicePaintY + dzCL_H + 20;

			g.drawImage(weaponNameBackImage, tempBackX, tempBackY, 20);
			//显示金币图标
			g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], tempBackX + 10 + 13, tempBackY + tempBackH / 2, 3);

			gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzNeedMoney, tempBackX + 10 + 26 + 10, tempBackY + tempBackH / 2, 6);
		}

		//段灶成功率
		{
			g.drawImage(weaponSuccessBackImage, uiTitleMessageX + dzPaintX + 288 + dzCL_W * 2 + dzPaintJGX * 3, wqChoicePaintY, 20);
			// The success rate is the base rate plus one step per diamond added, clamped to 0..100
			// for display. For example, base 40, step 15 and 3 additions give 85, while 5
			// additions give 115, which shows as 100%.
			int tempRandom = dzInitSuccessRandom + dzOnceTimeRandom * dzAddDiamondTime;
			if (tempRandom < 0)
				tempRandom = 0;
			else if (tempRandom > 100)
				tempRandom = 100;
			gLogic.gCanvas.drawString(g, tempRandom + "%", uiTitleMessageX + dzPaintX + 288 + dzCL_W * 2 + dzPaintJGX * 3 + 90, wqChoicePaintY + 60, 3, 0, 
					0xffffff, 100, true);
			//显示添加钻石按钮
			if (dzInitSuccessRandom + dzOnceTimeRandom * dzAddDiamondTime < 100)
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);

			{
				g.drawImage(weaponSuccessKeyImage, uiTitleMessageX + dzPaintX + 288 + dzCL_W * 2 + dzPaintJGX * 3 + dzCGKuang_W / 2, wqChoicePaintY + dzCGKuang_H + 15, 17);
				// Alpha is reset whether or not the blink was applied, so later drawing is always
				// opaque.
				g.setAlpha(255);
			}

			// The touch area is rebuilt on every paint from the same position the key image is
			// drawn at. Touch checks therefore use the last painted layout, and the hit box must
			// change together with the drawImage coordinates above.
			wqDZ_addDiamondTouchArea[0] = uiTitleMessageX + dzPaintX + 288 + dzCL_W * 2 + dzPaintJGX * 3 + dzCGKuang_W / 2 - weaponSuccessKeyImage.getWidth() / 2;
			wqDZ_addDiamondTouchArea[1] = wqChoicePaintY + dzCGKuang_H + 15;
			wqDZ_addDiamondTouchArea[2] = weaponSuccessKeyImage.getWidth();
			wqDZ_addDiamondTouchArea[3] = weaponSuccessKeyImage.getHeight();
			gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzOnceTimeDiamond, wqDZ_addDiamondTouchArea[0] + 99, wqDZ_addDiamondTouchArea[1] + 18, 10);
		}

		//--------------物品界面
		{
			final int tempItemKuangX = uiTitleMessageX;
			// The item panel starts just below the weapon box and always ends at y 413, so its
			// height shrinks as wqChoicePaintY grows.
			final int tempItemKuangY = 173 + wqChoicePaintY + 5;
			final int tempItemKuangW = 800;
			final int tempItemKuangH = 413 - tempItemKuangY;
			//画出物品的位置
			gLogic.gCanvas.drawArgb(g, 0, 50, tempItemKuangX, tempItemKuangY, tempItemKuangW, tempItemKuangH);
			//背包物品介绍 + 说明
			drawDZ_Dir(g, tempItemKuangX, tempItemKuangY, tempItemKuangW, tempItemKuangH);
		}

		//提示
		if (currentTitleState != 0)
		{
			switch (currentTitleState)
			{
			case 1:
				gLogic.gCanvas.drawCueString(g, "钻石不足！立即获得！", (byte) (-1), (byte) (-1), false);
				break;
			case 2:
				gLogic.gCanvas.drawCueString(g, "金币不足！立即获得！", (byte) (-1), (byte) (-1), false);
				break;
			case 3:
				gLogic.gCanvas.drawCueString(g, "锻造" + "&" + gLogic.weaponData.getWeaponName(dzWeaponName, dzIsInDao) + "#" + "成功！", (byte) (-1), (byte) (-1), false);
				break;
			case 4:
				gLogic.gCanvas.drawCueString(g, "锻造武器失败！添加钻石可以提高成功率！", (byte) (-1), (byte) (-1), false);
				break;
			case 5:
				gLogic.gCanvas.drawCueString(g, "材料不足！立即获得！", (byte) (-1), (byte) (-1), false);
				break;
			default:
				break;
			}
		}

	}
	
	//-------------------------------------------段灶ui-----------------------Start--------------------------
	//背包物品
	private void drawDZ_Dir(Graphics g, int PX, int PY, int lenW, int lenH)
	{
		g.setFontSize(20);
		//说明
		gLogic.gCanvas.drawString(g, "拥有的材料", PX + lenW / 2, PY + 5, 17, 0, 0x00ff00, 100,false);

		g.setFontSize(16);

		// Each label box is wide enough for four wide characters plus " x99999", so names and
		// counts of up to five digits fit.
		int paintFallItemWordBackW = g.charWidth('我') * 4 + g.stringWidth(" x99999") + 5;
		int paintFallItemWordBackH = g.getFontHeight() + 6;
		int paintFallItemWordBackJGY = 16;
		int paintFallItemW = 50;
		int paintFallItemH = (paintFallItemWordBackH + paintFallItemWordBackJGY - 4);
		//求出X间距
		{
			int tempdir = (paintFallItemWordBackW + paintFallItemW);
			// Four columns leave five equal gaps, one before each column and one after the last.
			final int tempDirX = (lenW - tempdir * 4) / (4 + 1);
			// The x position is the centre-right edge of the icon, so the label box starts here
			// and the icon is drawn half an icon width to its left.
			int paintFallItemX1 = PX + tempDirX + paintFallItemW;
			int paintFallItemY1 = (lenH - (paintFallItemWordBackH * 2 + 16)) / 2 + PY + 15;
			int paintFallItemIndexX = 0, paintFallItemIndexY = 0;
			int i = 0;
			// Exactly eight items are shown, four per row in two rows. The column index wraps to 0
			// after 4 and moves to the next row.
			for (i = 0; i < 8; i++)
			{
				{
					tempdir = (tempDirX + paintFallItemW + paintFallItemWordBackW) * paintFallItemIndexX;
					tempdir = paintFallItemX1 + tempdir;
					final int tempY = paintFallItemY1 + ((paintFallItemWordBackH + paintFallItemWordBackJGY) * paintFallItemIndexY);
					//绘制框
					gLogic.gCanvas.drawArgb(g, 0, 50, tempdir, tempY, paintFallItemWordBackW, paintFallItemWordBackH);
					//写物品名称
					gLogic.gCanvas.drawString(g, gLogic.item.getItemName((byte) i) + " x" + gLogic.item.currentItemContainer[i], tempdir + 4, tempY + paintFallItemWordBackH / 2, 6, 0, 0xffffff, 100,false);

					//绘制物品图片
					{
						float tempZoomX = ((float) paintFallItemW / gLogic.item.allImages[i].getWidth());
						float tempZoomY = ((float) paintFallItemH / gLogic.item.allImages[i].getHeight());
						float tempZoom;
						tempZoom = tempZoomX;
						if (tempZoomY < tempZoomX)
							tempZoom = tempZoomY;
						if (tempZoom > 1.0f)
							tempZoom = 1.0f;
						{
							g.drawImage(gLogic.item.allImages[i], tempdir - paintFallItemW / 2, tempY + paintFallItemWordBackH / 2, 3, tempZoom, 0);
						}
					}
				}

				paintFallItemIndexX++;
				if (paintFallItemIndexX >= 4)
				{
					paintFallItemIndexY++;
					paintFallItemIndexX = 0;
				}
			}
		}
		// The font size is restored to 20, because the caller keeps drawing after this returns.
		g.setFontSize(20);
	}
	//---------------------------------------------段灶ui-----------------------End--------------------------

	//---------------------------------------------神将ui-----------------------Start--------------------------
	private byte currentCanChoiceJnPageIndex;

	private byte currentChoiceJnPageIndex;//保存当在选
	private byte currentChoiceJnPageXIndex;
	private byte currentChoiceJnPageYIndex;
	private final int jnNextY;

	private byte tempJn;
	//触摸神将具体信息的箭头 && 钥匙
	private int tempReturnCurrentPaintX;
	private int tempReturnCurrentPaintY;
	
	private int[] jnDorInfoRightUpTouchArea;

	private byte tempChoiceGeniusID;
	private boolean isJnKeyOrder;		//当前是否点击了钥匙 || 索引

	private byte currentNextJnLoop;
	
	
	private void setToChoiceJnInfo()
	{
		//更新 切换显示界面
		currentChoiceJnPageIndex = 0;
		currentChoiceJnPageXIndex = 0;
		currentChoiceJnPageYIndex = 0;
		boolean isGet = false;
		// This finds the first genius, in page, row, column order, whose getCurrentGeniusCanLeavel
		// check passes. isGet stops the outer loops once the inner break has fired. Negative
		// entries are empty cells. If nothing qualifies, the selection stays at page 0, cell 0,0.
		for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo.length && (!isGet); i++)
		{
			for (byte j = 0; j < gLogic.geniusData.allGeniusPageInfo[i].length && (!isGet); j++)
			{
				for (byte z = 0; z < gLogic.geniusData.allGeniusPageInfo[i][j].length; z++)
				{
					if (gLogic.geniusData.allGeniusPageInfo[i][j][z] < 0)
						continue;
					if (gLogic.geniusData.getCurrentGeniusCanLeavel((byte) gLogic.geniusData.allGeniusPageInfo[i][j][z]))
					{
						currentChoiceJnPageIndex = i;
						currentChoiceJnPageXIndex = z;
						currentChoiceJnPageYIndex = j;
						isGet = true;
						break;
					}
				}
			}
		}

		// The browsed page follows the selected page, so the view opens on the page of the found
		// genius.
		currentCanChoiceJnPageIndex = currentChoiceJnPageIndex;
		setCurrentJnPageToOrder(currentCanChoiceJnPageIndex);
	}
	
	private void uiTitleJN_KeyAction()
	{
		switch (currentTitleState)
		{
		case 0:
			if(gLogic.geniusData.allGeniusPageInfo != null && gLogic.geniusData.allGeniusPageInfo.length > 0)
			{
			// Dragging pages starts inertia only when there is more than one page. A single page
			// ignores drags and treats touches as taps.
			if (Control.isDraggeding() && gLogic.geniusData.allGeniusPageInfo.length > 1)
			{
				interfaceInertia.open((byte) 0);
			}
			else if (Control.IsTouchDown())
			{
				//如果请求切页
				currentNextJnLoop = 0;
				
				{
					//点击非惯性状态
					if (currentCanChoiceJnPageIndex >= 0)
					{
						//点中的地方  切换：左箭头 -> 右箭头 -> 页面中的神将
						if (gLogic.geniusData.allGeniusPageInfo.length > 1 && currentCanChoiceJnPageIndex > 0
								&& AllControl.IsTouchDown(new int []{0, jnNextY - 31, 56, 63}))
						{
							gLogic.playSound((byte) 37);
							currentNextJnLoop = -5;
						}
						else if (gLogic.geniusData.allGeniusPageInfo.length > 1 && currentCanChoiceJnPageIndex < gLogic.geniusData.allGeniusPageInfo.length - 1
								&& AllControl.IsTouchDown(new int []{744, jnNextY - 31, 56, 63}))
						{
							gLogic.playSound((byte) 37);
							currentNextJnLoop = 5;
						}
						else
							choiceJnKey();
							
						
					}
				}

				// A tap cancels any remaining inertia so the page stops where it is.
				if (gLogic.geniusData.allGeniusPageInfo.length > 1)
					interfaceInertia.clear((byte) 0);
			}
			}

			break;
		case 1:
		case 2:
		case 5:
		case 6:
			// Prompts can be dismissed only after 5 loops, so the touch that opened them does not
			// also close them.
			if (currentTitleStateLoop >= 5)
			{
				if (AllControl.IsTouchDown())
				{
					gLogic.playSound((byte) 38);
					currentTitleState = 0;
					currentTitleStateLoop = 0;
				}
			}
			break;
		case 3:
		case 4:
			if (AllControl.IsTouchDown())
			{
				// Both outcomes clear the prompt before calling goToSms, and they pass different
				// ids depending on success or failure.
				if (currentTitleState ==  3)
				{
					gLogic.playSound((byte) 37);
					currentTitleState = 0;
					currentTitleStateLoop = 0;
					gLogic.goToSms ((byte) 18, gLogic.gameState, gLogic.gameState);
				}
				else//失败
				{
					gLogic.playSound((byte) 37);
					currentTitleState = 0;
					currentTitleStateLoop = 0;
					gLogic.goToSms ((byte) 5, gLogic.gameState, gLogic.gameState);
				}
			}
			break;
		default:
			break;
		}
	}

	private void choiceJnKey()
	{
		isJnKeyOrder = false;
		// Cells are 232x81 on a 234x96 grid, leaving 2 pixels between columns and 15 between rows
		// where a tap hits nothing. Positions are relative to the last painted origin stored in
		// tempReturnCurrentPaint.
		for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex].length; i++)
		{
			for (byte j = 0; j < gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex][i].length; j++)
			{
				tempJn = (byte) gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex][i][j];
				if (tempJn < 0)
					continue;

				touchCheckArea[0] = tempReturnCurrentPaintX + (j * 234);
				touchCheckArea[1] = tempReturnCurrentPaintY + (i * 96);
				touchCheckArea[2] = 232;
				touchCheckArea[3] = 81;

				if (AllControl.IsTouchDown(touchCheckArea))
				{
					gLogic.playSound((byte) 37);
					//如果点击的是同一个 && 同行 && 同列
					if (currentChoiceJnPageIndex == currentCanChoiceJnPageIndex && currentChoiceJnPageYIndex == i && currentChoiceJnPageXIndex == j)
					{
						//直接跳加点
						goToJnOrder(tempJn);
					}
					else//否则选中
					{
						currentChoiceJnPageIndex = currentCanChoiceJnPageIndex;
						currentChoiceJnPageYIndex = i;
						currentChoiceJnPageXIndex = j;
					}
					// This flag stops both loops and also keeps the question-mark check below from
					// running on the same touch.
					isJnKeyOrder = true;
					break;
				}
			}

			if (isJnKeyOrder)
				break;
		}
		///2 . 检测是否点到了 下面的 ？
		//判断 当前选中的主key是哪个
		if (!isJnKeyOrder && currentChoiceJnPageIndex >= 0 && currentChoiceJnPageIndex < gLogic.geniusData.allGeniusPageInfo.length && currentChoiceJnPageXIndex >= 0 && currentChoiceJnPageYIndex >= 0
				&& gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex] >= 0)
		{
			//点击问号处
			if ( AllControl.IsTouchDown(jnDorInfoRightUpTouchArea))
			{
				tempChoiceGeniusID = (byte) gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex];
				// The question mark opens the order screen only for a genius that passes the
				// can-level check. Otherwise the tap is ignored.
				if (gLogic.geniusData.getCurrentGeniusCanLeavel(tempChoiceGeniusID))
				{
					goToJnOrder(tempChoiceGeniusID);
					isJnKeyOrder = true;
				}
			}
		}
	}
	//---------------------------------------------神将ui-----------------------End--------------------------

}
