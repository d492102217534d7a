/*
 * One cell of the game list: an icon frame over a label. The icons come from the shared vertical
 * strip of square frames in backgroundImage (or its 32-pixel copy backgroundScaled, used when the
 * full-size frame does not fit the cell); UiManager swaps the strips before a list is shown. The
 * action runs on select, by the centre key (it is also the cell's centerCommand) or a second tap.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Item extends Widget {
	public static Image backgroundImage, backgroundScaled;
	public String label;
	public int frame;

	public Item(String label, int frame, Command action) {
		this.label = label;
		this.frame = frame;
		this.action = centerCommand = action;
	}

	public void paint(Graphics g) {
		if (focused)
			ListScreen.drawSelectedPanel(g, x, y, width, height);
		else
			ListScreen.drawPanel(g, x, y, width, height);
		int textH = FontManager.font.getHeight();
		Image strip = backgroundImage;
		if (strip != null && strip.getWidth() + textH + (Theme.padding << 1) > height)
			strip = backgroundScaled;
		int size = 0;
		if (strip != null) {
			size = strip.getWidth();
			int top = y + (height - size - textH >> 1);
			g.drawRegion(strip, 0, frame * size, size, size, 0, x + (width - size >> 1), top,
					GameCanvas.imageAnchor);
		}
		FontManager.font.drawText(g, label, x + (width >> 1), y + (height + size - textH >> 1),
				FontManager.anchorCenter);
	}
}
