// Part of the stand-in for the Minecraft server (stubs/): scoreboards with their objectives, scores and teams.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class StandInScoreboard implements Scoreboard {
	private final Map<String, ObjectiveImpl> objectives = new LinkedHashMap<String, ObjectiveImpl>();
	private final Map<String, TeamImpl> teams = new LinkedHashMap<String, TeamImpl>();

	/** The sidebar as its client shows it: title, then each entry and score, highest first. */
	String sidebar() {
		ObjectiveImpl objective = (ObjectiveImpl) getObjective(DisplaySlot.SIDEBAR);
		if (objective == null) {
			return "";
		}
		List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(objective.scores.entrySet());
		entries.sort((a, b) -> b.getValue() - a.getValue());
		StringBuilder sb = new StringBuilder(objective.displayName);
		for (Map.Entry<String, Integer> e : entries) {
			TeamImpl team = (TeamImpl) getEntryTeam(e.getKey());
			sb.append(" | ").append(team == null ? "" : team.prefix).append(e.getKey()).append(" ").append(e.getValue());
		}
		return sb.toString();
	}

	@Override
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		if (name.length() > 16) {
			throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
		}
		ObjectiveImpl objective = new ObjectiveImpl(name, criteria);
		objectives.put(name, objective);
		return objective;
	}

	@Override
	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	@Override
	public Objective getObjective(DisplaySlot slot) {
		for (ObjectiveImpl o : objectives.values()) {
			if (o.slot == slot) {
				return o;
			}
		}
		return null;
	}

	@Override
	public Set<Objective> getObjectives() {
		return new LinkedHashSet<Objective>(objectives.values());
	}

	@Override
	public Team registerNewTeam(String name) {
		// Team names get no length check here, where CraftBukkit rejects names longer than 16
		// characters.
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		TeamImpl team = new TeamImpl(name);
		teams.put(name, team);
		return team;
	}

	@Override
	public Team getTeam(String teamName) {
		return teams.get(teamName);
	}

	@Override
	public Team getEntryTeam(String entry) {
		for (TeamImpl t : teams.values()) {
			if (t.entries.contains(entry)) {
				return t;
			}
		}
		return null;
	}

	@Override
	public Set<Team> getTeams() {
		return new LinkedHashSet<Team>(teams.values());
	}

	@Override
	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<String>();
		for (ObjectiveImpl o : objectives.values()) {
			entries.addAll(o.scores.keySet());
		}
		return entries;
	}

	@Override
	public void resetScores(String entry) {
		for (ObjectiveImpl o : objectives.values()) {
			o.scores.remove(entry);
		}
	}

	@Override
	public void clearSlot(DisplaySlot slot) {
		Objective o = getObjective(slot);
		if (o != null) {
			o.setDisplaySlot(null);
		}
	}

	final class ObjectiveImpl implements Objective {
		private final String name, criteria;
		private String displayName;
		private DisplaySlot slot;
		private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

		ObjectiveImpl(String name, String criteria) {
			this.name = name;
			this.criteria = criteria;
			this.displayName = name;
		}

		private void check() {
			if (objectives.get(name) != this) {
				throw new IllegalStateException("Unregistered scoreboard component");
			}
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String displayName) {
			check();
			if (displayName.length() > 32) {
				throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 32 characters");
			}
			this.displayName = displayName;
		}

		@Override
		public String getCriteria() {
			return criteria;
		}

		@Override
		public DisplaySlot getDisplaySlot() {
			return slot;
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			check();
			if (slot != null) {
				for (ObjectiveImpl o : objectives.values()) {
					if (o.slot == slot) {
						o.slot = null;
					}
				}
			}
			this.slot = slot;
		}

		@Override
		public Score getScore(String entry) {
			check();
			if (entry.length() > 40) {
				throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
			}
			return new Score() {
				@Override
				public String getEntry() {
					return entry;
				}

				@Override
				public int getScore() {
					Integer s = scores.get(entry);
					return s == null ? 0 : s;
				}

				@Override
				public void setScore(int score) {
					scores.put(entry, score);
				}

				@Override
				public Objective getObjective() {
					return ObjectiveImpl.this;
				}
			};
		}

		@Override
		public Scoreboard getScoreboard() {
			return StandInScoreboard.this;
		}

		@Override
		public void unregister() {
			check();
			objectives.remove(name);
		}
	}

	/**
	 * Team methods here never check that the team is still registered, where CraftBukkit throws
	 * IllegalStateException for an unregistered team.
	 */
	final class TeamImpl implements Team {
		private final String name;
		private String prefix = "", suffix = "";
		private NameTagVisibility visibility = NameTagVisibility.ALWAYS;
		private final Set<String> entries = new HashSet<String>();

		TeamImpl(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getPrefix() {
			return prefix;
		}

		@Override
		public void setPrefix(String prefix) {
			if (prefix.length() > 16) {
				throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than the limit of 16 characters");
			}
			this.prefix = prefix;
		}

		@Override
		public String getSuffix() {
			return suffix;
		}

		@Override
		public void setSuffix(String suffix) {
			// The suffix has no length limit here, where CraftBukkit rejects a suffix over 16
			// characters, as it does a prefix.
			this.suffix = suffix;
		}

		@Override
		public NameTagVisibility getNameTagVisibility() {
			return visibility;
		}

		@Override
		public void setNameTagVisibility(NameTagVisibility visibility) {
			this.visibility = visibility;
		}

		@Override
		public void addPlayer(OfflinePlayer player) {
			addEntry(player.getName());
		}

		@Override
		public void addEntry(String entry) {
			for (TeamImpl t : teams.values()) {
				t.entries.remove(entry);
			}
			entries.add(entry);
		}

		@Override
		public boolean removePlayer(OfflinePlayer player) {
			return removeEntry(player.getName());
		}

		@Override
		public boolean removeEntry(String entry) {
			return entries.remove(entry);
		}

		@Override
		public boolean hasEntry(String entry) {
			return entries.contains(entry);
		}

		@Override
		public Set<String> getEntries() {
			return new HashSet<String>(entries);
		}

		@Override
		public Scoreboard getScoreboard() {
			return StandInScoreboard.this;
		}

		@Override
		public void unregister() {
			teams.remove(name);
		}
	}

	static final class Manager implements ScoreboardManager {
		private final StandInScoreboard main = new StandInScoreboard();

		@Override
		public Scoreboard getMainScoreboard() {
			return main;
		}

		@Override
		public Scoreboard getNewScoreboard() {
			return new StandInScoreboard();
		}
	}
}
