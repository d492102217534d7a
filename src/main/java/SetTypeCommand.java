/**
 * Gender menu entry "Nam": stores gender 1 in the profile, sends it to the server (NetworkManager
 * .updateProfile field 2) and relabels the rows.
 */
final class SetTypeCommand extends Command {
	private final ProfileScreen screen;

	SetTypeCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		GameCanvas.menuPanel.open = false;
		screen.profile.gender = 1;
		NetworkManager.getInstance().updateProfile(2, "1");
		screen.setProfile(screen.profile);
	}
}
