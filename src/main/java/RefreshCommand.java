/**
 * Shows the shared menu screen again when performed. The screen argument is not kept.
 */
final class RefreshCommand extends Command {
	RefreshCommand(GameMenuScreen l, String caption) {
		super(caption);
	}

	@Override
	public final void perform() {
		UiManager.menuScreen.show();
	}
}
