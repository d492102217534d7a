/**
 * OK of the birth year input: stores the typed text in the profile, sends it to the server
 * (NetworkManager.updateProfile field 3) and closes the dialog, relabelling the rows. A text that
 * is not a year that fits a short shows an error instead.
 */
final class SubmitBirthYearCommand extends Command {
	private final ProfileScreen screen;

	SubmitBirthYearCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		String text = UiManager.messageDialog.inputField.getText();
		try {
			int year = text.length() == 0 ? 0 : Integer.parseInt(text);
			// The year travels to the server and back as a short.
			if (year != (short) year) {
				throw new NumberFormatException(text);
			}
			screen.profile.birthYear = year;
		} catch (NumberFormatException e) {
			UiManager.showError("Năm sinh không hợp lệ.");
			return;
		}
		NetworkManager.getInstance().updateProfile(3, "" + screen.profile.birthYear);
		screen.setProfile(screen.profile);
	}
}
