import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Issue 9: ImageCache's miss (a request), hit (the reply cached) and stored (Asset's records) paths. */
public class PictureCacheTest extends MidletHarness {
	@BeforeClass
	public static void signIn() {
		loginToMainMenu();
	}

	/** As a new start: no cached pictures, no record index; the record store stays. */
	static void restart() throws Exception {
		Field f = ImageCache.class.getDeclaredField("cache");
		f.setAccessible(true);
		f.set(null, new Hashtable());
		f = Asset.class.getDeclaredField("index");
		f.setAccessible(true);
		f.set(null, null);
	}

	@Test
	public void avatarIsFetchedOnceThenReadFromTheStoreAfterARestart() throws Exception {
		int asked = StubServer.count(38);
		assertSame(ImageCache.defaultAvatar, ImageCache.getAvatar((short) 6).image);
		waitFor("the avatar reply", () -> ImageCache.getAvatar((short) 6).image != ImageCache.defaultAvatar);
		Image fetched = ImageCache.getAvatar((short) 6).image;
		assertEquals(asked + 1, StubServer.count(38));
		waitFor("the stored avatar", () -> Asset.loadImage("av6") != null); // saved just after the cache

		restart();
		ImageCache.getAvatar((short) 6); // the miss reads the record store
		Image stored = ImageCache.getAvatar((short) 6).image;
		int[] a = new int[576], b = new int[576];
		fetched.getRGB(a, 0, 24, 0, 0, 24, 24);
		stored.getRGB(b, 0, 24, 0, 0, 24, 24);
		assertArrayEquals(a, b);
		pause(500);
		assertEquals(asked + 1, StubServer.count(38));
	}

	@Test
	public void itemImagesAreCachedAndStored() {
		Image placeholder = ImageCache.getItemImage(77);
		waitFor("the item image reply", () -> ImageCache.getItemImage(77) != placeholder);
		waitFor("the stored item image", () -> Asset.loadImage("as77") != null);
		// A shop item sent on its own (MainController.cacheShopItem) is kept too.
		StubServer.broadcast(StubServer.R_SHOP_ITEM, new StubServer.Payload().s(88).utf("Mũ").i(100)
				.image(StubServer.png(88, 20)).bytes());
		waitFor("the shop item", () -> Asset.loadImage("as88") != null);
		assertEquals(20, ImageCache.getItemImage(88).getWidth());
	}

	@Test
	public void aRewardFallsUntilTheSoftKeyBar() {
		int bottom = GameCanvas.listBottom;
		GameCanvas.listBottom = 10; // the first reward starts at y 0
		try {
			StubServer.broadcast(MessageHandler.REWARDS, new StubServer.Payload().s(1).i(0).utf("Quà").bytes());
			waitFor("the reward", () -> GameCanvas.listItems.size() == 1);
			waitFor("the reward to reach the bar", () -> GameCanvas.listItems.isEmpty());
		} finally {
			GameCanvas.listBottom = bottom;
		}
	}
}
