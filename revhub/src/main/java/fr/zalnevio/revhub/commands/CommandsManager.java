package fr.zalnevio.revhub.commands;

import fr.zalnevio.revhub.RevHub;
import fr.zalnevio.revhub.RevHubPlus;

public class CommandsManager{
	
	/**
	 * Read from the static plugin field at construction, so onEnable must set it first; the
	 * constructor argument is not used.
	 */
	private RevHubPlus pl = RevHubPlus.getPl();
	
	public CommandsManager(RevHub pl) {
	
	}
	
	public void registerCommands() {
		// RevHubCommand is a CommandsI, not an executor, so it is reached through a CommandHandler.
		CommandHandler handler = new CommandHandler();
		handler.register("revhub", new RevHubCommand());
		pl.getCommand("revhub").setExecutor(handler);
		
	}
}
