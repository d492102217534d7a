/*
 * A row of the assets page: the asset's picture (ImageCache's item image for the asset id) on the
 * left and its name beside it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AssetItem extends Widget {
	public Asset asset;

	public AssetItem(ProfileScreen screen, Asset asset, int x, int y, int w, int h) {
		super(x, y, w, h);
		this.asset = asset;
	}

	public void paint(Graphics g) {
		if (focused)
			ListScreen.drawSelectedPanel(g, x, y, width, height);
		Image image = ImageCache.getItemImage(asset.id);
		int textX = x + Theme.padding;
		if (image != null) {
			g.drawImage(image, textX, y + (height >> 1), Graphics.VCENTER | Graphics.LEFT);
			textX += image.getWidth() + Theme.padding;
		}
		if (asset.name != null)
			FontManager.normalFont.drawText(g, asset.name, textX,
					y + ((height - FontManager.normalFont.getHeight()) >> 1), FontManager.anchorLeft);
	}
}
