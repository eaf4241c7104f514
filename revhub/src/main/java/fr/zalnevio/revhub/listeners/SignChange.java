/*
 * Turns signs whose first line is "[RHSN]" and whose second line names a social network or
 * voice/server address into colored, framed signs, and answers right-clicks on such signs with a
 * configured link. Eight SignChangeEvent handlers each test the same marker plus one keyword, then
 * rewrite all four lines with a bracketed title, dashes and a tag read from the socialnetwork
 * config through the ConfigManager singleton. The interact handler reads the first line of a
 * clicked sign and looks for those bracketed titles. Only the Twitter, Facebook, Website and
 * YouTube titles produce a chat message.
 */
package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.managers.ConfigManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignChange implements Listener {

	@EventHandler
	public void onSignChangeFacebook(SignChangeEvent e){
		// Both tests ignore case but need the whole line, so "[rhsn]" with "facebook" matches
		// while "Facebook " with a trailing space does not. Each event passes through all eight
		// handlers, and the second-line keywords differ, so at most one rewrites it.
		if(e.getLine(0).equalsIgnoreCase("[RHSN]") && e.getLine(1).equalsIgnoreCase("Facebook")){
			// The colored title written here is what signInteract later finds with contains, so
			// renaming the bracketed text breaks the click lookup for that network.
			e.setLine(0, ChatColor.DARK_BLUE+"[Facebook]");
			e.setLine(1, "---------");
			// The tag is read once, when the sign is written, so editing the config later leaves
			// existing signs unchanged. If the key has no value, string concatenation writes the
			// text "null".
			e.setLine(2, ChatColor.DARK_BLUE+ConfigManager.getInstance().getSN().getString("SocialNetwork.Facebook.SignTag"));
			e.setLine(3, "---------");
		}
	}
	@EventHandler
	public void onSignChangeTwitter(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("[RHSN]") && e.getLine(1).equalsIgnoreCase("Twitter")){
			e.setLine(0, ChatColor.AQUA+"[Twitter]");
			e.setLine(1, "---------");
			e.setLine(2, ChatColor.AQUA+ConfigManager.getInstance().getSN().getString("SocialNetwork.Twitter.SignTag"));
			e.setLine(3, "---------");
		}
	}
	@EventHandler
	public void onSignChangeYoutube(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("[RHSN]") && e.getLine(1).equalsIgnoreCase("Youtube")){
			e.setLine(0, ChatColor.WHITE+"[YouTube]");
			e.setLine(1, "---------");
			e.setLine(2, ChatColor.WHITE+ConfigManager.getInstance().getSN().getString("SocialNetwork.Youtube.SignTag"));
			e.setLine(3, "---------");
		}
	}
	@EventHandler
	public void onSignChangeWebsite(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("[RHSN]") && e.getLine(1).equalsIgnoreCase("Website")){
			e.setLine(0, ChatColor.GREEN+"[Website]");
			e.setLine(1, "---------");
			e.setLine(2, ChatColor.GREEN+ConfigManager.getInstance().getSN().getString("SocialNetwork.Website.SignTag"));
			e.setLine(3, "---------");
		}
	}	
	@EventHandler
	public void onSignChangeServerIp(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("[RHSN]") && e.getLine(1).equalsIgnoreCase("ServerIp")){
			// The server, TeamSpeak, Mumble and Discord signs read a flat key under SocialNetwork
			// rather than a SignTag subkey.
			e.setLine(0, ChatColor.GRAY+"[IpAdress]");
			e.setLine(1, "---------");
			e.setLine(2, ChatColor.GRAY+ConfigManager.getInstance().getSN().getString("SocialNetwork.Server_ip"));
			e.setLine(3, "---------");
		}
	}
	@EventHandler
	public void onSignChangeTeamSpeakIp(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("[RHSN]") && e.getLine(1).equalsIgnoreCase("TeamSpeakIp")){
			e.setLine(0, ChatColor.GRAY+"[TeamSpeak]");
			e.setLine(1, "---------");
			e.setLine(2, ChatColor.GRAY+ConfigManager.getInstance().getSN().getString("SocialNetwork.TeamSpeak"));
			e.setLine(3, "---------");
		}
	}
	@EventHandler
	public void onSignChangeMumbleIp(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("[RHSN]") && e.getLine(1).equalsIgnoreCase("MumbleIp")){
			e.setLine(0, ChatColor.GRAY+"[Mumble]");
			e.setLine(1, "---------");
			e.setLine(2, ChatColor.GRAY+ConfigManager.getInstance().getSN().getString("SocialNetwork.Mumble"));
			e.setLine(3, "---------");
		}
	}
	@EventHandler
	public void onSignChangeDiscordIp(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("[RHSN]") && e.getLine(1).equalsIgnoreCase("DiscordIp")){
			e.setLine(0, ChatColor.GRAY+"[Discord]");
			e.setLine(1, "---------");
			e.setLine(2, ChatColor.GRAY+ConfigManager.getInstance().getSN().getString("SocialNetwork.Discord"));
			e.setLine(3, "---------");
		}
	}
	
	@EventHandler
	public void signInteract(PlayerInteractEvent e) {
		
		// Only right-clicks on a block are handled, so getClickedBlock below has a block to
		// return.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		    
		    Block block = e.getClickedBlock();
	        
	        // The cast to Sign on the next line relies on this material check, which only admits
	        // the three sign materials.
	        if(block.getType() == Material.SIGN || block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN) {
	        
	            Sign sign = (Sign) e.getClickedBlock().getState();
		    
		        // contains is used because the stored line begins with the color code added when
		        // the sign was made. The four checks are separate ifs, not else-ifs, so a first
		        // line holding two titles sends two messages.
		        if(sign.getLine(0).contains("[Twitter]")) {
		            
		            // The message is the plugin prefix from Variables.PLUGIN followed by the link.
		            // The link is read from the config on every click, so link edits apply at once
		            // after a reload.
		            e.getPlayer().sendMessage(Variables.PLUGIN.getVariables()+ConfigManager.getInstance().getSN().getString("SocialNetwork.Twitter.Link"));
		            
		        }
		    
		        if(sign.getLine(0).contains("[Facebook]")) {
		        	
		            e.getPlayer().sendMessage(Variables.PLUGIN.getVariables()+ConfigManager.getInstance().getSN().getString("SocialNetwork.Facebook.Link"));
		            
		        }
		  
		        if(sign.getLine(0).contains("[Website]")) {
		              
		             e.getPlayer().sendMessage(Variables.PLUGIN.getVariables()+ConfigManager.getInstance().getSN().getString("SocialNetwork.Website.Link"));
		          
		        }
		    
		        if(sign.getLine(0).contains("[YouTube]")) {
		              
		             e.getPlayer().sendMessage(Variables.PLUGIN.getVariables()+ConfigManager.getInstance().getSN().getString("SocialNetwork.Youtube.Link"));
		          
		        }
		        
	        }   
		        
	    }
	
	}
	
	
}
