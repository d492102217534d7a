/**
 * When performed, asks the shared ClientSession to join the owner screen's current room and table.
 */
final class OwnerExecuteAction extends Command {
    private final RoomScreen owner;

    OwnerExecuteAction(RoomScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void perform() {
        ClientSession.getInstance().joinTable(owner.roomId, owner.tableId);
    }
}
