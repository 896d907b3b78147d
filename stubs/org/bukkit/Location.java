// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * A block's place in a world; two are equal when world and coordinates are.
 */
public class Location implements ConfigurationSerializable {

	private final World world;
	/**
	 * Whole-block coordinates only; Bukkit keeps doubles, yaw and pitch.
	 */
	private final int x, y, z;

	/** A place in the world. */
	public Location(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** @return The world. */
	public World getWorld() {
		return world;
	}

	/** @return The x coordinate. */
	public int getBlockX() {
		return x;
	}

	/** @return The y coordinate. */
	public int getBlockY() {
		return y;
	}

	/** @return The z coordinate. */
	public int getBlockZ() {
		return z;
	}

	/** @return The block here. */
	public Block getBlock() {
		return world.getBlockAt(x, y, z);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Location && world == ((Location) other).world && x == ((Location) other).x && y == ((Location) other).y && z == ((Location) other).z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}

	@Override
	public String toString() {
		return world.getName() + " " + x + " " + y + " " + z;
	}

	/** @return The world's name and the coordinates. */
	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new HashMap<>();
		map.put("world", world.getName());
		map.put("x", x);
		map.put("y", y);
		map.put("z", z);
		return map;
	}

	/** @return The place that serialize gave. */
	public static Location deserialize(Map<String, Object> map) {
		// Unknown world gives null here; Bukkit throws.
		return new Location(Bukkit.getWorld((String) map.get("world")), (int) map.get("x"), (int) map.get("y"), (int) map.get("z"));
	}
}
