/**
 * "Tặng bạn bè": starts the money transfer by asking for the recipient's nick.
 */
final class GiftFriendCommand extends Command {
	GiftFriendCommand(String label) {
		super(label);
	}

	public final void perform() {
		UiManager.showTransferTo();
	}
}
