// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A plug-in's plugin.yml.
 */
public class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	/** Reads a plugin.yml. */
	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(stream);
	}

	/** @return The plug-in's name. */
	public String getName() {
		return (String) yaml.get("name");
	}

	/** @return The plug-in's main class. */
	public String getMain() {
		return (String) yaml.get("main");
	}

	/** @return The commands, each with its description and usage. */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		// Null when none are declared, where Bukkit gives an empty map.
		return (Map<String, Map<String, Object>>) yaml.get("commands");
	}
}
