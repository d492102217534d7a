/**
 * When performed, hides the owning popup menu and then runs the Command at its selected index. The
 * items must be Commands and the index must be in range.
 */
final class ListSelectCommand extends Command {
	private final PopupMenu owner;

	ListSelectCommand(PopupMenu menu, String caption) {
		super(caption);
		owner = menu;
	}

	@Override
	public final void perform() {
		owner.open = false;
		((Command) owner.items.elementAt(owner.selected)).perform();
	}
}
