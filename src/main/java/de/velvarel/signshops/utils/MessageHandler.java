package de.velvarel.signshops.utils;

import de.velvarel.signshops.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public abstract class MessageHandler {

	/**
	 * Sends a message to the CommandSender, with just a little bit of color.
	 * 
	 * @param sender  The CommandSender to whom to send the message.
	 * @param message The message to send. (Most of it is predefined)
	 */
	public static void sendMessage(CommandSender sender, String message) {
		// Every message gets a yellow "[plugin name]" prefix; the text after it supplies its own
		// colours.
		sender.sendMessage(String.format("%s[%s] %s", ChatColor.YELLOW, Main.getPlugin().getDescription().getName(), message));
	}
}
