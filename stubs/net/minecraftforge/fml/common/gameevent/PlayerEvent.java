// Stand-in for Forge's PlayerEvent (not part of the mod): only the crafted-item event.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event {
    public static class ItemCraftedEvent extends PlayerEvent {
        public final ItemStack crafting;

        public ItemCraftedEvent(ItemStack crafting) { this.crafting = crafting; }
    }
}
