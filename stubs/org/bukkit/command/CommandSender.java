// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.command;

/**
 * Whoever sends commands and receives messages: a player or the console.
 */
public interface CommandSender {

	/** Sends this message. */
	void sendMessage(String message);
}
