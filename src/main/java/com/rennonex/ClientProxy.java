package com.rennonex;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.model.ModelLoader;

public class ClientProxy extends CommonProxy {
    /**
     * Client side of the sided proxy: metadata meta shows the inventory model rennonex:id.
     */
    @Override
    public void registerItemRenderer(Item item, int meta, String id) {
        ModelLoader.setCustomModelResourceLocation(item, meta, new ModelResourceLocation(RennoNex.MD + ":" + id, "inventory"));
    }
}
