/**
 * A width and height pair, held by Box.
 */
public final class Size {
	public int width, height;

	public Size() {
	}

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
