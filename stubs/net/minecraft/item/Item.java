// Stand-in for Minecraft 1.10.2's Item (not part of the mod): keeps what the mod sets on it.
package net.minecraft.item;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Item {
    protected int field_77777_bU = 64;
    private String unlocalizedName;
    private String registryName;
    private boolean hasSubtypes;
    private CreativeTabs tab;

    public Item func_77655_b(String name) { unlocalizedName = name; return this; }
    public Item setRegistryName(String name) { registryName = name; return this; }
    /**
     * In this stub the maxDamage argument is dropped, while Minecraft's Item stores it as the
     * item's maximum damage.
     */
    public Item func_77656_e(int maxDamage) { return this; }
    public Item func_77627_a(boolean subtypes) { hasSubtypes = subtypes; return this; }
    public Item func_77637_a(CreativeTabs creativeTab) { tab = creativeTab; return this; }

    public String getUnlocalizedName() { return "item." + unlocalizedName; }
    public String getRegistryName() { return registryName; }
    public boolean getHasSubtypes() { return hasSubtypes; }
    public CreativeTabs getCreativeTab() { return tab; }

    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {}
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {}
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos,
            EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }
    public void func_77624_a(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {}
    public int func_77647_b(int damage) { return 0; }
    public ItemStack getContainerItem(ItemStack stack) { return null; }
    public boolean func_77634_r() { return false; }
}
