// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package standin;

import java.util.HashMap;

import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A live inventory: a chest's 27 slots, a player's 36, or a double chest's 54.
 */
public class Slots implements Inventory {

	private final ItemStack[] items;
	private final InventoryHolder holder;

	Slots(int size, InventoryHolder holder) {
		items = new ItemStack[size];
		this.holder = holder;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	@Override
	public InventoryHolder getHolder() {
		return holder;
	}

	@Override
	public int firstEmpty() {
		for (int i = 0; i < getSize(); i++) {
			if (getItem(i) == null) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[getSize()];
		for (int i = 0; i < contents.length; i++) {
			contents[i] = getItem(i);
		}
		return contents;
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
		HashMap<Integer, ItemStack> leftovers = new HashMap<>();
		for (int k = 0; k < added.length; k++) {
			ItemStack rest = added[k].clone();
			// The first pass tops up similar stacks, the second fills empty slots.
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < getSize() && rest.getAmount() > 0; i++) {
					ItemStack slot = getItem(i);
					if (pass == 0 ? rest.isSimilar(slot) : slot == null) {
						int moved = Math.min(rest.getAmount(), rest.getMaxStackSize() - (slot == null ? 0 : slot.getAmount()));
						if (slot == null) {
							slot = rest.clone();
							slot.setAmount(0);
							setItem(i, slot);
						}
						slot.setAmount(slot.getAmount() + moved);
						rest.setAmount(rest.getAmount() - moved);
					}
				}
			}
			if (rest.getAmount() > 0) {
				leftovers.put(k, rest);
			}
		}
		return leftovers;
	}

	/**
	 * A player's slots; slot 0 is the main hand.
	 */
	static class OfPlayer extends Slots implements PlayerInventory {

		OfPlayer() {
			// The holder is null in this stub, unlike Bukkit, where the holder of a player's
			// inventory is the player.
			super(36, null);
		}

		@Override
		public ItemStack getItemInMainHand() {
			// The main hand is always slot 0 in this stub, unlike Bukkit, where it is whichever of
			// the nine hotbar slots the player has selected.
			return getItem(0);
		}

		@Override
		public void setItemInMainHand(ItemStack item) {
			setItem(0, item);
		}
	}

	/**
	 * The slots of both halves of a double chest, the left half's first.
	 */
	static class OfDoubleChest extends Slots implements DoubleChestInventory {

		private final Slots left, right;
		private final DoubleChest holder;

		OfDoubleChest(Slots left, Slots right) {
			super(0, null);
			this.left = left;
			this.right = right;
			holder = new DoubleChest(this, (Chest) left.getHolder(), (Chest) right.getHolder());
		}

		@Override
		public int getSize() {
			return left.getSize() + right.getSize();
		}

		@Override
		public ItemStack getItem(int index) {
			return index < left.getSize() ? left.getItem(index) : right.getItem(index - left.getSize());
		}

		@Override
		public void setItem(int index, ItemStack item) {
			if (index < left.getSize()) {
				left.setItem(index, item);
			} else {
				right.setItem(index - left.getSize(), item);
			}
		}

		@Override
		public InventoryHolder getHolder() {
			return holder;
		}
	}
}
