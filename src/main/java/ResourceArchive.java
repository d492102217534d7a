/*
 * Reads a resource archive: a big-endian int entry count, then for each entry its name (UTF, as
 * DataOutputStream.writeUTF writes it), an int length and that many bytes of PNG data.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ResourceArchive {
	/** Entry name to its PNG bytes. */
	private Hashtable entries = new Hashtable();

	/**
	 * Reads the whole archive at path from the jar. The two extra arguments are not used; callers
	 * pass null. A missing or broken archive gives an empty one.
	 */
	public static ResourceArchive open(String path, Object reserved, Object reserved2) {
		ResourceArchive archive = new ResourceArchive();
		try {
			DataInputStream in = new DataInputStream(ResourceArchive.class.getResourceAsStream(path));
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				String name = in.readUTF();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				archive.entries.put(name, data);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return archive;
	}

	/** Decodes the named entry, or returns null when it is missing. */
	public Image getImage(String name) {
		byte[] data = (byte[]) entries.get(name);
		if (data == null)
			return null;
		return Image.createImage(data, 0, data.length);
	}

	public void close() {
		entries.clear();
	}
}
