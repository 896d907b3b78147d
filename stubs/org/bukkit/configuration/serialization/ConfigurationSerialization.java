// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * The classes whose objects a configuration turns back from maps.
 */
public class ConfigurationSerialization {

	private static final Map<String, Class<?>> CLASSES = new HashMap<>();

	static {
		registerClass(ItemStack.class);
		registerClass(Location.class);
	}

	/** Lets maps that name this class be turned back into its objects. */
	public static void registerClass(Class<? extends ConfigurationSerializable> type) {
		CLASSES.put(type.getName(), type);
	}

	/** @return The object made by the static deserialize(Map) of the class that the "==" key names. */
	public static ConfigurationSerializable deserializeObject(Map<String, ?> map) {
		Class<?> type = CLASSES.get(map.get("=="));
		if (type == null) {
			throw new IllegalArgumentException("Class not registered: " + map.get("=="));
		}
		try {
			return (ConfigurationSerializable) type.getMethod("deserialize", Map.class).invoke(null, map);
		} catch (ReflectiveOperationException e) {
			// A failing deserialize throws here; Bukkit logs it and gives null.
			throw new IllegalArgumentException(e.getCause() != null ? e.getCause() : e);
		}
	}
}
