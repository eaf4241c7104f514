// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * A section of a configuration: its values by key, with '.' separating the keys of nested sections.
 * A path that this section does not hold is read from the defaults, if any were given.
 */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final String name;
	protected MemorySection defaults;

	public MemorySection() {
		this("");
	}

	protected MemorySection(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setDefaults(MemorySection defaults) {
		this.defaults = defaults;
	}

	public MemorySection getDefaults() {
		return defaults;
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		// Default keys are always included here; Bukkit includes them only when the root's
		// copyDefaults option is on.
		if (defaults != null) {
			keys.addAll(defaults.getKeys(deep));
		}
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof MemorySection) {
				for (String sub : ((MemorySection) e.getValue()).getKeys(true)) {
					keys.add(e.getKey() + "." + sub);
				}
			}
		}
		return keys;
	}

	private Object getOwn(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return map.get(path);
		}
		Object sub = map.get(path.substring(0, dot));
		return sub instanceof MemorySection ? ((MemorySection) sub).getOwn(path.substring(dot + 1)) : null;
	}

	@Override
	public Object get(String path) {
		return get(path, null);
	}

	@Override
	public Object get(String path, Object def) {
		if (path.isEmpty()) {
			return this;
		}
		Object value = getOwn(path);
		// Defaults are read even when an explicit default is passed; Bukkit's get(path, def) then
		// returns def without looking at the defaults.
		if (value == null && defaults != null) {
			value = defaults.get(path);
		}
		return value == null ? def : value;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public boolean isSet(String path) {
		// This ignores copyDefaults; Bukkit's isSet also counts default values when that option is
		// on.
		return getOwn(path) != null;
	}

	@Override
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				map.remove(path);
			} else {
				map.put(path, value);
			}
			return;
		}
		String key = path.substring(0, dot);
		Object sub = map.get(key);
		if (!(sub instanceof MemorySection)) {
			if (value == null) {
				return;
			}
			sub = new MemorySection(key);
			map.put(key, sub);
		}
		((MemorySection) sub).set(path.substring(dot + 1), value);
	}

	@Override
	public ConfigurationSection createSection(String path) {
		MemorySection section = new MemorySection(path.substring(path.lastIndexOf('.') + 1));
		set(path, section);
		return section;
	}

	@Override
	public String getString(String path) {
		return getString(path, null);
	}

	@Override
	public String getString(String path, String def) {
		Object value = get(path);
		return value == null || value instanceof MemorySection ? def : value.toString();
	}

	@Override
	public int getInt(String path) {
		return getInt(path, 0);
	}

	@Override
	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	@Override
	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0L;
	}

	@Override
	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	@Override
	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	@Override
	public double getDouble(String path) {
		return getDouble(path, 0);
	}

	@Override
	public double getDouble(String path, double def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	@Override
	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null) {
			for (Object o : list) {
				// Any non-null element is turned to text here, a map included; Bukkit keeps only
				// strings, numbers, booleans and characters.
				if (o != null) {
					result.add(o.toString());
				}
			}
		}
		return result;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	@Override
	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	/** This section as plain maps and lists, for writing it out. */
	protected Map<String, Object> toMap(boolean withDefaults) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if (withDefaults && defaults != null) {
			out.putAll(defaults.toMap(true));
		}
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object v = e.getValue();
			if (v instanceof MemorySection) {
				Object old = out.get(e.getKey());
				Map<String, Object> sub = ((MemorySection) v).toMap(false);
				if (old instanceof Map) {
					@SuppressWarnings("unchecked")
					Map<String, Object> merged = new LinkedHashMap<String, Object>((Map<String, Object>) old);
					deepPut(merged, sub);
					sub = merged;
				}
				v = sub;
			} else if (v instanceof Location) {
				// as Bukkit writes a ConfigurationSerializable: its class under "==", then its fields
				Location l = (Location) v;
				Map<String, Object> loc = new LinkedHashMap<String, Object>();
				loc.put("==", "org.bukkit.Location");
				loc.put("world", l.getWorld() == null ? null : l.getWorld().getName());
				loc.put("x", l.getX());
				loc.put("y", l.getY());
				loc.put("z", l.getZ());
				loc.put("pitch", (double) l.getPitch());
				loc.put("yaw", (double) l.getYaw());
				v = loc;
			}
			out.put(e.getKey(), v);
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	private static void deepPut(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object old = into.get(e.getKey());
			if (old instanceof Map && e.getValue() instanceof Map) {
				Map<String, Object> merged = new LinkedHashMap<String, Object>((Map<String, Object>) old);
				deepPut(merged, (Map<String, Object>) e.getValue());
				into.put(e.getKey(), merged);
			} else {
				into.put(e.getKey(), e.getValue());
			}
		}
	}

	/** Fills this section from plain maps, turning nested maps into sections. */
	protected void fromMap(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			String key = String.valueOf(e.getKey());
			if (e.getValue() instanceof Map && "org.bukkit.Location".equals(((Map<?, ?>) e.getValue()).get("=="))) {
				Map<?, ?> l = (Map<?, ?>) e.getValue();
				World world = null;
				for (World w : Bukkit.getWorlds()) {
					world = w.getName().equals(l.get("world")) ? w : world;
				}
				map.put(key, new Location(world, ((Number) l.get("x")).doubleValue(), ((Number) l.get("y")).doubleValue(),
						((Number) l.get("z")).doubleValue(), ((Number) l.get("yaw")).floatValue(), ((Number) l.get("pitch")).floatValue()));
			} else if (e.getValue() instanceof Map) {
				MemorySection sub = new MemorySection(key);
				sub.fromMap((Map<?, ?>) e.getValue());
				map.put(key, sub);
			} else if (e.getValue() != null) {
				map.put(key, e.getValue());
			}
		}
	}
}
