// Stand-in for Minecraft's vanilla blocks (net.minecraft.world.level.block.Blocks): the few vanilla
// blocks the mod and the jobs use, registered under "minecraft"; logs fill the vanilla log tags.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

public final class Blocks {
	public static final Block AIR = register("air", Block::new, Properties.of().noCollision().noLootTable().replaceable());
	/**
	 * Minecraft's stone also needs the right tool to drop anything and has a blast resistance of
	 * 6.0; neither is set here.
	 */
	public static final Block STONE = register("stone", Block::new, Properties.of().mapColor(MapColor.STONE).strength(1.5F));
	public static final Block GLASS = register("glass", Block::new, Properties.of().strength(0.3F).noOcclusion());
	/**
	 * A plain Block here, unlike Minecraft's glass pane, which is a bars-like block with
	 * connection properties for each side.
	 */
	public static final Block GLASS_PANE = register("glass_pane", Block::new, Properties.of().strength(0.3F).noOcclusion());
	public static final Block OAK_LOG = log("oak_log", null);
	public static final Block SPRUCE_LOG = log("spruce_log", BlockTags.SPRUCE_LOGS);
	public static final Block BIRCH_LOG = log("birch_log", BlockTags.BIRCH_LOGS);
	public static final Block JUNGLE_LOG = log("jungle_log", BlockTags.JUNGLE_LOGS);
	public static final Block ACACIA_LOG = log("acacia_log", BlockTags.ACACIA_LOGS);
	public static final Block DARK_OAK_LOG = log("dark_oak_log", BlockTags.DARK_OAK_LOGS);
	public static final Block MANGROVE_LOG = log("mangrove_log", BlockTags.MANGROVE_LOGS);
	public static final Block CHERRY_LOG = log("cherry_log", BlockTags.CHERRY_LOGS);
	public static final Block PALE_OAK_LOG = log("pale_oak_log", BlockTags.PALE_OAK_LOGS);
	public static final Block STRIPPED_OAK_LOG = log("stripped_oak_log", null);
	public static final Block STRIPPED_SPRUCE_LOG = log("stripped_spruce_log", BlockTags.SPRUCE_LOGS);
	public static final Block STRIPPED_BIRCH_LOG = log("stripped_birch_log", BlockTags.BIRCH_LOGS);
	public static final Block STRIPPED_JUNGLE_LOG = log("stripped_jungle_log", BlockTags.JUNGLE_LOGS);
	public static final Block STRIPPED_ACACIA_LOG = log("stripped_acacia_log", BlockTags.ACACIA_LOGS);
	public static final Block STRIPPED_DARK_OAK_LOG = log("stripped_dark_oak_log", BlockTags.DARK_OAK_LOGS);
	public static final Block STRIPPED_MANGROVE_LOG = log("stripped_mangrove_log", BlockTags.MANGROVE_LOGS);
	public static final Block STRIPPED_CHERRY_LOG = log("stripped_cherry_log", BlockTags.CHERRY_LOGS);
	public static final Block STRIPPED_PALE_OAK_LOG = log("stripped_pale_oak_log", BlockTags.PALE_OAK_LOGS);
	public static final Block BEEHIVE = register("beehive", BeehiveBlock::new, Properties.of().strength(0.6F).sound(SoundType.WOOD));
	public static final Block BEE_NEST = register("bee_nest", BeehiveBlock::new, Properties.of().strength(0.3F).sound(SoundType.WOOD));
	public static final Block FURNACE = register("furnace", FurnaceBlock::new, furnace());
	public static final Block SMOKER = register("smoker", SmokerBlock::new, furnace());
	public static final Block BLAST_FURNACE = register("blast_furnace", BlastFurnaceBlock::new, furnace());
	public static final Block CAMPFIRE = register("campfire", CampfireBlock::new, campfire(15));
	public static final Block SOUL_CAMPFIRE = register("soul_campfire", CampfireBlock::new, campfire(10));
	public static final Block HOPPER = register("hopper", HopperBlock::new, Properties.of().strength(3.0F).noOcclusion());

	private Blocks() {
	}

	private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
	}

	/** A log in #logs and #logs_that_burn, and in its wood's tag (oak has none here). */
	private static Block log(String name, TagKey<Block> woodTag) {
		Block log = register(name, RotatedPillarBlock::new, Properties.of().mapColor(MapColor.WOOD).strength(2.0F).sound(SoundType.WOOD));
		BlockTags.LOGS.add(log);
		BlockTags.LOGS_THAT_BURN.add(log);
		// Oak logs get no wood tag here, though Minecraft has #oak_logs. These tags are filled in
		// code at registration, whereas Minecraft loads block tags from data-pack tag files.
		if (woodTag != null) {
			woodTag.add(log);
		}
		return log;
	}

	private static Properties furnace() {
		return Properties.of().strength(3.5F).lightLevel(state -> state.getValue(AbstractFurnaceBlock.LIT) ? 13 : 0);
	}

	private static Properties campfire(int light) {
		return Properties.of().mapColor(MapColor.WOOD).strength(2.0F).sound(SoundType.WOOD).noOcclusion()
			.lightLevel(state -> state.getValue(CampfireBlock.LIT) ? light : 0);
	}
}
