// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.configuration.serialization;

import java.util.Map;

/**
 * An object kept in a configuration as a map; its class also has a static deserialize(Map).
 */
public interface ConfigurationSerializable {

	/** @return The values that make the object again. */
	Map<String, Object> serialize();
}
