/*
 * Builds a game-selector chest menu from the gameselector section of the config returned by getGS,
 * and teleports a player to the warp of the entry they click. createInventory places each numbered
 * entry at its configured slot, adds a glass-pane corner decoration and opens the menu. onInteract
 * recognises that menu by its null holder and translated title, then matches the clicked item back
 * to an entry by material and name. Both methods read the config on every call, so config edits
 * apply to the next menu built or click handled.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.managers.ConfigManager;
import fr.zalnevio.revhub.managers.WarpManager;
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

public class GameSelecI implements Listener{
	private static final RevHubPlus pl=RevHubPlus.getPl();
	ConfigManager cm=ConfigManager.getInstance();
	public static GameSelecI si;
	private static Inventory inv;

	public static void createInventory(Player player){    
		inv=Bukkit.createInventory(null, 45,ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getGS().getString("gameselector.Title")));
		// Entries are read by keys 1 to n, where n is the child count, so keys must run from 1
		// without gaps: with keys 1, 2 and 4 the count is 3 and entry 4 is never read.
		int nbrItems=ConfigManager.getInstance().getGS().getConfigurationSection("gameselector.Items").getKeys(false).size();
		for(int i=1; i < (nbrItems+1); i++) {
			List<String> lore = new ArrayList<String>();
			// Metadata is cast to byte, so a configured 200 becomes -56.
			ItemStack item=new ItemStack(Material.getMaterial(ConfigManager.getInstance().getGS().getString("gameselector.Items." + i + ".Material")),1,(byte) ConfigManager.getInstance().getGS().getInt("gameselector.Items." + i + ".Metadata"));
			ItemMeta item_meta=item.getItemMeta();
			// A blank first lore line separates the name from the configured lore.
			lore.add(" ");
			lore.addAll(StringsUtils.listToColor(ConfigManager.getInstance().getGS().getStringList("gameselector.Items." +i+".Lore")));
			item_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',ConfigManager.getInstance().getGS().getString("gameselector.Items." +i+".Name")));
			item_meta.setLore(lore);
			item.setItemMeta(item_meta);
			inv.setItem(ConfigManager.getInstance().getGS().getInt("gameselector.Items." + i + ".Slot"),item);
		}
		ItemStack purple=new ItemStack(Material.STAINED_GLASS_PANE,1,(short)10);
		ItemMeta purplemeta=purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		ItemStack blue=new ItemStack(Material.STAINED_GLASS_PANE,1,(short)3);
		ItemMeta bluemeta=blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		// Panes are placed after the entries, so an entry configured on a corner slot (0, 8, 36 or
		// 44 in the 9-wide, 5-row grid) or on a neighbouring pane slot is overwritten.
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
		player.openInventory(inv);}

	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		Player p=(Player)e.getWhoClicked();
		try {
			if(e.getInventory().getHolder()==null && e.getInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getGS().getString("gameselector.Title")))){
				if(e.getCurrentItem()==null || e.getCurrentItem().getItemMeta()==null) return;
				// Cancelling before the click type check stops every kind of click from taking
				// items out of this menu.
				e.setCancelled(true);
				if(e.getClick()==ClickType.RIGHT || e.getClick()==ClickType.LEFT) {
					String nameItem=e.getCurrentItem().getItemMeta().getDisplayName();
					int nbrItems=ConfigManager.getInstance().getGS().getConfigurationSection("gameselector.Items").getKeys(false).size();
					for(int i=1; i < (nbrItems+1); i++) {
						if(e.getCurrentItem().getType().equals(Material.getMaterial(ConfigManager.getInstance().getGS().getString("gameselector.Items." + i + ".Material")))) {
							// display names are stored colour-translated, so compare against the translated config name
							String configName=ConfigManager.getInstance().getGS().getString("gameselector.Items." + i + ".Name");
							if(configName!=null && nameItem.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', configName))) {
								if((!p.hasPermission("revhub.joinitems.gameselec")) && (!p.hasPermission("revhub.joinitems.*"))) {
									p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
									// Without either permission the player gets this message and
									// the loop moves on to the next entry, so no teleport happens.
									continue;
								}
								WarpManager.getInstance().tptoWarp(p, ConfigManager.getInstance().getGS().getString("gameselector.Items." + i + ".Warp"));
								p.closeInventory();
							}}}}}} catch(Exception ex){pl.getLogger().warning(ex.getMessage());}}
	public static GameSelecI getInstance(){
		return si;
	}
}
