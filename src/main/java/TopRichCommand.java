/**
 * Shows the loading indicator, then requests the rich list with argument 0.
 */
final class TopRichCommand extends Command {
	TopRichCommand(final RoomListScreen screen, final String s) {
		super(s);
	}

	public final void perform() {
		UiManager.showPleaseWait();
		NetworkManager.getInstance().requestRich(0);
	}

}
