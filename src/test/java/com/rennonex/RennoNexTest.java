/*
 * Drives the bankbook mod through its load hooks and item hooks in a small world with one chest,
 * and checks what comes out: config defaults and clamping, models and recipes, binding a book to a
 * chest, balance refreshes and maid refills. Before each test, loadWithDefaults puts the chest at
 * 1,2,3 and loads the mod on the server side with no config file. A test can call load again to
 * switch the side or the config. The helpers book, use, boundBook, update and tooltip call the
 * item's hooks with the shared world and player, while fill and sugar set and count sugar in any
 * inventory.
 */
package com.rennonex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import littleMaidMobX.LMM_EntityLittleMaid;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.ItemCraftedEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.oredict.OreDictionary;

class RennoNexTest {
    /**
     * JUnit gives each test a fresh folder, used as the config directory, so a config written by
     * one test never reaches another.
     */
    @TempDir
    File dir;
    /**
     * Each logger call is recorded here as the method name and its first argument, for example
     * "error config file error".
     */
    final List<String> errors = new ArrayList<>();
    /**
     * Not final, because two tests swap in a world built with true and expect the book to change
     * nothing there.
     */
    World world = new World(false, DimensionType.OVERWORLD);
    /**
     * The binding tests expect posx, posy and posz to read back 1, 2 and 3 from this position.
     */
    final BlockPos pos = new BlockPos(1, 2, 3);
    final TileEntityChest chest = new TileEntityChest();
    final EntityPlayer player = new EntityPlayer();
    /**
     * The refill tests expect sugar to move only when the book is updated with this maid as the
     * carrier, never with the player.
     */
    final LMM_EntityLittleMaid maid = new LMM_EntityLittleMaid();

    @BeforeEach
    void loadWithDefaults() throws Exception {
        world.func_175656_a(pos, new Block().func_176223_P());
        world.func_175690_a(pos, chest);
        // Loading with a null config leaves no file, so preInit has to write the defaults that the
        // first test reads.
        load(Side.SERVER, null);
    }

    /** Loads the mod as the game does, with the given config file text, if any. */
    void load(Side side, String config) throws IOException {
        // Written before preInit so that the mod reads this text instead of the defaults; a later
        // load in the same test overwrites it.
        if (config != null) Files.write(new File(dir, "RennoNex.cfg").toPath(), config.getBytes());
        // Every call on this logger, whatever the method, is appended to errors as its name and
        // first argument.
        Logger log = (Logger) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Logger.class},
                (proxy, method, args) -> errors.add(method.getName() + " " + args[0]));
        // Set by hand, by side, as the loader would; the client test expects item models only
        // after a load with ClientProxy.
        RennoNex.proxy = side.isClient() ? new ClientProxy() : new CommonProxy();
        // ModelBakery.registerItemVariants throws NoClassDefFoundError unless this side is the
        // client, so the side must be set before preInit runs.
        FMLCommonHandler.instance().side = side;
        // The recipe list is static and survives between loads; clearing it keeps the count at 17
        // however often a test reloads.
        GameRegistry.recipes.clear();
        RennoNex mod = new RennoNex();
        mod.preInit(new FMLPreInitializationEvent(dir, "RennoNex", log));
        mod.init(new FMLInitializationEvent());
    }

    /**
     * A fresh book after the creation hook; newBookIsUnbound expects this hook to give it a tag
     * with zero binding, balance and missing values.
     */
    ItemStack book() {
        ItemStack book = new ItemStack(RennoNex.bankbook_a);
        RennoNex.bankbook_a.func_77622_d(book, world, player);
        return book;
    }

    /**
     * Tests expect PASS from this call both when it binds to the chest and when the block holds
     * something else.
     */
    EnumActionResult use(ItemStack book, BlockPos at) {
        return RennoNex.bankbook_a.func_180614_a(book, player, world, at, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0);
    }

    /**
     * A book bound to the chest at pos, with a balance equal to the sugar the chest holds at that
     * moment.
     */
    ItemStack boundBook() {
        ItemStack book = book();
        use(book, pos);
        return book;
    }

    /**
     * Sets the clock first, because the tests expect work only on tick multiples: a carried book
     * refreshes every 20 ticks, and a maid refill runs only on a multiple of the cycle (default 15
     * s, which is 300 ticks).
     */
    void update(ItemStack book, Entity carrier, long time) {
        world.totalTime = time;
        RennoNex.bankbook_a.func_77663_a(book, world, carrier, 0, false);
    }

    /**
     * Uses the shared player, whose dimension decides between the balance line and the Missing
     * lines.
     */
    List<String> tooltip(ItemStack book) {
        List<String> lines = new ArrayList<>();
        RennoNex.bankbook_a.func_77624_a(book, player, lines, false);
        return lines;
    }

    /** Empties the inventory, then puts stacks of these sizes of sugar in its first slots. */
    static void fill(IInventory inventory, int... sugar) {
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            // Sizes of zero and slots past the list become null, the empty slot; fill(chest, 30,
            // 0, 12) leaves slot 1 empty and 42 sugar in total.
            inventory.func_70299_a(i, i < sugar.length && sugar[i] > 0 ? new ItemStack(Items.field_151102_aT, sugar[i]) : null);
        }
    }

    static int sugar(IInventory inventory) {
        // The last two arguments are the first and last slot, both included, so this counts sugar
        // in every slot, of any damage.
        return RennoNex.getItemQty2(inventory, Items.field_151102_aT, 0, inventory.func_70302_i_() - 1);
    }

    @Test
    void preInitWritesDefaultConfigAndRegistersBankbook() throws IOException {
        // No config existed before loadWithDefaults, so this is the file preInit wrote:
        // updateCycle 15, amount 64, and no logged errors.
        String config = new String(Files.readAllBytes(new File(dir, "RennoNex.cfg").toPath()));
        assertTrue(config.matches("(?s)Bankbook \\{.*I:updateCycle=15.*I:amount=64.*\\}.*"), config);
        assertSame(RennoNex.bankbook_a, GameRegistry.items.get("Bankbook"));
        assertSame(CreativeTabs.field_78026_f, RennoNex.bankbook_a.getCreativeTab());
        // The book stacks to 1 and has subtypes, so its 16 colours are told apart by damage.
        assertEquals(1, new ItemStack(RennoNex.bankbook_a).func_77976_d());
        assertTrue(RennoNex.bankbook_a.getHasSubtypes());
        assertEquals(Arrays.asList(), errors);
    }

    @Test
    void configIsClampedAndAnUnreadableOneKeepsTheDefaults() throws IOException {
        // Expected to be clamped: 20 full stacks hold 1280 sugar, yet one update at tick 20 moves
        // just 1000 into the maid, and a cycle of 0 still refills at tick 20.
        load(Side.SERVER, "Bankbook {\n    I:updateCycle=0\n    I:amount=5000\n}\n");
        fill(chest, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64);
        update(boundBook(), maid, 20);
        assertEquals(1000, sugar(maid.maidInventory));

        // Text with no Bankbook category logs one error and keeps the defaults: no refill at tick
        // 280, then 64 sugar at tick 300.
        load(Side.SERVER, "garbage");
        assertEquals(Arrays.asList("error config file error"), errors);
        // The maid still holds 1000 sugar from the first half, so it is emptied before the default
        // run.
        fill(maid.maidInventory);
        ItemStack book = boundBook();
        update(book, maid, 280);
        assertEquals(0, sugar(maid.maidInventory));
        update(book, maid, 300);
        assertEquals(64, sugar(maid.maidInventory));
    }

    @Test
    void clientGivesEachColourAModelWithItsFilesServerNone() throws IOException {
        // The setup load ran on the server, so no models exist until the client load below.
        assertNull(ModelLoader.models.get(RennoNex.bankbook_a));
        load(Side.CLIENT, null);
        Map<Integer, ModelResourceLocation> models = ModelLoader.models.get(RennoNex.bankbook_a);
        assertEquals(16, models.size());
        assertEquals(16, ModelBakery.variants.get(RennoNex.bankbook_a).size());
        for (int meta = 0; meta < 16; meta++) {
            // The metadata equals the damage, so colour meta maps to model bankbook_meta and its
            // inventory variant.
            assertEquals(meta, RennoNex.bankbook_a.func_77647_b(meta));
            assertEquals("rennonex:bankbook_" + meta + "#inventory", models.get(meta).toString());
            // Takes the first layer0 texture path in the model JSON and checks that its PNG exists
            // under textures.
            Matcher layer = Pattern.compile("\"layer0\": \"rennonex:(.*)\"").matcher(resource("models/item/bankbook_" + meta + ".json"));
            assertTrue(layer.find());
            assertNotNull(getClass().getResource("/assets/rennonex/textures/" + layer.group(1) + ".png"), layer.group(1));
        }
        // The language file must name the book under its unlocalized name followed by .name.
        assertTrue(resource("lang/en_US.lang").contains(RennoNex.bankbook_a.getUnlocalizedName() + ".name="));
    }

    String resource(String path) throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/assets/rennonex/" + path)) {
            assertNotNull(in, path);
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // file as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    void recipesMakeAndRecolourTheBook() {
        List<IRecipe> recipes = GameRegistry.recipes;
        // Expected: one recipe that makes the book, then one for each of the 16 colours.
        assertEquals(17, recipes.size());
        // The making recipe gives damage 0, the first colour in the dyes list.
        assertEquals(0, recipes.get(0).getRecipeOutput().func_77952_i());
        // The grid reads row by row, with null for spaces: sugar in the top middle,
        // field_151116_aA in the centre, and field_151120_aE across the bottom row.
        assertEquals(Arrays.asList(null, Items.field_151102_aT, null, null, Items.field_151116_aA, null,
                Items.field_151120_aE, Items.field_151120_aE, Items.field_151120_aE), recipes.get(0).getInput());
        String[] dyes = {"White", "Orange", "Magenta", "LightBlue", "Yellow", "Lime", "Pink", "Gray", "LightGray",
                "Cyan", "Purple", "Blue", "Brown", "Green", "Red", "Black"};
        for (int meta = 0; meta < 16; meta++) {
            IRecipe recipe = recipes.get(meta + 1);
            assertSame(RennoNex.bankbook_a, recipe.getRecipeOutput().func_77973_b());
            assertEquals(meta, recipe.getRecipeOutput().func_77952_i());
            // Each recolour takes a book of any damage (WILDCARD_VALUE) plus a dye ore name, so a
            // book of any colour can become any other.
            ItemStack anyBook = (ItemStack) recipe.getInput().get(0);
            assertSame(RennoNex.bankbook_a, anyBook.func_77973_b());
            assertEquals(OreDictionary.WILDCARD_VALUE, anyBook.func_77952_i());
            assertEquals("dye" + dyes[meta], recipe.getInput().get(1));
        }
    }

    @Test
    void recolouringUsesTheBookUp() {
        ItemStack book = book();
        // The container flag is expected to follow the last crafting event: after crafting sugar
        // it stays on and the book is handed back as its own container item.
        FMLCommonHandler.instance().bus().post(new ItemCraftedEvent(new ItemStack(Items.field_151102_aT)));
        assertTrue(RennoNex.bankbook_a.func_77634_r());
        assertSame(book, RennoNex.bankbook_a.getContainerItem(book));
        // Crafting a bankbook of colour 3 turns the flag off, so recolouring uses the old book up.
        FMLCommonHandler.instance().bus().post(new ItemCraftedEvent(new ItemStack(RennoNex.bankbook_a, 1, 3)));
        assertFalse(RennoNex.bankbook_a.func_77634_r());
    }

    @Test
    void newBookIsUnbound() {
        NBTTagCompound tag = book().func_77978_p();
        assertEquals(0, tag.func_74771_c("initbyte"));
        assertEquals(0, tag.func_74762_e("posx") + tag.func_74762_e("posy") + tag.func_74762_e("posz"));
        assertEquals(0, tag.func_74762_e("balance"));
        assertEquals(0, tag.func_74771_c("missing"));
    }

    @Test
    void bindingStoresTheChestAndItsSugar() {
        fill(chest, 30, 0, 12);
        // The binding should store the player's dimension, 7, together with the world type's name
        // and the chest sugar, 30 + 12 = 42.
        player.field_71093_bK = 7;
        ItemStack book = book();
        assertEquals(EnumActionResult.PASS, use(book, pos));
        NBTTagCompound tag = book.func_77978_p();
        assertNotEquals(0, tag.func_74771_c("initbyte"));
        assertEquals(Arrays.asList(1, 2, 3, 7, 42), Arrays.asList(tag.func_74762_e("posx"), tag.func_74762_e("posy"),
                tag.func_74762_e("posz"), tag.func_74762_e("dimension"), tag.func_74762_e("balance")));
        assertEquals("Overworld", tag.func_74779_i("dimensionname"));

        // Using the bound book on a plain tile entity one block up keeps the old binding, so posy
        // stays 2.
        BlockPos stone = new BlockPos(1, 3, 3);
        world.func_175656_a(stone, new Block().func_176223_P());
        world.func_175690_a(stone, new TileEntity());
        assertEquals(EnumActionResult.PASS, use(book, stone));
        assertEquals(2, tag.func_74762_e("posy"));

        // On a world built with true, the same use leaves a new book unbound.
        world = new World(true, DimensionType.OVERWORLD);
        world.func_175690_a(pos, chest);
        ItemStack onClient = book();
        use(onClient, pos);
        assertEquals(0, onClient.func_77978_p().func_74771_c("initbyte"));
    }

    @Test
    void carriedBookKeepsItsBalanceEveryTwentyTicks() {
        ItemStack untagged = new ItemStack(RennoNex.bankbook_a);
        // An untagged book gets its tag only on a multiple of 20 ticks: nothing at 30, a tag at
        // 40.
        update(untagged, player, 30);
        assertNull(untagged.func_77978_p());
        update(untagged, player, 40);
        assertEquals(0, untagged.func_77978_p().func_74771_c("initbyte"));

        ItemStack book = boundBook();
        fill(chest, 50);
        // The book was bound with an empty chest; while the carrier is in dimension 1 instead of 0
        // the balance stays 0, and back in 0 it reads the chest's 50.
        player.field_71093_bK = 1;
        update(book, player, 20);
        assertEquals(0, book.func_77978_p().func_74762_e("balance"));
        player.field_71093_bK = 0;
        update(book, player, 20);
        assertEquals(50, book.func_77978_p().func_74762_e("balance"));

        // With the chest replaced by a plain tile entity, the book flags missing and keeps its
        // last balance of 50.
        world.func_175690_a(pos, new TileEntity());
        update(book, player, 40);
        assertEquals(1, book.func_77978_p().func_74771_c("missing"));
        assertEquals(50, book.func_77978_p().func_74762_e("balance"));

        ItemStack onClient = new ItemStack(RennoNex.bankbook_a);
        world = new World(true, DimensionType.OVERWORLD);
        update(onClient, player, 20);
        assertNull(onClient.func_77978_p());
    }

    @Test
    void refillTopsUpOnlyAMaidFromTheChest() {
        ItemStack book = boundBook();
        // The chest holds 64 + 36 = 100 and the maid holds 10, so topping the maid up to amount 64
        // takes 54, leaving 46 in the chest and in the balance.
        fill(chest, 64, 36);
        fill(maid.maidInventory, 0, 0, 10);
        update(book, maid, 300);
        assertEquals(64, sugar(maid.maidInventory));
        assertEquals(46, sugar(chest));
        assertEquals(46, book.func_77978_p().func_74762_e("balance"));

        // At tick 600 the maid is already full, and at tick 900 the carrier is a player, so
        // neither update takes any sugar.
        update(book, maid, 600);
        assertEquals(46, sugar(chest));
        update(book, player, 900);
        assertEquals(46, sugar(chest));

        fill(chest, 20);
        fill(maid.maidInventory, 10);
        // Only 20 are left for the maid's 10, so she ends with 30, the chest is empty, and the
        // next cycle changes nothing.
        update(book, maid, 1200);
        assertEquals(30, sugar(maid.maidInventory));
        assertEquals(0, sugar(chest));
        update(book, maid, 1500);
        assertEquals(30, sugar(maid.maidInventory));
    }

    @Test
    void tooltipShowsBalanceOrMissing() {
        // An unbound book shows no lines at all.
        assertEquals(Arrays.asList(), tooltip(book()));
        fill(chest, 42);
        ItemStack book = boundBook();
        assertEquals(Arrays.asList("Balance : 42"), tooltip(book));
        player.field_71093_bK = -1;
        // In dimension -1 the book shows Missing and then the bound dimension's name in brackets.
        assertEquals(Arrays.asList("Missing", "(Overworld)"), tooltip(book));
        player.field_71093_bK = 0;
        world.func_175690_a(pos, null);
        // After an update finds no chest, only Missing is shown.
        update(book, player, 20);
        assertEquals(Arrays.asList("Missing"), tooltip(book));
    }

    @Test
    void inventoryHelpersCountFindAndWithdraw() {
        chest.func_70299_a(0, new ItemStack(Items.field_151102_aT, 30));
        chest.func_70299_a(1, new ItemStack(Items.field_151116_aA, 5));
        chest.func_70299_a(3, new ItemStack(Items.field_151102_aT, 1, 2));
        // Counts any damage over the slots given: 30 + 1 = 31 over slots 0 to 26, and just the
        // damage-2 sugar over slots 1 to 3.
        assertEquals(31, RennoNex.getItemQty2(chest, Items.field_151102_aT, 0, 26));
        assertEquals(1, RennoNex.getItemQty2(chest, Items.field_151102_aT, 1, 3));
        InventoryPlayer inventory = new InventoryPlayer();
        fill(inventory, 0, 7, 8);
        // fill puts 7 in slot 1 and 8 in slot 2, so slots 0 to 1 hold 7.
        assertEquals(7, RennoNex.getItemQty(inventory, Items.field_151102_aT, 0, 1));
        assertTrue(RennoNex.ExistItem(chest, Items.field_151116_aA, 0, 1));
        assertFalse(RennoNex.ExistItem(chest, Items.field_151116_aA, 2, 26));

        // Takes the whole stack it finds in the range, keeping its size of 1 and damage of 2, and
        // empties that slot; it gives null when none is found.
        ItemStack taken = RennoNex.WithdrawItem(chest, Items.field_151102_aT, 1, 26);
        assertEquals(Arrays.asList(Items.field_151102_aT, 1, 2), Arrays.asList(taken.func_77973_b(), taken.field_77994_a, taken.func_77952_i()));
        assertNull(chest.func_70301_a(3));
        assertNull(RennoNex.WithdrawItem(chest, Items.field_151120_aE, 0, 26));
    }

    @Test
    void changeItemStackSizeAddsAndRemovesInSlotOrder() {
        fill(chest, 60);
        // 60 + 70 = 130 overflows two slots of 64, so both end at 64 and the return value is the
        // 68 actually added.
        assertEquals(68, RennoNex.changeItemStackSize(chest, Items.field_151102_aT, 70, 0, 1));
        assertEquals(Arrays.asList(64, 64), Arrays.asList(chest.func_70301_a(0).field_77994_a, chest.func_70301_a(1).field_77994_a));

        fill(chest, 0, 10);
        // The empty slot 0 comes before slot 1, so the 5 go there rather than onto slot 1's 10.
        assertEquals(5, RennoNex.changeItemStackSize(chest, Items.field_151102_aT, 5, 0, 26));
        assertEquals(5, chest.func_70301_a(0).field_77994_a);

        fill(chest, 4, 8, 9);
        // Removal also goes in slot order: 4 empties slot 0 to null, and 6 more leave slot 1 at 2.
        assertEquals(-10, RennoNex.changeItemStackSize(chest, Items.field_151102_aT, -10, 0, 26));
        assertNull(chest.func_70301_a(0));
        assertEquals(Arrays.asList(2, 9), Arrays.asList(chest.func_70301_a(1).field_77994_a, chest.func_70301_a(2).field_77994_a));
        // Only 2 + 9 = 11 remain, so asking for -20 returns -11.
        assertEquals(-11, RennoNex.changeItemStackSize(chest, Items.field_151102_aT, -20, 0, 26));
    }
}
