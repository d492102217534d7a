import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Issue 5: the server's state codes pick the screen listener that UiManager.init registered. */
public class ScreenStateTest extends MidletHarness {
	static void sendState(int code) {
		StubServer.sendTo("test", MessageHandler.STATE, new StubServer.Payload().b(code).bool(false).bytes());
	}

	static void assertListener(int code) {
		assertTrue(Navigator.getInstance().currentListener.accepts((byte) code));
	}

	@Test
	public void stateCodesShowTheirScreens() {
		loginToMainMenu();
		assertEquals(4, MainController.listeners.size());
		sendState(2);
		waitFor("the game list", () -> GameCanvas.isCurrent(UiManager.gameMenuScreen));
		assertListener(2);
		sendState(3); // before any room list: it is asked for and shown under the game's name
		waitFor("the room list", () -> GameCanvas.isCurrent(UiManager.roomListScreen) && RoomListScreen.rooms != null);
		assertEquals("Phòng Chờ Tiến lên", UiManager.roomListScreen.toString());
		assertListener(3);
		ListScreen.history.push(UiManager.roomListScreen);
		sendState(1);
		waitFor("the main menu", () -> GameCanvas.isCurrent(UiManager.parentScreen));
		assertListener(1);
		assertTrue(ListScreen.history.empty());
		StubServer.sendTo("test", MessageHandler.SESSION_END, new byte[0]);
		waitFor("the session closed", () -> NetworkManager.session == null);
		// The server's log-out disconnects, so the listener of connect state 0 shows the login screen.
		StubServer.sendTo("test", MessageHandler.LOGOUT, new byte[0]);
		waitFor("the login screen", () -> GameCanvas.isCurrent(UiManager.userAccount));
		assertListener(0);
		assertEquals(0, NetworkManager.connectState);
		assertNull(GameCanvas.activeDialog);
	}
}
