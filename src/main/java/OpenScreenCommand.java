/**
 * Menu entry opening one of the shared screens: 0 main menu, 1 game list, 2 friend list,
 * 3 profile, 4 chat box, 5 notify settings, 6 the deposit list (asked from the server).
 */
final class OpenScreenCommand extends Command {
	private final int target;

	OpenScreenCommand(String label, int target) {
		super(label);
		this.target = target;
	}

	public final void perform() {
		GameCanvas.menuPanel.open = false;
		switch (target) {
		case 0:
			ListScreen.history.removeAllElements();
			UiManager.showParent(-1);
			break;
		case 1:
			UiManager.showGame(1);
			break;
		case 2:
			UiManager.loadFriends();
			break;
		case 3:
			UiManager.loadInfo();
			break;
		case 4:
			UiManager.showChatBox();
			break;
		case 5:
			UiManager.showNotifySettings();
			break;
		default:
			UiManager.showPleaseWait();
			NetworkManager.getInstance().requestDeposits();
		}
	}
}
