/*
 * One page of a TabPanel: a titled column of rows. add stacks each row under the previous one and
 * makes the row's action its center soft key when it has none. focus is the index of the focused
 * row, shown only while the page is active.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class TabPage {
	public String title;
	public Vector rows = new Vector();
	public int focus;
	public boolean active;

	public TabPage(String title) {
		this.title = title;
	}

	public void add(Widget w) {
		w.y = Theme.padding;
		if (rows.size() > 0) {
			Widget last = (Widget) rows.lastElement();
			w.y = last.y + last.height + Theme.padding;
		}
		if (w.centerCommand == null)
			w.centerCommand = w.action;
		rows.addElement(w);
	}

	public void clear() {
		rows.removeAllElements();
		focus = 0;
	}

	public Widget get(int i) {
		return (Widget) rows.elementAt(i);
	}

	public int size() {
		return rows.size();
	}

	/** Focused row, or null on an empty page. */
	public Widget getFocused() {
		return focus < rows.size() ? get(focus) : null;
	}

	/** Shows or hides the focus of the focused row. */
	public void setActive(boolean active) {
		this.active = active;
		for (int i = 0; i < rows.size(); i++)
			get(i).setFocused(active && i == focus);
	}

	public void paint(Graphics g) {
		for (int i = 0; i < rows.size(); i++)
			get(i).paint(g);
	}
}
