// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.Server;

/**
 * The running server, reached statically.
 */
public final class Bukkit {

	private static Server server;

	/** Sets the running server. */
	public static void setServer(Server running) {
		// Replaces an earlier server; Bukkit throws when one is set.
		server = running;
	}

	/** @return The manager that registers listeners. */
	public static PluginManager getPluginManager() {
		return server;
	}

	/** @return The players who are online. */
	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	/** @return The online player with this UUID, else an offline one. */
	public static OfflinePlayer getOfflinePlayer(UUID uuid) {
		return server.getOfflinePlayer(uuid);
	}

	/** @return The world of this name, or null. */
	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}
}
