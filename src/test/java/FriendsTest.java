import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Issue 10: the friend list from the main menu; adding friends by nick and removing one. */
public class FriendsTest extends MidletHarness {
	static String rows() {
		return UiManager.friendListScreen.items.toString();
	}

	/** "Thêm bạn", the nick typed into the dialog, its OK key; then the answer the server brings. */
	static void addFriend(String nick, String answer) {
		pause(1000); // the request queue drops a repeated search within a second
		fire();
		UiManager.messageDialog.inputField.setText(nick);
		leftSoft();
		waitForDialog(answer);
		fire();
	}

	@Test
	public void addsAndRemovesFriendsFromTheFriendList() {
		loginToMainMenu();
		press(canvas.getKeyCode(GameCanvas.RIGHT)); // "Bạn bè"
		fire();
		waitFor("the friend list", () -> GameCanvas.isCurrent(UiManager.friendListScreen));
		assertNull("the wait box closes when the list comes", GameCanvas.activeDialog);
		assertEquals("[player2]", rows());
		addFriend("nobody", "Không tìm thấy nick bạn vừa nhập");
		addFriend("player2", "Không thể thêm người này vì đã có sẵn.");
		addFriend("player3", "Đã thêm bạn");
		waitFor("player3 in the list", () -> rows().equals("[player2, player3]"));
		down();
		leftSoft(); // Menu
		fire(); // Xóa
		waitForDialog("Xóa bạn thành công.");
		waitFor("the list without player3", () -> rows().equals("[player2]"));
		assertEquals(1, StubServer.account("test").friends.size());
	}
}
