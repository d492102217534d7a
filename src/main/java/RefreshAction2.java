/**
 * Command that asks its table screen to refresh when performed.
 */
final class RefreshAction2 extends Command {
	private final TableScreen owner;

	RefreshAction2(TableScreen table, String label) {
		super(label);
		this.owner = table;
	}

	public final void perform() {
		owner.refresh();
	}
}
