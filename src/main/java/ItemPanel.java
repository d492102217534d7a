/*
 * The list panel of a ListScreen. Children keep their own boxes unless setColumns is called; then
 * they are laid out in a grid of equal cells, one row after another. Exactly one child is
 * focused: keys 2/8 move focus by one row (4/6 by one cell in a grid), wrapping when wrapAround is
 * set, and the panel scrolls so the focused child stays visible. A tap focuses a child, a second
 * tap on the focused child performs its action, and a drag scrolls the panel (captureInput is set
 * while dragging, so ListScreen sends the release here).
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ItemPanel extends Widget {
	public boolean captureInput, scrollable = true, wrapAround;
	private Vector children = new Vector();
	private int columns, scrollY, targetY, maxScroll;
	private int pressY, lastY;
	private Widget pressed;

	public ItemPanel() {
		width = GameCanvas.screenWidth;
		height = GameCanvas.screenHeight;
	}

	public ItemPanel(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void add(Widget w) {
		children.addElement(w);
		layout();
	}

	public void remove(Widget w) {
		children.removeElement(w);
		layout();
	}

	public void clear() {
		children.removeAllElements();
		scrollY = targetY = maxScroll = 0;
	}

	public Widget get(int i) {
		return (Widget) children.elementAt(i);
	}

	public int size() {
		return children.size();
	}

	public void setColumns(int n) {
		columns = n;
		layout();
	}

	/** Places the children in grid cells (when columns are set) and recomputes the scroll limit. */
	private void layout() {
		int n = children.size(), bottom = y;
		if (columns > 0) {
			int cellW = width / columns;
			int cellH = 32 + FontManager.font.getHeight() + (Theme.padding << 2);
			if (cellH < cellW * 3 / 4)
				cellH = cellW * 3 / 4;
			for (int i = 0; i < n; i++) {
				Widget w = get(i);
				w.x = x + i % columns * cellW + Theme.padding;
				w.y = y + i / columns * cellH + Theme.padding;
				w.width = cellW - (Theme.padding << 1);
				w.height = cellH - (Theme.padding << 1);
			}
		}
		for (int i = 0; i < n; i++)
			if (get(i).y + get(i).height > bottom)
				bottom = get(i).y + get(i).height;
		maxScroll = bottom + Theme.padding - (y + height);
		if (maxScroll < 0 || !scrollable)
			maxScroll = 0;
	}

	public void setFocus(Widget w) {
		for (int i = children.size(); --i >= 0;)
			if (get(i) != w && get(i).focused)
				get(i).setFocused(false);
		if (w == null)
			return;
		w.setFocused(true);
		// Scroll just enough to show the whole child.
		if (w.y + w.height - targetY > y + height)
			scrollBy(w.y + w.height - targetY - (y + height) + Theme.padding);
		if (w.y - targetY < y)
			scrollBy(w.y - targetY - y - Theme.padding);
	}

	/** The focused child, or null. */
	public Widget focusedPanel() {
		for (int i = 0; i < children.size(); i++)
			if (get(i).focused)
				return get(i);
		return null;
	}

	private void moveFocus(int step) {
		int n = children.size();
		if (n == 0)
			return;
		int i = children.indexOf(focusedPanel()) + step;
		if (i < 0)
			i = wrapAround ? n - 1 : 0;
		else if (i >= n)
			i = wrapAround ? 0 : n - 1;
		setFocus(get(i));
	}

	/** Moves focus by the navigation keys; the focused child may take them first. */
	public void handleKeys() {
		Widget f = focusedPanel();
		if (f != null && f.handleNavigation())
			return;
		int row = columns > 0 ? columns : 1;
		boolean[] keys = GameCanvas.keyStates;
		if (keys[2]) {
			keys[2] = false;
			moveFocus(-row);
		} else if (keys[8]) {
			keys[8] = false;
			moveFocus(row);
		} else if (columns > 1 && keys[4]) {
			keys[4] = false;
			moveFocus(-1);
		} else if (columns > 1 && keys[6]) {
			keys[6] = false;
			moveFocus(1);
		}
	}

	public void scrollBy(int delta) {
		if (!scrollable)
			return;
		targetY += delta;
		if (targetY > maxScroll)
			targetY = maxScroll;
		if (targetY < 0)
			targetY = 0;
	}

	public void update() {
		// Ease halfway toward the target each frame.
		if (scrollY != targetY) {
			scrollY += (targetY - scrollY) / 2;
			if (Math.abs(targetY - scrollY) < 2)
				scrollY = targetY;
		}
		for (int i = 0; i < children.size(); i++)
			get(i).update();
	}

	public void paint(Graphics g) {
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(x, y, width, height);
		g.translate(0, -scrollY);
		for (int i = 0; i < children.size(); i++) {
			Widget w = get(i);
			if (w.visible && w.y + w.height > y + scrollY && w.y < y + scrollY + height)
				w.paint(g);
		}
		g.translate(0, scrollY);
		g.setClip(cx, cy, cw, ch);
	}

	private Widget childAt(int px, int py) {
		for (int i = 0; i < children.size(); i++) {
			Widget w = get(i);
			if (w.visible && contains(w, px, py + scrollY))
				return w;
		}
		return null;
	}

	public boolean pointerPressed(int px, int py) {
		pressY = lastY = py;
		captureInput = false;
		pressed = childAt(px, py);
		if (pressed != null)
			pressed.pointerPressed(px, py + scrollY);
		return pressed != null;
	}

	public boolean pointerDragged(int px, int py) {
		if (!captureInput && Math.abs(py - pressY) > Theme.offsetY / 2)
			captureInput = true;
		if (captureInput) {
			scrollBy(lastY - py);
			scrollY = targetY;
		}
		lastY = py;
		return captureInput;
	}

	public boolean pointerReleased(int px, int py) {
		if (captureInput) {
			captureInput = false;
			return true;
		}
		Widget w = childAt(px, py);
		if (w == null || w != pressed)
			return false;
		if (!w.focused) {
			setFocus(w);
		} else if (!w.pointerReleased(px, py + scrollY) && w.action != null) {
			w.action.perform();
		}
		return true;
	}
}
