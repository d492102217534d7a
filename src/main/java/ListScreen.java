/*
 * Base screen with a title bar, an optional scrolling item panel and three soft keys along the
 * bottom, shared by all list-style screens. tick eases the slide-in offset, scrolls long titles
 * and advances the panel, while paintAll layers background, content, title and soft keys in that
 * order. The fire methods decide which command a key means by looking, in turn, at the open menu,
 * the active dialog, the chat panel, the focused panel and finally the screen's own commands; the
 * soft-key labels check the dialog before the menu. history holds earlier screens for back().
 */
import java.util.Stack;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ListScreen {
	public String title;
	/**
	 * textX is the title's drawing x, and textLimit is either its resting x or, for a title wider
	 * than the screen, the negative width the marquee scrolls toward.
	 */
	private int textX, textLimit;
	public Command leftCommand, centerCommand, rightCommand;
	public static Image headerImage;
	public boolean active = true;
	public ItemPanel itemList;
	/**
	 * The soft-key hit areas are static, so every screen shares the last ones built here or by
	 * relayout.
	 */
	private static SoftKey leftKey, centerKey, rightKey;
	public int targetOffset, scrollOffset;
	private int scrollVelocity, scrollDelta;
	public int maxScroll, offsetX;
	public static Stack history = new Stack();
	private boolean showButtons = true;

	public ListScreen() {
	}

	public ListScreen(String str) {
		setTitle(str, false);

		// The shared header strip is built only once; later screens reuse it until relayout clears
		// it.
		if (headerImage == null)
			buildBackground();


		
		leftKey = new SoftKey(0, GameCanvas.screenHeight - Theme.offsetY,
				GameCanvas.screenWidth / 3, Theme.offsetY);

		centerKey = new SoftKey(GameCanvas.screenWidth / 3,
				GameCanvas.screenHeight - Theme.offsetY,
				GameCanvas.screenWidth / 3, Theme.offsetY);

		rightKey = new SoftKey((GameCanvas.screenWidth << 1) / 3,
				GameCanvas.screenHeight - Theme.offsetY,
				GameCanvas.screenWidth / 3, Theme.offsetY);

	}

	public void relayout() {

		if (itemList != null) {
			itemList.width = GameCanvas.screenWidth;
			itemList.height = GameCanvas.screenHeight;
		}

		
		
		// Soft keys take the panel size from GameCanvas instead of thirds of the width, so this
		// must run after those sizes are updated for the new screen.
		leftKey.width = rightKey.width = centerKey.width = GameCanvas.panelSize;
		leftKey.height = centerKey.height = rightKey.height = GameCanvas.panelSize;
		centerKey.x = GameCanvas.panelSize;
		rightKey.x = GameCanvas.rightEdge;
		leftKey.y = centerKey.y = rightKey.y = GameCanvas.screenHeight
				- Theme.offsetY;

		// Clearing the image first forces buildBackground to recreate it at the new width.
		headerImage = null;
		buildBackground();


		ImageCache.backgroundImage = ImageUtils.resize(ImageCache.backgroundImage,
				GameCanvas.screenWidth, GameCanvas.screenHeight);
	}

	public void slide(int direction) {
		if (GameCanvas.current() != this) {
			switch (direction) {
			case 1:
				// Direction 1 starts the screen two widths to the right and -1 one width to the
				// left; tick then halves offsetX each frame back toward 0.
				offsetX = GameCanvas.screenWidth << 1;
				break;
			case -1:
				offsetX = -GameCanvas.screenWidth;
				break;
			case 0:
			default:
				break;
			}

			// While a temporary title is scrolling, this copies the current screen's marquee
			// position so the text carries on without jumping.
			if (UiManager.pendingTitle != null) {
				textX = GameCanvas.current().textX;
				textLimit = GameCanvas.current().textLimit;
			} else {
				setTitle(title, false);
			}
		}

		// Pending key flags are cleared so a press from the old screen does not fire on the new
		// one.
		GameCanvas.clearKeys();
		GameCanvas.show(this);
	}

	public final void back(ListScreen main) {
		if (!history.empty())
			((ListScreen) history.pop()).slide(-1);
		else
			UiManager.popDialog(-1);
		onEnter();
	}

	private static void buildBackground() {
		// This strip is drawn as the background of the soft-key bar in paintSoftKeys.
		headerImage = Image.createImage(GameCanvas.screenWidth, Theme.offsetY);
		Graphics headerG = headerImage.getGraphics();

		// Smoothing is off only while the gradient is drawn and is switched back on straight
		// after.
		DrawUtil.smoothing = false;
		DrawUtil.drawGradientRect(headerG, Theme.colorGrayText,
				Theme.colorDarkText, 0, 0, GameCanvas.screenWidth,
				Theme.offsetY, 0, -10, GameCanvas.screenWidth, 10
						+ Theme.offsetY);

		DrawUtil.smoothing = true;
		headerG.setColor(0x000000);
		headerG.drawLine(0, 0, GameCanvas.screenWidth, 0);
		headerG.setColor(Theme.colorLightGray);
		headerG.drawLine(0, 1, GameCanvas.screenWidth, 1);
	}

	public void paintAll(Graphics g) {
		g.drawImage(ImageCache.backgroundImage, 0, 0, GameCanvas.imageAnchor);
		// The title bar is drawn after the content so that scrolled content is hidden under the
		// header.
		paintContent(g);
		paintTitleBar(g);

		// The soft-key bar is skipped when no command exists at any level and no panel has focus.
		if (showButtons
				&& (leftCommand != null || centerCommand != null
						|| rightCommand != null || focusedPanel() != null)) {
			paintSoftKeys(g);
		}
	}

	protected void paintContent(Graphics g) {
		if (title != null)
			g.setClip(0, Theme.offsetY, GameCanvas.screenWidth,
					GameCanvas.screenHeight - Theme.offsetY);
		// This translation is left in place; paintTitleBar and paintSoftKeys reset it before they
		// draw.
		g.translate(offsetX, -scrollOffset);
		if (itemList != null)
			itemList.paint(g);
	}

	public void paintSoftKeys(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.drawImage(headerImage, 0, GameCanvas.screenHeight - Theme.offsetY,
				GameCanvas.imageAnchor);

		Command leftCmd = null, centerCmd = null, rightCmd = null;

		// Labels come from the dialog, then the menu, then the chat, then the focused panel,
		// whose empty slots fall back to the screen's own commands.
		if (GameCanvas.activeDialog != null) {
			leftCmd = GameCanvas.activeDialog.leftCommand;
			centerCmd = GameCanvas.activeDialog.centerCommand;
			rightCmd = GameCanvas.activeDialog.rightCommand;
		} else if (GameCanvas.menuPanel.open) {
			leftCmd = GameCanvas.menuPanel.leftCommand;
			centerCmd = GameCanvas.menuPanel.centerCommand;
			rightCmd = GameCanvas.menuPanel.rightCommand;
		} else if (UiManager.isChatShowing()) {
			leftCmd = UiManager.chatPanel.leftCommand;
			centerCmd = UiManager.chatPanel.centerCommand;
			rightCmd = UiManager.chatPanel.rightCommand;
		} else {
			Widget screen = focusedPanel();
			if (screen == null) {
				leftCmd = leftCommand;
				centerCmd = centerCommand;
				rightCmd = rightCommand;
			} else {
				if (screen.leftCommand == null)
					leftCmd = leftCommand;
				else
					leftCmd = screen.leftCommand;

				if (screen.centerCommand == null)
					centerCmd = centerCommand;
				else
					centerCmd = screen.centerCommand;

				if (screen.rightCommand == null)
					rightCmd = rightCommand;
				else
					rightCmd = screen.rightCommand;
			}
		}

		paintSoftKeyLabels(g, leftCmd, centerCmd, rightCmd);
	}

	protected static void paintSoftKeyLabels(Graphics g, Command left,
			Command center, Command right) {
		if (left != null) {
			if (left.icon != null) {
				// The left label is anchored near the left edge, the center one at the middle of
				// its key and the right one near the key's right edge.
				g.drawImage(left.icon, Theme.padding, leftKey.y + Theme.padding
						/ 2, GameCanvas.leftIconAnchor);
			} else {
				FontManager.font.drawText(g, left.label, Theme.padding,
						leftKey.y + Theme.padding, FontManager.anchorLeft);
			}
		}

		if (center != null) {
			if (center.icon != null) {
				g.drawImage(center.icon, centerKey.x + (centerKey.width >> 1),
						centerKey.y + Theme.padding / 2,
						GameCanvas.centerIconAnchor);
			} else {
				FontManager.font.drawText(g, center.label, centerKey.x
						+ (centerKey.width >> 1), centerKey.y + Theme.padding,
						FontManager.anchorCenter);
			}
		}

		if (right != null) {
			if (right.icon != null) {
				g.drawImage(right.icon,
						rightKey.x + rightKey.width - Theme.padding,
						rightKey.y + Theme.padding / 2,
						GameCanvas.rightIconAnchor);
			} else {
				FontManager.font.drawText(g, right.label, rightKey.x
						+ rightKey.width - Theme.padding, rightKey.y
						+ Theme.padding, FontManager.anchorRight);
			}
		}
	}

	public void scroll() {
		if (scrollOffset != targetOffset) {
			// Each frame moves a quarter of the remaining distance, keeping the low four bits of
			// velocity as a fraction; from 0 toward 100, the first step adds 400 >> 4 = 25, and
			// the next adds 300 >> 4 = 18 and carries 12.
			scrollDelta = targetOffset - scrollOffset << 2;
			scrollVelocity += scrollDelta;
			scrollOffset += scrollVelocity >> 4;
			scrollVelocity &= 15;
		}
	}

	public void tick() {
		// Only titles wider than the screen have a negative textLimit, so only they move, two
		// pixels per tick.
		if (UiManager.pendingTitle != null || title != null)
			if (textLimit < 0) {
				textX -= 2;

				// Once a title has fully passed, a temporary one is dropped and the normal title is
				// laid out again, so the marquee restarts from the right edge.
				if (textX < textLimit) {
					UiManager.pendingTitle = null;
					setTitle(title, false);
				}
			}
		if (offsetX != 0) {
			// The arithmetic shift takes a positive offset down to 0, but a negative one would
			// stop at -1 because 1 >> 1 is 0, so -1 is snapped to 0.
			offsetX += -offsetX >> 1;
			if (offsetX == -1)
				offsetX = 0;
		}
		if (itemList != null) {
			itemList.update();
		} else {
			// Screens without an item panel use the screen's own eased scroll instead.
			scroll();
			return;
		}

	}

	public void handleKeys() {
		// Only one soft key fires per call, with center taking priority, and its flag is cleared
		// so it fires once.
		if (GameCanvas.keyStates[5]) {
			fireCenterKey();
			GameCanvas.keyStates[5] = false;
		} else if (GameCanvas.keyStates[12]) {
			fireLeftKey();
			GameCanvas.keyStates[12] = false;
		} else if (GameCanvas.keyStates[13]) {
			fireRightKey();
			GameCanvas.keyStates[13] = false;
		}
		if (itemList != null)
			itemList.handleKeys();
	}

	// Draws a gradient panel with a rounded border.
	public static void drawPanel(Graphics g, int x, int y, int width, int height) {
		DrawUtil.drawGradientRect(g, Theme.colorHighlight, Theme.colorBorder, x,
				y, width, height, false);
		g.setColor(Theme.colorWhite);
		g.drawRoundRect(x, y, width, height, Theme.cornerRadius,
				Theme.cornerRadius);
	}

	public static void drawSelectedPanel(Graphics g, int x, int y, int width,
			int height) {
		DrawUtil.drawGradientRect(g, Theme.colorRed, Theme.colorDarkRed, x, y,
				width, height, false);
		g.setColor(Theme.colorWhite);
		g.drawRoundRect(x, y, width, height, Theme.cornerRadius,
				Theme.cornerRadius);
	}

	public static void drawButton(Graphics g, int x, int y, int width, int height) {
		DrawUtil.drawGradientRect(g, Theme.colorHighlight, Theme.colorBorder, x,
				y, width, height, false);
		g.setColor(Theme.colorWhite);
		g.drawRoundRect(x, y, width, height, Theme.cornerRadius,
				Theme.cornerRadius);
	}

	protected void paintTitleBar(Graphics g) {
		if (UiManager.pendingTitle != null || title != null) {
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, GameCanvas.screenWidth, Theme.offsetY);
			DrawUtil.drawGradientRect(g, Theme.colorMaroon,
					Theme.colorDarkBorder, 0, 0, GameCanvas.screenWidth,
					Theme.offsetY, false);
			g.setColor(Theme.colorLightGray);
			g.drawLine(0, Theme.offsetY - 1, GameCanvas.screenWidth,
					Theme.offsetY - 1);
			FontManager.font.drawText(g,
					UiManager.pendingTitle == null ? title
							: UiManager.pendingTitle, textX, Theme.padding,
					FontManager.anchorLeft);
		}
	}

	/**
	 * A title that fits is centred and kept still, with textLimit equal to textX; a wider one
	 * starts just off the right edge and scrolls toward minus its width.
	 */
	public final void setTitle(String title, boolean state) {
		this.title = title;

		if (title != null) {
			int width = FontManager.font.stringWidth(title);
			if (width > GameCanvas.screenWidth) {
				textX = GameCanvas.screenWidth;
				textLimit = -FontManager.font.stringWidth(title);
			} else {
				textX = GameCanvas.screenCenterX - (width >> 1);
				textLimit = textX;
			}
		}
	}

	/**
	 * Unlike setTitle, this always restarts the marquee from the right edge and leaves the stored
	 * title alone.
	 */
	public final void startTextScroll(String title) {
		textX = GameCanvas.screenWidth;
		textLimit = -FontManager.font.stringWidth(title);
	}

	public Widget focusedPanel() {
		if (itemList != null)
			return itemList.focusedPanel();
		return null;
	}

	public void scrollBy(int delta) {
		if (itemList != null)
			itemList.scrollBy(delta);

		// Positive scrolling on a MessageFilter screen also applies that filter, but only while
		// the chat line is hidden.
		if (delta > 0 && this instanceof MessageFilter
				&& !UiManager.isChatShowing())
			UiManager.applyFilter(delta);
	}

	public void pointerPressed(int x, int y) {
		if (SoftKey.contains(leftKey, x, y)) {
			leftKey.setPressed(true);
		} else if (SoftKey.contains(centerKey, x, y)) {
			centerKey.setPressed(true);
		} else if (SoftKey.contains(rightKey, x, y)) {
			rightKey.setPressed(true);
		} else if (GameCanvas.menuPanel.open) {
			GameCanvas.menuPanel.open = false;
		}

		if (itemList != null && SoftKey.contains(itemList, x, y))
			itemList.pointerPressed(x, y);
	}

	public void pointerDragged(int x, int y) {
		if (itemList != null && SoftKey.contains(itemList, x, y))
			itemList.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		// While the panel has captured input, every release goes to it, even over the soft keys.
		if (itemList != null && itemList.captureInput) {
			itemList.pointerReleased(x, y);
			return;
		}

		if (SoftKey.contains(leftKey, x, y)) {
			// A release over a key fires it only when that key is clickable.
			if (leftKey.clickable)
				fireLeftKey();
		} else if (SoftKey.contains(centerKey, x, y)) {
			if (centerKey.clickable)
				fireCenterKey();
		} else if (SoftKey.contains(rightKey, x, y)) {
			if (rightKey.clickable)
				fireRightKey();
		} else if (!GameCanvas.menuPanel.open && itemList != null
				&& SoftKey.contains(itemList, x, y))
			itemList.pointerReleased(x, y);
	}

	public void onEnter() {
	}

	private boolean fireLeftKey() {
		boolean flag = true;

		// The left key gives the menu priority over a dialog, while soft-key painting checks the
		// dialog first.
		if (GameCanvas.menuPanel.open) {
			GameCanvas.menuPanel.leftCommand.perform();
		} else if (GameCanvas.activeDialog != null
				&& GameCanvas.activeDialog.leftCommand != null) {
			GameCanvas.activeDialog.leftCommand.perform();
		} else if (UiManager.isChatShowing()
				&& UiManager.chatPanel.leftCommand != null) {
			UiManager.chatPanel.leftCommand.perform();
		} else {
			Widget screen = focusedPanel();
			if (screen != null && screen.leftCommand != null) {
				screen.leftCommand.perform();
			} else if (leftCommand != null) {
				leftCommand.perform();
			} else {
				flag = false;
			}
		}

		return flag;
	}

	private boolean fireCenterKey() {
		boolean flag = true;

		// With the menu open, center performs the highlighted menu entry.
		if (GameCanvas.menuPanel.open) {
			GameCanvas.menuPanel.open = false;
			((Command) GameCanvas.menuPanel.items
					.elementAt(GameCanvas.menuPanel.selected)).perform();
		} else if (GameCanvas.activeDialog != null
				&& GameCanvas.activeDialog.centerCommand != null) {
			GameCanvas.activeDialog.centerCommand.perform();
		} else if (UiManager.isChatShowing()
				&& UiManager.chatPanel.centerCommand != null) {
			UiManager.chatPanel.centerCommand.perform();
		} else {
			Widget screen = focusedPanel();
			if (screen != null && screen.centerCommand != null) {
				screen.centerCommand.perform();
			} else if (centerCommand != null) {
				centerCommand.perform();
			} else {
				flag = false;
			}
		}

		return flag;
	}

	private boolean fireRightKey() {
		boolean flag = true;

		if (GameCanvas.menuPanel.open) {
			// With the menu open, the right key only closes the menu.
			GameCanvas.menuPanel.open = false;
		} else if (GameCanvas.activeDialog != null
				&& GameCanvas.activeDialog.rightCommand != null) {
			GameCanvas.activeDialog.rightCommand.perform();
		} else if (UiManager.isChatShowing()
				&& UiManager.chatPanel.rightCommand != null) {
			UiManager.chatPanel.rightCommand.perform();
		} else {
			Widget screen = focusedPanel();
			if (screen != null && screen.rightCommand != null) {
				screen.rightCommand.perform();
			} else if (rightCommand != null) {
				rightCommand.perform();
			} else {
				flag = false;
			}
		}

		return flag;
	}

	public String toString() {
		return title;
	}
}
