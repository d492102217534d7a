/**
 * Shows the loading indicator and sends a request carrying the current game's id (GameState.currentGame.frame).
 */
final class ViewStatsCommand extends Command {
    ViewStatsCommand(final RoomListScreen screen, final String s) {
        super(s);
    }

    public final void perform() {
        UiManager.showPleaseWait();
        NetworkManager.getInstance().requestStats(GameState.currentGame.frame);
    }

}
