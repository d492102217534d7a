/*
 * The phone's native editor for a TextField: a TextBox holding the field's text, limited like the
 * field (digits only in mode 1, hidden in mode 2), with OK and Thôi. TextBoxListener copies the
 * text back on OK and returns to the game canvas on either command.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public class TextEditorScreen extends TextBox {
	public TextEditorScreen(TextField field) {
		super("", field.getText(), Math.max(field.getMaxLength(), field.getText().length()),
				field.inputMode == 1 ? javax.microedition.lcdui.TextField.NUMERIC
						: field.inputMode == 2 ? javax.microedition.lcdui.TextField.PASSWORD
								: javax.microedition.lcdui.TextField.ANY);
		addCommand(new Command("OK", Command.OK, 1));
		addCommand(new Command("Th\u00f4i", Command.CANCEL, 2));
		setCommandListener(new TextBoxListener(field, this));
	}

	public void show() {
		Display.getDisplay(UiManager.midlet).setCurrent(this);
	}
}
