// Stand-in for Minecraft 1.10.2's ModelBakery (not part of the mod): keeps the variants, no renderer;
// like the game's client-only classes, it is not there on a server.
package net.minecraft.client.renderer.block.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class ModelBakery {
    public static final Map<Item, List<ResourceLocation>> variants = new HashMap<>();

    public static void registerItemVariants(Item item, ResourceLocation... names) {
        if (!FMLCommonHandler.instance().getSide().isClient()) throw new NoClassDefFoundError(ModelBakery.class.getName());
        variants.put(item, Arrays.asList(names));
    }
}
