// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface BlockState {
	Block getBlock();

	Material getType();

	void setType(Material type);

	byte getRawData();

	void setRawData(byte data);

	Location getLocation();

	boolean update();

	boolean update(boolean force);
}
