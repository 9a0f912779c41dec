/*
 * Declares the metal smoke pipe segment, a plain block with no behaviour of its own; it differs
 * from the masonry chimney only in metal map colour, metal sounds and strength 3.
 */
package com.dorvefen.block;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Metal pipe segment; a smoke node like the masonry chimney.
 */
public final class MetalSmokePipeBlock extends Block {
	public MetalSmokePipeBlock(ResourceKey<Block> id) {
		super(BlockBehaviour.Properties.of()
			.mapColor(MapColor.METAL)
			.strength(3.0F)
			.sound(SoundType.METAL)
			.setId(id));
	}
}
