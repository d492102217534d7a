/*
 * Decodes each server reply frame and hands its fields to MainController, UiManager, GameCanvas,
 * the profile screen or the image cache. handle switches on the frame's type code and reads the
 * payload in that type's fixed field order. The private readers turn counted sequences into
 * Vectors. Every read must match the server's layout exactly, or every later field shifts. Many
 * cases close the wait dialog before showing the screen the reply belongs to. After a case
 * finishes, handle releases the frame.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Reads each frame from the server (GameClient's reader thread) and calls the matching
 * MainController or UiManager method. Reply type codes are the constants below;
 * lists of rows arrive as a short count, then per row an int id, a byte column count and that many
 * strings, and become Object[] {Integer id, String...}.
 */
public final class MessageHandler {
    /**
     * Reply codes are separate from NetworkManager's request codes, and one number can mean
     * different things in each direction. For example, 11 is FRIENDS here but ADD_FRIEND as a
     * request, while 79 is the item image both ways.
     */
    public static final int HANDSHAKE = 1, LOGIN_OK = 2, STATE = 3, ERROR = 4, INFO = 5, MESSAGE = 6,
            SMS_INVITE = 7, ROOM_LIST = 8, ROOM = 9, CURRENT_ROOM = 10, FRIENDS = 11, FRIEND_SEARCH = 12,
            ADD_FRIEND_RESULT = 13, REMOVE_FRIEND_RESULT = 14, CHAT = 15, USER_INFO = 16, PROFILE_INFO = 17,
            MONEY = 18, AVATAR_LIST = 19, AVATAR_BOUGHT = 20, PASSWORD_CHANGED = 21, PAGED_LIST = 22,
            TYPED_LIST = 23, LIST = 24, LIST_ITEMS = 25, NOTIFY_LIST = 26, ALERT_LIST = 27, MESSAGE_LIST = 28,
            STATUS_LIST = 29, ASSET_LIST = 30, MY_ASSETS = 31, REWARDS = 32, ASSETS_CHANGED = 33, RANKS = 34,
            PROVINCES = 35, DOWNLOAD = 36, COMMAND = 37, AVATAR = 38, SMS_SEND = 39, PURCHASE_CONFIRM = 40,
            SHOP_ITEM = 41, DEPOSITS = 42, ACHIEVEMENTS = 43, ACHIEVEMENT = 44, SESSION_END = 45, LOGOUT = 46,
            REGISTER_FORM = 47, ITEM_IMAGE = 79;

    /**
     * Reads from the start of message.getInput(). A type code with no case falls through the
     * switch with nothing read, and the frame is still released. An IOException from a short
     * payload leaves the case half done and leaves the method before release() is reached.
     */
    public void handle(NetMessage message) throws IOException {
        DataInputStream in = message.getInput();
        MainController controller = MainController.instance;
        switch (message.type) {
            case HANDSHAKE: {
                // The key length is an unsigned byte, so the key is 0 to 255 bytes long. readFully
                // throws EOFException if the payload holds fewer bytes than that.
                byte[] key = new byte[in.readUnsignedByte()];
                in.readFully(key);
                // The key is set before pendingListener runs, so the request that listener sends
                // already goes out under the new key. The listener is not cleared here, so it runs
                // again on every handshake reply.
                GameClient.getInstance().setKey(key);
                if (NetworkManager.pendingListener != null) {
                    NetworkManager.pendingListener.execute();
                }
                break;
            }
            case LOGIN_OK:
                // A Player made at the first login is reused at later ones, and only these three
                // fields are overwritten.
                if (UiManager.player == null) {
                    UiManager.player = new Player();
                }
                UiManager.player.setUsername(in.readUTF());
                UiManager.player.setMoney(in.readLong());
                UiManager.player.avatarId = in.readShort();
                NetworkManager.session = ClientSession.getInstance();
                NetworkManager.connectState = 1;
                // The login screen reads both records when it is built again; the profile's password
                // change checks the current password against "pass".
                Asset.store("nick", UiManager.userAccount.nickField.getText().getBytes());
                Asset.store("pass", UiManager.userAccount.passwordField.getText().getBytes());
                // The profile names the player's province from this list.
                NetworkManager.getInstance().requestList(3);
                break;
            case STATE:
                // Java evaluates call arguments left to right, so reads passed as arguments
                // consume the payload in the order written. Here that is the byte, then the
                // boolean; every multi-read call in this switch relies on this.
                MainController.onRoomListReceived(in.readByte(), in.readBoolean());
                break;
            case ERROR:
                MainController.showError(in.readUTF());
                break;
            case INFO:
                MainController.showInfo(in.readUTF());
                break;
            case MESSAGE:
                MainController.showMessage(in.readUTF());
                break;
            case SMS_INVITE:
                controller.sendSmsInvite(in.readUTF(), in.readBoolean(), in.readUTF(), in.readUTF());
                break;
            case ROOM_LIST: {
                UiManager.roomTitle = in.readUTF();
                Vector rooms = new Vector();
                // The count is a signed short, so a zero or negative count yields an empty list;
                // every counted loop in this class works the same way. Each room is four bytes, in
                // constructor order.
                for (int n = in.readShort(); n > 0; n--) {
                    rooms.addElement(new RoomEntry(in.readByte(), in.readByte(), in.readByte(), in.readByte()));
                }
                GameCanvas.closeDialog();
                UiManager.showRoomList(rooms);
                break;
            }
            case ROOM: {
                byte roomId = in.readByte();
                Vector tables = new Vector();
                // The table count is a byte rather than a short, so a room holds at most 127
                // tables. Example seats: true,"A",false then false,true give players {"A", null}
                // and ready {false, true}.
                for (int n = in.readByte(); n > 0; n--) {
                    byte tableId = in.readByte();
                    String[] players = new String[in.readByte()];
                    boolean[] ready = new boolean[players.length];
                    for (int seat = 0; seat < players.length; seat++) {
                        // An empty seat sends no name, only its ready flag, so players[seat] stays
                        // null.
                        if (in.readBoolean()) {
                            players[seat] = in.readUTF();
                        }
                        ready[seat] = in.readBoolean();
                    }
                    tables.addElement(new TableScreen(tableId, players, ready));
                }
                GameCanvas.closeDialog();
                GameCanvas.uiManager.showRoom(roomId, tables);
                break;
            }
            case CURRENT_ROOM:
                MainController.setCurrentRoom(in.readUTF());
                break;
            case FRIENDS:
                // The list shown again after adding or removing keeps that notice open.
                if (!GameCanvas.isCurrent(UiManager.friendListScreen)) {
                    GameCanvas.closeDialog();
                }
                UiManager.showFriendList(readFriends(in), 0, 2);
                break;
            case FRIEND_SEARCH:
                MainController.addFriendFromList(readFriends(in));
                break;
            case ADD_FRIEND_RESULT:
                MainController.onAddFriendResult(in.readByte());
                break;
            case REMOVE_FRIEND_RESULT:
                MainController.onRemoveFriendResult(in.readByte());
                break;
            case CHAT:
                MainController.addChatMessage(new ChatMessage(in.readUTF(), in.readUTF(), in.readByte()));
                break;
            case USER_INFO: {
                // Fields are assigned in wire order. Reordering these lines would shift every
                // later value read.
                UserInfo info = new UserInfo();
                info.status = in.readUTF();
                info.fullName = in.readUTF();
                info.gender = in.readByte();
                info.birthYear = in.readShort();
                info.address = in.readUTF();
                info.idCard = in.readUTF();
                info.phone = in.readUTF();
                info.province = in.readByte();
                MainController.setUserInfo(info);
                break;
            }
            case PROFILE_INFO: {
                int type = in.readByte();
                // A byte count followed by that many strings. The meaning of each string is left
                // to showProfileInfo according to type.
                String[] values = new String[in.readByte()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readUTF();
                }
                UiManager.showProfileInfo(type, values);
                break;
            }
            case MONEY:
                MainController.onMoneyUpdate(in.readLong(), in.readUTF());
                break;
            case AVATAR_LIST: {
                Vector items = new Vector();
                for (int n = in.readShort(); n > 0; n--) {
                    // items.size() is read before the add, so each item gets its list position:
                    // the first 0, the second 1, and so on.
                    items.addElement(readShopItem(in, items.size()));
                }
                GameCanvas.closeDialog();
                UiManager.showShop(items);
                break;
            }
            case AVATAR_BOUGHT:
                MainController.onAvatarBought(in.readShort());
                break;
            case PASSWORD_CHANGED:
                MainController.onPasswordChanged();
                break;
            case PAGED_LIST: {
                // The header fields precede the rows, so they must be read before readRows.
                // closeDialog in between does not touch the stream.
                byte listType = in.readByte();
                GameCanvas.closeDialog();
                MainController.showPagedList(listType, readRows(in));
                break;
            }
            case TYPED_LIST: {
                int page = in.readInt();
                byte type = in.readByte();
                GameCanvas.closeDialog();
                MainController.showTypedList(page, type, readRows(in));
                break;
            }
            case LIST:
                MainController.showList(readRows(in));
                break;
            case LIST_ITEMS: {
                int state = in.readInt();
                MainController.setListItems(state, readRows(in));
                break;
            }
            case NOTIFY_LIST:
                MainController.showNotifyList(readRows(in));
                break;
            case ALERT_LIST:
                MainController.showAlertList(readRows(in));
                UiManager.vibrate(); // only while the notify settings have vibration on
                break;
            case MESSAGE_LIST:
                MainController.showMessageList(readRows(in));
                break;
            case STATUS_LIST:
                MainController.showStatusList(readRows(in));
                break;
            case ASSET_LIST:
                MainController.showAssetList(readRows(in));
                break;
            case MY_ASSETS:
                MainController.onMyAssetsReceived(readAssets(in));
                break;
            case REWARDS:
                MainController.showRewards(readAssets(in));
                break;
            case ASSETS_CHANGED:
                MainController.refreshAssets();
                break;
            case RANKS:
                MainController.setRankList(readCodes(in));
                break;
            case PROVINCES:
                RankHolder.list = readCodes(in);
                // Asked for at log-in as well; the menu opens only for the profile's province row.
                if (GameCanvas.isCurrent(UiManager.profileScreen)) {
                    GameCanvas.closeDialog();
                    UiManager.profileScreen.showProvinces();
                }
                break;
            case DOWNLOAD:
                controller.showDownloadPrompt(in.readUTF(), in.readUTF());
                break;
            case COMMAND:
                controller.handleCommand(in.readByte(), in.readUTF());
                break;
            case AVATAR: {
                Avatar avatar = new Avatar();
                avatar.id = in.readShort();
                avatar.image = readImage(in);
                ImageCache.putAvatar(avatar);
                break;
            }
            case SMS_SEND:
                controller.sendSmsMessage(in.readByte(), in.readUTF(), in.readUTF());
                break;
            case PURCHASE_CONFIRM:
                controller.confirmPurchase(in.readByte(), in.readByte(), in.readByte(), in.readUTF(), in.readUTF());
                break;
            case SHOP_ITEM: {
                // Carries the same id, name and price as an AVATAR_LIST entry, followed by an
                // icon. The index is 0 because the item is not part of a list.
                ShopItem item = readShopItem(in, 0);
                item.icon = readImage(in);
                MainController.cacheShopItem(item);
                break;
            }
            case DEPOSITS:
                GameCanvas.closeDialog();
                UiManager.showDeposits(readRows(in));
                break;
            case ACHIEVEMENTS: {
                // A byte count, then per record a byte and a string in constructor order.
                Achievement[] records = new Achievement[in.readByte()];
                for (int i = 0; i < records.length; i++) {
                    records[i] = new Achievement(in.readByte(), in.readUTF());
                }
                // Without a profile screen the records are still read, so the payload is consumed
                // before release, but they are dropped.
                if (UiManager.profileScreen != null) {
                    UiManager.profileScreen.setAchievements(records);
                }
                break;
            }
            case ACHIEVEMENT: {
                int id = in.readInt();
                String[] options = new String[in.readByte()];
                for (int i = 0; i < options.length; i++) {
                    options[i] = in.readUTF();
                }
                if (UiManager.profileScreen != null) {
                    UiManager.profileScreen.showAchievementOptions(id, options);
                }
                break;
            }
            case SESSION_END:
                MainController.disposeSession();
                break;
            case LOGOUT:
                MainController.logout();
                break;
            case REGISTER_FORM:
                // type, nick, phone, password, email, full name, referrer, reserved, address
                GameCanvas.closeDialog();
                UiManager.showRegister(in.readByte(), in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF(),
                        in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF());
                break;
            case ITEM_IMAGE: {
                int id = in.readInt();
                MainController.addAssetIcon(id, readImage(in));
                break;
            }
        }
        // Reached only when the case completed without an exception. The streams and payload are
        // dropped, so nothing taken from getInput() may be kept past this point.
        message.release();
    }

    /** The link dropped without a disconnect from this side. */
    public void onDisconnect() {
        // connectState goes to 0 (offline) before MainController.checkConnectionLost runs, just as
        // NetworkManager.disconnect sets it for a disconnect from this side.
        NetworkManager.connectState = 0;
        MainController.checkConnectionLost();
    }

    /**
     * A short count, then per friend an int id and a UTF name. Used both for the friend list and
     * for search results.
     */
    private static Vector readFriends(DataInputStream in) throws IOException {
        Vector friends = new Vector();
        for (int n = in.readShort(); n > 0; n--) {
            Friend friend = new Friend();
            friend.id = in.readInt();
            friend.name = in.readUTF();
            friends.addElement(friend);
        }
        return friends;
    }

    /**
     * Example: count 1, id 7, column count 2, "a", "b" gives one row {Integer 7, "a", "b"}. A
     * column count of 0 gives just {Integer 7}.
     */
    private static Vector readRows(DataInputStream in) throws IOException {
        Vector rows = new Vector();
        for (int n = in.readShort(); n > 0; n--) {
            Integer id = new Integer(in.readInt());
            Object[] row = new Object[1 + in.readByte()];
            row[0] = id;
            for (int i = 1; i < row.length; i++) {
                row[i] = in.readUTF();
            }
            rows.addElement(row);
        }
        return rows;
    }

    /**
     * A short count, then per asset an int and a UTF string in constructor order. Used for both
     * MY_ASSETS and REWARDS.
     */
    private static Vector readAssets(DataInputStream in) throws IOException {
        Vector assets = new Vector();
        for (int n = in.readShort(); n > 0; n--) {
            assets.addElement(new Asset(in.readInt(), in.readUTF()));
        }
        return assets;
    }

    /**
     * A short count, then per entry a byte code and a UTF name. Serves both the RANKS and the
     * PROVINCES replies.
     */
    private static Vector readCodes(DataInputStream in) throws IOException {
        Vector list = new Vector();
        for (int n = in.readShort(); n > 0; n--) {
            list.addElement(new RankHolder(in.readByte(), in.readUTF()));
        }
        return list;
    }

    /**
     * Reads a short id, a UTF name and an int price. index is not on the wire; the caller supplies
     * it.
     */
    private static ShopItem readShopItem(DataInputStream in, int index) throws IOException {
        ShopItem item = new ShopItem();
        item.id = in.readShort();
        item.name = in.readUTF();
        item.price = in.readInt();
        item.index = index;
        return item;
    }

    /** A PNG as a short length and its bytes. */
    private static Image readImage(DataInputStream in) throws IOException {
        // The length is an unsigned short, so an image is at most 65535 bytes. Image.createImage
        // throws IllegalArgumentException when the bytes do not decode as an image.
        byte[] png = new byte[in.readUnsignedShort()];
        in.readFully(png);
        return Image.createImage(png, 0, png.length);
    }
}
