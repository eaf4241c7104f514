/*
 * Files a report against an online player from `/revhub report <player> <reason>`. The reason and
 * a timestamp are stored through the SQL connection's `addReport`. The sender gets a summary, and
 * every online operator gets a framed notice with the same date, target, reporter and reason.
 */
package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReportSubCommand implements CommandsI{

    RevHubPlus pl = RevHubPlus.getPl();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(sender.hasPermission("revhub.commands.report")){
            // At least one reason word is required, since index 0 is `report` and index 1 is the
            // player.
            if(args.length < 3){
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"&cPlease use /revhub report <player> <reason>"));
                return true;
            }
            Player player = Bukkit.getServer().getPlayer(args[1]);

            if(player == null) {
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"§7Please specify an existing or connected player !"));
                return true;
            }

            StringBuilder reasonBuilder = new StringBuilder();

            // The reason starts at index 2 and keeps a trailing space, so `report Bob spam chat`
            // stores "spam chat ".
            for(int i = 2; i < args.length; i++) {
                reasonBuilder.append(args[i]).append(" ");
            }

            String reason = reasonBuilder.toString();

            // The format is day-month-year with a 24-hour clock, so 5 March at 14:07:09 gives
            // "05-03-2024 14:07:09"-style text. This single string is stored and also shown in
            // both messages.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

            String date = format.format(new Date());

            pl.getSqlConnection().addReport(player, reason, date);

            String pname = player.getName();
            String sname = sender.getName();
            sender.sendMessage("§l§cReport §f>> §4Your report has been send to staff");
            sender.sendMessage(" ");
            sender.sendMessage("§8- §7Date : §c" + date);
            sender.sendMessage("§8- §7Player reported : §c" + pname);
            sender.sendMessage("§8- §7Reason : §c" + reason);

            // Inside this loop `pl` is the loop's `Player` and hides the plugin field of the same
            // name. Only players with `isOp()` receive the notice.
            for(Player pl : Bukkit.getOnlinePlayers()) {
                if(pl.isOp()) {
                    pl.sendMessage("§4§m§l================[§4§l NEW REPORT §4§m§l]================");
                    pl.sendMessage(" ");
                    pl.sendMessage("§8- §7Date : §c§l" + date);
                    pl.sendMessage("§8- §7Player reported : §c§l" + pname);
                    pl.sendMessage("§8- §7Reported by : §c§l" + sname);
                    pl.sendMessage("§8- §7Reason : §c§l" + reason);
                    pl.sendMessage(" ");
                    pl.sendMessage("§4§m§l=============================================");

                }
            }

            return false;
        }
        return false;

    }

}
