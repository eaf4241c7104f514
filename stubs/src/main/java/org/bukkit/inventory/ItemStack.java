// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.StandInItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private StandInItemMeta meta;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	@Deprecated
	public ItemStack(Material type, int amount, short damage, Byte data) {
		// A non-null data byte becomes the durability here, while Bukkit keeps the damage and
		// stores the byte as material data.
		this(type, amount, data == null ? damage : data);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/**
	 * This is always 64 here, while Bukkit gives the type's own maximum.
	 */
	public int getMaxStackSize() {
		return 64;
	}

	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta == null ? new StandInItemMeta() : meta.clone();
	}

	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : ((StandInItemMeta) itemMeta).clone();
		return true;
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		enchantments.put(ench, level);
	}

	/**
	 * This stub does no level or item check, while Bukkit throws IllegalArgumentException for a
	 * bad one.
	 */
	public void addEnchantment(Enchantment ench, int level) {
		enchantments.put(ench, level);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return new LinkedHashMap<Enchantment, Integer>(enchantments);
	}

	public boolean isSimilar(ItemStack stack) {
		return stack != null && stack.type == type && stack.durability == durability && hasItemMeta() == stack.hasItemMeta()
				&& (!hasItemMeta() || meta.equals(stack.meta));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount;
	}

	@Override
	public int hashCode() {
		return type.hashCode() * 31 + durability;
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack copy = (ItemStack) super.clone();
			copy.meta = meta == null ? null : meta.clone();
			copy.enchantments = new LinkedHashMap<Enchantment, Integer>(enchantments);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public String toString() {
		return type + ":" + durability + (amount != 1 ? " x" + amount : "") + (meta != null && meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "")
				+ (enchantments.isEmpty() ? "" : " (glowing)");
	}
}
