/**
 * "Có" of the buy question: closes the dialog and runs the given action.
 */
final class BuyConfirmCommand extends Command {
	private final ActionListener action;

	BuyConfirmCommand(ShopScreen screen, String label, ActionListener action) {
		super(label);
		this.action = action;
	}

	public final void perform() {
		GameCanvas.closeDialog();
		action.execute();
	}
}
