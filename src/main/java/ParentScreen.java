/**
 * Entry screen with a two-column item panel, a Menu key only when Theme.online is set, and an exit
 * key. setItems creates the panel once between the header and the soft-key bar, adds the given
 * items (a null array adds none), applies itemsPerRow and selects the first item. confirmExit asks
 * before leaving through ExitListener, and onEnter resets the shared menu handler each time the
 * screen is shown.
 */
public final class ParentScreen extends ListScreen {
	public static int itemsPerRow = 2;

	public ParentScreen() {
		super("IWIN Online");
		if (Theme.online)
			leftCommand = new MenuAction(this, "Menu");
		rightCommand = new BackAction(this, "Tho\u00e1t");
	}

	/**
	 * Asks the user to confirm leaving the application.
	 */
	protected final void confirmExit() {
		ExitListener exitListener = new ExitListener(this);
		UiManager.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t?", new YesCommand(
				this, "C\u00f3", exitListener), null, UiManager.noCommand);
	}

	public final void setItems(TableItem[] menuItems) {
		if (itemList == null) {
			itemList = new ItemPanel(0, Theme.offsetY, GameCanvas.screenWidth,
					GameCanvas.screenHeight - (Theme.offsetY << 1));
		}

		for (int i = 0; menuItems != null && i < menuItems.length; i++) {
			itemList.add(menuItems[i]);
		}

		itemList.setColumns(itemsPerRow);
		itemList.setFocus(itemList.get(0));
	}

	public final void onEnter() {
		super.onEnter();
		UiManager.messageCounter.reset();
	}

}
