/*
 * Guards shop blocks against being broken. For a shop sign or a shop chest,
 * ShopManager.handleBlockBreak decides whether the break is cancelled, and its third argument
 * tells it which of the two was hit.
 */
package de.velvarel.signshops.listeners;

import de.velvarel.signshops.main.Main;
import de.velvarel.signshops.utils.ShopManager;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		ShopManager shopManager = Main.getShopManager();
		Player player = event.getPlayer();
		Block block = event.getBlock();
		
		
		if (shopManager.isShopSign(block)) {
			
			event.setCancelled(shopManager.handleBlockBreak(player, block, true));
			
		} else if (shopManager.isShopChest(block)) {
				
			event.setCancelled(shopManager.handleBlockBreak(player, block, false));
				
		}
		
	}
	
	
	
}
