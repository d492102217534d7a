/*
 * Scales an image to a given size by copying, for each output pixel, the source pixel at the
 * proportional position, keeping the alpha channel.
 */
import javax.microedition.lcdui.Image;

/**
 * Image helpers.
 */
public final class ImageUtils {
	/** Nearest-neighbour resize that keeps the alpha channel. */
	public static Image resize(Image src, int width, int height) {
		int srcW = src.getWidth(), srcH = src.getHeight();
		int[] in = new int[srcW * srcH];
		src.getRGB(in, 0, srcW, 0, 0, srcW, srcH);
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++) {
			// Integer scaling maps each output row to a source row: with 10 source rows and 5
			// output rows, output row 3 reads source row 6.
			int row = (y * srcH / height) * srcW;
			for (int x = 0; x < width; x++)
				out[y * width + x] = in[row + x * srcW / width];
		}
		return Image.createRGBImage(out, width, height, true);
	}
}
