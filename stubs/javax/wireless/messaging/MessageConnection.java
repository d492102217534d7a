package javax.wireless.messaging;

import java.io.IOException;

/**
 * Stand-in for the JSR 120 message connection that Connector.open("sms://...") returns: only the
 * members this project calls. MicroEmulator's implementation is org.microemu.cldc.sms.Connection.
 */
public interface MessageConnection extends javax.microedition.io.Connection {
    Message newMessage(String type);

    void send(Message message) throws IOException;
}
