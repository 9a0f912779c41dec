// Stand-in for Minecraft's creative tab list (net.minecraft.world.item.CreativeModeTabs): the tabs the mod adds to,
// each holding the few vanilla items around the mod's anchors.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
	private static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new HashMap<>();
	public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = tab("building_blocks", Items.OAK_LOG, Items.BRICKS, Items.STRIPPED_OAK_LOG);
	public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = tab("natural_blocks", Items.OAK_LOG, Items.SPRUCE_LOG);
	public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = tab("functional_blocks", Items.CAMPFIRE, Items.SMOKER, Items.STONECUTTER, Items.COMPOSTER);
	public static final ResourceKey<CreativeModeTab> INGREDIENTS = tab("ingredients", Items.CLAY_BALL, Items.BRICKS);
	public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = tab("food_and_drinks", Items.COD, Items.COOKED_COD, Items.SALMON, Items.ROTTEN_FLESH, Items.BEEF);
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = tab("tools_and_utilities", Items.IRON_SHOVEL, Items.IRON_AXE, Items.FLINT_AND_STEEL);

	private CreativeModeTabs() {}

	/**
	 * Minecraft has no such lookup here; tabs come from the creative tab registry. An unknown key
	 * gives null.
	 */
	public static CreativeModeTab get(ResourceKey<CreativeModeTab> key) { return TABS.get(key); }

	private static ResourceKey<CreativeModeTab> tab(String name, Item... items) {
		ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
		TABS.put(key, new CreativeModeTab(key, List.of(items)));
		return key;
	}
}
