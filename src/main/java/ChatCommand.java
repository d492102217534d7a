/**
 * "Chat" on the chat line: sends the typed line to the server, then empties and hides the line.
 */
final class ChatCommand extends Command {
	private final ChatPanel panel;

	ChatCommand(ChatPanel panel, String label) {
		super(label);
		this.panel = panel;
	}

	public final void perform() {
		String text = panel.getText().trim();
		if (text.length() > 0)
			NetworkManager.getInstance().sendChat(text);
		panel.setText("");
		panel.open = panel.expanded = false;
	}
}
