/*
 * Keeps a store's records in memory and rewrites its whole file after every change.
 * openRecordStore loads the file, or creates an empty one, and each record id is its list position
 * plus one.
 */
package quadaRa;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * MIDP式记录存储。每个存储是应用私有目录(getFilesDir)下的一个文件，记录id从1开始。
 * 每次addRecord/setRecord都把整个存储写回文件，所以重启应用后记录仍在。
 * 文件格式：记录条数(int)，然后每条记录为 长度(int)+字节。
 */
public class RecordStore {
	private File file;
	private ArrayList<byte[]> records;

	private RecordStore(File file) {
		this.file = file;
		records = new ArrayList<byte[]>();
	}

	/**
	 * 打开记录存储。不存在时：createIfNecessary为true则新建空存储，否则返回null。
	 */
	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary) {
		// One file per store name in the app's private files directory.
		File f = new File(GActivity.getContextInstance().getFilesDir(), recordStoreName);
		RecordStore rs = new RecordStore(f);
		if (f.exists()) {
			try {
				DataInputStream in = new DataInputStream(new FileInputStream(f));
				// If reading fails partway, the error is only printed and the records read so far
				// are kept; the store is still returned.
				int num = in.readInt();
				for (int i = 0; i < num; i++) {
					byte[] b = new byte[in.readInt()];
					in.readFully(b);
					rs.records.add(b);
				}
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return rs;
		}
		if (!createIfNecessary) {
			return null;
		}
		// A new store gets its file at once, holding a count of 0.
		rs.save();
		return rs;
	}

	// 添加一条记录，返回新记录的id(从1开始)
	public int addRecord(byte[] data, int offset, int numBytes) {
		// Copies numBytes from offset, so later changes to data leave the record alone. The new id
		// is the new list size, which makes the first id 1.
		byte[] b = new byte[numBytes];
		System.arraycopy(data, offset, b, 0, numBytes);
		records.add(b);
		save();
		return records.size();
	}

	// 用新数据替换第recordId条记录
	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) {
		byte[] b = new byte[numBytes];
		System.arraycopy(newData, offset, b, 0, numBytes);
		// The id is turned into a list index; ids outside 1..size are rejected by ArrayList.
		records.set(recordId - 1, b);
		save();
	}

	// 返回第recordId条记录的副本
	public byte[] getRecord(int recordId) {
		// A copy is returned, so the caller can change it without touching the stored record.
		return records.get(recordId - 1).clone();
	}

	// 数据已在每次写入时保存，关闭后不能再读写
	public void closeRecordStore() {
		records = null;
	}

	// 写回文件
	private void save() {
		try {
			// Truncates and rewrites the whole file. A failure is only printed, and the in-memory
			// change stays.
			DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
			out.writeInt(records.size());
			for (int i = 0; i < records.size(); i++) {
				byte[] b = records.get(i);
				out.writeInt(b.length);
				out.write(b);
			}
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
