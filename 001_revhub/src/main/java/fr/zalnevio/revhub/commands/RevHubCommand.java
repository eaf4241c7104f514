package fr.zalnevio.revhub.commands;

import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Base handler for /revhub; it only answers a bare call and leaves every argument case to the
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
		return false;
	}
}
