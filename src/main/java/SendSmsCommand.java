/**
 * Success listener of the purchase SMS: money is added when the operator confirms the payment.
 */
final class SendSmsCommand implements ActionListener {
	SendSmsCommand(MainController controller) {
	}

	public final void execute() {
		UiManager.showNotice("Đã gửi tin nhắn. Tiền sẽ được cộng khi tin nhắn được xác nhận.");
	}
}
