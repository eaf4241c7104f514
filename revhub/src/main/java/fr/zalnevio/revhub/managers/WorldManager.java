/*
 * Controls weather, time and unwanted events in the hub's first world according to the plugin
 * config. The static helpers switch the doWeatherCycle and doDaylightCycle game rules and set
 * storm, thunder or clock values. setupWeather and setupTime read the Hub.Weather and
 * Hub.CustomDayCycle keys and pick which helpers to call. The event handlers cancel or allow mob
 * and animal spawns, explosions and leaf decay, and send players who take void damage to the
 * configured hub point through tpOnHub. Each handler reads the config when its event fires, so a
 * changed value applies from the next event on.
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

public class WorldManager implements Listener {

    /**
     * Set first from RevHubPlus.getPl() and then replaced by the constructor argument; the static
     * methods ignore it and call RevHubPlus.getPl() directly.
     */
    private RevHubPlus pl = RevHubPlus.getPl();

    public WorldManager(RevHubPlus revHubPremium) {
        this.pl = revHubPremium;
    }

    public static void setRainWeather(World world) {
        world.setGameRuleValue("doWeatherCycle", "false");
        world.setStorm(true);
        // 99999999 ticks is about 57.9 days of game time at 20 ticks per second.
        world.setWeatherDuration(99999999);
        world.setThundering(true);
        world.setThunderDuration(99999999);
    }

    public static void setSunWeather(World world) {
        world.setGameRuleValue("doWeatherCycle", "false");
        world.setStorm(false);
        world.setThundering(false);
    }

    public static void removeWeatherCycle(World world) {
        world.setGameRuleValue("doWeatherCycle", "false");
    }

    public static void setEternalNight(World world) {
        world.setGameRuleValue("doDaylightCycle", "false");
    }

    /**
     * Both moon setters only move the clock; the time stays put only if doDaylightCycle was
     * switched off first, as setupTime does.
     */
    public static void setVisibleMoon(World world) {
        world.setTime(19000L);
    }

    public static void setNotVisibleMoon(World world) {
        world.setTime(23000l);
    }

    public static void setEternalDay(World world) {
        world.setGameRuleValue("doDaylightCycle", "false");
        // setupTime replaces this 0 straight away with 5000 or 0, depending on SunVisible.
        world.setTime(0L);
    }

    public static void setVisibleSun(World world) {
        world.setTime(5000L);
    }

    public static void setNotVisibleSun(World world) {
        world.setTime(0L);
    }

    public static void removeEternalCycle(World world) {
        world.setGameRuleValue("doDaylightCycle", "true");
    }

    /**
     * Does nothing unless Hub.AutoTp.Enable is true; the coordinates always refer to the first
     * world in Bukkit.getWorlds(), whatever world the player is in.
     */
    public static void tpOnHub(Player player) {
        if (RevHubPlus.getPl().getConfig().getBoolean("Hub.AutoTp.Enable")) {
            World world = Bukkit.getWorlds().get(0);
            double x = RevHubPlus.getPl().getConfig().getDouble("Hub.AutoTp.X");
            double y = RevHubPlus.getPl().getConfig().getDouble("Hub.AutoTp.Y");
            double z = RevHubPlus.getPl().getConfig().getDouble("Hub.AutoTp.Z");
            // Pitch and yaw are read with getInt, so they are whole degrees; Location takes yaw
            // before pitch.
            float pitch = RevHubPlus.getPl().getConfig().getInt("Hub.AutoTp.Pitch");
            float yaw = RevHubPlus.getPl().getConfig().getInt("Hub.AutoTp.Yaw");
            Location loc = new Location(world, x, y, z, yaw, pitch);
            player.teleport(loc);
        }
    }

    @EventHandler
    public void disallowMob(CreatureSpawnEvent event) {
        // Any type missing from this list, passive animals included, returns here.
        // disallowAnimals, which Bukkit also calls for the same event, may still handle it.
        EntityType type = event.getEntity().getType();
        if (type != EntityType.WITCH && type != EntityType.BLAZE && type != EntityType.CAVE_SPIDER && type != EntityType.CREEPER
                && type != EntityType.ENDER_DRAGON && type != EntityType.ENDERMAN && type != EntityType.GHAST && type != EntityType.GIANT
                && type != EntityType.GUARDIAN && type != EntityType.MAGMA_CUBE && type != EntityType.ZOMBIE && type != EntityType.SPIDER
                && type != EntityType.SKELETON && type != EntityType.SHULKER && type != EntityType.SLIME && type != EntityType.PIG_ZOMBIE) return;
        // Spawns of the listed types are cancelled when Hub.MobSpawning is false.
        if (type.getName() != null) {
            if (RevHubPlus.getPl().getConfig().getBoolean("Hub.MobSpawning")) return;
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void disallowAnimals(CreatureSpawnEvent event) {
        EntityType type = event.getEntity().getType();
        // Uses the same early-return filter as disallowMob, but for these ten types; a type in
        // neither list is never cancelled by this class.
        if (type != EntityType.IRON_GOLEM && type != EntityType.WOLF && type != EntityType.SHEEP && type != EntityType.PIG && type != EntityType.VILLAGER
                && type != EntityType.COW && type != EntityType.MUSHROOM_COW && type != EntityType.BAT && type != EntityType.HORSE && type != EntityType.CHICKEN)
            return;
        // Cancellation here depends on Hub.AnimalSpawning being false.
        if (type.getName() != null) {
            if (RevHubPlus.getPl().getConfig().getBoolean("Hub.AnimalSpawning")) return;
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void tpOnVoid(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            Player p = (Player) event.getEntity();
            // Only void damage is intercepted. The cancellation depends only on Hub.TpOnVoid,
            // while the teleport inside tpOnHub also needs Hub.AutoTp.Enable.
            if (event.getCause().equals(EntityDamageEvent.DamageCause.VOID)) {
                if (!RevHubPlus.getPl().getConfig().getBoolean("Hub.TpOnVoid")) return;
                event.setCancelled(true);
                tpOnHub(p);
            }
        }
    }

    @EventHandler
    public void disableExplode(EntityExplodeEvent event) {
        if (RevHubPlus.getPl().getConfig().getBoolean("Hub.Explosion")) {
            // Passing false un-cancels the event, which overrides an earlier listener that
            // cancelled it; leaf decay below works the same way.
            event.setCancelled(false);
        } else {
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

    /**
     * Rain is checked first, so it wins when Sun is also true. When both are false, only the
     * weather cycle is frozen and the current weather is left as it is.
     */
    public void setupWeather() {
        World world = Bukkit.getWorlds().get(0);

        if (pl.getConfig().getBoolean("Hub.Weather.Rain")) {
            setRainWeather(world);
        } else if (pl.getConfig().getBoolean("Hub.Weather.Sun")) {
            setSunWeather(world);
        } else if (!pl.getConfig().getBoolean("Hub.Weather.Sun") && !pl.getConfig().getBoolean("Hub.Weather.Rain")) {
            removeWeatherCycle(world);
        }

    }

    /**
     * EternalNight is checked before EternalDay, so it wins when both are enabled. Example:
     * EternalNight.Enable true with SunVisible false freezes the cycle and sets the time to 23000.
     * With neither enabled, the daylight cycle is switched back on.
     */
    public void setupTime() {
        World world = Bukkit.getWorlds().get(0);

        if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalNight.Enable")) {
            setEternalNight(world);
            if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalNight.SunVisible")) {
                setVisibleMoon(world);
            } else if (!pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalNight.SunVisible")) {
                setNotVisibleMoon(world);
            }
        } else if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalDay.Enable")) {
            setEternalDay(world);
            if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalDay.SunVisible")) {
                setVisibleSun(world);
            } else if (!pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalDay.SunVisible")) {
                setNotVisibleSun(world);
            }
        } else if (!pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalDay.Enable") && !pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalNight.Enable")) {
            removeEternalCycle(world);
        }

    }
}
