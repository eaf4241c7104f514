/*
 * Sends a private reply from `/revhub reply <message>` to whoever the `MPSubCommand.reply` map
 * holds for the sending player's UUID. That map is static, so this command reads state that
 * `MPSubCommand` fills in. The reply is sent only when an entry exists and the stored player is
 * online. The same formatted line goes to both the target and the sender.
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

public class ReplySubCommand implements CommandsI{

    RevHubPlus pl = RevHubPlus.getPl();
    
    @SuppressWarnings("deprecation")
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        Player player = (Player) sender;

        if(sender.hasPermission("revhub.commands.reply")){
            // args[0] is the "reply" word, so a reply without message words gets the usage line.
            if(args.length < 2){
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"&cPlease use /revhub reply <message>"));
                return true;
            }

            // The words after `reply` are joined with a space after each one, so
            // `["reply","see","you"]` gives "see you " with a trailing space.
            StringBuilder message = new StringBuilder();
            for(int i = 1; i < args.length; i++) {
                message.append(args[i] + " ");
            }

            // No entry for the sender means there is no conversation to answer, which gives the
            // "don't text anyone" message.
            if(MPSubCommand.reply.containsKey(player.getUniqueId())){
                // The stored value is resolved with `Bukkit.getPlayer`, which returns null once
                // that player has logged off.
                Player t = Bukkit.getPlayer(MPSubCommand.reply.get(player.getUniqueId()));
                if(t == null){
                    sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "§7Please specify an existing or connected player !"));
                    return true;
                }
                // The prefix goes through colour translation, but the message is appended
                // afterwards, so `&` codes typed by the player stay as plain text.
                t.sendMessage(ChatColor.translateAlternateColorCodes('&', "§8[§3M§5P§8] &a" + sender.getName() + " &7> &c" + t.getName() + " &7: ") + message.toString());
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "§8[§3M§5P§8] &a" + sender.getName() + " &7> &c" + t.getName() + " &7: ") + message.toString());
                return false;
            } else {
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',"&cYou don't text anyone !"));
            }
            return false;
        }
        return false;
    }
}
