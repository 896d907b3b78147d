// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

import standin.Meta;

/**
 * A stack of items: type, amount, durability and meta.
 */
public class ItemStack implements ConfigurationSerializable {

	private final Material type;
	private int amount;
	private final short durability;
	private Meta meta;

	/** A stack without enchantments. */
	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	/** A stack of this durability, without enchantments. */
	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
		meta = Meta.of(type);
	}

	/** A copy of that stack. */
	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
		meta = stack.meta.copy();
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(this);
	}

	/** @return The type. */
	public Material getType() {
		return type;
	}

	/** @return The amount. */
	public int getAmount() {
		return amount;
	}

	/** Sets the amount. */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** @return How many one stack of the type holds. */
	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/** @return The durability. */
	public short getDurability() {
		return durability;
	}

	/** @return A copy of the meta. */
	public ItemMeta getItemMeta() {
		// Never null here, where Bukkit gives null for air.
		return meta.copy();
	}

	/** Sets a copy of this meta. @return Whether it was set. */
	public boolean setItemMeta(ItemMeta itemMeta) {
		// Always true in this stub, where Bukkit returns false for meta the type cannot take.
		meta = ((Meta) itemMeta).copy();
		return true;
	}

	/** @return The item's own enchantments: none for an enchanted book, whose are stored. */
	public Map<Enchantment, Integer> getEnchantments() {
		return meta instanceof EnchantmentStorageMeta ? Collections.emptyMap() : meta.enchants();
	}

	/** @return Whether that stack has the same type, durability and enchantments. */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && durability == stack.durability && meta.equals(stack.meta);
	}

	@Override
	public String toString() {
		return type + " x" + amount + (durability != 0 ? " damage " + durability : "") + meta;
	}

	/** @return The type, amount, durability and enchantments. */
	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new HashMap<>();
		map.put("type", type.name());
		map.put("amount", amount);
		map.put("damage", durability);
		Map<String, Integer> enchantments = new HashMap<>();
		meta.enchants().forEach((enchantment, level) -> enchantments.put(enchantment.getKey().getKey(), level));
		map.put("enchantments", enchantments);
		return map;
	}

	/** @return The stack that serialize gave. */
	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), (int) map.get("amount"), ((Number) map.get("damage")).shortValue());
		((Map<?, ?>) map.get("enchantments")).forEach((name, level) -> stack.meta.put(Enchantment.getByName((String) name), (int) level));
		return stack;
	}
}
