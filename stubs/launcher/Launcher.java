// Stand-in for the game's start (not part of the mod): loads the mod as Forge would, then plays one
// scene with the bankbook, a chest of sugar and a maid, and prints what the mod gives.
// Arguments: the side, client (default) or server; the sugar in the chest (default 100).
package launcher;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;

import com.rennonex.RennoNex;

import littleMaidMobX.LMM_EntityLittleMaid;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;

public class Launcher {
    public static void main(String[] args) throws Exception {
        Side side = Side.valueOf(args.length > 0 ? args[0].toUpperCase() : "CLIENT");
        int sugar = args.length > 1 ? Integer.parseInt(args[1]) : 100;
        FMLCommonHandler.instance().side = side;

        for (Field field : RennoNex.class.getFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) field.set(null, Class.forName(side.isClient() ? proxy.clientSide() : proxy.serverSide()).newInstance());
        }
        String modId = RennoNex.class.getAnnotation(Mod.class).modid();
        RennoNex mod = new RennoNex();
        for (Object event : new Object[] {
                new FMLPreInitializationEvent(new File("run/config"), modId, LogManager.getLogger(modId)),
                new FMLInitializationEvent(), new FMLPostInitializationEvent() }) {
            for (Method method : RennoNex.class.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(mod, event);
            }
        }
        System.out.println("Loaded " + modId + " on the " + side.name().toLowerCase() + " side; item models set: "
                + (ModelLoader.models.containsKey(RennoNex.bankbook_a) ? ModelLoader.models.get(RennoNex.bankbook_a).size() : 0));

        World world = new World(false, DimensionType.OVERWORLD);
        BlockPos pos = new BlockPos(0, 64, 0);
        TileEntityChest chest = new TileEntityChest();
        world.func_175656_a(pos, new Block().func_176223_P());
        world.func_175690_a(pos, chest);
        for (int slot = 0; sugar > 0; slot++, sugar -= 64) chest.func_70299_a(slot, new ItemStack(Items.field_151102_aT, Math.min(sugar, 64)));
        System.out.println("Chest at 0 64 0 holds " + count(chest) + " sugar");

        EntityPlayer player = new EntityPlayer();
        ItemStack book = new ItemStack(RennoNex.bankbook_a, 1, 0);
        book.func_77973_b().func_77622_d(book, world, player);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.ItemCraftedEvent(book));
        System.out.println("Crafted bankbook, tooltip: " + tooltip(book, player));
        System.out.println("Used on the chest: " + book.func_77973_b().func_180614_a(book, player, world, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F)
                + ", tooltip: " + tooltip(book, player));

        LMM_EntityLittleMaid maid = new LMM_EntityLittleMaid();
        maid.maidInventory.func_70299_a(0, book);
        // Carried items are updated every tick, until the first refill or the longest cycle, 60 s.
        while (world.totalTime < 1200 && count(maid.maidInventory) == 0) {
            // Unlike the game, which ticks the whole world, this loop advances the clock one tick
            // per pass and updates only the maid's carried stacks.
            world.totalTime++;
            for (int slot = 0; slot < maid.maidInventory.func_70302_i_(); slot++) {
                ItemStack stack = maid.maidInventory.func_70301_a(slot);
                if (stack != null) stack.func_77973_b().func_77663_a(stack, world, maid, slot, false);
            }
        }
        System.out.println("Handed to the maid; after tick " + world.totalTime + " (" + world.totalTime / 20 + " s): maid holds " + count(maid.maidInventory)
                + " sugar, chest holds " + count(chest) + ", tooltip: " + tooltip(book, player));
    }

    private static int count(IInventory inventory) {
        return RennoNex.getItemQty2(inventory, Items.field_151102_aT, 0, inventory.func_70302_i_() - 1);
    }

    private static List<String> tooltip(ItemStack book, EntityPlayer player) {
        List<String> lines = new ArrayList<>();
        book.func_77973_b().func_77624_a(book, player, lines, false);
        return lines;
    }
}
