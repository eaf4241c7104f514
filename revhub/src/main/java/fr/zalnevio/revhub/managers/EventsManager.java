/*
 * Creates one listener object for each event-handling class of the plugin and registers it with
 * Bukkit's plugin manager under this plugin. Bukkit then finds each object's @EventHandler methods
 * and calls them for matching events. Each call to registerEvents builds new listener objects, so
 * calling it twice makes every handler run twice per event.
 */
package fr.zalnevio.revhub.managers;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.extra.gadgets.GadgetsListener;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.ChickenBazookaListener;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.GhostListener;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.PaintGunListener;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.SnowBallListener;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.TrampolineListener;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.ValentineGunListener;
import fr.zalnevio.revhub.extra.joinitems.JoinItemsListener;
import fr.zalnevio.revhub.extra.mounts.MountsListener;
import fr.zalnevio.revhub.extra.pets.PetsListener;
import fr.zalnevio.revhub.listeners.BlockManager;
import fr.zalnevio.revhub.listeners.EntityDrop;
import fr.zalnevio.revhub.listeners.PlayerChat;
import fr.zalnevio.revhub.listeners.PlayerDamage;
import fr.zalnevio.revhub.listeners.PlayerDrop;
import fr.zalnevio.revhub.listeners.PlayerJoin;
import fr.zalnevio.revhub.listeners.PlayerLogin;
import fr.zalnevio.revhub.listeners.PlayerQuit;
import fr.zalnevio.revhub.listeners.ServerListPing;
import fr.zalnevio.revhub.listeners.SignChange;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

/**
 * Registers all the events for the plugin
 */

public class EventsManager
{
	/**
	 * The value from getPl() is replaced by the constructor argument, so the plugin passed in is
	 * the one registered against.
	 */
	private RevHubPlus pl = RevHubPlus.getPl();
	
    public EventsManager(RevHubPlus plugin)
    {
    	pl = plugin;
    }
  
    public void registerEvents()
    {
      PluginManager pm = Bukkit.getPluginManager();
      // Binding each listener to this plugin lets Bukkit drop the handlers when the plugin is
      // disabled.
      pm.registerEvents(new PlayerJoin(), this.pl);
      pm.registerEvents(new PlayerQuit(), this.pl);
      pm.registerEvents(new PlayerLogin(), this.pl);
      pm.registerEvents(new PlayerDamage(), this.pl);
      pm.registerEvents(new BlockManager(), this.pl);
      pm.registerEvents(new PlayerChat(), this.pl);
      pm.registerEvents(new ServerListPing(), this.pl);
      pm.registerEvents(new SignChange(), this.pl);
      pm.registerEvents(new PlayersManager(), this.pl);
      // WorldManager, GadgetsListener and JoinItemsListener receive the plugin in their
      // constructors; the other listeners take no arguments.
      pm.registerEvents(new WorldManager(this.pl), this.pl);
      pm.registerEvents(new EntityDrop(), this.pl);
      pm.registerEvents(new PlayerDrop(), this.pl);
      pm.registerEvents(new GadgetsListener(pl), this.pl);
      pm.registerEvents(new JoinItemsListener(pl), this.pl);
	  pm.registerEvents(new PetsListener(), this.pl);
	  pm.registerEvents(new MountsListener(), this.pl);
	  pm.registerEvents(new PaintGunListener(), this.pl);
	  pm.registerEvents(new GhostListener(), this.pl);
	  pm.registerEvents(new SnowBallListener(), this.pl);
	  pm.registerEvents(new ValentineGunListener(), this.pl);
      pm.registerEvents(new ChickenBazookaListener(), this.pl);
      pm.registerEvents(new TrampolineListener(), this.pl);

    }
}
