/**
 * Shows a progress message, then sends the nickname lowercased, the password as typed and the
 * platform info to the network login.
 */
final class LoginListener implements ActionListener {
	private final UserAccount loginForm;

	LoginListener(UserAccount loginForm) {
		this.loginForm = loginForm;
	}

	public final void execute() {
		UiManager.showWait("\u0110ang \u0111\u0103ng nh\u1eadp...");
		NetworkManager.getInstance().login(
				loginForm.nickField.getText().toLowerCase(),
				loginForm.passwordField.getText(), UiManager.getPlatformInfo());
	}
}
