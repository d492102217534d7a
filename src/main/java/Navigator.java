/**
 * Remembers the ScreenListener whose screen was shown last for a state code.
 */
public final class Navigator {
	private static Navigator instance;
	public ScreenListener currentListener;

	public static Navigator getInstance() {
		if (instance == null)
			instance = new Navigator();
		return instance;
	}
}
