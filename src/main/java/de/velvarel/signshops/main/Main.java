package de.velvarel.signshops.main;

import de.velvarel.signshops.commands.ShopsCommand;
import de.velvarel.signshops.commands.StockCommand;
import de.velvarel.signshops.listeners.BlockBreakListener;
import de.velvarel.signshops.listeners.EntityExplodeListener;
import de.velvarel.signshops.listeners.PlayerInteractListener;
import de.velvarel.signshops.listeners.SignChangeListener;
import de.velvarel.signshops.utils.Common;
import de.velvarel.signshops.utils.Shop;
import de.velvarel.signshops.utils.ShopManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main plugin;
	private static ShopManager shopManager;
	
	private static ArrayList<Shop> shops;
	
	@Override
	public void onEnable() {
		// Shop must be registered before loadShops runs, or the saved entries cannot be turned
		// back into Shop objects.
		ConfigurationSerialization.registerClass(Shop.class);
		// This must be set before anything reads Main.getPlugin(), including the static fields of
		// Common.
		plugin = this;
		shopManager = new ShopManager();
		
		// The ShopManager has to exist first, because loadShops is called on it.
		shops = getShopManager().loadShops();
		
		registerCommands();
		registerEvents();
	}
	
	
	/**
	 * @return A static instance of the Main class. (Plugin object)
	 */
	public static Main getPlugin() {
		return plugin;
	}
	
	
	/**
	 * @return A static instance of the ShopManager class.
	 */
	public static ShopManager getShopManager() {
		return shopManager;
	}
	
	
	/**
	 * @return A list of all available shops.
	 */
	public static ArrayList<Shop> getShops() {
		// This hands out the live list, not a copy, so any change made through it changes the
		// plugin's shop list.
		return shops;
	}
	
	
	/**
	 * Registers all commands and sets their respective Executors.
	 */
	private void registerCommands() {
		// These command names must also be declared in the plugin description, otherwise
		// getCommand returns null and this call throws.
		getCommand(Common.SHOPSCOMMAND).setExecutor(new ShopsCommand());
		getCommand(Common.STOCKCOMMAND).setExecutor(new StockCommand());
	}
	
	
	/**
	 * Registers all events and sets their respective Listeners.
	 */
	private void registerEvents() {
		
		PluginManager pluginManager = Bukkit.getPluginManager();
		pluginManager.registerEvents(new SignChangeListener(), getPlugin());
		pluginManager.registerEvents(new PlayerInteractListener(), getPlugin());
		pluginManager.registerEvents(new BlockBreakListener(), getPlugin());
		pluginManager.registerEvents(new EntityExplodeListener(), getPlugin());
		
	}
	
}
