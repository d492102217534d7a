/**
 * "Thôi": closes the open dialog. As the failure listener of an SMS it tells the user the message
 * was not sent.
 */
final class CancelCommand extends Command implements ActionListener {
	CancelCommand(String label) {
		super(label);
	}

	CancelCommand(MainController controller) {
		super("Thôi");
	}

	public final void perform() {
		GameCanvas.closeDialog();
	}

	public final void execute() {
		UiManager.showNotice("Không gửi được tin nhắn.");
	}
}
