package de.velvarel.signshops.utils;

import de.velvarel.signshops.main.Main;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.Sign;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Shop implements ConfigurationSerializable{

	private OfflinePlayer owner;
	
	private ItemStack itemSelling;
	private int itemSellingAmount;
	
	private ItemStack itemPaying;
	private int itemPayingAmount;

	private Chest shopChest;
	private Sign shopSign;
	
	private boolean isAdminShop;
	
	/**
	 * 
	 * @param owner The OfflinePlayer who owns this Shop.
	 * @param itemSelling The ItemStack the shop is selling.
	 * @param itemSellingAmount The amount of items the shop is selling.
	 * @param itemPaying The ItemStack the shop is paying with/for.
	 * @param itemPayingAmount The amount of the ItemStack the shop is accepting.
	 * @param shopChest The Chest associated with this shop.
	 * @param shopSign The sign associated with this shop.
	 * @param isAdminShop If this is an Admin shop.
	 */
	public Shop(OfflinePlayer owner, ItemStack itemSelling, int itemSellingAmount, ItemStack itemPaying, int itemPayingAmount, Chest shopChest, Sign shopSign, boolean isAdminShop) {
		this.owner = owner;
		this.itemSelling = itemSelling;
		this.itemSellingAmount = itemSellingAmount;
		this.itemPaying = itemPaying;
		this.itemPayingAmount = itemPayingAmount;
		this.shopChest = shopChest;
		this.shopSign = shopSign;
		this.isAdminShop = isAdminShop;
	}
	
	
	/**
	 * 
	 * @param player The Player who is interacting with the shop.
	 */
	public void makeDeal(Player player) {
		
		// Admin shops skip every stock and space check; the player only has to be able to pay.
		if(isAdminShop && playerCanPay(player)) {
			
			takeFromPlayer(player);
			givePlayer(player);
			
		} else if (playerCanPay(player)) {
			if (canHandleDeal()) {
				
				// Payment is taken from the player and the goods are taken from the chest before
				// either side is given anything.
				takeFromPlayer(player);
				takeFromChest();
				
				givePlayer(player);
				addToChest();
				
				// The owner is only told about the sale while online; an offline owner gets no
				// notice.
				if (Bukkit.getOnlinePlayers().contains(owner)) {
					MessageHandler.sendMessage(owner.getPlayer(), String.format("%s%s %spurchased %s%s %sfor %s%s%s.", ChatColor.YELLOW, player.getDisplayName(), ChatColor.GREEN, ChatColor.YELLOW, ShopManager.format(itemSelling, itemSellingAmount), ChatColor.GREEN, ChatColor.YELLOW, ShopManager.format(itemPaying, itemPayingAmount), ChatColor.GREEN));
				}
			}
			else {
				MessageHandler.sendMessage(player, String.format(hasSpace() ? "%sSorry, the shop is out of stock." : "%sSorry, the shop is full.", ChatColor.RED));
			}
		}
		else {
			MessageHandler.sendMessage(player, String.format("%sYou cant pay.", ChatColor.RED));
		}
	}
	
	
	/**
	 * Used to check if the shop has space for the payment received.
	 * 
	 * @return If the shop has space for the payment.
	 */
	public boolean hasSpace() {
		if (isAdminShop) //Admin shops have infinite space and everything.
			return true;
		
		Inventory inventory = getInventory();
		int amount = 0;
		
		for (int i = 0; i < inventory.getSize(); i++) {
			// Free room is added up until it covers one payment. For example, 40 of a 64 stack
			// leaves 24 free, so a payment of 20 already fits.
			if (amount >= itemPayingAmount)
				break;
			
			ItemStack currentItem = inventory.getItem(i);
			
			if (currentItem != null && currentItem.getType().equals(itemPaying.getType()) && Main.getShopManager().checkItemStackRequirements(itemPaying, currentItem)) {
				amount += currentItem.getMaxStackSize() - currentItem.getAmount();
			}
		}
		
		// Any empty slot counts as enough room, whatever the payment amount is.
		if (inventory.firstEmpty() == -1 && amount < itemPayingAmount) {
			return false;
		}
		return true;
	}
	
	/**
	 * Used to check if the shop has enough items to sell
	 * 
	 * @return If the shop has enough items.
	 */
	public boolean canOffer() {
		if (isAdminShop) //Admin shops have infinite space and everything.
			return true;
		
		Inventory inventory = getInventory();
		int amount = 0;
		
		// The loop stops early once one sale's worth has been found, so amount is not the total
		// stock.
		for (int i = 0; i < inventory.getSize(); i++) {
			if (amount >= itemSellingAmount)
				break;
			
			ItemStack currentItem = inventory.getItem(i);
			
			if (currentItem != null && currentItem.getType().equals(itemSelling.getType()) && Main.getShopManager().checkItemStackRequirements(itemSelling, currentItem)) {
				amount += currentItem.getAmount();
			}
		}
		
		if (amount >= itemSellingAmount) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * Checks if the shop can handle a deal.
	 * 
	 * @return If the deal can be handled.
	 */
	public boolean canHandleDeal() {
		
		if (hasSpace() && canOffer())
			return true;
		return false;
	}
	
	
	/**
	 * Checks if player is the owner of this shop.
	 * 
	 * @param player The player to check.
	 * @return If the given player is the shops owner.
	 */
	public boolean isOwner(Player player) {
		if (isAdminShop)
			return false;
		// Compares a Player with an OfflinePlayer; the result depends on how Bukkit implements
		// equals for the two.
		return player.equals(owner);
	}
	
	
	/**
	 * Used for serialization.
	 * @return A Map<String, Object> of this shop to store the necessary data to recreate it.
	 */
	@Override
	public Map<String, Object> serialize() {

		HashMap<String, Object> serializedMap = new HashMap<String, Object>();

		// The owner is stored by UUID, and deserialize resolves it back through
		// Bukkit.getOfflinePlayer.
		serializedMap.put(Common.SERIALIZEOWNER, owner.getUniqueId().toString());
		serializedMap.put(Common.SERIALIZEITEMSELLING, itemSelling);
		serializedMap.put(Common.SERIALIZEITEMSELLINGAMOUNT, itemSellingAmount);
		serializedMap.put(Common.SERIALIZEITEMPAYING, itemPaying);
		serializedMap.put(Common.SERIALIZEITEMPAYINGAMOUNT, itemPayingAmount);
		// Only locations are stored; the chest and sign are read back from the world when the shop
		// is loaded.
		serializedMap.put(Common.SERIALIZESHOPCHEST, shopChest.getLocation());
		serializedMap.put(Common.SERIALIZESHOPSIGN, shopSign.getLocation());
		serializedMap.put(Common.SERIALIZEISADMINSHOP, isAdminShop);
		
		return serializedMap;
	}
	
	
	/**
	 * Deserialization function.
	 * @param serializedMap The Map<String, Object> to deserialize.
	 * @return The Shop defined by the serializedMap parameter.
	 */
	public static Shop deserialize(Map<String, Object> serializedMap) {
				
		String playerUUID = (String) serializedMap.get(Common.SERIALIZEOWNER);
		OfflinePlayer owner = Bukkit.getOfflinePlayer(UUID.fromString(playerUUID));
		
		ItemStack selling = (ItemStack) serializedMap.get(Common.SERIALIZEITEMSELLING);
		ItemStack paying = (ItemStack) serializedMap.get(Common.SERIALIZEITEMPAYING);
		
		// The casts expect a chest and a sign to still be at the saved locations; any other block
		// throws ClassCastException during load.
		Chest shopChest = (Chest) ((Location) serializedMap.get(Common.SERIALIZESHOPCHEST)).getBlock().getState();
		Sign shopSign = (Sign) ((Location) serializedMap.get(Common.SERIALIZESHOPSIGN)).getBlock().getState();
		
		Shop deserializedShop = new Shop(owner, selling, (int) serializedMap.get(Common.SERIALIZEITEMSELLINGAMOUNT), paying, (int) serializedMap.get(Common.SERIALIZEITEMPAYINGAMOUNT), shopChest, shopSign, (boolean) serializedMap.get(Common.SERIALIZEISADMINSHOP));

		return deserializedShop;
	}
	
	
	public OfflinePlayer getOwner() {
		return owner;
	}
	
	
	public ItemStack getSelling() {
		return itemSelling;
	}
	
	
	public int getSellingAmount() {
		return itemSellingAmount;
	}
	
	
	public ItemStack getPaying() {
		return itemPaying;
	}
	
	
	public int getPayingAmount() {
		return itemPayingAmount;
	}
	
	
	public Chest getChest() {
		return shopChest;
	}
	
	
	public Sign getSign() {
		return shopSign;
	}
	
	
	public boolean getIsAdminShop() {
		return isAdminShop;
	}
	
	
	public Inventory getInventory() {
		// For a double chest this returns the combined inventory of both halves, so every check
		// sees all the slots.
		if (getChest().getInventory() instanceof DoubleChestInventory) {
			return ((DoubleChest) getChest().getInventory().getHolder()).getInventory();
		}
		
		return getChest().getInventory();
	}
	
	
	/**
	 * Checks if the given player has enough items in his inventory to pay.
	 * 
	 * @param player The player to check
	 * @return If the player has enough items to pay.
	 */
	private boolean playerCanPay(Player player) {
		int amount = 0;
		ItemStack itemInMainHand = player.getInventory().getItemInMainHand();

		// Nothing is counted unless the main hand holds the payment item, so an empty or different
		// hand means the player cannot pay.
		if(itemInMainHand != null && itemInMainHand.getType().equals(itemPaying.getType()) && Main.getShopManager().checkItemStackRequirements(itemPaying, itemInMainHand)) {
		
			for (int i = 0; i < player.getInventory().getSize(); i++) {
				if (amount >= itemPayingAmount)
					break;
			
				ItemStack currentItem = player.getInventory().getItem(i);
			
				if (currentItem != null && currentItem.getType() == itemPaying.getType() && Main.getShopManager().checkItemStackRequirements(itemPaying, currentItem)) {
					amount += currentItem.getAmount();
				}
			}
		}
		
		if (amount >= itemPayingAmount) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * Used to add what the player payed to the shops inventory.
	 */
	private void addToChest() {
		// The new stack is built from itemPaying with the deal amount, so the chest gets the
		// configured payment item, not the player's exact stacks.
		ItemStack itemStack = new ItemStack(itemPaying); //copy the itemPaying
		itemStack.setAmount(itemPayingAmount);
		
		ItemMeta newItemMeta = itemStack.getItemMeta();
		ItemMeta shopItemMeta = getSelling().getItemMeta();
		
		// Only applies when both metas are Damageable.
		if (newItemMeta instanceof Damageable && shopItemMeta instanceof Damageable) { //copy the damagepoints of the itemSelling to the itemPaying
			((Damageable) newItemMeta).setHealth(((Damageable) shopItemMeta).getHealth());
		}
		
		itemStack.setItemMeta(newItemMeta);

		
		Inventory inventory = getInventory();
		inventory.addItem(itemStack);
	}

	
	/**
	 * Used to remove what the shop is selling from the shops inventory.
	 */
	private void takeFromChest() {
		int itemsRemaining = itemSellingAmount;
		Inventory inventory = shopChest.getInventory();
		
		if (shopChest.getInventory() instanceof DoubleChestInventory) {
			DoubleChest doubleChest = (DoubleChest) shopChest.getInventory().getHolder();
			inventory = doubleChest.getInventory();
		}
		
		for (int i = 0; i < inventory.getSize(); i++) {
			if (itemsRemaining <= 0)
				break;
		
			ItemStack currentItem = inventory.getItem(i);
		
			if (currentItem != null && currentItem.getType() == itemSelling.getType() && Main.getShopManager().checkItemStackRequirements(itemSelling, currentItem)) {
				if (currentItem.getAmount() > itemsRemaining) {
					// Changes the stack returned by getItem in place, which assumes that object is
					// backed by the slot itself.
					inventory.getItem(i).setAmount(currentItem.getAmount() - itemsRemaining);
					return;
				} else if (currentItem.getAmount() == itemsRemaining) {
					inventory.setItem(i, null);
					return;
				} else {
					// This stack is smaller than what is still owed, so it is used up and the rest
					// is taken from later slots.
					itemsRemaining = itemsRemaining - inventory.getItem(i).getAmount();
					inventory.setItem(i, null);
				}
			}
		}	
	}
	
	
	/**
	 * Gives the player what the shop is selling.
	 * 
	 * @param player The player to give it to.
	 */
	private void givePlayer(Player player) {
		
		ItemStack item = new ItemStack(itemSelling); //copy the item
		item.setAmount(itemSellingAmount);
		
		// addItem returns whatever did not fit; those leftovers are dropped at the player's feet
		// instead of being lost.
		HashMap<Integer, ItemStack> result = player.getInventory().addItem(item);
		
		
		if (!result.isEmpty()) {
			for (ItemStack itemStack : result.values()) 
			player.getWorld().dropItem(player.getLocation(), itemStack);
 

			MessageHandler.sendMessage(player, String.format("%sYour inventory is full, dropping leftovers at your feet.", ChatColor.BLUE));
			
			return;
		}

	}
	
	/**
	 * Takes what the player payed from his inventory.
	 * 
	 * @param player The player to take from.
	 */
	private void takeFromPlayer(Player player) {
		
		int itemsRemaining = itemPayingAmount;
		
		ItemStack itemInMainHand = player.getInventory().getItemInMainHand();
		
		// When the hand stack is no larger than the price, the whole hand is taken and the rest is
		// pulled from other slots. For example, a price of 10 with 4 in hand clears the hand and
		// takes 6 more.
		if (itemsRemaining >= itemInMainHand.getAmount()) {
			
			player.getInventory().setItemInMainHand(null);


			// itemInMainHand still holds the old amount after the slot is cleared, so this
			// subtracts what was in the hand.
			itemsRemaining -= itemInMainHand.getAmount();
			
			for (int i = 0; i < player.getInventory().getSize(); i++) {
				if (itemsRemaining <= 0)
					break;
			
				ItemStack currentItem = player.getInventory().getItem(i);
			
				if (currentItem != null && currentItem.getType() == itemPaying.getType() && Main.getShopManager().checkItemStackRequirements(itemPaying, currentItem)) {
					if (currentItem.getAmount() > itemsRemaining) {
						
						player.getInventory().getItem(i).setAmount(currentItem.getAmount() - itemsRemaining);
						return;
					} else if (currentItem.getAmount() == itemsRemaining) {
						
						player.getInventory().setItem(i, null);
						return;
					} else {
						
						itemsRemaining = itemsRemaining - currentItem.getAmount();
						player.getInventory().setItem(i, null);
					}
				}
			}
		} 
		else {
			// The hand holds more than the price, so only the price is taken from it. For example,
			// 20 in hand with a price of 10 leaves 10.
			player.getInventory().getItemInMainHand().setAmount(itemInMainHand.getAmount() - itemsRemaining);
		}
			
	}
	
}
