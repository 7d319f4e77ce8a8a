// Stand-in for Minecraft 1.10.2's ModelResourceLocation (not part of the mod): domain:path#variant.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String location, String variant) {
        super(location.split(":")[0], location.split(":")[1]);
        this.variant = variant;
    }

    @Override
    public String toString() { return super.toString() + "#" + variant; }
}
