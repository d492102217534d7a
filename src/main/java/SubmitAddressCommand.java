/**
 * OK of the address input: stores the typed text in the profile, sends it to the server
 * (NetworkManager.updateProfile field 4) and closes the dialog, relabelling the rows.
 */
final class SubmitAddressCommand extends Command {
	private final ProfileScreen screen;

	SubmitAddressCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		String text = UiManager.messageDialog.inputField.getText();
		screen.profile.address = text;
		NetworkManager.getInstance().updateProfile(4, text);
		screen.setProfile(screen.profile);
	}
}
