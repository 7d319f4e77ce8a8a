// Stand-in for Minecraft 1.10.2's IRecipe (not part of the mod): a recipe's output and inputs, no crafting.
package net.minecraft.item.crafting;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IRecipe {
    ItemStack getRecipeOutput();
    /** The inputs: for a shaped recipe, its grid row by row, null where the pattern has a space. */
    List<Object> getInput();
}
