/*
 * Sets up a player's hub session on join. Feature switches come from the main plugin config, and
 * the join-item switches come from ConfigManager's getIOJ() file. In order, the handler builds a
 * scoreboard, shows every online player to the newcomer, reloads ConfigManager and gives each
 * enabled join item. It then optionally teleports the player to the hub, sets health, and sends
 * the title, MOTD, join message, fireworks effect and tab list. Configured text goes through
 * PlaceHolderUtils for the joining player before '&' colour codes are translated.
 */
package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.VersionFinder;
import fr.zalnevio.revhub.extra.joinitems.JoinItemsManager;
import fr.zalnevio.revhub.extra.joinitems.list.GadgetsGadget;
import fr.zalnevio.revhub.extra.joinitems.list.GameSelecGadget;
import fr.zalnevio.revhub.extra.joinitems.list.HubSelecGadget;
import fr.zalnevio.revhub.extra.joinitems.list.MusicGadget;
import fr.zalnevio.revhub.extra.joinitems.list.PetsGadget;
import fr.zalnevio.revhub.extra.joinitems.list.PlayerHideOffGadget;
import fr.zalnevio.revhub.extra.joinitems.list.SettingsGadget;
import fr.zalnevio.revhub.managers.ConfigManager;
import fr.zalnevio.revhub.managers.ScoreboardsManager;
import fr.zalnevio.revhub.managers.WorldManager;
import fr.zalnevio.revhub.utils.PlaceHolderUtils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	private final RevHubPlus pl = RevHubPlus.getPl();
	ConfigManager cm = ConfigManager.getInstance();

	@EventHandler
	// TODO : Maybe make listener not spaghetti *ironic*
	public void onJoin(PlayerJoinEvent e) {
		final Player p = e.getPlayer();

		// We init a new scoreboard here.
		if (pl.getConfig().getBoolean("Scoreboard.Enable")) {
			// A fresh ScoreboardsManager is created for each join, and this listener keeps no
			// reference to it after init().
			ScoreboardsManager sb = new ScoreboardsManager(p);

			sb.init();
		}

		// Make every online player visible to the joining player
		for (Player op : Bukkit.getOnlinePlayers())
			p.showPlayer(op);

		// The reload runs before any getIOJ() read, so all seven item switches below see the
		// reloaded item file.
		cm.reload();

		// The items are given in this fixed order, one give call per enabled switch. A missing
		// Enable key reads as false, so that item is not given.
		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Hider.Enable"))
			JoinItemsManager.give(PlayerHideOffGadget.class, p);

		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Pets.Enable"))
			JoinItemsManager.give(PetsGadget.class, p);

		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Music.Enable"))
			JoinItemsManager.give(MusicGadget.class, p);

		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Gadgets.Enable"))
			JoinItemsManager.give(GadgetsGadget.class, p);

		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Settings.Enable"))
			JoinItemsManager.give(SettingsGadget.class, p);

		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.HubSelec.Enable"))
			JoinItemsManager.give(HubSelecGadget.class, p);

		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.GameSelec.Enable"))
			JoinItemsManager.give(GameSelecGadget.class, p);

		if (pl.getConfig().getBoolean("Hub.AutoTp.Enable")) {
			WorldManager.tpOnHub(p);
		}

		// Bukkit rejects health above the current maximum, so the maximum is set first. Example:
		// an Amount of 40 gives a 40-point bar filled to 40.
		if (pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
			p.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
			p.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));

		} else {
			// Without custom health, every join resets the player to the default 20-point maximum
			// and fills it.
			p.setMaxHealth(20);
			p.setHealth(20);
		}

		// Only the subtitle goes through placeholder replacement; the title is colour-translated
		// only, and the trailing 20 is passed unchanged to the title sender.
		if (pl.getConfig().getBoolean("Title.Enable") == true) {
			VersionFinder.title.sendTitle(p, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Title.Title")),
					ChatColor.translateAlternateColorCodes('&', PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("Title.SubTitle"))), 20);
		}

		if (pl.getConfig().getBoolean("Motd.Enable")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("Motd.Motd"))));
		}

		// The two switches pick one of four branches that cover every true/false pair. Chat only
		// replaces the broadcast join line. Action bar only blanks that line and shows the bar
		// text to the joining player alone. Neither blanks the line, and both does both.
		if (pl.getConfig().getBoolean("JoinMessage.Message.Chat.Enable")
				&& pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable") == false) {
			e.setJoinMessage(ChatColor.translateAlternateColorCodes('&',
					PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("JoinMessage.Message.Chat.Message"))));

		} else if (pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable")
				&& pl.getConfig().getBoolean("JoinMessage.Message.Chat.Enable") == false) {
			e.setJoinMessage("");
			VersionFinder.actionbar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',
					PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("JoinMessage.Message.ActionBar.Message"))));
		} else if (pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable") == false
				&& pl.getConfig().getBoolean("JoinMessage.Message.Chat.Enable") == false) {
			e.setJoinMessage("");

		} else if (pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable")
				&& pl.getConfig().getBoolean("JoinMessage.Message.Chat.Enable")) {
			VersionFinder.actionbar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',
					PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("JoinMessage.Message.ActionBar.Message"))));
			e.setJoinMessage(ChatColor.translateAlternateColorCodes('&',
					PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("JoinMessage.Message.Chat.Message"))));
		}

		// Both the permission and the config switch are required; the effect plays at the player's
		// own location, with 100 passed as the effect data.
		if(p.hasPermission("rh.join.fireworks")){
			if(pl.getConfig().getBoolean("JoinMessage.Fireworks.Enable")){
				p.playEffect(p.getLocation(), Effect.FIREWORKS_SPARK, 100);
			}
		}

		// As with the title, only the footer gets placeholders; the header is colour-translated
		// only.
		if (pl.getConfig().getBoolean("TabList.Enable")) {
			VersionFinder.tablist.sendTabList(p, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("TabList.Header")),
					ChatColor.translateAlternateColorCodes('&', PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("TabList.Footer"))));
		}

	}
}
