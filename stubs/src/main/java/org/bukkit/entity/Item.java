// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
	ItemStack getItemStack();

	void setItemStack(ItemStack stack);

	void setPickupDelay(int delay);

	int getPickupDelay();
}
