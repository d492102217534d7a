/**
 * OK of the status input: stores the typed text in the profile, sends it to the server
 * (NetworkManager.updateProfile field 0) and closes the dialog, relabelling the rows.
 */
final class SubmitAmountCommand extends Command {
	private final ProfileScreen screen;

	SubmitAmountCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		String text = UiManager.messageDialog.inputField.getText();
		screen.profile.status = text;
		NetworkManager.getInstance().updateProfile(0, text);
		screen.setProfile(screen.profile);
	}
}
