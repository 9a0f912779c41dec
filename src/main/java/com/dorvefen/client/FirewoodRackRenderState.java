package com.dorvefen.client;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Per-frame snapshot of one rack. FirewoodRackRenderer.submit reads the live level at the stored
 * position, so the rack state is only kept, never read back.
 */
public final class FirewoodRackRenderState extends BlockEntityRenderState {
	private BlockPos pos = BlockPos.ZERO;
	private BlockState rackState = Blocks.AIR.defaultBlockState();

	public BlockPos getPos() {
		return this.pos;
	}

	public void setPos(BlockPos pos) {
		this.pos = pos.immutable();
	}

	public void setRackState(BlockState rackState) {
		this.rackState = rackState;
	}
}
