// Stand-in for Forge's FMLInitializationEvent (not part of the mod).
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
