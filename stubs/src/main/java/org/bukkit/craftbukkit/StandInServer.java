// Part of the stand-in for the Minecraft server (stubs/): one plain in-memory server behind the Bukkit API.
// What a player's client would show is printed on the console, one line each, naming the player.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class StandInServer implements Server {
	private final File folder;
	private PrintStream out;
	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private final Logger logger = Logger.getAnonymousLogger();
	private final StandInWorld world;
	private final Map<String, StandInPlayer> online = new LinkedHashMap<String, StandInPlayer>();
	private final StandInPluginManager pluginManager = new StandInPluginManager(this);
	private final StandInScheduler scheduler = new StandInScheduler(this);
	private final StandInScoreboard.Manager scoreboardManager = new StandInScoreboard.Manager();
	private final StandInMessenger messenger = new StandInMessenger();
	private final StandInConsole console = new StandInConsole(this);
	private int maxPlayers = 20;
	private final String motd = "A Minecraft Server";
	private boolean running = true;

	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + record.getMessage()
						+ (record.getThrown() == null ? "" : " " + record.getThrown()));
				if (record.getThrown() != null && record.getLevel().intValue() >= Level.SEVERE.intValue()) {
					record.getThrown().printStackTrace(StandInServer.this.out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		world = new StandInWorld(this, "world");
	}

	/**
	 * Starts a server of the given version ("v1_10_R1", "v1_11_R1", "v1_12_R1"; any other name starts this plain class, which
	 * belongs to no version) in the folder, loads every plug-in jar of its plugins/ folder, and any plug-in file given, and
	 * enables them.
	 */
	public static StandInServer start(String version, File folder, PrintStream out, File... extraPlugins) throws Exception {
		StandInServer server;
		try {
			server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer")
					.getConstructor(File.class, PrintStream.class).newInstance(folder, out);
		} catch (ClassNotFoundException e) {
			server = new StandInServer(folder, out);
		}
		Bukkit.setServer(server);
		server.print("Starting minecraft server version " + server.getVersion() + " (" + server.getClass().getName() + ")");
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		List<File> files = new ArrayList<File>();
		File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			files.addAll(Arrays.asList(jars));
		}
		files.addAll(Arrays.asList(extraPlugins));
		for (File file : files) {
			try {
				server.pluginManager.add(JavaPluginLoader.loadPlugin(server, file, plugins));
			} catch (Exception e) {
				server.logger.log(Level.SEVERE, "Could not load '" + file + "'", e);
			}
		}
		for (JavaPlugin plugin : server.pluginManager.list()) {
			server.print("Enabling " + plugin.getDescription().getFullName());
			server.pluginManager.enablePlugin(plugin);
		}
		server.print("Done! The stand-in server is ready.");
		return server;
	}

	// ---- output ----

	public void print(String line) {
		line = ChatColor.stripColor(line);
		log.add(line);
		out.println(line);
	}

	/** What the player's client shows: one line naming the player. */
	void show(StandInPlayer player, String kind, String text) {
		print("[" + player.getName() + "] " + kind + ": " + text);
	}

	/** Every line printed so far, colour codes stripped. */
	public List<String> getLog() {
		synchronized (log) {
			return new ArrayList<String>(log);
		}
	}

	public void setOut(PrintStream out) {
		this.out = out;
	}

	// ---- the console ----

	/** One console line: a verb standing in for a player's client, or a console command. */
	public synchronized void handle(String line) {
		line = line.trim();
		if (line.isEmpty()) {
			return;
		}
		String[] words = line.split(" ");
		String verb = words[0].toLowerCase();
		try {
			if (verb.equals("join")) {
				join(words[1], words.length > 2 && words[2].equalsIgnoreCase("op"));
			} else if (verb.equals("stop")) {
				stop();
			} else if (verb.equals("tick")) {
				tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			} else if (verb.equals("ping")) {
				ping();
			} else if (verb.equals("spawn")) {
				spawn(EntityType.valueOf(words[1].toUpperCase()));
			} else if (Arrays.asList("quit", "chat", "cmd", "hold", "use", "click", "inv", "sign", "usesign", "damage", "move",
					"drop", "perm", "fly").contains(verb)) {
				StandInPlayer p = online.get(words[1].toLowerCase());
				if (p == null) {
					print("No player " + words[1] + " is online.");
					return;
				}
				String rest = words.length > 2 ? line.substring(line.indexOf(words[1]) + words[1].length()).trim() : "";
				playerVerb(verb, p, words, rest);
			} else {
				dispatchCommand(console, line);
			}
		} catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
			print("Bad console line '" + line + "': " + e);
		}
		afterAction();
	}

	private void playerVerb(String verb, StandInPlayer p, String[] words, String rest) {
		switch (verb) {
		case "quit":
			quit(p, null);
			break;
		case "chat":
			p.chat(rest);
			break;
		case "cmd":
			if (!dispatchCommand(p, rest)) {
				p.sendMessage("Unknown command. Type \"/help\" for help.");
			}
			break;
		case "hold":
			p.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			p.show("holds", p.getInventory().getHeldItemSlot() + ": " + p.getInventory().getItemInMainHand());
			break;
		case "use":
			ItemStack hand = p.getInventory().getItemInMainHand();
			pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, hand, null, null));
			break;
		case "click":
			click(p, Integer.parseInt(words[2]), words.length > 3 ? words[3] : "left");
			break;
		case "inv":
			p.showInventory(p.getOpenInventoryOrOwn());
			break;
		case "sign":
			sign(p, rest.split("\\|", -1));
			break;
		case "usesign":
			Block block = signInFront(p);
			pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getInventory().getItemInMainHand(), block,
					BlockFace.UP));
			break;
		case "damage":
			EntityDamageEvent event = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(words[2].toUpperCase()), 2.0);
			pluginManager.callEvent(event);
			if (event.isCancelled()) {
				p.show("damage", event.getCause() + " cancelled");
			} else {
				p.damage(event.getDamage());
			}
			break;
		case "move":
			p.moveTo(new Location(p.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					p.getLocation().getYaw(), p.getLocation().getPitch()));
			break;
		case "drop":
			ItemStack held = p.getInventory().getItemInMainHand();
			if (held == null) {
				p.show("drop", "nothing held");
				break;
			}
			StandInEntity.StandInItem item = new StandInEntity.StandInItem(world, p.getEyeLocation(), held);
			PlayerDropItemEvent drop = new PlayerDropItemEvent(p, item);
			pluginManager.callEvent(drop);
			if (drop.isCancelled()) {
				p.show("drop", held + " refused");
			} else {
				p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
				world.addEntity(item);
			}
			break;
		case "perm":
			p.grant(words[2], words.length < 4 || Boolean.parseBoolean(words[3]));
			print(p.getName() + (p.hasPermission(words[2]) ? " now has " : " now lacks ") + words[2]);
			break;
		case "fly":
			PlayerToggleFlightEvent fly = new PlayerToggleFlightEvent(p, !p.isFlying());
			pluginManager.callEvent(fly);
			if (!fly.isCancelled() && p.getAllowFlight()) {
				p.setFlying(fly.isFlying());
			}
			break;
		default:
		}
	}

	public StandInPlayer join(String name, boolean op) {
		StandInPlayer p = createPlayer(name);
		p.setOp(op);
		PlayerLoginEvent login = new PlayerLoginEvent(p, "localhost", InetAddress.getLoopbackAddress());
		if (online.size() >= maxPlayers) {
			login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full!");
		}
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			p.show("kicked", login.getKickMessage());
			return null;
		}
		online.put(name.toLowerCase(), p);
		world.addEntity(p);
		PlayerJoinEvent join = new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game");
		pluginManager.callEvent(join);
		if (join.getJoinMessage() != null && !join.getJoinMessage().isEmpty()) {
			broadcastMessage(join.getJoinMessage());
		}
		return p;
	}

	void quit(StandInPlayer p, String kickMessage) {
		if (kickMessage != null) {
			p.show("kicked", kickMessage);
		}
		PlayerQuitEvent quit = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game");
		pluginManager.callEvent(quit);
		online.remove(p.getName().toLowerCase());
		p.setOnline(false);
		world.removeEntity(p);
		if (quit.getQuitMessage() != null && !quit.getQuitMessage().isEmpty()) {
			broadcastMessage(quit.getQuitMessage());
		}
	}

	protected StandInPlayer createPlayer(String name) {
		return (StandInPlayer) world.create(EntityType.PLAYER, world.getSpawnLocation(), name);
	}

	private void click(StandInPlayer p, int slot, String how) {
		StandInPlayer.View view = p.getOpenView();
		ClickType type = how.equalsIgnoreCase("right") ? ClickType.RIGHT : how.equalsIgnoreCase("shift") ? ClickType.SHIFT_LEFT : ClickType.LEFT;
		InventoryClickEvent click = new InventoryClickEvent(view, slot, type);
		pluginManager.callEvent(click);
		// a shift-click nobody cancels moves the item from the open inventory into the player's own
		if (!click.isCancelled() && type.isShiftClick() && click.getCurrentItem() != null && slot < view.getTopInventory().getSize()) {
			view.getTopInventory().setItem(slot, null);
			p.getInventory().addItem(click.getCurrentItem());
			p.show("takes", click.getCurrentItem().toString());
		}
	}

	private Block signInFront(StandInPlayer p) {
		Location l = p.getLocation();
		return world.getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ() + 1);
	}

	private void sign(StandInPlayer p, String[] parts) {
		String[] lines = new String[4];
		for (int i = 0; i < 4; i++) {
			lines[i] = i < parts.length ? parts[i] : "";
		}
		StandInBlock block = (StandInBlock) signInFront(p);
		BlockPlaceEvent place = new BlockPlaceEvent(block, new ItemStack(Material.SIGN), p);
		pluginManager.callEvent(place);
		if (place.isCancelled()) {
			p.show("sign", "placing refused");
			return;
		}
		block.setType(Material.SIGN_POST);
		SignChangeEvent change = new SignChangeEvent(block, p, lines);
		pluginManager.callEvent(change);
		if (change.isCancelled()) {
			block.setType(Material.AIR);
			p.show("sign", "refused");
			return;
		}
		block.setLines(change.getLines());
		p.show("sign", String.join(" | ", block.getLines()));
	}

	/** A player breaking a block, for the hub's block rules. */
	public boolean breakBlock(StandInPlayer p, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, p);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			block.setType(Material.AIR);
		}
		return !event.isCancelled();
	}

	/** A player placing a block, for the hub's block rules. */
	public boolean placeBlock(StandInPlayer p, Block block, Material type) {
		BlockPlaceEvent event = new BlockPlaceEvent(block, new ItemStack(type), p);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			block.setType(type);
		}
		return !event.isCancelled();
	}

	private void ping() {
		ServerListPingEvent ping = new ServerListPingEvent(InetAddress.getLoopbackAddress(), motd, online.size(), maxPlayers);
		pluginManager.callEvent(ping);
		print("[server list] motd: " + ping.getMotd().replace("\n", " / ") + " | players " + ping.getNumPlayers() + "/" + ping.getMaxPlayers());
	}

	private void spawn(EntityType type) {
		Entity e = world.spawnEntity(world.getSpawnLocation().add(3, 0, 3), type, CreatureSpawnEvent.SpawnReason.NATURAL);
		if (e == null) {
			print("[world] spawning " + type + " was cancelled");
		}
	}

	/** Runs n server ticks: the scheduler's tasks, then the entities' movement. */
	public synchronized void tick(int n) {
		for (int i = 0; i < n && running; i++) {
			scheduler.tick();
			world.tick();
			afterAction();
		}
	}

	private void afterAction() {
		for (StandInPlayer p : new ArrayList<StandInPlayer>(online.values())) {
			p.showScoreboardIfChanged();
		}
	}

	public synchronized void stop() {
		if (!running) {
			return;
		}
		print("Stopping server");
		for (StandInPlayer p : new ArrayList<StandInPlayer>(online.values())) {
			quit(p, "Server closed");
		}
		List<JavaPlugin> plugins = new ArrayList<JavaPlugin>(pluginManager.list());
		Collections.reverse(plugins);
		for (JavaPlugin plugin : plugins) {
			pluginManager.disablePlugin(plugin);
		}
		running = false;
		if (Bukkit.getServer() == this) {
			Bukkit.setServer(null);
		}
	}

	public boolean isRunning() {
		return running;
	}

	public File getFolder() {
		return folder;
	}

	public StandInWorld getWorld() {
		return world;
	}

	public StandInPlayer getOnline(String name) {
		return online.get(name.toLowerCase());
	}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	// ---- Server ----

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableList(new ArrayList<StandInPlayer>(online.values()));
	}

	@Override
	public Player getPlayer(String name) {
		StandInPlayer exact = online.get(name.toLowerCase());
		if (exact != null) {
			return exact;
		}
		for (StandInPlayer p : online.values()) {
			// The first online name in join order that starts with the text wins, where
			// CraftBukkit picks the name with the fewest extra characters. For example, with
			// Stevenson joined before Steve, "stev" gives Stevenson here and Steve in CraftBukkit.
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return p;
			}
		}
		return null;
	}

	@Override
	public Player getPlayer(UUID id) {
		for (StandInPlayer p : online.values()) {
			if (p.getUniqueId().equals(id)) {
				return p;
			}
		}
		return null;
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		StandInPlayer p = online.get(name.toLowerCase());
		return p != null ? p : new StandInOfflinePlayer(name);
	}

	@Override
	public List<World> getWorlds() {
		return Collections.<World>singletonList(world);
	}

	@Override
	public StandInPluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0 || size <= 0 || size > 54) {
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54");
		}
		return new StandInInventory(owner, InventoryType.CHEST, size, title);
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new StandInInventory(owner, type, type.getDefaultSize(), title);
	}

	@Override
	public int broadcastMessage(String message) {
		for (StandInPlayer p : online.values()) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
		return online.size();
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.trim().split(" +");
		String label = parts[0].startsWith("/") ? parts[0].substring(1) : parts[0];
		for (JavaPlugin plugin : pluginManager.list()) {
			PluginCommand command = plugin.getCommand(label.toLowerCase());
			if (command != null) {
				// A command of a disabled plug-in answers here as an unknown command, where
				// Bukkit's PluginCommand.execute throws a CommandException saying the plug-in is
				// disabled.
				if (!plugin.isEnabled()) {
					sender.sendMessage("Unknown command. Type \"/help\" for help.");
					return true;
				}
				try {
					command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
				} catch (RuntimeException e) {
					logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin " + plugin.getName(), e);
					sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
				}
				return true;
			}
		}
		if (label.equalsIgnoreCase("reload")) {
			// the server's own reload command
			reload();
			sender.sendMessage(ChatColor.GREEN + "Reload complete.");
			return true;
		}
		// An unknown command from the console prints a line here and gives true. CraftBukkit sends
		// the unknown-command message to any sender and returns false. For a player, this stub
		// returns false without a message and leaves that to the caller.
		if (sender == console) {
			print("Unknown command. Type \"help\" for help.");
			return true;
		}
		return false;
	}

	/** The command a label names, if any plug-in declares it. */
	public Command getCommand(String label) {
		for (JavaPlugin plugin : pluginManager.list()) {
			if (plugin.getCommand(label) != null) {
				return plugin.getCommand(label);
			}
		}
		return null;
	}

	@Override
	public int getMaxPlayers() {
		return maxPlayers;
	}

	@Override
	public Messenger getMessenger() {
		return messenger;
	}

	@Override
	public String getName() {
		return "CraftBukkit (stand-in)";
	}

	@Override
	public String getVersion() {
		// CraftBukkit's getVersion gives a build string with the Minecraft version. This one gives
		// only the last part of the class's package: "v1_12_R1" for
		// org.bukkit.craftbukkit.v1_12_R1.CraftServer, and "craftbukkit" for this class itself.
		String pkg = getClass().getPackage().getName();
		return pkg.substring(pkg.lastIndexOf('.') + 1);
	}

	@Override
	public void shutdown() {
		stop();
	}

	@Override
	public void reload() {
		print("Reloading the plug-ins");
		// CraftBukkit's reload drops the plug-ins and loads their jars again as new instances.
		// Here the same objects are disabled and enabled again, with only their configs reread, so
		// any instance state that onEnable does not reset survives a reload.
		for (JavaPlugin plugin : pluginManager.list()) {
			pluginManager.disablePlugin(plugin);
		}
		for (JavaPlugin plugin : pluginManager.list()) {
			plugin.reloadConfig();
			pluginManager.enablePlugin(plugin);
		}
	}

	/** An offline player known only by name, with the UUID an offline-mode server gives that name. */
	static final class StandInOfflinePlayer implements OfflinePlayer {
		private final String name;

		StandInOfflinePlayer(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public UUID getUniqueId() {
			return StandInPlayer.offlineUuid(name);
		}

		@Override
		public boolean isOnline() {
			return false;
		}

		@Override
		public boolean isOp() {
			// This is always false here, where CraftBukkit looks the name up in the server's
			// operator list.
			return false;
		}

		@Override
		public Player getPlayer() {
			return null;
		}
	}

}
