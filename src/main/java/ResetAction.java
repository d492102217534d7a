/**
 * When performed, calls the static RoomScreen.reset, which takes no screen argument.
 */
final class ResetAction extends Command {
    private final RoomScreen owner;

    ResetAction(RoomScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void perform() {
        RoomScreen.reset();
    }
}
