// Stand-in for Forge's ModelLoader (not part of the mod): keeps each item's model by metadata, no renderer.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    public static final Map<Item, Map<Integer, ModelResourceLocation>> models = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        models.computeIfAbsent(item, i -> new TreeMap<>()).put(meta, model);
    }
}
