// Stand-in for Minecraft 1.10.2's TileEntity (not part of the mod).
package net.minecraft.tileentity;

public class TileEntity {
}
