/*
 * Receives results from the network layer and turns them into UI changes: notices, lists,
 * confirmations, chat, profile and shop updates, all made through static calls on UiManager,
 * GameCanvas and NetworkManager. It also owns the connection fallback, in which refreshIpAddress
 * may fetch a new server address once and reconnect. It keeps a registry of screen listeners;
 * logout and onRoomListReceived walk that registry from the newest entry backwards and show the
 * first listener that accepts the current state. A few handlers are instance methods because the
 * commands they build take the controller as their owner.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

public final class MainController {
    /**
     * Shared instance; the instance methods below pass this object to the commands they build.
     */
    public static MainController instance = new MainController();
    /**
     * Set after the first successful address fetch, so later calls skip HTTP and go straight to
     * the retry action or the failure notice.
     */
    private static boolean ipLoaded;
    /**
     * Screen listeners in registration order; addListener keeps them distinct, and lookups scan
     * from the end.
     */
    public static Vector listeners = new Vector(2);

    // Fetches "host:port" over HTTP once and reconnects; otherwise (no reply, or one that is not
    // "host:port") falls back to the retry action.
    public static void refreshIpAddress() {
        // Does nothing unless the account screen is the one showing.
        if (GameCanvas.isCurrent(UiManager.userAccount)) {
            if (!ipLoaded) {
                HttpConnection connection = null;
                try {
                    UiManager.showWait("Đổi địa chỉ...");
                    // The address URL is read from the MIDlet's Address-URL application property.
                    connection = (HttpConnection) Connector.open(UiManager.midlet.getAppProperty("Address-URL"));
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "//text plain");
                    connection.setRequestProperty("Connection", "close");
                    if (connection.getResponseCode() == 200) {
                        String ipInfo = "";
                        InputStream stream = connection.openInputStream();
                        int length;
                        if ((length = (int) connection.getLength()) != -1) {
                            byte[] data = new byte[length];
                            stream.read(data);
                            ipInfo = new String(data);
                        }
                        stream.close();
                        // For a body of the form host:port, everything before the first colon
                        // becomes the host and the rest is parsed as the port number.
                        int colon = ipInfo.indexOf(":");
                        NetworkManager.host = ipInfo.substring(0, colon);
                        NetworkManager.port = Integer.parseInt(ipInfo.substring(colon + 1));
                        UiManager.showWait("Kết nối lại...");
                        NetworkManager.getInstance();
                        NetworkManager.sendHandshake();
                        // Set only after a full success; the return then skips the fallback below.
                        ipLoaded = true;
                        return;
                    }
                } catch (Exception e) {
                    // A reply that is not "host:port" (none, or no length given) falls back too.
                } finally {
                    // The connection is closed on every path, including the early return.
                    try {
                        if (connection != null) {
                            connection.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }

            // Reached when the fetch throws, the status is not 200, or an address was already
            // loaded: runs the retry action if one is set, otherwise tells the user the connection
            // failed.
            if (NetworkManager.retryAction == null) {
                UiManager.showNotice("Kết nối thất bại. Xin kiểm tra đường truyền.");
            } else {
                NetworkManager.retryAction.execute();
            }
        }
    }

    /**
     * Closes and clears the session; when there is no session, nothing happens.
     */
    public static void disposeSession() {
        if (NetworkManager.session != null) {
            NetworkManager.session.close();
            NetworkManager.session = null;
        }
    }

    /**
     * Sends the user back to the account screen with a lost-connection notice, unless nothing is
     * showing or the account screen is already current.
     */
    public static void checkConnectionLost() {
        if (GameCanvas.current() != null && !GameCanvas.isCurrent(UiManager.userAccount)) {
            UiManager.showUserAccount();
            UiManager.showNotice("Bạn bị mất kết nối. Xin kiểm tra lại GPRS, wifi");
        }
    }

    public static void showMessage(String text) {
        UiManager.showNotice(text);
    }

    /**
     * Saves the typed nick into the player and stores nick and password as assets, moves the UI to
     * state 1, drops the account screen, disconnects, then shows a listener that accepts the
     * connect state.
     */
    public static void logout() {
        UiManager.player.setUsername(UiManager.userAccount.nickField.getText());
        // Storage errors are swallowed so that logout still goes on.
        try {
            Asset.store("nick", UiManager.userAccount.nickField.getText().getBytes());
            Asset.store("pass", UiManager.userAccount.passwordField.getText().getBytes());
        } catch (Exception e) {
        }
        UiManager.setState(1);
        // Cleared only after its fields have been read above, because the nick and password live
        // on this screen.
        UiManager.userAccount = null;
        NetworkManager.getInstance().disconnect();

        // Scanning down from size-1 means the newest listener wins when several accept the same
        // state; when none accepts, no screen is shown here.
        for (int i = listeners.size(); --i >= 0;) {
            if (((ScreenListener) listeners.elementAt(i)).accepts(NetworkManager.connectState)) {
                Navigator.getInstance().currentListener = (ScreenListener) listeners.elementAt(i);
                ((ScreenListener) listeners.elementAt(i)).show();
                break;
            }
        }
    }

    public static void showList(Vector list) {
        UiManager.showList(list);
    }

    public static void setListItems(int state, Vector items) {
        GameCanvas.listScreen.setItems(state, items);
    }

    public static void showPagedList(int listType, Vector items) {
        // Always opens page 0.
        UiManager.showTypedList(items, 0, listType);
    }

    public static void showTypedList(int page, byte type, Vector items) {
        UiManager.showTypedList(items, page, type);
    }

    public final void sendSmsInvite(String senderName, boolean isNewAccount, String phoneNumber, String message) {
        if (!isNewAccount) {
            UiManager.showNotice("Tên này đã bị người khác sử dụng. Xin chọn tên khác.");
        } else {
            NetworkManager.sendSms(phoneNumber + senderName + " " + UiManager.userAccount.passwordField.getText(), "sms://" + message, new SmsAddFriendCommand(this, phoneNumber, senderName, message), new CancelCommand(this));
        }
    }

    public static void showNotifyList(Vector list) {
        // List type 2, starting at page 0.
        UiManager.showTypedList(list, 0, 2);
    }

    /**
     * Sends an add request for the first friend whose name exactly equals the search field text;
     * when the list is empty or no name matches, it shows a not-found notice.
     */
    public static void addFriendFromList(Vector friends) {
        if (friends.size() > 0) {
            for (int i = 0; i < friends.size(); i++) {
                Friend friend;
                if ((friend = (Friend) friends.elementAt(i)).name.equals(UiManager.searchScreen.searchField.getText())) {
                    UiManager.showWait("Đang thêm " + friend.name);
                    NetworkManager.getInstance().addFriend(friend.id);
                    // The return skips the not-found notice below.
                    return;
                }
            }
        }
        UiManager.showNotice("Không tìm thấy nick bạn vừa nhập");
    }

    /**
     * Going by the notices, result 0 is success, 2 means the friend limit is reached, and any
     * other value means the person is already a friend.
     */
    public static void onAddFriendResult(byte result) {
        if (result == 0) {
            UiManager.showNotice("Đã thêm bạn");
            // The friend list is requested again only while the add-friend screen is showing in
            // mode 2.
            if (GameCanvas.isCurrent(UiManager.addFriendScreen) && UiManager.addFriendScreen.mode == 2) {
                NetworkManager.getInstance().requestFriends();
            }
        } else if (result == 2) {
            UiManager.showNotice("Không thể thêm vì bạn đã có quá nhiều bạn.");
        } else {
            UiManager.showNotice("Không thể thêm người này vì đã có sẵn.");
        }
    }

    /**
     * 0 means success and refreshes the friend list; any other value shows a failure notice.
     */
    public static void onRemoveFriendResult(byte success) {
        if (success == 0) {
            UiManager.showNotice("Xóa bạn thành công.");
            NetworkManager.getInstance().requestFriends();
        } else {
            UiManager.showNotice("Không thể xóa người này.");
        }
    }

    public static void addChatMessage(ChatMessage message) {
        boolean blocked = false;
        // The current screen can veto the message when it implements MessageFilter and its filter
        // returns true.
        if (GameCanvas.current() instanceof MessageFilter) {
            blocked = ((MessageFilter) GameCanvas.current()).filter(message.title, message.text, message.code);
        }

        if (!blocked) {
            // The chat box is created on the first message that gets through.
            if (UiManager.chatBox == null) {
                UiManager.chatBox = new ChatBox();
            }
            // Newest message first, at index 0.
            UiManager.chatBox.messages.insertElementAt(message, 0);
            // Each message takes 40 pixels; for example, 10 messages on a 320-pixel screen with
            // offsetY 0 give 400 - 320 = 80, and a short list gives a negative value.
            UiManager.chatBox.maxScroll = UiManager.chatBox.messages.size() * 40 - GameCanvas.screenHeight + Theme.offsetY * 2;
            // While the chat box is not on screen, the unread count is bumped and the chat view is
            // scrolled and redrawn.
            if (!GameCanvas.isCurrent(UiManager.chatBox)) {
                UiManager.countMessage();
                GameCanvas.chatView.scrollTo(1);
                GameCanvas.chatView.refresh();
            }
        }
    }

    /**
     * Stored on the player before it is shown, so that onMyAssetsReceived can later attach assets
     * to it.
     */
    public static void setUserInfo(UserInfo info) {
        UiManager.player.userInfo = info;
        UiManager.showProfile(info);
    }

    public static void cacheShopItem(ShopItem itemData) {
        ImageCache.addShopItem(itemData);
    }

    public static void showAlertList(Vector alerts) {
        UiManager.showAlerts(alerts);
    }

    /**
     * The price comes from the shop screen's item list; getPriceOf returns 0 for an id it does not
     * know, and then no money is taken.
     */
    public static void onAvatarBought(short avatar) {
        UiManager.showNotice("Đã mua thành công Avatar");
        UiManager.player.avatarId = avatar;
        UiManager.player.addMoney(-UiManager.shopScreen.getPriceOf(avatar));
    }

    public static void showMessageList(Vector messages) {
        UiManager.showMessages(messages);
    }

    /**
     * Also retitles whichever screen is current with the room name.
     */
    public static void setCurrentRoom(String roomName) {
        UiManager.currentRoom = roomName;
        GameCanvas.current().setTitle(roomName, false);
    }

    public static void showInfo(String text) {
        UiManager.showNotice(text);
    }

    /**
     * Confirm dialog with a download command for url in the first command slot, an empty middle
     * slot, and a close command in the third.
     */
    public final void showDownloadPrompt(String text, String url) {
        UiManager.showConfirm(text,
                new DownloadCommand(this, "Tải", url),
                null,
                new CloseCommand(this, "Đóng"));
    }

    /**
     * Records the room code, then shows the newest registered listener that accepts it, the same
     * way logout does.
     */
    public static void onRoomListReceived(byte type, boolean needsList) {
        UiManager.roomCode = type;

        for (int i = listeners.size(); --i >= 0;) {
            if (((ScreenListener) listeners.elementAt(i)).accepts(type)) {
                Navigator.getInstance().currentListener = (ScreenListener) listeners.elementAt(i);
                ((ScreenListener) listeners.elementAt(i)).show();
                break;
            }
        }

        // The room list state (3) before any room list arrived asks for the list as well.
        if (needsList || type == 3 && RoomListScreen.rooms == null) {
            UiManager.showWait("Lấy danh sách phòng..");
            NetworkManager.getInstance().requestRoomList();
        }
    }

    public static void showError(String text) {
        UiManager.showError(text);
    }

    /**
     * Replaces the player's money with amount rather than adding to it, then shows the message.
     */
    public static void onMoneyUpdate(long amount, String message) {
        UiManager.player.setMoney(amount);
        UiManager.showNotice(message);
    }

    /**
     * Type 1 shows a popup, 2 shows a link, and 3 shows a confirm whose middle command opens url
     * in the browser; any other type does nothing.
     */
    public final void handleCommand(byte type, String url) {
        switch (type) {
            case 1:
                UiManager.showPopup(url);
                break;
            case 2:
                UiManager.showLink(url);
                break;
            case 3:
                UiManager.showConfirm("iWin cần mở ứng dụng duyệt web. Hãy thoát iWin nếu như không thấy hiển thị trang web.",
                        null,
                        new OpenWebCommand(this, "OK", url),
                        null);
                break;
        }
    }

    static void onPasswordChanged() {
        UiManager.showNotice("Đổi mật khẩu thành công");
    }

    final void sendSmsMessage(byte type, String destination, String text) {
        switch (type) {
            case 1:
                UiManager.showWait("Đang gửi tin nhắn...");
                int question = destination.indexOf("?");
                String sms;
                NetworkManager.sendSms(sms = destination.substring(0, question) + UserAccount.smsSuffix, "sms://" + text, new SendSmsCommand(this), new ReplyCancelCommand(this));
                break;
        }
    }

    /**
     * A listener that is already registered (by equals) is ignored, so the list never holds
     * duplicates.
     */
    public static void addListener(ScreenListener listener) {
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    static void refreshAssets() {
        Asset.reload();
    }

    static void showAssetList(Vector assets) {
        UiManager.showTypedList(assets, 0, 3);
    }

    /**
     * digits is shown as the confirm text; OK hands category, page, quality and the asset name to
     * ConfirmCommand.
     */
    final void confirmPurchase(byte category, byte page, byte quality, String assetName, String digits) {
        UiManager.showConfirm(digits,
                new ConfirmCommand(this, "OK",
                        category, page, quality, assetName),
                null,
                UiManager.defaultClose);
    }

    static void showStatusList(Vector statuses) {
        UiManager.showStatusList(statuses);
    }

    /**
     * Assets are dropped when no profile has been loaded yet; otherwise they are attached and the
     * profile is shown again.
     */
    static void onMyAssetsReceived(Vector assets) {
        if (UiManager.player.userInfo != null) {
            System.out.println("onMyAssets OK!");
            UiManager.player.userInfo.assets = assets;
            UiManager.showProfile(UiManager.player.userInfo);
        }
    }

    /**
     * Wraps the icon in an Asset built with a null second argument, so that ImageCache can store
     * it under assetId.
     */
    static void addAssetIcon(int assetId, Image icon) {
        Asset newAsset = new Asset(assetId, null);
        newAsset.image = icon;
        ImageCache.putItemImage(newAsset);
    }

    /**
     * Adds one list item per reward at x = baseX + scale(24), stacked upward 24 apart: item i
     * starts at y = -24 * i, so the third one is at -48.
     */
    static void showRewards(Vector assets) {
        for (int i = 0; i < assets.size(); i++) {
            Asset asset = (Asset) assets.elementAt(i);
            ListItem item = new ListItem(
                    GameCanvas.baseX + Formatter.scale(24),
                    -i * 24,
                    asset.id,
                    1);
            GameCanvas.addListItem(item);

            System.out.println("Nhận quà : " + asset.name);
        }
    }

    /**
     * The rank screen is refreshed only if it has been created.
     */
    static void setRankList(Vector rankList) {
        RankHolder.ranks = rankList;
        if (UiManager.rankScreen != null) {
            UiManager.rankScreen.refresh();
        }
    }
}
