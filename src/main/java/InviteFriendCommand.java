/**
 * "Mời bạn chơi": shares an invitation by SMS.
 */
final class InviteFriendCommand extends Command {
	InviteFriendCommand(String label) {
		super(label);
	}

	public final void perform() {
		UiManager.sendSms("Moi ban choi game cung " + UiManager.player.username + " tai " + UiManager.getInfoUrl());
	}
}
