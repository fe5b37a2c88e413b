package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;

/** Stand-in for ModLoader: keeps what mods register and hands the game's ticks to hooked mods. */
public class ModLoader {

	public static List<BaseMod> hookedMods = new ArrayList<BaseMod>();

	public static Map<Item, String> names = new LinkedHashMap<Item, String>();

	/** Each recipe's output with its pattern and keys. */
	public static Map<ItemStack, Object[]> recipes = new LinkedHashMap<ItemStack, Object[]>();

	private static int armorCount = 0;

	private static int iconCount = 0;

	public static void SetInGameHook(BaseMod mod, boolean enable, boolean useClock) {
		hookedMods.remove(mod);
		if (enable) {
			hookedMods.add(mod);
		}
	}

	/** What the game calls each tick. */
	public static void OnTick(Minecraft game) {
		for (BaseMod mod : hookedMods) {
			mod.OnTickInGame(game);
		}
	}

	public static void AddName(Item item, String name) {
		names.put(item, name);
	}

	public static void AddRecipe(ItemStack output, Object[] recipe) {
		recipes.put(output, recipe);
	}

	public static int AddArmor(String name) {
		return armorCount++;
	}

	/** Reads the texture from the class path, as the game does, and gives it the next icon index. */
	public static int addOverride(String atlas, String texture) {
		if (ModLoader.class.getResource(texture) == null) {
			throw new IllegalArgumentException("Texture not found: " + texture);
		}
		return iconCount++;
	}
}
