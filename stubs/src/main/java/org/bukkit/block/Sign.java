// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.block;

public interface Sign extends BlockState {
	String[] getLines();

	String getLine(int index);

	void setLine(int index, String line);
}
