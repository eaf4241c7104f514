/*
 * Contract with Bukkit's command-handler signature, returning whether the command was handled.
 */
package fr.zalnevio.revhub.interfaces;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface CommandsI {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
