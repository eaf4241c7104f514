/*
 * Builds a 45-slot chest menu of ten named gold records, stained glass panes and a barrier, then
 * opens it for one player. A click listener recognises that menu by its title and reads the
 * clicked item's display name. For a record, it checks a per-song permission or the wildcard,
 * loads a matching .nbs file from the plugin data folder's songs directory and plays it to the
 * clicking player. The display names set in createInventory are the keys onInteract compares
 * against, so a name changed in one method must change in the other. The last song and song player
 * started are kept in instance fields that every player's clicks overwrite.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.extra.music.utils.NBSDecoder;
import fr.zalnevio.revhub.extra.music.utils.NoteBlockPlayerMain;
import fr.zalnevio.revhub.extra.music.utils.RadioSongPlayer;
import fr.zalnevio.revhub.extra.music.utils.Song;
import fr.zalnevio.revhub.extra.music.utils.SongPlayer;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener whose handler reacts only to clicks in the menu built by createInventory; it must be
 * registered with Bukkit for onInteract to receive any event.
 */
@SuppressWarnings("deprecation")
public class MusicI implements Listener {

	/**
	 * Resolved once when the class is initialised, so RevHubPlus.getPl() must already return the
	 * plugin by then; it supplies the data folder for song files and the logger for failures.
	 */
	private static final RevHubPlus pl = RevHubPlus.getPl();
	public static MusicI si;
	/**
	 * Shared by all callers and replaced on every createInventory call, so it only ever holds the
	 * most recently built menu; the click handler never reads it and identifies the menu by title
	 * instead.
	 */
	private static Inventory inv;
	/**
	 * Overwritten by each successful song click, whichever player makes it, and read only right
	 * after being set in the same branch.
	 */
	private Song song;
	private SongPlayer sp;

	/**
	 * Builds a new holder-less inventory on every call and opens it for the given player; slots
	 * count row by row, nine per row, so slot = row * 9 + column across 5 rows.
	 */
	public static void createInventory(Player player) {
		inv = Bukkit.createInventory(null, 45, "Music Inventory");
		// Each record's display name is what onInteract matches, ignoring case, to pick the song
		// file and permission node.
		ItemStack item1 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta item1meta = item1.getItemMeta();
		item1meta.setDisplayName("He's a pirate");
		item1.setItemMeta(item1meta);
		ItemStack item2 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta item2meta = item2.getItemMeta();
		item2meta.setDisplayName("Wake Me Up");
		item2.setItemMeta(item2meta);
		ItemStack item3 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta item3meta = item3.getItemMeta();
		item3meta.setDisplayName("Get Lucky");
		item3.setItemMeta(item3meta);
		ItemStack item4 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta item4meta = item4.getItemMeta();
		item4meta.setDisplayName("Just Give Me A Reason");
		item4.setItemMeta(item4meta);
		ItemStack item5 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta item5meta = item5.getItemMeta();
		item5meta.setDisplayName("Let It Be");
		item5.setItemMeta(item5meta);
		ItemStack item6 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta item6meta = item6.getItemMeta();
		item6meta.setDisplayName("Let It Go");
		item6.setItemMeta(item6meta);
		ItemStack item7 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta item7meta = item7.getItemMeta();
		item7meta.setDisplayName("Gangnam Style");
		item7.setItemMeta(item7meta);
		ItemStack item8 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta item8meta = item8.getItemMeta();
		item8meta.setDisplayName("Pokemon Theme Song");
		item8.setItemMeta(item8meta);
		ItemStack item9 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta item9meta = item9.getItemMeta();
		item9meta.setDisplayName("Radioactive");
		item9.setItemMeta(item9meta);
		ItemStack item10 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta item10meta = item10.getItemMeta();
		item10meta.setDisplayName("Somebody That I Used To Know");
		item10.setItemMeta(item10meta);

		// The short damage value selects the pane's colour variant; the blank name still gives the
		// pane item meta, so clicks on it pass the meta check and get cancelled.
		ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
		ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);

		// The §c prefix is the same code that ChatColor.RED produces, which is exactly the name
		// the click handler compares for the stop button.
		ItemStack ireturn = new ItemStack(Material.BARRIER);
		ItemMeta ireturnmeta = ireturn.getItemMeta();
		ireturnmeta.setDisplayName("§cStop the music");
		ireturn.setItemMeta(ireturnmeta);

		// Records sit in alternate columns: slots 11, 13, 15 are columns 2, 4, 6 of row 1; 19 to
		// 25 are columns 1, 3, 5, 7 of row 2; 29, 31, 33 are columns 2, 4, 6 of row 3.
		inv.setItem(11, item1);
		inv.setItem(13, item2);
		inv.setItem(15, item3);
		inv.setItem(19, item4);
		inv.setItem(21, item5);
		inv.setItem(23, item6);
		inv.setItem(25, item7);
		inv.setItem(29, item8);
		inv.setItem(31, item9);
		inv.setItem(33, item10);

		// The four corners: slot 0, 8 (row 0, column 8), 36 (row 4, column 0) and 44 (row 4,
		// column 8).
		inv.setItem(0, purple);
		inv.setItem(8, purple);
		inv.setItem(36, purple);
		inv.setItem(44, purple);

		// Each pair flanks one corner: 1 and 9 beside 0, 7 and 17 beside 8, 27 and 37 beside 36,
		// 35 and 43 beside 44.
		inv.setItem(1, blue);
		inv.setItem(9, blue);
		inv.setItem(7, blue);
		inv.setItem(17, blue);
		inv.setItem(27, blue);
		inv.setItem(37, blue);
		inv.setItem(35, blue);
		inv.setItem(43, blue);

		// Slot 40 is row 4, column 4, the centre of the bottom row.
		inv.setItem(40, ireturn);

		player.openInventory(inv);
	}

	@EventHandler
	public void onInteract(InventoryClickEvent e) {

		// The cast runs before the try block, so it is not covered by the catch at the end.
		final Player p = (Player) e.getWhoClicked();

		// Any exception thrown in the menu handling, such as one from parsing a song file, is
		// caught here; the click stays cancelled if cancellation had already happened.
		try {

			// The menu is recognised only by its title, compared case-insensitively, in an
			// inventory with no holder. The title must stay identical to the one given in
			// createInventory, or every click here falls through and nothing is cancelled.
			if (e.getInventory().getName().equalsIgnoreCase("Music Inventory") && e.getInventory().getHolder() == null) {
				// Clicks on empty slots or on items without meta are left untouched and are not
				// cancelled.
				if (e.getCurrentItem() != null) {
					if (e.getCurrentItem().getItemMeta() != null) {
						// Cancelling comes before the click and item checks, so no click on any
						// named item, panes and barrier included, ever moves it.
						e.setCancelled(true);
						// Only plain left and right clicks act; shift, number-key and other clicks
						// are cancelled above and then do nothing.
						if (e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.LEFT) {
							String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
							// Records are told apart only by display name; a gold record whose
							// name matches none of the ten branches does nothing.
							if (e.getCurrentItem().getType().equals(Material.GOLD_RECORD)) {
								// Every song branch follows the same order: check the song's own
								// node or revhub.music.*, parse the file, wrap it in a radio
								// player, stop what p already hears, add p, start, set
								// auto-destroy, close the menu and confirm.
								if (nameItem.equalsIgnoreCase("He's a pirate")) {
									if (!p.hasPermission("revhub.music.hesapirate")
											&& !p.hasPermission("revhub.music.*")) {
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									} else {
										// The path is resolved under the plugin data folder, so
										// the file must exist as songs/HesAPirate.nbs there, with
										// the same letter case on case-sensitive file systems.
										song = NBSDecoder.parse(new File(pl.getDataFolder(), "songs/HesAPirate.nbs"));
										sp = new RadioSongPlayer(song);
										// stopPlaying is called before p is added to the new
										// player, so it can only end what p was hearing before,
										// not the song just created.
										NoteBlockPlayerMain.stopPlaying(p);
										sp.addPlayer(p);
										sp.setPlaying(true);
										sp.setAutoDestroy(true);

										// Closing the menu after playback starts means the
										// confirmation is sent once the player is back out of the
										// inventory.
										p.closeInventory();
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&aYou have choose the music HE IS A PIRATE !"));
									}
								} else if (nameItem.equalsIgnoreCase("Wake Me Up")) {
									if (!p.hasPermission("revhub.music.wakemeup")
											&& !p.hasPermission("revhub.music.*")) {
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									} else {
										song = NBSDecoder.parse(new File(pl.getDataFolder(), "songs/WakeMeUp.nbs"));
										sp = new RadioSongPlayer(song);
										NoteBlockPlayerMain.stopPlaying(p);
										sp.addPlayer(p);
										sp.setPlaying(true);
										sp.setAutoDestroy(true);

										p.closeInventory();
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&aYou have choose the music WAKE ME UP !"));
									}
								} else if (nameItem.equalsIgnoreCase("Get Lucky")) {
									if (!p.hasPermission("revhub.music.getlucky")
											&& !p.hasPermission("revhub.music.*")) {
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									} else {
										song = NBSDecoder.parse(new File(pl.getDataFolder(), "songs/GetLucky.nbs"));
										sp = new RadioSongPlayer(song);
										NoteBlockPlayerMain.stopPlaying(p);
										sp.addPlayer(p);
										sp.setPlaying(true);
										sp.setAutoDestroy(true);

										p.closeInventory();
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&aYou have choose the music GET LUCKY !"));
									}
								} else if (nameItem.equalsIgnoreCase("Just Give Me A Reason")) {
									// Permission nodes do not always follow the display name; this
									// one is shortened to justgiveme.
									if (!p.hasPermission("revhub.music.justgiveme")
											&& !p.hasPermission("revhub.music.*")) {
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									} else {
										song = NBSDecoder.parse(new File(pl.getDataFolder(), "songs/JustGiveMeaReason.nbs"));
										sp = new RadioSongPlayer(song);
										NoteBlockPlayerMain.stopPlaying(p);
										sp.addPlayer(p);
										sp.setPlaying(true);
										sp.setAutoDestroy(true);

										p.closeInventory();
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&aYou have choose the music JUST GIVE ME A REASON !"));
									}
								} else if (nameItem.equalsIgnoreCase("Let It Be")) {
									if (!p.hasPermission("revhub.music.letitbe")
											&& !p.hasPermission("revhub.music.*")) {
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									} else {
										song = NBSDecoder.parse(new File(pl.getDataFolder(), "songs/LetItBe.nbs"));
										sp = new RadioSongPlayer(song);
										NoteBlockPlayerMain.stopPlaying(p);
										sp.addPlayer(p);
										sp.setPlaying(true);
										sp.setAutoDestroy(true);

										p.closeInventory();
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&aYou have choose the music LET IT BE !"));
									}
								} else if (nameItem.equalsIgnoreCase("Let It Go")) {
									if (!p.hasPermission("revhub.music.letitgo")
											&& !p.hasPermission("revhub.music.*")) {
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									} else {
										song = NBSDecoder.parse(new File(pl.getDataFolder(), "songs/LetItGo.nbs"));
										sp = new RadioSongPlayer(song);
										NoteBlockPlayerMain.stopPlaying(p);
										sp.addPlayer(p);
										sp.setPlaying(true);
										sp.setAutoDestroy(true);

										p.closeInventory();
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&aYou have choose the music LET IT GO !"));
									}
								} else if (nameItem.equalsIgnoreCase("Gangnam Style")) {
									// The node is shortened to gangnam, and the file name at the
									// next branch line differs from the display name as well.
									if (!p.hasPermission("revhub.music.gangnam")
											&& !p.hasPermission("revhub.music.*")) {
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									} else {
										// The file is OppanGangnamStyle.nbs, not a name derived
										// from the display name Gangnam Style.
										song = NBSDecoder.parse(new File(pl.getDataFolder(), "songs/OppanGangnamStyle.nbs"));
										sp = new RadioSongPlayer(song);
										NoteBlockPlayerMain.stopPlaying(p);
										sp.addPlayer(p);
										sp.setPlaying(true);
										sp.setAutoDestroy(true);

										p.closeInventory();
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&aYou have choose the music GANGNAM STYLE !"));
									}
								} else if (nameItem.equalsIgnoreCase("Pokemon Theme Song")) {
									// The node is revhub.music.pokemon, while the file read below
									// is PokemonThemeSong.nbs.
									if (!p.hasPermission("revhub.music.pokemon")
											&& !p.hasPermission("revhub.music.*")) {
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									} else {
										song = NBSDecoder.parse(new File(pl.getDataFolder(), "songs/PokemonThemeSong.nbs"));
										sp = new RadioSongPlayer(song);
										NoteBlockPlayerMain.stopPlaying(p);
										sp.addPlayer(p);
										sp.setPlaying(true);
										sp.setAutoDestroy(true);

										p.closeInventory();
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&aYou have choose the music POKEMON THEME SONG !"));
									}
								} else if (nameItem.equalsIgnoreCase("Radioactive")) {
									if (!p.hasPermission("revhub.music.radioactive")
											&& !p.hasPermission("revhub.music.*")) {
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									} else {
										song = NBSDecoder.parse(new File(pl.getDataFolder(), "songs/Radioactive.nbs"));
										sp = new RadioSongPlayer(song);
										NoteBlockPlayerMain.stopPlaying(p);
										sp.addPlayer(p);
										sp.setPlaying(true);
										sp.setAutoDestroy(true);

										p.closeInventory();
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&aYou have choose the music RADIOACTIVE !"));
									}
								} else if (nameItem.equalsIgnoreCase("Somebody That I Used To Know")) {
									// The node is shortened to somebodythat, while the file below
									// spells Usedto with a lower-case t.
									if (!p.hasPermission("revhub.music.somebodythat")
											&& !p.hasPermission("revhub.music.*")) {
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
												.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									} else {
										song = NBSDecoder.parse(new File(pl.getDataFolder(),
												"songs/SomebodyThatIUsedtoKnow.nbs"));
										sp = new RadioSongPlayer(song);
										NoteBlockPlayerMain.stopPlaying(p);
										sp.addPlayer(p);
										sp.setPlaying(true);
										sp.setAutoDestroy(true);

										p.closeInventory();
										p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&',
												"&aYou have choose the music SOMEBODY THAT I USED TO KNOW !"));
									}
								}
							} else if (e.getCurrentItem().getType().equals(Material.BARRIER)
									&& nameItem.equalsIgnoreCase(ChatColor.RED + "Stop the music")) {
								// Asks about the clicking player's own song, the one NoteBlockPlayerMain holds.
								if (NoteBlockPlayerMain.isReceivingSong(p)) {
									// Stops only when something is playing for p; otherwise the
									// player is told nothing is playing, and the menu stays open
									// in both cases.
									NoteBlockPlayerMain.stopPlaying(p);
									p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
											.translateAlternateColorCodes('&', "&cThe song has been stopped !"));
								} else {
									p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor
											.translateAlternateColorCodes('&', "&cAnything is playing !"));
								}
							}
						}
					}
				}
			}

		} catch (Exception ex) {
			// Only the exception's message is logged, with no stack trace, and that message can be
			// null for some exception types.
			pl.getLogger().warning(ex.getMessage());
		}
	}

	/**
	 * Returns the static si field as it stands; this method creates no instance itself.
	 */
	public static MusicI getInstance() {
		return si;
	}
}
