// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.inventory;

/**
 * The slots of both halves of a double chest; its holder is the DoubleChest.
 */
public interface DoubleChestInventory extends Inventory {
}
