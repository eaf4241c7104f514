// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit;

public enum Effect {
	FIREWORKS_SPARK, SMOKE, MOBSPAWNER_FLAMES, STEP_SOUND, HEART, CLOUD, COLOURED_DUST
}
