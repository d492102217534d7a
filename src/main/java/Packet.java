/**
 * Data holder for a typed message; status starts at -1 until set.
 */
public final class Packet {
	public byte type;
	public String value;
	public byte status = -1;
	public String detail;
	public String name;

	public Packet(byte type) {
		this.type = type;
	}

}
