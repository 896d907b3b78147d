/*
 * Handles the stock command for players. It filters the shared shop list from Main down to shops
 * whose owner equals the sender, then hands them to Common.SendShopStatus with stock counting on.
 * That prints a status line and a stock line per shop, or a notice if the player owns none.
 */
package de.velvarel.signshops.commands;

import de.velvarel.signshops.main.Main;
import de.velvarel.signshops.utils.Common;
import de.velvarel.signshops.utils.MessageHandler;
import de.velvarel.signshops.utils.Shop;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StockCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender; //Cast to Player for further processing.
			
			ArrayList<Shop> playerShops = (ArrayList<Shop>) Main.getShops().stream().filter(shop -> shop.getOwner().equals(player)).collect(Collectors.toList());
			
			Common.SendShopStatus(player, playerShops, true);
			return true;
		}
		
		MessageHandler.sendMessage(sender, String.format("%sThis command is only useable by players.", ChatColor.RED));
		// Returning false makes Bukkit show the command's usage text to the non-player sender.
		return false;
	}
}
