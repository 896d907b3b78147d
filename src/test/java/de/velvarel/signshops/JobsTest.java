/*
 * Each test plays whole jobs of the plug-in through Play's scripted actions and compares the
 * printed lines, block contents and the saved shops.yml with expected text. Every test starts from
 * Play's setup. SHOP then has alice hang a sign on the chest. Its lines are "[Shop]", the amount
 * sold, the amount paid and an owner line.
 */
package de.velvarel.signshops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.junit.jupiter.api.Test;

/**
 * One test a job of the plug-in, played as players do on the stand-in server.
 */
class JobsTest extends Play {

	@Test
	void enableReadsNoShopsFromAMissingOrEmptyFile() throws IOException {
		// With no shops.yml at all, and then after a reload that reads an empty one, /shops lists
		// no shops.
		assertEquals(List.of("bob: [SignShops] There are no shops available."), play("bob /shops"));
		Files.createDirectories(SHOPS.getParent());
		Files.write(SHOPS, new byte[0]);
		assertEquals(List.of("bob: [SignShops] There are no shops available."), play("reload", "bob /shops"));
	}

	@Test
	void createShop() throws IOException {
		// Creating the shop fills the blank owner line with the creator's name, so "|2|1|" becomes
		// "|2|1|alice".
		assertEquals(List.of("0 64 1: OAK_WALL_SIGN SOUTH [Shop]|2|1|alice"), play(SHOP, "show 0 64 1"));
		// The sign's stored first line carries the blue and bold codes ahead of "[Shop]".
		assertEquals(ChatColor.BLUE + "" + ChatColor.BOLD + "[Shop]", ((Sign) start.server.world.getBlockAt(0, 64, 1).getState()).getLine(0));
		String saved = Files.readString(SHOPS);
		assertTrue(saved.contains("itemSellingAmount: 2") && saved.contains("itemPayingAmount: 1") && saved.contains("isAdminShop: false"), saved);
	}

	@Test
	void adminShopNeverRunsOutAndHasNoOwner() {
		play("sign root 0 64 1 SOUTH [Shop]|20|1|Admin", "give root 0 EMERALD 1");
		// Root buys 20 diamonds from a chest holding only 10. The chest still holds 10 diamonds
		// and 1 emerald, so an admin shop neither loses stock nor takes payment. Root's emerald is
		// spent all the same.
		assertEquals(List.of("0 64 1: OAK_WALL_SIGN SOUTH [Shop]|20|1|Admin", "root has 0=DIAMOND x20; dropped: []", "0 64 0: CHEST 0=DIAMOND x10 1=EMERALD x1", "bob: [SignShops] 20 diamond for 1 emerald. Running"),
				play("right root 0 64 1", "show 0 64 1", "inventory root", "show 0 64 0", "bob /shops"));
		play("block 5 64 0 CHEST", "chest 5 64 0 0 DIAMOND 1", "chest 5 64 0 1 EMERALD 1");
		// Bob lacks the admin permission, so his "Admin" owner line is replaced by his own name.
		assertEquals(List.of("5 64 1: OAK_WALL_SIGN SOUTH [Shop]|1|1|bob"), play("sign bob 5 64 1 SOUTH [Shop]|1|1|Admin", "show 5 64 1"));
	}

	@Test
	void buy() {
		play(SHOP, "give bob 0 EMERALD 5");
		// Bob pays 1 of his 5 emeralds and the 2 diamonds go into his first free slot, slot 1. The
		// chest goes from 10 to 8 diamonds and from 1 to 2 emeralds.
		assertEquals(List.of("alice: [SignShops] bob purchased 2 diamond for 1 emerald.", "bob has 0=EMERALD x4 1=DIAMOND x2; dropped: []", "0 64 0: CHEST 0=DIAMOND x8 1=EMERALD x2"),
				play("right bob 0 64 1", "inventory bob", "show 0 64 0"));
	}

	@Test
	void lookAtShop() {
		assertEquals(List.of("bob: [SignShops] This shop sells 2 diamond for 1 emerald.", "alice: [SignShops] Shop is running. 2 diamond for 1 emerald"),
				play(SHOP, "left bob 0 64 1", "left alice 0 64 1"));
	}

	@Test
	void openShopChest() {
		// Bob is refused and has nothing open. Alice opens the chest's 27 slots. Her right-click
		// on her own sign buys nothing.
		assertEquals(List.of("bob: [SignShops] This is not your shop.", "bob has; dropped: []", "alice has; open 27 slots: 0=DIAMOND x10 1=EMERALD x1; dropped: []", "alice has; open 27 slots: 0=DIAMOND x10 1=EMERALD x1; dropped: []"),
				play(SHOP, "right bob 0 64 0", "inventory bob", "right alice 0 64 0", "inventory alice", "join alice", "right alice 0 64 1", "inventory alice"));
	}

	@Test
	void removeShop() throws IOException {
		// Bob cannot break alice's sign. Alice breaking the chest turns it to air and blanks the
		// sign's lines.
		assertEquals(List.of("bob: [SignShops] This is not your shop.", "0 64 1: OAK_WALL_SIGN SOUTH [Shop]|2|1|alice", "0 64 1: OAK_WALL_SIGN SOUTH |||", "0 64 0: AIR"),
				play(SHOP, "break bob 0 64 1", "show 0 64 1", "break alice 0 64 0", "show 0 64 1", "show 0 64 0"));
		assertEquals("shops: []", Files.readString(SHOPS).trim());
	}

	@Test
	void explosionsSpareShops() {
		// The blast beside the shop leaves both the sign and the stone at 1 64 2 standing. The
		// blast at 5 64 5, away from any shop, clears its stone.
		assertEquals(List.of("0 64 1: OAK_WALL_SIGN SOUTH [Shop]|2|1|alice", "1 64 2: STONE", "5 64 5: AIR"),
				play(SHOP, "block 1 64 2 STONE", "block 5 64 5 STONE", "explode 0 64 2", "explode 5 64 5", "show 0 64 1", "show 1 64 2", "show 5 64 5"));
	}

	@Test
	void stockCommand() {
		// The console is refused, and because the command then returns false its usage "/stock" is
		// printed.
		assertEquals(List.of("alice: [SignShops] 2 diamond for 1 emerald. Running", "alice: [SignShops] Stock: 10; Currency: 1", "bob: [SignShops] There are no shops available.",
				"console: [SignShops] This command is only useable by players.", "console: /stock"), play(SHOP, "alice /stock", "bob /stock", "console /stock"));
	}

	@Test
	void shopsCommand() {
		assertEquals(List.of("bob: [SignShops] 2 diamond for 1 emerald. Running", "console: [SignShops] This command is only useable by players.", "console: /shops"),
				play(SHOP, "bob /shops", "console /shops"));
	}

	@Test
	void shopsSurviveReload() {
		play(SHOP, "block 5 64 0 CHEST", "chest 5 64 0 0 DIAMOND_SWORD 1 sharpness:5", "chest 5 64 0 1 EMERALD 1", "sign root 5 64 1 SOUTH [Shop]|1|1|Admin", "reload", "give bob 0 EMERALD 2");
		// After the reload both shops still work. Bob's 2 emeralds pay for one purchase each. The
		// diamonds land in slot 1, and the sword lands in slot 0 once its last emerald is gone.
		// The admin chest keeps its sword.
		assertEquals(List.of("alice: [SignShops] Shop is running. 2 diamond for 1 emerald", "alice: [SignShops] bob purchased 2 diamond for 1 emerald.",
				"bob: [SignShops] This shop sells 1 diamond sword: minecraft:sharpness 5 for 1 emerald.", "bob has 0=DIAMOND_SWORD x1 sharpness:5 1=DIAMOND x2; dropped: []",
				"5 64 0: CHEST 0=DIAMOND_SWORD x1 sharpness:5 1=EMERALD x1"),
				play("left alice 0 64 1", "right bob 0 64 1", "left bob 5 64 1", "right bob 5 64 1", "inventory bob", "show 5 64 0"));
	}

	@Test
	void doubleChestCountsBothHalves() {
		play("block 1 64 0 CHEST", "chest 1 64 0 5 DIAMOND 3", "sign alice 1 64 1 SOUTH [Shop]|12|1|");
		// Stock 13 counts both halves, 10 + 3. In the 54-slot view, slot 5 of the second half
		// shows as 27 + 5 = 32.
		assertEquals(List.of("alice: [SignShops] 12 diamond for 1 emerald. Running", "alice: [SignShops] Stock: 13; Currency: 1", "bob: [SignShops] This is not your shop.",
				"alice has; open 54 slots: 0=DIAMOND x10 1=EMERALD x1 32=DIAMOND x3; dropped: []"),
				play("alice /stock", "break bob 0 64 0", "right alice 0 64 0", "inventory alice"));
	}

	@Test
	void enchantedItems() {
		play("chest 0 64 0 0 DIAMOND_SWORD 1 sharpness:5", "chest 0 64 0 1 ENCHANTED_BOOK 1 unbreaking:3", "sign alice 0 64 1 SOUTH [Shop]|1|1|", "give bob 0 ENCHANTED_BOOK 1 unbreaking:3");
		// The messages name each item's enchantments by key, and the sword takes the spent book's
		// slot 0.
		assertEquals(List.of("bob: [SignShops] This shop sells 1 diamond sword: minecraft:sharpness 5 for 1 enchanted book: minecraft:unbreaking 3.",
				"alice: [SignShops] bob purchased 1 diamond sword: minecraft:sharpness 5 for 1 enchanted book: minecraft:unbreaking 3.", "bob has 0=DIAMOND_SWORD x1 sharpness:5; dropped: []"),
				play("left bob 0 64 1", "right bob 0 64 1", "inventory bob"));
	}
}
