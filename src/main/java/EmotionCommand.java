/**
 * "Cảm xúc": opens the emoticon grid over the chat line; the picked label is appended to it.
 */
final class EmotionCommand extends Command {
	EmotionCommand(String label) {
		super(label);
	}

	public final void perform() {
		UiManager.prepareTextField();
		GameCanvas.show(new ItemGrid(UiManager.chatPanel));
	}
}
