/*
 * Shows the room list as rows grouped under type headings and lets the player pick a room by keys
 * or touch. setRooms builds the shared list, putting a heading entry with roomId -1 before each
 * new type and ordering rooms by roomId within a type. paintContent, handleKeys and the pointer
 * handlers all read that list and treat roomId -1 as a heading that cannot be selected or entered.
 * Key moves recompute targetOffset from the row heights above the selection, while drags move
 * scrollOffset directly and are clamped on release.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RoomListScreen extends ListScreen {
    /**
     * Shared list rebuilt by setRooms: heading entries (roomId -1), each followed by the rooms of
     * its type.
     */
    public static Vector rooms; //房间列表
    private int selectedIndex = 0;
    private int lastTouchY;
    /**
     * Heading labels, indexed by a heading entry's typeIndex in paintContent.
     */
    public String[] roomTypeNames = {"Phòng bình dân", "Phòng đại gia", "Phòng VIP"};
    private boolean dragging, wasSelected;

    public RoomListScreen() {
        //初始化命令
        leftCommand = new MainMenuCommand(this, "Menu");
        centerCommand = new EnterRoomCommand(this, "Vào");
        rightCommand = new CloseCommand2(this, "Đóng");
    }

    // 获取左软键对应的菜单
    public final void fireLeftKey() {
        Vector menuItems;
        (menuItems = new Vector()).addElement(new ViewStatsCommand(this, "Xem thành tích"));
        menuItems.addElement(new TopRankCommand(this, "Top cao thủ"));
        menuItems.addElement(new TopRichCommand(this, "Top đại gia"));
        menuItems.addElement(new FriendListCommand(this, "Danh sách bạn bè"));
        menuItems.addElement(UiManager.backCommand);
        GameCanvas.menuPanel.show(menuItems, 0);
    }

    // 进入选中的房间
    protected final void enterSelectedRoom() {
        // Reached from the centre soft key and from a second tap on the selected row; a heading
        // row returns before any request is sent.
        GameState.selectedRoom = (RoomEntry) rooms.elementAt(this.selectedIndex);
        if (GameState.selectedRoom.roomId == -1) {
            return; // 房间类型标题不能进入
        }
        UiManager.showWait("Lấy danh sách bàn..");
        NetworkManager.getInstance().enterRoom(GameState.selectedRoom.roomId); // 获取选中房间的桌子列表
    }

    // 绘制按房间类型分组的房间列表
    protected final void paintContent(Graphics g) {
        g.translate(0, Theme.offsetY);
        // Clip to the list band between the top and bottom bars, each offsetY tall, then shift by
        // the scroll position so y below counts from the first row.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight - (Theme.offsetY << 1));
        g.translate(this.offsetX, -scrollOffset);
        int y = 0;
        int size = rooms.size();
        for (int i = 0; i < size; i++) {
            if (i == this.selectedIndex) {
                DrawUtil.drawRoundedPanel(g, Theme.colorShadow, Theme.colorPanel, 1, y, GameCanvas.screenWidth - 2, Theme.offsetY, false, Theme.cornerRadius); //填充选中区域的背景颜色
                g.setColor(Theme.colorLightGray);
                g.drawRoundRect(1, y, GameCanvas.screenWidth - 2, Theme.offsetY, Theme.cornerRadius, Theme.cornerRadius);
            }
            RoomEntry entry;
            if ((entry = (RoomEntry) rooms.elementAt(i)).roomId == -1) {
                // 房间类型标题
                FontManager.font.drawText(g, roomTypeNames[entry.typeIndex], 10, y + 3, FontManager.anchorLeft);
                g.setColor(Theme.colorLightGray);
                g.drawLine(10, y + 17, GameCanvas.screenWidth - 10, y + 17); //画横线
                // Heading rows are 3 pixels taller than room rows; handleKeys and setRooms use the
                // same heights.
                y += Theme.offsetY + 3;
            } else {
                //画具体图标: 屏幕高度大于220时按房间类型选图标, 否则用第一个
                g.drawImage(ImageCache.levelIcons[GameCanvas.screenHeight > 220 ? entry.typeIndex : 0], 10, y + 1 + (Theme.offsetY >> 1), 6);
                FontManager.font.drawText(g, new StringBuffer().append("Phòng  ").append(entry.order).toString(), 30, y + Theme.padding, FontManager.anchorLeft); // 房号
                //区分每个房间的档次
                g.drawRegion(ImageCache.roomIcons, 0, (entry.level < 2 ? 0 : entry.level < 25 ? 1 : 2) << 4, 16, 16, 0, GameCanvas.screenWidth - 20, y + Theme.padding, 0);
                y += Theme.offsetY; // y轴向下移动一行
            }
        }
    }

    // 切换选中的房间
    public final void handleKeys() {
        int onStack = 0; // 1 表示选中项发生了变化
        int i;
        if (GameCanvas.keyStates[8]) { // 下
            GameCanvas.keyStates[8] = false;
            // Wrap to 1, not 0, to skip the leading heading; landing on another heading steps one
            // row further, and the bound is checked again after that skip.
            if (++this.selectedIndex >= rooms.size()) {
                this.selectedIndex = 1;
            }
            if (((RoomEntry) rooms.elementAt(this.selectedIndex)).roomId == -1) {
                ++this.selectedIndex;
            }
            if (this.selectedIndex >= rooms.size()) {
                this.selectedIndex = 1;
            }
            onStack = 1;
        } else if (GameCanvas.keyStates[2]) { // 上
            GameCanvas.keyStates[2] = false;
            // Moving up onto the heading at index 0 steps to -1, which then wraps to the last row.
            if (--this.selectedIndex < 0) {
                this.selectedIndex = rooms.size() - 1;
            }
            if (((RoomEntry) rooms.elementAt(this.selectedIndex)).roomId == -1) {
                --this.selectedIndex;
            }
            if (this.selectedIndex < 0) {
                this.selectedIndex = rooms.size() - 1;
            }
            onStack = 1;
        }
        if (onStack != 0) {
            this.targetOffset = 0;
            // Sum the heights of all rows above the selection, then subtract the visible band so
            // the selected row's bottom plus padding sits at the band's bottom; with offsetY 20,
            // padding 2, height 200 and one heading plus one room above, 43 + 22 - 160 = -95,
            // clamped to 0.
            i = this.selectedIndex;
            while (--i >= 0) {
                this.targetOffset += ((RoomEntry) rooms.elementAt(i)).roomId == -1 ? Theme.offsetY + 3 : Theme.offsetY;
            }
            this.targetOffset = this.targetOffset + Theme.padding + Theme.offsetY - (GameCanvas.screenHeight - (Theme.offsetY << 1));
            // Past the end, clamp to maxScroll plus padding.
            if (this.targetOffset > maxScroll) {
                this.targetOffset = maxScroll + Theme.padding;
            }
            if (this.targetOffset < 0) {
                this.targetOffset = 0;
            }
        }
        super.handleKeys();
    }

    // 按房间类型分组保存房间列表, 同类型内按房间ID升序排列
    public final void setRooms(Vector rooms) {
        // Each call starts a new list; incoming entries get order numbers 1, 2, ... in arrival
        // order before sorting, and that number is what paintContent shows.
        this.rooms = new Vector();
        byte bCount = -1; // 上一个房间类型
        byte counter = 1;
        int limit = rooms.size();
        for (int i = 0; i < limit; i++) {
            int j;
            RoomEntry entry;
            RoomEntry other;
            (entry = (RoomEntry) rooms.elementAt(i)).order = counter++; //给房间分配序号
            // A heading is added only when the type rises above the last heading's, so input must
            // arrive in non-decreasing type order; a lower type arriving later is sorted into the
            // current group.
            if (bCount < entry.typeIndex) { //出现更高的房间类型
                this.rooms.addElement(new RoomEntry((byte) -1, (byte) 0, (byte) 0, bCount = entry.typeIndex)); //插入房间类型标题
            }
            // Scan back from the end over rooms with a larger roomId, stopping at a heading or at
            // index 0, and insert after that point: ids 5 then 3 of one type give [heading, 3, 5].
            for (j = this.rooms.size() - 1; j > 0 && (other = (RoomEntry) this.rooms.elementAt(j)).roomId != -1 && other.roomId > entry.roomId; --j) {
                //在同类型中向前查找插入位置
            }
            this.rooms.insertElementAt(entry, j + 1);
        }
        // Select the first row after the opening heading.
        this.selectedIndex = 1;
        // 最大滚动距离: 房间行高之和加上类型标题行高之和
        this.maxScroll = rooms.size() * Theme.offsetY + (this.rooms.size() - rooms.size()) * (Theme.offsetY + 3) - GameCanvas.screenHeight + (Theme.offsetY << 1);
    }

    // The row under screen y; heading rows are 3 pixels taller, as paintContent draws them.
    private int rowAt(int y) {
        int i = 0;
        for (y += this.scrollOffset - Theme.offsetY; i < rooms.size() && (y -= ((RoomEntry) rooms.elementAt(i)).roomId == -1 ? Theme.offsetY + 3 : Theme.offsetY) >= 0; i++) {
        }
        return i;
    }

    // 点击选中房间
    public final void pointerPressed(int x, int y) {
    	int index;
        if (y < (GameCanvas.screenHeight - headerImage.getHeight()) && y > Theme.offsetY) {
        	// Taps on a heading leave the selection unchanged, and taps inside the list band never
        	// reach the superclass.
        	index = rowAt(y);
            if (index >= 0 && index < this.rooms.size() && ((RoomEntry) this.rooms.elementAt(index)).roomId != -1) {
                this.wasSelected = this.selectedIndex == index;
                this.selectedIndex = index;
            }
            return;
        }
        super.pointerPressed(x, y);
    }

    // 结束拖拽, 或再次点击已选中的房间时进入
    public final void pointerReleased(int x, int y) {
        if (this.dragging) {
            this.dragging = false;
            // A drag may leave targetOffset out of range, so it is clamped once the finger lifts.
            if (this.targetOffset > maxScroll) {
                this.targetOffset = maxScroll;
            }
            if (this.targetOffset < 0) {
                this.targetOffset = 0;
                return;
            }
        } else {
        	int index;
            if (y < (GameCanvas.screenHeight - headerImage.getHeight()) && y > Theme.offsetY) {
            	index = rowAt(y);
                if (index >= 0 && index < this.rooms.size() && ((RoomEntry) this.rooms.elementAt(index)).roomId != -1) {
                    // A tap on the row already selected by pointerPressed enters the room; a first
                    // tap only selects it.
                    if (this.wasSelected && this.selectedIndex == index) {
                        enterSelectedRoom();
                    }
                }
                return;
            }
            super.pointerReleased(x, y);
        }
    }

    // 拖动滚动房间列表
    public final void pointerDragged(int x, int y) {
        // The first drag event only records the start point and moves nothing.
        if (!this.dragging) {
            this.dragging = true;
            this.lastTouchY = y;
        }
        // Moving the finger up increases the offset, so going from y 200 to 180 scrolls by 20;
        // target and current offset are set together so the list follows the finger.
        this.targetOffset = this.scrollOffset += this.lastTouchY - y;
        this.lastTouchY = y;
    }
}
