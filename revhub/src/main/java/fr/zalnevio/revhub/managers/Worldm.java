/*
 * Applies hub world rules: helper methods fix weather and time of day by turning off the matching
 * game rule, and event handlers gate creature spawns, explosions, leaf decay and void damage on
 * booleans under the Hub section of the plugin config. The config is read on each event, so
 * changes to the loaded config apply at once. Void damage to a player is routed into tpOnHub,
 * which sends them to the configured AutoTp spot.
 */
package fr.zalnevio.revhub.managers;

import fr.zalnevio.revhub.RevHubPlus;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class Worldm implements Listener {

	/**
	 * One shared instance, created at class load and returned by getInstance.
	 */
	private static Worldm instance = new Worldm();

	public void setRainWeather(World world) {
		// Turning off doWeatherCycle stops the storm from ending on its own. Durations are in
		// ticks, so 99999999 is about 58 days at 20 ticks per second.
		world.setGameRuleValue("doWeatherCycle", "false");
		world.setStorm(true);
		world.setWeatherDuration(99999999);
		world.setThundering(true);
		world.setThunderDuration(99999999);
	}
	public void setSunWeather(World world) {
		world.setGameRuleValue("doWeatherCycle", "false");
		world.setStorm(false);
		world.setThundering(false);
	}
	public void removeWeatherCycle(World world) {
		world.setGameRuleValue("doWeatherCycle", "true");
	}
	public void setEternalNight(World world) {
		world.setGameRuleValue("doDaylightCycle", "false");
		// Freezing the daylight cycle keeps the time fixed. 15000 lies in the night part of the
		// 24000-tick day.
		world.setTime(15000);
	}
	public void setEternalDay(World world) {
		world.setGameRuleValue("doDaylightCycle", "false");
		world.setTime(0);
	}
	public void removeEternalCycle(World world) {
			world.setGameRuleValue("doDaylightCycle", "true");	
	}
	@EventHandler
	public void disallowMob(CreatureSpawnEvent event) {
		EntityType type = event.getEntity().getType();
		if (type == EntityType.WITCH || type == EntityType.BLAZE || type == EntityType.CAVE_SPIDER
				|| type == EntityType.CREEPER || type == EntityType.ENDER_DRAGON || type == EntityType.ENDERMAN
				|| type == EntityType.GHAST || type == EntityType.GIANT || type == EntityType.GUARDIAN
				|| type == EntityType.MAGMA_CUBE || type == EntityType.ZOMBIE || type == EntityType.SPIDER
				|| type == EntityType.SKELETON || type == EntityType.SHULKER || type == EntityType.SLIME
				|| type == EntityType.PIG_ZOMBIE) {
			// The spawn is cancelled only when Hub.MobSpawning is true. When that key is false or
			// absent, the spawn goes ahead, and types outside the list are never touched.
			if (!RevHubPlus.getPl().getConfig().getBoolean("Hub.MobSpawning"))
				return;
			event.setCancelled(true);
		}
	}
	@EventHandler
	public void disallowAnimals(CreatureSpawnEvent event) {
		EntityType type = event.getEntity().getType();
		if (type == EntityType.IRON_GOLEM || type == EntityType.WOLF || type == EntityType.SHEEP 
				|| type == EntityType.PIG || type == EntityType.VILLAGER || type == EntityType.COW 
				|| type == EntityType.MUSHROOM_COW || type == EntityType.BAT || type == EntityType.HORSE
				|| type == EntityType.CHICKEN) {
			if (!RevHubPlus.getPl().getConfig().getBoolean("Hub.AnimalSpawning"))
				return;
			event.setCancelled(true);

		}
	}
	@EventHandler
	public void tpOnVoid(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			if (event.getCause().equals(EntityDamageEvent.DamageCause.VOID)) {
				if (!RevHubPlus.getPl().getConfig().getBoolean("Hub.TpOnVoid"))
					return;
				// Damage is cancelled whenever Hub.TpOnVoid is true, even if tpOnHub then does
				// nothing because Hub.AutoTp.Enable is false.
				event.setCancelled(true);
				tpOnHub(p);
				}

			}
		}
	public void tpOnHub(Player player) {
		if (RevHubPlus.getPl().getConfig().getBoolean("Hub.AutoTp.Enable")) {
			// Bukkit lists the main world first. No world name is read from config.
			World world = Bukkit.getWorlds().get(0);
			double x = RevHubPlus.getPl().getConfig().getDouble("Hub.AutoTp.X");
			double y = RevHubPlus.getPl().getConfig().getDouble("Hub.AutoTp.Y");
			double z = RevHubPlus.getPl().getConfig().getDouble("Hub.AutoTp.Z");
			// Both values are read as integers and widened to float. Location takes yaw before
			// pitch.
			float pitch = RevHubPlus.getPl().getConfig().getInt("Hub.AutoTp.Pitch");
			float yaw = RevHubPlus.getPl().getConfig().getInt("Hub.AutoTp.Yaw");
			Location loc = new Location(world, x, y, z, yaw, pitch);
			player.teleport(loc);
		}
	}
	@EventHandler
	public void disableExplode(EntityExplodeEvent event){
		if(RevHubPlus.getPl().getConfig().getBoolean("Hub.Explosion")){
			// Setting false explicitly also clears a cancellation made by an earlier listener.
			event.setCancelled(false);
		}else{
			event.setCancelled(true);
		}
	}
	@EventHandler
	public void handleBlockDecay(LeavesDecayEvent event) {
		if (RevHubPlus.getPl().getConfig().getBoolean("Hub.LeavesDecay")) {
			event.setCancelled(false);
		} else {
			event.setCancelled(true);

		}
	}

	public static Worldm getInstance() {
		return instance;

	}

}
