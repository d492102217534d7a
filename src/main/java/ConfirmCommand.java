/**
 * OK of the purchase prompt (MainController.confirmPurchase): sends the purchase request.
 */
final class ConfirmCommand extends Command {
	/**
	 * The four request values are fixed when the prompt is built, so perform sends exactly what
	 * the prompt offered.
	 */
	private final byte category, page, quality;
	private final String assetName;

	/**
	 * The controller argument is not kept; only the label and request values are stored.
	 */
	ConfirmCommand(MainController controller, String label, byte category, byte page, byte quality, String assetName) {
		super(label);
		this.category = category;
		this.page = page;
		this.quality = quality;
		this.assetName = assetName;
	}

	public final void perform() {
		UiManager.showPleaseWait();
		NetworkManager.getInstance().requestPurchase(category, page, quality, assetName);
	}
}
