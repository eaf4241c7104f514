// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect);

	void addEffects(FireworkEffect... effects);

	List<FireworkEffect> getEffects();

	void clearEffects();

	int getPower();

	void setPower(int power);

	@Override
	FireworkMeta clone();
}
