package unnamed;

/** Stand-in for the game's armour item. */
public class ItemArmor extends Item {

	public ItemArmor(int id, int material, int renderIndex, int armorType) {
		super(id);
	}
}
