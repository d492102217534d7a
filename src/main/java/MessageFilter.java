/**
 * A screen that takes incoming chat itself: filter returns true when the message is used (or
 * dropped) there and must not reach the chat box.
 */
public interface MessageFilter {
	boolean filter(String sender, String content, int type);
}
