/*
 * Base of the modal boxes shown over a screen through GameCanvas.show(Dialog), which makes it
 * GameCanvas.activeDialog; while it is active its soft-key commands replace the screen's. The
 * default box is a plain panel; subclasses add content and take keys through keyPressed (raw key
 * codes) and handleNavigation (the GameCanvas.keyStates flags).
 */
import javax.microedition.lcdui.Graphics;

public class Dialog extends Widget {
	/** Top edge while sliding in; update eases it up to y (ItemGrid starts it at the soft-key bar). */
	public int slideY;

	public Dialog() {
	}

	public Dialog(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void paint(Graphics g) {
		ListScreen.drawPanel(g, x, y, width, height);
	}

	public void update() {
		if (slideY > y)
			slideY += y - slideY >> 1;
	}

	public void show() {
		GameCanvas.show(this);
	}
}
