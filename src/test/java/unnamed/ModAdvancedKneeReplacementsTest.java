/*
 * Each test builds a new game folder, loads target/classes through a fresh class loader and runs
 * the Example start, whose console output it captures and checks. The run helper leaves the folder
 * and the loader behind in fields. The get helper then uses that loader to read static or instance
 * fields from the classes of that same run, so it only works after run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the start in a fresh class loader over target/classes, as a new game loads the mod. */
public class ModAdvancedKneeReplacementsTest {

	/**
	 * Gives every test its own scratch folders, deleted after it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The game folder of the latest run, read after run returns to find the settings file that was
	 * written.
	 */
	private File game;

	/**
	 * Has no parent loader, so each run gets fresh copies of the mod's classes, and static state
	 * such as ModLoader.recipes starts empty.
	 */
	private ClassLoader loader;

	/** Runs the start in a new game folder that holds the given settings file, or none. */
	private String run(String settingsFolder, String settings, File... classPath) throws Exception {
		game = folder.newFolder();
		if (settingsFolder != null) {
			new File(game, settingsFolder).mkdirs();
			Files.write(new File(game, settingsFolder + "/mod_AdvancedKneeReplacements.properties").toPath(), settings.getBytes());
		}
		File classes = new File("target/classes");
		// The second entry is the optional extra class path, for example a compiled mod_PortalGun.
		// Without one, target/classes is listed twice.
		loader = new URLClassLoader(new URL[] { classes.toURI().toURL(), (classPath.length > 0 ? classPath[0] : classes).toURI().toURL() }, null);
		// The stub Minecraft.getMinecraftFile resolves paths under this property, so the mod reads
		// and writes settings inside the scratch folder.
		System.setProperty("minecraft.dir", game.getPath());
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			// The cast passes the empty array as the single String[] argument instead of spreading
			// it as varargs.
			loader.loadClass("unnamed.Example").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		}
		finally {
			// Restored in finally so a failing start still gives the console back.
			System.setOut(console);
		}
		return out.toString();
	}

	/** A field of an object, or a static one of a loaded class named by a String. */
	private Object get(Object owner, String field) throws Exception {
		// For a String owner the field is static, so the String handed to Field.get is ignored.
		return (owner instanceof String ? loader.loadClass("unnamed." + owner) : owner.getClass()).getField(field).get(owner);
	}

	/**
	 * With no settings file, the mod writes the defaults under minecraft/mods.
	 */
	@Test
	public void newGameFolderGetsDefaultSettings() throws Exception {
		String out = run(null, null);
		assertTrue(out.contains("Item 13203: Advanced Knee Replacement\nItem 13204: Heel Spring\n"));
		assertTrue(new String(Files.readAllBytes(new File(game, "minecraft/mods/mod_AdvancedKneeReplacements.properties").toPath())).contains("akrbaseitemsID=13203"));
	}

	@Test
	public void settingsSetTheBaseItemID() throws Exception {
		// A settings file in the portalgun subfolder is read too.
		assertTrue(run("minecraft/mods", "akrbaseitemsID=500").contains("Item 500: Advanced Knee Replacement\nItem 501: Heel Spring\n"));
		assertTrue(run("minecraft/mods/portalgun", "akrbaseitemsID=600").contains("Item 600: Advanced Knee Replacement\n"));
		// A value that is not a number prints an error and keeps the default 13203.
		String out = run("minecraft/mods", "akrbaseitemsID=many");
		assertTrue(out.contains("Error loading properties.") && out.contains("Item 13203: Advanced Knee Replacement\n"));
	}

	@Test
	public void creatingTheModAddsThreeRecipes() throws Exception {
		assertTrue(run(null, null).contains("Version: 1.5_01v2\n"));
		Object knee = get("mod_AdvancedKneeReplacements", "KneeReplacement");
		Object spring = get("mod_AdvancedKneeReplacements", "PortalHeelSpring");
		String outputs = "";
		for (Map.Entry<?, ?> recipe : ((Map<?, ?>) get("ModLoader", "recipes")).entrySet()) {
			outputs += get(recipe.getKey(), "stackSize") + " " + get(recipe.getKey(), "itemID") + " " + Arrays.asList((Object[]) recipe.getValue()) + "\n";
		}
		// The Heel Spring is made from a shaped pattern, two springs make one knee, and one knee
		// gives back two springs.
		assertEquals("1 13204 [#D#,  X ,  X , #, " + get("Item", "ingredientM") + ", X, " + get("Items", "ingredientAp") + ", D, " + get("Item", "ingredientL") + "]\n"
			+ "1 13203 [##, #, " + spring + "]\n2 13204 [#, #, " + knee + "]\n", outputs);
	}

	@Test
	public void kneeReplacementWornAsBootsStopsFallDamage() throws Exception {
		String out = run(null, null);
		// The distance grows by 1.5 per tick: 1.5, then 3.0.
		assertTrue(out.contains("No boots, tick 2: fall distance 3.0\n"));
		assertTrue(out.contains("Knee replacement worn, tick 1: fall distance -1.0\n"));
		// A new Minecraft from the same loader has a fresh player with fall distance 0.
		Object game = loader.loadClass("net.minecraft.client.Minecraft").newInstance();
		((Object[]) get(get(get(game, "player"), "inventory"), "armor"))[0] = loader.loadClass("unnamed.ItemStack").getConstructors()[0].newInstance(get("mod_AdvancedKneeReplacements", "PortalHeelSpring"), 1);
		loader.loadClass("unnamed.ModLoader").getMethod("OnTick", game.getClass()).invoke(null, game);
		// A Heel Spring worn as boots leaves the distance at 0, so only the knee replacement
		// changes it.
		assertEquals(0F, get(get(game, "player"), "fallDistance"));
	}

	@Test
	public void withPortalGunTheModStandsDownAndSaysSoOncePerWorld() throws Exception {
		File portalGun = folder.newFolder();
		Files.write(new File(portalGun, "mod_PortalGun.java").toPath(), "public class mod_PortalGun {}".getBytes());
		// The compiler returns 0 on success and puts mod_PortalGun.class beside the source, on the
		// extra class path.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, portalGun + "/mod_PortalGun.java"));
		String out = run(null, null, portalGun);
		assertFalse(out.contains("Item ") || out.contains("Recipe"));
		// The knee step is skipped, so the distance never resets: four ticks of 1.5 give 6.0.
		assertTrue(out.contains("New world, tick 2: fall distance 6.0\n"));
		// Three pieces mean the message appears exactly twice, once for each world.
		assertEquals(3, out.split("Portal Gun mod detected. AKR not loaded.").length);
		// The second message comes during the first tick after the world is replaced.
		assertTrue(out.contains("tick 2: fall distance 3.0\n[Chat] Portal Gun mod detected. AKR not loaded.\nNew world, tick 1"));
	}
}
