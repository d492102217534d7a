/**
 * Shows a waiting message, then requests the room list for the current game's id. The screen
 * argument is not kept.
 */
final class RoomListCommand extends Command {
	RoomListCommand(GameMenuScreen gameMenuScreen, String caption) {
		super(caption);
	}

	@Override
	public final void perform() {
		UiManager.showWait("Lấy danh sách phòng..");
		NetworkManager.getInstance().requestRoomList(GameState.currentGame.frame);
	}
}
