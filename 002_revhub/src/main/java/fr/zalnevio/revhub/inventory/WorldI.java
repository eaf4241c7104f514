package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHub;
import fr.zalnevio.revhub.managers.Worldm;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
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

public class WorldI implements Listener {

	private static final RevHub pl = RevHub.getPl();
	
	public static WorldI wi;
	private static Inventory inv;

	/**
	 * Rebuilds the "World Settings" menu from the config and opens it. It has 36 slots (4 rows of
	 * 9): books in slots 10-16, statuses 9 slots below in 19-25, and the return arrow in slot 35.
	 */
	public static void createInventory(final Player player) {
		inv = Bukkit.createInventory(null, 36, "World Settings");
		
		ItemStack item1 = new ItemStack(Material.BOOK);
		ItemMeta item1meta = item1.getItemMeta();
		item1meta.setDisplayName("Eternal Day");
		item1.setItemMeta(item1meta);
		
		ItemStack item2 = new ItemStack(Material.BOOK);
		ItemMeta item2meta = item2.getItemMeta();
		item2meta.setDisplayName("Eternal Night");
		item2.setItemMeta(item2meta);
		
		ItemStack item3 = new ItemStack(Material.BOOK);
		ItemMeta item3meta = item3.getItemMeta();
		item3meta.setDisplayName("Sun");
		item3.setItemMeta(item3meta);
		
		ItemStack item4 = new ItemStack(Material.BOOK);
		ItemMeta item4meta = item4.getItemMeta();
		item4meta.setDisplayName("Rain");
		item4.setItemMeta(item4meta);
		
		ItemStack item5 = new ItemStack(Material.BOOK);
		ItemMeta item5meta = item5.getItemMeta();
		item5meta.setDisplayName("Mobs");
		item5.setItemMeta(item5meta);
		
		ItemStack item6 = new ItemStack(Material.BOOK);
		ItemMeta item6meta = item6.getItemMeta();
		item6meta.setDisplayName("Animals");
		item6.setItemMeta(item6meta);
		
		ItemStack item7 = new ItemStack(Material.BOOK);
		ItemMeta item7meta = item7.getItemMeta();
		item7meta.setDisplayName("Explosion");
		item7.setItemMeta(item7meta);
		
		ItemStack itrue = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta itruemeta = itrue.getItemMeta();
		itruemeta.setDisplayName("§aENABLED");
		itrue.setItemMeta(itruemeta);
		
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
		inv.setItem(inv.getSize() - 1, ireturn);		
		
		// Each status slot mirrors one boolean key. A missing key reads as false and shows
		// DISABLED.
		if(pl.getConfig().getBoolean("Hub.Day.EternalDay.Enable")) {
			inv.setItem(19, itrue);
		} else {
			inv.setItem(19, ifalse);
		}
		
		if(pl.getConfig().getBoolean("Hub.Day.EternalNight.Enable")) {
			inv.setItem(20, itrue);
		} else {
			inv.setItem(20, ifalse);
		}
		
		if(pl.getConfig().getBoolean("Hub.Weather.Sun")) {
			inv.setItem(21, itrue);
		} else {
			inv.setItem(21, ifalse);
		}
		
		if(pl.getConfig().getBoolean("Hub.Weather.Rain")) {
			inv.setItem(22, itrue);
		} else {
			inv.setItem(22, ifalse);
		}
		
		if(pl.getConfig().getBoolean("Hub.MobSpawning")) {
			inv.setItem(23, itrue);
		} else {
			inv.setItem(23, ifalse);
		}
		
		if(pl.getConfig().getBoolean("Hub.AnimalSpawning")) {
			inv.setItem(24, itrue);
		} else {
			inv.setItem(24, ifalse);
		}
		
		if(pl.getConfig().getBoolean("Hub.Explosion")) {
			inv.setItem(25, itrue);
		} else {
			inv.setItem(25, ifalse);
		}
		
		player.openInventory(inv);
	}

	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// The settings apply to the first loaded world only.
		World world = Bukkit.getWorlds().get(0);
		
		try {
			
			// The menu is identified only by its title, compared ignoring case.
			if (e.getInventory().getName().equalsIgnoreCase("World Settings")) {
				
				if(e.getCurrentItem() != null) {
					
					if(e.getCurrentItem().getItemMeta() != null) {
						
						// Only left and right clicks are cancelled and handled. Other click types
						// pass through unchanged.
						if(e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.LEFT) {
							String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
							
							e.setCancelled(true);
							
							if (e.getCurrentItem().getType().equals(Material.BOOK)) {
								
								if(nameItem.equalsIgnoreCase("Eternal Day")) {
									
									// Eternal day and eternal night are kept mutually exclusive.
									// Enabling one is only possible while both are off. If either
									// is on, the click just writes false for this one, so with
									// night on, clicking day leaves night on and day off.
									if(pl.getConfig().getBoolean("Hub.Day.EternalDay.Enable") || pl.getConfig().getBoolean("Hub.Day.EternalNight.Enable")) {
										pl.getConfig().set("Hub.Day.EternalDay.Enable", false);
									} else {
										pl.getConfig().set("Hub.Day.EternalDay.Enable", true);
										// The world is changed only when a mode is switched on.
										// Switching it off only updates the config.
										Worldm.getInstance().setEternalDay(world);
									}
									
								} else if(nameItem.equalsIgnoreCase("Eternal Night")) {
									
									if(pl.getConfig().getBoolean("Hub.Day.EternalNight.Enable") || pl.getConfig().getBoolean("Hub.Day.EternalDay.Enable")) {
										pl.getConfig().set("Hub.Day.EternalNight.Enable", false);
									} else {
										pl.getConfig().set("Hub.Day.EternalNight.Enable", true);
										Worldm.getInstance().setEternalNight(world);
									}
									
								} else if(nameItem.equalsIgnoreCase("Sun")) {
									
									// Sun and rain follow the same rule as day and night: one can
									// be enabled only while both are off.
									if(pl.getConfig().getBoolean("Hub.Weather.Sun") || pl.getConfig().getBoolean("Hub.Weather.Rain")) {
										pl.getConfig().set("Hub.Weather.Sun", false);
									} else {
										pl.getConfig().set("Hub.Weather.Sun", true);
										Worldm.getInstance().setSunWeather(world);
									}
									
								} else if(nameItem.equalsIgnoreCase("Rain")) {
									
									if(pl.getConfig().getBoolean("Hub.Weather.Rain") || pl.getConfig().getBoolean("Hub.Weather.Sun")) {
										pl.getConfig().set("Hub.Weather.Rain", false);
									} else {
										pl.getConfig().set("Hub.Weather.Rain", true);
										Worldm.getInstance().setRainWeather(world);
									}
									
								} else if(nameItem.equalsIgnoreCase("Mobs")) {
									
									// Spawning and explosion flags are simple toggles. Only the
									// config is written here, and nothing is applied to the world.
									if(pl.getConfig().getBoolean("Hub.MobSpawning")) {
										pl.getConfig().set("Hub.MobSpawning", false);
									} else {
										pl.getConfig().set("Hub.MobSpawning", true);
									}
									
								} else if(nameItem.equalsIgnoreCase("Animals")) {
									
									if(pl.getConfig().getBoolean("Hub.AnimalSpawning")) {
										pl.getConfig().set("Hub.AnimalSpawning", false);
									} else {
										pl.getConfig().set("Hub.AnimalSpawning", true);
									}
									
								} else if(nameItem.equalsIgnoreCase("Explosion")) {
									
									if(pl.getConfig().getBoolean("Hub.Explosion")) {
										pl.getConfig().set("Hub.Explosion", false);
									} else {
										pl.getConfig().set("Hub.Explosion", true);
									}
									
								} else {
									// An unknown book leaves the config untouched and skips the
									// save and redraw.
									return;
								}
								pl.saveConfig();
								// Reopening rebuilds every status slot from the just-saved config.
								createInventory(p);
								
							} else if (e.getCurrentItem().getType().equals(Material.ARROW)) {
								
								// The expected name is red plus the text, which is the same string
								// the arrow was given in createInventory.
								if(nameItem.equalsIgnoreCase(ChatColor.RED + "Return to main menu")) {
									MenuI.createInventory(p);
								}								
							}										
						}
					}									
				}							
			}
		} catch(Exception ex) {
			// Failures are only logged by their message, which may be null for some exceptions.
			pl.getLogger().warning(ex.getMessage());
		}
	}

	public static WorldI getInstance() { return wi; }

}
