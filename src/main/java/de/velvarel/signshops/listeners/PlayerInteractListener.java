/*
 * Sends block clicks to ShopManager. A left or right click on a shop sign goes to handleSignClick,
 * with a flag marking left clicks. A right click on a shop chest goes to handleChestOpen and is
 * cancelled so the normal chest window does not open.
 */
package de.velvarel.signshops.listeners;

import de.velvarel.signshops.main.Main;

import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener{

	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		
		// Air clicks are excluded because they have no clicked block to check.
		if(event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			
			if (Main.getShopManager().isShopSign(event.getClickedBlock())) {
				Main.getShopManager().handleSignClick(event.getPlayer(), (Sign) event.getClickedBlock().getState(), event.getAction() == Action.LEFT_CLICK_BLOCK);
			}
			else if (Main.getShopManager().isShopChest(event.getClickedBlock()) && event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				Main.getShopManager().handleChestOpen(event.getPlayer(), (Chest) event.getClickedBlock().getState());
				event.setCancelled(true);
			}
			
		}
		
		
	}
	
	
}
