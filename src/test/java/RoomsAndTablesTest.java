/*
 * Walks from the game list into the first game's rooms, a table and a seat, and back, first by
 * keys and then by taps, while StubServer's counts by request type show which lists were asked
 * for. Each walk starts with openGame, which logs in only when the login screen shows. The last
 * test builds a RoomListScreen itself and keeps GameCanvas.paused set while it runs.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Issue 6: from the game list to a room's tables and back, by keys and by touch. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoomsAndTablesTest extends MidletHarness {
	static int sel(RoomListScreen s) throws Exception {
		java.lang.reflect.Field f = RoomListScreen.class.getDeclaredField("selectedIndex");
		f.setAccessible(true);
		return f.getInt(s);
	}

	static void waitScreen(Object s) {
		waitFor("screen " + s, () -> GameCanvas.isCurrent(s) && GameCanvas.activeDialog == null);
	}

	static void menu(String label) {
		leftSoft();
		// The label must be in the menu, or this loop never ends.
		while (!label.equals(((Command) GameCanvas.menuPanel.items.elementAt(GameCanvas.menuPanel.selected)).label))
			down();
		fire();
	}

	/** Logs in if needed and opens the first game's room list from the game list. */
	static void openGame() {
		if (GameCanvas.isCurrent(UiManager.userAccount))
			loginToMainMenu();
		if (GameCanvas.isCurrent(UiManager.parentScreen))
			fire();
		waitScreen(UiManager.gameMenuScreen);
		fire();
		// Nine entries are the stub's six rooms plus one heading for each of its three room types,
		// with two rooms of each type.
		waitFor("the room list", () -> GameCanvas.isCurrent(UiManager.roomListScreen) && RoomListScreen.rooms.size() == 9
				&& GameCanvas.activeDialog == null);
	}

	static TableScreen table(int i) {
		return (TableScreen) GameState.screen.tables.elementAt(i);
	}

	@Test
	public void byKeysFromRoomListToTableAndBack() throws Exception {
		openGame();
		RoomListScreen list = UiManager.roomListScreen;
		assertEquals("Phòng Chờ Tiến lên", list.toString());
		// 8 means down and 2 means up, and seen is the selection after each move. Headings sit at
		// 0, 3 and 6, so from 1 down gives 2 and then 4; up gives 2, then 1, then wraps past
		// heading 0 to 8; down then wraps back to 1.
		int[] moves = {8, 8, 2, 2, 2, 8}, seen = {2, 4, 2, 1, 8, 1};
		for (int i = 0; i < moves.length; i++) {
			press(canvas.getKeyCode(moves[i] == 8 ? GameCanvas.DOWN : GameCanvas.UP));
			assertEquals(seen[i], sel(list));
		}
		fire();
		waitScreen(GameState.screen);
		assertEquals("Phòng Tiến lên", GameState.screen.toString());
		assertEquals(Arrays.asList(null, "player2", null, null), Arrays.asList(table(0).players));
		fire(); // Vào: sits at table 1
		waitFor("the seat", () -> TableScreen.current() != null && "test".equals(TableScreen.current().players[0]));
		pause(1100); // MessageQueue drops a repeat within 1 s
		fire();
		waitForDialog("Bạn đã sẵn sàng chơi?");
		press(-6);
		waitFor("ready", () -> TableScreen.current().ready[0]);
		pause(1100);
		down();
		menu("Thách đấu");
		waitForDialog("Đã gửi lời thách đấu tới player2");
		fire();
		// Type 6 counts table-list requests, and each refresh below adds one.
		int asked = StubServer.count(6);
		menu("Cập nhật");
		waitFor("the tables", () -> StubServer.count(6) == asked + 1);
		pause(1100);
		down();
		menu("Tải lại");
		waitFor("the tables again", () -> StubServer.count(6) == asked + 2 && GameState.screen.selected == 0);
		pause(1100);
		rightSoft(); // Rời bàn
		waitFor("the tables", () -> TableScreen.current() == null && table(0).players[0] == null);
		int joins = StubServer.count(27);
		rightSoft(); // Đóng: without a seat the server is still told
		waitScreen(list);
		waitFor("the leave", () -> StubServer.count(27) == joins + 1);
		assertEquals("Phòng Chờ Tiến lên", list.toString());
		rightSoft(); // Đóng
		waitScreen(UiManager.gameMenuScreen);
	}

	@Test
	public void byTouchEnterSitLeaveAndQuickPlay() throws Exception {
		openGame();
		RoomListScreen list = UiManager.roomListScreen;
		// h is the row height: a margin of h, six rooms of h and three headings of h + 3 end at
		// the bottom of the last row, and h / 2 less lands in its middle.
		int h = Theme.offsetY, last = h + 6 * h + 3 * (h + 3) - h / 2;
		tap(40, h + 5); // heading
		assertEquals(1, sel(list));
		tap(40, last); // room 6, drawn under three taller headings
		assertEquals(8, sel(list));
		assertSame(list, GameCanvas.current());
		tap(40, last);
		waitFor("room 6", () -> GameCanvas.isCurrent(GameState.screen) && GameState.currentRoom.roomId == 6);
		// Both taps hit the middle of the second table row, at y 2.5 h: the first selects table 2
		// and the second sits there.
		tap(40, h + h + h / 2);
		tap(40, h + h + h / 2);
		waitFor("table 2", () -> TableScreen.current() != null && TableScreen.current().tableId == 2);
		menu("Thoát phòng");
		waitScreen(list);
		pause(500);
		assertSame(list, GameCanvas.current());
		assertNull(RoomScreen.current());
		int asked = StubServer.count(4);
		menu("Cập nhật danh sách");
		waitFor("the rooms", () -> StubServer.count(4) == asked + 1 && GameCanvas.activeDialog == null);
		// The stub seats quick play at the first free seat, searching from room 1 upward, and the
		// first table of room 1 has free seats.
		menu("Tự tìm bàn chơi");
		waitFor("a seat", () -> GameCanvas.isCurrent(GameState.screen) && TableScreen.current() != null);
		assertEquals(1, RoomScreen.current().roomId);
	}

	static RoomEntry room(int id, int type) {
		return new RoomEntry((byte) id, (byte) 0, (byte) 0, (byte) type);
	}

	@Test
	public void setRoomsGroupsUnderHeadingsInRoomOrder() throws Exception {
		GameCanvas.paused = true;
		pause(200);
		try {
			RoomListScreen s = new RoomListScreen();
			Vector in = new Vector();
			// The pairs are {room id, type}; the result lists a heading for each type, the rooms
			// under it by id, and each room's order as its input position plus one.
			int[][] rooms = {{5, 0}, {3, 0}, {7, 1}, {2, 1}, {9, 2}};
			for (int i = 0; i < rooms.length; i++)
				in.addElement(room(rooms[i][0], rooms[i][1]));
			s.setRooms(in);
			StringBuilder b = new StringBuilder();
			for (Object o : RoomListScreen.rooms) {
				RoomEntry e = (RoomEntry) o;
				b.append(e.roomId == -1 ? " H" + e.typeIndex : " " + e.roomId + "#" + e.order);
			}
			assertEquals(" H0 3#2 5#1 H1 2#4 7#3 H2 9#5", b.toString());
			assertEquals(1, sel(s));
		} finally {
			GameCanvas.paused = false;
		}
	}
}
