/**
 * OK of "Số tiền:": keeps the typed amount and asks to confirm the transfer; a text that is not a
 * number asks again.
 */
final class AmountCommand extends Command {
	AmountCommand(String label) {
		super(label);
	}

	public final void perform() {
		try {
			UiManager.setAmount(Integer.parseInt(UiManager.messageDialog.inputField.getText()));
			UiManager.showConfirmTransfer();
		} catch (NumberFormatException e) {
			UiManager.showAmount("");
		}
	}
}
