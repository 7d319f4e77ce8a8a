// Stand-in for Minecraft 1.10.2's CreativeTabs (not part of the mod): the misc tab.
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs field_78026_f = new CreativeTabs();
}
