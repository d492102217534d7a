/*
 * The one full-screen canvas. Its thread first loads the images and shows the login screen, then
 * runs the frame loop at about 20 frames a second: it ticks the current ListScreen, the active
 * dialog, the popup menu, the chat line and the floating widgets, and repaints them in that order,
 * except that the chat line is painted under the dialog and the menu.
 * Key presses are collected as flags in keyStates (2 up, 4 left, 6 right, 8 down, 5 fire, 12 left
 * soft, 13 right soft, digits also by their own value); the handlers clear the flags they use and
 * the loop clears the rest after each frame.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas implements Runnable {
	public static int screenWidth, screenHeight, screenCenterX;
	/** Reference points: a quarter of the width, and the middle of the height (login fields). */
	public static int baseX, baseY;
	/** Soft-key width (a third of the screen) and the x of the right soft key. */
	public static int panelSize, rightEdge;
	/** Falling ListItems are removed once they reach the soft-key bar. */
	public static int listBottom;
	/** Top of the text input panel. */
	public static int inputPanelY;

	public static final int anchor = Graphics.TOP | Graphics.LEFT;
	public static final int imageAnchor = Graphics.TOP | Graphics.LEFT;
	public static final int itemAnchor = Graphics.TOP | Graphics.HCENTER;
	public static final int leftIconAnchor = Graphics.TOP | Graphics.LEFT;
	public static final int centerIconAnchor = Graphics.TOP | Graphics.HCENTER;
	public static final int rightIconAnchor = Graphics.TOP | Graphics.RIGHT;
	public static final int anchorFlags = Graphics.TOP | Graphics.HCENTER;

	public static boolean[] keyStates = new boolean[14];
	/** Keys pressed since the last frame; copied into keyStates when the frame starts. */
	private static boolean[] pressed = new boolean[14];

	private static ListScreen screen;
	public static Dialog activeDialog;
	public static PopupMenu menuPanel;
	public static ChatView chatView = new ChatView();
	public static Vector widgets = new Vector();
	public static Vector listItems = new Vector();
	public static PagedList listScreen;
	public static UiManager uiManager;
	public static boolean running, paused;

	/** Frames of vibration left, counted down by the loop. */
	public int vibration;

	public GameCanvas() {
		setFullScreenMode(true);
		// The bars are one text line plus padding high; screens read this when they are built.
		Theme.offsetY = FontManager.font.getHeight() + (Theme.padding << 1);
		setSize(getWidth(), getHeight());
		menuPanel = new PopupMenu();
	}

	private static void setSize(int w, int h) {
		screenWidth = w;
		screenHeight = h;
		screenCenterX = w >> 1;
		baseX = w >> 2;
		baseY = h >> 1;
		panelSize = w / 3;
		rightEdge = w - panelSize;
		listBottom = h - Theme.offsetY;
		inputPanelY = h >> 2;
	}

	protected void sizeChanged(int w, int h) {
		if (w == screenWidth && h == screenHeight)
			return;
		setSize(w, h);
		if (screen != null)
			screen.relayout();
	}

	public void start() {
		running = true;
		new Thread(this).start();
	}

	public void run() {
		ImageCache.loadLogo();
		ImageCache.loadIcons();
		ImageCache.loadGameImages();
		UiManager.showUserAccount();
		UiManager.showCanvas();
		while (running) {
			long start = System.currentTimeMillis();
			if (!paused) {
				try {
					tick();
				} catch (Exception e) {
					e.printStackTrace();
				}
				repaint();
				serviceRepaints();
			}
			long wait = 50 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 5 ? wait : 5);
			} catch (InterruptedException e) {
			}
		}
	}

	private void tick() {
		synchronized (pressed) {
			for (int i = 0; i < pressed.length; i++) {
				if (pressed[i])
					keyStates[i] = true;
				pressed[i] = false;
			}
		}
		// The open menu, else the dialog, takes the arrow keys; the screen behind gets none.
		Dialog dialog = activeDialog;
		if (menuPanel.open) {
			menuPanel.handleNavigation();
			clearDirections();
		} else if (dialog != null) {
			dialog.handleNavigation();
			clearDirections();
		}
		if (dialog != null)
			dialog.update();
		menuPanel.update();
		ListScreen current = screen;
		if (current != null) {
			current.tick();
			current.handleKeys();
		}
		if (UiManager.chatPanel != null)
			UiManager.chatPanel.update();
		chatView.update();
		for (int i = widgets.size() - 1; i >= 0; i--)
			((Widget) widgets.elementAt(i)).update();
		for (int i = listItems.size() - 1; i >= 0; i--)
			((ListItem) listItems.elementAt(i)).update();
		if (vibration > 0)
			vibration--;
		clearKeys();
	}

	private static void clearDirections() {
		keyStates[2] = keyStates[4] = keyStates[6] = keyStates[8] = false;
	}

	protected void paint(Graphics g) {
		ListScreen current = screen;
		if (current == null) {
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			if (ImageCache.logo != null)
				g.drawImage(ImageCache.logo, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
			return;
		}
		current.paintAll(g);
		// The chat line goes under the dialog and the menu, which sit on the soft-key bar over it.
		resetGraphics(g);
		if (UiManager.isChatShowing())
			UiManager.chatPanel.paint(g);
		else
			chatView.paint(g);
		Dialog dialog = activeDialog;
		if (dialog != null) {
			resetGraphics(g);
			dialog.paint(g);
		}
		if (menuPanel.open) {
			resetGraphics(g);
			menuPanel.paint(g);
		}
		for (int i = 0; i < widgets.size(); i++) {
			resetGraphics(g);
			((Widget) widgets.elementAt(i)).paint(g);
		}
		resetGraphics(g);
		for (int i = 0; i < listItems.size(); i++)
			((ListItem) listItems.elementAt(i)).paint(g);
	}

	private static void resetGraphics(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	/**
	 * The raw key goes first to the active dialog, else to the open chat line or, for typing keys
	 * on chat screens, to UiManager.handleChatKey, else to the focused widget; a key none of them
	 * takes becomes a flag in keyStates.
	 */
	protected void keyPressed(int keyCode) {
		boolean used;
		ListScreen current = screen;
		if (activeDialog != null) {
			used = activeDialog.keyPressed(keyCode);
		} else if (UiManager.isChatShowing()) {
			used = UiManager.chatPanel.handleKey(keyCode);
		} else if (current instanceof MessageFilter && keyCode > 0 && !menuPanel.open) {
			used = UiManager.handleChatKey(keyCode);
		} else {
			Widget focused = current == null || menuPanel.open ? null : current.focusedPanel();
			used = focused != null && focused.keyPressed(keyCode);
		}
		if (used)
			return;
		int index = -1;
		if (keyCode == -6) {
			index = 12;
		} else if (keyCode == -7) {
			index = 13;
		} else if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			index = keyCode - KEY_NUM0;
		} else {
			int action = 0;
			try {
				action = getGameAction(keyCode);
			} catch (IllegalArgumentException e) {
			}
			if (action == UP)
				index = 2;
			else if (action == DOWN)
				index = 8;
			else if (action == LEFT)
				index = 4;
			else if (action == RIGHT)
				index = 6;
			else if (action == FIRE)
				index = 5;
		}
		if (index >= 0) {
			synchronized (pressed) {
				pressed[index] = true;
			}
		}
	}

	protected void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}

	protected void pointerPressed(int x, int y) {
		// The message counter is drawn over everything: a tap on it clears it and opens the chat box.
		if (widgets.contains(UiManager.messageCounter) && Widget.contains(UiManager.messageCounter, x, y)
				&& UiManager.messageCounter.onSelect(x, y))
			return;
		if (menuPanel.open && menuPanel.pointerPressed(x, y))
			return;
		// While a dialog is up, only its soft keys reach the screen under it.
		if (activeDialog != null && (activeDialog.pointerPressed(x, y) || y < screenHeight - Theme.offsetY))
			return;
		if (screen != null)
			screen.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		if (menuPanel.open && menuPanel.pointerReleased(x, y))
			return;
		// While a dialog is up, only its soft keys reach the screen under it.
		if (activeDialog != null && (activeDialog.pointerReleased(x, y) || y < screenHeight - Theme.offsetY))
			return;
		if (screen != null)
			screen.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		if (menuPanel.open && menuPanel.pointerDragged(x, y))
			return;
		if (activeDialog != null && activeDialog.pointerDragged(x, y))
			return;
		if (screen != null)
			screen.pointerDragged(x, y);
	}

	public static ListScreen current() {
		return screen;
	}

	public static boolean isCurrent(Object o) {
		return screen == o;
	}

	/** A screen is ready once it has been built. */
	public static boolean isReady(Object o) {
		return o != null;
	}

	/** Shows s; a PagedList also becomes listScreen, the list that setListItems fills. */
	public static void show(ListScreen s) {
		screen = s;
		if (s instanceof PagedList)
			listScreen = (PagedList) s;
	}

	public static void show(Dialog d) {
		activeDialog = d;
	}

	public static void closeDialog() {
		activeDialog = null;
	}

	public static void clearKeys() {
		for (int i = 0; i < keyStates.length; i++)
			keyStates[i] = false;
	}

	/** Drops pending keys and the popup menu before the app hands the screen to the platform. */
	public static void prepare() {
		clearKeys();
		menuPanel.open = false;
	}

	/** Closes the dialog and the menu and forgets pending keys. */
	public static void reset() {
		activeDialog = null;
		menuPanel.open = false;
		clearKeys();
	}

	/** Adds a falling sprite to the listItems layer. */
	public static void addListItem(ListItem item) {
		listItems.addElement(item);
	}
}
