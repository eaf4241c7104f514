/*
 * Offers a 45-slot menu of mount choices and turns clicks in it into spawning or removing the
 * player's mount. createInventory fills a new holderless inventory with named spawn eggs, glass
 * panes and a barrier, then opens it. onInteract recognises the menu by title and null holder,
 * cancels the click and dispatches on item type, then on display name. Spawning and removal go
 * through VersionFinder.mounts, while the has-a-mount test reads the mounts maps of the v1_10_R1,
 * v1_11_R1 and v1_12_R1 Mounts classes directly. Labels set here must match the strings compared
 * in onInteract.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.VersionFinder;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.v1_10_R1.Mounts;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MountsI implements Listener {
	
	/**
	 * Static, so it is fetched once when the class is first loaded; it is used only to log handler
	 * exceptions.
	 */
	private final static RevHubPlus pl = RevHubPlus.getPl();
	public static MountsI si;
	
	/**
	 * Replaced by every createInventory call; clicks are matched by title, so the handler does not
	 * depend on it.
	 */
	private static Inventory inv;
	
	public static void createInventory(Player player){
		inv = Bukkit.createInventory(null, 45, "Mounts Inventory");
		
		// The handler goes by each egg's display name, not its data value, and that name picks the
		// entity type spawned.
		ItemStack item1 = new ItemStack(Material.MONSTER_EGG, 1, (short) 91);
    	ItemMeta item1meta = item1.getItemMeta();
    	item1meta.setDisplayName("Sheep");
    	item1.setItemMeta(item1meta);
		
		ItemStack item2 = new ItemStack(Material.MONSTER_EGG, 1, (short) 92);
    	ItemMeta item2meta = item2.getItemMeta();
    	item2meta.setDisplayName("Cow");
    	item2.setItemMeta(item2meta);
		
		ItemStack item3 = new ItemStack(Material.MONSTER_EGG, 1, (short) 120);
		ItemMeta item3meta = item3.getItemMeta();
		item3meta.setDisplayName("Villager");
		item3.setItemMeta(item3meta);
		
		ItemStack item4 = new ItemStack(Material.MONSTER_EGG, 1, (short) 90);
		ItemMeta item4meta = item4.getItemMeta();
		item4meta.setDisplayName("Pig");
		item4.setItemMeta(item4meta);
		
		ItemStack item5 = new ItemStack(Material.MONSTER_EGG, 1, (short) 93);
		ItemMeta item5meta = item5.getItemMeta();
		item5meta.setDisplayName("Chicken");
		item5.setItemMeta(item5meta);
		
		ItemStack item7 = new ItemStack(Material.MONSTER_EGG, 1, (short) 95);
		ItemMeta item7meta = item7.getItemMeta();
		item7meta.setDisplayName("Wolf");
		item7.setItemMeta(item7meta);
		
		ItemStack item8 = new ItemStack(Material.MONSTER_EGG, 1, (short) 98);
		ItemMeta item8meta = item8.getItemMeta();
		item8meta.setDisplayName("Cat");
		item8.setItemMeta(item8meta);
		
		ItemStack item9 = new ItemStack(Material.MONSTER_EGG, 1, (short) 101);
		ItemMeta item9meta = item9.getItemMeta();
		item9meta.setDisplayName("Rabbit");
		item9.setItemMeta(item9meta);
		
		ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)10);
		ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		
		ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)3);
		ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		
		ItemStack ireturn = new ItemStack(Material.BARRIER);
		ItemMeta ireturnmeta = ireturn.getItemMeta();
		ireturnmeta.setDisplayName("§cRemove your mount");
		ireturn.setItemMeta(ireturnmeta);
		
		// Choices fill rows 1 to 3, with slot = row*9 + column: 11, 13 and 15 in row 1; 19 to 25
		// by twos in row 2; and 29 at row 3, column 2.
		inv.setItem(11, item1);
		inv.setItem(13, item2);
		inv.setItem(15, item3);
		
		inv.setItem(19, item4);
		inv.setItem(21, item5);
		inv.setItem(23, item7);
		
		inv.setItem(25, item8);
		inv.setItem(29, item9);
		
		// Same layout as the settings menu: panes at the four corners and at the eight slots next
		// to them.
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
		
		// Slot 40 is row 4, column 4, the middle of the bottom row.
		inv.setItem(40, ireturn);
		
		player.openInventory(inv);
	}
	
	@EventHandler
    public void onInteract(InventoryClickEvent e){
    	Player p = (Player)e.getWhoClicked();
    	try {
    		if(e.getInventory().getName().equalsIgnoreCase("Mounts Inventory") && e.getInventory().getHolder() == null){
				// Every other click in this menu is cancelled, even when nothing below acts on it.
				if(e.getCurrentItem()!=null && e.getCurrentItem().getItemMeta()!=null){
					e.setCancelled(true);
					if(e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.LEFT){
						
						String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();

						// Only monster eggs reach the animal names; an egg whose name matches none
						// of them does nothing.
						if(e.getCurrentItem().getType().equals(Material.MONSTER_EGG)){
							if(nameItem.equalsIgnoreCase("Sheep")){
								// Each choice calls removeMount first, then spawn with the entity
								// type and a custom name made of the player's name plus the
								// animal, such as "<name>'s Sheep". The inventory is closed before
								// the confirmation message is sent.
								VersionFinder.mounts.removeMount(p);
				            	VersionFinder.mounts.spawn(p, EntityType.SHEEP, p.getName()+"'s Sheep");
	                        	p.closeInventory();
	                        	p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose SHEEP mount !"));
							}else if(nameItem.equalsIgnoreCase("Cow")){
								VersionFinder.mounts.removeMount(p);
				            	VersionFinder.mounts.spawn(p, EntityType.COW, p.getName()+"'s Cow");
	                        	p.closeInventory();
	                        	p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose COW mount !"));
							}else if(nameItem.equalsIgnoreCase("Villager")){
								VersionFinder.mounts.removeMount(p);
				            	VersionFinder.mounts.spawn(p, EntityType.VILLAGER, p.getName()+"'s Villager");
	                        	p.closeInventory();
	                        	p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose VILLAGER mount !"));
							}else if(nameItem.equalsIgnoreCase("Pig")){
								VersionFinder.mounts.removeMount(p);
				            	VersionFinder.mounts.spawn(p, EntityType.PIG, p.getName()+"'s Pig");
	                        	p.closeInventory();
	                        	p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose PIG mount !"));
							}else if(nameItem.equalsIgnoreCase("Cat")){
								VersionFinder.mounts.removeMount(p);
				            	VersionFinder.mounts.spawn(p, EntityType.OCELOT, p.getName()+"'s Cat");
	                        	p.closeInventory();
	                        	p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose CAT mount !"));
							}else if(nameItem.equalsIgnoreCase("Wolf")){
								VersionFinder.mounts.removeMount(p);
				            	VersionFinder.mounts.spawn(p, EntityType.WOLF, p.getName()+"'s Wolf");
	                        	p.closeInventory();
	                        	p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose WOLF mount !"));
							}else if(nameItem.equalsIgnoreCase("Chicken")){
								VersionFinder.mounts.removeMount(p);
				            	VersionFinder.mounts.spawn(p, EntityType.CHICKEN, p.getName()+"'s Chicken");
	                        	p.closeInventory();
	                        	p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose CHICKEN mount !"));
							}else if(nameItem.equalsIgnoreCase("Rabbit")){
								VersionFinder.mounts.removeMount(p);
				            	VersionFinder.mounts.spawn(p, EntityType.RABBIT, p.getName()+"'s Rabbit");
	                        	p.closeInventory();
	                        	p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose RABBIT mount !"));
							}
						}else if(e.getCurrentItem().getType().equals(Material.BARRIER)){
							// ChatColor.RED converts to the same "§c" prefix set on the barrier,
							// so the full coloured name compares equal.
							if(nameItem.equalsIgnoreCase(ChatColor.RED+"Remove your mount")){
								// A mount counts as present if the player's UUID is a key in any
								// of the three version-specific maps; only then is removeMount
								// called. Otherwise a "no mount" message is sent and the inventory
								// stays open.
								if(Mounts.mounts.containsKey(p.getUniqueId()) || fr.zalnevio.revhub.v1_11_R1.Mounts.mounts.containsKey(p.getUniqueId()) || fr.zalnevio.revhub.v1_12_R1.Mounts.mounts.containsKey(p.getUniqueId())){
						    		VersionFinder.mounts.removeMount(p);
						    		p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou have clear your mount !"));
								}else{
									p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have mount yet !"));
								}
							}
						}
						
						
					}
				}
			}
    	}catch(Exception ex){
    		// Any exception inside the handler is logged as a warning with its message only, and
    		// the click handling ends there.
    		pl.getLogger().warning(ex.getMessage());
    	}
    }
	
	public static MountsI getInstance(){
		return si;
	}

}
