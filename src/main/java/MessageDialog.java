/*
 * Modal dialog showing wrapped message text above a single text input, with soft key commands
 * supplied by the caller. show must be called before the first paint, since it fills the message
 * lines and resets the field. Keys and touches go to the field first, and only keys it ignores
 * reach the base dialog.
 */
import javax.microedition.lcdui.Graphics;

public final class MessageDialog extends Dialog {
    private String[] messageLines;
    public TextField inputField;

    // 小框框构造器
    public MessageDialog(final int x, final int y, final int width, final int height) {
        super(8, y, width, 69);
        this.inputField = new TextField(16, y + 69 - Theme.offsetY - Theme.padding, GameCanvas.screenWidth - 32, Theme.offsetY);
        this.inputField.setActive(true);
        // The left soft key uses the text field's own command.
        this.leftCommand = this.inputField.command;
    }

    // 小框框输出文本
    // 参数: text.显示文字 leftcommand.左软键命令 rightcommand.右软键命令 inputMode.输入模式
    public final void show(final String text, final Command leftcommand, final Command rightcommand, final int inputMode) {
        this.inputField.setText("");
        this.inputField.setInputMode(inputMode);
        // Wrap the message to the screen width minus 40 pixels.
        this.messageLines = FontManager.font.wrap(text, GameCanvas.screenWidth - 40);
        this.rightCommand = rightcommand;
        this.leftCommand = leftcommand;
    }

    // 渲染底框、文本和输入框
    public final void paint(final Graphics g) {
        ListScreen.drawPanel(g, this.x, this.y, this.width, this.height); //渲染底框
        // Start half the lines above a fixed line: with 3 lines of height 14, drawing begins at
        // height - 85 - 14.
        int y = GameCanvas.screenHeight - 35 - 50 - (this.messageLines.length >> 1) * FontManager.font.getHeight();
        // 逐行输出文本
        for (int i = 0; i < this.messageLines.length; i++, y += FontManager.font.getHeight()) {
            FontManager.font.drawText(g, this.messageLines[i], GameCanvas.screenCenterX, y, FontManager.anchorCenter);
        }
        // 渲染输入框
        this.inputField.paint(g);
    }

    public final boolean keyPressed(final int n) {
        if (this.inputField.handleKey(n)) {
            return true;
        }
        return super.keyPressed(n);
    }

    public final void update() {
        this.inputField.update();
        super.update();
    }

    public final void activate() {
        GameCanvas.show(this);
    }

    /**
     * Touches outside the field are reported as unhandled.
     */
    public final boolean pointerPressed(final int n, final int n2) {
        if (Widget.contains(this.inputField, n, n2)) {
            return this.inputField.pointerPressed(n, n2);
        }
        return false;
    }

    public final boolean pointerReleased(final int n, final int n2) {
        if (Widget.contains(this.inputField, n, n2)) {
            return this.inputField.pointerReleased(n, n2);
        }
        return false;
    }
}
