/**
 * Centre key of the login screen: logs in (or, in registration mode, goes back to log-in mode)
 * through the screen's login.
 */
final class UserLoginCommand extends Command {
	private final UserAccount owner;

	UserLoginCommand(UserAccount screen, String label) {
		super(label);
		this.owner = screen;
	}

	public final void perform() {
		owner.login();
	}
}
