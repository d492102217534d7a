import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts the game server stand-in and the MIDlet (under MicroEmulator's Headless host) in this JVM,
 * on a free port written into a copy of the .jad, and drives the canvas as a user would: keys go
 * through GameCanvas.keyPressed, taps through its pointer handlers. Each test class runs in a JVM
 * of its own (see the pom), so each starts from the login screen.
 */
public abstract class MidletHarness {
	static GameCanvas canvas;
	static int port;

	@BeforeClass
	public static void startApp() throws Exception {
		// The stand-in takes the port and the next one (the address file); retry until both are free.
		for (int i = 0;; i++) {
			ServerSocket probe = new ServerSocket(0);
			port = probe.getLocalPort();
			probe.close();
			try {
				StubServer.start(port);
				break;
			} catch (java.io.IOException e) {
				StubServer.stop();
				if (i == 5)
					throw e;
			}
		}
		String jad = new String(Files.readAllBytes(Paths.get("src/main/jad/portal.jad")), "UTF-8")
				.replace("19190", String.valueOf(port)).replace("19191", String.valueOf(port + 1));
		File copy = File.createTempFile("portal", ".jad");
		copy.deleteOnExit();
		FileOutputStream out = new FileOutputStream(copy);
		out.write(jad.getBytes("UTF-8"));
		out.close();
		Headless.main(new String[] {"--rms", "memory", "--usesystemclassloader", "--propertiesjad",
				copy.getPath(), "GameMidlet"});
		waitFor("the login screen", () -> UiManager.userAccount != null && GameCanvas.isCurrent(UiManager.userAccount));
		// The Headless host's Display reports no current displayable, so the canvas is read from UiManager.
		java.lang.reflect.Field f = UiManager.class.getDeclaredField("canvas");
		f.setAccessible(true);
		canvas = (GameCanvas) f.get(null);
	}

	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			pause(20);
		}
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/** One key press, then two frames so the loop handles it. */
	static void press(int keyCode) {
		canvas.keyPressed(keyCode);
		pause(120);
	}

	static void leftSoft() {
		press(-6);
	}

	static void rightSoft() {
		press(-7);
	}

	static void fire() {
		press(canvas.getKeyCode(GameCanvas.FIRE));
	}

	static void down() {
		press(canvas.getKeyCode(GameCanvas.DOWN));
	}

	static void up() {
		press(canvas.getKeyCode(GameCanvas.UP));
	}

	static void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
		pause(120);
	}

	/** The wrapped lines of the open confirm dialog joined by spaces, or null. */
	static String dialogText() {
		Dialog d = GameCanvas.activeDialog;
		if (!(d instanceof ConfirmDialog))
			return null;
		try {
			java.lang.reflect.Field f = ConfirmDialog.class.getDeclaredField("lines");
			f.setAccessible(true);
			return String.join(" ", (String[]) f.get(d));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void waitForDialog(String text) {
		waitFor("a dialog saying " + text, () -> text.equals(dialogText()));
	}

	/** Types the nick and password into the login screen and presses the centre key. */
	static void login(String nick, String password) {
		UiManager.userAccount.nickField.setText(nick);
		UiManager.userAccount.passwordField.setText(password);
		fire();
	}

	static void loginToMainMenu() {
		login("test", "123456");
		waitFor("the main menu", () -> UiManager.parentScreen != null && GameCanvas.isCurrent(UiManager.parentScreen)
				&& GameCanvas.activeDialog == null);
	}
}
