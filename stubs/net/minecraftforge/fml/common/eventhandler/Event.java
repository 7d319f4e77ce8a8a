// Stand-in for Forge's Event (not part of the mod).
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
