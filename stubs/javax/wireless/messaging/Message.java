package javax.wireless.messaging;

/**
 * Stand-in for the Wireless Messaging API (JSR 120), which no registry serves: only the members
 * this project calls.
 */
public interface Message {
    String getAddress();

    void setAddress(String address);
}
