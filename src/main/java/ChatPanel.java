/*
 * Chat input line that sits just above the soft-key bar and stays hidden and inert until opened.
 * onKeyInput opens it, handleKey edits it only while it is open, and clearing the text closes it
 * again when clearOnEmpty is set. update and paint do nothing while it is closed.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChatPanel extends TextField {
	long timestamp;
	public static boolean clearOnEmpty = true;

	public ChatPanel() {
		// The line is placed one header height above the soft-key bar and spans nearly the full
		// screen width.
		super(1, GameCanvas.screenHeight - (Theme.offsetY << 1), GameCanvas.screenWidth - 2, Theme.offsetY);
		setMaxLength(40);
		leftCommand = new MenuCommand(this, "Menu");
		centerCommand = new ChatCommand(this, "Chat");
		rightCommand = new ClearNickCommand(this, "X\u00f3a");
		open = false;
		expanded = false;
	}

	protected final void buildMenu() {
		Vector vect = new Vector();
		vect.addElement(UiManager.emoteCommand);
		vect.addElement(UiManager.cancelCommand);
		vect.addElement(new CloseCommand(this, "\u0110\u00f3ng"));

		GameCanvas.menuPanel.show(vect, 0);
	}

	public final boolean handleKey(int key) {
		boolean handled = false;
		if (open) {
			handled = super.handleKey(key);
			// Emptying the text by an edit closes the panel only when the static clearOnEmpty switch
			// is on; other keys (the soft keys) stay with the open line.
			if (clearOnEmpty && handled && "".equals(getText())) {
				expanded = open = false;
			}
		}
		return handled;
	}

	public final boolean onKeyInput(int key) {
		// The special code -1982 opens the panel without typing; any other key is typed first, and
		// the panel opens only if that leaves text.
		if (key != -1982) {
			super.handleKey(key);
			if (!getText().equals("")) {
				open = true;
				expanded = true;
			}
		} else {
			open = true;
			expanded = true;
		}
		return open;
	}

	public final void update() {
		if (!open)
			return;
		super.update();
	}

	public final void paint(Graphics g) {
		if (!open)
			return;
		super.paint(g);
	}

}
