// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.inventory;

/**
 * A player's slots; the main hand is one of them.
 */
public interface PlayerInventory extends Inventory {

	/** @return The stack in the main hand, or null. */
	ItemStack getItemInMainHand();

	/** Puts a stack, or null, into the main hand. */
	void setItemInMainHand(ItemStack item);
}
