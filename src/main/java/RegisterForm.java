/*
 * Native form with the registration fields that UiManager.showRegister copies in before each show.
 * "Đăng ký" sends them to the server, "Thôi" returns to the canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class RegisterForm implements CommandListener {
	/**
	 * Sent as the first argument of NetworkManager.register.
	 */
	public int type;
	public String nick, password, fullName, address, phone, email, referrer;
	private final Form form = new Form("Đăng ký");
	private final Command ok = new Command("Đăng ký", Command.OK, 1);
	/**
	 * Index order is the same in labels, in show's values and in register's arguments: nick,
	 * password, name, address, phone, email, referrer.
	 */
	private final TextField[] fields = new TextField[7];

	public RegisterForm() {
		String[] labels = { "Nick", "Mật khẩu", "Họ tên", "Địa chỉ", "Điện thoại", "Email", "Người giới thiệu" };
		// Only index 1, the password, is entered hidden.
		for (int i = 0; i < fields.length; i++)
			form.append(fields[i] = new TextField(labels[i], "", 64, i == 1 ? TextField.PASSWORD : TextField.ANY));
		form.addCommand(ok);
		form.addCommand(new Command("Thôi", Command.BACK, 1));
		form.setCommandListener(this);
	}

	public void show() {
		// A null value shows as an empty field.
		String[] values = { nick, password, fullName, address, phone, email, referrer };
		for (int i = 0; i < fields.length; i++)
			fields[i].setString(values[i] == null ? "" : values[i]);
		Display.getDisplay(UiManager.midlet).setCurrent(form);
	}

	public void commandAction(Command c, Displayable d) {
		// Both commands return to the canvas first; only OK then shows the wait dialog and sends.
		UiManager.showCanvas();
		if (c == ok) {
			UiManager.showWait("Đang đăng ký...");
			// Reads the text as edited in the form; the public fields keep what show copied in.
			NetworkManager.getInstance().register(type, fields[0].getString(), fields[1].getString(),
					fields[2].getString(), fields[3].getString(), fields[4].getString(),
					fields[5].getString(), fields[6].getString());
		}
	}
}
