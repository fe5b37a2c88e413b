package unnamed;

/** Stand-in for the player's inventory: armor slot 0 holds the boots. */
public class Inventory {

	public ItemStack[] armor = new ItemStack[4];

	public ItemStack armorItemInSlot(int slot) {
		return armor[slot];
	}
}
