/*
 * One-line text input typed with the phone keypad. Keys '2'..'9' multi-tap through their letters:
 * pressing the same key again before the timer (run by update) runs out replaces the last letter
 * with the next one. '0' gives a space then '0', '1' punctuation, '*' symbols and '#' switches
 * upper/lower case. Printable key codes from a full keyboard are typed as they are. Modes:
 * 0 any text, 1 digits only, 2 password (drawn as '*' unless showPassword), 3 nick (lowercase
 * letters, digits, '.' and '_'). The clear key (-8) deletes the character before the cursor and
 * the field's own command ("Xóa") empties the field; left/right move the cursor. A tap on the
 * field opens the phone's native editor (UiManager.showTextEditor).
 */
import javax.microedition.lcdui.Graphics;

public class TextField extends Widget {
	private static final String[] KEYS = { " 0", ".,?!1@'-_():;/", "abc2", "def3", "ghi4", "jkl5",
			"mno6", "pqrs7", "tuv8", "wxyz9" };
	private static final String STAR = "*+-=#&%$";
	public Command command;
	public boolean open = true, expanded, showNick, showPassword;
	public int inputMode;
	private StringBuffer text = new StringBuffer();
	private int cursor, maxLength = 100;
	private boolean active, upper;
	private int lastKey = -1, tapIndex;
	private long lastTime;
	private int blink;

	public TextField(int x, int y, int w, int h) {
		super(x, y, w, h);
		command = new TextFieldCommand(this, "X\u00f3a");
	}

	public String getText() {
		return text.toString();
	}

	public void setText(String s) {
		text.setLength(0);
		if (s != null)
			text.append(s.length() > maxLength ? s.substring(0, maxLength) : s);
		cursor = text.length();
		lastKey = -1;
	}

	/** Empties the field. */
	public void clear() {
		setText("");
	}

	public void setInputMode(int mode) {
		inputMode = mode;
		upper = false;
		lastKey = -1;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int n) {
		maxLength = n;
		if (text.length() > n)
			setText(getText());
	}

	public void setCursor(int c) {
		cursor = c < 0 ? 0 : (c > text.length() ? text.length() : c);
		lastKey = -1;
	}

	public void setActive(boolean a) {
		active = a;
	}

	public boolean keyPressed(int keyCode) {
		return handleKey(keyCode);
	}

	/** Types one key; returns false for keys the field does not use (soft keys, up, down, fire). */
	public boolean handleKey(int key) {
		if (key == -8) {
			lastKey = -1;
			if (cursor > 0)
				text.deleteCharAt(--cursor);
			return true;
		}
		if (key == -3 || key == -4) { // left, right
			setCursor(cursor + (key == -3 ? -1 : 1));
			return true;
		}
		if (key >= '0' && key <= '9' || key == '*' || key == '#') {
			if (inputMode == 1) {
				if (key == '*' || key == '#')
					return false;
				insert((char) key);
				return true;
			}
			if (key == '#') {
				lastKey = -1;
				if (inputMode != 3)
					upper = !upper;
				return true;
			}
			String letters = key == '*' ? STAR : KEYS[key - '0'];
			if (inputMode == 3)
				letters = nickChars(letters);
			if (letters.length() == 0)
				return false;
			long now = System.currentTimeMillis();
			if (key == lastKey && now - lastTime <= 1000 && cursor > 0 && letters.length() > 1) {
				// Same key again in time: cycle the letter just typed.
				tapIndex = (tapIndex + 1) % letters.length();
				text.setCharAt(cursor - 1, caseOf(letters.charAt(tapIndex)));
			} else {
				tapIndex = 0;
				if (!insert(caseOf(letters.charAt(0))))
					return true;
				lastKey = key;
			}
			lastTime = now;
			return true;
		}
		if (key >= 32 && key < 0xFFFF) { // a full keyboard's character
			char c = (char) key;
			if (inputMode == 1 && (c < '0' || c > '9'))
				return false;
			if (inputMode == 3) {
				c = Character.toLowerCase(c);
				if (nickChars(String.valueOf(c)).length() == 0)
					return false;
			}
			insert(c);
			return true;
		}
		return false;
	}

	private static String nickChars(String s) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.' || c == '_')
				b.append(c);
		}
		return b.toString();
	}

	private char caseOf(char c) {
		return upper ? Character.toUpperCase(c) : c;
	}

	private boolean insert(char c) {
		lastKey = -1;
		if (text.length() >= maxLength)
			return false;
		text.insert(cursor++, c);
		return true;
	}

	/** Ends a multi-tap letter after a second without a press, and blinks the cursor. */
	public void update() {
		if (lastKey != -1 && System.currentTimeMillis() - lastTime > 1000)
			lastKey = -1;
		blink++;
	}

	public void paint(Graphics g) {
		g.setColor(focused || active ? Theme.colorWhite : Theme.colorLightGray);
		g.fillRect(x, y, width, height);
		g.setColor(focused ? Theme.colorSelected : Theme.colorDarkGray);
		g.drawRect(x, y, width - 1, height - 1);
		String shown = getText();
		if (inputMode == 2 && !showPassword) {
			StringBuffer b = new StringBuffer();
			for (int i = shown.length(); --i >= 0;)
				b.append('*');
			shown = b.toString();
		}
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(x + 1, y + 1, width - 2, height - 2);
		// Keep the cursor in view: shift the text left when it runs past the box.
		int before = FontManager.font.stringWidth(shown.substring(0, cursor));
		int left = x + Theme.padding;
		if (before > width - (Theme.padding << 1))
			left -= before - width + (Theme.padding << 1);
		int ty = y + (height - FontManager.font.getHeight() >> 1);
		g.setColor(Theme.colorDarkGray);
		g.setFont(FontManager.font.face); // the font's own colour is white, unreadable on the box
		g.drawString(shown, left, ty, FontManager.anchorLeft);
		if ((focused || active || expanded) && (blink & 4) == 0) {
			g.setColor(0x000000);
			g.drawLine(left + before, y + 2, left + before, y + height - 3);
		}
		g.setClip(cx, cy, cw, ch);
	}

	public boolean pointerPressed(int px, int py) {
		return contains(this, px, py);
	}

	public boolean pointerReleased(int px, int py) {
		if (!contains(this, px, py))
			return false;
		UiManager.showTextEditor(this);
		return true;
	}
}
