/**
 * Command that tells its table screen to reset its table.
 */
final class ResetAction2 extends Command {
	private final TableScreen owner;

	ResetAction2(TableScreen table, String label) {
		super(label);
		this.owner = table;
	}

	public final void perform() {
		owner.selectOwnSeat();
	}
}
