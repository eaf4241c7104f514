/*
 * Lifts bans from `/revhub unban <player>`. It looks the name up as an `OfflinePlayer`, so the
 * target need not be online. It then clears both the permanent and the temporary ban through the
 * SQL connection and announces the unban to all players.
 */
package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class UnBanSubCommand implements CommandsI{

    RevHubPlus pl = RevHubPlus.getPl();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(sender.hasPermission("revhub.commands.unban")){

            if(args.length < 2){
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"&cPlease use /revhub unban <player>"));
                return true;
            }
            // `getOfflinePlayer` is used here, unlike the other commands, so a banned player who
            // cannot join can still be named.
            OfflinePlayer oplayer = Bukkit.getServer().getOfflinePlayer(args[1]);
            if(oplayer == null){
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"§7Please specify an existing or connected player !"));
               return true;
            }
            // Both calls run every time, so either kind of ban is cleared without first checking
            // which one the player has.
            pl.getSqlConnection().setUnBanned(oplayer);
            pl.getSqlConnection().setUnTempBanned(oplayer);
            Bukkit.broadcastMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"&a" + oplayer.getName() + " &chas been unbanned by &a" + sender.getName()));
        }
        return false;
    }
}
