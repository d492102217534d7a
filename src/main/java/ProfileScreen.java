/*
 * Shows and edits the current user's profile: an avatar button and a status line above a
 * three-page tab panel for details, assets and achievements. The constructor lays out the widgets
 * with whatever profile it holds. Server replies then arrive through setProfile, setAchievements and
 * showAchievementOptions, which relabel rows or fill pages. editFocused turns the focused widget into
 * an edit step, usually an input dialog whose submit command is built around this screen. tick
 * keeps the avatar image and status width in step, and onEnter tears the whole screen down. Static
 * helpers at the end expose private state to those command classes.
 */
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ProfileScreen extends ListScreen {
	/**
	 * Starts as a fresh UserInfo, so the constructor's labels show its starting values until
	 * setProfile replaces it.
	 */
	UserInfo profile = new UserInfo();
	private int margin = Theme.padding;
	public boolean dirty;
	private IconButton avatarItem, nameItem, moneyItem, fullNameItem, genderItem,
			birthItem, addressItem, idItem, phoneItem, provinceItem,
			statusItem;
	/**
	 * True once the assets page has been filled. Later setProfile calls skip rebuilding it until
	 * the flag is cleared.
	 */
	private boolean assetsLoaded = false;
	private TabPanel tabs;
	/**
	 * Written and read only through the static helpers setPendingCommand and getPendingCommand.
	 */
	private Command pendingCommand = null;
	/**
	 * Records from the first non-null setAchievements call. showAchievementOptions looks achievement
	 * names up here by id.
	 */
	private Achievement[] choices;
	private String[] options;
	/**
	 * Name of the last achievement matched in showAchievementOptions. It is never reset there, so a
	 * failed lookup keeps the previous name.
	 */
	private String achievementName;

	public ProfileScreen() {
		super("Thông tin cá nhân");
		itemList = new ItemPanel();
		itemList.scrollable = false;

		// centerCommand is also set as the action of the avatar, the status line and every detail
		// row. Selecting any of them runs that same command.
		rightCommand = new ConfirmCommand2(this, "Đóng");
		centerCommand = new CancelCommand2(this, "Sửa");
		leftCommand = new BackCommand(this, "Menu");

		Image image = ImageCache.getAvatar(UiManager.player.avatarId).image;
		avatarItem = new IconButton(Theme.padding, margin, image);
		avatarItem.action = centerCommand;
		// The avatar is shifted down by offsetY after creation, and the status item is placed from
		// that shifted position.
		avatarItem.y += Theme.offsetY;
		avatarItem.setFocused(true);
		statusItem = new IconButton(avatarItem.x + avatarItem.width + Theme.padding,
				avatarItem.y + 5, "Bạn đang nghĩ gì?");
		statusItem.action = centerCommand;
		statusItem.font = FontManager.statusFont;

		// The tab panel starts just below the avatar, spans the screen width minus one padding on
		// each side, and ends offsetY above the bottom. With screenWidth 240 and padding 4, width
		// is 232 and x is 4.
		int y = avatarItem.y + avatarItem.height + Theme.padding;
		int width = GameCanvas.screenWidth - 2 * Theme.padding;
		int height = GameCanvas.screenHeight - y - Theme.offsetY;
		int x = (GameCanvas.screenWidth - width) / 2;
		tabs = new TabPanel(x, y, width, height);
		tabs.tabListener = new UpdateTimerListener(this);

		nameItem = new IconButton(Theme.marginLarge, 0, "Tên: "
				+ UiManager.player.username);
		moneyItem = new IconButton(Theme.marginLarge, 0, "Tiền: "
				+ UiManager.player.money);

		String s = "Họ tên:";
		s += (profile.fullName == null || "".equals(profile.fullName)) ? "(chưa nhập)"
				: profile.fullName;
		fullNameItem = new IconButton(Theme.marginLarge, 0, s);

		s = "Giới tính: ";
		// A gender of 1 shows male and 0 shows not entered. Any other value shows female.
		s += profile.gender == 1 ? "Nam" : (profile.gender == 0 ? "(chưa nhập)" : "Nữ");
		genderItem = new IconButton(Theme.marginLarge, 0, s);

		s = "Sinh năm: ";
		s += profile.birthYear == 0 ? "(chưa nhập)" : "" + profile.birthYear;
		birthItem = new IconButton(Theme.marginLarge, 0, s);

		// Only the first wrapped line of the address is shown, wrapped to the screen width minus
		// two large margins.
		if (profile.address == null || "".equals(profile.address))
			s = "(chưa nhập)";
		else
			s = FontManager.normalFont.wrap(profile.address, GameCanvas.screenWidth
					- (Theme.marginLarge << 1))[0];
		addressItem = new IconButton(Theme.marginLarge, 0, "Địa chỉ: " + s);
		s = "Số CMND: ";
		if (profile.idCard == null || "".equals(profile.idCard))
			s += "(chưa nhập)";
		else
			s += profile.idCard;
		idItem = new IconButton(Theme.marginLarge, 0, s);

		// Cập nhật số điện thoại nếu có
		if (profile.phone == null || "".equals(profile.phone))
			phoneItem = new IconButton(Theme.marginLarge, 0,
					"Số điện thoại: (chưa nhập)");
		else
			phoneItem = new IconButton(Theme.marginLarge, 0, "Số điện thoại: "
					+ profile.phone);

		// Cập nhật khu vực của người chơi nếu có
		if (profile.province == -1)
			provinceItem = new IconButton(Theme.marginLarge, 0,
					"Tỉnh/Tp: (chưa nhập)");
		else
			provinceItem = new IconButton(Theme.marginLarge, 0, "Tỉnh/Tp:"
					+ RankHolder.getName(profile.province));

		// itemList must end with tabs, because the maxScroll computation below reads the last
		// item.
		itemList.add(avatarItem);
		itemList.add(statusItem);
		itemList.add(tabs);
		tabs.addTab("Thông tin");
		tabs.addTab("Tài sản");
		tabs.addTab("Thành tích");

		// Cập nhật tab "Thông tin"
		TabPage panel = tabs.getPage(0);
		// The order of these adds fixes the indices editFocused switches on: name 0, money 1,
		// full name 2, gender 3, birth year 4, address 5, ID card 6, phone 7, province 8.
		panel.add(nameItem);
		panel.add(moneyItem);
		panel.add(fullNameItem);
		panel.add(genderItem);
		panel.add(birthItem);
		panel.add(addressItem);
		panel.add(idItem);
		panel.add(phoneItem);
		panel.add(provinceItem);

		// Bổ sung thêm action cho các thành phần của tab
		for (int t = tabs.getTabCount(); --t >= 0;) {
			// Walks the pages from last to first and sets every item already on them to
			// centerCommand. Only the first page has had items added by this point.
			panel = tabs.getPage(t);
			for (int i = 0; i < panel.size(); i++) {
				Widget item = panel.get(i);
				item.action = centerCommand;
			}
		}
		// Scroll limit is the last item's bottom minus the screen height, plus two offsetY and a
		// margin, clamped at 0. For example, bottom 300, screen 320, offsetY 20 and margin 4 give
		// 24.
		y = itemList.size() - 1;
		Widget item = itemList.get(y);
		maxScroll = item.y + item.height - GameCanvas.screenHeight + (Theme.offsetY << 1)
				+ margin;
		if (maxScroll < 0) {
			maxScroll = 0;
		}
	}

	/**
	 * Fills the achievements page only once. A null array, or any call after choices is set, is
	 * ignored. Each button's SelectTableCommand carries its record's id.
	 */
	public final void setAchievements(Achievement[] records) {
		if (records != null && choices == null) {
			choices = records;
			int y = 5;
			TabPage panel = tabs.getPage(2);
			for (int i = 0; i < records.length; i++) {
				IconButton b = new IconButton(Theme.marginLarge, y,
						records[i].name);
				// Buttons span the panel width minus two large margins and stack downward from y =
				// 5. With height 20 and padding 4 they sit at 5, 29 and 53.
				b.width = tabs.width - (Theme.marginLarge << 1);
				byte id = records[i].id;
				b.action = new SelectTableCommand(this, "Xem", id);
				y += b.height + Theme.padding;
				panel.add(b);
				if (i == 0)
					b.setFocused(true);
			}
		}
	}

	/**
	 * Chooses an edit step from what is focused: the avatar asks for the avatar list, the status
	 * line opens an input, and a row on the details page is handled by its index. Focus on any
	 * other tab page does nothing.
	 */
	protected final void editFocused() {
		if (avatarItem.focused) {
			UiManager.showWait("Xin chờ...");
			NetworkManager.getInstance().requestAvatarList();

		} else if (statusItem.focused) {
			UiManager.showMessage("Cập nhật trạng thái của bạn:", new SubmitAmountCommand(
					this, "Ok"), UiManager.cancelCommand, 0);
			// Clears the placeholder that setProfile stores when the status is empty, so the input
			// opens blank instead of showing the prompt text.
			if (profile.status != null
					&& profile.status.compareTo("Bạn đang nghĩ gì ?") == 0)
				profile.status = "";
			UiManager.messageDialog.inputField.setText(profile.status);

		} else if (tabs.focused && tabs.getSelectedTab() == 0) {
			switch (tabs.getSelectedIndex()) {
			case 0:
				UiManager.showNotice("Không thể đổi tên tài khoản");
				break;

			case 1:
				UiManager.showMoneyOptions();
				break;

			case 2:
				UiManager.showMessage("Xin nhập họ tên của bạn:", new SubmitNameCommand(
						this, "Ok"), UiManager.cancelCommand, 0);
				UiManager.messageDialog.inputField.setText(profile.fullName);
				break;

			case 3:
				// Gender is picked from a three-entry popup: male, female and not disclosed.
				Command male = new SetTypeCommand(this, "Nam");
				Command female = new SetModeCommand(this, "Nữ");
				Command other = new HideGenderCommand(this, "Không cho biết");
				Vector commands = new Vector();
				commands.addElement(male);
				commands.addElement(female);
				commands.addElement(other);
				GameCanvas.menuPanel.show(commands, 2);
				break;

			case 4:
				UiManager.showMessage("Xin nhập năm sinh:", new SubmitBirthYearCommand(this, "OK"),
						UiManager.cancelCommand, 1);
				// A birth year of 0 pre-fills the field with "0".
				UiManager.messageDialog.inputField.setText(profile.birthYear + "");
				break;

			case 5:
				UiManager.showMessage("Xin nhập địa chỉ của bạn:", new SubmitAddressCommand(this, "OK"),
						UiManager.cancelCommand, 0);
				UiManager.messageDialog.inputField.setText(profile.address);
				break;

			case 6:
				UiManager.showMessage("Xin nhập số CMND:", new SubmitIdCardCommand(this, "OK"),
						UiManager.cancelCommand, 1);
				UiManager.messageDialog.inputField.setText(profile.idCard);
				break;

			case 7:
				UiManager.showMessage("Xin nhập số điện thoại:", new SubmitPhoneCommand(this,
						"OK"), UiManager.cancelCommand, 1);
				UiManager.messageDialog.inputField.setText(profile.phone);
				break;

			case 8:
				// The province row shows a loading indicator and requests list 3 from the server.
				UiManager.showPleaseWait();
				NetworkManager.getInstance().requestList(3);
				break;
			}
		}
	}

	// Menu của màn hình thông tin cá nhân
	protected final void showMenu() {
		// The main menu and change-password entries are always present. The asset refresh entry is
		// added only while the assets tab is selected.
		Vector items = new Vector();
		items.addElement(UiManager.mainMenuCommand);

		items.addElement(new ChangePasswordCommand(this, "Đổi mật khẩu"));

		// Tab "Tài sản"
		if (tabs.getSelectedTab() == 1)
			items.addElement(new RefreshAssetsCommand(this, "Cập nhật tài sản.."));

		GameCanvas.menuPanel.show(items, 0);
	}

	public final void tick() {
		super.tick();
		// Cập nhật hình đại diện nếu cần
		if (avatarItem.icon == ImageCache.defaultAvatar) {
			// When slide has swapped in the placeholder icon, the real avatar is fetched again and
			// the button is resized to the icon plus one padding per side. A 40x40 icon with
			// padding 4 gives a 48x48 button.
			avatarItem.icon = ImageCache.getAvatar(UiManager.player.avatarId).image;
			avatarItem.width = avatarItem.icon.getWidth() + (Theme.padding << 1);
			avatarItem.height = avatarItem.icon.getHeight() + (Theme.padding << 1);
		}
		// The status line is repositioned on every tick, so a resized avatar pushes it right and
		// narrows it to fit the screen.
		statusItem.x = avatarItem.x + avatarItem.width + Theme.padding;
		statusItem.width = GameCanvas.screenWidth
				- (avatarItem.x + avatarItem.width + 2 * Theme.padding);
	}

	public final void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
	}

	// Cập nhật các thông tin của người chơi
	public final void setProfile(UserInfo profile) {
		// Closes the open dialog first, then rewrites every label from the new profile and the
		// current user's name and money.
		GameCanvas.closeDialog();
		this.profile = profile;
		nameItem.setText("Tên: " + UiManager.player.username);
		moneyItem.setText("Tiền: " + UiManager.player.money);

		String s = "Họ tên: "
				+ ((this.profile.fullName == null || "".equals(this.profile.fullName)) ? "(chưa nhập)"
						: this.profile.fullName);
		fullNameItem.setText(s);

		s = "Giới tính: ";
		s += this.profile.gender == 1 ? "Nam" : (this.profile.gender == 0 ? "(chưa nhập)"
				: "Nữ");
		genderItem.setText(s);

		s = "Sinh năm: ";
		s += this.profile.birthYear == 0 ? "(chưa nhập)" : "" + this.profile.birthYear;
		birthItem.setText(s);

		// Here the address wraps to the screen width minus 40, not to the constructor's two large
		// margins.
		if (this.profile.address == null || "".equals(this.profile.address))
			s = "(chưa nhập)";
		else
			s = FontManager.normalFont.wrap(this.profile.address,
					GameCanvas.screenWidth - 40)[0];
		addressItem.setText("Địa chỉ: " + s);

		s = "Số CMND: ";
		if (this.profile.idCard == null || "".equals(this.profile.idCard))
			s += "(chưa nhập)";
		else
			s += this.profile.idCard;
		idItem.setText(s);

		// An empty status is replaced in the profile itself by the prompt text, which
		// editFocused later clears before editing.
		if (this.profile.status == null || this.profile.status.compareTo("") == 0)
			this.profile.status = "Bạn đang nghĩ gì ?";
		statusItem
				.setText(this.profile.status);
		statusItem.width = GameCanvas.screenWidth
				- (avatarItem.x + avatarItem.width + 2 * Theme.padding);

		// Cập nhật số điện thoại nếu có
		if (this.profile.phone == null || "".equals(this.profile.phone))
			phoneItem.setText("Số điện thoại: (chưa nhập)");
		else
			phoneItem.setText("Số điện thoại: " + this.profile.phone);

		// Cập nhật khu vực của người chơi nếu có
		if (this.profile.province == -1)
			provinceItem.setText("Tỉnh/Tp: (chưa nhập)");
		else
			provinceItem.setText("Tỉnh/Tp: " + RankHolder.getName(this.profile.province));

		// The assets page is cleared and rebuilt only on the first profile that carries assets.
		// Each row is 40 tall and gets its iconEntry from ImageCache by iconId.
		if (this.profile.assets != null && !assetsLoaded) {
			assetsLoaded = true;
			int y = 5;
			TabPage panel = tabs.getPage(1);
			panel.clear();
			for (int i = 0; i < this.profile.assets.size(); i++) {
				Asset a = (Asset) this.profile.assets.elementAt(i);
				AssetItem b = new AssetItem(this, a, Theme.padding, y,
						tabs.width, 40);
				panel.add(b);
				if (i == 0)
					b.setFocused(true);
				// Rows are spaced by 40 plus padding. With padding 4 they start at 5, 49 and 93.
				y += 40 + Theme.padding;
				a.iconEntry = ImageCache.getAvatar((short) a.iconId);
			}
		}
	}

	/**
	 * Stores the options, then resolves id to an achievement name through choices. A page is built
	 * only while the achievements tab is selected and a name is known.
	 */
	public final void showAchievementOptions(int id, String[] options) {
		GameCanvas.closeDialog();
		this.options = options;
		if (choices != null) {
			for (int i = 0; i < choices.length; i++) {
				if (id == choices[i].id) {
					achievementName = choices[i].name;
					break;
				}
			}
		}

		if (tabs.getSelectedTab() == 2 && achievementName != null) {
			TabPage parent = tabs.getCurrentPage();
			// Replaces the current page with a new tab named after the achievement, then selects
			// it as the last tab and activates it.
			tabs.removePage(parent);
			tabs.addTab(achievementName);
			tabs.selectTab(tabs.getTabCount() - 1);
			TabPage panel = tabs.getCurrentPage();
			panel.setActive(true);
			int y = 0;
			TextItem button;
			int width = tabs.width - Theme.padding;
			int height = Theme.offsetY;
			for (int i = 0; i < this.options.length; i++) {
				button = new TextItem(this.options[i],
						FontManager.normalFont, Theme.padding, y, width, height);
				// Every option row gets its own BackToTabCommand that holds both the new page and
				// the removed page.
				Command leaveAction = new BackToTabCommand(this, "Q.lại",
						panel, parent);
				button.action = leaveAction;
				panel.add(button);
				if (i == 0)
					button.setFocused(true);
			}
		}
	}

	/**
	 * While the tab panel has focus, its focused item counts as the focused widget. Otherwise the
	 * list's own rule applies.
	 */
	public final Widget focusedPanel() {
		return tabs.focused ? tabs.getFocusedItem() : super.focusedPanel();
	}

	/**
	 * Releases the tabs, clears the list, nulls the widgets, choices, options and assets, and
	 * resets assetsLoaded. It also removes UiManager's reference to this screen, so showing the
	 * profile again needs a new instance.
	 */
	public final void onEnter() {
		super.onEnter();
		tabs.release();
		tabs = null;
		itemList.clear();
		avatarItem = null;
		nameItem = null;
		moneyItem = null;
		fullNameItem = null;
		genderItem = null;
		birthItem = null;
		addressItem = null;
		idItem = null;
		statusItem = null;
		choices = null;
		this.options = null;
		assetsLoaded = false;
		this.profile.assets = null;
		UiManager.profileScreen = null;
		System.out.println("Release Profile screen.");
	}

	/**
	 * Sets the avatar to the placeholder so the next tick refetches and resizes it.
	 */
	public final void slide(int step) {
		super.slide(step);
		avatarItem.icon = ImageCache.defaultAvatar;
	}

	// Hiển thị danh sách tỉnh/thành phố để chọn
	public final void showProvinces() {
		// Does nothing until the province list exists. Otherwise it opens a menu with one
		// SelectProvinceCommand per entry.
		if (RankHolder.list == null)
			return;
		Vector items = new Vector();
		String text;
		byte code;
		int index = -1;
		for (int i = 0; i < RankHolder.list.size(); i++) {
			text = ((RankHolder) RankHolder.list.elementAt(i)).name;
			code = ((RankHolder) RankHolder.list.elementAt(i)).code;
			items.addElement(new SelectProvinceCommand(this, text, text, code));
			// Only the first entry whose code matches the profile's province is remembered.
			if (index == -1 && this.profile.province == code)
				index = i;
		}
		GameCanvas.menuPanel.show(items, 2);
		// The menu opens on the matching province. With no match the selection index is set to -1.
		GameCanvas.menuPanel.selected = index;
	}

	/**
	 * Static accessors give the command classes access to private fields of a given screen.
	 */
	static TabPanel getTabs(ProfileScreen screen) {
		return screen.tabs;
	}

	static Command setPendingCommand(ProfileScreen screen, Command command) {
		screen.pendingCommand = command;
		return command;
	}

	static boolean isAssetsLoaded(ProfileScreen screen) {
		return screen.assetsLoaded;
	}

	static Command getPendingCommand(ProfileScreen screen) {
		return screen.pendingCommand;
	}

	/**
	 * The three password prompts each open an input wired to the matching password command for
	 * this screen. The new and confirm prompts pass the screen's caption as the command caption.
	 */
	static void askCurrentPassword(ProfileScreen screen) {
		UiManager.showMessage("Nhập mật khẩu hiện tại: ", new CurrentPasswordCommand(
				screen, "OK"), UiManager.cancelCommand, 2);
	}

	// Luôn đặt lại cờ về false, bất kể giá trị truyền vào
	static boolean resetAssetsLoaded(ProfileScreen screen, boolean loaded) {
		screen.assetsLoaded = false;
		return false;
	}

	static void askNewPassword(ProfileScreen screen) {
		UiManager.showMessage("Nhập mật khẩu mới: ", new NewPasswordCommand(screen,
				screen.title), UiManager.cancelCommand, 2);
	}

	static void askConfirmPassword(ProfileScreen screen) {
		UiManager.showMessage("Nhập lại mật khẩu: ", new ConfirmPasswordCommand(screen,
				screen.title), UiManager.cancelCommand, 2);
	}

	static IconButton getProvinceItem(ProfileScreen screen) {
		return screen.provinceItem;
	}
}
