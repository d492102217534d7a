/**
 * OK of the birth year input: stores the typed text in the profile, sends it to the server
 * (NetworkManager.updateProfile field 3) and closes the dialog, relabelling the rows.
 */
final class SubmitBirthYearCommand extends Command {
	private final ProfileScreen screen;

	SubmitBirthYearCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		String text = UiManager.messageDialog.inputField.getText();
		screen.profile.birthYear = text.length() == 0 ? 0 : Integer.parseInt(text);
		NetworkManager.getInstance().updateProfile(3, "" + screen.profile.birthYear);
		screen.setProfile(screen.profile);
	}
}
