package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHub;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

/**
 * Replaces the server list MOTD and shown max player count when ServerListMessage.Enable is true.
 */
public class ServerListPing implements Listener{
	  private final RevHub pl;
	  
	  public ServerListPing() {
		    pl = RevHub.getPl();
		  }
	  
	  @EventHandler
	  public void onServerListPing(ServerListPingEvent e){
	    if(pl.getConfig().getBoolean("ServerListMessage.Enable")){
	      // The two configured lines are joined with a newline to fill the two-line list entry.
	      e.setMotd(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("ServerListMessage.Message.line1") + "\n" + pl.getConfig().getString("ServerListMessage.Message.line2")));
	      e.setMaxPlayers(pl.getConfig().getInt("ServerListMessage.MaxPlayer"));
	    }
	  }

}
