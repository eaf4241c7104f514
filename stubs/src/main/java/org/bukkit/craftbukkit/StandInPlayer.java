// Part of the stand-in for the Minecraft server (stubs/): a player; what their client would show is printed on the console.
package org.bukkit.craftbukkit;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.ChannelNotRegisteredException;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class StandInPlayer extends StandInLivingEntity implements Player {
	private final String name;
	private String displayName;
	private boolean op, online = true, allowFlight, flying;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private float saturation = 5;
	private final StandInInventory.PlayerInv inventory = new StandInInventory.PlayerInv(this);
	private View openView;
	private Scoreboard scoreboard;
	private String shownSidebar = "";
	private final Set<UUID> hidden = new HashSet<UUID>();
	private final Map<String, Boolean> permissions = new HashMap<String, Boolean>();
	private final Map<PotionEffectType, int[]> effects = new HashMap<PotionEffectType, int[]>();
	/** Every chat line this player received, as sent (colour codes kept). */
	private final List<String> received = new ArrayList<String>();

	public StandInPlayer(StandInWorld world, String name) {
		super(world, world.getSpawnLocation(), EntityType.PLAYER, offlineUuid(name));
		this.name = name;
		this.displayName = name;
		this.scoreboard = world.getServer().getScoreboardManager().getMainScoreboard();
	}

	/** The UUID an offline-mode server gives a name. */
	static UUID offlineUuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public void show(String kind, String text) {
		server().show(this, kind, text);
	}

	public List<String> getReceived() {
		return new ArrayList<String>(received);
	}

	/** Gives or takes a permission node, as a permissions plug-in would. */
	public void grant(String node, boolean value) {
		permissions.put(node.toLowerCase(), value);
	}

	void setOnline(boolean online) {
		this.online = online;
	}

	@Override
	void tick() {
		super.tick();
		for (Map.Entry<PotionEffectType, int[]> e : new ArrayList<Map.Entry<PotionEffectType, int[]>>(effects.entrySet())) {
			if (--e.getValue()[0] <= 0) {
				effects.remove(e.getKey());
				show("effect", e.getKey().getName() + " ended");
			}
		}
	}

	/** The player's client moving them; the move is undone if a listener cancels it. */
	public void moveTo(Location to) {
		Location from = getLocation();
		PlayerMoveEvent move = new PlayerMoveEvent(this, from, to.clone());
		server().getPluginManager().callEvent(move);
		if (!move.isCancelled()) {
			super.moveTo(move.getTo());
		}
	}

	@Override
	public boolean teleport(Location l) {
		boolean done = super.teleport(l);
		if (done) {
			show("teleported", at(l));
		}
		return done;
	}

	@Override
	public boolean hasPermission(String node) {
		Boolean given = permissions.get(node.toLowerCase());
		if (given != null) {
			return given;
		}
		return server().getPluginManager().defaultPermission(node, op);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public void setOp(boolean value) {
		op = value;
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
	public void setDisplayName(String name) {
		displayName = name == null ? this.name : name;
	}

	@Override
	public String getPlayerListName() {
		return displayName;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public Player getPlayer() {
		return online ? this : null;
	}

	@Override
	public void sendMessage(String message) {
		received.add(message);
		show("chat", message);
	}

	@Override
	public void kickPlayer(String message) {
		if (online) {
			server().quit(this, message);
		}
	}

	@Override
	public void chat(String msg) {
		if (msg.startsWith("/")) {
			// Commands go straight to dispatchCommand, without the PlayerCommandPreprocessEvent
			// that the server fires for a chat line starting with a slash.
			performCommand(msg.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, this, msg, new HashSet<Player>(server().getOnlinePlayers()));
		server().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		String line = String.format(event.getFormat(), getDisplayName(), event.getMessage());
		server().print("<chat> " + line);
		for (Player p : event.getRecipients()) {
			p.sendMessage(line);
		}
	}

	@Override
	public boolean performCommand(String command) {
		return server().dispatchCommand(this, command);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound", sound + " volume " + volume + " pitch " + String.format("%.3f", pitch));
	}

	@Override
	public void playEffect(Location loc, Effect effect, int data) {
		show("effect", effect + " at " + at(loc));
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count) {
		spawnParticle(particle, location, count, 0, 0, 0, 1, null);
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
		spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, 1, null);
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
	}

	@Override
	public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
		show("particle", particle + " x" + count + " at " + at(location) + (data == null ? "" : " " + data));
	}

	@Override
	public void sendTitle(String title, String subtitle) {
		if (title != null) {
			show("title", title);
		}
		if (subtitle != null) {
			show("subtitle", subtitle);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void sendBlockChange(Location loc, Material material, byte data) {
		show("block change", loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ() + ": " + material + ":" + data);
	}

	/**
	 * Does nothing here, as there is no client to resend the inventory to.
	 */
	@Override
	public void updateInventory() {
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
		showScoreboardIfChanged();
	}

	@Override
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	void showScoreboardIfChanged() {
		String sidebar = ((StandInScoreboard) scoreboard).sidebar();
		if (!sidebar.equals(shownSidebar)) {
			shownSidebar = sidebar;
			show("sidebar", sidebar.isEmpty() ? "(none)" : sidebar);
		}
	}

	@Override
	public void hidePlayer(Player player) {
		if (hidden.add(player.getUniqueId())) {
			show("hides", player.getName());
		}
	}

	@Override
	public void showPlayer(Player player) {
		if (hidden.remove(player.getUniqueId())) {
			show("sees", player.getName());
		}
	}

	@Override
	public boolean canSee(Player player) {
		return !hidden.contains(player.getUniqueId());
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean flight) {
		if (flight != allowFlight) {
			show("allow flight", String.valueOf(flight));
		}
		allowFlight = flight;
		if (!flight) {
			flying = false;
		}
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public void setFlying(boolean value) {
		if (value && !allowFlight) {
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		}
		flying = value;
		show("flying", String.valueOf(value));
	}

	@Override
	public int getFoodLevel() {
		return foodLevel;
	}

	@Override
	public void setFoodLevel(int value) {
		foodLevel = value;
		show("food", String.valueOf(value));
	}

	@Override
	public float getSaturation() {
		return saturation;
	}

	@Override
	public void setSaturation(float value) {
		saturation = value;
	}

	@Override
	public boolean isSneaking() {
		// Always false in this stub, whereas the server reports whether the client is sneaking.
		return false;
	}

	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!server().getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new ChannelNotRegisteredException(channel);
		}
		List<String> words = new ArrayList<String>();
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			while (in.available() > 0) {
				words.add(in.readUTF());
			}
		} catch (IOException e) {
			words.add("(" + message.length + " bytes)");
		}
		show("plugin message on " + channel, String.join(" ", words));
	}

	@Override
	public InetSocketAddress getAddress() {
		// A fixed loopback address and port, not the player's connection address as on the server.
		return new InetSocketAddress("127.0.0.1", 50000);
	}

	@Override
	public void setHealth(double health) {
		super.setHealth(health);
		show("health", getHealth() + "/" + getMaxHealth());
	}

	@Override
	void die() {
		show("died", "respawning");
		super.setHealth(getMaxHealth());
		teleport(world.getSpawnLocation());
	}

	@Override
	public void setVelocity(org.bukkit.util.Vector v) {
		super.setVelocity(v);
		show("velocity", String.format("%.2f,%.2f,%.2f", v.getX(), v.getY(), v.getZ()));
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), new int[] { effect.getDuration(), effect.getAmplifier() });
		show("effect", effect.getType().getName() + " for " + effect.getDuration() + " ticks");
		return true;
	}

	@Override
	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	// HumanEntity

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public InventoryView openInventory(Inventory inv) {
		// No InventoryOpenEvent is fired here, unlike CraftBukkit.
		openView = new View((StandInInventory) inv);
		((StandInInventory) inv).viewers.add(this);
		showInventory(inv);
		return openView;
	}

	void showInventory(Inventory inv) {
		show("inventory", "\"" + inv.getTitle() + "\" (" + inv.getSize() + " slots)");
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null && item.getType() != Material.AIR) {
				show("  slot " + i, item.toString());
			}
		}
	}

	Inventory getOpenInventoryOrOwn() {
		return openView != null ? openView.getTopInventory() : inventory;
	}

	View getOpenView() {
		return openView != null ? openView : new View(null);
	}

	@Override
	public InventoryView getOpenInventory() {
		return getOpenView();
	}

	@Override
	public void closeInventory() {
		// No InventoryCloseEvent is fired here, unlike CraftBukkit.
		if (openView != null) {
			openView.top.viewers.remove(this);
			openView = null;
			show("inventory", "closed");
		}
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInMainHand();
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
		show("game mode", mode.name());
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(BaseComponent component) {
				sendMessage(new BaseComponent[] { component });
			}

			@Override
			public void sendMessage(BaseComponent... components) {
				StringBuilder line = new StringBuilder(BaseComponent.toLegacyText(components));
				for (BaseComponent c : components) {
					describeActions(c, line);
				}
				received.add(line.toString());
				show("chat", line.toString());
			}
		};
	}

	private static void describeActions(BaseComponent c, StringBuilder line) {
		ClickEvent click = c.getClickEvent();
		HoverEvent hover = c.getHoverEvent();
		if (click != null) {
			line.append(" {").append(c.toPlainText().trim()).append(": ").append(click.getAction()).append(" ").append(click.getValue());
			if (hover != null && hover.getValue() != null) {
				line.append(", hover ").append(BaseComponent.toPlainText(hover.getValue()));
			}
			line.append("}");
		}
		if (c.getExtra() != null) {
			for (BaseComponent extra : c.getExtra()) {
				describeActions(extra, line);
			}
		}
	}

	/** The inventory a player has open above their own. */
	final class View extends InventoryView {
		private final StandInInventory top;

		View(StandInInventory top) {
			this.top = top;
		}

		@Override
		public Inventory getTopInventory() {
			// With no inventory open, the top is a fresh empty 0-slot chest titled Crafting, where
			// the server gives the player's crafting grid of type CRAFTING.
			return top != null ? top : new StandInInventory(null, org.bukkit.event.inventory.InventoryType.CHEST, 0, "Crafting");
		}

		@Override
		public Inventory getBottomInventory() {
			return inventory;
		}

		@Override
		public StandInPlayer getPlayer() {
			return StandInPlayer.this;
		}
	}
}
