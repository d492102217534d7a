import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Issue 8: the profile opened from the main menu, its edits, labels and the password change. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the password change comes last: the others log in again
public class ProfileTest extends MidletHarness {
	/**
	 * Logs in once, closes a notice and leaves an open profile (Đóng), then opens it from the main
	 * menu's Tài khoản cell.
	 */
	static void openProfile() {
		if (GameCanvas.isCurrent(UiManager.userAccount))
			loginToMainMenu();
		if (GameCanvas.activeDialog != null)
			fire(); // a notice left by the previous test
		if (GameCanvas.isCurrent(UiManager.profileScreen)) {
			rightSoft();
			assertNull("onEnter releases the profile", UiManager.profileScreen);
		}
		waitFor("the main menu", () -> GameCanvas.isCurrent(UiManager.parentScreen));
		if (!"Tài khoản".equals(((TableItem) UiManager.parentScreen.focusedPanel()).label))
			down();
		pause(1100); // the queue drops a repeated request type (here the profile) within a second
		fire();
		waitFor("the profile", () -> UiManager.profileScreen != null
				&& GameCanvas.isCurrent(UiManager.profileScreen) && GameCanvas.activeDialog == null);
	}

	/** From the avatar, down to row n (1 status, 4 full name, 5 gender, 10 province). */
	static String row(int n) {
		for (int i = 0; i < n; i++)
			down();
		return ((IconButton) UiManager.profileScreen.focusedPanel()).text;
	}

	static void typeAndOk(String text) {
		UiManager.messageDialog.inputField.setText(text);
		leftSoft();
	}

	@Test
	public void editedFullNameIsStoredAndShownOnReopening() {
		openProfile();
		row(4);
		fire();
		typeAndOk("Trần Văn Bình");
		waitFor("the stored name", () -> "Trần Văn Bình".equals(StubServer.account("test").fullName));
		openProfile();
		assertEquals("Họ tên: Trần Văn Bình", row(4));
	}

	@Test
	public void genderAndProvinceLabels() {
		openProfile();
		row(5);
		fire(); // the popup opens on its third entry, Không cho biết
		up();
		fire();
		waitFor("gender 2 stored", () -> StubServer.account("test").gender == 2);
		assertEquals("Giới tính: Nữ", ((IconButton) UiManager.profileScreen.focusedPanel()).text);
		pause(1100);
		fire();
		fire();
		waitFor("gender 0 stored", () -> StubServer.account("test").gender == 0);
		assertEquals("Giới tính: (chưa nhập)", ((IconButton) UiManager.profileScreen.focusedPanel()).text);

		openProfile();
		assertEquals("Tỉnh/Tp: (chưa nhập)", row(10));
		fire();
		waitFor("the province menu, its wait dialog closed",
				() -> GameCanvas.menuPanel.open && GameCanvas.activeDialog == null);
		down();
		down();
		fire();
		waitFor("province 2 stored", () -> StubServer.account("test").province == 2);
		openProfile();
		assertEquals("Tỉnh/Tp: TP Hồ Chí Minh", row(10));
		RankHolder.list = null; // as after a restart: the list comes with the log-in
		StubServer.dropAll();
		waitForDialog(LoginTest.LOST);
		fire();
		openProfile();
		assertEquals("Tỉnh/Tp: TP Hồ Chí Minh", row(10));
		assertEquals(false, GameCanvas.menuPanel.open);
	}

	@Test
	public void birthYearMustBeANumberThatFitsAShort() {
		openProfile();
		row(6);
		for (String bad : new String[] {"99999999999", "999999999"}) {
			fire();
			typeAndOk(bad);
			waitForDialog("Năm sinh không hợp lệ.");
			fire();
		}
		fire();
		typeAndOk("1990");
		waitFor("the stored year", () -> StubServer.account("test").birthYear == 1990);
		assertEquals("Sinh năm: 1990", ((IconButton) UiManager.profileScreen.focusedPanel()).text);
	}

	@Test
	public void passwordChangeChecksBothPasswords() {
		openProfile();
		leftSoft(); // Menu: Menu chính, Đổi mật khẩu
		down();
		fire();
		typeAndOk("sai");
		waitForDialog("Mật khẩu nhập không đúng, vui lòng nhập lại");
		fire();

		leftSoft();
		down();
		fire();
		typeAndOk("123456");
		typeAndOk("moi123");
		typeAndOk("moi124");
		waitForDialog("Mật khẩu nhập lại không khớp");
		fire();
		assertEquals("123456", StubServer.account("test").password);

		leftSoft();
		down();
		fire();
		typeAndOk("123456");
		typeAndOk("moi123");
		typeAndOk("moi123");
		waitForDialog("Đổi mật khẩu thành công");
		assertEquals("moi123", StubServer.account("test").password);
		assertEquals("moi123", Asset.load("pass"));
	}
}
