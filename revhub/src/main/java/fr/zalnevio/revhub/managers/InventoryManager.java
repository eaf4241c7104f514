/*
 * Registers each inventory menu class as a Bukkit listener under the plugin, which is how those
 * menus receive inventory events. A menu class that is not listed here gets no events.
 */
package fr.zalnevio.revhub.managers;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.inventory.DamageI_1;
import fr.zalnevio.revhub.inventory.DamageI_2;
import fr.zalnevio.revhub.inventory.DamageI_3;
import fr.zalnevio.revhub.inventory.DamageI_4;
import fr.zalnevio.revhub.inventory.DayCycleI;
import fr.zalnevio.revhub.inventory.GadgetsI;
import fr.zalnevio.revhub.inventory.GameSelecI;
import fr.zalnevio.revhub.inventory.GamemodeI;
import fr.zalnevio.revhub.inventory.HealthI;
import fr.zalnevio.revhub.inventory.HubSelecI;
import fr.zalnevio.revhub.inventory.ItemsJoinI;
import fr.zalnevio.revhub.inventory.MenuI;
import fr.zalnevio.revhub.inventory.MountsI;
import fr.zalnevio.revhub.inventory.MusicI;
import fr.zalnevio.revhub.inventory.PetsI;
import fr.zalnevio.revhub.inventory.PlayerI;
import fr.zalnevio.revhub.inventory.SServerI;
import fr.zalnevio.revhub.inventory.ServerI;
import fr.zalnevio.revhub.inventory.StaffI;
import fr.zalnevio.revhub.inventory.WeatherI;
import fr.zalnevio.revhub.inventory.WorldI;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class InventoryManager {
	
	/**
	 * The field is static, so each constructor call overwrites the value for every instance, and
	 * the plugin passed last is the one used by all.
	 */
	private static RevHubPlus pl = RevHubPlus.getPl();
	
	public InventoryManager(RevHubPlus revhub) {
		pl = revhub;
	}
	
	public void registerInventory(){
		
		// Each call creates new menu listener objects, so a second call would register every
		// menu's handlers a second time.
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new MenuI(), pl);
		pm.registerEvents(new PlayerI(), pl);
		pm.registerEvents(new ServerI(), pl);
		pm.registerEvents(new WorldI(), pl);
		pm.registerEvents(new HealthI(), pl);
		pm.registerEvents(new DamageI_1(), pl);
		pm.registerEvents(new DamageI_2(), pl);
		pm.registerEvents(new DamageI_3(), pl);
		pm.registerEvents(new DamageI_4(), pl);
		pm.registerEvents(new DayCycleI(), pl);
		pm.registerEvents(new WeatherI(), pl);
		pm.registerEvents(new StaffI(), pl);
		pm.registerEvents(new GamemodeI(), pl);
		pm.registerEvents(new SServerI(), pl);
		pm.registerEvents(new ItemsJoinI(), pl);
		pm.registerEvents(new PetsI(), pl);
		pm.registerEvents(new MountsI(), pl);
		pm.registerEvents(new MusicI(), pl);
		pm.registerEvents(new GadgetsI(), pl);
		pm.registerEvents(new HubSelecI(), pl);
		pm.registerEvents(new GameSelecI(), pl);
	}
}
