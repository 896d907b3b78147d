package de.velvarel.signshops.utils;

import de.velvarel.signshops.main.Main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class Common {

	
	/**
	 * The basic text used for a shop sign.
	 */
	public static final String SHOPSIGNTEXT = "[Shop]";
	/**
	 * The text used for an admin shop.
	 */
	public static final String ADMINSHOPSIGNTEXT = "Admin";
	
	
	/**
	 * Shop(object) - owner tag for serialization
	 */
	public static final String SERIALIZEOWNER = "owner";
	/**
	 * Shop(object) - itemSelling tag for serialization
	 */
	public static final String SERIALIZEITEMSELLING = "itemSelling";
	/**
	 * Shop(object) - itemSellingAmount tag for serialization
	 */
	public static final String SERIALIZEITEMSELLINGAMOUNT = "itemSellingAmount";
	/**
	 * Shop(object) - itemPaying tag for serialization
	 */
	public static final String SERIALIZEITEMPAYING = "itemPaying";
	/**
	 * Shop(object) - itemPayingAmount tag for serialization
	 */
	public static final String SERIALIZEITEMPAYINGAMOUNT = "itemPayingAmount";
	/**
	 * Shop(object) - shopChest tag for serialization
	 */
	public static final String SERIALIZESHOPCHEST = "shopChest";
	/**
	 * Shop(object) - shopSign tag for serialization
	 */
	public static final String SERIALIZESHOPSIGN = "shopSign";
	/**
	 * Shop(object) - isAdminShop tag for serialization
	 */
	public static final String SERIALIZEISADMINSHOP = "isAdminShop";
	
	/**
	 * A String of the absolute path to the data folder.
	 */
	public static final String DATAFOLDERLOCATION = Main.getPlugin().getDataFolder().getAbsolutePath();
	/**
	 * The name of the file used for the shops.
	 */
	public static final String SHOPSFILENAME = "shops.yml";
	
	/**
	 * The permission which allows for admin stuff.
	 */
	public static final String PERMISSIONADMIN = "signshops.admin";
	
	public static final String SHOPSCOMMAND = "shops";
	public static final String STOCKCOMMAND = "stock";
	
	
	/**
	 * Sends one status line per shop, plus a second line with stock and currency counts when
	 * sendStock is true; an empty list gets a single "no shops" message.
	 */
	public static void SendShopStatus(Player player, ArrayList<Shop> shops, boolean sendStock) {
		
		if (!shops.isEmpty()) {
			
			for (Shop shop : shops) {
				
				int stockAmount = 0;
				int currencyAmount = 0;
				
				if (sendStock) {
					// Counts selling and paying items separately, so a shop that sells and takes
					// the same item counts each matching stack under both totals.
					for (ItemStack itemStack : shop.getInventory().getContents()) {
						
						if (itemStack != null && itemStack.getType().equals(shop.getSelling().getType()) && Main.getShopManager().checkItemStackRequirements(itemStack, shop.getSelling()) ) {
							stockAmount += itemStack.getAmount();
						}
						if (itemStack != null && itemStack.getType().equals(shop.getPaying().getType()) && Main.getShopManager().checkItemStackRequirements(itemStack, shop.getPaying()) ) {
							currencyAmount += itemStack.getAmount();
						}
					}
				}
				
				String result;
				
				// An out-of-stock shop is only reported as Full when it also lacks room for the
				// payment.
				if (shop.canHandleDeal()) {
					result = String.format("%sRunning", ChatColor.GREEN);
				}
				else {
					if (!shop.hasSpace())
						result = String.format("%sFull", ChatColor.RED);
					else
						result = String.format("%sOut of stock", ChatColor.RED);
				}
				
				MessageHandler.sendMessage(player, String.format("%s%s %sfor %s%s%s. %s", ChatColor.YELLOW, ShopManager.format(shop.getSelling(), shop.getSellingAmount()), ChatColor.WHITE, ChatColor.YELLOW, ShopManager.format(shop.getPaying(), shop.getPayingAmount()), ChatColor.WHITE, result));
				
				if (sendStock) {
					MessageHandler.sendMessage(player, String.format("%sStock: %s; Currency: %s", ChatColor.YELLOW, stockAmount, currencyAmount));
				}
			}
			return;
		}
		
		MessageHandler.sendMessage(player, String.format("%sThere are no shops available.", ChatColor.YELLOW));
		
	}
}
