final class ExitListener implements ActionListener {

    ExitListener(ParentScreen parent) {
    }

    public final void execute() {
        if (Theme.online) {
            MainController.logout();
            UiManager.player = new Player();
            UiManager.showUserAccount();
        } else {
            UiManager.midlet.notifyDestroyed();
        }
    }
}
