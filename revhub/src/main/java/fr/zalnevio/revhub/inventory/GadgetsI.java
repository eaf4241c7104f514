/*
 * Shows a five-row chest menu of gadgets and gives the clicked gadget to the player, or removes
 * all of them. createInventory places one named item per gadget plus glass borders and a barrier,
 * then opens the menu. The click listener finds the menu by title and null holder, cancels the
 * click, and for a plain left or right click matches the item by material and display name. Each
 * gadget needs its own permission or revhub.gadgets.*; on success GadgetsManager.give hands it
 * over, the menu closes and a chat message confirms it. The barrier calls GadgetsManager.remove
 * for all nine gadget classes.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.extra.gadgets.GadgetsManager;
import fr.zalnevio.revhub.extra.gadgets.list.ChickenBazookaGadget;
import fr.zalnevio.revhub.extra.gadgets.list.FireworksGadget;
import fr.zalnevio.revhub.extra.gadgets.list.GhostGadget;
import fr.zalnevio.revhub.extra.gadgets.list.PaintGunGadget;
import fr.zalnevio.revhub.extra.gadgets.list.PartyPopperGadget;
import fr.zalnevio.revhub.extra.gadgets.list.QuakeGunGadget;
import fr.zalnevio.revhub.extra.gadgets.list.SnowBallGadget;
import fr.zalnevio.revhub.extra.gadgets.list.TrampolineGadget;
import fr.zalnevio.revhub.extra.gadgets.list.ValentineGunGadget;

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

/**
 * Implements Listener so onInteract can receive inventory click events once registered; the menu
 * builder is static and needs no instance.
 */
public class GadgetsI implements Listener {

    private static final RevHubPlus pl = RevHubPlus.getPl();
    /**
     * Returned by getInstance; nothing in this class assigns it.
     */
    public static GadgetsI si;
    /**
     * Overwritten by each createInventory call, so it refers only to the menu built last; the
     * listener never reads it.
     */
    private static Inventory inv;

    /**
     * Builds a new menu on every call; the player is only the one it opens for. The 45 slots are
     * five rows of nine, slot = row * 9 + column, so the barrier at 40 is row 4, column 4 (4 * 9 +
     * 4), the middle of the bottom row, and the corners are 0, 8, 36 and 44.
     */
    public static void createInventory(final Player player) {

        // The title is half of the menu test in onInteract; it must stay the same, up to letter
        // case, as the string compared there, or clicks in this menu stop being handled.
        inv = Bukkit.createInventory(null, 45, "Gadgets Inventory");

        //Gadgets.
        final ItemStack item1 = new ItemStack(Material.COOKED_CHICKEN);
        final ItemMeta item1meta = item1.getItemMeta();
        // Each display name must match the name compared in onInteract, which checks it
        // case-insensitively together with the material.
        item1meta.setDisplayName("Chicken Bazooka");
        item1.setItemMeta(item1meta);

        final ItemStack item2 = new ItemStack(Material.FIREWORK);
        final ItemMeta item2meta = item2.getItemMeta();
        item2meta.setDisplayName("Fireworks");
        item2.setItemMeta(item2meta);

        final ItemStack item3 = new ItemStack(Material.SKULL_ITEM);
        final ItemMeta item3meta = item3.getItemMeta();
        item3meta.setDisplayName("Ghost");
        item3.setItemMeta(item3meta);

        final ItemStack item4 = new ItemStack(Material.DIAMOND_BARDING);
        final ItemMeta item4meta = item4.getItemMeta();
        item4meta.setDisplayName("Paint Gun");
        item4.setItemMeta(item4meta);

        final ItemStack item5 = new ItemStack(Material.GOLDEN_CARROT);
        final ItemMeta item5meta = item5.getItemMeta();
        item5meta.setDisplayName("Party Popper");
        item5.setItemMeta(item5meta);

        final ItemStack item7 = new ItemStack(Material.IRON_BARDING);
        final ItemMeta item7meta = item7.getItemMeta();
        item7meta.setDisplayName("Quake Gun");
        item7.setItemMeta(item7meta);

        final ItemStack item8 = new ItemStack(Material.SNOW_BALL);
        final ItemMeta item8meta = item8.getItemMeta();
        item8meta.setDisplayName("Snowball");
        item8.setItemMeta(item8meta);

        final ItemStack item9 = new ItemStack(Material.SLIME_BLOCK);
        final ItemMeta item9meta = item9.getItemMeta();
        item9meta.setDisplayName("Trampoline");
        item9.setItemMeta(item9meta);

        // The data value 4 is checked again in onInteract through getDurability, so the Valentine
        // Gun branch accepts only this exact variant of the material.
        final ItemStack item10 = new ItemStack(Material.RED_ROSE, 1, (short) 4);
        final ItemMeta item10meta = item10.getItemMeta();
        item10meta.setDisplayName("Valentine Gun");
        item10.setItemMeta(item10meta);

        //Panes of glass
        final ItemStack purple = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
        final ItemMeta purplemeta = purple.getItemMeta();
        // A one-space name gives the panes an empty-looking label; they match no branch in
        // onInteract, so clicking them only cancels the click.
        purplemeta.setDisplayName(" ");
        purple.setItemMeta(purplemeta);

        final ItemStack blue = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
        final ItemMeta bluemeta = blue.getItemMeta();
        bluemeta.setDisplayName(" ");
        blue.setItemMeta(bluemeta);

        //Remove gadgets
        final ItemStack iremove = new ItemStack(Material.BARRIER);
        final ItemMeta iremovemeta = iremove.getItemMeta();
        // §c is the string form of ChatColor.RED, which onInteract prepends when comparing this
        // name.
        iremovemeta.setDisplayName("§cRemove your gadgets");
        iremove.setItemMeta(iremovemeta);

        //Setting the content of inventory
        inv.setItem(11, item1);
        inv.setItem(13, item2);
        inv.setItem(15, item3);
        inv.setItem(19, item4);
        inv.setItem(21, item5);
        inv.setItem(23, item7);
        inv.setItem(25, item8);
        inv.setItem(29, item9);
        // The last two gadgets sit at 29 and 33, row 3 columns 2 and 6 (3 * 9 + 2 and 3 * 9 + 6),
        // below the rows at 11 to 15 and 19 to 25.
        inv.setItem(33, item10);

        //Purple corner glass 0, 8, 36, 44
        inv.setItem(0, purple);
        inv.setItem(8, purple);
        inv.setItem(36, purple);
        inv.setItem(44, purple);

        //Blue border glass 1, 9, 7, 17, 27, 37, 35, 43
        inv.setItem(1, blue);
        inv.setItem(9, blue);
        inv.setItem(7, blue);
        inv.setItem(17, blue);
        inv.setItem(27, blue);
        inv.setItem(37, blue);
        inv.setItem(35, blue);
        inv.setItem(43, blue);

        //Remove gadgets
        inv.setItem(40, iremove);

        // Opening this inventory replaces whatever the player had open.
        player.openInventory(inv);
    }

    /**
     * Runs for every inventory click on the server; the title and holder test below decides
     * whether this menu is involved.
     */
    @EventHandler
    public void onInteract(final InventoryClickEvent e) {

        // The cast sits outside the try block, so a failure here is not logged by the handler
        // below.
        final Player p = (Player) e.getWhoClicked();
        try {
            // Both conditions are needed: the title alone could also match a container that
            // belongs to a block or entity, whose holder is not null.
            if (e.getInventory().getName().equalsIgnoreCase("Gadgets Inventory") && e.getInventory().getHolder() == null) {
                // An empty slot gives a null item or one without meta, and such clicks pass
                // through uncancelled.
                if (e.getCurrentItem() != null) {
                    if (e.getCurrentItem().getItemMeta() != null) {
                        // Cancelled before any gadget checks, so the menu items cannot be
                        // taken out even when the player lacks the permission. Only plain left
                        // and right clicks are handled.
                        e.setCancelled(true);
                        if (e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.LEFT) {

                            // Read once and reused by every branch; it includes any colour prefix,
                            // which is why the barrier test prepends ChatColor.RED.
                            final String nameItem = e.getCurrentItem().getItemMeta().getDisplayName();

                            // The gadget checks are separate if statements, not an else-if chain,
                            // but each tests a different material, so at most one of them runs per
                            // click.
                            if (e.getCurrentItem().getType().equals(Material.COOKED_CHICKEN)) {
                                if (nameItem.equalsIgnoreCase("Chicken Bazooka")) {
                                    // Either the gadget's own node or the wildcard node is enough,
                                    // and both are checked explicitly. Without either, the player
                                    // gets a message and the menu stays open.
                                    if (p.hasPermission("revhub.gadgets.chickenbazooka") || p.hasPermission("revhub.gadgets.*")) {
                                        // Given before the menu closes and the message is sent, so
                                        // if give throws, both are skipped and only the exception
                                        // message is logged.
                                        GadgetsManager.give(ChickenBazookaGadget.class, p);
                                        p.closeInventory();
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aYou have choose CHICKEN BAZOOKA gadget !"));
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
                                    }
                                }
                            }

                            // Same sequence as above: material, then name, then permission, then
                            // give, close and confirm.
                            if (e.getCurrentItem().getType().equals(Material.FIREWORK)) {
                                if (nameItem.equalsIgnoreCase("Fireworks")) {
                                    if (p.hasPermission("revhub.gadgets.fireworks") || p.hasPermission("revhub.gadgets.*")) {
                                        GadgetsManager.give(FireworksGadget.class, p);
                                        p.closeInventory();
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aYou have choose FIREWORKS gadget !"));
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
                                    }
                                }
                            }

                            if (e.getCurrentItem().getType().equals(Material.SKULL_ITEM)) {
                                if (nameItem.equalsIgnoreCase("Ghost")) {
                                    if (p.hasPermission("revhub.gadgets.ghost") || p.hasPermission("revhub.gadgets.*")) {
                                        GadgetsManager.give(GhostGadget.class, p);
                                        p.closeInventory();
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aYou have choose GHOST gadget !"));
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
                                    }
                                }
                            }

                            if (e.getCurrentItem().getType().equals(Material.DIAMOND_BARDING)) {
                                if (nameItem.equalsIgnoreCase("Paint Gun")) {
                                    if (p.hasPermission("revhub.gadgets.paintgun") || p.hasPermission("revhub.gadgets.*")) {
                                        GadgetsManager.give(PaintGunGadget.class, p);
                                        p.closeInventory();
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aYou have choose PAINT GUN gadget !"));
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
                                    }
                                }
                            }

                            if (e.getCurrentItem().getType().equals(Material.IRON_BARDING)) {
                                if (nameItem.equalsIgnoreCase("Quake Gun")) {
                                    if (p.hasPermission("revhub.gadgets.quakegun") || p.hasPermission("revhub.gadgets.*")) {
                                        GadgetsManager.give(QuakeGunGadget.class, p);
                                        p.closeInventory();
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aYou have choose QUAKE GUN gadget !"));
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
                                    }
                                }
                            }

                            if (e.getCurrentItem().getType().equals(Material.GOLDEN_CARROT)) {
                                if (nameItem.equalsIgnoreCase("Party Popper")) {
                                    if (p.hasPermission("revhub.gadgets.partypopper") || p.hasPermission("revhub.gadgets.*")) {
                                        // Only the permission node, gadget class and message text
                                        // differ from the other branches; the order of steps is
                                        // the same.
                                        GadgetsManager.give(PartyPopperGadget.class, p);
                                        p.closeInventory();
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aYou have choose PARTY POPPER gadget !"));
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
                                    }
                                }
                            }

                            if (e.getCurrentItem().getType().equals(Material.SNOW_BALL)) {
                                if (nameItem.equalsIgnoreCase("Snowball")) {
                                    if (p.hasPermission("revhub.gadgets.snowball") || p.hasPermission("revhub.gadgets.*")) {
                                        GadgetsManager.give(SnowBallGadget.class, p);
                                        p.closeInventory();
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aYou have choose SNOWBALL gadget !"));
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
                                    }
                                }
                            }

                            if (e.getCurrentItem().getType().equals(Material.SLIME_BLOCK)) {
                                if (nameItem.equalsIgnoreCase("Trampoline")) {
                                    if (p.hasPermission("revhub.gadgets.trampoline") || p.hasPermission("revhub.gadgets.*")) {
                                        GadgetsManager.give(TrampolineGadget.class, p);
                                        p.closeInventory();
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aYou have choose TRAMPOLINE gadget !"));
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
                                    }
                                }
                            }

                            // Unlike the others, this test also requires durability 4, matching
                            // the item built in createInventory; a rose with any other data value
                            // falls through to the barrier test below, which it also fails.
                            if (e.getCurrentItem().getType().equals(Material.RED_ROSE) && e.getCurrentItem().getDurability() == 4) {
                                if (nameItem.equalsIgnoreCase("Valentine Gun")) {
                                    if (p.hasPermission("revhub.gadgets.valentingun") || p.hasPermission("revhub.gadgets.*")) {
                                        GadgetsManager.give(ValentineGunGadget.class, p);
                                        p.closeInventory();
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&aYou have choose VALENTINE GUN gadget !"));
                                    } else {
                                        p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
                                    }
                                }
                            } else if (e.getCurrentItem().getType().equals(Material.BARRIER)) {
                                // This branch is the else of the rose test, so it is reached for
                                // any item that is not the data-4 rose, and then needs both the
                                // barrier material and the red-prefixed name.
                                if (nameItem.equalsIgnoreCase(ChatColor.RED + "Remove your gadgets")) {
                                    // Removes all nine gadget classes in turn, whatever the player
                                    // holds; unlike giving, this leaves the menu open.
                                    GadgetsManager.remove(ValentineGunGadget.class, p);
                                    GadgetsManager.remove(TrampolineGadget.class, p);
                                    GadgetsManager.remove(SnowBallGadget.class, p);
                                    GadgetsManager.remove(QuakeGunGadget.class, p);
                                    GadgetsManager.remove(PartyPopperGadget.class, p);
                                    GadgetsManager.remove(PaintGunGadget.class, p);
                                    GadgetsManager.remove(GhostGadget.class, p);
                                    GadgetsManager.remove(FireworksGadget.class, p);
                                    GadgetsManager.remove(ChickenBazookaGadget.class, p);
                                    // Sent after all removals; if one remove throws, the rest and
                                    // this message are skipped and only the exception message is
                                    // logged.
                                    p.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou have clear your gadgets !"));
                                }
                            }
                        }
                    }
                }
            }
        } catch (final Exception ex) {
            // Only the exception message is logged, with no stack trace; the click stays cancelled
            // if the cancel had already run.
            pl.getLogger().warning(ex.getMessage());
        }
    }

    /**
     * Returns the static si field unchanged; nothing in this class assigns it.
     */
    public static GadgetsI getInstance() {
        return si;
    }
}
