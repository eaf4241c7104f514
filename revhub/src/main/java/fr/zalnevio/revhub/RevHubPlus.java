/*
 * Plugin entry point that wires the subsystems together on enable and despawns pets and mounts on
 * disable. onEnable stores the static instance first, then sets weather and time, starts the
 * repeating tasks, and registers gadgets, join items, commands, events and inventories. After that
 * it loads the configs, opens the database and writes the song files. Its last step picks the
 * version-specific module, which may disable the plugin. Other classes reach shared state through
 * getPl() and getSqlConnection().
 */
package fr.zalnevio.revhub;

import fr.zalnevio.revhub.extra.gadgets.GadgetsManager;
import fr.zalnevio.revhub.extra.joinitems.JoinItemsManager;
import fr.zalnevio.revhub.extra.pets.PetsTick;
import fr.zalnevio.revhub.managers.CommandsManager;
import fr.zalnevio.revhub.managers.ConfigManager;
import fr.zalnevio.revhub.managers.EventsManager;
import fr.zalnevio.revhub.managers.InventoryManager;
import fr.zalnevio.revhub.managers.ScoreboardsManager;
import fr.zalnevio.revhub.managers.SqlManager;
import fr.zalnevio.revhub.managers.WorldManager;
import fr.zalnevio.revhub.utils.ScoreboardRunnable;

import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class RevHubPlus extends JavaPlugin {
	
	private static RevHubPlus pl;
    public SqlManager sql = new SqlManager();
    public HashMap<UUID, ScoreboardsManager> scoreboard = new HashMap<UUID, ScoreboardsManager>();
	
	@Override
	public void onEnable(){
		// Set before anything else because ResourceSaver and VersionFinder read getPl() in their
		// field initializers, and VersionFinder disables the plugin through it.
		pl = this;
		saveDefaultConfig();
		getConfig().options().copyDefaults(true);
		new WorldManager(this).setupWeather();
		new WorldManager(this).setupTime();
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		// A delay of 0 and a period of 1 run the pet task on every server tick, starting with the
		// first one.
		new PetsTick(this).runTaskTimer(this, 0L, 1L);	
		new GadgetsManager(this).registerGadgets();
		new JoinItemsManager(this).registerJoinItems();
		new CommandsManager(this).registerCommands();
		new EventsManager(this).registerEvents();
		new InventoryManager(this).registerInventory();
		// A period of 60 ticks is three seconds at the normal 20 ticks per second.
		new ScoreboardRunnable().runTaskTimer(this, 0L, 60L);
		getConsoleSender().sendMessage("-------------------------------------------------------------------");
		getConsoleSender().sendMessage(" ");
		getConsoleSender().sendMessage(ChatColor.GRAY+pl.getName()+" v"+pl.getDescription().getVersion()+" is loading..");
		getConsoleSender().sendMessage(" ");
		getConsoleSender().sendMessage(ChatColor.GRAY+"Thanks for donwload it !");
		// The author list prints as [a, b], and stripping the brackets leaves a, b.
		getConsoleSender().sendMessage(ChatColor.GRAY+"Plugin created by "+pl.getDescription().getAuthors().toString().replace("[", "").replace("]", ""));
		getConsoleSender().sendMessage(" ");
		getConsoleSender().sendMessage(ChatColor.GRAY+"Loading configs file..");
		new ResourceSaver(this).saveConfigs();
		new ConfigManager().reload();
		getConsoleSender().sendMessage(" ");
		getConsoleSender().sendMessage(ChatColor.GRAY+"Loading Database..");
        // The config files are set up above, before these database settings are read from
        // ConfigManager.sql; this replaces the field's default no-arg SqlManager.
        this.sql = new SqlManager(this,
        		"jdbc:mysql://", 
        		ConfigManager.sql.getString("database.host"), 
        		ConfigManager.sql.getString("database.database"), 
        		ConfigManager.sql.getString("database.username"), 
        		ConfigManager.sql.getString("database.password"));
        this.sql.connection();
        new SqlManager().createTables();
        getConsoleSender().sendMessage(" ");
        getConsoleSender().sendMessage(ChatColor.GRAY+"Loading sounds file..");
        new ResourceSaver(this).saveSounds();
        getConsoleSender().sendMessage(" ");
        getConsoleSender().sendMessage(ChatColor.GRAY+"Loading plugin module..");
        // setupNMS is the last step of onEnable, so everything else is already registered when it
        // disables the plugin on an unsupported version.
        new VersionFinder(this).setupNMS();
        getConsoleSender().sendMessage(" ");
		getConsoleSender().sendMessage("-------------------------------------------------------------------");
	}

	@Override
	public void onDisable(){
        // Despawns pets and then mounts for the detected server version; an unreadable or
        // unrecognised version leaves both untouched.
        new VersionFinder(this).removePets();
        new VersionFinder(this).removeMounts();
	}
	
	public static RevHubPlus getPl(){
		return pl;
	}
	
    public SqlManager getSqlConnection() {
        return this.sql;
    }
    
    public CommandSender getConsoleSender(){
    	return Bukkit.getConsoleSender();
    } 
}
