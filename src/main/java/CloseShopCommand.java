/**
 * Shop soft key "Đóng": goes back to the screen the shop was opened from.
 */
final class CloseShopCommand extends Command {
	private final ShopScreen owner;

	CloseShopCommand(ShopScreen screen, String label) {
		super(label);
		this.owner = screen;
	}

	public final void perform() {
		owner.back(owner);
	}
}
