/**
 * Closes a notice dialog (UiManager.showNotice).
 */
final class OkNoticeCommand extends Command {
	OkNoticeCommand(String label) {
		super(label);
	}

	public final void perform() {
		GameCanvas.closeDialog();
	}
}
