package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.interfaces.CommandsI;
import fr.zalnevio.revhub.inventory.MenuI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles "/revhub open", which opens the settings menu.
 */
public class OpenSubCommand implements CommandsI {

	/**
	 * The permission node is rh.settings, not one of the revhub.commands.* nodes the other
	 * subcommands check.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The cast assumes a player sender, as in the other subcommands, since the menu needs a
		// player.
		Player p = (Player) sender;
		// Without the permission it returns false with no message.
		if(sender.hasPermission("rh.settings")) {
			MenuI.createInventory(p);
			// Only an opened menu returns true.
			return true;
		}
		return false;
	}
}
