// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// A disabled plugin gives false here, where Bukkit throws CommandException; no permission
		// test is made.
		if (!owner.isEnabled() || executor == null) {
			return false;
		}
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success && usageMessage.length() > 0) {
			for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return success;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public Plugin getPlugin() {
		return owner;
	}
}
