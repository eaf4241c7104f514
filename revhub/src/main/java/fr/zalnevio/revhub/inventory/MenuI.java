/*
 * Builds a 45-slot settings menu for a player and routes clicks in it to other menus.
 * createInventory places five labelled items and decorative glass into a new holderless inventory
 * and opens it. onInteract recognises the menu by its title and null holder, blocks item movement,
 * and opens the sub-menu whose label matches the clicked item's display name. Labels set in
 * createInventory must stay identical to the strings compared in onInteract.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;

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
import org.bukkit.inventory.meta.SkullMeta;

public class MenuI implements Listener {
	
	/**
	 * Plugin instance used only to reach its logger when the click handler throws; it is fetched
	 * when the listener object is constructed.
	 */
	private final RevHubPlus pl = RevHubPlus.getPl();
	public static MenuI mi;
	
	/**
	 * Shared by all players: each createInventory call replaces it with a fresh inventory, and the
	 * click handler never reads it, relying on the title instead.
	 */
	private static Inventory inv;
	
	public static void createInventory(Player player){
		// Size must be a multiple of nine, so 45 gives five rows, with slot = row*9 + column; for
		// example, slot 20 is row 2, column 2. The title must match the one checked in onInteract.
		inv = Bukkit.createInventory(null, 45, "RevHub Settings");
		
		ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
    	SkullMeta im2 = (SkullMeta) is.getItemMeta();
		im2.setOwner(player.getName());
		im2.setDisplayName("Player Settings");
		is.setItemMeta(im2);
		
		ItemStack item2 = new ItemStack(Material.LEAVES);
		ItemMeta item2meta = item2.getItemMeta();
		item2meta.setDisplayName("World Settings");
		item2.setItemMeta(item2meta);
		
		ItemStack item3 = new ItemStack(Material.REDSTONE_COMPARATOR);
		ItemMeta item3meta = item3.getItemMeta();
		item3meta.setDisplayName("Server Settings");
		item3.setItemMeta(item3meta);
		
		ItemStack item4 = new ItemStack(Material.ENDER_CHEST);
		ItemMeta item4meta = item4.getItemMeta();
		item4meta.setDisplayName("Gadgets Settings");
		item4.setItemMeta(item4meta);
		
		ItemStack item5 = new ItemStack(Material.BOOK);
		ItemMeta item5meta = item5.getItemMeta();
		item5meta.setDisplayName("Staff Inventory");
		item5.setItemMeta(item5meta);
		
		ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)10);
		ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		
		ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)3);
		ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		
		inv.setItem(20, is);
		inv.setItem(22, item2);
		inv.setItem(24, item3);
		inv.setItem(30, item4);
		inv.setItem(32, item5);
		
		// These are the corners of the 5x9 grid: 0 and 8 in the top row, 36 and 44 in the bottom
		// row. The blue panes below sit beside each corner, such as 1 and 9 next to 0, and 7 and
		// 17 next to 8.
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
    public void onInteract(InventoryClickEvent e){
    	Player p = (Player)e.getWhoClicked();
    	try {
    		// Matched by title, not by instance, so any holderless inventory named "RevHub
    		// Settings" is handled here.
    		if(e.getInventory().getName().equalsIgnoreCase("RevHub Settings") && e.getInventory().getHolder() == null){
				// Clicks on empty slots or on items without meta are left alone and are not
				// cancelled.
				if(e.getCurrentItem()!=null && e.getCurrentItem().getItemMeta()!=null){
					// Every click is cancelled; only plain left or right clicks act.
					e.setCancelled(true);
					if(e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.LEFT){
						
						
						String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
						if(nameItem.equalsIgnoreCase("Player Settings")){
							PlayerI.createInventory(p);
							return;
						}
						if(nameItem.equalsIgnoreCase("World Settings")){
							WorldI.createInventory(p);
							return;
						}
						if(nameItem.equalsIgnoreCase("Server Settings")){
							ServerI.createInventory(p);
							return;
						}
						if(nameItem.equalsIgnoreCase("Gadgets Settings")){
							ItemsJoinI.createInventory(p);
							return;
						}
						if(nameItem.equalsIgnoreCase("Staff Inventory")){
							StaffI.createInventory(p);
							return;
						}
						
					}
				}
			}
    	}catch(Exception ex){
    		pl.getLogger().warning(ex.getMessage());
    	}
    }
	
	public static MenuI getInstance(){
		return mi;
	}

}
