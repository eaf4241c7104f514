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
import org.bukkit.inventory.meta.SkullMeta;

/**
 * An inventory to modify the plugin parameters ingame
 */
public class MenuI implements Listener {
	
	private final RevHub pl = RevHub.getPl();
	
	public static MenuI mi;
	private static Inventory inv;

	public MenuI() {

	}
	
	/**
	 * create the menu inventory
	 * @param player
	 */
	public static void createInventory(Player player) {
		// A new inventory is built on every call and replaces the shared static one; 45 slots make
		// five rows of nine.
		inv = Bukkit.createInventory(null, 45, "RevHub Settings");

		ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) is.getItemMeta();
		meta.setOwner(player.getName());
		meta.setDisplayName("Player Settings");
		is.setItemMeta(meta);
		
		ItemStack item2 = new ItemStack(Material.LEAVES);
        ItemMeta item2meta = item2.getItemMeta();
        item2meta.setDisplayName("World Settings");
        item2.setItemMeta(item2meta);
        
        ItemStack item3 = new ItemStack(Material.REDSTONE_COMPARATOR);
        ItemMeta item3meta = item3.getItemMeta();
        item3meta.setDisplayName("Server Settings");
        item3.setItemMeta(item3meta);
		
		ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
        ItemMeta purplemeta = purple.getItemMeta();
        purplemeta.setDisplayName(" ");
        purple.setItemMeta(purplemeta);

        ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
        ItemMeta bluemeta = blue.getItemMeta();
        bluemeta.setDisplayName(" ");
        blue.setItemMeta(bluemeta);
		
		// Row 2 holds the three category buttons in slots 20, 22 and 24, and click handling
		// matches them by display name.
		inv.setItem(20, is);
		inv.setItem(22, item2);
		inv.setItem(24, item3);
		
		// Slots 0, 8, 36 and 44 are the four corners of the 9x5 grid; the blue panes go beside
		// them.
		inv.setItem(0, purple);
		inv.setItem(8, purple);
		inv.setItem(36, purple);
		inv.setItem(44, purple);
		
		inv.setItem(1, blue);
		inv.setItem(9, blue);
		inv.setItem(7, blue);
		inv.setItem(17, blue);
		inv.setItem(27, blue);
		inv.setItem(37, blue);
		inv.setItem(35, blue);
		inv.setItem(43, blue);
		
		
		player.openInventory(inv);
	}
	
	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		try {
			// A menu is recognised by having no holder, being a chest and having a matching title,
			// so another holderless chest with this title is treated the same way.
			if (isMenuInventory(e.getInventory()) && e.getInventory().getName().equalsIgnoreCase("RevHub Settings")) {
				if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) return;
				// Only plain left and right clicks are cancelled; shift-clicks and other click
				// types are let through.
				if (e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.LEFT) {
					e.setCancelled(true);
					String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
					if (nameItem.equalsIgnoreCase("Player Settings")) {
						p.sendMessage(ChatColor.RED + "player settings");
						PlayerI.createInventory(p);
					} else if (nameItem.equalsIgnoreCase("World Settings")) {
						p.sendMessage(ChatColor.RED + "world settings");
						WorldI.createInventory(p);
					} else if (nameItem.equalsIgnoreCase("Server Settings")) {
						p.sendMessage(ChatColor.RED + "server settings");
						ServerI.createInventory(p);
					}
				}
			}
		} catch (Exception ex) {
			// Exceptions from a click are logged as a warning and are not thrown on to Bukkit.
			pl.getLogger().warning(ex.getMessage());
		}
	}
	
	private static boolean isMenuInventory(Inventory inventory) {
		return inventory.getHolder() == null && inventory.getType() == InventoryType.CHEST;
	}
	
	public static MenuI getInstance() {
		// This stays null unless it is assigned somewhere outside this class.
		return mi;
		
	}
}
