/*
 * Draws a small counter badge at the top right of the screen: an icon and a number inside a
 * gradient box with rounded corners. setCount is the only place the count changes, and it keeps
 * the text form in step. reset zeroes the count, hides the widget and takes it off the canvas's
 * widget list. Selecting the widget refreshes the counter through the UI manager.
 */
import javax.microedition.lcdui.Graphics;

public final class CounterWidget extends Widget {
    private int count;
    private String countText;

    /**
     * Every change goes through here, so countText always matches count when paint runs.
     */
    private void setCount(int value) {
        count = value;
        countText = String.valueOf(count);
    }

    public final void increment(int by) {
        setCount(count + by);
    }

    /**
     * Besides zeroing, the widget is hidden and removed from GameCanvas.widgets, so it has to be
     * added again before it can be seen.
     */
    public final void reset() {
        setCount(0);
        visible = false;
        GameCanvas.widgets.removeElement(this);
    }

    public CounterWidget() {
        // Width holds the icon, padding on both sides plus one more gap, and two digits; with
        // padding 3 that is the icon width + 9 + the width of "99".
        width = ImageCache.icons[0].getWidth() + (Theme.padding << 1) + Theme.padding + FontManager.font.stringWidth("99");
        height = ImageCache.icons[0].getHeight() + (Theme.padding << 1);
        x = GameCanvas.screenWidth - width - 2;
        y = Theme.offsetY;
    }

    public final void paint(Graphics graphics) {
        // Undoes any translation left by earlier painting, so x and y below are screen
        // coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(x, y, width + 1, height + 1);
        DrawUtil.drawGradientRect(graphics, Theme.colorHighlight, Theme.colorBorder, x, y, width - 1, height, false);
        graphics.setColor(Theme.colorWhite);
        graphics.drawRoundRect(x, y, width, height, Theme.cornerRadius, Theme.cornerRadius);
        // The icon's y uses Theme.offsetY rather than y; the two are equal because the constructor
        // sets y to it.
        graphics.drawImage(ImageCache.icons[0], x + Theme.padding, Theme.offsetY + Theme.padding, GameCanvas.anchor);
        FontManager.font.drawText(graphics, countText, x + width - Theme.padding, y + Theme.padding, FontManager.anchorRight);
    }

    /**
     * Any tap on the widget counts as handled.
     */
    public final boolean onSelect(int x, int y) {
        UiManager.refreshCounter();
        return true;
    }
}
