import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: the first start builds the UI through UiManager.init, later starts resume it.
 */
public class GameMidlet extends MIDlet {
	private boolean started;

	protected void startApp() {
		if (!started) {
			started = true;
			new UiManager().init(this);
		} else {
			UiManager.resumeGame();
		}
	}

	protected void pauseApp() {
		UiManager.pauseGame();
	}

	protected void destroyApp(boolean unconditional) {
		UiManager.exit();
	}
}
