/*
 * Sends one text SMS through the Wireless Messaging API and reports the outcome. run opens a
 * message connection to address, builds a text message to the same address holding messageText,
 * sends it and then calls onSuccess. Any exception along the way, including one thrown by
 * onSuccess, leads to onFailure instead. The connection is closed either way.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {
    private final String address;
    private final String messageText;
    private final ActionListener onSuccess;
    private final ActionListener onFailure;

    SmsSender(final String address, final String messageText, final ActionListener onSuccess,
            final ActionListener onFailure) {
        this.address = address;
        this.messageText = messageText;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final void run() {
        MessageConnection connection = null;
        try {
            connection = (MessageConnection) Connector.open(this.address);
            TextMessage sms = (TextMessage) connection.newMessage("text");
            sms.setAddress(this.address);
            sms.setPayloadText(this.messageText);
            connection.send(sms);
            this.onSuccess.execute();
        } catch (Exception e) {
            this.onFailure.execute();
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
