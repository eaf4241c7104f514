// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
	public enum Result {
		ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST, KICK_OTHER
	}

	private final InetAddress address;
	private final String hostname;
	private Result result = Result.ALLOWED;
	private String message = "";

	public PlayerLoginEvent(Player player, String hostname, InetAddress address) {
		super(player);
		this.hostname = hostname;
		this.address = address;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public String getKickMessage() {
		return message;
	}

	public void setKickMessage(String message) {
		this.message = message;
	}

	public String getHostname() {
		return hostname;
	}

	public InetAddress getAddress() {
		return address;
	}

	public void allow() {
		result = Result.ALLOWED;
		message = "";
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
}
