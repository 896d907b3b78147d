// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * An online player: a name, a UUID made from it, 36 slots, and an op flag that grants every permission.
 */
public class Person extends Offline implements Player {

	private final String name;
	private final boolean op;
	private final Slots.OfPlayer inventory = new Slots.OfPlayer();
	/** What is open for the player, or null. */
	Inventory open;

	Person(Server server, String name, boolean op) {
		super(server, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
		this.op = op;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Ignores the permission so only the op flag counts, unlike Bukkit's per-node checks.
		return op;
	}

	@Override
	public void openInventory(Inventory opened) {
		open = opened;
	}

	@Override
	public World getWorld() {
		return server.world;
	}

	@Override
	public Location getLocation() {
		return new Location(server.world, 0, 64, 0);
	}

	@Override
	public void sendMessage(String message) {
		server.tell(name, message);
	}
}
