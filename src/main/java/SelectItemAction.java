/**
 * Appends the selected grid label to the parent field, using the chat panel when there is no
 * parent, then opens and activates the field and closes the dialog.
 */
final class SelectItemAction extends Command {
	private final ItemGrid grid;

	SelectItemAction(ItemGrid grid, String label) {
		super(label);
		this.grid = grid;
	}

	public final void perform() {
		if (grid.parent == null) {
			UiManager.prepareTextField();
			grid.parent = UiManager.chatPanel;
		}
		grid.parent.setText(new StringBuffer().append(grid.parent.getText())
				.append(FontManager.labels[grid.selected]).toString());
		grid.parent.open = true;
		grid.parent.setActive(true);
		GameCanvas.closeDialog();
	}
}
