/**
 * Right soft key of the profile screen ("Đóng"): goes back to the previous screen, which releases
 * the profile screen through onEnter.
 */
final class ConfirmCommand2 extends Command {
	private final ProfileScreen screen;

	ConfirmCommand2(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		screen.back(screen);
	}
}
