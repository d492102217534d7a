/*
 * A font together with the colour it draws in. The static instances are the app's fonts; the
 * static anchors are the Graphics anchors the callers pass to drawText.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FontManager {
	public static final int anchorLeft = Graphics.TOP | Graphics.LEFT;
	public static final int anchorCenter = Graphics.TOP | Graphics.HCENTER;
	public static final int anchorRight = Graphics.TOP | Graphics.RIGHT;

	public static FontManager font = new FontManager(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xFFFFFF);
	public static FontManager fontSmall = new FontManager(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xFFCC00);
	public static FontManager normalFont = new FontManager(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xFFFFFF);
	public static FontManager statusFont = new FontManager(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL), 0xAAAAAA);
	public static FontManager titleFont = new FontManager(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xFFFFFF);
	/** Draws a hollow icon-sized box where a picture is missing. */
	public static FontManager emptyIcon = new FontManager(Font.getDefaultFont(), 0xAAAAAA);

	/** Emoticon texts, one per cell of the emotion grid (iconSheet frames when it is loaded). */
	public static String[] labels = { ":)", ":(", ";)", ":D", ":P", ":O", ":'(", ":*", "B)", ":|", ">:(", "<3" };
	public static Image iconSheet;
	public static int iconSize = 16;

	public Font face;
	public int color;

	public FontManager(Font f, int color) {
		face = f;
		this.color = color;
	}

	public void drawText(Graphics g, String text, int x, int y, int anchor) {
		if (text == null)
			return;
		g.setFont(face);
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}

	/** Draws text, or the empty-icon box when text is null. */
	public void draw(Graphics g, String text, int x, int y, int anchor) {
		if (text != null) {
			drawText(g, text, x, y, anchor);
			return;
		}
		if ((anchor & Graphics.HCENTER) != 0)
			x -= iconSize >> 1;
		else if ((anchor & Graphics.RIGHT) != 0)
			x -= iconSize;
		g.setColor(color);
		g.drawRect(x, y, iconSize - 1, iconSize - 1);
	}

	public int stringWidth(String text) {
		return text == null ? 0 : face.stringWidth(text);
	}

	public int getHeight() {
		return face.getHeight();
	}

	/** Breaks text into lines no wider than width, at spaces and at '\n'. */
	public String[] wrap(String text, int width) {
		Vector lines = new Vector();
		if (text != null) {
			int start = 0;
			while (start <= text.length()) {
				int nl = text.indexOf('\n', start);
				String para = text.substring(start, nl < 0 ? text.length() : nl);
				String line = "";
				int i = 0;
				while (i < para.length()) {
					int sp = para.indexOf(' ', i);
					String word = para.substring(i, sp < 0 ? para.length() : sp);
					String next = line.length() == 0 ? word : line + " " + word;
					if (line.length() > 0 && face.stringWidth(next) > width) {
						lines.addElement(line);
						line = word;
					} else {
						line = next;
					}
					i = sp < 0 ? para.length() : sp + 1;
				}
				lines.addElement(line);
				if (nl < 0)
					break;
				start = nl + 1;
			}
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
