// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server: it loads the plug-in from plugin.yml, turns players' actions into events and
 * commands, does the game's own part after an event that is not cancelled, and prints every message.
 */
public class Server implements PluginManager {

	/** The one world. */
	public final Land world = new Land();
	/** The console, which prints what it receives. */
	public final CommandSender console = message -> tell("console", message);
	private final File folder;
	private final PrintStream out;
	private final Map<String, Person> players = new LinkedHashMap<>();
	private final List<Consumer<Event>> handlers = new ArrayList<>();
	private JavaPlugin plugin;

	/** Starts the server in this folder, printing to out, and enables the plug-in. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
		reload();
	}

	/** Drops the plug-in's listeners and commands, then enables a new instance of it; worlds and players stay. */
	public void reload() {
		handlers.clear();
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			PluginDescriptionFile description = new PluginDescriptionFile(in);
			plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(description, new File(folder, "plugins/" + description.getName()));
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot load the plug-in", e);
		}
		plugin.onEnable();
	}

	@Override
	public void registerEvents(Listener listener, JavaPlugin owner) {
		// Every handler runs, cancelled or not, in reflection order, where Bukkit sorts by
		// priority and honours ignoreCancelled.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					if (method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							// A handler's exception stops the action here, where Bukkit logs it
							// and goes on.
							throw new IllegalStateException(method.getName() + " failed", e.getCause() != null ? e.getCause() : e);
						}
					}
				});
			}
		}
	}

	/** Runs each handler that takes the event. @return Whether the game goes on with its own part. */
	public boolean call(Event event) {
		handlers.forEach(handler -> handler.accept(event));
		return !event.isCancelled();
	}

	/** @return The players who are online. */
	public Collection<Person> getOnlinePlayers() {
		return players.values();
	}

	/** @return The online player of this UUID, or null. */
	Person online(UUID uuid) {
		return players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findAny().orElse(null);
	}

	/** @return The online player of this UUID, else an offline one. */
	public OfflinePlayer getOfflinePlayer(UUID uuid) {
		Person player = online(uuid);
		return player != null ? player : new Offline(this, uuid);
	}

	/** A player comes online; an op has every permission. */
	public Person join(String name, boolean op) {
		Person player = new Person(this, name, op);
		players.put(name, player);
		return player;
	}

	/** @return The online player of this name. */
	public Person player(String name) {
		Person player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name);
		}
		return player;
	}

	/** The player hangs a wall sign and writes its four lines. */
	public void sign(Person player, int x, int y, int z, BlockFace facing, String[] lines) {
		world.set(x, y, z, Material.OAK_WALL_SIGN, facing);
		Block block = world.getBlockAt(x, y, z);
		SignChangeEvent event = new SignChangeEvent(block, player, lines);
		if (call(event)) {
			Sign sign = (Sign) block.getState();
			for (int i = 0; i < 4; i++) {
				sign.setLine(i, event.getLine(i));
			}
			sign.update();
		}
	}

	/** The player left or right clicks a block; a right click opens a chest. */
	public void click(Person player, int x, int y, int z, boolean left) {
		Block block = world.getBlockAt(x, y, z);
		if (call(new PlayerInteractEvent(player, left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block)) && !left && block.getState() instanceof Chest) {
			player.openInventory(((Chest) block.getState()).getInventory());
		}
	}

	/** The player breaks a block. */
	public void breakBlock(Person player, int x, int y, int z) {
		if (call(new BlockBreakEvent(world.getBlockAt(x, y, z), player))) {
			// A chest's contents vanish here; in the game they fall as items.
			world.set(x, y, z, Material.AIR, null);
		}
	}

	/** An explosion takes the blocks within one block of here. */
	public void explode(int x, int y, int z) {
		List<Block> blocks = new ArrayList<>();
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				for (int dz = -1; dz <= 1; dz++) {
					Block block = world.getBlockAt(x + dx, y + dy, z + dz);
					if (block.getBlockData().getMaterial() != Material.AIR) {
						blocks.add(block);
					}
				}
			}
		}
		if (call(new EntityExplodeEvent(blocks))) {
			blocks.forEach(block -> world.set(block.getLocation().getBlockX(), block.getLocation().getBlockY(), block.getLocation().getBlockZ(), Material.AIR, null));
		}
	}

	/** The sender types a command such as "/stock"; when it fails, the sender gets its usage. */
	public void command(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" +");
		// Matches the exact name only, where Bukkit also matches aliases and ignores case.
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage());
		}
	}

	/** Prints a message with its receiver's name before it. */
	void tell(String name, String message) {
		out.println(name + ": " + plain(message));
	}

	/** @return The text without its colour codes. */
	static String plain(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
