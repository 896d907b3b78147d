// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.block;

import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Two chests side by side, holding one inventory.
 */
public class DoubleChest implements InventoryHolder {

	private final DoubleChestInventory inventory;
	private final Chest left, right;

	/** The two halves and their shared inventory. */
	public DoubleChest(DoubleChestInventory inventory, Chest left, Chest right) {
		this.inventory = inventory;
		this.left = left;
		this.right = right;
	}

	/** @return Both halves' slots, the left half's first. */
	@Override
	public DoubleChestInventory getInventory() {
		return inventory;
	}

	/** @return The left half. */
	public InventoryHolder getLeftSide() {
		return left;
	}

	/** @return The right half. */
	public InventoryHolder getRightSide() {
		return right;
	}
}
