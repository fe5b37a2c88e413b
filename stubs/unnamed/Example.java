package unnamed;

import java.util.Map;

import net.minecraft.client.Minecraft;

/** Plays the game's part: ModLoader creates the mod, then the game ticks it while the player falls. */
public class Example {

	public static void main(String[] args) {
		Minecraft game = new Minecraft();
		BaseMod mod = new mod_AdvancedKneeReplacements();
		System.out.println("Version: " + mod.Version());
		for (Map.Entry<Item, String> name : ModLoader.names.entrySet()) {
			System.out.println("Item " + name.getKey().shiftedIndex + ": " + name.getValue());
		}
		for (ItemStack output : ModLoader.recipes.keySet()) {
			System.out.println("Recipe: " + output.stackSize + " x item " + output.itemID);
		}
		fall(game, "No boots");
		if (mod_AdvancedKneeReplacements.KneeReplacement != null) {
			game.player.inventory.armor[0] = new ItemStack(mod_AdvancedKneeReplacements.KneeReplacement, 1);
			fall(game, "Knee replacement worn");
		}
		game.world = new World();
		fall(game, "New world");
	}

	private static void fall(Minecraft game, String state) {
		for (int tick = 1; tick <= 2; tick++) {
			game.player.fallDistance += 1.5F;
			ModLoader.OnTick(game);
			System.out.println(state + ", tick " + tick + ": fall distance " + game.player.fallDistance);
		}
	}
}
