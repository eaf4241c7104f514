package fr.zalnevio.revhub.extra.gadgets;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Base of every gadget: the item, named after the gadget, that GadgetsListener matches to fire it.
 */
public abstract class Gadgets {

	/**
	 * The display name set on the item. GadgetsListener compares held items against it, ignoring
	 * case.
	 */
	public abstract String name();

	public abstract ItemStack item();

	/**
	 * Seconds to wait between two uses.
	 */
	public abstract double cooldown();

	/**
	 * Inventory slot that give places the item in.
	 */
	public abstract int slot();

	public abstract void onInteract(Player player);

	public void give(Player player) {
		// Overwrites whatever item is already in that slot.
		player.getInventory().setItem(slot(), namedItem());
	}

	/**
	 * Takes back every stack equal to the named item, wherever it now lies.
	 */
	public void remove(Player player) {
		player.getInventory().remove(namedItem());
	}

	/**
	 * Sets name() as display name, so give and remove build equal stacks as long as item() returns
	 * the same kind each time.
	 */
	private ItemStack namedItem() {
		final ItemStack it = item();
		final ItemMeta meta = it.getItemMeta();
		meta.setDisplayName(name());
		it.setItemMeta(meta);
		return it;
	}
}
