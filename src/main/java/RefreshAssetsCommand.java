/**
 * Profile menu entry on the assets tab: lets the assets page be rebuilt and asks the server for
 * the assets again (answered through MainController.onMyAssetsReceived).
 */
final class RefreshAssetsCommand extends Command {
	private final ProfileScreen screen;

	RefreshAssetsCommand(ProfileScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void perform() {
		GameCanvas.menuPanel.open = false;
		ProfileScreen.resetAssetsLoaded(screen, false);
		UiManager.showPleaseWait();
		NetworkManager.getInstance().requestMyAssets();
	}
}
