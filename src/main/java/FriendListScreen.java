/**
 * A list of Friend rows: the friend list (type 2), the players of a waiting room (type 3) or a list
 * picked from the paged list. It is also UiManager.searchScreen and addFriendScreen: "Thêm bạn"
 * asks for a nick in the message dialog (searchField) and searches it, "Xóa" removes the selected
 * friend (in the friend list's Menu, with "Tặng win" and "Mời bạn chơi"). mode is the type of the
 * list shown.
 */
import java.util.Vector;

public final class FriendListScreen extends PagedList {
	public static byte listType;
	public int mode, offset;
	public TextField searchField;
	private final Command menuCommand;

	public FriendListScreen() {
		super("Bạn bè");
		final Vector menu = new Vector();
		menu.addElement(new Command("Xóa") {
			public void perform() {
				GameCanvas.menuPanel.open = false;
				Friend friend = (Friend) items.elementAt(selectedIndex);
				UiManager.showWait("Đang xóa " + friend.name);
				NetworkManager.getInstance().removeFriend(friend.id);
			}
		});
		menu.addElement(UiManager.winGiftCommand);
		menu.addElement(UiManager.inviteCommand);
		menuCommand = new Command("Menu") {
			public void perform() {
				GameCanvas.menuPanel.show(menu, 0);
			}
		};
		centerCommand = new Command("Thêm bạn") {
			public void perform() {
				UiManager.showMessage("Nhập nick bạn muốn thêm:", new Command("OK") {
					public void perform() {
						UiManager.showWait("Đang tìm " + searchField.getText());
						NetworkManager.getInstance().searchAccount(searchField.getText());
					}
				}, null, 3);
				searchField = UiManager.messageDialog.inputField;
			}
		};
	}

	public void setList(int type, Vector friends, int offset, String title) {
		setItems(type, friends);
		setTitle(title, false);
		mode = type;
		this.offset = offset;
		leftCommand = type == 2 && friends.size() > 0 ? menuCommand : null;
		if (friends.size() > 0)
			select(0);
	}

	public void select(int index) {
		super.select(index);
		UiManager.selectedFriend = (Friend) items.elementAt(index);
	}

	protected String rowText(Object row, int index) {
		return (offset + index + 1) + ". " + row;
	}
}
