package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHub;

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

	private static final RevHub pl = RevHub.getPl();
		
	public static ServerI si;
	private static Inventory inv;

	/**
	 * Rebuilds the "Server Settings" menu from the current config and opens it for the player. The
	 * menu has 45 slots (5 rows of 9). Row two (slots 10-16) holds the setting books, and row
	 * three (slots 19-25) holds each book's status wool directly below it, 9 slots later. For
	 * example, book 10 sits above status 19.
	 */
	public static void createInventory(final Player player) {
		inv = Bukkit.createInventory(null, 45, "Server Settings");
		
		ItemStack item1 = new ItemStack(Material.BOOK);
		ItemMeta item1meta = item1.getItemMeta();
		item1meta.setDisplayName("Motd");
		item1.setItemMeta(item1meta);
		
		ItemStack item2 = new ItemStack(Material.BOOK);
		ItemMeta item2meta = item2.getItemMeta();
		item2meta.setDisplayName("Title On Join");
		item2.setItemMeta(item2meta);
		
		ItemStack item3 = new ItemStack(Material.BOOK);
		ItemMeta item3meta = item3.getItemMeta();
		item3meta.setDisplayName("TabList");
		item3.setItemMeta(item3meta);
		
		ItemStack item4 = new ItemStack(Material.BOOK);
		ItemMeta item4meta = item4.getItemMeta();
		item4meta.setDisplayName("Server List Motd");
		item4.setItemMeta(item4meta);
		
		ItemStack item5 = new ItemStack(Material.BOOK);
		ItemMeta item5meta = item5.getItemMeta();
		item5meta.setDisplayName("Maintenance");
		item5.setItemMeta(item5meta);
		
		ItemStack item6 = new ItemStack(Material.BOOK);
		ItemMeta item6meta = item6.getItemMeta();
		item6meta.setDisplayName("Player Join Message");
		item6.setItemMeta(item6meta);
		
		ItemStack item7 = new ItemStack(Material.BOOK);
		ItemMeta item7meta = item7.getItemMeta();
		item7meta.setDisplayName("Player Quit Message");
		item7.setItemMeta(item7meta);

		// Wool data 5 is shown for an enabled state and data 14 for a disabled one. Only the
		// display name is read back on click, so the colour is visual only.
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
		
		ItemStack ireturn = new ItemStack(Material.ARROW);
		ItemMeta ireturnmeta = ireturn.getItemMeta();
		ireturnmeta.setDisplayName("§cReturn to main menu");
		ireturn.setItemMeta(ireturnmeta);
		
		inv.setItem(10, item1);
		inv.setItem(11, item2);
		inv.setItem(12, item3);
		inv.setItem(13, item4);
		inv.setItem(14, item5);
		inv.setItem(15, item6);
		inv.setItem(16, item7);
		// The return arrow goes in the last slot (44 here), so it follows the menu if the size
		// changes.
		inv.setItem(inv.getSize() - 1, ireturn);
		
		if(pl.getConfig().getBoolean("Motd.Enable")) {
			inv.setItem(19, itrue);
		} else {
			inv.setItem(19, ifalse);
		}
		
		if(pl.getConfig().getBoolean("Title.Enable")) {
			inv.setItem(20, itrue);
		} else {
			inv.setItem(20, ifalse);
		}
		
		if(pl.getConfig().getBoolean("TabList.Enable")) {
			inv.setItem(21, itrue);
		} else {
			inv.setItem(21, ifalse);
		}
		
		if(pl.getConfig().getBoolean("ServerListMessage.Enable")) {
			inv.setItem(22, itrue);
		} else {
			inv.setItem(22, ifalse);
		}
		
		if(pl.getConfig().getBoolean("Maintenance.Enable")) {
			inv.setItem(23, itrue);
		} else {
			inv.setItem(23, ifalse);
		}
		
		// Chat takes precedence over the action bar when both flags are true. If neither is true,
		// slot 24 is left empty, because there is no disabled branch.
		if(pl.getConfig().getBoolean("JoinMessage.Message.Chat.Enable")) {
			inv.setItem(24, itruec);
		} else if(pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable")) {
			inv.setItem(24, itruea);
		}
		
		if(pl.getConfig().getBoolean("QuitMessage.Message.Chat.Enable")) {
			inv.setItem(25, itruec);
		} else if(pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable")) {
			inv.setItem(25, itruea);
		}
		
		player.openInventory(inv);
	}

	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		
		try {
			
			// The menu is recognised only by its title, compared ignoring case. Any inventory with
			// the same title is handled here too.
			if (e.getInventory().getName().equalsIgnoreCase("Server Settings")) {
				
				if(e.getCurrentItem() != null) {
					
					if(e.getCurrentItem().getItemMeta() != null) {
						
						// Only plain left and right clicks are cancelled. Shift, number-key and
						// other click types skip this block, so the item is not protected against
						// them.
						if(e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.LEFT) {
							String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
							
							e.setCancelled(true);
							
							// Books are matched by their plain display name, which must stay
							// identical to the names set in createInventory.
							if (e.getCurrentItem().getType().equals(Material.BOOK)) {
								
								if(nameItem.equalsIgnoreCase("Motd")) {
									
									if(pl.getConfig().getBoolean("Motd.Enable")) {
										pl.getConfig().set("Motd.Enable", false);
									} else {
										pl.getConfig().set("Motd.Enable", true);
									}
									
								} else if(nameItem.equalsIgnoreCase("Title On Join")) {
									
									if(pl.getConfig().getBoolean("Title.Enable")) {
										pl.getConfig().set("Title.Enable", false);
									} else {
										pl.getConfig().set("Title.Enable", true);
									}
									
								} else if(nameItem.equalsIgnoreCase("TabList")) {
									
									if(pl.getConfig().getBoolean("TabList.Enable")) {
										pl.getConfig().set("TabList.Enable", false);
									} else {
										pl.getConfig().set("TabList.Enable", true);
									}
									
								} else if(nameItem.equalsIgnoreCase("Server List Motd")) {
									
									if(pl.getConfig().getBoolean("ServerListMessage.Enable")) {
										pl.getConfig().set("ServerListMessage.Enable", false);
									} else {
										pl.getConfig().set("ServerListMessage.Enable", true);
									}
									
								} else if(nameItem.equalsIgnoreCase("Maintenance")) {
									
									if(pl.getConfig().getBoolean("Maintenance.Enable")) {
										pl.getConfig().set("Maintenance.Enable", false);
									} else {
										pl.getConfig().set("Maintenance.Enable", true);
									}
									
								} else if(nameItem.equalsIgnoreCase("Player Join Message")) {
									
									// These two flags always leave as opposites. When the action
									// bar is on, the click switches to chat; in every other case,
									// including both off, it switches to the action bar.
									if(pl.getConfig().getBoolean("JoinMessage.Message.ActionBar.Enable")) {
										pl.getConfig().set("JoinMessage.Message.ActionBar.Enable", false);
										pl.getConfig().set("JoinMessage.Message.Chat.Enable", true);
									} else {
										pl.getConfig().set("JoinMessage.Message.ActionBar.Enable", true);
										pl.getConfig().set("JoinMessage.Message.Chat.Enable", false);
									}
									
								} else if(nameItem.equalsIgnoreCase("Player Quit Message")) {
									
									if(pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable")) {
										pl.getConfig().set("QuitMessage.Message.ActionBar.Enable", false);
										pl.getConfig().set("QuitMessage.Message.Chat.Enable", true);
									} else {
										pl.getConfig().set("QuitMessage.Message.ActionBar.Enable", true);
										pl.getConfig().set("QuitMessage.Message.Chat.Enable", false);
									}
									
								} else {
									// An unrecognised book changes nothing, so nothing is saved or
									// redrawn.
									return;
								}
								pl.saveConfig();
								p.updateInventory();
								// This reopens a freshly built inventory instead of editing the
								// open one, so every status slot is recomputed from the saved
								// config.
								createInventory(p);
								
							} else if (e.getCurrentItem().getType().equals(Material.ARROW)) {
								
								// ChatColor.RED + text gives the same "§c"-prefixed string that
								// the arrow was named with, so this comparison matches it.
								if(nameItem.equalsIgnoreCase(ChatColor.RED + "Return to main menu")) {
									MenuI.createInventory(p);
								}								
							}										
						}
					}									
				}							
			}
		} catch(Exception ex) {
			// Any failure in the handler is only logged by its message. The click may already have
			// been cancelled at that point.
			pl.getLogger().warning(ex.getMessage());
		}
	}

	public static ServerI getInstance() { return si; }

}
