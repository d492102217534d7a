/**
 * Gender menu entry "Nữ": stores gender 2 in the profile, sends it to the server (NetworkManager
 * .updateProfile field 2) and relabels the rows.
 */
final class SetModeCommand extends Command {
	private final ProfileScreen screen;

	SetModeCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		GameCanvas.menuPanel.open = false;
		screen.profile.gender = 2;
		NetworkManager.getInstance().updateProfile(2, "2");
		screen.setProfile(screen.profile);
	}
}
