// Stand-in for Minecraft 1.10.2's InventoryPlayer (not part of the mod): 36 slots, null when empty.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    private final ItemStack[] slots = new ItemStack[36];

    public int func_70302_i_() { return slots.length; }
    public ItemStack func_70301_a(int index) { return slots[index]; }
    public void func_70299_a(int index, ItemStack stack) { slots[index] = stack; }
    public void func_70296_d() {}
}
