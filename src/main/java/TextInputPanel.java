/*
 * A dialog with two stacked text fields, each with a label, and an optional title message drawn
 * above them. Input is routed by focus. Key presses go to whichever field is focused. Taps move
 * focus to the field that was hit. Navigation keys swap focus between the two fields. The OK
 * command hands control to the listener passed in, and the left soft key mirrors firstField's own.
 */
import javax.microedition.lcdui.Graphics;

public final class TextInputPanel extends Dialog {
	public String text = null;
	public String firstLabel = "Label 1:";
	public String secondLabel = "Label 2:";
	public TextField firstField;
	public TextField secondField;
	/**
	 * Vertical shift applied to both fields and both labels when a title message is present. It is
	 * 0 without one and 10 with one.
	 */
	private int messageShift = 0;

	public TextInputPanel(int y, ActionListener listener, String message) {
		x = GameCanvas.screenWidth / 10;
		width = 4 * GameCanvas.screenWidth / 5;
		this.y = y;
		// Room for the padding above and below, four offsetY rows (label, field, label, field) and
		// a large margin.
		height = (Theme.padding << 1) + (Theme.offsetY << 2) + Theme.marginLarge;

		if (message != null) {
			messageShift = 10;
			text = message;
		}
		// With a message, firstField starts 10 pixels lower. secondField always sits one offsetY gap
		// below firstField's bottom edge.
		firstField = new TextField(x + Theme.padding, y + Theme.offsetY + Theme.padding
				+ messageShift, width - (Theme.padding << 1), Theme.offsetY);
		secondField = new TextField(x + Theme.padding, firstField.y + firstField.height + Theme.offsetY, width
				- (Theme.padding << 1), Theme.offsetY);
		firstField.setFocused(true);
		// The left soft key reuses firstField's command. Focus changes later do not update it to
		// secondField's.
		leftCommand = firstField.command;
		centerCommand = new DelegatingCommand(this, "OK", listener);
		rightCommand = UiManager.cancelCommand;
	}

	/**
	 * Builds no fields. firstField and secondField stay null, so they must be assigned before painting or handling
	 * input.
	 */
	public TextInputPanel() {
	}

	public final void paint(Graphics g) {
		ListScreen.drawButton(g, x, y, width, height);
		if (text != null)
			FontManager.titleFont.drawText(g, text, GameCanvas.screenCenterX, y + Theme.padding, FontManager.anchorCenter);

		// The labels are drawn two offsetY rows apart, so each label lines up above its field.
		FontManager.normalFont.drawText(g, firstLabel, x + Theme.padding, y
				+ (Theme.padding << 1) + messageShift, FontManager.anchorLeft);
		FontManager.normalFont.drawText(g, secondLabel, x + Theme.padding, y
				+ (Theme.padding << 1) + (Theme.offsetY << 1) + messageShift,
				FontManager.anchorLeft);
		firstField.paint(g);
		secondField.paint(g);
	}

	public final void show() {
		GameCanvas.show(this);
	}

	@Override
	public final boolean keyPressed(int keyCode) {
		// Any key goes to secondField whenever firstField is not focused, even if secondField is not marked focused.
		if (firstField.focused)
			return firstField.keyPressed(keyCode);

		return secondField.keyPressed(keyCode);
	}

	public final void unload() {
		firstField.unload();
		secondField.unload();
		super.unload();
	}

	@Override
	public final boolean pointerPressed(int x, int y) {
		// The tap target becomes the only focused field. A tap outside both fields leaves focus
		// unchanged and reports the event as unhandled.
		if (Widget.contains(firstField, x, y)) {
			firstField.focused = true;
			secondField.focused = false;
			return firstField.pointerPressed(x, y);

		} else if (Widget.contains(secondField, x, y)) {
			secondField.focused = true;
			firstField.focused = false;
			return secondField.pointerPressed(x, y);
		}
		return false;
	}

	@Override
	public final boolean pointerReleased(int x, int y) {
		if (Widget.contains(firstField, x, y))
			return firstField.pointerReleased(x, y);
		if (Widget.contains(secondField, x, y))
			return secondField.pointerReleased(x, y);

		return false;
	}

	@Override
	public final boolean handleNavigation() {
		// Either of the two checked key states flips focus between the fields. Key states are
		// reset first so one press gives one flip, and all other keys fall through to the base
		// dialog.
		if (GameCanvas.keyStates[2] || GameCanvas.keyStates[8]) {
			GameCanvas.clearKeys();
			if (firstField.focused) {
				secondField.focused = true;
				firstField.focused = false;

			} else {
				secondField.focused = false;
				firstField.focused = true;
			}
			return true;
		}

		return super.handleNavigation();
	}
}
