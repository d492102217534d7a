/**
 * Closes the current dialog, then clears the owner account's confirmField and focuses it (through
 * its form's clearAndFocus).
 */
final class ConfirmCommand3 extends Command {
	private final UserAccount owner;

	ConfirmCommand3(UserAccount account, String caption) {
		super(caption);
		owner = account;
	}

	@Override
	public final void perform() {
		GameCanvas.closeDialog();
		owner.form.clearAndFocus(owner.confirmField);
	}
}
