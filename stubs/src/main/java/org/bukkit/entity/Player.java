// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, OfflinePlayer {
	String getDisplayName();

	void setDisplayName(String name);

	String getPlayerListName();

	void kickPlayer(String message);

	void chat(String msg);

	boolean performCommand(String command);

	void playSound(Location location, Sound sound, float volume, float pitch);

	@Deprecated
	void playEffect(Location loc, Effect effect, int data);

	void spawnParticle(Particle particle, Location location, int count);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

	<T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);

	@Deprecated
	void sendTitle(String title, String subtitle);

	@Deprecated
	void sendBlockChange(Location loc, org.bukkit.Material material, byte data);

	void updateInventory();

	void setScoreboard(Scoreboard scoreboard);

	Scoreboard getScoreboard();

	void hidePlayer(Player player);

	void showPlayer(Player player);

	boolean canSee(Player player);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	boolean isFlying();

	void setFlying(boolean value);

	int getFoodLevel();

	void setFoodLevel(int value);

	float getSaturation();

	void setSaturation(float value);

	boolean isSneaking();

	void sendPluginMessage(Plugin source, String channel, byte[] message);

	InetSocketAddress getAddress();

	Spigot spigot();

	class Spigot {
		public void sendMessage(BaseComponent component) {
			throw new UnsupportedOperationException("Not supported yet.");
		}

		public void sendMessage(BaseComponent... components) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
