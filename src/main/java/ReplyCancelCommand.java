/**
 * Failure listener of the purchase SMS.
 */
final class ReplyCancelCommand implements ActionListener {
	ReplyCancelCommand(MainController controller) {
	}

	public final void execute() {
		UiManager.showNotice("Gửi tin nhắn thất bại.");
	}
}
