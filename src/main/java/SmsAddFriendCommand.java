/**
 * Success listener of the registration SMS (MainController.sendSmsInvite): tells the user the
 * nick was sent and to wait for the reply.
 */
final class SmsAddFriendCommand implements ActionListener {
	private final String nick;

	SmsAddFriendCommand(MainController controller, String phoneNumber, String nick, String address) {
		this.nick = nick;
	}

	public final void execute() {
		UiManager.showNotice("Đã gửi tin nhắn đăng ký " + nick + ". Xin chờ tin trả lời.");
	}
}
