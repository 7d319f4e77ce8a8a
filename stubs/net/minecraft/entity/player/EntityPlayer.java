// Stand-in for Minecraft 1.10.2's EntityPlayer (not part of the mod).
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;

public class EntityPlayer extends Entity {
}
