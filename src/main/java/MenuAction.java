import java.util.Vector;

final class MenuAction extends Command {
    MenuAction(ParentScreen owner, String label) {
        super(label);
    }

    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(UiManager.menuFriends);
        menuItems.addElement(UiManager.menuRooms);
        menuItems.addElement(UiManager.menuAccount);
        GameCanvas.menuScreen.show(menuItems, 0);
    }
}
