// Stand-in for Forge's FMLPostInitializationEvent (not part of the mod).
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
