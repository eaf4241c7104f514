/*
 * Builds and runs a chest menu where seven damage types, shown as paper, are each switched on or
 * off in the config returned by ConfigManager.getDMG(). createInventory lays out the 54 slots from
 * the current "Damage.<name>" booleans and opens the menu for a player. onInteract acts on clicks
 * in any inventory that has this menu's title and a null holder. It flips the boolean named by the
 * clicked paper, saves and reloads the config, then rebuilds the menu so the wool under that paper
 * shows the new state. Arrow items hand control to DamageI_2.createInventory or
 * PlayerI.createInventory.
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

public class DamageI_1 implements Listener {

    /**
     * Plugin instance fetched once when the class loads, used only to log warnings from the click
     * handler.
     */
    private static final RevHubPlus pl = RevHubPlus.getPl();
    public static DamageI_1 di1;
    /**
     * Shared by every player: each createInventory call replaces it with a fresh inventory, and
     * the click handler recognises the menu by title and holder, not by this reference.
     */
    private static Inventory inv;
	
	/**
	 * Rebuilds the whole menu on every call, so reopening it after a toggle is how the displayed
	 * state is refreshed. On the 9-wide grid, glass panes mark the four corners and their
	 * neighbours, papers fill slots 19 to 25, status wool fills 28 to 34, and arrows sit at 48 and
	 * 50.
	 */
	public static void createInventory(Player player) {
		// A null holder plus this exact title is what onInteract tests to recognise the menu, so
		// the two strings must stay identical.
		inv = Bukkit.createInventory(null, 54, "Damage List");
		// The single-space display name leaves the panes with no visible name on hover; the data
		// value selects the pane colour.
		ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
		ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		ItemStack page2 = new ItemStack(Material.ARROW);
		ItemMeta page2meta = page2.getItemMeta();
		page2meta.setDisplayName("§aPage 2");
		page2.setItemMeta(page2meta);
		ItemStack ireturn = new ItemStack(Material.ARROW);
		ItemMeta ireturnmeta = ireturn.getItemMeta();
		ireturnmeta.setDisplayName("§cReturn to player menu");
		ireturn.setItemMeta(ireturnmeta);
		
		// Each paper's display name must match both a "Damage." config key and a branch in
		// onInteract, because the handler toggles by this name.
		ItemStack d1 = new ItemStack(Material.PAPER, 1);
		ItemMeta d1meta = d1.getItemMeta();
		d1meta.setDisplayName("BLOCK_EXPLOSION");
		d1.setItemMeta(d1meta);
		ItemStack d2 = new ItemStack(Material.PAPER, 1);
		ItemMeta d2meta = d2.getItemMeta();
		d2meta.setDisplayName("CONTACT");
		d2.setItemMeta(d2meta);
		ItemStack d3 = new ItemStack(Material.PAPER, 1);
		ItemMeta d3meta = d3.getItemMeta();
		d3meta.setDisplayName("DRAGON_BREATH");
		d3.setItemMeta(d3meta);
		ItemStack d4 = new ItemStack(Material.PAPER, 1);
		ItemMeta d4meta = d4.getItemMeta();
		d4meta.setDisplayName("DROWNING");
		d4.setItemMeta(d4meta);
		ItemStack d5 = new ItemStack(Material.PAPER, 1);
		ItemMeta d5meta = d5.getItemMeta();
		d5meta.setDisplayName("ENTITY_EXPLOSION");
		d5.setItemMeta(d5meta);
		ItemStack d6 = new ItemStack(Material.PAPER, 1);
		ItemMeta d6meta = d6.getItemMeta();
		d6meta.setDisplayName("FALL");
		d6.setItemMeta(d6meta);
		ItemStack d7 = new ItemStack(Material.PAPER, 1);
		ItemMeta d7meta = d7.getItemMeta();
		d7meta.setDisplayName("FALLING_BLOCK");
		d7.setItemMeta(d7meta);
		
		// One ENABLED stack and one DISABLED stack are built here and reused for every status slot
		// below.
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
		// Each paper is paired with the wool 9 slots below it: BLOCK_EXPLOSION at 19 goes with 28,
		// and FALLING_BLOCK at 25 goes with 34.
		inv.setItem(19, d1);
		inv.setItem(20, d2);
		inv.setItem(21, d3);
		inv.setItem(22, d4);
		inv.setItem(23, d5);
		inv.setItem(24, d6);
		inv.setItem(25, d7);
		inv.setItem(48, ireturn);
		inv.setItem(50, page2);
		// Status values are read only while the menu is built, so a change made elsewhere appears
		// only on the next rebuild.
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.BLOCK_EXPLOSION")) {
			inv.setItem(28, itrue);
		} else {
			inv.setItem(28, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.CONTACT")) {
			inv.setItem(29, itrue);
		} else {
			inv.setItem(29, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.DRAGON_BREATH")) {
			inv.setItem(30, itrue);
		} else {
			inv.setItem(30, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.DROWNING")) {
			inv.setItem(31, itrue);
		} else {
			inv.setItem(31, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.ENTITY_EXPLOSION")) {
			inv.setItem(32, itrue);
		} else {
			inv.setItem(32, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.FALL")) {
			inv.setItem(33, itrue);
		} else {
			inv.setItem(33, ifalse);
		}
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.FALLING_BLOCK")) {
			inv.setItem(34, itrue);
		} else {
			inv.setItem(34, ifalse);
		}
		// The menu opens only after every slot is filled.
		player.openInventory(inv);
	}
	
	/**
	 * Runs for every inventory click while this listener is registered; the body sits in a try so
	 * that any exception is logged instead of leaving the handler.
	 */
	@EventHandler
    public void onInteract(InventoryClickEvent e) {
		// A Player is needed to reopen a menu after a toggle or an arrow click.
		Player p = (Player) e.getWhoClicked();
		try {
			// Only plain left or right clicks are handled; every click on an item is cancelled.
			if ((e.getInventory().getHolder() == null) && (e.getInventory().getName().equalsIgnoreCase("Damage List")) && (e.getCurrentItem() != null) && (e.getCurrentItem().getItemMeta() != null)) {
				// The display name drives all dispatch below: paper names are config keys, and
				// arrow names include their colour codes.
				String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
				// Cancelled before looking at the item, so no item can be taken from this menu,
				// including the glass panes and wool.
				e.setCancelled(true);
				// Shift, middle, number-key and other click types stop here, still cancelled, with
				// no toggle.
				if ((e.getClick() != ClickType.RIGHT) && (e.getClick() != ClickType.LEFT)) return;
				// Only paper and arrow items act; clicks on wool or glass end in the final else
				// with no further effect.
				if (e.getCurrentItem().getType().equals(Material.PAPER)) {
					// Each branch inverts one key: if BLOCK_EXPLOSION reads true it is set to
					// false, and otherwise it is set to true.
					if (nameItem.equalsIgnoreCase("BLOCK_EXPLOSION")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.BLOCK_EXPLOSION")) {
							ConfigManager.getInstance().getDMG().set("Damage.BLOCK_EXPLOSION", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.BLOCK_EXPLOSION", true);
						}
					} else if (nameItem.equalsIgnoreCase("CONTACT")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.CONTACT")) {
							ConfigManager.getInstance().getDMG().set("Damage.CONTACT", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.CONTACT", true);
						}
					} else if (nameItem.equalsIgnoreCase("DRAGON_BREATH")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.DRAGON_BREATH")) {
							ConfigManager.getInstance().getDMG().set("Damage.DRAGON_BREATH", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.DRAGON_BREATH", true);
						}
					} else if (nameItem.equalsIgnoreCase("DROWNING")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.DROWNING")) {
							ConfigManager.getInstance().getDMG().set("Damage.DROWNING", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.DROWNING", true);
						}
					} else if (nameItem.equalsIgnoreCase("ENTITY_EXPLOSION")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.ENTITY_EXPLOSION")) {
							ConfigManager.getInstance().getDMG().set("Damage.ENTITY_EXPLOSION", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.ENTITY_EXPLOSION", true);
						}
					} else if (nameItem.equalsIgnoreCase("FALL")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.FALL")) {
							ConfigManager.getInstance().getDMG().set("Damage.FALL", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.FALL", true);
						}
					} else if (nameItem.equalsIgnoreCase("FALLING_BLOCK")) {
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.FALLING_BLOCK")) {
							ConfigManager.getInstance().getDMG().set("Damage.FALLING_BLOCK", false);
						} else {
							ConfigManager.getInstance().getDMG().set("Damage.FALLING_BLOCK", true);
						}
					} else {
						// A paper whose name matches no branch returns before the save, so nothing
						// is written and the menu is not reopened.
						return;
					}
					// The toggle is saved, then the config manager reloads, then createInventory
					// reads the values again and reopens the menu for the same player.
					ConfigManager.getInstance().saveDMG();
					ConfigManager.getInstance().reload();
					createInventory(p);
				} else if (e.getCurrentItem().getType().equals(Material.ARROW)) {
					// The comparison includes the colour code, so a label changed in
					// createInventory must be changed here too, or the arrow does nothing.
					if (nameItem.equalsIgnoreCase("§aPage 2")) {
						DamageI_2.createInventory(p);
					}
					if (nameItem.equalsIgnoreCase("§cReturn to player menu")) {
						PlayerI.createInventory(p);
					}
				} else {
					return;
				}
			}
		} catch (Exception ex) {
			// Only the message is logged, without a stack trace; if the menu check passed, the
			// click was already cancelled.
			pl.getLogger().warning(ex.getMessage());
		}
	}
	
	/**
	 * Returns the public static field di1 as it stands; no method in this class writes to it.
	 */
	public static DamageI_1 getInstance() {
	    return di1;
	      
	}
	
}
