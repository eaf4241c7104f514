/*
 * Builds a 45-slot server-selector menu from the hubselector section of the config returned by
 * getHS(), and sends players who click its entries to another server. createInventory places one
 * item per configured entry at its slot, draws glass-pane borders over fixed slots and opens the
 * menu. onInteract recognises the menu by title and matches the clicked item back to its entry by
 * material and name. For a player with either of two permissions, it then closes the menu and
 * hands the entry's Server value to BungeeUtils. The static inv field holds only the most recently
 * built inventory.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.managers.ConfigManager;
import fr.zalnevio.revhub.utils.BungeeUtils;
import fr.zalnevio.revhub.utils.StringsUtils;

import java.util.ArrayList;
import java.util.List;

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

public class HubSelecI implements Listener {
	
	private static final RevHubPlus pl = RevHubPlus.getPl();
	ConfigManager cm = ConfigManager.getInstance();
	
	public static HubSelecI si;
	private static Inventory inv;
	
	/**
	 * Entries are read by numeric keys 1 to N, where N is the number of direct keys under
	 * hubselector.Items, so keys must run without gaps: keys 1, 2 and 5 give N = 3, entry 3 is
	 * looked up and entry 5 is never read.
	 */
	public static void createInventory(Player player) {
		inv = Bukkit.createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getHS().getString("hubselector.Title")));
		int nbrItems = ConfigManager.getInstance().getHS().getConfigurationSection("hubselector.Items").getKeys(false).size();
		for (int i = 1; i < nbrItems + 1; i++) {
			List<String> lore = new ArrayList<String>();
			// Metadata is cast to byte before it becomes the damage value, so 128 wraps to -128.
			ItemStack item = new ItemStack(Material.getMaterial(ConfigManager.getInstance().getHS().getString("hubselector.Items." + i + ".Material")), 1, (byte) ConfigManager.getInstance().getHS().getInt("hubselector.Items." + i + ".Metadata"));
			ItemMeta item_meta = item.getItemMeta();
			// The blank first line puts a spacer between the name and the configured lore.
			lore.add(" ");
			lore.addAll(StringsUtils.listToColor(ConfigManager.getInstance().getHS().getStringList("hubselector.Items." + i + ".Lore")));
			item_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getHS().getString("hubselector.Items." + i + ".Name")));
			item_meta.setLore(lore);
			item.setItemMeta(item_meta);
			// A configured slot that is also a border slot (0, 1, 7, 8, 9, 17, 27, 35, 36, 37, 43
			// or 44) is overwritten, because the panes are set after the entries.
			inv.setItem(ConfigManager.getInstance().getHS().getInt("hubselector.Items." + i + ".Slot"), item);
		}
		ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
		ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		// With 5 rows of 9, slots 0, 8, 36 and 44 are the corners; the blue panes sit beside each
		// corner.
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
		try{		
			// A menu is recognised only by its colour-translated title, compared without regard to
			// case, in an inventory with no holder. Every click on an item is cancelled; only plain
			// left and right clicks act.
			if ((e.getInventory().getHolder() == null) && ( e.getInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getHS().getString("hubselector.Title")))) && (e.getCurrentItem() != null) && (e.getCurrentItem().getItemMeta() != null)) {
				String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
				e.setCancelled(true);
				if ((e.getClick() != ClickType.RIGHT) && (e.getClick() != ClickType.LEFT)) return;
				int nbrItems = ConfigManager.getInstance().getHS().getConfigurationSection("hubselector.Items").getKeys(false).size();
				// Each entry whose material and translated name both match acts, so two entries
				// with the same material and name each teleport and message the player.
				for (int i = 1; i < nbrItems + 1; i++) {
					if (e.getCurrentItem().getType().equals(Material.getMaterial(ConfigManager.getInstance().getHS().getString("hubselector.Items." + i + ".Material")))) {
						// The item's display name was colour-translated when the menu was built
						String configName = ConfigManager.getInstance().getHS().getString("hubselector.Items." + i + ".Name");
						if (configName != null && nameItem.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', configName))){
							if (p.hasPermission("revhub.joinitems.hubselec") || p.hasPermission("revhub.joinitems.*")) {
					    		p.closeInventory();
					    		BungeeUtils.teleportPlayer(p, ConfigManager.getInstance().getHS().getString("hubselector.Items." + i + ".Server"));
					    		// The confirmation reuses the raw Name and translates it here,
					    		// after the teleport request has been sent.
					    		p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aYou have been teleported to !" + ConfigManager.getInstance().getHS().getString("hubselector.Items." + i + ".Name")));
					    	}else{
					    		p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
					    	}
				    	}
					}
				}
			}
		}
		catch(Exception ex){
			// Any exception, such as one from a missing config section, is logged by message only;
			// a click cancelled before the failure stays cancelled.
			pl.getLogger().warning(ex.getMessage());
		}
	}
	

	public static HubSelecI getInstance() {
		return si;
	}
}
