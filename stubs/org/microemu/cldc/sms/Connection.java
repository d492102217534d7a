package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;
import org.microemu.cldc.ClosedConnection;

/**
 * Stand-in for the phone's SMS: MicroEmulator's Connector.open looks a scheme up as
 * org.microemu.cldc.&lt;scheme&gt;.Connection, so "sms://..." lands here. Each text message sent is
 * printed and recorded as {address, text} in SENT, where a run or a test can read it. Setting
 * failNext makes the next send throw, as a phone without network would.
 */
public class Connection implements ClosedConnection {
    public static final List<String[]> SENT = Collections.synchronizedList(new ArrayList<String[]>());
    public static volatile boolean failNext;

    public javax.microedition.io.Connection open(String name) throws IOException {
        return new SmsConnection();
    }

    /** The address and text of the last message sent, or null. */
    public static String[] last() {
        synchronized (SENT) {
            return SENT.isEmpty() ? null : SENT.get(SENT.size() - 1);
        }
    }

    static final class Text implements TextMessage {
        private String address, text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }

    static final class SmsConnection implements MessageConnection {
        public Message newMessage(String type) {
            return new Text();
        }

        public void send(Message message) throws IOException {
            if (failNext) {
                failNext = false;
                throw new IOException("SMS not sent");
            }
            String text = message instanceof TextMessage ? ((TextMessage) message).getPayloadText() : "";
            SENT.add(new String[] {message.getAddress(), text});
            System.out.println("[SMS] to " + message.getAddress() + ": " + text);
        }

        public void close() {
        }
    }
}
