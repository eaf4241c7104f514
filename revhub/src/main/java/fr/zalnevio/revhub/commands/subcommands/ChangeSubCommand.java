/*
 * Lets a permitted sender rewrite display texts in the plugin config from chat, then saves the
 * file. args[1] picks a section and args[2] a key in it: title with title or subtitle, tablist
 * with header or footer, motd with motd, and servermotd with line1 or line2. Every word from
 * args[3] on becomes the stored value. The text is stored with its & codes intact and is only
 * translated for the confirmation sent back to the sender.
 */
package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ChangeSubCommand implements CommandsI {

	private RevHubPlus pl = RevHubPlus.getPl();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if(args.length >= 1 && args[0].equalsIgnoreCase("change")) {
			// Anyone who types fewer than three arguments sees the usage list, because it comes
			// before the permission check.
			if(args.length < 3) {
				sender.sendMessage(Variables.PLUGIN.getVariables() + "§cPlease use :");
				sender.sendMessage(Variables.PLUGIN.getVariables() + "§7- /revhub change title [title/subtitle] <yourtext>");
				sender.sendMessage(Variables.PLUGIN.getVariables() + "§7- /revhub change tablist [header/footer] <yourtext>");
				sender.sendMessage(Variables.PLUGIN.getVariables() + "§7- /revhub change motd motd <yourtext>");
				sender.sendMessage(Variables.PLUGIN.getVariables() + "§7- /revhub change servermotd [line1/line2] <yourtext>");
				return true;
			} else {
				if(sender.hasPermission("rh.commands.change")) {
					if(args[1].equalsIgnoreCase("title")) {
						// Example: "/revhub change title subtitle &bHello there" stores "&bHello
						// there " under Title.SubTitle. With exactly three arguments the key is
						// set to an empty string.
						StringBuilder change = new StringBuilder();
						for(int i = 3; i< args.length; i++) {
							change.append(args[i] + " ");
						}
						// Keys are matched without regard to case. A key that matches none of the
						// branches for its section writes nothing and sends no reply.
						if(args[2].equalsIgnoreCase("title")) {
							pl.getConfig().set("Title.Title", change.toString());
							sender.sendMessage(Variables.PLUGIN.getVariables() + "Title has ben change for :" + ChatColor.translateAlternateColorCodes('&', change.toString()));
						}
						if(args[2].equalsIgnoreCase("subtitle")) {
							pl.getConfig().set("Title.SubTitle", change.toString());
							sender.sendMessage(Variables.PLUGIN.getVariables() + "SubTitle has ben change for :" + ChatColor.translateAlternateColorCodes('&', change.toString()));
						}
					}
					if(args[1].equalsIgnoreCase("tablist")) {
						StringBuilder change = new StringBuilder();
						for(int i = 3; i< args.length; i++) {
							change.append(args[i] + " ");
						}
						if(args[2].equalsIgnoreCase("header")) {
							pl.getConfig().set("TabList.Header", change.toString());
							sender.sendMessage(Variables.PLUGIN.getVariables() + "TabList Header has ben change for :" + ChatColor.translateAlternateColorCodes('&', change.toString()));
						}
						if(args[2].equalsIgnoreCase("footer")) {
							pl.getConfig().set("TabList.Footer", change.toString());
							sender.sendMessage(Variables.PLUGIN.getVariables() + "TabList Footer has ben change for :" + ChatColor.translateAlternateColorCodes('&', change.toString()));
						}
					}
					if(args[1].equalsIgnoreCase("motd")) {
						StringBuilder change = new StringBuilder();
						for(int i = 3; i< args.length; i++) {
							change.append(args[i] + " ");
						}
						if(args[2].equalsIgnoreCase("motd")) {
							pl.getConfig().set("Motd.Motd", change.toString());
							sender.sendMessage(Variables.PLUGIN.getVariables() + "Motd has ben change for :" + ChatColor.translateAlternateColorCodes('&', change.toString()));
						}
					}
					if(args[1].equalsIgnoreCase("servermotd")) {
						StringBuilder change = new StringBuilder();
						for(int i = 3; i< args.length; i++) {
							change.append(args[i] + " ");
						}
						if(args[2].equalsIgnoreCase("line1")) {
							pl.getConfig().set("ServerListMessage.Message.line1", change.toString());
							sender.sendMessage(Variables.PLUGIN.getVariables() + "Server Motd first line has ben change for :" + ChatColor.translateAlternateColorCodes('&', change.toString()));
						}
						
						if(args[2].equalsIgnoreCase("line2")) {
							pl.getConfig().set("ServerListMessage.Message.line2", change.toString());
							sender.sendMessage(Variables.PLUGIN.getVariables() + "Server Motd second line has ben change for :" + ChatColor.translateAlternateColorCodes('&', change.toString()));
						}
					}	
				}
				// This runs for any call with three or more arguments, even when the permission
				// check failed or no section matched, so the config is written back as it stands
				// in memory.
				pl.saveConfig();
			}
		}
		return false;
	}

}
