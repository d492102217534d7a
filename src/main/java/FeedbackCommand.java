/**
 * "Góp ý": asks for a feedback text; the dialog's "Gửi" (a FeedbackCommand made to send) sends it.
 */
final class FeedbackCommand extends Command {
	private final boolean send;

	FeedbackCommand(String label) {
		this(label, false);
	}

	private FeedbackCommand(String label, boolean send) {
		super(label);
		this.send = send;
	}

	public final void perform() {
		if (send) {
			NetworkManager.getInstance().sendFeedback(UiManager.messageDialog.inputField.getText());
			UiManager.showNotice("Cảm ơn bạn đã góp ý.");
		} else {
			UiManager.showMessage("Góp ý của bạn:", new FeedbackCommand("Gửi", true), null, 0);
		}
	}
}
