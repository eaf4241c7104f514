/*
 * Shows a 54-slot settings menu for hub options stored in the plugin config and handles clicks in
 * it. createInventory draws a book for each option with a green or red wool below it that reflects
 * the current config value. onInteract recognises the menu by title and null holder, flips the
 * clicked option, saves the config and rebuilds the menu so the wool updates. Chest items and the
 * arrow hand off to the createInventory methods of other menu classes.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;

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

public class PlayerI implements Listener {

	/**
	 * Fetched when the class is initialised; every config read and write below goes through this
	 * plugin's getConfig().
	 */
	private static final RevHubPlus pl = RevHubPlus.getPl();
	
	public static PlayerI pi;
	
	public static PlayerI getInstance() {
		return PlayerI.pi;
	}
	
	private static Inventory inv;
	
	@SuppressWarnings({ "deprecation"})
	public static void createInventory(Player player) {
		// The title "Player Settings" and the null holder are what onInteract tests, so the two
		// must stay in step; 54 slots gives six rows of nine.
		inv = Bukkit.createInventory(null, 54, "Player Settings");
		
		ItemStack item1 = new ItemStack(Material.CHEST);
		ItemMeta item1meta = item1.getItemMeta();
		item1meta.setDisplayName("Damage Settings");
		item1.setItemMeta(item1meta);
		
		
		ItemStack item2 = new ItemStack(Material.CHEST);
		ItemMeta item2meta = item2.getItemMeta();
		item2meta.setDisplayName("Health Settings");
		item2.setItemMeta(item2meta);
		
		ItemStack item3 = new ItemStack(Material.BOOK);
		ItemMeta item3meta = item3.getItemMeta();
		item3meta.setDisplayName("Hunger");
		item3.setItemMeta(item3meta);
		
		
		ItemStack item4 = new ItemStack(Material.BOOK);
		ItemMeta item4meta = item4.getItemMeta();
		item4meta.setDisplayName("Flight");
		item4.setItemMeta(item4meta);
		
		ItemStack item5 = new ItemStack(Material.BOOK);
		ItemMeta item5meta = item5.getItemMeta();
		item5meta.setDisplayName("Tp on void");
		item5.setItemMeta(item5meta);
		
		ItemStack item6 = new ItemStack(Material.BOOK);
		ItemMeta item6meta = item6.getItemMeta();
		item6meta.setDisplayName("Drop");
		item6.setItemMeta(item6meta);
		
		ItemStack item7 = new ItemStack(Material.BOOK);
		ItemMeta item7meta = item7.getItemMeta();
		item7meta.setDisplayName("Double jump");
		item7.setItemMeta(item7meta);
		
		
		
		// Both wool items are reused in several slots, and players tell them apart only by their
		// coloured names.
		ItemStack itrue = new ItemStack(Material.WOOL, 1, (short)5);
		ItemMeta itruemeta = itrue.getItemMeta();
		itruemeta.setDisplayName("§aENABLED");
		itrue.setItemMeta(itruemeta);
		
		ItemStack ifalse = new ItemStack(Material.WOOL, 1, (short)14);
		ItemMeta ifalsemeta = ifalse.getItemMeta();
		ifalsemeta.setDisplayName("§cDISABLED");
		ifalse.setItemMeta(ifalsemeta);
		
		ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)10);
		ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		
		ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)3);
		ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		
		ItemStack ireturn = new ItemStack(Material.ARROW);
		ItemMeta ireturnmeta = ireturn.getItemMeta();
		ireturnmeta.setDisplayName("§cReturn to main menu");
		ireturn.setItemMeta(ireturnmeta);
		

		// Slots 19 to 25 fill the third row, and each book sits nine slots above its status wool,
		// for example Hunger at 21 over 30 and Double jump at 25 over 34; the two chests at 19 and
		// 20 have no status.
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
		
		inv.setItem(49, ireturn);
		
		// getBoolean yields false when the key is absent, so a missing option shows as DISABLED.
		if (pl.getConfig().getBoolean("Hub.Hunger")) {
			inv.setItem(30, itrue);
		} else {
			inv.setItem(30, ifalse);
		}
		
		if (pl.getConfig().getBoolean("Hub.Flight")) {
			inv.setItem(31, itrue);
		} else {
			inv.setItem(31, ifalse);
		}
		
		if (pl.getConfig().getBoolean("Hub.TpOnVoid")) {
			inv.setItem(32, itrue);
		} else {
			inv.setItem(32, ifalse);
		}
		
		if (pl.getConfig().getBoolean("Hub.Drop")) {
			inv.setItem(33, itrue);
		} else {
			inv.setItem(33, ifalse);
		}
		
		if (pl.getConfig().getBoolean("Hub.Doublejump.Enable")) {
			inv.setItem(34, itrue);
		} else {
			inv.setItem(34, ifalse);
		}
		
		player.openInventory(inv);
	}
	

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		try {
			// Matching ignores case, and clicks on empty slots leave the current item null and are
			// skipped.
			if (e.getInventory().getName().equalsIgnoreCase("Player Settings")
					&& e.getInventory().getHolder() == null
					&& e.getCurrentItem() != null
					&& e.getCurrentItem().getItemMeta() != null) {
				String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
				// Cancelling comes before the click-type and slot checks, so ignored clicks do
				// nothing either, including clicks on items in the player's own inventory below
				// while this menu is open.
				e.setCancelled(true);
				if (e.getClick() != ClickType.RIGHT && e.getClick() != ClickType.LEFT) return;
				// Raw slots 0 to 53 are the menu; higher values are the player's own inventory and
				// negative ones are outside the window, and both are ignored.
				if (e.getRawSlot() < 0 || e.getRawSlot() >= e.getInventory().getSize()) {
					return;
				}
				if (e.getCurrentItem().getType().equals(Material.BOOK)) {
					if (nameItem.equalsIgnoreCase("Hunger")) {
						// Each option is flipped by reading the current value and writing its
						// opposite; a missing key reads as false, so the first click enables it.
						if (pl.getConfig().getBoolean("Hub.Hunger")) {
							pl.getConfig().set("Hub.Hunger", false);
							// Switching hunger off also refills every online player's food to 20.
							for (Player pla : Bukkit.getOnlinePlayers()) {
								pla.setFoodLevel(20);
							}
						} else {
							pl.getConfig().set("Hub.Hunger", true);
						}
					} else if (nameItem.equalsIgnoreCase("Flight")) {
						if (pl.getConfig().getBoolean("Hub.Flight")) {
							pl.getConfig().set("Hub.Flight", false);
						} else {
							pl.getConfig().set("Hub.Flight", true);
						}
					} else if (nameItem.equalsIgnoreCase("Tp on void")) {
						if (pl.getConfig().getBoolean("Hub.TpOnVoid")) {
							pl.getConfig().set("Hub.TpOnVoid", false);
						} else {
							pl.getConfig().set("Hub.TpOnVoid", true);
						}
					} else if (nameItem.equalsIgnoreCase("Drop")) {
						if (pl.getConfig().getBoolean("Hub.Drop")) {
							pl.getConfig().set("Hub.Drop", false);
						} else {
							pl.getConfig().set("Hub.Drop", true);
						}
					} else if (nameItem.equalsIgnoreCase("Double jump")) {
						if (pl.getConfig().getBoolean("Hub.Doublejump.Enable")) {
							pl.getConfig().set("Hub.Doublejump.Enable", false);
						} else {
							pl.getConfig().set("Hub.Doublejump.Enable", true);
						}
					} else {
						// A book with an unknown name returns here, so nothing is saved and the
						// menu is not redrawn.
						return;
					}
					// Saving writes the change to disk, and rebuilding afterwards replaces the
					// open menu so the wool under the clicked book shows the new value.
					pl.saveConfig();
					createInventory(p);
					return;
				} else if (e.getCurrentItem().getType().equals(Material.ARROW)) {
					// ChatColor.RED + text equals the "§c" prefix used when the arrow was named,
					// so a plain click on it opens MenuI's menu.
					if (nameItem.equalsIgnoreCase(ChatColor.RED + "Return to main menu")) {
						MenuI.createInventory(p);
					}
					return;
				} else if (e.getCurrentItem().getType().equals(Material.CHEST)) {
					if (nameItem.equalsIgnoreCase("Damage Settings")) {
						DamageI_1.createInventory(p);
					} else if (nameItem.equalsIgnoreCase("Health Settings")) {
						HealthI.createInventory(p);
					}
					return;
				}
			}
		} catch (Exception ex) {
			// Any exception in the handler is caught, and only its message is logged as a warning.
			pl.getLogger().warning(ex.getMessage());
		}
	}
}
