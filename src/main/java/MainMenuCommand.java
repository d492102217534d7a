/*
 * Left soft key command of the room list that opens a three-item menu; each item is given this
 * command and reaches the room list through ownerOf.
 */
import java.util.Vector;

final class MainMenuCommand extends Command {
    private final RoomListScreen owner;

    MainMenuCommand(final RoomListScreen screen, final String s) {
        super(s);
        this.owner = screen;
    }

    public final void perform() {
        Vector menuItems;
        (menuItems = new Vector()).addElement(new ReconnectCommand(this, "Tự tìm bàn chơi")); //自动找桌
        menuItems.addElement(new RefreshCommand(this, "Cập nhật danh sách")); //刷新列表
        menuItems.addElement(new OtherCommand(this, "Chức năng khác")); //其他功能
        GameCanvas.menuPanel.show(menuItems, 0); //显示菜单
    }

    static RoomListScreen ownerOf(final MainMenuCommand command) {
        return command.owner;
    }

}
