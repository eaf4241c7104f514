/*
 * Handles warp management under `revhub.commands.warp`. `warp list` reads the names under the
 * `warps` section of the config returned by `ConfigManager.getInstance().getW()`. `warp create`
 * and `warp remove` pass a name to the shared `WarpManager` instance. The `test` branch opens the
 * `GameSelecI` inventory for the sender.
 */
package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;
import fr.zalnevio.revhub.inventory.GameSelecI;
import fr.zalnevio.revhub.managers.ConfigManager;
import fr.zalnevio.revhub.managers.WarpManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpSubCommand implements CommandsI {

	/**
	 * The singleton is fetched once when the command object is built and reused for every call.
	 */
	WarpManager wm = WarpManager.getInstance();
	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        Player p = (Player) sender;
        if (!sender.hasPermission("revhub.commands.warp") || args.length < 1) {
            return false;
        }

        // `args[0]` selects the branch, so `warp` and `test` are handled side by side in one
        // command class.
        if (args[0].equalsIgnoreCase("warp")) {

            if (args.length < 2) {
                sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "§7Please use /revhub warp [list/create/remove]"));
                
                return true;
            }

            if(args[1].equalsIgnoreCase("list")) {
                // `getKeys(true)` counts nested keys as well, so this only stops when the `warps`
                // section has no keys at all. The list itself uses `getKeys(false)`, which gives
                // just the top-level warp names.
                if (ConfigManager.getInstance().getW().getConfigurationSection("warps").getKeys(true).size() < 1) {
                    return true;
                } else {
                    p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "Warps : " + ConfigManager.getInstance().getW().getConfigurationSection("warps").getKeys(false).toString()));
                }
                   
            }

            // The three `args[1]` checks are separate `if`s, but since one word can only equal one
            // of them, at most one branch runs.
            if (args[1].equalsIgnoreCase("create")) {
                if (args.length < 3) {
                    p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cPlease specify warp name!"));
                    return true;
                }
                wm.createWarp(p, args[2]);
            }

            if (args[1].equalsIgnoreCase("remove")) {
                if (args.length < 3) {
                    p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cPlease specify warp name!"));
                   
                    return true;
                }
                
                // The name is passed without a check that the warp exists, so any result for an
                // unknown name is up to `removeWarp`.
                wm.removeWarp(args[2]);
            }
        }

        if (args[0].equalsIgnoreCase("test")) {
            GameSelecI.createInventory(p);
        }


        return false;
    }
}
