/**
 * Answers yes to a confirm dialog: closes it and runs the listener, or, built without one (the
 * transfer confirm), sends the transfer.
 */
final class YesCommand extends Command {
	private final ActionListener listener;

	YesCommand(String label) {
		this(null, label, null);
	}

	YesCommand(ParentScreen screen, String label, ActionListener listener) {
		super(label);
		this.listener = listener;
	}

	public final void perform() {
		GameCanvas.closeDialog();
		if (listener != null) {
			listener.execute();
		} else {
			UiManager.showWait("Đang chuyển tiền...");
			UiManager.requestTransfer();
		}
	}
}
