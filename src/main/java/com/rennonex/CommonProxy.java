/*
 * Server-side proxy: item renderer registration does nothing here, so model setup is skipped on
 * that side.
 */
package com.rennonex;

import net.minecraft.item.Item;

public class CommonProxy {
    public void registerItemRenderer(Item item, int meta, String id) {}
}
