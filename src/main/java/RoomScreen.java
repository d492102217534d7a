/*
 * What the player holds in the room that GameState shows: the room, the table chosen in the list
 * (tableId, -1 for none; the player's own table once seated), the seat chosen at that table (seat,
 * where a challenge goes) and the player's own seat (seatId, -1 while not seated). The actions on
 * GameState's keys and menu (OwnerExecuteAction, LeaveTableAction, CloseAction, ...) work on it.
 */
public final class RoomScreen {
	/**
	 * The room the player is in, or null outside a room.
	 */
	static RoomScreen room;
	public byte roomId, tableId = -1, seat, seatId = -1;

	RoomScreen(byte roomId) {
		this.roomId = roomId;
	}

	public static RoomScreen current() {
		return room;
	}

	/**
	 * Leaves the table and the room (table -1 tells the server both) and goes back to the room list.
	 */
	public final void close() {
		resetTable();
		ClientSession.getInstance().joinTable(roomId, tableId);
		room = null;
		UiManager.showRoomList(null);
	}

	/**
	 * The centre key at a table: asks whether the player is ready (EnableAction) or not
	 * (DisableAction).
	 */
	public static void askReady() {
		UiManager.showConfirm("Bạn đã sẵn sàng chơi?", new EnableAction(GameState.screen, "Sẵn sàng"), null,
				new DisableAction(GameState.screen, "Chưa"));
	}

	public static void refresh(RoomScreen r) {
		UiManager.showWait("Lấy danh sách bàn..");
		NetworkManager.getInstance().requestTableList(r.roomId);
	}

	/**
	 * Puts the selection back on the first table.
	 */
	public static void reset() {
		GameState.screen.select(0);
	}

	/**
	 * Forgets the player's table and seat; sending the table id afterwards (-1) leaves the table.
	 */
	public final void resetTable() {
		tableId = -1;
		seatId = -1;
		TableScreen.table = null;
	}

	public final void showRanks() {
		UiManager.showPleaseWait();
		NetworkManager.getInstance().requestTopRank(0, UiManager.pageIndex);
	}
}
