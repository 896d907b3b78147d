// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.inventory.meta;

/**
 * What an item holds beside its type and amount.
 */
public interface ItemMeta {
}
