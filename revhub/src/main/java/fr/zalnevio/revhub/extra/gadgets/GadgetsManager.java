/*
 * Registry of gadget instances, one per gadget class, held in a static map shared by all callers.
 * registerGadgets fills it with the nine built-in gadgets. Until it is called, give and remove do
 * nothing and getGadgets is empty. GadgetsListener walks getGadgets on every interaction to find
 * the gadget whose name matches the clicked item.
 */
package fr.zalnevio.revhub.extra.gadgets;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.extra.gadgets.list.ChickenBazookaGadget;
import fr.zalnevio.revhub.extra.gadgets.list.FireworksGadget;
import fr.zalnevio.revhub.extra.gadgets.list.GhostGadget;
import fr.zalnevio.revhub.extra.gadgets.list.PaintGunGadget;
import fr.zalnevio.revhub.extra.gadgets.list.PartyPopperGadget;
import fr.zalnevio.revhub.extra.gadgets.list.QuakeGunGadget;
import fr.zalnevio.revhub.extra.gadgets.list.SnowBallGadget;
import fr.zalnevio.revhub.extra.gadgets.list.TrampolineGadget;
import fr.zalnevio.revhub.extra.gadgets.list.ValentineGunGadget;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class GadgetsManager {
	/**
	 * Keyed by concrete class, so each gadget type has exactly one instance.
	 */
	private static Map<Class<? extends Gadgets>, Gadgets> registerGadgets = new HashMap<>();

	public GadgetsManager(RevHubPlus revHubPremium) {
	}

	public void registerGadgets(){
		addGadget(new PaintGunGadget());
		addGadget(new GhostGadget());
		addGadget(new FireworksGadget());
		addGadget(new SnowBallGadget());
		addGadget(new PartyPopperGadget());
		addGadget(new QuakeGunGadget());
		addGadget(new ValentineGunGadget());
		addGadget(new ChickenBazookaGadget());
		addGadget(new TrampolineGadget());
	}

	/**
	 * A second gadget of the same class replaces the earlier instance.
	 */
	public void addGadget(Gadgets gadget) {
		registerGadgets.put(gadget.getClass(), gadget);
	}

	/**
	 * Ignores classes that were never registered without any error, so the player gets nothing.
	 */
	public static void give(Class<? extends Gadgets> gClass, Player player) {
		if (!registerGadgets.containsKey(gClass)) return;
		Gadgets g = registerGadgets.get(gClass);
		g.give(player);
	}

	public static void remove(Class<? extends Gadgets> gClass, Player player) {
		if (!registerGadgets.containsKey(gClass)) return;
		Gadgets g = registerGadgets.get(gClass);
		g.remove(player);
	}

	/**
	 * Returns the map's live values view, in no fixed order, so later additions show up in it.
	 */
	public static Collection<Gadgets> getGadgets() {
		return registerGadgets.values();
	}
}
