/*
 * Static helpers for a game: loading images and binary tables from the packaged resource folder,
 * overlap tests, random numbers, growing and shrinking arrays, approximate trigonometry, and a
 * record-store layer. The resource readers decode big-endian shorts into 2D or 3D tables. The 3D
 * reader takes row lengths from one file and row contents from a second. The record-store methods
 * share the static store, data, bis and dis fields. openStore must run first. Each getter calls
 * readData to load a record into those fields, and each writer replaces a whole record with its
 * encoded value.
 */
package tool;

import quadaRa.GUtil;
import quadaRa.Image;
import quadaRa.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Random;

public class Util
{
	/**
	 * Folder prefix joined directly to every resource path; getInputStream uses it without a
	 * leading slash, createImage adds one in front.
	 */
	public final static String ResName = "gameResource";

	public static InputStream getInputStream(String path)
	{
		return GUtil.getResourceAsStream(ResName + path);
	}

	public final static boolean crashAble(int ax1, int ay1, int ax2, int ay2,
			int bx1, int by1, int bx2, int by2)
	{
		// Comparisons are strict, so boxes that only share an edge do not count: a spanning x
		// 0..10 and b spanning 10..20 fail at 10 < 10.
		return ax1 < bx2 && ax2 > bx1 && ay1 < by2 && ay2 > by1;
	}

	public final static boolean crashAble(int az1, int az2, int bz1, int bz2)
	{
		// The same strict overlap test on a single axis.
		return az1 < bz2 && az2 > bz1;
	}

	public static boolean isCanDrawFight(int drawY, int rectY)
	{
		// True for drawY in the half-open band [rectY, rectY + 20): with rectY 100, values 100
		// through 119 pass.
		return drawY >= rectY && drawY < rectY + 20;
	}

	public static Image createImage(String name)
	{
		return Image.createImage("/" + ResName + name, 1);
	}

	public static Image[] createImages(String path, int length)
	{
		Image[] imgs = new Image[length];
		for (int i = 0; i < length; i++)
		{
			// Frames are expected as path/0.png up to path/(length-1).png, in index order.
			imgs[i] = createImage(path + "/" + i + ".png");
		}
		return imgs;
	}

	/**
	 * Seeded once from the clock when the class loads and shared by both getARandomInt overloads.
	 */
	final static Random rand = new Random(System.currentTimeMillis());

	public final static int getARandomInt(int m)
	{
		// Masking the sign bit makes the value non-negative, so the result lies in 0..m-1; an m of
		// zero throws ArithmeticException.
		return (rand.nextInt() & Integer.MAX_VALUE) % (m);
	}

	public final static int getARandomInt(int n, int m)
	{
		// Inclusive on both ends: n 3 and m 5 take the masked value modulo 3, giving 0..2, then
		// add 3 to give 3..5.
		return (rand.nextInt() & Integer.MAX_VALUE) % (m - n + 1) + n;
	}

	/**
	 * 读取模版属性资源文件
	 * 
	 * @param length
	 *            图片数量
	 * @param filename
	 * @return
	 */
	public static short[][] readerModules(int length, String filename)
	{
		// Each module row holds five shorts.
		return getPlanarArray(length, 5, filename);
	}

	/**
	 * 读取帧序列资源文件
	 * 
	 * @param length
	 *            总帧数
	 * @param fileL
	 *            帧坐标文件路径
	 * @param filename
	 *            帧序列信息文件路径
	 * @param dataType
	 *            0-无格式信息 1-带格式信息
	 * @return
	 */
	public static short[][][] readerFrames(int length, String fileL,
			String filename, byte dataType)
	{
		// dataType 0 gives four shorts per frame entry, and any other value gives nine.
		return getThreeDimensionalArray(length, dataType == 0 ? 4 : 9, fileL,
				filename);
	}

	/**
	 * 读取动作序列资源文件
	 * 
	 * @param length
	 *            动作数量
	 * @param fileL
	 *            动作有效帧数文件路径
	 * @param filename
	 *            动作 帧信息文件路径
	 * @return
	 */
	public static short[][][] readerActions(int length, String fileL,
			String filename)
	{
		return getThreeDimensionalArray(length, 4, fileL, filename);
	}

	/**
	 * 读取动作对应的主动性攻击区域
	 * 
	 * @param length
	 *            总攻击块数
	 * @param filename
	 *            动作对应主动性攻击区域文件路径
	 * @return
	 */
	public static short[][] readerAtkRects(int length, String filename)
	{
		return getPlanarArray(length, 5, filename);
	}

	/**
	 * 读取动作对应的防御区域
	 * 
	 * @param length
	 *            总防御块数
	 * @param filename
	 *            动作对应防御区域文件路径
	 * @return
	 */
	public static short[][] readerCtkRects(int length, String filename)
	{
		return getPlanarArray(length, 5, filename);
	}

	public static int getACtkRectIndex(int framesIndex, short[][] ACtkRect)
	{
		// A negative frame index or a null or empty table gives -1 without scanning.
		if (framesIndex >= 0 && ACtkRect != null && ACtkRect.length > 0)
		{
			// 查找第一个属于该帧的区域块
			for (short i = 0; i < ACtkRect.length; i++)
			{
				// Rows that are null or shorter than five columns are skipped. The first matching
				// row wins, so the table is expected to keep a frame's blocks together.
				if (ACtkRect[i] != null && ACtkRect[i].length >= 5)
				{
					if (ACtkRect[i][0] == framesIndex)
					{
						return i;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * 获取长宽不等的二维数组
	 * 
	 * @param length
	 *            行数
	 * @param cell
	 *            列数
	 * @param filename
	 *            文件路径
	 * @return
	 */
	public static short[][] getPlanarArray(int length, int cell,
			String filename)
	{
		short[][] data = null;
		try
		{
			byte[] buffer = new byte[length * cell * 4];
			InputStream is = getInputStream(filename);
			is.read(buffer);
			ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
			DataInputStream dis = new DataInputStream(bis);
			// Builds a rectangular length by cell array, equivalent to new short[length][cell].
			data = (short[][]) Array.newInstance(short.class, new int[] { length, cell });
			for (int i = 0; i < length; i++)
			{
				for (int j = 0; j < cell; j++)
				{
					// readShort consumes two bytes, high byte first, so the file is read row by
					// row in big-endian order.
					data[i][j] = dis.readShort();
				}
			}
			dis.close();
			bis.close();
			is.close();
			return data;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// On failure the result is null if the error came before allocation, otherwise a partly
		// filled table.
		return data;
	}

	/**
	 * 获取3维数组
	 * 
	 * @param length
	 *            行数
	 * @param cell
	 *            列数
	 * @param filef
	 *            有效的框序列的长度信息
	 * @param fileframe
	 *            框序列
	 * @return
	 */
	public static short[][][] getThreeDimensionalArray(int length, int cell,
			String filef, String fileframe)
	{
		short[][][] data = new short[length][][];
		try
		{
			InputStream is = getInputStream(filef);
			// The first file holds one short per row giving how many entries that row has.
			byte[] buffer = new byte[length * 4];
			is.read(buffer);
			ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
			DataInputStream dis = new DataInputStream(bis);
			int total = 0;
			short[] count = new short[length];
			for (int i = 0; i < length; i++)
			{
				count[i] = dis.readShort();
				total += count[i];
			}
			dis.close();
			bis.close();
			is.close();
			// The second file's buffer is sized from the sum of all counts, so both files must
			// agree.
			buffer = new byte[total * 4 * cell];
			is = getInputStream(fileframe);
			is.read(buffer);
			bis = new ByteArrayInputStream(buffer);
			dis = new DataInputStream(bis);
			for (int i = 0; i < data.length; i++)
			{
				// Rows may differ in length. For example, counts 2 and 3 with cell 4 give a 2x4
				// and a 3x4 row and consume 20 shorts in sequence.
				data[i] = (short[][]) Array.newInstance(short.class, new int[] { count[i], cell });
				for (int j = 0; j < count[i]; j++)
				{
					for (int m = 0; m < cell; m++)
					{
						data[i][j][m] = dis.readShort();
					}
				}
			}
			dis.close();
			bis.close();
			is.close();
			return data;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// On failure, rows not yet reached stay null while earlier rows are kept.
		return data;
	}

	/***************************************************************************
	 * for rec//以下函数功能：对记录存储进行处理
	 **************************************************************************/
	public static RecordStore store;

	/**
	 * Holds the last record loaded by readData, or the buffer built by writeIntsData; getters read
	 * straight from it.
	 */
	static byte[] data;

	static ByteArrayInputStream bis;

	static DataInputStream dis;

	/****************************************************************
	 * 判断设备是否为第一次登陆,并且建立RMS文件,第一次为每条记录赋初值
	 *****************************************************************/

	public static byte openStore(String dbname, int length)
	{
		// 已经存在则返回0
		store = RecordStore.openRecordStore(dbname, false);
		// A null result is treated as the store not existing yet. The return codes are 0 for an
		// existing store, 1 for a newly created one, and 2 for a failed creation.
		if (store == null)
		{
			store = RecordStore.openRecordStore(dbname, true);
			data = new byte[1];
			data[0] = 0;
			for (int i = 0; i < length; i++)
			{
				// Every new record starts as a single zero byte, which getByteData reads as 0 and
				// getBooleanData reads as false.
				store.addRecord(data, 0, data.length);
			}
			if (store != null)
			{
				System.out.println("Creat a new store");
				return 1;
			}
			System.out.println("Creat new store error");
			return 2;
		}
		return 0;
	}

	public static void closeStore()
	{
		try
		{
			if (store != null)
			{
				store.closeRecordStore();
			}
			data = null;
			if (dis != null)
			{
				dis.close();
				dis = null;
			}
			if (bis != null)
			{
				bis.close();
				bis = null;
			}
		} catch (Exception e)
		{
		}
	}

	public static void readData(int index)
	{
		try
		{
			data = null;
			// If the fetch throws, data is left null and bis and dis keep the streams from the
			// previous read.
			data = store.getRecord(index);
			bis = new ByteArrayInputStream(data);
			dis = new DataInputStream(bis);
		} catch (Exception e)
		{
		}
	}

	/********************************************************
	 * 对各种类型的读取
	 ********************************************************/

	public static int getIntData(int index)
	{
		readData(index);
		int i = 0;
		try
		{
			i = dis.readInt();
		} catch (Exception e)
		{
		}
		return i;
	}

	public static int[] getIntsData(int index, int length)
	{
		readData(index);
		int[] intData = new int[length];
		for (int i = 0; i < length; i++)
		{
			try
			{
				// Decodes four bytes per int, high byte first, from data directly rather than
				// through dis. For example, bytes 00 00 01 02 give 258.
				intData[i] = (data[i * 4] & 0xFF) << 24
						| (data[i * 4 + 1] & 0xff) << 16
						| (data[i * 4 + 2] & 0xff) << 8 | (data[i * 4 + 3]
						& 0xff);
			} catch (Exception e)
			{
				System.out.println("get ints data error");
				// A record shorter than length * 4 bytes, or a failed fetch, makes the whole
				// result null instead of a partial array.
				return intData = null;
			}
		}
		return intData;
	}

	public static byte getByteData(int index)
	{
		readData(index);
		// Returns the record's first byte, the form written by writeByteData and by openStore.
		return data[0];
	}

	public static byte[] getBytesData(int index)
	{
		readData(index);
		return data;
	}

	/***********************************************************
	 * 对各种类型的写
	 **********************************************************/
	/**
	 * 写int类型数据
	 * 
	 * @param intData
	 * @param id
	 */
	public static void writeIntData(int intData, int id)
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try
		{
			dos.writeInt(intData);
			dos.flush();
			store.setRecord(id, bos.toByteArray(), 0,
					bos.toByteArray().length);
		} catch (Exception e)
		{
			System.out.println("write int error");
		}
	}

	public static void writeIntsData(int[] intData, int id, int length)
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		// Reuses the shared data field as the output buffer, replacing any record loaded earlier.
		data = new byte[length * 4];
		try
		{
			for (int i = 0; i < length; i++)
			{
				// Same big-endian layout that getIntsData decodes and DataOutputStream.writeInt
				// produces, so getIntData on this record returns element 0.
				data[i * 4] = (byte) (intData[i] >>> 24);
				data[i * 4 + 1] = (byte) (intData[i] >>> 16);
				data[i * 4 + 2] = (byte) (intData[i] >>> 8);
				data[i * 4 + 3] = (byte) intData[i];
			}
			Util.writeBytesData(data, id);
		} catch (Exception e)
		{
			System.out.println("write ints error");
		}
	}

	public static void writeByteData(byte data, int id)
	{
		byte[] newData = new byte[1];
		newData[0] = data;
		try
		{
			store.setRecord(id, newData, 0, 1);
		} catch (Exception e)
		{
			System.out.println("write byte error");
		}
	}

	public static void writeBytesData(byte[] data, int id)
	{
		try
		{
			store.setRecord(id, data, 0, data.length);
		} catch (Exception e)
		{
			System.out.println("write bytes error");
		}
	}

	/*******************************************************
	 * 写入String类型的数据
	 * 
	 * @param str
	 * @param id
	 ******************************************************/
	public static void writeStringData(String str, int id)
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try
		{
			// writeUTF stores a two-byte length followed by modified UTF-8 bytes, the form readUTF
			// in getStringData expects.
			dos.writeUTF(str);
			dos.flush();
			store.setRecord(id, bos.toByteArray(), 0,
					bos.toByteArray().length);
		} catch (Exception e)
		{
			System.out.println("write String error");
		}
	}

	/**************************************************
	 * get String data type
	 * 
	 * @param index
	 *            record index
	 * @return the target data
	 **************************************************/
	public static String getStringData(int index)
	{
		readData(index);
		String s = null;
		try
		{
			s = dis.readUTF();
		} catch (Exception e)
		{
			System.out.println("get String data error");
		}
		// Null means the record could not be read or decoded as UTF.
		return s;
	}

	public static void writeBooleanData(boolean boo, int id)
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try
		{
			// writeBoolean stores one byte, 1 for true and 0 for false.
			dos.writeBoolean(boo);
			dos.flush();
			store.setRecord(id, bos.toByteArray(), 0,
					bos.toByteArray().length);
		} catch (Exception e)
		{
			System.out.println("write boolean error");
		}
	}

	public static boolean getBooleanData(int index)
	{
		readData(index);
		boolean b = false;
		try
		{
			b = dis.readBoolean();
		} catch (Exception e)
		{
			System.out.println("get boolean data error");
		}
		// Returns false when the read fails, the same value as an unwritten record.
		return b;
	}

	/**
	 * 限制变化值
	 * 
	 * @param value
	 *            值
	 * @param min
	 *            最小
	 * @param max
	 *            最大
	 * @return
	 */
	public static int Limit(int value, int min, int max)
	{
		// Clamps value to the range: Limit(15, 0, 10) gives 10, and Limit(-3, 0, 10) gives 0.
		return value > max ? max : (value < min ? min : value);
	}

	/**
	 * 获取矩形中的一个点
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param x3
	 * @param y3
	 * @param x4
	 * @param y4
	 * @return
	 */
	public static int[] getEffectPosition(int x1, int y1, int x2, int y2,
			int x3, int y3, int x4, int y4)
	{
		int[] positionX = { x1, x2, x3, x4 };
		int[] positionX1 = getSmallArray(positionX);
		int[] positionY = { y1, y2, y3, y4 };
		int[] positionY1 = getSmallArray(positionY);
		// After sorting, indices 1 and 2 are the two middle values, and the point is drawn between
		// them inclusively. For example, x values 0, 10, 0, 10 sort to 0, 0, 10, 10, giving a
		// random x in 0..10.
		int tempX = Util.getARandomInt(positionX1[1], positionX1[2]);
		int tempY = Util.getARandomInt(positionY1[1], positionY1[2]);
		return new int[] { tempX, tempY };
	}

	/**
	 * 取小到大的一维数组
	 * 
	 * @param num
	 * @return
	 */
	public static int[] getSmallArray(int[] num)
	{
		for (byte i = 0; i < num.length; i++)
		{
			// Bubble sort: each pass carries the largest remaining value toward the end, and the
			// bounds check stops j + 1 from passing the last index.
			for (byte j = 0; j < num.length - i; j++)
			{
				if ((j + 1) < num.length && num[j + 1] < num[j])
				{
					int temp = num[j + 1];
					num[j + 1] = num[j];
					num[j] = temp;
				}
			}
		}
		// Sorted ascending in place, so the caller's array is changed and the same reference is
		// returned.
		return num;
	}

	/**
	 * 根据传入值，获得新数组，并传入信息给原始数组引用地址对象：字节增加元素
	 * 
	 * @param num
	 *            增加的元素
	 * @param oldArray
	 *            原数组
	 * @return 新数组
	 */
	public static byte[] addByteToArray(byte num, byte[] oldArray)
	{
		byte[] tempArray = new byte[oldArray.length + 1];
		System.arraycopy(oldArray, 0, tempArray, 0, oldArray.length);
		// Only clears the local parameter. The caller's variable still points at the old array and
		// must be reassigned from the return value.
		oldArray = null;
		tempArray[tempArray.length - 1] = num;
		return tempArray;
	}

	/**
	 * 根据传入值，获得新数组，并传入信息给原始数组引用地址对象：短整型增加元素
	 * 
	 * @param num
	 *            增加的元素
	 * @param oldArray
	 *            原数组
	 * @return 新数组
	 */
	public static short[] addShortToArray(short num, short[] oldArray)
	{
		short[] tempArray = new short[oldArray.length + 1];
		System.arraycopy(oldArray, 0, tempArray, 0, oldArray.length);
		oldArray = null;
		tempArray[tempArray.length - 1] = num;
		return tempArray;
	}

	/**
	 * 根据传入值，获得新数组，并传入信息给原始数组引用地址对象：整型增加元素
	 * 
	 * @param num
	 *            增加的元素
	 * @param oldArray
	 *            原数组
	 * @return 新数组
	 */
	public static int[] addIntToArray(int num, int[] oldArray)
	{
		int[] tempArray = new int[oldArray.length + 1];
		System.arraycopy(oldArray, 0, tempArray, 0, oldArray.length);
		oldArray = null;
		tempArray[tempArray.length - 1] = num;
		return tempArray;
	}

	/**
	 * 根据传入值，获得新数组，并传入信息给原始数组引用地址对象：字节减少元素
	 * 
	 * @param num
	 *            减少的元素
	 * @param oldArray
	 *            原数组
	 * @return 新数组
	 */
	public static byte[] removeByteFromArray(byte num, byte[] oldArray)
	{
		byte[] tempArray = new byte[oldArray.length - 1];
		for (byte i = 0; i < oldArray.length; i++)
		{
			// Removes only the first element equal to num, shifting later elements down by one.
			if (num == oldArray[i])
			{
				for (byte j = 0; j < i; j++)
				{
					tempArray[j] = oldArray[j];
				}
				for (byte z = (byte) (i + 1); z < oldArray.length; z++)
				{
					tempArray[z - 1] = oldArray[z];
				}
				oldArray = null;
				return tempArray;
			}
		}
		// When num is absent, the result is a zero-filled array one shorter than the input.
		return tempArray;
	}

	/**
	 * 根据传入值，获得新数组，并传入信息给原始数组引用地址对象：短整型减少元素
	 * 
	 * @param num
	 *            减少的元素
	 * @param oldArray
	 *            原数组
	 * @return 新数组
	 */
	public static short[] removeShortFromArray(short num, short[] oldArray)
	{
		short[] tempArray = new short[oldArray.length - 1];
		for (short i = 0; i < oldArray.length; i++)
		{
			// Same first-match removal as removeByteFromArray, for shorts.
			if (num == oldArray[i])
			{
				for (short j = 0; j < i; j++)
				{
					tempArray[j] = oldArray[j];
				}
				for (short z = (short) (i + 1); z < oldArray.length; z++)
				{
					tempArray[z - 1] = oldArray[z];
				}
				oldArray = null;
				return tempArray;
			}
		}
		// When num is absent, the result is a zero-filled array one shorter than the input.
		return tempArray;
	}

	/**
	 * 根据传入元素的下标移除元素
	 * 
	 * @param index
	 *            下标
	 * @param oldArray
	 *            原数组
	 * @return 新数组
	 */
	public static byte[] removeByteArray(int index, byte[] oldArray)
	{
		byte[] tempArray = new byte[oldArray.length - 1];
		int i;
		// Copies every element except the one at index: {5, 6, 7} with index 1 gives {5, 7}.
		for (i = 0; i < index; i++)
		{
			tempArray[i] = oldArray[i];
		}
		for (i = index + 1; i < oldArray.length; i++)
		{
			tempArray[i - 1] = oldArray[i];
		}
		return tempArray;
	}

	/**
	 * 根据传入元素的下标移除元素
	 * 
	 * @param index
	 *            下标
	 * @param oldArray
	 *            原数组
	 * @return 新数组
	 */
	public static int[] removeIntArray(int index, int[] oldArray)
	{
		int[] tempArray = new int[oldArray.length - 1];
		int i;
		// Copies every element except the one at index, as in removeByteArray.
		for (i = 0; i < index; i++)
		{
			tempArray[i] = oldArray[i];
		}
		for (i = index + 1; i < oldArray.length; i++)
		{
			tempArray[i - 1] = oldArray[i];
		}
		return tempArray;
	}

	/**
	 * 判断字节数组中是否有该元素，如果有则RETURN下标值，没有返回-1
	 * 
	 * @param num
	 *            元素
	 * @param array
	 *            数组
	 * @return 下标-1为没有
	 */
	public static byte haveNumInByteArray(byte num, byte[] array)
	{
		if (array != null)
		{
			for (byte i = 0; i < array.length; i++)
			{
				if (num == array[i])
				{
					// Returns the first matching index; a null array or a missing value gives -1.
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 判断短整型数组中是否有该元素，如果有则RETURN下标值，没有返回-1
	 * 
	 * @param num
	 *            元素
	 * @param array
	 *            数组
	 * @return 下标-1为没有
	 */
	public static short haveNumInShortArray(short num, short[] array)
	{
		if (array != null)
		{
			for (short i = 0; i < array.length; i++)
			{
				if (num == array[i])
				{
					// Returns the first matching index; a null array or a missing value gives -1.
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 拼接数组
	 * 
	 * @param src
	 *            主数组
	 * @param add
	 *            添加数组
	 * @return
	 */
	public static short[] arrayAppend(short[] src, short[] add)
	{
		int pos = 0;
		if (src != null)
		{
			pos = src.length;
		}
		// A null src is treated as empty, so the result is a copy of add. For example, {1, 2} plus
		// {3} gives {1, 2, 3}.
		short[] temp = new short[pos + add.length];
		if (src != null)
		{
			System.arraycopy(src, 0, temp, 0, src.length);
		}
		System.arraycopy(add, 0, temp, pos, add.length);
		return temp;
	}

	/**
	 * 得到排数
	 * 
	 * @param length
	 *            物品总数
	 * @param wn
	 *            每行显示个数
	 * @return
	 */
	public static int getHangNum(int length, int wn)
	{
		if (wn > 0)
		{
			// With a positive wn, returns the row count, counting a partial row as a full one.
			// For example, 10 items at 5 per row gives 2, and 11 gives 3.
			return length % wn == 0 ? (length / wn) : (length / wn + 1);
		} else
		{
			return length / wn + 1;
		}
	}

	private static int int_temp = 0;

	public static int pow(int x, int y)
	{
		// Math.pow works in double and the cast truncates toward zero, so pow(2, 10) gives 1024.
		int_temp = (int) Math.pow(x, y);
		return int_temp;
	}

	private static double dou_temp = 0;

	public static double pow(double x, int y)
	{
		dou_temp = Math.pow(x, y);
		return dou_temp;
	}

	/**
	 * 求平方根
	 * 
	 * @param num
	 * @return
	 */
	public static double sqrt(double num)
	{
		return Math.sqrt(num);
	}

	/**
	 * 得到角度的正弦值
	 * 
	 * @param rad
	 * @return
	 */
	public static double sin(double rad)
	{
		return Math.sin(rad);
	}

	/**
	 * 得到角度的余弦值
	 * 
	 * @param rad
	 * @return
	 */
	public static double cos(double rad)
	{
		return Math.cos(rad);
	}

	/**
	 * arctan函数(近似),输入任何值,得到的反正切值为[-Pi/2 , Pi/2]之间
	 * 
	 * @param radian
	 * @return
	 */
	public static double atan(double radian)
	{
		double retval;
		if (Math.abs(radian) <= 1)
		{
			// Rational approximation for |x| <= 1: atan(1) gives 1 / 1.28 = 0.78125, close to
			// 0.785.
			retval = radian / (1 + 0.28 * pow(radian, 2));
		} else
		{
			// Beyond 1 it uses atan(x) = ±Pi/2 - x / (x^2 + 0.28). For x = 2 this gives -2 / 4.28
			// + Pi/2 ≈ 1.1035, close to 1.107.
			retval = -radian / ((pow(radian, 2)) + 0.28);
			if (radian < -1)
			{
				retval = (retval - Math.PI / 2);
			} else
			{
				retval = (retval + Math.PI / 2);
			}
		}
		return retval;
	}

	/**
	 * arccos函数,输入[-1 , 1]间的值,通过atan(sqrt(1 - x^2) / x)计算
	 * 
	 * @param radian
	 * @return
	 */
	public static double acos(double radian)
	{
		// For negative input the ratio is negative, so Pi is added to move the result from
		// (-Pi/2, 0) into (Pi/2, Pi].
		double retval = radian == 0 ? Math.PI / 2 : atan(sqrt(1 - pow(radian, 2)) / radian);
		// For example, 0.5 gives a ratio near 1.732, whose approximate atan is about 1.043. With
		// -0.5 the result is about -1.043, which becomes about 2.099.
		if (radian < 0)
		{
			retval += Math.PI;
		}
		return retval;
	}

	/**
	 * 进行GC释放内存
	 */
	public static void gameGC()
	{
		// Requests a collection, then yields so other threads can run.
		System.gc();
		Thread.yield();
	}
}
