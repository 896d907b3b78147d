// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Slots of items; getItem gives the slot's own stack, null when empty.
 */
public interface Inventory {

	/** @return The number of slots. */
	int getSize();

	/** @return The stack in this slot, or null. */
	ItemStack getItem(int index);

	/** Puts a stack, or null, into this slot. */
	void setItem(int index, ItemStack item);

	/** Tops up similar stacks, then fills empty slots. @return What did not fit, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/** @return The first empty slot, or -1. */
	int firstEmpty();

	/** @return The stacks of all slots. */
	ItemStack[] getContents();

	/** @return What holds the inventory. */
	InventoryHolder getHolder();
}
