/**
 * OK of the full name input: stores the typed text in the profile, sends it to the server
 * (NetworkManager.updateProfile field 1) and closes the dialog, relabelling the rows.
 */
final class SubmitNameCommand extends Command {
	private final ProfileScreen screen;

	SubmitNameCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		String text = UiManager.messageDialog.inputField.getText();
		screen.profile.fullName = text;
		NetworkManager.getInstance().updateProfile(1, text);
		screen.setProfile(screen.profile);
	}
}
