/*
 * Cancels the whole explosion if any block in its list is a shop chest or shop sign, so no block
 * at all is destroyed, not just the shop's.
 */
package de.velvarel.signshops.listeners;

import de.velvarel.signshops.main.Main;
import de.velvarel.signshops.utils.ShopManager;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityExplodeListener implements Listener {

	@EventHandler
	public void onEntityExplode(EntityExplodeEvent event) {
		ShopManager shopManager = Main.getShopManager();
		
		for (Block currentBlock : event.blockList()) {
			if (shopManager.isShopChest(currentBlock) || shopManager.isShopSign(currentBlock)) {
				
				event.setCancelled(true);
				
			}	
		}	
	}	
}
