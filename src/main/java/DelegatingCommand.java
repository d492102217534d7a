/**
 * The OK command of a TextInputPanel: hands control to the listener given with the panel.
 */
final class DelegatingCommand extends Command {
	private final ActionListener listener;

	DelegatingCommand(TextInputPanel panel, String label, ActionListener listener) {
		super(label);
		this.listener = listener;
	}

	public final void perform() {
		listener.execute();
	}
}
