/**
 * Room list menu entry "Tự tìm bàn chơi": asks the server to seat the player at a free table of the
 * current game (layout 21: game id, then -1 for any room, table and seat). The answer arrives as
 * the room's tables, with the player seated, through UiManager.showRoom.
 */
final class ReconnectCommand extends Command {
	ReconnectCommand(MainMenuCommand menu, String label) {
		super(label);
	}

	public final void perform() {
		UiManager.showWait("Tìm bàn chơi..");
		ClientSession.getInstance().sendFourBytes((byte) GameState.currentGame.frame, (byte) -1, (byte) -1, (byte) -1);
	}
}
