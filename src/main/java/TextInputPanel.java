/*
 * A dialog with two stacked text fields, each with a label, and an optional title message drawn
 * above them. Input is routed by focus. Key presses go to whichever field is focused. Taps move
 * focus to the field that was hit. Navigation keys swap focus between the two fields. The OK
 * command hands control to the listener passed in, and the left soft key mirrors t1's own.
 */
import javax.microedition.lcdui.Graphics;

public final class TextInputPanel extends Dialog {
	public String text = null;
	public String label1 = "Label 1:";
	public String label2 = "Label 2:";
	public TextField t1;
	public TextField t2;
	/**
	 * Vertical shift applied to both fields and both labels when a title message is present. It is
	 * 0 without one and 10 with one.
	 */
	private int dx = 0;

	public TextInputPanel(int y, ActionListener listener, String message) {
		x = GameCanvas.screenWidth / 10;
		width = 4 * GameCanvas.screenWidth / 5;
		this.y = y;
		// Room for the padding above and below, four offsetY rows (label, field, label, field) and
		// a large margin.
		height = (Theme.padding << 1) + (Theme.offsetY << 2) + Theme.marginLarge;

		if (message != null) {
			dx = 10;
			text = message;
		}
		// With a message, t1 starts 10 pixels lower. t2 always sits one offsetY gap below t1's
		// bottom edge.
		t1 = new TextField(x + Theme.padding, y + Theme.offsetY + Theme.padding
				+ dx, width - (Theme.padding << 1), Theme.offsetY);
		t2 = new TextField(x + Theme.padding, t1.y + t1.height + Theme.offsetY, width
				- (Theme.padding << 1), Theme.offsetY);
		t1.setFocused(true);
		// The left soft key reuses t1's command. Focus changes later do not update it to t2's.
		leftCommand = t1.command;
		centerCommand = new DelegatingCommand(this, "OK", listener);
		rightCommand = UiManager.cancelCommand;
	}

	/**
	 * Builds no fields. t1 and t2 stay null, so they must be assigned before painting or handling
	 * input.
	 */
	public TextInputPanel() {
	}

	public final void paint(Graphics g) {
		ListScreen.drawButton(g, x, y, width, height);
		if (text != null)
			FontManager.titleFont.drawText(g, text, GameCanvas.screenCenterX, y + Theme.padding, FontManager.anchorCenter);

		// The labels are drawn two offsetY rows apart, so each label lines up above its field.
		FontManager.normalFont.drawText(g, label1, x + Theme.padding, y
				+ (Theme.padding << 1) + dx, FontManager.anchorLeft);
		FontManager.normalFont.drawText(g, label2, x + Theme.padding, y
				+ (Theme.padding << 1) + (Theme.offsetY << 1) + dx,
				FontManager.anchorLeft);
		t1.paint(g);
		t2.paint(g);
	}

	public final void show() {
		GameCanvas.show(this);
	}

	@Override
	public final boolean keyPressed(int keyCode) {
		// Any key goes to t2 whenever t1 is not focused, even if t2 is not marked focused.
		if (t1.focused)
			return t1.keyPressed(keyCode);

		return t2.keyPressed(keyCode);
	}

	public final void unload() {
		t1.unload();
		t2.unload();
		super.unload();
	}

	@Override
	public final boolean pointerPressed(int x, int y) {
		// The tap target becomes the only focused field. A tap outside both fields leaves focus
		// unchanged and reports the event as unhandled.
		if (Widget.contains(t1, x, y)) {
			t1.focused = true;
			t2.focused = false;
			return t1.pointerPressed(x, y);

		} else if (Widget.contains(t2, x, y)) {
			t2.focused = true;
			t1.focused = false;
			return t2.pointerPressed(x, y);
		}
		return false;
	}

	@Override
	public final boolean pointerReleased(int x, int y) {
		if (Widget.contains(t1, x, y))
			return t1.pointerReleased(x, y);
		if (Widget.contains(t2, x, y))
			return t2.pointerReleased(x, y);

		return false;
	}

	@Override
	public final boolean handleNavigation() {
		// Either of the two checked key states flips focus between the fields. Key states are
		// reset first so one press gives one flip, and all other keys fall through to the base
		// dialog.
		if (GameCanvas.keyStates[2] || GameCanvas.keyStates[8]) {
			GameCanvas.clearKeys();
			if (t1.focused) {
				t2.focused = true;
				t1.focused = false;

			} else {
				t2.focused = false;
				t1.focused = true;
			}
			return true;
		}

		return super.handleNavigation();
	}
}
