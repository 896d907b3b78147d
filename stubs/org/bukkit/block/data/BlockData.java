// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.block.data;

import org.bukkit.Material;

/**
 * A block's type and properties.
 */
public interface BlockData {

	/** @return The block's type. */
	Material getMaterial();
}
