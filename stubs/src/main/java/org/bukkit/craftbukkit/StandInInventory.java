// Part of the stand-in for the Minecraft server (stubs/): an inventory holding items, and a player's own inventory.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements Inventory {
	private final InventoryHolder holder;
	private final InventoryType type;
	private final String title;
	final ItemStack[] items;
	final List<HumanEntity> viewers = new ArrayList<HumanEntity>();

	StandInInventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.holder = holder;
		this.type = type;
		this.items = new ItemStack[size];
		this.title = title == null ? type.getDefaultTitle() : title;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public InventoryType getType() {
		return type;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			int slot = firstEmpty();
			if (slot < 0) {
				left.put(i, add[i]);
			} else {
				setItem(slot, add[i]);
			}
		}
		return left;
	}

	int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public ItemStack[] getContents() {
		return items.clone();
	}

	@Override
	public void setContents(ItemStack[] contents) {
		for (int i = 0; i < items.length; i++) {
			setItem(i, i < contents.length ? contents[i] : null);
		}
	}

	@Override
	public boolean contains(Material material) {
		return first(material) >= 0;
	}

	@Override
	public boolean contains(ItemStack item) {
		for (ItemStack i : items) {
			if (i != null && i.equals(item)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int first(Material material) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType() == material) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void remove(Material material) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType() == material) {
				items[i] = null;
			}
		}
	}

	@Override
	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].equals(item)) {
				items[i] = null;
			}
		}
	}

	@Override
	public void clear(int index) {
		items[index] = null;
	}

	@Override
	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public List<HumanEntity> getViewers() {
		return new ArrayList<HumanEntity>(viewers);
	}

	@Override
	public InventoryHolder getHolder() {
		return holder;
	}

	@Override
	public Iterator<ItemStack> iterator() {
		// The iterator runs over a copy of the slots, so it cannot change them, unlike Bukkit's
		// inventory iterator, which works on the live inventory.
		return Arrays.asList(items.clone()).iterator();
	}

	/** A player's inventory: slots 0 to 8 are the hotbar, 9 to 35 the storage, then the armour. */
	static final class PlayerInv extends StandInInventory implements PlayerInventory {
		private final StandInPlayer player;
		private final ItemStack[] armor = new ItemStack[4];
		private int held;

		PlayerInv(StandInPlayer player) {
			super(player, InventoryType.PLAYER, 36, "Inventory");
			this.player = player;
		}

		@Override
		public ItemStack getItemInMainHand() {
			// An empty held slot gives null here, whereas CraftBukkit gives an air item.
			return getItem(held);
		}

		@Override
		public void setItemInMainHand(ItemStack item) {
			setItem(held, item);
		}

		@Override
		public ItemStack getItemInHand() {
			return getItemInMainHand();
		}

		@Override
		public void setItemInHand(ItemStack stack) {
			setItemInMainHand(stack);
		}

		@Override
		public int getHeldItemSlot() {
			return held;
		}

		@Override
		public void setHeldItemSlot(int slot) {
			if (slot < 0 || slot > 8) {
				throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
			}
			held = slot;
		}

		@Override
		public ItemStack getHelmet() {
			return armor[3];
		}

		@Override
		public void setHelmet(ItemStack helmet) {
			armor[3] = helmet;
		}

		@Override
		public ItemStack[] getArmorContents() {
			return armor.clone();
		}

		@Override
		public void setArmorContents(ItemStack[] items) {
			System.arraycopy(items, 0, armor, 0, Math.min(4, items.length));
		}

		@Override
		public StandInPlayer getHolder() {
			return player;
		}
	}
}
