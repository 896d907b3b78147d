// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit;

/**
 * A name within a namespace, printed as namespace:key.
 */
public final class NamespacedKey {

	private final String key;

	private NamespacedKey(String key) {
		this.key = key;
	}

	/** @return The key in the game's own namespace. */
	public static NamespacedKey minecraft(String key) {
		return new NamespacedKey(key);
	}

	/** @return The name without its namespace. */
	public String getKey() {
		return key;
	}

	@Override
	public String toString() {
		return "minecraft:" + key;
	}
}
