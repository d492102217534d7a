final class CloseAction extends Command {
    private final RoomScreen owner;

    CloseAction(RoomScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void execute() {
        owner.close();
    }
}
