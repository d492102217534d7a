/*
 * Sends a game client's outgoing messages on a separate thread, in the order they were queued.
 * enqueue records the client's last command and send time and wakes the worker. run drains the
 * queue through GameClient.sendMessage and waits while it is empty; it ends when the client stops
 * running or a send throws IOException. clear empties the queue and wakes the worker, so that a
 * worker waiting on an empty queue checks running again.
 */
import java.io.IOException;
import java.util.Vector;

final class MessageQueue implements Runnable {
    private final Vector pending;
    private final GameClient owner;

    private MessageQueue(GameClient client, byte unused) {
        owner = client;
        pending = new Vector();
    }

    public final void enqueue(NetMessage message) {
        // Drop a repeat of the last command within one second, except for types 38 and 79.
        if (System.currentTimeMillis() - GameClient.getLastSendTime(owner) < 1000L) {
            // For example, two sends of type 12 within 1000 ms keep only the first, while types 38
            // and 79 always go through.
            if (GameClient.getLastCommand(owner) == message.type && GameClient.getLastCommand(owner) != 38 && GameClient.getLastCommand(owner) != 79) {
                return;
            }
        }
        // Every accepted message restarts the one-second window.
        GameClient.setLastCommand(owner, message.type);
        GameClient.setLastSendTime(owner, System.currentTimeMillis());
        synchronized (pending) {
            pending.addElement(message);
            pending.notifyAll();
        }
    }

    public final void run() {
        try {
            while (owner.running) {
                while (pending.size() > 0 && owner.running) {
                    NetMessage request = (NetMessage) pending.elementAt(0);
                    pending.removeElementAt(0);
                    GameClient.sendMessage(owner, request);
                }
                synchronized (pending) {
                    try {
                        // Rechecked under the lock, so a message added after the drain loop
                        // finished is not slept through.
                        if (pending.size() == 0 && owner.running) {
                            pending.wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    public final void clear() {
        synchronized (pending) {
            pending.removeAllElements();
            pending.notifyAll();
        }
    }

    MessageQueue(GameClient client) {
        this(client, (byte) 0);
    }
}
