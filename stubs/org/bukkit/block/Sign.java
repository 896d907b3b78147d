// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.block;

/**
 * A sign's snapshot with its four lines.
 */
public interface Sign extends BlockState {

	/** @return The line at this index. */
	String getLine(int index);

	/** Sets a line of the snapshot; update writes it to the block. */
	void setLine(int index, String line);
}
