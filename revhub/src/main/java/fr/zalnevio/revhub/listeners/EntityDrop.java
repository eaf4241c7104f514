/*
 * Removes every item drop and all experience from each dying entity whenever the Hub.Drop config
 * switch reads false; otherwise deaths drop normally.
 */
package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHubPlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityDrop implements Listener{
	
	private static RevHubPlus pl = RevHubPlus.getPl();
	
	@EventHandler
	public void dropDeath(final EntityDeathEvent e) {
		
		if(pl.getConfig().getBoolean("Hub.Drop") == false) {
			e.getDrops().clear();
			e.setDroppedExp(0);
		}
	}

}
