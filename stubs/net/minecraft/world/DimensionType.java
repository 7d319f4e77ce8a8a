// Stand-in for Minecraft 1.10.2's DimensionType (not part of the mod): the dimensions and their names.
package net.minecraft.world;

public enum DimensionType {
    OVERWORLD("Overworld"), NETHER("Nether"), THE_END("The End");

    private final String name;

    DimensionType(String name) { this.name = name; }

    public String func_186065_b() { return name; }
}
