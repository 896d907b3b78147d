// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package standin;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * A player known by UUID, online or not; equal to any player of that UUID.
 */
class Offline implements OfflinePlayer {

	final Server server;
	private final UUID uuid;

	Offline(Server server, UUID uuid) {
		this.server = server;
		this.uuid = uuid;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public Player getPlayer() {
		return server.online(uuid);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof OfflinePlayer && uuid.equals(((OfflinePlayer) other).getUniqueId());
	}

	@Override
	public int hashCode() {
		return uuid.hashCode();
	}
}
