/**
 * Center soft key of the profile screen ("Sửa"): starts editing the focused row.
 */
final class CancelCommand2 extends Command {
	private final ProfileScreen screen;

	CancelCommand2(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		screen.editFocused();
	}
}
