/*
 * Builds and handles the 54-slot "World Settings" chest menu, the hub menu that links to the
 * weather and day-cycle submenus and toggles mob spawning, animal spawning and explosions.
 * createInventory places chests, books, glass borders and a return arrow, then reads
 * Hub.MobSpawning, Hub.AnimalSpawning and Hub.Explosion to put green or red wool under each book.
 * onInteract recognizes the menu by title and null holder, cancels the click, and branches on
 * material, then display name. A book flips its key, saves, and rebuilds the menu; a chest opens
 * the matching submenu; the arrow goes to MenuI.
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

public class WorldI implements Listener
{
	/**
	 * Read once at class initialization, so the plugin must be retrievable through
	 * RevHubPlus.getPl() before WorldI is first loaded.
	 */
	private static final RevHubPlus plugin = RevHubPlus.getPl();
	public static WorldI wi;
	private static Inventory inv;
	/**
	 * Settings sit in slots 20 to 24 of row 2; the wool toggles at 31, 32 and 33 are each nine
	 * slots below the Mobs, Animals and Explosion books at 22, 23 and 24, and the two chests at 20
	 * and 21 get none.
	 */
	public static void createInventory(Player player)
	{
		//Inventory
		inv = Bukkit.createInventory(null, 54, "World Settings");
		//Item
		//Item number 1 (Weather Settings)
		ItemStack item1 = new ItemStack(Material.CHEST);
		ItemMeta item1meta = item1.getItemMeta();
		item1meta.setDisplayName("Weather Settings");
		item1.setItemMeta(item1meta);
		//item number 3 (Time Settings)
		ItemStack item3 = new ItemStack(Material.CHEST);
		ItemMeta item3meta = item3.getItemMeta();
		item3meta.setDisplayName("DayCycle Settings");
		item3.setItemMeta(item3meta);
		//Mob Spawning
		ItemStack item5 = new ItemStack(Material.BOOK);
		ItemMeta item5meta = item5.getItemMeta();
		item5meta.setDisplayName("Mobs");
		item5.setItemMeta(item5meta);
		//Animals Spawning
		ItemStack item6 = new ItemStack(Material.BOOK);
		ItemMeta item6meta = item6.getItemMeta();
		item6meta.setDisplayName("Animals");
		item6.setItemMeta(item6meta);
		//Explosion
		ItemStack item7 = new ItemStack(Material.BOOK);
		ItemMeta item7meta = item7.getItemMeta();
		item7meta.setDisplayName("Explosion");
		item7.setItemMeta(item7meta);
		// Enable button
		ItemStack itrue = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta itruemeta = itrue.getItemMeta();
		itruemeta.setDisplayName("§aENABLED");
		itrue.setItemMeta(itruemeta);
		// Disable Button
		ItemStack ifalse = new ItemStack(Material.WOOL, 1, (short) 14);
		ItemMeta ifalsemeta = ifalse.getItemMeta();
		ifalsemeta.setDisplayName("§cDISABLED");
		ifalse.setItemMeta(ifalsemeta);
		// Purple Border
		ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
		ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		// Blue Border
		ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		// Return
		ItemStack ireturn = new ItemStack(Material.ARROW);
		ItemMeta ireturnmeta = ireturn.getItemMeta();
		ireturnmeta.setDisplayName("§cReturn to main menu");
		ireturn.setItemMeta(ireturnmeta);
		//ItemSet
		// Settings
		inv.setItem(20, item1);
		inv.setItem(21, item3);
		inv.setItem(22, item5);
		inv.setItem(23, item6);
		inv.setItem(24, item7);
		// Purple corners
		inv.setItem(0, purple);
		inv.setItem(8, purple);
		inv.setItem(45, purple);
		inv.setItem(53, purple);
		// Blue borders
		inv.setItem(1, blue);
		inv.setItem(9, blue);
		inv.setItem(7, blue);
		inv.setItem(17, blue);
		inv.setItem(36, blue);
		inv.setItem(46, blue);
		inv.setItem(44, blue);
		inv.setItem(52, blue);
		// return button
		inv.setItem(49, ireturn);
//		MobSpawning
		if(plugin.getConfig().getBoolean("Hub.MobSpawning"))
		{
			// A missing key reads as false, so an option never written shows the red DISABLED
			// wool.
			inv.setItem(31, itrue);
		}else
		{
			inv.setItem(31, ifalse);
		}
//		Animal Spawning
		if(plugin.getConfig().getBoolean("Hub.AnimalSpawning"))
		{
			inv.setItem(32, itrue);
		}else
		{
			inv.setItem(32, ifalse);
		}
//		Explosion
		if(plugin.getConfig().getBoolean("Hub.Explosion"))
		{
			inv.setItem(33, itrue);
		}else
		{
			inv.setItem(33, ifalse);
		}
		player.openInventory(inv);
	}
	@EventHandler  
	public void onInteract(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		try
		{
			// Title match ignores case, so any holderless inventory named "World Settings" gets
			// this handling.
			if(!e.getInventory().getName().equalsIgnoreCase("World Settings") || e.getInventory().getHolder() != null)
			{
				return;
			}
			// A click outside any slot has no current item; it and items with null meta return
			// before the event is cancelled.
			if(e.getCurrentItem() == null)
			{
				return;
			}
			if((e.getCurrentItem().getItemMeta() == null))
			{
				return;
			}
			e.setCancelled(true);
			// Other click types are cancelled and do nothing else.
			if((e.getClick() != ClickType.RIGHT) && (e.getClick() != ClickType.LEFT))
			{
				return;
			}
			String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
			// Example: with Hub.Explosion true, clicking Explosion writes false, saves, and the
			// rebuilt menu puts DISABLED wool at slot 33.
			if(e.getCurrentItem().getType().equals(Material.BOOK))
			{
				if(nameItem.equalsIgnoreCase("Mobs"))
				{
					if(plugin.getConfig().getBoolean("Hub.MobSpawning"))
					{
						plugin.getConfig().set("Hub.MobSpawning", false);
					}else
					{
						plugin.getConfig().set("Hub.MobSpawning", true);
					}
				}
				else if(nameItem.equalsIgnoreCase("Animals"))
				{
					if(plugin.getConfig().getBoolean("Hub.AnimalSpawning"))
					{
						plugin.getConfig().set("Hub.AnimalSpawning", false);
					}else
					{
						plugin.getConfig().set("Hub.AnimalSpawning", true);
					}
				}else if(nameItem.equalsIgnoreCase("Explosion"))
				{
					if(plugin.getConfig().getBoolean("Hub.Explosion"))
					{
						plugin.getConfig().set("Hub.Explosion", false);
					}else
					{
						plugin.getConfig().set("Hub.Explosion", true);
					}
				}
				else
				{
					// A book with any other name leaves the config unchanged and skips both the
					// save and the redraw.
					return;
				}
				// createInventory reads the same in-memory config that set changed, so the
				// reopened menu shows the new value; saveConfig writes it to disk.
				plugin.saveConfig();
				createInventory(p);
				return;
			}
			if(e.getCurrentItem().getType().equals(Material.ARROW))
			{
				// ChatColor.RED renders as the same colour code used when the arrow was named, so
				// this matches the display name built in createInventory.
				if(nameItem.equalsIgnoreCase(ChatColor.RED+"Return to main menu"))
				{
					MenuI.createInventory(p);
				}
				return;
			}
			// Chests open submenus; the menus are
			// built through the static createInventory methods.
			if(e.getCurrentItem().getType().equals(Material.CHEST))
			{
				// Opening a submenu replaces this view; the return arrow in WeatherI leads back
				// here through WorldI.createInventory.
				if(nameItem.equalsIgnoreCase("Weather Settings"))
				{
					WeatherI.createInventory(p);
				}
				else if(nameItem.equalsIgnoreCase("DayCycle Settings"))
				{
					DayCycleI.createInventory(p);
				}
				return;
			}
		}
		catch(Exception ex)
		{
			// Only the exception message is logged, with no stack trace, and the player receives
			// no feedback.
			plugin.getLogger().warning(ex.getMessage());
		}
	}
	public static WorldI getInstance()
	{
		return wi;
	}
}
