import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Issue 2: the MIDlet starts on the login screen, its fields filled from the saved records. */
public class StartTest extends MidletHarness {
	@Test
	public void startsOnLoginScreenWithSavedNickAndPassword() throws Exception {
		assertSame(UiManager.userAccount, GameCanvas.current());
		Asset.store("nick", "saved".getBytes());
		Asset.store("pass", "secret".getBytes());
		// As after a log-out: the login screen is built again and reads the saved records.
		UiManager.userAccount = null;
		UiManager.showUserAccount();
		assertSame(UiManager.userAccount, GameCanvas.current());
		assertEquals("saved", UiManager.userAccount.nickField.getText());
		assertEquals("secret", UiManager.userAccount.passwordField.getText());
	}
}
