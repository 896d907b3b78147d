// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The stand-in server's one world: blocks by coordinates, and the items dropped in it.
 */
public class Land implements World {

	private final Map<Location, Spot> blocks = new HashMap<>();
	/** The items dropped, each with where it lies. */
	final List<String> drops = new ArrayList<>();

	@Override
	public String getName() {
		return "world";
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Location(this, x, y, z), Spot::new);
	}

	@Override
	public void dropItem(Location location, ItemStack item) {
		// Only records a line of text; Bukkit spawns an item entity and returns it.
		drops.add(item + " at " + location);
	}

	/** Sets a block of this type, facing that way or none; it starts without lines or items. */
	public void set(int x, int y, int z, Material type, BlockFace facing) {
		Spot spot = (Spot) getBlockAt(x, y, z);
		spot.type = type;
		spot.facing = facing;
		spot.lines = new String[] {"", "", "", ""};
		spot.inventory = new Slots(27, new ChestState(spot));
	}

	/**
	 * A block: its type, facing, a sign's lines and a chest's own slots.
	 */
	static class Spot implements Block {

		final Location location;
		Material type = Material.AIR;
		BlockFace facing;
		String[] lines;
		Slots inventory;

		Spot(Location location) {
			this.location = location;
		}

		@Override
		public BlockState getState() {
			if (type == Material.OAK_WALL_SIGN || type == Material.OAK_SIGN) {
				return new SignState(this);
			}
			return type == Material.CHEST || type == Material.TRAPPED_CHEST ? new ChestState(this) : new Snapshot(this);
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public BlockData getBlockData() {
			Material material = type;
			BlockFace face = facing;
			if (face == null) {
				return () -> material;
			}
			return new Directional() {

				@Override
				public Material getMaterial() {
					return material;
				}

				@Override
				public BlockFace getFacing() {
					return face;
				}
			};
		}

		@Override
		public Block getRelative(BlockFace face) {
			// Ignores the face's y step, unlike Bukkit.
			return location.getWorld().getBlockAt(location.getBlockX() + face.getModX(), location.getBlockY(), location.getBlockZ() + face.getModZ());
		}

		/** @return The chest's live slots: with a chest of its type beside it, both halves' slots. */
		Inventory chestInventory() {
			// Joins any neighbour of the same type, whatever its facing, where Bukkit also needs a
			// matching facing.
			for (BlockFace face : BlockFace.values()) {
				Spot other = (Spot) getRelative(face);
				// The half nearer north or west is the left one.
				if (other.type == type) {
					return face.ordinal() % 2 == 0 ? new Slots.OfDoubleChest(other.inventory, inventory) : new Slots.OfDoubleChest(inventory, other.inventory);
				}
			}
			return inventory;
		}
	}

	/**
	 * A snapshot of a block; two of one block and type are equal.
	 */
	static class Snapshot implements BlockState {

		final Spot spot;
		private final Material type;

		Snapshot(Spot spot) {
			this.spot = spot;
			type = spot.type;
		}

		@Override
		public Location getLocation() {
			return spot.location;
		}

		@Override
		public boolean update() {
			return true;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof Snapshot && ((Snapshot) other).spot == spot && ((Snapshot) other).type == type;
		}

		@Override
		public int hashCode() {
			return spot.location.hashCode();
		}
	}

	/**
	 * A sign's snapshot: its lines reach the block on update.
	 */
	static class SignState extends Snapshot implements Sign {

		private final String[] lines;

		SignState(Spot spot) {
			super(spot);
			lines = spot.lines.clone();
		}

		@Override
		public String getLine(int index) {
			return lines[index];
		}

		@Override
		public void setLine(int index, String line) {
			lines[index] = line;
		}

		@Override
		public boolean update() {
			spot.lines = lines.clone();
			return true;
		}
	}

	/**
	 * A chest's snapshot, whose inventory is the block's live one.
	 */
	static class ChestState extends Snapshot implements Chest {

		ChestState(Spot spot) {
			super(spot);
		}

		@Override
		public Inventory getInventory() {
			return spot.chestInventory();
		}
	}
}
