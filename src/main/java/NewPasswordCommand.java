/**
 * OK of the new-password prompt: keeps the typed password, registers itself as the screen's
 * pending command and asks for the password again.
 */
final class NewPasswordCommand extends Command {
	private final ProfileScreen screen;
	String password;

	NewPasswordCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		password = UiManager.messageDialog.inputField.getText();
		ProfileScreen.setPendingCommand(screen, this);
		ProfileScreen.askConfirmPassword(screen);
	}
}
