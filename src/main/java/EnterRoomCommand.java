/**
 * Centre soft key action that enters the selected room through the owner's enterSelectedRoom.
 */
final class EnterRoomCommand extends Command {
	private final RoomListScreen owner;

	EnterRoomCommand(final RoomListScreen screen, final String s) {
		super(s);
		this.owner = screen;
	}

	public final void perform() {
		this.owner.enterSelectedRoom();
	}
}
