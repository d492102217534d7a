/*
 * A row of tab titles over the current page. Keys 4 and 6 switch tabs (running tabListener),
 * keys 2 and 8 move the focus within the page; 2 on the first row is left to the enclosing list.
 * Rows are laid out relative to the page area below the titles, which scrolls to keep the
 * focused row in view.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class TabPanel extends Widget {
	private Vector pages = new Vector();
	private int selected, scroll;
	/** Run after the user switches tabs. */
	public ActionListener tabListener;

	public TabPanel(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public TabPage addTab(String title) {
		return addPage(new TabPage(title));
	}

	public TabPage addPage(TabPage page) {
		pages.addElement(page);
		return page;
	}

	public void removePage(TabPage page) {
		pages.removeElement(page);
		if (selected >= pages.size())
			selected = pages.size() - 1;
		scroll = 0;
	}

	public TabPage getPage(int i) {
		return (TabPage) pages.elementAt(i);
	}

	public TabPage getCurrentPage() {
		return getPage(selected);
	}

	public int getTabCount() {
		return pages.size();
	}

	public int getSelectedTab() {
		return selected;
	}

	/** Index of the focused row in the current page. */
	public int getSelectedIndex() {
		return getCurrentPage().focus;
	}

	public Widget getFocusedItem() {
		return getCurrentPage().getFocused();
	}

	public void selectTab(int i) {
		getCurrentPage().setActive(false);
		selected = i;
		scroll = 0;
		getCurrentPage().setActive(focused);
	}

	public void setFocused(boolean f) {
		super.setFocused(f);
		if (selected < pages.size())
			getCurrentPage().setActive(f);
	}

	public void release() {
		for (int i = 0; i < pages.size(); i++)
			getPage(i).clear();
		pages.removeAllElements();
		tabListener = null;
	}

	private void switchTab(int i) {
		selectTab((i + pages.size()) % pages.size());
		if (tabListener != null)
			tabListener.execute();
	}

	private void moveFocus(int index) {
		TabPage page = getCurrentPage();
		page.focus = index;
		page.setActive(true);
		Widget w = page.get(index);
		int view = height - Theme.offsetY;
		if (w.y - Theme.padding < scroll)
			scroll = w.y - Theme.padding;
		else if (w.y + w.height + Theme.padding > scroll + view)
			scroll = w.y + w.height + Theme.padding - view;
	}

	/**
	 * Takes the navigation keys while the enclosing ItemPanel has this panel focused: 4/6 switch
	 * tabs, 2/8 move within the page. Key 2 on the first row is left to the list.
	 */
	public boolean handleNavigation() {
		boolean[] keys = GameCanvas.keyStates;
		TabPage page = getCurrentPage();
		if (keys[4] || keys[6]) {
			switchTab(selected + (keys[4] ? -1 : 1));
			keys[4] = keys[6] = false;
		} else if (keys[8]) {
			if (page.focus < page.size() - 1)
				moveFocus(page.focus + 1);
			keys[8] = false;
		} else if (keys[2] && page.focus > 0) {
			moveFocus(page.focus - 1);
			keys[2] = false;
		} else {
			return false;
		}
		return true;
	}

	/** A tap on a title switches to that tab; a tap on a row focuses it, a second tap runs its action. */
	public boolean pointerReleased(int px, int py) {
		if (py < y + Theme.offsetY) {
			int i = (px - x) * pages.size() / width;
			if (i >= 0 && i < pages.size() && i != selected)
				switchTab(i);
			return true;
		}
		TabPage page = getCurrentPage();
		for (int i = 0; i < page.size(); i++) {
			Widget w = page.get(i);
			if (Widget.contains(w, px - x, py - y - Theme.offsetY + scroll)) {
				if (i == page.focus && w.action != null)
					w.action.perform();
				else
					moveFocus(i);
				return true;
			}
		}
		return true;
	}

	public void paint(Graphics g) {
		int n = pages.size();
		if (n == 0)
			return;
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		int tabWidth = width / n;
		for (int i = 0; i < n; i++) {
			int tx = x + i * tabWidth;
			if (i == selected)
				ListScreen.drawSelectedPanel(g, tx, y, tabWidth, Theme.offsetY);
			else
				ListScreen.drawPanel(g, tx, y, tabWidth, Theme.offsetY);
			g.clipRect(tx, y, tabWidth, Theme.offsetY);
			FontManager.font.drawText(g, getPage(i).title, tx + (tabWidth >> 1), y + Theme.padding,
					FontManager.anchorCenter);
			g.setClip(cx, cy, cw, ch);
		}
		int top = y + Theme.offsetY;
		ListScreen.drawPanel(g, x, top, width, height - Theme.offsetY);
		g.clipRect(x, top, width, height - Theme.offsetY);
		TabPage page = getCurrentPage();
		page.setActive(focused);
		g.translate(x, top - scroll);
		page.paint(g);
		g.translate(-x, scroll - top);
		g.setClip(cx, cy, cw, ch);
	}
}
