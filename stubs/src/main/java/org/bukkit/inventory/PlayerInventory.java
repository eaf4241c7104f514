// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
	ItemStack getItemInMainHand();

	void setItemInMainHand(ItemStack item);

	@Deprecated
	ItemStack getItemInHand();

	@Deprecated
	void setItemInHand(ItemStack stack);

	int getHeldItemSlot();

	void setHeldItemSlot(int slot);

	ItemStack getHelmet();

	void setHelmet(ItemStack helmet);

	ItemStack[] getArmorContents();

	void setArmorContents(ItemStack[] items);

	@Override
	HumanEntity getHolder();
}
