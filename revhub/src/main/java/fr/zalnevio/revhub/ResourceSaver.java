/*
 * Copies the plugin's bundled files into its data folder: saveConfigs hands config setup to the
 * ConfigManager singleton, and saveSounds writes ten .nbs song files out of the jar and then logs
 * a message.
 */
package fr.zalnevio.revhub;

import fr.zalnevio.revhub.managers.ConfigManager;

import net.md_5.bungee.api.ChatColor;

public class ResourceSaver {
	
	private RevHubPlus pl = RevHubPlus.getPl();
	
	public ResourceSaver(RevHubPlus revHubPremium) {
		this.pl = revHubPremium;
	}

	public void saveConfigs(){
	     ConfigManager.getInstance().setup();
	}
	
	// Jingles
	public void saveSounds() {
	    // The true flag overwrites any existing copy, so local edits to these song files are
	    // replaced on every call.
	    pl.saveResource("songs/HesAPirate.nbs", true);
	    pl.saveResource("songs/WakeMeUp.nbs", true);
	    pl.saveResource("songs/GetLucky.nbs", true);
	    pl.saveResource("songs/JustGiveMeaReason.nbs", true);
	    pl.saveResource("songs/LetItBe.nbs", true);
	    pl.saveResource("songs/LetItGo.nbs", true);
	    pl.saveResource("songs/OppanGangnamStyle.nbs", true);
	    pl.saveResource("songs/PokemonThemeSong.nbs", true);
	    pl.saveResource("songs/Radioactive.nbs", true);
	    pl.saveResource("songs/SomebodyThatIUsedtoKnow.nbs", true);
	    pl.getConsoleSender().sendMessage(ChatColor.GREEN+"NBS sounds file succesfully loaded !");
	}
		
}
