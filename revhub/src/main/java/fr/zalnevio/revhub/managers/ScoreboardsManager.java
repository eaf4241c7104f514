/*
 * Gives one player a private scoreboard carrying a sidebar built from config lines with
 * placeholders, plus one team per rank that shows the rank prefix on name tags. refresh replaces
 * the sidebar objective. init refreshes the sidebar, shows the board to the player, stores the
 * instance in the plugin's scoreboard map by UUID, creates the rank teams, then puts every online
 * player into their rank's team on every stored board. Through the ScoreboardManager interface,
 * getMainScoreboard returns this player's board.
 */
package fr.zalnevio.revhub.managers;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Ranks;
import fr.zalnevio.revhub.utils.PlaceHolderUtils;

import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class ScoreboardsManager implements ScoreboardManager {

	private RevHubPlus pl = RevHubPlus.getPl();
	
	/**
	 * The board is created once per instance and kept across refreshes; only the objective on it
	 * is replaced.
	 */
	private Scoreboard sb;
	private Objective right;
	/**
	 * Holds the current objective name. On the first refresh no objective named "right" exists,
	 * getObjective returns null, and the NullPointerException from setDisplaySlot is swallowed by
	 * the catch below.
	 */
	private String name = "right";
	private Player player;
	
	public ScoreboardsManager(Player player) {
		this.sb = Bukkit.getScoreboardManager().getNewScoreboard();
		this.player = player;
	}
	
    public void refresh() {
    	
        try {
            final Objective obj = this.sb.getObjective(name);
            obj.setDisplaySlot(null);
            obj.unregister();
        } catch (Exception ignored) {}
        
             // a fresh random objective name replaces the old sidebar
             name = "right" + new Random().nextInt(10000000);
             // The "dummy" criterion means scores change only when set by the plugin. The suffix
             // is below 10,000,000, so names reach at most "right" plus seven digits, 12
             // characters.
             this.right = this.sb.registerNewObjective(name, "dummy");
             right.setDisplayName(ChatColor.translateAlternateColorCodes('&', pl.getConfig()
            .getString("Scoreboard.ObjectiveName")));
            right.setDisplaySlot(DisplaySlot.SIDEBAR);

            // Scores count down from the list size: with three lines, size starts at 4, and the
            // lines get 3, 2 and 1, so the sidebar, which sorts highest first, shows them in
            // config order. An empty list shows only the title. Two lines that render to the same
            // text are one entry, and the later, lower score wins.
            List<String> lines = pl.getConfig().getStringList("Scoreboard.Lines");
            int size = lines.size() + 1;

            for(String linestring : lines) {
               size--;
               this.right.getScore(
                       ChatColor.translateAlternateColorCodes('&', PlaceHolderUtils.replacePlaceHolders(player, linestring))).setScore(size);
               }
            }
    
    public void init() {
            
        this.refresh();
          
        this.player.setScoreboard(sb);
        // put replaces any board already stored for this player's UUID.
        pl.scoreboard.put(player.getUniqueId(), this);
          
        for(Ranks rank : Ranks.values()) {
           
            // Team names are the rank power as text, for example power 10 gives team "10". The
            // null check means two ranks with equal power share the first team and its prefix.
            if(sb.getTeam(rank.getPower() + "") == null) {
            	
                Team team = sb.registerNewTeam(rank.getPower() + "");
                
                team.setPrefix(ChatColor.translateAlternateColorCodes('&', rank.getPrefix() + " "));
                team.setNameTagVisibility(NameTagVisibility.ALWAYS);
                
            }
        }

        // Every stored board gets every online player, so one player's init also updates everyone
        // else's name tags. The work grows as boards times players: 50 of each means 2,500 rank
        // lookups through the SQL connection.
        for(ScoreboardsManager board : pl.scoreboard.values()) {
            for(Player all : Bukkit.getOnlinePlayers()) {
            	
                // The lookup uses the same power-as-text naming as the team creation above.
                Team team = board.sb.getTeam(pl.getSqlConnection().getRank(all).getPower() + "");
                
                team.addPlayer(all);
            }
        }
    }
    
    	/**
    	 * A new objective replaces this one on each refresh, so a caller's stored reference goes
    	 * stale.
    	 */
    	public Objective getRight() {
    		return right;
    	}
	
	@Override
	public Scoreboard getMainScoreboard() {
		return sb;
	}

	@Override
	public Scoreboard getNewScoreboard() {
		// Delegates to Bukkit and leaves this player's board untouched.
		return Bukkit.getScoreboardManager().getNewScoreboard();
	}

}
