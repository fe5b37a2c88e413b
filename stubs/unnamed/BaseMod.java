package unnamed;

import net.minecraft.client.Minecraft;

/** Stand-in for ModLoader's BaseMod: the type every mod extends. */
public abstract class BaseMod {

	public abstract String Version();

	/** Called each tick while the mod's in-game hook is set. */
	public void OnTickInGame(Minecraft game) {
	}
}
