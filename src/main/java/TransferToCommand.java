/**
 * OK of "Chuyển cho:": keeps the typed nick as the recipient and asks for the amount.
 */
final class TransferToCommand extends Command {
	TransferToCommand(String label) {
		super(label);
	}

	public final void perform() {
		UiManager.setRecipient(UiManager.messageDialog.inputField.getText());
		UiManager.showAmount("");
	}
}
