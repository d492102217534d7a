/**
 * Plain data holder for a titled chat message with code and flags. A chat from the server has the
 * sender as its title, the line as its text and its type as its code.
 */
public final class ChatMessage {
	public String title;

	public String text;

	public int code;

	public boolean flag;

	public boolean enabled;

	public ChatMessage(String sender, String content, int type) {
		title = sender;
		text = content;
		code = type;
	}
}
