// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.event;

/**
 * Holds event handlers.
 */
public interface Listener {
}
