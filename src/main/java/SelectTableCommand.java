/**
 * "Xem" on an achievement row: asks the server for that achievement's options; the answer comes
 * back through UiManager.showProfileInfo to ProfileScreen.showAchievementOptions.
 */
final class SelectTableCommand extends Command {
	private final byte id;

	SelectTableCommand(ProfileScreen screen, String label, byte id) {
		super(label);
		this.id = id;
	}

	public final void perform() {
		UiManager.showPleaseWait();
		NetworkManager.getInstance().requestAchievement(id);
	}
}
