/*
 * List screen of rows drawn one per rowHeight pixels under the title bar. A row is an Object[]
 * (column 0 the id, the others shown side by side) or any object shown with toString. Up and down
 * move selectedIndex and ease targetOffset toward it; maxScroll limits the scroll.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class PagedList extends ListScreen {
	private static final String[] titles = { "Xếp hạng", "Danh sách", "Thông báo", "Vật phẩm",
			"Cảnh báo", "Tin nhắn", "Trạng thái" };
	public Vector items = new Vector();
	public int selectedIndex;
	protected int rowHeight = 20;

	public PagedList() {
		this("Danh sách");
	}

	public PagedList(String title) {
		super(title);
		rightCommand = UiManager.backCommand;
	}

	/** Fills the list with a server list of the given type (title from the type) and resets it. */
	public void setItems(int type, Vector items) {
		if (type >= 0 && type < titles.length)
			setTitle(titles[type], false);
		this.items = items;
		selectedIndex = targetOffset = scrollOffset = 0;
		maxScroll = items.size() * rowHeight - (GameCanvas.screenHeight - 2 * Theme.offsetY);
		if (maxScroll < 0)
			maxScroll = 0;
	}

	/** Redraws the list when it is shown; a list in the background stays there. */
	public void refresh() {
		if (GameCanvas.current() == this)
			slide(0);
	}

	protected String rowText(Object row, int index) {
		if (!(row instanceof Object[]))
			return String.valueOf(row);
		Object[] cols = (Object[]) row;
		StringBuffer text = new StringBuffer();
		for (int i = 1; i < cols.length; i++)
			text.append(i > 1 ? "  " : "").append(cols[i]);
		return text.toString();
	}

	protected void paintRow(Graphics g, Object row, int index, int y) {
		FontManager.font.drawText(g, rowText(row, index), Theme.padding << 1, y + Theme.padding,
				FontManager.anchorLeft);
	}

	protected void paintContent(Graphics g) {
		super.paintContent(g);
		for (int i = 0; i < items.size(); i++) {
			int y = Theme.offsetY + i * rowHeight;
			if (i == selectedIndex)
				drawSelectedPanel(g, 1, y, GameCanvas.screenWidth - 3, rowHeight - 1);
			paintRow(g, items.elementAt(i), i, y);
		}
	}

	public void handleKeys() {
		super.handleKeys();
		if (GameCanvas.keyStates[2] && selectedIndex > 0)
			select(selectedIndex - 1);
		else if (GameCanvas.keyStates[8] && selectedIndex < items.size() - 1)
			select(selectedIndex + 1);
	}

	/** Selects a row and scrolls so that it sits near the middle, within 0..maxScroll. */
	public void select(int index) {
		selectedIndex = index;
		targetOffset = index * rowHeight - ((GameCanvas.screenHeight - 2 * Theme.offsetY) >> 1);
		if (targetOffset > maxScroll)
			targetOffset = maxScroll;
		if (targetOffset < 0)
			targetOffset = 0;
	}
}
