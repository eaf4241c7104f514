/*
 * Shows a fixed 45-slot menu of the four game modes and switches the clicking player to the chosen
 * one. createInventory builds named paper buttons, the corner glass-pane decoration and a return
 * arrow, then opens the menu. onInteract finds that menu again by its null holder and title and
 * maps the clicked paper's name to a GameMode. The title and the item names are the only link
 * between the two methods, so a change on either side must be mirrored on the other.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GamemodeI implements Listener{
  private static final RevHubPlus pl=RevHubPlus.getPl();
	
	public static GamemodeI si;
	private static Inventory inv;

	public static void createInventory(Player player){    
		// This title must equal the string onInteract compares against, or clicks here go
		// unhandled.
		inv=Bukkit.createInventory(null, 45,"Gamemode Settings");
		// SURVIVAL
		ItemStack item1=new ItemStack(Material.PAPER);
		ItemMeta item1meta=item1.getItemMeta();
		item1meta.setDisplayName("SURVIVAL");
		item1.setItemMeta(item1meta);
		// ADVENTURE 
		ItemStack item2=new ItemStack(Material.PAPER);
		ItemMeta item2meta=item2.getItemMeta();
		item2meta.setDisplayName("ADVENTURE");
		item2.setItemMeta(item2meta);
		// CREATIVE
		ItemStack item3=new ItemStack(Material.PAPER);
		ItemMeta item3meta=item3.getItemMeta();
		item3meta.setDisplayName("CREATIVE");
		item3.setItemMeta(item3meta);
		// SPECTATOR
		ItemStack item4=new ItemStack(Material.PAPER);
		ItemMeta item4meta=item4.getItemMeta();
		item4meta.setDisplayName("SPECTATOR");
		item4.setItemMeta(item4meta);

		// ---------------------------------ITEMS DESIGN----------------------------------------------------------
		ItemStack purple=new ItemStack(Material.STAINED_GLASS_PANE,1,(short)10);
		ItemMeta purplemeta=purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		ItemStack blue=new ItemStack(Material.STAINED_GLASS_PANE,1,(short)3);
		ItemMeta bluemeta=blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		ItemStack ireturn=new ItemStack(Material.ARROW);
        ItemMeta ireturnmeta=ireturn.getItemMeta();
        // §c is the code ChatColor.RED produces, which is why onInteract can compare against
        // ChatColor.RED plus the text.
        ireturnmeta.setDisplayName("§cReturn to staff menu");
        ireturn.setItemMeta(ireturnmeta);
		// -----------------------------SETITEM---------------------------------------------------------
		inv.setItem(19, item1);
		inv.setItem(21, item2);
		inv.setItem(23, item3);
		inv.setItem(25, item4);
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
		inv.setItem(40, ireturn);
		// ------------------------OPENINV-------------------------------------------------------------------------
		player.openInventory(inv);
	}


	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		Player p=(Player)e.getWhoClicked();
		try {
			// Bukkit sends every inventory click to this handler, so the null holder and title
			// check limits it to this menu; the title comparison ignores case.
			if(e.getInventory().getHolder()==null && e.getInventory().getName().equalsIgnoreCase("Gamemode Settings")){
				// Clicks on empty slots or on items without meta return before the event is
				// cancelled.
				if(e.getCurrentItem()==null || e.getCurrentItem().getItemMeta()==null) return;
				e.setCancelled(true);
				if(e.getClick()==ClickType.RIGHT || e.getClick()==ClickType.LEFT) {
					String nameItem=e.getCurrentItem().getItemMeta().getDisplayName();
					// Names match ignoring case; a paper with any other name changes nothing and
					// leaves the menu open.
					if(e.getCurrentItem().getType().equals(Material.PAPER)) {
						if(nameItem.equalsIgnoreCase("SURVIVAL")) {
    					    // Each branch changes the mode, closes the menu and then confirms in
    					    // chat with the plugin prefix.
    					    p.setGameMode(GameMode.SURVIVAL);
    					    p.closeInventory();
    					    p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYour gamemode has been updated for &7SURVIVAL"));
    				    } else if(nameItem.equalsIgnoreCase("ADVENTURE")) {
    					   p.setGameMode(GameMode.ADVENTURE);
    					   p.closeInventory();
    					   p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYour gamemode has been updated for &7ADVENTURE"));
    				    } else if(nameItem.equalsIgnoreCase("CREATIVE")) {
    					   p.setGameMode(GameMode.CREATIVE);
    					   p.closeInventory();
    					   p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYour gamemode has been updated for &7CREATIVE"));
    				    } else if(nameItem.equalsIgnoreCase("SPECTATOR")) {
    					   p.setGameMode(GameMode.SPECTATOR);
    					   p.closeInventory();
    					   p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYour gamemode has been updated for &7SPECTATOR"));
    				    }
					} else if(e.getCurrentItem().getType().equals(Material.ARROW)) {
					    // Opening the staff menu replaces this one, so no closeInventory call is
					    // made here.
					    if(nameItem.equalsIgnoreCase(ChatColor.RED+"Return to staff menu")) {
							StaffI.createInventory(p);
					    }
					}
			}}} catch(Exception ex){pl.getLogger().warning(ex.getMessage());}}

	public static GamemodeI getInstance(){
		return si;
	}
}
