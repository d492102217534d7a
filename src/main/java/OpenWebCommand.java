/*
 * OK of the server's open-web command: closes the dialog and asks the platform to open the page,
 * as the download prompt's command does.
 */
final class OpenWebCommand extends DownloadCommand {
	OpenWebCommand(MainController controller, String label, String url) {
		super(controller, label, url);
	}
}
