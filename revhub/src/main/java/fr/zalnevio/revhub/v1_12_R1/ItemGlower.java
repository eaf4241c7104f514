package fr.zalnevio.revhub.v1_12_R1;

import fr.zalnevio.revhub.interfaces.ItemGlowerI;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Gives an item the enchantment glow through a hidden enchantment; the given stack is left as it
 * was and a changed copy is returned.
 */
public class ItemGlower implements ItemGlowerI
{

	public ItemGlower()
	{
	}

	@Override
	public ItemStack glow(ItemStack item)
	{
		// Working on a clone leaves the caller's stack unchanged; a null item throws here.
		ItemStack glowing = item.clone();
		// The unsafe variant skips the check that the enchantment suits the item, so any material
		// can glow.
		glowing.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		// the enchantment only serves the glow, so it is hidden from the item's lore
		ItemMeta meta = glowing.getItemMeta();
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		glowing.setItemMeta(meta);
		return glowing;
	}
}
