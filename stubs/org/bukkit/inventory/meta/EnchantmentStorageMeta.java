// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * An enchanted book's meta.
 */
public interface EnchantmentStorageMeta extends ItemMeta {

	/** @return The enchantments stored in the book, with their levels. */
	Map<Enchantment, Integer> getStoredEnchants();
}
