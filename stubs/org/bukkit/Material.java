// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit;

/**
 * The kinds of blocks and items that the start and the tests use.
 */
public enum Material {
	AIR(64), STONE(64), CHEST(64), TRAPPED_CHEST(64), OAK_WALL_SIGN(16), OAK_SIGN(16), DIAMOND(64), EMERALD(64), DIAMOND_SWORD(1), ENCHANTED_BOOK(1);

	private final int maxStackSize;

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	/** @return How many of it one stack holds. */
	public int getMaxStackSize() {
		return maxStackSize;
	}
}
