// Part of the stand-in for the Minecraft server (stubs/): runs the plug-ins' tasks on the server's ticks.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInScheduler implements BukkitScheduler {
	private final StandInServer server;
	private final List<Task> tasks = new ArrayList<Task>();
	private int nextId = 1;
	private long currentTick;

	StandInScheduler(StandInServer server) {
		this.server = server;
	}

	void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.cancelled || task.nextRun > currentTick) {
				continue;
			}
			if (!task.owner.isEnabled()) {
				task.cancelled = true;
				continue;
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				server.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.owner.getName() + " generated an exception", e);
			}
			if (task.period <= 0) {
				task.cancelled = true;
			} else {
				task.nextRun = currentTick + task.period;
			}
		}
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
			if (it.next().cancelled) {
				it.remove();
			}
		}
	}

	/**
	 * Nothing here checks that the plug-in is enabled, where CraftBukkit throws
	 * IllegalPluginAccessException. Instead, a task whose owner is disabled is dropped when its
	 * turn comes.
	 */
	private Task add(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(nextId++, plugin, runnable, currentTick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return add(plugin, task, 0, -1);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, -1);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// A negative period becomes 1 here and in scheduleSyncRepeatingTask, repeating every tick,
		// where CraftBukkit runs the task once; 0 becomes 1 in both.
		return add(plugin, task, delay, Math.max(1, period));
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, -1).id;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return add(plugin, task, 0, -1).id;
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, Math.max(1, period)).id;
	}

	@Override
	public void cancelTask(int taskId) {
		for (Task t : tasks) {
			if (t.id == taskId) {
				t.cancelled = true;
			}
		}
	}

	@Override
	public void cancelTasks(Plugin plugin) {
		for (Task t : tasks) {
			if (t.owner == plugin) {
				t.cancelled = true;
			}
		}
	}

	private static final class Task implements BukkitTask {
		final int id;
		final Plugin owner;
		final Runnable runnable;
		long nextRun;
		final long period;
		boolean cancelled;

		Task(int id, Plugin owner, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.owner = owner;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}

		@Override
		public int getTaskId() {
			return id;
		}

		@Override
		public Plugin getOwner() {
			return owner;
		}

		@Override
		public boolean isCancelled() {
			return cancelled;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
