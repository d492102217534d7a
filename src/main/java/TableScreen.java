/*
 * One table of the room, as the server lists it for GameState.setPlayers: its id, the nick at each
 * seat (null for an empty seat) and whether that player is ready. current() is the table the
 * player sits at, or null.
 */
public final class TableScreen {
	static TableScreen table;
	public byte tableId;
	public String[] players;
	public boolean[] ready;

	public TableScreen(byte tableId, String[] players, boolean[] ready) {
		this.tableId = tableId;
		this.players = players;
		this.ready = ready;
	}

	public static TableScreen current() {
		return table;
	}

	/**
	 * Leaves the table and the room, back to the room list.
	 */
	public static void leaveRoom(TableScreen t) {
		RoomScreen.current().close();
	}

	public final void refresh() {
		RoomScreen.refresh(RoomScreen.current());
	}

	/**
	 * Asks for the tables again and puts the selection back on the player's seat.
	 */
	public static void reload() {
		GameState.screen.select(RoomScreen.current().seatId);
		RoomScreen.refresh(RoomScreen.current());
	}

	/**
	 * Puts the seat selection back on the player's own seat.
	 */
	public final void selectOwnSeat() {
		GameState.screen.select(RoomScreen.current().seatId);
	}
}
