// Stand-in for Minecraft's blast furnace block entity (net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity):
// a furnace for blasting recipes.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class BlastFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
	public BlastFurnaceBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.BLAST_FURNACE, pos, state, RecipeType.BLASTING);
	}
}
