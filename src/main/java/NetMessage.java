import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One frame: a type code and a payload. Requests are written through getOutput(); replies are
 * read through getInput(). release() drops the streams and the payload.
 */
public final class NetMessage {
    public int type;
    private byte[] data;
    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    private DataInputStream input;

    public NetMessage(int type) {
        this.type = type;
    }

    public NetMessage(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public DataOutputStream getOutput() {
        if (output == null) {
            buffer = new ByteArrayOutputStream();
            output = new DataOutputStream(buffer);
        }
        return output;
    }

    public DataInputStream getInput() {
        if (input == null) {
            input = new DataInputStream(new ByteArrayInputStream(toBytes()));
        }
        return input;
    }

    /** The payload: what was written through getOutput, else what the message was built with. */
    public byte[] toBytes() {
        if (buffer != null) {
            return buffer.toByteArray();
        }
        return data == null ? new byte[0] : data;
    }

    public void release() {
        try {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
        } catch (Exception e) {
        }
        output = null;
        input = null;
        buffer = null;
        data = null;
    }
}
