/*
 * Changes a player's stored rank from `/revhub rank <player> <rank>`, for senders holding
 * `revhub.commands.rank`. The target is taken from the online players and the rank from
 * `Ranks.getFromName`. The current rank is read back from the SQL connection first, so giving a
 * player the rank they already hold is refused. After the rank is written, the scoreboard of every
 * online player is rebuilt, so the new rank shows at once.
 */
package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Ranks;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;
import fr.zalnevio.revhub.managers.ScoreboardsManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RankSubCommand implements CommandsI{

    RevHubPlus pl = RevHubPlus.getPl();

    @SuppressWarnings("deprecation")
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(sender.hasPermission("revhub.commands.rank")){

            // `args[0]` is the `rank` word, so the player is at index 1 and the rank name at index
            // 2.
            if(args.length < 3){
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"§7Please use /revhub rank <player> <rank>"));
                return true;
            }

            Player t = Bukkit.getPlayer(args[1]);
            if(t == null){
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"§7Please specify an existing or connected player !"));
                return true;
            }

            // An unknown name lists every `Ranks` constant by its `getName()`, showing the sender
            // which names are accepted.
            if(Ranks.getFromName(args[2]) == null){
                sender.sendMessage(ChatColor.RED + "This rank does not exist !");
                sender.sendMessage(ChatColor.AQUA + "Ranks list : ");
                
                for(Ranks ranks : Ranks.values()){
                    sender.sendMessage("- " + ranks.getName());
                }
                return false;
            }

            Ranks rank = Ranks.getFromName(args[2]);
            // This compares enum constants by identity, which is enough because `getFromName`
            // returns one of the `Ranks` values.
            if(RevHubPlus.getPl().getSqlConnection().getRank(t) == rank){
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"&cThis player already have this rank !"));
                return false;
            }

            RevHubPlus.getPl().getSqlConnection().setRank(t, rank);

            // Each online player gets a fresh `ScoreboardsManager` whose `init()` redraws their
            // board, not only the target.
            for(Player p : Bukkit.getOnlinePlayers()){
            	ScoreboardsManager sb = new ScoreboardsManager(p);
            	sb.init();
            }
            
            sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"&a" + t.getName() + " &7is now " + rank.getColorTag() + rank.getName()));
            return false;
        }
        return false;
    }
}
