// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * A player writes a sign; unless cancelled, the event's lines go on it.
 */
public class SignChangeEvent extends Event {

	private final Block block;
	private final Player player;
	private final String[] lines;

	/** The player writes these four lines on this sign. */
	public SignChangeEvent(Block block, Player player, String[] lines) {
		this.block = block;
		this.player = player;
		this.lines = lines;
	}

	/** @return The sign's block. */
	public Block getBlock() {
		return block;
	}

	/** @return The player. */
	public Player getPlayer() {
		return player;
	}

	/** @return The four lines. */
	public String[] getLines() {
		return lines;
	}

	/** @return The line at this index. */
	public String getLine(int index) {
		return lines[index];
	}

	/** Sets the line at this index. */
	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
