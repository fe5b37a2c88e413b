package unnamed;

/** Stand-in for the game's player. */
public class Player {

	public float fallDistance = 0;

	public Inventory inventory = new Inventory();

	public void addChatMessage(String message) {
		System.out.println("[Chat] " + message);
	}
}
