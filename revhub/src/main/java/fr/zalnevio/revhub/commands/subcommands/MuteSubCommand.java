/*
 * Mutes a named online player. It first checks through the SQL connection that the player is not
 * already muted. It then stores the mute with a reason built from the remaining arguments and
 * broadcasts it.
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

public class MuteSubCommand implements CommandsI {
	
	RevHubPlus pl = RevHubPlus.getPl();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender.hasPermission("revhub.commands.mute")) {
			if(args.length >= 3) {
				Player player = Bukkit.getServer().getPlayer(args[1]);
				if(player == null) {
					sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "§7Please specify an existing or connected player !"));
					return true;
				}
				// Refusing a player who is already muted keeps setMute from being called twice for
				// the same player.
				if(pl.getSqlConnection().isMute(player)) {
					sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cThis player is already muted."));
					return true;
				}
				// The reason joins the words from index 2 on, each followed by a space. At least
				// one word is present, because three arguments are required above.
				String reason = "";
				for(int i = 2; i < args.length; i++) {
					reason += args[i] + " ";
				}
				pl.getSqlConnection().setMute(player, reason);
				Bukkit.broadcastMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&a" + player.getName() + " &chas been muted by &a" + sender.getName() + " &cfor &f" + reason));
				return false;
			} else {
				// With fewer than three arguments, meaning no player or no reason, the command
				// only prints the usage line.
				sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cPlease use /revhub mute <player> <reason>"));
				return false;
			}
		} else return false;
	}
}
