// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.command;

/**
 * A command with the usage that the server shows when it fails.
 */
public class Command {

	private final String usage;

	/** A command with this usage. */
	public Command(String usage) {
		this.usage = usage;
	}

	/** @return How the command is used. */
	public String getUsage() {
		return usage;
	}
}
