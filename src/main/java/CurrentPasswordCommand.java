/**
 * OK of the current-password prompt: LoginCommand checks the typed password against the saved one.
 */
final class CurrentPasswordCommand extends Command {
	private final ProfileScreen screen;

	CurrentPasswordCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		new LoginCommand(screen, label).perform();
	}
}
