/**
 * Checks the password typed into the dialog against the saved one; on a match it stores it in the
 * profile and prompts for a new password, otherwise it shows an error.
 */
final class LoginCommand extends Command {
    private final ProfileScreen owner;

    LoginCommand(final ProfileScreen screen, final String text) {
        super(text);
        this.owner = screen;
    }

    public final void perform() {
        this.owner.profile.passwordChecked = false;
        String input;
        if ((input = UiManager.messageDialog.inputField.getText()).equals(Asset.load("pass"))) { //输入的密码与保存的密码一致
            this.owner.profile.password = input;
            ProfileScreen.askNewPassword(this.owner);
        } else {
            UiManager.showError("Mật khẩu nhập không đúng, vui lòng nhập lại");
        }
    }
}
