/*
 * Logs in through the login screen against StubServer and walks its failure paths: empty fields, a
 * wrong password, an unknown nick that opens the registration form, and an unreachable server. The
 * tests share one JVM, so each ends on the login screen with no dialog open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** Issue 3: logging in from the login screen against the game server stand-in, and its error paths. */
public class LoginTest extends MidletHarness {
	/**
	 * The dialog shown when the link drops; ChatTest waits for it too.
	 */
	static final String LOST = "Bạn bị mất kết nối. Xin kiểm tra lại GPRS, wifi";

	@Test
	public void logsInToTheMainMenuAndComesBackWhenTheLinkDrops() {
		loginToMainMenu();
		assertEquals("test", UiManager.player.username);
		assertEquals(100000, UiManager.player.getMoney());
		assertEquals("test", Asset.load("nick")); // the next start fills the nick field from it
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
		// After an empty-field error the focus moves to the empty field.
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
	public void anUnknownNickGetsTheRegisterFormAndItsAccountLogsIn() throws Exception {
		login("moi", "abc");
		// The form opens with nick and password filled and six blank entries; command 1 leaves it
		// without registering, as the missing account for moi shows later.
		PhoneServicesTest.assertFields("moi,abc,,,,,,");
		PhoneServicesTest.nativeCommand(1);
		assertSame(UiManager.userAccount, GameCanvas.current());
		pause(1100); // the queue drops a repeated log-in within a second
		login("moi2", "xyz");
		PhoneServicesTest.assertFields("moi2,xyz,,,,,,");
		((TextField) ((Form) PhoneServicesTest.shown()).get(2)).setString("Tên Mới");
		PhoneServicesTest.nativeCommand(0);
		waitForDialog("Đăng ký thành công moi2");
		fire();
		pause(1100);
		login("moi2", "xyz");
		waitFor("the main menu", () -> GameCanvas.isCurrent(UiManager.parentScreen));
		assertEquals("Tên Mới", StubServer.account("moi2").fullName);
		assertEquals(null, StubServer.account("moi"));
		StubServer.dropAll();
		waitForDialog(LOST);
		fire();
	}

	@Test
	public void withNoServerFailsAndANewAddressFromTheAddressFileReconnects() throws Exception {
		StubServer.stop();
		waitFor("the link to drop", () -> !NetworkManager.isConnected());
		login("test", "123456");
		waitForDialog("Kết nối thất bại. Xin kiểm tra đường truyền.");
		fire();
		// port + 1 is where the edited .jad points the address file; with the game server down its
		// address still fails.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port + 1), 0);
		http.createContext("/ip.txt", e -> { // a reply without Content-Length falls back as well
			e.sendResponseHeaders(200, 0);
			e.getResponseBody().write(("127.0.0.1:" + port).getBytes());
			e.close();
		});
		http.start();
		login("test", "123456");
		waitForDialog("Kết nối thất bại. Xin kiểm tra đường truyền.");
		fire();
		// StubServer serves the address file on port + 1 itself, so this server must release it
		// first.
		http.stop(0);
		StubServer.start(port);
		ServerSocket probe = new ServerSocket(0);
		// Nothing listens on the probe's port, so only the address file's answer can reach the
		// server, as the assert after login shows.
		NetworkManager.port = probe.getLocalPort(); // the server moved: only the address file knows
		probe.close();
		loginToMainMenu();
		assertEquals(port, NetworkManager.port);
		StubServer.dropAll();
		waitForDialog(LOST);
		fire();
	}
}
