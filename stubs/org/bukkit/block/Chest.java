// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

/**
 * A chest's snapshot; its inventory is the block's live one, both halves' in a double chest.
 */
public interface Chest extends BlockState, InventoryHolder {
}
