// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers what plug-ins listen to.
 */
public interface PluginManager {

	/** Registers the listener's event handlers for this plug-in. */
	void registerEvents(Listener listener, JavaPlugin plugin);
}
