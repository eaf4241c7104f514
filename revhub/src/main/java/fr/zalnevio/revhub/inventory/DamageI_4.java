/*
 * Builds and handles the last page of the damage-type menu, with switches for three types read
 * from and written to the "Damage." booleans of ConfigManager's getDMG config. createInventory
 * draws a new 54-slot menu from the current values and opens it. onInteract flips the clicked
 * type's flag, saves, reloads and redraws the page. A single arrow leads back through
 * DamageI_3.createInventory, and none leads further.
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

public class DamageI_4 implements Listener
{

    private final static RevHubPlus pl = RevHubPlus.getPl();
	public static DamageI_4 di4;
	/**
	 * Replaced by each createInventory call; clicks are recognised through the event's inventory
	 * title, not through this field.
	 */
	private static Inventory inv;

	public static void createInventory(Player player)
	{
		// Besides a null holder, the title is the only thing onInteract checks, so it has to match
		// the string compared there.
		inv = Bukkit.createInventory(null, 54, "Damage List - Page 4");
		final ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
		final ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);

		final ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		final ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);

		final ItemStack page3 = new ItemStack(Material.ARROW);
		final ItemMeta page3meta = page3.getItemMeta();
		page3meta.setDisplayName("§aPage 3");
		page3.setItemMeta(page3meta);

		final ItemStack d1 = new ItemStack(Material.PAPER, 1);
		final ItemMeta d1meta = d1.getItemMeta();
		d1meta.setDisplayName("THORNS");
		d1.setItemMeta(d1meta);

		final ItemStack d2 = new ItemStack(Material.PAPER, 1);
		final ItemMeta d2meta = d2.getItemMeta();
		d2meta.setDisplayName("VOID");
		d2.setItemMeta(d2meta);

		final ItemStack d3 = new ItemStack(Material.PAPER, 1);
		final ItemMeta d3meta = d3.getItemMeta();
		d3meta.setDisplayName("WITHER");
		d3.setItemMeta(d3meta);

		final ItemStack itrue = new ItemStack(Material.WOOL, 1, (short) 5);
		final ItemMeta itruemeta = itrue.getItemMeta();
		itruemeta.setDisplayName("§aENABLED");
		itrue.setItemMeta(itruemeta);

		final ItemStack ifalse = new ItemStack(Material.WOOL, 1, (short) 14);
		final ItemMeta ifalsemeta = ifalse.getItemMeta();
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

		// Labels occupy slots 19 to 21 and their wool sits nine slots lower, so THORNS at 19 is
		// reported in slot 28.
		inv.setItem(19, d1);
		inv.setItem(20, d2);
		inv.setItem(21, d3);

		// Slot 48 matches the back arrow's place on page 3; no forward arrow is set in slot 50.
		inv.setItem(48, page3);

		// A missing key reads as false, showing DISABLED until the first click writes true.
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.THORNS"))
			inv.setItem(28, itrue);
		else
			inv.setItem(28, ifalse);

		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.VOID"))
			inv.setItem(29, itrue);
		else
			inv.setItem(29, ifalse);

		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.WITHER"))
			inv.setItem(30, itrue);
		else
			inv.setItem(30, ifalse);

		player.openInventory(inv);
	}

	@EventHandler
	public void onInteract(InventoryClickEvent e)
	{
		final Player p = (Player) e.getWhoClicked();
		try
		{
			// Shift, number-key and other click types are cancelled but do nothing else.
			if ((e.getInventory().getHolder() == null) && (e.getInventory().getName().equalsIgnoreCase("Damage List - Page 4")) && (e.getCurrentItem() != null)
					&& (e.getCurrentItem().getItemMeta() != null))
			{
				final String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
				// Cancelled for every click on an item with meta in this menu, including the
				// glass panes, so nothing can be taken out.
				e.setCancelled(true);
				if ((e.getClick() != ClickType.RIGHT) && (e.getClick() != ClickType.LEFT)) return;
				// Only paper labels act; clicks on the wool or the panes are cancelled and
				// otherwise ignored.
				if (e.getCurrentItem().getType().equals(Material.PAPER))
				{
					if (nameItem.equalsIgnoreCase("THORNS"))
					{
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.THORNS"))
							ConfigManager.getInstance().getDMG().set("Damage.THORNS", false);
						else
							ConfigManager.getInstance().getDMG().set("Damage.THORNS", true);
					}
					else if (nameItem.equalsIgnoreCase("VOID"))
					{
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.VOID"))
							ConfigManager.getInstance().getDMG().set("Damage.VOID", false);
						else
							ConfigManager.getInstance().getDMG().set("Damage.VOID", true);
					}
					else if (nameItem.equalsIgnoreCase("WITHER"))
					{
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.WITHER"))
							ConfigManager.getInstance().getDMG().set("Damage.WITHER", false);
						else
							ConfigManager.getInstance().getDMG().set("Damage.WITHER", true);
					}
					else
					{
						// Unknown paper names return before the save, so nothing is written or
						// redrawn.
						return;
					}
					// The redraw reads the flags again after the set, so clicking VOID while it is
					// false stores true and the reopened page shows green wool in slot 29.
					ConfigManager.getInstance().saveDMG();
					ConfigManager.getInstance().reload();
					createInventory(p);
				}
				else if (e.getCurrentItem().getType().equals(Material.ARROW))
				{
					if (nameItem.equalsIgnoreCase("§aPage 3"))
					{
						DamageI_3.createInventory(p);
					}
				}
			}
		}
		catch (final Exception ex)
		{
			// Failures inside the handler are logged by message only, and the event keeps whatever
			// cancellation was set before the exception.
			pl.getLogger().warning(ex.getMessage());
		}
	}

	public static DamageI_4 getInstance()
	{
		return di4;
	}
}
