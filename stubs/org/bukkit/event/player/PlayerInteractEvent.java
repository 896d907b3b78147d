// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

/**
 * A player clicks a block; unless cancelled, a right click opens a chest.
 */
public class PlayerInteractEvent extends Event {

	private final Player player;
	private final Action action;
	private final Block clicked;

	/** The player clicks this block so. */
	public PlayerInteractEvent(Player player, Action action, Block clicked) {
		this.player = player;
		this.action = action;
		this.clicked = clicked;
	}

	/** @return The player. */
	public Player getPlayer() {
		return player;
	}

	/** @return How the player clicks. */
	public Action getAction() {
		return action;
	}

	/** @return The block. */
	public Block getClickedBlock() {
		return clicked;
	}
}
