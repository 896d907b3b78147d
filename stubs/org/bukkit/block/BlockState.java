// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.block;

import org.bukkit.Location;

/**
 * A snapshot of a block; two of one block are equal.
 */
public interface BlockState {

	/** @return Where the block is. */
	Location getLocation();

	/** Writes the snapshot to the block. @return Whether it was written. */
	boolean update();
}
