// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/**
 * An explosion; unless cancelled, its blocks become air.
 */
public class EntityExplodeEvent extends Event {

	private final List<Block> blocks;

	/** An explosion that takes these blocks. */
	public EntityExplodeEvent(List<Block> blocks) {
		this.blocks = blocks;
	}

	/** @return The blocks it takes. */
	public List<Block> blockList() {
		return blocks;
	}
}
