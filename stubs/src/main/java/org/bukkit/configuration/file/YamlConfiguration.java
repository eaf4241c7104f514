// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public String saveToString() {
		DumperOptions opts = new DumperOptions();
		opts.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		opts.setIndent(2);
		Map<String, Object> values = toMap(options().copyDefaults());
		return values.isEmpty() ? "" : new Yaml(opts).dump(values);
	}

	@Override
	public void loadFromString(String contents) {
		map.clear();
		Object loaded = new Yaml().load(contents);
		// Text that is not a mapping leaves the configuration empty here; Bukkit throws
		// InvalidConfigurationException.
		if (loaded instanceof Map) {
			fromMap((Map<?, ?>) loaded);
		}
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists()) {
				config.load(file);
			}
		} catch (IOException | RuntimeException e) {
			if (Bukkit.getServer() != null) {
				Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		// Malformed YAML throws here; Bukkit logs it and returns an empty configuration.
		Object loaded = new Yaml().load(reader);
		if (loaded instanceof Map) {
			config.fromMap((Map<?, ?>) loaded);
		}
		return config;
	}

	static YamlConfiguration loadConfiguration(InputStream in) {
		return loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
	}
}
