package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHub;
import fr.zalnevio.revhub.managers.Worldm;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Applies the configured join effects in order: teleport, health, title, MOTD, join message,
 * fireworks, tab list.
 */
public class PlayerJoin implements Listener{
	private final RevHub pl;
	private final Worldm wm;
	public PlayerJoin() {
		 pl = RevHub.getPl();
		 wm = Worldm.getInstance();
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		//TP ON HUB
		if (pl.getConfig().getBoolean("Hub.AutoTp.Enable")){
			// tpOnHub checks Hub.AutoTp.Enable again itself, so this outer check only skips the
			// call.
			wm.tpOnHub(p);
		}
		//HEALTH
	      if(pl.getConfig().getBoolean("Hub.Health.Enable")){
	        p.setMaxHealth(pl.getConfig().getDouble("Hub.Health.Amount"));
	        p.setHealth(pl.getConfig().getDouble("Hub.Health.Amount"));
	      }else{
	    	  // With health disabled, max and current health are reset to 20 so a value left from
	    	  // an earlier enabled setting does not persist.
	    	  p.setMaxHealth(20);
		      p.setHealth(20);
	      }
	      //TITLE
	      if(pl.getConfig().getBoolean("Title.Enable")){
	        // Title.Fade is in seconds and multiplied by 20 to give ticks, e.g. 2 gives 40.
	        RevHub.title.sendTitle(p, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Title.Title")),ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Title.SubTitle")), 
	          pl.getConfig().getInt("Title.Fade") * 20);
	      }
	      //MOTD
	      if(pl.getConfig().getBoolean("Motd.Enable")){
	        p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Motd.Motd")));
	      }
	      //JOINMESSAGE
	      if(pl.getConfig().getBoolean("JoinMessage.Message.Chat.Enable") && !pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable")) {
	        e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("JoinMessage.Message.Chat.Message").replaceAll("%name%", p.getDisplayName())));
	      }else if(pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable") && !pl.getConfig().getBoolean("JoinMessage.Message.Chat.Enable")){
	        e.setJoinMessage("");
	        RevHub.actionbar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("JoinMessage.Message.ActionBar.Message").replaceAll("%name%", p.getDisplayName())));
	      }else if(!pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable") && !pl.getConfig().getBoolean("JoinMessage.Message.Chat.Enable")){
	        e.setJoinMessage("");
	      }else if(pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable") && pl.getConfig().getBoolean("JoinMessage.Message.Chat.Enable")){
	        RevHub.actionbar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("JoinMessage.Message.ActionBar.Message").replaceAll("%name%", p.getDisplayName())));
	        e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("JoinMessage.Message.Chat.Message").replaceAll("%name%", p.getDisplayName())));
	      }
	      //FIREWORK
	      if(p.hasPermission("rh.join.fireworks")){
	    	if(pl.getConfig().getBoolean("JoinMessage.Fireworks.Enable")){
	          // Only players with rh.join.fireworks see the effect, and only when the config flag
	          // is also on.
	          p.playEffect(p.getLocation(), Effect.FIREWORKS_SPARK, 100);
	    	}
	      }
	      //TABLIST
	      if(pl.getConfig().getBoolean("TabList.Enable")){
	        RevHub.tablist.sendTabList(p, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("TabList.Header")), ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("TabList.Footer")));
	      }
	}

}
