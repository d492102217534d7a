/*
 * One entry of the achievements page: the id asked for with SelectTableCommand and its name.
 */
public class Achievement {
	public byte id;
	public String name;

	public Achievement(byte id, String name) {
		this.id = id;
		this.name = name;
	}
}
