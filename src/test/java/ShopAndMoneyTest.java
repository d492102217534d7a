/*
 * Drives the profile's avatar shop, money transfer and SMS deposit against the seeded accounts,
 * where test starts with 100000 Win and player2 with 5000. openProfile reaches the profile once,
 * before all tests, with two right presses and fire. Each test ends back on the profile through
 * onProfile, because the tests share that screen and no order is set for them.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Issue 9: the avatar shop, money transfers, the deposit list and its SMS. */
public class ShopAndMoneyTest extends MidletHarness {
	@BeforeClass
	public static void openProfile() {
		loginToMainMenu();
		press(canvas.getKeyCode(GameCanvas.RIGHT));
		press(canvas.getKeyCode(GameCanvas.RIGHT));
		fire(); // "Tài khoản"
		onProfile();
	}

	static void onProfile() {
		waitFor("the profile", () -> GameCanvas.isCurrent(UiManager.profileScreen) && GameCanvas.activeDialog == null);
	}

	static String text() {
		return ((IconButton) GameCanvas.current().focusedPanel()).text;
	}

	/** Picks the n-th entry of the money row's popup: 0 gift, 1 deposit. */
	static void moneyOption(int n) {
		// Steps down at most 12 rows until the focused text starts with Tiền; String.valueOf turns
		// the avatar row's null text into "null", so startsWith cannot throw.
		for (int i = 0; i < 12 && !String.valueOf(text()).startsWith("Tiền"); i++)
			down();
		fire();
		for (int i = 0; i < n; i++)
			down();
		fire();
	}

	@Test
	public void buysAnAvatarAndRefusesOneItCannotPay() {
		for (int i = 0; i < 12 && text() != null; i++)
			up(); // the avatar
		fire(); // "Sửa"
		waitFor("the shop", () -> GameCanvas.isCurrent(UiManager.shopScreen) && GameCanvas.activeDialog == null);
		long money = UiManager.player.money;
		// The tap aims 10 pixels into the third avatar row, below 25 pixels, the top margin and
		// two 40-pixel rows; that row is Cô gái, priced 5000.
		tap(40, 25 + Theme.offsetY + 2 * 40 + 10); // one tap on "Cô gái", 5.000, buys
		waitForDialog("Bạn đang có " + money + " Win. Mua Avatar mới sẽ mất đi Avatar cũ. Bạn có chắc muốn mua?");
		leftSoft(); // "Có"
		waitForDialog("Đã mua thành công Avatar");
		assertEquals(money - 5000, UiManager.player.money);
		assertEquals(3, UiManager.player.avatarId);
		fire();
		down();
		down();
		down(); // "Hoàng gia", 5.000.000
		leftSoft();
		assertEquals("Bạn chỉ có " + (money - 5000) + " Win. Bạn không đủ tiền mua Avatar này.", dialogText());
		fire();
		fire(); // "Đóng"
		onProfile();
	}

	@Test
	public void transfersMoneyAfterARefusedAmount() {
		long money = UiManager.player.money, other = StubServer.account("player2").money;
		moneyOption(0); // "Tặng bạn bè"
		UiManager.messageDialog.inputField.setText("player2");
		leftSoft();
		// money + 1 is more than the balance, so the server's transfer check refuses it and
		// reports the balance.
		UiManager.messageDialog.inputField.setText(String.valueOf(money + 1));
		leftSoft();
		waitForDialog("Chuyển cho: player2. Số tiền: " + (money + 1) + ".");
		leftSoft(); // "Có"
		waitForDialog("Số tiền không hợp lệ. Bạn có " + money + " Win.");
		fire();
		pause(1000); // a repeat within 1 s is dropped
		moneyOption(0);
		UiManager.messageDialog.inputField.setText("player2");
		leftSoft();
		UiManager.messageDialog.inputField.setText("2000");
		leftSoft();
		leftSoft();
		waitForDialog("Đã chuyển 2000 Win cho player2.");
		assertEquals(money - 2000, UiManager.player.money);
		assertEquals(other + 2000, StubServer.account("player2").money);
		fire();
		onProfile();
	}

	@Test
	public void depositSendsAnUnpaidPurchaseSms() {
		long money = UiManager.player.money;
		moneyOption(1); // "Nạp tiền"
		waitFor("the deposit list", () -> GameCanvas.isCurrent(UiManager.depositScreen));
		fire(); // "Nạp" on the first row
		waitForDialog("Bạn có muốn nạp Win bằng tin nhắn SMS?");
		leftSoft(); // "OK"
		waitForDialog("Đã gửi tin nhắn. Tiền sẽ được cộng khi tin nhắn được xác nhận.");
		// The body is NAP, the category and page from the purchase request (1 and 1 for the first
		// row) and the nick, with UserAccount.smsSuffix appended by the client.
		assertEquals("NAP11 test" + UserAccount.smsSuffix, org.microemu.cldc.sms.Connection.last()[1]);
		assertEquals(money, UiManager.player.money);
		fire();
		rightSoft(); // "Trở về"
		onProfile();
	}
}
