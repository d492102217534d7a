/*
 * A selectable box showing either an icon or one line of text, padded by Theme.padding on each
 * side. Its size follows the icon or the font; a focused button is drawn on the selected panel.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IconButton extends Widget {
	public Image icon;
	public String text;
	public FontManager font = FontManager.normalFont;

	public IconButton(int x, int y, Image icon) {
		this.x = x;
		this.y = y;
		this.icon = icon;
		width = icon.getWidth() + (Theme.padding << 1);
		height = icon.getHeight() + (Theme.padding << 1);
	}

	public IconButton(int x, int y, String text) {
		this.x = x;
		this.y = y;
		height = font.getHeight() + (Theme.padding << 1);
		setText(text);
	}

	/** Replaces the text and widens the button to fit it. */
	public void setText(String text) {
		this.text = text;
		width = font.stringWidth(text) + (Theme.padding << 1);
	}

	public void paint(Graphics g) {
		if (focused)
			ListScreen.drawSelectedPanel(g, x, y, width, height);
		if (icon != null)
			g.drawImage(icon, x + Theme.padding, y + Theme.padding, Graphics.TOP | Graphics.LEFT);
		if (text != null) {
			int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
			g.clipRect(x, y, width, height);
			font.drawText(g, text, x + Theme.padding, y + Theme.padding, FontManager.anchorLeft);
			g.setClip(cx, cy, cw, ch);
		}
	}
}
