/*
 * Builds a 45-slot "Staff Inventory" menu of three buttons and a return arrow, and routes clicks
 * on it to other menus. The Gamemode book opens GamemodeI's menu, the Server comparator opens
 * SServerI's server-control menu, and the arrow opens MenuI's. Nothing here changes settings; it
 * only moves the player between menus. SServerI's own return arrow leads back to this one.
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

public class StaffI implements Listener {
	
private static final RevHubPlus pl = RevHubPlus.getPl();
	
	
	public static StaffI si;
	
	private static Inventory inv;
	
	 public static void createInventory(Player player) {
		
		 // The null holder and this exact title are what onInteract tests to recognise the menu.
		 inv = Bukkit.createInventory(null, 45, "Staff Inventory");
		 
	     ItemStack item1 = new ItemStack(Material.BOOK);
	     ItemMeta item1meta = item1.getItemMeta();
	        item1meta.setDisplayName("Gamemode");
	        item1.setItemMeta(item1meta);
	        
	     ItemStack item2 = new ItemStack(Material.REDSTONE_COMPARATOR);
	     ItemMeta item2meta = item2.getItemMeta();
	        item2meta.setDisplayName("Server");
	        item2.setItemMeta(item2meta);
	        
	        
	     ItemStack item3 = new ItemStack(Material.IRON_FENCE);
	     ItemMeta item3meta = item3.getItemMeta();
	        item3meta.setDisplayName("Soon");
	        item3.setItemMeta(item3meta);
	     
	     ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
	     ItemMeta purplemeta = purple.getItemMeta();
	        purplemeta.setDisplayName(" ");
	        purple.setItemMeta(purplemeta);
	        
	     ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
	     ItemMeta bluemeta = blue.getItemMeta();
	        bluemeta.setDisplayName(" ");
	        blue.setItemMeta(bluemeta);
	        
	     ItemStack ireturn = new ItemStack(Material.ARROW);
	     ItemMeta ireturnmeta = ireturn.getItemMeta();
	        ireturnmeta.setDisplayName("§cReturn to main menu");
	        ireturn.setItemMeta(ireturnmeta);
	        
	     
		 // Buttons use the same positions as SServerI's menu: slots 20, 22 and 24 in row 2, two
		 // columns apart.
		 inv.setItem(20, item1);
		 inv.setItem(22, item2);
		 inv.setItem(24, item3);
		 
		 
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
		 
		 // Slot 40 is the centre of the bottom row (4 × 9 + 4).
		 inv.setItem(40, ireturn);
		 
	     player.openInventory(inv);
	}
	 
	@EventHandler
		public void onInteract(InventoryClickEvent e){
			Player p = (Player)e.getWhoClicked();
				
				try {
					
					
					// Guard clauses in place of nested ifs: any inventory not titled "Staff
					// Inventory" (ignoring case), or one with a holder, is left alone.
					if (!e.getInventory().getName().equalsIgnoreCase("Staff Inventory") || e.getInventory().getHolder() != null) return;
						
						// Empty slots and items without meta return before the cancel below, so
						// clicks on them are not blocked.
						if (e.getCurrentItem() == null) return;
						if (e.getCurrentItem().getItemMeta() == null) return;
						
						// Cancelled before the click-type test, so shift-clicks, drops and
						// number-key moves are blocked too, while only left and right clicks
						// navigate.
						e.setCancelled(true);
						if ((e.getClick() != ClickType.RIGHT) && (e.getClick() != ClickType.LEFT)) return;
						String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
						
						
						if (e.getCurrentItem().getType().equals(Material.BOOK)) {
							if (nameItem.equalsIgnoreCase("Gamemode")) {
								// Each navigation call builds a fresh inventory and opens it,
								// which replaces this menu in the player's view.
								GamemodeI.createInventory(p);
							}
						}
						
						else if (e.getCurrentItem().getType().equals(Material.REDSTONE_COMPARATOR)) {
							if (nameItem.equalsIgnoreCase("Server")) {
								SServerI.createInventory(p);
							}
						}
						
						else if (e.getCurrentItem().getType().equals(Material.IRON_FENCE)) {
							if (nameItem.equalsIgnoreCase("Soon")) {
							
							}
						}
						
						else if (e.getCurrentItem().getType().equals(Material.ARROW)) {
							// The arrow's name was set with the §c prefix, which equals
							// ChatColor.RED as text, so this comparison matches it.
							if (nameItem.equalsIgnoreCase(ChatColor.RED + "Return to main menu")) {
								MenuI.createInventory(p);
							}
						}
					
				}
				catch (Exception ex) {
					// Only the exception message is logged; the event stays cancelled if the
					// cancel had already run.
					pl.getLogger().warning(ex.getMessage());
				}
	}
	 public static StaffI getInstance(){
			return si;
	 }
}
