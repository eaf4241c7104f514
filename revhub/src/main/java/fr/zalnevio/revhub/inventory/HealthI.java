/*
 * Lets a player turn a server-wide custom maximum health on or off and pick its amount from a
 * 54-slot menu, applying each change to every online player at once. createInventory builds a
 * Custom Health toggle, ten amount buttons, a wool indicator showing the current
 * Hub.CustomHealth.Enable value and a return arrow. onInteract changes Hub.CustomHealth.Enable or
 * Hub.CustomHealth.Amount in the plugin config, pushes the result onto all online players, saves
 * the config and rebuilds the menu so the indicator is current. The config is the only shared
 * state: the menu reads it when built, and the handler both reads and writes it.
 */
package fr.zalnevio.revhub.inventory;

import fr.zalnevio.revhub.RevHubPlus;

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

public class HealthI implements Listener{
  private static final RevHubPlus pl=RevHubPlus.getPl();
	public static HealthI h1;
	/**
	 * Overwritten on every build; the handler recognises the menu by its title rather than through
	 * this field.
	 */
	private static Inventory inv;

	public static void createInventory(Player player){    
		// The 54-slot size gives six rows, so the corner panes sit at 0, 8, 45 and 53 rather than
		// at the 36 and 44 used by the 45-slot menus.
		inv=Bukkit.createInventory(null, 54,"Health Settings");
        ItemStack ireturn=new ItemStack(Material.ARROW);
        ItemMeta ireturnmeta=ireturn.getItemMeta();
        // onInteract compares this exact literal, ignoring case, so both must be kept in step.
        ireturnmeta.setDisplayName("§cReturn to player menu");
        ireturn.setItemMeta(ireturnmeta);
        // Custom Health is the toggle; each of the ten buttons after it sets an amount of twice
        // its number in health points, so One gives 2.0 and Ten gives 20.0.
        ItemStack d0=new ItemStack(Material.PAPER,1);
		ItemMeta d0meta=d0.getItemMeta();
		d0meta.setDisplayName("Custom Health");
		d0.setItemMeta(d0meta);
        ItemStack d1=new ItemStack(Material.PAPER,1);
		ItemMeta d1meta=d1.getItemMeta();
		d1meta.setDisplayName("One");
		d1.setItemMeta(d1meta);
        ItemStack d2=new ItemStack(Material.PAPER,1);
		ItemMeta d2meta=d2.getItemMeta();
		d2meta.setDisplayName("Two");
		d2.setItemMeta(d2meta);
        ItemStack d3=new ItemStack(Material.PAPER,1);
		ItemMeta d3meta=d3.getItemMeta();
		d3meta.setDisplayName("Three");
		d3.setItemMeta(d3meta);
        ItemStack d4=new ItemStack(Material.PAPER,1);
		ItemMeta d4meta=d4.getItemMeta();
		d4meta.setDisplayName("Four");
		d4.setItemMeta(d4meta);
        ItemStack d5=new ItemStack(Material.PAPER,1);
		ItemMeta d5meta=d5.getItemMeta();
		d5meta.setDisplayName("Five");
		d5.setItemMeta(d5meta);
        ItemStack d6=new ItemStack(Material.PAPER,1);
		ItemMeta d6meta=d6.getItemMeta();
		d6meta.setDisplayName("Six");
		d6.setItemMeta(d6meta);
        ItemStack d7=new ItemStack(Material.PAPER,1);
		ItemMeta d7meta=d7.getItemMeta();
		d7meta.setDisplayName("Seven");
		d7.setItemMeta(d7meta);
        ItemStack d8=new ItemStack(Material.PAPER,1);
		ItemMeta d8meta=d8.getItemMeta();
		// onInteract matches the name "Height" as it stands to set the amount to 16.0.
		d8meta.setDisplayName("Height");
		d8.setItemMeta(d8meta);
        ItemStack d9=new ItemStack(Material.PAPER,1);
		ItemMeta d9meta=d9.getItemMeta();
		d9meta.setDisplayName("Nine");
		d9.setItemMeta(d9meta);
        ItemStack d10=new ItemStack(Material.PAPER,1);
		ItemMeta d10meta=d10.getItemMeta();
		d10meta.setDisplayName("Ten");
		d10.setItemMeta(d10meta);
		ItemStack purple=new ItemStack(Material.STAINED_GLASS_PANE,1,(short)10);
		ItemMeta purplemeta=purple.getItemMeta();
		purplemeta.setDisplayName(" ");
		purple.setItemMeta(purplemeta);
		ItemStack blue=new ItemStack(Material.STAINED_GLASS_PANE,1,(short)3);
		ItemMeta bluemeta=blue.getItemMeta();
		bluemeta.setDisplayName(" ");
		blue.setItemMeta(bluemeta);
		ItemStack itrue=new ItemStack(Material.WOOL,1,(short)5);
        ItemMeta itruemeta=itrue.getItemMeta();
        itruemeta.setDisplayName("§aENABLED");
        itrue.setItemMeta(itruemeta);
        ItemStack ifalse=new ItemStack(Material.WOOL,1,(short)14);
        ItemMeta ifalsemeta=ifalse.getItemMeta();
        ifalsemeta.setDisplayName("§cDISABLED");
        ifalse.setItemMeta(ifalsemeta);
        // ---------------------------------------------------------------------------------------
        inv.setItem(19, d0);
        inv.setItem(21, d1);
        inv.setItem(22, d2);
        inv.setItem(23, d3);
        inv.setItem(24, d4);
        inv.setItem(25, d5);
        inv.setItem(30, d6);
        inv.setItem(31, d7);
        inv.setItem(32, d8);
        inv.setItem(33, d9);
        inv.setItem(34, d10);
        inv.setItem(0, purple);
        inv.setItem(8, purple);
        inv.setItem(45, purple);
        inv.setItem(53, purple);
        inv.setItem(1, blue);
        inv.setItem(9, blue);
        inv.setItem(7, blue);
        inv.setItem(17, blue);
        inv.setItem(36, blue);
        inv.setItem(46, blue);
        inv.setItem(44, blue);
        inv.setItem(52, blue);
        inv.setItem(49, ireturn);
		// The indicator shows the config value at build time; the handler rebuilds the menu after
		// each change so it is redrawn.
		if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
			inv.setItem(28, itrue);
		} else {
			inv.setItem(28, ifalse);
		}
		player.openInventory(inv);
	}


	/**
	 * Bukkit calls this for every inventory click, so the null holder and title check keeps it to
	 * this menu.
	 */
	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		Player p=(Player)e.getWhoClicked();
		try {
			if(e.getInventory().getHolder()==null && e.getInventory().getName().equalsIgnoreCase("Health Settings")){
				// Empty slots and items without meta return before cancellation, so those clicks
				// are not cancelled.
				if(e.getCurrentItem()==null || e.getCurrentItem().getItemMeta()==null) return;
				e.setCancelled(true);
				if(e.getClick()==ClickType.RIGHT || e.getClick()==ClickType.LEFT) {
					String nameItem=e.getCurrentItem().getItemMeta().getDisplayName();
					if(e.getCurrentItem().getType().equals(Material.PAPER)) {
						if(nameItem.equalsIgnoreCase("Custom Health")) {
    					    // Toggling off resets every online player to 20.0 maximum and current
    					    // health; toggling on applies the stored Amount.
    					    if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    	pl.getConfig().set("Hub.CustomHealth.Enable", false);
						    	for (Player op: Bukkit.getOnlinePlayers()) {
		    						// Max health is set before health so that current health never
		    						// exceeds the new maximum, which Bukkit rejects with an
		    						// exception.
		    						op.setMaxHealth(20.0);
		    	    			    op.setHealth(20.0);
							    }
						    } else {
						    	pl.getConfig().set("Hub.CustomHealth.Enable", true);
						    	for (Player op: Bukkit.getOnlinePlayers()) {
		    						// The amount is read back from config, so enabling restores
		    						// whatever value was last chosen.
		    						op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    			    op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    }
						    }} else if(nameItem.equalsIgnoreCase("One")) {
    					    	// Amount buttons act only while custom health is enabled; when it
    					    	// is disabled the click changes nothing but still falls through to
    					    	// the save and rebuild below.
    					    	if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    	// Example: clicking One stores 2.0, then every online player gets
						    	// max health and health 2.0, which is one heart.
						    	pl.getConfig().set("Hub.CustomHealth.Amount", 2.0);
						    	for (Player op: Bukkit.getOnlinePlayers()) {
		    						op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    			    op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    }}} else if(nameItem.equalsIgnoreCase("Two")) {
    					    		if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    		pl.getConfig().set("Hub.CustomHealth.Amount", 4.0);
						    		for (Player op: Bukkit.getOnlinePlayers()) {
		    							op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    			    	op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    	}}} else if(nameItem.equalsIgnoreCase("Three")) {
    					    			if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    			pl.getConfig().set("Hub.CustomHealth.Amount", 6.0);
						    			for (Player op: Bukkit.getOnlinePlayers()) {
		    								op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    			    		op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    		}}} else if(nameItem.equalsIgnoreCase("Four")) {
    					    				if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    				pl.getConfig().set("Hub.CustomHealth.Amount", 8.0);
						    				for (Player op: Bukkit.getOnlinePlayers()) {
		    									op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    			    			op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    			}}} else if(nameItem.equalsIgnoreCase("Five")) {
    					    					if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    					pl.getConfig().set("Hub.CustomHealth.Amount", 10.0);
						    					for (Player op: Bukkit.getOnlinePlayers()) {
		    										op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    			    					op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    					}}} else if(nameItem.equalsIgnoreCase("Six")) {
    					    						if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    						pl.getConfig().set("Hub.CustomHealth.Amount", 12.0);
						    						for (Player op: Bukkit.getOnlinePlayers()) {
		    											op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    			    						op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    						}}} else if(nameItem.equalsIgnoreCase("Seven")) {
    					    							if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    							pl.getConfig().set("Hub.CustomHealth.Amount", 14.0);
						    							for (Player op: Bukkit.getOnlinePlayers()) {
		    												op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    			    							op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    							}}} else if(nameItem.equalsIgnoreCase("Height")) {
    					    									if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    									// Height stores 16.0, the eighth step of the 2.0
						    									// sequence.
						    									pl.getConfig().set("Hub.CustomHealth.Amount", 16.0);
						    									for (Player op: Bukkit.getOnlinePlayers()) {
		    														op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    			    									op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    									}}} else if(nameItem.equalsIgnoreCase("Nine")) {
    					    											if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    											pl.getConfig().set("Hub.CustomHealth.Amount", 18.0);
						    											for (Player op: Bukkit.getOnlinePlayers()) {
		    																op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    			    											op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    											}}} else if(nameItem.equalsIgnoreCase("Ten")) {
    					    													if(pl.getConfig().getBoolean("Hub.CustomHealth.Enable")) {
						    													pl.getConfig().set("Hub.CustomHealth.Amount", 20.0);
						    													for (Player op: Bukkit.getOnlinePlayers()) {
		    																		op.setMaxHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
		    	    															  op.setHealth(pl.getConfig().getDouble("Hub.CustomHealth.Amount"));
							    			}}} else {
    					// A paper with an unrecognised name returns before saving, so the config
    					// file and the open menu are left as they are.
    					return;
    				}
    					// Values given to set() live only in memory until saveConfig writes them,
    					// so saving here keeps the last choice across restarts.
    					pl.saveConfig();
    					// Rebuilding opens a fresh inventory, so slot 28 shows the updated enabled
    					// state.
    					createInventory(p);
    				} else if(e.getCurrentItem().getType().equals(Material.ARROW)) {
					    	// Only an arrow whose name matches the literal from createInventory
					    	// goes back; PlayerI.createInventory then opens that menu in place of
					    	// this one.
					    	if(nameItem.equalsIgnoreCase("§cReturn to player menu")) {
								PlayerI.createInventory(p);
					    	}}}}} catch(Exception ex){pl.getLogger().warning(ex.getMessage());}}

	public static HealthI getInstance(){
		return h1;
	}
}
