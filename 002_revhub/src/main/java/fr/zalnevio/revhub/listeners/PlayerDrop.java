package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHub;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Cancels item drops unless Hub.ItemDrop is true.
 */
public class PlayerDrop implements Listener{
	  private final RevHub pl;
	  public PlayerDrop() {
		    pl = RevHub.getPl();
		  }
	
	  
	  @EventHandler
	    public void onDrop(PlayerDropItemEvent e) {

	    if (pl.getConfig().getBoolean("Hub.ItemDrop")){
	      e.setCancelled(false);
	    }
	    else{
	      e.setCancelled(true);
	    }
	  }
}
