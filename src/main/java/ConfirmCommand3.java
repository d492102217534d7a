/**
 * Closes the current dialog, then submits the owner account's confirmField through its form.
 */
final class ConfirmCommand3 extends Command {
	private final UserAccount owner;

	ConfirmCommand3(UserAccount l, String caption) {
		super(caption);
		owner = l;
	}

	@Override
	public final void perform() {
		GameCanvas.closeDialog();
		owner.form.submit(owner.confirmField);
	}
}
