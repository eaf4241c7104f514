// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final String name, main, version, description;
	private final List<String> authors = new ArrayList<String>();
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();
	private final Map<String, Object> permissions = new LinkedHashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> map = (Map<String, Object>) new Yaml().load(stream);
		// A missing name, main or version becomes the text "null" here, while Bukkit throws
		// InvalidDescriptionException.
		name = String.valueOf(map.get("name"));
		main = String.valueOf(map.get("main"));
		version = String.valueOf(map.get("version"));
		description = map.get("description") == null ? null : String.valueOf(map.get("description"));
		if (map.get("author") != null) {
			authors.add(String.valueOf(map.get("author")));
		}
		if (map.get("authors") instanceof List) {
			for (Object o : (List<Object>) map.get("authors")) {
				authors.add(String.valueOf(o));
			}
		}
		if (map.get("commands") instanceof Map) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) map.get("commands")).entrySet()) {
				commands.put(e.getKey(), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<String, Object>());
			}
		}
		if (map.get("permissions") instanceof Map) {
			permissions.putAll((Map<String, Object>) map.get("permissions"));
		}
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	public String getDescription() {
		return description;
	}

	public List<String> getAuthors() {
		return Collections.unmodifiableList(authors);
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}

	/** The permissions block of plugin.yml, each node with its own map (default, children...). */
	public Map<String, Object> getPermissionsMap() {
		return permissions;
	}

	public String getFullName() {
		return name + " v" + version;
	}
}
