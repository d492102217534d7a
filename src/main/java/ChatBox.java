/**
 * The chat history: the newest ChatMessage first, each drawn on two lines (sender, then content).
 * MainController.addChatMessage inserts into messages and sets maxScroll.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChatBox extends PagedList {
	public Vector messages = new Vector();

	public ChatBox() {
		super("Tin nhắn");
		rowHeight = 40;
		items = messages;
	}

	protected void paintRow(Graphics g, Object row, int index, int y) {
		ChatMessage message = (ChatMessage) row;
		FontManager.font.drawText(g, message.title + ":", Theme.padding << 1, y + Theme.padding,
				FontManager.anchorLeft);
		FontManager.font.drawText(g, message.text, Theme.padding << 2, y + (rowHeight >> 1),
				FontManager.anchorLeft);
	}
}
