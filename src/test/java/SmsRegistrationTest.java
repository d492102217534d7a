/*
 * Tests the registration mode of the login screen. openRegistration switches to it through the
 * Menu, register fills the three fields and fires, and backToLogin switches back, so each test
 * starts and ends in log-in mode. Sent messages are counted through Connection's SENT list and its
 * failNext flag, and StubServer's type-3 count shows whether a nick look-up went out.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/** Issue 4: registering a new account by SMS from the login screen's Menu, against the stand-ins. */
public class SmsRegistrationTest extends MidletHarness {
	/** Menu, then its first entry; the pause keeps a look-up from being dropped as a repeat. */
	static UserAccount openRegistration() {
		pause(1100);
		UserAccount a = UiManager.userAccount;
		leftSoft();
		assertSame(a.registerCommand, GameCanvas.menuPanel.items.elementAt(0));
		fire();
		assertTrue(a.confirmMode);
		return a;
	}

	static void register(String nick, String password, String again) {
		UiManager.userAccount.nickField.setText(nick);
		UiManager.userAccount.passwordField.setText(password);
		UiManager.userAccount.confirmField.setText(again);
		fire();
	}

	/** Menu, then its first entry: back to log-in mode. */
	static void backToLogin(UserAccount a) {
		leftSoft();
		assertSame(a.loginCommand, GameCanvas.menuPanel.items.elementAt(0));
		fire();
		assertFalse(a.confirmMode);
		assertSame(a.loginCommand, a.centerCommand);
	}

	@Test
	public void aFreeNickSendsOneSmsWithNickAndPassword() {
		int sent = Connection.SENT.size();
		UserAccount a = openRegistration();
		register("newbie", "abc123", "abc123");
		waitForDialog("Đã gửi tin nhắn đăng ký newbie. Xin chờ tin trả lời.");
		assertEquals(sent + 1, Connection.SENT.size());
		assertArrayEquals(new String[] {"sms://8077", "DK newbie abc123"}, Connection.last());
		fire();
		pause(1100);
		// With failNext set, the next send fails, so the count stays at sent + 1 and an error
		// dialog shows.
		Connection.failNext = true;
		fire();
		waitForDialog("Không gửi được tin nhắn.");
		assertEquals(sent + 1, Connection.SENT.size());
		fire();
		backToLogin(a);
	}

	@Test
	public void aTakenNickIsRefused() {
		int sent = Connection.SENT.size();
		UserAccount a = openRegistration();
		register("player2", "abc", "abc");
		waitForDialog("Tên này đã bị người khác sử dụng. Xin chọn tên khác.");
		// A taken nick is refused after the look-up, before any SMS is sent.
		assertEquals(sent, Connection.SENT.size());
		fire();
		backToLogin(a);
	}

	@Test
	public void theFieldsAreCheckedBeforeTheLookUp() {
		int lookUps = StubServer.count(3);
		UserAccount a = openRegistration();
		register("", "abc", "abc");
		waitForDialog("Vui lòng nhập Nick ID muốn đăng ký vào ô trên.");
		fire();
		register("newbie", "", "");
		waitForDialog("Bạn phải nhập password đăng ký.");
		fire();
		register("newbie", "abc", "abd");
		waitForDialog("Password bạn vừa gõ không khớp với password phía trên.");
		fire();
		// A mismatch clears the confirm field and focuses it, and none of the three checks sends a
		// look-up.
		assertEquals("", a.confirmField.getText());
		assertSame(a.confirmField, a.focusedPanel());
		assertEquals(lookUps, StubServer.count(3));
		backToLogin(a);
	}
}
