package fr.zalnevio.revhub.commands;

import fr.zalnevio.revhub.RevHub;

public class CommandsManager{
	
	/**
	 * Read from the static plugin field at construction, so onEnable must set it first; the
	 * constructor argument is not used.
	 */
	private RevHub pl = RevHub.getPl();
	
	public CommandsManager(RevHub pl) {
	
	}
	
	public void registerCommands() {
		pl.getCommand("revhub").setExecutor(new RevHubCommand());
		
	}
}
