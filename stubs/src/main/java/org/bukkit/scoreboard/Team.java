// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.scoreboard;

import java.util.Set;

import org.bukkit.OfflinePlayer;

public interface Team {
	String getName();

	String getPrefix();

	void setPrefix(String prefix);

	String getSuffix();

	void setSuffix(String suffix);

	@Deprecated
	NameTagVisibility getNameTagVisibility();

	@Deprecated
	void setNameTagVisibility(NameTagVisibility visibility);

	@Deprecated
	void addPlayer(OfflinePlayer player);

	void addEntry(String entry);

	@Deprecated
	boolean removePlayer(OfflinePlayer player);

	boolean removeEntry(String entry);

	boolean hasEntry(String entry);

	Set<String> getEntries();

	Scoreboard getScoreboard();

	void unregister();
}
