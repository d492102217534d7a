/**
 * "Đăng ký" on the login screen: the first time shows the confirm field, then checks the fields and
 * looks the nick up (UserAccount.fireRightKey).
 */
final class RegisterCommand extends Command {
	private final UserAccount owner;

	RegisterCommand(UserAccount screen, String label) {
		super(label);
		this.owner = screen;
	}

	public final void perform() {
		owner.fireRightKey();
	}
}
