// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An item's meta: its enchantments, or an enchanted book's stored ones.
 */
public class Meta implements ItemMeta {

	private final Map<Enchantment, Integer> enchants = new HashMap<>();

	/** @return An empty meta for an item of this type. */
	public static Meta of(Material type) {
		return type == Material.ENCHANTED_BOOK ? new Book() : new Meta();
	}

	/** @return A copy of this meta. */
	public Meta copy() {
		Meta copy = this instanceof Book ? new Book() : new Meta();
		copy.enchants.putAll(enchants);
		return copy;
	}

	/** Adds an enchantment at this level. */
	public void put(Enchantment enchantment, int level) {
		enchants.put(enchantment, level);
	}

	/** @return A copy of the enchantments with their levels. */
	public Map<Enchantment, Integer> enchants() {
		return new HashMap<>(enchants);
	}

	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && enchants.equals(((Meta) other).enchants);
	}

	@Override
	public int hashCode() {
		return enchants.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		enchants.forEach((enchantment, level) -> text.append(' ').append(enchantment.getKey().getKey()).append(':').append(level));
		return text.toString();
	}

	/**
	 * An enchanted book's meta, whose enchantments are stored ones.
	 */
	static class Book extends Meta implements EnchantmentStorageMeta {

		@Override
		public Map<Enchantment, Integer> getStoredEnchants() {
			// The same map as the item's enchantments, where Bukkit keeps stored ones apart.
			return enchants();
		}
	}
}
