/*
 * "Tải" of the server's download prompt: closes it and lets the platform open the download URL.
 */
import javax.microedition.io.ConnectionNotFoundException;

class DownloadCommand extends Command {
	private final String url;

	DownloadCommand(MainController controller, String label, String url) {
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
