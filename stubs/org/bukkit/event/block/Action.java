// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.event.block;

/**
 * How a player clicks.
 */
public enum Action {
	/**
	 * Bukkit also has air clicks and PHYSICAL.
	 */
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
