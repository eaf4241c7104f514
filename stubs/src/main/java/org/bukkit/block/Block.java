// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.Metadatable;

public interface Block extends Metadatable {
	Material getType();

	void setType(Material type);

	byte getData();

	@Deprecated
	void setData(byte data);

	@Deprecated
	void setTypeIdAndData(int type, byte data, boolean applyPhysics);

	BlockState getState();

	Block getRelative(int modX, int modY, int modZ);

	Block getRelative(BlockFace face);

	Location getLocation();

	World getWorld();

	int getX();

	int getY();

	int getZ();
}
