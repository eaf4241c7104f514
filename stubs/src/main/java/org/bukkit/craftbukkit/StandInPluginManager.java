// Part of the stand-in for the Minecraft server (stubs/): the plug-ins, their event handlers and their permission defaults.
package org.bukkit.craftbukkit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class StandInPluginManager implements PluginManager {
	private final StandInServer server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	StandInPluginManager(StandInServer server) {
		this.server = server;
	}

	void add(JavaPlugin plugin) {
		plugins.add(plugin);
	}

	List<JavaPlugin> list() {
		return new ArrayList<JavaPlugin>(plugins);
	}

	/** What plugin.yml gives a player who was given nothing else: a node's default, and for an undeclared node, ops only. */
	boolean defaultPermission(String node, boolean op) {
		for (JavaPlugin plugin : plugins) {
			Object declared = plugin.getDescription().getPermissionsMap().get(node);
			if (declared instanceof Map) {
				Object def = ((Map<?, ?>) declared).get("default");
				String value = def == null ? "op" : def.toString().toLowerCase();
				if (value.equals("true")) {
					return true;
				} else if (value.equals("false")) {
					return false;
				} else if (value.equals("not op") || value.equals("notop") || value.equals("!op")) {
					return !op;
				}
				return op;
			}
		}
		return op;
	}

	@Override
	public Plugin getPlugin(String name) {
		for (JavaPlugin p : plugins) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	@Override
	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	@Override
	public boolean isPluginEnabled(String name) {
		Plugin p = getPlugin(name);
		return p != null && p.isEnabled();
	}

	@Override
	public boolean isPluginEnabled(Plugin plugin) {
		return plugin != null && plugin.isEnabled();
	}

	@Override
	public void callEvent(Event event) {
		for (int priority = 0; priority < 6; priority++) {
			for (Handler h : new ArrayList<Handler>(handlers)) {
				if (h.priority != priority || !h.type.isInstance(event) || !h.plugin.isEnabled()) {
					continue;
				}
				if (h.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
					continue;
				}
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException e) {
					server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(),
							e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		if (!plugin.isEnabled()) {
			// Bukkit throws IllegalPluginAccessException here, while this stub throws
			// IllegalStateException.
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		}
		for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				EventHandler eh = m.getAnnotation(EventHandler.class);
				// A method marked @EventHandler whose single parameter is not an Event is skipped
				// silently here, where Bukkit logs a severe error naming the invalid signature.
				if (eh == null || m.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
					continue;
				}
				m.setAccessible(true);
				handlers.add(new Handler(plugin, listener, m, m.getParameterTypes()[0], eh.priority().ordinal(), eh.ignoreCancelled()));
			}
		}
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			try {
				JavaPluginLoader.enable((JavaPlugin) plugin);
			} catch (RuntimeException | LinkageError e) {
				server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName(), e);
			}
		}
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			server.print("Disabling " + plugin.getDescription().getFullName());
			try {
				JavaPluginLoader.disable((JavaPlugin) plugin);
			} catch (RuntimeException | LinkageError e) {
				server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName(), e);
			}
			server.getScheduler().cancelTasks(plugin);
			handlers.removeIf(h -> h.plugin == plugin);
		}
	}

	private static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final Class<?> type;
		final int priority;
		final boolean ignoreCancelled;

		Handler(Plugin plugin, Listener listener, Method method, Class<?> type, int priority, boolean ignoreCancelled) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.type = type;
			this.priority = priority;
			this.ignoreCancelled = ignoreCancelled;
		}
	}
}
