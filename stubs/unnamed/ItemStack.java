package unnamed;

/** Stand-in for the game's stack of items. */
public class ItemStack {

	public int itemID;

	public int stackSize;

	public ItemStack(Item item, int size) {
		itemID = item.shiftedIndex;
		stackSize = size;
	}
}
