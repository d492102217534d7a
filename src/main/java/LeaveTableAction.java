final class LeaveTableAction extends Command {
    private final RoomScreen owner;

    LeaveTableAction(RoomScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void execute() {
        owner.resetTable();
        UiManager.showStatus("Rời bàn");
        NetworkManager.getInstance().joinTable(owner.roomId, owner.tableId);
        UiManager.showStatus("Lấy danh sách bàn..");
        NetworkManager.getInstance().requestTableList(owner.roomId);
    }
}
