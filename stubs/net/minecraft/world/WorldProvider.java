// Stand-in for Minecraft 1.10.2's WorldProvider (not part of the mod): its dimension type.
package net.minecraft.world;

public class WorldProvider {
    private final DimensionType type;

    public WorldProvider(DimensionType type) { this.type = type; }

    public DimensionType func_186058_p() { return type; }
}
