/**
 * Shows the loading indicator, then requests page 0 with UiManager.pageIndex as the second
 * argument.
 */
final class TopRankCommand extends Command {
	TopRankCommand(final RoomListScreen screen, final String s) {
		super(s);
	}

	public final void perform() {
		UiManager.showPleaseWait();
		NetworkManager.getInstance().requestTopRank(0, UiManager.pageIndex);
	}

}
