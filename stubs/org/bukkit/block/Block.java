// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;

/**
 * A block in a world.
 */
public interface Block {

	/** @return A snapshot of the block: a Sign or a Chest for those blocks. */
	BlockState getState();

	/** @return Where the block is. */
	Location getLocation();

	/** @return The block's type, and its facing where it has one. */
	BlockData getBlockData();

	/** @return The next block on that side. */
	Block getRelative(BlockFace face);
}
