// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/**
 * The enchantments that the start and the tests use.
 */
public final class Enchantment {

	private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

	public static final Enchantment SHARPNESS = new Enchantment("sharpness");
	public static final Enchantment UNBREAKING = new Enchantment("unbreaking");

	private final NamespacedKey key;

	private Enchantment(String name) {
		key = NamespacedKey.minecraft(name);
		BY_NAME.put(name, this);
	}

	/** @return The enchantment's key, such as minecraft:sharpness. */
	public NamespacedKey getKey() {
		return key;
	}

	/** @return The enchantment whose key is this name, in any case, or null. */
	public static Enchantment getByName(String name) {
		return BY_NAME.get(name.toLowerCase());
	}
}
