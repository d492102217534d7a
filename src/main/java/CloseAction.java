/**
 * Command that closes the room screen it was built for when performed.
 */
final class CloseAction extends Command {
    private final RoomScreen owner;

    CloseAction(RoomScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void perform() {
        owner.close();
    }
}
