/*
 * Handles the ban subcommand. It looks up the named online player and joins the remaining
 * arguments into a reason. It then kicks the player with that reason, records the ban through the
 * plugin's SQL connection and announces it to the whole server.
 */
package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BanSubCommand implements CommandsI {

	RevHubPlus pl = RevHubPlus.getPl();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The target is resolved before the permission check, and the length test keeps args[1]
		// from being read when no name was given.
		Player t = args.length >= 2 ? Bukkit.getPlayer(args[1]) : null;
		if(sender.hasPermission("revhub.commands.ban")) {
			if(args.length < 2) {
				sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "§7Please use /revhub ban <player> <reason>"));
				return true;
			}
			if(t == null) {
				sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "§7Please specify an existing or connected player !"));
				return true;
			}
			// Words from index 2 on are joined, each followed by a space, so "/revhub ban Steve
			// grief spawn" gives "grief spawn ". With no reason words the reason is an empty
			// string and the ban still goes ahead.
			StringBuilder reasonBuilder = new StringBuilder();
			for(int i = 2; i < args.length; i++) {
				reasonBuilder.append(args[i]).append(" ");
			}
			String reason = reasonBuilder.toString();
			if(reason != null) {
				t.kickPlayer("You have been banned for : " + reason);
				pl.getSqlConnection().setBanned(t, reason);
				Bukkit.broadcastMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&a" + t.getName() + " &chas been banned by &a" + sender.getName() + " &cfor &f" + reason));
			}
			return false;
		} else return false;
	}
}
