/*
 * Cancels damage to players according to per-cause switches in the damage configuration that
 * ConfigManager exposes through getDMG(). On each damage event that hits a player, the handler
 * first reloads ConfigManager. It then compares the event's cause against a fixed list of causes
 * and cancels the event when the matching "Damage.<KEY>" switch reads false. Causes outside that
 * list are never cancelled here, and damage to non-player entities is ignored entirely. Every
 * check can only set cancelled to true, so this handler never un-cancels an event that another
 * listener already cancelled.
 */
package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.managers.ConfigManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class PlayerDamage implements Listener {

	@EventHandler
	public void damage(EntityDamageEvent event) {
		// Only players are filtered; mobs and other entities take damage without regard to these
		// switches.
		if (event.getEntity() instanceof Player) {
			DamageCause dc = event.getCause();
			// reload() runs on every player damage event, before any switch is read, so each check
			// below reads the configuration as it stands right after that reload.
			ConfigManager.getInstance().reload();

			// Bukkit's getBoolean returns false for a missing key, so a cause that is listed here
			// but absent from the damage file is cancelled exactly as if it had been set to false.
			if (dc.equals(DamageCause.BLOCK_EXPLOSION)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "BLOCK_EXPLOSION") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.CONTACT)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "CONTACT") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.DRAGON_BREATH)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "DRAGON_BREATH") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.DROWNING)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "DROWNING") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.ENTITY_EXPLOSION)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "ENTITY_EXPLOSION") == false) {
					event.setCancelled(true);
				}
			}

			// Example: if Damage.FALL is false or absent, the cause is FALL, the check passes and
			// the event is cancelled, so the player takes no fall damage at all.
			if (dc.equals(DamageCause.FALL)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "FALL") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.FALLING_BLOCK)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "FALLING_BLOCK") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.FIRE)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "FIRE") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.FIRE_TICK)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "FIRE_TICK") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.FLY_INTO_WALL)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "FLY_INTO_WALL") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.HOT_FLOOR)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "HOT_FLOOR") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.LAVA)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "LAVA") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.LIGHTNING)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "LIGHTNING") == false) {
					event.setCancelled(true);
				}
			}

			// This cause is read from the key Damage.MOBS rather than a key named after the cause.
			// ENTITY_ATTACK also covers melee hits from other players, so that one switch governs
			// player-versus-player melee too.
			if (dc.equals(DamageCause.ENTITY_ATTACK)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "MOBS") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.MAGIC)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "MAGIC") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.MELTING)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "MELTING") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.POISON)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "POISON") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.PROJECTILE)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "PROJECTILE") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.STARVATION)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "STARVATION") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.SUFFOCATION)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "SUFFOCATION") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.SUICIDE)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "SUICIDE") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.THORNS)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "THORNS") == false) {
					event.setCancelled(true);
				}
			}

			// With Damage.VOID false, void damage is cancelled each time it fires, so a player
			// below the world is not hurt by it.
			if (dc.equals(DamageCause.VOID)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "VOID") == false) {
					event.setCancelled(true);
				}
			}

			if (dc.equals(DamageCause.WITHER)) {
				if (ConfigManager.getInstance().getDMG().getBoolean("Damage." + "WITHER") == false) {
					event.setCancelled(true);
				}
			}
		}
	}
}
