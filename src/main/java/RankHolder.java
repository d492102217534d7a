/*
 * A coded name sent by the server. list holds the provinces (list 3) offered on the profile,
 * ranks the rank table shown by the rank screen.
 */
import java.util.Vector;

public class RankHolder {
	public byte code;
	public String name;
	public static Vector list, ranks;

	public RankHolder(byte code, String name) {
		this.code = code;
		this.name = name;
	}

	/** Name of the province with this code, or "" while the list is missing or has no match. */
	public static String getName(int code) {
		if (list != null)
			for (int i = 0; i < list.size(); i++)
				if (((RankHolder) list.elementAt(i)).code == code)
					return ((RankHolder) list.elementAt(i)).name;
		return "";
	}
}
