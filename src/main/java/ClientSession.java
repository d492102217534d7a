/**
 * Lazily created single instance that packs small fixed-layout messages and sends them over the
 * GameClient connection. Each send method builds a NetMessage with its command code (21, 27 or 24),
 * writes its bytes in argument order, sends it and releases it.
 */
public final class ClientSession {
	private Connection connection = GameClient.getInstance();
	private static ClientSession instance;

	public static ClientSession getInstance() {
		if (instance == null) {
			instance = new ClientSession();
		}
		return instance;
	}

	public final void sendFourBytes(final byte first, final byte second, final byte third, final byte fourth) {
		final NetMessage message = new NetMessage(21);
		// A write failure is printed here and silently ignored in the other methods; the message
		// is sent either way.
		try {
			message.getOutput().writeByte(first);
			message.getOutput().writeByte(second);
			message.getOutput().writeByte(third);
			message.getOutput().writeByte(fourth);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.connection.send(message);
		message.release();
	}

	public final void sendTwoBytes(final byte first, final byte second) {
		final NetMessage message = new NetMessage(27);
		try {
			message.getOutput().writeByte(first);
			message.getOutput().writeByte(second);
		} catch (Exception e) {
		}
		this.connection.send(message);
		message.release();
	}

	/**
	 * Same message as sendByteAndFlag with the flag fixed to true.
	 */
	public final void sendByteAndTrue(final byte first, final byte second) {
		final NetMessage message = new NetMessage(24);
		try {
			message.getOutput().writeByte(first);
			message.getOutput().writeByte(second);
			message.getOutput().writeBoolean(true);
		} catch (Exception e) {
		}
		this.connection.send(message);
		message.release();
	}

	public final void sendByteAndFlag(final byte first, final byte second, boolean flag) {
		final NetMessage message = new NetMessage(24);
		try {
			message.getOutput().writeByte(first);
			message.getOutput().writeByte(second);
			message.getOutput().writeBoolean(flag);
		} catch (Exception e) {
		}
		this.connection.send(message);
		message.release();
	}

	/** Sits at a table of the room, or stands up when tableId is -1: the two-byte message 27. */
	public final void joinTable(final byte roomId, final byte tableId) {
		sendTwoBytes(roomId, tableId);
	}

	/** Ends the session: the next getInstance builds a new one. */
	public final void close() {
		instance = null;
	}
}
