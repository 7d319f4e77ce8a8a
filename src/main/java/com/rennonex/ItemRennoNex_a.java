/*
 * A bankbook item that binds itself to one inventory block and keeps an entity carrying it stocked
 * with sugar from that block. func_180614_a records the block's position, dimension and sugar
 * count in the stack's NBT. func_77663_a runs when field_72995_K is false and the world time is a
 * multiple of 20: it re-reads the sugar count into BALANCE or sets MISSING, and on multiples of
 * kankaku it tops the holder's maidInventory slots up to kosu, taking the sugar out of the block.
 * The client tooltip only reads those NBT values back. Counting and moving stacks go through the
 * static helpers in RennoNex.
 */
package com.rennonex;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemRennoNex_a extends Item
{
    /**
     * Ticks between sugar transfers; the constructor replaces this default with updateCycle * 20,
     * so a 15-second cycle gives 300.
     */
    private int kankaku = 300;
    /**
     * Target sugar count for maid slots 0 to MAIDIVLAST; a refill only tops up to this and never
     * takes sugar back.
     */
    private int kosu = 64;
    /**
     * Item of the last craft seen by onCrafting; null until then, and read only by func_77634_r.
     */
    private Item recipeItem = null;
    //  NBTTag
    private static final String INITBYTE = "initbyte";
    /**
     * NBT keys: INITBYTE is 0 while unbound and nonzero once a block is recorded; POSX/POSY/POSZ,
     * DIMENSION and DIMNAME locate that block; BALANCE caches its sugar count, and MISSING is 1
     * when the last check found no inventory there.
     */
    private static final String POSX = "posx";
    private static final String POSY = "posy";
    private static final String POSZ = "posz";
    private static final String BALANCE = "balance";
    private static final String DIMENSION = "dimension";
    private static final String DIMNAME = "dimensionname";
    private static final String MISSING = "missing";
    /**
     * Last maid slot index counted and filled, inclusive, so slots 0 through 17 take part.
     */
    private static final int MAIDIVLAST = 17;
    private static final int FGASSIGNED = 5;
    /**
     * updateCycle arrives in seconds and becomes ticks at 20 per second; qty becomes the refill
     * target kosu.
     */
    public ItemRennoNex_a(int updateCycle, int qty) 
    {
        super();
        this.func_77655_b("Bankbook");
        this.setRegistryName("Bankbook");
        this.func_77656_e(0);
        this.func_77627_a(true);
        this.field_77777_bU = 1;
        kankaku = updateCycle * 20;
        kosu = qty;
    }
    
    /**
     * Binds each metadata value 0–15 to the model name bankbook_i through the proxy, matching the
     * 16 dye recipes added in RennoNex.init.
     */
    public void registerItemModel()
    {
    	for ( int i = 0; i < 16; i++ ){
    		RennoNex.proxy.registerItemRenderer(this, i, "bankbook_" + i);
    	}
    	// ModelBakery is client-only; a dedicated server does not have it.
    	if( FMLCommonHandler.instance().getSide().isClient() )
    	ModelBakery.registerItemVariants(this, new ResourceLocation(RennoNex.MD, "bankbook_0"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_1"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_2"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_3"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_4"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_5"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_6"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_7"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_8"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_9"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_10"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_11"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_12"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_13"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_14"),
    								   new ResourceLocation(RennoNex.MD, "bankbook_15"));
    }
    
    /**
     * Calls super.func_77637_a, not the unqualified method: the override at the end of this class
     * routes back here, so an unqualified call would recurse without end. Returning this keeps the
     * concrete type for RennoNex.register.
     */
    public ItemRennoNex_a setCreativeTab( CreativeTabs tab )
    {
        super.func_77637_a(tab);
        return this;
    }    
	/**
	 * Replaces whatever tag the stack had with the unbound defaults, so any earlier binding and
	 * balance are dropped.
	 */
	@Override
	public void func_77622_d(ItemStack itemStack, World world, EntityPlayer player)
	{
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74774_a(INITBYTE, (byte)0 );
        nbt.func_74768_a(POSX,0);
        nbt.func_74768_a(POSZ,0);
        nbt.func_74768_a(POSY,0);
        nbt.func_74768_a(DIMENSION,0);
        nbt.func_74778_a(DIMNAME,"");
        nbt.func_74768_a(BALANCE,0);
        nbt.func_74774_a(MISSING,(byte)0);
        itemStack.func_77982_d(nbt);
        
        super.func_77622_d(itemStack, world, player);
	}
		
    @Override
    public void func_77663_a(ItemStack itemStack, World world, Entity entity,
    		int slot, boolean isHeld) 
    {
    	
    	// Work happens only when field_72995_K is false and func_82737_E() is a multiple of 20;
    	// otherwise control falls straight to the super call.
    	if( !world.field_72995_K && (world.func_82737_E() % 20L) == 0 ){
    		
    		NBTTagCompound invent = itemStack.func_77978_p();
    		
    		// A stack with no tag gets the unbound defaults and does nothing more until the next
    		// 20-tick round.
    		if( invent == null){
           		invent = new NBTTagCompound();
           		invent.func_74774_a(INITBYTE, (byte)0 );
           		invent.func_74768_a(POSX,0);
           		invent.func_74768_a(POSZ,0);
           		invent.func_74768_a(POSY,0);
           		invent.func_74768_a(DIMENSION,0);
           		invent.func_74778_a(DIMNAME,"");
           		invent.func_74768_a(BALANCE,0);
           		invent.func_74774_a(MISSING,(byte)0);
    			itemStack.func_77982_d(invent);
    			
    			return;
    		}
    		
    		byte initByte = invent.func_74771_c(INITBYTE);
    		// Unbound books (INITBYTE 0) do nothing.
    		if( initByte == 0 ) return;
    		
    		// The block is only examined while the holder is in the recorded dimension; elsewhere
    		// MISSING and BALANCE keep their last values.
    		if( invent.func_74762_e(DIMENSION) != entity.field_71093_bK ) return;
    		
    		int posx = invent.func_74762_e(POSX);
    		int posz = invent.func_74762_e(POSZ);
    		int posy = invent.func_74762_e(POSY);
    		
    		//  チェスト未登録の場合は処理しない
    		Block ivbt = world.func_180495_p(new BlockPos(posx,posy,posz)).func_177230_c();
    		if( ivbt == null ) {
    			invent.func_74774_a(MISSING,(byte)1);
    			return;
    		}
    		
    		//  登録位置がインベントリでない場合は処理しない
    		TileEntity tile = world.func_175625_s(new BlockPos(posx,posy,posz));
    		// A position whose tile entity is gone or is not an IInventory sets MISSING to 1,
    		// which the tooltip shows as Missing, and the refill is skipped.
    		if( tile == null || !(tile instanceof IInventory) ) {
    			invent.func_74774_a(MISSING,(byte)1);
    			return;
    		}
    		IInventory tiv = (IInventory)tile;
			// Refreshed every round over slots 0 to size − 1, with MISSING cleared, so a block
			// that comes back stops showing Missing at the next check.
			invent.func_74768_a(BALANCE,
					RennoNex.getItemQty2(tiv, Items.field_151102_aT,0, tiv.func_70302_i_()-1));
			invent.func_74774_a(MISSING,(byte)0);
    				
    		// kankaku is a multiple of 20, so this test passes on every kankaku-th tick that also
    		// passed the first test; with 300 that is once per 15 seconds.
    		if( (world.func_82737_E() % kankaku) != 0 )return;
    		
    		//  メイドの砂糖が不足していればチェストから補充する
    		try{
    			//  リトルメイドMOBのみ処理する
    			// getField finds public fields only; on any entity without maidInventory it
    			// throws, and the empty catch below ends the tick, so only maids are refilled.
    			Field inventoryField = entity.getClass().getField(RennoNex.MAIDINVENTORY);
    			// A maidInventory field of another type throws on this cast, and the catch
    			// swallows that too.
    			InventoryPlayer miv = (InventoryPlayer)inventoryField.get(entity);
    			if( miv != null ) {
    				int qty = RennoNex.getItemQty(miv, Items.field_151102_aT,0, MAIDIVLAST);
        			if( qty < kosu ) {
    					// Example with kosu 64: the maid holds 10, so distr is 54; a chest with
    					// 100 gives 54, a chest with 30 gives all 30, and a chest with exactly 54
    					// goes to the second branch and still moves 54.
    					int distr = kosu - qty;
    					int stock = RennoNex.getItemQty2(tiv, Items.field_151102_aT, 0, tiv.func_70302_i_()-1);
        				if( stock > distr ) {
        					int captn = RennoNex.changeItemStackSize(miv, Items.field_151102_aT, distr, 0,MAIDIVLAST);
        					// Removes only captn, the count changeItemStackSize actually placed in
        					// the maid slots, so sugar that did not fit stays in the chest.
        					RennoNex.changeItemStackSize(tiv, Items.field_151102_aT, captn * -1, 0, tiv.func_70302_i_()-1);
        				}else if( stock > 0 ) {
        					int captn = RennoNex.changeItemStackSize(miv, Items.field_151102_aT, stock, 0,MAIDIVLAST);
        					RennoNex.changeItemStackSize(tiv, Items.field_151102_aT, captn * -1, 0, tiv.func_70302_i_()-1);
        				}
					// Both inventories get func_70296_d whenever the maid was short, even if the
					// chest had no sugar to give.
					tiv.func_70296_d();
					miv.func_70296_d();
        			}
    			}
    			// Counted again after the transfer, so the tooltip balance reflects what left the
    			// chest.
    			invent.func_74768_a(BALANCE,
    					RennoNex.getItemQty2(tiv, Items.field_151102_aT,0, tiv.func_70302_i_()-1));
    	
    		}catch (Exception ex) { }
    	
     	}
     
    	// Reached when the 20-tick test fails, when the body runs to its end, or after the catch;
    	// the early returns above skip it.
    	super.func_77663_a(itemStack, world, entity, slot, isHeld);
    }

    /**
     * When field_72995_K is false and the clicked block has an IInventory tile entity, this binds
     * the book to it, and a later use on another block simply overwrites the record. Any other
     * block leaves the tag unchanged, apart from creating the defaults when there was no tag.
     */
    @Override
    public EnumActionResult func_180614_a(ItemStack itemStack, EntityPlayer player, World world,
			BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
    	if( !world.field_72995_K ){
    		int x = pos.func_177958_n();
    		int y = pos.func_177956_o();
    		int z = pos.func_177952_p();
    		NBTTagCompound invent = itemStack.func_77978_p();
    		 
    		if( invent == null){
	    		invent = new NBTTagCompound();
	    		invent.func_74774_a(INITBYTE, (byte)0 );
	    		invent.func_74768_a(POSX,0);
	    		invent.func_74768_a(POSZ,0);
	    		invent.func_74768_a(POSY,0);
	    		invent.func_74768_a(DIMENSION,0);
	    		invent.func_74778_a(DIMNAME,"");
	    		invent.func_74768_a(BALANCE,0);
	    		invent.func_74774_a(MISSING,(byte)0);
	    		itemStack.func_77982_d(invent);
    		}    		
    		
    		//  クリックした場所のブロック情報を取得
    		Block ivbt = world.func_180495_p(new BlockPos(x,y,z)).func_177230_c();
    		if( ivbt == null ) return EnumActionResult.PASS;
    		TileEntity tile = world.func_175625_s(new BlockPos(x,y,z));
    		if( tile == null || !(tile instanceof IInventory) ) return EnumActionResult.PASS;

    		//  初回のロックおよびリロックは同じ処理となる
    		invent.func_74774_a(INITBYTE, (byte)111 );
    		// Position, the player's dimension and the provider's name are stored together;
    		// func_77663_a compares DIMENSION with its holder's dimension.
    		invent.func_74768_a(POSX,x);
    		invent.func_74768_a(POSZ,z);
    		invent.func_74768_a(POSY,y);
    		invent.func_74768_a(DIMENSION,player.field_71093_bK);
    		invent.func_74778_a(DIMNAME,world.field_73011_w.func_186058_p().func_186065_b());
    		invent.func_74774_a(MISSING,(byte)0);
    		IInventory tiv = (IInventory)tile;
			// BALANCE is filled at once, so the tooltip has a number before the first 20-tick
			// refresh.
			invent.func_74768_a(BALANCE,
					RennoNex.getItemQty2(tiv, Items.field_151102_aT,0, tiv.func_70302_i_()-1));
       	}
    	
        // PASS is returned in every case, whether or not a block was bound.
        return EnumActionResult.PASS;
    }

    /**
     * Reads only what the other methods stored. It shows nothing for an untagged or unbound book.
     * If the viewing player is in another dimension, it shows Missing plus the trimmed dimension
     * name when that name is not blank. Otherwise it shows Missing or "Balance : N" from the last
     * check. When player is null the dimension test is skipped.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(final ItemStack itemStack, final EntityPlayer player, 
    									List list, boolean checkBox)
    {
    	try {
	    	NBTTagCompound invent = itemStack.func_77978_p();
	    	if( invent == null ) return;
	    	if( invent.func_74771_c(INITBYTE) == 0 ) return;
    		if( player != null && invent.func_74762_e(DIMENSION) != player.field_71093_bK ) {
    				list.add("Missing");
    				String dimname = invent.func_74779_i(DIMNAME);
    				if( dimname != null && !dimname.trim().isEmpty() )
    					list.add("(" + dimname.trim() + ")" );
    		}else{
    			if( invent.func_74771_c(MISSING) == 1 ){
    				list.add("Missing");
    			}else{
    				list.add("Balance : " + Integer.toString(invent.func_74762_e(BALANCE)));
    			}
    		}
    	}catch (Exception ex) {}
        return;
    }

    @SideOnly(Side.CLIENT)
    public boolean requiresMultipleRenderPasses()
    {
        return true;
    }
    
    /**
     * Returns the metadata as given, so each of the 16 dyed variants 0–15 keeps its own value.
     */
    public int func_77647_b(int meta){
        return meta;
    }
    
    @SubscribeEvent
    public void onCrafting(PlayerEvent.ItemCraftedEvent event)
    {
    	// Keeps the item of the most recent craft on the single shared item instance; it only
    	// receives events after RennoNex.init registers it on the bus.
    	recipeItem = event.crafting.func_77973_b();
    }
    
    
    /**
     * Hands back the very stack it receives, not a copy.
     */
    public ItemStack getContainerItem( ItemStack stack )
    {
    	return stack;  
    }
    /**
     * false only while the last crafted item was this bankbook; true before any craft, since
     * recipeItem starts null, and true after any other craft.
     */
    public boolean func_77634_r()
    {
    	if( recipeItem == this )return false;
    	return true;
    }
    /**
     * Routes the base-class call through setCreativeTab, so both forms return this; setCreativeTab
     * explains why that one calls super.
     */
    @Override
    public Item func_77637_a(CreativeTabs tab)
    {
    	return this.setCreativeTab(tab);
    }
}
