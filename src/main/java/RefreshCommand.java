/**
 * Asks again for the rooms of the current game when performed. The menu argument is not kept.
 */
final class RefreshCommand extends Command {
	RefreshCommand(MainMenuCommand menu, String caption) {
		super(caption);
	}

	@Override
	public final void perform() {
		new RoomListCommand(null, label).perform();
	}
}
