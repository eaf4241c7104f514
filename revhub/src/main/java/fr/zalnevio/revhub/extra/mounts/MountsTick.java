/*
 * Each run finds the server's version package and calls tick on every mount returned by that
 * version's Mounts class; any other version does nothing.
 */
package fr.zalnevio.revhub.extra.mounts;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.v1_10_R1.Mounts;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class MountsTick extends BukkitRunnable{
	public MountsTick(RevHubPlus revhub) {}
	public void run(){
		String s;
		try {
			// The CraftBukkit server class sits in a package such as
			// org.bukkit.craftbukkit.v1_12_R1. Swapping dots for commas avoids a regex split on
			// ".", and index 3 is the version token.
			s = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		} catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
			return;
		}
		if(s.equals("v1_10_R1")){
			Mounts mounts = new Mounts();
			for(Mounts mount : mounts.getMounts()){
				mount.tick();
			}
		}else if(s.equals("v1_11_R1")) {
			fr.zalnevio.revhub.v1_11_R1.Mounts mounts = new fr.zalnevio.revhub.v1_11_R1.Mounts();
			for(fr.zalnevio.revhub.v1_11_R1.Mounts mount : mounts.getMounts()){
				mount.tick();
			}
		}else if(s.equals("v1_12_R1")) {
			fr.zalnevio.revhub.v1_12_R1.Mounts mounts = new fr.zalnevio.revhub.v1_12_R1.Mounts();
			for(fr.zalnevio.revhub.v1_12_R1.Mounts mount : mounts.getMounts()){
				mount.tick();
			}
		}
	}  
}
