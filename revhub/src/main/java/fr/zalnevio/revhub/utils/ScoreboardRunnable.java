/*
 * Refreshes every ScoreboardsManager in the plugin's scoreboard map each time the scheduler runs
 * this task; how often depends on how the task is scheduled.
 */
package fr.zalnevio.revhub.utils;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.managers.ScoreboardsManager;

import org.bukkit.scheduler.BukkitRunnable;

public class ScoreboardRunnable extends BukkitRunnable {
    private RevHubPlus pl = RevHubPlus.getPl();

    @Override
    public void run() {
        for (ScoreboardsManager sb : pl.scoreboard.values()) {
            sb.refresh();
        }

    }
}
