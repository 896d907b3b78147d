/*
 * Turns a newly written sign into a shop when its first line passes isShopTitle, passing the event
 * to createShop only when the sign's block data has a facing direction.
 */
package de.velvarel.signshops.listeners;

import de.velvarel.signshops.main.Main;
import de.velvarel.signshops.utils.ShopManager;

import org.bukkit.block.data.Directional;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChangeListener implements Listener{

	
	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		ShopManager shopManager = Main.getShopManager();
		
		if (!shopManager.isShopTitle(event.getLine(0))) {
			return;
		}
		
		if (event.getBlock().getBlockData() instanceof Directional) {
			shopManager.createShop(event);
		}
	}
}
