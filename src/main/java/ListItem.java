/*
 * Sprite in the shared GameCanvas.listItems collection that falls one pixel per update and removes
 * itself when done. Negative icon indexes draw the empty icon, and others draw a cached image.
 */
import javax.microedition.lcdui.Graphics;

public final class ListItem {
	private int iconIndex = -1, x, y, age, speed = 1;

	public ListItem(int posX, int posY, int icon, int time) {
		x = posX;
		y = posY;
		iconIndex = icon;
		age = 0;
	}

	public final void update() {
		age++;
		// Because && binds tighter than ||, an image item (index 0 or more) is removed at
		// listBottom and an empty-icon item after 30 updates.
		if (iconIndex >= 0 && y >= GameCanvas.listBottom || iconIndex < 0
				&& age > 30)
			GameCanvas.listItems.removeElement(this);
		y += speed;
	}

	public final void paint(Graphics g) {
		if (iconIndex < 0) {
			FontManager.emptyIcon.draw(g, null, x, y, FontManager.anchorCenter);
		} else {
			g.drawImage(ImageCache.getItemImage(iconIndex), x, y,
					GameCanvas.itemAnchor);
		}
	}
}
