// Stand-in for Minecraft 1.10.2's Entity (not part of the mod): only its dimension.
package net.minecraft.entity;

public class Entity {
    public int field_71093_bK;
}
