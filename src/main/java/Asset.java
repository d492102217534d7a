/*
 * Saved records in one RMS store, each record holding a UTF key followed by its data, plus the
 * asset rows (id, name, picture) that the server sends.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Asset {
	public int id;
	public String name;
	public Image image;
	public int iconId;
	public Avatar iconEntry;

	/** Key to record id, read from the store on first use and by reload. */
	private static Hashtable index;

	public Asset(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/** Reads the keys of all saved records again. */
	public static void reload() {
		index = new Hashtable();
		try {
			RecordStore rs = RecordStore.openRecordStore("portal", true);
			RecordEnumeration records = rs.enumerateRecords(null, null, false);
			while (records.hasNextElement()) {
				int rid = records.nextRecordId();
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(rid)));
				index.put(in.readUTF(), new Integer(rid));
			}
			records.destroy();
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** The data saved under key, or null when there is none. */
	private static byte[] read(String key) {
		if (index == null)
			reload();
		Integer rid = (Integer) index.get(key);
		if (rid == null)
			return null;
		try {
			RecordStore rs = RecordStore.openRecordStore("portal", true);
			byte[] record = rs.getRecord(rid.intValue());
			rs.closeRecordStore();
			int skip = 2 + (((record[0] & 0xFF) << 8) | (record[1] & 0xFF));
			byte[] data = new byte[record.length - skip];
			System.arraycopy(record, skip, data, 0, data.length);
			return data;
		} catch (Exception ex) {
			return null;
		}
	}

	/** The string saved under key, or null when nothing is saved. */
	public static String load(String key) {
		byte[] data = read(key);
		return data == null ? null : new String(data);
	}

	/** Saves data under key, replacing an earlier record with that key. */
	public static void store(String key, byte[] data) {
		if (index == null)
			reload();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(key);
			out.write(data);
			byte[] record = bytes.toByteArray();
			RecordStore rs = RecordStore.openRecordStore("portal", true);
			Integer rid = (Integer) index.get(key);
			if (rid != null)
				rs.setRecord(rid.intValue(), record, 0, record.length);
			else
				index.put(key, new Integer(rs.addRecord(record, 0, record.length)));
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** An image saved by storeImage, or null. */
	public static Image loadImage(String key) {
		byte[] data = read(key);
		if (data == null)
			return null;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			int w = in.readInt(), h = in.readInt();
			int[] pixels = new int[w * h];
			for (int i = 0; i < pixels.length; i++)
				pixels[i] = in.readInt();
			return Image.createRGBImage(pixels, w, h, true);
		} catch (Exception ex) {
			return null;
		}
	}

	/** Saves the image's ARGB pixels (width, height, then one int per pixel) under key. */
	public static void storeImage(String key, Image image) {
		if (image == null)
			return;
		int w = image.getWidth(), h = image.getHeight();
		int[] pixels = new int[w * h];
		image.getRGB(pixels, 0, w, 0, 0, w, h);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(w);
			out.writeInt(h);
			for (int i = 0; i < pixels.length; i++)
				out.writeInt(pixels[i]);
			store(key, bytes.toByteArray());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
