// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.entity;

/**
 * Something with health.
 */
public interface Damageable {

	/** @return The health. */
	double getHealth();

	/** Sets the health. */
	void setHealth(double health);
}
