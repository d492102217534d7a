/*
 * Exercises TextField key handling (phone-key letters, input modes, cursor moves, the clear
 * command and a length cap) and the wrap-around selection of the emote ItemGrid.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Issue 7: TextField typing and clearing, ItemGrid wrap-around. */
public class TextInputTest extends MidletHarness {
	static void keys(TextField f, String keys) {
		for (int i = 0; i < keys.length(); i++)
			f.handleKey(keys.charAt(i));
	}

	@Test
	public void textFieldTypesByPhoneKeysAndClears() {
		TextField f = new TextField(0, 0, 100, 20);
		keys(f, "22#3*0");
		assertEquals("bD* ", f.getText());
		f.handleKey(-8);
		f.handleKey(-3); // left, then type before the '*'
		keys(f, "1");
		assertEquals("bD.*", f.getText());
		f.command.perform(); // Xóa
		assertEquals("", f.getText());
		f.setInputMode(1);
		keys(f, "7a*");
		// In mode 1 only the digit 7 is taken; the letter and the star are ignored.
		assertEquals("7", f.getText());
		f.setInputMode(3);
		f.clear();
		keys(f, "#2X-");
		assertEquals("ax", f.getText());
		f.setMaxLength(3);
		keys(f, "456");
		assertEquals("axg", f.getText());
	}

	@Test
	public void itemGridMovesWrapAround() {
		UiManager.emoteCommand.perform();
		ItemGrid grid = (ItemGrid) GameCanvas.activeDialog;
		int right = canvas.getKeyCode(GameCanvas.RIGHT);
		press(canvas.getKeyCode(GameCanvas.LEFT));
		// Left from the first cell wraps to the last cell, index 11, and right from there wraps
		// back to 0; up and down wrap the same way.
		assertEquals(11, grid.selected);
		press(right);
		assertEquals(0, grid.selected);
		up();
		assertEquals(11, grid.selected);
		down();
		assertEquals(0, grid.selected);
		for (int i = 0; i < 3; i++)
			down(); // 10 + 5 is past the last label
		assertEquals(0, grid.selected);
		tap(Theme.padding + 5, grid.y - 5); // just above the grid: no cell is picked
		assertSame(grid, GameCanvas.activeDialog);
		press(right);
		fire();
		assertNull(GameCanvas.activeDialog);
		assertTrue(UiManager.chatPanel.getText().endsWith(":("));
	}
}
