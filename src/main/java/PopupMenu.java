/*
 * The shared popup menu (GameCanvas.menuPanel): a box of command labels just above the soft-key
 * bar. show opens it with a list of Commands; keys 2/8 move the highlight, fire or the left key
 * ("Chọn") closes it and performs the highlighted command, and the right key ("Đóng") closes it.
 * A tap highlights an entry and releasing on that entry performs it.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class PopupMenu extends Widget {
	public boolean open;
	public Vector items = new Vector();
	public int selected;
	private int rowH;

	public PopupMenu() {
		leftCommand = new ListSelectCommand(this, "Ch\u1ecdn");
		rightCommand = new Command("\u0110\u00f3ng") {
			public void perform() {
				open = false;
			}
		};
	}

	public void show(Vector items, int selected) {
		this.items = items;
		this.selected = selected;
		rowH = FontManager.font.getHeight() + Theme.padding;
		width = 0;
		for (int i = 0; i < items.size(); i++)
			width = Math.max(width, FontManager.font.stringWidth(((Command) items.elementAt(i)).label));
		width = Math.min(width + (Theme.marginLarge << 1), GameCanvas.screenWidth - 2);
		height = items.size() * rowH + (Theme.padding << 1);
		x = 1;
		y = GameCanvas.screenHeight - Theme.offsetY - height;
		open = true;
	}

	public boolean handleNavigation() {
		if (!open || items.size() == 0)
			return false;
		boolean[] keys = GameCanvas.keyStates;
		if (keys[2]) {
			keys[2] = false;
			selected = selected > 0 ? selected - 1 : items.size() - 1;
		} else if (keys[8]) {
			keys[8] = false;
			selected = (selected + 1) % items.size();
		} else if (keys[5]) {
			keys[5] = false;
			leftCommand.perform();
		} else {
			return false;
		}
		return true;
	}

	public void paint(Graphics g) {
		if (!open)
			return;
		ListScreen.drawPanel(g, x, y, width, height);
		for (int i = 0; i < items.size(); i++) {
			int ry = y + Theme.padding + i * rowH;
			if (i == selected)
				ListScreen.drawSelectedPanel(g, x + 2, ry, width - 4, rowH);
			FontManager.font.drawText(g, ((Command) items.elementAt(i)).label, x + Theme.marginLarge,
					ry + (Theme.padding >> 1), FontManager.anchorLeft);
		}
	}

	private int rowAt(int px, int py) {
		if (!open || !contains(this, px, py))
			return -1;
		int i = (py - y - Theme.padding) / rowH;
		return i >= 0 && i < items.size() ? i : -1;
	}

	public boolean pointerPressed(int px, int py) {
		int i = rowAt(px, py);
		if (i >= 0)
			selected = i;
		return open && contains(this, px, py);
	}

	public boolean pointerReleased(int px, int py) {
		int i = rowAt(px, py);
		if (i >= 0 && i == selected)
			leftCommand.perform();
		// A performed entry has closed the menu; the release is still the menu's.
		return i >= 0 || open && contains(this, px, py);
	}
}
