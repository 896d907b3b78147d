// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The start: the stand-in server in the current folder (or the one named), with the plug-in loaded,
 * playing players' actions read from standard input, one a line.
 */
public class Start {

	/** The server that the actions play on. */
	public final Server server;
	private final PrintStream out;

	/** Starts the server in this folder, printing to out. */
	public Start(File folder, PrintStream out) {
		this.out = out;
		server = new Server(folder, out);
	}

	/** Plays the actions on standard input. */
	public static void main(String[] args) throws IOException {
		Start start = new Start(new File(args.length > 0 ? args[0] : "."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			start.act(line);
		}
	}

	/** Plays one action; one that cannot be read or done is reported and skipped. */
	public void act(String line) {
		String[] w = line.trim().split(" +");
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return;
		}
		try {
			switch (w[0]) {
			case "join":
				server.join(w[1], w.length > 2 && w[2].equals("op"));
				break;
			case "block":
				server.world.set(n(w[1]), n(w[2]), n(w[3]), Material.valueOf(w[4]), w.length > 5 ? BlockFace.valueOf(w[5]) : null);
				break;
			case "chest":
				spot(w).inventory.setItem(n(w[4]), item(w, 5));
				break;
			case "give":
				server.player(w[1]).getInventory().setItem(n(w[2]), item(w, 3));
				break;
			case "sign":
				String[] lines = line.trim().split(" +", 7)[6].split("\\|", -1);
				if (lines.length != 4) {
					throw new IllegalArgumentException("A sign has four lines");
				}
				server.sign(server.player(w[1]), n(w[2]), n(w[3]), n(w[4]), BlockFace.valueOf(w[5]), lines);
				break;
			case "left":
			case "right":
				server.click(server.player(w[1]), n(w[2]), n(w[3]), n(w[4]), w[0].equals("left"));
				break;
			case "break":
				server.breakBlock(server.player(w[1]), n(w[2]), n(w[3]), n(w[4]));
				break;
			case "explode":
				server.explode(n(w[1]), n(w[2]), n(w[3]));
				break;
			case "show":
				show(w);
				break;
			case "inventory":
				Person player = server.player(w[1]);
				out.println(w[1] + " has" + contents(player.getInventory()) + (player.open == null ? "" : "; open " + player.open.getSize() + " slots:" + contents(player.open)) + "; dropped: " + server.world.drops);
				break;
			case "reload":
				server.reload();
				break;
			default:
				if (w.length < 2 || !w[1].startsWith("/")) {
					throw new IllegalArgumentException("Unknown action");
				}
				server.command(w[0].equals("console") ? server.console : server.player(w[0]), line.trim().substring(w[0].length()).trim());
			}
		} catch (RuntimeException e) {
			out.println("Skipped '" + line.trim() + "': " + e);
		}
	}

	private void show(String[] w) {
		Land.Spot spot = spot(w);
		String text = spot.type + (spot.facing == null ? "" : " " + spot.facing);
		if (spot.type.name().endsWith("SIGN")) {
			text += " " + Server.plain(String.join("|", spot.lines));
		}
		if (spot.type.name().endsWith("CHEST")) {
			text += contents(spot.inventory);
		}
		out.println(w[1] + " " + w[2] + " " + w[3] + ": " + text);
	}

	private Land.Spot spot(String[] w) {
		return (Land.Spot) server.world.getBlockAt(n(w[1]), n(w[2]), n(w[3]));
	}

	private static String contents(Inventory inventory) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				text.append(' ').append(i).append('=').append(inventory.getItem(i));
			}
		}
		return text.toString();
	}

	private static ItemStack item(String[] w, int from) {
		ItemStack item = new ItemStack(Material.valueOf(w[from]), n(w[from + 1]));
		Meta meta = (Meta) item.getItemMeta();
		for (int i = from + 2; i < w.length; i++) {
			String[] enchantment = w[i].split(":");
			if (Enchantment.getByName(enchantment[0]) == null) {
				throw new IllegalArgumentException("Unknown enchantment " + enchantment[0]);
			}
			meta.put(Enchantment.getByName(enchantment[0]), n(enchantment[1]));
		}
		item.setItemMeta(meta);
		return item;
	}

	private static int n(String number) {
		return Integer.parseInt(number);
	}
}
