/*
 * A scrolling list of avatars for sale, 40 pixels per row, showing each item's icon, name, price
 * and whether the player can afford it. Keys move the selection with wrap-around and scroll it
 * into view. A tap picks a row, and a second tap on the same row starts a purchase, while drags
 * scroll the list directly. Buying checks the player's money and asks for confirmation. setItems
 * supplies the list and resets the selection and scroll limits, so it has to run before painting
 * or input.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShopScreen extends ListScreen {
    /**
     * ShopItem entries in display order.
     */
    Vector items;
    /**
     * Index into items, kept in range by key wrapping and by the bounds check on taps.
     */
    public int selectedIndex;
    /**
     * Set by the first drag event and cleared on release, so that the release does not count as a
     * tap.
     */
    private boolean dragging;
    /**
     * Last pointer y seen, so each drag event scrolls by the change since the previous one.
     */
    private int dragStartY;

    /**
     * Linear search by id; an id that is not found gives price 0.
     */
    public final int getPriceOf(int itemId) {
        for (int i = 0; i < items.size(); i++) {
            ShopItem item;
            if ((item = (ShopItem) items.elementAt(i)).id == itemId) {
                return item.price;
            }
        }
        return 0;
    }

    /**
     * The left command buys, the centre command closes, and the right one is blank.
     */
    public ShopScreen() {
        leftCommand = new BuyCommand(this, "Mua");
        rightCommand = new EmptyCommand(this, "");
        centerCommand = new CloseShopCommand(this, "Đóng");
        setTitle("Cửa hàng", false);
    }

    /**
     * Refuses with a notice when money is below the price, and equal money is enough; otherwise
     * asks for confirmation, warning that the old avatar will be lost.
     */
    protected final void buyItem() {
        ShopItem item = (ShopItem) items.elementAt(selectedIndex);
        if (UiManager.player.getMoney() < item.price) {
            UiManager.showNotice("Bạn chỉ có " + UiManager.player.moneyText + ". Bạn không đủ tiền mua Avatar này.");
        } else {
            UiManager.showConfirm("Bạn đang có " + UiManager.player.moneyText + ". Mua Avatar mới sẽ mất đi Avatar cũ. Bạn có chắc muốn mua?",
                    new BuyConfirmCommand(this, "Có", new BuyAction(this)),
                    null,
                    UiManager.defaultClose);
        }
    }

    protected final void paintTitleBar(Graphics graphics) {
        super.paintTitleBar(graphics);
        // Below the title, a dark band one offsetY tall labels the name column on the left and the
        // affordability column on the right.
        graphics.setClip(0, Theme.offsetY, GameCanvas.screenWidth, Theme.offsetY);
        graphics.setColor(Theme.colorDarkGray);
        graphics.fillRect(0, Theme.offsetY, GameCanvas.screenWidth, Theme.offsetY);
        FontManager.font.drawText(graphics, "Avatar", Theme.padding, Theme.offsetY + Theme.padding, FontManager.anchorLeft);
        FontManager.font.drawText(graphics, "Đủ tiền", GameCanvas.screenWidth - Theme.padding, Theme.offsetY + Theme.padding, FontManager.anchorRight);
    }

    protected final void paintContent(Graphics graphics) {
        // Content starts two offsetY heights down; the clip leaves out those two and one more
        // offsetY at the bottom.
        graphics.translate(offsetX, Theme.offsetY << 1);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight - (Theme.offsetY << 1) - Theme.offsetY);
        // Shifting by scrollOffset lets row i be drawn at y = 40 * i in list space.
        graphics.translate(0, -scrollOffset);
        for (int i = 0, y = 0; i < items.size(); y += 40) {
            ShopItem item;
            Image icon;
            String price;
            // The owned avatar gets the filled highlight even when it is selected; otherwise only
            // the selected row gets the panel look.
            if ((item = (ShopItem) items.elementAt(i)).id == UiManager.player.avatarId) {
                graphics.setColor(Theme.colorSelected);
                graphics.fillRoundRect(1, y, GameCanvas.screenWidth - 3, 40, Theme.cornerRadius, Theme.cornerRadius);
                graphics.setColor(Theme.colorLightGray);
                graphics.drawRoundRect(1, y, GameCanvas.screenWidth - 3, 40, Theme.cornerRadius, Theme.cornerRadius);
            } else if (i == selectedIndex) {
                DrawUtil.drawRoundedPanel(graphics, Theme.colorShadow, Theme.colorPanel, 1, y, GameCanvas.screenWidth - 3, 40, false, Theme.cornerRadius);
                graphics.setColor(Theme.colorWhite);
                graphics.drawRoundRect(1, y, GameCanvas.screenWidth - 3, 40, Theme.cornerRadius, Theme.cornerRadius);
            }
            if ((icon = ImageCache.getItemImage(item.id)) != null) {
                graphics.drawImage(icon, Theme.padding << 1, y, 0);
            }
            FontManager.font.drawText(graphics, item.name, Theme.padding + 40, y + 1, FontManager.anchorLeft);
            // A price of 0 shows a free label; any other price is formatted money followed by a
            // dollar sign.
            if (item.price == 0) {
                price = "Miễn phí.";
            } else {
                price = new StringBuffer().append(Formatter.formatMoney(item.price)).append("$").toString();
            }
            FontManager.fontSmall.drawText(graphics, price, Theme.padding + 40, y + FontManager.font.getHeight() + 2, FontManager.anchorLeft);
            // The ok image is drawn when price <= money and the lock icon otherwise, centred
            // (anchor 3 is HCENTER|VCENTER) 20 pixels from the right edge at the row's middle.
            graphics.drawImage(item.price <= UiManager.player.getMoney() ? ImageCache.okImage : ImageCache.lockIcon, GameCanvas.screenWidth - 20, y + 20, 3);
            i++;
        }
    }

    public final void handleKeys() {
        boolean selectionChanged = false;
        // Key state 8 steps forward and 2 steps back; each is cleared, so one press moves the
        // selection one row.
        if (GameCanvas.keyStates[8]) {
            GameCanvas.keyStates[8] = false;
            selectedIndex++;
            // Wraps around: stepping past the last row goes to 0, and stepping before the first
            // goes to the last.
            if (selectedIndex == items.size()) {
                selectedIndex = 0;
            }
            selectionChanged = true;
        } else if (GameCanvas.keyStates[2]) {
            GameCanvas.keyStates[2] = false;
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = items.size() - 1;
            }
            selectionChanged = true;
        }
        if (selectionChanged) {
            // Aims to put the selected row's bottom at the visible bottom; for example, padding 3,
            // index 9, screen 320 and offsetY 0 give 3 + 400 - 320 = 83, which is then clamped.
            targetOffset = Theme.padding + (selectedIndex + 1) * 40 - (GameCanvas.screenHeight - Theme.offsetY * 3);
            if (targetOffset < 0) {
                targetOffset = 0;
            }
            if (targetOffset > maxScroll) {
                targetOffset = maxScroll + Theme.padding;
            }
        }
        super.handleKeys();
    }

    public final void setItems(Vector items) {
        this.items = items;
        selectedIndex = 0;
        targetOffset = 0;
        scrollOffset = 0;
        // Scroll range is the height of the rows beyond the visible area; 12 items on a 320 screen
        // with offsetY 0 give 480 - 320 = 160, and a list that fits gives 0.
        maxScroll = items.size() * 40 - (GameCanvas.screenHeight - Theme.offsetY * 3);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    public final void pointerPressed(int x, int y) {
        // Taps between the 25-pixel header below offsetY and a bottom strip as tall as headerImage
        // select rows; other taps go to the base class.
        if (y < GameCanvas.screenHeight - headerImage.getHeight() && y > 25 + Theme.offsetY) {
            // List-space row: y 110 with scrollOffset 0 and offsetY 0 gives (110 - 25) / 40 = 2; a
            // tap past the last row changes nothing.
            int index = (y + scrollOffset - 25 - Theme.offsetY) / 40;
            if (index < items.size()) {
                selectedIndex = index;
            }
        } else {
            super.pointerPressed(x, y);
        }
    }

    public final void pointerReleased(int x, int y) {
        // A release that ends a drag only clamps targetOffset into 0..maxScroll and selects
        // nothing.
        if (dragging) {
            dragging = false;
            if (targetOffset > maxScroll) {
                targetOffset = maxScroll;
            }
            if (targetOffset < 0) {
                targetOffset = 0;
            }
        } else if (y < GameCanvas.screenHeight - headerImage.getHeight() && y > 25 + Theme.offsetY) {
            int index = (y + scrollOffset - 25 - Theme.offsetY) / 40;
            // Buying needs the release to land on the row that is already selected, so the first
            // tap selects and the second one buys.
            if (selectedIndex == index) {
                buyItem();
            }
        } else {
            super.pointerReleased(x, y);
        }
    }

    public final void pointerDragged(int x, int y) {
        if (!dragging) {
            dragging = true;
            dragStartY = y;
        }
        // Moving the finger up raises scrollOffset; targetOffset is kept equal while dragging, and
        // limits are applied only on release.
        scrollOffset += dragStartY - y;
        targetOffset = scrollOffset;
        dragStartY = y;
    }
}
