/*
 * An avatar picture with the id it is cached and requested under.
 */
import javax.microedition.lcdui.Image;

public final class Avatar {
	public short id;
	public Image image;
}
