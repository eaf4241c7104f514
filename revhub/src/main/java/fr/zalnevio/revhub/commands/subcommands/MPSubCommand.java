/*
 * Sends a private message from the sender to a named online player and shows the same formatted
 * line to both. It also records the pair, so the recipient can be linked back to whoever wrote to
 * them last.
 */
package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MPSubCommand implements CommandsI {
	
	RevHubPlus pl = RevHubPlus.getPl();
	/**
	 * The map is static, so every instance shares it. Each recipient UUID maps to the UUID of the
	 * latest sender, and a new message to the same recipient replaces the earlier entry.
	 */
	static HashMap<UUID, UUID> reply = new HashMap<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player player = (Player) sender;
		if(sender.hasPermission("revhub.commands.message")) {
			if(args.length < 2) {
				sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cPlease use /revhub mp <player> <message>"));
				return true;
			}
			Player t = Bukkit.getServer().getPlayer(args[1]);
			if(t == null) {
				sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "§7Please specify an existing or connected player !"));
				return true;
			}
			StringBuilder message = new StringBuilder();
			for(int i = 2; i < args.length; i++) {
				message.append(args[i] + " ");
			}
			reply.put(t.getUniqueId(), player.getUniqueId());
			// Only this prefix, which names sender and recipient, has its & codes translated. The
			// message words, each followed by a space, are appended afterwards, so & codes in the
			// body stay as typed.
			String format = ChatColor.translateAlternateColorCodes('&', "§8[§3M§5P§8] &a" + sender.getName() + " &7> &c" + t.getName() + " &7: ");
			t.sendMessage(format + message.toString());
			sender.sendMessage(format + message.toString());
			return false;
		} else return false;
	}
}
