// Stand-in for Minecraft's block tags (net.minecraft.tags.BlockTags); Blocks fills the log tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * Only the log tags exist in this stub; Minecraft's BlockTags declares many more.
 */
public final class BlockTags {
	public static final TagKey<Block> LOGS = create("logs");
	public static final TagKey<Block> LOGS_THAT_BURN = create("logs_that_burn");
	public static final TagKey<Block> SPRUCE_LOGS = create("spruce_logs");
	public static final TagKey<Block> BIRCH_LOGS = create("birch_logs");
	public static final TagKey<Block> JUNGLE_LOGS = create("jungle_logs");
	public static final TagKey<Block> ACACIA_LOGS = create("acacia_logs");
	public static final TagKey<Block> DARK_OAK_LOGS = create("dark_oak_logs");
	public static final TagKey<Block> MANGROVE_LOGS = create("mangrove_logs");
	public static final TagKey<Block> CHERRY_LOGS = create("cherry_logs");
	public static final TagKey<Block> PALE_OAK_LOGS = create("pale_oak_logs");

	private BlockTags() {
	}

	private static TagKey<Block> create(String name) {
		return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
	}
}
