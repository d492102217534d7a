/**
 * Native text box showing a message to share when the device cannot open an sms: URL, so the user
 * can copy it; its one command goes to the listener.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class ShareScreen extends TextBox {
	public ShareScreen(String title, String message, ShareListener listener, Display display) {
		super(title, message, Math.max(message.length(), 160), TextField.ANY);
		addCommand(new Command("Đóng", Command.BACK, 1));
		setCommandListener(listener);
	}
}
