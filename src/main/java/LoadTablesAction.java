/**
 * If either the room or table screen is not ready, it navigates back; it then always shows a
 * loading message and requests tables for the current table screen's id.
 */
final class LoadTablesAction extends Command {

	LoadTablesAction(Screen screen, String label) {
		super(label);
	}

	public final void perform() {
		if (!GameCanvas.isReady(RoomScreen.current())
				|| !GameCanvas.isReady(TableScreen.current())) {
			GameCanvas.currentScreen().back((ListScreen) null);
		}

		UiManager.showMessage("L\u1ea5y danh s\u00e1ch b\u00e0n..");
		NetworkManager.getInstance().loadTables(
				TableScreen.current().tableId);
	}
}
