// Stand-in for Minecraft 1.10.2's Block (not part of the mod): one state, its default.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;

public class Block {
    private final IBlockState defaultState = () -> this;

    public IBlockState func_176223_P() { return defaultState; }
}
