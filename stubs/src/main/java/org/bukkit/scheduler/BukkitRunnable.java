// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized void cancel() throws IllegalStateException {
		Bukkit.getScheduler().cancelTask(getTaskId());
	}

	public synchronized boolean isCancelled() throws IllegalStateException {
		return getTask().isCancelled();
	}

	public synchronized BukkitTask runTask(Plugin plugin) {
		checkNotYetScheduled();
		return setupTask(Bukkit.getScheduler().runTask(plugin, this));
	}

	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
		checkNotYetScheduled();
		return setupTask(Bukkit.getScheduler().runTaskLater(plugin, this, delay));
	}

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		checkNotYetScheduled();
		return setupTask(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period));
	}

	public synchronized int getTaskId() throws IllegalStateException {
		return getTask().getTaskId();
	}

	private BukkitTask getTask() {
		if (task == null) {
			throw new IllegalStateException("Not scheduled yet");
		}
		return task;
	}

	private void checkNotYetScheduled() {
		if (task != null) {
			throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		}
	}

	private BukkitTask setupTask(BukkitTask task) {
		this.task = task;
		return task;
	}
}
