// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

/**
 * The data of a block that faces one way, such as a wall sign.
 */
public interface Directional extends BlockData {

	/** @return The way the block faces. */
	BlockFace getFacing();
}
