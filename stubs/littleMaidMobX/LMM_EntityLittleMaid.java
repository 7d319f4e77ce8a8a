// Stand-in for the maid of another mod (not part of this one): an entity with a public maidInventory.
package littleMaidMobX;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.InventoryPlayer;

public class LMM_EntityLittleMaid extends Entity {
    public InventoryPlayer maidInventory = new InventoryPlayer();
}
