package de.velvarel.signshops;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;

import standin.Start;

/**
 * Starts the stand-in server with the plug-in before each test: alice, bob and the op root are online,
 * and the chest at 0 64 0 holds 10 diamonds in slot 0 and 1 emerald in slot 1.
 */
abstract class Play {

	/** One folder for all tests, as the plug-in keeps its first data folder for the whole run. */
	static final File FOLDER = new File("target/test-server");
	static final Path SHOPS = FOLDER.toPath().resolve("plugins/SignShops/shops.yml");
	/** alice hangs a shop sign on the chest: 2 diamonds for 1 emerald. */
	static final String SHOP = "sign alice 0 64 1 SOUTH [Shop]|2|1|";

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Start start;

	@BeforeEach
	void startServer() throws IOException {
		// Only the shops file goes, so each test starts without shops while the data folder stays
		// the one the plug-in keeps.
		Files.deleteIfExists(SHOPS);
		start = new Start(FOLDER, new PrintStream(out, true));
		play("join alice", "join bob", "join root op", "block 0 64 0 CHEST", "chest 0 64 0 0 DIAMOND 10", "chest 0 64 0 1 EMERALD 1");
	}

	/** Plays the actions. @return The lines they printed. */
	List<String> play(String... actions) {
		// Clears earlier output, so each call returns only the lines its own actions printed.
		out.reset();
		for (String action : actions) {
			start.act(action);
		}
		return out.toString().lines().collect(Collectors.toList());
	}
}
