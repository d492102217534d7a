/*
 * Runs the phone-service paths against a wrapper of the emulator that records each platformRequest
 * URL in urls and passes every other call to the original instance. A URL that starts with
 * unsupported makes the wrapper throw ConnectionNotFoundException, so a test can switch a scheme
 * off and reach the app's fallback, such as the share TextBox for SMS or an error dialog for web
 * links. The tests run in name order on one logged-in session, and unsupported is never set back,
 * so later tests keep the last prefix.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.*;

import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.*;

/** Issue 11: phone services, web links, forms and settings. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PhoneServicesTest extends MidletHarness {
	/** URLs handed to the phone; it cannot open those starting with unsupported. */
	static final Vector<String> urls = new Vector<String>();
	/**
	 * No URL used here begins with this value, so every request is accepted until a test changes
	 * it.
	 */
	static String unsupported = "none";

	@BeforeClass
	public static void standInPhone() throws Exception {
		final MicroEmulator real = MIDletBridge.getMicroEmulator();
		MIDletBridge.setMicroEmulator(new MicroEmulator() {
			public RecordStoreManager getRecordStoreManager() { return real.getRecordStoreManager(); }
			public org.microemu.app.launcher.Launcher getLauncher() { return real.getLauncher(); }
			public String getAppProperty(String key) { return real.getAppProperty(key); }
			public java.io.InputStream getResourceAsStream(String n) { return real.getResourceAsStream(n); }
			public void notifyDestroyed(MIDletContext c) { real.notifyDestroyed(c); }
			public void destroyMIDletContext(MIDletContext c) { real.destroyMIDletContext(c); }
			public int checkPermission(String p) { return real.checkPermission(p); }
			public boolean platformRequest(String url) {
				urls.add(url);
				if (url.startsWith(unsupported))
					PhoneServicesTest.<RuntimeException>raise(new ConnectionNotFoundException());
				return false;
			}
		});
		// Shown again: the harness's first getDisplay may race the app's and lose it.
		UiManager.showCanvas();
		waitFor("the canvas", () -> shown() instanceof GameCanvas);
		canvas = (GameCanvas) shown();
		loginToMainMenu();
	}

	@SuppressWarnings("unchecked")
	static <T extends Throwable> void raise(Throwable t) throws T {
		throw (T) t;
	}

	static Object shown() {
		return Display.getDisplay(UiManager.midlet).getCurrent();
	}

	/** A first tap focuses a main-menu cell, a tap on the focused cell opens it. */
	static void openCell(int index) {
		Widget cell = UiManager.parentScreen.itemList.get(index);
		// Without this check, a cell that is already focused would open on the first tap and the
		// second tap would land on whatever opened; 9 pixels in from the corner falls inside the
		// cell.
		if (!cell.focused)
			tap(cell.x + 9, cell.y + 9);
		tap(cell.x + 9, cell.y + 9);
	}

	/** Presses a native screen's command as the emulator's soft key does. */
	static void nativeCommand(int index) throws Exception {
		Displayable d = (Displayable) shown();
		// The commands come from Displayable's non-public getCommands, so index follows the order
		// of that vector.
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(
				(javax.microedition.lcdui.Command) ((Vector<?>) m.invoke(d)).get(index), d);
		waitFor("the canvas", () -> shown() == canvas);
	}

	@Test
	public void aSharesInviteBySms() throws Exception {
		// The prefix sms:?body= is 10 characters long, so substring(10) is the bare invite text
		// that the share screen shows.
		String sms = "sms:?body=Moi ban choi game cung test tai " + UiManager.getInfoUrl();
		openCell(1);
		waitFor("the friend list", () -> GameCanvas.isCurrent(UiManager.friendListScreen) && GameCanvas.activeDialog == null);
		leftSoft();
		up();
		assertSame(UiManager.inviteCommand, GameCanvas.menuPanel.items.elementAt(GameCanvas.menuPanel.selected));
		fire();
		assertEquals(sms, urls.lastElement());
		// From here on, sms: URLs throw, so the same menu entry opens the ShareScreen TextBox
		// instead.
		unsupported = "sms:";
		leftSoft();
		up();
		fire();
		waitFor("the share screen", () -> shown() instanceof ShareScreen);
		assertEquals(sms.substring(10), ((TextBox) shown()).getString());
		nativeCommand(0);
		assertSame(UiManager.friendListScreen, GameCanvas.current());
		rightSoft();
		waitFor("the main menu", () -> GameCanvas.isCurrent(UiManager.parentScreen));
	}

	@Test
	public void bCallsPropertyThenSavedNumber() throws Exception {
		openCell(5);
		assertEquals("tel:0900000000", urls.lastElement());
		UiManager.callPhone("0911222333");
		assertEquals("0911222333", Asset.load("Contact"));
		// Clearing the field makes the next call read the Contact record that callPhone saved.
		Field f = UiManager.class.getDeclaredField("contactInfo");
		f.setAccessible(true);
		f.set(null, null); // as on the next start
		openCell(5);
		assertEquals("tel:0911222333", urls.lastElement());
	}

	static void send(int type, StubServer.Payload p) {
		StubServer.sendTo("test", type, p.bytes());
	}

	@Test
	public void dAnswersDownloadPrompt() {
		send(36, new StubServer.Payload().utf("Bản mới").utf("http://x/new.jad"));
		waitForDialog("Bản mới");
		leftSoft();
		assertEquals("http://x/new.jad", urls.lastElement());
	}

	@Test
	public void eHandlesCommandKinds() {
		// The first byte picks the kind: 1 is a popup titled by the text, 2 is a link to confirm,
		// and 3 is a web link with its own dialog.
		send(37, new StubServer.Payload().b(1).utf("KM"));
		waitFor("the popup", () -> "KM".equals(UiManager.pendingTitle));
		send(37, new StubServer.Payload().b(2).utf("http://x/a"));
		waitForDialog("Mở liên kết http://x/a?");
		fire();
		assertEquals("http://x/a", urls.lastElement());
		send(37, new StubServer.Payload().b(3).utf("http://x/b"));
		waitFor("the web dialog", () -> ("" + dialogText()).startsWith("iWin cần mở"));
		unsupported = "http:";
		fire();
		assertEquals("http://x/b", urls.lastElement());
		waitForDialog("Không mở được http://x/b");
		fire();
		assertNull(GameCanvas.activeDialog);
	}

	static void assertFields(String values) {
		waitFor("the form", () -> shown() instanceof Form);
		String shown = "";
		// Each of the seven strings is followed by a comma, so values must end in a comma too.
		for (int i = 0; i < 7; i++)
			shown += ((javax.microedition.lcdui.TextField) ((Form) shown()).get(i)).getString() + ",";
		assertEquals(values, shown);
	}

	@Test
	public void gSavesOrDropsSettingsChange() {
		openCell(4);
		// The first change asks to save, and the left soft key saves 0 in Settings; the next
		// change sets vibration at once, and the right soft key undoes it without touching the
		// record.
		fire();
		waitForDialog("Lưu cài đặt?");
		leftSoft();
		assertEquals("0", Asset.load("Settings"));
		fire();
		assertEquals(10, NotifyScreen.vibrationPattern[1]);
		rightSoft();
		assertEquals(0, NotifyScreen.vibrationPattern[1]);
		assertEquals("0", Asset.load("Settings"));
	}
}
