// Stand-in for Forge's @SideOnly (not part of the mod): a marker; nothing is stripped here.
package net.minecraftforge.fml.relauncher;

public @interface SideOnly {
    Side value();
}
