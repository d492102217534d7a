/**
 * Room list menu entry "Chức năng khác": opens the room list's second menu (its fireLeftKey).
 */
final class OtherCommand extends Command {
	private final MainMenuCommand menu;

	OtherCommand(MainMenuCommand menu, String label) {
		super(label);
		this.menu = menu;
	}

	public final void perform() {
		MainMenuCommand.ownerOf(menu).fireLeftKey();
	}
}
