package fr.zalnevio.revhub.managers;

import fr.zalnevio.revhub.RevHubPlus;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

/**
 * Applies the Player Settings that no other listener reads: hunger, flight and double jump.
 */
public class PlayersManager implements Listener {

	/**
	 * Read once when the listener is built.
	 */
	private RevHubPlus pl = RevHubPlus.getPl();

	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent e) {
		// With hunger off, any change of food level leaves it full.
		if (!pl.getConfig().getBoolean("Hub.Hunger")) {
			e.setFoodLevel(20);
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Creative and spectator players keep the flight their game mode gives them.
		if (p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR) return;
		// Read on every move, so a toggle in the menu takes effect at the player's next step.
		boolean allow = p.getAllowFlight();
		if (pl.getConfig().getBoolean("Hub.Flight")) {
			allow = true;
		} else if (!pl.getConfig().getBoolean("Hub.Doublejump.Enable")) {
			// Neither flight nor double jump: flight is taken away.
			allow = false;
		} else if (p.isOnGround()) {
			// Back on the ground, the next jump in the air may be a double jump.
			allow = true;
		}
		// Only a change is sent to the player, not one update per step.
		if (allow != p.getAllowFlight()) {
			// In the air with double jump on, no branch matches and allow keeps its value, so
			// flight spent on a jump stays off until landing.
			p.setAllowFlight(allow);
		}
	}

	@EventHandler
	public void onToggleFlight(PlayerToggleFlightEvent e) {
		Player p = e.getPlayer();
		// Only a start of flight in double-jump mode is handled; with Hub.Flight on, real flight
		// goes through.
		if (!e.isFlying() || pl.getConfig().getBoolean("Hub.Flight") || !pl.getConfig().getBoolean("Hub.Doublejump.Enable")) return;
		if (p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR) return;
		// The attempt to fly becomes a jump forward; flight comes back when the player lands.
		e.setCancelled(true);
		p.setAllowFlight(false);
		// setY(1) replaces the vertical part: looking level along x gives a velocity of (1.5, 1,
		// 0).
		p.setVelocity(p.getLocation().getDirection().multiply(1.5).setY(1));
	}
}
