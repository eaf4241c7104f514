// Part of the stand-in for the Minecraft server (stubs/): loads a plug-in from its jar (or, for tests, its classes folder).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
	private JavaPluginLoader() {
	}

	/** Reads plugin.yml from the jar or folder, creates the main class and gives it its data folder beside the jar. */
	public static JavaPlugin loadPlugin(Server server, File file, File pluginsFolder) throws Exception {
		PluginClassLoader loader = new PluginClassLoader(file.toURI().toURL(), JavaPluginLoader.class.getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new IllegalArgumentException(file + " does not contain plugin.yml");
		}
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(pluginsFolder, description.getName()), file, loader);
		return plugin;
	}

	public static void enable(JavaPlugin plugin) {
		plugin.getDataFolder().mkdirs();
		plugin.setEnabled(true);
	}

	public static void disable(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}

	/** Each plug-in gets its own classes first, so that two servers in one process don't share the plug-in's statics. */
	static final class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url, ClassLoader parent) {
			super(new URL[] { url }, parent);
		}

		@Override
		protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				try {
					c = findClass(name);
				} catch (ClassNotFoundException e) {
					c = getParent().loadClass(name);
				}
			}
			if (resolve) {
				resolveClass(c);
			}
			return c;
		}

		@Override
		public URL findResource(String name) {
			return super.findResource(name);
		}
	}
}
