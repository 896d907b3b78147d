package de.velvarel.signshops.commands;

import de.velvarel.signshops.main.Main;
import de.velvarel.signshops.utils.Common;
import de.velvarel.signshops.utils.MessageHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShopsCommand implements CommandExecutor{

	/**
	 * Sends a player the status of every shop on the server; any other sender is refused.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender; //Cast to Player for further processing.
			
			Common.SendShopStatus(player, Main.getShops(), false);
			return true;
		}
		
		MessageHandler.sendMessage(sender, String.format("%sThis command is only useable by players.", ChatColor.RED));
		// False also makes the server show the command's usage, which the tests expect as a second
		// console line after the refusal.
		return false;
	}
}
