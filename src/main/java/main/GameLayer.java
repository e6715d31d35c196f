/*
 * Loads one binary map file per entry of a map-id list into parallel per-map arrays indexed by
 * slot, loads the images those maps use, and draws a chosen layer of the current map through a
 * camera. createMapData must run before setCurrentMapIndex or drawLayer, and cleanMapData releases
 * the images and arrays. drawLayer stores the graphics and camera in fields that drawCell reads,
 * and sends each group to a drawer by its type byte. Animation counters and scrolling offsets live
 * inside the loaded arrays themselves, so drawing changes them from call to call.
 */
package main;

import quadaRa.GUtil;
import quadaRa.Graphics;
import quadaRa.Image;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import tool.Camera;
import tool.Util;

public class GameLayer {
	/**
	 * Row is picked by map id (an allMap value) and column by a module's image slot (modulesdata
	 * entry [0]); the value is an image number used both as the file name and as the index into
	 * images, so every value must stay below 200.
	 */
	private short[][] mapImageInfo = { // 图片资源对应表
		// 0
		{
			// 10-29
			10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 6, 7, 8, 9, 28, 28, 29
		},
		// 1
		{
			10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 6, 7, 8, 9, 28, 28, 29, 30
		},
		// 2
		{
			10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 6, 7, 8, 9, 28, 28, 29, 30
		},
		// 3
		{
			10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 6, 7, 8, 9, 28, 28, 29, 30
		},
		// 4
		{
			// 31-46
			31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46
		},
		// 5
		{
			31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46
		},
		// 6
		{
			31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 53, 54, 55, 56
		},
		// 7
		{
			31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 53, 54, 55, 56
		},
		// 8
		{
			// 47-63
			47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 20, 21, 22
		},
		// 9
		{
			47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63
		},
		// 10
		{
			47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63
		},
		// 11
		{
			47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63
		},
		// 12
		{
			// 64-81
			64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 43
		},
		// 13
		{
			64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 43
		},
		// 14
		{
			64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 43
		},
		// 15
		{
			64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 43
		},
		// 16
		{
			// 82-100
			82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 35, 100
		},
		// 17
		{
			82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 35, 100, 36
		},
		// 18
		{
			82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 35, 100, 36
		},
		// 19
		{
			82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 35, 100, 36
		},
		// 20
		{
			// 130-155
			130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 93, 96, 97, 20, 22
		},
		// 21
		{
			130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 93, 67, 68, 69, 70, 71, 72, 73, 75, 76, 77, 78
		},
		// 22
		{
			130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 93, 96, 97, 116, 43
		},
		// 23
		{
			130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 93, 70, 71, 72, 79
		},
		// 24
		{
			// 110-129
			110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 91, 92, 68, 20, 21, 100, 56, 79
		},
		// 25
		{
			110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 91, 92, 68, 20, 21, 100, 56
		},
		// 26
		{
			110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 91, 92, 68, 20, 21, 100, 56
		},
		// 27
		{
			110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 91, 92, 68, 20, 21, 100, 56
		},
	};
	/**
	 * Each position in allMap is the slot index shared by mapinfo, backColor, modulesdata,
	 * maptype, mapdata and fcollidedata.
	 */
	protected byte[] allMap; // 所用的地图数据
	protected short[][] mapinfo; // 地图的宽高
	protected int[] backColor; // 背景色
	protected short[][][] modulesdata; // 模块数据
	protected byte[][][][] maptype; // 格式
	/**
	 * Layout is [slot][layer][group][cell][field]; maptype has the same first three levels.
	 */
	protected short[][][][][] mapdata; // 地图数据
	protected short[][][] fcollidedata; // 碰撞数据
	protected Image[] images; // 对应图片
	protected byte currentMapIndex; // 当前地图
	protected byte currentMapType; // 当前地图类型
	private DataInputStream dis; // 数据流
	private ByteArrayInputStream bis; // 字节流
	private InputStream is; // 输入流
	private byte[] buff; // 缓存
	/**
	 * Passed as the anchor of every drawCell call.
	 */
	private final int LT = 20;
	private Camera c; // 相机
	private Graphics tg; // 画笔
	/**
	 * Scratch width and height of the module being tiled, overwritten for each cell.
	 */
	private int w, h; // 宽、高

	/**
	 * 读取地图数据
	 * @param path 文件地址
	 * @param index 保存的索引
	 */
	private void readFMapdata(String path, byte index) {
		buff = null;
		// Holds only the 4-byte length header at first.
		buff = new byte[4];
		try {
			is = null;
			is = Util.getInputStream(path);
			// The file starts with a 4-byte big-endian length, followed by exactly that many bytes
			// of body. The single read() of the length may return fewer bytes than asked for, and
			// its result is not checked.
			is.read(buff);
			// Decodes the header with a short-lived DataInputStream, which is closed before the
			// body buffer replaces buff.
			toolStartInputStream(buff);
			int len = dis.readInt();
			toolCloseInputStream();
			buff = new byte[len];
			// readFully throws EOFException if the file holds fewer than len bytes, which the
			// catch below turns into a logged return.
			new DataInputStream(is).readFully(buff);
		} catch (Exception e) {
			// Returns without filling this slot, so its entries in the per-map arrays stay null.
			GUtil.LogErr(e.toString());
			return;
		}
		try {
			toolStartInputStream(buff);
			// Body begins with a short count and then that many shorts; drawCell reads the second
			// of them.
			mapinfo[index] = new short[dis.readShort()];
			for (int i = 0; i < mapinfo[index].length; i++) {
				mapinfo[index][i] = dis.readShort();
			}
			backColor[index] = dis.readInt();
			// Each module record is 5 shorts: [0] image slot for mapImageInfo, [1] to [4] passed
			// to drawImage, with [3] and [4] also used as width and height by the tile drawers.
			modulesdata[index] = new short[dis.readShort()][];
			for (int i = 0; i < modulesdata[index].length; i++) {
				modulesdata[index][i] = new short[5];
				for (int j = 0; j < modulesdata[index][i].length; j++) {
					modulesdata[index][i][j] = dis.readShort();
				}
			}
			// Per layer a short group count, then per group one type byte plus the extra bytes
			// that type needs.
			maptype[index] = new byte[dis.readShort()][][];
			for (int i = 0; i < maptype[index].length; i++) {
				maptype[index][i] = new byte[dis.readShort()][];
				for (int j = 0; j < maptype[index][i].length; j++) {
					byte temptype = dis.readByte();
					switch (temptype) {
						case 0:
							maptype[index][i][j] = new byte[1];
							maptype[index][i][j][0] = temptype;
							break;
						// Animation: [1] is the current frame and [2] the tick count, both
						// starting at 0 and not stored in the file.
						case 1:
							maptype[index][i][j] = new byte[3];
							maptype[index][i][j][0] = temptype;
							maptype[index][i][j][1] = 0;
							maptype[index][i][j][2] = 0;
							break;
						// Tile: [1] column count and [2] row count, read from the file.
						case 2:
							maptype[index][i][j] = new byte[3];
							maptype[index][i][j][0] = temptype;
							for (int k = 1; k < maptype[index][i][j].length; k++) {
								maptype[index][i][j][k] = dis.readByte();
							}
							break;
						// Moving tile: as tile, plus [3], a signed x step applied on each draw.
						case 3:
							maptype[index][i][j] = new byte[4];
							maptype[index][i][j][0] = temptype;
							for (int k = 1; k < maptype[index][i][j].length; k++) {
								maptype[index][i][j][k] = dis.readByte();
							}
							break;
					}
				}
			}
			mapdata[index] = new short[maptype[index].length][][][];
			for (int i = 0; i < mapdata[index].length; i++) {
				// mapdata copies maptype's layer and group shape, but each group reads its own
				// cell count.
				mapdata[index][i] = new short[maptype[index][i].length][][];
				for (int j = 0; j < mapdata[index][i].length; j++) {
					mapdata[index][i][j] = new short[dis.readShort()][];
					for (int k = 0; k < mapdata[index][i][j].length; k++) {
						// Cells are module index, transform, x, y; animation cells add a fifth
						// short giving how many draws that frame lasts.
						switch (maptype[index][i][j][0]) {
							case 0:
								mapdata[index][i][j][k] = new short[4];
								break;
							case 1:
								mapdata[index][i][j][k] = new short[5];
								break;
							case 2:
								mapdata[index][i][j][k] = new short[4];
								break;
							case 3:
								mapdata[index][i][j][k] = new short[4];
								break;
						}
						for (int l = 0; l < mapdata[index][i][j][k].length; l++) {
							mapdata[index][i][j][k][l] = dis.readShort();
						}
					}
				}
			}
			// Collision boxes, 4 shorts each; the drawing code here does not read them.
			fcollidedata[index] = new short[dis.readShort()][4];
			for (int i = 0; i < fcollidedata[index].length; i++) {
				for (int j = 0; j < fcollidedata[index][i].length; j++) {
					fcollidedata[index][i][j] = dis.readShort();
				}
			}
			toolCloseInputStream();
			is.close();
			is = null;
			buff = null;
		} catch (IOException e) {
			GUtil.LogErr(e.toString());
		}
	}

	/**
	 * 创建地图
	 * @param map 地图数据
	 */
	protected void createMapData(byte[] map) {
		// One slot is allocated per map id, so slot i holds the file for allMap[i].
		allMap = map;
		mapinfo = new short[allMap.length][];
		backColor = new int[mapinfo.length];
		modulesdata = new short[mapinfo.length][][];
		maptype = new byte[mapinfo.length][][][];
		mapdata = new short[mapinfo.length][][][][];
		fcollidedata = new short[mapinfo.length][][];

		for (byte i = 0; i < mapinfo.length; i++) {
			// For map id 5 the path is "/mapScreen/data/5.data".
			readFMapdata("/mapScreen/data/" + allMap[i] + ".data", i);
		}
		images = null;
		// Images are shared across slots; the null check loads each image number once, so 28,
		// listed three times in row 0, is created only once.
		images = new Image[200];

		for (byte i = 0; i < allMap.length; i++) {
			for (byte j = 0; j < mapImageInfo[allMap[i]].length; j++) {
				if (images[mapImageInfo[allMap[i]][j]] == null) {
					images[mapImageInfo[allMap[i]][j]] = Util.createImage("/mapScreen/image/" + mapImageInfo[allMap[i]][j] + ".png");
				}
			}
		}
	}

	/**
	 * 清理地图数据
	 */
	protected void cleanMapData() {
		// Each loaded image is recycled before its reference is dropped.
		if (images != null) {
			for (short i = 0; i < images.length; i++) {
				if (images[i] != null) {
					images[i].recycle();
					images[i] = null;
				}
			}
			images = null;
		}
		// backColor and currentMapIndex keep their values here.
		mapinfo = null;
		modulesdata = null;
		maptype = null;
		mapdata = null;
		fcollidedata = null;
		allMap = null;
		currentMapType = -1;
	}

	/**
	 * 设置当前地图
	 * @param index 索引
	 */
	protected void setCurrentMapIndex(byte index) {
		// An out-of-range index is ignored and the previous map stays current; mapinfo must
		// already exist.
		if (index >= 0 && index < mapinfo.length) {
			currentMapIndex = index;
		}
	}

	/**
	 * 将字节数据传入流
	 * @param buffer 字节数据
	 */
	private void toolStartInputStream(byte[] buffer) {
		// bis and dis are shared fields, so readFMapdata must finish with one buffer before
		// starting the next.
		bis = null;
		dis = null;
		bis = new ByteArrayInputStream(buffer);
		dis = new DataInputStream(bis);
	}

	/**
	 * 关闭输入字节流
	 */
	private void toolCloseInputStream() {
		try {
			dis.close();
			bis.close();
			dis = null;
			bis = null;
		} catch (IOException e) {
			GUtil.LogErr(e.toString());
		}
	}

	/**
	 * 绘制背景
	 * @param g 画笔
	 */
	protected void drawLayerBack(Graphics g) {
		// Fills a fixed 800 by 480 rectangle with the slot's background color.
		if (currentMapIndex >= 0 && currentMapIndex < backColor.length) {
			g.setColor(backColor[currentMapIndex]);
			g.fillRect(0, 0, 800, 480);
		}
	}

	/**
	 * 绘制层
	 * @param g 画笔
	 * @param c 相机
	 * @param i 索引
	 * @param isFillBack 是否填充背景
	 */
	protected void drawLayer(Graphics g, Camera c, byte i, boolean isFillBack) {
		// Kept in fields so drawCell can reach them; they stay set after this returns.
		tg = g;
		this.c = c;
		if (isFillBack) {
			drawLayerBack(tg);
		}
		// An out-of-range layer index draws nothing beyond the optional background.
		if (i >= 0 && i < maptype[currentMapIndex].length) {
			for (int j = 0; j < maptype[currentMapIndex][i].length; j++) {
				switch (maptype[currentMapIndex][i][j][0]) {
					case 0:
						drawNormalCell(mapdata[currentMapIndex][i][j]);
						break;

					case 1:
						drawAnimationCell(maptype[currentMapIndex][i][j], mapdata[currentMapIndex][i][j]);
						break;

					case 2:
						drawTileCell(maptype[currentMapIndex][i][j], mapdata[currentMapIndex][i][j]);
						break;

					case 3:
						drawMoveTileCell(maptype[currentMapIndex][i][j], mapdata[currentMapIndex][i][j]);
						break;
				}
			}
		}
	}

	/**
	 * 绘制普通块
	 * @param data 当前块数据
	 */
	private void drawNormalCell(short[][] data) {
		for (int i = 0; i < data.length; i++) {
			// Field [0] is the module, [1] the transform, [2] and [3] the position.
			drawCell(data[i][0], data[i][2], data[i][3], LT, data[i][1]);
		}
	}

	/**
	 * 绘制动画块
	 * @param type 格式
	 * @param data 当前块数据
	 */
	private void drawAnimationCell(byte[] type, short[][] data) {
		// Draws only the frame type[1], then counts this call in type[2]. With frame durations of
		// 3, type[2] runs 1, 2, 3, then resets to 0 and the next frame starts, wrapping to frame 0
		// after the last; timing follows the rate of drawLayer calls.
		drawCell(data[type[1]][0], data[type[1]][2], data[type[1]][3], LT, data[type[1]][1]);
		type[2]++;
		if (type[2] == data[type[1]][4]) {
			type[2] = 0;
			type[1]++;
			if (type[1] > data.length - 1) {
				type[1] = 0;
			}
		}
	}
	
	/**
	 * 绘制平铺块
	 * @param type 格式
	 * @param data 当前块数据
	 */
	private void drawTileCell(byte[] type, short[][] data) {
		for (int i = 0; i < data.length; i++) {
			// Width and height are swapped for transforms 4 to 7, so tiled copies are spaced by
			// the drawn size.
			w = getModuleW(data[i][1], modulesdata[currentMapIndex][data[i][0]][3], modulesdata[currentMapIndex][data[i][0]][4]);
			h = getModuleH(data[i][1], modulesdata[currentMapIndex][data[i][0]][3], modulesdata[currentMapIndex][data[i][0]][4]);
			// type[2] rows by type[1] columns; with 3 columns, module width 32 and x 10, a row is
			// drawn at x 10, 42 and 74.
			for (int j = 0; j < type[2]; j++) {
				for (int k = 0; k < type[1]; k++) {
					drawCell(data[i][0], w * k + data[i][2], h * j + data[i][3], LT, data[i][1]);
				}
			}
		}
	}

	/**
	 * 绘制移动块
	 * @param type 格式
	 * @param data 当前块数据
	 */
	private void drawMoveTileCell(byte[] type, short[][] data) {
		for (int i = 0; i < data.length; i++) {
			w = getModuleW(data[i][1], modulesdata[currentMapIndex][data[i][0]][3], modulesdata[currentMapIndex][data[i][0]][4]);
			h = getModuleH(data[i][1], modulesdata[currentMapIndex][data[i][0]][3], modulesdata[currentMapIndex][data[i][0]][4]);
			// The offset is written back into the loaded cell, so it builds up across frames. With
			// step -2 and width 32, x goes 0, -2, and so on to -32, then resets to 0; copies are w
			// apart, so the reset leaves the picture unchanged and the strip scrolls without end.
			data[i][2] += type[3];
			if (type[3] < 0) {
				// A step of 0 moves nothing and skips the wrap check.
				data[i][2] = data[i][2] <= -w ? (short) 0 : data[i][2];
			} else if (type[3] > 0) {
				data[i][2] = data[i][2] >= w ? (short) 0 : data[i][2];
			}
			for (int j = 0; j < type[2]; j++) {
				for (int k = 0; k < type[1]; k++) {
					drawCell(data[i][0], w * k + data[i][2], h * j + data[i][3], LT, data[i][1]);
				}
			}
		}
	}

	/**
	 * 获取宽
	 * @param trans 图片变换
	 * @param w 宽
	 * @param h 高
	 * @return 变换后的宽
	 */
	private short getModuleW(int trans, short w, short h) {
		// For transform values 4 through 7 the module's height is returned as its width.
		switch (trans) {
			case 4:
			case 5:
			case 6:
			case 7:
				w = h;
				break;
		}
		return w;
	}

	/**
	 * 获取高
	 * @param trans 图片变换
	 * @param w 宽
	 * @param h 高
	 * @return 变换后的高
	 */
	private short getModuleH(int trans, short w, short h) {
		// Mirror of getModuleW: for transforms 4 through 7 the width is returned as the height.
		switch (trans) {
			case 4:
			case 5:
			case 6:
			case 7:
				h = w;
				break;
		}
		return h;
	}
	
	/**
	 * 绘制
	 * @param index 模块索引
	 * @param x 坐标
	 * @param y 坐标
	 * @param anchor 锚点
	 * @param trans 变换
	 */
	private void drawCell(int index, int x, int y, int anchor, int trans) {
		// The image is found in two steps: the module's slot [0] indexes the current map id's row
		// of mapImageInfo. Before the camera converts y, it is moved up by the distance between
		// the map's second mapinfo value and 480, so a value of 600 shifts every cell up by 120.
		tg.drawImage(images[mapImageInfo[allMap[currentMapIndex]][modulesdata[currentMapIndex][index][0]]],
				modulesdata[currentMapIndex][index][1], modulesdata[currentMapIndex][index][2],
				modulesdata[currentMapIndex][index][3], modulesdata[currentMapIndex][index][4], trans,
				c.getX(x), c.getY(y - Math.abs(mapinfo[currentMapIndex][1] - 480)),
				anchor);
	}
}
