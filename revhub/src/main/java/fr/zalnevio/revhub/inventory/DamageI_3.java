/*
 * Builds and handles the third page of a chest menu of seven damage-type switches, stored as
 * booleans under "Damage." in the config that ConfigManager returns from getDMG. createInventory
 * draws a fresh 54-slot menu from the current flags and opens it. onInteract catches clicks in
 * that menu, flips the flag of the clicked label, saves and reloads the config, then redraws the
 * page. The arrows hand the player to the static createInventory of the neighbouring page classes,
 * so paging builds a new menu each time rather than reusing one.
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

public class DamageI_3 implements Listener
{

    /**
     * Taken from RevHubPlus once, when the class is initialised, and used here only to log
     * exceptions caught in onInteract.
     */
    private final static RevHubPlus pl = RevHubPlus.getPl();
	public static DamageI_3 di3;
	/**
	 * Holds only the most recently built menu and is overwritten by every call to createInventory;
	 * click handling reads the event's inventory, not this field.
	 */
	private static Inventory inv;

	/**
	 * Each call builds a new inventory, so its contents reflect the config at the moment of the
	 * call. The title must stay equal to the string onInteract compares against, or clicks on this
	 * page are no longer recognised.
	 */
	public static void createInventory(Player player)
	{
		inv = Bukkit.createInventory(null, 54, "Damage List - Page 3");
		// The pane's data value picks its colour, and the single-space display name keeps the
		// default item name from showing.
		final ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
		final ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);

		final ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		final ItemMeta bluemeta = blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);

		final ItemStack page2 = new ItemStack(Material.ARROW);
		final ItemMeta page2meta = page2.getItemMeta();
		page2meta.setDisplayName("§aPage 2");
		page2.setItemMeta(page2meta);

		final ItemStack page4 = new ItemStack(Material.ARROW);
		final ItemMeta page4meta = page4.getItemMeta();
		page4meta.setDisplayName("§aPage 4");
		page4.setItemMeta(page4meta);

		// The paper display names act as keys: onInteract matches them case-insensitively against
		// the same words it uses in the config paths, so renaming one here must be mirrored there.
		final ItemStack d1 = new ItemStack(Material.PAPER, 1);
		final ItemMeta d1meta = d1.getItemMeta();
		d1meta.setDisplayName("MAGIC");
		d1.setItemMeta(d1meta);

		final ItemStack d2 = new ItemStack(Material.PAPER, 1);
		final ItemMeta d2meta = d2.getItemMeta();
		d2meta.setDisplayName("MELTING");
		d2.setItemMeta(d2meta);

		final ItemStack d3 = new ItemStack(Material.PAPER, 1);
		final ItemMeta d3meta = d3.getItemMeta();
		d3meta.setDisplayName("POISON");
		d3.setItemMeta(d3meta);

		final ItemStack d4 = new ItemStack(Material.PAPER, 1);
		final ItemMeta d4meta = d4.getItemMeta();
		d4meta.setDisplayName("PROJECTILE");
		d4.setItemMeta(d4meta);

		final ItemStack d5 = new ItemStack(Material.PAPER, 1);
		final ItemMeta d5meta = d5.getItemMeta();
		d5meta.setDisplayName("STARVATION");
		d5.setItemMeta(d5meta);

		final ItemStack d6 = new ItemStack(Material.PAPER, 1);
		final ItemMeta d6meta = d6.getItemMeta();
		d6meta.setDisplayName("SUFFOCATION");
		d6.setItemMeta(d6meta);

		final ItemStack d7 = new ItemStack(Material.PAPER, 1);
		final ItemMeta d7meta = d7.getItemMeta();
		d7meta.setDisplayName("SUICIDE");
		d7.setItemMeta(d7meta);

		final ItemStack itrue = new ItemStack(Material.WOOL, 1, (short) 5);
		final ItemMeta itruemeta = itrue.getItemMeta();
		itruemeta.setDisplayName("§aENABLED");
		itrue.setItemMeta(itruemeta);

		final ItemStack ifalse = new ItemStack(Material.WOOL, 1, (short) 14);
		final ItemMeta ifalsemeta = ifalse.getItemMeta();
		ifalsemeta.setDisplayName("§cDISABLED");
		ifalse.setItemMeta(ifalsemeta);

		// The four corners get purple panes and the cells beside them blue; every other slot
		// outside rows 3 and 4 and the arrows stays empty.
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

		// Labels sit in row 3 (slots 19 to 25), and each status wool sits one row, nine slots,
		// below its label: MAGIC at 19 has its wool at 28.
		inv.setItem(19, d1);
		inv.setItem(20, d2);
		inv.setItem(21, d3);
		inv.setItem(22, d4);
		inv.setItem(23, d5);
		inv.setItem(24, d6);
		inv.setItem(25, d7);

		inv.setItem(48, page2);
		inv.setItem(50, page4);

		// getBoolean yields false for a missing key, so an absent flag is drawn as red DISABLED
		// wool and its first click writes true.
		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.MAGIC"))
			inv.setItem(28, itrue);
		else
			inv.setItem(28, ifalse);

		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.MELTING"))
			inv.setItem(29, itrue);
		else
			inv.setItem(29, ifalse);

		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.POISON"))
			inv.setItem(30, itrue);
		else
			inv.setItem(30, ifalse);

		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.PROJECTILE"))
			inv.setItem(31, itrue);
		else
			inv.setItem(31, ifalse);

		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.STARVATION"))
			inv.setItem(32, itrue);
		else
			inv.setItem(32, ifalse);

		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.SUFFOCATION"))
			inv.setItem(33, itrue);
		else
			inv.setItem(33, ifalse);

		if (ConfigManager.getInstance().getDMG().getBoolean("Damage.SUICIDE"))
			inv.setItem(34, itrue);
		else
			inv.setItem(34, ifalse);

		player.openInventory(inv);
	}

	@EventHandler
	public void onInteract(InventoryClickEvent e)
	{
		final Player p = (Player) e.getWhoClicked();
		try
		{
			// Only plain left and right clicks are handled, in the holderless menu alone; every
			// click on an item there is cancelled.
			if ((e.getInventory().getHolder() == null) && (e.getInventory().getName().equalsIgnoreCase("Damage List - Page 3")) && (e.getCurrentItem() != null)
					&& (e.getCurrentItem().getItemMeta() != null))
			{
				final String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
				e.setCancelled(true);
				if ((e.getClick() != ClickType.RIGHT) && (e.getClick() != ClickType.LEFT)) return;
				// Only the paper labels toggle; a click on the wool status under them is cancelled
				// but changes nothing.
				if (e.getCurrentItem().getType().equals(Material.PAPER))
				{
					if (nameItem.equalsIgnoreCase("MAGIC"))
					{
						// Flips the stored value: true becomes false, and false or missing becomes
						// true.
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.MAGIC"))
							ConfigManager.getInstance().getDMG().set("Damage.MAGIC", false);
						else
							ConfigManager.getInstance().getDMG().set("Damage.MAGIC", true);
					}
					else if (nameItem.equalsIgnoreCase("MELTING"))
					{
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.MELTING"))
							ConfigManager.getInstance().getDMG().set("Damage.MELTING", false);
						else
							ConfigManager.getInstance().getDMG().set("Damage.MELTING", true);
					}
					else if (nameItem.equalsIgnoreCase("POISON"))
					{
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.POISON"))
							ConfigManager.getInstance().getDMG().set("Damage.POISON", false);
						else
							ConfigManager.getInstance().getDMG().set("Damage.POISON", true);
					}
					else if (nameItem.equalsIgnoreCase("PROJECTILE"))
					{
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.PROJECTILE"))
							ConfigManager.getInstance().getDMG().set("Damage.PROJECTILE", false);
						else
							ConfigManager.getInstance().getDMG().set("Damage.PROJECTILE", true);
					}
					else if (nameItem.equalsIgnoreCase("STARVATION"))
					{
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.STARVATION"))
							ConfigManager.getInstance().getDMG().set("Damage.STARVATION", false);
						else
							ConfigManager.getInstance().getDMG().set("Damage.STARVATION", true);
					}
					else if (nameItem.equalsIgnoreCase("SUFFOCATION"))
					{
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.SUFFOCATION"))
							ConfigManager.getInstance().getDMG().set("Damage.SUFFOCATION", false);
						else
							ConfigManager.getInstance().getDMG().set("Damage.SUFFOCATION", true);
					}
					else if (nameItem.equalsIgnoreCase("SUICIDE"))
					{
						if (ConfigManager.getInstance().getDMG().getBoolean("Damage.SUICIDE"))
							ConfigManager.getInstance().getDMG().set("Damage.SUICIDE", false);
						else
							ConfigManager.getInstance().getDMG().set("Damage.SUICIDE", true);
					}
					else
					{
						// An unknown paper name leaves the config untouched and skips the save and
						// the redraw.
						return;
					}
					// createInventory reads the flags back through getDMG, so it has to run after
					// the set to show the new colour; clicking MAGIC while it is true stores false
					// and reopens the page with red wool in slot 28.
					ConfigManager.getInstance().saveDMG();
					ConfigManager.getInstance().reload();
					createInventory(p);
				}

				else if (e.getCurrentItem().getType().equals(Material.ARROW))
				{
					// Arrow names include the colour code, so they match only the names
					// createInventory gave them; each target class builds and opens its own page.
					if (nameItem.equalsIgnoreCase("§aPage 2"))
					{
						DamageI_2.createInventory(p);
					}
					else if (nameItem.equalsIgnoreCase("§aPage 4"))
					{
						DamageI_4.createInventory(p);
					}
				}
			}
		}
		catch (final Exception ex)
		{
			// Only the exception message is logged, without a stack trace, and the event keeps any
			// cancellation set before the failure.
			pl.getLogger().warning(ex.getMessage());
		}
	}

	public static DamageI_3 getInstance()
	{
		return di3;
	}
}
