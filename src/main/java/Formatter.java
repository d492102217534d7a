/**
 * Small number helpers: min, scaling to the screen width and money text.
 */
public final class Formatter {
	public static int min(int a, int b) {
		return a < b ? a : b;
	}

	/** Scales a length laid out for a 240-pixel-wide screen to the current width. */
	public static int scale(int value) {
		return value * GameCanvas.screenWidth / 240;
	}

	/** Groups the digits by thousands with dots, e.g. 1234567 gives "1.234.567". */
	public static String formatMoney(long value) {
		String digits = String.valueOf(value < 0 ? -value : value);
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && (digits.length() - i) % 3 == 0)
				buf.append('.');
			buf.append(digits.charAt(i));
		}
		return value < 0 ? "-" + buf.toString() : buf.toString();
	}
}
