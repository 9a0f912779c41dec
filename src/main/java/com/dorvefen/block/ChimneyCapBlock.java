package com.dorvefen.block;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Masonry chimney top, the outlet where traced smoke leaves (ModBlocks.isSmokeOutletCap).
 */
public final class ChimneyCapBlock extends Block {
	public ChimneyCapBlock(ResourceKey<Block> id) {
		super(BlockBehaviour.Properties.of()
			.strength(2.0F)
			.sound(SoundType.STONE)
			.setId(id));
	}
}
