/**
 * One row of a friend or player list from the server.
 */
public final class Friend {
	public int id;
	public String name;

	public String toString() {
		return name;
	}
}
