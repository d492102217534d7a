/**
 * Returns from a native share screen to the game canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class ShareListener implements CommandListener {
	public void commandAction(Command c, Displayable d) {
		UiManager.showCanvas();
	}
}
