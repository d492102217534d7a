/**
 * Holds a position and a Size object. Every constructor creates that Size, and the width and
 * height getters read it.
 */
public final class Box {
	public int posX;

	public int posY;

	public Size size;

	public Box() {
		size = new Size();
	}

	public Box(int x, int y, int width, int height) {
		posX = x;
		posY = y;
		size = new Size(width, height);
	}

	public final int getWidth() {
		return size.width;
	}

	public final int getHeight() {
		return size.height;
	}
}
