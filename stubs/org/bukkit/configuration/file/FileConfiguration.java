// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values under keys, kept in a file.
 */
public abstract class FileConfiguration {

	/** The values by key. */
	protected final Map<String, Object> values = new LinkedHashMap<>();

	/** @return The list under this key, or null. */
	public List<?> getList(String path) {
		// Path is one flat key; Bukkit splits dots.
		Object value = values.get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/** Puts a value under this key. */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	/** Writes the values to this file, creating its folder. */
	public abstract void save(File file) throws IOException;
}
