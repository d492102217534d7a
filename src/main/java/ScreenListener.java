/**
 * Shows the screen that belongs to one server state code; MainController picks the listener whose
 * accepts returns true.
 */
public interface ScreenListener {
	boolean accepts(byte state);

	void show();
}
