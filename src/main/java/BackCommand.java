/**
 * Left soft key of the profile screen ("Menu"): opens the profile menu.
 */
final class BackCommand extends Command {
	private final ProfileScreen screen;

	BackCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		screen.showMenu();
	}
}
