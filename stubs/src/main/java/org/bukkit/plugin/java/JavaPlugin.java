// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private boolean isEnabled;
	private Server server;
	private File file, dataFolder, configFile;
	private PluginDescriptionFile description;
	private JavaPluginLoader.PluginClassLoader classLoader;
	private FileConfiguration newConfig;
	private Logger logger;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();

	/**
	 * Any class loader may create the plug-in here, while Bukkit's constructor throws
	 * IllegalStateException unless a plug-in class loader loaded it.
	 */
	public JavaPlugin() {
	}

	final void init(Server server, PluginDescriptionFile description, File dataFolder, File file, JavaPluginLoader.PluginClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
		this.classLoader = classLoader;
		this.configFile = new File(dataFolder, "config.yml");
		// This is a plain logger named after the plug-in, while Bukkit's plug-in logger prefixes
		// each message with the plug-in name.
		this.logger = Logger.getLogger(description.getName());
		for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand(e.getKey(), this);
			Object usage = e.getValue().get("usage");
			command.setUsage(usage == null ? null : usage.toString());
			Object aliases = e.getValue().get("aliases");
			if (aliases instanceof List) {
				for (Object alias : (List<?>) aliases) {
					command.getAliases().add(alias.toString());
				}
			} else if (aliases != null) {
				command.getAliases().add(aliases.toString());
			}
			commands.put(e.getKey().toLowerCase(), command);
		}
	}

	final void setEnabled(boolean enabled) {
		if (isEnabled != enabled) {
			isEnabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	/** The commands this plug-in declares in plugin.yml, for the server's command map. */
	public final Map<String, PluginCommand> getCommands() {
		return commands;
	}

	public PluginCommand getCommand(String name) {
		// Only this plug-in's own commands are searched, aliases by exact case, and the
		// "plugin:command" form is not tried, while Bukkit asks the server's command map.
		PluginCommand command = commands.get(name.toLowerCase());
		if (command == null) {
			for (PluginCommand c : commands.values()) {
				if (c.getAliases().contains(name)) {
					return c;
				}
			}
		}
		return command;
	}

	@Override
	public final File getDataFolder() {
		return dataFolder;
	}

	protected final File getFile() {
		return file;
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final Server getServer() {
		return server;
	}

	@Override
	public final boolean isEnabled() {
		return isEnabled;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	@Override
	public FileConfiguration getConfig() {
		if (newConfig == null) {
			reloadConfig();
		}
		return newConfig;
	}

	@Override
	public void reloadConfig() {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(new java.io.InputStreamReader(defaults, java.nio.charset.StandardCharsets.UTF_8)));
		}
		newConfig = config;
	}

	@Override
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException ex) {
			logger.severe("Could not save config to " + configFile + ": " + ex);
		}
	}

	@Override
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			saveResource("config.yml", false);
		}
	}

	@Override
	public void saveResource(String resourcePath, boolean replace) {
		if (resourcePath == null || resourcePath.isEmpty()) {
			throw new IllegalArgumentException("ResourcePath cannot be null or empty");
		}
		resourcePath = resourcePath.replace('\\', '/');
		InputStream in = getResource(resourcePath);
		if (in == null) {
			throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
		}
		File outFile = new File(dataFolder, resourcePath);
		outFile.getParentFile().mkdirs();
		try {
			if (!outFile.exists() || replace) {
				Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} else {
				logger.warning("Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
			}
			in.close();
		} catch (IOException ex) {
			logger.severe("Could not save " + outFile.getName() + " to " + outFile + ": " + ex);
		}
	}

	@Override
	public InputStream getResource(String filename) {
		try {
			URL url = classLoader.findResource(filename);
			return url == null ? null : url.openStream();
		} catch (IOException ex) {
			return null;
		}
	}

	@Override
	public void onLoad() {
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public String toString() {
		return description.getFullName();
	}
}
