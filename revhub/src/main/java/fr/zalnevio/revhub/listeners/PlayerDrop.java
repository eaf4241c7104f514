package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHubPlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Cancels item drops unless Hub.Drop (the Drop toggle of Player Settings) is true.
 */
public class PlayerDrop implements Listener{
	  private final RevHubPlus pl;
	  public PlayerDrop() {
		    pl = RevHubPlus.getPl();
		  }
	
	  
	  @EventHandler
	    public void onDrop(PlayerDropItemEvent e) {

	    if (pl.getConfig().getBoolean("Hub.Drop")){
	      e.setCancelled(false);
	    }
	    else{
	      e.setCancelled(true);
	    }
	  }
}
