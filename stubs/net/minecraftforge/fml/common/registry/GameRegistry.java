// Stand-in for Forge's GameRegistry (not part of the mod): keeps the registered items by registry
// name and every recipe with its output and inputs.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class GameRegistry {
    public static final Map<String, Item> items = new LinkedHashMap<>();
    public static final List<IRecipe> recipes = new ArrayList<>();

    public static <T extends Item> T register(T item) {
        items.put(item.getRegistryName(), item);
        return item;
    }

    /** A shaped recipe: its rows of key characters, then each character and what it stands for. */
    public static void addRecipe(ItemStack output, Object... params) {
        int rows = 0;
        while (params[rows] instanceof String) rows++;
        Map<Character, Object> keys = new HashMap<>();
        for (int i = rows; i < params.length; i += 2) keys.put((Character) params[i], params[i + 1]);
        List<Object> grid = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            for (char key : ((String) params[row]).toCharArray()) grid.add(keys.get(key));
        }
        addRecipe(new IRecipe() {
            public ItemStack getRecipeOutput() { return output; }
            public List<Object> getInput() { return grid; }
        });
    }

    public static void addRecipe(IRecipe recipe) { recipes.add(recipe); }
}
