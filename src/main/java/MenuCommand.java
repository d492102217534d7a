/*
 * "Menu" soft key. On the chat line it opens the chat menu (ChatPanel.buildMenu); on the login
 * screen it opens a popup with exit and the command of the other mode: register in log-in mode,
 * back to log-in (UserLoginCommand) in registration mode.
 */
import java.util.Vector;

final class MenuCommand extends Command {
	private ChatPanel chatPanel;
	private UserAccount account;

	MenuCommand(ChatPanel panel, String label) {
		super(label);
		chatPanel = panel;
	}

	MenuCommand(UserAccount screen, String label) {
		super(label);
		account = screen;
	}

	public final void perform() {
		if (chatPanel != null) {
			chatPanel.buildMenu();
			return;
		}
		Vector items = new Vector();
		items.addElement(account.confirmMode ? account.loginCommand : account.registerCommand);
		items.addElement(new ExitCommand(account, "Tho\u00e1t"));
		GameCanvas.menuPanel.show(items, 0);
	}
}
