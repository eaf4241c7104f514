// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException;

	Objective getObjective(String name);

	Objective getObjective(DisplaySlot slot);

	Set<Objective> getObjectives();

	Team registerNewTeam(String name) throws IllegalArgumentException;

	Team getTeam(String teamName);

	Team getEntryTeam(String entry);

	Set<Team> getTeams();

	Set<String> getEntries();

	void resetScores(String entry);

	void clearSlot(DisplaySlot slot);
}
