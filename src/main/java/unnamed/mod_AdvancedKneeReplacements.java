/*
 * Adds two craftable items to the game, but only when a class named mod_PortalGun cannot be
 * loaded. At class load, the static block checks for that class. If it is absent, the block reads
 * a starting item ID from a properties file, writing a default file when none is found, and then
 * creates both items with consecutive IDs. The constructor registers names and recipes in the same
 * absent case. Each tick cancels fall distance while the knee item is worn in boot slot 0, and a
 * chat notice appears on each world change when the other class was found.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import net.minecraft.client.Minecraft;

public class mod_AdvancedKneeReplacements extends BaseMod {

	public static String version = "1.5_01v2";

	/**
	 * Base for item IDs: with 13203, the two items get 13203 and 13204 and the field ends at
	 * 13205.
	 */
	public static int akrbaseitemsID = 13203;

	public static boolean foundPortalGun = false;

	public static Item KneeReplacement;

	public static Item PortalHeelSpring;

	private static World curWorld;

	static {
		// loadProperties must run before initIDs so that a base ID read from the file is the one
		// handed out.
		if (checkForClasses() == false) {
			loadProperties();
			initIDs();
		}
	}

	public mod_AdvancedKneeReplacements() {
		ModLoader.SetInGameHook(this, true, false);

		// The items exist only when the class was not found, so registering them otherwise would
		// pass null items.
		if (foundPortalGun == false) {
			ModLoader.AddName(KneeReplacement, "Advanced Knee Replacement");
			ModLoader.AddName(PortalHeelSpring, "Heel Spring");
			ModLoader.AddRecipe(new ItemStack(PortalHeelSpring, 1), new Object[] {
					"#D#", " X ", " X ", '#', Item.ingredientM, 'X', Items.ingredientAp, 'D', Item.ingredientL
			});
			// Two heel springs make one knee replacement and the next recipe splits it back into
			// two, so the items convert both ways.
			ModLoader.AddRecipe(new ItemStack(KneeReplacement, 1), new Object[] {
					"##", '#', PortalHeelSpring
			});
			ModLoader.AddRecipe(new ItemStack(PortalHeelSpring, 2), new Object[] {
					"#", '#', KneeReplacement
			});
		}
	}

	private static boolean checkForClasses() {
		try {
			Class.forName("mod_PortalGun");
			console("Portal Gun detected.");
			foundPortalGun = true;

			return true;
		}
		catch (Throwable throwable) {
			console("Portal Gun not detected.");
			return false;
		}
	}

	private static void initIDs() {
		console("Initializing items.");

		KneeReplacement = (new ItemArmor(getNewItemID(), 999, ModLoader.AddArmor("kneereplacement"), 3))
			.setIconIndex(ModLoader.addOverride("/gui/items.png", "/portalgun/Item_AdvancedKneeReplacement.png"))
			.setNoRepair().setItemName("KneeReplacement");

		PortalHeelSpring = (new ItemPortalHeelSpring(getNewItemID())).setIconIndex(
			ModLoader.addOverride("/gui/items.png", "/portalgun/Item_PortalHeelSpring.png")).setNoRepair()
			.setItemName("HeelSpring");
	}

	private static int getNewItemID() {
		return akrbaseitemsID++;
	}

	@Override
	public void OnTickInGame(Minecraft game) {
		PGAKRTick(game);
	}

	/** Everything that happends during each tick of PGAKR */
	public void PGAKRTick(Minecraft game) {
		if (foundPortalGun == false) {
			ItemStack curBoots = game.player.inventory.armorItemInSlot(0);

			if (curBoots != null) {
				if (curBoots.itemID == KneeReplacement.shiftedIndex) {
					// Reset every tick while the item is worn as boots, so no fall distance builds up.
					game.player.fallDistance = -1;
				}
			}
		}

		// curWorld starts null, so the first tick counts as a world change.
		if (game.world != curWorld) {
			if (foundPortalGun) {
				game.player.addChatMessage("Portal Gun mod detected. AKR not loaded.");
			}

			curWorld = game.world;
		}
	}

	/** Loads all the settings for the mod. */
	private static void loadProperties() {
		Properties props = new Properties();
		try {
			File file = Minecraft.getMinecraftFile("minecraft/mods");

			// With no mods directory, the default ID is kept and written to a new file.
			if (file.exists() == false) {
				file.mkdirs();
				saveNewProps();
				return;
			}

			if ((new File(file, "mod_AdvancedKneeReplacements.properties")).exists()) {
				FileInputStream in = new FileInputStream(new File(file, "mod_AdvancedKneeReplacements.properties"));
				props.load(in);
				in.close();
			}
			else {
				// The portalgun subfolder is only read from; saveNewProps always writes into the
				// mods folder itself.
				File altFile = Minecraft.getMinecraftFile("minecraft/mods/portalgun");

				if (altFile.exists() == false) {
					saveNewProps();
					return;
				}
				else if ((new File(altFile, "mod_AdvancedKneeReplacements.properties")).exists() == false) {
					saveNewProps();
					return;
				}
				FileInputStream in = new FileInputStream(new File(altFile, "mod_AdvancedKneeReplacements.properties"));
				props.load(in);
				in.close();
			}

			console("Loading properties");

			// A missing key or a non-numeric value throws here, is caught below, and leaves the
			// default ID in place.
			akrbaseitemsID = Integer.parseInt(props.getProperty("akrbaseitemsID").trim());
		}
		catch (Exception e) {
			console("Error loading properties.");
			e.printStackTrace();
		}
	}

	/** Saves all the settings for the mod. */
	private static void saveNewProps() {
		console("Saving properties");
		Properties props = new Properties();

		File file = Minecraft.getMinecraftFile("minecraft/mods");
		File settings = new File(file, "mod_AdvancedKneeReplacements.properties");

		props.setProperty("akrbaseitemsID", (new Integer(akrbaseitemsID)).toString());

		// If the settings path is a directory, nothing is written and no error is printed.
		if (settings == null || settings.isDirectory()) {
			return;
		}

		try {
			if (settings.exists() == false) {
				settings.createNewFile();
			}

			FileOutputStream out = new FileOutputStream(settings);
			// store replaces the whole file with the single key and a header comment.
			props.store(out, "Portal Gun - Advanced Knee Replacements " + version + " - Global Settings");
			out.close();
		}
		catch (Exception e) {
			console("Error saving properties.");
			e.printStackTrace();
		}
	}

	@Override
	public String Version() {
		return version;
	}

	/** Sends a String to System.out.println as a formatted console message. */
	private static void console(String str) {
		System.out.println("[PG-AKR " + version + "] " + str);
	}

	/** Sends a int to System.out.println as a formatted console message. */
	private static void console(int i) {
		console((new Integer(i)).toString());
	}

	/** Sends a boolean to System.out.println as a formatted console message. */
	private static void console(boolean bln) {
		console((new Boolean(bln)).toString());
	}

	/** Sends a float to System.out.println as a formatted console message. */
	private static void console(float f) {
		console((new Float(f)).toString());
	}

	/** Sends a double to System.out.println as a formatted console message. */
	private static void console(double d) {
		console((new Double(d)).toString());
	}
}
