package fr.zalnevio.revhub.commands;

import fr.zalnevio.revhub.interfaces.CommandsI;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * The one executor behind /revhub: the first argument picks the registered handler, which gets the
 * whole argument list unchanged. A bare /revhub, or an unknown first word, goes to "revhub".
 */
public class CommandHandler implements CommandExecutor {

	private HashMap<String, CommandsI> commands = new HashMap<>();

	public void register(String name, CommandsI cmd) {
		// Names are stored lower-cased so lookups ignore case; registering a name twice keeps the
		// later handler.
		commands.put(name.toLowerCase(), cmd);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandsI handler = null;
		if(args.length >= 1) {
			handler = commands.get(args[0].toLowerCase());
		}
		if(handler == null) {
			handler = commands.get("revhub");
		}
		// A handler must be registered under "revhub", since it receives every call no other
		// handler matches.
		return handler.onCommand(sender, cmd, label, args);
	}
}
