/**
 * The saved settings text ("1" vibration on, "0" off), kept in the record store under "Settings".
 */
public final class Settings {
	public static String saved = Asset.load("Settings");
}
