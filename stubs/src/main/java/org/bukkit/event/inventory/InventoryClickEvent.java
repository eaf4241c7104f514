// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final int rawSlot;
	private final ClickType click;
	private ItemStack current;
	private boolean cancel;

	public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.click = click;
		this.current = view.getItem(rawSlot);
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Inventory getClickedInventory() {
		// A negative raw slot gives the top inventory here; Bukkit gives null for outside clicks.
		return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
	}

	public InventoryView getView() {
		return view;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	/**
	 * Sets only this field; Bukkit also writes into the view.
	 */
	public void setCurrentItem(ItemStack item) {
		current = item;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public int getSlot() {
		return view.convertSlot(rawSlot);
	}

	public ClickType getClick() {
		return click;
	}

	public boolean isLeftClick() {
		return click.isLeftClick();
	}

	public boolean isRightClick() {
		return click.isRightClick();
	}

	public boolean isShiftClick() {
		return click.isShiftClick();
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
