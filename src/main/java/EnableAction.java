/**
 * Closes the dialog, then sends the current room and seat ids with a true flag.
 */
final class EnableAction extends Command {

	EnableAction(ListScreen screen, String text) {
		super(text);
	}

	public final void perform() {
		GameCanvas.closeDialog();
		ClientSession.getInstance().sendByteAndFlag(
				RoomScreen.current().roomId, RoomScreen.current().seatId, true);
	}
}
