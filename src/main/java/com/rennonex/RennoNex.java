/*
 * Entry point of the bankbook mod, together with the inventory helpers the item uses. preInit
 * reads updateCycle (1–60 seconds, default 15) and amount (1–1000, default 64) from the config,
 * builds the single ItemRennoNex_a from them and registers it with its models. init then puts that
 * instance on the FML event bus and adds a base recipe plus 16 dye recolouring recipes. The static
 * helpers count, withdraw, and add or remove items across an inclusive slot range fr..t of an
 * inventory; changeItemStackSize does the actual sugar moving for the item.
 */
package com.rennonex;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapelessOreRecipe;

/**
  *  リトルメイドMODの支援　
 *	動作模式
 *		ChestにBankbookを登録しておくと、Chestの砂糖をMaidへ分配する
 *		MaidはBankbookを所持しておく必要がある
 */
 @Mod(modid = "RennoNex", name="LMM Bankbook", version = "for 1.10.2", acceptedMinecraftVersions = "1.10.2")
public class RennoNex
{
	/**
	 * The one bankbook instance: preInit sets it, and init uses it for the event bus and every
	 * recipe, so preInit must run first.
	 */
	public static ItemRennoNex_a bankbook_a;
    public enum MaidmodeList {
        WAIT("Wait"), FENCER("Fencer"), ESCORTER("Escorter");

        private final String maidmode;

        MaidmodeList(String maidmode)
        {
            this.maidmode = maidmode;
        }

        public String getString()
        {
            return this.maidmode;
        }
    }
	//	constant for LittleMaidMob
	protected static String MD = "rennonex";
	/**
	 * MAIDINVENTORY is the field name that ItemRennoNex_a reads by reflection.
	 */
	public static final String MAIDNAME = "LMM_EntityLittleMaidAvatar";
	public static final String MAIDINVENTORY = "maidInventory";
	public static final String MAIDENTITYCLASS = "littleMaidMobX.LMM_EntityLittleMaid";
	public static final String MAIDAVATOR = "maidAvatar";
	public static final String MAIDMODE = "getMaidModeString";
	public static final String SETMAIDMODE = "setMaidMode";
	//	共用CommonProxy
	@SidedProxy(serverSide = "com.rennonex.CommonProxy", clientSide = "com.rennonex.ClientProxy")
	public static CommonProxy proxy;
	@Mod.Instance("rennonex")
	public static RennoNex instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event){
    	Logger.registry(event);
    	Bankbooks.init();
    								// config file check
    	int bankbookCycle = 15;
    	int bankbookQty = 64;
    	Configuration cfg = new Configuration(event.getSuggestedConfigurationFile());
    	// Forge's getInt keeps each value inside its min–max range; the values go straight into
    	// the item constructor, so 15 seconds becomes 300 ticks between transfers.
    	try{
    		cfg.load();
    		bankbookCycle = cfg.getInt("updateCycle", "Bankbook", bankbookCycle, 1, 60,
    											"Bankbook update cycle (Every ?? sec update)");
    		bankbookQty = cfg.getInt("amount", "Bankbook", bankbookQty, 1, 1000,
											"Sugar amount");
    		
    	}catch(Exception ex){
    			// If reading fails, values already read are kept and the rest stay at their
    			// defaults.
    			Logger.error("config file error");
    	}finally{
    		// Saving in finally runs whether or not loading succeeded.
    		cfg.save();
    	}
    	// Must follow the config block, because the cycle and amount are fixed in the item's
    	// constructor.
    	bankbook_a = register(new ItemRennoNex_a(bankbookCycle, bankbookQty).setCreativeTab(CreativeTabs.field_78026_f));
        if( event.getSide().isClient()) {
        }
        
    }
    /**
     * Registers the item first, then, on the client, the bankbook's 16 model variants.
     */
    private static <T extends Item> T register(T item)
    {
        GameRegistry.register(item);
        if (item instanceof ItemRennoNex_a) {
        	((ItemRennoNex_a)item).registerItemModel();
        }
        
        // Returning item typed as T lets preInit store the result in bankbook_a without a cast.
        return item;
    }
 
    @Mod.EventHandler
    public void init(FMLInitializationEvent event){
    	
    	// Without this registration onCrafting never runs, recipeItem stays null, and func_77634_r
    	// always returns true.
    	FMLCommonHandler.instance().bus().register(bankbook_a);

		// Sugar over leather over three sugar canes gives an uncoloured book with metadata 0.
		GameRegistry.addRecipe(new ItemStack(bankbook_a,1, 0), 
				 new Object[]{ " A "," B ","CCC", 'A',Items.field_151102_aT, 'B',Items.field_151116_aA,'C',Items.field_151120_aE});

		// Each shapeless recipe takes a bankbook of any metadata (WILDCARD_VALUE) plus an
		// ore-dictionary dye, and yields metadata 0 for white through 15 for black, matching the
		// bankbook_0 to bankbook_15 models.
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 0) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeWhite" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 1) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeOrange" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 2) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeMagenta" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 3) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeLightBlue" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 4) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeYellow" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 5) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeLime" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 6) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyePink" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 7) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeGray" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 8) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeLightGray" }));
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 9) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeCyan" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 10) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyePurple" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 11) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeBlue" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 12) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeBrown" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 13) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeGreen" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 14) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeRed" })); 
		GameRegistry.addRecipe(new ShapelessOreRecipe( new ItemStack(bankbook_a,1, 15) , new Object[]{new ItemStack(bankbook_a,1, OreDictionary.WILDCARD_VALUE),"dyeBlack" }));
    }
    
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event){
    }

	/**
	 * 引数で指定されたtrgのItemを所持する個数の返却
	 * @param iv inventory
	 * @param trg 検査対象のItem
	 * @param fr 検査開始スタック位置
	 * @param t 検査終了スタック位置
	 */
	public static int getItemQty(InventoryPlayer iv, Item trg, int fr, int t)
	{
		// Sums the stack sizes of trg in slots fr through t, both inclusive, skipping empty and
		// itemless slots; an empty range (t < fr) yields 0. Example: slots holding 10 and 5 sugar
		// plus a stack of another item give 15.
		int qty = 0;
		for(int i = fr; i <= t; i++){
			ItemStack chks = iv.func_70301_a(i);
			if( chks == null || chks.func_77973_b() == null  ) {
				continue;
			}
			if( chks.func_77973_b() == trg ){
				qty += chks.field_77994_a;
			}
		}
		
		return qty;
	}
	
	/**
	 * 引数で指定されたtrgのItemを所持する個数の返却
	 * @param iv inventory
	 * @param trg 検査対象のItem
	 * @param fr 検査開始スタック位置
	 * @param t 検査終了スタック位置
	 */
	public static int getItemQty2(IInventory iv, Item trg, int fr, int t)
	{
		// Same count as getItemQty, over any IInventory; callers pass size − 1 as t, so a
		// zero-size inventory gives t = -1 and a count of 0.
		int qty = 0;
		for(int i = fr; i <= t; i++){
			ItemStack chks = iv.func_70301_a(i);
			if( chks == null || chks.func_77973_b() == null  ) {
				continue;
			}
			if( chks.func_77973_b() == trg ){
				qty += chks.field_77994_a;
			}
		}
		
		return qty;
	}
	
	/**
	 * Stops at the first slot in fr..t that holds trg with a positive size.
	 */
	public static boolean ExistItem( IInventory iv, Item trg, int fr, int t)
	{
		for(int i = fr; i <= t; i++){
			ItemStack chks = iv.func_70301_a(i);
			if( chks == null || chks.func_77973_b() == null  ) {
				continue;
			}
			
			if( chks.func_77973_b() == trg && chks.field_77994_a > 0 ){
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes one item from the first matching slot in fr..t and returns a new one-item stack with
	 * the same func_77952_i value; a stack brought to 0 leaves its slot empty, and null comes back
	 * when no slot matches.
	 */
	public static ItemStack WithdrawItem( IInventory iv, Item trg, int fr, int t)
	{
		for(int i = fr; i <= t; i++){
			ItemStack chks = iv.func_70301_a(i);
			if( chks == null || chks.func_77973_b() == null  ) {
				continue;
			}
			if( chks.func_77973_b() == trg && chks.field_77994_a > 0 ){
				chks.field_77994_a--;
				if( chks.field_77994_a == 0) iv.func_70299_a(i,null);
				return new ItemStack( chks.func_77973_b(),1, chks.func_77952_i());
			}
		}
		return null;
	}

	/**
	 * inventoryにqty数（正＝増、負＝減）のtrg型アイテムを増減する
	 * inventoryの格納数を超える constraint は考慮しない
	 * @param iv inventory
	 * @param trg　対象のアイテム
	 * @param qty　増減量
	 * @param fr　処理開始場所のオフセット
	 * @param t　処理終了場所のオフセット
	 * @return　処理数
	 */
	public static int changeItemStackSize( IInventory iv, Item trg, int qty, int fr, int t)
	{
		// cur holds what is still to move and keeps qty's sign, so the result qty − cur is the
		// amount handled: positive when adding, negative when removing. Sizes change in place; the
		// item marks the inventories afterwards.
		int cur = qty;
		// maxS is trg's maximum stack size, the cap both for filling empty slots and for topping
		// up.
		int maxS = new ItemStack( trg ).func_77976_d();
		//  対象がない場合は処理しない
		if( qty == 0 || iv == null || trg == null ) return 0;
		
		for(int i = fr; i <= t; i++){
			ItemStack chks = iv.func_70301_a(i);
			// 加算の場合
			if( qty > 0 ){
				// Adding walks the slots in order: an empty slot takes up to maxS, a partial trg
				// stack is topped up to maxS, and other items are passed over. Example with maxS
				// 64 and qty 54: slot 0 holding 40 takes 24 (cur 30), then empty slot 1 takes 30
				// (cur 0).
				if( chks == null ){
					// 空きスロットに追加
					if( cur > maxS ){
						iv.func_70299_a(i,new ItemStack( trg, maxS));
						cur -= maxS;
					}else{
						iv.func_70299_a(i,new ItemStack( trg, cur));
						cur = 0;
					}
				}else{
					if( chks.func_77973_b() == null ){
						continue;
					}
					if( chks.func_77973_b() == trg && chks.field_77994_a < maxS ){
						int lft = maxS - chks.field_77994_a;
						if( cur > lft ){
							chks.field_77994_a += lft;
							cur -= lft;
						}else{
							chks.field_77994_a += cur;
							cur = 0;
						}
					}
				}	
			// 取得の場合
			}else{
				if( chks == null || chks.func_77973_b() == null  ) {
					continue;
				}
				// Removing: cur is negative and lft is minus the stack size. Example with qty −54:
				// a stack of 30 gives lft −30; since −54 < −30 the stack drains to 0 and cur
				// becomes −24. A following stack of 64 then drops to 40 and cur becomes 0.
				if( chks.func_77973_b() == trg && chks.field_77994_a > 0 ){
					int lft = (chks.field_77994_a) * -1;
					if( cur < lft ){
						chks.field_77994_a += lft;
						cur -= lft;
					}else{
						chks.field_77994_a += cur;
						cur = 0;
					}
					// A stack drained to 0 is replaced by an empty slot.
					if( chks.field_77994_a == 0) iv.func_70299_a(i,null);
				}
			}
			// Stops once everything has moved; if the range runs out first, cur stays nonzero and
			// the result shows the shortfall, which is how full maid slots make the item take less
			// from the chest.
			if( cur == 0 ) break;
		}
		
		return qty - cur;
	}
}
