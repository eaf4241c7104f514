// Part of the stand-in for the Minecraft server (stubs/): the server console as a command sender.
package org.bukkit.craftbukkit;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

public class StandInConsole implements ConsoleCommandSender {
	private final StandInServer server;

	StandInConsole(StandInServer server) {
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		server.print(message);
	}

	@Override
	public void sendMessage(String[] messages) {
		for (String m : messages) {
			sendMessage(m);
		}
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(String name) {
		// This is always true here; Bukkit denies the console a registered permission whose
		// default is false.
		return true;
	}

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public void setOp(boolean value) {
		throw new UnsupportedOperationException("Cannot change operator status of server console");
	}
}
