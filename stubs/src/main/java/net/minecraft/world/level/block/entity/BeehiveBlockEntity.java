// Stand-in for Minecraft's beehive block entity (net.minecraft.world.level.block.entity.BeehiveBlockEntity):
// a hive is sedated while smoke rises under it.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BeehiveBlockEntity extends BlockEntity {
	public BeehiveBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.BEEHIVE, pos, state);
	}

	public boolean isSedated() {
		return level != null && CampfireBlock.isSmokeyPos(level, worldPosition);
	}
}
