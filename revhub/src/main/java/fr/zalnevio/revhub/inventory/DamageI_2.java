/*
 * Second page of the damage toggle menu, covering seven more damage types the same way as
 * DamageI_1. createInventory draws papers in slots 19 to 25 and status wool in 28 to 34 from their
 * "Damage.<name>" booleans. onInteract matches the title "Damage List - Page 2" with a null
 * holder, flips the clicked paper's key, saves, reloads and redraws. Its arrows lead back to
 * DamageI_1.createInventory or on to DamageI_3.createInventory. Each page's handler compares the
 * full title, so DamageI_1's listener ignores clicks on this page, and this listener ignores
 * clicks on page one.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.managers.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DamageI_2 implements Listener {

    /**
     * Used only to log failures caught in the click handler.
     */
    private static final RevHubPlus pl = RevHubPlus.getPl();
    public static DamageI_2 di2;
    /**
     * Replaced by every createInventory call for every player; clicks are matched by title, not by
     * this field.
     */
    private static Inventory inv;
	
	/**
	 * A full rebuild on each call. The layout mirrors page one, except that Page 1 takes slot 48,
	 * where page one puts its return arrow, and Page 3 takes slot 50.
	 */
	public static void createInventory(Player player) {
		// This title must stay identical to the string tested in onInteract, or clicks here are
		// neither cancelled nor handled.
		inv = Bukkit.createInventory(null, 54, "Damage List - Page 2");
		// The blank display name hides the pane names; the data values pick the colours.
		ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
		ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		// Arrow labels keep their colour codes, and onInteract compares them whole, ignoring only
		// case.
		ItemStack page3 = new ItemStack(Material.ARROW);
		ItemMeta page3meta = page3.getItemMeta();
		page3meta.setDisplayName("§aPage 3");
		page3.setItemMeta(page3meta);
		ItemStack page1 = new ItemStack(Material.ARROW);
		ItemMeta page1meta = page1.getItemMeta();
		page1meta.setDisplayName("§aPage 1");
		page1.setItemMeta(page1meta);
		
		// Each paper name is also the config key under "Damage."; MOBS is the key PlayerDamage reads
		// for ENTITY_ATTACK.
		ItemStack d1 = new ItemStack(Material.PAPER, 1);
		ItemMeta d1meta = d1.getItemMeta();
		d1meta.setDisplayName("FIRE");
		d1.setItemMeta(d1meta);
		ItemStack d2 = new ItemStack(Material.PAPER, 1);
		ItemMeta d2meta = d2.getItemMeta();
		d2meta.setDisplayName("FIRE_TICK");
		d2.setItemMeta(d2meta);
		ItemStack d3 = new ItemStack(Material.PAPER, 1);
		ItemMeta d3meta = d3.getItemMeta();
		d3meta.setDisplayName("FLY_INTO_WALL");
		d3.setItemMeta(d3meta);
		ItemStack d4 = new ItemStack(Material.PAPER, 1);
		ItemMeta d4meta = d4.getItemMeta();
		d4meta.setDisplayName("HOT_FLOOR");
		d4.setItemMeta(d4meta);
		ItemStack d5 = new ItemStack(Material.PAPER, 1);
		ItemMeta d5meta = d5.getItemMeta();
		d5meta.setDisplayName("LAVA");
		d5.setItemMeta(d5meta);
		ItemStack d6 = new ItemStack(Material.PAPER, 1);
		ItemMeta d6meta = d6.getItemMeta();
		d6meta.setDisplayName("LIGHTNING");
		d6.setItemMeta(d6meta);
		ItemStack d7 = new ItemStack(Material.PAPER, 1);
		ItemMeta d7meta = d7.getItemMeta();
		d7meta.setDisplayName("MOBS");
		d7.setItemMeta(d7meta);
		
		// The same two status stacks are placed in all seven wool slots.
		ItemStack itrue = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta itruemeta = itrue.getItemMeta();
		itruemeta.setDisplayName("§aENABLED");
		itrue.setItemMeta(itruemeta);
		ItemStack ifalse = new ItemStack(Material.WOOL, 1, (short) 14);
		ItemMeta ifalsemeta = ifalse.getItemMeta();
		ifalsemeta.setDisplayName("§cDISABLED");
		ifalse.setItemMeta(ifalsemeta);
		inv.setItem(0, purple);
		inv.setItem(8, purple);
		inv.setItem(45, purple);
		inv.setItem(53, purple);
		inv.setItem(1, blue);
		inv.setItem(9, blue);
		inv.setItem(7, blue);
		inv.setItem(17, blue);
		inv.setItem(36, blue);
		inv.setItem(44, blue);
		inv.setItem(46, blue);
		inv.setItem(52, blue);
		// A paper in slot n pairs with its status wool in slot n + 9; for example, LAVA at 23 goes
		// with the wool at 32.
		inv.setItem(19, d1);
		inv.setItem(20, d2);
		inv.setItem(21, d3);
		inv.setItem(22, d4);
		inv.setItem(23, d5);
		inv.setItem(24, d6);
		inv.setItem(25, d7);
		inv.setItem(48, page1);
		inv.setItem(50, page3);
		// Read once while building; a config change made while the menu is open shows only after
		// the next rebuild.
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.FIRE")) {
			inv.setItem(28, itrue);
		} else {
			inv.setItem(28, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.FIRE_TICK")) {
			inv.setItem(29, itrue);
		} else {
			inv.setItem(29, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.FLY_INTO_WALL")) {
			inv.setItem(30, itrue);
		} else {
			inv.setItem(30, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.HOT_FLOOR")) {
			inv.setItem(31, itrue);
		} else {
			inv.setItem(31, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.LAVA")) {
			inv.setItem(32, itrue);
		} else {
			inv.setItem(32, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.LIGHTNING")) {
			inv.setItem(33, itrue);
		} else {
			inv.setItem(33, ifalse);
		}
		// Slot 34 sits under the MOBS paper and shows the key that clicking MOBS toggles.
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.MOBS")) {
			inv.setItem(34, itrue);
		} else {
			inv.setItem(34, ifalse);
		}
		player.openInventory(inv);
	}
	
	/**
	 * Fires for every inventory click on the server while registered; failures inside the try are
	 * logged rather than thrown.
	 */
	@EventHandler
    public void onInteract(InventoryClickEvent e) {
		// The Player is needed to reopen this page or move to another one.
		Player p = (Player) e.getWhoClicked();
		try {
			if ((e.getInventory().getHolder() == null) && (e.getInventory().getName().equalsIgnoreCase("Damage List - Page 2")) && (e.getCurrentItem() != null) && (e.getCurrentItem().getItemMeta() != null)) {
				// Whether the click toggles a key or changes page depends only on this name and on
				// the item type.
				String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
				// Any click in this menu is blocked before the item type is checked.
				e.setCancelled(true);
				// Only plain left and right clicks go on; any other click type stays cancelled and
				// does nothing.
				if ((e.getClick() != ClickType.RIGHT) && (e.getClick() != ClickType.LEFT)) return;
				// Wool and glass fall through to the final else and only stay cancelled.
				if (e.getCurrentItem().getType().equals(Material.PAPER)) {
					// Each branch flips one key: FIRE reading true becomes false, and a value that
					// does not read true becomes true.
					if (nameItem.equalsIgnoreCase("FIRE")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.FIRE")) {
							ConfigManager.getInstance().getDMG().set("Damage.FIRE", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.FIRE", true);
						}
					} else if (nameItem.equalsIgnoreCase("FIRE_TICK")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.FIRE_TICK")) {
							ConfigManager.getInstance().getDMG().set("Damage.FIRE_TICK", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.FIRE_TICK", true);
						}
					} else if (nameItem.equalsIgnoreCase("FLY_INTO_WALL")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.FLY_INTO_WALL")) {
							ConfigManager.getInstance().getDMG().set("Damage.FLY_INTO_WALL", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.FLY_INTO_WALL", true);
						}
					} else if (nameItem.equalsIgnoreCase("HOT_FLOOR")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.HOT_FLOOR")) {
							ConfigManager.getInstance().getDMG().set("Damage.HOT_FLOOR", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.HOT_FLOOR", true);
						}
					} else if (nameItem.equalsIgnoreCase("LAVA")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.LAVA")) {
							ConfigManager.getInstance().getDMG().set("Damage.LAVA", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.LAVA", true);
						}
					} else if (nameItem.equalsIgnoreCase("LIGHTNING")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.LIGHTNING")) {
							ConfigManager.getInstance().getDMG().set("Damage.LIGHTNING", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.LIGHTNING", true);
						}
					} else if (nameItem.equalsIgnoreCase("MOBS")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.MOBS")) {
							ConfigManager.getInstance().getDMG().set("Damage.MOBS", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.MOBS", true);
						}
					}else {
						// An unmatched paper leaves before saving, so the config file is
						// untouched.
						return;
					}
					// Save, reload, then rebuild, so the wool under the clicked paper is redrawn
					// from the reloaded config.
					ConfigManager.getInstance().saveDMG();
					ConfigManager.getInstance().reload();
					createInventory(p);
				} else if (e.getCurrentItem().getType().equals(Material.ARROW)) {
					if (nameItem.equalsIgnoreCase("§aPage 1")) {
						DamageI_1.createInventory(p);
						// Returning here ends the handler once page one is opened, so the Page 3
						// test is skipped.
						return;
					}
					if (nameItem.equalsIgnoreCase("§aPage 3")) {
						DamageI_3.createInventory(p);
					}
				} else {
					return;
				}
			}
		} catch (Exception ex) {
			// Logs only the exception message, with no stack trace.
			pl.getLogger().warning(ex.getMessage());
		}
	}
	
	/**
	 * Returns the public static field di2 unchanged; nothing in this class assigns it.
	 */
	public static DamageI_2 getInstance() {
	    return di2;
	      
	}
	
}
