/**
 * Closes the room list by setting the UI state to -1.
 */
final class CloseCommand2 extends Command {
	CloseCommand2(final RoomListScreen screen, final String s) {
		super(s);
	}

	public final void perform() {
		UiManager.setState(-1);
	}
}
