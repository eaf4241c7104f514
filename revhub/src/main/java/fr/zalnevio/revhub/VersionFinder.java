/*
 * Detects the server's internal version from the CraftBukkit package name and binds
 * version-specific implementations into public static fields that the rest of the plugin calls.
 * setupNMS runs eight setup methods in turn. Each one re-derives the version string, creates the
 * class for v1_10_R1, v1_11_R1 or v1_12_R1, and reports whether its field is non-null. Because the
 * calls are chained with &&, the first failure skips the rest and disables the plugin. removePets
 * and removeMounts use the same detection on shutdown.
 */
package fr.zalnevio.revhub;

import fr.zalnevio.revhub.interfaces.ActionBarI;
import fr.zalnevio.revhub.interfaces.EntityFireworksI;
import fr.zalnevio.revhub.interfaces.EntityUtilI;
import fr.zalnevio.revhub.interfaces.ItemGlowerI;
import fr.zalnevio.revhub.interfaces.MountI;
import fr.zalnevio.revhub.interfaces.PetI;
import fr.zalnevio.revhub.interfaces.TabListI;
import fr.zalnevio.revhub.interfaces.TitleI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

public class VersionFinder {
	
	/**
	 * The initializer reads the static plugin instance, and the constructor then replaces it with
	 * its argument, which is that same object when RevHubPlus passes this.
	 */
	private RevHubPlus pl = RevHubPlus.getPl();
	public static VersionFinder vf;
	/**
	 * These handles stay null until a setup method assigns them for a supported version, so any
	 * use before setupNMS finds null.
	 */
	public static ActionBarI actionbar;
	public static TitleI title;
	public static TabListI tablist;
	public static PetI pets;
	public static MountI mounts;
	public static ItemGlowerI glow;
	public static EntityFireworksI fireworks;
	public static EntityUtilI entity;
	/**
	 * Holds the last detected token, such as v1_12_R1, and every setup and remove method rewrites
	 * it with the same value.
	 */
	public static String version;
	
	public VersionFinder(RevHubPlus revHubPremium) { this.pl = revHubPremium; }
	
    public void setupNMS() {
        // The calls run in the order actionbar, title, tablist, pets, mounts, glow, fireworks,
        // entity, not in declaration order. && stops at the first false, leaving the later fields
        // unassigned.
        if(setupActionbar() && setupTitle() && setupTabList() && setupPets() && setupMounts() && setupGlowItems() && setupEntityFireworks() && setupEntityUtil()){
        	pl.getConsoleSender().sendMessage(ChatColor.GREEN+"Module succesfully loaded for "+version+"!");
        	pl.getConsoleSender().sendMessage(" ");
        	pl.getConsoleSender().sendMessage(ChatColor.GRAY+pl.getName()+" setup complete and is now enable !");
        }else{
        	pl.getConsoleSender().sendMessage(ChatColor.RED+"Failed to setup "+pl.getName());
            pl.getConsoleSender().sendMessage(ChatColor.RED + "Your server version is not compatible with this plugin!");
            pl.getConsoleSender().sendMessage(ChatColor.RED + pl.getName() + " is now disabled !");
            Bukkit.getPluginManager().disablePlugin(RevHubPlus.getPl());
        }
    }
	
	private boolean setupActionbar() {
		try{
			// If the server class is in org.bukkit.craftbukkit.v1_12_R1, dots become commas and
			// the split gives [org, bukkit, craftbukkit, v1_12_R1], so index 3 is v1_12_R1.
			// Splitting on commas avoids the regex meaning of a dot in split, and a package with
			// fewer than four parts makes this method return false.
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
		}catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){ return false; }
        // Only these three tokens are recognised; any other token assigns nothing, and the null
        // check below decides the result.
        if (version.equals("v1_10_R1")) { actionbar = new fr.zalnevio.revhub.v1_10_R1.ActionBar(); }
        else if (version.equals("v1_11_R1")) { actionbar = new fr.zalnevio.revhub.v1_11_R1.ActionBar(); }
        else if (version.equals("v1_12_R1")) { actionbar = new fr.zalnevio.revhub.v1_12_R1.ActionBar(); }
        if (actionbar != null) { return true; }
        return false;
	}
	
	/**
	 * Same detection and three-way choice as setupActionbar, for the tab list handle, run third in
	 * setupNMS.
	 */
	private boolean setupTabList() {
		try{
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
		}catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){ return false; }
        if (version.equals("v1_10_R1")) { tablist = new fr.zalnevio.revhub.v1_10_R1.TabList(); }
        else if (version.equals("v1_11_R1")) { tablist = new fr.zalnevio.revhub.v1_11_R1.TabList(); }
        else if (version.equals("v1_12_R1")) { tablist = new fr.zalnevio.revhub.v1_12_R1.TabList(); }
        if (tablist != null) { return true; }
        return false;
	}
	
	/**
	 * Same pattern for the title handle, run second in setupNMS.
	 */
	private boolean setupTitle() {
		try{
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
		}catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){ return false; }
        if (version.equals("v1_10_R1")) { title = new fr.zalnevio.revhub.v1_10_R1.Title(); }
        else if (version.equals("v1_11_R1")) { title = new fr.zalnevio.revhub.v1_11_R1.Title(); }
        else if (version.equals("v1_12_R1")) { title = new fr.zalnevio.revhub.v1_12_R1.Title(); }
        if (title != null) { return true; }
        return false;
	}
	
	/**
	 * Same pattern for the mounts handle, run fifth in setupNMS.
	 */
	private boolean setupMounts() {
		try{
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
		}catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){ return false; }
        if (version.equals("v1_10_R1")) { mounts = new fr.zalnevio.revhub.v1_10_R1.Mounts(); }
        else if (version.equals("v1_11_R1")) { mounts = new fr.zalnevio.revhub.v1_11_R1.Mounts(); }
        else if (version.equals("v1_12_R1")) { mounts = new fr.zalnevio.revhub.v1_12_R1.Mounts(); }
        if (mounts != null) { return true; }
        return false;
	}
	
	/**
	 * Same pattern for the pets handle, run fourth in setupNMS.
	 */
	private boolean setupPets() {
		try{
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
		}catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){ return false; }
        if (version.equals("v1_10_R1")) { pets = new fr.zalnevio.revhub.v1_10_R1.Pets(); }
        else if (version.equals("v1_11_R1")) { pets = new fr.zalnevio.revhub.v1_11_R1.Pets(); }
        else if (version.equals("v1_12_R1")) { pets = new fr.zalnevio.revhub.v1_12_R1.Pets(); }
        if (pets != null) { return true; }
        return false;
	}
	
	/**
	 * Same pattern for the item glow handle, run sixth in setupNMS.
	 */
	private boolean setupGlowItems() {
		try{
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
		}catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){ return false; }
        if (version.equals("v1_10_R1")) { glow = new fr.zalnevio.revhub.v1_10_R1.ItemGlower(); }
        else if (version.equals("v1_11_R1")) { glow = new fr.zalnevio.revhub.v1_11_R1.ItemGlower(); }
        else if (version.equals("v1_12_R1")) { glow = new fr.zalnevio.revhub.v1_12_R1.ItemGlower(); }
        if (glow != null) { return true; }
        return false;
	}
	
	/**
	 * Same pattern for the firework handle, run seventh in setupNMS.
	 */
	private boolean setupEntityFireworks() {
		try{
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
		}catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){ return false; }
        if (version.equals("v1_10_R1")) { fireworks = new fr.zalnevio.revhub.v1_10_R1.FireworkFactory(); }
        else if (version.equals("v1_11_R1")) { fireworks = new fr.zalnevio.revhub.v1_11_R1.FireworkFactory(); }
        else if (version.equals("v1_12_R1")) { fireworks = new fr.zalnevio.revhub.v1_12_R1.FireworkFactory(); }
        if (fireworks != null) { return true; }
        return false;
	}
	
	/**
	 * Same pattern for the entity utility handle, run last, so by itself it can still fail
	 * setupNMS after the other seven succeed.
	 */
	private boolean setupEntityUtil() {
		try{
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
		}catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){ return false; }
        if (version.equals("v1_10_R1")) { entity = new fr.zalnevio.revhub.v1_10_R1.EntityUtil(); }
        else if (version.equals("v1_11_R1")) { entity = new fr.zalnevio.revhub.v1_11_R1.EntityUtil(); }
        else if (version.equals("v1_12_R1")) { entity = new fr.zalnevio.revhub.v1_12_R1.EntityUtil(); }
        if (entity != null) { return true; }
        return false;
	}
	
	/**
	 * Called from onDisable; it re-detects the version the same way and returns without removing
	 * anything if the token cannot be read or matches none of the three.
	 */
	public void removePets(){
		try{ version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
		}catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){ 
			return;
		}
        if (version.equals("v1_10_R1")) {
        	// The pets removed are whatever getPets() returns on this new instance of the matching
        	// version, not state held by this class.
        	fr.zalnevio.revhub.v1_10_R1.Pets p110 = new fr.zalnevio.revhub.v1_10_R1.Pets();
        	// Each entry is removed from the world, then the map is cleared once the loop is done.
        	for(fr.zalnevio.revhub.v1_10_R1.Pets pet : p110.getPets()){ 
        		pet.remove();
        	}
        	p110.getPets().clear();
            return;
        }else if (version.equals("v1_11_R1")) { 
        	fr.zalnevio.revhub.v1_11_R1.Pets p111 = new fr.zalnevio.revhub.v1_11_R1.Pets();
        	for(fr.zalnevio.revhub.v1_11_R1.Pets pet : p111.getPets()){ 
        		pet.remove();
        	}
        	p111.getPets().clear();
            return;
        }else if (version.equals("v1_12_R1")) { 
        	fr.zalnevio.revhub.v1_12_R1.Pets p112 = new fr.zalnevio.revhub.v1_12_R1.Pets();
        	for(fr.zalnevio.revhub.v1_12_R1.Pets pet : p112.getPets()){ 
        		pet.remove();
        	}
        	p112.getPets().clear();
            return;
        }
	}
	
	/**
	 * Mirror of removePets for mounts; onDisable calls it right after removePets.
	 */
	public void removeMounts(){
		try{ version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
		}catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){ 
			return;
		}
        if (version.equals("v1_10_R1")) {
        	// The mounts removed are whatever getMounts() returns on this new Mounts instance of
        	// the matching version.
        	fr.zalnevio.revhub.v1_10_R1.Mounts m110 = new fr.zalnevio.revhub.v1_10_R1.Mounts();
        	// Each mount is removed from the world, then the map is cleared once the loop is done,
        	// for the matching version only.
        	for(fr.zalnevio.revhub.v1_10_R1.Mounts mount : m110.getMounts()){ 
        		mount.remove();
        	}
        	m110.getMounts().clear();
            return;
        }else if (version.equals("v1_11_R1")) { 
        	fr.zalnevio.revhub.v1_11_R1.Mounts m111 = new fr.zalnevio.revhub.v1_11_R1.Mounts();
        	for(fr.zalnevio.revhub.v1_11_R1.Mounts mount : m111.getMounts()){ 
        		mount.remove();
        	}
        	m111.getMounts().clear();
            return;
        }else if (version.equals("v1_12_R1")) { 
        	fr.zalnevio.revhub.v1_12_R1.Mounts m112 = new fr.zalnevio.revhub.v1_12_R1.Mounts();
        	for(fr.zalnevio.revhub.v1_12_R1.Mounts mount : m112.getMounts()){ 
        		mount.remove();
        	}
        	m112.getMounts().clear();
            return;
        }
	}

	public static VersionFinder getInstance() {
		return vf;
	}
	
}
