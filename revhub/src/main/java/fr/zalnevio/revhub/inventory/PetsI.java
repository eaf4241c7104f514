/*
 * Builds a 45-slot chest menu of spawn eggs, and its click listener turns a click on an egg into a
 * pet spawned for the player. createInventory fills a fresh inventory, stores it in the static inv
 * field and opens it. onInteract recognises that menu only by its title and a null holder, so both
 * places must use the same title. An egg click checks the per-pet or wildcard permission, clears
 * any current pet through VersionFinder.pets and spawns the chosen type, while the barrier removes
 * the current pet.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.VersionFinder;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.v1_10_R1.Pets;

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

@SuppressWarnings("rawtypes")
public class PetsI implements Listener {

	
	public static PetsI si;
	/**
	 * Read once when the class is initialised, so RevHubPlus.getPl() must already return the
	 * plugin by then; here it is used only for the logger in onInteract.
	 */
	private static final RevHubPlus pl = RevHubPlus.getPl();

	public static PetsI getInstance() {
		return PetsI.si;
	}
	
	/**
	 * Shared by every caller: each createInventory call replaces it with a new inventory, and the
	 * listener never reads it, matching menus by title instead.
	 */
	private static Inventory inv;
	
	@SuppressWarnings({ "deprecation"})
	public static void createInventory(Player player) {
		// A null holder and this exact title are what onInteract tests to recognise the menu; 45
		// slots gives five rows of nine.
		inv = Bukkit.createInventory(null, 45, "Pets Inventory");
		
		// The display name set here is what the click handler matches, ignoring case, to pick the
		// pet, so renaming an egg without changing onInteract leaves that egg doing nothing.
		ItemStack item1 = new ItemStack(Material.MONSTER_EGG, 1, (short)91);
		ItemMeta item1meta = item1.getItemMeta();
		item1meta.setDisplayName("Sheep");
		item1.setItemMeta(item1meta);
		
		
		ItemStack item2 = new ItemStack(Material.MONSTER_EGG, 1, (short)92);
		ItemMeta item2meta = item2.getItemMeta();
		item2meta.setDisplayName("Cow");
		item2.setItemMeta(item2meta);
		
		ItemStack item3 = new ItemStack(Material.MONSTER_EGG, 1, (short)120);
		ItemMeta item3meta = item3.getItemMeta();
		item3meta.setDisplayName("Villager");
		item3.setItemMeta(item3meta);
		
		
		ItemStack item4 = new ItemStack(Material.MONSTER_EGG, 1, (short)90);
		ItemMeta item4meta = item4.getItemMeta();
		item4meta.setDisplayName("Pig");
		item4.setItemMeta(item4meta);
		
		ItemStack item5 = new ItemStack(Material.MONSTER_EGG, 1, (short)93);
		ItemMeta item5meta = item5.getItemMeta();
		item5meta.setDisplayName("Chicken");
		item5.setItemMeta(item5meta);
		
		ItemStack item7 = new ItemStack(Material.MONSTER_EGG, 1, (short)95);
		ItemMeta item7meta = item7.getItemMeta();
		item7meta.setDisplayName("Wolf");
		item7.setItemMeta(item7meta);
		
		ItemStack item8 = new ItemStack(Material.MONSTER_EGG, 1, (short)98);
		ItemMeta item8meta = item8.getItemMeta();
		item8meta.setDisplayName("Cat");
		item8.setItemMeta(item8meta);
		
		ItemStack item9 = new ItemStack(Material.MONSTER_EGG, 1, (short)101);
		ItemMeta item9meta = item9.getItemMeta();
		item9meta.setDisplayName("Rabbit");
		item9.setItemMeta(item9meta);
		
		
		
		
		// Filler panes are named with a single space so they carry item meta without a visible
		// label; clicks on them pass the checks, get cancelled and match no branch.
		ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)10);
		ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		
		ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)3);
		ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		
		// The "§c" prefix makes the name red; onInteract compares against ChatColor.RED + "Remove
		// your pet", which is the same string, so both must change together.
		ItemStack ireturn = new ItemStack(Material.BARRIER);
		ItemMeta ireturnmeta = ireturn.getItemMeta();
		ireturnmeta.setDisplayName("§cRemove your pet");
		ireturn.setItemMeta(ireturnmeta);
		

		// Slots count from 0, left to right in rows of nine: 11, 13 and 15 sit in the second row,
		// 19 to 25 in the third and 29 starts the fourth.
		inv.setItem(11, item1);
		inv.setItem(13, item2);
		inv.setItem(15, item3);
		inv.setItem(19, item4);
		inv.setItem(21, item5);
		inv.setItem(23, item7);
		inv.setItem(25, item8);
		inv.setItem(29, item9);
		
		// The four corners are 0, 8, 36 and 44; the blue panes below sit on each side of a corner,
		// for example 1 and 9 beside slot 0.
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
		
		// Slot 40 is row 4, column 4 counting from 0, which is the middle of the bottom row.
		inv.setItem(40, ireturn);
		
		player.openInventory(inv);
	}
	

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		// The cast runs before any check, so it happens for every inventory click on the server,
		// not only clicks in this menu.
		final Player p = (Player) e.getWhoClicked();
		try {
		// The title test ignores case, and empty slots give a null current item and are ignored.
		if (e.getInventory().getName().equalsIgnoreCase("Pets Inventory")
				&& e.getInventory().getHolder() == null
				&& e.getCurrentItem() != null
				&& e.getCurrentItem().getItemMeta() != null) {
			String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
			// Cancelling comes before the click-type test, so shift-clicks, number keys and other
			// click types are blocked too but trigger nothing.
			e.setCancelled(true);
			if (e.getClick() != ClickType.RIGHT && e.getClick() != ClickType.LEFT) return;
			if (e.getCurrentItem().getType().equals(Material.MONSTER_EGG)) {
				if (nameItem.equalsIgnoreCase("Sheep")) {
					// Either the pet's own node or the wildcard revhub.pets.* grants it; without
					// both, the player only gets a message and the menu stays open.
					if ((p.hasPermission("revhub.pets.sheep") || p.hasPermission("revhub.pets.*"))) {
						// Clearing first means choosing a new pet replaces the old one rather than
						// adding a second; every egg branch repeats this order.
						VersionFinder.pets.removePet(p);
						VersionFinder.pets.spawn(p, EntityType.SHEEP, p.getName() + "'s Sheep");
						p.closeInventory();
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose SHEEP pet !"));
					} else {
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
						return;
					}
				} else if (nameItem.equalsIgnoreCase("Cow")) {
						if ((p.hasPermission("revhub.pets.cow") || p.hasPermission("revhub.pets.*"))) {
							VersionFinder.pets.removePet(p);
							VersionFinder.pets.spawn(p, EntityType.COW, p.getName() + "'s Cow");
							p.closeInventory();
							p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose COW pet !"));
						} else {
							p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
							return;
						}
				} else if (nameItem.equalsIgnoreCase("Villager")) {
					if ((p.hasPermission("revhub.pets.villager") || p.hasPermission("revhub.pets.*"))) {
						VersionFinder.pets.removePet(p);
						VersionFinder.pets.spawn(p, EntityType.VILLAGER, p.getName() + "'s Villager");
						p.closeInventory();
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose VILLAGER pet !"));
					} else {
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
						return;
					}
				} else if (nameItem.equalsIgnoreCase("Pig")) {
					if ((p.hasPermission("revhub.pets.pig") || p.hasPermission("revhub.pets.*"))) {
						VersionFinder.pets.removePet(p);
						VersionFinder.pets.spawn(p, EntityType.PIG, p.getName() + "'s Pig");
						p.closeInventory();
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose PIG pet !"));
					} else {
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
						return;
					}
				} else if (nameItem.equalsIgnoreCase("Cat")) {
					if ((p.hasPermission("revhub.pets.cat") || p.hasPermission("revhub.pets.*"))) {
						VersionFinder.pets.removePet(p);
						// The egg labelled Cat spawns an ocelot.
						VersionFinder.pets.spawn(p, EntityType.OCELOT, p.getName() + "'s Cat");
						p.closeInventory();
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose CAT pet !"));
					} else {
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
						return;
					}
				} else if (nameItem.equalsIgnoreCase("Wolf")) {
					if ((p.hasPermission("revhub.pets.wolf") || p.hasPermission("revhub.pets.*"))) {
						VersionFinder.pets.removePet(p);
						VersionFinder.pets.spawn(p, EntityType.WOLF, p.getName() + "'s Wolf");
						p.closeInventory();
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose WOLF pet !"));
					} else {
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
						return;
					}
				} else if (nameItem.equalsIgnoreCase("Chicken")) {
					if ((p.hasPermission("revhub.pets.chicken") || p.hasPermission("revhub.pets.*"))) {
						VersionFinder.pets.removePet(p);
						VersionFinder.pets.spawn(p, EntityType.CHICKEN, p.getName() + "'s Chicken");
						p.closeInventory();
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose CHICKEN pet !"));
					} else {
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
						return;
					}
				} else if (nameItem.equalsIgnoreCase("Rabbit")) {
					if ((p.hasPermission("revhub.pets.rabbit") || p.hasPermission("revhub.pets.*"))) {
						VersionFinder.pets.removePet(p);
						VersionFinder.pets.spawn(p, EntityType.RABBIT, p.getName() + "'s Rabbit");
						p.closeInventory();
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&aYou have choose RABBIT pet !"));
					} else {
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
						return;
					}
				}
			}
			else if (e.getCurrentItem().getType().equals(Material.BARRIER)) {
				if (nameItem.equalsIgnoreCase(ChatColor.RED + "Remove your pet")) {
					// The player counts as having a pet if any one of the three version packages'
					// static pets maps holds their UUID; the "no pet" message is sent only when
					// all three lack it.
					if (!Pets.pets.containsKey(p.getUniqueId()) && !fr.zalnevio.revhub.v1_11_R1.Pets.pets.containsKey(p.getUniqueId()) && !fr.zalnevio.revhub.v1_12_R1.Pets.pets.containsKey(p.getUniqueId())) {
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou don't have pet yet !"));
					} else {
						// Unlike the egg branches, this leaves the menu open after removal.
						VersionFinder.pets.removePet(p);
						p.sendMessage(Variables.PLUGIN.getVariables()+ChatColor.translateAlternateColorCodes('&', "&cYou have clear your pet !"));
					}
				}
			}
		}
		} catch (Exception ex) {
			// Any exception thrown inside the handler is caught here and only its message is
			// logged as a warning, so it does not propagate back to Bukkit's event dispatch.
			pl.getLogger().warning(ex.getMessage());
		}
	}
}
