package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHub;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

/**
 * Checks run in order, so a later disallow overrides an earlier allow, e.g. a full-server bypass
 * is undone by a ban or maintenance.
 */
public class PlayerLogin implements Listener{
	private final RevHub pl;
	
	public PlayerLogin() {
		 pl = RevHub.getPl();
	}
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e){
		Player p = e.getPlayer();
		 // Uses permission rv.join.serverfull, unlike the rh.* permissions elsewhere.
		 if(e.getResult() == PlayerLoginEvent.Result.KICK_FULL && e.getPlayer().hasPermission("rv.join.serverfull")){
		      e.allow();
		    }
		    if(p.isBanned()){
		      e.disallow(PlayerLoginEvent.Result.KICK_BANNED, ChatColor.GRAY + "You are banned !" + "\n" + "\n" + 
		        ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("PlayerLogin.BannedMessage.Message") + "\n" + ChatColor.GOLD + "Forum " + ChatColor.GRAY + ": " + pl.getConfig().getString("PlayerLogin.BannedMessage.ForumLink")));
		    }
		    if(pl.getConfig().getBoolean("Maintenance.Enable") && (!p.hasPermission("rh.join.maintenance"))){
		      // Maintenance kicks report the KICK_BANNED result with the maintenance message.
		      e.disallow(PlayerLoginEvent.Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Maintenance.Message")));
		}
	}

}
