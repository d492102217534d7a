/**
 * Plain data holder for a titled chat message with code and flags.
 */
public final class ChatMessage {
	public String title;

	public String text;

	public int code;

	public boolean flag;

	public boolean enabled;
}
