/*
 * Builds a 54-slot "Server Settings" menu that lists seven plugin features as books, and handles
 * clicks on it. Each book's lore previews that feature's configured text, and a wool indicator
 * below it shows the feature's Enable flag. Clicking a book flips that feature's flag in the
 * plugin configuration, saves it, then rebuilds and reopens the menu, so the indicator shows the
 * new state. The join and quit entries hold two flags, chat and action bar, and a click switches
 * between them. The arrow returns to MenuI's menu. All state lives in the plugin configuration
 * reached through pl.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;

import java.util.ArrayList;
import java.util.List;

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

public class ServerI implements Listener {
	
/**
 * Read once when the class initialises, so every method here uses that same plugin object
 * afterwards.
 */
private static final RevHubPlus pl = RevHubPlus.getPl();
	
	
	public static ServerI si;
	
	/**
	 * Holds the menu last built by createInventory; each call replaces it with a new inventory.
	 */
	private static Inventory inv;
	
	 public static void createInventory(Player player) {
		
		 // Six rows of nine; this title and the null holder are what onInteract tests to recognise
		 // the menu.
		 inv = Bukkit.createInventory(null, 54, "Server Settings");
		 
		 List<String> lore1 = new ArrayList<String>();
	        lore1.add(ChatColor.GRAY + " ");
	        // Each preview line takes the configured string and turns & colour codes into § codes,
	        // e.g. &a becomes §a; the grey blank line above spaces the preview from the item name.
	        lore1.add(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Motd.Motd")));
	     ItemStack item1 = new ItemStack(Material.BOOK);
	     ItemMeta item1meta = item1.getItemMeta();
	        item1meta.setDisplayName("Motd");
	        item1meta.setLore(lore1);
	        item1.setItemMeta(item1meta);
	        
	     List<String> lore2 = new ArrayList<String>();
	        lore2.add(ChatColor.GRAY + " ");
	        lore2.add(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Title.Title")));
	        lore2.add(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Title.SubTitle")));
	     ItemStack item2 = new ItemStack(Material.BOOK);
	     ItemMeta item2meta = item2.getItemMeta();
	        item2meta.setDisplayName("Title On Join");
	        item2meta.setLore(lore2);
	        item2.setItemMeta(item2meta);
	        
	        
	     List<String> lore3 = new ArrayList<String>();
	     lore3.add(ChatColor.GRAY + " ");
	     lore3.add(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("TabList.Header")));
	     lore3.add(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("TabList.Footer")));
	 ItemStack item3 = new ItemStack(Material.BOOK);
	 ItemMeta item3meta = item3.getItemMeta();
	    item3meta.setDisplayName("TabList");
	    item3meta.setLore(lore3);
	    item3.setItemMeta(item3meta);
	    
	    List<String> lore4 = new ArrayList<String>();
	     lore4.add(ChatColor.GRAY + " ");
	     lore4.add(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("ServerListMessage.Message.line1")));
	     lore4.add(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("ServerListMessage.Message.line2")));
	     
	     // The max-player value is read as a string, so it is shown as written in the
	     // configuration, after the label.
	     lore4.add(ChatColor.GRAY + "Max Players : " + ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("ServerListMessage.MaxPlayer")));
	 ItemStack item4 = new ItemStack(Material.BOOK);
	 ItemMeta item4meta = item4.getItemMeta();
	    item4meta.setDisplayName("Server List Motd");
	    item4meta.setLore(lore4);
	    item4.setItemMeta(item4meta);
	    
	    List<String> lore5 = new ArrayList<String>();
	     lore5.add(ChatColor.GRAY + " ");
	     lore5.add(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Maintenance.Message")));
	 ItemStack item5 = new ItemStack(Material.BOOK);
	 ItemMeta item5meta = item5.getItemMeta();
	    item5meta.setDisplayName("Maintenance");
	    item5meta.setLore(lore5);
	    item5.setItemMeta(item5meta);
	    
	    List<String> lore6 = new ArrayList<String>();
	     lore6.add(ChatColor.GRAY + " ");
	     // Every %name% in the configured message is replaced by the display name of the player
	     // opening the menu, so the preview shows that player's own name.
	     lore6.add(ChatColor.GRAY + "Chat: " +  ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("JoinMessage.Message.Chat.Message").replaceAll("%name%", player.getDisplayName())));
	     lore6.add(ChatColor.GRAY + "ActionBar: " +  ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("JoinMessage.Message.ActionBar.Message").replaceAll("%name%", player.getDisplayName())));

	 ItemStack item6 = new ItemStack(Material.BOOK);
	 ItemMeta item6meta = item6.getItemMeta();
	    item6meta.setDisplayName("Player Join Message");
	    item6meta.setLore(lore6);
	    item6.setItemMeta(item6meta);
	    
	    List<String> lore7 = new ArrayList<String>();
	     lore7.add(ChatColor.GRAY + " ");
	     lore7.add(ChatColor.GRAY + "Chat: " +  ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("QuitMessage.Message.Chat.Message").replaceAll("%name%", player.getDisplayName())));
	     lore7.add(ChatColor.GRAY + "ActionBar: " +  ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("QuitMessage.Message.ActionBar.Message").replaceAll("%name%", player.getDisplayName())));

	 ItemStack item7 = new ItemStack(Material.BOOK);
	 ItemMeta item7meta = item7.getItemMeta();
	    item7meta.setDisplayName("Player Quit Message");
	    item7meta.setLore(lore7);
	    item7.setItemMeta(item7meta);
	     
	 // The three ENABLED items share the same wool and data value and differ only in name, so the
	 // join and quit slots can say which channel is on.
	 ItemStack itrue = new ItemStack(Material.WOOL, 1, (short) 5);
	 ItemMeta itruemeta = itrue.getItemMeta();
	    itruemeta.setDisplayName("§aENABLED");
	    itrue.setItemMeta(itruemeta);
	    
	 ItemStack itruec = new ItemStack(Material.WOOL, 1, (short) 5);
	 ItemMeta itruecmeta = itruec.getItemMeta();
	    itruecmeta.setDisplayName("§aENABLED - CHAT");
	    itruec.setItemMeta(itruecmeta);
	    
	 ItemStack itruea = new ItemStack(Material.WOOL, 1, (short) 5);
	 ItemMeta itrueameta = itruea.getItemMeta();
	    itrueameta.setDisplayName("§aENABLED - ACTIONBAR");
	    itruea.setItemMeta(itrueameta);
	    
	 ItemStack ifalse = new ItemStack(Material.WOOL, 1, (short) 14);
	  ItemMeta ifalsemeta = ifalse.getItemMeta();
	    ifalsemeta.setDisplayName("§cDISABLED");
	    ifalse.setItemMeta(ifalsemeta);
	    
	    
	     ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
	     ItemMeta purplemeta = purple.getItemMeta();
	        purplemeta.setDisplayName(" ");
	        purple.setItemMeta(purplemeta);
	        
	     ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
	     ItemMeta bluemeta = blue.getItemMeta();
	        bluemeta.setDisplayName(" ");
	        blue.setItemMeta(bluemeta);
	        
	     ItemStack ireturn = new ItemStack(Material.ARROW);
	     ItemMeta ireturnmeta = ireturn.getItemMeta();
	        ireturnmeta.setDisplayName("§cReturn to main menu");
	        ireturn.setItemMeta(ireturnmeta);
	        
	     
		 // Books fill slots 19 to 25 (row 2, columns 1 to 7); each indicator goes nine slots
		 // lower, in 28 to 34, directly beneath its book (19 + 9 = 28).
		 inv.setItem(19, item1);
		 inv.setItem(20, item2);
		 inv.setItem(21, item3);
		 inv.setItem(22, item4);
		 inv.setItem(23, item5);
		 inv.setItem(24, item6);
		 inv.setItem(25, item7);
		 
		 
		 inv.setItem(0, purple);
		 inv.setItem(8, purple);
		 inv.setItem(45, purple);
		 inv.setItem(53, purple);
		 inv.setItem(1, blue);
		 inv.setItem(9, blue);
		 inv.setItem(7, blue);
		 inv.setItem(17, blue);
		 inv.setItem(36, blue);
		 inv.setItem(46, blue);
		 inv.setItem(44, blue);
		 inv.setItem(52, blue);
		 
		 // Slot 49 is the centre of the bottom row (5 × 9 + 4).
		 inv.setItem(49, ireturn);
		 
		 // getBoolean yields false for a missing key, so an absent flag is shown as DISABLED.
		 if (pl.getConfig().getBoolean("Motd.Enable")) { inv.setItem(28, itrue); }
		 else { inv.setItem(28, ifalse); }
		 
		 if (pl.getConfig().getBoolean("Title.Enable")) { inv.setItem(29, itrue); }
		 else { inv.setItem(29, ifalse); }
		 
		 if (pl.getConfig().getBoolean("TabList.Enable")) { inv.setItem(30, itrue); }
		 else { inv.setItem(30, ifalse); }
		 
		 if (pl.getConfig().getBoolean("ServerListMessage.Enable")) { inv.setItem(31, itrue); }
		 else { inv.setItem(31, ifalse); }
		 
		 if (pl.getConfig().getBoolean("Maintenance.Enable")) { inv.setItem(32, itrue); }
		 else { inv.setItem(32, ifalse); }
		 
		 // Chat is shown when both flags are true; if neither is true, slot 33 gets no item at all
		 // rather than DISABLED.
		 if (pl.getConfig().getBoolean("JoinMessage.Message.Chat.Enable")) { inv.setItem(33, itruec); }
		 else if (pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable")) { inv.setItem(33, itruea); }
		 
		 if (pl.getConfig().getBoolean("QuitMessage.Message.Chat.Enable")) { inv.setItem(34, itruec); }
		 else if (pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable")) { inv.setItem(34, itruea); }

		 
	     player.openInventory(inv);
	}
	 
	@EventHandler
		public void onInteract(InventoryClickEvent e){
			Player p = (Player)e.getWhoClicked();
				
				try {
					
					
					// The title is matched ignoring case and the holder must be null; SServerI's
					// menu has the same title, so the material and name tests below are what pick
					// the action.
					if (e.getInventory().getName().equalsIgnoreCase("Server Settings") && e.getInventory().getHolder() == null) {
						
						if (e.getCurrentItem() != null) {
							if (e.getCurrentItem().getItemMeta() != null) {
			
							// Cancelled before the click-type test, so shift-clicks, drops and
							// number-key moves are blocked too; empty slots and meta-less items
							// returned earlier and stay uncancelled.
							e.setCancelled(true);
							if ((e.getClick() != ClickType.RIGHT) && (e.getClick() != ClickType.LEFT)) return;
							String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
							
						
							
							
							// Only books change settings; clicks on wool indicators, panes and
							// other materials match neither branch, so nothing happens beyond the
							// cancel.
							if (e.getCurrentItem().getType().equals(Material.BOOK)) {
								if (nameItem.equalsIgnoreCase("Motd")) {
									
									// Each plain toggle reads the flag and writes its opposite; a
									// missing flag reads as false, so it becomes true on the first
									// click.
									if (pl.getConfig().getBoolean("Motd.Enable")) {
										pl.getConfig().set("Motd.Enable", false);
									}
									else {
										pl.getConfig().set("Motd.Enable", true);
									}
								}
									
								else if (nameItem.equalsIgnoreCase("Title On Join")) {
									
									if (pl.getConfig().getBoolean("Title.Enable")) {
										pl.getConfig().set("Title.Enable", false);
									}
									else {
										pl.getConfig().set("Title.Enable", true);
									}
								}
								else if (nameItem.equalsIgnoreCase("TabList")) {
									
									if (pl.getConfig().getBoolean("TabList.Enable")) {
										pl.getConfig().set("TabList.Enable", false);
									}
									else {
										pl.getConfig().set("TabList.Enable", true);
									}
								}
								
								else if (nameItem.equalsIgnoreCase("Server List Motd")) {
									
									if (pl.getConfig().getBoolean("ServerListMessage.Enable")) {
										pl.getConfig().set("ServerListMessage.Enable", false);
									}
									else {
										pl.getConfig().set("ServerListMessage.Enable", true);
									}
								
								}
								else if (nameItem.equalsIgnoreCase("Maintenance")) {
									
									if (pl.getConfig().getBoolean("Maintenance.Enable")) {
										pl.getConfig().set("Maintenance.Enable", false);
									}
									else {
										pl.getConfig().set("Maintenance.Enable", true);
									}
								
								}
								else if (nameItem.equalsIgnoreCase("Player Join Message")) {
									
									// The join entry alternates between channels rather than
									// turning off: with Chat true and ActionBar false, a click
									// sets ActionBar true and Chat false, and the next click swaps
									// them back. If both start true, the first click leaves Chat
									// on and ActionBar off.
									if (pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable")) {
										pl.getConfig().set("JoinMessage.Message.ActionBar.Enable", false);
										pl.getConfig().set("JoinMessage.Message.Chat.Enable", true);
									}
									else {
										pl.getConfig().set("JoinMessage.Message.ActionBar.Enable", true);
										pl.getConfig().set("JoinMessage.Message.Chat.Enable", false);
									}
								
								}
								else if (nameItem.equalsIgnoreCase("Player Quit Message")) {
									
									// Same alternation for the quit entry, on its own pair of
									// flags.
									if (pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable")) {
										pl.getConfig().set("QuitMessage.Message.ActionBar.Enable", false);
										pl.getConfig().set("QuitMessage.Message.Chat.Enable", true);
									}
									else {
										pl.getConfig().set("QuitMessage.Message.ActionBar.Enable", true);
										pl.getConfig().set("QuitMessage.Message.Chat.Enable", false);
									}
								
								}
								else {
									// A book with any other name leaves here, before the save and
									// rebuild, so the configuration and the open menu stay as they
									// were.
									return;
								}
								
								// The set calls above change only the in-memory configuration
								// until saveConfig writes it to disk; the rebuild afterwards reads
								// the updated values, so the indicators reflect the click.
								pl.saveConfig();
								p.updateInventory();
								
								createInventory(p);
							}
							
							else if (e.getCurrentItem().getType().equals(Material.ARROW)) {
								// The arrow's name was set with the §c prefix, which equals
								// ChatColor.RED as text, so this comparison matches it.
								if (nameItem.equalsIgnoreCase(ChatColor.RED + "Return to main menu")) {
									MenuI.createInventory(p);
								}
							}
						}
						}
					}
				}
				catch (Exception ex) {
					// Only the exception message is logged; the event stays cancelled if the
					// cancel had already run.
					pl.getLogger().warning(ex.getMessage());
				}
	}
	 public static ServerI getInstance(){
			return si;
	 }
}
