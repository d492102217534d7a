/**
 * The ScreenListener registered by UiManager.init for each state code: 0 the login screen
 * (NetworkManager.connectState after a disconnect), 1 the main menu, 2 the game list, 3 the room
 * list. show closes any waiting dialog first.
 */
final class StateListener implements ScreenListener {
	public final byte screenId;

	StateListener(byte screenId) {
		this.screenId = screenId;
	}

	public boolean accepts(byte state) {
		return state == screenId;
	}

	public void show() {
		GameCanvas.closeDialog();
		switch (screenId) {
		case 0:
			UiManager.showUserAccount();
			break;
		case 1:
			ListScreen.history.removeAllElements();
			UiManager.showParent(1);
			break;
		case 2:
			UiManager.showGame(1);
			break;
		default:
			// Before any room list arrived, onRoomListReceived asks for it and its reply shows it.
			if (RoomListScreen.rooms != null) {
				UiManager.showRoomList(null);
			}
		}
	}
}
