/*
 * Login and registration screen with nick, password and an optional confirm field. In login mode
 * login validates nick and password and hands a LoginListener to NetworkManager.
 * fireRightKey first switches to registration mode and, on its next call, validates all three
 * fields and hands over an AccountNameListener. Either listener runs at once when connected;
 * otherwise it is stored and only a reconnect is started. placeElements moves the fields and
 * banner off screen, and tick slides them back each frame.
 */
import javax.microedition.lcdui.Graphics;

public final class UserAccount extends ListScreen {
    public static String lastNick;
    public TextField nickField;
    public TextField passwordField;
    public TextField confirmField;
    /**
     * centerX is the fields' resting x; scrollY and targetY are the banner's current and resting
     * y.
     */
    private int centerX, fieldWidth, scrollY, targetY;
    /**
     * True while the registration form with the confirm field is shown.
     */
    boolean confirmMode = false;
    /**
     * Swapped into centerAction when the mode changes.
     */
    Command loginCommand, registerCommand;
    private String hotlineText;
    private String versionText;
    /**
     * Appended to the text of the purchase SMS (MainController.sendSmsMessage).
     */
    public static String smsSuffix = "";
    /**
     * The form ConfirmCommand3 hands a field back to: this screen.
     */
    final UserAccount form = this;

    public final void show() {
        fireLeftKey();
    }

    /**
     * Clears a field that failed a check and puts the focus on it.
     */
    final void clearAndFocus(TextField field) {
        field.clear();
        itemList.setFocus(field);
    }

    /**
     * Re-shows the screen after clearing any dialog, with the fields moved off screen so they
     * slide in again.
     */
    public final void fireLeftKey() {
        this.placeElements();
        GameCanvas.reset();
        GameCanvas.activeDialog = null;
        GameCanvas.show(this);
    }

    public UserAccount() {
        super(null);
        int sideMargin;
        // Labels take sideMargin pixels on the left: 35 up to width 176, 56 beyond.
        if (GameCanvas.screenWidth <= 128) {
            sideMargin = 35;
        } else if (GameCanvas.screenWidth <= 176) {
            sideMargin = 35;
        } else {
            sideMargin = 56;
        }
        // Field width is capped at 120 and centerX centres the field in the space right of the
        // labels; with width 240 and a field width of 120, centerX = ((240 - 56 - 120) >> 1) + 56
        // = 88.
        this.fieldWidth = Formatter.min(GameCanvas.screenWidth - sideMargin - (Theme.marginLarge << 1), 120);
        centerX = (GameCanvas.screenWidth - sideMargin - this.fieldWidth >> 1) + sideMargin;
        // Fields stack one row plus padding apart around baseY: nick above, password on it,
        // confirm below.
        nickField = new TextField(centerX, GameCanvas.baseY - Theme.offsetY - Theme.padding, this.fieldWidth, Theme.offsetY);
        nickField.setInputMode(3);
        passwordField = new TextField(centerX, GameCanvas.baseY, this.fieldWidth, Theme.offsetY);
        passwordField.setInputMode(2);
        confirmField = new TextField(centerX, GameCanvas.baseY + Theme.offsetY + Theme.padding, this.fieldWidth, Theme.offsetY);
        confirmField.setInputMode(2);
        // Start off screen so the first ticks slide the fields in.
        this.placeElements();
        centerCommand = loginCommand = new UserLoginCommand(this, (GameCanvas.screenWidth > 200) ? "Đăng nhập" : "Đ.Nhập");
        registerCommand = new RegisterCommand(this, "Đăng ký");
        leftCommand = new MenuCommand(this, "Menu");
        rightCommand = nickField.command;
        itemList = new ItemPanel(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        itemList.add(nickField);
        itemList.add(passwordField);
        itemList.add(confirmField);
        itemList.wrapAround = true;
        itemList.setFocus(nickField);
        // Prefill the saved nick and password.
        nickField.setText(Asset.load("nick"));
        passwordField.setText(Asset.load("pass"));
        // Take the confirm field out of the list again, so at start focus moves only between nick
        // and password.
        itemList.remove(confirmField);

        this.hotlineText = new StringBuffer().append("Hotline: ").append(UiManager.getContact()).toString();
        this.versionText = new StringBuffer().append(UiManager.getVersion()).append("Beta").toString();
        // The banner rests lower on screens at least 176 tall.
        if (GameCanvas.screenHeight >= 176) {
            targetY = Theme.offsetY + (Theme.marginLarge << 1);
        } else {
            targetY = Theme.offsetY + Theme.padding;
        }
    }

    // 第一次按下时切换到注册模式, 注册模式下校验输入并发起注册
    protected final void fireRightKey() {
        // The first call only switches modes; the fields are validated on the next call.
        if (!confirmMode) {
            centerCommand = registerCommand;
            confirmMode = true;
            itemList.add(confirmField);
            placeElements();
            return;
        }
        // The nick is lowercased and trimmed, the passwords are used as typed, and the checks stop
        // at the first failure in the order nick, password, match.
        String nick = this.nickField.getText().toLowerCase().trim();
        String password = this.passwordField.getText();
        String confirmPassword = this.confirmField.getText();
        if (nick.equals("")) {
            UiManager.showError("Vui lòng nhập Nick ID muốn đăng ký vào ô trên.");
        } else if (password.equals("")) {
            UiManager.showConfirm("Bạn phải nhập password đăng ký.", null, new OkCommand(this, "OK"), null);
        } else if (!password.equals(confirmPassword)) {
            UiManager.showConfirm("Password bạn vừa gõ không khớp với password phía trên.", null, new ConfirmCommand3(this, "OK"), null);
        } else {
            UiManager.showWait("Đang đăng ký...");
            // The listener is stored first; when not connected, only a reconnect is started here
            // and the listener is not executed.
            NetworkManager.pendingListener = new AccountNameListener(this);
            if (!GameClient.getInstance().isConnected()) {
                UiManager.showWait("Đang kết nối...");
                NetworkManager.getInstance();
                NetworkManager.retry();
                return;
            }
            NetworkManager.pendingListener.execute();
        }
    }

    protected final void login() {
        // In registration mode this path leaves it: confirm field out of the list, login command
        // back, nick focused, fields sliding in again.
        if (confirmMode) {
            confirmMode = false;
            itemList.remove(confirmField);
            centerCommand = loginCommand;
            itemList.setFocus(nickField);
            placeElements();
            return;
        }
        // Login validation matches registration: lowercased, trimmed nick and raw password, with
        // focus moved to the empty field on error.
        String nick = nickField.getText().toLowerCase().trim();
        String pass = passwordField.getText();
        if (nick.equals("")) {
            UiManager.showError("Tên không được trống.");
            itemList.setFocus(nickField);
            return;
        } 
        if (pass.equals("")) {
            UiManager.showError("Mật khẩu không được rỗng.");
            itemList.setFocus(passwordField);
            return;
        }
        NetworkManager.pendingListener = new LoginListener(this);
        if (NetworkManager.isConnected()) {
            NetworkManager.pendingListener.execute();
        } else {
            UiManager.showWait("Đang kết nối...");
            NetworkManager.getInstance();
            NetworkManager.retry();
        }
    }

    public final void tick() {
        // Each tick closes half the gap to centerX: a field at -88 heading for 88 moves to 0, then
        // 44, then 66.
        if (this.nickField.x != centerX) {
            this.nickField.x += centerX - this.nickField.x >> 1;
        }
        if (this.passwordField.x != centerX) {
            this.passwordField.x += centerX - this.passwordField.x >> 1;
        }
        // The confirm field slides only while it is shown.
        if (this.confirmMode && this.confirmField.x != centerX) {
            this.confirmField.x += centerX - this.confirmField.x >> 1;
        }
        this.nickField.update();
        this.passwordField.update();
        this.confirmField.update();
        // The banner eases toward targetY the same way.
        if (this.targetY != this.scrollY) {
            this.scrollY += this.targetY - this.scrollY >> 1;
        }
    }

    public final void paintAll(final Graphics g) {
        super.paintAll(g);
        g.drawImage(ImageCache.banner, GameCanvas.screenCenterX, this.scrollY, GameCanvas.anchorFlags);
        FontManager.font.drawText(g, hotlineText, GameCanvas.screenWidth - 2, 0, FontManager.anchorRight);
        // Labels sit 56 pixels left of the fields on screens 240 wide or more, 35 otherwise; only
        // on wide screens does the confirm label split over two lines.
        if (GameCanvas.screenWidth >= 240) {
            FontManager.font.drawText(g, "Tên:", this.nickField.x - 56, this.nickField.y + 4, FontManager.anchorLeft);
            FontManager.font.drawText(g, "Mật khẩu:", this.passwordField.x - 56, this.passwordField.y + 4, FontManager.anchorLeft);
            if (confirmMode) {
                FontManager.font.drawText(g, "Nhập lại", this.confirmField.x - 56, this.confirmField.y, FontManager.anchorLeft);
                FontManager.font.drawText(g, "mật khẩu:", this.confirmField.x - 56, this.confirmField.y + 14, FontManager.anchorLeft);
            } else {
                // Without the confirm field, a hint about registering takes its place.
                FontManager.font.drawText(g, "Nếu chưa có tên, xin đăng ký", this.centerX - 56, GameCanvas.baseY + 36, FontManager.anchorLeft);
            }
        } else {
            FontManager.font.drawText(g, "Tên:", this.nickField.x - 35, this.nickField.y + 4, FontManager.anchorLeft);
            FontManager.font.drawText(g, "Pass:", this.passwordField.x - 35, this.passwordField.y + 4, FontManager.anchorLeft);
            if (confirmMode) {
                FontManager.font.drawText(g, "Gõ lại:", this.confirmField.x - 35, this.confirmField.y + 4, FontManager.anchorLeft);
            } else {
                FontManager.font.drawText(g, "Nếu chưa có tên,", this.centerX - 35, GameCanvas.baseY + 30, FontManager.anchorLeft);
                FontManager.font.drawText(g, "xin đăng ký.", this.centerX - 35, GameCanvas.baseY + 44, FontManager.anchorLeft);
            }
        }
        // The version sits one text line above the bottom bar.
        FontManager.font.drawText(g, this.versionText, GameCanvas.screenWidth - 2, GameCanvas.screenHeight - Theme.offsetY - FontManager.font.getHeight() - 1, FontManager.anchorRight);
    }

    // 把输入框和横幅移到屏幕外, 之后由 tick 滑入
    private void placeElements() {
        // Only when Theme.online: the nick and confirm fields start at -centerX, the password
        // field past the right edge, and the banner fully above the top.
        if (Theme.online) {
            this.nickField.x = -centerX;
            this.passwordField.x = GameCanvas.screenWidth + centerX;
            this.confirmField.x = -centerX;
            this.scrollY = -ImageCache.banner.getHeight();
        }
    }

}
