// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** The block events RevHub listens to are all cancellable; the stand-in keeps that in one base. */
public abstract class BlockEvent extends Event implements Cancellable {
	protected Block block;
	private boolean cancel;

	public BlockEvent(Block theBlock) {
		this.block = theBlock;
	}

	public final Block getBlock() {
		return block;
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
