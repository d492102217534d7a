/**
 * Clears the chat panel's input and, once it is empty, switches off both the nick and password
 * display flags.
 */
final class ClearNickCommand extends Command {
	private final ChatPanel owner;

	ClearNickCommand(final ChatPanel screen, final String text) {
		super(text);
		this.owner = screen;
	}

	public final void perform() { //复位开关
		this.owner.clear();
		if (this.owner.getText().length() == 0) {
			this.owner.showNick = false;
			this.owner.showPassword = false;
		}
	}
}
