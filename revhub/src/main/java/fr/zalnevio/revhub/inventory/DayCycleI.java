/*
 * Builds and handles a chest menu that switches the first loaded world between an eternal day, an
 * eternal night and its usual cycle, and sets sun and moon visibility. createInventory fills a
 * fresh 54-slot inventory with labelled books, a return arrow, glass borders and one wool marker
 * for each of the two plugin config flags, then opens it for the player. The click listener finds
 * the menu by its title and null holder and matches the clicked item by material and display name.
 * It flips or sets config values, applies them through WorldManager, saves the config and reopens
 * the menu so the markers show the stored flags.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.managers.WorldManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Implements Listener so onInteract can receive inventory click events once registered; the menu
 * builder is static and needs no instance.
 */
public class DayCycleI implements Listener {

    private static final RevHubPlus pl = RevHubPlus.getPl();
    /**
     * Returned by getInstance; nothing in this class assigns it.
     */
    public static DayCycleI si;
    /**
     * Replaced by a new inventory on every createInventory call, so it holds only the menu built
     * last; onInteract identifies the menu by title and null holder, not by this reference.
     */
    private static Inventory inv;

    /**
     * Rebuilds the whole menu from the current config each time, which is how a click refreshes
     * the ENABLED/DISABLED markers. Slots follow row * 9 + column in the six-row grid: the Eternal
     * Day book at 19 is row 2, column 1 (2 * 9 + 1), and its wool at 28 sits one row below it (19
     * + 9); the Eternal Night pair is 25 and 34.
     */
    public static void createInventory(final Player player) {

        // A null holder is half of the test onInteract uses to tell this menu apart from block or
        // entity containers that could carry the same title.
        inv = Bukkit.createInventory(null, 54, "DayCycle Settings");

        //Books
        final ItemStack item1 = new ItemStack(Material.BOOK_AND_QUILL);
        final ItemMeta item1meta = item1.getItemMeta();
        // These display names are what onInteract matches on, ignoring case, so renaming an item
        // here needs the same change in the listener.
        item1meta.setDisplayName("Eternal Day");
        item1.setItemMeta(item1meta);

        final ItemStack item2 = new ItemStack(Material.BOOK_AND_QUILL);
        final ItemMeta item2meta = item2.getItemMeta();
        item2meta.setDisplayName("Eternal Night");
        item2.setItemMeta(item2meta);

        final ItemStack item3 = new ItemStack(Material.BOOK);
        final ItemMeta item3meta = item3.getItemMeta();
        item3meta.setDisplayName("Sun Visible");
        item3.setItemMeta(item3meta);

        final ItemStack item4 = new ItemStack(Material.BOOK);
        final ItemMeta item4meta = item4.getItemMeta();
        item4meta.setDisplayName("Sun Not Visible");
        item4.setItemMeta(item4meta);

        final ItemStack item5 = new ItemStack(Material.BOOK);
        final ItemMeta item5meta = item5.getItemMeta();
        item5meta.setDisplayName("Moon Visible");
        item5.setItemMeta(item5meta);

        final ItemStack item6 = new ItemStack(Material.BOOK);
        final ItemMeta item6meta = item6.getItemMeta();
        item6meta.setDisplayName("Moon Not Visible");
        item6.setItemMeta(item6meta);

        //Wool
        final ItemStack itrue = new ItemStack(Material.WOOL, 1, (short) 5);
        final ItemMeta itruemeta = itrue.getItemMeta();
        // The §c-style prefix only colours the name; onInteract has no branch for wool, so
        // clicking a marker just cancels the click.
        itruemeta.setDisplayName("§aENABLED");
        itrue.setItemMeta(itruemeta);

        final ItemStack ifalse = new ItemStack(Material.WOOL, 1, (short) 14);
        final ItemMeta ifalsemeta = ifalse.getItemMeta();
        ifalsemeta.setDisplayName("§cDISABLED");
        ifalse.setItemMeta(ifalsemeta);

        //Panes of glass
        final ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
        final ItemMeta purplemeta = purple.getItemMeta();
        // A one-space name gives the panes an empty-looking label; like the wool, they match no
        // branch in onInteract.
        purplemeta.setDisplayName(" ");
        purple.setItemMeta(purplemeta);

        final ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
        final ItemMeta bluemeta = blue.getItemMeta();
        bluemeta.setDisplayName(" ");
        blue.setItemMeta(bluemeta);

        //Return
        final ItemStack ireturn = new ItemStack(Material.ARROW);
        final ItemMeta ireturnmeta = ireturn.getItemMeta();
        // onInteract compares against ChatColor.RED plus this text; the string form of
        // ChatColor.RED is this same §c prefix, so the two match.
        ireturnmeta.setDisplayName("§cReturn to world menu");
        ireturn.setItemMeta(ireturnmeta);

        //Setting the content of inventory
        inv.setItem(19, item1);
        inv.setItem(25, item2);
        inv.setItem(21, item3);
        inv.setItem(30, item4);
        inv.setItem(23, item5);
        inv.setItem(32, item6);

        //Purple corner glass 0, 8, 45, 53
        inv.setItem(0, purple);
        inv.setItem(8, purple);
        inv.setItem(45, purple);
        inv.setItem(53, purple);

        //Blue border glass 1, 9, 7, 17,36, 46, 44, 52
        inv.setItem(1, blue);
        inv.setItem(9, blue);
        inv.setItem(7, blue);
        inv.setItem(17, blue);
        inv.setItem(36, blue);
        inv.setItem(46, blue);
        inv.setItem(44, blue);
        inv.setItem(52, blue);

        //Return
        inv.setItem(49, ireturn);

        //Wool
        if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalDay.Enable")) {
            // A missing config key reads as false, so the marker then shows DISABLED. The wool
            // only mirrors the stored flag and toggles nothing itself.
            inv.setItem(28, itrue);
        } else {
            inv.setItem(28, ifalse);
        }
        if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalNight.Enable")) {
            inv.setItem(34, itrue);
        } else {
            inv.setItem(34, ifalse);
        }

        // Opening a new inventory replaces whatever the player had open, which is how the reopen
        // after each change refreshes the view.
        player.openInventory(inv);
    }

    /**
     * Runs for every inventory click on the server, so the checks below must reject anything that
     * is not this menu before acting.
     */
    @EventHandler
    public void onInteract(final InventoryClickEvent e) {

        // The cast sits before the try block, so a failure here is not caught by the warning log
        // below.
        final Player p = (Player) e.getWhoClicked();
        // Every day-cycle change applies to the first world in the server's list, fetched on each
        // click even when the inventory turns out not to be this menu.
        final World world = Bukkit.getWorlds().get(0);

        try {
            // The title is compared ignoring case, so another holderless inventory whose title
            // differs only in letter case would also be treated as this menu.
            if (e.getInventory().getName().equalsIgnoreCase("DayCycle Settings") && e.getInventory().getHolder() == null) {
                // Clicking an empty slot gives a null item or one without meta, and such clicks
                // pass through uncancelled.
                if (e.getCurrentItem() != null) {
                    if (e.getCurrentItem().getItemMeta() != null) {
                        // Cancelling stops the player from taking the menu items out, with any
                        // click. Only plain left and right clicks do anything.
                        e.setCancelled(true);
                        if (e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.LEFT) {

                            final String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();
                            // Material is tested before the name, so a BOOK and a BOOK_AND_QUILL
                            // with the same name would still take separate branches.
                            if (e.getCurrentItem().getType().equals(Material.BOOK_AND_QUILL)) {

                                // Each flag is toggled: if enabled it becomes false and the
                                // eternal cycle is removed, otherwise it becomes true and the
                                // world is set. Enabling day leaves the night flag as stored, and
                                // the reverse.
                                if (nameItem.equalsIgnoreCase("Eternal Day")) {
                                    if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalDay.Enable")) {
                                        pl.getConfig().set("Hub.CustomDayCycle.EternalDay.Enable", false);
                                        WorldManager.removeEternalCycle(world);
                                    } else {
                                        pl.getConfig().set("Hub.CustomDayCycle.EternalDay.Enable", true);
                                        WorldManager.setEternalDay(world);
                                    }
                                } else if (nameItem.equalsIgnoreCase("Eternal Night")) {
                                    if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalNight.Enable")) {
                                        pl.getConfig().set("Hub.CustomDayCycle.EternalNight.Enable", false);
                                        WorldManager.removeEternalCycle(world);
                                    } else {
                                        pl.getConfig().set("Hub.CustomDayCycle.EternalNight.Enable", true);
                                        WorldManager.setEternalNight(world);
                                    }
                                } else {
                                    // A book-and-quill with any other name leaves without saving
                                    // or redrawing the menu.
                                    return;
                                }

                                // The flag is already changed in memory, so the redraw shows it
                                // either way; saving persists it to the config file.
                                pl.saveConfig();
                                createInventory(p);

                            } else if (e.getCurrentItem().getType().equals(Material.ARROW)) {

                                // Only navigates to the other menu; nothing is saved or changed.
                                if (nameItem.equalsIgnoreCase(ChatColor.RED + "Return to world menu")) {
                                    WorldI.createInventory(p);
                                }

                            } else if (e.getCurrentItem().getType().equals(Material.BOOK)) {

                                // Sun options act only while eternal day is enabled; otherwise the
                                // player gets a chat warning. In both cases the config is saved
                                // and the menu reopened afterwards.
                                if (nameItem.equalsIgnoreCase("Sun Visible")) {
                                    if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalDay.Enable")) {
                                        pl.getConfig().set("Hub.CustomDayCycle.EternalDay.SunVisible", true);
                                        WorldManager.setVisibleSun(world);
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.RED + "Eternal Day Cycle is not active, you can't do that.");
                                    }
                                } else if (nameItem.equalsIgnoreCase("Sun Not Visible")) {
                                    if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalDay.Enable")) {
                                        pl.getConfig().set("Hub.CustomDayCycle.EternalDay.SunVisible", false);
                                        WorldManager.setNotVisibleSun(world);
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.RED + "Eternal Day Cycle is not active, you can't do that.");
                                    }
                                } else if (nameItem.equalsIgnoreCase("Moon Visible")) {
                                    // Moon options depend on the eternal night flag instead of the
                                    // day flag.
                                    if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalNight.Enable")) {
                                        pl.getConfig().set("Hub.CustomDayCycle.EternalNight.SunVisible", true);
                                        WorldManager.setVisibleMoon(world);
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.RED + "Eternal Night Cycle is not active, you can't do that.");
                                    }
                                } else if (nameItem.equalsIgnoreCase("Moon Not Visible")) {
                                    if (pl.getConfig().getBoolean("Hub.CustomDayCycle.EternalNight.Enable")) {
                                        pl.getConfig().set("Hub.CustomDayCycle.EternalNight.SunVisible", false);
                                        WorldManager.setNotVisibleMoon(world);
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.RED + "Eternal Night Cycle is not active, you can't do that.");
                                    }
                                }

                                // Reached for every BOOK click, including one whose name matched
                                // none of the four options above.
                                pl.saveConfig();
                                createInventory(p);
                            }
                        }
                    }
                }
            }
        } catch (final Exception ex) {
            // Only the exception message is logged, with no stack trace; if the cancel had already
            // run, the click stays cancelled.
            pl.getLogger().warning(ex.getMessage());
        }
    }

    /**
     * Returns the static si field as it is; nothing in this class assigns it.
     */
    public static DayCycleI getInstance() {
        return si;
    }
}
