/*
 * Reacts when a projectile hits something, but only if that projectile is in the shared static
 * list; nothing in this listener adds to that list. On a tracked hit it removes all tracked
 * projectiles and plays lava particles, heart particles and a cat sound at the hit point.
 */
package fr.zalnevio.revhub.extra.gadgets.list.listeners;

import fr.zalnevio.revhub.utils.Particles;
import fr.zalnevio.revhub.utils.SoundUtil;
import fr.zalnevio.revhub.utils.Sounds;
import fr.zalnevio.revhub.utils.UtilParticles;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class ValentineGunListener implements Listener {

    /**
     * Public and static, so every user shares one list; as an ArrayList, contains is a linear scan
     * with equals.
     */
    public static List<Projectile> projectiles = new ArrayList<>();


    @EventHandler
    public void onProjectileHit(ProjectileHitEvent e){
        Projectile projectile = e.getEntity();
        // Untracked projectiles, from any source, return here with no effect.
        if(!projectiles.contains(projectile)){
            return;
        }

        // The location is read before the removal loop so the effects still play where the
        // projectile hit.
        Location location = projectile.getLocation();

        // Every tracked projectile is removed, not only the one that hit, so one hit clears all
        // shots still in flight, and the list is emptied.
        for (Projectile snowball : projectiles) {
            snowball.remove();
        }
        projectiles.clear();

        // Each call passes its spread per axis, then the location and a particle count (16 lava,
        // 20 hearts).
        UtilParticles.display(Particles.LAVA, (float)1.3, (float)1.0, (float)1.3, location, 16);
        UtilParticles.display(Particles.HEART, (float) 0.8, (float) 0.8, (float) 0.8, location, 20);

        SoundUtil.playSound(location,  Sounds.CAT_PURREOW, (float) 1.4, (float) 1.5);

    }

}
