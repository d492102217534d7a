/*
 * The room screen: the tables of GameState.currentRoom, or, once the player sits at one of them,
 * the seats of that table. setPlayers takes the server's list of tables (TableScreen rows) and
 * finds the player's seat by nick. RoomScreen holds the room, chosen table and seats, TableScreen
 * the player's table. Up/down move the selection, a tap selects a row and a second tap performs
 * the centre key; the left key opens the menu of table actions. It is a chat screen (MessageFilter):
 * typing keys open the chat line, and it lets every chat message through to the chat box.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameState extends ListScreen implements MessageFilter {
	/**
	 * The game chosen in GameMenuScreen; its icon frame is the game id.
	 */
	public static Item currentGame;
	public static RoomEntry currentRoom, selectedRoom;
	static GameState screen;
	Vector tables = new Vector();
	/**
	 * The selected row: a table in the room, or a seat at the player's table.
	 */
	int selected;

	public GameState() {
		super(null);
		screen = this;
		leftCommand = new Command("Menu") {
			public void perform() {
				showMenu();
			}
		};
	}

	public final void setPlayers(Vector tables) {
		this.tables = tables;
		if (RoomScreen.room == null || RoomScreen.room.roomId != currentRoom.roomId)
			RoomScreen.room = new RoomScreen(currentRoom.roomId);
		RoomScreen room = RoomScreen.room;
		TableScreen.table = null;
		room.seatId = -1;
		for (int i = 0; i < tables.size(); i++) {
			TableScreen t = (TableScreen) tables.elementAt(i);
			for (int seat = 0; seat < t.players.length; seat++) {
				if (t.players[seat] != null && t.players[seat].equals(UiManager.player.username)) {
					TableScreen.table = t;
					room.tableId = t.tableId;
					room.seatId = (byte) seat;
				}
			}
		}
		if (TableScreen.table == null) {
			centerCommand = new OwnerExecuteAction(room, "Vào");
			rightCommand = new CloseAction(room, "Đóng");
		} else {
			centerCommand = new RoomScreenCommand(room, "Sẵn sàng");
			rightCommand = new LeaveTableAction(room, "Rời bàn");
		}
		select(TableScreen.table == null ? 0 : room.seatId);
	}

	private int rows() {
		return TableScreen.table == null ? tables.size() : TableScreen.table.players.length;
	}

	/**
	 * Selects a row and keeps RoomScreen's chosen table or seat in step with it.
	 */
	final void select(int row) {
		selected = row < 0 || row >= rows() ? 0 : row;
		RoomScreen room = RoomScreen.room;
		if (TableScreen.table != null)
			room.seat = (byte) selected;
		else if (selected < tables.size())
			room.tableId = ((TableScreen) tables.elementAt(selected)).tableId;
		else
			room.tableId = -1;
		targetOffset = (selected + 1) * Theme.offsetY + Theme.padding - (GameCanvas.screenHeight - (Theme.offsetY << 1));
		if (targetOffset < 0)
			targetOffset = 0;
	}

	private void showMenu() {
		RoomScreen room = RoomScreen.room;
		Vector items = new Vector();
		if (TableScreen.table == null) {
			items.addElement(new OwnerExecuteAction(room, "Vào bàn"));
			items.addElement(new RefreshAction(room, "Cập nhật"));
			items.addElement(new RankAction(room, "Xếp hạng"));
			items.addElement(new ResetAction(room, "Về đầu danh sách"));
			items.addElement(new CloseAction(room, "Về phòng chờ"));
		} else {
			TableScreen table = TableScreen.table;
			items.addElement(new SendChallengeCommand(room, "Thách đấu"));
			items.addElement(new RefreshAction2(table, "Cập nhật"));
			items.addElement(new ReloadAction(table, "Tải lại"));
			items.addElement(new LoadTablesAction(this, "Danh sách bàn"));
			items.addElement(new ResetAction2(table, "Về ghế của tôi"));
			items.addElement(new LogoutAction(table, "Thoát phòng"));
		}
		GameCanvas.menuPanel.show(items, 0);
	}

	protected final void paintContent(Graphics g) {
		g.translate(0, Theme.offsetY);
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight - (Theme.offsetY << 1));
		g.translate(offsetX, -scrollOffset);
		TableScreen table = TableScreen.table;
		for (int i = 0, y = 0; i < rows(); i++, y += Theme.offsetY) {
			if (i == selected) {
				DrawUtil.drawRoundedPanel(g, Theme.colorShadow, Theme.colorPanel, 1, y, GameCanvas.screenWidth - 2, Theme.offsetY, false, Theme.cornerRadius);
				g.setColor(Theme.colorLightGray);
				g.drawRoundRect(1, y, GameCanvas.screenWidth - 2, Theme.offsetY, Theme.cornerRadius, Theme.cornerRadius);
			}
			String text;
			if (table == null) {
				TableScreen t = (TableScreen) tables.elementAt(i);
				int n = 0;
				for (int seat = 0; seat < t.players.length; seat++)
					if (t.players[seat] != null)
						n++;
				text = "Bàn " + t.tableId + " (" + n + "/" + t.players.length + ")";
				for (int seat = 0; seat < t.players.length; seat++)
					if (t.players[seat] != null)
						text += " " + t.players[seat];
			} else {
				text = "Ghế " + (i + 1) + ": " + (table.players[i] == null ? "(trống)" : table.players[i])
						+ (table.ready[i] ? " - Sẵn sàng" : "") + (i == RoomScreen.room.seatId ? " *" : "");
			}
			FontManager.font.drawText(g, text, Theme.padding << 1, y + Theme.padding, FontManager.anchorLeft);
		}
	}

	public final void handleKeys() {
		if (rows() > 0) {
			if (GameCanvas.keyStates[8]) {
				GameCanvas.keyStates[8] = false;
				select((selected + 1) % rows());
			} else if (GameCanvas.keyStates[2]) {
				GameCanvas.keyStates[2] = false;
				select((selected + rows() - 1) % rows());
			}
		}
		super.handleKeys();
	}

	public final void pointerReleased(int x, int y) {
		int row = (y - Theme.offsetY + scrollOffset) / Theme.offsetY;
		if (y > Theme.offsetY && y < GameCanvas.screenHeight - Theme.offsetY && row < rows()) {
			// A first tap selects the row, a second one performs the centre key.
			if (row == selected && centerCommand != null)
				centerCommand.perform();
			else
				select(row);
			return;
		}
		super.pointerReleased(x, y);
	}

	public final boolean filter(String sender, String content, int type) {
		return false;
	}
}
