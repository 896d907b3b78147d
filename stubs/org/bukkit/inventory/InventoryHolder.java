// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.inventory;

/**
 * Something with an inventory.
 */
public interface InventoryHolder {

	/** @return Its inventory. */
	Inventory getInventory();
}
