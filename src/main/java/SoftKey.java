/*
 * Hit area of one soft key on the bottom bar. A press over it makes it clickable (and the key
 * pressed before it not), so a later release over the same key fires its command.
 */
public class SoftKey extends Widget {
	public boolean clickable;
	private static SoftKey pressedKey;

	public SoftKey(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void setPressed(boolean pressed) {
		if (pressed && pressedKey != null && pressedKey != this)
			pressedKey.clickable = false;
		if (pressed)
			pressedKey = this;
		clickable = pressed;
	}
}
