package net.minecraft.client;

import java.io.File;

import unnamed.Player;
import unnamed.World;

/** Stand-in for the game. */
public class Minecraft {

	public Player player = new Player();

	public World world = new World();

	/** The path under the folder that the property minecraft.dir names, by default the working folder. */
	public static File getMinecraftFile(String path) {
		return new File(System.getProperty("minecraft.dir", "."), path);
	}
}
