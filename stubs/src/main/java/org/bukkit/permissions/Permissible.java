// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.permissions;

public interface Permissible {
	boolean hasPermission(String name);

	boolean isOp();

	void setOp(boolean value);
}
