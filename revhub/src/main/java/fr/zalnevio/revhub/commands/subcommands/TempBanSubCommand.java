/*
 * Temporarily bans an online player from `/revhub tempban <player> <time> <unit> <reason>`. It
 * checks the arguments and refuses a target whose ban is still recorded. It turns the time and
 * unit into seconds, which it stores through the SQL connection. It then kicks the target with
 * text that reads the remaining time back from that store, and broadcasts the ban to the whole
 * server.
 */
package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.BanUnit;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TempBanSubCommand implements CommandsI{

    RevHubPlus pl = RevHubPlus.getPl();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(sender.hasPermission("revhub.commands.tempban")){
            // Five arguments are needed: the `tempban` word, player, time, unit, and at least one
            // reason word.
            if(args.length >= 5){
                Player player = Bukkit.getServer().getPlayer(args[1]);
                if(player == null){
                    sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"§7Please specify an existing or connected player !"));
                    return true;
                }
                // An already banned target only gets a message; the ban is not applied again.
                if(pl.getSqlConnection().isTempBanned(player)){
                    sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cThis player is already banned"));
                    return true;
                }

                long value;
                try{
                    // The time is parsed as an `int` and widened to `long`. Text that is not a
                    // whole number ends the command with no message to the sender.
                    value = Integer.valueOf(args[2]);
                } catch (NumberFormatException e) {
                    return true;
                }
                // The limit is exclusive, so 499 is the largest accepted value.
                if(value >= 500){
                    sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cTime value can't exceed 500."));
                    return true;
                }
                String unitString = args[3];

                String reason = "";
                for(int i = 4; i < args.length;i++){
                    reason += args[i] + " ";
                }

                List<String> unitList = BanUnit.getUnitAsString();
                // Unit names are matched in lower case against `BanUnit.getUnitAsString()`, so the
                // list is expected to hold lower-case names.
                if(unitList.contains(unitString.toLowerCase())){
                    BanUnit unit = BanUnit.getUnit(unitString);
                    // The count is scaled by the unit's seconds factor. With a time of 10 and a
                    // unit whose `getToSecond()` is 60, 600 seconds are stored.
                    long seconds = value * unit.getToSecond();
                    // The ban must be stored before the kick, because the kick text calls
                    // `getRemainingTime`, which reads the ban just written.
                    pl.getSqlConnection().setTempBanned(player, reason, seconds);
                    player.kickPlayer("You have been banned !\n" +
                            "Reason : " + reason + "\n" +
                            "Temp : " + pl.getSqlConnection().getRemainingTime(player) + "\n" +
                            "We have make mistake ?" + "\n" +
                            "Come discuss on the forum");
                    // The count and the unit name are joined with no space between them, and the
                    // reason keeps its trailing space.
                    Bukkit.broadcastMessage(player.getName() + " has been banned by " + sender.getName() + " for " + reason + " for " + value + unit.getName());
                    return true;
                } else {
                    sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cPlease use correct unit format"));
                    return true;
                }

            } else {
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"&cPlease use /revhub tempban <player> <time> <unit> <reason>"));
            }
            return true;
        }
        return false;
    }
}
