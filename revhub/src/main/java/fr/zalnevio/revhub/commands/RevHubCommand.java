package fr.zalnevio.revhub.commands;

import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;
import fr.zalnevio.revhub.inventory.MenuI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Base handler for /revhub; it answers a bare call and "settings", and leaves every other case to the
 * subcommand classes.
 */
public class RevHubCommand implements CommandsI {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// With no arguments the usage line is sent and true is returned, so the server prints
		// nothing more.
		if(args.length < 1) {
			sender.sendMessage(Variables.PLUGIN.getVariables() + "§7Please use /revhub [open/change/info/warp/coins]");
			return true;
		}
		if(args.length == 1 && sender.hasPermission("rh.settings")) {
			// only players can open the settings menu
			if(args[0].equalsIgnoreCase("settings") && sender instanceof Player) {
				Player p = (Player)sender;
				MenuI.createInventory(p);
				return true;
			}
		}
		return false;
	}
}
