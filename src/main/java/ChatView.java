/*
 * One-line strip above the soft-key bar that shows the newest chat message for a few seconds when
 * the chat panel is not open. scrollTo starts the line sliding in, refresh reads the newest
 * message from the chat box.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChatView {
	private String line;
	private int offsetX, timer;

	/** Starts the line direction screen widths to the side and shows it for about five seconds. */
	public void scrollTo(int direction) {
		offsetX = direction * GameCanvas.screenWidth;
		timer = 100;
	}

	public void refresh() {
		Vector messages = UiManager.chatBox.messages;
		if (messages.size() > 0) {
			ChatMessage newest = (ChatMessage) messages.elementAt(0);
			line = newest.title + ": " + newest.text;
		}
	}

	public void update() {
		if (timer > 0)
			timer--;
		offsetX += -offsetX >> 1;
		if (offsetX == -1)
			offsetX = 0;
	}

	public void paint(Graphics g) {
		if (line == null || timer <= 0)
			return;
		int y = GameCanvas.screenHeight - (Theme.offsetY << 1);
		g.setClip(0, y, GameCanvas.screenWidth, Theme.offsetY);
		DrawUtil.drawGradientRect(g, Theme.colorHighlight, Theme.colorBorder, 0, y, GameCanvas.screenWidth, Theme.offsetY, false);
		FontManager.font.drawText(g, line, Theme.padding + offsetX, y + Theme.padding, FontManager.anchorLeft);
	}
}
