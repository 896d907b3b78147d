// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration kept as YAML; a serializable object is kept as a map whose "==" key names its class.
 */
public class YamlConfiguration extends FileConfiguration {

	/** @return The file's values, none when it is missing. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader reader = new FileReader(file)) {
				// Malformed YAML throws here; Bukkit logs it and loads nothing.
				Object loaded = convert(new Yaml().load(reader), false);
				if (loaded instanceof Map) {
					((Map<?, ?>) loaded).forEach((key, value) -> config.set((String) key, value));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(convert(values, true), writer);
		}
	}

	/** @return The value with its lists and maps rebuilt: on saving, objects become maps; on loading, maps become objects again. */
	private static Object convert(Object value, boolean saving) {
		if (saving && value instanceof ConfigurationSerializable) {
			Map<String, Object> map = new LinkedHashMap<>();
			map.put("==", value.getClass().getName());
			map.putAll(((ConfigurationSerializable) value).serialize());
			value = map;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			((List<?>) value).forEach(item -> list.add(convert(item, saving)));
			return list;
		}
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<>();
			((Map<?, ?>) value).forEach((key, item) -> map.put(key.toString(), convert(item, saving)));
			// Nested maps stay plain maps; Bukkit makes them sections.
			return !saving && map.containsKey("==") ? ConfigurationSerialization.deserializeObject(map) : map;
		}
		return value;
	}
}
