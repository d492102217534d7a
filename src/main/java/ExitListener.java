/**
 * When online, shuts down the game client, drops the player and returns to the account screen;
 * when offline, it ends the MIDlet.
 */
final class ExitListener implements ActionListener {

    ExitListener(ParentScreen parent) {
    }

    public final void execute() {
        if (Theme.online) {
            GameClient.getInstance().shutdown();
            UiManager.player = null;
            UiManager.showUserAccount();
        } else {
            UiManager.midlet.notifyDestroyed();
        }
    }
}
