// Network packet reader thread
final class PacketReader implements Runnable {
    /**
     * The owning connection. This thread reads or changes its input stream, cipher, listener, byte
     * counter and connected flag.
     */
    private final GameClient client;
    
    PacketReader(GameClient client) {
        this.client = client;
    }
    
    /**
     * Reads frames made of one unsigned type byte, an unsigned 16-bit length (0 to 65535) and that
     * many payload bytes. Each frame goes to the listener until the client stops being connected
     * or a read throws, and then the client is marked disconnected.
     */
    public final void run() {
        try {
            while (client.connected) {
                int packetType = GameClient.getInput(client).readUnsignedByte();
                int dataLength = GameClient.getInput(client).readUnsignedShort();
                byte[] data = new byte[dataLength];
                int bytesRead = 0;
                int totalRead = 0;
                
                // Read until the payload is complete or the stream ends
                while (bytesRead != -1 && totalRead < dataLength) {
                    // If the stream ends early, read returns -1 and the loop stops with the rest
                    // of data left as zeros; the frame is still delivered.
                    bytesRead = GameClient.getInput(client).read(data, totalRead, dataLength - totalRead);
                    if (bytesRead > 0) {
                        totalRead += bytesRead;
                    }
                }
                
                NetMessage message;
                // An empty payload skips the cipher, even on an encrypted link.
                if (GameClient.isEncrypted(client) && dataLength > 0) {
                    // Decrypt data
                    byte[] decryptedData = GameClient.getCipher(client).decrypt(data);
                    message = new NetMessage(packetType, decryptedData);
                } else {
                    // Raw data
                    message = new NetMessage(packetType, data);
                }
                
                // Count payload plus the 3-byte header
                client.bytesReceived += totalRead + 3;
                
                // Process message
                if (message != null) {
                    try {
                        // A handler exception is dropped, so one bad message doesn't end the
                        // reader loop.
                        client.listener.handle(message);
                    } catch (Exception e) {
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
        }

        GameClient.setOpen(client, false);
        
        if (client.connected) {
            if (client.listener != null) {
                client.listener.onDisconnect();
            }
            client.disconnect();
        }
    }
}
