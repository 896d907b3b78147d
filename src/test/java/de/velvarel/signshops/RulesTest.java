/*
 * These tests check the rules each job rests on. Each test feeds crafted signs, chest contents and
 * player inventories through Play. It then reads the printed messages to see which case the
 * plug-in chose: refused format, out of stock, full, can't pay, dropped leftovers, mismatched
 * items or admin override.
 */
package de.velvarel.signshops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on: sign and chest formats, stock and room, payment, leftovers, matching items
 * and the admin permission.
 */
class RulesTest extends Play {

	private static final String NO_SHOPS = "bob: [SignShops] There are no shops available.";

	@Test
	void wrongSignFormatIsRefused() {
		String refused = "alice: [SignShops] Wrong shop sign format.";
		// The three signs are refused in turn for a non-number amount, a paying amount of 0 and an
		// owner line naming another player.
		assertEquals(List.of(refused, refused, refused, NO_SHOPS),
				play("sign alice 0 64 1 SOUTH [Shop]|2x|1|", "sign alice 0 64 1 SOUTH [Shop]|2|0|", "sign alice 0 64 1 SOUTH [Shop]|2|1|bob", "bob /shops"));
	}

	@Test
	void wrongChestFormatIsRefused() {
		String refused = "alice: [SignShops] Wrong shop chest format.";
		play("block 5 64 0 CHEST", "chest 5 64 0 0 DIAMOND 1");
		// The first sign has no chest behind it. The second chest holds the sold item in slot 0
		// but nothing to show the payment in slot 1.
		assertEquals(List.of(refused, refused, NO_SHOPS), play("sign alice 0 64 5 SOUTH [Shop]|2|1|", "sign alice 5 64 1 SOUTH [Shop]|1|1|", "bob /shops"));
	}

	@Test
	void otherSignsAreLeftAlone() {
		start.server.world.set(0, 65, 0, Material.OAK_SIGN, null);
		SignChangeEvent standing = new SignChangeEvent(start.server.world.getBlockAt(0, 65, 0), start.server.player("alice"), new String[] {"[Shop]", "2", "1", ""});
		// A standing sign reading "[Shop]" is passed to the listener directly, and its first line
		// stays uncoloured.
		assertTrue(start.server.call(standing));
		assertEquals("[Shop]", standing.getLine(0));
		assertEquals(List.of("0 64 1: OAK_WALL_SIGN SOUTH [Sale]|2|1|", NO_SHOPS), play("sign alice 0 64 1 SOUTH [Sale]|2|1|", "show 0 64 1", "bob /shops"));
	}

	@Test
	void stockAndRoomDecideTheDeal() {
		play("chest 0 64 0 0 DIAMOND 1", SHOP, "give bob 0 EMERALD 5");
		// One diamond is fewer than the 2 sold, so bob is refused and alice is told. Her
		// left-click then prints the buyer's price line.
		assertEquals(List.of("bob: [SignShops] Sorry, the shop is out of stock.", "alice: [SignShops] Shop is out of stock.", "alice: [SignShops] This shop sells 2 diamond for 1 emerald.",
				"alice: [SignShops] 2 diamond for 1 emerald. Out of stock", "alice: [SignShops] Stock: 1; Currency: 1"),
				play("right bob 0 64 1", "left alice 0 64 1", "alice /stock"));
		// Slots 2 to 26 are filled with stone and the emerald stack is full at 64, leaving no room
		// for a payment.
		play(Stream.concat(Stream.of("chest 0 64 0 0 DIAMOND 10", "chest 0 64 0 1 EMERALD 64"), IntStream.range(2, 27).mapToObj(slot -> "chest 0 64 0 " + slot + " STONE 64")).toArray(String[]::new));
		assertEquals(List.of("bob: [SignShops] Sorry, the shop is full.", "alice: [SignShops] Shop is full.", "alice: [SignShops] This shop sells 2 diamond for 1 emerald.",
				"alice: [SignShops] 2 diamond for 1 emerald. Full", "alice: [SignShops] Stock: 10; Currency: 64"),
				play("right bob 0 64 1", "left alice 0 64 1", "alice /stock"));
		// One free place on the payment's stack is room enough.
		assertEquals(List.of("alice: [SignShops] bob purchased 2 diamond for 1 emerald."), play("chest 0 64 0 1 EMERALD 63", "right bob 0 64 1"));
		// The emerald stack reaches 64 and the diamonds drop from 10 to 8.
		assertTrue(play("show 0 64 0").get(0).startsWith("0 64 0: CHEST 0=DIAMOND x8 1=EMERALD x64 2=STONE"));
	}

	@Test
	void paymentComesFromTheHandThenOtherSlots() {
		String cantPay = "bob: [SignShops] You cant pay.";
		// The first try fails because the hand holds stone, even with 9 emeralds in slot 5. The
		// second fails with only 1 + 1 = 2 of the 3 emeralds. The third takes 1 from the hand and
		// 2 from slot 5, leaving 7 there and the diamonds in the emptied hand slot.
		play("sign alice 0 64 1 SOUTH [Shop]|2|3|", "give bob 0 STONE 1", "give bob 5 EMERALD 9");
		assertEquals(List.of(cantPay, cantPay, "alice: [SignShops] bob purchased 2 diamond for 3 emerald.", "bob has 0=DIAMOND x2 5=EMERALD x7; dropped: []"),
				play("right bob 0 64 1", "give bob 0 EMERALD 1", "give bob 5 EMERALD 1", "right bob 0 64 1", "give bob 5 EMERALD 9", "right bob 0 64 1", "inventory bob"));
	}

	@Test
	void leftoversAreDroppedAtTheBuyersFeet() {
		play(Stream.concat(Stream.of(SHOP, "give bob 0 EMERALD 2"), IntStream.range(1, 36).mapToObj(slot -> "give bob " + slot + " STONE 64")).toArray(String[]::new));
		List<String> printed = play("right bob 0 64 1", "inventory bob");
		assertEquals(List.of("bob: [SignShops] Your inventory is full, dropping leftovers at your feet.", "alice: [SignShops] bob purchased 2 diamond for 1 emerald."), printed.subList(0, 2));
		// Bob's 35 other slots are full of stone, so after paying 1 of his 2 emeralds the 2
		// diamonds fall at his location. The warning comes before the owner's message.
		assertTrue(printed.get(2).startsWith("bob has 0=EMERALD x1 1=STONE x64") && printed.get(2).endsWith("; dropped: [DIAMOND x2 at world 0 64 0]"), printed.get(2));
	}

	@Test
	void onlyItemsWithTheSameEnchantmentsAndDurabilityCount() {
		play("chest 0 64 0 0 DIAMOND_SWORD 1", "chest 0 64 0 2 DIAMOND_SWORD 1 sharpness:5", "sign alice 0 64 1 SOUTH [Shop]|1|1|", "give bob 0 EMERALD 5 sharpness:1");
		((Chest) start.server.world.getBlockAt(0, 64, 0).getState()).getInventory().setItem(3, new ItemStack(Material.DIAMOND_SWORD, 1, (short) 7));
		// Only the plain sword in slot 0 counts as stock, not the enchanted or damaged ones.
		// Emeralds enchanted with sharpness 1 don't count as payment. subList skips the /stock
		// status line.
		assertEquals(List.of("alice: [SignShops] Stock: 1; Currency: 1", "bob: [SignShops] You cant pay.", "alice: [SignShops] bob purchased 1 diamond sword for 1 emerald.",
				"bob: [SignShops] Sorry, the shop is out of stock."),
				play("alice /stock", "right bob 0 64 1", "give bob 0 EMERALD 5", "right bob 0 64 1", "right bob 0 64 1").subList(1, 5));
	}

	@Test
	void adminsMayOpenAndRemoveAnothersShop() {
		// As an op, root opens alice's chest and breaks her sign to air, and no shop remains.
		assertEquals(List.of("root has; open 27 slots: 0=DIAMOND x10 1=EMERALD x1; dropped: []", "0 64 1: AIR", NO_SHOPS),
				play(SHOP, "right root 0 64 0", "inventory root", "break root 0 64 1", "show 0 64 1", "bob /shops"));
	}
}
