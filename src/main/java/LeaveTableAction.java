/**
 * Clears the room's table, sends joinTable for the current room and table, then asks for that
 * room's table list, showing a wait message before each request.
 */
final class LeaveTableAction extends Command {
    private final RoomScreen owner;

    LeaveTableAction(RoomScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void perform() {
        owner.resetTable();
        UiManager.showWait("Rời bàn");
        NetworkManager.getInstance().joinTable(owner.roomId, owner.tableId);
        UiManager.showWait("Lấy danh sách bàn..");
        NetworkManager.getInstance().requestTableList(owner.roomId);
    }
}
