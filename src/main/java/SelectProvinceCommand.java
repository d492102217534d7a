/**
 * Province menu entry: stores the province code in the profile, sends it to the server
 * (NetworkManager.updateProfile field 7) and shows the name on the province row.
 */
final class SelectProvinceCommand extends Command {
	private final ProfileScreen screen;
	private final String name;
	private final byte code;

	SelectProvinceCommand(ProfileScreen screen, String label, String name, byte code) {
		super(label);
		this.screen = screen;
		this.name = name;
		this.code = code;
	}

	public final void perform() {
		GameCanvas.menuPanel.open = false;
		screen.profile.province = code;
		NetworkManager.getInstance().updateProfile(7, "" + code);
		ProfileScreen.getProvinceItem(screen).setText("Tỉnh/Tp: " + name);
	}
}
