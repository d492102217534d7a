import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The socket link to the game server. connect opens "socket://host:port" and starts PacketReader
 * (frames in, handed to listener) and MessageQueue (frames out). A frame is one type byte, an
 * unsigned 16-bit payload length and the payload. Once the handshake reply has given a key,
 * setKey switches the cipher on and every non-empty payload is ciphered both ways.
 */
public final class GameClient implements Connection {
    private static GameClient instance;

    /** True from connect until disconnect: the link is wanted. */
    public boolean connected;
    /** True while the sending thread should keep running. */
    public boolean running;
    public MessageHandler listener;
    public int bytesReceived;

    /** Set by the reader: false once the link has dropped. */
    private boolean open;
    private StreamConnection socket;
    private DataInputStream input;
    private DataOutputStream output;
    private MessageQueue queue;
    private Thread reader;
    /** Held while connecting, so two retries cannot open two links. */
    private final Object connecting = new Object();
    private Cipher cipher;
    private boolean encrypted;
    private long lastSendTime;
    private int lastCommand = -1;

    public static GameClient getInstance() {
        if (instance == null) {
            instance = new GameClient();
        }
        return instance;
    }

    /**
     * Opens the socket and starts both threads; does nothing when already connected. The reader
     * of an earlier link is waited for first, so it cannot mark the new link as dropped.
     */
    public void connect(String host, int port) throws IOException {
        synchronized (connecting) {
            if (isConnected()) {
                return;
            }
            if (reader != null) {
                try {
                    reader.join();
                } catch (InterruptedException e) {
                }
            }
            socket = (StreamConnection) Connector.open("socket://" + host + ":" + port);
            input = socket.openDataInputStream();
            output = socket.openDataOutputStream();
            encrypted = false;
            cipher = null;
            lastCommand = -1;
            connected = true;
            running = true;
            open = true;
            queue = new MessageQueue(this);
            reader = new Thread(new PacketReader(this));
            reader.start();
            new Thread(queue).start();
        }
    }

    /** Queues a copy of the message, so the caller may release it at once. */
    public void send(NetMessage message) {
        if (queue != null && running) {
            queue.enqueue(new NetMessage(message.type, message.toBytes()));
        }
    }

    public boolean isConnected() {
        return connected && open;
    }

    /** Switches the cipher on with the key from the handshake reply. */
    public void setKey(byte[] key) {
        cipher = new Cipher(key);
        encrypted = true;
    }

    /** Closes the link on purpose: no onDisconnect is reported. */
    public synchronized void disconnect() {
        connected = false;
        running = false;
        open = false;
        if (queue != null) {
            queue.clear();
        }
        try {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
        }
        input = null;
        output = null;
        socket = null;
        encrypted = false;
    }

    /** Disconnects and forgets the counters, so the next connect starts afresh (ExitListener). */
    public void shutdown() {
        disconnect();
        bytesReceived = 0;
        lastSendTime = 0;
        lastCommand = -1;
    }

    static DataInputStream getInput(GameClient client) {
        return client.input;
    }

    static boolean isEncrypted(GameClient client) {
        return client.encrypted;
    }

    static Cipher getCipher(GameClient client) {
        return client.cipher;
    }

    static void setOpen(GameClient client, boolean value) {
        client.open = value;
    }

    static long getLastSendTime(GameClient client) {
        return client.lastSendTime;
    }

    static void setLastSendTime(GameClient client, long time) {
        client.lastSendTime = time;
    }

    static int getLastCommand(GameClient client) {
        return client.lastCommand;
    }

    static void setLastCommand(GameClient client, int type) {
        client.lastCommand = type;
    }

    /** Writes one frame; called by the MessageQueue thread. */
    static void sendMessage(GameClient client, NetMessage message) throws IOException {
        byte[] data = message.toBytes();
        if (client.encrypted && data.length > 0) {
            data = client.cipher.encrypt(data);
        }
        DataOutputStream out = client.output;
        if (out == null) {
            throw new IOException("closed");
        }
        synchronized (out) {
            out.writeByte(message.type);
            out.writeShort(data.length);
            out.write(data);
            out.flush();
        }
    }

    /**
     * XOR cipher: payload byte i is XORed with key[i % key.length] and with the low byte of i.
     * The key stream restarts with each frame, and the same call encrypts and decrypts.
     */
    static final class Cipher {
        private final byte[] key;

        Cipher(byte[] key) {
            this.key = key;
        }

        byte[] encrypt(byte[] data) {
            byte[] out = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                out[i] = (byte) (data[i] ^ key[i % key.length] ^ i);
            }
            return out;
        }

        byte[] decrypt(byte[] data) {
            return encrypt(data);
        }
    }
}
