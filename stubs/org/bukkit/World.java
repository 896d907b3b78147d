// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * A world of blocks.
 */
public interface World {

	/** @return The world's name. */
	String getName();

	/** @return The block at these coordinates. */
	Block getBlockAt(int x, int y, int z);

	/** Drops the items on the ground here. */
	void dropItem(Location location, ItemStack item);
}
