/*
 * Runs sign-and-chest shops: it creates them from a sign's text and the first two slots of the
 * chest behind it, answers sign clicks, chest opens and block breaks, and saves the shops. Each
 * lookup searches the shared list from Main.getShops(). saveShop and deleteShop change that list
 * in place and then write the whole list under the "shops" key of a YAML file, which loadShops
 * reads back. The event handlers first find the Shop, then check ownership or admin permission
 * before they act. A double chest matches a shop whose chest is on either half.
 */
package de.velvarel.signshops.utils;

import de.velvarel.signshops.main.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.Sign;
import org.bukkit.block.data.Directional;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

@SuppressWarnings("Duplicates")
public class ShopManager {

    //Methods triggered by events
    public boolean handleBlockBreak(Player player, Block block, boolean isSign) {
        Shop shop;

        if (isSign) {
            Sign sign = (Sign) block.getState();
            shop = getShop(sign);
        } else {
            Chest chest = (Chest) block.getState();
            shop = getShop(chest);
        }

        if (!shop.isOwner(player) && !player.hasPermission(Common.PERMISSIONADMIN)) {
            notYourShop(player);
            return true;
        } else {

            // deleteShop removes the shop from the in-memory list and clears the sign before it
            // writes the file, so a failed save still leaves the shop gone for this session.
            try {
                deleteShop(shop);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Always returns true, whether or not the player is allowed in. Only the owner or an admin
     * gets the chest inventory opened, through openInventory.
     */
    public boolean handleChestOpen(Player player, Chest chest) {
        Shop shop = getShop(chest);

        if (shop == null && chest.getInventory() instanceof DoubleChestInventory) {

            DoubleChest dc = (DoubleChest) chest.getInventory().getHolder();
            Chest l = (Chest) dc.getLeftSide();
            Chest r = (Chest) dc.getRightSide();

            shop = getShop(l);
            if (shop == null) {
                shop = getShop(r);
            }
        }

        if (!shop.isOwner(player) && !player.hasPermission(Common.PERMISSIONADMIN)) {
            notYourShop(player);
        } else {
            player.openInventory(chest.getInventory());
        }

        return true;
    }

    /**
     * Ownership is checked with isOwner alone, so an admin who is not the owner is handled as a
     * customer here: right click trades instead of opening the chest.
     */
    public void handleSignClick(Player player, Sign sign, boolean isLeftClick) {
        Shop shop = getShop(sign);

        if (shop.isOwner(player)) {
            //Owner: left click shows the shop status, right click opens the chest
            if (isLeftClick) {
                if (shop.canHandleDeal()) {
                    MessageHandler.sendMessage(
                            player, String.format("%sShop is running. %s%s %sfor %s%s",
                                    ChatColor.GREEN, ChatColor.YELLOW, format(shop.getSelling(), shop.getSellingAmount()),
                                    ChatColor.WHITE, ChatColor.YELLOW, format(shop.getPaying(), shop.getPayingAmount())));
                } else {
                    // When no deal is possible but the chest still has space, the cause is missing
                    // stock; with no space, the chest is full.
                    MessageHandler.sendMessage(
                            player, String.format(shop.hasSpace() ? "%sShop is out of stock." : "%sShop is full.", ChatColor.RED));
                    showShopSellingMessage(player, shop);
                }
            } else {
                // Goes through handleChestOpen so the owner's chest access takes the same path as
                // opening the chest directly.
                handleChestOpen(player, shop.getChest());
            }
        } else {
            if (isLeftClick) {
                showShopSellingMessage(player, shop);
            } else {
                shop.makeDeal(player);
            }
        }
    }

    public boolean createShop(SignChangeEvent e) {
        String[] lines = e.getLines();
        Player player = e.getPlayer();

        if (checkShopSignFormat(lines)) {
            //Get the block the sign is attached to
            Block b = e.getBlock();
            // The cast expects a wall sign, whose Directional facing points away from the block it
            // hangs on, so the opposite face gives that block.
            Directional attachedSign = (Directional) b.getBlockData();
            Block attachedBlock = b.getRelative(attachedSign.getFacing().getOppositeFace());

            //Check if chest is correct
            if (checkShopChestFormat(attachedBlock)) {
                Chest chest = (Chest) attachedBlock.getState();
                Sign sign = (Sign) e.getBlock().getState();

                // The slot items are cloned, so later changes to the chest contents do not alter
                // the shop's stored items.
                ItemStack selling = chest.getInventory().getItem(0).clone();
                // This cannot throw: checkShopSignFormat used NumberUtils.toShort, which returns 0
                // for values past 32767 such as "40000", and 0 fails its greater-than-zero check.
                short sellingAmount = Short.parseShort(lines[1].trim());
                ItemStack paying = chest.getInventory().getItem(1).clone();
                short payingAmount = Short.parseShort(lines[2].trim());
                // An admin shop needs both the permission and the admin text. A player without the
                // permission who writes that text still passes the format check and gets a normal
                // shop showing their name.
                boolean isAdminShop = player.hasPermission(Common.PERMISSIONADMIN) && lines[3].trim().equalsIgnoreCase(Common.ADMINSHOPSIGNTEXT);

                //Change sign lines to be readable as ShopSign
                e.setLine(0, String.format("%s%s%s", ChatColor.BLUE, ChatColor.BOLD, Common.SHOPSIGNTEXT));
                e.setLine(1, String.format("%s%s", ChatColor.GREEN, lines[1]));
                e.setLine(2, String.format("%s%s", ChatColor.YELLOW, lines[2]));

                if (!isAdminShop) {
                    e.setLine(3, String.format("%s%s", ChatColor.GRAY, player.getDisplayName()));
                } else {
                    e.setLine(3, String.format("%s%s", ChatColor.DARK_RED, Common.ADMINSHOPSIGNTEXT));
                }

                Shop shop = new Shop(
                        player,
                        selling,
                        sellingAmount,
                        paying,
                        payingAmount,
                        chest,
                        sign,
                        isAdminShop);

                // Returns true only after a successful save. saveShop adds the shop to the
                // in-memory list before writing, so after an IOException the shop exists in memory
                // even though false is returned.
                try {
                    saveShop(shop);
                    return true;
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else {
                MessageHandler.sendMessage(player, String.format("%sWrong shop chest format.", ChatColor.RED));
            }
        } else {
            MessageHandler.sendMessage(player, String.format("%sWrong shop sign format.", ChatColor.RED));
        }

        return false;
    }

    //Util Methods
    public boolean isShopTitle(String s) {
        // The comparison ignores case but not surrounding spaces.
        if (s.equalsIgnoreCase(Common.SHOPSIGNTEXT))
            return true;

        return false;
    }

    public boolean isShopSign(Block b) {
        if (Main.getShops().stream().filter(s -> s.getSign().getLocation().equals(b.getLocation())).findAny().isPresent())
            return true;

        return false;
    }

    /**
     * First checks for an exact chest location. Then, for a chest or trapped chest that forms a
     * double chest, it checks whether a shop sits on either half.
     */
    public boolean isShopChest(Block b) {
        if (Main.getShops().stream().filter(s -> s.getChest().getLocation().equals(b.getLocation())).findAny().isPresent())
            return true;

        if (b.getBlockData().getMaterial().equals(Material.CHEST) ||
                b.getBlockData().getMaterial().equals(Material.TRAPPED_CHEST)) {
            Chest chest = (Chest) b.getState();

            if (chest.getInventory() instanceof DoubleChestInventory) {
                DoubleChest dc = (DoubleChest) chest.getInventory().getHolder();
                Chest l = (Chest) dc.getLeftSide();
                Chest r = (Chest) dc.getRightSide();

                if (Main.getShops().stream().filter(s -> s.getChest().getLocation().equals(l.getLocation()) || s.getChest().getLocation().equals(r.getLocation())).findAny().isPresent())
                    return true;
            }
        }

        return false;
    }

    /**
     * Compares only enchantments and durability, not item type or amount. Stored enchantments, as
     * on books, count the same as applied ones, and having no enchantments on either side counts
     * as a match. For example, an item with sharpness level 1 against a bare copy gives false.
     */
    public boolean checkItemStackRequirements(ItemStack one, ItemStack two) {
        boolean returnValue = true;

        Map<Enchantment, Integer> enchantsOne = getEnchants(one);
        Map<Enchantment, Integer> enchantsTwo = getEnchants(two);

        if (enchantsOne != null && !enchantsOne.isEmpty()) {
            if (!enchantsOne.equals(enchantsTwo))
                returnValue = false;
        } else {
            if (enchantsTwo != null && !enchantsTwo.isEmpty())
                returnValue = false;
        }

        if (one.getDurability() != two.getDurability())
            returnValue = false;

        return returnValue;
    }

    //Static Util Methods
    public static String format(ItemStack itemStack, int amount) {
        // Books use stored enchantments, other items their applied ones. For example, 3 of an
        // unenchanted DIAMOND_SWORD gives "3 diamond sword".
        if (itemStack.getItemMeta() instanceof EnchantmentStorageMeta) {
            EnchantmentStorageMeta m = (EnchantmentStorageMeta) itemStack.getItemMeta();
            Map<Enchantment, Integer> enchants = m.getStoredEnchants();

            return formatEnchantments(itemStack, amount, enchants);
        } else {
            Map<Enchantment, Integer> enchantments = itemStack.getEnchantments();

            if (!enchantments.isEmpty())
                return formatEnchantments(itemStack, amount, enchantments);
            else
                return String.format("%s %s", amount, itemStack.getType().name().replace("_", " ").toLowerCase());
        }
    }

    //Data Methods
    public ArrayList<Shop> loadShops() {
        // A missing or empty file, a missing key, or a list that is not an ArrayList all give a
        // new empty list. The cast to Shop elements is unchecked.
        File shopFile = new File(Common.DATAFOLDERLOCATION, Common.SHOPSFILENAME);
        FileConfiguration shopConfig = YamlConfiguration.loadConfiguration(shopFile);

        if (shopFile.length() != 0) {
            List<?> loadedList = shopConfig.getList("shops");

            if (loadedList instanceof ArrayList<?>) {
                return (ArrayList<Shop>) loadedList;
            }
        }

        return new ArrayList<>();
    }

    //Helper methods
    @Nullable
    private Map<Enchantment, Integer> getEnchants(ItemStack itemStack) {
        // Empty maps become null, so callers see no enchantments in just one way.
        Map<Enchantment, Integer> enchants = null;

        if (itemStack.getItemMeta() instanceof EnchantmentStorageMeta) {
            EnchantmentStorageMeta m = (EnchantmentStorageMeta) itemStack.getItemMeta();
            enchants = m.getStoredEnchants();
        }

        if (enchants == null) {
            enchants = itemStack.getEnchantments();
        }

        if (enchants != null && !enchants.isEmpty()) {
            return enchants;
        }

        return null;
    }

    private static String formatEnchantments(ItemStack itemStack, int amount, Map<Enchantment, Integer> enchants) {
        // For example, an enchanted book with stored sharpness 5 gives "1 enchanted book:
        // minecraft:sharpness 5". With an empty map, the final substring removes ": " instead,
        // leaving "1 enchanted book".
        String returnValue = String.format("%s %s: ", amount, itemStack.getType().name().replace("_", " ").toLowerCase());

        for (Enchantment e :
                enchants.keySet()) {
            returnValue += String.format("%s %s, ", e.getKey(), enchants.get(e));
        }
        //Remove the last ", "
        returnValue = returnValue.substring(0, returnValue.length() - 2);

        return returnValue;
    }

    private void showShopSellingMessage(Player player, Shop shop) {
        MessageHandler.sendMessage(
                player, String.format("%sThis shop sells %s%s %sfor %s%s%s.",
                        ChatColor.WHITE, ChatColor.YELLOW, format(shop.getSelling(), shop.getSellingAmount()),
                        ChatColor.WHITE, ChatColor.YELLOW, format(shop.getPaying(), shop.getPayingAmount()), ChatColor.WHITE));
    }

    private void notYourShop(Player player) {
        MessageHandler.sendMessage(player, String.format("%sThis is not your shop.", ChatColor.RED));
    }

    //Checks
    private boolean checkShopChestFormat(Block b) {
        // For a double chest, slots 0 and 1 are read from the combined inventory, which begins
        // with the left half. An empty slot is null, and that fails the check.
        if (b.getBlockData().getMaterial().equals(Material.CHEST) || b.getBlockData().getMaterial().equals(Material.TRAPPED_CHEST)) {
            Chest chest = (Chest) b.getState();
            Inventory cInventory = chest.getInventory();

            if (chest.getInventory() instanceof DoubleChestInventory) {
                DoubleChest dc = (DoubleChest) chest.getInventory().getHolder();

                cInventory = dc.getInventory();
            }

            ItemStack selling = cInventory.getItem(0);
            ItemStack paying = cInventory.getItem(1);

            if (selling == null || paying == null) {
                return false;
            }

            return true;
        }

        return false;
    }

    private boolean checkShopSignFormat(String[] lines) {
        // isDigits rejects empty text, signs and spaces. A line "0" passes it but fails the
        // greater-than-zero test below.
        if (isShopTitle(lines[0]) && NumberUtils.isDigits(lines[1]) && NumberUtils.isDigits(lines[2])) {
            short sellingItemAmount = NumberUtils.toShort(lines[1].trim());
            short payingItemAmount = NumberUtils.toShort(lines[2].trim());
            if (sellingItemAmount > 0 && payingItemAmount > 0 && (lines[3].trim().isEmpty() || lines[3].trim().equalsIgnoreCase(Common.ADMINSHOPSIGNTEXT))) {
                return true;
            }
        }

        return false;
    }

    //Save stuff
    private void saveShop(Shop s) throws IOException {
        // Adds the shop to the shared list so lookups see it at once, then rewrites the entire
        // list to the file.
        File shopFile = new File(Common.DATAFOLDERLOCATION, Common.SHOPSFILENAME);
        FileConfiguration shopConfig = YamlConfiguration.loadConfiguration(shopFile);

        ArrayList<Shop> list = Main.getShops();

        list.add(s);

        shopConfig.set("shops", list);
        shopConfig.save(shopFile);
    }

    private void deleteShop(Shop s) throws IOException {
        File shopFile = new File(Common.DATAFOLDERLOCATION, Common.SHOPSFILENAME);
        FileConfiguration shopConfig = YamlConfiguration.loadConfiguration(shopFile);

        ArrayList<Shop> list = Main.getShops();

        list.remove(s);

        // Blanks all four lines so the block no longer shows as a shop. update() writes the
        // cleared state back to the world.
        for (int i = 0; i < 4; i++) {
            s.getSign().setLine(i, "");
        }

        s.getSign().update();

        shopConfig.set("shops", list);
        shopConfig.save(shopFile);
    }

    //Get stuff
    @Nullable
    private Shop getShop(Sign sign) {
        return Main.getShops().stream().filter(s -> s.getSign().equals(sign)).findAny().orElse(null);
    }

    @Nullable
    private Shop getShop(Chest chest) {
        // A shop may be registered on either half of a double chest, so both halves' locations are
        // tried.
        if (chest.getInventory() instanceof DoubleChestInventory) {

            DoubleChest dc = (DoubleChest) chest.getInventory().getHolder();
            Chest l = (Chest) dc.getLeftSide();
            Chest r = (Chest) dc.getRightSide();

            return Main.getShops().stream().filter(s -> s.getChest().getLocation().equals(l.getLocation()) || s.getChest().getLocation().equals(r.getLocation())).findFirst().orElse(null);
        }

        return Main.getShops().stream().filter(s -> s.getChest().getLocation().equals(chest.getLocation())).findAny().orElse(null);
    }
}
