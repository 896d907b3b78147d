// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player who is online; equal to an OfflinePlayer of the same UUID.
 */
public interface Player extends OfflinePlayer, CommandSender {

	/** @return The name shown for the player. */
	String getDisplayName();

	/** @return The player's own slots. */
	PlayerInventory getInventory();

	/** @return Whether the player has this permission: an op has all. */
	boolean hasPermission(String permission);

	/** Opens this inventory for the player. */
	void openInventory(Inventory inventory);

	/** @return The world the player is in. */
	World getWorld();

	/** @return Where the player stands. */
	Location getLocation();
}
