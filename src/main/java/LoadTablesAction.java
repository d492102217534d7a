/**
 * If either the room or table screen is not ready, it navigates back; it then always shows a
 * loading message and requests tables for the current room's id.
 */
final class LoadTablesAction extends Command {

	LoadTablesAction(ListScreen screen, String label) {
		super(label);
	}

	public final void perform() {
		if (!GameCanvas.isReady(RoomScreen.current())
				|| !GameCanvas.isReady(TableScreen.current())) {
			GameCanvas.current().back(null);
		}

		UiManager.showWait("L\u1ea5y danh s\u00e1ch b\u00e0n..");
		NetworkManager.getInstance().requestTableList(
				RoomScreen.current().roomId);
	}
}
