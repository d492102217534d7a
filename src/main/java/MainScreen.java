/**
 * Asks whether to keep a settings change. pendingData is the new settings text; SaveAction stores
 * it through save, CloseAction2 drops it through discard.
 */
public final class MainScreen {
	public String pendingData;

	MainScreen(String data) {
		pendingData = data;
		UiManager.showConfirm("Lưu cài đặt?", new SaveAction(this, "Lưu"), null, new CloseAction2(this, "Đóng"));
	}

	static void save(MainScreen screen) {
		Asset.store("Settings", Settings.saved.getBytes());
		screen.pendingData = null;
	}

	/** Forgets the pending change and puts the saved vibration setting back. */
	void discard() {
		pendingData = null;
		NotifyScreen.apply(Settings.saved);
	}
}
