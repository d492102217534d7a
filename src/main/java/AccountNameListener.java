/**
 * Searches the network for the account nick typed in the owner's field, sending it lowercased.
 */
final class AccountNameListener implements ActionListener {
    private final UserAccount account;

    AccountNameListener(UserAccount owner) {
        account = owner;
    }

    public final void execute() {
        NetworkManager.getInstance().searchAccount(account.nickField.getText().toLowerCase());
    }
}
