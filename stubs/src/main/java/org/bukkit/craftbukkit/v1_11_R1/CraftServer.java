// Part of the stand-in for the Minecraft server (stubs/): this server version's CraftBukkit class that RevHub uses.
package org.bukkit.craftbukkit.v1_11_R1;

import java.io.File;
import java.io.PrintStream;

import org.bukkit.craftbukkit.StandInServer;

public class CraftServer extends StandInServer {
	public CraftServer(File folder, PrintStream out) {
		super(folder, out);
	}
}
