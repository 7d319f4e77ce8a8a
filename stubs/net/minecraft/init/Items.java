// Stand-in for Minecraft 1.10.2's Items (not part of the mod): the items the mod names.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static final Item field_151102_aT = new Item();
    public static final Item field_151116_aA = new Item();
    public static final Item field_151120_aE = new Item();
}
