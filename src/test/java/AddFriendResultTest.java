import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Issue 10: MainController.onAddFriendResult away from the friend list (FriendsTest adds from it):
 * the answer is told and no list is asked for.
 */
public class AddFriendResultTest extends MidletHarness {
	@Test
	public void tellsTheAnswerAndAsksNoListWhenTheFriendListIsNotShown() throws Exception {
		loginToMainMenu();
		int asked = StubServer.count(10);
		MainController.onAddFriendResult((byte) 0);
		assertEquals("Đã thêm bạn", dialogText());
		MainController.onAddFriendResult((byte) 2);
		assertEquals("Không thể thêm vì bạn đã có quá nhiều bạn.", dialogText());
		pause(1100);
		assertEquals("no friend list asked for", asked, StubServer.count(10));
	}
}
