// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plug-in's main class, which the server creates from plugin.yml.
 */
public abstract class JavaPlugin {

	private PluginDescriptionFile description;
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Called by the server before onEnable: the plug-in's description, data folder and declared commands. */
	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
		// Only usage is read, where Bukkit also takes description, aliases and permission.
		description.getCommands().forEach((name, command) -> commands.put(name, new PluginCommand((String) command.get("usage"))));
	}

	/** Called when the server enables the plug-in. */
	public void onEnable() {
	}

	/** @return The command of this name that plugin.yml declares, or null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** @return The plug-in's folder, plugins/NAME under the server's. */
	public File getDataFolder() {
		return dataFolder;
	}

	/** @return The plug-in's plugin.yml. */
	public PluginDescriptionFile getDescription() {
		return description;
	}
}
