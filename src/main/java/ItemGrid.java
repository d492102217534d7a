/*
 * Shows a popup grid of FontManager.labels, five to a row, and lets the user pick one by keys or
 * taps. The constructor sizes the dialog from the label count, and paint draws each cell from the
 * icon sheet or as text. The key and pointer handlers move selected, which both paint and
 * SelectItemAction read, so the center command appends the highlighted label to the parent text
 * field.
 */
import javax.microedition.lcdui.Graphics;

public final class ItemGrid extends Dialog {
	private int cellSize = 20, columns = 5;
	public int selected;
	public TextField parent;

	public ItemGrid(TextField textField) {
		x = 1;
		width = columns * cellSize + (Theme.padding << 1);
		// Rows are the label count divided by columns, plus one row for any remainder; e.g. 12
		// labels give 12/5 = 2 full rows plus 1 partial row, so 60 pixels plus padding on both
		// sides.
		height = (Theme.padding << 1)
				+ FontManager.labels.length / columns * cellSize
				+ (FontManager.labels.length % columns > 0 ? cellSize : 0);
		y = GameCanvas.screenHeight - height - Theme.offsetY;
		this.parent = textField;

		// The center command reads this grid's selected and parent when performed, so the grid
		// must be fully set up first.
		centerCommand = new SelectItemAction(this, "Ch\u1ecdn");
		rightCommand = UiManager.noCommand;
		slideY = GameCanvas.screenHeight - Theme.offsetY;
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(x, slideY, width, GameCanvas.screenHeight - slideY
				- Theme.offsetY);
		g.translate(0, slideY);

		DrawUtil.drawGradientRect(g, Theme.colorHighlight, Theme.colorBorder, x,
				0, width, height, false);
		g.setColor(Theme.colorWhite);
		g.drawRect(x, 0, width - 1, height - 1);

		int iconX;
		int iconY;
		int i = 0;

		while (i < FontManager.labels.length) {
			// The cell's column and row come from the label index, then become pixel offsets
			// inside the padded panel; index 7 sits at column 2, row 1.
			iconX = i % columns;
			iconY = i / columns;
			iconX = iconX * cellSize + Theme.padding;
			iconY = iconY * cellSize + Theme.padding;

			if (i == selected) {
				g.setColor(Theme.colorWhite);
				g.drawRoundRect(iconX, iconY, cellSize, cellSize,
						Theme.cornerRadius, Theme.cornerRadius);
			}

			// The icon sheet is read as one horizontal strip, with icon i starting at i *
			// iconSize; without a sheet, the label text is centred in the cell instead.
			if (FontManager.iconSheet != null) {
				g.drawRegion(FontManager.iconSheet, i * FontManager.iconSize, 0,
						FontManager.iconSize, FontManager.iconSize, 0,
						iconX + 1, iconY + 1, GameCanvas.imageAnchor);
			} else {
				FontManager.font.drawText(g, FontManager.labels[i], iconX
						+ (cellSize >> 1), iconY
						+ (cellSize - FontManager.font.getHeight() >> 1),
						FontManager.anchorCenter);
			}

			i++;
		}
	}

	public final boolean handleNavigation() {
		// Down and up move a whole row and wrap to the first or last label rather than clamping;
		// with 12 labels, down from 8 gives 13 and resets to 0, and up from 2 gives -3 and jumps
		// to 11.
		if (GameCanvas.keyStates[8]) { // down
			GameCanvas.keyStates[8] = false;
			selected += columns;
			if (selected >= FontManager.labels.length) {
				selected = 0;
			}
			return true;

		} else if (GameCanvas.keyStates[2]) { // up
			// Each key flag is cleared as soon as it is handled, so one press moves the selection
			// only once.
			GameCanvas.keyStates[2] = false;
			selected -= columns;
			if (selected < 0) {
				selected = FontManager.labels.length - 1;
			}
			return true;

		} else if (GameCanvas.keyStates[6]) { // right
			GameCanvas.keyStates[6] = false;
			selected++;
			if (selected >= FontManager.labels.length) {
				selected = 0;
			}
			return true;

		} else if (GameCanvas.keyStates[4]) { // left
			GameCanvas.keyStates[4] = false;
			selected--;
			if (selected < 0) {
				selected = FontManager.labels.length - 1;
			}
			return true;
		} else {
			return super.handleNavigation();
		}
	}

	public final boolean pointerPressed(int x, int y) {
		// Any tap inside the dialog's vertical span is consumed, even when it lands on no cell.
		if (y < this.y + height && y > this.y) {
			// Row and column come from the tap position minus the padding; a tap at x = padding +
			// 45 falls in column 2.
			int i = (y- this.y - Theme.padding) / cellSize;
			int j = (x - Theme.padding) / cellSize;
			int index = i * columns + j;
			// ignore taps outside the grid or on empty cells of the last row
			if (j < columns && index < FontManager.labels.length) {
				selected = index;
			}
			return true;
		} else {
			return super.pointerPressed(x, y);
		}
	}

	public final boolean pointerReleased(int x, int y) {
		int i = (y - this.y - Theme.padding) / cellSize;
		int j = (x - Theme.padding) / cellSize;
		// A release fires the center command only when it lands, inside the grid, on the cell that
		// is already selected, so a press followed by a release on the same cell picks it.
		if (y < this.y + height && y > this.y && j < columns && selected == i * columns + j) {
			centerCommand.perform();
			return true;
		}
		return false;
	}
}
