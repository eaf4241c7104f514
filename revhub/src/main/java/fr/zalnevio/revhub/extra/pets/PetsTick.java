/*
 * Each run reads the server version from its package name and ticks every pet returned by that
 * version's Pets class; unmatched versions are skipped.
 */
package fr.zalnevio.revhub.extra.pets;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.v1_10_R1.Pets;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class PetsTick extends BukkitRunnable{

	public PetsTick(RevHubPlus revhub) {}

	public void run(){
		String s;
		try {
			// Index 3 of the comma-split package name picks the branch, e.g. v1_11_R1 from
			// org.bukkit.craftbukkit.v1_11_R1; a name with fewer segments ends the run.
			s = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		} catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
			return;
		}
		if(s.equals("v1_10_R1")){
			Pets pets = new Pets();
			for(Pets pet : pets.getPets()){
				pet.tick();
			}		
		}else if(s.equals("v1_11_R1")) {				
			fr.zalnevio.revhub.v1_11_R1.Pets pets = new fr.zalnevio.revhub.v1_11_R1.Pets();
			for(fr.zalnevio.revhub.v1_11_R1.Pets pet : pets.getPets()){
				pet.tick();
			}
		}else if(s.equals("v1_12_R1")) {				
			fr.zalnevio.revhub.v1_12_R1.Pets pets = new fr.zalnevio.revhub.v1_12_R1.Pets();
			for(fr.zalnevio.revhub.v1_12_R1.Pets pet : pets.getPets()){
				pet.tick();
			}
		}
	}
}
