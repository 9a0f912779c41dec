// Stand-in for Minecraft's furnace block entity (net.minecraft.world.level.block.entity.FurnaceBlockEntity): a furnace
// for smelting recipes.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceBlockEntity extends AbstractFurnaceBlockEntity {
	public FurnaceBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.FURNACE, pos, state, RecipeType.SMELTING);
	}
}
