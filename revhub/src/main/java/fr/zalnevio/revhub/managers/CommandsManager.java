/*
 * Builds a single CommandHandler, maps each subcommand name to a handler object, and installs that
 * handler as the executor of the one Bukkit command "revhub". Every subcommand therefore reaches
 * the server through "/revhub". Some names share a class: "message" and "mp", and "reply" and "r",
 * each get their own new instance of the same handler class.
 */
package fr.zalnevio.revhub.managers;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.commands.CommandHandler;
import fr.zalnevio.revhub.commands.RevHubCommand;
import fr.zalnevio.revhub.commands.subcommands.BanSubCommand;
import fr.zalnevio.revhub.commands.subcommands.ChangeSubCommand;
import fr.zalnevio.revhub.commands.subcommands.InfoSubCommand;
import fr.zalnevio.revhub.commands.subcommands.KickSubCommand;
import fr.zalnevio.revhub.commands.subcommands.MPSubCommand;
import fr.zalnevio.revhub.commands.subcommands.MuteSubCommand;
import fr.zalnevio.revhub.commands.subcommands.OpenSubCommand;
import fr.zalnevio.revhub.commands.subcommands.RankSubCommand;
import fr.zalnevio.revhub.commands.subcommands.ReplySubCommand;
import fr.zalnevio.revhub.commands.subcommands.ReportSubCommand;
import fr.zalnevio.revhub.commands.subcommands.TempBanSubCommand;
import fr.zalnevio.revhub.commands.subcommands.UnBanSubCommand;
import fr.zalnevio.revhub.commands.subcommands.UnMuteSubCommand;
import fr.zalnevio.revhub.commands.subcommands.WarpSubCommand;

public class CommandsManager {

	/**
	 * This initializer runs when the object is built, so RevHubPlus.getPl() must already return
	 * the plugin. Otherwise the getCommand call at the end of registerCommands fails with a
	 * NullPointerException.
	 */
	private RevHubPlus pl = RevHubPlus.getPl();
	
	public CommandsManager(RevHubPlus revHub) {

	}

	public void registerCommands() {
		
		// A fresh handler is built on each call, and setExecutor replaces the previous one.
		// Calling this twice leaves only the second set of mappings active.
		CommandHandler handler = new CommandHandler();
		
		handler.register("revhub", new RevHubCommand());
		handler.register("open", new OpenSubCommand());
		handler.register("change", new ChangeSubCommand());
		handler.register("info", new InfoSubCommand());
		handler.register("warp", new WarpSubCommand());
		handler.register("ban", new BanSubCommand());
		handler.register("tempban", new TempBanSubCommand());
		handler.register("unban", new UnBanSubCommand());
		handler.register("mute", new MuteSubCommand());
		handler.register("unmute", new UnMuteSubCommand());
		handler.register("kick", new KickSubCommand());
		handler.register("report", new ReportSubCommand());
		// Two names mapped to separate instances of one class act as aliases. Any state kept in
		// such an object is not shared between the two names.
		handler.register("message", new MPSubCommand());
		handler.register("mp", new MPSubCommand());
		handler.register("reply", new ReplySubCommand());
		handler.register("r", new ReplySubCommand());
		handler.register("rank", new RankSubCommand());
		
		// Bukkit returns null from getCommand when "revhub" is not declared in the plugin's
		// plugin.yml, and this line would then throw.
		pl.getCommand("revhub").setExecutor(handler);
		
	}
	
}
