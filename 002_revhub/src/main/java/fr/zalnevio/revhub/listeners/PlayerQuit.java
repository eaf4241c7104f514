package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHub;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Chooses the quit message and action bar from the chat and action bar flags.
 */
public class PlayerQuit implements Listener{
	private final RevHub pl;

	public PlayerQuit() {
		 pl = RevHub.getPl();
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		  //QuitMessage
		  for (Player po : Bukkit.getOnlinePlayers()) {
		      // Enters here unless chat is on and the action bar is off; that case falls to the
		      // else branch below.
		      if (!pl.getConfig().getBoolean("QuitMessage.Message.Chat.Enable") || pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable")) {
		        if ((pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable")) && (!pl.getConfig().getBoolean("QuitMessage.Message.Chat.Enable"))) {
		          // An empty quit message suppresses the chat line while the action bar is used.
		          e.setQuitMessage("");
		    	  RevHub.actionbar.sendActionBar(po, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("QuitMessage.Message.ActionBar.Message").replaceAll("%name%", p.getDisplayName())));
		        }else if ((!pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable")) && (!pl.getConfig().getBoolean("QuitMessage.Message.Chat.Enable"))) {
		          e.setQuitMessage("");
		        }else if ((pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable")) && (pl.getConfig().getBoolean("QuitMessage.Message.Chat.Enable"))) {
		    	  RevHub.actionbar.sendActionBar(po, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("QuitMessage.Message.ActionBar.Message").replaceAll("%name%", p.getDisplayName())));
		          e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("QuitMessage.Message.Chat.Message").replaceAll("%name%", p.getDisplayName())));
		        }
		      }else {
		        e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("QuitMessage.Message.Chat.Message").replaceAll("%name%", p.getDisplayName())));
		      }
		    }
	}

}
