// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.command;

/**
 * A command that a plug-in declares and runs.
 */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	/** A command with this usage. */
	public PluginCommand(String usage) {
		super(usage);
	}

	/** Sets what runs the command. */
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** @return What runs the command. */
	public CommandExecutor getExecutor() {
		return executor;
	}
}
