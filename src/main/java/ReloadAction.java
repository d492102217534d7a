/**
 * Command that calls the static TableScreen.reload() when performed.
 */
final class ReloadAction extends Command {
	private final TableScreen owner;

	ReloadAction(TableScreen table, String label) {
		super(label);
		this.owner = table;
	}

	public final void perform() {
		TableScreen.reload();
	}
}
