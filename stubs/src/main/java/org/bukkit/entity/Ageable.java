// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.entity;

public interface Ageable extends LivingEntity {
	int getAge();

	void setAge(int age);

	void setAgeLock(boolean lock);

	boolean getAgeLock();

	void setBaby();

	void setAdult();

	boolean isAdult();

	boolean canBreed();

	void setBreed(boolean breed);
}
