// Part of the stand-in for the Minecraft server (stubs/): the plug-ins' registered outgoing message channels.
package org.bukkit.craftbukkit;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;

public class StandInMessenger implements Messenger {
	private final Set<String> outgoing = new HashSet<String>();

	@Override
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		// Channel names go unchecked, unlike Bukkit's StandardMessenger.
		outgoing.add(plugin.getName() + "\n" + channel);
	}

	@Override
	public void unregisterOutgoingPluginChannel(Plugin plugin, String channel) {
		outgoing.remove(plugin.getName() + "\n" + channel);
	}

	@Override
	public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		return outgoing.contains(plugin.getName() + "\n" + channel);
	}
}
