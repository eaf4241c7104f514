// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27, "Chest"), PLAYER(36, "Player"), HOPPER(5, "Item Hopper"), DISPENSER(9, "Dispenser");

	private final int size;
	private final String title;

	InventoryType(int size, String title) {
		this.size = size;
		this.title = title;
	}

	public int getDefaultSize() {
		return size;
	}

	public String getDefaultTitle() {
		return title;
	}
}
