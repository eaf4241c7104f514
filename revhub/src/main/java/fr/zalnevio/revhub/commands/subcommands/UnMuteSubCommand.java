/*
 * Removes a mute from an online player with `/revhub unmute <player>`. It calls `setUnMute` on the
 * SQL connection and broadcasts who unmuted whom.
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

public class UnMuteSubCommand implements CommandsI{
    RevHubPlus pl = RevHubPlus.getPl();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender.hasPermission("revhub.commands.unmute")) {

            if (args.length < 2) {
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cPlease use /revhub unmute <player>"));
                return true;
            }
            // Only online players resolve here, so a muted player who is offline cannot be named.
            Player player = Bukkit.getServer().getPlayer(args[1]);

            if(player == null){
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"§7Please specify an existing or connected player !"));
                return true;
            }

            // The mute is cleared without first checking for one, so unmuting a player who has no
            // mute still sends the broadcast.
            pl.getSqlConnection().setUnMute(player);
            Bukkit.broadcastMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&a" + player.getName() + " &chas been unmuted by &a" + sender.getName()));
        }
        return false;
    }
}
