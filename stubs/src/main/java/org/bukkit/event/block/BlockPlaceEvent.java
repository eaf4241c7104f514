// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent {
	private final Player player;
	private final ItemStack itemInHand;

	public BlockPlaceEvent(Block placedBlock, ItemStack itemInHand, Player thePlayer) {
		super(placedBlock);
		this.itemInHand = itemInHand;
		this.player = thePlayer;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlockPlaced() {
		return getBlock();
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}
}
