// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * A player breaks a block; unless cancelled, it becomes air.
 */
public class BlockBreakEvent extends Event {

	private final Block block;
	private final Player player;

	/** The player breaks this block. */
	public BlockBreakEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	/** @return The block. */
	public Block getBlock() {
		return block;
	}

	/** @return The player. */
	public Player getPlayer() {
		return player;
	}
}
