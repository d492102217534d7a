/*
 * Checks the PagedList that UiManager.showPagedList and MainController.showPagedList build: the
 * title and page index of a server list, a scroll limit that ends at the last row whether moved by
 * keys or by select, and a title too wide for the screen that goes back to the right edge once it
 * has scrolled past. The show helper builds n rows of {Integer, text} and returns the screen that
 * is then current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** Issue 10: PagedList (UiManager.showPagedList) scrolls no further than its last row. */
public class PagedListTest extends MidletHarness {
	static PagedList show(int n) {
		Vector rows = new Vector();
		for (int i = 0; i < n; i++)
			rows.addElement(new Object[] {new Integer(i), "row " + i});
		UiManager.showPagedList(rows);
		return (PagedList) GameCanvas.current();
	}

	@Test
	public void aPagedListFromTheServerIsTitledByItsType() {
		MainController.showPagedList(2, new Vector());
		assertEquals("Thông báo", GameCanvas.current().toString());
		assertEquals(0, UiManager.pageIndex);
	}

	@Test
	public void scrollStopsAtTheLastRow() throws Exception {
		int band = GameCanvas.screenHeight - 2 * Theme.offsetY;
		PagedList list = show(30);
		// Rows are 20 pixels high here, so 30 rows make 600 pixels, and the limit is 600 less the
		// band, which is the screen height without its two Theme.offsetY margins.
		assertEquals(30 * 20 - band, list.maxScroll);
		for (int i = 0; i < 35; i++)
			down();
		assertEquals(29, list.selectedIndex);
		assertEquals(list.maxScroll, list.targetOffset);
		waitFor("the list scrolled to its end", () -> list.scrollOffset == list.maxScroll);
		for (int i = 0; i < 35; i++)
			up();
		assertEquals(0, list.selectedIndex);
		assertEquals(0, list.targetOffset);
		PagedList shortList = show(3);
		shortList.select(2);
		// Three rows fit inside the band, so the limit stays 0 and selecting the last row does not
		// scroll.
		assertEquals(0, shortList.maxScroll);
		assertEquals(0, shortList.targetOffset);
	}

	@Test
	public void aTitleWiderThanTheScreenScrollsAgainOnceItHasPassed() throws Exception {
		PagedList list = show(3);
		list.setTitle("Một tiêu đề rất dài, dài hơn cả chiều rộng của màn hình điện thoại", false);
		java.lang.reflect.Field textX = ListScreen.class.getDeclaredField("textX");
		textX.setAccessible(true);
		textX.setInt(list, 1 - FontManager.font.stringWidth(list.title)); // its last pixel
		pause(300);
		assertTrue(textX.getInt(list) > 0); // back at the right edge
	}
}
