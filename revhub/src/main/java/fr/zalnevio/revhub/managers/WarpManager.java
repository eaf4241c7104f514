/*
 * Stores named warp points as Location values under "warps.<name>" in the store returned by
 * ConfigManager.getW, and teleports players to them. createWarp and tptoWarp check iswarpExist
 * first and tell the player the outcome in chat. createWarp and removeWarp call saveW after each
 * change. One shared instance is reached through getInstance.
 */
package fr.zalnevio.revhub.managers;

import fr.zalnevio.revhub.enums.Variables;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class WarpManager {
	
	ConfigManager cm = ConfigManager.getInstance();
	/**
	 * Built when the class loads, and its cm field is filled then, so ConfigManager.getInstance()
	 * must already work the first time WarpManager is used.
	 */
	static WarpManager wm = new WarpManager();
	
	public void createWarp(Player player, String warpName) {
		Location playerLoc = player.getLocation();
		if (!iswarpExist(warpName)) {
			cm.getW().set("warps." + warpName, playerLoc);
			cm.saveW();
			player.sendMessage(Variables.PLUGIN.getVariables() + warpName + " has been created!");
			return;
		}
		player.sendMessage(Variables.PLUGIN.getVariables() + warpName + " already exist!");
	}
	
	public void removeWarp(String warpName) {
		cm.getW().set("warps." + warpName, null);
		cm.saveW();
	}
	
	public boolean iswarpExist(String warpName) {
		if(cm.getW().contains("warps." + warpName)) {
			return true;
		}
		return false;
	}
	
	public Location getWarpLocation(String warpName) {
		return (Location) cm.getW().get("warps." + warpName);
	}
	
	public void tptoWarp(Player player, String warpName) {
		if(iswarpExist(warpName)) {
			player.teleport(getWarpLocation(warpName));
			return;
		}
		player.sendMessage(Variables.PLUGIN.getVariables() + warpName + " does'nt exist!");
	}
	
	public static WarpManager getInstance() {
		return wm;
	}

}
