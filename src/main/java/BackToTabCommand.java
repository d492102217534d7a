/**
 * "Q.lại" on an achievement's option rows: puts the achievements page back in place of the
 * options page and selects it.
 */
final class BackToTabCommand extends Command {
	private final ProfileScreen screen;
	private final TabPage page, parent;

	BackToTabCommand(ProfileScreen screen, String label, TabPage page, TabPage parent) {
		super(label);
		this.screen = screen;
		this.page = page;
		this.parent = parent;
	}

	public final void perform() {
		TabPanel tabs = ProfileScreen.getTabs(screen);
		tabs.removePage(page);
		tabs.addPage(parent);
		tabs.selectTab(tabs.getTabCount() - 1);
	}
}
