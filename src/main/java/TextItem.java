/*
 * One line of text in a fixed box, used for the option rows of an achievement page. A focused
 * item is drawn on the selected panel; its action runs when it is chosen.
 */
import javax.microedition.lcdui.Graphics;

public class TextItem extends Widget {
	public String text;
	public FontManager font;

	public TextItem(String text, FontManager font, int x, int y, int w, int h) {
		super(x, y, w, h);
		this.text = text;
		this.font = font;
	}

	public void paint(Graphics g) {
		if (focused)
			ListScreen.drawSelectedPanel(g, x, y, width, height);
		font.drawText(g, text, x + Theme.padding, y + Theme.padding, FontManager.anchorLeft);
	}
}
