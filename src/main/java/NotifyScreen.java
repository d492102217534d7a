/**
 * Notification settings: one row switching vibration on or off. vibrationPattern[1] is the number
 * of frames the canvas shakes for (0 when off); the setting is kept through MainScreen/Settings.
 */
public final class NotifyScreen extends PagedList {
	public static int[] vibrationPattern = { 0, 10 };

	static {
		apply(Settings.saved);
	}

	public NotifyScreen() {
		super("Thông báo");
		items.addElement("Rung");
		centerCommand = new Command("Đổi") {
			public void perform() {
				apply(vibrationPattern[1] == 0 ? "1" : "0");
				new MainScreen(vibrationPattern[1] == 0 ? "0" : "1");
			}
		};
	}

	/** Applies a settings text: "0" turns vibration off, anything else on. */
	static void apply(String setting) {
		vibrationPattern[1] = "0".equals(setting) ? 0 : 10;
	}

	protected String rowText(Object row, int index) {
		return vibrationPattern[1] == 0 ? "Rung: Tắt" : "Rung: Bật";
	}
}
