/**
 * Gender menu entry "Không cho biết": stores gender 0 in the profile, sends it to the server (NetworkManager
 * .updateProfile field 2) and relabels the rows.
 */
final class HideGenderCommand extends Command {
	private final ProfileScreen screen;

	HideGenderCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		GameCanvas.menuPanel.open = false;
		screen.profile.gender = 0;
		NetworkManager.getInstance().updateProfile(2, "0");
		screen.setProfile(screen.profile);
	}
}
