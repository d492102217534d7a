/**
 * OK of the phone input: stores the typed text in the profile, sends it to the server
 * (NetworkManager.updateProfile field 6) and closes the dialog, relabelling the rows.
 */
final class SubmitPhoneCommand extends Command {
	private final ProfileScreen screen;

	SubmitPhoneCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		String text = UiManager.messageDialog.inputField.getText();
		screen.profile.phone = text;
		NetworkManager.getInstance().updateProfile(6, text);
		screen.setProfile(screen.profile);
	}
}
