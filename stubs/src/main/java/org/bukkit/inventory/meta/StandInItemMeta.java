// Part of the stand-in for the Minecraft server (stubs/): the one item meta behind every meta type RevHub uses.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.ItemFlag;

public class StandInItemMeta implements SkullMeta, FireworkMeta {
	private String displayName;
	private List<String> lore;
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private String owner;
	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	private int power;

	public boolean isEmpty() {
		return displayName == null && lore == null && flags.isEmpty() && owner == null && effects.isEmpty() && power == 0;
	}

	@Override
	public boolean hasDisplayName() {
		return displayName != null;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public boolean hasLore() {
		return lore != null;
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public void addItemFlags(ItemFlag... itemFlags) {
		for (ItemFlag f : itemFlags) {
			flags.add(f);
		}
	}

	@Override
	public boolean hasItemFlag(ItemFlag flag) {
		return flags.contains(flag);
	}

	@Override
	public String getOwner() {
		return owner;
	}

	@Override
	public boolean hasOwner() {
		return owner != null;
	}

	@Override
	public boolean setOwner(String owner) {
		// This is always true here, while Bukkit's skull meta gives false for a name longer than
		// 16 characters.
		this.owner = owner;
		return true;
	}

	@Override
	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	@Override
	public void addEffects(FireworkEffect... effects) {
		for (FireworkEffect e : effects) {
			this.effects.add(e);
		}
	}

	@Override
	public List<FireworkEffect> getEffects() {
		return new ArrayList<FireworkEffect>(effects);
	}

	@Override
	public void clearEffects() {
		effects.clear();
	}

	@Override
	public int getPower() {
		return power;
	}

	@Override
	public void setPower(int power) {
		// There is no range check here, while Bukkit throws outside 0 to 127.
		this.power = power;
	}

	@Override
	public StandInItemMeta clone() {
		try {
			StandInItemMeta copy = (StandInItemMeta) super.clone();
			copy.lore = getLore();
			copy.flags = EnumSet.copyOf(flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : flags);
			copy.effects = new ArrayList<FireworkEffect>(effects);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof StandInItemMeta)) {
			return false;
		}
		StandInItemMeta m = (StandInItemMeta) o;
		// Only name, lore and owner count here, so flags, firework effects and power are ignored,
		// while Bukkit's item meta compares them too.
		return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && Objects.equals(owner, m.owner);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, owner);
	}
}
