/*
 * OK of the server's open-web command: closes the dialog and asks the platform to open the page.
 */
import javax.microedition.io.ConnectionNotFoundException;

final class OpenWebCommand extends Command {
	private final String url;

	OpenWebCommand(MainController controller, String label, String url) {
		super(label);
		this.url = url;
	}

	public final void perform() {
		GameCanvas.closeDialog();
		try {
			UiManager.midlet.platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			UiManager.showError("Không mở được " + url);
		}
	}
}
