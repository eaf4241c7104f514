// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
	protected Player player;

	public PlayerEvent(Player who) {
		this.player = who;
	}

	PlayerEvent(Player who, boolean async) {
		super(async);
		this.player = who;
	}

	public final Player getPlayer() {
		return player;
	}
}
