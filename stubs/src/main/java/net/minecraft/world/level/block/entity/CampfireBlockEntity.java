// Stand-in for Minecraft's campfire block entity (net.minecraft.world.level.block.entity.CampfireBlockEntity):
// what ticks at a campfire; here its tick only makes the client's rising smoke.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

public class CampfireBlockEntity extends BlockEntity {
	public CampfireBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.CAMPFIRE, pos, state);
	}

	/** The ticker of a lit campfire on both sides: it puffs smoke on the client now and then. */
	public static void particleTick(Level level, BlockPos pos, BlockState state, CampfireBlockEntity campfire) {
		if (level.isClientSide() && level.getRandom().nextFloat() < 0.11F) {
			CampfireBlock.makeParticles(level, pos, false, false);
		}
	}
}
