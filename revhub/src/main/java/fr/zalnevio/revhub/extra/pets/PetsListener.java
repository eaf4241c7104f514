/*
 * Shields named pets from player hits and cancels sheep born through breeding. ondamage runs only
 * for attackers whose UUID is a key in one of the three per-version Pets maps. It then cancels the
 * hit when the target's custom name equals some online player's name plus "'s " and a type word,
 * following the same rules as MountsListener.
 */
package fr.zalnevio.revhub.extra.pets;

import fr.zalnevio.revhub.v1_10_R1.Pets;

import org.bukkit.Bukkit;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PetsListener implements Listener {
	@EventHandler
	public void ondamage(EntityDamageByEntityEvent event) {
		if(event.getDamager() instanceof Player) {
			Player player = (Player)event.getDamager();
			// An attacker absent from all three maps, or a non-player damager, leaves the event
			// alone.
			if(!Pets.pets.containsKey(player.getUniqueId())&&!fr.zalnevio.revhub.v1_11_R1.Pets.pets.containsKey(player.getUniqueId())&&!fr.zalnevio.revhub.v1_12_R1.Pets.pets.containsKey(player.getUniqueId()))return;	
		}else {
			return;
		}
		// Unnamed entities can't be anyone's pet
		if(event.getEntity().getCustomName() == null) return;
		// Every online name is tried, so with Alice online, any tracked attacker hitting a Wolf
		// named "Alice's Wolf" is cancelled.
		for(Player opl : Bukkit.getOnlinePlayers()) {
			if(event.getEntity() instanceof Sheep) {
				Sheep s = (Sheep)event.getEntity();
				if(s.getCustomName().equals(opl.getName() + "'s Sheep")) {
					event.setCancelled(true);
					// The damage is zeroed too, not only cancelled.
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
				// Ocelots must be named with "Cat", not "Ocelot".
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
	@EventHandler
	public void onEntitySpawnEvent(CreatureSpawnEvent e) {
		// Only sheep spawned by breeding are cancelled; sheep spawned for any other reason, and
		// all other bred animals, still appear.
		if(e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.BREEDING)) {
			if(e.getEntityType().equals(EntityType.SHEEP)) {
				e.setCancelled(true);
			}
		}
	}
}
