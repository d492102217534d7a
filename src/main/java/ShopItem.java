/*
 * A plain data holder for one shop entry: a numeric code, a label, an icon and an index.
 */
import javax.microedition.lcdui.Image;

public final class ShopItem {
	public short id;

	public String name;

	public int price;

	public Image icon;

	public int index;
}
