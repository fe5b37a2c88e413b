package unnamed;

/** Stand-in for the game's Item. */
public class Item {

	public static Item ingredientM = new Item(1);

	public static Item ingredientL = new Item(2);

	public int shiftedIndex;

	public Item(int id) {
		// The id becomes shiftedIndex unchanged in this stub, unlike the game's Item, which adds
		// 256.
		shiftedIndex = id;
	}

	public Item setIconIndex(int index) {
		return this;
	}

	public Item setNoRepair() {
		return this;
	}

	public Item setItemName(String name) {
		return this;
	}
}
