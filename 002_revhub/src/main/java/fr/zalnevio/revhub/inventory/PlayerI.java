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
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * an inventory to modify player parameters ingame
 */
public class PlayerI implements Listener{
	
	private static final RevHub pl = RevHub.getPl();
	
	public static PlayerI pi;
	private static Inventory inv;

	public PlayerI() {

	}

	/**
	 * create the Player inventory
	 * @param player
	 */
	public static void createInventory(Player player) {
		 // Four rows: the setting books are in row 1 (slots 10-16), and the wool for each one sits
		 // directly below it, 9 slots later.
		 inv = Bukkit.createInventory(null, 36, "Player Settings");
		 
		 ItemStack item1 = new ItemStack(Material.BOOK);
         ItemMeta item1meta = item1.getItemMeta();
         item1meta.setDisplayName("Damage");
         item1.setItemMeta(item1meta);

         ItemStack item2 = new ItemStack(Material.BOOK);
         ItemMeta item2meta = item2.getItemMeta();
         item2meta.setDisplayName("Custom health");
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

         // Wool data 5 is lime and 14 is red; they show the enabled and disabled states.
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

         // Slot 35 is the last slot, in the bottom-right corner.
         inv.setItem(35, ireturn);

 		if (pl.getConfig().getBoolean("Hub.Damage")) {
			inv.setItem(19, itrue);
		} else if (!pl.getConfig().getBoolean("Hub.Damage")){
			inv.setItem(19, ifalse);
		}
		if(pl.getConfig().getBoolean("Hub.Health.Enable")) {
			inv.setItem(20, itrue);
		} else if (!pl.getConfig().getBoolean("Hub.Health.Enable")){
			inv.setItem(20, ifalse);
		}
		if(pl.getConfig().getBoolean("Hub.Hunger")) {
			inv.setItem(21, itrue);
		} else if(!pl.getConfig().getBoolean("Hub.Hunger")) {
			inv.setItem(21, ifalse);
		}
		if(pl.getConfig().getBoolean("Hub.Flight")) {
			inv.setItem(22, itrue);
		} else if (!pl.getConfig().getBoolean("Hub.Flight")) {
			inv.setItem(22, ifalse);
		}
		if(pl.getConfig().getBoolean("Hub.TpOnVoid")) {
			inv.setItem(23, itrue);
		} else if (!pl.getConfig().getBoolean("Hub.TpOnVoid")) {
			inv.setItem(23, ifalse);
		}
		// The icon shows "Hub.Drop", while a click on Drop toggles "Hub.ItemDrop".
		if(pl.getConfig().getBoolean("Hub.Drop")) {
			inv.setItem(24, itrue);
		} else if (!pl.getConfig().getBoolean("Hub.Drop")) {
			inv.setItem(24, ifalse);
		}
		if(pl.getConfig().getBoolean("Hub.Doublejump.Enable")) {
			inv.setItem(25, itrue);
		} else if(!pl.getConfig().getBoolean("Hub.Doublejump.Enable")) {
			inv.setItem(25, ifalse);
		}

		player.openInventory(inv);
	}

	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		try {
			if (isMenuInventory(e.getInventory()) && e.getInventory().getName().equalsIgnoreCase("Player Settings")) {
				if (e.getCurrentItem() == null) return;
				if (e.getCurrentItem().getItemMeta() == null) return;
				if (e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.LEFT) {
					// The click is cancelled only after the null checks above; an empty slot or an
					// item with no meta returns before it, so the click is not cancelled.
					String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
					e.setCancelled(true);
					// Only the books toggle settings; clicking the wool does nothing.
					if (e.getCurrentItem().getType().equals(Material.BOOK)) {
						if (nameItem.equalsIgnoreCase("Damage")) {
							if (pl.getConfig().getBoolean("Hub.Damage")) {
								pl.getConfig().set("Hub.Damage", false);
							} else {
								pl.getConfig().set("Hub.Damage", true);
							}
						} else if (nameItem.equalsIgnoreCase("Custom health")) {
							// Turning custom health on sets every online player's max and current
							// health to Hub.Health.Amount; turning it off leaves their health as
							// it is.
							if (!pl.getConfig().getBoolean("Hub.Health.Enable")) {
								pl.getConfig().set("Hub.Health.Enable", true);
								for (Player players : Bukkit.getOnlinePlayers()) {
									players.setMaxHealth(pl.getConfig().getDouble("Hub.Health.Amount"));
									players.setHealth(pl.getConfig().getDouble("Hub.Health.Amount"));
								}
							} else {
								pl.getConfig().set("Hub.Health.Enable", false);
							}
						} else if (nameItem.equalsIgnoreCase("Hunger")) {
							if (pl.getConfig().getBoolean("Hub.Hunger")) {
								pl.getConfig().set("Hub.Hunger", false);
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
							if (pl.getConfig().getBoolean("Hub.ItemDrop")) {
								pl.getConfig().set("Hub.ItemDrop", false);
							} else {
								pl.getConfig().set("Hub.ItemDrop", true);
							}
						} else if (nameItem.equalsIgnoreCase("Double jump")){
							if (pl.getConfig().getBoolean("Hub.Doublejump.Enable")) {
								pl.getConfig().set("Hub.Doublejump.Enable", false);
							} else {
								pl.getConfig().set("Hub.Doublejump.Enable", true);
							}
						} else {
							// An unknown book name returns without saving or redrawing.
							return;
						}
						// The change is saved to disk and the menu is rebuilt so the wool shows
						// the new state.
						pl.saveConfig();
						PlayerI.createInventory(p);
					} else if (e.getCurrentItem().getType().equals(Material.ARROW)) {
						// The name is compared with the colour code included, matching the "§c"
						// prefix set on the arrow.
						if(nameItem.equalsIgnoreCase(ChatColor.RED + "Return to main menu")) {
							MenuI.createInventory(p);
						}
					}
				}
			}
		} catch (Exception ex) {
			pl.getLogger().warning(ex.getMessage());
		}
	}
	
	private static boolean isMenuInventory(Inventory inventory) {
		return inventory.getHolder() == null && inventory.getType() == InventoryType.CHEST;
	}
	
	public static PlayerI getInstance() {
		return pi;
		
	}
}
