// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;

public class FoodLevelChangeEvent extends EntityEvent {
	private int level;

	public FoodLevelChangeEvent(HumanEntity what, int level) {
		super(what);
		this.level = level;
	}

	@Override
	public HumanEntity getEntity() {
		return (HumanEntity) entity;
	}

	public int getFoodLevel() {
		return level;
	}

	public void setFoodLevel(int level) {
		this.level = Math.min(20, Math.max(0, level));
	}
}
