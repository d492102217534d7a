/*
 * Checks the client's framing, ciphering and send queue byte by byte, with the test acting as the
 * server on a plain socket. A frame is a type byte, an unsigned 16-bit length and the payload.
 * connect does the handshake once for the class; tests read the client's frames from in and write
 * server frames to out.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

/** Issue 3, unit level: GameClient, PacketReader, MessageQueue, ClientSession against a bare socket. */
public class NetworkLinkTest extends MidletHarness {
	static final byte[] KEY = {5, -7, 33};
	static final GameClient client = GameClient.getInstance();
	static DataInputStream in;
	static DataOutputStream out;
	static boolean handshaken;

	@BeforeClass
	public static void connect() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		client.listener = new MessageHandler();
		client.connect("127.0.0.1", server.getLocalPort());
		Socket peer = server.accept();
		// A frame the client never sends makes read fail after five seconds instead of hanging the
		// run.
		peer.setSoTimeout(5000);
		in = new DataInputStream(peer.getInputStream());
		out = new DataOutputStream(peer.getOutputStream());
		NetworkManager.pendingListener = () -> handshaken = true;
		client.send(new NetMessage(1));
		assertArrayEquals(new byte[0], read(1)); // in clear: 01 00 00
		// A type-1 frame of length 4: a count of three then the KEY bytes; afterwards every
		// non-empty payload is ciphered.
		out.write(new byte[] {1, 0, 4, 3, 5, -7, 33}); // the key, in clear
		waitFor("the handshake listener", () -> handshaken);
	}

	/** The rule both sides use: byte i ^ key[i % n] ^ (byte) i, restarting each frame. */
	static byte[] xor(byte[] data) {
		byte[] o = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			o[i] = (byte) (data[i] ^ KEY[i % KEY.length] ^ i);
		return o;
	}

	/** Reads one frame, checks its type and returns the payload as sent on the wire. */
	static byte[] read(int type) throws Exception {
		assertEquals(type, in.readUnsignedByte());
		byte[] data = new byte[in.readUnsignedShort()];
		in.readFully(data);
		return data;
	}

	@Test
	public void framesAreCipheredBothWaysAfterTheHandshake() throws Exception {
		ClientSession.getInstance().sendFourBytes((byte) 1, (byte) 2, (byte) 3, (byte) -1);
		assertArrayEquals(xor(new byte[] {1, 2, 3, -1}), read(21));
		client.send(new NetMessage(31, new byte[40000]));
		// 40000 is past the signed short range, so the length must be written and read as
		// unsigned.
		assertArrayEquals(xor(new byte[40000]), read(31)); // unsigned 16-bit length
		client.send(new NetMessage(10));
		assertArrayEquals(new byte[0], read(10)); // empty payload, no cipher

		int before = client.bytesReceived;
		out.write(new byte[] {21, 0, 0}); // password changed: empty payload
		char[] text = new char[40000];
		java.util.Arrays.fill(text, 'x');
		byte[] chat = new StubServer.Payload().utf("a").utf(new String(text)).b(0).bytes();
		out.writeByte(15);
		out.writeShort(chat.length);
		out.write(xor(chat));
		waitFor("the long chat line", () -> UiManager.chatBox != null && UiManager.chatBox.messages.size() > 0
				&& ((ChatMessage) UiManager.chatBox.messages.elementAt(0)).text.length() == 40000);
		assertEquals("Đổi mật khẩu thành công", dialogText());
		// Two frames, each with a 3-byte header: the empty type-21 one adds 3, the chat frame 3
		// plus its payload.
		assertEquals(before + 3 + chat.length + 3, client.bytesReceived);
	}

	@Test
	public void repeatOfTheLastTypeWithinOneSecondIsDropped() throws Exception {
		// Waits out the one-second window left by any earlier send.
		pause(1100);
		ClientSession s = ClientSession.getInstance();
		s.sendByteAndTrue((byte) 1, (byte) 2);
		s.sendByteAndFlag((byte) 3, (byte) 4, false); // dropped
		s.joinTable((byte) 5, (byte) -1);
		s.sendTwoBytes((byte) 6, (byte) 7); // dropped
		// type runs 38 then 79 and stops at 120; both copies of each arrive below, so these types
		// are not dropped.
		for (int type = 38; type <= 79; type += 41) {
			client.send(new NetMessage(type, new byte[] {9}));
			client.send(new NetMessage(type, new byte[] {9}));
		}
		pause(1100);
		s.sendByteAndFlag((byte) 3, (byte) 4, false);
		assertArrayEquals(xor(new byte[] {1, 2, 1}), read(24));
		assertArrayEquals(xor(new byte[] {5, -1}), read(27));
		for (int type : new int[] {38, 38, 79, 79})
			assertArrayEquals(xor(new byte[] {9}), read(type));
		// The same type-24 call made after the window passes goes through.
		assertArrayEquals(xor(new byte[] {3, 4, 0}), read(24));
	}
}
