/*
 * The signed-in user's profile as the server sends it. ProfileScreen shows and edits these fields;
 * province -1 means not entered. password and passwordChecked belong to the change-password steps.
 */
import java.util.Vector;

public class UserInfo {
	public String fullName, address, idCard, phone, status;
	/** 1 male, 2 female, 0 not given. */
	public byte gender;
	public int birthYear;
	public int province = -1;
	/** Asset rows, filled by MainController.onMyAssetsReceived. */
	public Vector assets;
	/** The current password once LoginCommand has matched it. */
	public String password;
	public boolean passwordChecked;
}
