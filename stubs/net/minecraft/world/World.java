// Stand-in for Minecraft 1.10.2's World (not part of the mod): block states and tile entities by
// position, air where none was set, and the total time in ticks.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class World {
    private static final IBlockState AIR = new Block().func_176223_P();
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public long totalTime;
    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();

    public World(boolean isRemote, DimensionType type) {
        field_72995_K = isRemote;
        field_73011_w = new WorldProvider(type);
    }

    public long func_82737_E() { return totalTime; }
    public IBlockState func_180495_p(BlockPos pos) { return states.getOrDefault(pos, AIR); }
    public void func_175656_a(BlockPos pos, IBlockState state) { states.put(pos, state); }
    public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }
    public void func_175690_a(BlockPos pos, TileEntity tile) { tiles.put(pos, tile); }
}
