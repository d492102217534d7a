import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Issue 10: an alert from the server shakes the phone only while the notify settings allow it. */
public class AlertVibrationTest extends MidletHarness {
	static void sendAlert() {
		StubServer.sendTo("test", StubServer.R_ALERT_LIST, StubServer.rows(new Object[][] {{1, "Bảo trì lúc 22h"}}));
	}

	@Test
	public void alertVibratesUntilSwitchedOff() throws Exception {
		loginToMainMenu();
		sendAlert();
		waitFor("the shake", () -> canvas.vibration > 0);
		UiManager.showNotifySettings();
		fire(); // Đổi: vibration off
		waitFor("the save question", () -> dialogText() != null);
		leftSoft();
		waitFor("vibration off", () -> NotifyScreen.vibrationPattern[1] == 0 && GameCanvas.activeDialog == null);
		waitFor("the shake to end", () -> canvas.vibration == 0);
		sendAlert();
		pause(500);
		assertEquals(0, canvas.vibration);
	}
}
