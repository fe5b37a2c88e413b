package unnamed;

/** Stand-in for the game's table of items. */
public class Items {

	public static Item ingredientAp = new Item(3);
}
