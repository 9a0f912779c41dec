package com.dorvefen.block;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Masonry chimney segment. It has no behaviour of its own; smoke tracing finds it through
 * ModBlocks.isSmokeNode.
 */
public final class ChimneyBlock extends Block {
	public ChimneyBlock(ResourceKey<Block> id) {
		super(BlockBehaviour.Properties.of()
			.strength(2.0F)
			.sound(SoundType.STONE)
			.setId(id));
	}
}
