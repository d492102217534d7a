/**
 * Runs when the user switches tabs on the profile screen: the assets tab asks the server for the
 * assets until its page is filled, and the achievements tab asks for the achievement list while
 * its page is empty.
 */
final class UpdateTimerListener implements ActionListener {
	private final ProfileScreen screen;

	UpdateTimerListener(ProfileScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		TabPanel tabs = ProfileScreen.getTabs(screen);
		if (tabs.getSelectedTab() == 1 && !ProfileScreen.isAssetsLoaded(screen))
			NetworkManager.getInstance().requestMyAssets();
		else if (tabs.getSelectedTab() == 2 && tabs.getCurrentPage().size() == 0)
			NetworkManager.getInstance().requestAchievements();
	}
}
