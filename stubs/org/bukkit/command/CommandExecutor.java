// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.command;

/**
 * Runs a command.
 */
public interface CommandExecutor {

	/** @return False to have the usage shown to the sender. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
