/**
 * "Gọi trợ giúp": calls the support number (UiManager.getContact).
 */
final class HelpCommand extends Command {
	HelpCommand(String label) {
		super(label);
	}

	public final void perform() {
		UiManager.callPhone(null);
	}
}
