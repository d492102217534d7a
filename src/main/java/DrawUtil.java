/*
 * Gradient fills. Colours are interpolated per channel from c1 at the start to c2 at the end.
 */
import javax.microedition.lcdui.Graphics;

public final class DrawUtil {
	/** When false, gradients are drawn in 2-pixel bands instead of single lines. */
	public static boolean smoothing = true;

	private static int mix(int c1, int c2, int pos, int len) {
		if (len <= 0)
			return c1;
		if (pos < 0)
			pos = 0;
		if (pos > len)
			pos = len;
		int r = ((c1 >> 16) & 0xFF) + (((c2 >> 16) & 0xFF) - ((c1 >> 16) & 0xFF)) * pos / len;
		int g = ((c1 >> 8) & 0xFF) + (((c2 >> 8) & 0xFF) - ((c1 >> 8) & 0xFF)) * pos / len;
		int b = (c1 & 0xFF) + ((c2 & 0xFF) - (c1 & 0xFF)) * pos / len;
		return (r << 16) | (g << 8) | b;
	}

	/** Fills the box with a gradient, top to bottom, or left to right when horizontal. */
	public static void drawGradientRect(Graphics g, int c1, int c2, int x, int y, int width, int height, boolean horizontal) {
		int step = smoothing ? 1 : 2;
		if (horizontal) {
			for (int i = 0; i < width; i += step) {
				g.setColor(mix(c1, c2, i, width - 1));
				g.fillRect(x + i, y, step, height);
			}
		} else {
			drawGradientRect(g, c1, c2, x, y, width, height, x, y, width, height);
		}
	}

	/**
	 * Fills the box x, y, width, height with the part of a top-to-bottom gradient that spans the
	 * larger box gx, gy, gw, gh.
	 */
	public static void drawGradientRect(Graphics g, int c1, int c2, int x, int y, int width, int height, int gx, int gy, int gw, int gh) {
		int step = smoothing ? 1 : 2;
		for (int i = 0; i < height; i += step) {
			g.setColor(mix(c1, c2, y + i - gy, gh - 1));
			g.fillRect(x, y + i, width, step);
		}
	}

	/** Like drawGradientRect, but each row near the top and bottom is inset to round the corners. */
	public static void drawRoundedPanel(Graphics g, int c1, int c2, int x, int y, int width, int height, boolean horizontal, int radius) {
		for (int i = 0; i < height; i++) {
			int dy = i < radius ? radius - i : i >= height - radius ? i - (height - radius - 1) : 0;
			int inset = 0;
			if (dy > 0) {
				int span = 0;
				while ((span + 1) * (span + 1) <= radius * radius - dy * dy)
					span++;
				inset = radius - span;
			}
			if (horizontal) {
				for (int j = inset; j < width - inset; j++) {
					g.setColor(mix(c1, c2, j, width - 1));
					g.fillRect(x + j, y + i, 1, 1);
				}
			} else {
				g.setColor(mix(c1, c2, i, height - 1));
				g.fillRect(x + inset, y + i, width - (inset << 1), 1);
			}
		}
	}
}
