package unnamed;

/** Stand-in for the player's inventory. */
public class Inventory {

	public ItemStack[] slots = new ItemStack[36];

	public ItemStack getStackInSlot(int slot) {
		return slots[slot];
	}
}
