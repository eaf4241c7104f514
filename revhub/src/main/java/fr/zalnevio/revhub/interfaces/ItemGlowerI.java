/*
 * Contract that takes an item stack and returns an item stack.
 */
package fr.zalnevio.revhub.interfaces;

import org.bukkit.inventory.ItemStack;

public interface ItemGlowerI {
	ItemStack glow(ItemStack item);
}
