/*
 * One cell of the main menu (ParentScreen): drawn like a game cell, from the main-menu icon strip
 * that UiManager.showParent puts into Item.backgroundImage.
 */
public class TableItem extends Item {
	public TableItem(String label, int frame, Command action) {
		super(label, frame, action);
	}
}
