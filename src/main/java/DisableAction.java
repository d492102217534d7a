/**
 * Sends the current room and seat ids with a false flag, then closes the dialog.
 */
final class DisableAction extends Command {

	DisableAction(ListScreen screen, String text) {
		super(text);
	}

	public final void perform() {
		ClientSession.getInstance().sendByteAndFlag(
				RoomScreen.current().roomId, RoomScreen.current().seatId, false);
		GameCanvas.closeDialog();
	}
}
