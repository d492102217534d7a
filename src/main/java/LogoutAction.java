/**
 * Command that passes its table screen to TableScreen.leaveRoom when performed.
 */
final class LogoutAction extends Command {
	private final TableScreen owner;

	LogoutAction(TableScreen table, String label) {
		super(label);
		this.owner = table;
	}

	public final void perform() {
		TableScreen.leaveRoom(owner);
	}
}
