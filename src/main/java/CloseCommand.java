/**
 * "Đóng": on the chat line's menu it closes the chat line; elsewhere it closes the open dialog or,
 * with none open, goes back from the current screen.
 */
final class CloseCommand extends Command {
	private ChatPanel panel;

	CloseCommand(ChatPanel panel, String label) {
		super(label);
		this.panel = panel;
	}

	CloseCommand(GameMenuScreen screen, String label) {
		super(label);
	}

	CloseCommand(MainController controller, String label) {
		super(label);
	}

	CloseCommand(String label) {
		super(label);
	}

	public final void perform() {
		if (panel != null) {
			panel.open = panel.expanded = false;
		} else if (GameCanvas.activeDialog != null) {
			GameCanvas.closeDialog();
		} else {
			GameCanvas.current().back(GameCanvas.current());
		}
	}
}
