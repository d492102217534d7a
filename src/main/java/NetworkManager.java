import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The game server link as the screens see it. host and port come from the .jad settings
 * Server-Host and Server-Port (MainController.refreshIpAddress may replace them). retry connects
 * on its own thread and sends the handshake; the handshake reply (MessageHandler) switches the
 * cipher on and runs pendingListener. Every request is one NetMessage with its own type code,
 * listed in the constants below; MessageHandler reads the replies.
 */
public final class NetworkManager implements Runnable {
    public static final int HANDSHAKE = 1, LOGIN = 2, SEARCH_ACCOUNT = 3, ROOM_LIST = 4, ENTER_ROOM = 5,
            TABLE_LIST = 6, STATS = 7, TOP_RANK = 8, TOP_RICH = 9, FRIENDS = 10, ADD_FRIEND = 11,
            REMOVE_FRIEND = 12, INFO = 13, REFRESH = 14, TRANSFER = 15, AVATAR_LIST = 16, LIST = 17,
            CHAT = 18, UPDATE_PROFILE = 19, CHANGE_PASSWORD = 20, BUY_AVATAR = 22,
            MY_ASSETS = 23, ACHIEVEMENTS = 25, ACHIEVEMENT = 26,
            DEPOSITS = 28, DEPOSIT = 29, PURCHASE = 30, FEEDBACK = 31, REGISTER = 32, AVATAR = 38,
            ITEM_IMAGE = 79;

    public static String host;
    public static int port;
    /** Run once the handshake reply has come (login, registration check). */
    public static ActionListener pendingListener;
    /** Run by MainController.refreshIpAddress when the address refresh cannot help. */
    public static ActionListener retryAction;
    /** State code of the link for MainController.logout: 0 offline, 1 signed in. */
    public static byte connectState;
    /** The signed-in session, set by the login reply and closed by MainController.disposeSession. */
    public static ClientSession session;

    private static NetworkManager instance;
    /** Game of the last room-list request, asked again by requestRoomList(). */
    private int gameId;

    public static NetworkManager getInstance() {
        if (instance == null) {
            if (host == null) {
                host = UiManager.midlet.getAppProperty("Server-Host");
                port = Integer.parseInt(UiManager.midlet.getAppProperty("Server-Port"));
            }
            instance = new NetworkManager();
            GameClient.getInstance().listener = new MessageHandler();
        }
        return instance;
    }

    public static boolean isConnected() {
        return GameClient.getInstance().isConnected();
    }

    /** Connects on a new thread; when that fails, MainController.refreshIpAddress takes over. */
    public static void retry() {
        new Thread(getInstance()).start();
    }

    public void run() {
        if (connect()) {
            sendHandshake();
        } else {
            MainController.refreshIpAddress();
        }
    }

    private static boolean connect() {
        try {
            GameClient.getInstance().connect(host, port);
            return true;
        } catch (IOException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Connects if needed and sends the handshake; its reply switches the cipher on. */
    public static void sendHandshake() {
        if (connect()) {
            send(new NetMessage(HANDSHAKE));
        } else if (retryAction != null) {
            retryAction.execute();
        } else {
            UiManager.showNotice("Kết nối thất bại. Xin kiểm tra đường truyền.");
        }
    }

    /** Runs SmsSender on its own thread; ok or fail is executed when it is done. */
    public static void sendSms(String text, String address, ActionListener ok, ActionListener fail) {
        new Thread(new SmsSender(address, text, ok, fail)).start();
    }

    private static void send(NetMessage message) {
        GameClient.getInstance().send(message);
        message.release();
    }

    public void disconnect() {
        GameClient.getInstance().disconnect();
        connectState = 0;
    }

    // ---- requests: type code, then the payload in argument order ----

    private static void sendByte(int type, byte value) {
        NetMessage m = new NetMessage(type);
        try {
            m.getOutput().writeByte(value);
        } catch (IOException e) {
        }
        send(m);
    }

    private static void sendShort(int type, short value) {
        NetMessage m = new NetMessage(type);
        try {
            m.getOutput().writeShort(value);
        } catch (IOException e) {
        }
        send(m);
    }

    private static void sendInt(int type, int value) {
        NetMessage m = new NetMessage(type);
        try {
            m.getOutput().writeInt(value);
        } catch (IOException e) {
        }
        send(m);
    }

    private static void sendText(int type, String text) {
        NetMessage m = new NetMessage(type);
        try {
            m.getOutput().writeUTF(text);
        } catch (IOException e) {
        }
        send(m);
    }

    public void login(String nick, String password, String platform) {
        NetMessage m = new NetMessage(LOGIN);
        try {
            DataOutputStream out = m.getOutput();
            out.writeUTF(nick);
            out.writeUTF(password);
            out.writeUTF(platform == null ? "" : platform);
        } catch (IOException e) {
        }
        send(m);
    }

    /**
     * Looks a nick up. Before log-in the reply is the registration check (MainController.sendSmsInvite);
     * signed in, it is the list of matching players (MainController.addFriendFromList).
     */
    public void searchAccount(String nick) {
        sendText(SEARCH_ACCOUNT, nick);
    }

    /** The register form (RegisterForm): nick, password, full name, address, phone, email, referrer. */
    public void register(int type, String nick, String password, String fullName, String address, String phone,
            String email, String referrer) {
        NetMessage m = new NetMessage(REGISTER);
        try {
            DataOutputStream out = m.getOutput();
            out.writeByte(type);
            out.writeUTF(nick);
            out.writeUTF(password);
            out.writeUTF(fullName);
            out.writeUTF(address);
            out.writeUTF(phone);
            out.writeUTF(email);
            out.writeUTF(referrer);
        } catch (IOException e) {
        }
        send(m);
    }

    /** Rooms of the game asked for last (MainController.onRoomListReceived). */
    public void requestRoomList() {
        requestRoomList(gameId);
    }

    public void requestRoomList(int gameId) {
        this.gameId = gameId;
        sendInt(ROOM_LIST, gameId);
    }

    /** Enters a room: the reply is the room with its tables and players. */
    public void enterRoom(byte roomId) {
        sendByte(ENTER_ROOM, roomId);
    }

    /** The player's results in a game ("Xem thành tích"): the reply is a paged list. */
    public void requestStats(int gameId) {
        sendInt(STATS, gameId);
    }

    public void requestTableList(byte roomId) {
        sendByte(TABLE_LIST, roomId);
    }

    /** Sits at a table, or stands up when tableId is -1, through ClientSession.joinTable. */
    public void joinTable(byte roomId, byte tableId) {
        ClientSession.getInstance().joinTable(roomId, tableId);
    }

    public void requestTopRank(int type, int page) {
        NetMessage m = new NetMessage(TOP_RANK);
        try {
            m.getOutput().writeInt(type);
            m.getOutput().writeInt(page);
        } catch (IOException e) {
        }
        send(m);
    }

    public void requestRich(int page) {
        sendInt(TOP_RICH, page);
    }

    public void requestFriends() {
        send(new NetMessage(FRIENDS));
    }

    public void addFriend(int id) {
        sendInt(ADD_FRIEND, id);
    }

    public void removeFriend(int id) {
        sendInt(REMOVE_FRIEND, id);
    }

    public void requestInfo() {
        send(new NetMessage(INFO));
    }

    /** Asks for the player's balance again. */
    public void refresh() {
        send(new NetMessage(REFRESH));
    }

    public void requestTransfer(String recipient, int amount) {
        NetMessage m = new NetMessage(TRANSFER);
        try {
            m.getOutput().writeUTF(recipient);
            m.getOutput().writeInt(amount);
        } catch (IOException e) {
        }
        send(m);
    }

    public void requestAvatarList() {
        send(new NetMessage(AVATAR_LIST));
    }

    public void requestAvatar(short id) {
        sendShort(AVATAR, id);
    }

    public void requestItemImage(int id) {
        sendInt(ITEM_IMAGE, id);
    }

    /** A server list by type; 3 is the province list. */
    public void requestList(int type) {
        sendInt(LIST, type);
    }

    public void sendChat(String text) {
        sendText(CHAT, text);
    }

    public void sendFeedback(String text) {
        sendText(FEEDBACK, text);
    }

    /**
     * One profile field: 0 status, 1 full name, 2 gender, 3 birth year, 4 address, 5 ID card,
     * 6 phone, 7 province code.
     */
    public void updateProfile(int field, String value) {
        NetMessage m = new NetMessage(UPDATE_PROFILE);
        try {
            m.getOutput().writeByte(field);
            m.getOutput().writeUTF(value);
        } catch (IOException e) {
        }
        send(m);
    }

    public void changePassword(String oldPassword, String newPassword) {
        NetMessage m = new NetMessage(CHANGE_PASSWORD);
        try {
            m.getOutput().writeUTF(oldPassword);
            m.getOutput().writeUTF(newPassword);
        } catch (IOException e) {
        }
        send(m);
    }

    public void buyAvatar(short id) {
        sendShort(BUY_AVATAR, id);
    }

    public void requestMyAssets() {
        send(new NetMessage(MY_ASSETS));
    }

    public void requestAchievements() {
        send(new NetMessage(ACHIEVEMENTS));
    }

    public void requestAchievement(int id) {
        sendInt(ACHIEVEMENT, id);
    }

    public void requestDeposits() {
        send(new NetMessage(DEPOSITS));
    }

    public void requestDeposit(int id) {
        sendInt(DEPOSIT, id);
    }

    public void requestPurchase(byte category, byte page, byte quality, String assetName) {
        NetMessage m = new NetMessage(PURCHASE);
        try {
            DataOutputStream out = m.getOutput();
            out.writeByte(category);
            out.writeByte(page);
            out.writeByte(quality);
            out.writeUTF(assetName);
        } catch (IOException e) {
        }
        send(m);
    }
}
