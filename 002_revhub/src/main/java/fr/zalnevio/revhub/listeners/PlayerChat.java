package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHub;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Blocks all chat unless Hub.Chat is true; the field is read once at class load, so RevHub.getPl()
 * must already return the plugin then.
 */
public class PlayerChat implements Listener{
	  private static RevHub pl = RevHub.getPl();
	@EventHandler
	  public void onPlayerChat(AsyncPlayerChatEvent event) {
	    if (pl.getConfig().getBoolean("Hub.Chat")){
	    event.setCancelled(false);
	    }
	    else{
	    event.setCancelled(true);
	  }
	}

}
