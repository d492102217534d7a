/**
 * Discards the pending settings change, ignoring any exception it throws, then always closes the
 * dialog.
 */
final class CloseAction2 extends Command {
	private final MainScreen owner;

	CloseAction2(MainScreen main, String label) {
		super(label);
		this.owner = main;
	}

	public final void perform() {
		try {
			owner.discard();
		} catch (Exception ignored) {
		}
		GameCanvas.closeDialog();
	}
}
