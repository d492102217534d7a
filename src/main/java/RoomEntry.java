/*
 * One row of the room list. A heading row has roomId -1 and only its typeIndex set; setRooms gives
 * each room its order number, level is how full the room is (0-1 few, 2-24 some, 25 and up many).
 */
public final class RoomEntry {
	public byte roomId, order, level, typeIndex;

	public RoomEntry(byte roomId, byte order, byte level, byte typeIndex) {
		this.roomId = roomId;
		this.order = order;
		this.level = level;
		this.typeIndex = typeIndex;
	}
}
