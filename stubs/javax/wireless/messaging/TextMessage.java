package javax.wireless.messaging;

/** Stand-in for the JSR 120 text message: only the members this project calls. */
public interface TextMessage extends Message {
    String getPayloadText();

    void setPayloadText(String text);
}
