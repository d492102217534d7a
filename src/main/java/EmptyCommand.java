/**
 * A soft key with no label that does nothing.
 */
final class EmptyCommand extends Command {
	EmptyCommand(ShopScreen screen, String label) {
		super(label);
	}

	public final void perform() {
	}
}
