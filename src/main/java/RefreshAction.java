/**
 * When performed, passes its stored screen to the static RoomScreen.refresh method.
 */
final class RefreshAction extends Command {
    private final RoomScreen owner;

    RefreshAction(RoomScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void perform() {
        RoomScreen.refresh(owner);
    }
}
