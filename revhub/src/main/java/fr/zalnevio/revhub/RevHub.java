/*
 * Starts the plugin: it stores itself in a static reference, writes the default config, and
 * applies the configured time-of-day and weather modes to the server's first world through the
 * shared WorldManager. It then registers commands and event listeners. Next it picks the action
 * bar, title and tab list implementations for the running server by reading the CraftBukkit
 * package segment. If any of those lookups fails, the plugin disables itself; otherwise the three
 * static fields hold the chosen implementations.
 */
package fr.zalnevio.revhub;

import fr.zalnevio.revhub.api.actionbar.ActionBar_1_10;
import fr.zalnevio.revhub.api.actionbar.ActionBar_1_11;
import fr.zalnevio.revhub.api.actionbar.ActionBar_1_12;
import fr.zalnevio.revhub.commands.CommandsManager;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.interfaces.ActionBar;
import fr.zalnevio.revhub.interfaces.TabList;
import fr.zalnevio.revhub.interfaces.Title;
import fr.zalnevio.revhub.managers.EventsManager;
import fr.zalnevio.revhub.managers.WorldManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class RevHub extends JavaPlugin{
	
	/**
	 * Set only in setupActionbar, and still null when the server version is not one of the three
	 * handled.
	 */
	public static ActionBar actionbar;
	public static  Title title;
	public static  TabList tablist;
	
	
	public static RevHub pl;
	/**
	 * Built when the class is initialized, before onEnable runs, from RevHubPlus.getPl() rather
	 * than from this instance.
	 */
	public static WorldManager wm = new WorldManager(RevHubPlus.getPl());
	
	@Override
	public void onEnable() {
		// Assigned first so that getPl() returns this instance to anything called later in
		// onEnable.
		pl = this;
		
		loadConfig();
		
		// Index 0 of Bukkit.getWorlds() is the main world, and only it receives the time and
		// weather settings.
		World world = Bukkit.getWorlds().get(0);
		
		// Eternal night wins when both flags are true; when neither is set, the fixed cycle is
		// removed.
		if (getConfig().getBoolean("Hub.Day.EternalNight.Enable")) {
			wm.setEternalNight(world);
			
		} else if (getConfig().getBoolean("Hub.Day.EternalDay.Enable")) {
			wm.setEternalDay(world);
			
		} else if (!getConfig().getBoolean("Hub.Day.EternalDay.Enable") && !getConfig().getBoolean("Hub.Day.EternalNight.Enable")) {
			wm.removeEternalCycle(world);
			
		}
			
		// Weather follows the same precedence: rain beats sun, and with neither flag set the
		// weather cycle is removed.
		if (getConfig().getBoolean("Hub.Weather.Rain")) {
			wm.setRainWeather(world);
			
		} else if(getConfig().getBoolean("Hub.Weather.Sun")) {
			wm.setSunWeather(world);
			
		} else if(!getConfig().getBoolean("Hub.Weather.Sun") && !getConfig().getBoolean("Hub.Weather.Rain")) {
			wm.removeWeatherCycle(world);
			
		}
			
		new CommandsManager(this).registerCommands();
		new EventsManager(RevHubPlus.getPl()).registerEvents();
		
		// The || short-circuits, so a failed action bar lookup skips the title and tab list
		// lookups; any single failure disables the plugin.
		if (!setupActionbar() || !setupTitle() || !setupTabList()) {
			getLogger().severe(ChatColor.RED + "Failed to setup RevHub!");
			getLogger().severe(ChatColor.RED + "Your server version is not compatible with this plugin!");
			getLogger().severe(ChatColor.RED + "Try to use version between 1.10 - 1.12");
			Bukkit.getPluginManager().disablePlugin(this);
			
		} else {
			Bukkit.getLogger().info("RevHub setup was successful!");
			getLogger().info(ChatColor.GREEN + "The plugin setup process is complete!");
		}
	}
	
	@Override
	public void onDisable() {

	}
	
	private boolean setupActionbar() {
		String version;
	    try {
	      // CraftBukkit's server class lives in org.bukkit.craftbukkit.<version>, so segment 3 is
	      // a value such as v1_12_R1; a shorter package name throws and counts as unsupported.
	      version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];  
	    } catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
	    	
	      return false;
	    }
		if (version.equals("v1_10_R1")) {
			actionbar = new ActionBar_1_10();
			
		} else if (version.equals("v1_11_R1")) {
			actionbar = new ActionBar_1_11();
			
		} else if (version.equals("v1_12_R1")) {
			actionbar = new ActionBar_1_12();
			
		}
		if (actionbar != null) {
			return true;
		} else {
			return false;
		}
		
	}
	
	private boolean setupTabList() {
		String version;
		try {
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		} catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
			return false;
		}
		if (version.equals("v1_10_R1")) {
			tablist = new fr.zalnevio.revhub.v1_10_R1.TabList();
			
		} else if (version.equals("v1_11_R1")) {
			tablist = new fr.zalnevio.revhub.v1_11_R1.TabList();
			
		} else if (version.equals("v1_12_R1")) {
			tablist = new fr.zalnevio.revhub.v1_12_R1.TabList();
			
		}
		if (tablist != null) {
			return true;
		} else {
			return false;
		}
		
	}
	
	private boolean setupTitle() {
		String version;
		try {
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		} catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
			return false;
		}
		if (version.equals("v1_10_R1")) {
			title = new fr.zalnevio.revhub.v1_10_R1.Title();
			
		} else if (version.equals("v1_11_R1")) {
			title = new fr.zalnevio.revhub.v1_11_R1.Title();
			
		} else if (version.equals("v1_12_R1")) {
			title = new fr.zalnevio.revhub.v1_12_R1.Title();
			
		}
		if (title != null) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public static RevHub getPl() {
		return pl;
	}
	
	public void loadConfig() {
		Bukkit.getConsoleSender().sendMessage(Variables.PLUGIN.getVariables() + ChatColor.GREEN + "Config file succesfully loaded.");
		// copyDefaults merges the bundled defaults into the loaded config, and saveDefaultConfig
		// writes config.yml only if it does not exist yet.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		
	}
}
