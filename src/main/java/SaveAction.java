/**
 * Copies the main screen's pending data into Settings.saved, saves it, then closes the dialog.
 */
final class SaveAction extends Command {
	private final MainScreen owner;

	SaveAction(MainScreen main, String label) {
		super(label);
		this.owner = main;
	}

	public final void perform() {
		Settings.saved = owner.pendingData;
		MainScreen.save(owner);
		GameCanvas.closeDialog();
	}
}
