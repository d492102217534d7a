/**
 * Shows the loading indicator, then asks NetworkManager for the friend list.
 */
final class FriendListCommand extends Command {
	FriendListCommand(final RoomListScreen screen, final String s) {
		super(s);
	}

	public final void perform() {
		UiManager.showPleaseWait();
		NetworkManager.getInstance().requestFriends();
	}
}
