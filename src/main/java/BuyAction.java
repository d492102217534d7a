/**
 * Sends the buy request for the shop's selected avatar; the answer reaches
 * MainController.onAvatarBought.
 */
final class BuyAction implements ActionListener {
	private final ShopScreen owner;

	BuyAction(ShopScreen screen) {
		this.owner = screen;
	}

	public final void execute() {
		UiManager.showPleaseWait();
		NetworkManager.getInstance().buyAvatar(((ShopItem) owner.items.elementAt(owner.selectedIndex)).id);
	}
}
