/**
 * The signed-in player: nick, money (with its display text), avatar and the profile the server sent.
 */
public final class Player {
	public String username, moneyText = "0";
	public long money;
	public short avatarId;
	public UserInfo userInfo;

	public void setUsername(String name) {
		username = name;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long value) {
		money = value;
		moneyText = value + " Win";
	}

	public void addMoney(long delta) {
		setMoney(money + delta);
	}
}
