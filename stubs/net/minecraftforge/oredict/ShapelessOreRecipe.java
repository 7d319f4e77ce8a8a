// Stand-in for Forge's ShapelessOreRecipe (not part of the mod): its output and inputs (stacks or
// ore names), no crafting.
package net.minecraftforge.oredict;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapelessOreRecipe implements IRecipe {
    private final ItemStack output;
    private final List<Object> inputs;

    public ShapelessOreRecipe(ItemStack output, Object... inputs) {
        this.output = output;
        this.inputs = Arrays.asList(inputs);
    }

    public ItemStack getRecipeOutput() { return output; }
    public List<Object> getInput() { return inputs; }
}
