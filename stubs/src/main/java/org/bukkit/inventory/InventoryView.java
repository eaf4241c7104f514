// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract Inventory getBottomInventory();

	public abstract HumanEntity getPlayer();

	public String getTitle() {
		return getTopInventory().getTitle();
	}

	public ItemStack getItem(int slot) {
		if (slot < 0) {
			return null;
		}
		int top = getTopInventory().getSize();
		return slot < top ? getTopInventory().getItem(slot) : getBottomInventory().getItem(convertSlot(slot));
	}

	public int convertSlot(int rawSlot) {
		int top = getTopInventory().getSize();
		if (rawSlot < top) {
			return rawSlot;
		}
		int slot = rawSlot - top;
		// the bottom view shows the storage rows first, then the hotbar
		return slot >= 27 ? slot - 27 : slot + 9;
	}
}
