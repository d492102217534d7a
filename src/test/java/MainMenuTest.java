import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Issue 5: the main menu and its game list, the Menu popup, going back, the exit confirm and
 * logging out and in again, through the MIDlet's keys.
 */
public class MainMenuTest extends MidletHarness {
	static void waitForScreen(String what, Object screen) {
		waitFor(what, () -> GameCanvas.isCurrent(screen) && GameCanvas.activeDialog == null);
	}

	static String focusedLabel() {
		return ((Item) GameCanvas.current().focusedPanel()).label;
	}

	@Test
	public void menuGameListPopupBackAndLogOut() {
		loginToMainMenu();
		ParentScreen main = UiManager.parentScreen;
		assertEquals(6, main.itemList.size());
		down();
		assertEquals("Tài khoản", focusedLabel());
		up();
		fire();
		waitForScreen("the game list", UiManager.gameMenuScreen);
		assertEquals(6, UiManager.gameMenuScreen.itemList.size());
		down();
		assertEquals("Xì tố", focusedLabel());
		fire();
		waitForScreen("the room list", UiManager.roomListScreen);
		assertEquals("Xì tố", GameState.currentGame.label);
		assertEquals("Xì tố", UiManager.roomTitle);
		rightSoft();
		waitForScreen("the game list again", UiManager.gameMenuScreen);
		rightSoft();
		waitForScreen("the main menu", main);

		// Menu popup: Trò chơi by "Chọn", Tài khoản by a tap on the centre key, Bạn bè by a tap on it.
		leftSoft();
		assertTrue(GameCanvas.menuPanel.open);
		assertEquals(3, GameCanvas.menuPanel.items.size());
		down();
		leftSoft();
		waitForScreen("the game list from the popup", UiManager.gameMenuScreen);
		assertFalse(GameCanvas.menuPanel.open);
		rightSoft();
		waitForScreen("the main menu after the games", main);
		leftSoft();
		down();
		down();
		tap(GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 3);
		assertFalse(GameCanvas.menuPanel.open);
		waitForScreen("the profile", UiManager.profileScreen);
		rightSoft();
		waitForScreen("the main menu after the profile", main);
		leftSoft();
		int px = GameCanvas.menuPanel.x + 9, py = GameCanvas.menuPanel.y + Theme.padding + 3;
		rightSoft();
		tap(px, py); // focuses the cell under the popup's first entry
		leftSoft();
		tap(px, py);
		assertFalse(GameCanvas.menuPanel.open);
		waitForScreen("the friend list", UiManager.friendListScreen);
		pause(300);
		assertEquals("the cell under the popup stays shut", 1, ListScreen.history.size());
		rightSoft();
		waitForScreen("the main menu after the friends", main);
		assertTrue(ListScreen.history.empty());

		// Thoát: the no key keeps the menu, Có logs out to the login screen with the nick kept.
		rightSoft();
		waitForDialog("Bạn có muốn thoát?");
		Widget cell = main.itemList.get(0);
		tap(cell.x + 9, cell.y + 9);
		tap(cell.x + 9, cell.y + 9);
		assertSame("a dialog keeps taps from the screen", main, GameCanvas.current());
		rightSoft();
		assertNull(GameCanvas.activeDialog);
		assertSame(main, GameCanvas.current());
		rightSoft();
		waitForDialog("Bạn có muốn thoát?");
		leftSoft();
		waitForScreen("the login screen", UiManager.userAccount);
		assertFalse(NetworkManager.isConnected());
		assertEquals("test", UiManager.userAccount.nickField.getText());
		assertNull(UiManager.player);
		assertEquals("123456", UiManager.userAccount.passwordField.getText());
		loginToMainMenu();
	}
}
