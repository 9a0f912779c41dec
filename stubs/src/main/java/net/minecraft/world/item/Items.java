// Stand-in for Minecraft's vanilla item constants (net.minecraft.world.item.Items): the few vanilla items the jobs and
// the mod name, registered under "minecraft"; the logs are block items of their blocks.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Unlike Minecraft, bricks, campfire, smoker, stonecutter and composter are plain items with no
 * block behind them, the iron shovel is a plain item that has only iron durability, and flint and
 * steel is a plain item with 64 durability.
 */
public final class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item OAK_LOG = log("oak_log", Blocks.OAK_LOG);
	public static final Item SPRUCE_LOG = log("spruce_log", Blocks.SPRUCE_LOG);
	public static final Item STRIPPED_OAK_LOG = log("stripped_oak_log", Blocks.STRIPPED_OAK_LOG);
	public static final Item STRIPPED_SPRUCE_LOG = log("stripped_spruce_log", Blocks.STRIPPED_SPRUCE_LOG);
	public static final Item BRICKS = item("bricks");
	public static final Item CAMPFIRE = item("campfire");
	public static final Item SMOKER = item("smoker");
	public static final Item STONECUTTER = item("stonecutter");
	public static final Item COMPOSTER = item("composter");
	public static final Item CLAY_BALL = item("clay_ball");
	public static final Item WITHER_ROSE = item("wither_rose");
	public static final Item COD = item("cod");
	public static final Item SALMON = item("salmon");
	public static final Item BEEF = item("beef");
	public static final Item COOKED_COD = item("cooked_cod");
	public static final Item COOKED_SALMON = item("cooked_salmon");
	public static final Item COOKED_BEEF = item("cooked_beef");
	public static final Item ROTTEN_FLESH = item("rotten_flesh");
	public static final Item IRON_AXE = register("iron_axe", new AxeItem(ToolMaterial.IRON, 6.0F, -3.1F, new Item.Properties()));
	public static final Item IRON_SHOVEL = register("iron_shovel", new Item(new Item.Properties().durability(ToolMaterial.IRON.durability())));
	public static final Item FLINT_AND_STEEL = register("flint_and_steel", new Item(new Item.Properties().durability(64)));

	private Items() {}

	private static Item item(String name) { return register(name, new Item(new Item.Properties())); }
	private static Item log(String name, Block block) { return register(name, new BlockItem(block, new Item.Properties())); }
	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), item);
	}
}
