/*
 * Base of every on-screen element: a box (x, y, width, height), visibility and focus flags, the
 * command run when it is chosen (action) and the soft-key commands it offers while focused.
 * Every input handler returns false, meaning "not handled", unless a subclass overrides it.
 */
import javax.microedition.lcdui.Graphics;

public class Widget {
	public int x, y, width, height;
	public boolean visible = true, focused;
	public Command action, leftCommand, centerCommand, rightCommand;

	public Widget() {
	}

	public Widget(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		width = w;
		height = h;
	}

	/** True when the point lies inside the widget's box. */
	public static boolean contains(Widget w, int px, int py) {
		return px >= w.x && px < w.x + w.width && py >= w.y && py < w.y + w.height;
	}

	public void setFocused(boolean f) {
		focused = f;
	}

	public void paint(Graphics g) {
	}

	public void update() {
	}

	/** Lets a focused container child (a tab panel, a nested list) take the navigation keys first. */
	public boolean handleNavigation() {
		return false;
	}

	public boolean keyPressed(int keyCode) {
		return false;
	}

	public boolean pointerPressed(int x, int y) {
		return false;
	}

	public boolean pointerReleased(int x, int y) {
		return false;
	}

	public boolean pointerDragged(int x, int y) {
		return false;
	}

	public void unload() {
	}
}
