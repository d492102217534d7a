/*
 * Loads and holds the app's shared images. loadIcons and loadGameImages read two resource archives
 * into static fields; loadIcons also builds the button faces. Avatar and item pictures are
 * fetched on demand through a key-indexed cache. That cache is backed by Asset storage, and when
 * nothing is stored a network request is made. loadIcons must run before getAvatar or
 * getItemImage, because their placeholder images come from it.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ImageCache {
    public static Image logo;
    public static Image mainMenu;
    public static Image mainMenuScaled;
    public static Image games;
    public static Image gamesScaled;
    public static Image defaultAvatar;
    public static Image[] rankIcons;
    public static Image statIcon;
    public static Image partImage;
    public static Image lockIcon;
    public static Image coinIcon;
    public static Image[] messageIcons;
    public static Image onIcon;

    private static Image itemImage;
    
    public static Image offIcon;
    public static Image slider;
    public static Image sliderThumb;
    /**
     * Button faces are indexed [style][parts]. frames3 holds cropped faces with 0 to 2 parts, and
     * frames5 holds uncropped faces with 0 to 4 parts; loadIcons fills both.
     */
    public static Image[][] frames5 = new Image[3][];
    public static Image[][] frames3 = new Image[3][];
    public static Image arrowsImage;
    public static Image okImage;
    public static Image ownerImage;
    public static Image backgroundImage;
    /** Login-screen banner, counter-widget icons, room-type icons and the 16x16 room level strip. */
    public static Image banner;
    public static Image[] icons;
    public static Image[] levelIcons;
    public static Image roomIcons;

    /**
     * Maps keys such as "av12" or "as7" to images. A placeholder is stored on the first miss, so
     * later lookups don't repeat the storage read or the network request.
     */
    private static Hashtable cache = new Hashtable();

    public static void loadIcons() {
        ResourceArchive archive = ResourceArchive.open("/icons.r", null, null);
        games = archive.getImage("games");
        // The strip stacks square frames vertically, so height divided by width gives the frame
        // count. For example, a 48x144 strip gives 3 frames and is resized to 32x96, so each frame
        // becomes 32x32.
        int gameFrames = games.getHeight() / games.getWidth();
        gamesScaled = ImageUtils.resize(games, 32, gameFrames << 5);
        mainMenu = archive.getImage("mainmenu");
        int menuFrames = mainMenu.getHeight() / mainMenu.getWidth();
        mainMenuScaled = ImageUtils.resize(mainMenu, 32, menuFrames << 5);
        defaultAvatar = archive.getImage("av0");
        rankIcons = new Image[3];
        rankIcons[0] = archive.getImage("r0");
        rankIcons[1] = archive.getImage("r1");
        rankIcons[2] = archive.getImage("r2");
        statIcon = archive.getImage("stat");
        lockIcon = archive.getImage("lock");
        coinIcon = archive.getImage("coin");
        messageIcons = new Image[]{archive.getImage("msgN"), archive.getImage("msgO"), archive.getImage("msgR")};
        onIcon = archive.getImage("on");
        itemImage = archive.getImage("item");
        offIcon = archive.getImage("off");
        archive.getImage("star");
        slider = archive.getImage("slider");
        sliderThumb = archive.getImage("sliderthumb");
        banner = archive.getImage("banner");
        icons = new Image[]{archive.getImage("icon")};
        // Style 1 and style 2 faces differ from style 0 only while Theme.online is set, so the
        // theme must be decided before this runs.
        frames3[0] = new Image[3];
        frames3[1] = new Image[3];
        frames3[2] = new Image[3];
        for (int i = 0; i < 3; i++) {
            frames3[0][i] = createButton(archive, 0, i, true);
            frames3[1][i] = createButton(archive, 1, i, true);
            frames3[2][i] = createButton(archive, 2, i, true);
        }
        frames5[0] = new Image[5];
        frames5[1] = new Image[5];
        frames5[2] = new Image[5];
        for (int i = 0; i < 5; i++) {
            frames5[0][i] = createButton(archive, 0, i, false);
            frames5[1][i] = createButton(archive, 1, i, false);
            frames5[2][i] = createButton(archive, 2, i, false);
        }
        archive.close();
    }

    public static void loadGameImages() {
        ResourceArchive archive = ResourceArchive.open("/game.r", null, null);
        arrowsImage = archive.getImage("arrows");
        archive.getImage("aup");
        okImage = archive.getImage("ok");
        ownerImage = archive.getImage("owner");
        levelIcons = new Image[]{archive.getImage("lv0"), archive.getImage("lv1"), archive.getImage("lv2")};
        roomIcons = archive.getImage("rooms");
        // The background is stretched to the GameCanvas size read at call time, so a later size
        // change needs another load.
        backgroundImage = ImageUtils.resize(archive.getImage("bg"), GameCanvas.screenWidth, GameCanvas.screenHeight);
        archive.close();
    }

    /**
     * Composes one button face. It picks a base image and a part image by style, optionally trims
     * the base, overlays copies of the part image according to parts, and turns opaque white
     * pixels transparent. It also leaves the static partImage set to the part image it read last.
     */
    private static Image createButton(ResourceArchive archive, int style, int parts, boolean cropped) {
        Image base;
        if (Theme.online && style == 1) {
            base = archive.getImage("b1");
            partImage = archive.getImage("p1");
        } else if (Theme.online && style == 2) {
            base = archive.getImage("b2");
            partImage = archive.getImage("p2");
        } else {
            base = archive.getImage("b0");
            partImage = archive.getImage("p0");
        }
        Image button;
        if (cropped) {
            // Cropping removes 20 pixels of height. Because the base is drawn from source y 10, 10
            // pixels come off the top and 10 off the bottom.
            button = Image.createImage(base.getWidth(), base.getHeight() - 20);
        } else {
            button = Image.createImage(base.getWidth(), base.getHeight());
        }
        Graphics g = button.getGraphics();
        int width = button.getWidth();
        int height = button.getHeight();
        if (cropped) {
            g.drawRegion(base, 0, 10, width, height, 0, 0, 0, GameCanvas.anchor);
        } else {
            g.drawImage(base, 0, 0, GameCanvas.anchor);
        }
        // Each case falls through so it also draws the parts of the smaller counts
        switch (parts) {
            case 4:
                g.drawRegion(partImage, 0, 0, partImage.getWidth(), partImage.getHeight(), Sprite.TRANS_ROT270,
                        (height - partImage.getHeight()) >> 1, width - partImage.getWidth(), GameCanvas.anchor);
            case 3:
                g.drawRegion(partImage, 0, 0, partImage.getWidth(), partImage.getHeight(), Sprite.TRANS_ROT90,
                        (height - partImage.getHeight()) >> 1, 0, GameCanvas.anchor);
            // The part is drawn rotated 180 degrees against the right edge and centred vertically.
            case 2:
                g.drawRegion(partImage, 0, 0, partImage.getWidth(), partImage.getHeight(), Sprite.TRANS_ROT180,
                        width - partImage.getWidth(), (height - partImage.getHeight()) >> 1, GameCanvas.anchor);
            case 1:
                // The unrotated part sits at the left edge, centred vertically. A parts value of
                // 0, or any value above 4, draws no part at all.
                g.drawImage(partImage, 0, (button.getHeight() >> 1) - (partImage.getHeight() >> 1), GameCanvas.anchor);
                break;
            default:
                break;
        }
        int[] pixels = new int[width * height];
        button.getRGB(pixels, 0, width, 0, 0, width, height);
        // Opaque white becomes fully transparent
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == -1) {
                pixels[i] &= 0xffffff;
            }
        }
        // With processAlpha set to true, the zeroed alpha is kept, so the immutable result has
        // real transparency.
        return Image.createRGBImage(pixels, width, height, true);
    }

    public static void loadLogo() {
        try {
            logo = Image.createImage("/lg.png");
            // Screens narrower than 176 pixels get a 60x30 logo. If loading fails, logo keeps its
            // previous value, which is null before the first success.
            if (GameCanvas.screenWidth < 176) {
                logo = ImageUtils.resize(logo, 60, 30);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a new Avatar carrying id. Only a cache hit yields a stored picture. On a
     * miss, this call returns defaultAvatar and records it under the key. For a nonzero id it then
     * replaces the cached entry with the Asset copy if one exists, or asks the server if not, so
     * the real picture appears on a later call. Id 0 always stays the default.
     */
    public static Avatar getAvatar(short id) {
        String key = "av" + String.valueOf(id);
        Image image = (Image) cache.get(key);
        Avatar avatar = new Avatar();
        avatar.id = id;
        if (image != null) {
            avatar.image = image;
            return avatar;
        }
        avatar.image = defaultAvatar;
        cache.put(key, avatar.image);
        if (id != 0) {
            Image stored = Asset.loadImage(key);
            if (stored != null) {
                cache.put(key, stored);
            }
            if (stored == null) {
                NetworkManager.getInstance().requestAvatar(id);
            }
        }
        return avatar;
    }

    /**
     * Takes in a downloaded avatar: it is cached under "av" plus the id and saved through Asset,
     * so later sessions find it without a request. A null argument is ignored.
     */
    public static void putAvatar(Avatar avatar) {
        if (avatar != null) {
            String key = "av" + avatar.id;
            cache.put(key, avatar.image);
            Asset.storeImage(key, avatar.image);
        }
    }

    /**
     * Follows the same scheme as getAvatar, using "as" keys and the item placeholder, but returns
     * the bare image. Even when Asset holds a stored copy, this first call returns the
     * placeholder.
     */
    public static Image getItemImage(int id) {
        String key = "as" + String.valueOf(id);
        Image image = (Image) cache.get(key);
        if (image != null) {
            return image;
        }
        Image placeholder = itemImage;
        cache.put(key, placeholder);
        if (id != 0) {
            Image stored = Asset.loadImage(key);
            if (stored != null) {
                cache.put(key, stored);
            } else {
                NetworkManager.getInstance().requestItemImage(id);
            }
        }
        return placeholder;
    }

    /**
     * Network counterpart of getItemImage: it puts the received picture in both the cache and
     * Asset. A null argument is ignored.
     */
    public static void putItemImage(Asset asset) {
        if (asset != null) {
            String key = "as" + asset.id;
            cache.put(key, asset.image);
            Asset.storeImage(key, asset.image);
        }
    }

    /** Takes in a shop item's picture under its id, so getItemImage(id) finds it. */
    public static void addShopItem(ShopItem item) {
        if (item != null) {
            Asset asset = new Asset(item.id, item.name);
            asset.image = item.icon;
            putItemImage(asset);
        }
    }
}
