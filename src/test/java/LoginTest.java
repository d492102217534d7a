import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.net.ServerSocket;

import org.junit.Test;

/** Issue 3: logging in from the login screen against the game server stand-in, and its error paths. */
public class LoginTest extends MidletHarness {
	static final String LOST = "Bạn bị mất kết nối. Xin kiểm tra lại GPRS, wifi";

	@Test
	public void logsInToTheMainMenuAndComesBackWhenTheLinkDrops() {
		loginToMainMenu();
		assertEquals("test", UiManager.player.username);
		assertEquals(100000, UiManager.player.getMoney());
		StubServer.dropAll();
		waitForDialog(LOST);
		assertSame(UiManager.userAccount, GameCanvas.current());
		fire();
	}

	@Test
	public void refusesEmptyFieldsAndAWrongPassword() {
		login("", "123456");
		waitForDialog("Tên không được trống.");
		fire();
		assertSame(UiManager.userAccount.nickField, UiManager.userAccount.focusedPanel());
		login("test", "");
		waitForDialog("Mật khẩu không được rỗng.");
		fire();
		assertSame(UiManager.userAccount.passwordField, UiManager.userAccount.focusedPanel());
		login("test", "sai");
		waitForDialog("Sai tên đăng nhập hoặc mật khẩu.");
		fire();
		assertSame(UiManager.userAccount, GameCanvas.current());
	}

	@Test
	public void withNoServerFailsAndANewAddressFromTheAddressFileReconnects() throws Exception {
		StubServer.stop();
		waitFor("the link to drop", () -> !NetworkManager.isConnected());
		login("test", "123456");
		waitForDialog("Kết nối thất bại. Xin kiểm tra đường truyền.");
		fire();
		StubServer.start(port);
		ServerSocket probe = new ServerSocket(0);
		NetworkManager.port = probe.getLocalPort(); // the server moved: only the address file knows
		probe.close();
		loginToMainMenu();
		assertEquals(port, NetworkManager.port);
		StubServer.dropAll();
		waitForDialog(LOST);
		fire();
	}
}
