/**
 * OK of the repeat-password prompt: when both new passwords match, sends the change to the server
 * (answered through MainController.onPasswordChanged) and saves the new password; otherwise shows
 * an error.
 */
final class ConfirmPasswordCommand extends Command {
	private final ProfileScreen screen;

	ConfirmPasswordCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		String again = UiManager.messageDialog.inputField.getText();
		if (!again.equals(((NewPasswordCommand) ProfileScreen.getPendingCommand(screen)).password)) {
			UiManager.showError("Mật khẩu nhập lại không khớp");
			return;
		}
		UiManager.showWait("Đang đổi mật khẩu...");
		NetworkManager.getInstance().changePassword(screen.profile.password, again);
		Asset.store("pass", again.getBytes());
	}
}
