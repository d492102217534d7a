/**
 * Plain data holder for a titled chat message with code and flags.
 * sender, content and type are what the server's chat carries (MainController.addChatMessage, MessageFilter.filter).
 */
public final class ChatMessage {
	public String title;

	public String text;

	public int code;

	public boolean flag;

	public boolean enabled;

	public String sender;

	public String content;

	public byte type;

	public ChatMessage() {
	}

	public ChatMessage(String sender, String content, int type) {
		this.sender = sender;
		this.content = content;
		this.type = (byte) type;
		title = sender;
		text = content;
		code = type;
	}
}
