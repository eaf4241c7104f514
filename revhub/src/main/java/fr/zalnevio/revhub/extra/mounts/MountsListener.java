/*
 * Protects named mounts from player hits and steers ridden pigs, acting only for players whose
 * UUID is a key in one of the three per-version Mounts maps (v1_10_R1, v1_11_R1, v1_12_R1).
 * ondamage checks the attacker against those maps, then cancels the hit when the target's custom
 * name is some online player's name plus "'s " and a type word. onPlayerMove checks the rider the
 * same way and overwrites the pig's horizontal velocity on each move event.
 */
package fr.zalnevio.revhub.extra.mounts;

import fr.zalnevio.revhub.v1_10_R1.Mounts;

import org.bukkit.Bukkit;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class MountsListener implements Listener {
	
	@EventHandler
	public void ondamage(EntityDamageByEntityEvent event) {
		if(event.getDamager() instanceof Player) {
			Player player = (Player)event.getDamager();
			// The attacker must be in at least one of the three maps to go on; any other player,
			// or a non-player damager below, leaves the event untouched.
			if(!Mounts.mounts.containsKey(player.getUniqueId())&&!fr.zalnevio.revhub.v1_11_R1.Mounts.mounts.containsKey(player.getUniqueId())&&!fr.zalnevio.revhub.v1_12_R1.Mounts.mounts.containsKey(player.getUniqueId()))return;	
		}else {
			return;
		}
		// Unnamed entities can't be anyone's mount
		if(event.getEntity().getCustomName() == null) return;
		// The names of all online players are tried, so any player's named animal is shielded, not
		// only the attacker's: a tracked attacker hitting a Sheep named "Alice's Sheep" while
		// Alice is online is cancelled.
		for(Player opl : Bukkit.getOnlinePlayers()) {
			if(event.getEntity() instanceof Sheep) {
				Sheep s = (Sheep)event.getEntity();
				if(s.getCustomName().equals(opl.getName() + "'s Sheep")) {
					event.setCancelled(true);
					// The damage is zeroed as well as cancelled, so no amount is left on the event
					// if a later handler uncancels it.
					event.setDamage(0);
				}
			}else if(event.getEntity() instanceof Cow) {
				Cow s = (Cow)event.getEntity();
				if(s.getCustomName().equals(opl.getName() + "'s Cow")) {
					event.setCancelled(true);
					event.setDamage(0);
				}				
			}else if(event.getEntity() instanceof Villager) {
				Villager s = (Villager)event.getEntity();
				if(s.getCustomName().equals(opl.getName() + "'s Villager")) {
					event.setCancelled(true);
					event.setDamage(0);
				}
			}else if(event.getEntity() instanceof Pig) {
				Pig s = (Pig)event.getEntity();
				if(s.getCustomName().equals(opl.getName() + "'s Pig")) {
					event.setCancelled(true);
					event.setDamage(0);
				}				
			}else if(event.getEntity() instanceof Ocelot) {
				Ocelot s = (Ocelot)event.getEntity();
				// Ocelots match the word "Cat", not "Ocelot".
				if(s.getCustomName().equals(opl.getName() + "'s Cat")) {
					event.setCancelled(true);
					event.setDamage(0);
				}		
			}else if(event.getEntity() instanceof Wolf) {
				Wolf s = (Wolf)event.getEntity();
				if(s.getCustomName().equals(opl.getName() + "'s Wolf")) {
					event.setCancelled(true);
					event.setDamage(0);
				}				
			}else if(event.getEntity() instanceof Chicken) {
				Chicken s = (Chicken)event.getEntity();
				if(s.getCustomName().equals(opl.getName() + "'s Chicken")) {
					event.setCancelled(true);
					event.setDamage(0);
				}				
			}else if(event.getEntity() instanceof Rabbit) {
				Rabbit s = (Rabbit)event.getEntity();
				if(s.getCustomName().equals(opl.getName() + "'s Rabbit")) {
					event.setCancelled(true);
					event.setDamage(0);
				}
			}
		}
	}
	/**
	 * Pushes the ridden pig 3 blocks per tick along the horizontal direction the rider faces, when
	 * the rider holds a mount; any other vehicle is left alone.
	 */
	@EventHandler
	  public void onPlayerMove(PlayerMoveEvent e)
	  {
	    Player p = e.getPlayer();
	    if (!p.isInsideVehicle() || !(p.getVehicle() instanceof Pig)) {
	      return;
	    }
	    if(!Mounts.mounts.containsKey(p.getUniqueId())&&!fr.zalnevio.revhub.v1_11_R1.Mounts.mounts.containsKey(p.getUniqueId())&&!fr.zalnevio.revhub.v1_12_R1.Mounts.mounts.containsKey(p.getUniqueId()))return;
	    Pig pig = (Pig)p.getVehicle();
	    // Yaw in degrees becomes radians through /180*PI and is scaled by 3: yaw 0 gives dirX 0
	    // and dirZ 3, while yaw 90 gives dirX -3 and dirZ about 0.
	    float dirX = (float)(0.0D - Math.sin(p.getLocation().getYaw() / 180.0F * Math.PI) * 3.0D);
	    float dirZ = (float)(Math.cos(p.getLocation().getYaw() / 180.0F * Math.PI) * 3.0D);
	    // Only X and Z are replaced, so the current Y velocity is kept; the second call reads a
	    // velocity that already holds the new X.
	    pig.setVelocity(pig.getVelocity().setX(dirX));
	    pig.setVelocity(pig.getVelocity().setZ(dirZ));
	  }
}
