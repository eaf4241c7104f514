package fr.zalnevio.revhub.commands;

import fr.zalnevio.revhub.enums.VariablesManager;
import fr.zalnevio.revhub.inventory.MenuI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RevHubCommand implements CommandExecutor{
	
	private MenuI mi = MenuI.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders without the permission get no reply at all.
		if (sender.hasPermission("rh.settings")) {	
			if(args.length < 1) {
				sender.sendMessage(VariablesManager.PLUGIN.getVariables() + "§cPlease use /revhub [settings]");
				
			}
			if(args.length == 1) {
				// only players can open the settings menu
				if(args[0].equalsIgnoreCase("settings") && sender instanceof Player) {
					Player p = (Player)sender;
					MenuI.createInventory(p);
					
				}
			}
		}
		// Returning false makes Bukkit also show the command's usage message from plugin.yml.
		return false;
	}
}
