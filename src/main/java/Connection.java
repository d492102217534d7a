/**
 * Where ClientSession sends its messages; GameClient is the one implementation.
 */
public interface Connection {
    void send(NetMessage message);
}
