/*
 * Handles the kick subcommand. It disconnects the named online player with a reason built from the
 * remaining arguments and broadcasts who kicked whom and why. Unlike the ban subcommand, it stores
 * nothing.
 */
package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KickSubCommand implements CommandsI  {
	
	RevHubPlus pl = RevHubPlus.getPl();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player t = args.length >= 2 ? Bukkit.getPlayer(args[1]) : null;
		if(sender.hasPermission("revhub.commands.kick")) {
			// Three arguments are required here, so a kick always carries at least one reason
			// word, whereas ban accepts an empty reason.
			if(args.length < 3) {
				sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "§7Please use /revhub kick <player> <reason>"));
				return true;
			}
			if(t == null) {
				sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "§7Please specify an existing or connected player !"));
				return true;
			}
			StringBuilder reasonBuilder = new StringBuilder();
			// Words are joined the same way as in the ban subcommand, each followed by a space, so
			// "/revhub kick Steve spam" gives the reason "spam ".
			for(int i = 2; i < args.length; i++) {
				reasonBuilder.append(args[i]).append(" ");
			}
			String reason = reasonBuilder.toString();
			if(reason != null) {
				t.kickPlayer("You have been kick for : " + reason);
				Bukkit.broadcastMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&a" + t.getName() + " &chas been kicked by &a" + sender.getName() + " &cfor &f" + reason));
			}
			return false;
		} else return false;
	}
}
