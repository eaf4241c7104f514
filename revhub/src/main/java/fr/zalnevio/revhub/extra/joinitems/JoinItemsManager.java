/*
 * Keeps one instance of each join item in a static map keyed by its class. registerJoinItems fills
 * the map. Static methods look up an item to give it to or remove it from a player, or list all
 * items. Until registerJoinItems has run, give and remove do nothing and getJoinItems is empty.
 */
package fr.zalnevio.revhub.extra.joinitems;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.extra.joinitems.list.GadgetsGadget;
import fr.zalnevio.revhub.extra.joinitems.list.GameSelecGadget;
import fr.zalnevio.revhub.extra.joinitems.list.HubSelecGadget;
import fr.zalnevio.revhub.extra.joinitems.list.MusicGadget;
import fr.zalnevio.revhub.extra.joinitems.list.PetsGadget;
import fr.zalnevio.revhub.extra.joinitems.list.PlayerHideOffGadget;
import fr.zalnevio.revhub.extra.joinitems.list.PlayerHideOnGadget;
import fr.zalnevio.revhub.extra.joinitems.list.SettingsGadget;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class JoinItemsManager {
	/**
	 * Static, so every manager instance shares one registry; the class key allows at most one
	 * instance per type.
	 */
	private static Map<Class<? extends JoinItems>, JoinItems> registerJoinItems = new HashMap<>();

	public JoinItemsManager(RevHubPlus revHubPremium) {
	}

	/**
	 * Each item is created once here and reused for every player.
	 */
	public void registerJoinItems() {
		addJoinItems(new PlayerHideOffGadget());
		addJoinItems(new PlayerHideOnGadget());
		addJoinItems(new PetsGadget());
		addJoinItems(new MusicGadget());
		addJoinItems(new GadgetsGadget());
		addJoinItems(new SettingsGadget());
		addJoinItems(new HubSelecGadget());
		addJoinItems(new GameSelecGadget());
	}


	public void addJoinItems(JoinItems gadget) {
		// Adding a second instance of the same class replaces the first.
		registerJoinItems.put(gadget.getClass(), gadget);
	}


	/**
	 * An unregistered class is ignored without error; the same holds for remove.
	 */
	public static void give(Class<? extends JoinItems> gClass, Player player) {
		if (!registerJoinItems.containsKey(gClass))
			return;

		JoinItems g = registerJoinItems.get(gClass);

		g.give(player);
	}


	public static void remove(Class<? extends JoinItems> gClass, Player player) {
		if (!registerJoinItems.containsKey(gClass))
			return;

		JoinItems g = registerJoinItems.get(gClass);

		g.remove(player);
	}

	public static Collection<JoinItems> getJoinItems() {
		// Returns the map's live values view, so later registrations appear in it and the order
		// follows the hash map, not the registration order.
		return registerJoinItems.values();
	}

}
