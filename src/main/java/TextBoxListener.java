/*
 * Handles commands from a native TextBox that edits an in-game TextField. The typed string is
 * copied into the field only for a command labelled exactly "OK". Any command, including that one,
 * then switches the display back to the game canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener {
    private final TextField field;
    private final TextBox textBox;
    
    TextBoxListener(TextField field, TextBox textBox) {
        this.field = field;
        this.textBox = textBox;
    }
    
    public final void commandAction(Command cmd, Displayable d) {
        if (cmd.getLabel().equals("OK")) {
            field.setText(textBox.getString());
        }
        
        UiManager.showCanvas();
    }
}
