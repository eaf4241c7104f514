// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.scoreboard;

public interface Objective {
	String getName();

	String getDisplayName();

	void setDisplayName(String displayName);

	String getCriteria();

	DisplaySlot getDisplaySlot();

	void setDisplaySlot(DisplaySlot slot);

	Score getScore(String entry);

	Scoreboard getScoreboard();

	void unregister();
}
