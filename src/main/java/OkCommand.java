/**
 * Closes the error or message dialog it stands on.
 */
final class OkCommand extends Command {
	OkCommand(String label) {
		super(label);
	}

	OkCommand(UserAccount account, String label) {
		super(label);
	}

	public final void perform() {
		GameCanvas.closeDialog();
	}
}
