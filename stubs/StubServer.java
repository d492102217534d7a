/*
 * start seeds the in-memory data, then an accept thread gives each socket a daemon Session. Each
 * Session reads frames, deciphers them once HANDSHAKE has set its key, logs each one to received,
 * and handles it while holding the accounts lock, which also guards close and the static maps.
 * Replies go through send, which ciphers with the session's key; the handshake reply itself goes
 * out plain because key is set after it. Only HANDSHAKE, LOGIN, SEARCH_ACCOUNT and REGISTER are
 * handled before LOGIN sets nick.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN FOR THE GAME SERVER, for runs and tests only: it is not the real server and holds
 * nothing but made-up data in memory. It listens on 127.0.0.1 (port 19190 by default), speaks the
 * client's framing (type byte, unsigned 16-bit length, payload) and its XOR cipher after the
 * handshake (see NetworkManager and MessageHandler), and answers each request
 * from what it was sent and what it holds: accounts with passwords, profiles, money, friends,
 * games, rooms, tables, avatars with prices. On the next port (19191) it serves HTTP GET /ip.txt
 * with "127.0.0.1:&lt;port&gt;" for MainController.refreshIpAddress.
 *
 * Tests: start(port) / stop() in-process; sendChat, broadcast and sendTo push server
 * messages; dropAll() cuts every link; account(nick) and received() show what the server holds and
 * got. main() runs it: java StubServer [port].
 */
public final class StubServer {
    // client -> server
    static final int HANDSHAKE = 1, LOGIN = 2, SEARCH_ACCOUNT = 3, ROOM_LIST = 4, ENTER_ROOM = 5, TABLE_LIST = 6,
            STATS = 7, TOP_RANK = 8, TOP_RICH = 9, FRIENDS = 10, ADD_FRIEND = 11, REMOVE_FRIEND = 12, INFO = 13,
            REFRESH = 14, TRANSFER = 15, AVATAR_LIST = 16, LIST = 17, CHAT = 18, UPDATE_PROFILE = 19,
            CHANGE_PASSWORD = 20, QUICK_PLAY = 21, BUY_AVATAR = 22, MY_ASSETS = 23, SEAT_FLAG = 24,
            ACHIEVEMENTS = 25, ACHIEVEMENT = 26, JOIN_TABLE = 27, DEPOSITS = 28, DEPOSIT = 29, PURCHASE = 30,
            FEEDBACK = 31, REGISTER = 32, AVATAR = 38, ITEM_IMAGE = 79;
    // server -> client
    public static final int R_HANDSHAKE = 1, R_LOGIN_OK = 2, R_STATE = 3, R_ERROR = 4, R_INFO = 5,
            R_SMS_INVITE = 7, R_ROOM_LIST = 8, R_ROOM = 9, R_FRIENDS = 11, R_FRIEND_SEARCH = 12,
            R_ADD_FRIEND_RESULT = 13, R_REMOVE_FRIEND_RESULT = 14, R_CHAT = 15, R_USER_INFO = 16,
            R_MONEY = 18, R_AVATAR_LIST = 19, R_AVATAR_BOUGHT = 20, R_PASSWORD_CHANGED = 21,
            R_PAGED_LIST = 22, R_TYPED_LIST = 23, R_ALERT_LIST = 27, R_MY_ASSETS = 31,
            R_PROVINCES = 35, R_AVATAR = 38, R_SMS_SEND = 39, R_PURCHASE_CONFIRM = 40, R_SHOP_ITEM = 41,
            R_DEPOSITS = 42, R_ACHIEVEMENTS = 43, R_ACHIEVEMENT = 44, R_REGISTER_FORM = 47,
            R_ITEM_IMAGE = 79;

    /** Number the registration SMS goes to, and its text prefix (text = prefix + nick + " " + password). */
    public static final String SMS_NUMBER = "8077", SMS_PREFIX = "DK ";
    public static final String[] GAMES = {"Tiến lên", "Phỏm", "Xì tố", "Cờ tướng", "Caro", "Ba cây"};
    public static final String[] PROVINCES = {"Hà Nội", "TP Hồ Chí Minh", "Đà Nẵng", "Hải Phòng", "Cần Thơ"};
    /** Avatar id -> {name, price}. */
    public static final Object[][] AVATARS = {
        {(short) 1, "Mặc định", 0}, {(short) 2, "Cậu bé", 1000}, {(short) 3, "Cô gái", 5000},
        {(short) 4, "Quý ông", 20000}, {(short) 5, "Đại gia", 500000}, {(short) 6, "Hoàng gia", 5000000}};
    public static final int ROOMS_PER_GAME = 6, TABLES_PER_ROOM = 4, SEATS = 4;

    /** One account: its password, money, profile and friends. Fields are public for tests. */
    public static final class Account {
        public final int id;
        public final String nick;
        public String password, status = "", fullName = "", address = "", idCard = "", phone = "";
        public long money;
        public short avatar = 1;
        public byte gender, province = -1;
        public int birthYear;
        /** Games won, lost and drawn, per game id. */
        public final int[] wins = new int[GAMES.length], losses = new int[GAMES.length], draws = new int[GAMES.length];
        public final List<Integer> friends = new ArrayList<Integer>();
        public final List<Integer> assets = new ArrayList<Integer>();
        public final List<Short> avatars = new ArrayList<Short>();

        Account(int id, String nick, String password, long money) {
            this.id = id;
            this.nick = nick;
            this.password = password;
            this.money = money;
            avatars.add((short) 1);
        }

        int totalWins() {
            int n = 0;
            for (int w : wins) {
                n += w;
            }
            return n;
        }
    }

    /** One table: the nick at each seat (null when empty) and its ready flag. */
    static final class Table {
        final byte id;
        final String[] seats = new String[SEATS];
        final boolean[] ready = new boolean[SEATS];

        Table(byte id) {
            this.id = id;
        }
    }

    private static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** "game:room" -> tables. */
    private static final Map<String, Table[]> rooms = new LinkedHashMap<String, Table[]>();
    private static final List<Session> sessions = Collections.synchronizedList(new ArrayList<Session>());
    /** Every request received, as {nick or null, Integer type, byte[] payload}. */
    private static final List<Object[]> received = Collections.synchronizedList(new ArrayList<Object[]>());
    private static ServerSocket server;
    private static HttpServer http;
    private static int nextId = 1;
    private static final Random random = new Random();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 19190);
        System.out.println("StubServer (stand-in for the game server) on 127.0.0.1:" + server.getLocalPort()
                + ", HTTP /ip.txt on " + (server.getLocalPort() + 1));
        try {
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException e) {
        }
    }

    /** Starts the game port and, on port + 1, the HTTP address file; resets all data to the seed. */
    public static synchronized void start(int port) throws IOException {
        stop();
        seed();
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        final ServerSocket listening = server;
        final int gamePort = server.getLocalPort();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), gamePort + 1), 0);
        http.createContext("/ip.txt", exchange -> {
            byte[] body = ("127.0.0.1:" + gamePort).getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        http.start();
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    Session session = new Session(socket);
                    sessions.add(session);
                    Thread t = new Thread(session, "StubServer session");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    break;
                }
            }
        }, "StubServer accept");
        accept.setDaemon(true);
        accept.start();
    }

    public static synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException e) {
        }
        server = null;
        if (http != null) {
            http.stop(0);
            http = null;
        }
        dropAll();
    }

    /** Closes every client link, as a lost connection would. */
    public static void dropAll() {
        Session[] all;
        synchronized (sessions) {
            all = sessions.toArray(new Session[0]);
        }
        for (Session s : all) {
            s.close();
        }
    }

    private static void seed() {
        synchronized (accounts) {
            accounts.clear();
            rooms.clear();
            received.clear();
            nextId = 1;
            Account test = addAccount("test", "123456", 100000);
            Account two = addAccount("player2", "123456", 5000);
            Account three = addAccount("player3", "123456", 250000);
            test.fullName = "Người Thử";
            test.status = "Xin chào";
            record(test, 0, 12, 4, 1);
            record(test, 2, 5, 7, 0);
            record(two, 0, 30, 10, 2);
            record(three, 1, 7, 9, 3);
            // bots so that the top lists have several pages
            for (int i = 1; i <= 24; i++) {
                Account bot = addAccount("nguoichoi" + (i < 10 ? "0" : "") + i, "123456", 1000L * i * i);
                record(bot, 0, (i * 7) % 40, i % 5, 0);
            }
            test.friends.add(two.id);
            test.assets.add(101);
            test.assets.add(102);
            two.friends.add(test.id);
            // player2 waits at the first table of each game's first room.
            for (int g = 0; g < GAMES.length; g++) {
                tables(g, 1)[0].seats[1] = "player2";
            }
        }
    }

    private static void record(Account a, int game, int won, int lost, int drawn) {
        a.wins[game] = won;
        a.losses[game] = lost;
        a.draws[game] = drawn;
    }

    private static Account addAccount(String nick, String password, long money) {
        Account a = new Account(nextId++, nick, password, money);
        accounts.put(nick, a);
        return a;
    }

    public static Account account(String nick) {
        synchronized (accounts) {
            return accounts.get(nick);
        }
    }

    private static Account account(int id) {
        for (Account a : accounts.values()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** Copy of every request received so far: {nick or null, Integer type, byte[] payload}. */
    public static List<Object[]> received() {
        synchronized (received) {
            return new ArrayList<Object[]>(received);
        }
    }

    /** Number of requests of one type received so far. */
    public static int count(int type) {
        int n = 0;
        for (Object[] r : received()) {
            if (((Integer) r[1]).intValue() == type) {
                n++;
            }
        }
        return n;
    }

    // ---- pushes for tests ----

    /** A chat line from sender to every signed-in player. */
    public static void sendChat(String sender, String text) {
        byte[] p = new Payload().utf(sender).utf(text).b(0).bytes();
        for (Session s : signedIn()) {
            s.send(R_CHAT, p);
        }
    }

    /** Any frame to every signed-in player. */
    public static void broadcast(int type, byte[] payload) {
        for (Session s : signedIn()) {
            s.send(type, payload);
        }
    }

    /** Any frame to one signed-in player; false when that nick is not online. */
    public static boolean sendTo(String nick, int type, byte[] payload) {
        boolean sent = false;
        for (Session s : signedIn()) {
            if (nick.equals(s.nick)) {
                s.send(type, payload);
                sent = true;
            }
        }
        return sent;
    }

    /** A list of rows for the row-list replies (22-30, 42): each row is an id then its columns. */
    public static byte[] rows(Object[][] rows) {
        Payload p = new Payload();
        p.rows(rows);
        return p.bytes();
    }

    private static List<Session> signedIn() {
        List<Session> list = new ArrayList<Session>();
        synchronized (sessions) {
            for (Session s : sessions) {
                if (s.nick != null) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /** Payload writer for replies and pushes (DataOutputStream encoding). */
    public static final class Payload {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(buffer);

        /** One DataOutputStream write, which cannot fail on a byte array. */
        interface Write {
            void to(DataOutputStream out) throws IOException;
        }

        private Payload put(Write w) {
            try {
                w.to(out);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return this;
        }

        public Payload b(int v) {
            return put(o -> o.writeByte(v));
        }

        public Payload bool(boolean v) {
            return b(v ? 1 : 0);
        }

        public Payload s(int v) {
            return put(o -> o.writeShort(v));
        }

        public Payload i(int v) {
            return put(o -> o.writeInt(v));
        }

        public Payload l(long v) {
            return put(o -> o.writeLong(v));
        }

        public Payload utf(String v) {
            return put(o -> o.writeUTF(v == null ? "" : v));
        }

        public Payload raw(byte[] v) {
            return put(o -> o.write(v));
        }

        /** short count, then per row: int id, byte column count, the columns as strings. */
        public Payload rows(Object[][] rows) {
            s(rows.length);
            for (Object[] row : rows) {
                i(((Number) row[0]).intValue());
                b(row.length - 1);
                for (int c = 1; c < row.length; c++) {
                    utf(String.valueOf(row[c]));
                }
            }
            return this;
        }

        /** An image: unsigned short length and the PNG bytes. */
        public Payload image(byte[] png) {
            return s(png.length).raw(png);
        }

        public byte[] bytes() {
            return buffer.toByteArray();
        }
    }

    /** The frame cipher, the same as GameClient.Cipher. */
    static byte[] cipher(byte[] key, byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length] ^ i);
        }
        return out;
    }

    /** A small square PNG in a colour taken from the id. */
    public static byte[] png(int id, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((id * 0.137f) % 1f, 0.6f, 0.9f)));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(0, 0, size - 1, size - 1);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    static Table[] tables(int game, int room) {
        String key = game + ":" + room;
        Table[] t = rooms.get(key);
        if (t == null) {
            t = new Table[TABLES_PER_ROOM];
            for (int i = 0; i < t.length; i++) {
                t[i] = new Table((byte) (i + 1));
            }
            rooms.put(key, t);
        }
        return t;
    }

    static String gameName(int game) {
        return game >= 0 && game < GAMES.length ? GAMES[game] : "Game " + game;
    }

    /** One client link. */
    static final class Session implements Runnable {
        final Socket socket;
        DataInputStream in;
        DataOutputStream out;
        byte[] key;
        volatile String nick;
        int game, room = -1;

        Session(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try {
                in = new DataInputStream(socket.getInputStream());
                out = new DataOutputStream(socket.getOutputStream());
                while (true) {
                    int type = in.readUnsignedByte();
                    byte[] data = new byte[in.readUnsignedShort()];
                    in.readFully(data);
                    if (key != null && data.length > 0) {
                        data = cipher(key, data);
                    }
                    received.add(new Object[] {nick, type, data});
                    try {
                        synchronized (accounts) {
                            handle(type, new DataInputStream(new java.io.ByteArrayInputStream(data)));
                        }
                    } catch (EOFException e) {
                        System.out.println("[StubServer] short payload for type " + type);
                    }
                }
            } catch (IOException e) {
            } finally {
                close();
            }
        }

        void close() {
            sessions.remove(this);
            synchronized (accounts) {
                if (nick != null) {
                    standUp();
                }
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }

        void send(int type, byte[] payload) {
            try {
                synchronized (this) {
                    if (out == null) {
                        return;
                    }
                    byte[] data = key != null && payload.length > 0 ? cipher(key, payload) : payload;
                    out.writeByte(type);
                    out.writeShort(data.length);
                    out.write(data);
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void send(int type, Payload p) {
            send(type, p.bytes());
        }

        void error(String text) {
            send(R_ERROR, new Payload().utf(text));
        }

        void info(String text) {
            send(R_INFO, new Payload().utf(text));
        }

        Account me() {
            return nick == null ? null : accounts.get(nick);
        }

        void handle(int type, DataInputStream r) throws IOException {
            Account me = me();
            if (type == HANDSHAKE) {
                byte[] k = new byte[8];
                random.nextBytes(k);
                send(R_HANDSHAKE, new Payload().b(k.length).raw(k));
                key = k;
                return;
            }
            if (type == LOGIN) {
                String n = r.readUTF(), p = r.readUTF();
                Account a = accounts.get(n);
                if (a == null) {
                    // An unknown nick gets the register form with that nick and password filled in.
                    send(R_REGISTER_FORM, new Payload().b(1).utf(n).utf("").utf(p).utf("").utf("").utf("").utf("").utf(""));
                    return;
                }
                if (!a.password.equals(p)) {
                    error("Sai tên đăng nhập hoặc mật khẩu.");
                    return;
                }
                nick = n;
                send(R_LOGIN_OK, new Payload().utf(a.nick).l(a.money).s(a.avatar));
                send(R_STATE, new Payload().b(1).bool(false));
                return;
            }
            if (type == SEARCH_ACCOUNT) {
                String n = r.readUTF().trim();
                if (me == null) {
                    send(R_SMS_INVITE, new Payload().utf(n).bool(!accounts.containsKey(n)).utf(SMS_PREFIX).utf(SMS_NUMBER));
                } else {
                    List<Account> found = new ArrayList<Account>();
                    for (Account a : accounts.values()) {
                        if (a != me && a.nick.indexOf(n.toLowerCase()) >= 0) {
                            found.add(a);
                        }
                    }
                    Payload p = new Payload().s(found.size());
                    for (Account a : found) {
                        p.i(a.id).utf(a.nick);
                    }
                    send(R_FRIEND_SEARCH, p);
                }
                return;
            }
            if (type == REGISTER) {
                r.readByte();
                String n = r.readUTF().toLowerCase().trim(), p = r.readUTF();
                if (n.length() == 0 || accounts.containsKey(n)) {
                    error("Tên này đã bị người khác sử dụng. Xin chọn tên khác.");
                } else {
                    Account a = addAccount(n, p, 1000);
                    a.fullName = r.readUTF();
                    a.address = r.readUTF();
                    a.phone = r.readUTF();
                    info("Đăng ký thành công " + n);
                }
                return;
            }
            if (me == null) {
                error("Bạn chưa đăng nhập.");
                return;
            }
            switch (type) {
                case ROOM_LIST: {
                    game = r.readInt();
                    Payload p = new Payload().utf(gameName(game)).s(ROOMS_PER_GAME);
                    for (int i = 1; i <= ROOMS_PER_GAME; i++) {
                        // two rooms of each type; level grows with the room
                        p.b(i).b((i - 1) % 2 + 1).b(i * 8 - 7).b((i - 1) / 2);
                    }
                    send(R_ROOM_LIST, p);
                    break;
                }
                case ENTER_ROOM:
                case TABLE_LIST: {
                    int rid = r.readByte();
                    if (room != rid) {
                        standUp();
                    }
                    room = rid;
                    sendRoom(this);
                    break;
                }
                case QUICK_PLAY: {
                    game = r.readByte();
                    standUp();
                    room = -1;
                    for (int rid = 1; rid <= ROOMS_PER_GAME && room == -1; rid++) {
                        for (Table t : tables(game, rid)) {
                            int free = freeSeat(t);
                            if (free >= 0) {
                                room = rid;
                                t.seats[free] = nick;
                                break;
                            }
                        }
                    }
                    if (room == -1) {
                        error("Không tìm được bàn trống.");
                    } else {
                        roomChanged();
                    }
                    break;
                }
                case JOIN_TABLE: {
                    int rid = r.readByte(), tid = r.readByte();
                    room = rid;
                    standUp();
                    if (tid != -1) {
                        Table t = table(tid);
                        int free = t == null ? -1 : freeSeat(t);
                        if (free < 0) {
                            error("Bàn đã đủ người.");
                        } else {
                            t.seats[free] = nick;
                        }
                    }
                    // Standing up (-1) leaves the room (RoomScreen.close): only the others are told;
                    // LeaveTableAction asks for the tables after it, which enters the room again.
                    roomChanged(tid == -1 ? this : null);
                    if (tid == -1) {
                        room = -1;
                    }
                    break;
                }
                case SEAT_FLAG: {
                    int rid = r.readByte(), seat = r.readByte();
                    boolean flag = r.readBoolean();
                    room = rid;
                    Table mine = myTable();
                    if (mine == null || seat < 0 || seat >= SEATS) {
                        error("Bạn chưa ngồi vào bàn.");
                    } else if (nick.equals(mine.seats[seat])) {
                        mine.ready[seat] = flag;
                        roomChanged();
                    } else if (mine.seats[seat] == null) {
                        error("Ghế này còn trống.");
                    } else {
                        sendTo(mine.seats[seat], R_INFO, new Payload().utf(nick + " thách đấu bạn.").bytes());
                        info("Đã gửi lời thách đấu tới " + mine.seats[seat]);
                    }
                    break;
                }
                case STATS: {
                    int g = r.readInt();
                    send(R_PAGED_LIST, new Payload().b(0).rows(new Object[][] {
                        {1, gameName(g), "Thắng: " + me.wins[g]}, {2, "Thua", "" + me.losses[g]}, {3, "Hòa", "" + me.draws[g]}}));
                    break;
                }
                case TOP_RANK:
                case TOP_RICH: {
                    if (type == TOP_RANK) {
                        r.readInt();
                    }
                    int page = r.readInt();
                    List<Account> all = new ArrayList<Account>(accounts.values());
                    final boolean rich = type == TOP_RICH;
                    Collections.sort(all, (a, b) -> rich ? Long.compare(b.money, a.money) : b.totalWins() - a.totalWins());
                    List<Object[]> rows = new ArrayList<Object[]>();
                    for (int i = page * 10; i < all.size() && i < page * 10 + 10; i++) {
                        Account a = all.get(i);
                        rows.add(new Object[] {a.id, (i + 1) + ". " + a.nick, rich ? a.money + " Win" : a.totalWins() + " ván thắng"});
                    }
                    send(R_TYPED_LIST, new Payload().i(page).b(0).rows(rows.toArray(new Object[0][])));
                    break;
                }
                case FRIENDS:
                    sendFriends(me);
                    break;
                case ADD_FRIEND: {
                    int id = r.readInt();
                    Account f = account(id);
                    if (f == null || f == me || me.friends.contains(id)) {
                        send(R_ADD_FRIEND_RESULT, new Payload().b(1));
                    } else if (me.friends.size() >= 50) {
                        send(R_ADD_FRIEND_RESULT, new Payload().b(2));
                    } else {
                        me.friends.add(id);
                        send(R_ADD_FRIEND_RESULT, new Payload().b(0));
                    }
                    break;
                }
                case REMOVE_FRIEND: {
                    Integer id = r.readInt();
                    send(R_REMOVE_FRIEND_RESULT, new Payload().b(me.friends.remove(id) ? 0 : 1));
                    break;
                }
                case INFO:
                    sendInfo(me);
                    break;
                case REFRESH:
                    send(R_MONEY, new Payload().l(me.money).utf("Bạn có " + me.money + " Win."));
                    break;
                case TRANSFER: {
                    String to = r.readUTF().toLowerCase().trim();
                    int amount = r.readInt();
                    Account target = accounts.get(to);
                    if (target == null || target == me) {
                        error("Không tìm thấy nick " + to + ".");
                    } else if (amount <= 0 || amount > me.money) {
                        error("Số tiền không hợp lệ. Bạn có " + me.money + " Win.");
                    } else {
                        me.money -= amount;
                        target.money += amount;
                        send(R_MONEY, new Payload().l(me.money).utf("Đã chuyển " + amount + " Win cho " + to + "."));
                        sendTo(to, R_MONEY, new Payload().l(target.money).utf(nick + " đã chuyển cho bạn " + amount + " Win.").bytes());
                    }
                    break;
                }
                case AVATAR_LIST: {
                    Payload p = new Payload().s(AVATARS.length);
                    for (Object[] a : AVATARS) {
                        p.s((Short) a[0]).utf((String) a[1]).i((Integer) a[2]);
                    }
                    send(R_AVATAR_LIST, p);
                    break;
                }
                case BUY_AVATAR: {
                    short id = r.readShort();
                    Object[] a = avatar(id);
                    if (a == null) {
                        error("Không có Avatar này.");
                    } else if ((Integer) a[2] > me.money) {
                        error("Bạn không đủ tiền mua Avatar này.");
                    } else {
                        me.money -= (Integer) a[2];
                        me.avatar = id;
                        if (!me.avatars.contains(id)) {
                            me.avatars.add(id);
                        }
                        send(R_AVATAR_BOUGHT, new Payload().s(id));
                    }
                    break;
                }
                case AVATAR: {
                    short id = r.readShort();
                    send(R_AVATAR, new Payload().s(id).image(png(id, 24)));
                    break;
                }
                case ITEM_IMAGE: {
                    int id = r.readInt();
                    send(R_ITEM_IMAGE, new Payload().i(id).image(png(id, 16)));
                    break;
                }
                case LIST: {
                    r.readInt(); // the client asks only for list 3, the provinces
                    Payload p = new Payload().s(PROVINCES.length);
                    for (int i = 0; i < PROVINCES.length; i++) {
                        p.b(i + 1).utf(PROVINCES[i]);
                    }
                    send(R_PROVINCES, p);
                    break;
                }
                case CHAT:
                    sendChat(nick, r.readUTF());
                    break;
                case UPDATE_PROFILE: {
                    int field = r.readByte();
                    String v = r.readUTF();
                    try {
                        switch (field) {
                            case 0: me.status = v; break;
                            case 1: me.fullName = v; break;
                            case 2: me.gender = Byte.parseByte(v); break;
                            case 3: me.birthYear = Integer.parseInt(v); break;
                            case 4: me.address = v; break;
                            case 5: me.idCard = v; break;
                            case 6: me.phone = v; break;
                            case 7: me.province = Byte.parseByte(v); break;
                            default: break;
                        }
                    } catch (NumberFormatException e) {
                        error("Giá trị không hợp lệ.");
                        break;
                    }
                    sendInfo(me);
                    break;
                }
                case CHANGE_PASSWORD: {
                    String old = r.readUTF(), p = r.readUTF();
                    if (!me.password.equals(old)) {
                        error("Mật khẩu cũ không đúng.");
                    } else {
                        me.password = p;
                        send(R_PASSWORD_CHANGED, new byte[0]);
                    }
                    break;
                }
                case MY_ASSETS: {
                    Payload p = new Payload().s(me.assets.size());
                    for (Integer id : me.assets) {
                        p.i(id).utf("Vật phẩm " + id);
                    }
                    send(R_MY_ASSETS, p);
                    break;
                }
                case ACHIEVEMENTS: {
                    Payload p = new Payload().b(GAMES.length);
                    for (int i = 0; i < GAMES.length; i++) {
                        p.b(i).utf(GAMES[i]);
                    }
                    send(R_ACHIEVEMENTS, p);
                    break;
                }
                case ACHIEVEMENT: {
                    int id = r.readInt();
                    send(R_ACHIEVEMENT, new Payload().i(id).b(3).utf("Thắng: " + me.wins[id])
                            .utf("Thua: " + me.losses[id]).utf("Cấp: " + (1 + me.wins[id] / 10)));
                    break;
                }
                case DEPOSITS:
                    send(R_DEPOSITS, new Payload().rows(new Object[][] {
                        {1, "Nạp 10.000 Win", "SMS 1.000đ"}, {2, "Nạp 50.000 Win", "SMS 5.000đ"},
                        {3, "Nạp 150.000 Win", "SMS 15.000đ"}}));
                    break;
                case DEPOSIT: {
                    int id = r.readInt();
                    send(R_PURCHASE_CONFIRM, new Payload().b(1).b(id).b(0).utf("Nạp Win " + id)
                            .utf("Bạn có muốn nạp Win bằng tin nhắn SMS?"));
                    break;
                }
                case PURCHASE: {
                    byte category = r.readByte(), page = r.readByte();
                    r.readByte();
                    // body before '?', number after: MainController.sendSmsMessage
                    send(R_SMS_SEND, new Payload().b(1).utf("NAP" + category + page + " " + nick + "?x").utf("8177"));
                    break;
                }
                case FEEDBACK:
                    System.out.println("[StubServer] feedback from " + nick + ": " + r.readUTF());
                    break;
                default:
                    System.out.println("[StubServer] unknown request " + type);
            }
        }

        void sendFriends(Account me) {
            Payload p = new Payload().s(me.friends.size());
            for (Integer id : me.friends) {
                Account f = account(id);
                p.i(id).utf(f == null ? "?" : f.nick);
            }
            send(R_FRIENDS, p);
        }

        void sendInfo(Account a) {
            send(R_USER_INFO, new Payload().utf(a.status).utf(a.fullName).b(a.gender).s(a.birthYear).utf(a.address)
                    .utf(a.idCard).utf(a.phone).b(a.province));
        }

        Table table(int tid) {
            for (Table t : tables(game, room)) {
                if (t.id == tid) {
                    return t;
                }
            }
            return null;
        }

        Table myTable() {
            if (room == -1) {
                return null;
            }
            for (Table t : tables(game, room)) {
                for (String s : t.seats) {
                    if (nick.equals(s)) {
                        return t;
                    }
                }
            }
            return null;
        }

        void standUp() {
            Table t = myTable();
            if (t != null) {
                for (int i = 0; i < SEATS; i++) {
                    if (nick.equals(t.seats[i])) {
                        t.seats[i] = null;
                        t.ready[i] = false;
                    }
                }
            }
        }

        static int freeSeat(Table t) {
            for (int i = 0; i < SEATS; i++) {
                if (t.seats[i] == null) {
                    return i;
                }
            }
            return -1;
        }

        /** The room to everyone in it. */
        void roomChanged() {
            roomChanged(null);
        }

        /** The room to everyone in it but skip. */
        void roomChanged(Session skip) {
            for (Session s : signedIn()) {
                if (s != skip && s.game == game && s.room == room) {
                    sendRoom(s);
                }
            }
        }

        void sendRoom(Session to) {
            Table[] tables = tables(game, room);
            Payload p = new Payload().b(room).b(tables.length);
            for (Table t : tables) {
                p.b(t.id).b(SEATS);
                for (int i = 0; i < SEATS; i++) {
                    p.bool(t.seats[i] != null);
                    if (t.seats[i] != null) {
                        p.utf(t.seats[i]);
                    }
                    p.bool(t.ready[i]);
                }
            }
            to.send(R_ROOM, p);
        }
    }

    static Object[] avatar(short id) {
        for (Object[] a : AVATARS) {
            if ((Short) a[0] == id) {
                return a;
            }
        }
        return null;
    }
}
