// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	String getOwner();

	boolean hasOwner();

	boolean setOwner(String owner);

	@Override
	SkullMeta clone();
}
