/**
 * Shop soft key "Mua": checks the money for the selected avatar and asks before buying.
 */
final class BuyCommand extends Command {
	private final ShopScreen owner;

	BuyCommand(ShopScreen screen, String label) {
		super(label);
		this.owner = screen;
	}

	public final void perform() {
		owner.buyItem();
	}
}
