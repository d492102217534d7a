/**
 * OK of the ID card input: stores the typed text in the profile, sends it to the server
 * (NetworkManager.updateProfile field 5) and closes the dialog, relabelling the rows.
 */
final class SubmitIdCardCommand extends Command {
	private final ProfileScreen screen;

	SubmitIdCardCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		String text = UiManager.messageDialog.inputField.getText();
		screen.profile.idCard = text;
		NetworkManager.getInstance().updateProfile(5, text);
		screen.setProfile(screen.profile);
	}
}
