/*
 * Shows staff a summary of one online player: name, UUID, rank prefix and ban state, all read
 * through the plugin's SQL connection. A row of clickable chat buttons follows, which prefill
 * moderation and teleport commands for that player. The player is looked up by name with
 * Bukkit.getPlayer at each use rather than once. The report only appears when the player is online
 * and hasAccount confirms a stored record.
 */
package fr.zalnevio.revhub.commands.subcommands;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.CommandsI;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InfoSubCommand implements CommandsI {

	RevHubPlus pl = RevHubPlus.getPl();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// The subcommand word, the length and the permission are tested together, so a sender
		// lacking rh.commands.info gets no reply at all.
		if(args.length >= 1 && args[0].equalsIgnoreCase("info") && sender.hasPermission("rh.commands.info")) {
			if(args.length < 2) {
				sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "§7Please use /revhub info <player>"));
				return true;
			} else {
				// Bukkit.getPlayer finds only players who are online, so an offline name falls
				// through to the error message at the end.
				if(Bukkit.getPlayer(args[1]) != null) {
					if(pl.getSqlConnection().hasAccount(Bukkit.getPlayer(args[1]))) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4&m===================[&7&l PLAYER INFO &4&m]==================="));
						sender.sendMessage(" ");
						// Prints the name exactly as the sender typed it, not the name of the
						// matched player.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aName &f: &7" + args[1]));
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aUiid &f: &7" + Bukkit.getPlayer(args[1]).getUniqueId().toString()));
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRank &f: &7" + pl.getSqlConnection().getRank(Bukkit.getPlayer(args[1])).getPrefix()));
						// Shows a green mark when the permanent ban flag is set and a red one
						// otherwise. Temporary bans do not change this field.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aBanned &f: &7" + (pl.getSqlConnection().isBanned(Bukkit.getPlayer(args[1])) ? "&a\u2714" : "&c\u2716")));
						// The permanent ban is tested first, so a player flagged both ways shows
						// only the permanent reason and no remaining time.
						if(pl.getSqlConnection().isBanned(Bukkit.getPlayer(args[1]))) {
							sender.sendMessage("");
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aReason : &c" + pl.getSqlConnection().getBannedReason(Bukkit.getPlayer(args[1]))));
						} else if(pl.getSqlConnection().isTempBanned(Bukkit.getPlayer(args[1]))) {
							sender.sendMessage("");
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aReason : &c" + pl.getSqlConnection().getTempBannedReason(Bukkit.getPlayer(args[1]))));
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemaining time : &f" + pl.getSqlConnection().getRemainingTime(Bukkit.getPlayer(args[1]))));
						}	
						sender.sendMessage(" ");
						// tc holds the "Action :" label. Each button below is appended to it with
						// addExtra in display order: ban, tempban, mute, kick, tp to, tp here.
						TextComponent tc = new TextComponent();
						tc.setText(ChatColor.translateAlternateColorCodes('&', "&7Action : "));
						TextComponent ban = new TextComponent(ChatColor.translateAlternateColorCodes('&', "&f[&cBan&f] "));
						ban.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&cBan the player")).create()));
						// SUGGEST_COMMAND places the text in the clicker's chat box without
						// running it, leaving placeholders such as <reason> for the staff member
						// to replace.
						ban.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/rh ban " + Bukkit.getPlayer(args[1]).getDisplayName() + " <reason>"));
						TextComponent tban = new TextComponent(ChatColor.translateAlternateColorCodes('&', "&f[&cTempBan&f] "));
						tban.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&cTempBan the player")).create()));
						tban.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/rh tempban " + Bukkit.getPlayer(args[1]).getDisplayName() + " <time> <unit> <reason>"));
						TextComponent mute = new TextComponent(ChatColor.translateAlternateColorCodes('&', "&f[&cMute&f] "));
						mute.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&cMute the player")).create()));
						mute.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/rh mute " + Bukkit.getPlayer(args[1]).getDisplayName() + " <reason>"));
						TextComponent kick = new TextComponent(ChatColor.translateAlternateColorCodes('&', "&f[&cKick&f] "));
						kick.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&cKick the player")).create()));
						kick.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/rh kick " + Bukkit.getPlayer(args[1]).getDisplayName() + " <reason>"));
						TextComponent tpto = new TextComponent(ChatColor.translateAlternateColorCodes('&', "&f[&cTp to&f] "));
						tpto.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&cTeleport to the player")).create()));
						// The two teleport buttons mirror each other: "tp to" suggests /tp sender
						// target, and "tp here" suggests /tp target sender.
						tpto.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/tp " + sender.getName() + " " + Bukkit.getPlayer(args[1]).getDisplayName()));
						TextComponent tphere = new TextComponent(ChatColor.translateAlternateColorCodes('&', "&f[&cTp here&f] "));
						tphere.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&cTeleport the player to you")).create()));
						tphere.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/tp " + Bukkit.getPlayer(args[1]).getDisplayName() + " " + sender.getName()));
						tc.addExtra(ban);
						tc.addExtra(tban);
						tc.addExtra(mute);
						tc.addExtra(kick);
						tc.addExtra(tpto);
						tc.addExtra(tphere);
						// spigot().sendMessage is needed because plain sendMessage cannot carry
						// hover or click events.
						// The console gets no button row.
						if(sender instanceof Player) ((Player) sender).spigot().sendMessage(tc);
						sender.sendMessage(" ");
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&4&m====================================================="));
					} else {
						// Reached when the player is online but hasAccount reports no stored
						// record.
						sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aPlayer " + Bukkit.getPlayer(args[1]).getDisplayName() + " is not yet registered !"));
					}
				} else {
					sender.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "§7Please specify an existing or connected player !"));
				}
			}
		}
		return false;
	}
}
