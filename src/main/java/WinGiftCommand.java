/**
 * "Tặng win": gives money to the friend selected in the friend list (asks only the amount), or
 * asks for a nick when none is selected.
 */
final class WinGiftCommand extends Command {
	WinGiftCommand(String label) {
		super(label);
	}

	public final void perform() {
		if (UiManager.selectedFriend == null) {
			UiManager.showTransferTo();
		} else {
			UiManager.setRecipient(UiManager.selectedFriend.name);
			UiManager.showAmount("");
		}
	}
}
