import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShopScreen extends ListScreen {
    Vector items;
    public int selectedIndex;
    private boolean dragging;
    private int dragStartY;

    public final int getPriceOf(int itemId) {
        for (int i = 0; i < items.size(); i++) {
            ShopItem item;
            if ((item = (ShopItem) items.elementAt(i)).id == itemId) {
                return item.price;
            }
        }
        return 0;
    }

    public ShopScreen() {
        leftCommand = new BuyCommand(this, "Mua");
        rightCommand = new EmptyCommand(this, "");
        closeCommand = new CloseShopCommand(this, "Đóng");
        setTitle("Cửa hàng", false);
    }

    protected final void buyItem() {
        ShopItem item = (ShopItem) items.elementAt(selectedIndex);
        if (UiManager.player.getMoney() < item.price) {
            UiManager.showInfo("Bạn chỉ có " + UiManager.player.moneyText + ". Bạn không đủ tiền mua Avatar này.");
        } else {
            UiManager.showDialog("Bạn đang có " + UiManager.player.moneyText + ". Mua Avatar mới sẽ mất đi Avatar cũ. Bạn có chắc muốn mua?",
                    new BuyConfirmCommand(this, "Có", new BuyAction(this)),
                    null,
                    UiManager.defaultClose);
        }
    }

    protected final void paintHeader(Graphics graphics) {
        super.paintHeader(graphics);
        graphics.setClip(0, Theme.offsetY, GameCanvas.screenWidth, Theme.offsetY);
        graphics.setColor(Theme.colorDarkGray);
        graphics.fillRect(0, Theme.offsetY, GameCanvas.screenWidth, Theme.offsetY);
        FontManager.font.drawString(graphics, "Avatar", Theme.padding, Theme.offsetY + Theme.padding, FontManager.anchorLeft);
        FontManager.font.drawString(graphics, "Đủ tiền", GameCanvas.screenWidth - Theme.padding, Theme.offsetY + Theme.padding, FontManager.anchorRight);
    }

    protected final void paintItems(Graphics graphics) {
        graphics.translate(offsetX, Theme.offsetY << 1);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight - (Theme.offsetY << 1) - Theme.offsetY);
        graphics.translate(0, -scrollPos);
        for (int i = 0, y = 0; i < items.size(); y += 40) {
            ShopItem item;
            Image icon;
            String price;
            if ((item = (ShopItem) items.elementAt(i)).id == UiManager.player.avatarId) {
                graphics.setColor(Theme.colorSelected);
                graphics.fillRoundRect(1, y, GameCanvas.screenWidth - 3, 40, Theme.cornerRadius, Theme.cornerRadius);
                graphics.setColor(Theme.colorLightGray);
                graphics.drawRoundRect(1, y, GameCanvas.screenWidth - 3, 40, Theme.cornerRadius, Theme.cornerRadius);
            } else if (i == selectedIndex) {
                DrawUtil.drawGradient(graphics, Theme.colorShadow, Theme.colorPanel, 1, y, GameCanvas.screenWidth - 3, 40, false, Theme.cornerRadius);
                graphics.setColor(Theme.colorWhite);
                graphics.drawRoundRect(1, y, GameCanvas.screenWidth - 3, 40, Theme.cornerRadius, Theme.cornerRadius);
            }
            if ((icon = ImageCache.getAsset(item.id).image) != null) {
                graphics.drawImage(icon, Theme.padding << 1, y, 0);
            }
            FontManager.font.drawString(graphics, item.name, Theme.padding + 40, y + 1, FontManager.anchorLeft);
            if (item.price == 0) {
                price = "Miễn phí.";
            } else {
                StringBuffer buf = new StringBuffer();
                ShopItem tmp = item;
                price = buf.append(Formatter.formatMoney(tmp.price)).append("$").toString();
            }
            FontManager.fontSmall.drawString(graphics, price, Theme.padding + 40, y + FontManager.font.getHeight() + 2, FontManager.anchorLeft);
            graphics.drawImage(item.price <= UiManager.player.getMoney() ? ImageCache.okIcon : ImageCache.lockedIcon, GameCanvas.screenWidth - 20, y + 20, 3);
            i++;
        }
    }

    public final void handleKeys() {
        boolean selectionChanged = false;
        if (GameCanvas.keysPressed[8]) {
            GameCanvas.keysPressed[8] = false;
            selectedIndex++;
            if (selectedIndex == items.size()) {
                selectedIndex = 0;
            }
            selectionChanged = true;
        } else if (GameCanvas.keysPressed[2]) {
            GameCanvas.keysPressed[2] = false;
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = items.size() - 1;
            }
            selectionChanged = true;
        }
        if (selectionChanged) {
            scrollTarget = Theme.padding + (selectedIndex + 1) * 40 - (GameCanvas.screenHeight - Theme.offsetY * 3);
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll + Theme.padding;
            }
        }
        super.handleKeys();
    }

    public final void setItems(Vector items) {
        this.items = items;
        selectedIndex = 0;
        scrollTarget = 0;
        scrollPos = 0;
        maxScroll = items.size() * 40 - (GameCanvas.screenHeight - Theme.offsetY * 3);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    public final void handlePress(int x, int y) {
        if (y < GameCanvas.screenHeight - bottomBar.getHeight() && y > 25 + Theme.offsetY) {
            selectedIndex = (y + scrollPos - 25 - Theme.offsetY) / 40;
        } else {
            super.handlePress(x, y);
        }
    }

    public final void handleRelease(int x, int y) {
        if (dragging) {
            dragging = false;
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
        } else if (y < GameCanvas.screenHeight - bottomBar.getHeight() && y > 25 + Theme.offsetY) {
            int index = (y + scrollPos - 25 - Theme.offsetY) / 40;
            if (selectedIndex == index) {
                buyItem();
            }
        } else {
            super.handleRelease(x, y);
        }
    }

    public final void handleDrag(int x, int y) {
        if (!dragging) {
            dragging = true;
            dragStartY = y;
        }
        scrollPos += dragStartY - y;
        scrollTarget = scrollPos;
        dragStartY = y;
    }
}
