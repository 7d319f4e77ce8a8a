// Stand-in for Minecraft 1.10.2's TileEntityChest (not part of the mod): 27 slots, null when empty.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class TileEntityChest extends TileEntity implements IInventory {
    private final ItemStack[] slots = new ItemStack[27];

    public int func_70302_i_() { return slots.length; }
    public ItemStack func_70301_a(int index) { return slots[index]; }
    public void func_70299_a(int index, ItemStack stack) { slots[index] = stack; }
    public void func_70296_d() {}
}
