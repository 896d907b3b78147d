// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * A player known to the server, online or not.
 */
public interface OfflinePlayer {

	/** @return The player's UUID. */
	UUID getUniqueId();

	/** @return The player while online, else null. */
	Player getPlayer();
}
