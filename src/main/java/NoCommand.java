/**
 * Answers no to a confirm dialog: closes it.
 */
final class NoCommand extends Command {
	NoCommand(String label) {
		super(label);
	}

	public final void perform() {
		GameCanvas.closeDialog();
	}
}
