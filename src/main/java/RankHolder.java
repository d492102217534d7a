/*
 * A coded name sent by the server. provinces holds the provinces (list 3) offered on the profile,
 * ranks the rank table shown by the rank screen.
 */
import java.util.Vector;

public class RankHolder {
	public byte code;
	public String name;
	public static Vector provinces, ranks;

	public RankHolder(byte code, String name) {
		this.code = code;
		this.name = name;
	}

	/** Name of the province with this code, or "" while the provinces is missing or has no match. */
	public static String getProvinceName(int code) {
		if (provinces != null)
			for (int i = 0; i < provinces.size(); i++)
				if (((RankHolder) provinces.elementAt(i)).code == code)
					return ((RankHolder) provinces.elementAt(i)).name;
		return "";
	}
}
