// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.block;

/**
 * The sides of a block, in pairs of opposites, the north or west one first.
 */
public enum BlockFace {
	/**
	 * Only four horizontal faces, unlike Bukkit's.
	 */
	NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);

	private final int modX, modZ;

	BlockFace(int modX, int modZ) {
		this.modX = modX;
		this.modZ = modZ;
	}

	/** @return The step in x towards this side. */
	public int getModX() {
		return modX;
	}

	/** @return The step in z towards this side. */
	public int getModZ() {
		return modZ;
	}

	/** @return The side across. */
	public BlockFace getOppositeFace() {
		return values()[ordinal() ^ 1];
	}
}
