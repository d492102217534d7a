/*
 * Opens the menu panel with three entries, friends, rooms and account, in that order, passing 0 as
 * the second argument.
 */
import java.util.Vector;

final class MenuAction extends Command {
    MenuAction(ParentScreen owner, String label) {
        super(label);
    }

    public final void perform() {
        Vector menuItems = new Vector();
        menuItems.addElement(UiManager.menuFriends);
        menuItems.addElement(UiManager.menuRooms);
        menuItems.addElement(UiManager.menuAccount);
        GameCanvas.menuPanel.show(menuItems, 0);
    }
}
