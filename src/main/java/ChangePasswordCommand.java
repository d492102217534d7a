/**
 * Profile menu entry "Đổi mật khẩu": starts the password change by asking the current password.
 */
final class ChangePasswordCommand extends Command {
	private final ProfileScreen screen;

	ChangePasswordCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		GameCanvas.menuPanel.open = false;
		ProfileScreen.askCurrentPassword(screen);
	}
}
