/*
 * Builds and handles the 54-slot "Weather Settings" chest menu for the hub's weather options.
 * createInventory lays out a book for the cycle toggle, two papers for rain and sun, glass borders
 * and a return arrow, and puts green or red wool at slot 29 from Hub.CustomWeatherCycle.Enable.
 * onInteract recognizes the menu by its title and null holder, then dispatches on the clicked
 * item's material and display name. Each change writes to the plugin config, saves it and reopens
 * the menu, so the wool always reflects the stored value.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.managers.WorldManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WeatherI implements Listener
{
	/**
	 * Fetched once when the class is initialized, so RevHubPlus.getPl() must already return the
	 * plugin before WeatherI is first used, or this stays null.
	 */
	private static final RevHubPlus plugin = RevHubPlus.getPl();
	public static WeatherI si;
	/**
	 * Reassigned on every createInventory call, so it only holds the most recently built menu.
	 */
	private static Inventory inv;
	/**
	 * A new holderless inventory is created on each call, which the getHolder() != null check in
	 * onInteract relies on. Slots count row by row from 0, nine per row: slot 20 is row 2, column
	 * 2, and the toggle at 29 = 20 + 9 sits directly under the Weather Cycle book.
	 */
	public static void createInventory(Player player)
	{
		//Inventory
		inv = Bukkit.createInventory(null, 54, "Weather Settings");
		//Item
		//Item number 1 (Weather Cycle)
		ItemStack item1 = new ItemStack(Material.BOOK);
		ItemMeta item1meta = item1.getItemMeta();
		item1meta.setDisplayName("Weather Cycle");
		item1.setItemMeta(item1meta);
		//Item 2 (Rain)
		ItemStack item2 = new ItemStack(Material.PAPER);
		ItemMeta item2meta = item2.getItemMeta();
		item2meta.setDisplayName("Rain");
		item2.setItemMeta(item2meta);
		//Item 3 (Sun)
		ItemStack item3 = new ItemStack(Material.PAPER);
		ItemMeta item3meta = item3.getItemMeta();
		item3meta.setDisplayName("Sun");
		item3.setItemMeta(item3meta);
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
		ireturnmeta.setDisplayName("§cReturn to world menu");
		ireturn.setItemMeta(ireturnmeta);
		//ItemSet
		// Settings
		inv.setItem(20, item1);
		inv.setItem(22, item2);
		inv.setItem(23, item3);
		// Purple corners
		inv.setItem(0, purple);
		inv.setItem(8, purple);
		inv.setItem(36, purple);
		inv.setItem(44, purple);
		// Blue borders
		inv.setItem(1, blue);
		inv.setItem(9, blue);
		inv.setItem(7, blue);
		inv.setItem(17, blue);
		inv.setItem(27, blue);
		inv.setItem(37, blue);
		inv.setItem(35, blue);
		inv.setItem(43, blue);
		// Return button
		inv.setItem(49, ireturn);
		
		// getBoolean yields false for a missing key, so an unset option shows DISABLED.
		if(plugin.getConfig().getBoolean("Hub.CustomWeatherCycle.Enable"))
		{
			inv.setItem(29, itrue);
		}else
		{
			inv.setItem(29, ifalse);
		}
		player.openInventory(inv);
	}
	@EventHandler  
	public void onInteract(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		// Every weather change made from this menu is applied to the first world in the server's
		// list.
		World world = Bukkit.getWorlds().get(0);
		try
		{
			// Titles are compared ignoring case, so any holderless inventory titled "Weather
			// Settings" is treated as this menu.
			if(!e.getInventory().getName().equalsIgnoreCase("Weather Settings") || e.getInventory().getHolder() != null)
			{
				return;
			}
			// Clicks outside any slot give no current item, and these, like items whose meta is
			// null, return before the event is cancelled.
			if(e.getCurrentItem() == null)
			{
				return;
			}
			if((e.getCurrentItem().getItemMeta() == null))
			{
				return;
			}
			e.setCancelled(true);
			// Only plain left and right clicks act.
			if((e.getClick() != ClickType.RIGHT) && (e.getClick() != ClickType.LEFT))
			{
				return;
			}
			String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
			// Example: with the cycle enabled, clicking the book writes false, calls
			// removeWeatherCycle on the world, saves, and reopens the menu with DISABLED at slot
			// 29; enabling only flips the key.
			if(e.getCurrentItem().getType().equals(Material.BOOK))
			{
				if(nameItem.equalsIgnoreCase("Weather Cycle"))
				{
					if(plugin.getConfig().getBoolean("Hub.CustomWeatherCycle.Enable"))
					{
						plugin.getConfig().set("Hub.CustomWeatherCycle.Enable", false);
						WorldManager.removeWeatherCycle(world);
					}else 
					{
						plugin.getConfig().set("Hub.CustomWeatherCycle.Enable", true);
					}
					plugin.saveConfig();
					createInventory(p);
					return;
				}
				return;
			}
			if(e.getCurrentItem().getType().equals(Material.ARROW))
			{
				// The literal includes the colour code set on the arrow, so the name must match it
				// exactly apart from case.
				if(nameItem.equalsIgnoreCase("§cReturn to world menu"))
				{
					WorldI.createInventory(p);
				}
				return;
			}
			if(e.getCurrentItem().getType().equals(Material.PAPER))
			{
				if(plugin.getConfig().getBoolean("Hub.CustomWeatherCycle.Enable"))
				{
					// Each choice writes both keys, so after a click here Rain and Sun are never
					// both true.
					if(nameItem.equalsIgnoreCase("Rain"))
					{
						plugin.getConfig().set("Hub.Weather.Rain", true);
						plugin.getConfig().set("Hub.Weather.Sun", false);
						// The menu is reopened before the world weather call, and the config is
						// saved only after this branch, by the saveConfig below.
						createInventory(p);
					    WorldManager.setRainWeather(world);
					}else if(nameItem.equalsIgnoreCase("Sun"))
					{
						plugin.getConfig().set("Hub.Weather.Sun", true);
						plugin.getConfig().set("Hub.Weather.Rain", false);
						createInventory(p);
						WorldManager.setSunWeather(world);
					}
				}
				else
				{
					p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.RED+"Weather Cycle is not active, you can't do that.");
				}
				// Runs whether or not a weather was chosen, including when the cycle is off and
				// only the warning was sent.
				plugin.saveConfig();
				return;
			}
		}
		catch(Exception ex)
		{
			// Only the message is logged; if the failure came after setCancelled, the click stays
			// cancelled.
			plugin.getLogger().warning(ex.getMessage());
		}
	}
	public static WeatherI getInstance()
	{
		return si;
	}
}
