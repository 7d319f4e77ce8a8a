// Stand-in for Minecraft 1.10.2's EnumFacing (not part of the mod).
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
