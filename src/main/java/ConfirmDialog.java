/*
 * Message box above the soft keys with up to three commands. The text is wrapped to the box and
 * scrolls with keys 2/8 when it is taller than the box. The error form is the blocking error box:
 * drawn red, it swallows every navigation key, so nothing under it moves until its command
 * (usually OK) closes it.
 */
import javax.microedition.lcdui.Graphics;

public class ConfirmDialog extends Dialog {
	private String[] lines;
	private boolean error;
	private int firstLine, visibleLines;

	public ConfirmDialog(String text, Command left, Command center, Command right, boolean error) {
		leftCommand = left;
		centerCommand = center;
		rightCommand = right;
		this.error = error;
		x = Theme.marginLarge;
		width = GameCanvas.screenWidth - (Theme.marginLarge << 1);
		lines = FontManager.font.wrap(text, width - (Theme.padding << 2));
		int lineH = FontManager.font.getHeight();
		visibleLines = (GameCanvas.screenHeight - (Theme.offsetY << 2)) / lineH;
		if (visibleLines > lines.length)
			visibleLines = lines.length;
		height = visibleLines * lineH + (Theme.padding << 2);
		y = GameCanvas.screenHeight - Theme.offsetY - height - Theme.padding;
	}

	public boolean handleNavigation() {
		boolean[] keys = GameCanvas.keyStates;
		if (keys[2] && firstLine > 0) {
			keys[2] = false;
			firstLine--;
			return true;
		}
		if (keys[8] && firstLine + visibleLines < lines.length) {
			keys[8] = false;
			firstLine++;
			return true;
		}
		if (error) {
			keys[2] = keys[4] = keys[6] = keys[8] = false;
			return true;
		}
		return false;
	}

	public void paint(Graphics g) {
		if (error)
			ListScreen.drawSelectedPanel(g, x, y, width, height);
		else
			ListScreen.drawPanel(g, x, y, width, height);
		int lineH = FontManager.font.getHeight();
		for (int i = 0; i < visibleLines; i++)
			FontManager.font.drawText(g, lines[firstLine + i], x + (width >> 1),
					y + (Theme.padding << 1) + i * lineH, FontManager.anchorCenter);
	}
}
