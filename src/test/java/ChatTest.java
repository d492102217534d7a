/*
 * Drives the native text editor and room chat through the MIDlet's own keys and taps. Name order
 * runs the editor test first, while the login screen is still up, and the chat test logs in after
 * it. The chat test follows one line through typing, sending, receiving, the chat box and a
 * dropped link.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Issue 7 through the MIDlet: the native editor, then chat in a room. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatTest extends MidletHarness {
	/** The phone presses the native editor's command. */
	static void command(String label) throws Exception {
		// getCommands is not public on the emulator's Displayable, so it is reached by reflection;
		// each command with the matching label goes to the display's commandAction as if the
		// phone's key were pressed.
		Displayable d = Display.getDisplay(UiManager.midlet).getCurrent();
		java.lang.reflect.Method cmds = Displayable.class.getDeclaredMethod("getCommands");
		cmds.setAccessible(true);
		for (Object c : (Vector) cmds.invoke(d))
			if (((javax.microedition.lcdui.Command) c).getLabel().equals(label))
				MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((javax.microedition.lcdui.Command) c, d);
		pause(120);
	}

	@Test
	public void editsNickInNativeEditorThenCancels() throws Exception {
		TextField nick = UiManager.userAccount.nickField;
		// The tap aims four pixels inside the nick field, so this waits until the field's x is at
		// least one pixel short of the password field's.
		waitFor("the fields in place", () -> nick.x + 1 >= UiManager.userAccount.passwordField.x);
		tap(nick.x + 4, nick.y + 4);
		((TextBox) Display.getDisplay(UiManager.midlet).getCurrent()).setString("lan");
		// OK copies the editor's text into the field and returns to the canvas; Thôi below leaves
		// the field as it was.
		command("OK");
		assertSame(canvas, Display.getDisplay(UiManager.midlet).getCurrent());
		assertEquals("lan", nick.getText());
		tap(nick.x + 4, nick.y + 4);
		((TextBox) Display.getDisplay(UiManager.midlet).getCurrent()).setString("other");
		command("Th\u00f4i");
		assertSame(canvas, Display.getDisplay(UiManager.midlet).getCurrent());
		assertEquals("lan", nick.getText());
		rightSoft(); // Xóa
		assertEquals("", nick.getText());
	}

	@Test
	public void sendsAndReceivesChatInARoom() throws Exception {
		loginToMainMenu();
		fire(); // Trò chơi
		waitFor("the game list", () -> GameCanvas.current() instanceof GameMenuScreen);
		fire();
		waitFor("the rooms", () -> GameCanvas.current() instanceof RoomListScreen && GameCanvas.activeDialog == null);
		down();
		fire();
		waitFor("the room", () -> GameCanvas.current() instanceof GameState && GameCanvas.activeDialog == null);
		press('4'); // opens the chat line
		assertTrue(UiManager.isChatShowing());
		rightSoft(); // Xóa
		assertEquals("", UiManager.chatPanel.getText());
		assertTrue(UiManager.isChatShowing());
		// TableScreen.current() staying null shows the key went to the chat line and entered no
		// table.
		fire(); // Chat on the emptied line closes it and is not the room's Vào
		assertFalse(UiManager.isChatShowing());
		assertNull(TableScreen.current());
		// Two different keys, so no multi-tap cycling: '2' types the first letter of "abc2" and
		// '3' that of "def3", giving "ad" before the emoticon is added.
		press('2');
		press('3');
		leftSoft(); // Menu
		fire(); // Cảm xúc
		ItemGrid grid = (ItemGrid) GameCanvas.activeDialog;
		down();
		press(canvas.getKeyCode(GameCanvas.RIGHT));
		assertEquals(6, grid.selected);
		fire(); // Chọn
		assertNull(GameCanvas.activeDialog);
		assertEquals("ad:'(", UiManager.chatPanel.getText());
		fire(); // Chat
		waitFor("my line", () -> UiManager.chatBox != null && UiManager.chatBox.messages.size() == 1);
		assertFalse(UiManager.isChatShowing());
		StubServer.sendChat("lan", "chao ban");
		waitFor("the other message", () -> UiManager.chatBox.messages.size() == 2);
		// ChatView keeps the last line it shows in a private field, read by reflection.
		java.lang.reflect.Field line = ChatView.class.getDeclaredField("line");
		line.setAccessible(true);
		assertEquals("lan: chao ban", line.get(GameCanvas.chatView));
		tap(UiManager.messageCounter.x + 2, UiManager.messageCounter.y + 2); // the counter
		assertSame(UiManager.chatBox, GameCanvas.current());
		// The line from lan arrived last yet sits at index 0, so new messages go to the front.
		ChatMessage m0 = (ChatMessage) UiManager.chatBox.messages.elementAt(0);
		ChatMessage m1 = (ChatMessage) UiManager.chatBox.messages.elementAt(1);
		assertEquals("lan chao ban test ad:'(", m0.title + " " + m0.text + " " + m1.title + " " + m1.text);
		rightSoft(); // back to the room
		waitFor("the room", () -> GameCanvas.current() instanceof GameState);
		press('4'); // a line half typed when the link drops stays behind
		assertTrue(UiManager.isChatShowing());
		StubServer.dropAll();
		waitForDialog(LoginTest.LOST);
		fire();
		assertFalse(UiManager.isChatShowing());
	}
}
