/*
 * Shows a 54-slot "Gadgets Settings" menu that turns each join item on or off, storing the flags
 * in the config returned by getIOJ(). createInventory lays out one icon per join item in the third
 * row and a green or red wool under each icon, showing its Enable flag. onInteract identifies the
 * clicked icon by material and fixed display name. It then flips the flag, gives or removes the
 * matching gadget for every online player through JoinItemsManager, saves the config and rebuilds
 * the menu so the wool reflects the new state. The arrow at slot 49 leads back to MenuI's menu.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.extra.joinitems.JoinItemsManager;
import fr.zalnevio.revhub.extra.joinitems.list.GadgetsGadget;
import fr.zalnevio.revhub.extra.joinitems.list.GameSelecGadget;
import fr.zalnevio.revhub.extra.joinitems.list.HubSelecGadget;
import fr.zalnevio.revhub.extra.joinitems.list.MusicGadget;
import fr.zalnevio.revhub.extra.joinitems.list.PetsGadget;
import fr.zalnevio.revhub.extra.joinitems.list.PlayerHideOffGadget;
import fr.zalnevio.revhub.extra.joinitems.list.PlayerHideOnGadget;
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

public class ItemsJoinI implements Listener {
	
	private static final RevHubPlus pl = RevHubPlus.getPl();
	
	public static ItemsJoinI si;
	private static JoinItemsManager jim;
	private static Inventory inv;
	
	public static void createInventory(Player player) {
		// The click handler recognises this menu only by this exact title (case-insensitive) and a
		// null holder, so the title here and the check in onInteract must change together.
		inv = Bukkit.createInventory(null, 54, "Gadgets Settings");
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
		// The hider icon uses the ItemOff material, and the handler matches against that same key;
		// the plain names set on these icons are what onInteract compares against.
		ItemStack hider = new ItemStack(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Hider.ItemOff")));
		ItemMeta hidermeta = hider.getItemMeta();
		hidermeta.setDisplayName("Player Hider");
		hider.setItemMeta(hidermeta);
		ItemStack pets = new ItemStack(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Pets.Item")));
		ItemMeta petsmeta = pets.getItemMeta();
		petsmeta.setDisplayName("Pets");
		pets.setItemMeta(petsmeta);
		ItemStack gadgets = new ItemStack(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Gadgets.Item")));
		ItemMeta gadgetsmeta = gadgets.getItemMeta();
		gadgetsmeta.setDisplayName("Gadgets");
		gadgets.setItemMeta(gadgetsmeta);
		ItemStack music = new ItemStack(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Music.Item")));
		ItemMeta musicmeta = music.getItemMeta();
		musicmeta.setDisplayName("Music");
		music.setItemMeta(musicmeta);
		ItemStack hubSelec = new ItemStack(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.HubSelec.Item")));
		ItemMeta hubSelecmeta = hubSelec.getItemMeta();
		hubSelecmeta.setDisplayName("Hub Selector");
		hubSelec.setItemMeta(hubSelecmeta);
		ItemStack gameSelec = new ItemStack(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.GameSelec.Item")));
		ItemMeta gameSelecmeta = gameSelec.getItemMeta();
		gameSelecmeta.setDisplayName("Game Selector");
		gameSelec.setItemMeta(gameSelecmeta);
		// The placeholder takes slot 22, which is why the wool row skips 31. Each wool sits 9
		// slots below its icon, e.g. hider icon 19 + 9 = 28.
		ItemStack soon = new ItemStack(Material.IRON_FENCE, 1);
		ItemMeta soonmeta = soon.getItemMeta();
		soonmeta.setDisplayName("SOON");
		soon.setItemMeta(soonmeta);
		// Clicking a wool indicator enters no branch unless some icon's configured material is
		// also WOOL, so toggling is done only through the icon above it.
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
		inv.setItem(19, hider);
		inv.setItem(20, pets);
		inv.setItem(21, gadgets);
		inv.setItem(22, soon);
		inv.setItem(23, music);
		inv.setItem(24, hubSelec);
		inv.setItem(25, gameSelec);
		inv.setItem(49, ireturn);
		// getBoolean yields false for a missing key, so an unset flag shows as DISABLED.
		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Hider.Enable")) {
			inv.setItem(28, itrue);
		}else{
			inv.setItem(28, ifalse);
		}
		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Pets.Enable")) {
			inv.setItem(29, itrue);
		}else{
			inv.setItem(29, ifalse);
		}
		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Gadgets.Enable")) {
			inv.setItem(30, itrue);
		}else{
			inv.setItem(30, ifalse);
		}
		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Music.Enable")) {
			inv.setItem(32, itrue);
		}else{
			inv.setItem(32, ifalse);
		}
		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.HubSelec.Enable")) {
			inv.setItem(33, itrue);
		}else{
			inv.setItem(33, ifalse);
		}
		if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.GameSelec.Enable")) {
			inv.setItem(34, itrue);
		}else{
			inv.setItem(34, ifalse);
		}
		player.openInventory(inv);
	}
	
	@EventHandler
	public void onInteract(InventoryClickEvent e){
		Player p = (Player)e.getWhoClicked();
		try{		
			// Only plain left and right clicks on an item that has meta are handled. All other
			// clicks on such an item in this menu are cancelled.
			if ((e.getInventory().getHolder() == null) && ( e.getInventory().getName().equalsIgnoreCase("Gadgets Settings")) && (e.getCurrentItem() != null) && (e.getCurrentItem().getItemMeta() != null)) {
				String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
				e.setCancelled(true);
				if ((e.getClick() != ClickType.RIGHT) && (e.getClick() != ClickType.LEFT)) return;
				// Branches are tried in order by material alone. If two join items are configured
				// with the same material, clicking the later one enters the earlier branch, fails
				// its name check and toggles nothing.
				if (e.getCurrentItem().getType().equals(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Hider.ItemOff")))) {
					if (nameItem.equalsIgnoreCase("Player Hider")) {
						// Turning the hider off removes both the off and on variants from every
						// online player; turning it on gives only the off variant.
						if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Hider.Enable")) {
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.Hider.Enable", false);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.remove(PlayerHideOffGadget.class, op);
								JoinItemsManager.remove(PlayerHideOnGadget.class, op);
							}
						}else{
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.Hider.Enable", true);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.give(PlayerHideOffGadget.class, op);
							}
						}
					}
					// Save and rebuild run whenever the material matched, even when the name check
					// failed. Rebuilding reopens the menu only for the clicking player, with wool
					// read from the just-updated config.
					ConfigManager.getInstance().saveIOJ();
					createInventory(p);
				}else if (e.getCurrentItem().getType().equals(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Pets.Item")))) {
					if (nameItem.equalsIgnoreCase("Pets")) {
						if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Pets.Enable")) {
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.Pets.Enable", false);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.remove(PetsGadget.class, op);
								JoinItemsManager.remove(PetsGadget.class, op);
							}
						}else{
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.Pets.Enable", true);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.give(PetsGadget.class, op);
							}
						}
					}
					ConfigManager.getInstance().saveIOJ();
					createInventory(p);
				}else if (e.getCurrentItem().getType().equals(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Gadgets.Item")))) {
					if (nameItem.equalsIgnoreCase("Gadgets")) {
						if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Gadgets.Enable")) {
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.Gadgets.Enable", false);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.remove(GadgetsGadget.class, op);
								JoinItemsManager.remove(GadgetsGadget.class, op);
							}
						}else{
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.Gadgets.Enable", true);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.give(GadgetsGadget.class, op);
							}
						}
					}
					ConfigManager.getInstance().saveIOJ();
					createInventory(p);
				}else if (e.getCurrentItem().getType().equals(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Music.Item")))) {
					if (nameItem.equalsIgnoreCase("Music")) {
						if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.Music.Enable")) {
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.Music.Enable", false);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.remove(MusicGadget.class, op);
								JoinItemsManager.remove(MusicGadget.class, op);
							}
						}else{
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.Music.Enable", true);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.give(MusicGadget.class, op);
							}
						}
					}
					ConfigManager.getInstance().saveIOJ();
					createInventory(p);
				}else if (e.getCurrentItem().getType().equals(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.HubSelec.Item")))) {
					if (nameItem.equalsIgnoreCase("Hub Selector")) {
						if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.HubSelec.Enable")) {
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.HubSelec.Enable", false);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.remove(HubSelecGadget.class, op);
								JoinItemsManager.remove(HubSelecGadget.class, op);
							}
						}else{
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.HubSelec.Enable", true);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.give(HubSelecGadget.class, op);
							}
						}
					}
					ConfigManager.getInstance().saveIOJ();
					createInventory(p);
				}else if (e.getCurrentItem().getType().equals(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.GameSelec.Item")))) {
					if (nameItem.equalsIgnoreCase("Game Selector")) {
						if (ConfigManager.getInstance().getIOJ().getBoolean("ItemOnJoin.GameSelec.Enable")) {
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.GameSelec.Enable", false);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.remove(GameSelecGadget.class, op);
								JoinItemsManager.remove(GameSelecGadget.class, op);
							}
						}else{
							ConfigManager.getInstance().getIOJ().set("ItemOnJoin.GameSelec.Enable", true);
							for (Player op: Bukkit.getOnlinePlayers()) {
								JoinItemsManager.give(GameSelecGadget.class, op);
							}
						}
					}
					ConfigManager.getInstance().saveIOJ();
					createInventory(p);
				}else if (e.getCurrentItem().getType().equals(Material.IRON_FENCE)) {
					// The "SOON" placeholder matches case-insensitively, but nothing happens
					// beyond the already cancelled click.
					if (nameItem.equalsIgnoreCase("Soon")) {
						
						
					}
				}else if (e.getCurrentItem().getType().equals(Material.ARROW)) {
					// This comparison includes the § colour code, exactly as the name was set in
					// createInventory.
					if (nameItem.equalsIgnoreCase("§cReturn to main menu")) {
						MenuI.createInventory(p);
					}
				}
			}
		}
		catch(Exception ex){
			// Failures while toggling are logged by message only. A flag already set in memory
			// before the failure may remain unsaved until a later saveIOJ call.
			pl.getLogger().warning(ex.getMessage());
		}
	}
	

	public static ItemsJoinI getInstance() {
		return si;
	}
}
