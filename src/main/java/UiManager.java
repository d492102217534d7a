/*
 * Central static navigator for the MIDlet. Each screen is created on first use and then reused.
 * Moving forward pushes the current screen onto ListScreen.history and slides with 1, moving back
 * slides with -1, and slide(0) refreshes a screen that is already shown. It also wraps platform
 * services from the MIDlet (app properties, SMS, phone calls, vibration, exit) and holds the
 * shared soft-key commands. init must run first, because almost every method reads midlet or
 * canvas.
 */
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class UiManager {
    public static Friend selectedFriend;
    /** The signed-in player; ProfileScreen's currentUser is this object. */
    public static Player player = new Player();
    /** Page asked for by TopRankCommand; showTypedList records the page shown. */
    public static int pageIndex;
    /** The list showing ranks, refreshed by MainController.setRankList. */
    public static PagedList rankScreen;
    /** State code of the last onRoomListReceived, and the room name from setCurrentRoom. */
    public static byte roomCode;
    public static String currentRoom;
    /** Both are the friend list: searchField holds the nick to add, mode the list type shown. */
    public static FriendListScreen searchScreen, addFriendScreen;
    /** Counts chat messages that arrived away from the chat box; the main menu resets it. */
    public static CounterWidget messageCounter;
    /** Temporary title scrolled once over the title bar (showPopup); ListScreen clears it. */
    public static String pendingTitle;
    
    public static byte state = -1;
    public static String roomTitle;
    private static GameCanvas canvas;
    public static MIDlet midlet;
    public static UserAccount userAccount;
    public static ParentScreen parentScreen;
    public static FriendListScreen friendListScreen;
    public static ChatBox chatBox;
    public static ProfileScreen profileScreen;
    public static DepositListScreen depositScreen;
    public static ShopScreen shopScreen;
    private static NotifyScreen notifyScreen;
    private static GameState gameState;
    public static RoomListScreen roomListScreen;
    public static GameMenuScreen gameMenuScreen;
    private static PagedList pagedList;
    private static RegisterForm registerForm;
    public static MessageDialog messageDialog;
    public static TextInputPanel textInputPanel;
    public static ChatPanel chatPanel;
    
    public static String lastText;
    public static ActionListener onParentOpen;  // callback khi parentScreen lần đầu mở
    public static ActionListener onGameOpen;    // callback khi gameMenu lần đầu mở
    public static ActionListener onProfileOpen; // callback khi profileScreen lần đầu mở

    /**
     * Contact number, loaded on first use. callPhone overwrites it with the last number dialled.
     */
    private static String contactInfo;

    public static String getAppVersion() {
        return UiManager.midlet.getAppProperty("MIDlet-Version");
    }
    
    public static String getBuildVersion() {
        return UiManager.midlet.getAppProperty("Build-Version");
    }
    
    public static String getVersion() {
        return "v" + getAppVersion() + " ";
    }

    /** Sent with the login so the server knows the device. */
    public static String getPlatformInfo() {
        return System.getProperty("microedition.platform");
    }

    public static String getInfoUrl() {
        return UiManager.midlet.getAppProperty("MIDlet-Info-URL");
    }
    
    /**
     * Prefers the number saved in Asset storage over the "Contact" app property. If both are
     * missing, the result is null and the lookup is tried again on the next call.
     */
    public static String getContact() {
        if (contactInfo == null) {
            // Try to load from asset
            contactInfo = Asset.load("Contact");
            if (contactInfo == null) {
                // Fallback to app property
                contactInfo = UiManager.midlet.getAppProperty("Contact");
            }
        }
        return contactInfo;
    }

    /**
     * Reuses one form, copying the given fields onto it before showing it, so values from a
     * previous call are always overwritten.
     */
    public static void showRegister(int type, String nick, String phone, String password, String email, String fullName, String referrer, String reserved, String address) {
        if (UiManager.registerForm == null) {
            UiManager.registerForm = new RegisterForm();
        }
        
        UiManager.registerForm.type = type;
        UiManager.registerForm.nick = nick;
        UiManager.registerForm.password = password;
        UiManager.registerForm.fullName = fullName;
        UiManager.registerForm.address = address;
        UiManager.registerForm.phone = phone;
        UiManager.registerForm.email = email;
        UiManager.registerForm.referrer = referrer;
        UiManager.registerForm.show();
    }
    
    /**
     * GameCanvas.prepare runs before the platform request. If the device can't handle the sms:
     * URL, the same message is shown on a ShareScreen instead.
     */
    public static void sendSms(String message) {
        try {
            GameCanvas.prepare();
            UiManager.midlet.platformRequest("sms:?body=" + message);
        } catch (ConnectionNotFoundException e) {
            ShareListener listener = new ShareListener();
            ShareScreen shareScreen = new ShareScreen(
                "Giới thiệu iWinOnline", 
                message, 
                listener, 
                Display.getDisplay(UiManager.midlet)
            );
            Display.getDisplay(UiManager.midlet).setCurrent(shareScreen);
        }
    }
    
    public static void showPagedList(Vector items) {
        if (pagedList == null) {
            pagedList = new PagedList();
        }
        
        pagedList.items = items;
        pagedList.selectedIndex = 0;
        pagedList.targetOffset = 0;
        pagedList.scrollOffset = 0;
        // Each row is rowHeight (20) pixels, so maxScroll is how far the list extends past the area
        // between the top and bottom bars. For example, 10 items on a 220-pixel screen with offsetY
        // 20 give 200 - 180 = 20, and shorter lists clamp to 0. items must not be null.
        pagedList.maxScroll = items.size() * pagedList.rowHeight - (GameCanvas.screenHeight - 2 * Theme.offsetY);
        if (pagedList.maxScroll < 0) {
            pagedList.maxScroll = 0;
        }
        pagedList.slide(1);
    }
    
    public static void showTextEditor(TextField textField) {
        new TextEditorScreen(textField).show();
    }
    
    /**
     * A given number is dialled and then saved as the new contact, so a later call with null
     * redials it; nothing is dialled while no contact is known. A failed save is ignored. If the
     * dial throws ConnectionNotFoundException, the number isn't saved.
     */
    public static void callPhone(String phoneNumber) {
        GameCanvas.prepare();
        
        try {
            if (phoneNumber != null) {                
                // Make phone call
                UiManager.midlet.platformRequest("tel:" + phoneNumber);
                
                // Save to asset
                try {
                    Asset.store("Contact", phoneNumber.getBytes());
                } catch (Exception ex) {
                    // Ignore
                }
                
                // Update cached value
                contactInfo = phoneNumber;
            } else if (getContact() != null) {
                // Make phone call to contact
                UiManager.midlet.platformRequest("tel:" + getContact());
            }
        } catch (ConnectionNotFoundException e) {
            // Silently ignore
        }
    }
    
    /**
     * Stores the MIDlet, creates and starts the canvas, registers this instance with GameCanvas and
     * adds a StateListener for each state code 0 to 3; it must run before the static helpers.
     */
    public final void init(MIDlet midlet) {
        UiManager.midlet = midlet;
        (canvas = new GameCanvas()).start();
        GameCanvas.uiManager = this;
        for (byte code = 0; code < 4; code++) {
            MainController.addListener(new StateListener(code));
        }
    }

    /** Records the state code; -1 (the room list closed) goes back to the game list. */
    public static void setState(int s) {
        state = (byte) s;
        if (s < 0) {
            showGame(-1);
        }
    }

    /**
     * Back with an empty history: on the main menu it asks to exit, elsewhere it returns to the main
     * menu, or to the login screen when not connected.
     */
    public static void popDialog(int direction) {
        GameCanvas.closeDialog();
        if (GameCanvas.current() == parentScreen) {
            parentScreen.confirmExit();
        } else if (NetworkManager.isConnected()) {
            showParent(direction);
        } else {
            showUserAccount();
        }
    }
    
    public static void showParent(int direction) {
        // Item draws list cells with these background images, so they are switched before the main
        // menu slides in.
        Item.backgroundImage = ImageCache.mainMenu;
        Item.backgroundScaled = ImageCache.mainMenuScaled;
        
        if (messageCounter == null) {
            messageCounter = new CounterWidget();
        }
        // Create parentScreen if needed
        if (parentScreen == null) {
            parentScreen = new ParentScreen();
            parentScreen.setItems(mainMenuItems());
            // Execute callback if registered
            if (onParentOpen != null) {
                onParentOpen.execute();
            }
        }
        
        parentScreen.slide(direction);
        
        // An existing profile screen is told through onEnter each time the main menu is shown.
        if (profileScreen != null) {
            profileScreen.onEnter();
        }
    }
    
    /** The main menu cells; frame i of the main-menu icon strip for cell i. */
    private static TableItem[] mainMenuItems() {
        return new TableItem[] {
            new TableItem("Trò chơi", 0, menuRooms),
            new TableItem("Bạn bè", 1, menuFriends),
            new TableItem("Tài khoản", 2, menuAccount),
            new TableItem("Tin nhắn", 3, new OpenScreenCommand("Tin nhắn", 4)),
            new TableItem("Cài đặt", 4, new OpenScreenCommand("Cài đặt", 5)),
            new TableItem("Trợ giúp", 5, helpCommand)
        };
    }

    public static void showGame(int direction) {
        Item.backgroundImage = ImageCache.games;
        Item.backgroundScaled = ImageCache.gamesScaled;
        
        // Create gameMenu if needed
        if (gameMenuScreen == null) {
            gameMenuScreen = new GameMenuScreen();
            gameMenuScreen.setItems(gameItems());
            // Execute callback if registered
            if (onGameOpen != null) {
                onGameOpen.execute();
            }
        }
        
        gameMenuScreen.slide(direction);
    }

    /** The game cells: frame i of the game icon strip for game id i, asking for its rooms. */
    private static Item[] gameItems() {
        String[] names = {"Tiến lên", "Phỏm", "Xì tố", "Cờ tướng", "Caro", "Ba cây"};
        Item[] items = new Item[names.length];
        for (int i = 0; i < names.length; i++) {
            items[i] = new Item(names[i], i, new RoomListCommand(gameMenuScreen, names[i]));
        }
        return items;
    }
    
    /**
     * If the room screen is current, it is just redrawn. Otherwise the room is looked up by id in
     * the loaded room list, starting from the last entry; if nothing matches,
     * GameState.currentRoom keeps its previous value. With no rooms loaded, it goes back one
     * screen, or to the main menu when the history is empty, and the players are not applied.
     */
    public final void showRoom(int roomId, Vector players) {
        // Create game state if needed
        if (gameState == null) {
            gameState = new GameState();
        }

        if (GameCanvas.isCurrent(gameState)) {
            GameCanvas.show(gameState);
        } else {
            // No room list yet: go back instead
            if (RoomListScreen.rooms == null) {
                if (ListScreen.history.isEmpty()) {
                    showParent(-1);
                } else {
                    ((ListScreen) ListScreen.history.pop()).slide(-1);
                }
                return;
            }
            for (int i = RoomListScreen.rooms.size() - 1; i >= 0; i--) {
                if (roomId == ((RoomEntry) RoomListScreen.rooms.elementAt(i)).roomId) {
                    GameState.currentRoom = (RoomEntry) RoomListScreen.rooms.elementAt(i);
                    break;
                }
            }
            
            // Show room state
            gameState.setTitle("Phòng " + roomTitle, false);
            // Slides forward when arriving from the room list, and backward from anywhere else.
            gameState.slide(GameCanvas.current() == roomListScreen ? 1 : -1);
        }
        
        // Update players if provided
        if (players != null) {
            gameState.setPlayers(players);
        }
    }

    public static void showRoomList(Vector rooms) {
        if (roomListScreen == null) {
            roomListScreen = new RoomListScreen();
        }
        
        if (GameCanvas.isCurrent(roomListScreen)) {
            GameCanvas.show(roomListScreen);
        } else {
            roomListScreen.setTitle("Phòng Chờ " + roomTitle, false);
            // Coming back from a room slides backward; any other origin slides forward.
            roomListScreen.slide(GameCanvas.current() == gameState ? -1 : 1);
        }
        
        // Update room list if provided
        if (rooms != null) {
            roomListScreen.setRooms(rooms);
        }
    }

    public static void showConfirm(String text, Command leftCmd, Command centerCmd, Command rightCmd) {
        new ConfirmDialog(text, leftCmd, centerCmd, rightCmd, false).show();
    }

    public static void showCanvas() {
        Display.getDisplay(UiManager.midlet).setCurrent(canvas);
        // Full-screen mode is applied again every time the canvas returns to the display.
        canvas.setFullScreenMode(true);
    }

    public static void showUserAccount() {
        if (userAccount == null) {
            userAccount = new UserAccount();
        }
        // The chat line of a room left behind does not come along.
        hideChat();
        if (!ListScreen.history.empty()) {
            // The account screen is the root, so the back history is cleared.
            ListScreen.history.removeAllElements();
        }
        userAccount.show();
    }

    public static void loadInfo() {
        showWait("Đang lấy thông tin");
        NetworkManager.getInstance().requestInfo();
    }

    public static void loadFriends() {
        NetworkManager.getInstance().requestFriends();
        showWait("Lấy danh sách bạn bè..");
    }

    public static void refreshData() {
        showWait("Xin chờ...");
        NetworkManager.getInstance().refresh();
    }

    public static void showChatBox() {
        if (chatBox == null) {
            chatBox = new ChatBox();
        }
        // History is pushed only when arriving from another screen, so repeated calls don't stack
        // duplicate entries.
        if (GameCanvas.current() != chatBox) {
            ListScreen.history.push(GameCanvas.current());
            chatBox.slide(1);
        }
    }

    public static void showShop(Vector items) {
        if (shopScreen == null) {
            shopScreen = new ShopScreen();
        }
        shopScreen.setItems(items);
        // The current screen is pushed so that the shop's back action returns to it.
        ListScreen.history.push(GameCanvas.current());
        shopScreen.slide(1);
    }

    public static void showDeposits(Vector items) {
        if (depositScreen == null) {
            depositScreen = new DepositListScreen();
        }
        depositScreen.setItems(items);
        ListScreen.history.push(GameCanvas.current());
        depositScreen.slide(1);
    }

    public static void showNotifySettings() {
        ListScreen.history.push(GameCanvas.current());
        if (notifyScreen == null) {
            notifyScreen = new NotifyScreen();
        }
        notifyScreen.slide(1);
    }

    public static void showProfile(UserInfo profile) {
        // Pushing and sliding happen only when arriving from another screen, and onProfileOpen
        // runs once, when the screen is first built. A null profile leaves the shown profile
        // unchanged.
        if (GameCanvas.current() != profileScreen) {
            ListScreen.history.push(GameCanvas.current());
            if (profileScreen == null) {
                profileScreen = new ProfileScreen();
                if (onProfileOpen != null) {
                    onProfileOpen.execute();
                }
            }
            profileScreen.slide(1);
        }
        if (profile != null && profileScreen != null) {
            profileScreen.setProfile(profile);
        }
    }

    public static void showProfileInfo(int type, String[] values) {
        if (GameCanvas.current() != profileScreen) {
            ListScreen.history.push(GameCanvas.current());
            if (profileScreen == null) {
                profileScreen = new ProfileScreen();
                if (onProfileOpen != null) {
                    onProfileOpen.execute();
                }
            }
            profileScreen.slide(1);
        }
        // The info is applied whether or not the screen had to slide in.
        profileScreen.showAchievementOptions(type, values);
    }

    public static void showFriendList(Vector friends, int offset, int type) {
        if (friendListScreen == null) {
            friendListScreen = new FriendListScreen();
            searchScreen = addFriendScreen = friendListScreen;
        }
        // Types 2 and 3 have fixed titles. Every other type takes its title from the selected row
        // of the paged list, whose second column holds the name, so showPagedList must have run
        // first.
        switch (type) {
            case 2:
                friendListScreen.setList(type, friends, offset, "Bạn bè");
                break;
            case 3:
                friendListScreen.setList(type, friends, offset, "Phòng chờ");
                break;
            default: {
                // Title comes from the selected row of the paged list
                String title = ((Object[]) pagedList.items.elementAt(pagedList.selectedIndex))[1].toString();
                friendListScreen.setList(type, friends, offset, title);
                break;
            }
        }
        // If the list is already showing, it is refreshed in place with slide(0) and nothing is
        // pushed.
        if (GameCanvas.current() == friendListScreen) {
            friendListScreen.slide(0);
            return;
        }
        ListScreen.history.push(GameCanvas.current());
        friendListScreen.slide(1);
    }

    /**
     * Byte overload: it shows the list as type 1, titled from the paged list, and then records
     * listType on FriendListScreen. The int literal selects the int overload, not this one.
     */
    public static void showFriendList(Vector friends, int offset, byte listType) {
        showFriendList(friends, offset, 1);
        FriendListScreen.listType = listType;
    }
    
    public static void showMessage(String text, Command okCmd, Command cancelCmd, int softKey) {
        if (messageDialog == null) {
            // Created once as a box 8 pixels in from each side and 69 pixels high, with its top
            // 102 pixels above the bottom of the screen. A null cancelCmd falls back to the shared
            // cancelCommand.
            messageDialog = new MessageDialog(8, GameCanvas.screenHeight - 102, GameCanvas.screenWidth - 16, 69);
        }
        
        messageDialog.show(text, okCmd, cancelCmd == null ? cancelCommand : cancelCmd, softKey);
        GameCanvas.show(messageDialog);
    }
    
    /**
     * The panel is built only once, so callback is bound on the first call alone; later calls
     * change only the prompt text. Both input cursors reset to 0 every time.
     */
    public static void showTextInput(String prompt, String initialText, String hint, ActionListener callback, int width, int height) {
        if (textInputPanel == null) {
            textInputPanel = new TextInputPanel(GameCanvas.inputPanelY, callback, prompt);
        } else {
            textInputPanel.text = prompt;
        }
        
        textInputPanel.label1 = initialText;
        textInputPanel.t1.setCursor(0);
        textInputPanel.label2 = hint;
        textInputPanel.t2.setCursor(0);
        GameCanvas.show(textInputPanel);
    }
    
    public static boolean handleChatKey(int keyCode) {
        if (chatPanel == null) {
            chatPanel = new ChatPanel();
        }
        
        // The dialog is closed only when the chat panel consumed the key, and the returned boolean
        // tells the caller whether it did.
        if (chatPanel.onKeyInput(keyCode)) {
            GameCanvas.closeDialog();
            return true;
        } else {
            return false;
        }
    }
    
    public static void showWaitRooms() {
        // Open the chat line only if it is hidden
        if (!isChatShowing()) {
            // Sends key code -1982 through handleChatKey, but only while the chat panel is hidden.
            handleChatKey(-1982);
        }
    }
    
    public static void hideChat() {
        if (chatPanel != null && chatPanel.open) {
            chatPanel.open = false;
        }
    }
    
    public static void showNotice(String message) {
        showConfirm(message, null, new OkNoticeCommand("OK"), null);
    }
    
    public static void showWait(String message) {
        showConfirm(message, null, cancelCommand, null);
    }
    
    public static void showError(String message) {
        // Show error dialog with OK button (blocking)
        new ConfirmDialog(message, null, new OkCommand("OK"), null, true).show();
    }
    
    /** Scrolls a server message once across the title bar of the current screen. */
    public static void showPopup(String text) {
        pendingTitle = text;
        GameCanvas.current().startTextScroll(text);
    }

    /** Offers to open a link from the server in the browser. */
    public static void showLink(String url) {
        showConfirm("Mở liên kết " + url + "?", null, new OpenWebCommand(null, "Mở", url), defaultClose);
    }

    /** Scrolling down on a screen that filters chat shows the newest chat line again. */
    public static void applyFilter(int delta) {
        if (chatBox != null) {
            GameCanvas.chatView.refresh();
            GameCanvas.chatView.scrollTo(1);
        }
    }

    /** Builds the chat line before a text is put into it. */
    public static void prepareTextField() {
        if (chatPanel == null) {
            chatPanel = new ChatPanel();
        }
    }

    /** Counts a chat message that arrived away from the chat box on the counter over the screens. */
    public static void countMessage() {
        if (messageCounter == null) {
            return;
        }
        messageCounter.increment(1);
        if (!GameCanvas.widgets.contains(messageCounter)) {
            messageCounter.visible = true;
            GameCanvas.widgets.addElement(messageCounter);
        }
    }

    /** A tap on the message counter clears it and opens the chat box. */
    public static void refreshCounter() {
        messageCounter.reset();
        showChatBox();
    }

    /** The money entry of the profile: give money to a friend or add money. */
    public static void showMoneyOptions() {
        Vector items = new Vector();
        items.addElement(giftFriendCommand);
        items.addElement(depositCommand);
        GameCanvas.menuPanel.show(items, 0);
    }

    /** Shows a list from the server (rows for PagedList) titled by its type. */
    public static void showTypedList(Vector items, int page, int type) {
        if (GameCanvas.current() != pagedList) {
            ListScreen.history.push(GameCanvas.current());
        }
        pageIndex = page;
        showPagedList(items);
        pagedList.setItems(type, items);
        GameCanvas.listScreen = rankScreen = pagedList;
    }

    public static void showList(Vector items) {
        showTypedList(items, 0, 1);
    }

    public static void showAlerts(Vector items) {
        showTypedList(items, 0, 4);
    }

    public static void showMessages(Vector items) {
        showTypedList(items, 0, 5);
    }

    public static void showStatusList(Vector items) {
        showTypedList(items, 0, 6);
    }

    public static void showPleaseWait() {
        showWait("Xin chờ...");
    }
    
    public static boolean isChatShowing() {
        return chatPanel != null && chatPanel.open;
    }
    
    public static void restoreCanvas() {
        Display.getDisplay(UiManager.midlet).setCurrent(canvas);
    }
    
    /**
     * Stops the canvas loop and disconnects before the MIDlet is destroyed.
     */
    public static void exit() {
        GameCanvas.running = false;
        GameClient.getInstance().disconnect();
        UiManager.midlet.notifyDestroyed();
    }
    
    public static void pauseGame() {
        GameCanvas.paused = true;
    }
    
    public static void resumeGame() {
        GameCanvas.paused = false;
    }
    
    public static void vibrate() {
        // Check if vibration is enabled
        if (NotifyScreen.vibrationPattern[1] == 0) {
            return;
        }
        
        // Vibrate for 500ms
        Display.getDisplay(UiManager.midlet).vibrate(500);
        canvas.vibration = NotifyScreen.vibrationPattern[1];
    }
    
    // Transfer by member
    private static String recipient;
    /**
     * Recipient and amount carry the transfer flow across dialogs. showTransferTo, showAmount and
     * showConfirmTransfer run in turn, and requestTransfer sends the values. The setters return
     * their argument so callers can assign and use it in one expression.
     */
    private static int amount;
    static String setRecipient(String s) {recipient=s; return s;}
    static int getAmount() {return amount;}
    static int setAmount(int i) {amount=i; return i;}
    
    public static void showTransferTo() {
        UiManager.showMessage("Chuyển cho:", new TransferToCommand("OK"), cancelCommand, 3);
    }
    
    public static void showAmount(String s) {
        UiManager.showMessage("Số tiền:", new AmountCommand("OK"), cancelCommand, 1);
        // The text is set after showMessage, because the shared dialog exists only once that call
        // has created it.
        messageDialog.inputField.setText(s);
    }
    
    public static void showConfirmTransfer()
    {
        UiManager.showConfirm("Chuyển cho: " + recipient + ". Số tiền:" + " " + amount + ".",
            new YesCommand("Có"), null, new NoCommand("Không"));
    }

    public static void requestTransfer()
    {
        NetworkManager.getInstance().requestTransfer(recipient, amount);
    }

    /**
     * Shared soft-key commands, built in the static initializer below, so they exist before any
     * screen constructor (such as GameMenuScreen's) reads them.
     */
    public static Command cancelCommand;
    public static Command tipCommand;
    public static Command emoteCommand;
    public static Command helpCommand;
    public static Command giftFriendCommand;
    public static Command inviteCommand;
    public static Command winGiftCommand;
    public static Command noCommand, backCommand, defaultClose, depositCommand;
    /** Main menu entry of the profile menu, and the entries of the main menu's Menu popup. */
    public static Command mainMenuCommand, menuFriends, menuRooms, menuAccount;
    
    static {
        cancelCommand = new CancelCommand("Thôi");
        tipCommand = new FeedbackCommand("Góp ý");
        emoteCommand = new EmotionCommand("Cảm xúc");
        helpCommand = new HelpCommand("Gọi trợ giúp");
        giftFriendCommand = new GiftFriendCommand("Tặng bạn bè");
        inviteCommand = new InviteFriendCommand("Mời bạn chơi");
        winGiftCommand = new WinGiftCommand("Tặng win");
        noCommand = new NoCommand("Không");
        backCommand = new CloseCommand("Trở về");
        defaultClose = new CloseCommand("Đóng");
        depositCommand = new OpenScreenCommand("Nạp tiền", 6);
        mainMenuCommand = new OpenScreenCommand("Menu chính", 0);
        menuFriends = new OpenScreenCommand("Bạn bè", 2);
        menuRooms = new OpenScreenCommand("Trò chơi", 1);
        menuAccount = new OpenScreenCommand("Tài khoản", 3);
    }
}
