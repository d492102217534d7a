import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/** Issue 10: MainController.onAddFriendResult's three answers, and the friend list asked again. */
public class AddFriendResultTest extends MidletHarness {
	@Test
	public void tellsEachAnswerAndRefreshesOnlyTheShownFriendList() throws Exception {
		loginToMainMenu();
		int asked = StubServer.count(10);
		MainController.onAddFriendResult((byte) 0); // the friend list is not shown
		assertEquals("Đã thêm bạn", dialogText());
		MainController.onAddFriendResult((byte) 1);
		assertEquals("Không thể thêm người này vì đã có sẵn.", dialogText());
		MainController.onAddFriendResult((byte) 2);
		assertEquals("Không thể thêm vì bạn đã có quá nhiều bạn.", dialogText());
		pause(1100);
		assertEquals("no friend list asked for", asked, StubServer.count(10));
		UiManager.showFriendList(new Vector(), 0, 2);
		MainController.onAddFriendResult((byte) 0);
		assertEquals("Đã thêm bạn", dialogText());
		waitFor("the friend list asked for", () -> StubServer.count(10) == asked + 1);
		waitFor("the list shown again", () -> UiManager.friendListScreen.items.size() == 1);
		assertEquals("Đã thêm bạn", dialogText());
	}
}
